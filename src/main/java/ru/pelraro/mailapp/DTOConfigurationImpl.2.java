package ru.pelraro.mailapp;

/**
 * Holds a version string with its own set-flag, following the same pattern as every field in
 * ConfigImpl: the value alone cannot tell "never assigned" apart from "assigned null".
 */
public class DTOConfigurationImpl implements DTOConfiguration {

    private String version = null;
    private boolean versionSet = false;

    /**
     * Each option is stored as a pair: a boolean recording whether its setter was called, and the
     * value itself. Both start out false and null, so a freshly built instance reports every
     * option as not set.
     */
    public static class ConfigImpl implements DTOConfiguration.Config {

        /**
         * The flag becomes true on any call to the setter, including a call with null. Code
         * reading this class must check the flag to tell an explicit null from an option that was
         * never supplied.
         */
        private boolean callerIdentificationSet = false;
        private CallerIdentification callerIdentification = null;

        /**
         * Marks the option as set before storing the value. Nothing in this class clears a flag
         * back to false, so once an option is set it stays set even if a later call passes null.
         */
        public void setCallerIdentification(CallerIdentification callerIdentification) {
            callerIdentificationSet = true;
            this.callerIdentification = callerIdentification;
        }

        /**
         * The flag is named after the setter, but the value field is the shorter "gosuslugi".
         * Renaming either one breaks the pairing between flag and value.
         */
        private boolean gosuslugiConfigSet = false;
        private GosuslugiConfig gosuslugi = null;

        /**
         * Stores the argument under the field "gosuslugi", not under a field named after the
         * parameter.
         */
        public void setGosuslugiConfig(GosuslugiConfig gosuslugiConfig) {
            gosuslugiConfigSet = true;
            gosuslugi = gosuslugiConfig;
        }

        private boolean notificationSmartRepliesSet = false;
        private NotificationSmartReplies notificationSmartReplies = null;

        public void setNotificationSmartReplies(NotificationSmartReplies notificationSmartReplies) {
            notificationSmartRepliesSet = true;
            this.notificationSmartReplies = notificationSmartReplies;
        }

        private boolean securitySettingsDomainsSet = false;
        /**
         * Held as a single String, not a list. Any splitting into separate domains is left to
         * whoever reads it.
         */
        private java.lang.String securitySettingsDomains = null;

        public void setSecuritySettingsDomains(java.lang.String securitySettingsDomains) {
            securitySettingsDomainsSet = true;
            this.securitySettingsDomains = securitySettingsDomains;
        }

        private boolean callsSet = false;
        private Calls calls = null;

        public void setCalls(Calls calls) {
            callsSet = true;
            this.calls = calls;
        }

        private boolean highlightsSet = false;
        private Highlights highlights = null;

        public void setHighlights(Highlights highlights) {
            highlightsSet = true;
            this.highlights = highlights;
        }

        private boolean npcPromoSet = false;
        private NpcPromo npcPromo = null;

        public void setNpcPromo(NpcPromo npcPromo) {
            npcPromoSet = true;
            this.npcPromo = npcPromo;
        }

        private boolean securitySettingsUrlSet = false;
        private java.lang.String securitySettingsUrl = null;

        public void setSecuritySettingsUrl(java.lang.String securitySettingsUrl) {
            securitySettingsUrlSet = true;
            this.securitySettingsUrl = securitySettingsUrl;
        }

        private boolean callsPromoInContactsEnabledSet = false;
        /**
         * A boxed Boolean, so it has three states: true, false, or null. Null with the flag set is
         * a distinct state from the flag being unset, and neither should be read as false.
         */
        private java.lang.Boolean callsPromoInContactsEnabled = null;

        public void setCallsPromoInContactsEnabled(java.lang.Boolean callsPromoInContactsEnabled) {
            callsPromoInContactsEnabledSet = true;
            this.callsPromoInContactsEnabled = callsPromoInContactsEnabled;
        }

        private boolean hmsMessageServicesEnabledSet = false;
        private java.lang.Boolean hmsMessageServicesEnabled = null;

        public void setHmsMessageServicesEnabled(java.lang.Boolean hmsMessageServicesEnabled) {
            hmsMessageServicesEnabledSet = true;
            this.hmsMessageServicesEnabled = hmsMessageServicesEnabled;
        }

        private boolean oAuthButtonConfigSet = false;
        /**
         * The value field is "oAuthButton", while the flag and setter carry the longer
         * "oAuthButtonConfig" name.
         */
        private OAuthButtonConfig oAuthButton = null;

        public void setOAuthButtonConfig(OAuthButtonConfig oAuthButtonConfig) {
            oAuthButtonConfigSet = true;
            oAuthButton = oAuthButtonConfig;
        }

        private boolean selectFromOtherAppButtonInFilePickerEnabledSet = false;
        private java.lang.Boolean selectFromOtherAppButtonInFilePickerEnabled = null;

        public void setSelectFromOtherAppButtonInFilePickerEnabled(java.lang.Boolean selectFromOtherAppButtonInFilePickerEnabled) {
            selectFromOtherAppButtonInFilePickerEnabledSet = true;
            this.selectFromOtherAppButtonInFilePickerEnabled = selectFromOtherAppButtonInFilePickerEnabled;
        }

        private boolean categoryFeedbackConfigSet = false;
        /**
         * The value field is "categoryFeedback", while the flag keeps the "Config" suffix.
         */
        private CategoryFeedbackConfig categoryFeedback = null;

        public void setCategoryFeedbackConfig(CategoryFeedbackConfig categoryFeedbackConfig) {
            categoryFeedbackConfigSet = true;
            categoryFeedback = categoryFeedbackConfig;
        }

        private boolean imapRedirectSet = false;
        private java.lang.String imapRedirect = null;

        public void setImapRedirect(java.lang.String imapRedirect) {
            imapRedirectSet = true;
            this.imapRedirect = imapRedirect;
        }

        private boolean okHttpPingIntervalSet = false;
        /**
         * A boxed Long, so it may be null even when the flag is set. Unboxing without checking for
         * null throws a NullPointerException.
         */
        private java.lang.Long okHttpPingInterval = null;

        public void setOkHttpPingInterval(java.lang.Long okHttpPingInterval) {
            okHttpPingIntervalSet = true;
            this.okHttpPingInterval = okHttpPingInterval;
        }

        private boolean sendHttpRequestFiltersSet = false;
        /**
         * The list is kept by reference, not copied. Later changes made by the caller to the same
         * list are visible through this object.
         */
        private java.util.List<java.lang.String> sendHttpRequestFilters = null;

        public void setSendHttpRequestFilters(java.util.List<java.lang.String> sendHttpRequestFilters) {
            sendHttpRequestFiltersSet = true;
            this.sendHttpRequestFilters = sendHttpRequestFilters;
        }

        private boolean changeCategoryConfigSet = false;
        /**
         * The value field is "changeCategory", while the flag keeps the "Config" suffix.
         */
        private ChangeCategoryConfig changeCategory = null;

        public void setChangeCategoryConfig(ChangeCategoryConfig changeCategoryConfig) {
            changeCategoryConfigSet = true;
            changeCategory = changeCategoryConfig;
        }

        private boolean importantLetterReminderSet = false;
        private ImportantLetterReminder importantLetterReminder = null;

        public void setImportantLetterReminder(ImportantLetterReminder importantLetterReminder) {
            importantLetterReminderSet = true;
            this.importantLetterReminder = importantLetterReminder;
        }

        private boolean onlineBonusUrlSet = false;
        private java.lang.String onlineBonusUrl = null;

        public void setOnlineBonusUrl(java.lang.String onlineBonusUrl) {
            onlineBonusUrlSet = true;
            this.onlineBonusUrl = onlineBonusUrl;
        }

        /**
         * Here the flag is "senderKarmaSet", not "senderKarmaSettingsSet". It still belongs to
         * setSenderKarmaSettings, so match flags to setters by the assignments, not by name.
         */
        private boolean senderKarmaSet = false;
        private SenderKarmaSettings senderKarma = null;

        public void setSenderKarmaSettings(SenderKarmaSettings senderKarmaSettings) {
            senderKarmaSet = true;
            senderKarma = senderKarmaSettings;
        }

        private boolean checkFacebookInstalledSet = false;
        private java.lang.Boolean checkFacebookInstalled = null;

        public void setCheckFacebookInstalled(java.lang.Boolean checkFacebookInstalled) {
            checkFacebookInstalledSet = true;
            this.checkFacebookInstalled = checkFacebookInstalled;
        }

        private boolean inAppReviewSet = false;
        private InAppReview inAppReview = null;

        public void setInAppReview(InAppReview inAppReview) {
            inAppReviewSet = true;
            this.inAppReview = inAppReview;
        }

        private boolean openInWebviewSet = false;
        private OpenInWebview openInWebview = null;

        public void setOpenInWebview(OpenInWebview openInWebview) {
            openInWebviewSet = true;
            this.openInWebview = openInWebview;
        }

        private boolean sendingOutdatePeriodSSet = false;
        /**
         * The trailing "S" in this name is part of the name itself. The flag therefore ends in
         * "SSet".
         */
        private java.lang.Long sendingOutdatePeriodS = null;

        public void setSendingOutdatePeriodS(java.lang.Long sendingOutdatePeriodS) {
            sendingOutdatePeriodSSet = true;
            this.sendingOutdatePeriodS = sendingOutdatePeriodS;
        }

        private boolean cleanmasterUrlSet = false;
        private java.lang.String cleanmasterUrl = null;

        public void setCleanmasterUrl(java.lang.String cleanmasterUrl) {
            cleanmasterUrlSet = true;
            this.cleanmasterUrl = cleanmasterUrl;
        }

        private boolean installedPackagesSet = false;
        /**
         * The list is stored as given. An empty list with the flag set differs from a null list
         * with the flag set, and both differ from the flag being unset.
         */
        private java.util.List<InstalledPackages> installedPackages = null;

        public void setInstalledPackages(java.util.List<InstalledPackages> installedPackages) {
            installedPackagesSet = true;
            this.installedPackages = installedPackages;
        }

        private boolean orderStatusSet = false;
        private OrderStatus orderStatus = null;

        public void setOrderStatus(OrderStatus orderStatus) {
            orderStatusSet = true;
            this.orderStatus = orderStatus;
        }

        private boolean serverQuotationTrasholdSet = false;
        /**
         * The name is spelled "Trashold" throughout. The flag, field and setter must keep that
         * same spelling to stay paired.
         */
        private java.lang.Integer serverQuotationTrashold = null;

        public void setServerQuotationTrashold(java.lang.Integer serverQuotationTrashold) {
            serverQuotationTrasholdSet = true;
            this.serverQuotationTrashold = serverQuotationTrashold;
        }

        private boolean clickerConfigSet = false;
        private ClickerConfig clickerConfig = null;

        public void setClickerConfig(ClickerConfig clickerConfig) {
            clickerConfigSet = true;
            this.clickerConfig = clickerConfig;
        }

        private boolean internalApiUrlsHandlersSet = false;
        /**
         * The map is stored by reference, not copied. Keys and values are Strings, and null
         * entries are not checked here.
         */
        private java.util.Map<java.lang.String, java.lang.String> internalApiUrlsHandlers = null;

        public void setInternalApiUrlsHandlers(java.util.Map<java.lang.String, java.lang.String> internalApiUrlsHandlers) {
            internalApiUrlsHandlersSet = true;
            this.internalApiUrlsHandlers = internalApiUrlsHandlers;
        }

        private boolean outDatePeriodSet = false;
        /**
         * A boxed Integer, so null is possible even when the flag is set. Guard against null
         * before doing any arithmetic with it.
         */
        private java.lang.Integer outDatePeriod = null;

        public void setOutDatePeriod(java.lang.Integer outDatePeriod) {
            outDatePeriodSet = true;
            this.outDatePeriod = outDatePeriod;
        }

        private boolean showCalendarThumbnailHtmlSet = false;
        private java.lang.Boolean showCalendarThumbnailHtml = null;

        public void setShowCalendarThumbnailHtml(java.lang.Boolean showCalendarThumbnailHtml) {
            showCalendarThumbnailHtmlSet = true;
            this.showCalendarThumbnailHtml = showCalendarThumbnailHtml;
        }

        private boolean cloudSet = false;
        private Cloud cloud = null;

        public void setCloud(Cloud cloud) {
            cloudSet = true;
            this.cloud = cloud;
        }

        private boolean internetruRegistrationEnabledSet = false;
        private java.lang.Boolean internetruRegistrationEnabled = null;

        public void setInternetruRegistrationEnabled(java.lang.Boolean internetruRegistrationEnabled) {
            internetruRegistrationEnabledSet = true;
            this.internetruRegistrationEnabled = internetruRegistrationEnabled;
        }

        private boolean parentalControlSet = false;
        private ParentalControl parentalControl = null;

        public void setParentalControl(ParentalControl parentalControl) {
            parentalControlSet = true;
            this.parentalControl = parentalControl;
        }

        private boolean showCloudQuotaSet = false;
        private java.lang.Boolean showCloudQuota = null;

        public void setShowCloudQuota(java.lang.Boolean showCloudQuota) {
            showCloudQuotaSet = true;
            this.showCloudQuota = showCloudQuota;
        }

        private boolean cloudSpaceSyncPeriodInSecondsSet = false;
        /**
         * The value is expressed in seconds, as the name says. It is a boxed Integer, so null is
         * possible after the setter is called.
         */
        private java.lang.Integer cloudSpaceSyncPeriodInSeconds = null;

        public void setCloudSpaceSyncPeriodInSeconds(java.lang.Integer cloudSpaceSyncPeriodInSeconds) {
            cloudSpaceSyncPeriodInSecondsSet = true;
            this.cloudSpaceSyncPeriodInSeconds = cloudSpaceSyncPeriodInSeconds;
        }

        private boolean internetruSecurityEnabledSet = false;
        private java.lang.Boolean internetruSecurityEnabled = null;

        public void setInternetruSecurityEnabled(java.lang.Boolean internetruSecurityEnabled) {
            internetruSecurityEnabledSet = true;
            this.internetruSecurityEnabled = internetruSecurityEnabled;
        }

        private boolean payFromLetterPlatesSet = false;
        /**
         * This list and payFromLetterPlatesInThread are separate options, each with its own flag.
         * Setting one does not set the other.
         */
        private java.util.List<java.lang.String> payFromLetterPlates = null;

        public void setPayFromLetterPlates(java.util.List<java.lang.String> payFromLetterPlates) {
            payFromLetterPlatesSet = true;
            this.payFromLetterPlates = payFromLetterPlates;
        }

        private boolean showCloudQuotaPurchaseSet = false;
        private java.lang.Boolean showCloudQuotaPurchase = null;

        public void setShowCloudQuotaPurchase(java.lang.Boolean showCloudQuotaPurchase) {
            showCloudQuotaPurchaseSet = true;
            this.showCloudQuotaPurchase = showCloudQuotaPurchase;
        }

        private boolean cloudUploadEnabledSet = false;
        private java.lang.Boolean cloudUploadEnabled = null;

        public void setCloudUploadEnabled(java.lang.Boolean cloudUploadEnabled) {
            cloudUploadEnabledSet = true;
            this.cloudUploadEnabled = cloudUploadEnabled;
        }

        private boolean isUsingJsCalculatedHeightSet = false;
        private java.lang.Boolean isUsingJsCalculatedHeight = null;

        public void setIsUsingJsCalculatedHeight(java.lang.Boolean isUsingJsCalculatedHeight) {
            isUsingJsCalculatedHeightSet = true;
            this.isUsingJsCalculatedHeight = isUsingJsCalculatedHeight;
        }

        private boolean payFromLetterPlatesInThreadSet = false;
        private java.util.List<java.lang.String> payFromLetterPlatesInThread = null;

        public void setPayFromLetterPlatesInThread(java.util.List<java.lang.String> payFromLetterPlatesInThread) {
            payFromLetterPlatesInThreadSet = true;
            this.payFromLetterPlatesInThread = payFromLetterPlatesInThread;
        }

        private boolean showDefinitelySpamSet = false;
        private java.lang.Boolean showDefinitelySpam = null;

        public void setShowDefinitelySpam(java.lang.Boolean showDefinitelySpam) {
            showDefinitelySpamSet = true;
            this.showDefinitelySpam = showDefinitelySpam;
        }

        private boolean coloredTagsOnSet = false;
        private java.lang.Boolean coloredTagsOn = null;

        public void setColoredTagsOn(java.lang.Boolean coloredTagsOn) {
            coloredTagsOnSet = true;
            this.coloredTagsOn = coloredTagsOn;
        }

        private boolean jsonnameSet = false;
        /**
         * The flag and field are spelled "jsonname" in lowercase, while the setter is setJsonName.
         */
        private java.lang.String jsonname = null;

        /**
         * Writes to the lowercase "jsonname" field. A new field named "jsonName" would not be seen
         * by anything that reads "jsonname".
         */
        public void setJsonName(java.lang.String jsonname) {
            jsonnameSet = true;
            this.jsonname = jsonname;
        }

        private boolean paymentCenterSettingsSet = false;
        private PaymentCenterSettings paymentCenterSettings = null;

        public void setPaymentCenterSettings(PaymentCenterSettings paymentCenterSettings) {
            paymentCenterSettingsSet = true;
            this.paymentCenterSettings = paymentCenterSettings;
        }

        private boolean showRemoveDialogInMailViewSet = false;
        private java.lang.Boolean showRemoveDialogInMailView = null;

        public void setShowRemoveDialogInMailView(java.lang.Boolean showRemoveDialogInMailView) {
            showRemoveDialogInMailViewSet = true;
            this.showRemoveDialogInMailView = showRemoveDialogInMailView;
        }

        private boolean connectionSamplingPeriodSecondsSet = false;
        /**
         * A period in seconds, stored as a boxed Integer that may be null once set.
         */
        private java.lang.Integer connectionSamplingPeriodSeconds = null;

        public void setConnectionSamplingPeriodSeconds(java.lang.Integer connectionSamplingPeriodSeconds) {
            connectionSamplingPeriodSecondsSet = true;
            this.connectionSamplingPeriodSeconds = connectionSamplingPeriodSeconds;
        }

        private boolean kasperskyConfigSet = false;
        /**
         * The value field is "kaspersky", while the flag and setter keep the "Config" suffix.
         */
        private KasperskyConfig kaspersky = null;

        public void setKasperskyConfig(KasperskyConfig kasperskyConfig) {
            kasperskyConfigSet = true;
            kaspersky = kasperskyConfig;
        }

        private boolean permittedCookiesSet = false;
        /**
         * The list is kept by reference, not copied. Its elements are not checked for null or
         * duplicates.
         */
        private java.util.List<PermittedCookies> permittedCookies = null;

        public void setPermittedCookies(java.util.List<PermittedCookies> permittedCookies) {
            permittedCookiesSet = true;
            this.permittedCookies = permittedCookies;
        }

        private boolean shrinkConfigSet = false;
        /**
         * The value field is "shrink", while the flag and setter keep the "Config" suffix.
         */
        private ShrinkConfig shrink = null;

        public void setShrinkConfig(ShrinkConfig shrinkConfig) {
            shrinkConfigSet = true;
            shrink = shrinkConfig;
        }

        private boolean contacsRequestAgreementUsageSet = false;
        /**
         * The name is spelled "Contacs" in the flag, field and setter alike. Keep the three
         * spellings identical.
         */
        private java.lang.Boolean contacsRequestAgreementUsage = null;

        public void setContacsRequestAgreementUsage(java.lang.Boolean contacsRequestAgreementUsage) {
            contacsRequestAgreementUsageSet = true;
            this.contacsRequestAgreementUsage = contacsRequestAgreementUsage;
        }

        private boolean labelsForSearchSet = false;
        /**
         * The list is stored as given, with no copy made and no check for duplicates or empty
         * strings.
         */
        private java.util.List<java.lang.String> labelsForSearch = null;

        public void setLabelsForSearch(java.util.List<java.lang.String> labelsForSearch) {
            labelsForSearchSet = true;
            this.labelsForSearch = labelsForSearch;
        }

        private boolean personalDataProcessingDenialVisibleSet = false;
        private java.lang.Boolean personalDataProcessingDenialVisible = null;

        public void setPersonalDataProcessingDenialVisible(java.lang.Boolean personalDataProcessingDenialVisible) {
            personalDataProcessingDenialVisibleSet = true;
            this.personalDataProcessingDenialVisible = personalDataProcessingDenialVisible;
        }

        private boolean signOutSectionSet = false;
        private SignOutSection signOutSection = null;

        public void setSignOutSection(SignOutSection signOutSection) {
            signOutSectionSet = true;
            this.signOutSection = signOutSection;
        }

        private boolean contactCardSet = false;
        private ContactCard contactCard = null;

        public void setContactCard(ContactCard contactCard) {
            contactCardSet = true;
            this.contactCard = contactCard;
        }

        private boolean lastSeenSet = false;
        private LastSeen lastSeen = null;

        public void setLastSeen(LastSeen lastSeen) {
            lastSeenSet = true;
            this.lastSeen = lastSeen;
        }

        private boolean phishingConfigSet = false;
        /**
         * The value field is "phishing", while the flag and setter keep the "Config" suffix.
         */
        private PhishingConfig phishing = null;

        public void setPhishingConfig(PhishingConfig phishingConfig) {
            phishingConfigSet = true;
            phishing = phishingConfig;
        }

        private boolean smartReplyEnabledSet = false;
        private java.lang.Boolean smartReplyEnabled = null;

        public void setSmartReplyEnabled(java.lang.Boolean smartReplyEnabled) {
            smartReplyEnabledSet = true;
            this.smartReplyEnabled = smartReplyEnabled;
        }
    }
}
