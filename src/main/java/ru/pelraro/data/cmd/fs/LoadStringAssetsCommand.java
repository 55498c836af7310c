package ru.pelraro.data.cmd.fs;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.util.log.Log;

/**
 * Reads the given asset files as text, in their order; an asset that cannot be read is left out.
 */
public class LoadStringAssetsCommand extends Command<List<String>, List<String>> {

    private static final Log LOG = Log.getLog(LoadStringAssetsCommand.class);

    private final Context context;

    public LoadStringAssetsCommand(Context context, List<String> paths) {
        super(paths);
        this.context = context;
    }

    @Override
    protected List<String> onExecute(ExecutorSelector executorSelector) {
        List<String> contents = new ArrayList<>();
        for (String path : getParams()) {
            try (InputStream in = context.getAssets().open(path)) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
                contents.add(new String(out.toByteArray(), StandardCharsets.UTF_8));
            } catch (IOException e) {
                LOG.e("Unable to read asset " + path, e);
            }
        }
        return contents;
    }

    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector executorSelector) {
        return executorSelector.getExecutor("FILE_IO");
    }
}
