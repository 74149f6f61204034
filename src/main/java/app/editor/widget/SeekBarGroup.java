/*
 * Binds the three seek bars and three reset views of a seek-bar group layout into final fields,
 * looked up once by id. seekBarN pairs with resetViewN by index.
 */
package app.editor.widget;

import android.view.View;
import android.widget.LinearLayout;

import com.valtelin.client.cartoon.profile.p3d.R;
import com.warkiz.widget.IndicatorSeekBar;

/**
 * Binding of layout pr_seek_bar_group: three seek bars, each with the label that resets it.
 */
public final class SeekBarGroup {
    public final LinearLayout root;
    public final IndicatorSeekBar seekBar1, seekBar2, seekBar3;
    public final View resetView1, resetView2, resetView3;

    public SeekBarGroup(LinearLayout root, IndicatorSeekBar seekBar1, IndicatorSeekBar seekBar2, IndicatorSeekBar seekBar3,
                        View resetView1, View resetView2, View resetView3) {
        this.root = root;
        this.seekBar1 = seekBar1;
        this.seekBar2 = seekBar2;
        this.seekBar3 = seekBar3;
        this.resetView1 = resetView1;
        this.resetView2 = resetView2;
        this.resetView3 = resetView3;
    }

    public static SeekBarGroup bind(View view) {
        // The view itself is cast to LinearLayout, so bind must receive the layout's root. Each
        // findViewById result is cast to its parameter type, so a missing id gives null and a view
        // of the wrong type throws ClassCastException.
        return new SeekBarGroup((LinearLayout) view, view.findViewById(R.id.toonSeek1), view.findViewById(R.id.toonSeek2),
                view.findViewById(R.id.toonSeek3), view.findViewById(R.id.toonSeekReset1),
                view.findViewById(R.id.toonSeekReset2), view.findViewById(R.id.toonSeekReset3));
    }
}
