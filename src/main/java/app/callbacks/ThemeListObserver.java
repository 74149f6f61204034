/*
 * An observer whose behaviour is fixed by kind. Kind 0 receives an array of Parcelables for the
 * theme list fragment and casts each one to StyleInfo. It submits the result to the ListAdapter
 * held in extra and stops the swipe-refresh spinner. Any other kind ignores the value and hands
 * the stored request to the RequestHandler held as owner.
 */
package app.callbacks;

import android.os.Parcelable;
import android.util.Log;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.ListAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valtelin.cartoonface.wire.StyleInfo;
import com.valtelin.client.cartoon.profile.PrThemeListFragment;

import handler.RequestHandler;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

public final class ThemeListObserver implements Observer {

    public final Object owner;
    public final Object extra;
    public final int kind;


    public ThemeListObserver(Object owner, Object extra, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.extra = extra;
    }

    @Override
    public final void onChanged(Object t) {
        switch (kind) {
            case 0:
                PrThemeListFragment fragment = (PrThemeListFragment) owner;
                ListAdapter adapter = (ListAdapter) extra;
                Parcelable[] themes = (Parcelable[]) t;
                // A null array throws here when its length is read.
                Log.d("PrThemeListFragment", "themes:" + themes.length);
                // Every element must be a StyleInfo, or the cast throws ClassCastException. An
                // empty array yields an empty list, which clears the adapter.
                List<StyleInfo> items = Arrays.stream(themes).map((theme) -> {
                    return (StyleInfo) theme;
                }).collect(Collectors.toList());
                // Submit the new list: swap it in directly, or diff it on the background executor
                adapter.submitList(items);
                // Stopping the spinner after submitList ends the refresh even when the new list
                // matches the old one.
                fragment.binding.swipeRefreshView.setRefreshing(false);
                break;
            // The value is not used; the same stored request is handled each time the data
            // changes.
            default:
                ((RequestHandler) owner).handle((RequestHandler.Request) extra);
                break;
        }

    }
}
