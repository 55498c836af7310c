/*
 * write copies the input to the subclass's file in 8 KiB chunks and closes both streams;
 * subclasses supply the file and may override onBytesRead to follow progress.
 */
package ru.pelraro.logic.cmd;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Receives a downloaded stream into its file, telling onBytesRead how many bytes it has so far.
 */
public abstract class AbstractFileReceiver {

    @NonNull
    public abstract File getFile();

    public void write(InputStream input) throws IOException {
        byte[] buffer = new byte[8192];
        long total = 0;
        // The input is closed here too, even if opening the file fails; the file is overwritten,
        // not appended to.
        try (InputStream in = input; OutputStream out = new FileOutputStream(getFile())) {
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                total += read;
                // Called after each chunk with the running total: 8192, then 16384, and so on,
                // ending with the full size after a shorter last chunk.
                onBytesRead(total);
            }
        }
    }

    protected void onBytesRead(long bytesRead) {
    }
}
