/*
 * Runs one of two click actions chosen by mode at construction. Mode 0 shares the sheet's exported
 * picture through a system chooser, and any other mode resets a seek bar to an indicator's value.
 * owner and extra are untyped and cast per mode, so the pair passed to the constructor must match
 * mode or onClick throws ClassCastException.
 */
package app.camera.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.valtelin.client.cartoon.profile.p3d.R;
import com.warkiz.widget.IndicatorSeekBar;

import app.effect.IndicatorState;

public final class ActionClickListener2 implements View.OnClickListener {

    public final Object owner;

    public final Object extra;

    public final int mode;

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                {
                    SaveMediaSheet owner = (SaveMediaSheet) this.owner;
                    String appName = (String) extra;
                    Uri mediaUri = owner.pickedUri.getValue();
                    // The Uri is posted only when an export succeeds, so before that a click on
                    // share does nothing.
                    if (mediaUri != null) {
                        Intent shareIntent = new Intent();
                        shareIntent.setAction(Intent.ACTION_SEND);
                        shareIntent.putExtra(Intent.EXTRA_STREAM, mediaUri);
                        // Every shared Uri is sent with the type image/png.
                        shareIntent.setType("image/png");
                        // dismiss runs before startActivity, which throws when the sheet is not
                        // attached to an activity.
                        owner.dismiss();
                        // appName fills the chooser title template; SaveMediaSheet passes an empty
                        // string when it had no activity when the dialog was built.
                        shareIntent = Intent.createChooser(shareIntent, owner.getString(R.string.msg_tpl_share_from, appName));
                        owner.startActivity(shareIntent);
                    }
                    return;
                }
            default:
                {
                    IndicatorState owner = (IndicatorState) this.owner;
                    IndicatorSeekBar seekBar = (IndicatorSeekBar) extra;
                    Float progressF = owner.value;
                    // A null value falls back to defaultValue; for example, value null and
                    // defaultValue 0.5 set the progress to 0.5.
                    seekBar.setProgress(progressF == null ? owner.defaultValue : progressF);
                    return;
                }
        }
    }

    public ActionClickListener2(final Object owner, final Object extra, final int mode) {
        this.mode = mode;
        this.owner = owner;
        this.extra = extra;
    }
}
