/*
 * A Cursor that lists only the media rows in which faces were found. It is also a Thread. Once
 * started, run() steps mediaCursor forward and, for each row, subscribes a FaceThumbnailEmitter on
 * a scheduler bound to a private HandlerThread, with results delivered on the main thread.
 * onFaceItem appends each row with at least one face to faceItems. The positioning methods index
 * faceItems and move delegate to that item's recorded row, while column reads pass straight
 * through to delegate. close() interrupts the loop and releases the cursors, the database and the
 * HandlerThread on that thread.
 */
package com.valtelin.client.component.fragment;

import android.content.ContentResolver;
import android.content.Context;
import android.database.CharArrayBuffer;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.provider.BaseColumns;
import android.provider.MediaStore;
import android.util.Log;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.retina.LandmarkDetector;
import app.camera.ui.FaceThumbnailEmitter;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.LinkedList;
import java.util.Objects;

public final class FaceCursor extends Thread implements Cursor {
    /**
     * Rows are read from delegate after moveToPosition has moved it to the matching
     * FaceItem.cursorPosition.
     */
    public Cursor delegate;
    /**
     * run() walks this cursor, and its row numbers are stored as FaceItem.cursorPosition. It needs
     * _ID and DATA columns; getColumnIndex gives -1 for a missing one.
     */
    public Cursor mediaCursor;
    public Context context;
    public FaceItemDao faceDao;
    public ItemDatabase database;
    public FaceDetectListener faceDetectListener;

    /**
     * Written by onFaceItem on the main thread and read through getCount() by run() on this
     * thread.
     */
    public LinkedList<FaceItem> faceItems = new LinkedList<>();
    /**
     * An index into faceItems, not into delegate.
     */
    public int position = 0;
    public int idColumn;
    public int dataColumn;
    /**
     * run() keeps queueing rows while fewer than 50 found items lie past this index.
     */
    public int visiblePosition = 0;
    public Scheduler scheduler;
    public HandlerThread detectThread;
    /**
     * The media row of the most recent result, or -1 before any result has arrived.
     */
    public int lastRequestPosition = -1;

    /**
     * While this is null, run() queues nothing and only sleeps.
     */
    public static LandmarkDetector detector = null;

    public FaceCursor(Context context, Cursor mediaCursor, Cursor delegate) {
        this.context = context;
        this.mediaCursor = mediaCursor;
        this.delegate = delegate;

        idColumn = mediaCursor.getColumnIndex(BaseColumns._ID);
        dataColumn = mediaCursor.getColumnIndex(MediaStore.Images.Media.DATA);

        // The HandlerThread must be started before getLooper, which waits until the looper exists.
        detectThread = new HandlerThread("face_cursor_detect_query_thread");
        detectThread.start();

        Looper looper = detectThread.getLooper();
        scheduler = AndroidSchedulers.from(Objects.<Looper>requireNonNull(looper, "looper == null"));
        database = Room.databaseBuilder(context, ItemDatabase.class, "face_database").build();
        faceDao = database.faceDao();
    }

    @Override
    public void close() {
        interrupt();
        // Posting to the detect thread makes closing happen after the emitter work already queued
        // on that looper; quit comes last so the posted block itself still runs.
        new Handler(detectThread.getLooper()).post(() -> {
            delegate.close();
            mediaCursor.close();
            database.close();
            detectThread.quit();
        });
    }

    @Override
    public void copyStringToBuffer(int i, CharArrayBuffer c) {
        delegate.copyStringToBuffer(i, c);
    }

    @Override
    public void deactivate() {
        delegate.deactivate();
    }

    @Override
    public byte[] getBlob(int i) {
        return delegate.getBlob(i);
    }

    @Override
    public int getColumnCount() {
        return delegate.getColumnCount();
    }

    @Override
    public int getColumnIndex(String s) {
        return delegate.getColumnIndex(s);
    }

    @Override
    public int getColumnIndexOrThrow(String s) throws IllegalArgumentException {
        return delegate.getColumnIndexOrThrow(s);
    }

    @Override
    public String getColumnName(int i) {
        return delegate.getColumnName(i);
    }

    @Override
    public String[] getColumnNames() {
        return delegate.getColumnNames();
    }

    @Override
    public int getCount() {
        // Counts found faces, not delegate rows, so the value grows while detection runs.
        return faceItems.size();
    }

    @Override
    public double getDouble(int i) {
        return delegate.getDouble(i);
    }

    @Override
    public Bundle getExtras() {
        // not supported
        return null;
    }

    @Override
    public float getFloat(int i) {
        return delegate.getFloat(i);
    }

    @Override
    public int getInt(int i) {
        return delegate.getInt(i);
    }

    @Override
    public long getLong(int i) {
        return delegate.getLong(i);
    }

    @Override
    public Uri getNotificationUri() {
        // not supported
        return null;
    }

    @Override
    public int getPosition() {
        return position;
    }

    @Override
    public short getShort(int i) {
        return delegate.getShort(i);
    }

    @Override
    public String getString(int i) {
        return delegate.getString(i);
    }

    @Override
    public int getType(int i) {
        return delegate.getType(i);
    }

    @Override
    public boolean getWantsAllOnMoveCalls() {
        return false;
    }

    @Override
    public boolean isAfterLast() {
        // Always false: moveToPosition rejects out-of-range targets, so position never leaves the
        // list.
        return false;
    }

    @Override
    public boolean isBeforeFirst() {
        return false;
    }

    @Override
    public boolean isClosed() {
        return delegate.isClosed();
    }

    @Override
    public boolean isFirst() {
        return position == 0;
    }

    @Override
    public boolean isLast() {
        // With no items, size-1 is -1 and position 0 gives false.
        return position == faceItems.size()-1;
    }

    @Override
    public boolean isNull(int i) {
        return delegate.isNull(i);
    }

    @Override
    public boolean move(int offset) {
        return moveToPosition(position + offset);
    }

    @Override
    public boolean moveToFirst() {
        return moveToPosition(0);
    }

    @Override
    public boolean moveToLast() {
        return moveToPosition(faceItems.size() - 1);
    }

    @Override
    public boolean moveToNext() {
        return moveToPosition(position+1);
    }

    @Override
    public boolean moveToPosition(int i) {
        // Out-of-range targets leave both position and delegate untouched. With 3 items,
        // moveToPosition(3) and move(-1) from row 0 both return false.
        if(i >= faceItems.size() || i < 0) return false;
        position = i;
        FaceItem item = faceItems.get(position);
        // The row number comes from mediaCursor but is applied to delegate, so both cursors must
        // list the same rows in the same order.
        delegate.moveToPosition(item.cursorPosition);
        return true;
    }

    @Override
    public boolean moveToPrevious() {
        return moveToPosition(position - 1);
    }

    @Override
    public void registerContentObserver(ContentObserver contentObserver) {
        // not supported
    }

    @Override
    public void registerDataSetObserver(DataSetObserver dataSetObserver) {
        // not supported
    }

    @Override
    public boolean requery() {
        return delegate.requery();
    }

    @Override
    public Bundle respond(Bundle extras) {
        // not supported
        return null;
    }

    @Override
    public void setExtras(Bundle bundle) {
        // not supported
    }

    @Override
    public void setNotificationUri(ContentResolver contentResolver, Uri uri) {
        // not supported
    }

    @Override
    public void unregisterContentObserver(ContentObserver contentObserver) {
        // not supported
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver dataSetObserver) {
        // not supported
    }

    @Override
    public void run() {
        // The loop ends when the thread is interrupted, including an interrupt that arrives while
        // it sleeps.
        while(!isInterrupted()) {
            // Queue detection for the next media row while few results are buffered; otherwise wait.
            if(getCount() - visiblePosition < 50 && mediaCursor.getPosition() - lastRequestPosition <= 20 && !mediaCursor.isLast()
                    && detector != null && mediaCursor.moveToNext()) {
                // moveToNext in the condition has already advanced mediaCursor, so these reads are
                // of the new row. The gap test bounds the lead: with lastRequestPosition 5, rows
                // are queued up to row 26, then the loop sleeps until a later result raises
                // lastRequestPosition.
                int id = mediaCursor.getInt(idColumn);
                int mediaPosition = mediaCursor.getPosition();
                mediaCursor.getString(dataColumn);
                FaceThumbnailEmitter emitter = new FaceThumbnailEmitter(this, id, mediaPosition);
                // Detection runs on the detect thread's scheduler, and the result is observed on
                // the main thread, where onFaceItem updates faceItems.
                Single<FaceItem> subscription = Single.create(emitter).subscribeOn(scheduler).observeOn(AndroidSchedulers.mainThread());
                // A failed row is only logged, and lastRequestPosition does not move for it.
                subscription.subscribe(this::onFaceItem, e -> Log.w("FaceCursor", "face detection failed", e));
                // Goes straight to the next row without sleeping while the conditions hold.
                continue;
            }
            boolean wokeup = false;
            // Thread.interrupted clears the flag, so the while test would no longer see it. wokeup
            // stays false and the break below ends the loop instead, and the same happens when
            // sleep is interrupted.
            if(!Thread.interrupted()) {
                try {
                    Thread.sleep(500);
                    wokeup = true;
                } catch (InterruptedException e) {

                }
            }
            if(!wokeup) {
                break;
            }
        }
    }

    /**
     * Runs on the main thread for each detected media row: lastRequestPosition follows the
     * results, so run() queues further rows, and a row with faces is appended and reported.
     */
    public void onFaceItem(FaceItem item) {
        lastRequestPosition = item.cursorPosition;
        if (item.faceCount > 0) {
            faceItems.add(item);
            if (faceDetectListener != null) {
                // The listener receives the index of the item just appended, 0 for the first.
                faceDetectListener.onFaceDetected(faceItems.size() - 1);
            }
        }
    }

    /**
     * One detected media row: its mediaCursor position, its _ID value and the number of faces
     * found.
     */
    static public final class FaceItem {
        public FaceItem(int position, int id, int faceCount) {
            this.cursorPosition = position;
            this.id = id;
            this.faceCount = faceCount;
        }

        public FaceItem() {

        }

        public int cursorPosition;
        public int id;
        public int faceCount;
    }

    /**
     * faceDao() in FaceCursor_ItemDatabase_Impl returns an ItemFaceDao as this interface.
     */
    public interface FaceItemDao {
        FaceItem find(int id);
        void insert(FaceItem... items);
    }

    /**
     * The constructor's Room.databaseBuilder call builds this class as
     * FaceCursor_ItemDatabase_Impl.
     */
    public static abstract class ItemDatabase extends RoomDatabase {
        abstract public FaceItemDao faceDao();
    }

    public interface FaceDetectListener {
        void onFaceDetected(int count);
    }
}
