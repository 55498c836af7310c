package ru.pelraro.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import androidx.annotation.NonNull;

import java.io.File;

import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.utils.FileUtils;

/**
 * An image loader whose images are kept in a memory cache and in a directory of their own.
 */
public class ImageLoaderImpl implements ImageLoader {

    private static final int MEMORY_CACHE_SIZE = 4 * 1024 * 1024;

    private final File directory;
    private final LruCache<String, Bitmap> memoryCache = new LruCache<String, Bitmap>(MEMORY_CACHE_SIZE) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    public ImageLoaderImpl(File directory) {
        this.directory = directory;
    }

    @Override
    public Command<?, ?> createClearCacheCommand(Context context) {
        return new ClearImagesCommand(directory, false);
    }

    @Override
    public Command<?, ?> createClearCommand(Context context) {
        memoryCache.evictAll();
        return new ClearImagesCommand(directory, true);
    }

    @Override
    public void stop() {
        memoryCache.evictAll();
    }

    /**
     * Deletes the files of the directory, and with withDirectory the directory itself; true when
     * nothing of it is left.
     */
    static class ClearImagesCommand extends Command<File, Boolean> {
        private final boolean withDirectory;

        ClearImagesCommand(File directory, boolean withDirectory) {
            super(directory);
            this.withDirectory = withDirectory;
        }

        @Override
        protected Boolean onExecute(ExecutorSelector executorSelector) {
            if (withDirectory) {
                return !getParams().exists() || FileUtils.f(getParams());
            }
            boolean cleared = true;
            File[] children = getParams().listFiles();
            if (children != null) {
                for (File child : children) {
                    cleared &= FileUtils.f(child);
                }
            }
            return cleared;
        }

        @NonNull
        @Override
        protected CommandExecutor selectCodeExecutor(ExecutorSelector executorSelector) {
            return executorSelector.getExecutor("FILE_IO");
        }
    }
}
