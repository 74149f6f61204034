/*
 * A DiffUtil callback that uses equals both for identity and for contents. DiffUtil asks about
 * contents only for items it already judged the same, so that second check always agrees.
 */
package com.valtelin.client.cartoon.profile;

import androidx.recyclerview.widget.DiffUtil;

import com.valtelin.cartoonface.wire.StyleInfo;

/**
 * Both checks use equals, so any field change makes an item count as different rather than changed
 * in place.
 */
public final class StyleDiffCallback extends DiffUtil.ItemCallback<StyleInfo> {
    @Override
    public boolean areItemsTheSame(StyleInfo oldItem, StyleInfo newItem) {
        return oldItem.equals(newItem);
    }

    @Override
    public boolean areContentsTheSame(StyleInfo oldItem, StyleInfo newItem) {
        return oldItem.equals(newItem);
    }
}
