/*
 * Supplies the insert SQL and its bindings for FaceItem rows, used by ItemFaceDao.insert. bind
 * puts id in parameter 1 and face count in parameter 2, and OR ABORT stops the statement on a
 * constraint conflict.
 */
package com.valtelin.client.component.fragment;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class ItemInsertionAdapter extends EntityInsertionAdapter {
    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        FaceCursor.FaceItem item = (FaceCursor.FaceItem) entity;
        statement.bindLong(1, item.id);
        statement.bindLong(2, item.faceCount);
    }

    public ItemInsertionAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR ABORT INTO `Item` (`id`,`face_count`) VALUES (?,?)";
    }
}
