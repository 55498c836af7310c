/*
 * Turns each MailAppAnalytics call into an event name and a fresh HashMap of string params, then
 * hands both to the private logEvent. logEvent reads the volatile eventLogger once. Until
 * MailAnalyticInitializer.init sets it, every event goes to the EventLogger that the Locator
 * returns for the application context. Booleans and numbers are converted with String.valueOf, so
 * true becomes true and 42 becomes 42. String arguments are mostly stored as given, which lets a
 * null value reach the logger. Several methods share one event name and differ only in their keys.
 */
package ru.pelraro.analytics;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import ru.pelraro.utils.Locator;

/**
 * Sends the app's analytics events. Until the analytics set-up hands over its event logger, the
 * events go to the EventLogger the Locator holds (the cache that keeps them until then).
 */
public class MailAppAnalyticsImpl implements MailAnalytics, MailAnalyticsKt {

    /**
     * Reduced to the application context, so a screen's Context passed in is not kept. It is used
     * only for the Locator fallback.
     */
    private final Context context;
    /**
     * volatile, so a logger set by init on one thread is seen by events logged on any other
     * thread.
     */
    private volatile EventLogger eventLogger;

    public MailAppAnalyticsImpl(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Package-private, so only code in this package, such as MailAnalyticInitializer.init, can
     * switch the logger. A second call replaces the logger for later events, and passing null
     * brings back the Locator fallback.
     */
    void setEventLogger(EventLogger eventLogger) {
        this.eventLogger = eventLogger;
    }

    private void logEvent(String eventName, Map<String, String> params) {
        // Read once into a local, so the null check and the call use the same logger even if init
        // runs in between.
        EventLogger logger = eventLogger;
        if (logger == null) {
            // Looked up again for each event; this class never caches the fallback logger.
            logger = Locator.locate(context, EventLogger.class);
        }
        // Always the two-argument form: this class never uses EventLogger's sensitive-params
        // overload or logRadarEvent.
        logger.logEvent(eventName, params);
    }

    @Override
    public void logAccount(String domainName, String isApiUsed, String isMetaThreadsEnabled, String currentTheme) {
        // Each call builds a new map, so later calls cannot change a map the logger has kept.
        Map<String, String> params = new HashMap<>();
        params.put("domainName", domainName);
        params.put("isApiUsed", isApiUsed);
        params.put("isMetaThreadsEnabled", isMetaThreadsEnabled);
        params.put("currentTheme", currentTheme);
        logEvent("Account", params);
    }

    @Override
    public void sendConsentDialogShown(String screenFrom) {
        Map<String, String> params = new HashMap<>();
        params.put("screenFrom", screenFrom);
        logEvent("ConsentDialog_Shown", params);
    }

    @Override
    public void onUserDataRefreshed() {
        // Events without params still pass an empty map, so this class never hands the logger a
        // null map.
        logEvent("UserData_Refreshed", new HashMap<>());
    }

    @Override
    public void updateCredentialsAnalytics(String usedDomains) {
        Map<String, String> params = new HashMap<>();
        params.put("usedDomains", usedDomains);
        logEvent("UpdateCredentials_Shown", params);
    }

    @Override
    public void threadEditLogAction(String action, String place) {
        Map<String, String> params = new HashMap<>();
        params.put("action", action);
        params.put("place", place);
        logEvent("Thread_Edit_Action", params);
    }

    @Override
    public void logParticularError(String allAttachesPrefetched, Long folderId, String extension, String sizeMb,
            int timesRequested, int timesDownloaded, String error) {
        Map<String, String> params = new HashMap<>();
        params.put("allAttachesPrefetched", allAttachesPrefetched);
        // String.valueOf on the boxed Long: 12 gives 12, and a null folderId gives the text null.
        params.put("folderId", String.valueOf(folderId));
        params.put("extension", extension);
        params.put("sizeMb", sizeMb);
        // Counts become decimal text; for example, 3 requests and 0 downloads give 3 and 0.
        params.put("timesRequested", String.valueOf(timesRequested));
        params.put("timesDownloaded", String.valueOf(timesDownloaded));
        params.put("error", error);
        logEvent("Attach_Error", params);
    }

    @Override
    public void badAdError(String reason) {
        Map<String, String> params = new HashMap<>();
        params.put("reason", reason);
        logEvent("Ad_BadAdError", params);
    }

    @Override
    public void onAdRequestOnMailList(String cause) {
        Map<String, String> params = new HashMap<>();
        params.put("cause", cause);
        logEvent("MailList_AdRequest", params);
    }

    @Override
    public void sendViewedMessagesCountAnalytic(String count) {
        Map<String, String> params = new HashMap<>();
        params.put("count", count);
        logEvent("MailList_ViewedMessages", params);
    }

    @Override
    public void onAdEvent(String event, String placementId) {
        Map<String, String> params = new HashMap<>();
        params.put("placement", placementId);
        // The event name is built from the caller's text, so Click is logged as Ad_Click with the
        // placement id under placement.
        logEvent("Ad_" + event, params);
    }

    @Override
    public void onFolderBannerEvent(String event, String provider, String position, String account, String folderId) {
        Map<String, String> params = new HashMap<>();
        params.put("provider", provider);
        params.put("position", position);
        params.put("account", account);
        // The key is folder here, while searchResultsListQuickAction uses folderId.
        params.put("folder", folderId);
        // The event name embeds the caller's event; for example, Shown gives FolderBanner_Shown.
        logEvent("FolderBanner_" + event, params);
    }

    @Override
    public void onRightSwipeAction(String actionId) {
        Map<String, String> params = new HashMap<>();
        params.put("action", actionId);
        logEvent("QuickAction_RightSwipe_Action", params);
    }

    @Override
    public void onRightSwipeStart() {
        logEvent("QuickAction_RightSwipe_Start", new HashMap<>());
    }

    @Override
    public void enableEditModeWithMessageListAnalytic(String isMetaFolder) {
        Map<String, String> params = new HashMap<>();
        // String.valueOf on a String returns the text itself, or the text null for null, so this
        // key never holds a null value.
        params.put("isMetaFolder", String.valueOf(isMetaFolder));
        logEvent("MessageList_EditMode_Enabled", params);
    }

    @Override
    public void onClosedWithoutAction(String isMetaFolder) {
        Map<String, String> params = new HashMap<>();
        params.put("isMetaFolder", String.valueOf(isMetaFolder));
        // Shares the QuickAction_ prefix with the right-swipe events, with isMetaFolder as its
        // only key.
        logEvent("QuickAction_ClosedWithoutAction", params);
    }

    @Override
    public void logEnablingEditMode(String reason, String folderType) {
        Map<String, String> params = new HashMap<>();
        // Both values pass through String.valueOf, so a null arrives as the text null.
        params.put("reason", String.valueOf(reason));
        params.put("folderType", String.valueOf(folderType));
        logEvent("EditMode_Enabled", params);
    }

    @Override
    public void logDisablingEditMode(String reason, String folderType) {
        Map<String, String> params = new HashMap<>();
        params.put("reason", String.valueOf(reason));
        params.put("folderType", String.valueOf(folderType));
        // Same keys as logEnablingEditMode; only the event name tells enabling from disabling.
        logEvent("EditMode_Disabled", params);
    }

    @Override
    public void onOfficialMailClickArchive(boolean fromMailView, String mailId) {
        Map<String, String> params = new HashMap<>();
        params.put("fromMailView", String.valueOf(fromMailView));
        // mailId goes through String.valueOf, so a null id is sent as the text null rather than a
        // null value.
        params.put("mailId", String.valueOf(mailId));
        logEvent("OfficialMail_Archive_Click", params);
    }

    @Override
    public void onOfficialMailClickDelete(boolean fromMailView, String mailId) {
        Map<String, String> params = new HashMap<>();
        params.put("fromMailView", String.valueOf(fromMailView));
        params.put("mailId", String.valueOf(mailId));
        logEvent("OfficialMail_Delete_Click", params);
    }

    @Override
    public void onOfficialMailClickSpam(boolean fromMailView, String mailId) {
        Map<String, String> params = new HashMap<>();
        params.put("fromMailView", String.valueOf(fromMailView));
        params.put("mailId", String.valueOf(mailId));
        logEvent("OfficialMail_Spam_Click", params);
    }

    @Override
    public void onOfficialMailClickMarkRead(boolean fromMailView, String mailId, boolean unread) {
        Map<String, String> params = new HashMap<>();
        params.put("fromMailView", String.valueOf(fromMailView));
        params.put("mailId", String.valueOf(mailId));
        // Adds unread as true or false to the two keys the other OfficialMail clicks send.
        params.put("unread", String.valueOf(unread));
        logEvent("OfficialMail_MarkRead_Click", params);
    }

    @Override
    public void onTrustedMailClickArchive(boolean fromMailView, String mailId) {
        // Same params as the OfficialMail methods above; only the TrustedMail_ prefix of the event
        // differs.
        Map<String, String> params = new HashMap<>();
        params.put("fromMailView", String.valueOf(fromMailView));
        params.put("mailId", String.valueOf(mailId));
        logEvent("TrustedMail_Archive_Click", params);
    }

    @Override
    public void onTrustedMailClickDelete(boolean fromMailView, String mailId) {
        Map<String, String> params = new HashMap<>();
        params.put("fromMailView", String.valueOf(fromMailView));
        params.put("mailId", String.valueOf(mailId));
        logEvent("TrustedMail_Delete_Click", params);
    }

    @Override
    public void onTrustedMailClickSpam(boolean fromMailView, String mailId) {
        Map<String, String> params = new HashMap<>();
        params.put("fromMailView", String.valueOf(fromMailView));
        params.put("mailId", String.valueOf(mailId));
        logEvent("TrustedMail_Spam_Click", params);
    }

    @Override
    public void onTrustedMailClickMarkRead(boolean fromMailView, String mailId, boolean unread) {
        Map<String, String> params = new HashMap<>();
        params.put("fromMailView", String.valueOf(fromMailView));
        params.put("mailId", String.valueOf(mailId));
        params.put("unread", String.valueOf(unread));
        logEvent("TrustedMail_MarkRead_Click", params);
    }

    @Override
    public void editMessageView() {
        logEvent("EditMessage_View", new HashMap<>());
    }

    @Override
    public void editMessageShareExtension() {
        logEvent("EditMessage_ShareExtension", new HashMap<>());
    }

    @Override
    public void newMailSent(String wayToOpen) {
        Map<String, String> params = new HashMap<>();
        // wayToOpen is stored as given; HashMap accepts a null value, so a null reaches the logger
        // unchanged.
        params.put("wayToOpen", wayToOpen);
        logEvent("NewMail_Sent", params);
    }

    @Override


    public void onNpcPromoSheetShown() {
        logEvent("NpcPromoSheet_Shown", new HashMap<>());
    }

    @Override
    public void onNpcPromoSheetClickChangePass() {
        logEvent("NpcPromoSheet_ChangePass_Click", new HashMap<>());
    }

    @Override
    public void onPortalModePromoDialogShown() {
        logEvent("PortalModePromoDialog_Shown", new HashMap<>());
    }

    @Override
    public void onMarusiaPromoShown() {
        logEvent("MarusiaPromo_Shown", new HashMap<>());
    }

    @Override
    public void onMarusiaPromoConfirmClicked() {
        logEvent("MarusiaPromo_Confirm_Click", new HashMap<>());
    }

    @Override
    public void onMarusiaPromoDismissed() {
        logEvent("MarusiaPromo_Dismissed", new HashMap<>());
    }

    @Override
    public void feedbackActionSend() {
        logEvent("Feedback_Action_Send", new HashMap<>());
    }

    @Override
    public void bonusOfflineCardBarcodeClicked(String partner, String account) {
        // All six BonusOffline events send exactly these two keys, partner and account, as given.
        Map<String, String> params = new HashMap<>();
        params.put("partner", partner);
        params.put("account", account);
        logEvent("BonusOffline_Card_Barcode_Click", params);
    }

    @Override
    public void bonusOfflineLoadingImage(String partner, String account) {
        Map<String, String> params = new HashMap<>();
        params.put("partner", partner);
        params.put("account", account);
        logEvent("BonusOffline_Loading_Image_Error", params);
    }

    @Override
    public void bonusOfflineLoadingBarcode(String partner, String account) {
        Map<String, String> params = new HashMap<>();
        params.put("partner", partner);
        params.put("account", account);
        logEvent("BonusOffline_Loading_Barcode_Error", params);
    }

    @Override
    public void bonusOfflineHelpClicked(String partner, String account) {
        Map<String, String> params = new HashMap<>();
        params.put("partner", partner);
        params.put("account", account);
        logEvent("BonusOffline_Help_Click", params);
    }

    @Override
    public void bonusOfflineCardDetailsClicked(String partner, String account) {
        Map<String, String> params = new HashMap<>();
        params.put("partner", partner);
        params.put("account", account);
        logEvent("BonusOffline_Card_Details_Click", params);
    }

    @Override
    public void bonusOfflineSwipeAddress(String partner, String account) {
        Map<String, String> params = new HashMap<>();
        params.put("partner", partner);
        params.put("account", account);
        logEvent("BonusOffline_Swipe_Address", params);
    }

    @Override
    public void moneyTransferCompose(String action, String messageType) {
        Map<String, String> params = new HashMap<>();
        params.put("action", action);
        // action and messageType are stored as given, with no conversion.
        params.put("messageType", messageType);
        logEvent("MoneyTransfer_Compose", params);
    }

    @Override
    public void addCategoryAlertActionClick(String fromView, String isMetaThread, String clickedOn) {
        Map<String, String> params = new HashMap<>();
        params.put("fromView", fromView);
        params.put("isMetaThread", isMetaThread);
        // This key is isMetaThread, while addCategoryAlertView uses isMetaThreadsEnabled, so the
        // two events cannot be matched by key name.
        params.put("clickedOn", clickedOn);
        logEvent("Category_Alert_Action_Click", params);
    }

    @Override
    public void addCategoryAlertView(String isMetaThreadsEnabled, String plateType) {
        Map<String, String> params = new HashMap<>();
        params.put("isMetaThreadsEnabled", isMetaThreadsEnabled);
        params.put("plateType", plateType);
        logEvent("Category_Alert_View", params);
    }

    @Override
    public void addContactDialogueAction(String action) {
        Map<String, String> params = new HashMap<>();
        params.put("action", action);
        logEvent("AddContact_Dialogue_Action", params);
    }

    @Override
    public void adsReadMsgAction() {
        Map<String, String> params = new HashMap<>();
        // The map is created but nothing is put in it, so the event goes out with no params.
        logEvent("Ads_ReadMsg_Action", params);
    }

    @Override
    public void adsReadMsgView() {
        Map<String, String> params = new HashMap<>();
        logEvent("Ads_ReadMsg_View", params);
    }

    @Override
    public void ampLoadingError() {
        Map<String, String> params = new HashMap<>();
        logEvent("Amp_Loading_Error", params);
    }

    @Override
    public void contactNotificationAction(String from) {
        Map<String, String> params = new HashMap<>();
        params.put("from", from);
        // Both contactNotificationAction overloads log Contact_Notification_Action; only this one
        // omits mute, so consumers see the key missing rather than false.
        logEvent("Contact_Notification_Action", params);
    }

    @Override
    public void contactNotificationAction(String from, boolean mute) {
        Map<String, String> params = new HashMap<>();
        params.put("from", from);
        // mute becomes true or false, next to the same from key the one-argument form sends.
        params.put("mute", String.valueOf(mute));
        logEvent("Contact_Notification_Action", params);
    }

    @Override
    public void contactNotificationView() {
        Map<String, String> params = new HashMap<>();
        logEvent("Contact_Notification_View", params);
    }

    @Override
    public void finesURLIdSigView() {
        Map<String, String> params = new HashMap<>();
        logEvent("Fines_URLId_Sig_View", params);
    }

    @Override
    public void messageAction(String action) {
        Map<String, String> params = new HashMap<>();
        params.put("action", action);
        logEvent("Message_Action", params);
    }

    @Override
    public void messageAction(String action, boolean isThread, String mailId, String account) {
        Map<String, String> params = new HashMap<>();
        params.put("action", action);
        params.put("isThread", String.valueOf(isThread));
        // mailId and account are stored as given, unlike the mail-click methods that pass ids
        // through String.valueOf, so a null can reach the logger here.
        params.put("mailId", mailId);
        params.put("account", account);
        // Same event as the one-argument messageAction, with three more keys.
        logEvent("Message_Action", params);
    }

    @Override
    public void messageAttachAction(String action) {
        Map<String, String> params = new HashMap<>();
        params.put("action", action);
        logEvent("Message_Attach_Action", params);
    }

    @Override
    public void messageLeave(String account, String mailId, long duration) {
        Map<String, String> params = new HashMap<>();
        params.put("account", account);
        params.put("mailId", mailId);
        // duration is a long turned into decimal text, so 1500 gives 1500; the caller sets its
        // unit.
        params.put("duration", String.valueOf(duration));
        logEvent("Message_Leave", params);
    }

    @Override
    public void messageOptionMenuView() {
        Map<String, String> params = new HashMap<>();
        logEvent("Message_OptionMenu_View", params);
    }

    @Override
    public void messageViewEvent(boolean hasHtmlThumbnail) {
        Map<String, String> params = new HashMap<>();
        params.put("hasHtmlThumbnail", String.valueOf(hasHtmlThumbnail));
        logEvent("MessageView_Event", params);
    }

    @Override
    public void messageViewRead(String duration) {
        Map<String, String> params = new HashMap<>();
        // Here duration is already text and is stored as given, unlike messageLeave's long.
        params.put("duration", duration);
        logEvent("MessageView_Read", params);
    }

    @Override
    public void messageViewSquashButtonClicked(boolean expanded) {
        Map<String, String> params = new HashMap<>();
        params.put("expanded", String.valueOf(expanded));
        logEvent("MessageView_Squash_Click", params);
    }

    @Override
    public void messageViewMessageWithSmartReplyOpened(boolean stage, boolean isDefault) {
        Map<String, String> params = new HashMap<>();
        // Both flags become true or false, under the names of the parameters.
        params.put("stage", String.valueOf(stage));
        params.put("isDefault", String.valueOf(isDefault));
        logEvent("MessageView_SmartReply_Opened", params);
    }

    @Override
    public void messageViewMessageWithSmartReplyOpenedStage(boolean isDefault) {
        Map<String, String> params = new HashMap<>();
        params.put("isDefault", String.valueOf(isDefault));
        // Sent under its own event name, not as MessageView_SmartReply_Opened with a stage key.
        logEvent("MessageView_SmartReply_Opened_Stage", params);
    }

    @Override
    public void onAttachPreviewFromMailClicked(String mailId, String account) {
        Map<String, String> params = new HashMap<>();
        params.put("mailId", mailId);
        params.put("account", account);
        logEvent("Attach_Preview_FromMail_Click", params);
    }

    @Override
    public void onAttachPreviewFromMailLongClicked(String mailId, String account) {
        Map<String, String> params = new HashMap<>();
        params.put("mailId", mailId);
        params.put("account", account);
        logEvent("Attach_Preview_FromMail_LongClick", params);
    }

    @Override
    public void onMailTranslateMenuOptionClicked() {
        Map<String, String> params = new HashMap<>();
        logEvent("MailView_Translate_Click", params);
    }

    @Override
    public void onMailViewAppendScriptsFinishedWithContentNull() {
        Map<String, String> params = new HashMap<>();
        logEvent("MailView_AppendScripts_ContentNull", params);
    }

    @Override
    public void onMailViewNotReadyForRendering(boolean fragmentNotAdded, boolean nullWebView, boolean nullContent) {
        Map<String, String> params = new HashMap<>();
        // Each flag is sent as true or false, so one event records which of the three conditions
        // held; for example, only a missing WebView gives false, true, false.
        params.put("fragmentNotAdded", String.valueOf(fragmentNotAdded));
        params.put("nullWebView", String.valueOf(nullWebView));
        params.put("nullContent", String.valueOf(nullContent));
        logEvent("MailView_NotReady_ForRendering", params);
    }

    @Override
    public void onMailViewSettingContentNull() {
        Map<String, String> params = new HashMap<>();
        logEvent("MailView_Setting_ContentNull", params);
    }

    @Override
    public void replyWithoutSmartReply(boolean stage, boolean beenViewed, boolean isDefault) {
        Map<String, String> params = new HashMap<>();
        params.put("stage", String.valueOf(stage));
        params.put("beenViewed", String.valueOf(beenViewed));
        params.put("isDefault", String.valueOf(isDefault));
        logEvent("Reply_Without_SmartReply", params);
    }

    @Override
    public void showImagesBtnPressed(String policy) {
        Map<String, String> params = new HashMap<>();
        params.put("policy", policy);
        logEvent("ShowImages_Button_Pressed", params);
    }

    @Override
    public void showImagesBtnVisible(String policy) {
        Map<String, String> params = new HashMap<>();
        params.put("policy", policy);
        logEvent("ShowImages_Button_Visible", params);
    }

    @Override
    public void toggleMailDarkMode(boolean enabled, String nightMode) {
        Map<String, String> params = new HashMap<>();
        params.put("enabled", String.valueOf(enabled));
        // nightMode is passed through as given, alongside enabled as true or false.
        params.put("nightMode", nightMode);
        logEvent("MailView_DarkMode_Toggle", params);
    }

    @Override
    public void searchView() {
        logEvent("Search_View", new HashMap<>());
    }

    @Override
    public void searchEvent(String action, String tab) {
        Map<String, String> params = new HashMap<>();
        params.put("action", action);
        params.put("tab", tab);
        logEvent("Search_Event", params);
    }

    @Override
    public void searchRecentView() {
        logEvent("Search_Recent_View", new HashMap<>());
    }

    @Override
    public void searchRecentAction() {
        logEvent("Search_Recent_Action", new HashMap<>());
    }

    @Override
    public void searchActionToggleAdvancedSearch() {
        logEvent("Search_Action_ToggleAdvanced", new HashMap<>());
    }

    @Override
    public void searchUserStartSearchAction(String tab, boolean unread, boolean attach, boolean date, boolean folder, String category) {
        Map<String, String> params = new HashMap<>();
        // The four filter flags become true or false text; tab and category stay as given.
        params.put("tab", tab);
        params.put("unread", String.valueOf(unread));
        params.put("attach", String.valueOf(attach));
        params.put("date", String.valueOf(date));
        params.put("folder", String.valueOf(folder));
        params.put("category", category);
        logEvent("Search_User_StartSearch", params);
    }

    @Override
    public void searchResultsListQuickAction(String action, boolean settingsEnabled) {
        // Delegates with null, so both overloads log the same event and the three-argument form
        // leaves out the folderId key.
        searchResultsListQuickAction(action, settingsEnabled, null);
    }

    @Override
    public void searchResultsListQuickAction(String action, boolean settingsEnabled, String folderId) {
        Map<String, String> params = new HashMap<>();
        params.put("action", action);
        params.put("settingsEnabled", String.valueOf(settingsEnabled));
        // Only a non-null folderId adds the key, so events from the two-argument form carry just
        // action and settingsEnabled.
        if (folderId != null) {
            params.put("folderId", folderId);
        }
        logEvent("Search_Results_QuickAction", params);
    }

    @Override
    public void onCloudQuotaShowed(long usedSize, long freeSize) {
        // Shares cloudQuotaParams with onCloudQuotaClicked, so both events carry identical used
        // and free keys.
        logEvent("CloudQuota_View", cloudQuotaParams(usedSize, freeSize));
    }

    @Override
    public void onCloudQuotaClicked(long usedSize, long freeSize) {
        logEvent("CloudQuota_Increase_Click", cloudQuotaParams(usedSize, freeSize));
    }

    /**
     * Sizes become decimal text with no unit conversion; for example, used 1048576 and free 0 give
     * used=1048576 and free=0.
     */
    private static Map<String, String> cloudQuotaParams(long usedSize, long freeSize) {
        Map<String, String> params = new HashMap<>();
        params.put("used", String.valueOf(usedSize));
        params.put("free", String.valueOf(freeSize));
        return params;
    }

    @Override
    public void searchPerformed(String tab, String source, String category, boolean isNewSearch, int queryLength) {
        Map<String, String> params = new HashMap<>();
        params.put("tab", tab);
        params.put("source", source);
        params.put("category", category);
        params.put("isNewSearch", String.valueOf(isNewSearch));
        // queryLength becomes decimal text; for example, 12 gives 12.
        params.put("queryLength", String.valueOf(queryLength));
        logEvent("Search_Performed", params);
    }

    @Override
    public void metaThreadToolbarView(boolean hasUnread, String screen) {
        Map<String, String> params = new HashMap<>();
        params.put("hasUnread", String.valueOf(hasUnread));
        params.put("screen", screen);
        logEvent("MetaThread_Toolbar_View", params);
    }

    @Override
    public void metaThreadToolbarAction(String action, boolean hasUnread, String screen) {
        Map<String, String> params = new HashMap<>();
        params.put("action", action);
        params.put("hasUnread", String.valueOf(hasUnread));
        params.put("screen", screen);
        logEvent("MetaThread_Toolbar_Action", params);
    }

    @Override
    public void metaThreadToolbarActionWithCountBucket(String action, boolean hasUnread, String screen, String countBucket) {
        Map<String, String> params = new HashMap<>();
        params.put("action", action);
        params.put("hasUnread", String.valueOf(hasUnread));
        params.put("screen", screen);
        // countBucket goes under the key count; without it, this is the same
        // MetaThread_Toolbar_Action event that metaThreadToolbarAction sends.
        params.put("count", countBucket);
        logEvent("MetaThread_Toolbar_Action", params);
    }

    @Override
    public void onTrustedMailOpened(String mailId, int position) {
        Map<String, String> params = new HashMap<>();
        params.put("mailId", String.valueOf(mailId));
        // position is the caller's int as text; this class adds no offset.
        params.put("position", String.valueOf(position));
        logEvent("TrustedMail_Open_Click", params);
    }

    /** The kind of contact an address book row shows. */
    public enum ContactType {
        /**
         * GENERAL is the only constant; logContactEvent sends it by its name.
         */
        GENERAL
    }

    @Override
    public void contactsView() {
        logEvent("Contacts_View", new HashMap<>());
    }

    @Override
    public void emailToMyselfAddressBookClicked(boolean enabled) {
        Map<String, String> params = new HashMap<>();
        // enabled becomes true or false.
        params.put("enabled", String.valueOf(enabled));
        logEvent("EmailToMyself_AddressBook_Click", params);
    }

    @Override
    public void onContactInAddressbookClicked(int position, ContactType type) {
        // Clicks and calls share logContactEvent and differ only in the event name.
        logContactEvent("Contacts_Contact_Click", position, type);
    }

    @Override
    public void onContactInAddressbookPhoned(int position, ContactType type) {
        logContactEvent("Contacts_Contact_Call", position, type);
    }

    /**
     * Shared by the two address-book events: position becomes decimal text and type its enum name,
     * so position 0 and GENERAL give position=0 and type=GENERAL.
     */
    private void logContactEvent(String event, int position, ContactType type) {
        Map<String, String> params = new HashMap<>();
        params.put("position", String.valueOf(position));
        // type must not be null, because name() is called on it directly, unlike the
        // String.valueOf used for the other params.
        params.put("type", type.name());
        logEvent(event, params);
    }
}
