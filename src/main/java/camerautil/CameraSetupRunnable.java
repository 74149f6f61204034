/*
 * A Runnable that, once the provider future is done, gets the provider and builds a Preview that
 * feeds the cell's PreviewView. It then reads the stored camera facing, hands the provider, facing
 * and preview group to the holder to bind, and marks the holder bound.
 */
package camerautil;

import android.util.Log;

import androidx.camera.core.Preview;
import androidx.camera.core.UseCaseGroup;
import androidx.camera.lifecycle.ProcessCameraProvider;

import com.google.common.util.concurrent.ListenableFuture;
import com.valtelin.client.component.fragment.MediaPickFragment;

import java.util.concurrent.ExecutionException;

/**
 * Runs once the camera provider is ready: binds a preview of the picked camera facing to the
 * camera cell of the media grid.
 */
public final class CameraSetupRunnable implements Runnable {
    public final MediaPickFragment.CameraViewHolder holder;
    public final ListenableFuture<ProcessCameraProvider> future;

    public CameraSetupRunnable(MediaPickFragment.CameraViewHolder holder, ListenableFuture<ProcessCameraProvider> future) {
        this.holder = holder;
        this.future = future;
    }

    @Override
    public void run() {
        try {
            // If the future failed, get throws ExecutionException and nothing below runs.
            ProcessCameraProvider provider = future.get();
            Log.d("CFPickFragment2", "isDetached:" + holder.fragment.isDetached());
            Preview preview = new Preview.Builder().build();
            // The surface provider is set before binding, so frames reach the preview view as soon
            // as the camera starts.
            preview.setSurfaceProvider(holder.binding.previewView.getSurfaceProvider());
            // 1 (back) is the default when no facing has been stored.
            int facing = holder.fragment.pickPhotoModel.savedState.getLiveData("PickPhotoModel.ARG_PARAM_CAMERA_FACING", 1).getValue();
            // The preview travels as a UseCaseGroup, so more use cases can be added to the same
            // builder and bound together.
            holder.bindCameraUseCase(provider, facing, new UseCaseGroup.Builder().addUseCase(preview).build());
            // This is set only after bindCameraUseCase returns; a throw from it leaves the flag
            // false.
            holder.cameraBound = true;
        } catch (ExecutionException | InterruptedException e) {
            // Provider errors are only logged, and cameraBound stays false.
            Log.e("CFPickFragment2", "camera provider problem: ", e);
        }
    }
}
