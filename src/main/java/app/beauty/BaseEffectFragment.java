/*
 * Shared base for the bottom panels that pick an effect and bind its controls. The constructor
 * records an owner name in the arguments. onCreate chooses a view-model provider from that name
 * and loads the shared ColorViewModel and EffectRepository. onViewCreated replays the current
 * selection so the controls are bound once the view exists. Subclasses supply the stored key, the
 * effect binding and applySelection.
 */
package app.beauty;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import app.ads.ui.ViewModelUtils;
import app.ads.ui.ViewModelUtils.OwnerType;

import app.editor.EffectRepository;
import app.effect.Effect;
import app.items.SelectItem;
import app.selector.BottomSelectFragment;
import filters.ColorViewModel;

public abstract class BaseEffectFragment extends BottomSelectFragment {
    public boolean hasSavedOwner = false;
    public ViewModelProvider viewModelProvider;
    public EffectRepository resourceHelper;
    public ColorViewModel viewModel;

    /**
     * A non-null owner is stored by name under KEY_VIEW_MODEL_STORE_OWNER. Calling setArguments
     * replaces any arguments set on the fragment earlier.
     */
    public BaseEffectFragment(OwnerType ownerType) {
        if (ownerType != null) {
            this.hasSavedOwner = true;
            Bundle bundle = new Bundle();
            bundle.putString("KEY_VIEW_MODEL_STORE_OWNER", ownerType.name);
            setArguments(bundle);
        }
    }

    public BaseEffectFragment() {
        this(null);
    }

    public abstract void applySelection(SelectItem oldItem, SelectItem newItem);

    public abstract void bindControllers(Effect effect);

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        // Passes null as the old item, which lets a subclass tell this first replay from a change
        // made by the user.
        onSelectionChanged(null, (SelectItem) this.adapter.selection.current);
    }

    @Override
    public void onCreate(Bundle bundle) {
        ViewModelProvider provider;
        super.onCreate(bundle);
        if (this.hasSavedOwner) {
            provider = ViewModelUtils.createArgsProvider(this, getArguments());
        } else {
            provider = ViewModelUtils.createAncestorProvider(this, getArguments(), 1);
        }
        this.viewModelProvider = provider;
        this.viewModel = provider.get(ColorViewModel.class);
        this.resourceHelper = EffectRepository.getInstance(requireContext());
    }

    @Override
    public void onSelectionChanged(SelectItem oldItem, SelectItem newItem) {
        Effect effect;
        if (newItem != null) {
            String newKey = newItem.key.name;
            String storedKey = getSelectionKey();
            // ORIGIN has no effect, so bindControllers gets null; in the seek-bar subclass that
            // hides every bar.
            if ("ORIGIN".equals(newKey)) {
                effect = null;
            } else {
                effect = this.resourceHelper.getEffect(newKey);
            }
            // Bars are rebound even when the key is unchanged, while the store and the refresh
            // below run only on a real change.
            bindControllers(effect);
            if (!newKey.equals(storedKey)) {
                applySelection(oldItem, newItem);
                ColorViewModel editorViewModel = this.viewModel;
                editorViewModel.state.set(editorViewModel.refreshKey, Boolean.TRUE);
            }
        }
    }
}
