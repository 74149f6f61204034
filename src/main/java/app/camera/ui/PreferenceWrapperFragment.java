/*
 * Base fragment that inflates a layout holding a toolbar and a fragment container, keeps them in a
 * ViewBindingHolder, and hosts a subclass-chosen PreferenceFragmentCompat in the container through
 * the child fragment manager. onCreateView must complete before onViewCreated, which reads binding
 * to wire the toolbar's navigation click. The lifecycle methods are final, so a subclass only
 * chooses the preference fragment class.
 */
package app.camera.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.PreferenceFragmentCompat;

import app.measurement.Logger;

import com.valtelin.client.cartoon.profile.p3d.R;
import com.google.android.material.appbar.MaterialToolbar;

import viewbinding.ViewBindingHolder;

public abstract class PreferenceWrapperFragment extends Fragment {
    public ViewBindingHolder binding;

    /**
     * The fragment manager instantiates the returned class itself, so it needs a public
     * no-argument constructor.
     */
    public abstract Class<? extends PreferenceFragmentCompat> getPreferenceFragmentClass();

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment framework attaches the returned view to its
        // container.
        View inflate = layoutInflater.inflate(R.layout.fragment_c_f_preference_wrapper, viewGroup, false);

        // missingId names the view that was not found, for the error below. It starts as the
        // container and switches to the toolbar when the container is found but the toolbar is
        // not.
        int missingId = R.id.fragment_container;
        FragmentContainerView container = (FragmentContainerView) Logger.findChildViewById(inflate, R.id.fragment_container);
        if (container != null) {
            int toolbarId = R.id.toolbar;
            MaterialToolbar toolbar = (MaterialToolbar) Logger.findChildViewById(inflate, R.id.toolbar);
            if (toolbar != null) {
                this.binding = new ViewBindingHolder((CoordinatorLayout) inflate, container, toolbar);
                FragmentManager manager = getChildFragmentManager();
                FragmentTransaction transaction = manager.beginTransaction();
                // The preference fragment is added with an empty argument bundle under the tag
                // "preference_content" unless the child fragment manager already holds one (kept or
                // restored with this fragment), which then shows in the new container.
                if (manager.findFragmentByTag("preference_content") == null)
                    transaction.add(R.id.fragment_container, getPreferenceFragmentClass(), new Bundle(), "preference_content");

                // The commit is asynchronous, so the child fragment is attached later, when the
                // manager runs its pending transactions.
                transaction.commit();
                // The root is the inflated CoordinatorLayout.
                return binding.root;
            }
            missingId = toolbarId;
        }
        // Example: if the container is present but the toolbar is absent, missingId is the toolbar
        // id and the message names that resource.
        String resourceName = inflate.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {


        // binding is assigned only in onCreateView, so this depends on that method having returned
        // normally.
        binding.toolbar.setNavigationOnClickListener(new DispatchClickListener(this, 1));
    }

}
