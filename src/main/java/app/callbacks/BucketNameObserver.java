/*
 * Shows the observed bucket name as the text of the album button in FirstFragment's layout,
 * logging the value and the button on the way.
 */
package app.callbacks;

import android.util.Log;
import android.widget.TextView;

import com.valtelin.client.cartoon.profile.FirstFragment;
import com.valtelin.client.cartoon.profile.p3d.R;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import java.util.Objects;

public final class BucketNameObserver implements androidx.lifecycle.Observer {
    public final FirstFragment fragment;

    public BucketNameObserver(FirstFragment firstFragment) {
        this.fragment = firstFragment;
    }

    @Override
    public final void onChanged(Object value) {
        FirstFragment firstFragment = this.fragment;
        String bucketName = (String) value;
        Objects.requireNonNull(firstFragment);
        Log.d("FirstFragment", "bucketName: " + bucketName + " " + firstFragment + " fab:" + firstFragment.binding.fabAlbum);
        // Fetches the button by id from the binding's root view; the cast to
        // ExtendedFloatingActionButton throws ClassCastException if that id names another view
        // type.
        TextView extendedFloatingActionButton = (ExtendedFloatingActionButton) firstFragment.binding.root.findViewById(R.id.fab_album);
        Log.d("FirstFragment", "fab:" + extendedFloatingActionButton);
        extendedFloatingActionButton.setText(bucketName);
    }
}
