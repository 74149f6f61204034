package com.valtelin.client.component.fragment;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import o3.i_2;
import o3.p_2;

/**
 * Room-style database holding a single Item table of (id, face_count) rows, with id as the primary
 * key.
 */
public final class FaceCursor_ItemDatabase_Impl extends FaceCursor.ItemDatabase {
    public volatile ItemFaceDao faceDao;

    @Override
    public i_2 e() {
        HashMap<String, String> shadowTabelNames = new HashMap<String, String>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
        // Names Item as the one table tracked for invalidation, with no shadow tables or views.
        return new i_2(this, shadowTabelNames, viewTables, "Item");
    }

    @Override
    public s3.c_2 f(o3.c_2 configuration) {
        // The first hash passed here is the same string written into room_master_table at
        // creation, and the two must stay equal.
        p_2 _innerOpenHelper = new p_2(configuration, new p_2.a_2(1) {

            @Override
            public void a(s3.b_2 _db) {
                t3.c_2 _frameworkDb = (t3.c_2)_db;
                // Both columns are NOT NULL, and id is the sole primary key, so each media id has
                // at most one row.
                _frameworkDb.H("CREATE TABLE IF NOT EXISTS `Item` (`id` INTEGER NOT NULL, `face_count` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                _frameworkDb.H("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _frameworkDb.H("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c2b4f43d3e9ce242096af1c7a753f5bf')");
            }

            @Override
            public void b(s3.b_2 _db) {
                t3.c_2 _frameworkDb = (t3.c_2)_db;
                // Dropping the table discards every stored face count.
                _frameworkDb.H("DROP TABLE IF EXISTS `Item`");
                List list = FaceCursor_ItemDatabase_Impl.this.f;
                if (list != null) {
                    int _size = list.size();
                    for (int _i = 0; _i < _size; ++_i) {
                        Objects.requireNonNull(FaceCursor_ItemDatabase_Impl.this.f.get(_i));
                    }
                }
            }

            @Override
            public void c(s3.b_2 _db) {
                List list = FaceCursor_ItemDatabase_Impl.this.f;
                if (list != null) {
                    int _size = list.size();
                    for (int _i = 0; _i < _size; ++_i) {
                        Objects.requireNonNull(FaceCursor_ItemDatabase_Impl.this.f.get(_i));
                    }
                }
            }

            @Override
            public void d(s3.b_2 _db) {
                // The opened database is stored on the instance before n(_db) and the callbacks in
                // f receive it.
                FaceCursor_ItemDatabase_Impl.this.a = _db;
                FaceCursor_ItemDatabase_Impl.this.n(_db);
                List list = FaceCursor_ItemDatabase_Impl.this.f;
                if (list != null) {
                    int _size = list.size();
                    for (int _i = 0; _i < _size; ++_i) {
                        FaceCursor_ItemDatabase_Impl.this.f.get(_i).a(_db);
                    }
                }
            }

            @Override
            public void e() {
            }

            @Override
            public void f(s3.b_2 _db) {
                q3.a_2.a(_db);
            }

            @Override
            public p_2.b_2 g(s3.b_2 _db) {
                HashMap<String, q3.b_2.a_2> _columnsItem = new HashMap<String, q3.b_2.a_2>(2);
                // These entries must describe the same columns as the CREATE TABLE above. Any
                // difference fails the check below.
                _columnsItem.put("id", new q3.b_2.a_2("id", "INTEGER", true, 1, null, 1));
                _columnsItem.put("face_count", new q3.b_2.a_2("face_count", "INTEGER", true, 0, null, 1));
                HashSet<q3.b_2.b_3> _foreignKeysItem = new HashSet<q3.b_2.b_3>(0);
                HashSet<q3.b_2.d_2> _indicesItem = new HashSet<q3.b_2.d_2>(0);
                q3.b_2 _infoItem = new q3.b_2("Item", _columnsItem, _foreignKeysItem, _indicesItem);
                q3.b_2 _existingItem = q3.b_2.a(_db, "Item");
                // When the schema on disk differs, validation returns false with the expected and
                // found table descriptions.
                if (!_infoItem.equals(_existingItem)) {
                    return new p_2.b_2(false, "Item(com.valtelin.client.component.fragment.FaceCursor.Item).\n Expected:\n" + _infoItem + "\n Found:\n" + _existingItem);
                }
                return new p_2.b_2(true, null);
            }

        }, "c2b4f43d3e9ce242096af1c7a753f5bf", "79077e0a3110cb547f57500f1ffc2a0e");
        s3.c_2.b_2.a_2 _builder = s3.c_2.b_2.a(configuration.a);
        _builder.b = configuration.b;
        _builder.c = _innerOpenHelper;
        s3.c_2.b_2 _sqliteConfig = _builder.a();
        return configuration.c.a(_sqliteConfig);
    }

    @Override
    public Map<Class<?>, List<Class<?>>> j() {
        HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // The DAO declares no type converters.
        _typeConvertersMap.put(FaceCursor.FaceItemDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public FaceCursor.FaceItemDao faceDao() {
        ItemFaceDao _result;
        // The volatile field makes the unlocked fast path see a fully built DAO. The lock ensures
        // only one instance is created.
        if (this.faceDao != null) {
            return this.faceDao;
        }
        synchronized (this) {
            if (this.faceDao == null) {
                this.faceDao = new ItemFaceDao(this);
            }
            _result = this.faceDao;
        }
        return _result;
    }

    @Override
    public List<p3.a_2> g(Map<Class<Object>, Object> _autoMigrationSpecsMap) {
        // No auto-migrations are defined.
        return Arrays.asList(new p3.a_2[0]);
    }

    @Override
    public Set<Class<Object>> i() {
        return new HashSet<Class<Object>>();
    }
}
