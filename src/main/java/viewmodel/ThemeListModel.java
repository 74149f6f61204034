/*
 * Asks the style service for the styles it supports and caches them in a SavedStateHandle.
 * loadThemeList and refresh share request and differ only in which LiveData receives failures. The
 * service is built on first use and then reused. Each request carries the device language and the
 * current time, is signed, and is then enqueued. The Retrofit callback sorts the reply and posts
 * to the main looper before touching LiveData or saved state, because setValue needs the main
 * thread.
 */
package viewmodel;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.miledor.api.MileDorApiBuilder;
import app.miledor.api.MileDorService;

import com.valtelin.cartoonface.wire.GetSupportedStyleInfoRequest;
import com.valtelin.cartoonface.wire.GetSupportedStyleInfoResponse;
import com.valtelin.cartoonface.wire.StyleInfo;
import com.valtelin.client.net_miledor.MileDorApiProtector;

import java.util.Locale;
import java.util.function.Function;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The styles the server offers (/style_info/v2). The last list is kept in savedState under
 * KEY_THEME_LIST as a StyleInfo[]. A failed loadThemeList puts its error in error and raises
 * KEY_THEME_LIST_FAILED_FLAG; a failed refresh puts it in status. Results arrive on the main thread.
 */
public final class ThemeListModel extends ViewModel {
    public static final String KEY_THEME_LIST = "ThemeListModel.KEY_THEME_LIST";
    public static final String KEY_THEME_LIST_FAILED_FLAG = "ThemeListModel.KEY_THEME_LIST_FAILED_FLAG";
    public static final StyleInfo[] DEFAULT_THEME_LIST = new StyleInfo[0];
    public static final StyleInfo[] defaultThemes = DEFAULT_THEME_LIST;

    public final SavedStateHandle savedState;
    public final MutableLiveData<Throwable> error = new MutableLiveData<>();
    public final MutableLiveData<Throwable> status = new MutableLiveData<>();
    /**
     * Built by the first request when it is still null; assigning it beforehand makes request use
     * that service instead.
     */
    public MileDorService service;
    /**
     * Posting through this handler moves result handling to the main thread, whatever thread
     * Retrofit calls back on.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public ThemeListModel(SavedStateHandle savedState) {
        this.savedState = savedState;
    }

    /**
     * Fetches the list for userId, saves it and passes it to onLoaded.
     */
    public final void loadThemeList(String userId, Function<Object, Object> onLoaded) {
        request(userId, onLoaded, error);
    }

    /**
     * Fetches the list again for the theme list screen; userId and onLoaded may be null.
     */
    public final void refresh(String userId, Function<Object, Object> onLoaded) {
        request(userId, onLoaded, status);
    }

    public final void request(String userId, Function<Object, Object> onLoaded, MutableLiveData<Throwable> errors) {
        if (service == null) {
            service = new MileDorApiBuilder().build();
        }
        GetSupportedStyleInfoRequest.Builder builder = new GetSupportedStyleInfoRequest.Builder()
                .language(Locale.getDefault().getLanguage())
                .timestamp(System.currentTimeMillis());
        if (userId != null) {
            builder.user_id(userId);
        }
        // Called once every field is set on the builder and before build, so it sees the finished
        // request fields.
        MileDorApiProtector.getInstance().signStyleInfoRequest(builder);
        service.getSupportedStyleInfo(builder.build()).enqueue(new Callback<GetSupportedStyleInfoResponse>() {
            @Override
            public void onResponse(Call<GetSupportedStyleInfoResponse> call, Response<GetSupportedStyleInfoResponse> response) {
                GetSupportedStyleInfoResponse body = response.body();
                // An HTTP error or an empty body goes through onFailure, so it reaches the same
                // errors LiveData as a network failure. The message carries the HTTP code, for
                // example 503.
                if (!response.isSuccessful() || body == null) {
                    onFailure(call, new IllegalStateException("style info request failed with code " + response.code()));
                } else if (body.rlt_code != 200) {
                    onFailure(call, new IllegalStateException("code " + body.rlt_code + " " + body.message));
                } else {
                    // Converted to an array because that is the type stored under KEY_THEME_LIST
                    // and handed to onLoaded.
                    StyleInfo[] themes = body.styleInfos.toArray(new StyleInfo[0]);
                    mainHandler.post(() -> {
                        // Saved before onLoaded runs, so the callback can already read the stored
                        // list.
                        savedState.set(KEY_THEME_LIST, themes);
                        if (onLoaded != null) {
                            onLoaded.apply(themes);
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<GetSupportedStyleInfoResponse> call, Throwable throwable) {
                mainHandler.post(() -> {
                    errors.setValue(throwable);
                    // Compared by identity with the error field, so only failures of loadThemeList
                    // set the flag; failures of refresh do not.
                    if (errors == error) {
                        savedState.set(KEY_THEME_LIST_FAILED_FLAG, Boolean.TRUE);
                    }
                });
            }
        });
    }
}
