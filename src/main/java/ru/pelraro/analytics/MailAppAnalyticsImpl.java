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

    private final Context context;
    private volatile EventLogger eventLogger;

    public MailAppAnalyticsImpl(Context context) {
        this.context = context.getApplicationContext();
    }

    void setEventLogger(EventLogger eventLogger) {
        this.eventLogger = eventLogger;
    }

    private void logEvent(String eventName, Map<String, String> params) {
        EventLogger logger = eventLogger;
        if (logger == null) {
            logger = Locator.locate(context, EventLogger.class);
        }
        logger.logEvent(eventName, params);
    }

    @Override
    public void logAccount(String domainName, String isApiUsed, String isMetaThreadsEnabled, String currentTheme) {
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
    public void moneyTransferCompose(String action, String messageType) {
        Map<String, String> params = new HashMap<>();
        params.put("action", action);
        params.put("messageType", messageType);
        logEvent("MoneyTransfer_Compose", params);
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
        params.put("isMetaFolder", String.valueOf(isMetaFolder));
        logEvent("MessageList_EditMode_Enabled", params);
    }

    @Override
    public void onClosedWithoutAction(String isMetaFolder) {
        Map<String, String> params = new HashMap<>();
        params.put("isMetaFolder", String.valueOf(isMetaFolder));
        logEvent("QuickAction_ClosedWithoutAction", params);
    }

    @Override
    public void logEnablingEditMode(String reason, String folderType) {
        Map<String, String> params = new HashMap<>();
        params.put("reason", String.valueOf(reason));
        params.put("folderType", String.valueOf(folderType));
        logEvent("EditMode_Enabled", params);
    }

    @Override
    public void logDisablingEditMode(String reason, String folderType) {
        Map<String, String> params = new HashMap<>();
        params.put("reason", String.valueOf(reason));
        params.put("folderType", String.valueOf(folderType));
        logEvent("EditMode_Disabled", params);
    }

    @Override
    public void onOfficialMailClickArchive(boolean fromMailView, String mailId) {
        Map<String, String> params = new HashMap<>();
        params.put("fromMailView", String.valueOf(fromMailView));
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
        params.put("unread", String.valueOf(unread));
        logEvent("OfficialMail_MarkRead_Click", params);
    }

    @Override
    public void onTrustedMailClickArchive(boolean fromMailView, String mailId) {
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
        params.put("wayToOpen", wayToOpen);
        logEvent("NewMail_Sent", params);
    }

    @Override
    public void logParticularError(String allAttachesPrefetched, Long folderId, String extension, String sizeMb,
            int timesRequested, int timesDownloaded, String error) {
        Map<String, String> params = new HashMap<>();
        params.put("allAttachesPrefetched", allAttachesPrefetched);
        params.put("folderId", String.valueOf(folderId));
        params.put("extension", extension);
        params.put("sizeMb", sizeMb);
        params.put("timesRequested", String.valueOf(timesRequested));
        params.put("timesDownloaded", String.valueOf(timesDownloaded));
        params.put("error", error);
        logEvent("Attach_Error", params);
    }
}
