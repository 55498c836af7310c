package ru.pelraro.analytics;

/**
 * The app's analytics events: each method sends one event with its parameters through the app's
 * EventLogger.
 */
public interface MailAppAnalytics {

    void logAccount(String domainName, String isApiUsed, String isMetaThreadsEnabled, String currentTheme);

    void sendConsentDialogShown(String screenFrom);

    void onUserDataRefreshed();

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

    void updateCredentialsAnalytics(String usedDomains);

    void threadEditLogAction(String action, String place);

    void logParticularError(String allAttachesPrefetched, Long folderId, String extension, String sizeMb,
            int timesRequested, int timesDownloaded, String error);
}
