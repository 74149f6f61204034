/*
 * Holds the crop controls' root, rotation seek bar and reset button for the crop screen.
 */
package di;

import android.widget.Button;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.warkiz.widget.IndicatorSeekBar;

/**
 * Binding of the crop controls (pr_crop_controls): the rotation bar and its reset button.
 */
public final class CropSeekBinding {
    public final LinearLayoutCompat root;
    public final IndicatorSeekBar seekBar;
    public final Button resetButton;

    /**
     * Keeps root, seekBar and resetButton as given for callers to read.
     */
    public CropSeekBinding(LinearLayoutCompat root, LinearLayoutCompat controls, IndicatorSeekBar seekBar, Button resetButton) {
        this.root = root;
        this.seekBar = seekBar;
        this.resetButton = resetButton;
    }
}
