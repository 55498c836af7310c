/*
 * Bundles an attachment, its optional thumbnail position and a from-mail flag into a Parcelable
 * that can pass between activities. writeToParcel and createFromParcel must keep the same field
 * order: attachment, then preview, then flag. A Parcel is read back in the order it was written.
 */
package ru.pelraro.ui.attachmentsgallery;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import ru.pelraro.logic.content.AttachInformation;

/**
 * The attachment the gallery opens on, with where its thumbnail was on screen for the transition.
 */
public class AttachHolder implements Parcelable {

    private final AttachInformation attach;
    @Nullable
    private final AttachmentGalleryActivity.PreviewInfo previewInfo;
    private final boolean fromMail;

    public AttachHolder(AttachInformation attach, @Nullable AttachmentGalleryActivity.PreviewInfo previewInfo, boolean fromMail) {
        this.attach = attach;
        this.previewInfo = previewInfo;
        this.fromMail = fromMail;
    }

    public AttachInformation getAttach() {
        return attach;
    }

    @Nullable
    public AttachmentGalleryActivity.PreviewInfo getPreviewInfo() {
        return previewInfo;
    }

    public boolean isFromMail() {
        return fromMail;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(attach, flags);
        // A null preview is written as well, and readParcelable gives it back as null.
        dest.writeParcelable(previewInfo, flags);
        // The boolean goes as an int, 1 for true. Reading compares with 1, so any other value
        // reads back as false.
        dest.writeInt(fromMail ? 1 : 0);
    }

    public static final Creator<AttachHolder> CREATOR = new Creator<AttachHolder>() {
        @Override
        public AttachHolder createFromParcel(Parcel source) {
            // Both nested Parcelables are read with this class's loader, so their classes must be
            // loadable by it.
            ClassLoader loader = AttachHolder.class.getClassLoader();
            AttachInformation attach = source.readParcelable(loader);
            AttachmentGalleryActivity.PreviewInfo info = source.readParcelable(loader);
            return new AttachHolder(attach, info, source.readInt() == 1);
        }

        @Override
        public AttachHolder[] newArray(int size) {
            return new AttachHolder[size];
        }
    };
}
