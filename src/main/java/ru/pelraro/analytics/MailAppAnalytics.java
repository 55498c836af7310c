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

    void logParticularError(String allAttachesPrefetched, Long folderId, String extension, String sizeMb,
            int timesRequested, int timesDownloaded, String error);
}
