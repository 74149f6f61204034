/*
 * Holds one Room QueryCallback in a public final field, so other code can report statements to it.
 */
package app.db;

import androidx.room.RoomDatabase;

/**
 * A database whose statements are reported to queryCallback. Room's own QueryInterceptorDatabase
 * keeps its callback private, so the reporting tasks reach it here.
 */
public final class QueryInterceptor {
    public final RoomDatabase.QueryCallback queryCallback;

    public QueryInterceptor(RoomDatabase.QueryCallback queryCallback) {
        this.queryCallback = queryCallback;
    }
}
