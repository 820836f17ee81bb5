// Stand-in for WheelView (com.contrarywind), written from the app's calls: a vertical wheel of items,
// the chosen one in the middle. Dragging turns it by whole items; when a drag ends on another item
// the OnItemSelectedListener hears of it. setCurrentItem turns it without telling the listener.
package com.contrarywind.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

public class WheelView extends View {
    private WheelAdapter<?> adapter;
    private OnItemSelectedListener listener;
    private int currentItem;
    private boolean cyclic;
    private int visibleCount = 5;
    private float lineSpacingMultiplier = 1.6f;
    private int textColorCenter = Color.BLACK;
    private int textColorOut = Color.GRAY;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint divider = new Paint();
    private float downY;
    private float dragY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(18 * getResources().getDisplayMetrics().scaledDensity);
        divider.setColor(Color.LTGRAY);
    }

    public void setAdapter(WheelAdapter<?> adapter) {
        this.adapter = adapter;
        setCurrentItem(currentItem);
        requestLayout();
    }

    public WheelAdapter<?> getAdapter() { return adapter; }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) { this.listener = listener; }

    public void setCyclic(boolean cyclic) { this.cyclic = cyclic; }

    public void setItemsVisibleCount(int count) { visibleCount = Math.max(1, count); requestLayout(); }

    public void setLineSpacingMultiplier(float multiplier) { if (multiplier > 0) lineSpacingMultiplier = multiplier; requestLayout(); }

    public void setTextSize(float sp) { paint.setTextSize(sp * getResources().getDisplayMetrics().scaledDensity); requestLayout(); }

    public void setTextColorCenter(int color) { textColorCenter = color; invalidate(); }

    public void setTextColorOut(int color) { textColorOut = color; invalidate(); }

    public void setDividerColor(int color) { divider.setColor(color); invalidate(); }

    public void setTypeface(Typeface typeface) { paint.setTypeface(typeface); invalidate(); }

    private int count() { return adapter == null ? 0 : adapter.getItemsCount(); }

    /** Out-of-range indexes are brought to the nearest end (or wrapped round on a cyclic wheel) once there are items. */
    public void setCurrentItem(int index) {
        int n = count();
        currentItem = n == 0 ? index : cyclic ? Math.floorMod(index, n) : Math.max(0, Math.min(index, n - 1));
        invalidate();
    }

    public int getCurrentItem() { return currentItem; }

    private float itemHeight() { return paint.getTextSize() * lineSpacingMultiplier; }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthSpec),
                resolveSize((int) (itemHeight() * visibleCount), heightSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = count();
        float h = itemHeight();
        float middle = getHeight() / 2f;
        canvas.drawLine(0, middle - h / 2, getWidth(), middle - h / 2, divider);
        canvas.drawLine(0, middle + h / 2, getWidth(), middle + h / 2, divider);
        // Items are drawn flat here; the library draws them curved, as on a turning drum.
        for (int i = -visibleCount / 2 - 1; i <= visibleCount / 2 + 1 && n > 0; i++) {
            int index = cyclic ? Math.floorMod(currentItem + i, n) : currentItem + i;
            if (index < 0 || index >= n) continue;
            float y = middle + i * h + dragY;
            paint.setColor(Math.abs(y - middle) < h / 2 ? textColorCenter : textColorOut);
            canvas.drawText(String.valueOf(adapter.getItem(index)), getWidth() / 2f, y - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                dragY = event.getY() - downY;
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int before = currentItem;
                // Release snaps straight to the nearest item by drag distance, with no fling or
                // smooth scroll, and a tap without movement changes nothing; the library flings
                // and eases the wheel and turns it to a tapped item.
                setCurrentItem(currentItem - Math.round((event.getY() - downY) / itemHeight()));
                dragY = 0;
                if (currentItem != before && listener != null) listener.onItemSelected(currentItem);
                break;
            default:
                break;
        }
        return true;
    }
}
