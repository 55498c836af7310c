/*
 * Each constant holds a string resource id, which getItemTitle resolves through the given context.
 * MailViewViewModel offers the first four for every attachment and adds SAVE_TO_CLOUD only for
 * Attach instances.
 */
package ru.pelraro.ui.fragments.mailbox.mailview;

import android.content.Context;

import androidx.annotation.StringRes;

import com.my.mail.R;

/**
 * The actions offered on a long tap on an attachment, in the order the mail view runs them.
 */
public enum AttachDialogItem {
    DOWNLOAD(R.string.attach_action_download),
    SAVE_AS(R.string.attach_action_save_as),
    OPEN_WITH(R.string.attach_action_open_with),
    SHARE(R.string.attach_action_share),
    SAVE_TO_CLOUD(R.string.attach_action_save_to_cloud);

    @StringRes
    private final int titleRes;

    AttachDialogItem(@StringRes int titleRes) {
        this.titleRes = titleRes;
    }

    public String getItemTitle(Context context) {
        return context.getString(titleRes);
    }
}
