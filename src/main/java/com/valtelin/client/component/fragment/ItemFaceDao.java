/*
 * Reads and writes item rows, each an id and a face count, as FaceCursor.FaceItem objects in the
 * Room database passed to the constructor. find runs a select with one bound id and maps the first
 * row it gets into a new FaceItem, or returns null. insert writes the given items through the
 * ItemInsertionAdapter created in the constructor, all inside one transaction. Both methods first
 * assert that the caller is not inside a suspending transaction.
 */
package com.valtelin.client.component.fragment;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class ItemFaceDao implements FaceCursor.FaceItemDao {
    public final RoomDatabase database;
    public final ItemInsertionAdapter insertAdapter;

    public ItemFaceDao(RoomDatabase database) {
        this.database = database;
        insertAdapter = new ItemInsertionAdapter(database);
    }

    @Override
    public final FaceCursor.FaceItem find(int id) {
        // acquire hands out a pooled query with one bind slot, and the finally block must release
        // it so the pool gets it back.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * from item WHERE id = ?", 1);
        query.bindLong(1, id);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            int columnID = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int columnFaceCount = CursorUtil.getColumnIndexOrThrow(cursor, "face_count");
            FaceCursor.FaceItem item;
            // Only the first row is read, and when no row has this id the method returns null
            // rather than an empty item.
            if (cursor.moveToFirst()) {
                item = new FaceCursor.FaceItem();
                item.id = cursor.getInt(columnID);
                item.faceCount = cursor.getInt(columnFaceCount);
            } else {
                item = null;
            }
            return item;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public final void insert(FaceCursor.FaceItem... items) {
        this.database.assertNotSuspendingTransaction();
        // All items go in one transaction: if any bind or executeInsert throws,
        // setTransactionSuccessful is skipped and endTransaction rolls back every row of this
        // call, including earlier ones.
        this.database.beginTransaction();
        try {
            SupportSQLiteStatement statement = this.insertAdapter.acquire();
            try {
                for (FaceCursor.FaceItem item : items) {
                    this.insertAdapter.bind(statement, item);
                    statement.executeInsert();
                }
            } finally {
                // Releasing in its own finally gives the statement back to the adapter even when a
                // bind or insert throws.
                this.insertAdapter.release(statement);
            }
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
