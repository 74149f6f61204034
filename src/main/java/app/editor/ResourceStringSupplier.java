/*
 * Supplies a tab title by resolving a string resource through the editor's viewPager Context on
 * every get call. viewPager must therefore be non-null whenever a title is read.
 */
package app.editor;

import java.util.function.Supplier;

public final class ResourceStringSupplier implements Supplier<String> {
    public final EditorTabs editor;
    public final int stringResId;

    public ResourceStringSupplier(EditorTabs editor, int stringResId) {
        this.editor = editor;
        this.stringResId = stringResId;
    }

    @Override
    public String get() {
        return editor.viewPager.getContext().getString(stringResId);
    }
}
