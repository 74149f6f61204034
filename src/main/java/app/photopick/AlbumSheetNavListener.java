/*
 * Toolbar navigation handler that closes the album sheet without changing the selected album.
 */
package app.photopick;

import android.view.View;

public final class AlbumSheetNavListener implements View.OnClickListener {
    public final SelectAlbumSheet sheet;
    
    @Override
    public void onClick(View view) {
        this.sheet.dismissAllowingStateLoss();
    }

    public AlbumSheetNavListener(SelectAlbumSheet sheet) {
        this.sheet = sheet;
    }
}
