// Stand-in for IndicatorSeekBar (com.warkiz.widget), written from the app's calls: a horizontal seek
// bar from min to max (floats), drawn as a track and a thumb; when the user may seek, dragging it
// moves the progress and tells the OnSeekChangeListener.
package com.warkiz.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class IndicatorSeekBar extends View {
    private float min = 0f;
    private float max = 100f;
    private float progress = 0f;
    private boolean userSeekAble = true;
    private OnSeekChangeListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;

    public IndicatorSeekBar(Context context) {
        this(context, null);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        // Only View reads attrs here. The library's own layout attributes, such as isb_min,
        // isb_max and isb_progress, are ignored, unlike IndicatorSeekBar, which applies them.
        super(context, attrs);
        radius = 6 * getResources().getDisplayMetrics().density;
    }

    public float getMin() { return min; }

    public void setMin(float min) { this.min = min; setProgress(progress); }

    public float getMax() { return max; }

    public void setMax(float max) { this.max = max; setProgress(progress); }

    public int getProgress() { return Math.round(progress); }

    public float getProgressFloat() { return progress; }

    /** Brought within min..max; tells the listener, as not from the user. */
    public void setProgress(float value) {
        progress = Math.max(min, Math.min(value, max));
        invalidate();
        if (listener != null) listener.onSeeking(new SeekParams(this, false));
    }

    public void setUserSeekAble(boolean seekAble) { userSeekAble = seekAble; }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) { this.listener = listener; }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthSpec), resolveSize((int) (radius * 4), heightSpec));
    }

    private float trackWidth() { return Math.max(1f, getWidth() - 2 * radius); }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        float x = radius + (max > min ? (progress - min) / (max - min) : 0f) * trackWidth();
        paint.setStrokeWidth(radius / 2);
        // The track and thumb colours are fixed here, while the library takes them from its
        // attributes.
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(radius, y, getWidth() - radius, y, paint);
        paint.setColor(Color.parseColor("#165DFF"));
        canvas.drawLine(radius, y, x, y, paint);
        canvas.drawCircle(x, y, radius, paint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!userSeekAble || !isEnabled()) return false;
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            getParent().requestDisallowInterceptTouchEvent(true);
            if (listener != null) listener.onStartTrackingTouch(this);
        }
        progress = Math.max(min, Math.min(min + (event.getX() - radius) / trackWidth() * (max - min), max));
        invalidate();
        if (listener != null) listener.onSeeking(new SeekParams(this, true));
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && listener != null) {
            listener.onStopTrackingTouch(this);
        }
        return true;
    }
}
