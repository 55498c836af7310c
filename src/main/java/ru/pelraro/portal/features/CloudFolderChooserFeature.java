/*
 * Builds the intent that opens the folder chooser; the Intent the chooser returns as its result
 * goes to getFolderPath.
 */
package ru.pelraro.portal.features;

import android.content.Context;
import android.content.Intent;

/**
 * Lets the user pick the cloud folder attachments are saved to.
 */
public interface CloudFolderChooserFeature {

    Intent createIntent(Context context);

    /**
     * The folder picked, from the chooser's result.
     */
    String getFolderPath(Intent result);
}
