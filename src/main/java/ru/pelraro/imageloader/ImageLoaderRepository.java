/*
 * Hands out one ImageLoader per login, created on first request with a directory named from the
 * login under the cache's images directory. The no-argument form uses the "common" key.
 */
package ru.pelraro.imageloader;

import android.content.Context;

import java.io.File;
import java.util.concurrent.ConcurrentHashMap;

import ru.pelraro.utils.FileUtils;

/**
 * The image loaders of the accounts, each with its own directory under the app's cache, and one
 * for images that belong to no account.
 */
public class ImageLoaderRepository {

    private static final String IMAGES_DIRECTORY = "images";
    private static final String COMMON_LOADER = "common";

    private final File root;
    private final ConcurrentHashMap<String, ImageLoader> loaders = new ConcurrentHashMap<>();

    public ImageLoaderRepository(Context context) {
        root = new File(context.getCacheDir(), IMAGES_DIRECTORY);
    }

    public ImageLoader getImageLoader(String login) {
        ImageLoader loader = loaders.get(login);
        if (loader == null) {
            loader = new ImageLoaderImpl(login, new File(root, FileUtils.normalizeFileName(login)));
            // putIfAbsent settles a race between threads: if another thread stored a loader first,
            // that one is returned and this new one is dropped, so each login keeps a single
            // loader.
            ImageLoader existing = loaders.putIfAbsent(login, loader);
            if (existing != null) {
                loader = existing;
            }
        }
        return loader;
    }

    public ImageLoader getImageLoader() {
        return getImageLoader(COMMON_LOADER);
    }

    public void stopAll() {
        // Only the memory caches are emptied; files on disk stay.
        for (ImageLoader loader : loaders.values()) {
            loader.stop();
        }
    }
}
