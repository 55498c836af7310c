/*
 * Serves images for one login from an in-memory LruCache. Downloads run on background threads, and
 * their results are posted to the main thread. Letter avatars are drawn locally and cached under
 * their own keys, while server avatars go through Glide. Here the directory is used only by
 * ClearImagesCommand, which the clear methods return for a FILE_IO executor to run.
 */
package ru.pelraro.imageloader;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.LruCache;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.io.IOException;

import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.utils.FileUtils;
import ru.pelraro.utils.Locator;

/**
 * An image loader whose images are kept in a memory cache and in a directory of their own; the
 * avatars it shows are those of its login (a mail address) on the avatar server.
 */
public class ImageLoaderImpl implements ImageLoader {

    /**
     * Counted in bytes through sizeOf. For example, a 96×96 ARGB_8888 avatar takes 96*96*4 =
     * 36,864 bytes, so 4 MiB (4,194,304 bytes) holds 113 of them.
     */
    private static final int MEMORY_CACHE_SIZE = 4 * 1024 * 1024;

    private final String login;
    private final File directory;
    /**
     * Downloaded images (keyed by url) and letter avatars (keyed "avatar:...") share this one
     * budget; android.util.LruCache synchronizes its methods, so the download threads may use it
     * too.
     */
    private final LruCache<String, Bitmap> memoryCache = new LruCache<String, Bitmap>(MEMORY_CACHE_SIZE) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    public ImageLoaderImpl(String login, File directory) {
        this.login = login;
        this.directory = directory;
    }

    @Override
    public Command<?, ?> createClearCacheCommand(Context context) {
        return new ClearImagesCommand(directory, false);
    }

    @Override
    public Command<?, ?> createClearCommand(Context context) {
        // Memory is emptied when the command is created, before it runs; createClearCacheCommand
        // leaves memory untouched.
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
                // A missing directory counts as cleared, and f is not called for it.
                return !getParams().exists() || FileUtils.f(getParams());
            }
            boolean cleared = true;
            // listFiles gives null for a path that is not a readable directory, and the result is
            // then true.
            File[] children = getParams().listFiles();
            if (children != null) {
                for (File child : children) {
                    // &= does not short-circuit, so every child is passed to f, and one false
                    // answer makes the whole result false.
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

    /**
     * The avatar of the login from the avatar server (AvatarUrlCreator); until it comes, and when
     * it fails, the round avatar with the initial of the name.
     */
    @Override
    public void loadAvatar(ImageView view, String name, Context context,
            @Nullable RequestListener<Bitmap> listener) {
        // One pixel size serves as the letter placeholder, the error image and the Glide override,
        // so all three match.
        int size = context.getResources().getDimensionPixelSize(android.R.dimen.app_icon_size);
        BitmapDrawable letter = new BitmapDrawable(context.getResources(), letterAvatar(name, size, false));
        // The url is built from login, not from name; name only picks the letter shown meanwhile
        // or on failure.
        String url = Locator.locate(context, AvatarUrlCreator.class).createAvatarUrl(login);
        // Using the application context ties the request to the app's lifecycle rather than to an
        // activity's.
        Glide.with(context.getApplicationContext()).asBitmap().load(url)
                .apply(RequestOptions.circleCropTransform().override(size).placeholder(letter).error(letter))
                .listener(listener)
                .into(view);
    }

    @Override
    public void loadAvatar(BitmapDownloadedCallback callback, String name, @Nullable Integer size,
            boolean skipMemoryCache, @Nullable RequestListener<Bitmap> listener) {
        // With no size given, the system app icon dimension is used, read from the system
        // resources because no context is passed here.
        Bitmap bitmap = letterAvatar(name, size != null ? size
                : Resources.getSystem().getDimensionPixelSize(android.R.dimen.app_icon_size), skipMemoryCache);
        callback.onBitmapDownloaded(bitmap);
        if (listener != null) {
            // Reported synchronously after the callback, as a memory-cache hit, with the name as
            // model and no target.
            listener.onResourceReady(bitmap, name, null, DataSource.MEMORY_CACHE, true);
        }
    }

    /** A round avatar with the initial of the name, made once per name and size and kept in the memory cache. */
    private Bitmap letterAvatar(String name, int size, boolean skipMemoryCache) {
        // For example, " bob" gives "B", while a null, empty or blank name gives "?".
        String initial = TextUtils.isEmpty(name) || name.trim().isEmpty() ? "?" : name.trim().substring(0, 1).toUpperCase();
        // The size is part of the key, so each size is drawn and cached separately.
        String key = "avatar:" + initial + ":" + size;
        Bitmap bitmap = skipMemoryCache ? null : memoryCache.get(key);
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // The hue depends only on the initial: "B" is 66, 66*37 is 2442, and 2442 % 360 gives
            // 282 degrees, so every B avatar has the same color.
            paint.setColor(Color.HSVToColor(new float[]{(initial.charAt(0) * 37) % 360, 0.45f, 0.8f}));
            canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
            paint.setColor(Color.WHITE);
            paint.setTextSize(size / 2f);
            paint.setTextAlign(Paint.Align.CENTER);
            // ascent is negative, so subtracting half of descent+ascent moves the baseline down
            // and centers the glyphs vertically.
            canvas.drawText(initial, size / 2f, size / 2f - (paint.descent() + paint.ascent()) / 2f, paint);
            // With skipMemoryCache the cache is neither read nor written, so such a bitmap is
            // drawn anew on every call.
            if (!skipMemoryCache) {
                memoryCache.put(key, bitmap);
            }
        }
        return bitmap;
    }

    @Override
    public void loadImage(Context context, BitmapDownloadedCallback callback, String url, int height, ImageDownloader downloader,
            @Nullable RequestListener<Bitmap> listener) {
        Bitmap cached = url == null ? null : memoryCache.get(url);
        // A null url or a cached image reaches the callback at once, on the caller's thread,
        // without a download.
        if (cached != null || url == null) {
            callback.onBitmapDownloaded(cached);
            return;
        }
        Handler main = new Handler(Looper.getMainLooper());
        // Each uncached request gets its own thread; the result is posted to the main looper so
        // the callback can touch views.
        new Thread(() -> {
            Bitmap bitmap = null;
            try {
                bitmap = downloader.download(context, url);
            } catch (IOException e) {
                // no image: the callback keeps its placeholder
            }
            if (bitmap != null) {
                memoryCache.put(url, bitmap);
            }
            Bitmap loaded = bitmap;
            // loaded is an effectively final copy for the lambda; a failed download delivers null.
            main.post(() -> callback.onBitmapDownloaded(loaded));
        }).start();
    }
}
