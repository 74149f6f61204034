package com.valtelin.client.component.fragment;

import db.Database;
import db.InsertionAdapter;

import sqlite.Statement;

public final class ItemInsertionAdapter extends InsertionAdapter {
    @Override
    public final void bind(Statement statement, Object item2) {
        FaceCursor.FaceItem item = (FaceCursor.FaceItem) item2;
        statement.bindLong(1, item.id);
        statement.bindLong(2, item.faceCount);
    }

    public ItemInsertionAdapter(Database database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // OR ABORT makes a duplicate id fail the statement.
        return "INSERT OR ABORT INTO `Item` (`id`,`face_count`) VALUES (?,?)";
    }
}
