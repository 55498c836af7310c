/*
 * Command that asks its ThumbnailSource for the given count of thumbnail URIs and returns them as
 * an ArrayList, running on the executor named FILE_IO.
 */
package ru.pelraro.ui.fragments.mailbox.newmail.filepicker;

import android.net.Uri;

import androidx.annotation.NonNull;

import java.util.ArrayList;

import ru.pelraro.filemanager.thumbsource.ThumbnailSource;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.ExecutorSelector;

/**
 * Reads the pictures of the file picker's thumbnails from their source.
 */
public class LoadThumbnailsCommand extends Command<ThumbnailSource, ArrayList<Uri>> {

    private final int count;

    public LoadThumbnailsCommand(int count, ThumbnailSource source) {
        super(source);
        this.count = count;
    }

    @Override
    protected ArrayList<Uri> onExecute(ExecutorSelector executorSelector) {
        // The result is copied into a new list, so the caller gets its own ArrayList whatever list
        // the source returns.
        return new ArrayList<>(getParams().getThumbnails(count));
    }

    @NonNull
    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector executorSelector) {
        // The selector is asked for the executor registered under FILE_IO, and the command's code
        // runs there.
        return executorSelector.getExecutor("FILE_IO");
    }
}
