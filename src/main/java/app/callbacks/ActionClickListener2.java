package app.callbacks;

import android.content.Context;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.TextView;

import analytics.AnalyticsEvent;
import app.core.UiUtils;
import app.camera.ui.SaveMediaSheet;

import com.valtelin.client.cartoon.profile.PrListPreviewFragment;
import com.valtelin.client.cartoon.profile.p3d.R;
import com.google.android.material.textfield.PasswordToggleEndIconDelegate;

import java.util.Objects;

import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;
import pub.devrel.easypermissions.helper.SupportFragmentPermissionHelper;

/**
 * Type 0 opens the theme apps sheet, type 1 requests storage permission, and every other type
 * toggles password visibility.
 */
public final /* synthetic */ class ActionClickListener2 implements View.OnClickListener {
    public final /* synthetic */ int type;

    public final /* synthetic */ Object target;

    public /* synthetic */ ActionClickListener2(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                PrListPreviewFragment.StyleAdapter adapter = (PrListPreviewFragment.StyleAdapter) this.target;
                Objects.requireNonNull(adapter);
                // The sheet is shown before the click event is sent.
                new ThemeAppsSheet().B0(adapter.fragment.o(), "show_theme_apps");
                Context context = view.getContext();
                ((AnalyticsEvent) UiUtils.getComponentManager().analytics.newEvent(context, "EVENT_MORE_STYLE_CLICK")).send();
                return;
            case 1:
                SaveMediaSheet sheet = (SaveMediaSheet) this.target;
                int i = SaveMediaSheet.INITIAL_VALUE;
                Objects.requireNonNull(sheet);
                // The permission result for this request carries code 100, so result handling must
                // match that value.
                String[] perms = {"android.permission.WRITE_EXTERNAL_STORAGE"};
                SupportFragmentPermissionHelper helper = new SupportFragmentPermissionHelper(sheet);
                String message = helper.getContext().getString(R.string.cf_grant_to_export_photo);
                if (message == null) {
                    String string = helper.getContext().getString(R.string.rationale_ask);
                    message = string;
                }
                String positiveString = helper.getContext().getString(android.R.string.ok);
                String negativeString = helper.getContext().getString(android.R.string.cancel);
                // The -1 leaves the rationale dialog on its default theme.
                EasyPermissions.requestPermissions(new PermissionRequest(helper, perms, 100, message, positiveString, negativeString, -1));
                return;
            default:
                PasswordToggleEndIconDelegate delegate = (PasswordToggleEndIconDelegate) this.target;
                TextView textView = delegate.f;
                // Without an attached text view the click does nothing, and q is not called.
                if (textView != null) {
                    // The cursor position is saved before the switch and restored afterwards, so
                    // toggling keeps the caret in place.
                    int selectionEnd = textView.getSelectionEnd();
                    TextView textView2 = delegate.f;
                    boolean isPasssword = textView2 != null && (textView2.getTransformationMethod() instanceof PasswordTransformationMethod);
                    // Masked text becomes visible by removing the transformation, and visible text
                    // is masked again.
                    if (isPasssword) {
                        delegate.f.setTransformationMethod(null);
                    } else {
                        delegate.f.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    // A negative selection end means there is no cursor, so nothing is restored.
                    if (selectionEnd >= 0) {
                        delegate.f.setSelection(selectionEnd);
                    }
                    delegate.q();
                    return;
                }
                return;
        }
    }
}
