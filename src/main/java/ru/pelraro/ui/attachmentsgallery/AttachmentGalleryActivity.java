package ru.pelraro.ui.attachmentsgallery;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.my.mail.R;

import java.io.File;

import ru.pelraro.data.entities.Attach;
import ru.pelraro.logic.content.AttachInformation;

/**
 * Shows the attachment the mail view opened: its name and size, and the file itself when it is
 * an image already on the device.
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

        public PreviewInfo() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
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
        AttachHolder holder = getIntent().getParcelableExtra("visible_attachments");
        if (holder == null) {
            finish();
            return;
        }
        AttachInformation attach = holder.getAttach();
        ((TextView) findViewById(R.id.attachment_gallery_name)).setText(attach.getFullName());
        ((TextView) findViewById(R.id.attachment_gallery_size)).setText(
                android.text.format.Formatter.formatShortFileSize(this, attach.getFileSizeInBytes()));
        String path = attach instanceof Attach ? ((Attach) attach).getPrefetchPath() : null;
        String type = attach.getContentType();
        if (!TextUtils.isEmpty(path) && type != null && type.startsWith("image/")) {
            Glide.with(this).load(Uri.fromFile(new File(path))).into((ImageView) findViewById(R.id.attachment_gallery_image));
        }
    }
}
