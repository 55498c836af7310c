package ru.pelraro.data.cmd.fs;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.my.mail.R;

/**
 * How prefetched images are loaded through Glide: the size of an attachment thumbnail, and kept in
 * the disk cache so the mail view finds them there.
 */
public class GlideParamsProvider {

    private final Context context;

    public GlideParamsProvider(Context context) {
        this.context = context.getApplicationContext();
    }

    public int getThumbnailWidth() {
        return context.getResources().getDimensionPixelSize(R.dimen.prefetch_attach_thumbnail_width);
    }

    public int getThumbnailHeight() {
        return context.getResources().getDimensionPixelSize(R.dimen.prefetch_attach_thumbnail_height);
    }

    public RequestOptions getRequestOptions() {
        return new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA);
    }

    public RequestManager getRequestManager() {
        return Glide.with(context);
    }
}
