/*
 * Handles a tap on an album tile: writes the album's bucket id and name into the shared
 * PickPhotoModel's saved state, then closes the album sheet. SelectAlbumSheet reads the saved id
 * back to highlight the current album.
 */
package app.photopick;

import android.view.View;

public final class AlbumClickListener implements View.OnClickListener {
    public final SelectAlbumSheet.Album album;
    public final AlbumAdapter adapter;

    @Override
    public void onClick(View view) {
        AlbumAdapter albumAdapter = this.adapter;
        SelectAlbumSheet.Album selectedAlbum = this.album;
        PickPhotoModel pickPhotoModel = albumAdapter.sheet.model;
        pickPhotoModel.savedState.set("PickPhotoModel.SELECTED_BUCKET_ID", selectedAlbum.bucketId);
        albumAdapter.sheet.model.savedState.set("PickPhotoModel.KEY_SELECTED_BUCKET_NAME", selectedAlbum.bucketName);
        // Allowing state loss keeps the dismiss from throwing if state was already saved.
        albumAdapter.sheet.dismissAllowingStateLoss();
    }

    public AlbumClickListener(AlbumAdapter albumAdapter, SelectAlbumSheet.Album album) {
        this.adapter = albumAdapter;
        this.album = album;
    }
}
