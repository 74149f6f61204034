/*
 * A loading screen that shows a text held in a view model scoped to the activity, so every
 * fragment in that activity shares it. SavedStateViewModelFactory receives this fragment's
 * arguments as default values for the handle when the view model is first created, and later
 * fragments reuse that instance.
 */
package com.valtelin.client.component.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.valtelin.client.cartoon.profile.p3d.R;

public class CFLoadingFragment extends Fragment {
    public LoadingViewModel viewModel;

    /**
     * Exposes its SavedStateHandle so the fragment can observe keys in it directly.
     */
    public static final  class  LoadingViewModel extends  ViewModel{
        public LoadingViewModel(SavedStateHandle stateHandle ) {
            super();
            this.savedStateHandle = stateHandle;

        }
        public SavedStateHandle savedStateHandle;
    }
    @Override
    public void onCreate(Bundle b) {
        super.onCreate(b);
        // The activity is both the scope and the saved-state owner here, unlike the other
        // fragments, which go through ViewModelUtils.
        viewModel = new ViewModelProvider( requireActivity(), new SavedStateViewModelFactory(requireActivity().getApplication(), requireActivity(), getArguments())).get(LoadingViewModel.class);
    }

    @Override
    public View onCreateView( LayoutInflater inflater,  ViewGroup container,  Bundle b) {
        android.view.View v = inflater.inflate(R.layout.c_f_loading_fragment, container, false);

        TextView textView = v.findViewById(R.id.cf_loading_text);

        // Observed with the view lifecycle, so any later set of this key in the handle reaches
        // LoadingTextObserver while the view is started.
        viewModel.savedStateHandle.getLiveData("CFLoadingViewModel.ARG_LOADING_TEXT")
                .observe(getViewLifecycleOwner(),new LoadingTextObserver(textView));

        return v;
    }

    @Override
    public void onActivityCreated(Bundle b) {
        super.onActivityCreated(b);
    }

}
