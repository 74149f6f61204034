package com.valtelin.client.component.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;
import java.util.function.Function;

/** Pager adapter creating one page fragment per factory. */
class PickMediaPagerAdapter extends FragmentStateAdapter {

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
            return list.size();
        }

        @Override
        public Fragment createFragment(int position) {
                // Each factory receives a null Bundle. Pages are created on demand by
                // FragmentStateAdapter.
                return list.get(position).apply(null);
        }
}
