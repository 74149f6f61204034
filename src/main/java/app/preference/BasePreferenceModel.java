/*
 * Holds preference values as LiveData in a ViewModel, one per item the subclass lists, backed by
 * the default SharedPreferences. The constructor loads every value at once: a stored value first,
 * then the repository's value under the item's remote key, then the item default. setPreference
 * publishes and stores a new value. observe and runTask wait on loadedData, which is already true.
 */
package app.preference;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.SavedStateHandle;
import androidx.preference.PreferenceManager;

import app.data.Repository;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Preference values as LiveData, one per item of createPreferenceItems. Values are stored in the
 * default SharedPreferences. An item without a stored value takes the repository's value under its
 * remote key, else its default. All values are read in the constructor, so loadedData is true from
 * the start.
 */
public abstract class BasePreferenceModel extends AndroidViewModel {
    public final SharedPreferences preferences;
    public final Map<String, MutableLiveData<Object>> values = new HashMap<>();
    public final MutableLiveData<Boolean> loadedData;

    public BasePreferenceModel(Application application, SavedStateHandle state) {
        super(application);
        preferences = PreferenceManager.getDefaultSharedPreferences(application);
        // createRepository and createPreferenceItems run before the subclass constructor body, so
        // neither may depend on the subclass's own fields.
        Repository repository = createRepository();
        Map<String, ?> stored = preferences.getAll();
        for (PreferenceItem item : createPreferenceItems()) {
            // Stored false or 0 values are not null, so they override the remote value and the
            // default.
            Object value = stored.get(item.key);
            // The repository is asked only when nothing is stored, and only for items with a
            // remote key; a null repository means defaults only.
            if (value == null && item.remoteKey != null && repository != null) {
                value = repository.get(item.remoteKey);
            }
            // The map holds only the listed keys, so getPreference and setPreference work only
            // with those keys.
            values.put(item.key, new MutableLiveData<>(value != null ? value : item.defaultValue));
        }
        // Set last, once every value is in place.
        loadedData = new MutableLiveData<>(Boolean.TRUE);
    }

    public abstract Repository createRepository();

    public abstract List<PreferenceItem> createPreferenceItems();

    @SuppressWarnings("unchecked")
    public final <T> MutableLiveData<T> getPreference(String key) {
        // The cast is unchecked, so asking for the wrong type fails only where the value is used;
        // an unknown key gives null.
        return (MutableLiveData<T>) values.get(key);
    }

    /**
     * Publishes value and stores it as int, boolean or String, like the item defaults.
     */
    public final void setPreference(String key, Object value) {
        // setValue must run on the main thread, and key must be one of the listed items, since an
        // unknown key has no LiveData here.
        values.get(key).setValue(value);
        SharedPreferences.Editor editor = preferences.edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            // Types other than Integer and Boolean, such as Long or Float, are stored as their
            // string form; null is stored as null.
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply writes to disk in the background; the in-memory preferences change at once.
        editor.apply();
    }

    /**
     * Calls observer with true once the preferences are loaded.
     */
    public final void observe(LifecycleOwner owner, Observer<? super Boolean> observer) {
        loadedData.observe(owner, observer);
    }

    /**
     * Runs task once the preferences are loaded and owner is started.
     */
    public final void runTask(LifecycleOwner owner, Runnable task) {
        // LiveData calls the observer once the owner is started; the task runs again only if
        // loadedData is later set to true again.
        loadedData.observe(owner, loaded -> {
            if (loaded) {
                task.run();
            }
        });
    }

    /**
     * One preference: its key, the remote key it may take a value from (or null), and its default.
     */
    public static final class PreferenceItem {
        /**
         * The key under which the value is stored and looked up in values.
         */
        public final String key;
        public final String remoteKey;
        public final Object defaultValue;

        public PreferenceItem(String key, String remoteKey, Object defaultValue) {
            this.key = key;
            this.remoteKey = remoteKey;
            this.defaultValue = defaultValue;
        }
    }
}
