/*
 * MailAppAnalyticsImpl implements every method here by building a string map, keyed mostly by the
 * parameter names, and sending one event. MailAnalytics and MailAnalyticsKt add no methods, so one
 * object serves both. Booleans and numbers arrive as text such as true or 42, while String
 * parameters are mostly passed on as given, nulls included.
 */
package ru.pelraro.analytics;

/**
 * The app's analytics events: each method sends one event with its parameters through the app's
 * EventLogger.
 */
public interface MailAppAnalytics {

    void logAccount(String domainName, String isApiUsed, String isMetaThreadsEnabled, String currentTheme);

    void sendConsentDialogShown(String screenFrom);

    void onUserDataRefreshed();

    void updateCredentialsAnalytics(String usedDomains);

    void threadEditLogAction(String action, String place);

    /**
     * folderId is boxed; a null is sent as the text null.
     */
    void logParticularError(String allAttachesPrefetched, Long folderId, String extension, String sizeMb,
            int timesRequested, int timesDownloaded, String error);

    void badAdError(String reason);

    void onAdRequestOnMailList(String cause);

    void sendViewedMessagesCountAnalytic(String count);

    /**
     * event is only a suffix: Loaded is sent as Ad_Loaded, with placementId under the key
     * placement.
     */
    void onAdEvent(String event, String placementId);

    /**
     * Sent as FolderBanner_ plus event; folderId goes under the key folder.
     */
    void onFolderBannerEvent(String event, String provider, String position, String account, String folderId);

    void onRightSwipeAction(String actionId);

    void onRightSwipeStart();

    void enableEditModeWithMessageListAnalytic(String isMetaFolder);

    void onClosedWithoutAction(String isMetaFolder);

    void logEnablingEditMode(String reason, String folderType);

    void logDisablingEditMode(String reason, String folderType);

    void onOfficialMailClickArchive(boolean fromMailView, String mailId);

    void onOfficialMailClickDelete(boolean fromMailView, String mailId);

    void onOfficialMailClickSpam(boolean fromMailView, String mailId);

    /**
     * unread joins fromMailView and mailId, all sent as text. The TrustedMail form below sends the
     * same keys.
     */
    void onOfficialMailClickMarkRead(boolean fromMailView, String mailId, boolean unread);

    void onTrustedMailClickArchive(boolean fromMailView, String mailId);

    void onTrustedMailClickDelete(boolean fromMailView, String mailId);

    void onTrustedMailClickSpam(boolean fromMailView, String mailId);

    void onTrustedMailClickMarkRead(boolean fromMailView, String mailId, boolean unread);

    void editMessageView();

    void editMessageShareExtension();

    void newMailSent(String wayToOpen);



    void onNpcPromoSheetShown();

    void onNpcPromoSheetClickChangePass();

    void onPortalModePromoDialogShown();

    void onMarusiaPromoShown();

    void onMarusiaPromoConfirmClicked();

    void onMarusiaPromoDismissed();

    void feedbackActionSend();

    void bonusOfflineCardBarcodeClicked(String partner, String account);

    void bonusOfflineLoadingImage(String partner, String account);

    void bonusOfflineLoadingBarcode(String partner, String account);

    void bonusOfflineHelpClicked(String partner, String account);

    void bonusOfflineCardDetailsClicked(String partner, String account);

    void bonusOfflineSwipeAddress(String partner, String account);

    void moneyTransferCompose(String action, String messageType);

    // The mail view's events.
    void addCategoryAlertActionClick(String fromView, String isMetaThread, String clickedOn);

    void addCategoryAlertView(String isMetaThreadsEnabled, String plateType);

    void addContactDialogueAction(String action);

    void adsReadMsgAction();

    void adsReadMsgView();

    void ampLoadingError();

    void contactNotificationAction(String from);

    /**
     * Same event name as the one-argument form; this one adds mute as true or false.
     */
    void contactNotificationAction(String from, boolean mute);

    void contactNotificationView();

    void finesURLIdSigView();

    void messageAction(String action);

    /**
     * Same Message_Action event as the one-argument form, with isThread, mailId and account added.
     */
    void messageAction(String action, boolean isThread, String mailId, String account);

    void messageAttachAction(String action);

    /**
     * duration is sent as the long's decimal text; the caller sets its unit.
     */
    void messageLeave(String account, String mailId, long duration);

    void messageOptionMenuView();

    void messageViewEvent(boolean hasHtmlThumbnail);

    void messageViewRead(String duration);

    void messageViewSquashButtonClicked(boolean expanded);

    /**
     * Its sibling with Stage in the name sends a separate event carrying only isDefault.
     */
    void messageViewMessageWithSmartReplyOpened(boolean stage, boolean isDefault);

    void messageViewMessageWithSmartReplyOpenedStage(boolean isDefault);

    void onAttachPreviewFromMailClicked(String mailId, String account);

    void onAttachPreviewFromMailLongClicked(String mailId, String account);

    void onMailTranslateMenuOptionClicked();

    void onMailViewAppendScriptsFinishedWithContentNull();

    void onMailViewNotReadyForRendering(boolean fragmentNotAdded, boolean nullWebView, boolean nullContent);

    void onMailViewSettingContentNull();

    void replyWithoutSmartReply(boolean stage, boolean beenViewed, boolean isDefault);

    void showImagesBtnPressed(String policy);

    void showImagesBtnVisible(String policy);

    void toggleMailDarkMode(boolean enabled, String nightMode);

    void searchView();

    void searchEvent(String action, String tab);

    void searchRecentView();

    void searchRecentAction();

    void searchActionToggleAdvancedSearch();

    /**
     * The four filter flags become true or false; tab and category go as given.
     */
    void searchUserStartSearchAction(String tab, boolean unread, boolean attach, boolean date, boolean folder, String category);

    /**
     * Delegates with a null folderId, so its events carry no folderId key.
     */
    void searchResultsListQuickAction(String action, boolean settingsEnabled);

    void searchResultsListQuickAction(String action, boolean settingsEnabled, String folderId);

    void searchPerformed(String tab, String source, String category, boolean isNewSearch, int queryLength);

    /** The cloud quota was shown in the options list; sizes in bytes. */
    void onCloudQuotaShowed(long usedSize, long freeSize);

    /**
     * Sends the same used and free params as onCloudQuotaShowed, under another event name.
     */
    void onCloudQuotaClicked(long usedSize, long freeSize);

    void metaThreadToolbarView(boolean hasUnread, String screen);

    void metaThreadToolbarAction(String action, boolean hasUnread, String screen);

    /**
     * Same event as metaThreadToolbarAction, plus countBucket under the key count.
     */
    void metaThreadToolbarActionWithCountBucket(String action, boolean hasUnread, String screen, String countBucket);

    void onTrustedMailOpened(String mailId, int position);

    void contactsView();

    void emailToMyselfAddressBookClicked(boolean enabled);

    /**
     * type is sent by its enum name and must not be null.
     */
    void onContactInAddressbookClicked(int position, MailAppAnalyticsImpl.ContactType type);

    void onContactInAddressbookPhoned(int position, MailAppAnalyticsImpl.ContactType type);
}
