/*
 * Callbacks a message loader calls on the screen: loading started, content shown, success, error
 * with a retry flag, and denied folder access.
 */
package ru.pelraro.ui.fragments.mailbox;

import androidx.annotation.Nullable;

import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.data.entities.ad.BannersContent;

/**
 * The screen told how loading one message goes.
 */
public interface GetMessageEventCallback {

    void onGetMessageStarted();

    void onLoadingStarted();

    /**
     * Either banner argument may be null when no ads come for that place.
     */
    void showContent(MailMessageContent content, @Nullable BannersContent topBannersContent, @Nullable BannersContent bottomBannersContent);

    void onGetMessageError(boolean isRetryPossible);

    void onGetMessageSuccess(MailMessageContent content, @Nullable BannersContent topBannersContent, @Nullable BannersContent bottomBannersContent);

    void onMessageFolderAccessDenied();
}
