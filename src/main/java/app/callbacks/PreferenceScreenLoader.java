package app.callbacks;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.text.TextUtils;

import androidx.preference.EditTextPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;

import com.valtelin.client.cartoon.profile.PrPreferenceFragment;
import com.valtelin.client.cartoon.profile.p3d.R;

import java.util.List;
import java.util.Objects;

import app.feedback.FeedbackItem;
import app.photopick.FaceDetectResultListener;
import app.preference.PreferenceXmlInflater;
import app.settings.RateUsClickListener;
import app.settings.TelegramClickListener;
import app.settings.WhatsAppClickListener;

/**
 * On true, inflates pr_preference and, when key is given, narrows it to that sub-screen. It sets
 * the result as current, then fills the version, rate-us and up to three feedback entries.
 */
public final class PreferenceScreenLoader implements androidx.lifecycle.u_2{
    public final PrPreferenceFragment.SettingsFragment preferenceFragment;
    public final String key;

    public PreferenceScreenLoader(PrPreferenceFragment.SettingsFragment fragment,String str) {
        this.preferenceFragment = fragment;
        this.key = str;
    }

     @Override
    public final void b(Object obj) {
        PrPreferenceFragment.SettingsFragment fragment = this.preferenceFragment;
        String str = this.key;
        Boolean bool = (Boolean) obj;
        int defaultValue = PrPreferenceFragment.SettingsFragment.DEFAULT_VALUE;
        Objects.requireNonNull(fragment);
        if (bool) {
            androidx.preference.e_2 preferenceManager = fragment.Z;
            // Precondition: the preference manager only exists after super.onCreate.
            if (preferenceManager == null) {
                throw new RuntimeException("This should be called after super.onCreate.");
            }
            Context context = fragment.i0();
            // f stays true only while the XML is inflated and attached. The pending editor is
            // applied before it is cleared.
            preferenceManager.f = true;
            PreferenceXmlInflater inflater = new PreferenceXmlInflater(context, preferenceManager);
            XmlResourceParser xml = context.getResources().getXml(R.xml.pr_preference);
            Preference inflated;
            // The parser is closed even when inflation throws.
            try {
                inflated = inflater.inflate(xml);
            } finally {
                xml.close();
            }
            PreferenceScreen rootScreen = (PreferenceScreen) inflated;
            Preference target = rootScreen;
            target.y(preferenceManager);
            SharedPreferences.Editor editor = preferenceManager.e;
            if (editor != null) {
                editor.apply();
            }
            preferenceManager.f = false;
            // A null key keeps the root screen. A key that is missing or names a non-screen throws
            // IllegalArgumentException, since null is not a PreferenceScreen.
            if (str != null) {
                target = rootScreen.P(str);
                if (!(target instanceof PreferenceScreen)) {
                    throw new IllegalArgumentException("Preference object with key " + str + " is not a PreferenceScreen");
                }
            }
            PreferenceScreen screen = (PreferenceScreen) target;
            androidx.preference.e_2 manager = fragment.Z;
            PreferenceGroup current = manager.h;
            boolean changed;
            // The old screen gets B() only when it is replaced. Setting the same screen again does
            // not count as a change, so no refresh is scheduled.
            if (screen != current) {
                if (current != null) {
                    current.B();
                }
                manager.h = screen;
                changed = true;
            } else {
                changed = false;
            }
            if (changed && screen != null) {
                fragment.u0 = true;
                // At most one message 1 is queued at a time.
                if (fragment.v0 && !fragment.x0.hasMessages(1)) {
                    fragment.x0.obtainMessage(1).sendToTarget();
                }
            }
            Preference versionPreference = fragment.d(fragment.A(R.string.key_version));
            if (versionPreference != null) {
                versionPreference.K("1.4.00 (100400)-7aee10f");
            }
            Preference rateUsPreference = fragment.d(fragment.A(R.string.key_rateus));
            rateUsPreference.J(R.drawable.ic_thumb_outline);
            rateUsPreference.e = new RateUsClickListener(fragment);
            Preference styleIdPreference = (EditTextPreference) fragment.d(fragment.A(R.string.key_style_id));
            if (styleIdPreference != null) {
                styleIdPreference.L(false);
            }
            PrPreferenceModel model = fragment.preferenceModel;
            // Double-checked so appsData and its parser observer are created only once per model.
            if (model.appsData == null) {
                synchronized (model) {
                    if (model.appsData == null) {
                        model.appsData = new androidx.lifecycle.t_2<>();
                        model.getStateLiveData("PrPreferenceModel.KEY_FEEDBACK_ITEMS")
                                .f(new ThemeAppsParser(model));
                    }
                }
            }
            List<FeedbackItem> list = model.appsData.d();
            // Right after creation the list can still be null. Then the feedback entries are left
            // as they are.
            if (list != null) {
                //放置三个反馈图标
                int[] keys = {R.string.key_feedback_0, R.string.key_feedback_1, R.string.key_feedback_2};
                int slot = 0;
                for (FeedbackItem item : list) {
                    // After three filled slots the rest is ignored. Null items never use a slot.
                    if (slot >= 3 || item == null) {
                        continue;
                    }
                    String type = item.type;
                    // Items without type or link, and unknown types, are skipped without using a
                    // slot.
                    if (type != null && item.link != null) {
                        int titleRes;
                        int iconRes;
                        Preference.d_2 listener;
                        if ("type_whatsapp".equals(type)) {
                            titleRes = R.string.title_feedback_whatsapp;
                            iconRes = R.drawable.ic_whatsapp_margin;
                            listener = new WhatsAppClickListener(fragment, item);
                        } else if ("type_telegram".equals(type)) {
                            titleRes = R.string.title_feedback_telegram;
                            iconRes = R.drawable.ic_telegram_margin;
                            listener = new TelegramClickListener(fragment, item);
                        } else {
                            if (!"type_twitter".equals(type)) {
                                continue;
                            }
                            titleRes = R.string.title_feedback_twitter;
                            iconRes = R.drawable.ic_twitter_margin;
                            listener = new FaceDetectResultListener(fragment, item);
                        }
                        Preference feedbackPreference = fragment.d(fragment.A(keys[slot]));
                        // The slot only advances when the preference exists, so the next item
                        // retries the same key.
                        if (feedbackPreference == null) {
                            continue;
                        }
                        slot++;
                        feedbackPreference.L(true);
                        String string = feedbackPreference.a.getString(titleRes);
                        // The title is set and v() called only when the text changes.
                        if (!TextUtils.equals(string, feedbackPreference.g)) {
                            feedbackPreference.g = string;
                            feedbackPreference.v();
                        }
                        feedbackPreference.J(iconRes);
                        feedbackPreference.e = listener;
                    }
                }
                // Hides unused slots. With one valid item, keys 1 and 2 are hidden.
                for (int i = slot; i < 3; i++) {
                    //隐藏未使用的图标
                    Preference feedbackPreference2 = fragment.d(fragment.A(keys[i]));
                    if (feedbackPreference2 != null) {
                        feedbackPreference2.L(false);
                    }
                }
            }
        }
    }
}
