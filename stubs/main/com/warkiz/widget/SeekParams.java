package com.warkiz.widget;

/**
 * Stand-in for com.github.warkiz.widget:indicatorseekbar (not served here): what a seek event
 * carries.
 */
public class SeekParams {
    public IndicatorSeekBar seekBar;
    public int progress;
    public float progressFloat;
    /**
     * The library's thumbPosition and tickText fields are missing here.
     */
    public boolean fromUser;

    SeekParams(IndicatorSeekBar seekBar) {
        this.seekBar = seekBar;
    }
}
