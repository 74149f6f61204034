package com.warkiz.widget;

/**
 * Stand-in for com.github.warkiz.widget:indicatorseekbar (not served here): the listener of
 * IndicatorSeekBar.
 */
public interface OnSeekChangeListener {
    void onSeeking(SeekParams seekParams);

    void onStartTrackingTouch(IndicatorSeekBar seekBar);

    void onStopTrackingTouch(IndicatorSeekBar seekBar);
}
