/*
 * Handles item clicks on two screens, told apart by which constructor was used. Kind 0 is the
 * camera tile in the media grid, and kind 1 is a face tile in the face picker. The camera branch
 * records the click position and shared element on the picker model and then enables the camera.
 * The face branch marks the clicked view as the shared element and posts the face index as a
 * fragment result.
 */
package app.camera.ui;

import android.os.Bundle;
import android.util.Log;
import android.util.Pair;
import android.view.View;

import com.valtelin.client.component.fragment.MediaPickFragment;
import com.valtelin.client.component.fragment.PickFaceFragment2;

import java.util.ArrayList;

public final class FaceItemClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final View view;
    public final int index;
    public FaceItemClickListener(PickFaceFragment2 target, View view, int index) {
        kind = 1;
        this.target = target;
        this.view = view;
        this.index = index;
    }

    public FaceItemClickListener(MediaPickFragment.CameraViewHolder fragment, int index, View view) { this.kind = 0;
        this.target = fragment;
        this.index = index;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0: {
                MediaPickFragment.CameraViewHolder holder = (MediaPickFragment.CameraViewHolder) target;
                holder.fragment.pickPhotoModel.setClickPosition(index);
                MediaPickFragment.setSharedElement(holder.fragment, view);
                holder.fragment.pickPhotoModel.cameraEnabled.setValue(Boolean.TRUE);
                break;
            }

            default: {
                PickFaceFragment2 fragment = (PickFaceFragment2) target;
                Log.d("FEPickFaceFragment2",
                        "width:" + view.getMeasuredWidth() + " height:" + view.getMeasuredHeight() + " state:"
                        + view.getMeasuredState() + " bound:" + view.getClipBounds() + " view:" + view);
                ArrayList list = new ArrayList<>();
                // Every clicked face view gets the same fixed transition name and becomes the only
                // entry in the selected views list.
                view.setTransitionName("PickFaceFragment2.TRANSITION_NAME");
                list.add(new Pair(view, view.getTransitionName()));
                fragment.pickMediaViewModel.setSelectedViews(list);
                Log.d("FEPickFaceFragment2", "picked " + index);
                Bundle bundle = new Bundle();
                bundle.putInt("RESULT_KEY_FACE_INDEX", index);
                // Posting on the activity's fragment manager reaches any listener registered there
                // under RESULT_KEY_FACE_INDEX, such as the one FaceDetectCallback sets.
                fragment.requireActivity().getSupportFragmentManager().setFragmentResult("RESULT_KEY_FACE_INDEX", bundle);
                break;
            }

        }
    }
}
