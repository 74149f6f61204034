package com.warkiz.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.SeekBar;

import com.valtelin.client.cartoon.profile.p3d.R;

/**
 * Stand-in for com.github.warkiz.widget:indicatorseekbar (not served here). A SeekBar over a float
 * range [min, max]; with a tick count of 2 or more it moves in tickCount - 1 equal steps. The
 * indicator text (its "${PROGRESS}" replaced by the value) is drawn above the thumb.
 */
public class IndicatorSeekBar extends SeekBar implements SeekBar.OnSeekBarChangeListener {
    private static final int CONTINUOUS_STEPS = 1000;
    private float min = 0f;
    private float max = 100f;
    private int steps = CONTINUOUS_STEPS;
    private String indicatorTextFormat = "${PROGRESS}";
    private OnSeekChangeListener listener;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public IndicatorSeekBar(Context context) {
        this(context, null);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(0xFF888888);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.IndicatorSeekBar);
        min = a.getFloat(R.styleable.IndicatorSeekBar_isb_min, 0f);
        max = a.getFloat(R.styleable.IndicatorSeekBar_isb_max, 100f);
        float progress = a.getFloat(R.styleable.IndicatorSeekBar_isb_progress, min);
        int ticks = a.getInt(R.styleable.IndicatorSeekBar_isb_ticks_count, 0);
        a.recycle();
        super.setOnSeekBarChangeListener(this);
        setTickCount(ticks);
        setProgress(progress);
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        this.listener = listener;
    }

    public void setMax(float max) {
        float value = getProgressFloat();
        this.max = max;
        setProgress(value);
    }

    public void setMin(float min) {
        float value = getProgressFloat();
        this.min = min;
        setProgress(value);
    }

    public void setTickCount(int tickCount) {
        float value = getProgressFloat();
        steps = tickCount >= 2 ? tickCount - 1 : CONTINUOUS_STEPS;
        super.setMax(steps);
        setProgress(value);
    }

    public void setProgress(float progress) {
        float clamped = Math.max(Math.min(min, max), Math.min(Math.max(min, max), progress));
        // Without ticks the value is held in 1000 steps. With min 0 and max 100,
        // setProgress(12.34) keeps step 123 and reads back 12.3, where the library keeps the float
        // as given.
        super.setProgress(max == min ? 0 : Math.round((clamped - min) / (max - min) * steps));
    }

    public float getProgressFloat() {
        // getProgress() here is the inherited SeekBar step index, not the value the library's
        // getProgress() rounds to: with min 0, max 10 and no ticks, a value of 5 reads 500.
        return min + (max - min) * getProgress() / steps;
    }

    public void setIndicatorTextFormat(String format) {
        indicatorTextFormat = format;
        invalidate();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getThumb() == null || indicatorTextFormat == null) {
            return;
        }
        String text = indicatorTextFormat.replace("${PROGRESS}", String.valueOf(Math.round(getProgressFloat() * 100) / 100f));
        float x = getPaddingLeft() - getThumbOffset() + getThumb().getBounds().exactCenterX();
        canvas.drawText(text, x, textPaint.getTextSize(), textPaint);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (listener != null) {
            SeekParams params = new SeekParams(this);
            params.progressFloat = getProgressFloat();
            params.progress = Math.round(params.progressFloat);
            params.fromUser = fromUser;
            listener.onSeeking(params);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (listener != null) {
            listener.onStartTrackingTouch(this);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (listener != null) {
            listener.onStopTrackingTouch(this);
        }
    }
}
