/*
 * Mirrors a Boolean LiveData onto the holder's half image: true shows it, false makes it
 * INVISIBLE, so it still takes up its layout space.
 */
package app.callbacks;

import android.view.View;

import androidx.lifecycle.Observer;

import com.valtelin.client.cartoon.profile.PrListPreviewFragment;

public final class HalfImageVisibilityObserver implements Observer {

    public final PrListPreviewFragment.StyleViewHolder holder;

    public HalfImageVisibilityObserver(PrListPreviewFragment.StyleViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onChanged(Object state) {
        // A null value throws NullPointerException on unboxing.
        if ((Boolean) state) {
            holder.styleBinding.halfImageView.setVisibility(View.VISIBLE);
        } else {
            holder.styleBinding.halfImageView.setVisibility(View.INVISIBLE);
        }
    }
}
