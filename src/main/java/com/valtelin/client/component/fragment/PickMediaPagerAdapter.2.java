package com.valtelin.client.component.fragment;

import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;
import java.util.function.Function;

/**
 * The list is kept by reference, not copied, so changing it later changes the page count without
 * this adapter knowing.
 */
public final class PickMediaPagerAdapter extends FragmentStateAdapter {
    private static final String TAG = "CFPickMediaFragment2";
    public final List fragmentFactories;

    public PickMediaPagerAdapter(Fragment fa, List fragmentFactories) {
        super(fa);
        this.fragmentFactories = fragmentFactories;
    }

    @Override
    public Fragment createFragment(int position) {
        Log.d(TAG, "oncreateFragment");
        // Every entry must be a Function<Void, Fragment>. Any other type fails here with
        // ClassCastException, and each call builds a new fragment.
        Function<Void, Fragment> factory = (Function<Void, Fragment>) fragmentFactories.get(position);
        return factory.apply(null);
    }

    @Override
    public int getItemCount() {
        // An empty factory list yields zero pages.
        return fragmentFactories.size();
    }
}
