/*
 * Attachments are Parcelable, so they can be passed between Android components. buildUri is the
 * visitor entry point into AttachUriBuilder.AttachUriVisitor and passes on its
 * UnsupportedEncodingException.
 */
package ru.pelraro.logic.content;

import android.net.Uri;
import android.os.Parcelable;

import java.io.UnsupportedEncodingException;

/**
 * What every kind of attachment tells about itself.
 */
public interface AttachInformation extends Parcelable, PrefetchableAttach {

    String getContentType();

    String getFullName();

    String getUri();

    long getFileSizeInBytes();

    /**
     * Kept apart from getFileSizeInBytes; the two sizes are separate values.
     */
    long getContentLength();

    boolean isEmpty();

    boolean hasThumbnail();

    UploadType getUploadType();

    Uri buildUri(AttachUriBuilder.AttachUriVisitor visitor) throws UnsupportedEncodingException;

    /**
     * Drops what need not travel when the attachment is serialized.
     */
    void trimForSerialization();
}
