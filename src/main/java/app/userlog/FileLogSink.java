/*
 * A UserLogSink that appends timestamped lines to one file and reads the whole file back. It opens
 * the file afresh on each call, so no handle is held between calls.
 */
package app.userlog;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Appends each message as a "timestamp message" line to one file. Write and read failures drop
 * the message or read as no contents.
 */
public final class FileLogSink implements UserLogSink {
    public final File file;

    public FileLogSink(File file) {
        this.file = file;
    }

    @Override
    public void close() {
        // every write opens and closes the file itself
    }

    @Override
    public String getLogContents() {
        try {
            // A file that was never written reads as null, and so does any read error; the
            // contents are decoded as UTF-8.
            return file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : null;
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    public void writeToLog(long timestamp, String message) {
        // Opens in append mode. FileWriter uses the platform default charset, which on Android is
        // UTF-8 and so matches the read.
        try (FileWriter writer = new FileWriter(file, true)) {
            // A message that contains newlines spans several lines, so the number of lines can
            // exceed the number of messages.
            writer.write(timestamp + " " + message + "\n");
        } catch (IOException ignored) {
        }
    }
}
