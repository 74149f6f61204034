/*
 * Holds the ordered tab list that drives the editor's ViewPager2 and TabLayout. TabPagerAdapter
 * reads it for the page count and each page's fragment. TabPageChangeListener reads it for the tab
 * view to show and records that view in selectedView. A tab's index in the list is its page
 * position.
 */
package app.editor;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.function.Supplier;

public final class EditorTabs {
    public static final class TabItem {
        public final Supplier<String> title;
        public final Supplier<? extends Fragment> fragmentSupplier;
        public final View tabView;
        public TabItem(Supplier<String> title, Supplier<? extends Fragment> fragmentSupplier, View tabView) {
            this.title = title;
            this.fragmentSupplier = fragmentSupplier;
            this.tabView = tabView;
        }
    }

    public <T extends Fragment> void addTab(int labelId, Supplier<T> fragmentSupplier, View tabView) {
        // The title is stored as a ResourceStringSupplier, so the string is looked up through
        // viewPager's Context only when requested, not when the tab is added.
        tabs.add(new TabItem(new ResourceStringSupplier(this, labelId), fragmentSupplier, tabView));
    }
    public ArrayList<TabItem> tabs = new ArrayList<>();

    public EditorTabs(ViewPager2 viewPager, TabLayout tabLayout) {
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
    }

    public ViewPager2 viewPager;
    public TabLayout tabLayout;
    /**
     * Stays null until the first page selection, and can stay null after one if that tab has no
     * view.
     */
    public View selectedView = null; // tab view of the currently selected page
}
