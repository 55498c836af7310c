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

    void moneyTransferCompose(String action, String messageType);

    void onRightSwipeAction(String actionId);

    void onRightSwipeStart();

    void enableEditModeWithMessageListAnalytic(String isMetaFolder);

    void onClosedWithoutAction(String isMetaFolder);

    void logEnablingEditMode(String reason, String folderType);

    void logDisablingEditMode(String reason, String folderType);

    void onOfficialMailClickArchive(boolean fromMailView, String mailId);

    void onOfficialMailClickDelete(boolean fromMailView, String mailId);

    void onOfficialMailClickSpam(boolean fromMailView, String mailId);

    void onOfficialMailClickMarkRead(boolean fromMailView, String mailId, boolean unread);

    void onTrustedMailClickArchive(boolean fromMailView, String mailId);

    void onTrustedMailClickDelete(boolean fromMailView, String mailId);

    void onTrustedMailClickSpam(boolean fromMailView, String mailId);

    void onTrustedMailClickMarkRead(boolean fromMailView, String mailId, boolean unread);

    void editMessageView();

    void editMessageShareExtension();

    void newMailSent(String wayToOpen);

    void logParticularError(String allAttachesPrefetched, Long folderId, String extension, String sizeMb,
            int timesRequested, int timesDownloaded, String error);
}
