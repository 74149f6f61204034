/*
 * Shows photo and video pickers as pages of a ViewPager2 with linked tabs. Which pages exist
 * depends on two flags in the view model's saved state, and both default to true. Each enabled
 * flag adds a factory and a title in the same order, photos first, so page i matches title i. The
 * tab strip is hidden when there is exactly one page. inheritArguments copies this fragment's
 * arguments into a child fragment.
 */
package com.valtelin.client.component.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.viewpager2.widget.ViewPager2;

import com.valtelin.client.cartoon.profile.p3d.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.camera.session.CallbackAdapter;
import app.camera.ui.ImagePickFragmentFactory;
import app.camera.ui.VideoPickFragmentFactory;
import app.ads.ui.ViewModelUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public class CFPickMediaFragment extends Fragment {

    public PickMediaViewModel viewModel;

    public static final  class  PickMediaViewModel extends  ViewModel{

        public SavedStateHandle savedStateHandle;

        public PickMediaViewModel( SavedStateHandle stateHandle ) {
            super();
            this.savedStateHandle = stateHandle;
        }
    }

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Gets the view model through ViewModelUtils with this fragment's arguments.
        // ARG_PARAM_ENABLE_PHOTO and ARG_PARAM_ENABLE_VIDEO are then read from its handle.
        viewModel = ViewModelUtils.createAncestorProvider(this,getArguments(),0).get(PickMediaViewModel.class);
    }

    @Override
    public View onCreateView( LayoutInflater inflater,  ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_c_f_pick_media, container, false);

        // setup view pager
        final ViewPager2 viewPager = view.findViewById(R.id.cf_view_pager);
        final TabLayout tab = view.findViewById(R.id.cf_tab);
        // setup adapter
        List<Function<Bundle, Fragment>> factories = new ArrayList<>();
        List<String> tabTitles = new ArrayList<>();
        // getLiveData stores the true default when the key is absent, so unboxing getValue does
        // not meet null.
        if (viewModel.savedStateHandle.getLiveData("ARG_PARAM_ENABLE_PHOTO", true).getValue()) {
            factories.add(new ImagePickFragmentFactory(this));
            tabTitles.add(getString(R.string.cf_tab_title_photos));
        }
        if (viewModel.savedStateHandle.getLiveData("ARG_PARAM_ENABLE_VIDEO", true).getValue()) {
            factories.add(new VideoPickFragmentFactory(this));
            tabTitles.add(getString(R.string.cf_tab_title_videos));
        }

        // The adapter must be set before attach, because TabLayoutMediator.attach throws when the
        // pager has no adapter.
        viewPager.setAdapter( new PickMediaPagerAdapter( this, factories));
        // link the tabs with the pager
        TabLayoutMediator mediator = new TabLayoutMediator(tab, viewPager, new CallbackAdapter(tabTitles, 4));

        // Attaching fills the tabs from the pager's pages and keeps the two in sync.
        mediator.attach();
        Log.d("CFPickMediaFragment","fragment list "+factories.size());
        // hide the tabs when there is only one page
        if (factories.size() ==1)
            tab.setVisibility(View.GONE);
        return view;
    }

    /**
     * Merges this fragment's arguments into the child's bundle, and parent values replace child
     * values under the same key. For example, child {A:1} and parent {A:2, B:3} give {A:2, B:3}.
     * Without parent arguments the child is returned untouched.
     */
    public <T extends  Fragment> T  inheritArguments(T frag) {
        Bundle b = frag.getArguments();
        if (b == null)
            b = new Bundle();
        Bundle oldBundle = getArguments();
        if ((oldBundle!= null) && oldBundle.size() > 0) {
            b.putAll(oldBundle);
            frag.setArguments(b);
        }
        return frag;
    }
}
