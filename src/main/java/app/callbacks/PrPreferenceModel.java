/*
 * Declares the app's preference keys with their defaults for BasePreferenceModel and exposes a few
 * of them as LiveData. createPreferenceItems supplies the keys; getUserId, getThemeAppsConfig and
 * getAppStartCount then call the inherited getPreference and setPreference with those same key
 * strings, so a key changed in one place has to change in the other. getUserId writes a generated
 * id on first use, and getThemeAppsConfig builds its LiveData lazily and registers an observer on
 * the stored JSON string.
 */
package app.callbacks;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import app.core.VoidRegistry;
import app.data.Repository;
import app.feedback.FeedbackItem;
import app.preference.BasePreferenceModel;

import com.valtelin.client.cartoon.profile.gson.ThemeAppsConfig;
import com.valtelin.client.cartoon.profile.p3d.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class PrPreferenceModel extends BasePreferenceModel {
    /**
     * Shared by createPreferenceItems, which gives it the default 0, and getAppStartCount; the
     * other keys are string literals written out at each use.
     */
    public static final String KEY_APP_START_COUNT = "PrPreferenceModel.KEY_APP_START_COUNT";

    /**
     * Null until the first getThemeAppsConfig call, which creates it once and returns that same
     * instance on every later call.
     */
    public MutableLiveData<ThemeAppsConfig> themeAppsConfig;

    public MutableLiveData<List<FeedbackItem>> feedbackItems;

    public PrPreferenceModel(Application application, SavedStateHandle state) {
        super(application, state);
    }

    @Override
    public final void onCleared() {
    }

    @Override
    public final Repository createRepository() {
        return VoidRegistry.voidRegistry.createRepository(null);
    }

    @Override
    public final List<PreferenceItem> createPreferenceItems() {
        // Eleven items, each a key, a second name that is null for five of them, and a default
        // whose type varies between int, boolean and String.
        List<PreferenceItem> items = new ArrayList<>();
        items.add(new PreferenceItem(KEY_APP_START_COUNT, (String) null, 0));
        items.add(new PreferenceItem("PrPreferenceModel.KEY_NEVER_RATE_GENERATED", (String) null, false));
        // This key is read from a string resource through getApplication rather than written as a
        // literal, so other code must look it up the same way to reach the style id, whose default
        // is "c3d".
        items.add(new PreferenceItem(getApplication().getString(R.string.key_style_id), (String) null, "c3d"));
        items.add(new PreferenceItem("PrPreferenceModel.KEY_USER_ID", (String) null, ""));
        items.add(new PreferenceItem("PrPreferenceModel.KEY_REQUESTING_AD_ENABLE", "REQUESTING_AD_ENABLE", true));
        items.add(new PreferenceItem("PrPreferenceModel.KEY_REQUESTING_AD_UNIT_ID", "REQUESTING_AD_UNIT_ID", "ca-app-pub-0000000000000000/0000000000"));
        items.add(new PreferenceItem("PrPreferenceModel.KEY_REQUESTING_AD_REQ_COUNT_PER_AD", "REQUESTING_AD_EXE_COUNT_PER_AD", 1));

        // the instance is built and not kept
        new Gson();
        // Default theme-app list as raw JSON: an object whose themeApps array holds eight entries,
        // each with iconUrl, imgUrl, name, pkg and subTitle; the surrounding spaces are part of
        // the stored text.
        items.add(new PreferenceItem("PrPreferenceModel.KEY_THEME_APPS_CONFIG_JSON", "THEME_APPS_CONFIG_JSON", "         { \"themeApps\" :            [                {                                        \"iconUrl\": \"https://downloads.example/styles/c3d/icon.png\",                    \"imgUrl\": \"https://downloads.example/styles/c3d/ad.jpg\",                    \"name\": \"Profile 3d\",                    \"pkg\": \"com.valtelin.client.cartoon.profile.p3d\",                    \"subTitle\": \"3D Style\"                },                {                    \"iconUrl\": \"https://downloads.example/styles/art/icon.png\",                    \"imgUrl\": \"https://downloads.example/styles/art/ad.jpg\",                    \"name\": \"Toon Superhero\",                    \"pkg\": \"com.valtelin.client.cartoon.profile.superhero\",                    \"subTitle\": \"Turn yourself a Superhero\"                },                {                    \"iconUrl\": \"https://downloads.example/styles/copax/icon.png\",                    \"imgUrl\": \"https://downloads.example/styles/copax/ad.jpg\",                    \"name\": \"Toon Rustic\",                    \"pkg\": \"com.valtelin.client.cartoon.profile.copax\",                    \"subTitle\": \"Rustic Style\"                },                {                    \"iconUrl\": \"https://downloads.example/styles/poodabeepmix/icon.png\",                    \"imgUrl\": \"https://downloads.example/styles/poodabeepmix/ad.jpg\",                    \"name\": \"Toon Painting\",                    \"pkg\": \"com.valtelin.client.cartoon.profile.poodabeepmix\",                    \"subTitle\": \"Painting yourself\"                },                {                    \"iconUrl\": \"https://downloads.example/styles/simplicity/icon.png\",                    \"imgUrl\": \"https://downloads.example/styles/simplicity/ad.jpg\",                    \"name\": \"Toon Comics\",                    \"pkg\": \"com.valtelin.client.cartoon.profile.simplicity\",                    \"subTitle\": \"Comics Style\"                },                {                    \"iconUrl\": \"https://downloads.example/styles/flat2danime/icon.png\",                    \"imgUrl\": \"https://downloads.example/styles/flat2danime/ad.jpg\",                    \"name\": \"Toon Manga\",                    \"pkg\": \"com.valtelin.client.cartoon.profile.flat2danime\",                    \"subTitle\": \"Into the Manga world\"                },                {                    \"iconUrl\": \"https://downloads.example/styles/real3d/icon.png\",                    \"imgUrl\": \"https://downloads.example/styles/real3d/ad.jpg\",                    \"name\": \"Toon 3D Real\",                    \"pkg\": \"com.valtelin.client.cartoon.profile.real3d\",                    \"subTitle\": \"Real 3D\"                },                {                    \"iconUrl\": \"https://downloads.example/styles/comicbook/icon.png\",                    \"imgUrl\": \"https://downloads.example/styles/comicbook/ad.jpg\",                    \"name\": \"Toon Anime\",                    \"pkg\": \"com.valtelin.client.cartoon.profile.comicbook\",                    \"subTitle\": \"Comicbook Style\"                }            ]        }        "));

        items.add(new PreferenceItem("PrPreferenceModel.KEY_SHOW_THEME_APPS", "SHOW_THEME_APPS", true));
        items.add(new PreferenceItem("PrPreferenceModel.KEY_MAX_REQUESTS_CONCURRENT", "MAX_REQUESTS_CONCURRENT", 2));
        // Default feedback list as a JSON array of three objects, each with type and uri fields.
        items.add(new PreferenceItem("PrPreferenceModel.KEY_FEEDBACK_ITEMS", (String) null, "            [{\"type\":\"type_whatsapp\",\"uri\":\"https://chat.whatsapp.com/ExampleGroupInvite\"},{\"type\":\"type_telegram\",\"uri\":\"https://t.me/+ExampleGroupInvite\"},{\"type\":\"type_twitter\",\"uri\":\"https://twitter.com/ExampleAccount?s\\u003d09\"}]        "));
        return items;
    }

    public final LiveData<String> getUserId() {
        // If the LiveData holds no value yet, getValue is null, "".equals fails and the LiveData
        // is returned without an id being generated.
        LiveData data = getPreference("PrPreferenceModel.KEY_USER_ID");
        if ("".equals(data.getValue())) {
            // Only the empty default triggers this: a random UUID in the standard 36-character
            // form is stored, then the key is read again so the returned LiveData comes after the
            // write.
            setPreference("PrPreferenceModel.KEY_USER_ID", UUID.randomUUID().toString());
            data = getPreference("PrPreferenceModel.KEY_USER_ID");
        }
        return data;
    }

    public final LiveData<ThemeAppsConfig> getThemeAppsConfig() {
        if (this.themeAppsConfig == null) {
            synchronized (this) {
                // The second null test runs under the lock, so two threads that both passed the
                // first test still create one MutableLiveData and register one observer.
                if (this.themeAppsConfig == null) {
                    this.themeAppsConfig = new MutableLiveData<>();
                    // observeForever binds to no lifecycle owner, so this observer stays
                    // registered until removeObserver is called with it.
                    getPreference("PrPreferenceModel.KEY_THEME_APPS_CONFIG_JSON").observeForever(new ResultObserver(this, 1));
                }
            }
        }
        return this.themeAppsConfig;
    }

    public final LiveData<Integer> getAppStartCount() {
        // Same key as KEY_APP_START_COUNT, declared with default 0; nothing in this class
        // increments it.
        return getPreference(KEY_APP_START_COUNT);
    }
}
