package ru.pelraro.mailapp;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Holds the configuration state for this object; fields start unloaded and unset, and none of them
 * is changed in the code here.
 */
public class DTOConfigurationImpl implements DTOConfiguration {

    /**
     * Starts as null, so any reader must handle the case where no token has been stored yet.
     */
    private String accessToken = null;

    /**
     * Starts false; this flag and configSet are independent booleans with no ordering enforced
     * between them here.
     */
    private boolean configLoaded = false;
    private boolean configSet = false;

    /**
     * Each config value is paired with a boolean "Set" flag. This lets a reader tell "never
     * provided" apart from "provided as null" or "provided as false". The value alone cannot show
     * that, because the boxed fields default to null either way.
     */
    public static class ConfigImpl implements Config {
        /**
         * Unlike the other collection fields, this one starts as an empty immutable list rather
         * than null. A caller that never calls the setter gets an empty list, and trying to add to
         * it throws UnsupportedOperationException.
         */
        private List<AccountSettings> accountSettings = Collections.emptyList();
        /**
         * Stays false while the empty default is in place, so an empty list here does not mean the
         * value was sent.
         */
        private boolean accountSettingsSet;
        private boolean baseOptionSet;
        private boolean mainOptionSet;
        private ClickerConfig clickerConfig;
        /**
         * Boxed Boolean fields can hold true, false or null. Unboxing a null into a primitive
         * boolean throws NullPointerException, so callers should check the value or its Set flag
         * first.
         */
        private Boolean messageStyleNotification;
        private boolean messageStyleNotificationSet;
        private RedesignPaymentPlates redesignPaymentPlates;
        private boolean redesignPaymentPlatesSet;
        private MailsListPaymentPlates mailsListPaymentPlates;
        private boolean mailsListPaymentPlatesSet;
        /**
         * Stored by reference. Later changes a caller makes to the map passed in are visible
         * through this object.
         */
        private Map<String, String> trustedUrls;
        private boolean trustedUrlsSet;
        private List<PushCategoryMap> pushCategoryMap;
        private boolean pushCategoryMapSet;
        private List<PushTypes> pushTypes;
        private boolean pushTypesSet;
        private QrAuth qrAuth;
        private boolean qrAuthSet;
        private TrustedMailConfig trustedMailConfig;
        private boolean trustedMailConfigSet;
        private List<DynamicStrings> dynamicStrings;
        private boolean dynamicStringsSet;
        private Boolean useCommonMailList;
        private boolean useCommonMailListSet;
        private Boolean useReferenceTable;
        private boolean useReferenceTableSet;
        private Boolean useNewEulaStrings;
        private boolean useNewEulaStringsSet;
        private Boolean allowRegistrationsWithoutPhone;
        private boolean allowRegistrationsWithoutPhoneSet;
        private Boolean unsubscribeEnabled;
        private boolean unsubscribeEnabledSet;
        private Boolean enableForceAuthByVkid;
        private List<MailAppDeepLink> mailAppDeepLink;
        private boolean mailAppDeepLinkSet;
        private Boolean addContactFooterEnabled;
        private boolean addContactFooterEnabledSet;
        private Boolean readPushButtonShow;
        private boolean readPushButtonShowSet;
        private Boolean accountManagerFallbackEnabled;
        private boolean accountManagerFallbackEnabledSet;
        private Boolean recaptchaEnabled;
        private boolean recaptchaEnabledSet;
        private Boolean useNotOnlyTransactionCategoriesForSearch;
        private boolean useNotOnlyTransactionCategoriesForSearchSet;
        private Boolean logsInCrashReportEnabled;
        private boolean logsInCrashReportEnabledSet;
        private Boolean userDataRefreshEnabled;
        private boolean userDataRefreshEnabledSet;
        private AppSyncConfig appSyncConfig;
        private boolean appSyncConfigSet;
        private Boolean realSelectAllEnabled;
        private boolean realSelectAllEnabledSet;
        private Boolean realSelectAllEnabledInTrash;
        private boolean realSelectAllEnabledInTrashSet;
        private Boolean unifiedAttachDownloadEnabled;
        private boolean unifiedAttachDownloadEnabledSet;
        private String dkimWarning;
        private boolean dkimWarningSet;
        private String defaultDkimMoreUrl;
        private boolean defaultDkimMoreUrlSet;
        /**
         * Integer fields here have no default and no range check. A null, zero or negative value
         * is kept exactly as given.
         */
        private Integer drawerScrollAngle;
        private boolean drawerScrollAngleSet;
        private Integer defaultPoorBandwidth;
        private boolean defaultPoorBandwidthSet;
        private Integer defaultModerateBandwidth;
        private boolean defaultModerateBandwidthSet;
        private Integer defaultGoodBandwidth;
        private boolean defaultGoodBandwidthSet;
        private String allowedAdsManagement;
        private boolean allowedAdsManagementSet;
        private List<String> adsSubscriptions;
        private boolean adsSubscriptionsSet;
        private Boolean adsEnabled;
        private boolean adsEnabledSet;
        private AdsTrackingConfig adsTrackingConfig;
        private boolean adsTrackingConfigSet;
        private AmpConfig ampConfig;
        private boolean ampConfigSet;
        private Boolean radarsEnabled;
        private boolean radarsEnabledSet;
        private List<String> domainsForVirgilioApi;
        private boolean domainsForVirgilioApiSet;
        private List<String> domainsForLiberoApi;
        private boolean domainsForLiberoApiSet;
        private List<DistributorAnchores> distributorAnchores;
        private boolean distributorAnchoresSet;
        private ToMyselfMetaThreadConfig toMyselfMetaThreadConfig;
        private boolean toMyselfMetaThreadConfigSet;
        private List<MassOperationsMetaThread> massOperationsMetaThread;
        private boolean massOperationsMetaThreadSet;
        private MassOperationsAnyFolder massOperationsAnyFolder;
        private boolean massOperationsAnyFolderSet;
        private MassOperationsSearch massOperationsSearch;
        private boolean massOperationsSearchSet;
        private Boolean removeAfterSpamEnabled;
        private boolean removeAfterSpamEnabledSet;
        private Boolean removeAfterSpamGrantedByDefault;
        private boolean removeAfterSpamGrantedByDefaultSet;
        private Boolean removeAfterSpamNewslettersOnly;
        private boolean removeAfterSpamNewslettersOnlySet;
        private EditModeTutorial editModeTutorial;
        private boolean editModeTutorialSet;
        private String threadViewActionsMode;
        private boolean threadViewActionsModeSet;
        private QuickActionsTutorial quickActionsTutorial;
        private boolean quickActionsTutorialSet;
        private Boolean mailCloudSectionEnabled;
        private boolean mailCloudSectionEnabledSet;
        private AppUpdate appUpdate;
        private boolean appUpdateSet;
        private Boolean mapPlateEnabled;
        private boolean mapPlateEnabledSet;
        private Boolean useJsonLd;
        private boolean useJsonLdSet;
        private Boolean appCenterEnabled;
        private boolean appCenterEnabledSet;
        private Boolean appCenterSendNativeCrash;
        private boolean appCenterSendNativeCrashSet;
        private EmailToMyselfSuggestions emailToMyselfSuggestions;
        private boolean emailToMyselfSuggestionsSet;
        private MailsListAttachesPreview mailsListAttachesPreview;
        private boolean mailsListAttachesPreviewSet;
        private MailsListPrefetcherDelay mailsListPrefetcherDelay;
        private boolean mailsListPrefetcherDelaySet;
        private Marusia marusia;
        private boolean marusiaSet;
        private Integer maxNestingFoldersLevel;
        private boolean maxNestingFoldersLevelSet;
        private QuickActionSwipeRight quickActionSwipeRight;
        private boolean quickActionSwipeRightSet;
        private Boolean useSupervisorJobInWorkers;
        private boolean useSupervisorJobInWorkersSet;
        private Boolean analyticOfSendingOpenAndAckEnabled;
        private boolean analyticOfSendingOpenAndAckEnabledSet;
        private Boolean analyticOpenUrlSaveInLocalDataBaseEnabled;
        private boolean analyticOpenUrlSaveInLocalDataBaseEnabledSet;
        private TimeSpent timeSpent;
        private boolean timeSpentSet;
        private AdditionalAppSizeTracking additionalAppSizeTracking;
        private boolean additionalAppSizeTrackingSet;
        private Boolean deeplinkSmartReplyEnabled;
        private boolean deeplinkSmartReplyEnabledSet;
        private List<AccountManagerAnalytics> accountManagerAnalytics;
        private boolean accountManagerAnalyticsSet;
        private MailsListView mailsListView;
        private boolean mailsListViewSet;
        private EmptyState emptyState;
        private boolean emptyStateSet;

        // Each setter also marks its value as explicitly provided.
        public void setDeeplinkSmartReplyEnabled(Boolean deeplinkSmartReplyEnabled) {
            deeplinkSmartReplyEnabledSet = true;
            this.deeplinkSmartReplyEnabled = deeplinkSmartReplyEnabled;
        }

        /**
         * Like every setter in this class, this marks the value as provided before storing it.
         * Passing null still sets the flag, so "set to null" stays distinct from "never set".
         */
        public void setLogsInCrashReportEnabled(Boolean logsInCrashReportEnabled) {
            logsInCrashReportEnabledSet = true;
            this.logsInCrashReportEnabled = logsInCrashReportEnabled;
        }

        /**
         * The list is kept as the same reference the caller passed. It is neither copied nor
         * wrapped, so an empty list and a null list are both recorded as provided.
         */
        public void setPushCategoryMap(List<PushCategoryMap> pushCategoryMap) {
            pushCategoryMapSet = true;
            this.pushCategoryMap = pushCategoryMap;
        }

        public void setThreadViewActionsMode(String threadViewActionsMode) {
            threadViewActionsModeSet = true;
            this.threadViewActionsMode = threadViewActionsMode;
        }

        public void setAccountManagerAnalytics(List<AccountManagerAnalytics> accountManagerAnalytics) {
            accountManagerAnalyticsSet = true;
            this.accountManagerAnalytics = accountManagerAnalytics;
        }

        public void setAddContactFooterEnabled(Boolean addContactFooterEnabled) {
            addContactFooterEnabledSet = true;
            this.addContactFooterEnabled = addContactFooterEnabled;
        }

        public void setDefaultDkimMoreUrl(String defaultDkimMoreUrl) {
            defaultDkimMoreUrlSet = true;
            this.defaultDkimMoreUrl = defaultDkimMoreUrl;
        }

        public void setMailAppDeepLink(List<MailAppDeepLink> mailAppDeepLink) {
            mailAppDeepLinkSet = true;
            this.mailAppDeepLink = mailAppDeepLink;
        }

        public void setPushTypes(List<PushTypes> pushTypes) {
            pushTypesSet = true;
            this.pushTypes = pushTypes;
        }

        public void setTimeSpent(TimeSpent timeSpent) {
            timeSpentSet = true;
            this.timeSpent = timeSpent;
        }

        public void setAdditionalAppSizeTracking(AdditionalAppSizeTracking additionalAppSizeTracking) {
            additionalAppSizeTrackingSet = true;
            this.additionalAppSizeTracking = additionalAppSizeTracking;
        }

        /**
         * The three default bandwidth values are set independently. Nothing here keeps poor,
         * moderate and good in any order relative to each other.
         */
        public void setDefaultGoodBandwidth(Integer defaultGoodBandwidth) {
            defaultGoodBandwidthSet = true;
            this.defaultGoodBandwidth = defaultGoodBandwidth;
        }

        public void setMailCloudSectionEnabled(Boolean mailCloudSectionEnabled) {
            mailCloudSectionEnabledSet = true;
            this.mailCloudSectionEnabled = mailCloudSectionEnabled;
        }

        public void setQrAuth(QrAuth qrAuth) {
            qrAuthSet = true;
            this.qrAuth = qrAuth;
        }

        public void setToMyselfMetaThreadConfig(ToMyselfMetaThreadConfig toMyselfMetaThreadConfig) {
            toMyselfMetaThreadConfigSet = true;
            this.toMyselfMetaThreadConfig = toMyselfMetaThreadConfig;
        }

        public void setAdsEnabled(Boolean adsEnabled) {
            adsEnabledSet = true;
            this.adsEnabled = adsEnabled;
        }

        /**
         * Accepted as given, with no comparison against the poor or good bandwidth values.
         */
        public void setDefaultModerateBandwidth(Integer defaultModerateBandwidth) {
            defaultModerateBandwidthSet = true;
            this.defaultModerateBandwidth = defaultModerateBandwidth;
        }

        public void setMailsListAttachesPreview(MailsListAttachesPreview mailsListAttachesPreview) {
            mailsListAttachesPreviewSet = true;
            this.mailsListAttachesPreview = mailsListAttachesPreview;
        }

        public void setQuickActionSwipeRight(QuickActionSwipeRight quickActionSwipeRight) {
            quickActionSwipeRightSet = true;
            this.quickActionSwipeRight = quickActionSwipeRight;
        }

        public void setTrustedMailConfig(TrustedMailConfig trustedMailConfig) {
            trustedMailConfigSet = true;
            this.trustedMailConfig = trustedMailConfig;
        }

        public void setAdsSubscriptions(List<String> adsSubscriptions) {
            adsSubscriptionsSet = true;
            this.adsSubscriptions = adsSubscriptions;
        }

        /**
         * Accepted as given. A null here still marks the value as set, so consumers relying on the
         * flag will see it as explicitly provided.
         */
        public void setDefaultPoorBandwidth(Integer defaultPoorBandwidth) {
            defaultPoorBandwidthSet = true;
            this.defaultPoorBandwidth = defaultPoorBandwidth;
        }

        public void setMailsListPaymentPlates(MailsListPaymentPlates mailsListPaymentPlates) {
            mailsListPaymentPlatesSet = true;
            this.mailsListPaymentPlates = mailsListPaymentPlates;
        }

        public void setQuickActionsTutorial(QuickActionsTutorial quickActionsTutorial) {
            quickActionsTutorialSet = true;
            this.quickActionsTutorial = quickActionsTutorial;
        }

        /**
         * A null map is accepted and recorded as provided. An empty map is likewise recorded as
         * provided, with no entries.
         */
        public void setTrustedUrls(Map<String, String> trustedUrls) {
            trustedUrlsSet = true;
            this.trustedUrls = trustedUrls;
        }

        public void setAdsTrackingConfig(AdsTrackingConfig adsTrackingConfig) {
            adsTrackingConfigSet = true;
            this.adsTrackingConfig = adsTrackingConfig;
        }

        public void setDistributorAnchores(List<DistributorAnchores> distributorAnchores) {
            distributorAnchoresSet = true;
            this.distributorAnchores = distributorAnchores;
        }

        public void setMailsListPrefetcherDelay(MailsListPrefetcherDelay mailsListPrefetcherDelay) {
            mailsListPrefetcherDelaySet = true;
            this.mailsListPrefetcherDelay = mailsListPrefetcherDelay;
        }

        public void setRadarsEnabled(Boolean radarsEnabled) {
            radarsEnabledSet = true;
            this.radarsEnabled = radarsEnabled;
        }

        public void setUnifiedAttachDownloadEnabled(Boolean unifiedAttachDownloadEnabled) {
            unifiedAttachDownloadEnabledSet = true;
            this.unifiedAttachDownloadEnabled = unifiedAttachDownloadEnabled;
        }

        public void setAllowRegistrationsWithoutPhone(Boolean allowRegistrationsWithoutPhone) {
            allowRegistrationsWithoutPhoneSet = true;
            this.allowRegistrationsWithoutPhone = allowRegistrationsWithoutPhone;
        }

        public void setDkimWarning(String dkimWarning) {
            dkimWarningSet = true;
            this.dkimWarning = dkimWarning;
        }

        public void setMailsListView(MailsListView mailsListView) {
            mailsListViewSet = true;
            this.mailsListView = mailsListView;
        }

        public void setReadPushButtonShow(Boolean readPushButtonShow) {
            readPushButtonShowSet = true;
            this.readPushButtonShow = readPushButtonShow;
        }

        public void setUnsubscribeEnabled(Boolean unsubscribeEnabled) {
            unsubscribeEnabledSet = true;
            this.unsubscribeEnabled = unsubscribeEnabled;
        }

        public void setAccountManagerFallbackEnabled(Boolean accountManagerFallbackEnabled) {
            accountManagerFallbackEnabledSet = true;
            this.accountManagerFallbackEnabled = accountManagerFallbackEnabled;
        }

        public void setAllowedAdsManagement(String allowedAdsManagement) {
            allowedAdsManagementSet = true;
            this.allowedAdsManagement = allowedAdsManagement;
        }

        public void setDomainsForLiberoApi(List<String> domainsForLiberoApi) {
            domainsForLiberoApiSet = true;
            this.domainsForLiberoApi = domainsForLiberoApi;
        }

        public void setMapPlateEnabled(Boolean mapPlateEnabled) {
            mapPlateEnabledSet = true;
            this.mapPlateEnabled = mapPlateEnabled;
        }

        public void setRealSelectAllEnabled(Boolean realSelectAllEnabled) {
            realSelectAllEnabledSet = true;
            this.realSelectAllEnabled = realSelectAllEnabled;
        }

        public void setUseCommonMailList(Boolean useCommonMailList) {
            useCommonMailListSet = true;
            this.useCommonMailList = useCommonMailList;
        }

        public void setAmpConfig(AmpConfig ampConfig) {
            ampConfigSet = true;
            this.ampConfig = ampConfig;
        }

        public void setDomainsForVirgilioApi(List<String> domainsForVirgilioApi) {
            domainsForVirgilioApiSet = true;
            this.domainsForVirgilioApi = domainsForVirgilioApi;
        }

        public void setMarusia(Marusia marusia) {
            marusiaSet = true;
            this.marusia = marusia;
        }

        public void setRealSelectAllEnabledInTrash(Boolean realSelectAllEnabledInTrash) {
            realSelectAllEnabledInTrashSet = true;
            this.realSelectAllEnabledInTrash = realSelectAllEnabledInTrash;
        }

        public void setUseJsonLd(Boolean useJsonLd) {
            useJsonLdSet = true;
            this.useJsonLd = useJsonLd;
        }

        public void setAnalyticOfSendingOpenAndAckEnabled(Boolean analyticOfSendingOpenAndAckEnabled) {
            analyticOfSendingOpenAndAckEnabledSet = true;
            this.analyticOfSendingOpenAndAckEnabled = analyticOfSendingOpenAndAckEnabled;
        }

        /**
         * Stored without range checks, so any integer angle, including negative ones, is kept as
         * given.
         */
        public void setDrawerScrollAngle(Integer drawerScrollAngle) {
            drawerScrollAngleSet = true;
            this.drawerScrollAngle = drawerScrollAngle;
        }

        public void setMassOperationsAnyFolder(MassOperationsAnyFolder massOperationsAnyFolder) {
            massOperationsAnyFolderSet = true;
            this.massOperationsAnyFolder = massOperationsAnyFolder;
        }

        public void setRecaptchaEnabled(Boolean recaptchaEnabled) {
            recaptchaEnabledSet = true;
            this.recaptchaEnabled = recaptchaEnabled;
        }

        public void setUseNewEulaStrings(Boolean useNewEulaStrings) {
            useNewEulaStringsSet = true;
            this.useNewEulaStrings = useNewEulaStrings;
        }

        public void setAnalyticOpenUrlSaveInLocalDataBaseEnabled(Boolean analyticOpenUrlSaveInLocalDataBaseEnabled) {
            analyticOpenUrlSaveInLocalDataBaseEnabledSet = true;
            this.analyticOpenUrlSaveInLocalDataBaseEnabled = analyticOpenUrlSaveInLocalDataBaseEnabled;
        }

        public void setDynamicStrings(List<DynamicStrings> dynamicStrings) {
            dynamicStringsSet = true;
            this.dynamicStrings = dynamicStrings;
        }

        public void setMassOperationsMetaThread(List<MassOperationsMetaThread> massOperationsMetaThread) {
            massOperationsMetaThreadSet = true;
            this.massOperationsMetaThread = massOperationsMetaThread;
        }

        public void setRedesignPaymentPlates(RedesignPaymentPlates redesignPaymentPlates) {
            redesignPaymentPlatesSet = true;
            this.redesignPaymentPlates = redesignPaymentPlates;
        }

        public void setUseNotOnlyTransactionCategoriesForSearch(Boolean useNotOnlyTransactionCategoriesForSearch) {
            useNotOnlyTransactionCategoriesForSearchSet = true;
            this.useNotOnlyTransactionCategoriesForSearch = useNotOnlyTransactionCategoriesForSearch;
        }

        public void setAppCenterEnabled(Boolean appCenterEnabled) {
            appCenterEnabledSet = true;
            this.appCenterEnabled = appCenterEnabled;
        }

        public void setEditModeTutorial(EditModeTutorial editModeTutorial) {
            editModeTutorialSet = true;
            this.editModeTutorial = editModeTutorial;
        }

        public void setMassOperationsSearch(MassOperationsSearch massOperationsSearch) {
            massOperationsSearchSet = true;
            this.massOperationsSearch = massOperationsSearch;
        }

        public void setRemoveAfterSpamEnabled(Boolean removeAfterSpamEnabled) {
            removeAfterSpamEnabledSet = true;
            this.removeAfterSpamEnabled = removeAfterSpamEnabled;
        }

        public void setUseReferenceTable(Boolean useReferenceTable) {
            useReferenceTableSet = true;
            this.useReferenceTable = useReferenceTable;
        }

        /**
         * Replaces the empty-list default. Passing null here leaves the getter side with null
         * instead of an empty list, and the Set flag becomes true.
         */
        public void setAccountSettings(List<AccountSettings> accountSettings) {
            accountSettingsSet = true;
            this.accountSettings = accountSettings;
        }

        public void setAppCenterSendNativeCrash(Boolean appCenterSendNativeCrash) {
            appCenterSendNativeCrashSet = true;
            this.appCenterSendNativeCrash = appCenterSendNativeCrash;
        }

        public void setEmailToMyselfSuggestions(EmailToMyselfSuggestions emailToMyselfSuggestions) {
            emailToMyselfSuggestionsSet = true;
            this.emailToMyselfSuggestions = emailToMyselfSuggestions;
        }

        /**
         * Accepted as given. Zero, a negative number or null is stored and marked as provided
         * without validation.
         */
        public void setMaxNestingFoldersLevel(Integer maxNestingFoldersLevel) {
            maxNestingFoldersLevelSet = true;
            this.maxNestingFoldersLevel = maxNestingFoldersLevel;
        }

        public void setRemoveAfterSpamGrantedByDefault(Boolean removeAfterSpamGrantedByDefault) {
            removeAfterSpamGrantedByDefaultSet = true;
            this.removeAfterSpamGrantedByDefault = removeAfterSpamGrantedByDefault;
        }

        public void setUseSupervisorJobInWorkers(Boolean useSupervisorJobInWorkers) {
            useSupervisorJobInWorkersSet = true;
            this.useSupervisorJobInWorkers = useSupervisorJobInWorkers;
        }

        public void setAppSyncConfig(AppSyncConfig appSyncConfig) {
            appSyncConfigSet = true;
            this.appSyncConfig = appSyncConfig;
        }

        public void setEmptyState(EmptyState emptyState) {
            emptyStateSet = true;
            this.emptyState = emptyState;
        }

        /**
         * Sets only this flag. Flags in this class are never cleared by any method shown, so once
         * true they stay true for the life of the object.
         */
        public void setMessageStyleNotification(Boolean messageStyleNotification) {
            messageStyleNotificationSet = true;
            this.messageStyleNotification = messageStyleNotification;
        }

        public void setRemoveAfterSpamNewslettersOnly(Boolean removeAfterSpamNewslettersOnly) {
            removeAfterSpamNewslettersOnlySet = true;
            this.removeAfterSpamNewslettersOnly = removeAfterSpamNewslettersOnly;
        }

        public void setUserDataRefreshEnabled(Boolean userDataRefreshEnabled) {
            userDataRefreshEnabledSet = true;
            this.userDataRefreshEnabled = userDataRefreshEnabled;
        }

        public void setAppUpdate(AppUpdate appUpdate) {
            appUpdateSet = true;
            this.appUpdate = appUpdate;
        }

        /**
         * The Set flag assignment comes before the value assignment, matching the other setters.
         * Both writes are plain field writes with no synchronization.
         */
        public void setEnableForceAuthByVkid(Boolean enableForceAuthByVkid) {
            enableForceAuthByVkidSet = true;
            this.enableForceAuthByVkid = enableForceAuthByVkid;
        }

        public void setMetaThreadConfig(MetaThreadConfig metaThreadConfig) {
            metaThreadConfigSet = true;
            this.metaThreadConfig = metaThreadConfig;
        }

        public void setRequestDurationAnalyticsEnabled(Boolean requestDurationAnalyticsEnabled) {
            requestDurationAnalyticsEnabledSet = true;
            this.requestDurationAnalyticsEnabled = requestDurationAnalyticsEnabled;
        }

        public void setUserThemes(UserThemes userThemes) {
            userThemesSet = true;
            this.userThemes = userThemes;
        }

        public void setAppWallSectionInfo(List<AppWallSectionInfo> appWallSectionInfo) {
            appWallSectionInfoSet = true;
            this.appWallSectionInfo = appWallSectionInfo;
        }

        public void setEnableMailListDividers(Boolean enableMailListDividers) {
            enableMailListDividersSet = true;
            this.enableMailListDividers = enableMailListDividers;
        }

        public void setMinSupportedSbrowserVersion(String minSupportedSbrowserVersion) {
            minSupportedSbrowserVersionSet = true;
            this.minSupportedSbrowserVersion = minSupportedSbrowserVersion;
        }

        public void setRequestPhonePermissions(Boolean requestPhonePermissions) {
            requestPhonePermissionsSet = true;
            this.requestPhonePermissions = requestPhonePermissions;
        }

        public void setVk(Vk vk) {
            vkSet = true;
            this.vk = vk;
        }

        public void setAppendingQueryParamsRule(List<AppendingQueryParamsRule> appendingQueryParamsRule) {
            appendingQueryParamsRuleSet = true;
            this.appendingQueryParamsRule = appendingQueryParamsRule;
        }

        public void setEnableReportLastExitReasonId(Boolean enableReportLastExitReasonId) {
            enableReportLastExitReasonIdSet = true;
            this.enableReportLastExitReasonId = enableReportLastExitReasonId;
        }

        public void setMiniapps(Miniapps miniapps) {
            miniappsSet = true;
            this.miniapps = miniapps;
        }

        /**
         * Takes the nested Config.Resources type. It is stored by reference like the other
         * object-typed values.
         */
        public void setResources(Config.Resources resources) {
            resourcesSet = true;
            this.resources = resources;
        }

        public void setVkBindInSettings(VkBindInSettings vkBindInSettings) {
            vkBindInSettingsSet = true;
            this.vkBindInSettings = vkBindInSettings;
        }

        public void setArchiveActionEnabled(Boolean archiveActionEnabled) {
            archiveActionEnabledSet = true;
            this.archiveActionEnabled = archiveActionEnabled;
        }

        public void setEnableSystemUseragentUpdate(Boolean enableSystemUseragentUpdate) {
            enableSystemUseragentUpdateSet = true;
            this.enableSystemUseragentUpdate = enableSystemUseragentUpdate;
        }

        /**
         * Accepted as given, so a zero or negative line count is stored unchanged.
         */
        public void setMonetaPlateMaxLines(Integer monetaPlateMaxLines) {
            monetaPlateMaxLinesSet = true;
            this.monetaPlateMaxLines = monetaPlateMaxLines;
        }

        public void setRestoreAccessUrl(String restoreAccessUrl) {
            restoreAccessUrlSet = true;
            this.restoreAccessUrl = restoreAccessUrl;
        }

        public void setVkidBindEmailPromo(VkidBindEmailPromo vkidBindEmailPromo) {
            vkidBindEmailPromoSet = true;
            this.vkidBindEmailPromo = vkidBindEmailPromo;
        }

        public void setAuthFlow(AuthFlow authFlow) {
            authFlowSet = true;
            this.authFlow = authFlow;
        }

        public void setEnableTranslateLetter(Boolean enableTranslateLetter) {
            enableTranslateLetterSet = true;
            this.enableTranslateLetter = enableTranslateLetter;
        }

        public void setMoneyTransferEnabled(Boolean moneyTransferEnabled) {
            moneyTransferEnabledSet = true;
            this.moneyTransferEnabled = moneyTransferEnabled;
        }

        public void setRestoreAuthFlowConfig(RestoreAuthFlowConfig restoreAuthFlowConfig) {
            restoreAuthFlowConfigSet = true;
            this.restoreAuthFlowConfig = restoreAuthFlowConfig;
        }

        public void setWebviewConfig(WebviewConfig webviewConfig) {
            webviewConfigSet = true;
            this.webviewConfig = webviewConfig;
        }

        public void setAuthTypePreferenceEnabled(Boolean authTypePreferenceEnabled) {
            authTypePreferenceEnabledSet = true;
            this.authTypePreferenceEnabled = authTypePreferenceEnabled;
        }

        /**
         * A null or empty list is recorded as provided. Duplicate entries are kept as they appear
         * in the list passed in.
         */
        public void setEnabledAssertions(List<String> enabledAssertions) {
            enabledAssertionsSet = true;
            this.enabledAssertions = enabledAssertions;
        }

        public void setMovePushProcessingEnabled(Boolean movePushProcessingEnabled) {
            movePushProcessingEnabledSet = true;
            this.movePushProcessingEnabled = movePushProcessingEnabled;
        }

        public void setRouterNotificationEnabled(Boolean routerNotificationEnabled) {
            routerNotificationEnabledSet = true;
            this.routerNotificationEnabled = routerNotificationEnabled;
        }

        public void setWebviewMixedSourcesEnabled(Boolean webviewMixedSourcesEnabled) {
            webviewMixedSourcesEnabledSet = true;
            this.webviewMixedSourcesEnabled = webviewMixedSourcesEnabled;
        }

        /**
         * Getters return the stored value directly. They apply no default, so an unset boxed value
         * comes back as null.
         */
        @Override
        public Boolean getFeatureToggle() {
            return featureToggle;
        }

        @Override
        public Integer getFeatureLimit() {
            return featureLimit;
        }

        @Override
        public boolean isExtraOptionSet() {
            return extraOptionSet;
        }

        @Override
        public Long getFeaturePeriod() {
            return featurePeriod;
        }

        @Override
        public boolean isExperimentalOptionSet() {
            return experimentalOptionSet;
        }

        /**
         * May return null when the value was never set or was set to null. Use
         * isMovePushProcessingEnabledSet to tell those cases apart.
         */
        @Override
        public Boolean getMovePushProcessingEnabled() {
            return movePushProcessingEnabled;
        }

        /**
         * Reports only whether the setter was called, not what value it received. A call with null
         * still makes this return true.
         */
        @Override
        public boolean isEnableSystemUseragentUpdateSet() {
            return enableSystemUseragentUpdateSet;
        }

        /**
         * Returns the same list reference that was stored, so changes made through the result are
         * visible to every other reader of this object.
         */
        @Override
        public List<String> getDomainsForVirgilioApi() {
            return domainsForVirgilioApi;
        }

        @Override
        public MailsListAttachesPreview getMailsListAttachesPreview() {
            return mailsListAttachesPreview;
        }

        @Override
        public String getFeatureKey() {
            return featureKey;
        }

        @Override
        public Boolean getAppCenterSendNativeCrash() {
            return appCenterSendNativeCrash;
        }

        /**
         * Returns null when the value was never provided. Unboxing the result into an int without
         * a null check throws NullPointerException.
         */
        @Override
        public Integer getDefaultPoorBandwidth() {
            return defaultPoorBandwidth;
        }

        @Override
        public boolean isFeatureOptionSet() {
            return featureOptionSet;
        }

        @Override
        public String getFeatureMode() {
            return featureMode;
        }

        @Override
        public Highlights getHighlights() {
            return highlights;
        }

        @Override
        public Boolean getUseSupervisorJobInWorkers() {
            return useSupervisorJobInWorkers;
        }

        @Override
        public boolean isOptionalSettingSet() {
            return optionalSettingSet;
        }

        /**
         * Reflects only whether the setter ran. The stored Boolean may still be null even when
         * this returns true.
         */
        @Override
        public boolean isArchiveActionEnabledSet() {
            return archiveActionEnabledSet;
        }

        /**
         * Returns the stored Boolean as-is. Callers wanting a primitive result must choose their
         * own fallback for null.
         */
        @Override
        public Boolean getAccountManagerFallbackEnabled() {
            return accountManagerFallbackEnabled;
        }

        @Override
        public ContactCard getContactCard() {
            return contactCard;
        }

        @Override
        public Boolean getExtraFeatureToggle() {
            return extraFeatureToggle;
        }

        @Override
        public Prebid getPrebid() {
            return prebid;
        }

        @Override
        public boolean isNotificationSmartRepliesSet() {
            return notificationSmartRepliesSet;
        }

        @Override
        public boolean isAuxiliaryOptionSet() {
            return auxiliaryOptionSet;
        }

        /**
         * Null means either unset or explicitly cleared. The matching Set flag is the only way to
         * know which.
         */
        @Override
        public Boolean getLogsInCrashReportEnabled() {
            return logsInCrashReportEnabled;
        }

        /**
         * True after any call to setDkimWarning, including one with null or an empty string.
         */
        @Override
        public boolean isDkimWarningSet() {
            return dkimWarningSet;
        }

        @Override
        public boolean isBasicOptionSet() {
            return basicOptionSet;
        }

        @Override
        public String getFeatureLink() {
            return featureLink;
        }

        @Override
        public BigBundleSaveConfig getBigBundleSaveConfig() {
            return bigBundleSaveConfig;
        }

        /**
         * Becomes true on the first call to setDeeplinkSmartReplyEnabled and is never reset by the
         * code shown.
         */
        @Override
        public boolean isDeeplinkSmartReplyEnabledSet() {
            return deeplinkSmartReplyEnabledSet;
        }

        @Override
        public boolean isMovePushProcessingEnabledSet() {
            return movePushProcessingEnabledSet;
        }

        /**
         * Tracks the setter call only. The plates object itself may be null while this returns
         * true.
         */
        @Override
        public boolean isMailsListPaymentPlatesSet() {
            return mailsListPaymentPlatesSet;
        }

        @Override
        public boolean isFeatureLimitSet() {
            return featureLimitSet;
        }

        @Override
        public NotificationSmartReplies getNotificationSmartReplies() {
            return notificationSmartReplies;
        }

        @Override
        public SignOutSection getSignOutSection() {
            return signOutSection;
        }

        @Override
        public boolean isAdvancedOptionSet() {
            return advancedOptionSet;
        }

        /**
         * Returns the stored object reference without copying it, and null if the setter was never
         * called.
         */
        @Override
        public QuickActionsTutorial getQuickActionsTutorial() {
            return quickActionsTutorial;
        }

        @Override
        public Boolean getExperimentalToggle() {
            return experimentalToggle;
        }

        @Override
        public RustoreSdk getRustoreSdk() {
            return rustoreSdk;
        }

        /**
         * Returns null until setAppSyncConfig is called with a non-null value. Callers should
         * check for null before reading nested fields.
         */
        @Override
        public AppSyncConfig getAppSyncConfig() {
            return appSyncConfig;
        }

        @Override
        public Integer getFeatureCount() {
            return featureCount;
        }

        @Override
        public List<TaxiV2> getTaxiV2() {
            return taxiV2;
        }

        @Override
        public boolean isCustomOptionSet() {
            return customOptionSet;
        }

        @Override
        public boolean isCustomFlagSet() {
            return customFlagSet;
        }

        /**
         * Independent of the stored Boolean value. A true here says nothing about whether dividers
         * are on.
         */
        @Override
        public boolean isEnableMailListDividersSet() {
            return enableMailListDividersSet;
        }

        @Override
        public SenderKarmaSettings getSenderKarmaSettings() {
            return senderKarmaSettings;
        }

        @Override
        public Boolean getOptionalToggle() {
            return optionalToggle;
        }

        /**
         * The same reference passed to setDomainsForLiberoApi, so it may be null, empty, or hold
         * duplicate domains as given.
         */
        @Override
        public List<String> getDomainsForLiberoApi() {
            return domainsForLiberoApi;
        }

        /**
         * May be null. Unboxing it directly in a condition throws NullPointerException when the
         * value was never provided.
         */
        @Override
        public Boolean getAnalyticOfSendingOpenAndAckEnabled() {
            return analyticOfSendingOpenAndAckEnabled;
        }

        /**
         * True once setAuthTypePreferenceEnabled has been called with any argument, null included.
         */
        @Override
        public boolean isAuthTypePreferenceEnabledSet() {
            return authTypePreferenceEnabledSet;
        }

        @Override
        public boolean isGeneralOptionSet() {
            return generalOptionSet;
        }

        /**
         * Returns the stored reference without copying, and null if the value was never set.
         */
        @Override
        public QuickActionSwipeRight getQuickActionSwipeRight() {
            return quickActionSwipeRight;
        }

        @Override
        public ClickerConfig getClickerConfig() {
            // No setter for this value appears in this class, so this returns whatever the field
            // holds, which defaults to null.
            return clickerConfig;
        }
    }
}
