/*
 * Runs one export of a drawable from a bottom sheet and shows its progress. onCreateDialog binds
 * the layout, wires the buttons and calls startExport. startExport shows the loading group, locks
 * cancelling, and runs an ExportJob on the io scheduler with results delivered on the main thread.
 * ExportCallback then fills in the success group and stores the Uri that the share button sends.
 * The running observer is kept on the source so onDestroy can dispose it, and success is also
 * written to the view model's saved state.
 */
package app.camera.ui;

import app.ads.ui.ViewModelUtils;
import app.camera.ExportJob;
import app.databinding.SheetExportMediaBinding;
import app.measurement.Logger;
import app.media.SaveMediaCallbacks;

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
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import com.valtelin.client.cartoon.profile.p3d.R;

import java.util.List;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.schedulers.Schedulers;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * A bottom sheet that exports its source's drawable. It shows exactly one of four groups: loading,
 * grant, error or success. As EasyPermissions.PermissionCallbacks it restarts the export on grant
 * or switches to the grant group on denial.
 */
public final class SaveMediaSheet extends BottomSheetDialogFragment implements EasyPermissions.PermissionCallbacks {

    public static final int INITIAL_VALUE = 0;

    /**
     * Created in onCreate from a provider built with the sheet's arguments, so it is null before
     * then.
     */
    public ExportViewModel viewModel;

    /**
     * Set in onCreateDialog; startExport and the permission callbacks read it, so they depend on
     * the dialog having been built first.
     */
    public SheetExportMediaBinding binding;

    /**
     * Stays null until an export succeeds, which keeps the share button from doing anything before
     * then.
     */
    public MutableLiveData<Uri> pickedUri = new MutableLiveData<>();

    /**
     * Set only by the one-argument constructor; a sheet re-created by the system has none and
     * dismisses itself in onCreate.
     */
    public ExportSource source;

    /**
     * Keeps its state in a SavedStateHandle, so the success flag survives the sheet being
     * re-created.
     */
    public static final class ExportViewModel extends ViewModel {

        public SavedStateHandle savedState;

        public final void setExportSuccess(final boolean success) {
            savedState.set("KEY_EXPORT_SUCCESS_EVENT", success);
        }

        public ExportViewModel(final SavedStateHandle savedState) {
            this.savedState = savedState;
        }
    }

    /**
     * Reports one export to target: as a Consumer it shows the saved picture, and
     * SaveMediaCallbacks uses target to show a failure.
     */
    public static final class ExportCallback implements Consumer<Uri> {

        public final SaveMediaSheet target;

        public ExportCallback(final SaveMediaSheet target) {
            this.target = target;
        }

        @Override
        public void accept(final Uri uri) {
            // The share button sends this Uri.
            target.pickedUri.setValue(uri);
            target.binding.title.setText(R.string.title_export_success);
            // The directory is read through a cast to DrawableExportSource, so the source must be
            // of that type; fromDrawable supplies DCIM.
            target.binding.successText.setText(target.getString(R.string.msg_tpl_export_success, ((DrawableExportSource) target.source).directory));
            target.binding.loadingGroup.setVisibility(View.INVISIBLE);
            target.binding.successGroup.setVisibility(View.VISIBLE);
            // startExport locked cancelling, and this is the only place in the sheet that unlocks
            // it.
            target.setCancelable(true);
            target.viewModel.setExportSuccess(true);
        }
    }


    /**
     * A marker type with no members; the sheet casts it to DrawableExportSource wherever it needs
     * data.
     */
    public interface ExportSource {

    }

    public static final class DrawableExportSource implements ExportSource {

        /**
         * Set by startExport to the newest observer, replaced on each restart, and disposed in
         * onDestroy.
         */
        public ConsumerSingleObserver<Uri> exportTask;

        public Drawable drawable;

        /**
         * The folder name shown in the success message.
         */
        public String directory;

        public DrawableExportSource(final Drawable drawable, final String directory) {
            this.drawable = drawable;
            this.directory = directory;
        }
    }

    /**
     * For the system re-creating the sheet, which it does with no source.
     */
    public SaveMediaSheet() {
    }

    public SaveMediaSheet(final ExportSource source) {
        this.source = source;
        Bundle args = new Bundle();
        // onCreate reads these arguments back when it builds the view model provider.
        args.putString("KEY_VIEW_MODEL_STORE_OWNER", "PARENT");
        setArguments(args);
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = ViewModelUtils.createArgsProvider(this, getArguments()).get(ExportViewModel.class);
        // Without a source there is nothing to export, so dismiss is called right after the view
        // model is created.
        if (source == null) {
            dismiss();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // A running export no longer reports to this sheet once it is gone.
        if (source instanceof DrawableExportSource && ((DrawableExportSource) source).exportTask != null) {
            ((DrawableExportSource) source).exportTask.dispose();
        }
    }

    @Override
    public final Dialog onCreateDialog(final Bundle savedInstanceState) {
        // BottomSheetDialogFragment returns a BottomSheetDialog here, so the cast holds.
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        final View bindingRoot = getLayoutInflater().inflate(R.layout.sheet_export_media, null, false);
        // missingId is moved on before each lookup, so when a lookup returns null it names the
        // missing view for the exception below.
        int missingId = R.id.btn_dismiss;
        Button btnDismiss = (Button) Logger.findChildViewById(bindingRoot, R.id.btn_dismiss);
        if (btnDismiss != null) {
            missingId = R.id.btn_dismiss_error;
            Button btnDismissError = (Button) Logger.findChildViewById(bindingRoot, R.id.btn_dismiss_error);
            if (btnDismissError != null) {
                missingId = R.id.btn_grant;
                Button btnGrant = (Button) Logger.findChildViewById(bindingRoot, R.id.btn_grant);
                if (btnGrant != null) {
                    missingId = R.id.btn_share;
                    Button btnShare = (Button) Logger.findChildViewById(bindingRoot, R.id.btn_share);
                    if (btnShare != null) {
                        missingId = R.id.dialog_button;
                        // dialog_button, success_info, text_error and text_grant are only checked
                        // for presence and are not kept in the binding.
                        if ((LinearLayoutCompat) Logger.findChildViewById(bindingRoot, R.id.dialog_button) != null) {
                            missingId = R.id.error_group;
                            LinearLayoutCompat errorGroup = (LinearLayoutCompat) Logger.findChildViewById(bindingRoot, R.id.error_group);
                            if (errorGroup != null) {
                                missingId = R.id.grant_group;
                                LinearLayoutCompat grantGroup = (LinearLayoutCompat) Logger.findChildViewById(bindingRoot, R.id.grant_group);
                                if (grantGroup != null) {
                                    missingId = R.id.loading_group;
                                    LinearLayoutCompat loadingGroup = (LinearLayoutCompat) Logger.findChildViewById(bindingRoot, R.id.loading_group);
                                    if (loadingGroup != null) {
                                        missingId = R.id.success_group;
                                        LinearLayoutCompat successGroup = (LinearLayoutCompat) Logger.findChildViewById(bindingRoot, R.id.success_group);
                                        if (successGroup != null) {
                                            missingId = R.id.success_info;
                                            if ((LinearLayoutCompat) Logger.findChildViewById(bindingRoot, R.id.success_info) != null) {
                                                missingId = R.id.success_text;
                                                TextView successText = (TextView) Logger.findChildViewById(bindingRoot, R.id.success_text);
                                                if (successText != null) {
                                                    missingId = R.id.text_error;
                                                    if ((TextView) Logger.findChildViewById(bindingRoot, R.id.text_error) != null) {
                                                        missingId = R.id.text_grant;
                                                        if ((TextView) Logger.findChildViewById(bindingRoot, R.id.text_grant) != null) {
                                                            missingId = R.id.title;
                                                            TextView title = (TextView) Logger.findChildViewById(bindingRoot, R.id.title);
                                                            if (title != null) {
                                                                // The root is cast to ConstraintLayout, so the
                                                                // layout's root element must be one.
                                                                ConstraintLayout root = (ConstraintLayout) bindingRoot;
                                                                binding = new SheetExportMediaBinding(root, btnDismiss, btnDismissError, btnGrant,
                                                                        btnShare, errorGroup, grantGroup, loadingGroup, successGroup,
                                                                        successText, title);
                                                                dialog.setContentView(root);
                                                                binding.title.setText(R.string.title_export_loading);
                                                                binding.btnDismiss.setOnClickListener(new SheetCloseListener(this));
                                                                // The dismiss button in the error group also closes
                                                                // the sheet, through SheetActionListener.
                                                                binding.btnDismissError.setOnClickListener(new SheetActionListener(this));
                                                                binding.btnGrant.setOnClickListener(new app.callbacks.ActionClickListener2(this, 1));
                                                                Activity activity = getActivity();
                                                                // The app's label goes into the share chooser title;
                                                                // with no attached activity it falls back to an
                                                                // empty string.
                                                                String appName = activity != null ? activity.getApplicationInfo().loadLabel(activity.getPackageManager()).toString() : "";
                                                                binding.btnShare.setOnClickListener(new ActionClickListener2(this, appName, 0));
                                                                // The export starts as soon as the dialog is built;
                                                                // binding is already assigned, so startExport can
                                                                // use it.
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
        // Reached only when a lookup failed. For example, if title is missing, missingId is
        // R.id.title and the message names that resource.
        String message = "Missing required view with ID: ".concat(bindingRoot.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public final void onRequestPermissionsResult(
            final int requestCode, final String[] permissions,
            final int[] grantResults) {
        // EasyPermissions turns the result into onPermissionsGranted or onPermissionsDenied on
        // this sheet.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public final void onPermissionsGranted(final int requestCode, final List<String> perms) {
        // A grant restarts the whole export, which resets the visible group to loading.
        startExport();
    }

    @Override
    public final void onPermissionsDenied(final int requestCode, final List<String> perms) {
        Log.d("SaveMediaSheet", "denied");
        // Denial shows only the grant group and leaves cancelling as startExport set it.
        binding.title.setText(R.string.title_export_grant);
        binding.loadingGroup.setVisibility(View.INVISIBLE);
        binding.errorGroup.setVisibility(View.INVISIBLE);
        binding.successGroup.setVisibility(View.INVISIBLE);
        binding.grantGroup.setVisibility(View.VISIBLE);
    }


    /**
     * Resets the groups so only loading shows, locks cancelling, and subscribes a fresh ExportJob.
     * Calling it again starts a new job and replaces exportTask with the new observer.
     */
    public final void startExport() {
        binding.title.setText(R.string.title_export_loading);
        binding.errorGroup.setVisibility(View.INVISIBLE);
        binding.successGroup.setVisibility(View.INVISIBLE);
        binding.grantGroup.setVisibility(View.INVISIBLE);
        binding.loadingGroup.setVisibility(View.VISIBLE);
        // Back presses and outside taps cannot close the sheet while loading; the success callback
        // enables them again.
        setCancelable(false);
        Log.d("SaveMediaSheet", "start do exporting");
        ExportSource source = this.source;
        Context context = requireContext();
        ExportCallback resultCallback = new ExportCallback(this);
        ExportCallback errorCallback = new ExportCallback(this);
        // Only a DrawableExportSource can be exported; any other source type throws
        // ClassCastException here.
        DrawableExportSource drawableSource = (DrawableExportSource) source;
        ExportJob job = new ExportJob(drawableSource, context);
        // export in the background, deliver the result through the two consumers
        Single<Uri> stream = Single.create(job).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
        SaveMediaCallbacks onError = new SaveMediaCallbacks(errorCallback);
        // Success goes to resultCallback, and errors go through SaveMediaCallbacks, which wraps
        // errorCallback.
        ConsumerSingleObserver<Uri> observer = new ConsumerSingleObserver<>(resultCallback, onError);
        stream.subscribe(observer);
        // The observer is stored so that onDestroy can dispose it.
        drawableSource.exportTask = observer;
    }

    public static SaveMediaSheet fromDrawable(final Drawable drawable) {
        // Exports to DCIM, and that folder name is what the success text shows.
        return new SaveMediaSheet(new DrawableExportSource(drawable, Environment.DIRECTORY_DCIM));
    }
}
