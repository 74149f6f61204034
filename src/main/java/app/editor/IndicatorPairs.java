package app.editor;

import android.util.Pair;
import android.view.View;

import app.editor.widget.SeekBarGroup;

import com.warkiz.widget.IndicatorSeekBar;

import java.util.ArrayList;
import java.util.List;

/**
 * splits a seek bar group into a list of separate (seek bar, label) entries
 */
public final class IndicatorPairs {
    /**
     * splits grouped seek bars and label views into individual pairs
     * @param group a group of seek bars with their label views
     * @return a list of (seek bar, label) pairs
     */
    public static List<Pair<IndicatorSeekBar, View>> toPairs(SeekBarGroup group) {
        // always exactly three pairs in order 1, 2, 3; null fields pass into the pairs as they are
        List<Pair<IndicatorSeekBar, View>> pairs = new ArrayList<>();
        pairs.add(new Pair<>(group.seekBar1, group.resetView1));
        pairs.add(new Pair<>(group.seekBar2, group.resetView2));
        pairs.add(new Pair<>(group.seekBar3, group.resetView3));
        return pairs;
    }
}
