/*
 * Room database implementation behind FaceCursor.ItemDatabase: one table, Item, with a non-null
 * integer id as primary key and a non-null face_count, at schema version 1. createOpenHelper wires
 * a RoomOpenHelper delegate that creates, validates and opens that schema and then notifies
 * callbacks. faceDao lazily builds one shared ItemFaceDao, and clearAllTables deletes every Item
 * row in a transaction.
 */
package com.valtelin.client.component.fragment;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

public final class FaceCursor_ItemDatabase_Impl extends FaceCursor.ItemDatabase {
    /**
     * volatile lets the unsynchronized null check in faceDao() see an instance published by
     * another thread.
     */
    public volatile ItemFaceDao faceDao;

    @Override
    public InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
        // There are no shadow tables and no views, so only Item changes are tracked.
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "Item");
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 1 passed to the delegate is the schema version the helper opens or migrates to.
        RoomOpenHelper _innerOpenHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {

            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // The cast requires the framework SQLite implementation; any other
                // SupportSQLiteDatabase would throw ClassCastException here.
                FrameworkSQLiteDatabase _frameworkDb = (FrameworkSQLiteDatabase)_db;
                // id is the primary key, so a media id can appear at most once.
                _frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `Item` (`id` INTEGER NOT NULL, `face_count` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                _frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps one row for that id. The stored hash string must match
                // the first hash passed to RoomOpenHelper below.
                _frameworkDb.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c2b4f43d3e9ce242096af1c7a753f5bf')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                FrameworkSQLiteDatabase _frameworkDb = (FrameworkSQLiteDatabase)_db;
                _frameworkDb.execSQL("DROP TABLE IF EXISTS `Item`");
                List list = FaceCursor_ItemDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    int _size = list.size();
                    for (int _i = 0; _i < _size; ++_i) {
                        Objects.requireNonNull(FaceCursor_ItemDatabase_Impl.this.mCallbacks.get(_i));
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                List list = FaceCursor_ItemDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    int _size = list.size();
                    for (int _i = 0; _i < _size; ++_i) {
                        Objects.requireNonNull(FaceCursor_ItemDatabase_Impl.this.mCallbacks.get(_i));
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The opened database is stored on the instance before
                // internalInitInvalidationTracker(_db) and the callbacks in mCallbacks receive it.
                FaceCursor_ItemDatabase_Impl.this.mDatabase = _db;
                FaceCursor_ItemDatabase_Impl.this.internalInitInvalidationTracker(_db);
                List list = FaceCursor_ItemDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    int _size = list.size();
                    for (int _i = 0; _i < _size; ++_i) {
                        // Every registered callback gets onOpen with the opened database, in list
                        // order.
                        FaceCursor_ItemDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // FTS sync triggers are dropped before a migration runs.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                HashMap<String, TableInfo.Column> _columnsItem = new HashMap<String, TableInfo.Column>(2);
                // Expected columns: id INTEGER NOT NULL at primary-key position 1, and face_count
                // INTEGER NOT NULL and not in the key, neither with a default.
                _columnsItem.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsItem.put("face_count", new TableInfo.Column("face_count", "INTEGER", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysItem = new HashSet<TableInfo.ForeignKey>(0);
                HashSet<TableInfo.Index> _indicesItem = new HashSet<TableInfo.Index>(0);
                TableInfo _infoItem = new TableInfo("Item", _columnsItem, _foreignKeysItem, _indicesItem);
                TableInfo _existingItem = TableInfo.read(_db, "Item");
                // Any difference from the on-disk table makes validation fail, with both the
                // expected and the found layout in the message.
                if (!_infoItem.equals(_existingItem)) {
                    return new RoomOpenHelper.ValidationResult(false, "Item(com.valtelin.client.component.fragment.FaceCursor.Item).\n Expected:\n" + _infoItem + "\n Found:\n" + _existingItem);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }

        }, "c2b4f43d3e9ce242096af1c7a753f5bf", "79077e0a3110cb547f57500f1ffc2a0e");
        SupportSQLiteOpenHelper.Configuration.Builder _builder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
        _builder.name(configuration.name);
        _builder.callback(_innerOpenHelper);
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = _builder.build();
        // The configured factory builds the helper under the database name, with RoomOpenHelper as
        // its callback.
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread unless main-thread queries were allowed on the builder.
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // Removes all rows but keeps the table. endTransaction in finally rolls the delete
            // back if setTransactionSuccessful was not reached.
            _db.execSQL("DELETE FROM `Item`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // The DAO needs no type converters.
        _typeConvertersMap.put(FaceCursor.FaceItemDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public FaceCursor.FaceItemDao faceDao() {
        ItemFaceDao _result;
        if (this.faceDao != null) {
            return this.faceDao;
        }
        // The second check inside the lock stops two threads from each creating a DAO, so every
        // caller gets the same instance.
        synchronized (this) {
            if (this.faceDao == null) {
                this.faceDao = new ItemFaceDao(this);
            }
            _result = this.faceDao;
        }
        return _result;
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> _autoMigrationSpecsMap) {
        // No auto-migrations exist, so the list is empty.
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<Class<? extends AutoMigrationSpec>>();
    }
}
