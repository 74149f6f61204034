/*
 * On click, makes the holder's style the selected one. The style's styleId is saved as a
 * preference under the key_style_id string. The requesting model's selectedStyle is then set to
 * the style, and event code 4 is written under KEY_EVENT in saved state.
 */
package app.callbacks;

import android.view.View;

import com.valtelin.cartoonface.wire.StyleInfo;
import com.valtelin.client.cartoon.profile.PrThemeListFragment;
import com.valtelin.client.cartoon.profile.p3d.R;

public final class StyleItemClickListener implements View.OnClickListener {
    public final StyleInfo style;
    public final PrThemeListFragment.ThemeViewHolder holder;

    public StyleItemClickListener(PrThemeListFragment.ThemeViewHolder holder, StyleInfo style) {
        this.holder = holder;
        this.style = style;
    }

    @Override
    public final void onClick(View v) {
        PrPreferenceModel prefs = holder.fragment.preferenceModel;
        prefs.setPreference(prefs.getApplication().getString(R.string.key_style_id), style.styleId);
        holder.fragment.requestingModel.selectedStyle.setValue(style);
        holder.fragment.requestingModel.savedState.set(RequestingModel.KEY_EVENT, 4);
    }
}
