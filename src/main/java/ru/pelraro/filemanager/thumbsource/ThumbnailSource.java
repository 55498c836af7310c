package ru.pelraro.filemanager.thumbsource;

import android.net.Uri;

import java.util.List;

/**
 * Where the file picker takes the pictures it shows as thumbnails from.
 */
public interface ThumbnailSource {

    /**
     * At most count pictures, newest first.
     */
    List<Uri> getThumbnails(int count);
}
