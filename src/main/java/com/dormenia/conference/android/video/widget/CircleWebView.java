/*
 * Subclass of the com.tencent.smtt WebView that clips its drawing to a rounded rectangle:
 * onSizeChanged keeps rect equal to the view bounds, and onDraw clips to that shape before the
 * base class draws.
 */
package com.dormenia.conference.android.video.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

public class CircleWebView extends WebView {

    private Paint paint;
    /**
     * Corner radius in pixels, used for both axes; on an 80 by 80 view, 40 is half of each side,
     * so the clip becomes a full circle, while larger views just get rounded corners.
     */
    private float radius = 40;
    private Path path;
    private RectF rect;

    public CircleWebView(Context context) {
        super(context);
        init();
    }

    public CircleWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircleWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        rect = new RectF();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Bounds start at the origin because onDraw's canvas coordinates are local to this view.
        rect.set(0, 0, w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Rebuild the clip shape so it matches the current size only
        path.reset();
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        // Must come before super.onDraw, or the content would already be drawn unclipped.
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
