/*
 * Opens on the attachment in the "visible_attachments" extra, shows its name and size, then gets
 * the file. A prefetched copy on disk is used at once. Otherwise a composite request fetches the
 * file, taking the mail id, sender and account extras as parameters, and its answer arrives on the
 * main thread. Once a file is at hand, show() loads it into the image view with Glide when the
 * content type is an image. Any other type shows only the name and size.
 */
package ru.pelraro.ui.attachmentsgallery;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.my.mail.R;

import java.io.File;
import java.util.Collections;

import ru.pelraro.arbiter.RequestArbiter;
import ru.pelraro.data.cmd.AttachRequest;
import ru.pelraro.data.cmd.fs.AttachRequestCompositeCommand;
import ru.pelraro.data.cmd.server.AttachRequestCommand;
import ru.pelraro.data.entities.Attach;
import ru.pelraro.logic.cmd.AttachmentsLogger;
import ru.pelraro.logic.content.AttachInformation;
import ru.pelraro.logic.content.AttachStatus;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ObservableFuture;
import ru.pelraro.mailbox.cmd.Schedulers;
import ru.pelraro.ui.photos.ImageViewerActivity;
import ru.pelraro.utils.Locator;

/**
 * Shows the attachment the mail view opened: its name and size, and the file itself when it is
 * an image, loaded from the server where it is not on the device yet.
 */
public class AttachmentGalleryActivity extends AppCompatActivity {

    /**
     * Where the attachment's thumbnail was drawn (window coordinates) and which part of it was
     * visible (its own coordinates).
     */
    public static class PreviewInfo implements Parcelable {
        public int startX;
        public int startY;
        public int width;
        public int height;
        public int left;
        public int top;
        public int right;
        public int bottom;

        /**
         * All fields start at 0 and are set directly by the caller.
         */
        public PreviewInfo() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // All eight fields go as one int array, and createFromParcel reads indexes 0 to 7 in
            // the same order. A field added in one place must be added at the same index in the
            // other.
            dest.writeIntArray(new int[]{startX, startY, width, height, left, top, right, bottom});
        }

        public static final Creator<PreviewInfo> CREATOR = new Creator<PreviewInfo>() {
            @Override
            public PreviewInfo createFromParcel(Parcel source) {
                int[] v = source.createIntArray();
                PreviewInfo info = new PreviewInfo();
                info.startX = v[0];
                info.startY = v[1];
                info.width = v[2];
                info.height = v[3];
                info.left = v[4];
                info.top = v[5];
                info.right = v[6];
                info.bottom = v[7];
                return info;
            }

            @Override
            public PreviewInfo[] newArray(int size) {
                return new PreviewInfo[size];
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.attachment_gallery);
        // A missing holder leaves nothing to show, so the activity closes before any view is
        // filled.
        AttachHolder holder = getIntent().getParcelableExtra("visible_attachments");
        if (holder == null) {
            finish();
            return;
        }
        AttachInformation attach = holder.getAttach();
        ((TextView) findViewById(R.id.attachment_gallery_name)).setText(attach.getFullName());
        ((TextView) findViewById(R.id.attachment_gallery_size)).setText(
                Formatter.formatShortFileSize(this, attach.getFileSizeInBytes()));
        // Only an Attach has a prefetch path. For any other AttachInformation the path is null, so
        // the request below always runs.
        String path = attach instanceof Attach ? ((Attach) attach).getPrefetchPath() : null;
        // isEmpty also catches null, so new File never gets a null path. A path whose file has
        // been removed falls through to the request.
        if (!TextUtils.isEmpty(path) && new File(path).exists()) {
            show(attach, new File(path));
            return;
        }
        // Not prefetched: the file comes from the letter's attachment cache, or else from the server.
        AttachRequestCompositeCommand request = new AttachRequestCompositeCommand(getApplicationContext(),
                new AttachRequestCommand.Params(attach, getIntent().getStringExtra("mail_id"), getIntent().getStringExtra("from"),
                        getIntent().getStringExtra("mail_account")));
        // Observed on the main thread, since onDone touches views.
        request.execute(Locator.locate(this, RequestArbiter.class)).observe(Schedulers.mainThread(), new ObservableFuture.Observer<Object>() {
            @Override
            public void onDone(Object result) {
                // Errors are logged for every finished request whose attachment is an
                // AttachStatus, whether or not the result is OK.
                if (attach instanceof AttachStatus) {
                    new AttachmentsLogger(request, (AttachStatus) attach).logErrors();
                }
                // isDestroyed stops a late answer from touching the views of an activity that has
                // already closed. A non-OK result leaves only the name and size on screen.
                if (result instanceof CommandStatus.OK && !isDestroyed()) {
                    show(attach, ((AttachRequest.Result) ((CommandStatus.OK<?>) result).getData()).getFile());
                }
            }

            // A failed or cancelled request leaves the screen showing just the name and size.
            @Override
            public void onError(Exception exception) {
            }

            @Override
            public void onCancelled() {
            }
        });
    }

    /** An image shows here, and a tap on it opens it full screen in the image viewer. */
    private void show(AttachInformation attach, File file) {
        // A null content type counts as not an image. The file becomes a file URI string, which
        // Glide loads and the viewer receives as a one-item list.
        String type = attach.getContentType();
        if (type != null && type.startsWith("image/")) {
            String uri = Uri.fromFile(file).toString();
            ImageView image = findViewById(R.id.attachment_gallery_image);
            Glide.with(this).load(uri).into(image);
            image.setOnClickListener(v -> startActivity(ImageViewerActivity.Companion.createIntent(this, Collections.singletonList(uri))));
        }
    }
}
