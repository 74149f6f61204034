/*
 * Feeds ViewPager2 from EditorTabs: the page count is the tab list size, and each page's fragment
 * comes from its tab's supplier. Fragment state is managed through the host fragment passed to the
 * constructor.
 */
package app.editor;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.adapter.FragmentViewHolder;

import java.util.List;

public final class TabPagerAdapter extends FragmentStateAdapter {
    @Override
    public int getItemCount() {
        return editor.tabs.size();
    }
    @Override
    public void onBindViewHolder(@NonNull FragmentViewHolder holder, int position, @NonNull List<Object> payloads) {
        // The super call keeps FragmentStateAdapter's fragment attach handling. This override only
        // adds a log line.
        super.onBindViewHolder(holder, position, payloads);
        Log.d("EditorBottomTabBinder", "onBindViewHolder");
    }
    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // FragmentStateAdapter expects a new Fragment for each call, so the supplier should not
        // hand back a cached instance.
        return editor.tabs.get(position).fragmentSupplier.get();
    }

    public TabPagerAdapter(EditorTabs editor, Fragment hostFragment) {
        super(hostFragment);
        this.editor = editor;
    }

    public final EditorTabs editor;
}
