/*
 * A plain holder for the editor screen's views, with one final field per view. Only the
 * constructor fills them, with whatever references the caller passes. Nothing here inflates the
 * layout or checks the arguments for null. The fields cover the button groups, the adjust and
 * filter seek bar groups, and the background, crop and erase-mask controls. They also cover the
 * photo view, the tab layout, the view pager and the toolbar.
 */
package binding;

import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import app.editor.widget.SeekBarGroup;

import com.github.chrisbanes.ljphotoview.PhotoView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import di.CropSeekBinding;
import views.EditBackgroundViews;
import views.EditCropViews;
import views.EraseMaskViews;

/**
 * Binding of layout fragment_pr_editor.
 */
public final class PrEditorBinding {
    public final CoordinatorLayout root;
    /**
     * Three Buttons of one type; only their position in the constructor decides which field gets
     * which view.
     */
    public final Button btnBgLayout, btnEditBgMask, btnEditCrop;
    /**
     * The same holds for these three floating action buttons.
     */
    public final FloatingActionButton fabApply, fabOrigin, fabSave;
    public final EditBackgroundViews prBgControlsCanvas;
    public final LinearLayoutCompat prBtnGroup;
    public final SeekBarGroup prBtnGroupAdjust;
    public final LinearLayoutCompat prBtnGroupBg;
    public final SeekBarGroup prBtnGroupFilter;
    /**
     * The crop controls are held twice: this seek bar binding and, separately,
     * prCropControlsCanvas.
     */
    public final CropSeekBinding prCropControls;
    public final EditCropViews prCropControlsCanvas;
    public final EraseMaskViews prMaskControls;
    public final PhotoView prPhotoView;
    public final TabLayout prTab;
    public final ViewPager2 prViewPager;
    public final MaterialToolbar toolbar;
    public final RelativeLayout uiMask;

    /**
     * Arguments are stored in the order given. Several share a type: three Buttons, three
     * FloatingActionButtons, two LinearLayoutCompats and two SeekBarGroups. Two of these swapped
     * by mistake would still compile and would only show at run time.
     */
    public PrEditorBinding(CoordinatorLayout root, Button btnBgLayout, Button btnEditBgMask, Button btnEditCrop,
                           FloatingActionButton fabApply, FloatingActionButton fabOrigin, FloatingActionButton fabSave,
                           EditBackgroundViews prBgControlsCanvas, LinearLayoutCompat prBtnGroup, SeekBarGroup prBtnGroupAdjust,
                           LinearLayoutCompat prBtnGroupBg, SeekBarGroup prBtnGroupFilter, CropSeekBinding prCropControls,
                           EditCropViews prCropControlsCanvas, EraseMaskViews prMaskControls, PhotoView prPhotoView,
                           TabLayout prTab, ViewPager2 prViewPager, MaterialToolbar toolbar, RelativeLayout uiMask) {
        this.root = root;
        this.btnBgLayout = btnBgLayout;
        this.btnEditBgMask = btnEditBgMask;
        this.btnEditCrop = btnEditCrop;
        this.fabApply = fabApply;
        this.fabOrigin = fabOrigin;
        this.fabSave = fabSave;
        this.prBgControlsCanvas = prBgControlsCanvas;
        this.prBtnGroup = prBtnGroup;
        this.prBtnGroupAdjust = prBtnGroupAdjust;
        this.prBtnGroupBg = prBtnGroupBg;
        this.prBtnGroupFilter = prBtnGroupFilter;
        this.prCropControls = prCropControls;
        this.prCropControlsCanvas = prCropControlsCanvas;
        this.prMaskControls = prMaskControls;
        this.prPhotoView = prPhotoView;
        this.prTab = prTab;
        this.prViewPager = prViewPager;
        this.toolbar = toolbar;
        this.uiMask = uiMask;
    }
}
