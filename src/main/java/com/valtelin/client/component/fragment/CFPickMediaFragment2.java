/*
 * Shows a tabbed pager of photo and video picking pages. onCreate gets a PickPhotoModel from a
 * provider built on the fragment arguments, and onCreateView reads it. onCreateView installs the
 * transitions and shared-element callbacks. It then builds two parallel lists, page factories and
 * tab titles, from two saved-state flags. The factories go to PickMediaPagerAdapter, and
 * TabLayoutMediator names each tab from the title at the same index. The enter transition is
 * postponed only when the model holds a clicked position.
 */
package com.valtelin.client.component.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.valtelin.client.cartoon.profile.p3d.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.photopick.PickPhotoModel;
import app.camera.ui.ImagePickFragmentFactory2;
import app.camera.ui.VideoPickFragmentFactory2;
import app.ads.ui.ViewModelUtils;

import java.util.ArrayList;
import java.util.function.Function;

import app.camera.ui.EnterSharedElementCallback;
import app.camera.ui.ExitSharedElementCallback;

import androidx.transition.Transition;
import androidx.transition.TransitionInflater;

public class CFPickMediaFragment2 extends Fragment {
    private static final String TAG = "CFPickMediaFragment2";
    public static final int INITIAL_PAGE = 0;
    public PickPhotoModel pickMediaViewModel;

    @Override
    public void onCreate(Bundle s) {
        super.onCreate(s);
        // This must run in onCreate, because onCreateView reads pickMediaViewModel for the click
        // position and the page flags.
        pickMediaViewModel = ViewModelUtils.createArgsProvider(this, getArguments()).get(PickPhotoModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle saved) {
        View rootView = inflater.inflate(R.layout.fragment_c_f_pick_media, container, false);

        // Each transition is inflated fresh from its resource: change becomes the reenter
        // transition, keep the enter transition and fade_out the return transition.
        Context c = requireContext();
        TransitionInflater ti = TransitionInflater.from(c);
        Transition change = ti.inflateTransition(R.transition.change);
        setReenterTransition(change);

        c = requireContext();
        ti = TransitionInflater.from(c);
        change = ti.inflateTransition(R.transition.keep);
        setEnterTransition(change);

        c = requireContext();
        ti = TransitionInflater.from(c);
        change = ti.inflateTransition(R.transition.fade_out);
        setReturnTransition(change);

        Object reenterTransition = getReenterTransition();
        Log.d(TAG, "shared elements:" + reenterTransition);

        setExitSharedElementCallback(new ExitSharedElementCallback());
        setEnterSharedElementCallback(new EnterSharedElementCallback());

        ViewPager2 pager = rootView.findViewById(R.id.cf_view_pager);
        TabLayout tabLayout = rootView.findViewById(R.id.cf_tab);

        ArrayList<Function<Bundle, Fragment>> fragmentFactories = new ArrayList<>();
        ArrayList<String> titles = new ArrayList<>();

        ViewModelUtils.OwnerType owner = ViewModelUtils.restoreOwner(getArguments());
        // childOwner is derived from the owner stored in the arguments and is handed to every page
        // factory.
        ViewModelUtils.OwnerType childOwner = ViewModelUtils.getChildOwner(owner);

        Log.d(TAG, "owner: " + owner + " child owner: " + childOwner);

        // Null when no position has been stored, which skips postponeEnterTransition below.
        Integer clickPosition = pickMediaViewModel.getClickPosition().getValue();
        Log.d(TAG, "clicked position "+clickPosition);

        // The photo page defaults to on (TRUE) and the video page to off (FALSE). With neither key
        // set, only the photo factory is added and the tab strip is later hidden.
        if(pickMediaViewModel.savedState.getLiveData("PickPhotoModel.ARG_PARAM_ENABLE_GALLERY_PHOTO", Boolean.TRUE).getValue()) {
            fragmentFactories.add(new ImagePickFragmentFactory2(childOwner));
            titles.add(getString(R.string.cf_tab_title_photos));
        }
        if(pickMediaViewModel.savedState.getLiveData("PickPhotoModel.ARG_PARAM_ENABLE_GALLERY_VIDEO", Boolean.FALSE).getValue()) {
            fragmentFactories.add(new VideoPickFragmentFactory2(childOwner));
            titles.add(getString(R.string.cf_tab_title_videos));
        }

        // The enter transition is held back only when a clicked position exists; a null value lets
        // it start at once.
        if(clickPosition != null) {
            postponeEnterTransition();
        }

        PickMediaPagerAdapter pageAdapter = new PickMediaPagerAdapter(this, fragmentFactories);
        pager.setAdapter(pageAdapter);

        // titles and fragmentFactories are filled in the same order, so tab position n gets the
        // title of page n.
        TabLayoutMediator mediator = new TabLayoutMediator(tabLayout, pager, (tab, position) -> tab.setText(titles.get(position)));
        mediator.attach();

        Log.d(TAG, "fragment list " + fragmentFactories.size());

        // The tab strip is hidden only for exactly one page. With both flags false the list is
        // empty, size 0, and the strip stays visible.
        if(fragmentFactories.size() == 1) {
            tabLayout.setVisibility(View.GONE);
        }

        // INITIAL_PAGE is 0, so the first added page is selected, which is photos whenever photos
        // are enabled.
        pager.setCurrentItem(INITIAL_PAGE);

        return rootView;
    }

}
