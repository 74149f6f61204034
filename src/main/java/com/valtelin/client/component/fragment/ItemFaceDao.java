package com.valtelin.client.component.fragment;

import android.database.Cursor;

import db.Database;
import db.Query;

import dbutil.DbUtils;

import sqlite.Statement;

import util.Utils;

public final class ItemFaceDao implements FaceCursor.FaceItemDao {
    public final Database database;
    public final ItemInsertionAdapter insertAdapter;

    public ItemFaceDao(Database database) {
        this.database = database;
        insertAdapter = new ItemInsertionAdapter(database);
    }

    @Override
    public final FaceCursor.FaceItem getItem(int id) {
        // The query takes one argument and is released in the finally block together with the
        // cursor.
        final Query query = Query.acquire("SELECT * from item WHERE id = ?", 1);
        query.bindLong(1, id);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DbUtils.query(this.database, query);
        try {
            int columnID = Utils.getColumnIndexOrThrow(cursor, "id");
            int columnFaceCount = Utils.getColumnIndexOrThrow(cursor, "face_count");
            FaceCursor.FaceItem item;
            // Returns null when no row has that id.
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
    public final void insertAll(FaceCursor.FaceItem... items) {
        this.database.assertNotSuspendingTransaction();
        // All items go in one transaction. An exception from any insert skips
        // setTransactionSuccessful before endTransaction. An empty array inserts nothing.
        this.database.beginTransaction();
        try {
            Statement statement = this.insertAdapter.acquire();
            try {
                for (FaceCursor.FaceItem item : items) {
                    this.insertAdapter.bind(statement, item);
                    statement.executeInsert();
                }
            } finally {
                // The statement is handed back even when an insert throws.
                this.insertAdapter.release(statement);
            }
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
