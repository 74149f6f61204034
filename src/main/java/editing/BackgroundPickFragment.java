/*
 * Builds the background choices for the editor's selector page and turns a tap into a call on the
 * shared BackgroundEffectModel. Origin passes null, a color passes a SolidBackground, and gallery
 * opens the system picker, whose result comes back through onImagePicked. The current choice is
 * read back from the model's origin mode.
 */
package editing;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.valtelin.client.cartoon.profile.p3d.R;

import java.util.ArrayList;
import java.util.List;

import app.ads.ui.ViewModelUtils;
import app.items.DrawableIcon;
import app.items.SelectItem;
import app.selector.SingleSelectFragment;
import background.SolidBackground;
import models.BackgroundEffectModel;

/**
 * The editor's background page: the photo's own background, a flat color, or a picture from the
 * gallery, which then replaces the background around the portrait mask.
 */
public final class BackgroundPickFragment extends SingleSelectFragment {
    /**
     * The three arrays run in parallel: index i gives one color's id, title and value. They must
     * keep the same length and order, or a color gets the wrong title or value.
     */
    static final String[] COLOR_IDS = {"ID_WHITE", "ID_BLACK", "ID_BLUE", "ID_PINK"};
    static final int[] COLOR_TITLES = {R.string.bg_white, R.string.bg_black, R.string.bg_blue, R.string.bg_pink};
    static final int[] COLORS = {Color.WHITE, Color.BLACK, 0xFF4A90D9, 0xFFF4A7C0};

    public BackgroundEffectModel model;
    /**
     * Registered in a field initializer, so it exists before the fragment is created, as the
     * activity result API requires.
     */
    public final ActivityResultLauncher<String> pickImage = registerForActivityResult(
            new ActivityResultContracts.GetContent(), this::onImagePicked);

    public BackgroundPickFragment() {
    }

    /** A page made for a given owner keeps that owner in its arguments. */
    public BackgroundPickFragment(ViewModelUtils.OwnerType ownerType) {
        Bundle args = new Bundle();
        ViewModelUtils.putOwner(args, ownerType);
        setArguments(args);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The editor is the parent of its pages and holds the model.
        model = ViewModelUtils.createAncestorProvider(this, getArguments(), 1).get(BackgroundEffectModel.class);
    }

    @Override
    public final List<SelectItem> getItems() {
        List<SelectItem> items = new ArrayList<>();
        items.add(new SelectItem("ID_ORIGIN", R.string.bg_origin, new DrawableIcon(R.drawable.pr_ic_compare), "ID_ORIGIN"));
        for (int i = 0; i < COLOR_IDS.length; i++) {
            // The color is copied to a local so the lambda captures a fixed value rather than the
            // changing loop index.
            int color = COLORS[i];
            items.add(new SelectItem(COLOR_IDS[i], COLOR_TITLES[i], view -> view.setImageDrawable(new ColorDrawable(color)), COLOR_IDS[i]));
        }
        items.add(new SelectItem("ID_GALLERY", R.string.bg_gallery, new DrawableIcon(R.drawable.cf_ic_gallery), "ID_GALLERY"));
        return items;
    }

    @Override
    public final String getSelectionKey() {
        return model.getOriginMode().getValue();
    }

    @Override
    public final void onItemSelected(SelectItem item) {
        // The item's key name is one of the ids given in getItems, for example ID_BLUE.
        String id = item.key.name;
        if ("ID_GALLERY".equals(id)) {
            // Gallery only starts the pick. The model changes later, in onImagePicked, and only if
            // an image comes back.
            pickImage.launch("image/*");
            return;
        }
        for (int i = 0; i < COLOR_IDS.length; i++) {
            if (COLOR_IDS[i].equals(id)) {
                // For ID_BLUE, i is 2, so the background is a SolidBackground of 0xFF4A90D9.
                model.select(id, new SolidBackground(COLORS[i]));
                return;
            }
        }
        // Any other id, here only ID_ORIGIN, is selected with null in place of a background.
        model.select(id, null);
    }

    public final void onImagePicked(Uri uri) {
        // a cancelled pick leaves the background as it was
        if (uri != null) {
            // The picked image is passed as its Uri under the gallery id.
            model.select("ID_GALLERY", uri);
        }
    }
}
