/*
 * Checks each url on the file executor by actually opening it through the content resolver,
 * keeping the uris that open, in the given order.
 */
package ru.pelraro.logic.cmd.attachments;

import android.content.ContentResolver;
import android.net.Uri;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.util.log.Log;

/**
 * Turns the given attachment urls (content uris or file paths) into the uris that can be read,
 * dropping the ones the content resolver cannot open.
 */
public class AdaptAttachmentsCommand extends Command<List<String>, List<Uri>> {

    private static final Log LOG = Log.getLog(AdaptAttachmentsCommand.class);

    private final ContentResolver contentResolver;

    public AdaptAttachmentsCommand(ContentResolver contentResolver, List<String> urls) {
        super(urls);
        this.contentResolver = contentResolver;
    }

    @Override
    protected List<Uri> onExecute(ExecutorSelector executorSelector) {
        List<Uri> adapted = new ArrayList<>();
        for (String url : getParams()) {
            Uri uri = Uri.parse(url);
            if (uri.getScheme() == null) {
                uri = Uri.fromFile(new File(url));
            }
            // The stream serves only as a probe and is closed at once; a null stream or a thrown
            // error, such as a missing file, drops the url.
            try (InputStream stream = contentResolver.openInputStream(uri)) {
                if (stream != null) {
                    adapted.add(uri);
                }
            } catch (IOException | SecurityException e) {
                // Each failure is logged and skipped, so one bad url does not stop the rest; an
                // empty input gives an empty list.
                LOG.w("Attachment can't be read: " + url, e);
            }
        }
        return adapted;
    }

    @NonNull
    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector executorSelector) {
        return executorSelector.getExecutor("FILE_IO");
    }
}
