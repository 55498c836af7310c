package ru.pelraro.mailapp;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Top-level configuration holder. Each value is paired with a flag that starts false and records
 * whether the value was assigned explicitly, so callers can tell a real value from a default.
 */
public class DTOConfigurationImpl implements DTOConfiguration {

    private boolean configLoaded = false;
    /**
     * Starts as an empty mutable map rather than null, so it can be read or filled without a null
     * check before anything sets it.
     */
    private Map<String, String> extraParams = new HashMap<>();
    private boolean extraParamsSet = false;
    private String deviceId = null;
    private boolean deviceIdSet = false;
    private String version = null;
    private boolean versionSet = false;
    /**
     * Defaults to a fully built ConfigImpl, so config is non-null even when nothing was loaded.
     * configSet stays false until config is assigned explicitly.
     */
    private DTOConfiguration.Config config = new ConfigImpl();
    private boolean configSet = false;

    // Each value is followed by a flag that records whether it was set explicitly.
    public static class ConfigImpl implements DTOConfiguration.Config {

        private boolean abiOn;
        private List<String> tags;
        private boolean tagsSet;
        private DTOConfiguration.Config.Prebid prebid;
        private boolean prebidSet;
        private Long cacheTtl;
        private boolean cacheTtlSet;
        private Boolean pushEnabled;
        private boolean pushEnabledSet;
        private Boolean avoLoggingOn;
        private boolean avoLoggingOnSet;
        private Boolean batchPrefetchEnabled;
        private boolean batchPrefetchEnabledSet;
        private Boolean toggle1;
        private boolean toggle1Set;
        private Boolean toggle2;
        private boolean toggle2Set;
        private DTOConfiguration.Config.ClickerConfig clickerConfig;
        private boolean clickerConfigSet;
        private DTOConfiguration.Config.DarkTheme darkTheme;
        private boolean darkThemeSet;
        private DTOConfiguration.Config.OrderStatus orderStatus;
        private boolean orderStatusSet;
        private Boolean attachmentsEnabled;
        private boolean attachmentsEnabledSet;
        private DTOConfiguration.Config.RestoreAuthFlowConfig restoreAuthFlow;
        private boolean restoreAuthFlowSet;
        private Boolean adsEnabled;
        private boolean adsEnabledSet;
        private Boolean betaChannelEnabled;
        private boolean betaChannelEnabledSet;
        private List<String> dynamicStringKeys;
        private boolean dynamicStringKeysSet;
        private List<String> labelList;
        private boolean labelListSet;
        private String gibddPlateSkin;
        private boolean gibddPlateSkinSet;
        private String gibddPlateCheckFinesUrl;
        private boolean gibddPlateCheckFinesUrlSet;
        private Integer countLimit;
        private boolean countLimitSet;
        private DTOConfiguration.Config.RedesignPaymentPlates redesignPaymentPlates;
        private boolean redesignPaymentPlatesSet;
        private DTOConfiguration.Config.MailsListPaymentPlates mailsListPaymentPlates;
        private boolean mailsListPaymentPlatesSet;
        private String text1;
        private boolean text1Set;
        private Map<String, String> stringMap;
        private boolean stringMapSet;
        private Map<String, String> internalApiUrlsHandlers;
        private boolean internalApiUrlsHandlersSet;
        private List<DTOConfiguration.Config.PushCategoryMap> pushCategoryMaps;
        private boolean pushCategoryMapsSet;
        private List<DTOConfiguration.Config.PushTypes> pushTypes;
        private boolean pushTypesSet;
        private DTOConfiguration.Config.NotificationSmartReplies notificationSmartReplies;
        private boolean notificationSmartRepliesSet;
        private DTOConfiguration.Config.TechStats techStats;
        private boolean techStatsSet;
        private DTOConfiguration.Config.QrAuth qrAuth;
        private boolean qrAuthSet;
        private DTOConfiguration.Config.SocialLogin socialLogin;
        private boolean socialLoginSet;
        private DTOConfiguration.Config.GosuslugiConfig gosuslugi;
        private boolean gosuslugiSet;
        private DTOConfiguration.Config.PhishingConfig phishing;
        private boolean phishingSet;
        private DTOConfiguration.Config.TrustedMailConfig trustedMail;
        private boolean trustedMailSet;
        private DTOConfiguration.Config.CategoryFeedbackConfig categoryFeedback;
        private boolean categoryFeedbackSet;
        private DTOConfiguration.Config.AuthFlow authFlow;
        private boolean authFlowSet;
        private DTOConfiguration.Config.Promo promo;
        private boolean promoSet;
        private DTOConfiguration.Config.Resources resources;
        private boolean resourcesSet;
        private List<DTOConfiguration.Config.DynamicStrings> dynamicStrings;
        private boolean dynamicStringsSet;
        private List<DTOConfiguration.Config.StickerPack> stickerPacks;
        private boolean stickerPacksSet;
        private Boolean toggle9;
        private boolean toggle9Set;
        private Boolean toggle10;
        private boolean toggle10Set;
        private Boolean isUsingJsCalculatedHeight;
        private boolean isUsingJsCalculatedHeightSet;
        private String text2;
        private boolean text2Set;
        private String cleanmasterUrl;
        private boolean cleanmasterUrlSet;
        private String text3;
        private boolean text3Set;
        private String text4;
        private boolean text4Set;
        private String onlineBonusUrl;
        private boolean onlineBonusUrlSet;
        private DTOConfiguration.Config.PaymentCenterSettings paymentCenterSettings;
        private boolean paymentCenterSettingsSet;
        private String eulaUrl;
        private boolean eulaUrlSet;
        private Boolean toggle12;
        private boolean toggle12Set;
        private Boolean toggle13;
        private boolean toggle13Set;
        private Boolean authenticationSocialVkRegistrationByDefault;
        private boolean authenticationSocialVkRegistrationByDefaultSet;
        private Boolean authenticationSocialVkRegistrationByDefaultCanBeSkipped;
        private boolean authenticationSocialVkRegistrationByDefaultCanBeSkippedSet;
        private Boolean internetruRegistrationEnabled;
        private boolean internetruRegistrationEnabledSet;
        private Boolean internetruSecurityEnabled;
        private boolean internetruSecurityEnabledSet;
        private Boolean toggle18;
        private boolean toggle18Set;
        private Boolean toggle19;
        private boolean toggle19Set;
        private String securitySettingsUrl;
        private boolean securitySettingsUrlSet;
        private String securitySettingsDomains;
        private boolean securitySettingsDomainsSet;
        private Boolean showRemoveDialogInMailView;
        private boolean showRemoveDialogInMailViewSet;
        private Boolean sanitizeHtmlEnabled;
        private boolean sanitizeHtmlEnabledSet;
        private Boolean checkFacebookInstalled;
        private boolean checkFacebookInstalledSet;
        private Boolean toggle23;
        private boolean toggle23Set;
        private Boolean toggle24;
        private boolean toggle24Set;
        private DTOConfiguration.Config.VkidBindEmailPromo vkidBindEmailPromo;
        private boolean vkidBindEmailPromoSet;
        private DTOConfiguration.Config.VkBindInSettings vkBindInSettings;
        private boolean vkBindInSettingsSet;
        private DTOConfiguration.Config.NpcPromo npcPromo;
        private boolean npcPromoSet;
        private DTOConfiguration.Config.MultiaccPromo multiaccPromo;
        private boolean multiaccPromoSet;
        private Boolean toggle25;
        private boolean toggle25Set;
        private List<DTOConfiguration.Config.LinksReplacementRule> linksReplacementRules;
        private boolean linksReplacementRulesSet;
        private List<DTOConfiguration.Config.AppendingQueryParamsRule> appendingQueryParamsRules;
        private boolean appendingQueryParamsRulesSet;
        private List<DTOConfiguration.Config.MailAppDeepLink> mailAppDeepLinks;
        private boolean mailAppDeepLinksSet;
        private Boolean toggle26;
        private boolean toggle26Set;
        private Boolean toggle27;
        private boolean toggle27Set;
        private Boolean toggle28;
        private boolean toggle28Set;
        private Boolean libverifyEnabled;

        public ConfigImpl() {
            // One boxed zero is shared by connectionSamplingPeriodSeconds and limit7. Integer is
            // immutable, so the sharing cannot leak changes.
            Integer zero = 0;
            this.abiOn = false;
            // Collections.emptyList() is immutable and shared. Calling add or remove on any list
            // left at this default throws UnsupportedOperationException, so callers must replace
            // the list through its setter instead.
            tags = Collections.emptyList();
            tagsSet = false;
            // Nested settings objects get their own default instances. A reader never sees null
            // here unless a setter stores null.
            prebid = new PrebidImpl();
            prebidSet = false;
            cacheTtl = 0L;
            cacheTtlSet = false;
            // booleanObj (FALSE) and booleanObj2 (TRUE) are the only two default values used for
            // the Boolean fields below. Which of the two a field receives decides its default
            // state.
            Boolean booleanObj = Boolean.FALSE;
            pushEnabled = booleanObj;
            pushEnabledSet = false;
            avoLoggingOn = booleanObj;
            avoLoggingOnSet = false;
            batchPrefetchEnabled = booleanObj;
            batchPrefetchEnabledSet = false;
            Boolean booleanObj2 = Boolean.TRUE;
            toggle1 = booleanObj2;
            toggle1Set = false;
            toggle2 = booleanObj2;
            toggle2Set = false;
            clickerConfig = new ClickerConfigImpl();
            clickerConfigSet = false;
            darkTheme = new DarkThemeImpl();
            darkThemeSet = false;
            orderStatus = new OrderStatusImpl();
            orderStatusSet = false;
            attachmentsEnabled = booleanObj;
            attachmentsEnabledSet = false;
            restoreAuthFlow = new RestoreAuthFlowConfigImpl();
            restoreAuthFlowSet = false;
            adsEnabled = booleanObj2;
            adsEnabledSet = false;
            betaChannelEnabled = booleanObj;
            betaChannelEnabledSet = false;
            dynamicStringKeys = Collections.emptyList();
            dynamicStringKeysSet = false;
            labelList = Collections.emptyList();
            labelListSet = false;
            // String defaults are plain literals. An empty string default is distinct from null,
            // and its flag is still false.
            gibddPlateSkin = "extended";
            gibddPlateSkinSet = false;
            gibddPlateCheckFinesUrl = "https://portal.example/fines/documents?openStatus=1";
            gibddPlateCheckFinesUrlSet = false;
            // countLimit defaults to 4 until setCountLimit-style assignment flips its flag.
            countLimit = 4;
            countLimitSet = false;
            redesignPaymentPlates = new RedesignPaymentPlatesImpl();
            redesignPaymentPlatesSet = false;
            mailsListPaymentPlates = new MailsListPaymentPlatesImpl();
            mailsListPaymentPlatesSet = false;
            text1 = "withoutname";
            text1Set = false;
            // Unlike the list defaults, these maps are fresh mutable HashMaps per instance. They
            // can be filled in place, and this does not flip stringMapSet or
            // internalApiUrlsHandlersSet.
            stringMap = new HashMap<>();
            stringMapSet = false;
            internalApiUrlsHandlers = new HashMap<>();
            internalApiUrlsHandlersSet = false;
            pushCategoryMaps = Collections.emptyList();
            pushCategoryMapsSet = false;
            pushTypes = Collections.emptyList();
            pushTypesSet = false;
            notificationSmartReplies = new NotificationSmartRepliesImpl();
            notificationSmartRepliesSet = false;
            techStats = new TechStatsImpl();
            techStatsSet = false;
            qrAuth = new QrAuthImpl();
            qrAuthSet = false;
            socialLogin = new SocialLoginImpl();
            socialLoginSet = false;
            gosuslugi = new GosuslugiConfigImpl();
            gosuslugiSet = false;
            phishing = new PhishingConfigImpl();
            phishingSet = false;
            trustedMail = new TrustedMailConfigImpl();
            trustedMailSet = false;
            categoryFeedback = new CategoryFeedbackConfigImpl();
            categoryFeedbackSet = false;
            authFlow = new AuthFlowImpl();
            authFlowSet = false;
            promo = new PromoImpl();
            promoSet = false;
            resources = new ResourcesImpl();
            resourcesSet = false;
            dynamicStrings = Collections.emptyList();
            dynamicStringsSet = false;
            stickerPacks = Collections.emptyList();
            stickerPacksSet = false;
            toggle9 = booleanObj2;
            toggle9Set = false;
            toggle10 = booleanObj;
            toggle10Set = false;
            isUsingJsCalculatedHeight = booleanObj2;
            isUsingJsCalculatedHeightSet = false;
            text2 = "";
            text2Set = false;
            cleanmasterUrl = "";
            cleanmasterUrlSet = false;
            text3 = "";
            text3Set = false;
            text4 = "";
            text4Set = false;
            onlineBonusUrl = "";
            onlineBonusUrlSet = false;
            paymentCenterSettings = new PaymentCenterSettingsImpl();
            paymentCenterSettingsSet = false;
            eulaUrl = "";
            eulaUrlSet = false;
            toggle12 = booleanObj;
            toggle12Set = false;
            toggle13 = booleanObj2;
            toggle13Set = false;
            authenticationSocialVkRegistrationByDefault = booleanObj;
            authenticationSocialVkRegistrationByDefaultSet = false;
            authenticationSocialVkRegistrationByDefaultCanBeSkipped = booleanObj;
            authenticationSocialVkRegistrationByDefaultCanBeSkippedSet = false;
            internetruRegistrationEnabled = booleanObj;
            internetruRegistrationEnabledSet = false;
            internetruSecurityEnabled = booleanObj2;
            internetruSecurityEnabledSet = false;
            toggle18 = booleanObj;
            toggle18Set = false;
            toggle19 = booleanObj;
            toggle19Set = false;
            securitySettingsUrl = "";
            securitySettingsUrlSet = false;
            // Reads as a regular expression that matches any text, so by default no domain is
            // excluded by this pattern.
            securitySettingsDomains = ".*";
            securitySettingsDomainsSet = false;
            showRemoveDialogInMailView = booleanObj;
            showRemoveDialogInMailViewSet = false;
            sanitizeHtmlEnabled = booleanObj;
            sanitizeHtmlEnabledSet = false;
            checkFacebookInstalled = booleanObj2;
            checkFacebookInstalledSet = false;
            toggle23 = booleanObj;
            toggle23Set = false;
            toggle24 = booleanObj;
            toggle24Set = false;
            vkidBindEmailPromo = new VkidBindEmailPromoImpl();
            vkidBindEmailPromoSet = false;
            vkBindInSettings = new VkBindInSettingsImpl();
            vkBindInSettingsSet = false;
            npcPromo = new NpcPromoImpl();
            npcPromoSet = false;
            multiaccPromo = new MultiaccPromoImpl();
            multiaccPromoSet = false;
            toggle25 = booleanObj2;
            toggle25Set = false;
            linksReplacementRules = Collections.emptyList();
            linksReplacementRulesSet = false;
            appendingQueryParamsRules = Collections.emptyList();
            appendingQueryParamsRulesSet = false;
            mailAppDeepLinks = Collections.emptyList();
            mailAppDeepLinksSet = false;
            toggle26 = booleanObj2;
            toggle26Set = false;
            toggle27 = booleanObj2;
            toggle27Set = false;
            toggle28 = booleanObj2;
            toggle28Set = false;
            libverifyEnabled = booleanObj;
            libverifyEnabledSet = false;
            toggle29 = booleanObj;
            toggle29Set = false;
            toggle30 = booleanObj;
            toggle30Set = false;
            msgBodyAdBlockEnabled = booleanObj;
            msgBodyAdBlockEnabledSet = false;
            connectionSamplingPeriodSeconds = zero;
            connectionSamplingPeriodSecondsSet = false;
            // Arrays.asList gives a fixed-size list. set() works, but add and remove throw
            // UnsupportedOperationException.
            searchTransactionCategories = Arrays.asList("order", "finance", "registration", "travel", "event", "fees");
            searchTransactionCategoriesSet = false;
            toggle33 = booleanObj;
            toggle33Set = false;
            searchCategories = Arrays.asList("order", "finance", "registration", "travel", "event", "official");
            searchCategoriesSet = false;
            searchByLabelsEnabled = booleanObj;
            searchByLabelsEnabledSet = false;
            // Five default labels. The same fixed-size rule as above applies.
            labelsForSearch = Arrays.asList("tagged_urgent", "tagged_important", "tagged_needs_reply",
                    "tagged_documents", "tagged_personal");
            labelsForSearchSet = false;
            enabledSounds = Collections.emptyList();
            enabledSoundsSet = false;
            logsInCrashReportEnabled = booleanObj;
            logsInCrashReportEnabledSet = false;
            toggle36 = booleanObj;
            toggle36Set = false;
            toggle37 = booleanObj;
            toggle37Set = false;
            safetyVerificationEnabled = booleanObj;
            safetyVerificationEnabledSet = false;
            changeCategory = new ChangeCategoryConfigImpl();
            changeCategorySet = false;
            scheduleSend = new ScheduleSendConfigImpl();
            scheduleSendSet = false;
            appSync = new AppSyncConfigImpl();
            appSyncSet = false;
            stringList1 = Collections.emptyList();
            stringList1Set = false;
            notificationSettingManufacturer = Collections.emptyList();
            notificationSettingManufacturerSet = false;
            shrink = new ShrinkConfigImpl();
            shrinkSet = false;
            toggle39 = booleanObj;
            toggle39Set = false;
            toggle40 = booleanObj;
            toggle40Set = false;
            text5 = "5";
            text5Set = false;
            toggle41 = booleanObj2;
            toggle41Set = false;
            personalDataProcessingDenialVisible = booleanObj;
            personalDataProcessingDenialVisibleSet = false;
            cloudUploadEnabled = booleanObj;
            cloudUploadEnabledSet = false;
            text6 = "off";
            text6Set = false;
            text7 = "";
            text7Set = false;
            smartReplyEnabled = booleanObj;
            smartReplyEnabledSet = false;
            fastReply = new FastReplyImpl();
            fastReplySet = false;
            backendQuoteEnabled = booleanObj;
            backendQuoteEnabledSet = false;
            // limit1 gets 100, and the same boxed value is kept in hundred and reused for limit8
            // further down. Changing this literal changes the default of both fields.
            Integer hundred = limit1 = 100;
            limit1Set = false;
            limit2 = 45;
            limit2Set = false;
            firebasePerformanceEnabled = booleanObj;
            firebasePerformanceEnabledSet = false;
            toggle47 = booleanObj;
            toggle47Set = false;
            sanitizeCookieRedirectEnabled = booleanObj;
            sanitizeCookieRedirectEnabledSet = false;
            appWallSections = Collections.emptyList();
            appWallSectionsSet = false;
            calendarTodo = new CalendarTodoImpl();
            calendarTodoSet = false;
            contacsRequestAgreementUsage = booleanObj2;
            contacsRequestAgreementUsageSet = false;
            licenseAgreement = new LicenseAgreementImpl();
            licenseAgreementSet = false;
            // A plain int literal that is autoboxed on assignment.
            limit3 = 86400000;
            limit3Set = false;
            // 30720 KB is 30 × 1024 KB, that is 30 MB.
            glideCacheSizeKb = 30720;
            glideCacheSizeKbSet = false;
            // 864000 seconds is 10 × 86400, that is ten days. The L suffix keeps the value a long.
            sendingOutdatePeriodS = 864000L;
            sendingOutdatePeriodSSet = false;
            limit4 = 150;
            limit4Set = false;
            limit5 = 550;
            limit5Set = false;
            limit6 = 2000;
            limit6Set = false;
            limit7 = zero;
            limit7Set = false;
            text8 = "can_disable";
            text8Set = false;
            stringList2 = Collections.emptyList();
            stringList2Set = false;
            toggle50 = booleanObj;
            toggle50Set = false;
            adsTracking = new AdsTrackingConfigImpl();
            adsTrackingSet = false;
            amp = new AmpConfigImpl();
            ampSet = false;
            toggle51 = booleanObj;
            toggle51Set = false;
            toggle52 = booleanObj;
            toggle52Set = false;
            toggle53 = booleanObj;
            toggle53Set = false;
            stringList3 = Collections.emptyList();
            stringList3Set = false;
            // Single-element fixed-size list. It is distinct from the empty defaults, so this list
            // always has one entry until replaced.
            stringList4 = Arrays.asList("virgilio.it");
            stringList4Set = false;
            stringList5 = Arrays.asList("libero.it", "iol.it", "blu.it", "giallo.it", "inwind.it");
            stringList5Set = false;
            distributorAnchores = Collections.emptyList();
            distributorAnchoresSet = false;
            oAuthButton = new OAuthButtonConfigImpl();
            oAuthButtonSet = false;
            metaThread = new MetaThreadConfigImpl();
            metaThreadSet = false;
            toMyselfMetaThread = new ToMyselfMetaThreadConfigImpl();
            toMyselfMetaThreadSet = false;
            massOperationsMetaThreads = Collections.emptyList();
            massOperationsMetaThreadsSet = false;
            massOperationsAnyFolder = new MassOperationsAnyFolderImpl();
            massOperationsAnyFolderSet = false;
            massOperationsSearch = new MassOperationsSearchImpl();
            massOperationsSearchSet = false;
            toggle54 = booleanObj;
            toggle54Set = false;
            toggle55 = booleanObj;
            toggle55Set = false;
            toggle56 = booleanObj;
            toggle56Set = false;
            editModeTutorial = new EditModeTutorialImpl();
            editModeTutorialSet = false;
            imapRedirect = "";
            imapRedirectSet = false;
            showCalendarThumbnailHtml = booleanObj;
            showCalendarThumbnailHtmlSet = false;
            toggle58 = booleanObj;
            toggle58Set = false;
            text9 = "nothing";
            text9Set = false;
            highlights = new HighlightsImpl();
            highlightsSet = false;
            barActions = new BarActionsImpl();
            barActionsSet = false;
            quickActionsTutorial = new QuickActionsTutorialImpl();
            quickActionsTutorialSet = false;
            sendHttpRequestFilters = Collections.emptyList();
            sendHttpRequestFiltersSet = false;
            notificationFilterEnabled = booleanObj;
            notificationFilterEnabledSet = false;
            // Reuses the boxed 100 captured when limit1 was assigned.
            limit8 = hundred;
            limit8Set = false;
            toggle60 = booleanObj;
            toggle60Set = false;
            // 3600 seconds is one hour.
            cloudSpaceSyncPeriodInSeconds = 3600;
            cloudSpaceSyncPeriodInSecondsSet = false;
            notificationFilterPromo = new NotificationFilterPromoImpl();
            notificationFilterPromoSet = false;
            toggle61 = booleanObj2;
            toggle61Set = false;
            importantLetterReminder = new ImportantLetterReminderImpl();
            importantLetterReminderSet = false;
            fullscreenMenuItemPromos = Collections.emptyList();
            fullscreenMenuItemPromosSet = false;
            promoFeatures = Collections.emptyList();
            promoFeaturesSet = false;
            installedPackages = Collections.emptyList();
            installedPackagesSet = false;
            bonusOffline = new BonusOfflineImpl();
            bonusOfflineSet = false;
            senderKarma = new SenderKarmaSettingsImpl();
            senderKarmaSet = false;
            appUpdate = new AppUpdateImpl();
            appUpdateSet = false;
            toggle62 = booleanObj;
            toggle62Set = false;
            taxiV2 = Collections.emptyList();
            taxiV2Set = false;
            toggle63 = booleanObj;
            toggle63Set = false;
            welcomeLoginScreen = new WelcomeLoginScreenImpl();
            welcomeLoginScreenSet = false;
            leelooDesign = new LeelooDesignImpl();
            leelooDesignSet = false;
            userThemes = new UserThemesImpl();
            userThemesSet = false;
            toggle64 = booleanObj2;
            toggle64Set = false;
            toggle65 = booleanObj2;
            toggle65Set = false;
            emailToMyselfSuggestions = new EmailToMyselfSuggestionsImpl();
            emailToMyselfSuggestionsSet = false;
            newEmailPopup = new NewEmailPopupImpl();
            newEmailPopupSet = false;
            newActionsDrawer = new NewActionsDrawerImpl();
            newActionsDrawerSet = false;
            accountsPopup = new AccountsPopupImpl();
            accountsPopupSet = false;
            suggestsFromClipboard = new SuggestsFromClipboardImpl();
            suggestsFromClipboardSet = false;
            mailsListAttachesPreview = new MailsListAttachesPreviewImpl();
            mailsListAttachesPreviewSet = false;
            mailsListPrefetcherDelay = new MailsListPrefetcherDelayImpl();
            mailsListPrefetcherDelaySet = false;
            contactsExport = new ContactsExportImpl();
            contactsExportSet = false;
            marusia = new MarusiaImpl();
            marusiaSet = false;
            adConfig = new AdConfigImpl();
            adConfigSet = false;
            calls = new CallsImpl();
            callsSet = false;
            callerIdentification = new CallerIdentificationImpl();
            callerIdentificationSet = false;
            // limit9 defaults to 1, not zero, so code reading it without checking limit9Set sees
            // 1.
            limit9 = 1;
            limit9Set = false;
            contactCard = new ContactCardImpl();
            contactCardSet = false;
            googlePay = new GooglePayImpl();
            googlePaySet = false;
            toggle66 = booleanObj;
            toggle66Set = false;
            quickActionSwipeRight = new QuickActionSwipeRightImpl();
            quickActionSwipeRightSet = false;
            miniapps = new MiniappsImpl();
            miniappsSet = false;
            toggle67 = booleanObj;
            toggle67Set = false;
            toggle68 = booleanObj;
            toggle68Set = false;
            toggle69 = booleanObj;
            toggle69Set = false;
            selectFromOtherAppButtonInFilePickerEnabled = booleanObj;
            selectFromOtherAppButtonInFilePickerEnabledSet = false;
            portal = new PortalImpl();
            portalSet = false;
            timeSpent = new TimeSpentImpl();
            timeSpentSet = false;
            signOutSection = new SignOutSectionImpl();
            signOutSectionSet = false;
            appSizeTracking = new AdditionalAppSizeTrackingImpl();
            appSizeTrackingSet = false;
            lastSeen = new LastSeenImpl();
            lastSeenSet = false;
            hmsMessageServicesEnabled = booleanObj2;
            hmsMessageServicesEnabledSet = false;
            webview = new WebviewConfigImpl();
            webviewSet = false;
            callsPromoInContactsEnabled = booleanObj;
            callsPromoInContactsEnabledSet = false;
            pulse = new PulseImpl();
            pulseSet = false;
            search = new SearchImpl();
            searchSet = false;
            inAppReview = new InAppReviewImpl();
            inAppReviewSet = false;
            cloud = new CloudImpl();
            cloudSet = false;
            toggle73 = booleanObj;
            toggle73Set = false;
            vk = new VkImpl();
            vkSet = false;
            popularContactSection = new PopularContactSectionImpl();
            popularContactSectionSet = false;
            toggle74 = booleanObj2;
            toggle74Set = false;
            deeplinkSmartReplyEnabled = booleanObj;
            deeplinkSmartReplyEnabledSet = false;
            deeplinkSmartReplies = Collections.emptyList();
            deeplinkSmartRepliesSet = false;
            permittedCookies = Collections.emptyList();
            permittedCookiesSet = false;
            newNetworkRequestEnabled = booleanObj;
            newNetworkRequestEnabledSet = false;
            accountManagerAnalytics = Collections.emptyList();
            accountManagerAnalyticsSet = false;
            toggle77 = booleanObj2;
            toggle77Set = false;
            mailsListView = new MailsListViewImpl();
            mailsListViewSet = false;
            emptyState = new EmptyStateImpl();
            emptyStateSet = false;
            toggle78 = booleanObj;
            toggle78Set = false;
            parentalControl = new ParentalControlImpl();
            parentalControlSet = false;
            toggle79 = booleanObj;
            toggle79Set = false;
            bigBundleSave = new BigBundleSaveConfigImpl();
            bigBundleSaveSet = false;
            showDefinitelySpam = booleanObj;
            showDefinitelySpamSet = false;
            openInWebview = new OpenInWebviewImpl();
            openInWebviewSet = false;
            myTracker = new MyTrackerImpl();
            myTrackerSet = false;
            limit10 = 2022;
            limit10Set = false;
            showCloudQuota = booleanObj;
            showCloudQuotaSet = false;
            showCloudQuotaPurchase = booleanObj;
            showCloudQuotaPurchaseSet = false;
            coloredTagsOn = booleanObj;
            coloredTagsOnSet = false;
            kaspersky = new KasperskyConfigImpl();
            kasperskySet = false;
            rustoreSdk = new RustoreSdkImpl();
            rustoreSdkSet = false;
        }

        /**
         * Like every setter here, it marks the flag before storing the value. A null argument is
         * stored as null and still counts as set.
         */
        public void setAuthenticationSocialVkRegistrationByDefault(Boolean authenticationSocialVkRegistrationByDefault) {
            this.authenticationSocialVkRegistrationByDefaultSet = true;
            this.authenticationSocialVkRegistrationByDefault = authenticationSocialVkRegistrationByDefault;
        }

        /**
         * Stores the caller's list reference as is. Later changes to that list by the caller are
         * visible here.
         */
        public void setEnabledSounds(List<String> enabledSounds) {
            this.enabledSoundsSet = true;
            this.enabledSounds = enabledSounds;
        }

        public void setMsgBodyAdBlockEnabled(Boolean msgBodyAdBlockEnabled) {
            this.msgBodyAdBlockEnabledSet = true;
            this.msgBodyAdBlockEnabled = msgBodyAdBlockEnabled;
        }

        public void setRustoreSdk(DTOConfiguration.Config.RustoreSdk rustoreSdk) {
            this.rustoreSdkSet = true;
            this.rustoreSdk = rustoreSdk;
        }

        public void setWelcomeLoginScreen(DTOConfiguration.Config.WelcomeLoginScreen welcomeLoginScreen) {
            this.welcomeLoginScreenSet = true;
            this.welcomeLoginScreen = welcomeLoginScreen;
        }

        public void setAuthenticationSocialVkRegistrationByDefaultCanBeSkipped(Boolean authenticationSocialVkRegistrationByDefaultCanBeSkipped) {
            this.authenticationSocialVkRegistrationByDefaultCanBeSkippedSet = true;
            this.authenticationSocialVkRegistrationByDefaultCanBeSkipped = authenticationSocialVkRegistrationByDefaultCanBeSkipped;
        }

        public void setEulaUrl(String eulaUrl) {
            this.eulaUrlSet = true;
            this.eulaUrl = eulaUrl;
        }

        public void setMultiaccPromo(DTOConfiguration.Config.MultiaccPromo multiaccPromo) {
            this.multiaccPromoSet = true;
            this.multiaccPromo = multiaccPromo;
        }

        public void setSafetyVerificationEnabled(Boolean safetyVerificationEnabled) {
            this.safetyVerificationEnabledSet = true;
            this.safetyVerificationEnabled = safetyVerificationEnabled;
        }

        public void setBackendQuoteEnabled(Boolean backendQuoteEnabled) {
            this.backendQuoteEnabledSet = true;
            this.backendQuoteEnabled = backendQuoteEnabled;
        }

        public void setFastReply(DTOConfiguration.Config.FastReply fastReply) {
            this.fastReplySet = true;
            this.fastReply = fastReply;
        }

        public void setMyTracker(DTOConfiguration.Config.MyTracker myTracker) {
            this.myTrackerSet = true;
            this.myTracker = myTracker;
        }

        public void setSanitizeCookieRedirectEnabled(Boolean sanitizeCookieRedirectEnabled) {
            this.sanitizeCookieRedirectEnabledSet = true;
            this.sanitizeCookieRedirectEnabled = sanitizeCookieRedirectEnabled;
        }

        public void setBarActions(DTOConfiguration.Config.BarActions barActions) {
            this.barActionsSet = true;
            this.barActions = barActions;
        }

        public void setFirebasePerformanceEnabled(Boolean firebasePerformanceEnabled) {
            this.firebasePerformanceEnabledSet = true;
            this.firebasePerformanceEnabled = firebasePerformanceEnabled;
        }

        public void setNewActionsDrawer(DTOConfiguration.Config.NewActionsDrawer newActionsDrawer) {
            this.newActionsDrawerSet = true;
            this.newActionsDrawer = newActionsDrawer;
        }

        public void setSanitizeHtmlEnabled(Boolean sanitizeHtmlEnabled) {
            this.sanitizeHtmlEnabledSet = true;
            this.sanitizeHtmlEnabled = sanitizeHtmlEnabled;
        }

        public void setBatchPrefetchEnabled(Boolean batchPrefetchEnabled) {
            this.batchPrefetchEnabledSet = true;
            this.batchPrefetchEnabled = batchPrefetchEnabled;
        }

        public void setFullscreenMenuItemPromos(List<DTOConfiguration.Config.FullscreenMenuItemPromos> fullscreenMenuItemPromos) {
            this.fullscreenMenuItemPromosSet = true;
            this.fullscreenMenuItemPromos = fullscreenMenuItemPromos;
        }

        public void setNewEmailPopup(DTOConfiguration.Config.NewEmailPopup newEmailPopup) {
            this.newEmailPopupSet = true;
            this.newEmailPopup = newEmailPopup;
        }

        /**
         * The setter name differs from the field. It writes scheduleSend and scheduleSendSet.
         */
        public void setScheduleSendConfig(DTOConfiguration.Config.ScheduleSendConfig scheduleSendConfig) {
            this.scheduleSendSet = true;
            this.scheduleSend = scheduleSendConfig;
        }

        public void setBetaChannelEnabled(Boolean betaChannelEnabled) {
            this.betaChannelEnabledSet = true;
            this.betaChannelEnabled = betaChannelEnabled;
        }

        public void setGibddPlateCheckFinesUrl(String gibddPlateCheckFinesUrl) {
            this.gibddPlateCheckFinesUrlSet = true;
            this.gibddPlateCheckFinesUrl = gibddPlateCheckFinesUrl;
        }

        public void setNewNetworkRequestEnabled(Boolean newNetworkRequestEnabled) {
            this.newNetworkRequestEnabledSet = true;
            this.newNetworkRequestEnabled = newNetworkRequestEnabled;
        }

        public void setSearch(DTOConfiguration.Config.Search search) {
            this.searchSet = true;
            this.search = search;
        }

        /**
         * The setter name differs from the field. It writes bigBundleSave and bigBundleSaveSet.
         */
        public void setBigBundleSaveConfig(DTOConfiguration.Config.BigBundleSaveConfig bigBundleSaveConfig) {
            this.bigBundleSaveSet = true;
            this.bigBundleSave = bigBundleSaveConfig;
        }

        public void setGibddPlateSkin(String gibddPlateSkin) {
            this.gibddPlateSkinSet = true;
            this.gibddPlateSkin = gibddPlateSkin;
        }

        public void setNotificationFilterEnabled(Boolean notificationFilterEnabled) {
            this.notificationFilterEnabledSet = true;
            this.notificationFilterEnabled = notificationFilterEnabled;
        }

        public void setSearchByLabelsEnabled(Boolean searchByLabelsEnabled) {
            this.searchByLabelsEnabledSet = true;
            this.searchByLabelsEnabled = searchByLabelsEnabled;
        }

        public void setBonusOffline(DTOConfiguration.Config.BonusOffline bonusOffline) {
            this.bonusOfflineSet = true;
            this.bonusOffline = bonusOffline;
        }

        /**
         * glideCacheSizeKb is in kilobytes, so for example 30720 means 30 MB.
         */
        public void setGlideCacheSizeKb(Integer glideCacheSizeKb) {
            this.glideCacheSizeKbSet = true;
            this.glideCacheSizeKb = glideCacheSizeKb;
        }

        public void setNotificationFilterPromo(DTOConfiguration.Config.NotificationFilterPromo notificationFilterPromo) {
            this.notificationFilterPromoSet = true;
            this.notificationFilterPromo = notificationFilterPromo;
        }

        /**
         * Replacing the list is the only way to change the default categories. The default list is
         * fixed-size and rejects add and remove.
         */
        public void setSearchCategories(List<String> searchCategories) {
            this.searchCategoriesSet = true;
            this.searchCategories = searchCategories;
        }

        public void setCalendarTodo(DTOConfiguration.Config.CalendarTodo calendarTodo) {
            this.calendarTodoSet = true;
            this.calendarTodo = calendarTodo;
        }

        public void setGooglePay(DTOConfiguration.Config.GooglePay googlePay) {
            this.googlePaySet = true;
            this.googlePay = googlePay;
        }

        public void setNotificationSettingManufacturer(List<String> notificationSettingManufacturer) {
            this.notificationSettingManufacturerSet = true;
            this.notificationSettingManufacturer = notificationSettingManufacturer;
        }

        /**
         * Same rule as setSearchCategories. Passing an empty list still marks the value as set.
         */
        public void setSearchTransactionCategories(List<String> searchTransactionCategories) {
            this.searchTransactionCategoriesSet = true;
            this.searchTransactionCategories = searchTransactionCategories;
        }
    }
}
