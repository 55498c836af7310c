/*
 * A thin blocking wrapper over HttpURLConnection. open sets the method, 30-second connect and read
 * timeouts, and the cookie header. send, upload and download each open one connection, do their
 * exchange, and always disconnect in finally. Response bodies are read whole into memory as UTF-8,
 * while files stream through an 8 KB buffer that reports the running byte count to an optional
 * listener.
 */
package ru.pelraro.network.service;

import androidx.annotation.Nullable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import ru.pelraro.mailbox.cmd.ProgressListener;

/**
 * Sends one HTTP request and reads the whole answer, or sends or saves a file.
 */
public class NetworkService {

    /**
     * Applies separately to connecting and to each wait for data, not to the whole exchange, so a
     * slow but steady download can run longer than 30 seconds.
     */
    private static final int TIMEOUT_MILLIS = 30000;

    /**
     * The session cookie goes with the request where there is one; a body is sent as a form.
     */
    public Response send(String method, String url, @Nullable String cookie, @Nullable String body) throws IOException {
        HttpURLConnection connection = open(method, url, cookie);
        try {
            // With a null body no output is opened, so a GET goes out without a body; an empty
            // string still opens the stream and writes zero bytes.
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = connection.getResponseCode();
            // Codes of 400 and above are read from the error stream, which can be null when the
            // server sent no body; that gives an empty body rather than an exception.
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            return new Response(code, in == null ? "" : read(in));
        } finally {
            connection.disconnect();
        }
    }

    /**
     * Posts the file as the request's body, telling the listener how many bytes are sent.
     */
    public Response upload(String url, @Nullable String cookie, File file, @Nullable ProgressListener<Long> listener) throws IOException {
        HttpURLConnection connection = open("POST", url, cookie);
        try {
            connection.setDoOutput(true);
            // Sets the exact length up front so the file streams without being buffered in memory;
            // the file must keep that size while it is sent.
            connection.setFixedLengthStreamingMode(file.length());
            connection.setRequestProperty("Content-Type", "application/octet-stream");
            try (InputStream in = new FileInputStream(file); OutputStream out = connection.getOutputStream()) {
                copy(in, out, listener);
            }
            int code = connection.getResponseCode();
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            return new Response(code, in == null ? "" : read(in));
        } finally {
            connection.disconnect();
        }
    }

    /**
     * Writes the answer of a GET to the file when it is 200, telling the listener how many bytes
     * are received; gives the answer's code.
     */
    public int download(String url, @Nullable String cookie, File target, @Nullable ProgressListener<Long> listener) throws IOException {
        HttpURLConnection connection = open("GET", url, cookie);
        try {
            // Any code other than 200, including 206 or 304, leaves the target untouched and only
            // returns the code.
            int code = connection.getResponseCode();
            if (code == 200) {
                // Opening the FileOutputStream truncates an existing target, so a copy that fails
                // part way leaves a partial file.
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                    copy(in, out, listener);
                }
            }
            return code;
        } finally {
            connection.disconnect();
        }
    }

    private static HttpURLConnection open(String method, String url, @Nullable String cookie) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod(method);
        connection.setConnectTimeout(TIMEOUT_MILLIS);
        connection.setReadTimeout(TIMEOUT_MILLIS);
        // With a null cookie the header is left out, not sent empty.
        if (cookie != null) {
            connection.setRequestProperty("Cookie", cookie);
        }
        return connection;
    }

    private static void copy(InputStream in, OutputStream out, @Nullable ProgressListener<Long> listener) throws IOException {
        byte[] buffer = new byte[8192];
        long done = 0;
        int count;
        // The listener gets the running total after each chunk, for example 8192 and then 16384,
        // not the size of each chunk.
        while ((count = in.read(buffer)) != -1) {
            out.write(buffer, 0, count);
            done += count;
            if (listener != null) {
                listener.updateProgress(done);
            }
        }
    }

    public static String read(InputStream in) throws IOException {
        // Closes the given stream even when reading fails, so callers must not use it afterwards.
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            copy(stream, out, null);
            return out.toString("UTF-8");
        }
    }

    public static class Response {
        private final int code;
        private final String body;

        public Response(int code, String body) {
            this.code = code;
            this.body = body;
        }

        public int getCode() {
            return code;
        }

        public String getBody() {
            return body;
        }
    }
}
