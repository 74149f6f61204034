/*
 * A Cursor with no rows and no columns. Every query returns zero, false, null or an empty array,
 * and every lifecycle, extras and observer method does nothing, so it can be passed wherever a
 * Cursor is required but there is no data to show.
 */
package app.camera.ui;

import android.content.ContentResolver;
import android.database.CharArrayBuffer;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.net.Uri;
import android.os.Bundle;

public final class EmptyCursor implements Cursor {
    @Override
    public void close() {

    }

    @Override
    public void copyStringToBuffer(int i, CharArrayBuffer charArrayBuffer) {

    }

    @Override
    public void deactivate() {

    }

    @Override
    public byte[] getBlob(int i) {
        // A new zero-length array is built on each call, so callers get an empty value rather than
        // null.
        return new byte[0];
    }

    @Override
    public int getColumnCount() {
        return 0;
    }

    @Override
    public int getColumnIndex(String s) {
        // Any name, null included, maps to index 0, although getColumnCount reports no columns.
        return 0;
    }

    @Override
    public int getColumnIndexOrThrow(String s) throws IllegalArgumentException {
        // Never throws, despite the declared IllegalArgumentException; every name yields 0.
        return 0;
    }

    @Override
    public String getColumnName(int i) {
        return null;
    }

    @Override
    public String[] getColumnNames() {
        return new String[0];
    }

    @Override
    public int getCount() {
        // A count of 0 makes loops bounded by getCount run no times.
        return 0;
    }

    @Override
    public double getDouble(int i) {
        return 0;
    }

    @Override
    public Bundle getExtras() {
        return null;
    }

    @Override
    public float getFloat(int i) {
        return 0;
    }

    @Override
    public int getInt(int i) {
        return 0;
    }

    @Override
    public long getLong(int i) {
        return 0;
    }

    @Override
    public Uri getNotificationUri() {
        return null;
    }

    @Override
    public int getPosition() {
        // Stays 0 whatever move call is made, because no position is stored.
        return 0;
    }

    @Override
    public short getShort(int i) {
        return 0;
    }

    @Override
    public String getString(int i) {
        return null;
    }

    @Override
    public int getType(int i) {
        return 0;
    }

    @Override
    public boolean getWantsAllOnMoveCalls() {
        return false;
    }

    @Override
    public boolean isAfterLast() {
        // Both isBeforeFirst and isAfterLast report false.
        return false;
    }

    @Override
    public boolean isBeforeFirst() {
        return false;
    }

    @Override
    public boolean isClosed() {
        // Stays false even after close(), because close keeps no state.
        return false;
    }

    @Override
    public boolean isFirst() {
        return false;
    }

    @Override
    public boolean isLast() {
        return false;
    }

    @Override
    public boolean isNull(int i) {
        return false;
    }

    @Override
    public boolean move(int i) {
        return false;
    }

    @Override
    public boolean moveToFirst() {
        return false;
    }

    @Override
    public boolean moveToLast() {
        return false;
    }

    @Override
    public boolean moveToNext() {
        // Returning false ends a while (moveToNext()) loop before its first pass.
        return false;
    }

    @Override
    public boolean moveToPosition(int i) {
        return false;
    }

    @Override
    public boolean moveToPrevious() {
        return false;
    }

    /**
     * Observers are not stored, so no change notification is ever delivered and unregistering has
     * nothing to remove.
     */
    @Override
    public void registerContentObserver(ContentObserver contentObserver) {

    }

    @Override
    public void registerDataSetObserver(DataSetObserver dataSetObserver) {

    }

    /**
     * requery always reports failure.
     */
    @Override
    public boolean requery() {
        return false;
    }

    @Override
    public Bundle respond(Bundle bundle) {
        return null;
    }

    @Override
    public void setExtras(Bundle bundle) {

    }

    @Override
    public void setNotificationUri(ContentResolver contentResolver, Uri uri) {

    }

    @Override
    public void unregisterContentObserver(ContentObserver contentObserver) {

    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver dataSetObserver) {

    }
}
