package com.valtelin.client.component.fragment;

import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;
import java.util.function.Function;

/**
 * Pager adapter creating one page fragment per factory.
 * The list is kept by reference, not copied, so changing it later changes the page count without
 * this adapter knowing.
 */
public class PickMediaPagerAdapter extends FragmentStateAdapter {
        private static final String TAG = "CFPickMediaFragment2";

        /**
         * One page per factory; list order is page order.
         */
        private final List<Function<Bundle,Fragment>> list;
        public  PickMediaPagerAdapter(Fragment fragment, List<Function<Bundle,Fragment>> list) {
            super(fragment);
            this.list = list;
        }

        @Override
        public int getItemCount() {
            // An empty factory list yields zero pages.
            return list.size();
        }

        @Override
        public Fragment createFragment(int position) {
                Log.d(TAG, "oncreateFragment");
                // Each factory receives a null Bundle. Pages are created on demand by
                // FragmentStateAdapter.
                return list.get(position).apply(null);
        }
}
