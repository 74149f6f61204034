package app.callbacks;

import android.util.Log;

import androidx.lifecycle.Observer;

import com.google.gson.Gson;
import com.valtelin.client.cartoon.profile.gson.ThemeAppsConfig;

/**
 * Kind 1 parses the theme apps JSON into the PrPreferenceModel's themeAppsConfig. Kind 0 is the
 * loading observer of PrItemPreviewFragment.
 */
public final class ResultObserver implements Observer<Object> {
    public final Object owner;
    public final int kind;

    public ResultObserver(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object value) {
        if (kind == 1) {
            PrPreferenceModel model = (PrPreferenceModel) owner;
            try {
                model.themeAppsConfig.setValue(new Gson().fromJson((String) value, ThemeAppsConfig.class));
            } catch (Throwable e) {
                Log.e("PrPreferenceModel", "parse json error", e);
            }
        }
    }
}
