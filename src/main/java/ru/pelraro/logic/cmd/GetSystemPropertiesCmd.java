/*
 * Starts getprop as a child process, collects all it prints in memory and answers it as text once
 * the process exits with status zero. Any other exit status, an I/O failure or an interrupt while
 * waiting gives an ERROR status; only the I/O failure is logged.
 */
package ru.pelraro.logic.cmd;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.util.log.Log;

/**
 * Reads the device's system properties (the output of getprop); the OK status holds the text.
 */
public class GetSystemPropertiesCmd extends Command<Context, CommandStatus<String>> {

    private static final Log LOG = Log.getLog(GetSystemPropertiesCmd.class);

    public GetSystemPropertiesCmd(Context context) {
        super(context);
    }

    @Override
    protected CommandStatus<String> onExecute(ExecutorSelector executorSelector) {
        try {
            // With stderr merged into stdout, one read drains both, so the child can't stall on a
            // full error pipe.
            Process process = new ProcessBuilder("getprop").redirectErrorStream(true).start();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = process.getInputStream()) {
                byte[] buffer = new byte[4096];
                int read;
                while ((read = in.read(buffer)) > 0) {
                    out.write(buffer, 0, read);
                }
            }
            // Waiting only after reading to the end of the stream keeps the child from blocking on
            // a full output pipe.
            if (process.waitFor() != 0) {
                return new CommandStatus.ERROR<>();
            }
            return new CommandStatus.OK<>(new String(out.toByteArray(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            LOG.e("Can't read system properties", e);
            return new CommandStatus.ERROR<>();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return new CommandStatus.ERROR<>();
        }
    }
}
