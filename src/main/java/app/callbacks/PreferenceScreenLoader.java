/*
 * Builds the settings screen once its load flag turns true. It inflates the preference XML, fills
 * the version summary, wires the rate-us entry, hides the style-id entry, and then fills up to
 * three feedback entries from the feedback items in the fragment's preference model. The model's
 * feedbackItems LiveData is created lazily here, together with a parser that observes the stored
 * feedback preference, so the list may still be null the first time this runs.
 */
package app.callbacks;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.preference.EditTextPreference;
import androidx.preference.Preference;

import com.valtelin.client.cartoon.profile.PrPreferenceFragment;
import com.valtelin.client.cartoon.profile.p3d.R;

import java.util.List;
import java.util.Objects;

import app.feedback.FeedbackItem;
import app.photopick.FaceDetectResultListener;
import app.settings.RateUsClickListener;

public final class PreferenceScreenLoader implements Observer<Object> {
    public final PrPreferenceFragment.SettingsFragment preferenceFragment;
    public final String key;

    public PreferenceScreenLoader(PrPreferenceFragment.SettingsFragment fragment,String key) {
        this.preferenceFragment = fragment;
        this.key = key;
    }

    @Override
    public final void onChanged(Object value) {
        PrPreferenceFragment.SettingsFragment fragment = this.preferenceFragment;
        Boolean loaded = (Boolean) value;
        Objects.requireNonNull(fragment);
        if (loaded) {
            // Inflates pr_preference, narrowed to the screen named key when one is given, and
            // sets it as the fragment's screen.
            fragment.setPreferencesFromResource(R.xml.pr_preference, key);
            // The version entry may be absent, so a missing one is skipped; the rate-us lookup
            // below has no such check and needs its entry to exist.
            Preference versionPreference = fragment.findPreference(fragment.getString(R.string.key_version));
            if (versionPreference != null) {
                versionPreference.setSummary("1.4.00 (100400)-7aee10f");
            }
            Preference rateUsPreference = fragment.findPreference(fragment.getString(R.string.key_rateus));
            rateUsPreference.setIcon(R.drawable.ic_thumb_outline);
            rateUsPreference.setOnPreferenceClickListener(new RateUsClickListener(fragment));
            // The style-id entry is hidden whenever it is present.
            Preference styleIdPreference = (EditTextPreference) fragment.findPreference(fragment.getString(R.string.key_style_id));
            if (styleIdPreference != null) {
                styleIdPreference.setVisible(false);
            }
            PrPreferenceModel model = fragment.preferenceModel;
            // Double-checked so feedbackItems and its parser observer are created only once per model.
            if (model.feedbackItems == null) {
                synchronized (model) {
                    if (model.feedbackItems == null) {
                        model.feedbackItems = new MutableLiveData<>();
                        // observeForever keeps the parser attached with no lifecycle, for as long
                        // as the model's preference LiveData lives.
                        model.getPreference("PrPreferenceModel.KEY_FEEDBACK_ITEMS")
                                .observeForever(new FeedbackItemsParser(model));
                    }
                }
            }
            // A null list means no feedback items have been parsed yet; then all three slots keep
            // the visibility the XML gives them.
            List<FeedbackItem> list = model.feedbackItems.getValue();
            if (list != null) {
                //放置三个反馈图标
                int[] keys = {R.string.key_feedback_0, R.string.key_feedback_1, R.string.key_feedback_2};
                int slot = 0;
                // Items fill slots in list order. Null items, items missing a type or link, and
                // unknown types are skipped without using a slot, and once three slots are filled
                // the rest are skipped too.
                for (FeedbackItem item : list) {
                    if (slot >= 3 || item == null) {
                        continue;
                    }
                    String type = item.type;
                    if (type != null && item.link != null) {
                        int titleRes;
                        int iconRes;
                        Preference.OnPreferenceClickListener listener;
                        if ("type_whatsapp".equals(type)) {
                            titleRes = R.string.title_feedback_whatsapp;
                            iconRes = R.drawable.ic_whatsapp_margin;
                            // All three types use the same listener class with the item; they
                            // differ only in title and icon.
                            listener = new FaceDetectResultListener(fragment, item);
                        } else if ("type_telegram".equals(type)) {
                            titleRes = R.string.title_feedback_telegram;
                            iconRes = R.drawable.ic_telegram_margin;
                            listener = new FaceDetectResultListener(fragment, item);
                        } else {
                            if (!"type_twitter".equals(type)) {
                                continue;
                            }
                            titleRes = R.string.title_feedback_twitter;
                            iconRes = R.drawable.ic_twitter_margin;
                            listener = new FaceDetectResultListener(fragment, item);
                        }
                        // A slot is used only if its preference exists; otherwise the item is
                        // dropped and the slot stays free for the next item.
                        Preference feedbackPreference = fragment.findPreference(fragment.getString(keys[slot]));
                        if (feedbackPreference == null) {
                            continue;
                        }
                        slot++;
                        feedbackPreference.setVisible(true);
                        feedbackPreference.setTitle(titleRes);
                        feedbackPreference.setIcon(iconRes);
                        feedbackPreference.setOnPreferenceClickListener(listener);
                    }
                }
                // Example: for items of type whatsapp, an unknown type and twitter, slots 0 and 1
                // get whatsapp and twitter, and slot 2 is hidden here.
                for (int i = slot; i < 3; i++) {
                    //隐藏未使用的图标
                    Preference feedbackPreference2 = fragment.findPreference(fragment.getString(keys[i]));
                    if (feedbackPreference2 != null) {
                        feedbackPreference2.setVisible(false);
                    }
                }
            }
        }
    }
}
