/*
 * A seek bar that paints one fixed hint line across the middle of its own area each time it draws.
 * Every constructor ends in initTextPaint, so the paint exists before the first onDraw. onDraw
 * lets the stock seek bar draw first and then writes the text over it.
 */
package com.dormenia.conference.android.base.vertify;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.dormenia.conference.android.base.R;
import com.dormenia.conference.android.base.utils.Utils;

public class TextSeekbar extends AppCompatSeekBar {

    private Paint textPaint;

    public TextSeekbar(Context context) {
        super(context);
        initTextPaint(context);
    }

    /**
     * Passes the platform seek bar style attribute on, so instances inflated from XML keep the
     * default seek bar look.
     */
    public TextSeekbar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.seekBarStyle);
    }

    public TextSeekbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTextPaint(context);
    }

    private void initTextPaint(Context context) {
        textPaint = new Paint();
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(Utils.dp2px(context, 14.0F));
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.parseColor("#545454"));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Worked example: a height of 100 with top -30 and bottom 8 gives 50 + 15 - 4 = 61, so the
        // glyph box spans 31 to 69 and is centred on 50.
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        float top = fontMetrics.top;
        float bottom = fontMetrics.bottom;

        // Baseline that centres the hint text vertically
        int baseLineY = (int) (getHeight() / 2 - top / 2 - bottom / 2);

        canvas.drawText("向右滑动滑块完成拼图", getWidth() / 2, baseLineY, textPaint);

    }


}
