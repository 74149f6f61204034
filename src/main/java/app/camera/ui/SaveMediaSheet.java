package app.camera.ui;

import app.ads.ui.ViewModelUtils;
import app.camera.ExportJob;
import app.camera.session.SheetResultCallback;
import app.databinding.SheetExportMediaBinding;
import app.media.ErrorConsumer;
import app.media.ExportConsumer;
import app.permission.PermissionHelper;
import app.rx.CreateStream;
import app.rx.MainSchedulers;
import app.rx.ResultObserver;
import app.rx.Stream;
import app.rx.WorkSchedulers;
import app.ui.SheetButtonListener;
import app.ui.SheetEventCallback;
import app.ui.ViewLookup;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valtelin.client.cartoon.profile.p3d.R;

import java.util.List;

/**
 * A bottom sheet that exports its source's drawable. It shows exactly one of four groups: loading,
 * grant, error or success. As PermissionHelper.Callbacks it restarts the export on grant or
 * switches to the grant group on denial.
 */
public final class SaveMediaSheet extends com.google.android.material.bottomsheet.b_2 implements PermissionHelper.Callbacks {

    public static final int INITIAL_VALUE = 0;

    public ExportViewModel viewModel;

    public SheetExportMediaBinding binding;

    /**
     * The share button reads this. While it holds no Uri, share clicks do nothing.
     */
    public androidx.lifecycle.t_2<Uri> pickedUri = new androidx.lifecycle.t_2<>();

    public ExportSource source;

    /**
     * Keeps its state in savedState. Export success is written under "KEY_EXPORT_SUCCESS_EVENT".
     */
    public static final class ExportViewModel extends androidx.lifecycle.h0_2 {

        public androidx.lifecycle.a0_2 savedState;

        public final void setExportSuccess(final boolean success) {
            savedState.e("KEY_EXPORT_SUCCESS_EVENT", success);
        }

        public ExportViewModel(final androidx.lifecycle.a0_2 savedState) {
            this.savedState = savedState;
        }
    }

    public interface PermissionCallback {

    }

    public interface SheetCallback {

    }


    public interface ExportSource {

    }

    /**
     * This is the only source type startExport accepts, and any other ExportSource fails there on
     * the cast. exportTask holds the observer of the latest export.
     */
    public static final class DrawableExportSource implements ExportSource {

        public ResultObserver exportTask;

        public Drawable drawable;

        public String directory;

        public DrawableExportSource(final Drawable drawable, final String directory) {
            this.drawable = drawable;
            this.directory = directory;
        }
    }

    /**
     * source lives only in this field. The args carry only the view-model owner key.
     */
    public SaveMediaSheet(final ExportSource source) {
        this.source = source;
        Bundle args = new Bundle();
        args.putString("KEY_VIEW_MODEL_STORE_OWNER", "PARENT");
        m0(args);
    }

    @Override
    public final void M(final Bundle savedInstanceState) {
        super.M(savedInstanceState);
        viewModel = ViewModelUtils.createArgsProvider(this, f).a(ExportViewModel.class);
        // Without a source there is nothing to export, so v0 is called right after the view model
        // is created.
        if (source == null) {
            v0();
        }
    }

    @Override
    public final Dialog x0(final Bundle savedInstanceState) {
        com.google.android.material.bottomsheet.a_2 dialog = (com.google.android.material.bottomsheet.a_2) super.x0(savedInstanceState);
        // The layout is inflated without a parent, and its root must be a ConstraintLayout.
        final View bindingRoot = t().inflate(R.layout.sheet_export_media, null, false);
        // missingId is advanced before each lookup. On failure it therefore names the first
        // required view that was not found.
        int missingId = R.id.btn_dismiss;
        Button btnDismiss = (Button) ViewLookup.find(bindingRoot, R.id.btn_dismiss);
        if (btnDismiss != null) {
            missingId = R.id.btn_dismiss_error;
            Button btnDismissError = (Button) ViewLookup.find(bindingRoot, R.id.btn_dismiss_error);
            if (btnDismissError != null) {
                missingId = R.id.btn_grant;
                Button btnGrant = (Button) ViewLookup.find(bindingRoot, R.id.btn_grant);
                if (btnGrant != null) {
                    missingId = R.id.btn_share;
                    Button btnShare = (Button) ViewLookup.find(bindingRoot, R.id.btn_share);
                    if (btnShare != null) {
                        missingId = R.id.dialog_button;
                        // dialog_button, success_info, text_error and text_grant are only checked
                        // for presence and are not kept in the binding.
                        if ((LinearLayoutCompat) ViewLookup.find(bindingRoot, R.id.dialog_button) != null) {
                            missingId = R.id.error_group;
                            LinearLayoutCompat errorGroup = (LinearLayoutCompat) ViewLookup.find(bindingRoot, R.id.error_group);
                            if (errorGroup != null) {
                                missingId = R.id.grant_group;
                                LinearLayoutCompat grantGroup = (LinearLayoutCompat) ViewLookup.find(bindingRoot, R.id.grant_group);
                                if (grantGroup != null) {
                                    missingId = R.id.loading_group;
                                    LinearLayoutCompat loadingGroup = (LinearLayoutCompat) ViewLookup.find(bindingRoot, R.id.loading_group);
                                    if (loadingGroup != null) {
                                        missingId = R.id.success_group;
                                        LinearLayoutCompat successGroup = (LinearLayoutCompat) ViewLookup.find(bindingRoot, R.id.success_group);
                                        if (successGroup != null) {
                                            missingId = R.id.success_info;
                                            if ((LinearLayoutCompat) ViewLookup.find(bindingRoot, R.id.success_info) != null) {
                                                missingId = R.id.success_text;
                                                TextView successText = (TextView) ViewLookup.find(bindingRoot, R.id.success_text);
                                                if (successText != null) {
                                                    missingId = R.id.text_error;
                                                    if ((TextView) ViewLookup.find(bindingRoot, R.id.text_error) != null) {
                                                        missingId = R.id.text_grant;
                                                        if ((TextView) ViewLookup.find(bindingRoot, R.id.text_grant) != null) {
                                                            missingId = R.id.title;
                                                            TextView title = (TextView) ViewLookup.find(bindingRoot, R.id.title);
                                                            if (title != null) {
                                                                // Throws ClassCastException if the layout root is
                                                                // any other type.
                                                                ConstraintLayout root = (ConstraintLayout) bindingRoot;
                                                                binding = new SheetExportMediaBinding(root, btnDismiss, btnDismissError, btnGrant,
                                                                        btnShare, errorGroup, grantGroup, loadingGroup, successGroup,
                                                                        successText, title);
                                                                dialog.setContentView(root);
                                                                binding.title.setText(R.string.title_export_loading);
                                                                binding.btnDismiss.setOnClickListener(new SheetCloseListener(this));
                                                                binding.btnDismissError.setOnClickListener(new SheetActionListener(this));
                                                                binding.btnGrant.setOnClickListener(new SheetButtonListener(this, 1));
                                                                Activity activity = n();
                                                                // Uses an empty app name when the sheet has no
                                                                // activity.
                                                                String appName = activity != null ? activity.getApplication().getApplicationInfo().name : "";
                                                                binding.btnShare.setOnClickListener(new ActionClickListener2(this, appName, 0));
                                                                // The export starts as soon as the dialog is built.
                                                                // A permission grant calls startExport again.
                                                                startExport();
                                                                return dialog;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required view is missing. The message carries that view's resource
        // name.
        String message = "Missing required view with ID: ".concat(bindingRoot.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public final void V(
            final int requestCode, final String[] permissions,
            final int[] grantResults) {
        // PermissionHelper turns the result into onPermissionGranted or onPermissionDenied on this
        // sheet.
        PermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public final void onPermissionGranted() {
        // Retries the whole export after the grant.
        startExport();
    }

    @Override
    public final void onPermissionDenied(final List perms) {
        Log.d("SaveMediaSheet", "denied");
        // On denial only the grant group is visible, and btnGrant handles asking again.
        binding.title.setText(R.string.title_export_grant);
        binding.loadingGroup.setVisibility(View.INVISIBLE);
        binding.errorGroup.setVisibility(View.INVISIBLE);
        binding.successGroup.setVisibility(View.INVISIBLE);
        binding.grantGroup.setVisibility(View.VISIBLE);
    }


    /**
     * Resets the UI to loading, then starts a new export job. Every call replaces exportTask with
     * the new observer.
     */
    public final void startExport() {
        binding.title.setText(R.string.title_export_loading);
        // INVISIBLE rather than GONE keeps each group's space, so the sheet's height does not jump
        // between states.
        binding.errorGroup.setVisibility(View.INVISIBLE);
        binding.successGroup.setVisibility(View.INVISIBLE);
        binding.grantGroup.setVisibility(View.INVISIBLE);
        binding.loadingGroup.setVisibility(View.VISIBLE);
        z0(false);
        Log.d("SaveMediaSheet", "start do exporting");
        ExportSource source = this.source;
        Context context = i0();
        SheetResultCallback resultCallback = new SheetResultCallback(this);
        SheetEventCallback errorCallback = new SheetEventCallback(this, 3);
        DrawableExportSource drawableSource = (DrawableExportSource) source;
        ExportJob job = new ExportJob(drawableSource, context, 3);
        // export in the background, deliver the result through the two consumers
        Stream stream = new CreateStream<>(job).observeOn(MainSchedulers.get()).subscribeOn(WorkSchedulers.background);
        ExportConsumer onSuccess = new ExportConsumer(context, resultCallback);
        ErrorConsumer onError = new ErrorConsumer(errorCallback);
        ResultObserver observer = new ResultObserver<>(onSuccess, onError);
        stream.subscribe(observer);
        // The observer is stored only after subscribe has been called.
        drawableSource.exportTask = observer;
    }

    public static SaveMediaSheet fromDrawable(final Drawable drawable) {
        // The export targets the DCIM directory.
        return new SaveMediaSheet(new DrawableExportSource(drawable, Environment.DIRECTORY_DCIM));
    }
}
