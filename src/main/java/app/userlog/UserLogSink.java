/*
 * Log sink contract: append a timestamped message, read all contents back, and close.
 */
package app.userlog;

public interface UserLogSink {
    void close();

    String getLogContents();

    void writeToLog(long timestamp, String message);
}
