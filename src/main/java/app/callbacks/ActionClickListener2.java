/*
 * Click handler whose integer type picks one of two actions on a target held as a plain Object.
 * For type 0 the target is cast to a style adapter, a sheet is shown in the child fragment manager
 * of the adapter's fragment, and a "more style" analytics event is sent. For type 1 the target is
 * a save sheet, and a storage write permission request is issued through EasyPermissions with a
 * rationale and OK and Cancel button texts. Type and target are fixed at construction, so they
 * must match or the cast throws ClassCastException.
 */
package app.callbacks;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import analytics.AnalyticsEvent;
import app.core.UiUtils;
import app.camera.ui.SaveMediaSheet;

import com.valtelin.client.cartoon.profile.PrListPreviewFragment;
import com.valtelin.client.cartoon.profile.p3d.R;

import java.util.Objects;

import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;
import pub.devrel.easypermissions.helper.PermissionHelper;

/**
 * Type 0 opens the theme apps sheet and type 1 requests storage permission.
 */
public final class ActionClickListener2 implements View.OnClickListener {
    public final int type;

    /**
     * Cast on every click by type: a StyleAdapter for type 0, a SaveMediaSheet for type 1.
     */
    public final Object target;

    public ActionClickListener2(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                PrListPreviewFragment.StyleAdapter adapter = (PrListPreviewFragment.StyleAdapter) this.target;
                Objects.requireNonNull(adapter);
                // The tag show_theme_apps is the name under which the sheet is added to the child
                // fragment manager.
                new ThemeAppsSheet().show(adapter.fragment.getChildFragmentManager(), "show_theme_apps");
                Context context = view.getContext();
                ((AnalyticsEvent) UiUtils.getComponentManager().analytics.newEvent(context, "EVENT_MORE_STYLE_CLICK")).send();
                return;
            case 1:
                SaveMediaSheet sheet = (SaveMediaSheet) this.target;
                Objects.requireNonNull(sheet);
                String[] perms = {"android.permission.WRITE_EXTERNAL_STORAGE"};
                // The helper is used only for its Context to load strings; the request itself is
                // built from the sheet.
                PermissionHelper<Fragment> helper = PermissionHelper.newInstance(sheet);
                String message = helper.getContext().getString(R.string.cf_grant_to_export_photo);
                // When the export-specific rationale string is null, the generic rationale string
                // is used instead.
                if (message == null) {
                    message = helper.getContext().getString(R.string.rationale_ask);
                }
                String positiveString = helper.getContext().getString(android.R.string.ok);
                String negativeString = helper.getContext().getString(android.R.string.cancel);
                // The request code 100 is the code reported back with this permission result, and
                // the theme is passed as -1.
                EasyPermissions.requestPermissions(new PermissionRequest.Builder(sheet, 100, perms).setRationale(message)
                        .setPositiveButtonText(positiveString).setNegativeButtonText(negativeString).setTheme(-1).build());
                return;
        }
    }
}
