/*
 * On each page selection, hides the previously selected tab view and shows the new page's view,
 * then records it in EditorTabs.selectedView.
 */
package app.editor;

import android.util.Log;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public final class TabPageChangeListener extends ViewPager2.OnPageChangeCallback {
    @Override
    public void onPageSelected(int position) {
        // The position is used directly as a list index, so tabs must hold at least as many
        // entries as the pager has pages.
        View tabView = editor.tabs.get(position).tabView;

        Log.d("EditorBottomTabBinder", "last: " + editor.selectedView + " current: " + tabView);
        // The null checks allow tabs without a view. On the first selection nothing is hidden, and
        // a null tabView is recorded so nothing is hidden next time.
        if (editor.selectedView != null) editor.selectedView.setVisibility(View.GONE);
        if (tabView != null) tabView.setVisibility(View.VISIBLE);
        editor.selectedView = tabView;
    }

    public TabPageChangeListener(EditorTabs editor) {
        super();
        this.editor = editor;
    }

    public final EditorTabs editor;
}
