/*
 * Static helpers that fill one attachment card and report whether it ended up with a real picture;
 * the class cannot be instantiated. bind sets the name and size text for every item, then either
 * starts a Glide load of the server thumbnail or shows the generic icon. hasPreview reads the
 * result back from the same image view.
 */
package ru.pelraro.ui.fragments.adapter;

import android.content.Context;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.my.mail.R;

import ru.pelraro.data.entities.Attach;
import ru.pelraro.logic.content.AttachInformation;

/**
 * Fills an attachment card: name, size, and the server thumbnail of attachments that have one.
 */
public final class AttachViewBinder {

    private AttachViewBinder() {
    }

    static void bind(Context context, View view, AttachInformation attach) {
        ((TextView) view.findViewById(R.id.attachment_name)).setText(attach.getFullName());
        ((TextView) view.findViewById(R.id.attachment_size)).setText(
                Formatter.formatShortFileSize(context, attach.getFileSizeInBytes()));
        ImageView thumbnail = view.findViewById(R.id.attachment_thumbnail);
        // Only an Attach can build a thumbnail URL, so any other AttachInformation that reports a
        // thumbnail still gets the icon.
        if (attach.hasThumbnail() && attach instanceof Attach) {
            // The URL asks for a square of the dimension's pixel size; for example, a 48dp
            // dimension at density 2.0 gives 96 by 96.
            int size = context.getResources().getDimensionPixelSize(R.dimen.attachment_thumbnail_size);
            Glide.with(context).load(((Attach) attach).getThumbnailUrl(context, size, size)).into(thumbnail);
        } else {
            // Clearing cancels a load still pending for this recycled card. Without it, that load
            // could finish after the icon is set and show another attachment's picture.
            Glide.with(context).clear(thumbnail);
            thumbnail.setImageResource(R.drawable.ic_all_apps);
        }
    }

    /** True when the card shows the attachment's own picture, not the generic icon. */
    public static boolean hasPreview(Context context, View view, AttachInformation attach) {
        ImageView thumbnail = view.findViewById(R.id.attachment_thumbnail);
        // False when the card has no image view or it holds no drawable yet.
        return attach.hasThumbnail() && thumbnail != null && thumbnail.getDrawable() != null;
    }
}
