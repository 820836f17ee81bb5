// Stand-in for PhotoView (com.bm.library), written from the app's calls: an ImageView that, once
// enable() was called, zooms with two fingers (up to maxScale) or a double tap and pans while zoomed;
// a single tap is a click.
package com.bm.library;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class PhotoView extends ImageView {
    private boolean enabled;
    private float maxScale = 2.5f;
    private float scale = 1f;
    private final Matrix zoom = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                zoomBy(scale > 1f ? 1f / scale : maxScale / scale, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // Panning is not held to the image's edges and zoom changes take effect at once;
                // the library keeps the image within the view and animates zooms and flings.
                if (scale <= 1f) return false;
                startZoom();
                zoom.postTranslate(-dx, -dy);
                setImageMatrix(zoom);
                return true;
            }
        });
    }

    public void enable() { enabled = true; }

    public float getMaxScale() { return maxScale; }

    public void setMaxScale(float maxScale) { this.maxScale = maxScale; }

    /** From the first zoom on the image is drawn through a matrix, starting where its scale type put it. */
    private void startZoom() {
        if (getScaleType() != ScaleType.MATRIX) {
            zoom.set(getImageMatrix());
            setScaleType(ScaleType.MATRIX);
        }
    }

    private void zoomBy(float factor, float x, float y) {
        float target = Math.max(1f, Math.min(scale * factor, maxScale));
        startZoom();
        zoom.postScale(target / scale, target / scale, x, y);
        scale = target;
        setImageMatrix(zoom);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enabled) return super.onTouchEvent(event);
        scaleDetector.onTouchEvent(event);
        if (!scaleDetector.isInProgress()) gestureDetector.onTouchEvent(event);
        return true;
    }
}
