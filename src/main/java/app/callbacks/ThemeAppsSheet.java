/*
 * A bottom sheet dialog that stays fully open and closes when its view model reports a close
 * event. onCreate obtains ThemeAppsViewModel, and this must happen before onCreateDialog, which
 * reads viewModel. onCreateDialog inflates the layout, fixes the sheet open and starts observing
 * the event key.
 */
package app.callbacks;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.valtelin.client.cartoon.profile.p3d.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.Objects;

import databinding.PreviewBinding;
import app.ads.ui.ViewModelUtils;

public class ThemeAppsSheet extends BottomSheetDialogFragment {

    public PreviewBinding binding;
    public ThemeAppsViewModel viewModel;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        viewModel = ViewModelUtils.createAncestorProvider(this, getArguments(), 0).get(ThemeAppsViewModel.class);
        Log.d("PrThemeAppsSheet", "model:" + viewModel);
    }


    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        final Dialog dialog = super.onCreateDialog(bundle);

        // Inflated with no parent, so the dialog's content view supplies the container.
        View view = getLayoutInflater().inflate(R.layout.sheet_pr_theme_apps, null, false);
        Objects.requireNonNull(view, "rootView");
        binding = new PreviewBinding((ConstraintLayout) view);

        dialog.setContentView((ConstraintLayout) binding.root);
        dialog.setCancelable(false);


        // BottomSheetBehavior belongs to the container the dialog wraps the content in, not to the
        // content root, so from() receives the parent.
        View parent = (View) ((ConstraintLayout) binding.root).getParent();
        BottomSheetBehavior bottom = BottomSheetBehavior.from(parent);
        bottom.setHideable(false);
        // A peek height taller than any screen makes the collapsed state show the whole sheet.
        // Together with setHideable(false), the sheet cannot be dragged shut.
        bottom.setPeekHeight(30000);
        // The default of "" means an unset key delivers an empty string rather than null. The
        // observer is tied to this fragment's lifecycle.
        viewModel.savedState.getLiveData(ThemeAppsViewModel.KEY_EVENT, "").observe(this, new CloseEventObserver(this));

        return dialog;
    }
}
