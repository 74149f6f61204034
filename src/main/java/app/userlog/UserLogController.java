/*
 * Holds the current user log sink. It starts with a shared no-op sink and swaps in a file-backed
 * sink when setLogFile gets a path.
 */
package app.userlog;

import app.file.FileManager;

public final class UserLogController {
    public static final NoOpLogSink NO_OP = new NoOpLogSink();
    public final FileManager storage;
    public UserLogSink logSink;

    /**
     * Discards every write and reports no log contents.
     */
    public static final class NoOpLogSink implements UserLogSink {
        @Override // app.userlog.UserLogSink
        public final void close() {
        }

        @Override // app.userlog.UserLogSink
        public final String getLogContents() {
            return null;
        }

        @Override // app.userlog.UserLogSink
        public final void writeToLog(long timestamp, String message) {
        }
    }

    public UserLogController(FileManager storage, String existingLogFile) {
        this.storage = storage;
        this.logSink = NO_OP;
        setLogFile(existingLogFile);
    }

    public UserLogController(FileManager storage) {
        this.storage = storage;
        this.logSink = NO_OP;
    }

    public final void setLogFile(String path) {
        // The previous sink is closed and reset to the no-op sink before a new one is opened, so a
        // null path leaves logging disabled.
        this.logSink.close();
        this.logSink = NO_OP;
        if (path == null) {
            return;
        }
        this.logSink = new FileLogSink(this.storage.getFile(path, "userlog"));
    }
}
