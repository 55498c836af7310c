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

    @Override
    public Map<String, String> getSegments() {
        return extraParams;
    }

    @Override
    public boolean isSegmentsSet() {
        return extraParamsSet;
    }

    @Override
    public String getSegment() {
        return deviceId;
    }

    @Override
    public boolean isSegmentSet() {
        return deviceIdSet;
    }

    @Override
    public String getConfigVersion() {
        return version;
    }

    @Override
    public boolean isConfigVersionSet() {
        return versionSet;
    }

    @Override
    public String getCondS() {
        return accessToken;
    }

    @Override
    public boolean isCondSSet() {
        return accessTokenSet;
    }

    public void setSegments(Map<String, String> segments) {
        extraParamsSet = true;
        extraParams = segments;
    }

    public void setSegment(String segment) {
        deviceIdSet = true;
        deviceId = segment;
    }

    public void setConfigVersion(String configVersion) {
        versionSet = true;
        version = configVersion;
    }

    public void setCondS(String condS) {
        accessTokenSet = true;
        accessToken = condS;
    }

    @Override
    public DTOConfiguration.Config getConfig() {
        return config;
    }

    @Override
    public boolean isConfigSet() {
        return configSet;
    }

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
        private Boolean toggle29;
        private boolean toggle29Set;
        private Boolean toggle30;
        private Boolean msgBodyAdBlockEnabled;
        private List<String> searchTransactionCategories;
        private Boolean toggle36;
        private Boolean toggle37;
        private boolean toggle37Set;
        private Boolean safetyVerificationEnabled;
        private boolean changeCategorySet;
        private boolean scheduleSendSet;
        private boolean appSyncSet;
        private boolean stringList1Set;
        private List<String> notificationSettingManufacturer;
        private boolean notificationSettingManufacturerSet;
        private boolean shrinkSet;
        private Boolean toggle39;
        private Boolean toggle41;
        private boolean text6Set;
        private boolean text7Set;
        private boolean fastReplySet;
        private Boolean backendQuoteEnabled;
        private Integer limit1;
        private boolean limit1Set;
        private Integer limit2;
        private boolean limit2Set;
        private Boolean sanitizeCookieRedirectEnabled;
        private boolean sanitizeCookieRedirectEnabledSet;
        private List<DTOConfiguration.Config.AppWallSectionInfo> appWallSections;
        private boolean appWallSectionsSet;
        private boolean licenseAgreementSet;
        private Integer limit3;
        private boolean limit3Set;
        private Integer glideCacheSizeKb;
        private boolean glideCacheSizeKbSet;
        private Integer limit4;
        private boolean limit4Set;
        private Integer limit5;
        private boolean limit5Set;
        private Integer limit6;
        private boolean limit6Set;
        private Integer limit7;
        private boolean limit7Set;
        private Boolean toggle50;
        private boolean ampSet;
        private Boolean toggle51;
        private Boolean toggle52;
        private Boolean toggle53;
        private boolean oAuthButtonSet;
        private List<MassOperationsMetaThread> massOperationsMetaThreads;
        private boolean massOperationsMetaThreadsSet;
        private Boolean toggle55;
        private boolean toggle55Set;
        private Boolean toggle56;
        private Boolean toggle58;
        private String text9;
        private boolean text9Set;
        private boolean barActionsSet;
        private Boolean notificationFilterEnabled;
        private boolean notificationFilterEnabledSet;
        private Integer limit8;
        private boolean limit8Set;
        private boolean notificationFilterPromoSet;
        private DTOConfiguration.Config.BonusOffline bonusOffline;
        private Boolean toggle62;
        private List<TaxiV2> taxiV2;
        private boolean taxiV2Set;
        private Boolean toggle63;
        private DTOConfiguration.Config.WelcomeLoginScreen welcomeLoginScreen;
        private Boolean toggle64;
        private boolean toggle64Set;
        private Boolean toggle65;
        private DTOConfiguration.Config.NewEmailPopup newEmailPopup;
        private boolean newEmailPopupSet;
        private boolean newActionsDrawerSet;
        private Config.SuggestsFromClipboard suggestsFromClipboard;
        private boolean contactsExportSet;
        private Config.AdConfig adConfig;
        private Integer limit9;
        private boolean limit9Set;
        private Miniapps miniapps;
        private boolean miniappsSet;
        private Boolean toggle67;
        private boolean toggle67Set;
        private Boolean toggle68;
        private Boolean toggle69;
        private AdditionalAppSizeTracking appSizeTracking;
        private Config.Pulse pulse;
        private DTOConfiguration.Config.Search search;
        private Boolean toggle73;
        private Vk vk;
        private boolean vkSet;
        private Boolean newNetworkRequestEnabled;
        private boolean newNetworkRequestEnabledSet;
        private Boolean toggle77;
        private boolean toggle78Set;
        private DTOConfiguration.Config.BigBundleSaveConfig bigBundleSave;
        private boolean bigBundleSaveSet;
        private boolean myTrackerSet;
        private Integer limit10;
        private boolean limit10Set;
        private boolean kasperskySet;
        private DTOConfiguration.Config.RustoreSdk rustoreSdk;
        private boolean rustoreSdkSet;
        private boolean adBannerReloadEnabledSet;
        private boolean advancedOptionSet;
        private boolean appWallSectionInfoSet;
        private boolean appendingQueryParamsRuleSet;
        private boolean archiveActionEnabledSet;
        private boolean authTypePreferenceEnabledSet;
        private boolean auxiliaryOptionSet;
        private boolean basicOptionSet;
        private boolean copyrightYearSet;
        private boolean customFlagSet;
        private boolean customOptionSet;
        private boolean darkThemeWebviewHotfixEnabledSet;
        private boolean enableForceAuthByVkidSet;
        private boolean enableMailListDividersSet;
        private boolean enableReportLastExitReasonIdSet;
        private boolean enableSystemUseragentUpdateSet;
        private boolean enableTranslateLetterSet;
        private boolean enabledAssertionsSet;
        private boolean experimentalOptionSet;
        private Boolean experimentalToggle;
        private Boolean extraFeatureToggle;
        private Integer featureCount;
        private String featureKey;
        private Integer featureLimit;
        private boolean featureLimitSet;
        private String featureLink;
        private String featureMode;
        private boolean featureOptionSet;
        private Long featurePeriod;
        private Boolean featureToggle;
        private boolean flag11Set;
        private Boolean flag12;
        private boolean flag14Set;
        private boolean flag17Set;
        private Boolean flag24;
        private boolean flag24Set;
        private Boolean flag25;
        private Boolean flag26;
        private Boolean flag27;
        private Boolean flag28;
        private boolean flag28Set;
        private Boolean flag29;
        private boolean flag29Set;
        private boolean flag2Set;
        private Boolean flag30;
        private boolean flag30Set;
        private Boolean flag31;
        private Boolean flag32;
        private Boolean flag33;
        private boolean flag33Set;
        private Boolean flag34;
        private Boolean flag35;
        private boolean flag35Set;
        private Boolean flag36;
        private Boolean flag37;
        private boolean flag37Set;
        private Boolean flag38;
        private Boolean flag39;
        private Boolean flag40;
        private Boolean flag41;
        private boolean flag41Set;
        private Boolean flag42;
        private Boolean flag43;
        private Boolean flag44;
        private Boolean flag45;
        private Boolean flag46;
        private Boolean flag6;
        private Boolean flag7;
        private boolean flag8Set;
        private Boolean flag9;
        private boolean flag9Set;
        private boolean generalOptionSet;
        private boolean libverifyPushesPassEnabledSet;
        private boolean limitQ7Set;
        private boolean minSupportedSbrowserVersionSet;
        private boolean monetaPlateMaxLinesSet;
        private boolean moneyTransferEnabledSet;
        private Boolean movePushProcessingEnabled;
        private boolean movePushProcessingEnabledSet;
        private boolean number2Set;
        private boolean optionalSettingSet;
        private Boolean optionalToggle;
        private boolean prefetchAttachmentsLimitSizeMbSet;
        private boolean promoFeatureConfigsSet;
        private boolean requestDurationAnalyticsEnabledSet;
        private boolean requestPhonePermissionsSet;
        private boolean restoreAccessUrlSet;
        private boolean routerNotificationEnabledSet;
        private boolean setting16Set;
        private boolean setting17Set;
        private boolean setting18Set;
        private boolean setting19Set;
        private boolean setting20Set;
        private boolean setting21Set;
        private boolean setting22Set;
        private boolean setting23Set;
        private boolean setting24Set;
        private boolean setting25Set;
        private boolean setting26Set;
        private boolean setting27Set;
        private boolean setting28Set;
        private boolean setting29Set;
        private boolean setting30Set;
        private boolean setting31Set;
        private boolean setting32Set;
        private boolean setting33Set;
        private boolean setting34Set;
        private boolean sslCertificatesInstallationEnabledSet;
        private List<String> stringList7;
        private List<String> stringList8;
        private boolean stringList8Set;
        private String stringO4;
        private String stringQ0;
        private String stringS2b;
        private boolean stringS2bSet;
        private boolean stringsG4Set;
        private boolean taxiV2sSet;
        private String text10;
        private boolean toggle100Set;
        private boolean toggle101Set;
        private boolean toggle102Set;
        private boolean toggle103Set;
        private boolean toggle104Set;
        private boolean toggle105Set;
        private boolean toggle106Set;
        private boolean toggle107Set;
        private boolean toggle108Set;
        private boolean toggle109Set;
        private boolean toggle110Set;
        private boolean toggle111Set;
        private boolean toggle112Set;
        private boolean toggle113Set;
        private boolean toggle114Set;
        private boolean toggle115Set;
        private boolean toggle116Set;
        private boolean toggle117Set;
        private boolean toggle118Set;
        private boolean toggle119Set;
        private boolean toggle120Set;
        private boolean toggle121Set;
        private Boolean toggle20;
        private boolean toggle20Set;
        private Boolean toggle31;
        private boolean toggle91Set;
        private boolean toggle92Set;
        private boolean toggle93Set;
        private boolean toggle94Set;
        private boolean toggle95Set;
        private boolean toggle96Set;
        private boolean toggle97Set;
        private boolean toggle98Set;
        private boolean toggle99Set;
        private boolean webviewMixedSourcesEnabledSet;
        private boolean abiOnSet;
        private Boolean adBannerReloadEnabled;
        private List<String> adDomains;
        private List<AppWallSectionInfo> appWallSectionInfo;
        private List<AppendingQueryParamsRule> appendingQueryParamsRule;
        private Boolean archiveActionEnabled;
        private Boolean authTypePreferenceEnabled;
        private Integer copyrightYear;
        private String covidUrl;
        private Boolean crashlyticsEnabled;
        private Boolean darkThemeWebviewHotfixEnabled;
        private Boolean dataAttributesExtractionEnabled;
        private Boolean enableMailListDividers;
        private Boolean enableReportLastExitReasonId;
        private Boolean enableSystemUseragentUpdate;
        private Boolean enableTranslateLetter;
        private List<String> enabledAssertions;
        private Boolean libverifyPushesPassEnabled;
        private Boolean lightMode;
        private Integer localPushPollingPeriod;
        private List<String> loginSuggestedDomains;
        private String minSupportedSbrowserVersion;
        private Integer monetaPlateMaxLines;
        private Boolean moneyTransferEnabled;
        private Integer prefetchAttachmentsLimitSizeMb;
        private Boolean pushActionIconAllowed;
        private Boolean requestDurationAnalyticsEnabled;
        private Boolean requestPhonePermissions;
        private String restoreAccessUrl;
        private Boolean routerNotificationEnabled;
        private Boolean sslCertificatesInstallationEnabled;
        private Boolean submitFormEnabled;
        private List<Config.TaxiV2> taxiV2s;
        private String themePickerUrl;
        private Boolean webviewMixedSourcesEnabled;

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

        /**
         * Stores the argument under the field "gosuslugi", not under a field named after the
         * parameter.
         */
        public void setGosuslugiConfig(GosuslugiConfig gosuslugiConfig) {
            gosuslugiConfigSet = true;
            gosuslugi = gosuslugiConfig;
        }

        public void setNotificationSmartReplies(NotificationSmartReplies notificationSmartReplies) {
            notificationSmartRepliesSet = true;
            this.notificationSmartReplies = notificationSmartReplies;
        }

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

        public void setNpcPromo(NpcPromo npcPromo) {
            npcPromoSet = true;
            this.npcPromo = npcPromo;
        }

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

        public void setClickerConfig(ClickerConfig clickerConfig) {
            clickerConfigSet = true;
            this.clickerConfig = clickerConfig;
        }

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

        public void setPaymentCenterSettings(PaymentCenterSettings paymentCenterSettings) {
            paymentCenterSettingsSet = true;
            this.paymentCenterSettings = paymentCenterSettings;
        }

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
        private boolean accountSettingsSet;
        private boolean loginSuggestedDomainsSet;
        private boolean crashlyticsEnabledSet;
        private boolean toggle82Set;
        private boolean darkThemeEnabledSet;
        private boolean toggle83Set;
        private boolean toggle84Set;
        private boolean trustedUrlsSet;
        private boolean toggle85Set;
        private boolean covidUrlSet;
        private boolean themePickerUrlSet;
        private boolean notificationsEnabledSet;
        private boolean lightModeSet;
        private boolean dataAttributesExtractionEnabledSet;
        private boolean pushActionIconAllowedSet;
        private boolean libverifyEnabledSet;
        private boolean toggle30Set;
        private boolean toggle31Set;
        private boolean msgBodyAdBlockEnabledSet;
        private boolean toggle86Set;
        private boolean toggle33Set;
        private boolean searchCategoriesSet;
        private boolean searchByLabelsEnabledSet;
        private boolean toggle87Set;
        private boolean enabledSoundsSet;
        private boolean toggle35Set;
        private boolean toggle36Set;
        private boolean submitFormEnabledSet;
        private boolean safetyVerificationEnabledSet;
        private DTOConfiguration.Config.ScheduleSendConfig scheduleSend;
        private DTOConfiguration.Config.AppSyncConfig appSync;
        private boolean toggle38Set;
        private boolean toggle39Set;
        private boolean toggle40Set;
        private boolean toggle41Set;
        private boolean toggle42Set;
        private boolean toggle43Set;
        private boolean toggle44Set;
        private boolean toggle45Set;
        private boolean toggle46Set;
        private boolean toggle88Set;
        private boolean toggle89Set;
        private DTOConfiguration.Config.FastReply fastReply;
        private boolean toggle48Set;
        private boolean toggle49Set;
        private boolean toggle50Set;
        private boolean toggle51Set;
        private boolean toggle52Set;
        private boolean toggle53Set;
        private boolean toggle54Set;
        private DTOConfiguration.Config.CalendarTodo calendarTodo;
        private boolean toggle56Set;
        private DTOConfiguration.Config.LicenseAgreement licenseAgreement;
        private boolean toggle58Set;
        private boolean toggle59Set;
        private boolean toggle60Set;
        private boolean toggle61Set;
        private boolean toggle62Set;
        private boolean toggle63Set;
        private boolean localPushPollingPeriodSet;
        private boolean toggle65Set;
        private boolean toggle66Set;
        private boolean toggle90Set;
        private DTOConfiguration.Config.AdsTrackingConfig adsTracking;
        private DTOConfiguration.Config.AmpConfig amp;
        private boolean toggle68Set;
        private boolean toggle69Set;
        private boolean toggle70Set;
        private boolean adDomainsSet;
        private boolean toggle72Set;
        private boolean toggle73Set;
        private boolean toggle74Set;
        private DTOConfiguration.Config.OAuthButtonConfig oAuthButtonConfig;
        private DTOConfiguration.Config.ToMyselfMetaThreadConfig toMyselfMetaThread;
        private boolean toggle77Set;
        private DTOConfiguration.Config.MassOperationsAnyFolder massOperationsAnyFolder;
        private DTOConfiguration.Config.MassOperationsSearch massOperationsSearch;
        private boolean toggle79Set;
        private boolean toggle80Set;
        private boolean toggle81Set;

        // Takes over every value from the given config that was not set explicitly here;
        // nested sections merge themselves.
        @Override
        public void copyFrom(DTOConfiguration.Config config) {
            // The numbered sections below are the named ones, in the order the constructor makes them.
            OAuthButtonConfig oAuthButtonConfig = oAuthButton;
            MetaThreadConfig metaThreadConfig = metaThread;
            EditModeTutorial section1 = editModeTutorial;
            Highlights section2 = highlights;
            BarActions section3 = barActions;
            QuickActionsTutorial section4 = quickActionsTutorial;
            NotificationFilterPromo section5 = notificationFilterPromo;
            ImportantLetterReminder section6 = importantLetterReminder;
            BonusOffline section7 = bonusOffline;
            SenderKarmaSettings section8 = senderKarma;
            AppUpdate section9 = appUpdate;
            WelcomeLoginScreen section10 = welcomeLoginScreen;
            UserThemes section11 = userThemes;
            EmailToMyselfSuggestions section12 = emailToMyselfSuggestions;
            NewEmailPopup section13 = newEmailPopup;
            NewActionsDrawer section14 = newActionsDrawer;
            MailsListAttachesPreview section15 = mailsListAttachesPreview;
            MailsListPrefetcherDelay section16 = mailsListPrefetcherDelay;
            Marusia section17 = marusia;
            Calls section18 = calls;
            CallerIdentification section19 = callerIdentification;
            ContactCard section20 = contactCard;
            GooglePay section21 = googlePay;
            QuickActionSwipeRight section22 = quickActionSwipeRight;
            Miniapps section23 = miniapps;
            TimeSpent section24 = timeSpent;
            SignOutSection section25 = signOutSection;
            AdditionalAppSizeTracking section26 = appSizeTracking;
            LastSeen section27 = lastSeen;
            WebviewConfig section28 = webview;
            Search section29 = search;
            InAppReview section30 = inAppReview;
            Cloud section31 = cloud;
            Vk section32 = vk;
            MailsListView section33 = mailsListView;
            EmptyState section34 = emptyState;
            ParentalControl section35 = parentalControl;
            BigBundleSaveConfig section36 = bigBundleSave;
            OpenInWebview section37 = openInWebview;
            MyTracker section38 = myTracker;
            KasperskyConfig section39 = kaspersky;
            RustoreSdk section40 = rustoreSdk;
            // Each flat field follows one rule: a value already set on this object wins, and the
            // source's value is taken only when the source reports it present through its
            // has-method. A source field that is absent leaves ours untouched, even when ours was
            // never set.
            if (!accountSettingsSet && config.hasAccountSettings()) {
                // The setter also raises the field's flag, so a value copied here counts as set
                // afterwards. If copyFrom(a) copies a value and copyFrom(b) runs next, b's value
                // for that field is ignored, so the first source to supply a field wins.
                setAccountSettings(config.getAccountSettings());
            }
            if (!loginSuggestedDomainsSet && config.hasLoginSuggestedDomains()) {
                setLoginSuggestedDomains(config.getLoginSuggestedDomains());
            }
            // Nested sections are not gated by a flag on this level. They are always handed the
            // source's section and apply their own rules to it, so a section passed in through its
            // setter still receives values from the source.
            prebid.copyFrom(config.getPrebid());
            if (!cacheTtlSet && config.hasCacheTtl()) {
                setCacheTtl(config.getCacheTtl());
            }
            if (!pushEnabledSet && config.hasPushEnabled()) {
                setPushEnabled(config.getPushEnabled());
            }
            if (!crashlyticsEnabledSet && config.hasCrashlyticsEnabled()) {
                setCrashlyticsEnabled(config.getCrashlyticsEnabled());
            }
            if (!toggle82Set && config.hasToggle82()) {
                setToggle82(config.getToggle82());
            }
            if (!darkThemeEnabledSet && config.hasDarkThemeEnabled()) {
                setDarkThemeEnabled(config.getDarkThemeEnabled());
            }
            if (!toggle83Set && config.hasToggle83()) {
                setToggle83(config.getToggle83());
            }
            // Three sections are merged in a row here. They are kept in the same order as the
            // getters they read from.
            clickerConfig.copyFrom(config.getClickerConfig());
            darkTheme.copyFrom(config.getDarkTheme());
            orderStatus.copyFrom(config.getOrderStatus());
            if (!attachmentsEnabledSet && config.hasAttachmentsEnabled()) {
                setAttachmentsEnabled(config.getAttachmentsEnabled());
            }
            // This call delegates to the nested object just like the sections above.
            restoreAuthFlow.copyFrom(config.getRestoreAuthFlow());
            if (!adsEnabledSet && config.hasAdsEnabled()) {
                setAdsEnabled(config.getAdsEnabled());
            }
            if (!betaChannelEnabledSet && config.hasBetaChannelEnabled()) {
                setBetaChannelEnabled(config.getBetaChannelEnabled());
            }
            if (!dynamicStringKeysSet && config.hasDynamicStringKeys()) {
                setDynamicStringKeys(config.getDynamicStringKeys());
            }
            if (!labelListSet && config.hasLabelList()) {
                setLabelList(config.getLabelList());
            }
            if (!gibddPlateSkinSet && config.hasGibddPlateSkin()) {
                setGibddPlateSkin(config.getGibddPlateSkin());
            }
            if (!gibddPlateCheckFinesUrlSet && config.hasGibddPlateCheckFinesUrl()) {
                setGibddPlateCheckFinesUrl(config.getGibddPlateCheckFinesUrl());
            }
            if (!countLimitSet && config.hasCountLimit()) {
                setCountLimit(config.getCountLimit());
            }
            redesignPaymentPlates.copyFrom(config.getRedesignPaymentPlates());
            mailsListPaymentPlates.copyFrom(config.getMailsListPaymentPlates());
            if (!toggle84Set && config.hasToggle84()) {
                setToggle84(config.getToggle84());
            }
            if (!trustedUrlsSet && config.hasTrustedUrls()) {
                setTrustedUrls(config.getTrustedUrls());
            }
            if (!internalApiUrlsHandlersSet && config.hasInternalApiUrlsHandlers()) {
                setInternalApiUrlsHandlers(config.getInternalApiUrlsHandlers());
            }
            if (!pushCategoryMapsSet && config.hasPushCategoryMaps()) {
                setPushCategoryMaps(config.getPushCategoryMaps());
            }
            if (!pushTypesSet && config.hasPushTypes()) {
                setPushTypes(config.getPushTypes());
            }
            notificationSmartReplies.copyFrom(config.getNotificationSmartReplies());
            techStats.copyFrom(config.getTechStats());
            qrAuth.copyFrom(config.getQrAuth());
            socialLogin.copyFrom(config.getSocialLogin());
            // From here on, many nested sections use mergeFrom rather than copyFrom, and later
            // ones use updateFrom. Each call keeps the method name of its own section type and
            // runs in the same place as the getter it reads.
            gosuslugi.mergeFrom(config.getGosuslugi());
            phishing.mergeFrom(config.getPhishing());
            trustedMail.mergeFrom(config.getTrustedMail());
            categoryFeedback.mergeFrom(config.getCategoryFeedback());
            authFlow.mergeFrom(config.getAuthFlow());
            promo.mergeFrom(config.getPromo());
            resources.mergeFrom(config.getResources());
            if (!dynamicStringsSet && config.hasDynamicStrings()) {
                setDynamicStrings(config.getDynamicStrings());
            }
            if (!stickerPacksSet && config.hasStickerPacks()) {
                setStickerPacks(config.getStickerPacks());
            }
            if (!toggle9Set && config.hasToggle9()) {
                setToggle9(config.getToggle9());
            }
            if (!toggle10Set && config.hasToggle10()) {
                setToggle10(config.getToggle10());
            }
            if (!isUsingJsCalculatedHeightSet && config.hasIsUsingJsCalculatedHeight()) {
                setIsUsingJsCalculatedHeight(config.getIsUsingJsCalculatedHeight());
            }
            if (!toggle85Set && config.hasToggle85()) {
                setToggle85(config.getToggle85());
            }
            if (!cleanmasterUrlSet && config.hasCleanmasterUrl()) {
                setCleanmasterUrl(config.getCleanmasterUrl());
            }
            if (!covidUrlSet && config.hasCovidUrl()) {
                setCovidUrl(config.getCovidUrl());
            }
            if (!themePickerUrlSet && config.hasThemePickerUrl()) {
                setThemePickerUrl(config.getThemePickerUrl());
            }
            if (!onlineBonusUrlSet && config.hasOnlineBonusUrl()) {
                setOnlineBonusUrl(config.getOnlineBonusUrl());
            }
            paymentCenterSettings.mergeFrom(config.getPaymentCenterSettings());
            if (!eulaUrlSet && config.hasEulaUrl()) {
                setEulaUrl(config.getEulaUrl());
            }
            if (!toggle12Set && config.hasToggle12()) {
                setToggle12(config.getToggle12());
            }
            if (!notificationsEnabledSet && config.hasNotificationsEnabled()) {
                setNotificationsEnabled(config.getNotificationsEnabled());
            }
            if (!authenticationSocialVkRegistrationByDefaultSet && config.hasAuthenticationSocialVkRegistrationByDefault()) {
                setAuthenticationSocialVkRegistrationByDefault(config.getAuthenticationSocialVkRegistrationByDefault());
            }
            if (!authenticationSocialVkRegistrationByDefaultCanBeSkippedSet && config.hasAuthenticationSocialVkRegistrationByDefaultCanBeSkipped()) {
                setAuthenticationSocialVkRegistrationByDefaultCanBeSkipped(config.getAuthenticationSocialVkRegistrationByDefaultCanBeSkipped());
            }
            if (!internetruRegistrationEnabledSet && config.hasInternetruRegistrationEnabled()) {
                setInternetruRegistrationEnabled(config.getInternetruRegistrationEnabled());
            }
            if (!internetruSecurityEnabledSet && config.hasInternetruSecurityEnabled()) {
                setInternetruSecurityEnabled(config.getInternetruSecurityEnabled());
            }
            if (!lightModeSet && config.hasLightMode()) {
                setLightMode(config.getLightMode());
            }
            if (!toggle19Set && config.hasToggle19()) {
                setToggle19(config.getToggle19());
            }
            if (!securitySettingsUrlSet && config.hasSecuritySettingsUrl()) {
                setSecuritySettingsUrl(config.getSecuritySettingsUrl());
            }
            if (!securitySettingsDomainsSet && config.hasSecuritySettingsDomains()) {
                setSecuritySettingsDomains(config.getSecuritySettingsDomains());
            }
            if (!showRemoveDialogInMailViewSet && config.hasShowRemoveDialogInMailView()) {
                setShowRemoveDialogInMailView(config.getShowRemoveDialogInMailView());
            }
            if (!sanitizeHtmlEnabledSet && config.hasSanitizeHtmlEnabled()) {
                setSanitizeHtmlEnabled(config.getSanitizeHtmlEnabled());
            }
            if (!checkFacebookInstalledSet && config.hasCheckFacebookInstalled()) {
                setCheckFacebookInstalled(config.getCheckFacebookInstalled());
            }
            if (!toggle23Set && config.hasToggle23()) {
                setToggle23(config.getToggle23());
            }
            if (!toggle24Set && config.hasToggle24()) {
                setToggle24(config.getToggle24());
            }
            vkidBindEmailPromo.mergeFrom(config.getVkidBindEmailPromo());
            vkBindInSettings.mergeFrom(config.getVkBindInSettings());
            npcPromo.mergeFrom(config.getNpcPromo());
            // This section is combined through updateFrom. The rule it applies belongs to its own
            // type, not to this method.
            multiaccPromo.updateFrom(config.getMultiaccPromo());
            if (!dataAttributesExtractionEnabledSet && config.hasDataAttributesExtractionEnabled()) {
                setDataAttributesExtractionEnabled(config.getDataAttributesExtractionEnabled());
            }
            if (!linksReplacementRulesSet && config.hasLinksReplacementRules()) {
                setLinksReplacementRules(config.getLinksReplacementRules());
            }
            if (!appendingQueryParamsRulesSet && config.hasAppendingQueryParamsRules()) {
                setAppendingQueryParamsRules(config.getAppendingQueryParamsRules());
            }
            if (!hmsMessageServicesEnabledSet && config.hasHmsMessageServicesEnabled()) {
                setHmsMessageServicesEnabled(config.getHmsMessageServicesEnabled());
            }
            if (!toggle26Set && config.hasToggle26()) {
                setToggle26(config.getToggle26());
            }
            if (!toggle27Set && config.hasToggle27()) {
                setToggle27(config.getToggle27());
            }
            if (!pushActionIconAllowedSet && config.hasPushActionIconAllowed()) {
                setPushActionIconAllowed(config.getPushActionIconAllowed());
            }
            // libverifyEnabled is a boxed Boolean with a separate flag. A source that reports it
            // present can therefore hand over null, and that null still marks the field as set
            // here.
            if (!libverifyEnabledSet && config.hasLibverifyEnabled()) {
                setLibverifyEnabled(config.getLibverifyEnabled());
            }
            if (!toggle30Set && config.hasToggle30()) {
                setToggle30(config.getToggle30());
            }
            if (!toggle31Set && config.hasToggle31()) {
                setToggle31(config.getToggle31());
            }
            if (!msgBodyAdBlockEnabledSet && config.hasMsgBodyAdBlockEnabled()) {
                setMsgBodyAdBlockEnabled(config.getMsgBodyAdBlockEnabled());
            }
            // The period value is copied as it is. No range is checked at this level.
            if (!connectionSamplingPeriodSecondsSet && config.hasConnectionSamplingPeriodSeconds()) {
                setConnectionSamplingPeriodSeconds(config.getConnectionSamplingPeriodSeconds());
            }
            if (!toggle86Set && config.hasToggle86()) {
                setToggle86(config.getToggle86());
            }
            if (!toggle33Set && config.hasToggle33()) {
                setToggle33(config.getToggle33());
            }
            if (!searchCategoriesSet && config.hasSearchCategories()) {
                setSearchCategories(config.getSearchCategories());
            }
            if (!searchByLabelsEnabledSet && config.hasSearchByLabelsEnabled()) {
                setSearchByLabelsEnabled(config.getSearchByLabelsEnabled());
            }
            if (!toggle87Set && config.hasToggle87()) {
                setToggle87(config.getToggle87());
            }
            if (!enabledSoundsSet && config.hasEnabledSounds()) {
                setEnabledSounds(config.getEnabledSounds());
            }
            if (!toggle35Set && config.hasToggle35()) {
                setToggle35(config.getToggle35());
            }
            if (!toggle36Set && config.hasToggle36()) {
                setToggle36(config.getToggle36());
            }
            if (!submitFormEnabledSet && config.hasSubmitFormEnabled()) {
                setSubmitFormEnabled(config.getSubmitFormEnabled());
            }
            if (!safetyVerificationEnabledSet && config.hasSafetyVerificationEnabled()) {
                setSafetyVerificationEnabled(config.getSafetyVerificationEnabled());
            }
            // These three sections use updateFrom, and each runs in the order its getter appears.
            changeCategory.updateFrom(config.getChangeCategory());
            scheduleSend.updateFrom(config.getScheduleSend());
            appSync.updateFrom(config.getAppSync());
            if (!toggle38Set && config.hasToggle38()) {
                setToggle38(config.getToggle38());
            }
            if (!toggle39Set && config.hasToggle39()) {
                setToggle39(config.getToggle39());
            }
            shrink.updateFrom(config.getShrink());
            if (!toggle40Set && config.hasToggle40()) {
                setToggle40(config.getToggle40());
            }
            if (!toggle41Set && config.hasToggle41()) {
                setToggle41(config.getToggle41());
            }
            if (!toggle42Set && config.hasToggle42()) {
                setToggle42(config.getToggle42());
            }
            if (!toggle43Set && config.hasToggle43()) {
                setToggle43(config.getToggle43());
            }
            if (!toggle44Set && config.hasToggle44()) {
                setToggle44(config.getToggle44());
            }
            if (!toggle45Set && config.hasToggle45()) {
                setToggle45(config.getToggle45());
            }
            if (!toggle46Set && config.hasToggle46()) {
                setToggle46(config.getToggle46());
            }
            if (!toggle88Set && config.hasToggle88()) {
                setToggle88(config.getToggle88());
            }
            if (!toggle89Set && config.hasToggle89()) {
                setToggle89(config.getToggle89());
            }
            fastReply.updateFrom(config.getFastReply());
            if (!toggle48Set && config.hasToggle48()) {
                setToggle48(config.getToggle48());
            }
            if (!toggle49Set && config.hasToggle49()) {
                setToggle49(config.getToggle49());
            }
            if (!toggle50Set && config.hasToggle50()) {
                setToggle50(config.getToggle50());
            }
            if (!toggle51Set && config.hasToggle51()) {
                setToggle51(config.getToggle51());
            }
            if (!toggle52Set && config.hasToggle52()) {
                setToggle52(config.getToggle52());
            }
            if (!toggle53Set && config.hasToggle53()) {
                setToggle53(config.getToggle53());
            }
            if (!toggle54Set && config.hasToggle54()) {
                setToggle54(config.getToggle54());
            }
            calendarTodo.updateFrom(config.getCalendarTodo());
            if (!toggle56Set && config.hasToggle56()) {
                setToggle56(config.getToggle56());
            }
            licenseAgreement.mergeFrom(config.getLicenseAgreement());
            if (!toggle58Set && config.hasToggle58()) {
                setToggle58(config.getToggle58());
            }
            if (!toggle59Set && config.hasToggle59()) {
                setToggle59(config.getToggle59());
            }
            if (!toggle60Set && config.hasToggle60()) {
                setToggle60(config.getToggle60());
            }
            if (!toggle61Set && config.hasToggle61()) {
                setToggle61(config.getToggle61());
            }
            if (!toggle62Set && config.hasToggle62()) {
                setToggle62(config.getToggle62());
            }
            if (!toggle63Set && config.hasToggle63()) {
                setToggle63(config.getToggle63());
            }
            // The polling period is taken over unchanged. Zero or negative values are not filtered
            // here.
            if (!localPushPollingPeriodSet && config.hasLocalPushPollingPeriod()) {
                setLocalPushPollingPeriod(config.getLocalPushPollingPeriod());
            }
            if (!toggle65Set && config.hasToggle65()) {
                setToggle65(config.getToggle65());
            }
            if (!toggle66Set && config.hasToggle66()) {
                setToggle66(config.getToggle66());
            }
            if (!toggle90Set && config.hasToggle90()) {
                setToggle90(config.getToggle90());
            }
            adsTracking.mergeFrom(config.getAdsTracking());
            amp.mergeFrom(config.getAmp());
            if (!toggle68Set && config.hasToggle68()) {
                setToggle68(config.getToggle68());
            }
            if (!toggle69Set && config.hasToggle69()) {
                setToggle69(config.getToggle69());
            }
            if (!toggle70Set && config.hasToggle70()) {
                setToggle70(config.getToggle70());
            }
            if (!adDomainsSet && config.hasAdDomains()) {
                setAdDomains(config.getAdDomains());
            }
            if (!toggle72Set && config.hasToggle72()) {
                setToggle72(config.getToggle72());
            }
            if (!toggle73Set && config.hasToggle73()) {
                setToggle73(config.getToggle73());
            }
            if (!toggle74Set && config.hasToggle74()) {
                setToggle74(config.getToggle74());
            }
            oAuthButtonConfig.mergeFrom(config.getOAuthButtonConfig());
            metaThreadConfig.updateFrom(config.getMetaThreadConfig());
            toMyselfMetaThread.mergeFrom(config.getToMyselfMetaThread());
            if (!toggle77Set && config.hasToggle77()) {
                setToggle77(config.getToggle77());
            }
            massOperationsAnyFolder.mergeFrom(config.getMassOperationsAnyFolder());
            massOperationsSearch.updateFrom(config.getMassOperationsSearch());
            if (!toggle79Set && config.hasToggle79()) {
                setToggle79(config.getToggle79());
            }
            if (!toggle80Set && config.hasToggle80()) {
                setToggle80(config.getToggle80());
            }
            if (!toggle81Set && config.hasToggle81()) {
                setToggle81(config.getToggle81());
            }
            // The remaining numbered sections are combined through mergeFrom. Each one decides for
            // itself how to handle the source's section.
            section1.mergeFrom(config.getSection1());
            if (!toggle91Set && config.hasToggle91()) {
                setToggle91(config.getToggle91());
            }
            if (!toggle92Set && config.hasToggle92()) {
                setToggle92(config.getToggle92());
            }
            if (!toggle93Set && config.hasToggle93()) {
                setToggle93(config.getToggle93());
            }
            if (!toggle94Set && config.hasToggle94()) {
                setToggle94(config.getToggle94());
            }
            section2.mergeFrom(config.getSection2());
            section3.mergeFrom(config.getSection3());
            section4.mergeFrom(config.getSection4());
            if (!toggle95Set && config.hasToggle95()) {
                setToggle95(config.getToggle95());
            }
            if (!toggle96Set && config.hasToggle96()) {
                setToggle96(config.getToggle96());
            }
            // The size limit in megabytes passes through unchanged. Any bound on it is applied by
            // whoever reads it, not here.
            if (!prefetchAttachmentsLimitSizeMbSet && config.hasPrefetchAttachmentsLimitSizeMb()) {
                setPrefetchAttachmentsLimitSizeMb(config.getPrefetchAttachmentsLimitSizeMb());
            }
            if (!toggle97Set && config.hasToggle97()) {
                setToggle97(config.getToggle97());
            }
            if (!toggle98Set && config.hasToggle98()) {
                setToggle98(config.getToggle98());
            }
            section5.mergeFrom(config.getSection5());
            if (!libverifyPushesPassEnabledSet && config.hasLibverifyPushesPassEnabled()) {
                setLibverifyPushesPassEnabled(config.getLibverifyPushesPassEnabled());
            }
            section6.mergeFrom(config.getSection6());
            if (!toggle99Set && config.hasToggle99()) {
                setToggle99(config.getToggle99());
            }
            if (!promoFeatureConfigsSet && config.hasPromoFeatureConfigs()) {
                setPromoFeatureConfigs(config.getPromoFeatureConfigs());
            }
            if (!installedPackagesSet && config.hasInstalledPackages()) {
                setInstalledPackages(config.getInstalledPackages());
            }
            section7.mergeFrom(config.getSection7());
            section8.mergeFrom(config.getSection8());
            section9.mergeFrom(config.getSection9());
            if (!toggle100Set && config.hasToggle100()) {
                setToggle100(config.getToggle100());
            }
            if (!taxiV2sSet && config.hasTaxiV2s()) {
                setTaxiV2s(config.getTaxiV2s());
            }
            if (!toggle101Set && config.hasToggle101()) {
                setToggle101(config.getToggle101());
            }
            section10.mergeFrom(config.getSection10());
            leelooDesign.mergeFrom(config.getLeelooDesign());
            section11.mergeFrom(config.getSection11());
            if (!toggle102Set && config.hasToggle102()) {
                setToggle102(config.getToggle102());
            }
            if (!toggle103Set && config.hasToggle103()) {
                setToggle103(config.getToggle103());
            }
            section12.mergeFrom(config.getSection12());
            section13.mergeFrom(config.getSection13());
            section14.mergeFrom(config.getSection14());
            accountsPopup.mergeFrom(config.getAccountsPopup());
            suggestsFromClipboard.mergeFrom(config.getSuggestsFromClipboard());
            section15.mergeFrom(config.getSection15());
            section16.mergeFrom(config.getSection16());
            contactsExport.mergeFrom(config.getContactsExport());
            section17.mergeFrom(config.getSection17());
            adConfig.mergeFrom(config.getAdConfig());
            section18.mergeFrom(config.getSection18());
            section19.mergeFrom(config.getSection19());
            if (!toggle104Set && config.hasToggle104()) {
                setToggle104(config.getToggle104());
            }
            section20.mergeFrom(config.getSection20());
            section21.mergeFrom(config.getSection21());
            if (!toggle105Set && config.hasToggle105()) {
                setToggle105(config.getToggle105());
            }
            section22.mergeFrom(config.getSection22());
            section23.mergeFrom(config.getSection23());
            if (!toggle106Set && config.hasToggle106()) {
                setToggle106(config.getToggle106());
            }
            if (!toggle107Set && config.hasToggle107()) {
                setToggle107(config.getToggle107());
            }
            if (!toggle108Set && config.hasToggle108()) {
                setToggle108(config.getToggle108());
            }
            if (!toggle109Set && config.hasToggle109()) {
                setToggle109(config.getToggle109());
            }
            portal.mergeFrom(config.getPortal());
            section24.mergeFrom(config.getSection24());
            section25.mergeFrom(config.getSection25());
            section26.mergeFrom(config.getSection26());
            section27.mergeFrom(config.getSection27());
            if (!toggle110Set && config.hasToggle110()) {
                setToggle110(config.getToggle110());
            }
            section28.mergeFrom(config.getSection28());
            if (!toggle111Set && config.hasToggle111()) {
                setToggle111(config.getToggle111());
            }
            pulse.mergeFrom(config.getPulse());
            section29.mergeFrom(config.getSection29());
            section30.mergeFrom(config.getSection30());
            section31.mergeFrom(config.getSection31());
            if (!adBannerReloadEnabledSet && config.hasAdBannerReloadEnabled()) {
                setAdBannerReloadEnabled(config.getAdBannerReloadEnabled());
            }
            section32.mergeFrom(config.getSection32());
            popularContactSection.mergeFrom(config.getPopularContactSection());
            if (!darkThemeWebviewHotfixEnabledSet && config.hasDarkThemeWebviewHotfixEnabled()) {
                setDarkThemeWebviewHotfixEnabled(config.getDarkThemeWebviewHotfixEnabled());
            }
            if (!toggle112Set && config.hasToggle112()) {
                setToggle112(config.getToggle112());
            }
            if (!deeplinkSmartRepliesSet && config.hasDeeplinkSmartReplies()) {
                setDeeplinkSmartReplies(config.getDeeplinkSmartReplies());
            }
            if (!toggle113Set && config.hasToggle113()) {
                setToggle113(config.getToggle113());
            }
            if (!toggle114Set && config.hasToggle114()) {
                setToggle114(config.getToggle114());
            }
            if (!toggle115Set && config.hasToggle115()) {
                setToggle115(config.getToggle115());
            }
            if (!toggle116Set && config.hasToggle116()) {
                setToggle116(config.getToggle116());
            }
            section33.mergeFrom(config.getSection33());
            section34.mergeFrom(config.getSection34());
            if (!sslCertificatesInstallationEnabledSet && config.hasSslCertificatesInstallationEnabled()) {
                setSslCertificatesInstallationEnabled(config.getSslCertificatesInstallationEnabled());
            }
            section35.mergeFrom(config.getSection35());
            if (!toggle117Set && config.hasToggle117()) {
                setToggle117(config.getToggle117());
            }
            section36.mergeFrom(config.getSection36());
            if (!toggle118Set && config.hasToggle118()) {
                setToggle118(config.getToggle118());
            }
            section37.mergeFrom(config.getSection37());
            section38.mergeFrom(config.getSection38());
            // The year is copied as an Integer and may be null when the source holds null.
            if (!copyrightYearSet && config.hasCopyrightYear()) {
                setCopyrightYear(config.getCopyrightYear());
            }
            if (!toggle119Set && config.hasToggle119()) {
                setToggle119(config.getToggle119());
            }
            if (!toggle120Set && config.hasToggle120()) {
                setToggle120(config.getToggle120());
            }
            if (!toggle121Set && config.hasToggle121()) {
                setToggle121(config.getToggle121());
            }
            section39.mergeFrom(config.getSection39());
            section40.mergeFrom(config.getSection40());
        }

        @Override
        public Boolean getToggle29() {
            return toggle29;
        }

        @Override
        public boolean hasAmp() {
            return ampSet;
        }

        @Override
        public boolean hasAppSync() {
            return appSyncSet;
        }

        @Override
        public boolean hasAuthFlow() {
            return authFlowSet;
        }

        @Override
        public boolean hasBigBundleSave() {
            return bigBundleSaveSet;
        }

        @Override
        public boolean hasCategoryFeedback() {
            return categoryFeedbackConfigSet;
        }

        @Override
        public boolean hasChangeCategory() {
            return changeCategoryConfigSet;
        }

        @Override
        public boolean hasClickerConfig() {
            return clickerConfigSet;
        }

        @Override
        public boolean hasContactCard() {
            return contactCardSet;
        }

        @Override
        public boolean hasFastReply() {
            return fastReplySet;
        }

        @Override
        public boolean hasGosuslugi() {
            return gosuslugiConfigSet;
        }

        @Override
        public boolean hasKaspersky() {
            return kasperskyConfigSet;
        }

        @Override
        public boolean hasLeelooDesign() {
            return leelooDesignSet;
        }

        @Override
        public boolean hasMailsListPrefetcherDelay() {
            return mailsListPrefetcherDelaySet;
        }

        @Override
        public boolean hasMetaThread() {
            return metaThreadSet;
        }

        @Override
        public boolean hasOAuthButton() {
            return oAuthButtonConfigSet;
        }

        @Override
        public boolean hasPaymentCenterSettings() {
            return paymentCenterSettingsSet;
        }

        @Override
        public boolean hasPhishing() {
            return phishingConfigSet;
        }

        @Override
        public boolean hasPrebid() {
            return prebidSet;
        }

        @Override
        public boolean hasQuickActionSwipeRight() {
            return quickActionSwipeRightSet;
        }

        @Override
        public boolean hasScheduleSend() {
            return scheduleSendSet;
        }

        @Override
        public boolean hasSenderKarma() {
            return senderKarmaSet;
        }

        @Override
        public boolean hasShrink() {
            return shrinkConfigSet;
        }

        @Override
        public boolean hasSocialLogin() {
            return socialLoginSet;
        }

        @Override
        public boolean hasToggle29() {
            return toggle29Set;
        }

        @Override
        public boolean hasVkidBindEmailPromo() {
            return vkidBindEmailPromoSet;
        }

        @Override
        public Long getOkHttpPingInterval() {
            return okHttpPingInterval;
        }

        @Override
        public boolean hasOkHttpPingInterval() {
            return okHttpPingIntervalSet;
        }

        @Override
        public Boolean isRequestDurationAnalyticsEnabled() {
            return requestDurationAnalyticsEnabled;
        }

        @Override
        public boolean hasRequestDurationAnalyticsEnabled() {
            return requestDurationAnalyticsEnabledSet;
        }

        @Override
        public Boolean isCrashlyticsEnabled() {
            return crashlyticsEnabled;
        }

        @Override
        public boolean hasCrashlyticsEnabled() {
            return crashlyticsEnabledSet;
        }

        @Override
        public Boolean isSystemUserAgentUpdateEnabled() {
            return enableSystemUseragentUpdate;
        }

        @Override
        public boolean hasSystemUserAgentUpdateEnabled() {
            return enableSystemUseragentUpdateSet;
        }

        @Override
        public Boolean isMovePushProcessingEnabled() {
            return movePushProcessingEnabled;
        }

        @Override
        public boolean hasMovePushProcessingEnabled() {
            return movePushProcessingEnabledSet;
        }

        @Override
        public Boolean isMessageStyleNotification() {
            return messageStyleNotification;
        }

        @Override
        public boolean hasMessageStyleNotification() {
            return messageStyleNotificationSet;
        }

        @Override
        public Boolean isRouterNotificationEnabled() {
            return routerNotificationEnabled;
        }

        @Override
        public boolean hasRouterNotificationEnabled() {
            return routerNotificationEnabledSet;
        }

        @Override
        public Integer getMonetaPlateMaxLines() {
            return monetaPlateMaxLines;
        }

        @Override
        public boolean hasMonetaPlateMaxLines() {
            return monetaPlateMaxLinesSet;
        }

        @Override
        public String getJsonName() {
            return jsonname;
        }

        @Override
        public boolean hasJsonName() {
            return jsonnameSet;
        }

        @Override
        public Boolean isUseCommonMailList() {
            return useCommonMailList;
        }

        @Override
        public boolean hasUseCommonMailList() {
            return useCommonMailListSet;
        }

        @Override
        public Boolean isUseReferenceTable() {
            return useReferenceTable;
        }

        @Override
        public boolean hasUseReferenceTable() {
            return useReferenceTableSet;
        }

        @Override
        public String getRestoreAccessUrl() {
            return restoreAccessUrl;
        }

        @Override
        public boolean hasRestoreAccessUrl() {
            return restoreAccessUrlSet;
        }

        @Override
        public String getCovidUrl() {
            return covidUrl;
        }

        @Override
        public boolean hasCovidUrl() {
            return covidUrlSet;
        }

        @Override
        public String getThemePickerUrl() {
            return themePickerUrl;
        }

        @Override
        public boolean hasThemePickerUrl() {
            return themePickerUrlSet;
        }

        @Override
        public Boolean isUseNewEulaStrings() {
            return useNewEulaStrings;
        }

        @Override
        public boolean hasUseNewEulaStrings() {
            return useNewEulaStringsSet;
        }

        @Override
        public Boolean isAllowRegistrationsWithoutPhone() {
            return allowRegistrationsWithoutPhone;
        }

        @Override
        public boolean hasAllowRegistrationsWithoutPhone() {
            return allowRegistrationsWithoutPhoneSet;
        }

        @Override
        public Boolean isLightMode() {
            return lightMode;
        }

        @Override
        public boolean hasLightMode() {
            return lightModeSet;
        }

        @Override
        public Boolean isUnsubscribeEnabled() {
            return unsubscribeEnabled;
        }

        @Override
        public boolean hasUnsubscribeEnabled() {
            return unsubscribeEnabledSet;
        }

        @Override
        public Boolean isEnableReportLastExitReasonId() {
            return enableReportLastExitReasonId;
        }

        @Override
        public boolean hasEnableReportLastExitReasonId() {
            return enableReportLastExitReasonIdSet;
        }

        @Override
        public Boolean isEnableForceAuthByVkid() {
            return enableForceAuthByVkid;
        }

        @Override
        public boolean hasEnableForceAuthByVkid() {
            return enableForceAuthByVkidSet;
        }

        @Override
        public Boolean isDataAttributesExtractionEnabled() {
            return dataAttributesExtractionEnabled;
        }

        @Override
        public boolean hasDataAttributesExtractionEnabled() {
            return dataAttributesExtractionEnabledSet;
        }

        @Override
        public Boolean isAddContactFooterEnabled() {
            return addContactFooterEnabled;
        }

        @Override
        public boolean hasAddContactFooterEnabled() {
            return addContactFooterEnabledSet;
        }

        @Override
        public Boolean isReadPushButtonShow() {
            return readPushButtonShow;
        }

        @Override
        public boolean hasReadPushButtonShow() {
            return readPushButtonShowSet;
        }

        @Override
        public Boolean isPushActionIconAllowed() {
            return pushActionIconAllowed;
        }

        @Override
        public boolean hasPushActionIconAllowed() {
            return pushActionIconAllowedSet;
        }

        @Override
        public Boolean isAccountManagerFallbackEnabled() {
            return accountManagerFallbackEnabled;
        }

        @Override
        public boolean hasAccountManagerFallbackEnabled() {
            return accountManagerFallbackEnabledSet;
        }

        @Override
        public Boolean isRecaptchaEnabled() {
            return recaptchaEnabled;
        }

        @Override
        public boolean hasRecaptchaEnabled() {
            return recaptchaEnabledSet;
        }

        @Override
        public Boolean isUseNotOnlyTransactionCategoriesForSearch() {
            return useNotOnlyTransactionCategoriesForSearch;
        }

        @Override
        public boolean hasUseNotOnlyTransactionCategoriesForSearch() {
            return useNotOnlyTransactionCategoriesForSearchSet;
        }

        @Override
        public Boolean isUserDataRefreshEnabled() {
            return userDataRefreshEnabled;
        }

        @Override
        public boolean hasUserDataRefreshEnabled() {
            return userDataRefreshEnabledSet;
        }

        @Override
        public Boolean isSubmitFormEnabled() {
            return submitFormEnabled;
        }

        @Override
        public boolean hasSubmitFormEnabled() {
            return submitFormEnabledSet;
        }

        @Override
        public Boolean isRealSelectAllEnabled() {
            return realSelectAllEnabled;
        }

        @Override
        public boolean hasRealSelectAllEnabled() {
            return realSelectAllEnabledSet;
        }

        @Override
        public Boolean isRealSelectAllEnabledInTrash() {
            return realSelectAllEnabledInTrash;
        }

        @Override
        public boolean hasRealSelectAllEnabledInTrash() {
            return realSelectAllEnabledInTrashSet;
        }

        @Override
        public String getMinSupportedSbrowserVersion() {
            return minSupportedSbrowserVersion;
        }

        @Override
        public boolean hasMinSupportedSbrowserVersion() {
            return minSupportedSbrowserVersionSet;
        }

        @Override
        public Boolean isUnifiedAttachDownloadEnabled() {
            return unifiedAttachDownloadEnabled;
        }

        @Override
        public boolean hasUnifiedAttachDownloadEnabled() {
            return unifiedAttachDownloadEnabledSet;
        }

        @Override
        public String getDkimWarning() {
            return dkimWarning;
        }

        @Override
        public boolean hasDkimWarning() {
            return dkimWarningSet;
        }

        @Override
        public String getDefaultDkimMoreUrl() {
            return defaultDkimMoreUrl;
        }

        @Override
        public boolean hasDefaultDkimMoreUrl() {
            return defaultDkimMoreUrlSet;
        }

        @Override
        public Integer getServerQuotationThreshold() {
            return serverQuotationTrashold;
        }

        @Override
        public boolean hasServerQuotationThreshold() {
            return serverQuotationTrasholdSet;
        }

        @Override
        public Integer getDrawerScrollAngle() {
            return drawerScrollAngle;
        }

        @Override
        public boolean hasDrawerScrollAngle() {
            return drawerScrollAngleSet;
        }

        @Override
        public Boolean isAuthTypePreferenceEnabled() {
            return authTypePreferenceEnabled;
        }

        @Override
        public boolean hasAuthTypePreferenceEnabled() {
            return authTypePreferenceEnabledSet;
        }

        @Override
        public Integer getOutDatePeriod() {
            return outDatePeriod;
        }

        @Override
        public boolean hasOutDatePeriod() {
            return outDatePeriodSet;
        }

        @Override
        public boolean hasDefaultPoorBandwidth() {
            return defaultPoorBandwidthSet;
        }

        @Override
        public Integer getDefaultModerateBandwidth() {
            return defaultModerateBandwidth;
        }

        @Override
        public boolean hasDefaultModerateBandwidth() {
            return defaultModerateBandwidthSet;
        }

        @Override
        public Integer getDefaultGoodBandwidth() {
            return defaultGoodBandwidth;
        }

        @Override
        public boolean hasDefaultGoodBandwidth() {
            return defaultGoodBandwidthSet;
        }

        @Override
        public Integer getLocalPushPollingPeriod() {
            return localPushPollingPeriod;
        }

        @Override
        public boolean hasLocalPushPollingPeriod() {
            return localPushPollingPeriodSet;
        }

        @Override
        public String getAllowedAdsManagement() {
            return allowedAdsManagement;
        }

        @Override
        public boolean hasAllowedAdsManagement() {
            return allowedAdsManagementSet;
        }

        @Override
        public Boolean isAdsEnabled() {
            return adsEnabled;
        }

        @Override
        public Boolean isWebviewMixedSourcesEnabled() {
            return webviewMixedSourcesEnabled;
        }

        @Override
        public boolean hasWebviewMixedSourcesEnabled() {
            return webviewMixedSourcesEnabledSet;
        }

        @Override
        public Boolean isMoneyTransferEnabled() {
            return moneyTransferEnabled;
        }

        @Override
        public boolean hasMoneyTransferEnabled() {
            return moneyTransferEnabledSet;
        }

        @Override
        public Boolean isRadarsEnabled() {
            return radarsEnabled;
        }

        @Override
        public boolean hasRadarsEnabled() {
            return radarsEnabledSet;
        }

        @Override
        public Boolean isRemoveAfterSpamEnabled() {
            return removeAfterSpamEnabled;
        }

        @Override
        public boolean hasRemoveAfterSpamEnabled() {
            return removeAfterSpamEnabledSet;
        }

        @Override
        public Boolean isRemoveAfterSpamGrantedByDefault() {
            return removeAfterSpamGrantedByDefault;
        }

        @Override
        public boolean hasRemoveAfterSpamGrantedByDefault() {
            return removeAfterSpamGrantedByDefaultSet;
        }

        @Override
        public Boolean isRemoveAfterSpamNewslettersOnly() {
            return removeAfterSpamNewslettersOnly;
        }

        @Override
        public boolean hasRemoveAfterSpamNewslettersOnly() {
            return removeAfterSpamNewslettersOnlySet;
        }

        @Override
        public Boolean isRequestPhonePermissions() {
            return requestPhonePermissions;
        }

        @Override
        public boolean hasRequestPhonePermissions() {
            return requestPhonePermissionsSet;
        }

        @Override
        public String getThreadViewActionsMode() {
            return threadViewActionsMode;
        }

        @Override
        public boolean hasThreadViewActionsMode() {
            return threadViewActionsModeSet;
        }

        @Override
        public Integer getPrefetchAttachmentsLimitSizeMb() {
            return prefetchAttachmentsLimitSizeMb;
        }

        @Override
        public boolean hasPrefetchAttachmentsLimitSizeMb() {
            return prefetchAttachmentsLimitSizeMbSet;
        }

        @Override
        public Boolean isMailCloudSectionEnabled() {
            return mailCloudSectionEnabled;
        }

        @Override
        public boolean hasMailCloudSectionEnabled() {
            return mailCloudSectionEnabledSet;
        }

        @Override
        public Boolean isLibverifyPushesPassEnabled() {
            return libverifyPushesPassEnabled;
        }

        @Override
        public boolean hasLibverifyPushesPassEnabled() {
            return libverifyPushesPassEnabledSet;
        }

        @Override
        public Boolean isMapPlateEnabled() {
            return mapPlateEnabled;
        }

        @Override
        public boolean hasMapPlateEnabled() {
            return mapPlateEnabledSet;
        }

        @Override
        public Boolean isUseJsonLd() {
            return useJsonLd;
        }

        @Override
        public boolean hasUseJsonLd() {
            return useJsonLdSet;
        }

        @Override
        public Boolean isAppCenterEnabled() {
            return appCenterEnabled;
        }

        @Override
        public boolean hasAppCenterEnabled() {
            return appCenterEnabledSet;
        }

        @Override
        public Boolean isAppCenterSendNativeCrash() {
            return appCenterSendNativeCrash;
        }

        @Override
        public boolean hasAppCenterSendNativeCrash() {
            return appCenterSendNativeCrashSet;
        }

        @Override
        public Integer getMaxNestingFoldersLevel() {
            return maxNestingFoldersLevel;
        }

        @Override
        public boolean hasMaxNestingFoldersLevel() {
            return maxNestingFoldersLevelSet;
        }

        @Override
        public Boolean isArchiveActionEnabled() {
            return archiveActionEnabled;
        }

        @Override
        public boolean hasArchiveActionEnabled() {
            return archiveActionEnabledSet;
        }

        @Override
        public Boolean isUseSupervisorJobInWorkers() {
            return useSupervisorJobInWorkers;
        }

        @Override
        public boolean hasUseSupervisorJobInWorkers() {
            return useSupervisorJobInWorkersSet;
        }

        @Override
        public Boolean isAnalyticOfSendingOpenAndAckEnabled() {
            return analyticOfSendingOpenAndAckEnabled;
        }

        @Override
        public boolean hasAnalyticOfSendingOpenAndAckEnabled() {
            return analyticOfSendingOpenAndAckEnabledSet;
        }

        @Override
        public Boolean isAnalyticOpenUrlSaveInLocalDataBaseEnabled() {
            return analyticOpenUrlSaveInLocalDataBaseEnabled;
        }

        @Override
        public boolean hasAnalyticOpenUrlSaveInLocalDataBaseEnabled() {
            return analyticOpenUrlSaveInLocalDataBaseEnabledSet;
        }

        @Override
        public Boolean isAdBannerReloadEnabled() {
            return adBannerReloadEnabled;
        }

        @Override
        public boolean hasAdBannerReloadEnabled() {
            return adBannerReloadEnabledSet;
        }

        @Override
        public Boolean isDarkThemeWebviewHotfixEnabled() {
            return darkThemeWebviewHotfixEnabled;
        }

        @Override
        public boolean hasDarkThemeWebviewHotfixEnabled() {
            return darkThemeWebviewHotfixEnabledSet;
        }

        @Override
        public Boolean isEnableMailListDividers() {
            return enableMailListDividers;
        }

        @Override
        public boolean hasEnableMailListDividers() {
            return enableMailListDividersSet;
        }

        @Override
        public Boolean isSslCertificatesInstallationEnabled() {
            return sslCertificatesInstallationEnabled;
        }

        @Override
        public boolean hasSslCertificatesInstallationEnabled() {
            return sslCertificatesInstallationEnabledSet;
        }

        @Override
        public Boolean isEnableTranslateLetter() {
            return enableTranslateLetter;
        }

        @Override
        public boolean hasEnableTranslateLetter() {
            return enableTranslateLetterSet;
        }

        @Override
        public Integer getCopyrightYear() {
            return copyrightYear;
        }

        @Override
        public boolean hasCopyrightYear() {
            return copyrightYearSet;
        }

        @Override
        public boolean hasTrustedUrls() {
            return trustedUrlsSet;
        }

        @Override
        public boolean hasAccountSettings() {
            return accountSettingsSet;
        }

        private Boolean darkThemeEnabled;

        public void setDarkThemeEnabled(Boolean darkThemeEnabled) {
            darkThemeEnabledSet = true;
            this.darkThemeEnabled = darkThemeEnabled;
        }

        @Override
        public Boolean getDarkThemeEnabled() {
            return darkThemeEnabled;
        }

        @Override
        public boolean hasLoginSuggestedDomains() {
            return loginSuggestedDomainsSet;
        }

        @Override
        public List<String> getLoginSuggestedDomains() {
            return loginSuggestedDomains;
        }

        @Override
        public Boolean getCrashlyticsEnabled() {
            return crashlyticsEnabled;
        }

        private Boolean toggle82;

        public void setToggle82(Boolean toggle82) {
            toggle82Set = true;
            this.toggle82 = toggle82;
        }

        @Override
        public boolean hasToggle82() {
            return toggle82Set;
        }

        @Override
        public Boolean getToggle82() {
            return toggle82;
        }

        private Boolean toggle49;

        public void setToggle49(Boolean toggle49) {
            toggle49Set = true;
            this.toggle49 = toggle49;
        }

        @Override
        public boolean hasToggle49() {
            return toggle49Set;
        }

        @Override
        public Boolean getToggle49() {
            return toggle49;
        }

        private Boolean toggle59;

        public void setToggle59(Boolean toggle59) {
            toggle59Set = true;
            this.toggle59 = toggle59;
        }

        @Override
        public boolean hasToggle59() {
            return toggle59Set;
        }

        @Override
        public Boolean getToggle59() {
            return toggle59;
        }

        private Boolean toggle90;

        public void setToggle90(Boolean toggle90) {
            toggle90Set = true;
            this.toggle90 = toggle90;
        }

        @Override
        public boolean hasToggle90() {
            return toggle90Set;
        }

        @Override
        public Boolean getToggle90() {
            return toggle90;
        }

        private Boolean toggle72;

        public void setToggle72(Boolean toggle72) {
            toggle72Set = true;
            this.toggle72 = toggle72;
        }

        @Override
        public boolean hasToggle72() {
            return toggle72Set;
        }

        @Override
        public Boolean getToggle72() {
            return toggle72;
        }

        private Boolean toggle80;

        public void setToggle80(Boolean toggle80) {
            toggle80Set = true;
            this.toggle80 = toggle80;
        }

        @Override
        public boolean hasToggle80() {
            return toggle80Set;
        }

        @Override
        public Boolean getToggle80() {
            return toggle80;
        }

        private Boolean toggle81;

        public void setToggle81(Boolean toggle81) {
            toggle81Set = true;
            this.toggle81 = toggle81;
        }

        @Override
        public boolean hasToggle81() {
            return toggle81Set;
        }

        @Override
        public Boolean getToggle81() {
            return toggle81;
        }

        private Boolean toggle91;

        public void setToggle91(Boolean toggle91) {
            toggle91Set = true;
            this.toggle91 = toggle91;
        }

        @Override
        public boolean hasToggle91() {
            return toggle91Set;
        }

        @Override
        public Boolean getToggle91() {
            return toggle91;
        }

        private Boolean toggle92;

        public void setToggle92(Boolean toggle92) {
            toggle92Set = true;
            this.toggle92 = toggle92;
        }

        @Override
        public boolean hasToggle92() {
            return toggle92Set;
        }

        @Override
        public Boolean getToggle92() {
            return toggle92;
        }

        private Boolean toggle93;

        public void setToggle93(Boolean toggle93) {
            toggle93Set = true;
            this.toggle93 = toggle93;
        }

        @Override
        public boolean hasToggle93() {
            return toggle93Set;
        }

        @Override
        public Boolean getToggle93() {
            return toggle93;
        }

        private Boolean toggle94;

        public void setToggle94(Boolean toggle94) {
            toggle94Set = true;
            this.toggle94 = toggle94;
        }

        @Override
        public boolean hasToggle94() {
            return toggle94Set;
        }

        @Override
        public Boolean getToggle94() {
            return toggle94;
        }

        private Boolean toggle95;

        public void setToggle95(Boolean toggle95) {
            toggle95Set = true;
            this.toggle95 = toggle95;
        }

        @Override
        public boolean hasToggle95() {
            return toggle95Set;
        }

        @Override
        public Boolean getToggle95() {
            return toggle95;
        }

        private Boolean toggle96;

        public void setToggle96(Boolean toggle96) {
            toggle96Set = true;
            this.toggle96 = toggle96;
        }

        @Override
        public boolean hasToggle96() {
            return toggle96Set;
        }

        @Override
        public Boolean getToggle96() {
            return toggle96;
        }

        private Boolean toggle97;

        public void setToggle97(Boolean toggle97) {
            toggle97Set = true;
            this.toggle97 = toggle97;
        }

        @Override
        public boolean hasToggle97() {
            return toggle97Set;
        }

        @Override
        public Boolean getToggle97() {
            return toggle97;
        }

        private Boolean toggle98;

        public void setToggle98(Boolean toggle98) {
            toggle98Set = true;
            this.toggle98 = toggle98;
        }

        @Override
        public boolean hasToggle98() {
            return toggle98Set;
        }

        @Override
        public Boolean getToggle98() {
            return toggle98;
        }

        private Boolean toggle99;

        public void setToggle99(Boolean toggle99) {
            toggle99Set = true;
            this.toggle99 = toggle99;
        }

        @Override
        public boolean hasToggle99() {
            return toggle99Set;
        }

        @Override
        public Boolean getToggle99() {
            return toggle99;
        }

        private Boolean toggle100;

        public void setToggle100(Boolean toggle100) {
            toggle100Set = true;
            this.toggle100 = toggle100;
        }

        @Override
        public boolean hasToggle100() {
            return toggle100Set;
        }

        @Override
        public Boolean getToggle100() {
            return toggle100;
        }

        private Boolean toggle101;

        public void setToggle101(Boolean toggle101) {
            toggle101Set = true;
            this.toggle101 = toggle101;
        }

        @Override
        public boolean hasToggle101() {
            return toggle101Set;
        }

        @Override
        public Boolean getToggle101() {
            return toggle101;
        }

        private Boolean toggle102;

        public void setToggle102(Boolean toggle102) {
            toggle102Set = true;
            this.toggle102 = toggle102;
        }

        @Override
        public boolean hasToggle102() {
            return toggle102Set;
        }

        @Override
        public Boolean getToggle102() {
            return toggle102;
        }

        private Boolean toggle103;

        public void setToggle103(Boolean toggle103) {
            toggle103Set = true;
            this.toggle103 = toggle103;
        }

        @Override
        public boolean hasToggle103() {
            return toggle103Set;
        }

        @Override
        public Boolean getToggle103() {
            return toggle103;
        }

        private Boolean toggle104;

        public void setToggle104(Boolean toggle104) {
            toggle104Set = true;
            this.toggle104 = toggle104;
        }

        @Override
        public boolean hasToggle104() {
            return toggle104Set;
        }

        @Override
        public Boolean getToggle104() {
            return toggle104;
        }

        private Boolean toggle105;

        public void setToggle105(Boolean toggle105) {
            toggle105Set = true;
            this.toggle105 = toggle105;
        }

        @Override
        public boolean hasToggle105() {
            return toggle105Set;
        }

        @Override
        public Boolean getToggle105() {
            return toggle105;
        }

        private Boolean toggle106;

        public void setToggle106(Boolean toggle106) {
            toggle106Set = true;
            this.toggle106 = toggle106;
        }

        @Override
        public boolean hasToggle106() {
            return toggle106Set;
        }

        @Override
        public Boolean getToggle106() {
            return toggle106;
        }

        private Boolean toggle107;

        public void setToggle107(Boolean toggle107) {
            toggle107Set = true;
            this.toggle107 = toggle107;
        }

        @Override
        public boolean hasToggle107() {
            return toggle107Set;
        }

        @Override
        public Boolean getToggle107() {
            return toggle107;
        }

        private Boolean toggle108;

        public void setToggle108(Boolean toggle108) {
            toggle108Set = true;
            this.toggle108 = toggle108;
        }

        @Override
        public boolean hasToggle108() {
            return toggle108Set;
        }

        @Override
        public Boolean getToggle108() {
            return toggle108;
        }

        private Boolean toggle109;

        public void setToggle109(Boolean toggle109) {
            toggle109Set = true;
            this.toggle109 = toggle109;
        }

        @Override
        public boolean hasToggle109() {
            return toggle109Set;
        }

        @Override
        public Boolean getToggle109() {
            return toggle109;
        }

        private Boolean toggle110;

        public void setToggle110(Boolean toggle110) {
            toggle110Set = true;
            this.toggle110 = toggle110;
        }

        @Override
        public boolean hasToggle110() {
            return toggle110Set;
        }

        @Override
        public Boolean getToggle110() {
            return toggle110;
        }

        private Boolean toggle111;

        public void setToggle111(Boolean toggle111) {
            toggle111Set = true;
            this.toggle111 = toggle111;
        }

        @Override
        public boolean hasToggle111() {
            return toggle111Set;
        }

        @Override
        public Boolean getToggle111() {
            return toggle111;
        }

        private Boolean toggle112;

        public void setToggle112(Boolean toggle112) {
            toggle112Set = true;
            this.toggle112 = toggle112;
        }

        @Override
        public boolean hasToggle112() {
            return toggle112Set;
        }

        @Override
        public Boolean getToggle112() {
            return toggle112;
        }

        private Boolean toggle117;

        public void setToggle117(Boolean toggle117) {
            toggle117Set = true;
            this.toggle117 = toggle117;
        }

        @Override
        public boolean hasToggle117() {
            return toggle117Set;
        }

        @Override
        public Boolean getToggle117() {
            return toggle117;
        }

        private Boolean toggle118;

        public void setToggle118(Boolean toggle118) {
            toggle118Set = true;
            this.toggle118 = toggle118;
        }

        @Override
        public boolean hasToggle118() {
            return toggle118Set;
        }

        @Override
        public Boolean getToggle118() {
            return toggle118;
        }

        @Override
        public boolean hasAdDomains() {
            return adDomainsSet;
        }

        @Override
        public List<String> getAdDomains() {
            return adDomains;
        }

        @Override
        public boolean hasPromoFeatureConfigs() {
            return promoFeatureConfigsSet;
        }

        @Override
        public boolean hasTaxiV2s() {
            return taxiV2sSet;
        }

        @Override
        public List<TaxiV2> getTaxiV2s() {
            return taxiV2s;
        }

        @Override
        public boolean hasDarkThemeEnabled() {
            return darkThemeEnabledSet;
        }

        private Boolean toggle83;

        public void setToggle83(Boolean toggle83) {
            toggle83Set = true;
            this.toggle83 = toggle83;
        }

        @Override
        public boolean hasToggle83() {
            return toggle83Set;
        }

        @Override
        public Boolean getToggle83() {
            return toggle83;
        }

        private Boolean toggle84;

        public void setToggle84(Boolean toggle84) {
            toggle84Set = true;
            this.toggle84 = toggle84;
        }

        @Override
        public boolean hasToggle84() {
            return toggle84Set;
        }

        @Override
        public Boolean getToggle84() {
            return toggle84;
        }

        private Boolean toggle85;

        public void setToggle85(Boolean toggle85) {
            toggle85Set = true;
            this.toggle85 = toggle85;
        }

        @Override
        public boolean hasToggle85() {
            return toggle85Set;
        }

        @Override
        public Boolean getToggle85() {
            return toggle85;
        }

        public void setNotificationsEnabled(Boolean notificationsEnabled) {
            notificationsEnabledSet = true;
            this.notificationsEnabled = notificationsEnabled;
        }

        @Override
        public boolean hasNotificationsEnabled() {
            return notificationsEnabledSet;
        }

        @Override
        public Boolean getNotificationsEnabled() {
            return notificationsEnabled;
        }

        @Override
        public Boolean getLightMode() {
            return lightMode;
        }

        @Override
        public Boolean getDataAttributesExtractionEnabled() {
            return dataAttributesExtractionEnabled;
        }

        @Override
        public Boolean getPushActionIconAllowed() {
            return pushActionIconAllowed;
        }

        private Boolean toggle86;

        public void setToggle86(Boolean toggle86) {
            toggle86Set = true;
            this.toggle86 = toggle86;
        }

        @Override
        public boolean hasToggle86() {
            return toggle86Set;
        }

        @Override
        public Boolean getToggle86() {
            return toggle86;
        }

        private Boolean toggle87;

        public void setToggle87(Boolean toggle87) {
            toggle87Set = true;
            this.toggle87 = toggle87;
        }

        @Override
        public boolean hasToggle87() {
            return toggle87Set;
        }

        @Override
        public Boolean getToggle87() {
            return toggle87;
        }

        private Boolean toggle35;

        public void setToggle35(Boolean toggle35) {
            toggle35Set = true;
            this.toggle35 = toggle35;
        }

        @Override
        public boolean hasToggle35() {
            return toggle35Set;
        }

        @Override
        public Boolean getToggle35() {
            return toggle35;
        }

        @Override
        public Boolean getSubmitFormEnabled() {
            return submitFormEnabled;
        }

        private Boolean toggle38;

        public void setToggle38(Boolean toggle38) {
            toggle38Set = true;
            this.toggle38 = toggle38;
        }

        @Override
        public boolean hasToggle38() {
            return toggle38Set;
        }

        @Override
        public Boolean getToggle38() {
            return toggle38;
        }

        private Boolean toggle42;

        public void setToggle42(Boolean toggle42) {
            toggle42Set = true;
            this.toggle42 = toggle42;
        }

        @Override
        public boolean hasToggle42() {
            return toggle42Set;
        }

        @Override
        public Boolean getToggle42() {
            return toggle42;
        }

        private Boolean toggle43;

        public void setToggle43(Boolean toggle43) {
            toggle43Set = true;
            this.toggle43 = toggle43;
        }

        @Override
        public boolean hasToggle43() {
            return toggle43Set;
        }

        @Override
        public Boolean getToggle43() {
            return toggle43;
        }

        private Boolean toggle44;

        public void setToggle44(Boolean toggle44) {
            toggle44Set = true;
            this.toggle44 = toggle44;
        }

        @Override
        public boolean hasToggle44() {
            return toggle44Set;
        }

        @Override
        public Boolean getToggle44() {
            return toggle44;
        }

        private Boolean toggle45;

        public void setToggle45(Boolean toggle45) {
            toggle45Set = true;
            this.toggle45 = toggle45;
        }

        @Override
        public boolean hasToggle45() {
            return toggle45Set;
        }

        @Override
        public Boolean getToggle45() {
            return toggle45;
        }

        private Boolean toggle46;

        public void setToggle46(Boolean toggle46) {
            toggle46Set = true;
            this.toggle46 = toggle46;
        }

        @Override
        public boolean hasToggle46() {
            return toggle46Set;
        }

        @Override
        public Boolean getToggle46() {
            return toggle46;
        }

        private Boolean toggle88;

        public void setToggle88(Boolean toggle88) {
            toggle88Set = true;
            this.toggle88 = toggle88;
        }

        @Override
        public boolean hasToggle88() {
            return toggle88Set;
        }

        @Override
        public Boolean getToggle88() {
            return toggle88;
        }

        private Boolean toggle89;

        public void setToggle89(Boolean toggle89) {
            toggle89Set = true;
            this.toggle89 = toggle89;
        }

        @Override
        public boolean hasToggle89() {
            return toggle89Set;
        }

        @Override
        public Boolean getToggle89() {
            return toggle89;
        }

        private Boolean toggle48;

        public void setToggle48(Boolean toggle48) {
            toggle48Set = true;
            this.toggle48 = toggle48;
        }

        @Override
        public boolean hasToggle48() {
            return toggle48Set;
        }

        @Override
        public Boolean getToggle48() {
            return toggle48;
        }

        private Boolean toggle70;

        public void setToggle70(Boolean toggle70) {
            toggle70Set = true;
            this.toggle70 = toggle70;
        }

        @Override
        public boolean hasToggle70() {
            return toggle70Set;
        }

        @Override
        public Boolean getToggle70() {
            return toggle70;
        }

        private Boolean toggle113;

        public void setToggle113(Boolean toggle113) {
            toggle113Set = true;
            this.toggle113 = toggle113;
        }

        @Override
        public boolean hasToggle113() {
            return toggle113Set;
        }

        @Override
        public Boolean getToggle113() {
            return toggle113;
        }

        private Boolean toggle114;

        public void setToggle114(Boolean toggle114) {
            toggle114Set = true;
            this.toggle114 = toggle114;
        }

        @Override
        public boolean hasToggle114() {
            return toggle114Set;
        }

        @Override
        public Boolean getToggle114() {
            return toggle114;
        }

        private Boolean toggle115;

        public void setToggle115(Boolean toggle115) {
            toggle115Set = true;
            this.toggle115 = toggle115;
        }

        @Override
        public boolean hasToggle115() {
            return toggle115Set;
        }

        @Override
        public Boolean getToggle115() {
            return toggle115;
        }

        private Boolean toggle116;

        public void setToggle116(Boolean toggle116) {
            toggle116Set = true;
            this.toggle116 = toggle116;
        }

        @Override
        public boolean hasToggle116() {
            return toggle116Set;
        }

        @Override
        public Boolean getToggle116() {
            return toggle116;
        }

        private Boolean toggle119;

        public void setToggle119(Boolean toggle119) {
            toggle119Set = true;
            this.toggle119 = toggle119;
        }

        @Override
        public boolean hasToggle119() {
            return toggle119Set;
        }

        @Override
        public Boolean getToggle119() {
            return toggle119;
        }

        private Boolean toggle120;

        public void setToggle120(Boolean toggle120) {
            toggle120Set = true;
            this.toggle120 = toggle120;
        }

        @Override
        public boolean hasToggle120() {
            return toggle120Set;
        }

        @Override
        public Boolean getToggle120() {
            return toggle120;
        }

        private Boolean toggle121;

        public void setToggle121(Boolean toggle121) {
            toggle121Set = true;
            this.toggle121 = toggle121;
        }

        @Override
        public boolean hasToggle121() {
            return toggle121Set;
        }

        @Override
        public Boolean getToggle121() {
            return toggle121;
        }

        public void setToggle39(Boolean toggle39) {
            this.toggle39Set = true;
            this.toggle39 = toggle39;
        }

        @Override
        public Boolean getToggle39() {
            return toggle39;
        }

        @Override
        public boolean hasText5() {
            return text5Set;
        }

        @Override
        public boolean hasToggle39() {
            return toggle39Set;
        }

        public void setText5(String text5) {
            this.text5Set = true;
            this.text5 = text5;
        }

        public void setPromoFeatures(List<PromoFeatureConfig> promoFeatures) {
            this.promoFeaturesSet = true;
            this.promoFeatures = promoFeatures;
        }

        public void setStringList2(List<String> stringList2) {
            this.stringList2Set = true;
            this.stringList2 = stringList2;
        }

        public void setStringList3(List<String> stringList3) {
            this.stringList3Set = true;
            this.stringList3 = stringList3;
        }

        public void setText8(String text8) {
            this.text8Set = true;
            this.text8 = text8;
        }

        public void setToggle47(Boolean toggle47) {
            this.toggle47Set = true;
            this.toggle47 = toggle47;
        }

        public void setToggle61(Boolean toggle61) {
            this.toggle61Set = true;
            this.toggle61 = toggle61;
        }

        public void setToggle74(Boolean toggle74) {
            this.toggle74Set = true;
            this.toggle74 = toggle74;
        }

        @Override
        public DTOConfiguration.Config.AdsTrackingConfig getAdsTracking() {
            return adsTracking;
        }

        @Override
        public DTOConfiguration.Config.AmpConfig getAmp() {
            return amp;
        }

        @Override
        public DTOConfiguration.Config.AppSyncConfig getAppSync() {
            return appSync;
        }

        @Override
        public Boolean getCallsPromoInContactsEnabled() {
            return callsPromoInContactsEnabled;
        }

        @Override
        public ChangeCategoryConfig getChangeCategory() {
            return changeCategory;
        }

        @Override
        public Integer getConnectionSamplingPeriodSeconds() {
            return connectionSamplingPeriodSeconds;
        }

        @Override
        public Boolean getDeeplinkSmartReplyEnabled() {
            return deeplinkSmartReplyEnabled;
        }

        @Override
        public Boolean getFirebasePerformanceEnabled() {
            return firebasePerformanceEnabled;
        }

        @Override
        public Boolean getHmsMessageServicesEnabled() {
            return hmsMessageServicesEnabled;
        }

        @Override
        public String getImapRedirect() {
            return imapRedirect;
        }

        @Override
        public KasperskyConfig getKaspersky() {
            return kaspersky;
        }

        @Override
        public MetaThreadConfig getMetaThread() {
            return metaThread;
        }

        @Override
        public OAuthButtonConfig getOAuthButton() {
            return oAuthButton;
        }

        @Override
        public List<PromoFeatureConfig> getPromoFeatures() {
            return promoFeatures;
        }

        @Override
        public DTOConfiguration.Config.ScheduleSendConfig getScheduleSend() {
            return scheduleSend;
        }

        @Override
        public Boolean getSearchByLabelsEnabled() {
            return searchByLabelsEnabled;
        }

        @Override
        public Boolean getSelectFromOtherAppButtonInFilePickerEnabled() {
            return selectFromOtherAppButtonInFilePickerEnabled;
        }

        @Override
        public List<String> getSendHttpRequestFilters() {
            return sendHttpRequestFilters;
        }

        @Override
        public SenderKarmaSettings getSenderKarma() {
            return senderKarma;
        }

        @Override
        public Long getSendingOutdatePeriodS() {
            return sendingOutdatePeriodS;
        }

        @Override
        public Boolean getShowCalendarThumbnailHtml() {
            return showCalendarThumbnailHtml;
        }

        @Override
        public Boolean getShowDefinitelySpam() {
            return showDefinitelySpam;
        }

        @Override
        public ShrinkConfig getShrink() {
            return shrink;
        }

        @Override
        public List<String> getStringList2() {
            return stringList2;
        }

        @Override
        public List<String> getStringList3() {
            return stringList3;
        }

        @Override
        public String getText8() {
            return text8;
        }

        @Override
        public DTOConfiguration.Config.ToMyselfMetaThreadConfig getToMyselfMetaThread() {
            return toMyselfMetaThread;
        }

        @Override
        public Boolean getToggle47() {
            return toggle47;
        }

        @Override
        public Boolean getToggle61() {
            return toggle61;
        }

        @Override
        public Boolean getToggle74() {
            return toggle74;
        }

        @Override
        public WebviewConfig getWebview() {
            return webview;
        }

        @Override
        public boolean hasAccountManagerAnalytics() {
            return accountManagerAnalyticsSet;
        }

        @Override
        public boolean hasBackendQuoteEnabled() {
            return backendQuoteEnabledSet;
        }

        @Override
        public boolean hasCallsPromoInContactsEnabled() {
            return callsPromoInContactsEnabledSet;
        }

        @Override
        public boolean hasCloudSpaceSyncPeriodInSeconds() {
            return cloudSpaceSyncPeriodInSecondsSet;
        }

        @Override
        public boolean hasCloudUploadEnabled() {
            return cloudUploadEnabledSet;
        }

        @Override
        public boolean hasColoredTagsOn() {
            return coloredTagsOnSet;
        }

        @Override
        public boolean hasConnectionSamplingPeriodSeconds() {
            return connectionSamplingPeriodSecondsSet;
        }

        @Override
        public boolean hasContacsRequestAgreementUsage() {
            return contacsRequestAgreementUsageSet;
        }

        @Override
        public boolean hasDeeplinkSmartReplies() {
            return deeplinkSmartRepliesSet;
        }

        @Override
        public boolean hasDeeplinkSmartReplyEnabled() {
            return deeplinkSmartReplyEnabledSet;
        }

        @Override
        public boolean hasDistributorAnchores() {
            return distributorAnchoresSet;
        }

        @Override
        public boolean hasEnabledSounds() {
            return enabledSoundsSet;
        }

        @Override
        public boolean hasFirebasePerformanceEnabled() {
            return firebasePerformanceEnabledSet;
        }

        @Override
        public boolean hasFullscreenMenuItemPromos() {
            return fullscreenMenuItemPromosSet;
        }

        @Override
        public boolean hasHmsMessageServicesEnabled() {
            return hmsMessageServicesEnabledSet;
        }

        @Override
        public boolean hasImapRedirect() {
            return imapRedirectSet;
        }

        @Override
        public boolean hasInstalledPackages() {
            return installedPackagesSet;
        }

        @Override
        public boolean hasLabelsForSearch() {
            return labelsForSearchSet;
        }

        @Override
        public boolean hasLibverifyEnabled() {
            return libverifyEnabledSet;
        }

        @Override
        public boolean hasLogsInCrashReportEnabled() {
            return logsInCrashReportEnabledSet;
        }

        @Override
        public boolean hasMsgBodyAdBlockEnabled() {
            return msgBodyAdBlockEnabledSet;
        }

        @Override
        public boolean hasPermittedCookies() {
            return permittedCookiesSet;
        }

        @Override
        public boolean hasPersonalDataProcessingDenialVisible() {
            return personalDataProcessingDenialVisibleSet;
        }

        @Override
        public boolean hasPromoFeatures() {
            return promoFeaturesSet;
        }

        @Override
        public boolean hasSafetyVerificationEnabled() {
            return safetyVerificationEnabledSet;
        }

        @Override
        public boolean hasSearchByLabelsEnabled() {
            return searchByLabelsEnabledSet;
        }

        @Override
        public boolean hasSearchCategories() {
            return searchCategoriesSet;
        }

        @Override
        public boolean hasSearchTransactionCategories() {
            return searchTransactionCategoriesSet;
        }

        @Override
        public boolean hasSelectFromOtherAppButtonInFilePickerEnabled() {
            return selectFromOtherAppButtonInFilePickerEnabledSet;
        }

        @Override
        public boolean hasSendHttpRequestFilters() {
            return sendHttpRequestFiltersSet;
        }

        @Override
        public boolean hasSendingOutdatePeriodS() {
            return sendingOutdatePeriodSSet;
        }

        @Override
        public boolean hasShowCalendarThumbnailHtml() {
            return showCalendarThumbnailHtmlSet;
        }

        @Override
        public boolean hasShowCloudQuota() {
            return showCloudQuotaSet;
        }

        @Override
        public boolean hasShowCloudQuotaPurchase() {
            return showCloudQuotaPurchaseSet;
        }

        @Override
        public boolean hasShowDefinitelySpam() {
            return showDefinitelySpamSet;
        }

        @Override
        public boolean hasSmartReplyEnabled() {
            return smartReplyEnabledSet;
        }

        @Override
        public boolean hasStringList2() {
            return stringList2Set;
        }

        @Override
        public boolean hasStringList3() {
            return stringList3Set;
        }

        @Override
        public boolean hasStringList4() {
            return stringList4Set;
        }

        @Override
        public boolean hasStringList5() {
            return stringList5Set;
        }

        @Override
        public boolean hasText8() {
            return text8Set;
        }

        @Override
        public boolean hasToggle30() {
            return toggle30Set;
        }

        @Override
        public boolean hasToggle31() {
            return toggle31Set;
        }

        @Override
        public boolean hasToggle33() {
            return toggle33Set;
        }

        @Override
        public boolean hasToggle36() {
            return toggle36Set;
        }

        @Override
        public boolean hasToggle40() {
            return toggle40Set;
        }

        @Override
        public boolean hasToggle41() {
            return toggle41Set;
        }



        @Override
        public boolean hasToggle47() {
            return toggle47Set;
        }

        @Override
        public boolean hasToggle50() {
            return toggle50Set;
        }

        @Override
        public boolean hasToggle51() {
            return toggle51Set;
        }

        @Override
        public boolean hasToggle52() {
            return toggle52Set;
        }

        @Override
        public boolean hasToggle53() {
            return toggle53Set;
        }

        @Override
        public boolean hasToggle54() {
            return toggle54Set;
        }

        @Override
        public boolean hasToggle56() {
            return toggle56Set;
        }

        @Override
        public boolean hasToggle58() {
            return toggle58Set;
        }

        @Override
        public boolean hasToggle60() {
            return toggle60Set;
        }

        @Override
        public boolean hasToggle61() {
            return toggle61Set;
        }

        @Override
        public boolean hasToggle62() {
            return toggle62Set;
        }

        @Override
        public boolean hasToggle63() {
            return toggle63Set;
        }

        @Override
        public boolean hasToggle65() {
            return toggle65Set;
        }

        @Override
        public boolean hasToggle66() {
            return toggle66Set;
        }

        @Override
        public boolean hasToggle68() {
            return toggle68Set;
        }

        @Override
        public boolean hasToggle69() {
            return toggle69Set;
        }

        @Override
        public boolean hasToggle73() {
            return toggle73Set;
        }

        @Override
        public boolean hasToggle74() {
            return toggle74Set;
        }

        @Override
        public boolean hasToggle77() {
            return toggle77Set;
        }

        @Override
        public boolean hasToggle79() {
            return toggle79Set;
        }

        public void setAbiOn(boolean abiOn) {
            this.abiOnSet = true;
            this.abiOn = abiOn;
        }

        public void setAttachmentsEnabled(Boolean attachmentsEnabled) {
            this.attachmentsEnabledSet = true;
            this.attachmentsEnabled = attachmentsEnabled;
        }

        public void setAvoLoggingOn(Boolean avoLoggingOn) {
            this.avoLoggingOnSet = true;
            this.avoLoggingOn = avoLoggingOn;
        }

        public void setCountLimit(Integer countLimit) {
            this.countLimitSet = true;
            this.countLimit = countLimit;
        }

        public void setLimit1(Integer limit1) {
            this.limit1Set = true;
            this.limit1 = limit1;
        }

        public void setLimit10(Integer limit10) {
            this.limit10Set = true;
            this.limit10 = limit10;
        }

        public void setLimit2(Integer limit2) {
            this.limit2Set = true;
            this.limit2 = limit2;
        }

        public void setLimit3(Integer limit3) {
            this.limit3Set = true;
            this.limit3 = limit3;
        }

        public void setLimit4(Integer limit4) {
            this.limit4Set = true;
            this.limit4 = limit4;
        }

        public void setLimit5(Integer limit5) {
            this.limit5Set = true;
            this.limit5 = limit5;
        }

        public void setLimit6(Integer limit6) {
            this.limit6Set = true;
            this.limit6 = limit6;
        }

        public void setLimit7(Integer limit7) {
            this.limit7Set = true;
            this.limit7 = limit7;
        }

        public void setLimit8(Integer limit8) {
            this.limit8Set = true;
            this.limit8 = limit8;
        }

        public void setLimit9(Integer limit9) {
            this.limit9Set = true;
            this.limit9 = limit9;
        }

        public void setStringList1(List<String> stringList1) {
            this.stringList1Set = true;
            this.stringList1 = stringList1;
        }

        public void setStringList4(List<String> stringList4) {
            this.stringList4Set = true;
            this.stringList4 = stringList4;
        }

        public void setStringList5(List<String> stringList5) {
            this.stringList5Set = true;
            this.stringList5 = stringList5;
        }

        public void setStringMap(Map<String, String> stringMap) {
            this.stringMapSet = true;
            this.stringMap = stringMap;
        }

        public void setTags(List<String> tags) {
            this.tagsSet = true;
            this.tags = tags;
        }

        public void setText1(String text1) {
            this.text1Set = true;
            this.text1 = text1;
        }

        public void setText2(String text2) {
            this.text2Set = true;
            this.text2 = text2;
        }

        public void setText4(String text4) {
            this.text4Set = true;
            this.text4 = text4;
        }

        public void setText6(String text6) {
            this.text6Set = true;
            this.text6 = text6;
        }

        public void setText7(String text7) {
            this.text7Set = true;
            this.text7 = text7;
        }

        public void setToggle1(Boolean toggle1) {
            this.toggle1Set = true;
            this.toggle1 = toggle1;
        }

        public void setToggle10(Boolean toggle10) {
            this.toggle10Set = true;
            this.toggle10 = toggle10;
        }

        public void setToggle12(Boolean toggle12) {
            this.toggle12Set = true;
            this.toggle12 = toggle12;
        }

        public void setToggle13(Boolean toggle13) {
            this.toggle13Set = true;
            this.toggle13 = toggle13;
        }

        public void setToggle18(Boolean toggle18) {
            this.toggle18Set = true;
            this.toggle18 = toggle18;
        }

        public void setToggle19(Boolean toggle19) {
            this.toggle19Set = true;
            this.toggle19 = toggle19;
        }

        public void setToggle2(Boolean toggle2) {
            this.toggle2Set = true;
            this.toggle2 = toggle2;
        }

        public void setToggle24(Boolean toggle24) {
            this.toggle24Set = true;
            this.toggle24 = toggle24;
        }

        public void setToggle25(Boolean toggle25) {
            this.toggle25Set = true;
            this.toggle25 = toggle25;
        }

        public void setToggle26(Boolean toggle26) {
            this.toggle26Set = true;
            this.toggle26 = toggle26;
        }

        public void setToggle27(Boolean toggle27) {
            this.toggle27Set = true;
            this.toggle27 = toggle27;
        }

        public void setToggle28(Boolean toggle28) {
            this.toggle28Set = true;
            this.toggle28 = toggle28;
        }

        public void setToggle30(Boolean toggle30) {
            this.toggle30Set = true;
            this.toggle30 = toggle30;
        }

        public void setToggle33(Boolean toggle33) {
            this.toggle33Set = true;
            this.toggle33 = toggle33;
        }

        public void setToggle36(Boolean toggle36) {
            this.toggle36Set = true;
            this.toggle36 = toggle36;
        }

        public void setToggle37(Boolean toggle37) {
            this.toggle37Set = true;
            this.toggle37 = toggle37;
        }

        public void setToggle40(Boolean toggle40) {
            this.toggle40Set = true;
            this.toggle40 = toggle40;
        }

        public void setToggle41(Boolean toggle41) {
            this.toggle41Set = true;
            this.toggle41 = toggle41;
        }

        public void setToggle50(Boolean toggle50) {
            this.toggle50Set = true;
            this.toggle50 = toggle50;
        }

        public void setToggle51(Boolean toggle51) {
            this.toggle51Set = true;
            this.toggle51 = toggle51;
        }

        public void setToggle53(Boolean toggle53) {
            this.toggle53Set = true;
            this.toggle53 = toggle53;
        }

        public void setToggle54(Boolean toggle54) {
            this.toggle54Set = true;
            this.toggle54 = toggle54;
        }

        public void setToggle55(Boolean toggle55) {
            this.toggle55Set = true;
            this.toggle55 = toggle55;
        }

        public void setToggle56(Boolean toggle56) {
            this.toggle56Set = true;
            this.toggle56 = toggle56;
        }

        public void setToggle58(Boolean toggle58) {
            this.toggle58Set = true;
            this.toggle58 = toggle58;
        }

        public void setToggle60(Boolean toggle60) {
            this.toggle60Set = true;
            this.toggle60 = toggle60;
        }

        public void setToggle62(Boolean toggle62) {
            this.toggle62Set = true;
            this.toggle62 = toggle62;
        }

        public void setToggle64(Boolean toggle64) {
            this.toggle64Set = true;
            this.toggle64 = toggle64;
        }

        public void setToggle65(Boolean toggle65) {
            this.toggle65Set = true;
            this.toggle65 = toggle65;
        }

        public void setToggle66(Boolean toggle66) {
            this.toggle66Set = true;
            this.toggle66 = toggle66;
        }

        public void setToggle67(Boolean toggle67) {
            this.toggle67Set = true;
            this.toggle67 = toggle67;
        }

        public void setToggle68(Boolean toggle68) {
            this.toggle68Set = true;
            this.toggle68 = toggle68;
        }

        public void setToggle73(Boolean toggle73) {
            this.toggle73Set = true;
            this.toggle73 = toggle73;
        }

        public void setToggle77(Boolean toggle77) {
            this.toggle77Set = true;
            this.toggle77 = toggle77;
        }

        public void setToggle78(Boolean toggle78) {
            this.toggle78Set = true;
            this.toggle78 = toggle78;
        }

        public void setToggle79(Boolean toggle79) {
            this.toggle79Set = true;
            this.toggle79 = toggle79;
        }

        public void setToggle9(Boolean toggle9) {
            this.toggle9Set = true;
            this.toggle9 = toggle9;
        }

        @Override
        public boolean getAbiOn() {
            return abiOn;
        }

        @Override
        public Boolean getAttachmentsEnabled() {
            return attachmentsEnabled;
        }

        @Override
        public Boolean getAuthenticationSocialVkRegistrationByDefault() {
            return authenticationSocialVkRegistrationByDefault;
        }

        @Override
        public Boolean getAuthenticationSocialVkRegistrationByDefaultCanBeSkipped() {
            return authenticationSocialVkRegistrationByDefaultCanBeSkipped;
        }

        @Override
        public Boolean getAvoLoggingOn() {
            return avoLoggingOn;
        }

        @Override
        public Boolean getBackendQuoteEnabled() {
            return backendQuoteEnabled;
        }

        @Override
        public Boolean getBatchPrefetchEnabled() {
            return batchPrefetchEnabled;
        }

        @Override
        public DTOConfiguration.Config.BigBundleSaveConfig getBigBundleSave() {
            return bigBundleSave;
        }

        @Override
        public Boolean getCheckFacebookInstalled() {
            return checkFacebookInstalled;
        }

        @Override
        public Integer getCountLimit() {
            return countLimit;
        }

        @Override
        public String getGibddPlateSkin() {
            return gibddPlateSkin;
        }

        @Override
        public Integer getGlideCacheSizeKb() {
            return glideCacheSizeKb;
        }

        @Override
        public DTOConfiguration.Config.GosuslugiConfig getGosuslugi() {
            return gosuslugi;
        }

        @Override
        public Boolean getIsUsingJsCalculatedHeight() {
            return isUsingJsCalculatedHeight;
        }

        @Override
        public Boolean getLibverifyEnabled() {
            return libverifyEnabled;
        }

        @Override
        public Integer getLimit1() {
            return limit1;
        }

        @Override
        public Integer getLimit10() {
            return limit10;
        }

        @Override
        public Integer getLimit2() {
            return limit2;
        }

        @Override
        public Integer getLimit3() {
            return limit3;
        }

        @Override
        public Integer getLimit4() {
            return limit4;
        }

        @Override
        public Integer getLimit5() {
            return limit5;
        }

        @Override
        public Integer getLimit6() {
            return limit6;
        }

        @Override
        public Integer getLimit7() {
            return limit7;
        }

        @Override
        public Integer getLimit8() {
            return limit8;
        }

        @Override
        public Integer getLimit9() {
            return limit9;
        }

        @Override
        public Boolean getMsgBodyAdBlockEnabled() {
            return msgBodyAdBlockEnabled;
        }

        @Override
        public List<String> getNotificationSettingManufacturer() {
            return notificationSettingManufacturer;
        }

        @Override
        public String getOnlineBonusUrl() {
            return onlineBonusUrl;
        }

        @Override
        public DTOConfiguration.Config.PhishingConfig getPhishing() {
            return phishing;
        }

        @Override
        public DTOConfiguration.Config.RestoreAuthFlowConfig getRestoreAuthFlow() {
            return restoreAuthFlow;
        }

        @Override
        public Boolean getSafetyVerificationEnabled() {
            return safetyVerificationEnabled;
        }

        @Override
        public Boolean getSanitizeHtmlEnabled() {
            return sanitizeHtmlEnabled;
        }

        @Override
        public String getSecuritySettingsUrl() {
            return securitySettingsUrl;
        }

        @Override
        public Map<String, String> getStringMap() {
            return stringMap;
        }

        @Override
        public List<String> getTags() {
            return tags;
        }

        @Override
        public String getText1() {
            return text1;
        }

        @Override
        public String getText2() {
            return text2;
        }

        @Override
        public String getText4() {
            return text4;
        }

        @Override
        public Boolean getToggle1() {
            return toggle1;
        }

        @Override
        public Boolean getToggle10() {
            return toggle10;
        }

        @Override
        public Boolean getToggle12() {
            return toggle12;
        }

        @Override
        public Boolean getToggle13() {
            return toggle13;
        }

        @Override
        public Boolean getToggle18() {
            return toggle18;
        }

        @Override
        public Boolean getToggle19() {
            return toggle19;
        }

        @Override
        public Boolean getToggle2() {
            return toggle2;
        }

        @Override
        public Boolean getToggle24() {
            return toggle24;
        }

        @Override
        public Boolean getToggle25() {
            return toggle25;
        }

        @Override
        public Boolean getToggle26() {
            return toggle26;
        }

        @Override
        public Boolean getToggle27() {
            return toggle27;
        }

        @Override
        public Boolean getToggle28() {
            return toggle28;
        }

        @Override
        public Boolean getToggle30() {
            return toggle30;
        }

        @Override
        public Boolean getToggle36() {
            return toggle36;
        }

        @Override
        public Boolean getToggle37() {
            return toggle37;
        }

        @Override
        public Boolean getToggle41() {
            return toggle41;
        }

        @Override
        public Boolean getToggle50() {
            return toggle50;
        }

        @Override
        public Boolean getToggle51() {
            return toggle51;
        }

        @Override
        public Boolean getToggle53() {
            return toggle53;
        }

        @Override
        public Boolean getToggle55() {
            return toggle55;
        }

        @Override
        public Boolean getToggle56() {
            return toggle56;
        }

        @Override
        public Boolean getToggle58() {
            return toggle58;
        }

        @Override
        public Boolean getToggle62() {
            return toggle62;
        }

        @Override
        public Boolean getToggle64() {
            return toggle64;
        }

        @Override
        public Boolean getToggle65() {
            return toggle65;
        }

        @Override
        public Boolean getToggle67() {
            return toggle67;
        }

        @Override
        public Boolean getToggle68() {
            return toggle68;
        }

        @Override
        public Boolean getToggle73() {
            return toggle73;
        }

        @Override
        public Boolean getToggle77() {
            return toggle77;
        }

        @Override
        public Boolean getToggle9() {
            return toggle9;
        }

        @Override
        public DTOConfiguration.Config.TrustedMailConfig getTrustedMail() {
            return trustedMail;
        }

        @Override
        public boolean hasAbiOn() {
            return abiOnSet;
        }

        @Override
        public boolean hasAdsEnabled() {
            return adsEnabledSet;
        }

        @Override
        public boolean hasAppWallSections() {
            return appWallSectionsSet;
        }

        @Override
        public boolean hasAppendingQueryParamsRules() {
            return appendingQueryParamsRulesSet;
        }

        @Override
        public boolean hasAttachmentsEnabled() {
            return attachmentsEnabledSet;
        }

        @Override
        public boolean hasAuthenticationSocialVkRegistrationByDefault() {
            return authenticationSocialVkRegistrationByDefaultSet;
        }

        @Override
        public boolean hasAuthenticationSocialVkRegistrationByDefaultCanBeSkipped() {
            return authenticationSocialVkRegistrationByDefaultCanBeSkippedSet;
        }

        @Override
        public boolean hasAvoLoggingOn() {
            return avoLoggingOnSet;
        }

        @Override
        public boolean hasBatchPrefetchEnabled() {
            return batchPrefetchEnabledSet;
        }

        @Override
        public boolean hasBetaChannelEnabled() {
            return betaChannelEnabledSet;
        }

        @Override
        public boolean hasCacheTtl() {
            return cacheTtlSet;
        }

        @Override
        public boolean hasCheckFacebookInstalled() {
            return checkFacebookInstalledSet;
        }

        @Override
        public boolean hasCleanmasterUrl() {
            return cleanmasterUrlSet;
        }

        @Override
        public boolean hasCountLimit() {
            return countLimitSet;
        }

        @Override
        public boolean hasDynamicStringKeys() {
            return dynamicStringKeysSet;
        }

        @Override
        public boolean hasDynamicStrings() {
            return dynamicStringsSet;
        }

        @Override
        public boolean hasEulaUrl() {
            return eulaUrlSet;
        }

        @Override
        public boolean hasGibddPlateCheckFinesUrl() {
            return gibddPlateCheckFinesUrlSet;
        }

        @Override
        public boolean hasGibddPlateSkin() {
            return gibddPlateSkinSet;
        }

        @Override
        public boolean hasGlideCacheSizeKb() {
            return glideCacheSizeKbSet;
        }

        @Override
        public boolean hasInternalApiUrlsHandlers() {
            return internalApiUrlsHandlersSet;
        }

        @Override
        public boolean hasInternetruRegistrationEnabled() {
            return internetruRegistrationEnabledSet;
        }

        @Override
        public boolean hasInternetruSecurityEnabled() {
            return internetruSecurityEnabledSet;
        }

        @Override
        public boolean hasIsUsingJsCalculatedHeight() {
            return isUsingJsCalculatedHeightSet;
        }

        @Override
        public boolean hasLabelList() {
            return labelListSet;
        }

        @Override
        public boolean hasLimit1() {
            return limit1Set;
        }

        @Override
        public boolean hasLimit10() {
            return limit10Set;
        }

        @Override
        public boolean hasLimit2() {
            return limit2Set;
        }

        @Override
        public boolean hasLimit3() {
            return limit3Set;
        }

        @Override
        public boolean hasLimit4() {
            return limit4Set;
        }

        @Override
        public boolean hasLimit5() {
            return limit5Set;
        }

        @Override
        public boolean hasLimit6() {
            return limit6Set;
        }

        @Override
        public boolean hasLimit7() {
            return limit7Set;
        }

        @Override
        public boolean hasLimit8() {
            return limit8Set;
        }

        @Override
        public boolean hasLimit9() {
            return limit9Set;
        }

        @Override
        public boolean hasLinksReplacementRules() {
            return linksReplacementRulesSet;
        }

        @Override
        public boolean hasMailAppDeepLinks() {
            return mailAppDeepLinksSet;
        }

        @Override
        public boolean hasMassOperationsMetaThreads() {
            return massOperationsMetaThreadsSet;
        }

        @Override
        public boolean hasNewNetworkRequestEnabled() {
            return newNetworkRequestEnabledSet;
        }

        @Override
        public boolean hasNotificationFilterEnabled() {
            return notificationFilterEnabledSet;
        }

        @Override
        public boolean hasNotificationSettingManufacturer() {
            return notificationSettingManufacturerSet;
        }

        @Override
        public boolean hasOnlineBonusUrl() {
            return onlineBonusUrlSet;
        }

        @Override
        public boolean hasPushCategoryMaps() {
            return pushCategoryMapsSet;
        }

        @Override
        public boolean hasPushEnabled() {
            return pushEnabledSet;
        }

        @Override
        public boolean hasPushTypes() {
            return pushTypesSet;
        }

        @Override
        public boolean hasSanitizeCookieRedirectEnabled() {
            return sanitizeCookieRedirectEnabledSet;
        }

        @Override
        public boolean hasSanitizeHtmlEnabled() {
            return sanitizeHtmlEnabledSet;
        }

        @Override
        public boolean hasSecuritySettingsDomains() {
            return securitySettingsDomainsSet;
        }

        @Override
        public boolean hasSecuritySettingsUrl() {
            return securitySettingsUrlSet;
        }

        @Override
        public boolean hasShowRemoveDialogInMailView() {
            return showRemoveDialogInMailViewSet;
        }

        @Override
        public boolean hasStickerPacks() {
            return stickerPacksSet;
        }

        @Override
        public boolean hasStringList1() {
            return stringList1Set;
        }

        @Override
        public boolean hasStringMap() {
            return stringMapSet;
        }

        @Override
        public boolean hasTags() {
            return tagsSet;
        }

        @Override
        public boolean hasTaxiV2() {
            return taxiV2Set;
        }

        @Override
        public boolean hasText1() {
            return text1Set;
        }

        @Override
        public boolean hasText2() {
            return text2Set;
        }

        @Override
        public boolean hasText3() {
            return text3Set;
        }

        @Override
        public boolean hasText4() {
            return text4Set;
        }

        @Override
        public boolean hasText6() {
            return text6Set;
        }

        @Override
        public boolean hasText7() {
            return text7Set;
        }

        @Override
        public boolean hasText9() {
            return text9Set;
        }

        @Override
        public boolean hasToggle1() {
            return toggle1Set;
        }

        @Override
        public boolean hasToggle10() {
            return toggle10Set;
        }

        @Override
        public boolean hasToggle12() {
            return toggle12Set;
        }

        @Override
        public boolean hasToggle13() {
            return toggle13Set;
        }

        @Override
        public boolean hasToggle18() {
            return toggle18Set;
        }

        @Override
        public boolean hasToggle19() {
            return toggle19Set;
        }

        @Override
        public boolean hasToggle2() {
            return toggle2Set;
        }

        @Override
        public boolean hasToggle23() {
            return toggle23Set;
        }

        @Override
        public boolean hasToggle24() {
            return toggle24Set;
        }

        @Override
        public boolean hasToggle25() {
            return toggle25Set;
        }

        @Override
        public boolean hasToggle26() {
            return toggle26Set;
        }

        @Override
        public boolean hasToggle27() {
            return toggle27Set;
        }

        @Override
        public boolean hasToggle28() {
            return toggle28Set;
        }

        @Override
        public boolean hasToggle37() {
            return toggle37Set;
        }

        @Override
        public boolean hasToggle55() {
            return toggle55Set;
        }

        @Override
        public boolean hasToggle64() {
            return toggle64Set;
        }

        @Override
        public boolean hasToggle67() {
            return toggle67Set;
        }

        @Override
        public boolean hasToggle78() {
            return toggle78Set;
        }

        @Override
        public boolean hasToggle9() {
            return toggle9Set;
        }

        public void setAppWallSections(List<DTOConfiguration.Config.AppWallSectionInfo> appWallSections) {
            this.appWallSectionsSet = true;
            this.appWallSections = appWallSections;
        }

        public void setAppendingQueryParamsRules(List<DTOConfiguration.Config.AppendingQueryParamsRule> appendingQueryParamsRules) {
            this.appendingQueryParamsRulesSet = true;
            this.appendingQueryParamsRules = appendingQueryParamsRules;
        }

        public void setCacheTtl(Long cacheTtl) {
            this.cacheTtlSet = true;
            this.cacheTtl = cacheTtl;
        }

        public void setDynamicStringKeys(List<String> dynamicStringKeys) {
            this.dynamicStringKeysSet = true;
            this.dynamicStringKeys = dynamicStringKeys;
        }

        public void setLabelList(List<String> labelList) {
            this.labelListSet = true;
            this.labelList = labelList;
        }

        public void setMailAppDeepLinks(List<DTOConfiguration.Config.MailAppDeepLink> mailAppDeepLinks) {
            this.mailAppDeepLinksSet = true;
            this.mailAppDeepLinks = mailAppDeepLinks;
        }

        public void setMassOperationsMetaThreads(List<MassOperationsMetaThread> massOperationsMetaThreads) {
            this.massOperationsMetaThreadsSet = true;
            this.massOperationsMetaThreads = massOperationsMetaThreads;
        }

        public void setPushCategoryMaps(List<DTOConfiguration.Config.PushCategoryMap> pushCategoryMaps) {
            this.pushCategoryMapsSet = true;
            this.pushCategoryMaps = pushCategoryMaps;
        }

        public void setPushEnabled(Boolean pushEnabled) {
            this.pushEnabledSet = true;
            this.pushEnabled = pushEnabled;
        }

        public void setTaxiV2(List<TaxiV2> taxiV2) {
            this.taxiV2Set = true;
            this.taxiV2 = taxiV2;
        }

        public void setText3(String text3) {
            this.text3Set = true;
            this.text3 = text3;
        }

        public void setText9(String text9) {
            this.text9Set = true;
            this.text9 = text9;
        }

        public void setToggle23(Boolean toggle23) {
            this.toggle23Set = true;
            this.toggle23 = toggle23;
        }

        public void setToggle31(Boolean toggle31) {
            this.toggle31Set = true;
            this.toggle31 = toggle31;
        }

        public void setToggle52(Boolean toggle52) {
            this.toggle52Set = true;
            this.toggle52 = toggle52;
        }

        public void setToggle63(Boolean toggle63) {
            this.toggle63Set = true;
            this.toggle63 = toggle63;
        }

        public void setToggle69(Boolean toggle69) {
            this.toggle69Set = true;
            this.toggle69 = toggle69;
        }

        /**
         * Every setter below raises its field's flag before storing the value. Passing null still
         * counts as an explicit value, so a later copyFrom will not replace it.
         */
        public void setContactsExport(Config.ContactsExport contactsExport) {
            this.contactsExportSet = true;
            this.contactsExport = contactsExport;
        }

        public void setLeelooDesign(Config.LeelooDesign leelooDesign) {
            this.leelooDesignSet = true;
            this.leelooDesign = leelooDesign;
        }

        public void setPopularContactSection(Config.PopularContactSection popularContactSection) {
            this.popularContactSectionSet = true;
            this.popularContactSection = popularContactSection;
        }

        public void setSocialLogin(Config.SocialLogin socialLogin) {
            this.socialLoginSet = true;
            this.socialLogin = socialLogin;
        }

        /**
         * A null argument marks the year as explicitly set to null.
         */
        public void setCopyrightYear(Integer copyrightYear) {
            this.copyrightYearSet = true;
            this.copyrightYear = copyrightYear;
        }

        /**
         * The flag is raised whatever the argument is, null included. After that, copyFrom leaves
         * this field alone.
         */
        public void setLibverifyEnabled(Boolean libverifyEnabled) {
            this.libverifyEnabledSet = true;
            this.libverifyEnabled = libverifyEnabled;
        }

        public void setPortal(Config.Portal portal) {
            this.portalSet = true;
            this.portal = portal;
        }

        public void setSslCertificatesInstallationEnabled(Boolean sslCertificatesInstallationEnabled) {
            this.sslCertificatesInstallationEnabledSet = true;
            this.sslCertificatesInstallationEnabled = sslCertificatesInstallationEnabled;
        }

        public void setCovidUrl(String covidUrl) {
            this.covidUrlSet = true;
            this.covidUrl = covidUrl;
        }

        public void setLibverifyPushesPassEnabled(Boolean libverifyPushesPassEnabled) {
            this.libverifyPushesPassEnabledSet = true;
            this.libverifyPushesPassEnabled = libverifyPushesPassEnabled;
        }

        /**
         * The flag is set, but copyFrom does not check it for prebid. That method always calls
         * prebid.copyFrom on whatever object is stored here.
         */
        public void setPrebid(Config.Prebid prebid) {
            this.prebidSet = true;
            this.prebid = prebid;
        }

        /**
         * The list reference is stored as given, so later changes to the caller's list are visible
         * through this field. Assigning an empty list still counts as set.
         */
        public void setStickerPacks(List<Config.StickerPack> stickerPack) {
            this.stickerPacksSet = true;
            this.stickerPacks = stickerPack;
        }

        public void setCrashlyticsEnabled(Boolean crashlyticsEnabled) {
            this.crashlyticsEnabledSet = true;
            this.crashlyticsEnabled = crashlyticsEnabled;
        }

        public void setLicenseAgreement(Config.LicenseAgreement licenseAgreement) {
            this.licenseAgreementSet = true;
            this.licenseAgreement = licenseAgreement;
        }

        public void setPrefetchAttachmentsLimitSizeMb(Integer prefetchAttachmentsLimitSizeMb) {
            this.prefetchAttachmentsLimitSizeMbSet = true;
            this.prefetchAttachmentsLimitSizeMb = prefetchAttachmentsLimitSizeMb;
        }

        public void setSubmitFormEnabled(Boolean submitFormEnabled) {
            this.submitFormEnabledSet = true;
            this.submitFormEnabled = submitFormEnabled;
        }

        /**
         * As with prebid, copyFrom does not check this flag. It merges into the stored object
         * unconditionally.
         */
        public void setDarkTheme(Config.DarkTheme darkTheme) {
            this.darkThemeSet = true;
            this.darkTheme = darkTheme;
        }

        public void setLightMode(Boolean lightMode) {
            this.lightModeSet = true;
            this.lightMode = lightMode;
        }

        public void setPromo(Config.Promo promo) {
            this.promoSet = true;
            this.promo = promo;
        }

        public void setSuggestsFromClipboard(Config.SuggestsFromClipboard suggestsFromClipboard) {
            this.suggestsFromClipboardSet = true;
            this.suggestsFromClipboard = suggestsFromClipboard;
        }

        public void setAccountsPopup(Config.AccountsPopup accountsPopup) {
            this.accountsPopupSet = true;
            this.accountsPopup = accountsPopup;
        }

        public void setDarkThemeWebviewHotfixEnabled(Boolean darkThemeWebviewHotfixEnabled) {
            this.darkThemeWebviewHotfixEnabledSet = true;
            this.darkThemeWebviewHotfixEnabled = darkThemeWebviewHotfixEnabled;
        }

        /**
         * The list is stored by reference, and an empty list blocks copying from a source just as
         * a non-empty one does.
         */
        public void setLinksReplacementRules(List<Config.LinksReplacementRule> linksReplacementRule) {
            this.linksReplacementRulesSet = true;
            this.linksReplacementRules = linksReplacementRule;
        }

        public void setPromoFeatureConfigs(List<Config.PromoFeatureConfig> promoFeatureConfig) {
            this.promoFeatureConfigsSet = true;
            this.promoFeatureConfigs = promoFeatureConfig;
        }

        public void setTaxiV2s(List<Config.TaxiV2> taxiV2) {
            this.taxiV2sSet = true;
            this.taxiV2s = taxiV2;
        }

        public void setAdBannerReloadEnabled(Boolean adBannerReloadEnabled) {
            this.adBannerReloadEnabledSet = true;
            this.adBannerReloadEnabled = adBannerReloadEnabled;
        }

        public void setDataAttributesExtractionEnabled(Boolean dataAttributesExtractionEnabled) {
            this.dataAttributesExtractionEnabledSet = true;
            this.dataAttributesExtractionEnabled = dataAttributesExtractionEnabled;
        }

        public void setLocalPushPollingPeriod(Integer localPushPollingPeriod) {
            this.localPushPollingPeriodSet = true;
            this.localPushPollingPeriod = localPushPollingPeriod;
        }

        public void setPulse(Config.Pulse pulse) {
            this.pulseSet = true;
            this.pulse = pulse;
        }

        public void setTechStats(Config.TechStats techStats) {
            this.techStatsSet = true;
            this.techStats = techStats;
        }

        public void setAdConfig(Config.AdConfig adConfig) {
            this.adConfigSet = true;
            this.adConfig = adConfig;
        }

        public void setDeeplinkSmartReplies(List<Config.DeeplinkSmartReply> deeplinkSmartReply) {
            this.deeplinkSmartRepliesSet = true;
            this.deeplinkSmartReplies = deeplinkSmartReply;
        }

        /**
         * The list is stored by reference. Any call, including one with an empty list or null,
         * stops copyFrom from taking over the source's domains.
         */
        public void setLoginSuggestedDomains(List<String> loginSuggestedDomains) {
            this.loginSuggestedDomainsSet = true;
            this.loginSuggestedDomains = loginSuggestedDomains;
        }

        public void setPushActionIconAllowed(Boolean pushActionIconAllowed) {
            this.pushActionIconAllowedSet = true;
            this.pushActionIconAllowed = pushActionIconAllowed;
        }

        public void setThemePickerUrl(String themePickerUrl) {
            this.themePickerUrlSet = true;
            this.themePickerUrl = themePickerUrl;
        }

        /**
         * The list is kept as passed, and once this has been called the source's ad domains are
         * ignored by copyFrom.
         */
        public void setAdDomains(List<String> adDomains) {
            this.adDomainsSet = true;
            this.adDomains = adDomains;
        }
        /**
         * Unlike the other collection fields, this one starts as an empty immutable list rather
         * than null. A caller that never calls the setter gets an empty list, and trying to add to
         * it throws UnsupportedOperationException.
         */
        private List<AccountSettings> accountSettings = Collections.emptyList();
        private boolean baseOptionSet;
        private boolean mainOptionSet;
        /**
         * Boxed Boolean fields can hold true, false or null. Unboxing a null into a primitive
         * boolean throws NullPointerException, so callers should check the value or its Set flag
         * first.
         */
        private Boolean messageStyleNotification;
        private boolean messageStyleNotificationSet;
        /**
         * Stored by reference. Later changes a caller makes to the map passed in are visible
         * through this object.
         */
        private Map<String, String> trustedUrls = Collections.emptyMap();
        private List<PushCategoryMap> pushCategoryMap;
        private boolean pushCategoryMapSet;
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
        private AdsTrackingConfig adsTrackingConfig;
        private boolean adsTrackingConfigSet;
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
        private boolean massOperationsAnyFolderSet;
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
            trustedMailSet = true;
            this.trustedMail = trustedMailConfig;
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
            ampSet = true;
            this.amp = ampConfig;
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
            metaThreadSet = true;
            this.metaThread = metaThreadConfig;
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
            webviewSet = true;
            this.webview = webviewConfig;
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
            return bigBundleSave;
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
            return senderKarma;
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
        /**
         * A null list and a list whose flag is false both mean no value was supplied. An empty
         * list with its flag true means an empty value was supplied explicitly.
         */
        private List<String> stringList1;
        /**
         * Boxed Boolean so that null can stand for "absent". Callers unboxing this into a
         * primitive boolean must check for null first or they get a NullPointerException.
         */
        private Boolean flag1;
        /**
         * Defaults to false. It should become true only when flag1 was actually supplied, even if
         * the supplied value was null.
         */
        private boolean flag1Set;
        private List<String> stringList2;
        private boolean stringList2Set;
        private List<String> stringList3;
        private boolean stringList3Set;
        /**
         * Boxed Integer: null means absent, not zero. Unboxing without a check throws.
         */
        private Integer number1;
        private boolean number1Set;
        private boolean setting1Set;
        private Boolean flag2;
        private Boolean flag3;
        private boolean flag3Set;
        private Boolean flag4;
        private boolean flag4Set;
        private String text5;
        private boolean text5Set;
        private boolean setting2Set;
        private boolean setting3Set;
        private String text6;
        private boolean setting4Set;
        private Boolean flag5;
        private boolean flag5Set;
        private boolean flag6Set;
        private boolean flag7Set;
        private Boolean flag8;
        private boolean setting5Set;
        private List<String> enabledSounds;
        private boolean setting6Set;
        private boolean flag40Set;
        private List<String> stringList4;
        private boolean stringList4Set;
        private List<String> stringList5;
        private boolean stringList5Set;
        private DTOConfiguration.Config.ShrinkConfig shrinkConfig;
        private Boolean flag10;
        private boolean flag10Set;
        private boolean setting7Set;
        private Boolean flag11;
        private boolean flag12Set;
        private Integer number2;
        private Boolean flag13;
        private boolean calendarTodoSet;
        private boolean setting8Set;
        private Integer number3;
        /**
         * A Long in seconds. Null means absent, which is different from a period of zero.
         */
        private Long sendingOutdatePeriodSec;
        /**
         * Set only when the period was supplied. This lets a supplied null be told apart from an
         * omitted field.
         */
        private boolean sendingOutdatePeriodSecSet;
        private Integer number4;
        private boolean number4Set;
        private Integer number5;
        private boolean number5Set;
        private Integer number6;
        private boolean number6Set;
        private Integer number7;
        private boolean number7Set;
        private String text7;
        private boolean adsTrackingSet;
        private List<String> stringList6;
        private Boolean flag14;
        private Boolean flag15;
        private boolean flag15Set;
        private Boolean flag16;
        private boolean flag16Set;
        private String text8;
        private boolean text8Set;
        private DTOConfiguration.Config.BarActions barActions;
        private boolean setting9Set;
        private List<DTOConfiguration.Config.FullscreenMenuItemPromos> fullscreenMenuItemPromos;
        private List<DTOConfiguration.Config.PromoFeatureConfig> promoFeatureConfigs;
        private boolean setting10Set;
        private Boolean flag17;
        private DTOConfiguration.Config.LeelooDesign leelooDesign;
        private boolean leelooDesignSet;
        private DTOConfiguration.Config.UserThemes userThemes;
        private boolean userThemesSet;
        private Boolean flag18;
        private boolean flag18Set;
        private Boolean flag19;
        private boolean flag19Set;
        private DTOConfiguration.Config.AccountsPopup accountsPopup;
        private boolean setting11Set;
        private DTOConfiguration.Config.ContactsExport contactsExport;
        private DTOConfiguration.Config.GooglePay googlePay;
        private boolean googlePaySet;
        private boolean setting12Set;
        private boolean setting13Set;
        private boolean setting14Set;
        private DTOConfiguration.Config.Portal portal;
        private boolean portalSet;
        private boolean pulseSet;
        private boolean searchSet;
        private Boolean flag20;
        private boolean flag20Set;
        private List<DTOConfiguration.Config.DeeplinkSmartReply> deeplinkSmartReplies;
        private boolean deeplinkSmartRepliesSet;
        private boolean setting15Set;
        private Boolean flag21;
        private Boolean flag22;
        private boolean flag22Set;
        private Boolean flag23;
        private boolean flag23Set;
        private DTOConfiguration.Config.MyTracker myTracker;

        /**
         * Each "is...Set" getter just returns its stored flag. A false result means the matching
         * value getter's result should be treated as not supplied.
         */
        @Override
        public boolean isGooglePaySet() {
            return googlePaySet;
        }

        /**
         * Returns the stored list itself, not a copy, and null when it was never set.
         */
        @Override
        public List<DTOConfiguration.Config.DynamicStrings> getDynamicStrings() {
            return dynamicStrings;
        }

        @Override
        public String getText3() {
            return text3;
        }

        @Override
        public DTOConfiguration.Config.GooglePay getGooglePay() {
            return googlePay;
        }

        @Override
        public List<String> getStringList5() {
            return stringList5;
        }

        /**
         * The flag and its value are independent fields. This getter does not look at the value,
         * so the two can disagree if they are filled inconsistently.
         */
        @Override
        public boolean isFlag40Set() {
            return flag40Set;
        }

        @Override
        public boolean isDynamicStringsSet() {
            return dynamicStringsSet;
        }

        @Override
        public DTOConfiguration.Config.Calls getCalls() {
            return calls;
        }

        @Override
        public boolean isSetting9Set() {
            return setting9Set;
        }

        @Override
        public boolean isPortalSet() {
            return portalSet;
        }

        @Override
        public String getText7() {
            return text7;
        }

        @Override
        public String getText5() {
            return text5;
        }

        @Override
        public DTOConfiguration.Config.ImportantLetterReminder getImportantLetterReminder() {
            return importantLetterReminder;
        }

        @Override
        public boolean isSetting3Set() {
            return setting3Set;
        }

        @Override
        public boolean isSetting2Set() {
            return setting2Set;
        }

        @Override
        public boolean isPromoSet() {
            return promoSet;
        }

        @Override
        public DTOConfiguration.Config.AccountsPopup getAccountsPopup() {
            return accountsPopup;
        }

        @Override
        public DTOConfiguration.Config.TimeSpent getTimeSpent() {
            return timeSpent;
        }

        @Override
        public DTOConfiguration.Config.Promo getPromo() {
            return promo;
        }

        @Override
        public String getText6() {
            return text6;
        }

        @Override
        public List<String> getStringList4() {
            return stringList4;
        }

        @Override
        public boolean isFlag18Set() {
            return flag18Set;
        }

        @Override
        public boolean isStickerPacksSet() {
            return stickerPacksSet;
        }

        @Override
        public boolean isFlag7Set() {
            return flag7Set;
        }

        @Override
        public boolean isFlag6Set() {
            return flag6Set;
        }

        @Override
        public boolean isCallerIdentificationSet() {
            return callerIdentificationSet;
        }

        @Override
        public boolean isSetting14Set() {
            return setting14Set;
        }

        @Override
        public boolean isLabelsForSearchSet() {
            return labelsForSearchSet;
        }

        @Override
        public DTOConfiguration.Config.Portal getPortal() {
            return portal;
        }

        @Override
        public Integer getNumber1() {
            return number1;
        }

        @Override
        public boolean isFlag1Set() {
            return flag1Set;
        }

        @Override
        public boolean isSetting7Set() {
            return setting7Set;
        }

        @Override
        public boolean isSetting13Set() {
            return setting13Set;
        }

        @Override
        public boolean isSetting8Set() {
            return setting8Set;
        }

        @Override
        public boolean isSendingOutdatePeriodSecSet() {
            return sendingOutdatePeriodSecSet;
        }

        @Override
        public boolean isSetting15Set() {
            return setting15Set;
        }

        @Override
        public boolean isSetting11Set() {
            return setting11Set;
        }

        /**
         * Returns the boxed value, which may be null. Callers wanting a default must handle null
         * themselves.
         */
        @Override
        public Boolean getFlag17() {
            return flag17;
        }

        @Override
        public Integer getNumber2() {
            return number2;
        }

        @Override
        public List<String> getStringList6() {
            return stringList6;
        }

        @Override
        public boolean isColoredTagsOnSet() {
            return coloredTagsOnSet;
        }

        @Override
        public boolean isSetting5Set() {
            return setting5Set;
        }

        @Override
        public boolean isShowCloudQuotaSet() {
            return showCloudQuotaSet;
        }

        @Override
        public List<DTOConfiguration.Config.PromoFeatureConfig> getPromoFeatureConfigs() {
            return promoFeatureConfigs;
        }

        @Override
        public DTOConfiguration.Config.BarActions getBarActions() {
            return barActions;
        }

        @Override
        public boolean isSetting12Set() {
            return setting12Set;
        }

        @Override
        public boolean isSetting4Set() {
            return setting4Set;
        }

        /**
         * May return null. A caller using this directly as a primitive condition will throw when
         * it is absent.
         */
        @Override
        public Boolean getFlag8() {
            return flag8;
        }

        @Override
        public boolean isSetting6Set() {
            return setting6Set;
        }

        @Override
        public Boolean getFlag15() {
            return flag15;
        }

        @Override
        public boolean isChangeCategoryConfigSet() {
            return changeCategoryConfigSet;
        }

        @Override
        public boolean isEditModeTutorialSet() {
            return editModeTutorialSet;
        }

        @Override
        public boolean isCategoryFeedbackConfigSet() {
            return categoryFeedbackConfigSet;
        }

        @Override
        public boolean isAppSyncConfigSet() {
            return appSyncConfigSet;
        }

        @Override
        public boolean isFlag12Set() {
            return flag12Set;
        }

        @Override
        public Boolean getFlag20() {
            return flag20;
        }

        @Override
        public List<String> getStringList1() {
            return stringList1;
        }

        @Override
        public boolean isFlag20Set() {
            return flag20Set;
        }

        @Override
        public boolean isLastSeenSet() {
            return lastSeenSet;
        }

        @Override
        public boolean isPulseSet() {
            return pulseSet;
        }

        @Override
        public boolean isSetting1Set() {
            return setting1Set;
        }

        @Override
        public boolean isDeeplinkSmartRepliesSet() {
            return deeplinkSmartRepliesSet;
        }

        @Override
        public boolean isSetting10Set() {
            return setting10Set;
        }

        @Override
        public DTOConfiguration.Config.Resources getResources() {
            return resources;
        }

        @Override
        public Boolean getFlag11() {
            return flag11;
        }

        @Override
        public Boolean getFlag1() {
            return flag1;
        }

        @Override
        public DTOConfiguration.Config.EmailToMyselfSuggestions getEmailToMyselfSuggestions() {
            return emailToMyselfSuggestions;
        }

        @Override
        public Boolean getBetaChannelEnabled() {
            return betaChannelEnabled;
        }

        @Override
        public DTOConfiguration.Config.ContactsExport getContactsExport() {
            return contactsExport;
        }

        @Override
        public Boolean getFlag23() {
            return flag23;
        }

        @Override
        public boolean isCalendarTodoSet() {
            return calendarTodoSet;
        }

        @Override
        public List<DTOConfiguration.Config.DeeplinkSmartReply> getDeeplinkSmartReplies() {
            return deeplinkSmartReplies;
        }

        @Override
        public DTOConfiguration.Config.QrAuth getQrAuth() {
            return qrAuth;
        }

        @Override
        public Integer getNumber3() {
            return number3;
        }

        @Override
        public List<String> getEnabledSounds() {
            return enabledSounds;
        }

        @Override
        public boolean isNumber4Set() {
            return number4Set;
        }

        @Override
        public boolean isNpcPromoSet() {
            return npcPromoSet;
        }

        @Override
        public Boolean getFlag3() {
            return flag3;
        }

        @Override
        public DTOConfiguration.Config.NpcPromo getNpcPromo() {
            return npcPromo;
        }

        @Override
        public Boolean getFlag2() {
            return flag2;
        }

        @Override
        public boolean isNumber1Set() {
            return number1Set;
        }

        @Override
        public Boolean getFlag13() {
            return flag13;
        }

        @Override
        public Boolean getFlag14() {
            return flag14;
        }

        @Override
        public List<DTOConfiguration.Config.FullscreenMenuItemPromos> getFullscreenMenuItemPromos() {
            return fullscreenMenuItemPromos;
        }

        @Override
        public boolean isShowCloudQuotaPurchaseSet() {
            return showCloudQuotaPurchaseSet;
        }

        @Override
        public Boolean getFlag21() {
            return flag21;
        }

        @Override
        public boolean isFlag5Set() {
            return flag5Set;
        }

        @Override
        public boolean isSearchSet() {
            return searchSet;
        }

        @Override
        public boolean isAdsTrackingSet() {
            return adsTrackingSet;
        }

        @Override
        public boolean isFlag22Set() {
            return flag22Set;
        }

        @Override
        public boolean isRedesignPaymentPlatesSet() {
            return redesignPaymentPlatesSet;
        }

        @Override
        public boolean isFlag24Set() {
            return flag24Set;
        }

        @Override
        public Boolean getFlag25() {
            return flag25;
        }

        @Override
        public boolean isSetting16Set() {
            return setting16Set;
        }

        @Override
        public boolean isText1Set() {
            return text1Set;
        }

        @Override
        public String getText9() {
            return text9;
        }

        @Override
        public List<String> getSearchTransactionCategories() {
            return searchTransactionCategories;
        }

        @Override
        public List<String> getStringList7() {
            return stringList7;
        }

        @Override
        public DTOConfiguration.Config.MyTracker getMyTracker() {
            return myTracker;
        }

        @Override
        public boolean isSetting17Set() {
            return setting17Set;
        }

        @Override
        public DTOConfiguration.Config.AmpConfig getAmpConfig() {
            return amp;
        }

        @Override
        public Boolean getFlag26() {
            return flag26;
        }

        @Override
        public DTOConfiguration.Config.Marusia getMarusia() {
            return marusia;
        }

        @Override
        public Boolean getFlag27() {
            return flag27;
        }

        @Override
        public boolean isFlag3Set() {
            return flag3Set;
        }

        @Override
        public boolean isStringList1Set() {
            return stringList1Set;
        }

        @Override
        public boolean isTrustedUrlsSet() {
            return trustedUrlsSet;
        }

        @Override
        public boolean isText3Set() {
            return text3Set;
        }

        @Override
        public DTOConfiguration.Config.LicenseAgreement getLicenseAgreement() {
            return licenseAgreement;
        }

        @Override
        public Boolean getFlag28() {
            return flag28;
        }

        @Override
        public boolean isPushCategoryMapsSet() {
            return pushCategoryMapsSet;
        }

        @Override
        public boolean isFullscreenMenuItemPromosSet() {
            return fullscreenMenuItemPromosSet;
        }

        @Override
        public boolean isNumber2Set() {
            return number2Set;
        }

        @Override
        public Boolean getFlag29() {
            return flag29;
        }

        @Override
        public DTOConfiguration.Config.NewEmailPopup getNewEmailPopup() {
            return newEmailPopup;
        }

        @Override
        public DTOConfiguration.Config.ChangeCategoryConfig getChangeCategoryConfig() {
            return changeCategory;
        }

        @Override
        public boolean isFlag11Set() {
            return flag11Set;
        }

        @Override
        public boolean isSetting18Set() {
            return setting18Set;
        }

        @Override
        public boolean isFlag30Set() {
            return flag30Set;
        }

        @Override
        public List<DTOConfiguration.Config.AppWallSectionInfo> getAppWallSections() {
            return appWallSections;
        }

        @Override
        public boolean isSetting19Set() {
            return setting19Set;
        }

        @Override
        public Boolean getFlag31() {
            return flag31;
        }

        @Override
        public boolean isSetting20Set() {
            return setting20Set;
        }

        @Override
        public boolean isQrAuthSet() {
            return qrAuthSet;
        }

        @Override
        public DTOConfiguration.Config.MailsListPaymentPlates getMailsListPaymentPlates() {
            return mailsListPaymentPlates;
        }

        @Override
        public Boolean getFlag32() {
            return flag32;
        }

        @Override
        public boolean isVkSet() {
            return vkSet;
        }

        @Override
        public Boolean getFlag33() {
            return flag33;
        }

        @Override
        public Boolean getPushEnabled() {
            return pushEnabled;
        }

        @Override
        public boolean isText9Set() {
            return text9Set;
        }

        @Override
        public boolean isMassOperationsSearchSet() {
            return massOperationsSearchSet;
        }

        @Override
        public boolean isPushTypesSet() {
            return pushTypesSet;
        }

        @Override
        public Boolean getFlag34() {
            return flag34;
        }

        @Override
        public boolean isSearchTransactionCategoriesSet() {
            return searchTransactionCategoriesSet;
        }

        @Override
        public boolean isImapRedirectSet() {
            return imapRedirectSet;
        }

        @Override
        public boolean isSetting21Set() {
            return setting21Set;
        }

        @Override
        public DTOConfiguration.Config.PhishingConfig getPhishingConfig() {
            return phishing;
        }

        @Override
        public boolean isFlag8Set() {
            return flag8Set;
        }

        @Override
        public boolean isSetting22Set() {
            return setting22Set;
        }

        @Override
        public boolean isFlag2Set() {
            return flag2Set;
        }

        @Override
        public DTOConfiguration.Config.AppUpdate getAppUpdate() {
            return appUpdate;
        }

        @Override
        public boolean isBigBundleSaveConfigSet() {
            return bigBundleSaveSet;
        }

        @Override
        public boolean isSetting23Set() {
            return setting23Set;
        }

        @Override
        public boolean isSetting24Set() {
            return setting24Set;
        }

        @Override
        public Boolean getFlag35() {
            return flag35;
        }

        @Override
        public Boolean getFlag7() {
            return flag7;
        }

        @Override
        public Boolean getFlag36() {
            return flag36;
        }

        @Override
        public boolean isGosuslugiConfigSet() {
            return gosuslugiConfigSet;
        }

        @Override
        public boolean isCheckFacebookInstalledSet() {
            return checkFacebookInstalledSet;
        }

        @Override
        public DTOConfiguration.Config.TechStats getTechStats() {
            return techStats;
        }

        @Override
        public boolean isSetting25Set() {
            return setting25Set;
        }

        @Override
        public DTOConfiguration.Config.GosuslugiConfig getGosuslugiConfig() {
            return gosuslugi;
        }

        @Override
        public Boolean getFlag12() {
            return flag12;
        }

        @Override
        public Integer getNumber6() {
            return number6;
        }

        @Override
        public List<String> getLabelsForSearch() {
            return labelsForSearch;
        }

        @Override
        public boolean isNewActionsDrawerSet() {
            return newActionsDrawerSet;
        }

        @Override
        public DTOConfiguration.Config.PopularContactSection getPopularContactSection() {
            return popularContactSection;
        }

        @Override
        public boolean isFlag17Set() {
            return flag17Set;
        }

        @Override
        public boolean isCloudSet() {
            return cloudSet;
        }

        @Override
        public boolean isMultiaccPromoSet() {
            return multiaccPromoSet;
        }

        @Override
        public Boolean getFlag5() {
            return flag5;
        }

        @Override
        public boolean isEnabledSoundsSet() {
            return enabledSoundsSet;
        }

        @Override
        public boolean isSafetyVerificationEnabledSet() {
            return safetyVerificationEnabledSet;
        }

        @Override
        public String getText10() {
            return text10;
        }

        @Override
        public Boolean getFlag16() {
            return flag16;
        }

        @Override
        public boolean isFlag37Set() {
            return flag37Set;
        }

        @Override
        public DTOConfiguration.Config.OAuthButtonConfig getOAuthButtonConfig() {
            return oAuthButton;
        }

        @Override
        public boolean isFlag14Set() {
            return flag14Set;
        }

        @Override
        public Boolean getFlag30() {
            return flag30;
        }

        @Override
        public boolean isFlag29Set() {
            return flag29Set;
        }

        @Override
        public List<DTOConfiguration.Config.AppendingQueryParamsRule> getAppendingQueryParamsRules() {
            return appendingQueryParamsRules;
        }

        @Override
        public Boolean getFlag37() {
            return flag37;
        }

        @Override
        public boolean isTechStatsSet() {
            return techStatsSet;
        }

        @Override
        public boolean isSetting26Set() {
            return setting26Set;
        }

        @Override
        public boolean isDarkThemeSet() {
            return darkThemeSet;
        }

        @Override
        public boolean isSmartReplyEnabledSet() {
            return smartReplyEnabledSet;
        }

        @Override
        public boolean isSetting27Set() {
            return setting27Set;
        }

        @Override
        public boolean isSetting28Set() {
            return setting28Set;
        }

        @Override
        public boolean isTrustedMailSet() {
            return trustedMailSet;
        }

        @Override
        public DTOConfiguration.Config.MassOperationsSearch getMassOperationsSearch() {
            return massOperationsSearch;
        }

        @Override
        public DTOConfiguration.Config.CallerIdentification getCallerIdentification() {
            return callerIdentification;
        }

        @Override
        public DTOConfiguration.Config.ToMyselfMetaThreadConfig getToMyselfMetaThreadConfig() {
            return toMyselfMetaThreadConfig;
        }

        @Override
        public Boolean getFlag38() {
            return flag38;
        }

        @Override
        public boolean isSetting29Set() {
            return setting29Set;
        }

        @Override
        public Boolean getFlag39() {
            return flag39;
        }

        @Override
        public Integer getNumber7() {
            return number7;
        }

        @Override
        public DTOConfiguration.Config.Pulse getPulse() {
            return pulse;
        }

        @Override
        public Boolean getShowCloudQuotaPurchase() {
            return showCloudQuotaPurchase;
        }

        @Override
        public boolean isBarActionsSet() {
            return barActionsSet;
        }

        @Override
        public boolean isFlag9Set() {
            return flag9Set;
        }

        @Override
        public List<DTOConfiguration.Config.PermittedCookies> getPermittedCookies() {
            return permittedCookies;
        }

        @Override
        public DTOConfiguration.Config.LeelooDesign getLeelooDesign() {
            return leelooDesign;
        }

        @Override
        public boolean isNewNetworkRequestEnabledSet() {
            return newNetworkRequestEnabledSet;
        }

        @Override
        public Boolean getFlag6() {
            return flag6;
        }

        @Override
        public boolean isSetting30Set() {
            return setting30Set;
        }

        @Override
        public DTOConfiguration.Config.SuggestsFromClipboard getSuggestsFromClipboard() {
            return suggestsFromClipboard;
        }

        @Override
        public boolean isRustoreSdkSet() {
            return rustoreSdkSet;
        }

        @Override
        public boolean isBetaChannelEnabledSet() {
            return betaChannelEnabledSet;
        }

        @Override
        public boolean isImportantLetterReminderSet() {
            return importantLetterReminderSet;
        }

        @Override
        public DTOConfiguration.Config.ScheduleSendConfig getScheduleSendConfig() {
            return scheduleSend;
        }

        @Override
        public boolean isFlag41Set() {
            return flag41Set;
        }

        @Override
        public Boolean getFlag9() {
            return flag9;
        }

        @Override
        public List<String> getStringList8() {
            return stringList8;
        }

        @Override
        public DTOConfiguration.Config.EmptyState getEmptyState() {
            return emptyState;
        }

        @Override
        public DTOConfiguration.Config.DarkTheme getDarkTheme() {
            return darkTheme;
        }

        @Override
        public boolean isUserThemesSet() {
            return userThemesSet;
        }

        @Override
        public boolean isFlag10Set() {
            return flag10Set;
        }

        @Override
        public boolean isStringList3Set() {
            return stringList3Set;
        }

        @Override
        public boolean isMailAppDeepLinksSet() {
            return mailAppDeepLinksSet;
        }

        @Override
        public DTOConfiguration.Config.ParentalControl getParentalControl() {
            return parentalControl;
        }

        @Override
        public Boolean getFlag41() {
            return flag41;
        }

        @Override
        public Boolean getFlag42() {
            return flag42;
        }

        @Override
        public Boolean getFlag43() {
            return flag43;
        }

        @Override
        public boolean isStringList8Set() {
            return stringList8Set;
        }

        @Override
        public DTOConfiguration.Config.BonusOffline getBonusOffline() {
            return bonusOffline;
        }

        @Override
        public boolean isFlag15Set() {
            return flag15Set;
        }

        @Override
        public boolean isPopularContactSectionSet() {
            return popularContactSectionSet;
        }

        @Override
        public boolean isAccountSettingsSet() {
            return accountSettingsSet;
        }

        @Override
        public boolean isSetting31Set() {
            return setting31Set;
        }

        @Override
        public Boolean getFlag44() {
            return flag44;
        }

        @Override
        public Boolean getFlag40() {
            return flag40;
        }

        @Override
        public DTOConfiguration.Config.InAppReview getInAppReview() {
            return inAppReview;
        }

        @Override
        public boolean isOpenInWebviewSet() {
            return openInWebviewSet;
        }

        @Override
        public boolean isFlag28Set() {
            return flag28Set;
        }

        @Override
        public Boolean getFlag24() {
            return flag24;
        }

        @Override
        public boolean isSetting32Set() {
            return setting32Set;
        }

        @Override
        public boolean isContactsExportSet() {
            return contactsExportSet;
        }

        @Override
        public boolean isSignOutSectionSet() {
            return signOutSectionSet;
        }

        @Override
        public Boolean getNewNetworkRequestEnabled() {
            return newNetworkRequestEnabled;
        }

        @Override
        public Boolean getFlag10() {
            return flag10;
        }

        @Override
        public boolean isNumber7Set() {
            return number7Set;
        }

        @Override
        public Boolean getFlag45() {
            return flag45;
        }

        @Override
        public boolean isAppUpdateSet() {
            return appUpdateSet;
        }

        @Override
        public boolean isPushEnabledSet() {
            return pushEnabledSet;
        }

        @Override
        public DTOConfiguration.Config.RedesignPaymentPlates getRedesignPaymentPlates() {
            return redesignPaymentPlates;
        }

        @Override
        public boolean isText6Set() {
            return text6Set;
        }

        @Override
        public boolean isSetting33Set() {
            return setting33Set;
        }

        @Override
        public List<DTOConfiguration.Config.AccountSettings> getAccountSettings() {
            return accountSettings;
        }

        @Override
        public Boolean getFlag46() {
            return flag46;
        }

        @Override
        public boolean isFlag35Set() {
            return flag35Set;
        }

        @Override
        public List<DTOConfiguration.Config.LinksReplacementRule> getLinksReplacementRules() {
            return linksReplacementRules;
        }

        @Override
        public DTOConfiguration.Config.Vk getVk() {
            return vk;
        }

        @Override
        public DTOConfiguration.Config.Search getSearch() {
            return search;
        }

        @Override
        public boolean isAmpConfigSet() {
            return ampSet;
        }

        @Override
        public boolean isFlag33Set() {
            return flag33Set;
        }

        @Override
        public boolean isFlag16Set() {
            return flag16Set;
        }

        @Override
        public List<DTOConfiguration.Config.InstalledPackages> getInstalledPackages() {
            return installedPackages;
        }

        @Override
        public DTOConfiguration.Config.OrderStatus getOrderStatus() {
            return orderStatus;
        }

        /**
         * Returns the stored map itself. Edits made through the result change this config for
         * every reader.
         */
        @Override
        public Map<String, String> getTrustedUrls() {
            return trustedUrls;
        }

        @Override
        public DTOConfiguration.Config.AdConfig getAdConfig() {
            return adConfig;
        }

        @Override
        public boolean isMarusiaSet() {
            return marusiaSet;
        }

        @Override
        public boolean isSetting34Set() {
            return setting34Set;
        }

        @Override
        public boolean isPhishingConfigSet() {
            return phishingConfigSet;
        }

        @Override
        public boolean isSearchCategoriesSet() {
            return searchCategoriesSet;
        }

        @Override
        public List<DTOConfiguration.Config.DistributorAnchores> getDistributorAnchores() {
            return distributorAnchores;
        }

        @Override
        public boolean isParentalControlSet() {
            return parentalControlSet;
        }

        @Override
        public boolean isInAppReviewSet() {
            return inAppReviewSet;
        }

        @Override
        public List<DTOConfiguration.Config.PushTypes> getPushTypes() {
            return pushTypes;
        }

        @Override
        public DTOConfiguration.Config.RestoreAuthFlowConfig getRestoreAuthFlowConfig() {
            return restoreAuthFlowConfig;
        }

        @Override
        public boolean isAppWallSectionsSet() {
            return appWallSectionsSet;
        }

        @Override
        public DTOConfiguration.Config.Cloud getCloud() {
            return cloud;
        }

        @Override
        public boolean isNumber6Set() {
            return number6Set;
        }

        @Override
        public boolean isText7Set() {
            return text7Set;
        }
        /**
         * Boxed Boolean. The getter can return null as well as TRUE or FALSE, so unboxing it
         * straight into a boolean condition throws NullPointerException when it was never
         * assigned.
         */
        private Boolean booleanValue;
        private boolean booleanValue2Set;
        private Boolean adsEnabled2;
        private boolean adsEnabledSet2;
        private Boolean booleanValue3;
        private boolean booleanValue4Set;
        private Boolean booleanValue4;
        private boolean searchTransactionCategoriesSet;
        private Boolean toggle33;
        private List<String> searchCategories;
        private Boolean searchByLabelsEnabled;
        private boolean stringsI2bSet;
        private Boolean toggle40;
        private boolean backendQuoteEnabledSet;
        /**
         * Boxed Integer. Null means no limit was delivered, and callers must not unbox it without
         * a null check.
         */
        private Integer limitK3;
        private boolean limitK3Set;
        private Integer limitM3;
        private boolean limitM3Set;
        private Boolean firebasePerformanceEnabled;
        private boolean firebasePerformanceEnabledSet;
        private Boolean toggle47;
        private boolean toggle47Set;
        private Integer limitK3b;
        private boolean limitK3bSet;
        private boolean stringsI4Set;
        private List<String> stringsK4;
        private boolean stringsK4Set;
        private MetaThreadConfig metaThread;
        private boolean metaThreadSet;
        private boolean toMyselfMetaThreadSet;
        private Boolean toggle54;
        private String stringI4;
        private boolean stringO4Set;
        private Integer limitA5;
        private boolean limitA5Set;
        private Boolean toggle60;
        private NotificationFilterPromo notificationFilterPromo;
        private Boolean toggle61;
        private boolean fullscreenMenuItemPromosSet;
        private List<PromoFeatureConfig> promoFeatures;
        private boolean promoFeaturesSet;
        private boolean bonusOfflineSet;
        private boolean welcomeLoginScreenSet;
        private NewActionsDrawer newActionsDrawer;
        private boolean accountsPopupSet;
        private boolean suggestsFromClipboardSet;
        private boolean adConfigSet;
        private Integer limitM6;
        private boolean limitM6Set;
        private Boolean toggle66;
        private boolean appSizeTrackingSet;
        private WebviewConfig webview;
        private boolean webviewSet;
        private PopularContactSection popularContactSection;
        private boolean popularContactSectionSet;
        private Boolean toggle74;
        private Boolean toggle75;
        private boolean toggle75Set;
        private Boolean toggle78;
        private Boolean toggle79;
        private Integer limitQ7;

        /**
         * Returns the stored list itself. Callers receive null when nothing was assigned.
         */
        @Override
        public List<String> getSearchCategories() {
            return searchCategories;
        }

        @Override
        public boolean isInternetruRegistrationEnabledSet() {
            return internetruRegistrationEnabledSet;
        }

        @Override
        public List<AccountManagerAnalytics> getAccountManagerAnalytics() {
            return accountManagerAnalytics;
        }

        @Override
        public List<String> getLabelList() {
            return labelList;
        }

        @Override
        public Boolean getPersonalDataProcessingDenialVisible() {
            return personalDataProcessingDenialVisible;
        }

        @Override
        public Boolean getAdsEnabled() {
            return adsEnabled;
        }

        @Override
        public Boolean getToggle78() {
            return toggle78;
        }

        @Override
        public boolean isResourcesSet() {
            return resourcesSet;
        }

        @Override
        public WebviewConfig getWebviewConfig() {
            return webview;
        }

        @Override
        public Boolean getInternetruRegistrationEnabled() {
            return internetruRegistrationEnabled;
        }

        @Override
        public boolean isDistributorAnchoresSet() {
            return distributorAnchoresSet;
        }

        @Override
        public boolean isMsgBodyAdBlockEnabledSet() {
            return msgBodyAdBlockEnabledSet;
        }

        /**
         * May return null. A caller that needs a number must supply its own fallback.
         */
        @Override
        public Long getCacheTtl() {
            return cacheTtl;
        }

        @Override
        public EditModeTutorial getEditModeTutorial() {
            return editModeTutorial;
        }

        @Override
        public MassOperationsAnyFolder getMassOperationsAnyFolder() {
            return massOperationsAnyFolder;
        }

        @Override
        public boolean isPermittedCookiesSet() {
            return permittedCookiesSet;
        }

        @Override
        public boolean isKasperskyConfigSet() {
            return kasperskyConfigSet;
        }

        @Override
        public boolean isEmptyStateSet() {
            return emptyStateSet;
        }

        @Override
        public MetaThreadConfig getMetaThreadConfig() {
            return metaThread;
        }

        @Override
        public boolean isInstalledPackagesSet() {
            return installedPackagesSet;
        }

        @Override
        public boolean isAdsEnabledSet2() {
            return adsEnabledSet2;
        }

        @Override
        public Integer getLimitA5() {
            return limitA5;
        }

        @Override
        public String getGibddPlateCheckFinesUrl() {
            return gibddPlateCheckFinesUrl;
        }

        @Override
        public boolean isBonusOfflineSet() {
            return bonusOfflineSet;
        }

        @Override
        public boolean isToggle18Set() {
            return toggle18Set;
        }

        @Override
        public Boolean getToggle60() {
            return toggle60;
        }

        @Override
        public Boolean getContacsRequestAgreementUsage() {
            return contacsRequestAgreementUsage;
        }

        @Override
        public Boolean getToggle79() {
            return toggle79;
        }

        @Override
        public CalendarTodo getCalendarTodo() {
            return calendarTodo;
        }

        @Override
        public String getCleanmasterUrl() {
            return cleanmasterUrl;
        }

        @Override
        public KasperskyConfig getKasperskyConfig() {
            return kaspersky;
        }

        @Override
        public AdsTrackingConfig getAdsTrackingConfig() {
            return adsTracking;
        }

        @Override
        public List<MailAppDeepLink> getMailAppDeepLinks() {
            return mailAppDeepLinks;
        }

        @Override
        public boolean isPromoFeaturesSet() {
            return promoFeaturesSet;
        }

        @Override
        public boolean isMailsListViewSet() {
            return mailsListViewSet;
        }

        @Override
        public boolean isSelectFromOtherAppButtonInFilePickerEnabledSet() {
            return selectFromOtherAppButtonInFilePickerEnabledSet;
        }

        @Override
        public boolean isLimitA5Set() {
            return limitA5Set;
        }

        @Override
        public boolean isAppSizeTrackingSet() {
            return appSizeTrackingSet;
        }

        @Override
        public boolean isQuickActionsTutorialSet() {
            return quickActionsTutorialSet;
        }

        @Override
        public String getSecuritySettingsDomains() {
            return securitySettingsDomains;
        }

        @Override
        public boolean isLimitK3bSet() {
            return limitK3bSet;
        }

        @Override
        public boolean isAdConfigSet() {
            return adConfigSet;
        }

        @Override
        public boolean isStringO4Set() {
            return stringO4Set;
        }

        @Override
        public boolean isToggle65Set() {
            return toggle65Set;
        }

        @Override
        public boolean isToMyselfMetaThreadSet() {
            return toMyselfMetaThreadSet;
        }

        @Override
        public boolean isContacsRequestAgreementUsageSet() {
            return contacsRequestAgreementUsageSet;
        }

        @Override
        public VkBindInSettings getVkBindInSettings() {
            return vkBindInSettings;
        }

        @Override
        public Integer getLimitQ7() {
            return limitQ7;
        }

        @Override
        public Boolean getSmartReplyEnabled() {
            return smartReplyEnabled;
        }

        @Override
        public boolean isTimeSpentSet() {
            return timeSpentSet;
        }

        @Override
        public String getStringI4() {
            return stringI4;
        }

        @Override
        public Boolean getInternetruSecurityEnabled() {
            return internetruSecurityEnabled;
        }

        @Override
        public MailsListView getMailsListView() {
            return mailsListView;
        }

        @Override
        public boolean isAttachmentsEnabledSet() {
            return attachmentsEnabledSet;
        }

        @Override
        public boolean isAccountsPopupSet() {
            return accountsPopupSet;
        }

        @Override
        public boolean isPersonalDataProcessingDenialVisibleSet() {
            return personalDataProcessingDenialVisibleSet;
        }

        @Override
        public Boolean getToggle40() {
            return toggle40;
        }

        @Override
        public List<String> getDynamicStringKeys() {
            return dynamicStringKeys;
        }

        @Override
        public boolean isToggle54Set() {
            return toggle54Set;
        }

        @Override
        public boolean isSanitizeHtmlEnabledSet() {
            return sanitizeHtmlEnabledSet;
        }

        @Override
        public NewActionsDrawer getNewActionsDrawer() {
            return newActionsDrawer;
        }

        @Override
        public boolean isStringsI2bSet() {
            return stringsI2bSet;
        }

        @Override
        public boolean isMailsListAttachesPreviewSet() {
            return mailsListAttachesPreviewSet;
        }

        @Override
        public NotificationFilterPromo getNotificationFilterPromo() {
            return notificationFilterPromo;
        }

        @Override
        public Integer getCloudSpaceSyncPeriodInSeconds() {
            return cloudSpaceSyncPeriodInSeconds;
        }

        @Override
        public Map<String, String> getInternalApiUrlsHandlers() {
            return internalApiUrlsHandlers;
        }

        @Override
        public Boolean getToggle66() {
            return toggle66;
        }

        @Override
        public boolean isWelcomeLoginScreenSet() {
            return welcomeLoginScreenSet;
        }

        @Override
        public LastSeen getLastSeen() {
            return lastSeen;
        }

        @Override
        public boolean isCleanmasterUrlSet() {
            return cleanmasterUrlSet;
        }

        @Override
        public boolean isWebviewSet() {
            return webviewSet;
        }

        @Override
        public boolean isSuggestsFromClipboardSet() {
            return suggestsFromClipboardSet;
        }

        @Override
        public boolean isVkBindInSettingsSet() {
            return vkBindInSettingsSet;
        }

        @Override
        public VkidBindEmailPromo getVkidBindEmailPromo() {
            return vkidBindEmailPromo;
        }

        @Override
        public Boolean getToggle54() {
            return toggle54;
        }

        @Override
        public ShrinkConfig getShrinkConfig() {
            return shrink;
        }

        @Override
        public boolean isAuthenticationSocialVkRegistrationByDefaultCanBeSkippedSet() {
            return authenticationSocialVkRegistrationByDefaultCanBeSkippedSet;
        }

        @Override
        public Integer getLimitK3b() {
            return limitK3b;
        }

        @Override
        public Boolean getShowCloudQuota() {
            return showCloudQuota;
        }

        @Override
        public OpenInWebview getOpenInWebview() {
            return openInWebview;
        }

        @Override
        public boolean isStringsK4Set() {
            return stringsK4Set;
        }

        @Override
        public Boolean getToggle20() {
            return toggle20;
        }

        @Override
        public List<StickerPack> getStickerPacks() {
            return stickerPacks;
        }

        @Override
        public Boolean getToggle31() {
            return toggle31;
        }

        @Override
        public boolean isTaxiV2Set() {
            return taxiV2Set;
        }

        @Override
        public boolean isStringS2bSet() {
            return stringS2bSet;
        }

        @Override
        public boolean isNotificationFilterPromoSet() {
            return notificationFilterPromoSet;
        }

        @Override
        public boolean isEulaUrlSet() {
            return eulaUrlSet;
        }

        @Override
        public SocialLogin getSocialLogin() {
            return socialLogin;
        }

        @Override
        public boolean isEmailToMyselfSuggestionsSet() {
            return emailToMyselfSuggestionsSet;
        }

        @Override
        public Boolean getAdsEnabled2() {
            return adsEnabled2;
        }

        @Override
        public Boolean getToggle63() {
            return toggle63;
        }

        @Override
        public TrustedMailConfig getTrustedMailConfig() {
            return trustedMail;
        }

        @Override
        public boolean isNewEmailPopupSet() {
            return newEmailPopupSet;
        }

        @Override
        public Boolean getShowRemoveDialogInMailView() {
            return showRemoveDialogInMailView;
        }

        @Override
        public boolean isCallsSet() {
            return callsSet;
        }

        @Override
        public Boolean getToggle69() {
            return toggle69;
        }

        @Override
        public boolean isShowDefinitelySpamSet() {
            return showDefinitelySpamSet;
        }

        @Override
        public boolean isAppendingQueryParamsRulesSet() {
            return appendingQueryParamsRulesSet;
        }

        @Override
        public boolean isToggle26Set() {
            return toggle26Set;
        }

        @Override
        public WelcomeLoginScreen getWelcomeLoginScreen() {
            return welcomeLoginScreen;
        }

        @Override
        public Boolean getBooleanValue() {
            return booleanValue;
        }

        @Override
        public boolean isOrderStatusSet() {
            return orderStatusSet;
        }

        @Override
        public boolean isAuthenticationSocialVkRegistrationByDefaultSet() {
            return authenticationSocialVkRegistrationByDefaultSet;
        }

        @Override
        public boolean isOAuthButtonConfigSet() {
            return oAuthButtonConfigSet;
        }

        @Override
        public List<PushCategoryMap> getPushCategoryMaps() {
            return pushCategoryMaps;
        }

        @Override
        public boolean isUsingJsCalculatedHeightSet() {
            return isUsingJsCalculatedHeightSet;
        }

        @Override
        public Boolean getToggle33() {
            return toggle33;
        }

        @Override
        public boolean isShowRemoveDialogInMailViewSet() {
            return showRemoveDialogInMailViewSet;
        }

        @Override
        public CategoryFeedbackConfig getCategoryFeedback() {
            return categoryFeedback;
        }

        @Override
        public Boolean getToggle52() {
            return toggle52;
        }

        @Override
        public boolean isHighlightsSet() {
            return highlightsSet;
        }

        @Override
        public MultiaccPromo getMultiaccPromo() {
            return multiaccPromo;
        }

        @Override
        public boolean isLimitQ7Set() {
            return limitQ7Set;
        }

        @Override
        public Boolean getNotificationFilterEnabled() {
            return notificationFilterEnabled;
        }

        @Override
        public List<MassOperationsMetaThread> getMassOperationsMetaThreads() {
            return massOperationsMetaThreads;
        }

        @Override
        public boolean isMiniappsSet() {
            return miniappsSet;
        }

        @Override
        public boolean isInternalApiUrlsHandlersSet() {
            return internalApiUrlsHandlersSet;
        }

        @Override
        public String getStringQ0() {
            return stringQ0;
        }

        @Override
        public Boolean getColoredTagsOn() {
            return coloredTagsOn;
        }

        @Override
        public boolean isNotificationsEnabledSet() {
            return notificationsEnabledSet;
        }

        @Override
        public UserThemes getUserThemes() {
            return userThemes;
        }

        @Override
        public boolean isCloudSpaceSyncPeriodInSecondsSet() {
            return cloudSpaceSyncPeriodInSecondsSet;
        }

        @Override
        public boolean isRestoreAuthFlowSet() {
            return restoreAuthFlowSet;
        }

        @Override
        public AuthFlow getAuthFlow() {
            return authFlow;
        }

        @Override
        public boolean isStringsG4Set() {
            return stringsG4Set;
        }

        @Override
        public String getEulaUrl() {
            return eulaUrl;
        }

        @Override
        public Integer getLimitM6() {
            return limitM6;
        }

        @Override
        public Boolean getCloudUploadEnabled() {
            return cloudUploadEnabled;
        }

        @Override
        public boolean isToggle64Set() {
            return toggle64Set;
        }

        @Override
        public AdditionalAppSizeTracking getAppSizeTracking() {
            return appSizeTracking;
        }

        @Override
        public boolean isMassOperationsAnyFolderSet() {
            return massOperationsAnyFolderSet;
        }

        @Override
        public boolean isSanitizeCookieRedirectEnabledSet() {
            return sanitizeCookieRedirectEnabledSet;
        }

        @Override
        public boolean isLimitM6Set() {
            return limitM6Set;
        }

        @Override
        public MailsListPrefetcherDelay getMailsListPrefetcherDelay() {
            return mailsListPrefetcherDelay;
        }

        @Override
        public boolean isLicenseAgreementSet() {
            return licenseAgreementSet;
        }

        @Override
        public FastReply getFastReply() {
            return fastReply;
        }

        @Override
        public String getStringO4() {
            return stringO4;
        }

        @Override
        public boolean isStringsI4Set() {
            return stringsI4Set;
        }

        @Override
        public Boolean getSanitizeCookieRedirectEnabled() {
            return sanitizeCookieRedirectEnabled;
        }

        @Override
        public boolean isToggle30Set() {
            return toggle30Set;
        }

        @Override
        public boolean isMyTrackerSet() {
            return myTrackerSet;
        }

        @Override
        public String getStringS2b() {
            return stringS2b;
        }

        @Override
        public Miniapps getMiniapps() {
            return miniapps;
        }

        @Override
        public boolean isSendHttpRequestFiltersSet() {
            return sendHttpRequestFiltersSet;
        }

        @Override
        public Boolean getToggle23() {
            return toggle23;
        }

        @Override
        public PaymentCenterSettings getPaymentCenterSettings() {
            return paymentCenterSettings;
        }

        @Override
        public boolean isShrinkConfigSet() {
            return shrinkConfigSet;
        }

        @Override
        public boolean isNotificationFilterEnabledSet() {
            return notificationFilterEnabledSet;
        }

        @Override
        public boolean isHmsMessageServicesEnabledSet() {
            return hmsMessageServicesEnabledSet;
        }

        @Override
        public boolean isToggle20Set() {
            return toggle20Set;
        }

        @Override
        public boolean isDynamicStringKeysSet() {
            return dynamicStringKeysSet;
        }

        @Override
        public boolean isToggle31Set() {
            return toggle31Set;
        }

        @Override
        public Integer getLimitK3() {
            return limitK3;
        }

        /**
         * Describes one analytics entry, a name and a type. Both strings start as null, unlike
         * most sibling Impl classes that default to "". The flags record whether each setter was
         * ever called.
         */
        public static class AccountManagerAnalyticsImpl implements
                AccountManagerAnalytics {
            private String name;
            private boolean nameSet = false;
            private String type;
            private boolean typeSet = false;

            /**
             * Marks the field as set even when the argument is null. After this call, nameSet is
             * true while getName() may still return null.
             */
            public void setName(final String name) {
                this.nameSet = true;
                this.name = name;
            }

            @Override
            public String getName() {
                return this.name;
            }

            public void setType(final String type) {
                this.typeSet = true;
                this.type = type;
            }

            @Override
            public String getType() {
                return this.type;
            }
        }

        /**
         * One cookie/domain pair. Both strings default to "" rather than null, so getters never
         * return null unless a setter was given null explicitly.
         */
        public static class PermittedCookiesImpl implements PermittedCookies {
            private String cookieName = "";
            private boolean cookieNameSet = false;
            private String domain = "";
            private boolean domainSet = false;

            /**
             * The flag is raised before the value is stored, and both happen on every call.
             * Calling twice keeps the last value, and the flag stays true.
             */
            public void setCookieName(final String cookieName) {
                this.cookieNameSet = true;
                this.cookieName = cookieName;
            }

            @Override
            public String getCookieName() {
                return this.cookieName;
            }

            public void setDomain(final String domain) {
                this.domainSet = true;
                this.domain = domain;
            }

            @Override
            public String getDomain() {
                return this.domain;
            }
        }

        /**
         * A smart-reply deeplink entry. All strings default to "", and conditions defaults to a
         * fresh, empty ConditionsImpl. A reader can therefore dereference getConditions() without
         * a null check, as long as setConditions was never given null.
         */
        public static class DeeplinkSmartReplyImpl implements DeeplinkSmartReply {
            private String type = "";
            private boolean typeSet = false;
            private String name = "";
            private boolean nameSet = false;
            private String brandName = "";
            private boolean brandNameSet = false;
            private String deeplink = "";
            private boolean deeplinkSet = false;
            /**
             * Each instance gets its own ConditionsImpl, so default conditions are never shared
             * between entries.
             */
            private Conditions conditions = new ConditionsImpl();
            private boolean conditionsSet = false;

            public void setBrandName(final String brandName) {
                this.brandNameSet = true;
                this.brandName = brandName;
            }

            @Override
            public String getBrandName() {
                return this.brandName;
            }

            /**
             * Replaces the default conditions object with the given reference. Passing null here
             * makes getConditions() return null and sets conditionsSet to true.
             */
            public void setConditions(final Conditions conditions) {
                this.conditionsSet = true;
                this.conditions = conditions;
            }

            @Override
            public Conditions getConditions() {
                return this.conditions;
            }

            public void setDeeplink(final String deeplink) {
                this.deeplinkSet = true;
                this.deeplink = deeplink;
            }

            @Override
            public String getDeeplink() {
                return this.deeplink;
            }

            public void setName(final String name) {
                this.nameSet = true;
                this.name = name;
            }

            @Override
            public String getName() {
                return this.name;
            }

            public void setType(final String type) {
                this.typeSet = true;
                this.type = type;
            }

            @Override
            public String getType() {
                return this.type;
            }

            /**
             * Sender-matching rules for a smart reply. Both patterns default to "". fromRegexp is
             * stored as plain text, and this class never compiles or checks it.
             */
            public static class ConditionsImpl implements Conditions {
                private String fromRegexp = "";
                private boolean fromRegexpSet = false;
                private String fromDomain = "";
                private boolean fromDomainSet = false;

                public void setFromDomain(final String fromDomain) {
                    this.fromDomainSet = true;
                    this.fromDomain = fromDomain;
                }

                @Override
                public String getFromDomain() {
                    return this.fromDomain;
                }

                /**
                 * Stores the pattern unvalidated. An invalid regular expression is only detected
                 * wherever it is later compiled.
                 */
                public void setFromRegexp(final String fromRegexp) {
                    this.fromRegexpSet = true;
                    this.fromRegexp = fromRegexp;
                }

                @Override
                public String getFromRegexp() {
                    return this.fromRegexp;
                }
            }
        }

        /**
         * Taxi integration settings. Lists default to Collections.emptyList(), which is immutable,
         * so callers must not add to the default lists. Lists passed in through the setters are
         * kept as given.
         */
        public static class TaxiV2Impl implements TaxiV2 {
            /**
             * The shared immutable empty list. Calling add or remove on it throws
             * UnsupportedOperationException.
             */
            private List<String> activeCities = Collections.emptyList();
            private boolean activeCitiesSet = false;
            private String templateUrlOrderTaxi = "";
            private boolean templateUrlOrderTaxiSet = false;
            private List<String> templateParamsOrder = Collections.emptyList();
            private boolean templateParamsOrderSet = false;
            private String templateUrlOpenPlayMarket = "";
            private boolean templateUrlOpenPlayMarketSet = false;
            private List<String> templateParamsOpen = Collections.emptyList();
            private boolean templateParamsOpenSet = false;
            private String appPackageName = "";
            private boolean appPackageNameSet = false;

            /**
             * Keeps the caller's list reference without copying. Later changes the caller makes to
             * that list are seen through getActiveCities().
             */
            public void setActiveCities(final List<String> activeCities) {
                this.activeCitiesSet = true;
                this.activeCities = activeCities;
            }

            @Override
            public List<String> getActiveCities() {
                return this.activeCities;
            }

            public void setTemplateUrlOrderTaxi(final String templateUrlOrderTaxi) {
                this.templateUrlOrderTaxiSet = true;
                this.templateUrlOrderTaxi = templateUrlOrderTaxi;
            }

            @Override
            public String getTemplateUrlOrderTaxi() {
                return this.templateUrlOrderTaxi;
            }

            /**
             * Keeps the given list as is. Element order is preserved exactly as the caller
             * supplied it.
             */
            public void setTemplateParamsOrder(final List<String> templateParamsOrder) {
                this.templateParamsOrderSet = true;
                this.templateParamsOrder = templateParamsOrder;
            }

            @Override
            public List<String> getTemplateParamsOrder() {
                return this.templateParamsOrder;
            }

            public void setTemplateUrlOpenPlayMarket(final String templateUrlOpenPlayMarket) {
                this.templateUrlOpenPlayMarketSet = true;
                this.templateUrlOpenPlayMarket = templateUrlOpenPlayMarket;
            }

            @Override
            public String getTemplateUrlOpenPlayMarket() {
                return this.templateUrlOpenPlayMarket;
            }

            public void setTemplateParamsOpen(final List<String> templateParamsOpen) {
                this.templateParamsOpenSet = true;
                this.templateParamsOpen = templateParamsOpen;
            }

            @Override
            public List<String> getTemplateParamsOpen() {
                return this.templateParamsOpen;
            }

            public void setAppPackageName(final String appPackageName) {
                this.appPackageNameSet = true;
                this.appPackageName = appPackageName;
            }

            @Override
            public String getAppPackageName() {
                return this.appPackageName;
            }
        }

        /**
         * One installed-package entry, a display name and a package name, both defaulting to "".
         */
        public static class InstalledPackagesImpl implements InstalledPackages {
            private String name = "";
            private boolean nameSet = false;
            private String packageName = "";
            private boolean packageNameSet = false;

            public void setName(final String name) {
                this.nameSet = true;
                this.name = name;
            }

            @Override
            public String getName() {
                return this.name;
            }

            public void setPackageName(final String packageName) {
                this.packageNameSet = true;
                this.packageName = packageName;
            }

            @Override
            public String getPackageName() {
                return this.packageName;
            }
        }

        /**
         * A promo feature definition. Defaults differ by field. name, promotedViewId and
         * promoTextDynamicStringKey start null, iconUrl starts "", location starts
         * "mailview_fragment", arrowEnabled starts FALSE and conditions starts as an immutable
         * empty list. Every "Set" flag starts false regardless of the default.
         */
        public static class PromoFeatureConfigImpl implements PromoFeatureConfig {
            private String name;
            private boolean nameSet = false;
            /**
             * Non-empty default. An entry that never calls setLocation still reports
             * "mailview_fragment", while locationSet stays false.
             */
            private String location = "mailview_fragment";
            private boolean locationSet = false;
            private String promotedViewId;
            private boolean promotedViewIdSet = false;
            private String promoTextDynamicStringKey;
            private boolean promoTextDynamicStringKeySet = false;
            private String iconUrl = "";
            private boolean iconUrlSet = false;
            /**
             * Starts as FALSE, so the getter returns non-null by default. setArrowEnabled(null)
             * can still make it null.
             */
            private Boolean arrowEnabled = Boolean.FALSE;
            private boolean arrowEnabledSet = false;
            /**
             * Immutable empty default. An entry with no conditions yields an empty list, not null.
             */
            private List<PromoFeatureConditions> conditions = Collections.emptyList();
            private boolean conditionsSet = false;

            /**
             * Accepts null. Afterwards arrowEnabledSet is true, but getArrowEnabled() returns
             * null, and callers unboxing it would throw.
             */
            public void setArrowEnabled(final Boolean arrowEnabled) {
                this.arrowEnabledSet = true;
                this.arrowEnabled = arrowEnabled;
            }

            @Override
            public Boolean getArrowEnabled() {
                return this.arrowEnabled;
            }

            public void setIconUrl(final String iconUrl) {
                this.iconUrlSet = true;
                this.iconUrl = iconUrl;
            }

            @Override
            public String getIconUrl() {
                return this.iconUrl;
            }

            public void setLocation(final String location) {
                this.locationSet = true;
                this.location = location;
            }

            @Override
            public String getLocation() {
                return this.location;
            }

            public void setName(final String name) {
                this.nameSet = true;
                this.name = name;
            }

            @Override
            public String getName() {
                return this.name;
            }

            /**
             * Keeps the supplied list reference, so the caller must not modify it afterwards if
             * the entry should stay unchanged.
             */
            public void setConditions(final List<PromoFeatureConditions> conditions) {
                this.conditionsSet = true;
                this.conditions = conditions;
            }

            @Override
            public List<PromoFeatureConditions> getConditions() {
                return this.conditions;
            }

            public void setPromoTextDynamicStringKey(final String promoTextDynamicStringKey) {
                this.promoTextDynamicStringKeySet = true;
                this.promoTextDynamicStringKey = promoTextDynamicStringKey;
            }

            @Override
            public String getPromoTextDynamicStringKey() {
                return this.promoTextDynamicStringKey;
            }

            public void setPromotedViewId(final String promotedViewId) {
                this.promotedViewIdSet = true;
                this.promotedViewId = promotedViewId;
            }

            @Override
            public String getPromotedViewId() {
                return this.promotedViewId;
            }

            /**
             * A single condition made of a variable, a clause and a value. All three start null,
             * and no setter validates or combines them. Each setter marks its own field as set
             * independently, so a condition can be partly filled.
             */
            public static class PromoFeatureConditionsImpl implements PromoFeatureConditions {
                private String variable;
                private boolean variableSet = false;
                private String clause;
                private boolean clauseSet = false;
                private String value;
                private boolean valueSet = false;

                /**
                 * Raises clauseSet even when given null, which lets a reader distinguish
                 * "explicitly null" from "never assigned".
                 */
                public void setClause(final String clause) {
                    this.clauseSet = true;
                    this.clause = clause;
                }

                @Override
                public String getClause() {
                    return this.clause;
                }

                public void setValue(final String value) {
                    this.valueSet = true;
                    this.value = value;
                }

                @Override
                public String getValue() {
                    return this.value;
                }

                public void setVariable(final String variable) {
                    this.variableSet = true;
                    this.variable = variable;
                }

                @Override
                public String getVariable() {
                    return this.variable;
                }
            }
        }
        private boolean prebidSet2;
        private boolean clickerConfigSet2;

        public static class AccountSettingsImpl implements AccountSettings {

            /**
             * The optional prefix group attaches only to the first alternative, and the pattern
             * has no anchors. Callers that need a full match must use matches() rather than
             * find().
             */
            private String domains = "((?:corp\\.)?mail|bk|inbox|list|internet)\\.ru|mail\\.ua";

            private boolean domainsSet = false;
            private String accountId;

            private boolean accountIdSet = false;

            private String url = "";

            private boolean urlSet = false;

            /**
             * Every setter flips its companion *Set flag even when given null or the current
             * value. The flag records an explicit assignment, not a change from the default.
             */
            public void setDomains(String string) {
                this.domainsSet = true;
                this.domains = string;
            }

            public void setAccountId(String string) {
                this.accountIdSet = true;
                this.accountId = string;
            }

            public void setUrl(String string) {
                this.urlSet = true;
                this.url = string;
            }

            @Override
            public String getDomains() {
                return this.domains;
            }

            @Override
            public String getId() {
                return this.accountId;
            }

            @Override
            public String getUrl() {
                return this.url;
            }
        }

        public static class FullscreenMenuItemPromosImpl implements FullscreenMenuItemPromos {
                /**
                 * By default a promo may be shown once. Both defaults apply until the matching
                 * setters run.
                 */
                private Integer maxShowingNumber = Integer.valueOf(1);
                private boolean maxShowingNumberSet = false;
                private String menuItemId = "";
                private boolean menuItemIdSet = false;
                private String promo_description = "";
                private boolean promo_descriptionSet = false;
                private String promo_id = "";
                private boolean promo_idSet = false;
                private String promo_title = "";
                private boolean promo_titleSet = false;
                /**
                 * Default showing frequency is 960. The unit is decided by the caller, not here.
                 */
                private Integer showingFrequency = Integer.valueOf(960);
                private boolean showingFrequencySet = false;

            public void setMaxShowingNumber(Integer num) {
                this.maxShowingNumberSet = true;
                this.maxShowingNumber = num;
            }

            public void setMenuItemId(String id) {
                this.menuItemIdSet = true;
                this.menuItemId = id;
            }

            public void setPromoDescription(String desc) {
                this.promo_descriptionSet = true;
                this.promo_description = desc;
            }

            public void setPromoId(String id) {
                this.promo_idSet = true;
                this.promo_id = id;
            }

            public void setPromoTitle(String title) {
                this.promo_titleSet = true;
                this.promo_title = title;
            }

            public void setShowingFrequency(Integer frequency) {
                this.showingFrequencySet = true;
                this.showingFrequency = frequency;
            }

            @Override
            public String getPromoTitle() {
                return this.promo_title;
            }

            @Override
            public String getPromoDescription() {
                return this.promo_description;
            }

            @Override
            public String getMenuItemId() {
                return this.menuItemId;
            }

            @Override
            public Integer getShowingFrequency() {
                return this.showingFrequency;
            }

            @Override
            public String getPromoId() {
                return this.promo_id;
            }

            @Override
            public Integer getMaxShowingNumber() {
                return this.maxShowingNumber;
            }
        }

        public static class MassOperationsMetaThreadImpl implements MassOperationsMetaThread {
                /**
                 * Each instance gets its own default ActionsImpl with both unread-mail variants,
                 * so getActions never returns null unless null is set explicitly.
                 */
                private Actions actions = new ActionsImpl();
                private boolean actionsSet = false;
                /**
                 * The default is an immutable empty list. Use setMetaThreadFolders to supply
                 * contents.
                 */
                private List<Long> metaThreadFolders = Collections.emptyList();
                private boolean metaThreadFoldersSet = false;

            public void setActions(Actions actions2) {
                this.actionsSet = true;
                this.actions = actions2;
            }

            public void setMetaThreadFolders(List<Long> metaThreadFolders2) {
                this.metaThreadFoldersSet = true;
                this.metaThreadFolders = metaThreadFolders2;
            }

            @Override
            public Actions getActions() {
                return this.actions;
            }

            @Override
            public List<Long> getMetaThreadFolders() {
                return this.metaThreadFolders;
            }

            public static class ActionsImpl implements Actions {
                /**
                 * Both variants are created eagerly, so both getters return defaults before any
                 * setter runs.
                 */
                private HasUnreadMail hasUnreadMail = new HasUnreadMailImpl();
                private boolean hasUnreadMailSet = false;
                private NoUnreadMail noUnreadMail = new NoUnreadMailImpl();
                private boolean noUnreadMailSet = false;

                public void setHasUnreadMail(HasUnreadMail hasUnreadMail2) {
                    this.hasUnreadMailSet = true;
                    this.hasUnreadMail = hasUnreadMail2;
                }

                public void setNoUnreadMail(NoUnreadMail noUnreadMail2) {
                    this.noUnreadMailSet = true;
                    this.noUnreadMail = noUnreadMail2;
                }

                @Override
                public NoUnreadMail getNoUnreadMail() {
                    return this.noUnreadMail;
                }

                @Override
                public HasUnreadMail getHasUnreadMail() {
                    return this.hasUnreadMail;
                }

                public static class NoUnreadMailImpl implements NoUnreadMail {
                        private String mainAction = "just_text";
                        private boolean mainActionSet = false;
                        /**
                         * The default list comes from Arrays.asList. It is fixed-size, so add and
                         * remove throw until setOverflowActions replaces it.
                         */
                        private List<String> overflowActions = Arrays.asList("mark_all_read", "select_all", "delete_all", "mute_unmute_notifications");
                        private boolean overflowActionsSet = false;

                    public void setMainAction(String str) {
                        this.mainActionSet = true;
                        this.mainAction = str;
                    }

                    public void setOverflowActions(List<String> list) {
                        this.overflowActionsSet = true;
                        this.overflowActions = list;
                    }

                    @Override
                    public String getMainAction() {
                        return this.mainAction;
                    }

                    @Override
                    public List<String> getOverflowActions() {
                        return this.overflowActions;
                    }
                }

                public static class HasUnreadMailImpl implements HasUnreadMail {
                        private String mainAction = "edit";
                        private boolean mainActionSet = false;
                        /**
                         * Same default overflow list as NoUnreadMailImpl but a separate instance.
                         * Only the main action differs between the two defaults.
                         */
                        private List<String> overflowActions = Arrays.asList("mark_all_read", "select_all", "delete_all", "mute_unmute_notifications");
                        private boolean overflowActionsSet = false;

                    public void setMainAction(String str) {
                        this.mainActionSet = true;
                        this.mainAction = str;
                    }

                    public void setOverflowActions(List<String> list) {
                        this.overflowActionsSet = true;
                        this.overflowActions = list;
                    }

                    @Override
                    public String getMainAction() {
                        return this.mainAction;
                    }

                    @Override
                    public List<String> getOverflowActions() {
                        return this.overflowActions;
                    }
                }
            }
        }

        public static class DistributorAnchoresImpl implements DistributorAnchores {
                /**
                 * No build info by default. getBuildInfo returns null until setBuildInfo is
                 * called.
                 */
                private BuildInfo buildInfo = null;
                private boolean buildInfoSet = false;
                /**
                 * anchorName has no default, so getName returns null until set.
                 */
                private String anchorName;
                private boolean anchorNameSet = false;
                private List<DistributorVariables> distributorVariables = Collections.emptyList();
                private boolean distributorVariablesSet = false;

            public void setBuildInfo(BuildInfo buildInfo2) {
                this.buildInfoSet = true;
                this.buildInfo = buildInfo2;
            }

            public void setDistributorVariables(List<DistributorVariables> distributorVariables2) {
                this.distributorVariablesSet = true;
                this.distributorVariables = distributorVariables2;
            }

            public void setAnchorName(String str) {
                this.anchorNameSet = true;
                this.anchorName = str;
            }

            @Override
            public List<DistributorVariables> getDistributorVariables() {
                return this.distributorVariables;
            }

            @Override
            public BuildInfo getBuildInfo() {
                return this.buildInfo;
            }

            @Override
            public String getName() {
                return this.anchorName;
            }

            public static class DistributorVariablesImpl implements DistributorVariables {
                    /**
                     * Pattern and name start as null. Callers must handle an unset entry.
                     */
                    private String pattern;
                    private boolean patternSet = false;
                    private String variableName;
                    private boolean variableNameSet = false;

                public void setPattern(String str) {
                    this.patternSet = true;
                    this.pattern = str;
                }

                public void setVariableName(String str) {
                    this.variableNameSet = true;
                    this.variableName = str;
                }

                @Override
                public String getName() {
                    return this.variableName;
                }

                @Override
                public String getPattern() {
                    return this.pattern;
                }
            }

            /**
             * Every field starts as null and stays null unless its setter is called. There is no
             * fallback value.
             */
            public static class BuildInfoImpl implements BuildInfo {
                private String board = null;
                private boolean boardSet = false;
                private String bootloader = null;
                private boolean bootloaderSet = false;
                private String brand = null;
                private boolean brandSet = false;
                private String device = null;
                private boolean deviceSet = false;
                private String fingerprint = null;
                private boolean fingerprintSet = false;
                private String hardware = null;
                private boolean hardwareSet = false;
                private String manufacturer = null;
                private boolean manufacturerSet = false;
                private String model = null;
                private boolean modelSet = false;
                private String product = null;
                private boolean productSet = false;
                private String tags = null;
                private boolean tagsSet = false;
                private String time = null;
                private boolean timeSet = false;

                public void setBoard(String str) {
                    this.boardSet = true;
                    this.board = str;
                }

                public void setBootloader(String str) {
                    this.bootloaderSet = true;
                    this.bootloader = str;
                }

                public void setBrand(String str) {
                    this.brandSet = true;
                    this.brand = str;
                }

                public void setDevice(String str) {
                    this.deviceSet = true;
                    this.device = str;
                }

                public void setFingerprint(String str) {
                    this.fingerprintSet = true;
                    this.fingerprint = str;
                }

                public void setHardware(String str) {
                    this.hardwareSet = true;
                    this.hardware = str;
                }

                public void setManufacturer(String str) {
                    this.manufacturerSet = true;
                    this.manufacturer = str;
                }

                public void setModel(String str) {
                    this.modelSet = true;
                    this.model = str;
                }

                public void setProduct(String str) {
                    this.productSet = true;
                    this.product = str;
                }

                public void setTags(String str) {
                    this.tagsSet = true;
                    this.tags = str;
                }

                public void setTime(String str) {
                    this.timeSet = true;
                    this.time = str;
                }

                @Override
                public String getTime() {
                    return this.time;
                }

                @Override
                public String getTags() {
                    return this.tags;
                }

                @Override
                public String getBoard() {
                    return this.board;
                }

                @Override
                public String getManufacturer() {
                    return this.manufacturer;
                }

                @Override
                public String getBrand() {
                    return this.brand;
                }

                @Override
                public String getFingerprint() {
                    return this.fingerprint;
                }

                @Override
                public String getBootloader() {
                    return this.bootloader;
                }

                @Override
                public String getDevice() {
                    return this.device;
                }

                @Override
                public String getModel() {
                    return this.model;
                }

                @Override
                public String getProduct() {
                    return this.product;
                }

                @Override
                public String getHardware() {
                    return this.hardware;
                }
            }
        }

        public static class AppWallSectionInfoImpl implements AppWallSectionInfo {
                /**
                 * slot is an Integer with no default, so getSlot can return null before setSlot.
                 */
                private Integer slot;
                private boolean slotSet = false;
                /**
                 * Either the plain name or the resource id may be set. Both start null and neither
                 * setter clears the other.
                 */
                private String sectionName = null;
                private boolean sectionNameSet = false;
                private String sectionNameResId = null;
                private boolean sectionNameResIdSet = false;

            public void setSectionName(String str) {
                this.sectionNameSet = true;
                this.sectionName = str;
            }

            public void setSectionNameResId(String str) {
                this.sectionNameResIdSet = true;
                this.sectionNameResId = str;
            }

            public void setSlot(Integer num) {
                this.slotSet = true;
                this.slot = num;
            }

            @Override
            public Integer getSlot() {
                return this.slot;
            }

            @Override
            public String getSectionNameResId() {
                return this.sectionNameResId;
            }

            @Override
            public String getName() {
                return this.sectionName;
            }
        }

        public static class MailAppDeepLinkImpl implements MailAppDeepLink {
                private String component = "";
                private boolean componentSet = false;
                private String intentAction = "";
                private boolean intentActionSet = false;
                /**
                 * The default is a mutable, per-instance HashMap. setParamsMapping replaces the
                 * reference rather than copying entries.
                 */
                private Map<String, String> paramsMapping = new HashMap<>();
                private boolean paramsMappingSet = false;
                /**
                 * Unlike the other string fields here, pattern defaults to null, not "".
                 */
                private String pattern;
                private boolean patternSet = false;
                private String rulesName = "";
                private boolean rulesNameSet = false;

            public void setComponent(String str) {
                this.componentSet = true;
                this.component = str;
            }

            public void setIntentAction(String str) {
                this.intentActionSet = true;
                this.intentAction = str;
            }

            public void setParamsMapping(Map<String, String> map) {
                this.paramsMappingSet = true;
                this.paramsMapping = map;
            }

            public void setPattern(String pattern2) {
                this.patternSet = true;
                this.pattern = pattern2;
            }

            public void setRulesName(String str) {
                this.rulesNameSet = true;
                this.rulesName = str;
            }

            @Override
            public String getIntentAction() {
                return this.intentAction;
            }

            @Override
            public String getRulesName() {
                return this.rulesName;
            }

            @Override
            public Map<String, String> getParamsMapping() {
                return this.paramsMapping;
            }

            @Override
            public String getComponent() {
                return this.component;
            }

            @Override
            public String getPattern() {
                return this.pattern;
            }
        }

        public static class AppendingQueryParamsRuleImpl implements AppendingQueryParamsRule {
                private String name = "";
                private boolean nameSet = false;
                /**
                 * requiredAttributes starts as an immutable empty list, while queryParams starts
                 * as a mutable HashMap.
                 */
                private List<String> requiredAttributes = Collections.emptyList();
                private boolean requiredAttributesSet = false;
                /**
                 * targetUrl and urlValidationPattern default to null. The other string field
                 * defaults to "".
                 */
                private String targetUrl;
                private boolean targetUrlSet = false;
                private String urlValidationPattern;
                private boolean urlValidationPatternSet = false;
                private Map<String, String> queryParams = new HashMap<>();
                private boolean queryParamsSet = false;

            public void setName(String str) {
                this.nameSet = true;
                this.name = str;
            }

            public void setQueryParams(Map<String, String> map) {
                this.queryParamsSet = true;
                this.queryParams = map;
            }

            public void setRequiredAttributes(List<String> list) {
                this.requiredAttributesSet = true;
                this.requiredAttributes = list;
            }

            public void setTargetUrl(String str) {
                this.targetUrlSet = true;
                this.targetUrl = str;
            }

            public void setUrlValidationPattern(String str) {
                this.urlValidationPatternSet = true;
                this.urlValidationPattern = str;
            }

            @Override
            public String getTargetUrl() {
                return this.targetUrl;
            }

            @Override
            public String getUrlValidationPattern() {
                return this.urlValidationPattern;
            }

            @Override
            public List<String> getRequiredAttributes() {
                return this.requiredAttributes;
            }

            @Override
            public Map<String, String> getQueryParams() {
                return this.queryParams;
            }

            @Override
            public String getName() {
                return this.name;
            }
        }

        public static class LinksReplacementRuleImpl implements LinksReplacementRule {
                private Map<String, String> attributesMapping = new HashMap<>();
                private boolean attributesMappingSet = false;
                /**
                 * Holds the rule name despite its field name. Defaults to the empty string until
                 * setName is called.
                 */
                private String conditions = "";
                private boolean conditionsSet = false;
                private List<LinksReplacementRuleConditions> conditionsList = Collections.emptyList();
                private boolean conditionsListSet = false;
                /**
                 * url has no default and is null until setUrl.
                 */
                private String url;
                private boolean urlSet = false;

            public void setAttributesMapping(Map<String, String> map) {
                this.attributesMappingSet = true;
                this.attributesMapping = map;
            }

            public void setConditions(List<LinksReplacementRuleConditions> list) {
                this.conditionsListSet = true;
                this.conditionsList = list;
            }

            /**
             * setName stores into the field named conditions. getName reads the same field, and
             * the list passed to setConditions lives in conditionsList. Keep these pairs together
             * when renaming.
             */
            public void setName(String str) {
                this.conditionsSet = true;
                this.conditions = str;
            }

            public void setUrl(String str) {
                this.urlSet = true;
                this.url = str;
            }

            @Override
            public List<LinksReplacementRuleConditions> getConditions() {
                return this.conditionsList;
            }

            @Override
            public Map<String, String> getAttributesMapping() {
                return this.attributesMapping;
            }

            /**
             * Returns the string given to setName, not the conditions list. Use getConditions for
             * the list.
             */
            @Override
            public String getName() {
                return this.conditions;
            }

            @Override
            public String getUrl() {
                return this.url;
            }

            public static class LinksReplacementRuleConditionsImpl implements LinksReplacementRuleConditions {
                    /**
                     * All three parts of a condition default to null and are independent of each
                     * other.
                     */
                    private String clause;
                    private boolean clauseSet = false;
                    private String value;
                    private boolean valueSet = false;
                    private String variable;
                    private boolean variableSet = false;

                public void setClause(String str) {
                    this.clauseSet = true;
                    this.clause = str;
                }

                public void setValue(String str) {
                    this.valueSet = true;
                    this.value = str;
                }

                public void setVariable(String str) {
                    this.variableSet = true;
                    this.variable = str;
                }

                @Override
                public String getVariable() {
                    return this.variable;
                }

                @Override
                public String getClause() {
                    return this.clause;
                }

                @Override
                public String getValue() {
                    return this.value;
                }
            }
        }

        public static class StickerPackImpl implements StickerPack {
            private String name;
            private boolean nameSet = false;
            /**
             * stickerEntries defaults to null, not an empty list, so getStickerEntries may return
             * null before setStickerEntries.
             */
            private List<StickerPack.StickerEntry> stickerEntries;
            private boolean stickerEntriesSet = false;
            private String thumbnailUrl;
            private boolean thumbnailUrlSet = false;

            public static class StickerEntryImpl implements StickerPack.StickerEntry {
                    private String imageUrl;
                    private boolean imageUrlSet = false;

                public void setImageUrl(String str) {
                    this.imageUrlSet = true;
                    this.imageUrl = str;
                }

                @Override
                public String getImageUrl() {
                    return this.imageUrl;
                }
            }

            public void setName(String str) {
                this.nameSet = true;
                this.name = str;
            }

            public void setStickerEntries(List<StickerPack.StickerEntry> list) {
                this.stickerEntriesSet = true;
                this.stickerEntries = list;
            }

            public void setThumbnailUrl(String str) {
                this.thumbnailUrlSet = true;
                this.thumbnailUrl = str;
            }

            @Override
            public String getThumbnailUrl() {
                return this.thumbnailUrl;
            }

            @Override
            public List<StickerPack.StickerEntry> getStickerEntries() {
                return this.stickerEntries;
            }

            @Override
            public String getName() {
                return this.name;
            }
        }

        public static class DynamicStringsImpl implements DynamicStrings {
                /**
                 * Size and orientation default to empty strings, locales to an immutable empty
                 * list, and values to a mutable empty map.
                 */
                private String height = "";
                private boolean heightSet = false;
                private List<String> locales = Collections.emptyList();
                private boolean localesSet = false;
                private String orientation = "";
                private boolean orientationSet = false;
                private Map<String, String> values = new HashMap<>();
                private boolean valuesSet = false;
                private String width = "";
                private boolean widthSet = false;

            public void setLocales(List<String> list) {
                this.localesSet = true;
                this.locales = list;
            }

            public void setValues(Map<String, String> map) {
                this.valuesSet = true;
                this.values = map;
            }

            public void setHeight(String str) {
                this.heightSet = true;
                this.height = str;
            }

            public void setOrientation(String str) {
                this.orientationSet = true;
                this.orientation = str;
            }

            public void setWidth(String str) {
                this.widthSet = true;
                this.width = str;
            }

            @Override
            public Map<String, String> getValues() {
                return this.values;
            }

            @Override
            public List<String> getLocales() {
                return this.locales;
            }

            @Override
            public String getHeight() {
                return this.height;
            }

            @Override
            public String getOrientation() {
                return this.orientation;
            }

            @Override
            public String getWidth() {
                return this.width;
            }
        }

        public static class PushTypesImpl implements PushTypes {
                /**
                 * The three lists start as the shared immutable empty list. type alone starts as
                 * null.
                 */
                private List<String> buttons = Collections.emptyList();
                private boolean buttonsSet = false;
                private List<String> buttonsForWear = Collections.emptyList();
                private boolean buttonsForWearSet = false;
                private List<String> categories = Collections.emptyList();
                private boolean categoriesSet = false;
                private String type = null;
                private boolean typeSet = false;

            public void setButtons(List<String> list) {
                this.buttonsSet = true;
                this.buttons = list;
            }

            public void setButtonsForWear(List<String> list) {
                this.buttonsForWearSet = true;
                this.buttonsForWear = list;
            }

            public void setCategories(List<String> list) {
                this.categoriesSet = true;
                this.categories = list;
            }

            public void setType(String str) {
                this.typeSet = true;
                this.type = str;
            }

            @Override
            public List<String> getButtons() {
                return this.buttons;
            }

            @Override
            public List<String> getCategories() {
                return this.categories;
            }

            @Override
            public List<String> getButtonsForWear() {
                return this.buttonsForWear;
            }

            @Override
            public String getType() {
                return this.type;
            }
        }

        public static class PushCategoryMapImpl implements PushCategoryMap {
                private String categoryName = "";
                private boolean categoryNameSet = false;
                /**
                 * Ids default to an immutable empty list and the name to "". Neither getter
                 * returns null unless null is set.
                 */
                private List<Integer> categoryIds = Collections.emptyList();
                private boolean categoryIdsSet = false;

            public void setCategoryName(String str) {
                this.categoryNameSet = true;
                this.categoryName = str;
            }

            public void setCategoryIds(List<Integer> list) {
                this.categoryIdsSet = true;
                this.categoryIds = list;
            }

            @Override
            public String getCategoryName() {
                return this.categoryName;
            }

            @Override
            public List<Integer> getCategoryIds() {
                return this.categoryIds;
            }
        }

        public static class RustoreSdkImpl implements RustoreSdk {
                /**
                 * Both flags default to FALSE and the project id to "". The *Set flags stay false
                 * until a setter or mergeFrom assigns them.
                 */
                private Boolean initPushSdk = Boolean.FALSE;
                private boolean initPushSdkSet = false;
                private Boolean pushAnalyticsEnabled = Boolean.FALSE;
                private boolean pushAnalyticsEnabledSet = false;
                private String pushProjectId = "";
                private boolean pushProjectIdSet = false;

            public RustoreSdkImpl() {
            }

            // Takes over the values set in the other config that are not set here yet.
            @Override
            public void mergeFrom(RustoreSdk rustoreSdk) {
                // A field is copied only when it is unset here and explicitly set on the other
                // side. An unset source never overwrites anything, including a default.
                if (!this.initPushSdkSet && rustoreSdk.isInitPushSdkSet()) {
                    setInitPushSdk(rustoreSdk.getInitPushSdk());
                }
                if (!this.pushProjectIdSet && rustoreSdk.isPushProjectIdSet()) {
                    setPushProjectId(rustoreSdk.getPushProjectId());
                }
                if (!this.pushAnalyticsEnabledSet && rustoreSdk.isPushAnalyticsEnabledSet()) {
                    setPushAnalyticsEnabled(rustoreSdk.getPushAnalyticsEnabled());
                }
            }

            public void setInitPushSdk(Boolean bool) {
                this.initPushSdkSet = true;
                this.initPushSdk = bool;
            }

            public void setPushAnalyticsEnabled(Boolean bool) {
                this.pushAnalyticsEnabledSet = true;
                this.pushAnalyticsEnabled = bool;
            }

            public void setPushProjectId(String str) {
                this.pushProjectIdSet = true;
                this.pushProjectId = str;
            }

            @Override
            public boolean isPushProjectIdSet() {
                return this.pushProjectIdSet;
            }

            @Override
            public Boolean getInitPushSdk() {
                return this.initPushSdk;
            }

            @Override
            public boolean isPushAnalyticsEnabledSet() {
                return this.pushAnalyticsEnabledSet;
            }

            @Override
            public String getPushProjectId() {
                return this.pushProjectId;
            }

            @Override
            public Boolean getPushAnalyticsEnabled() {
                return this.pushAnalyticsEnabled;
            }

            @Override
            public boolean isInitPushSdkSet() {
                return this.initPushSdkSet;
            }
        }

        public static class KasperskyConfigImpl implements KasperskyConfig {
                /**
                 * The item is off by default and the promo type defaults to "none".
                 */
                private Boolean antivirusItemEnabled = Boolean.FALSE;
                private boolean antivirusItemEnabledSet = false;
                private String promoType = "none";
                private boolean promoTypeSet = false;

            // Takes over the values set in the other config that are not set here yet.
            @Override
            public void mergeFrom(KasperskyConfig kasperskyConfig) {
                // The rule is the same as the other mergeFrom methods: a promo type or item flag
                // set locally is kept, and the other config fills only the gaps.
                if (!this.promoTypeSet && kasperskyConfig.isPromoTypeSet()) {
                    setPromoType(kasperskyConfig.getPromoType());
                }
                if (!this.antivirusItemEnabledSet && kasperskyConfig.isAntivirusItemEnabledSet()) {
                    setAntivirusItemEnabled(kasperskyConfig.getAntivirusItemEnabled());
                }
            }

            public void setAntivirusItemEnabled(Boolean bool) {
                this.antivirusItemEnabledSet = true;
                this.antivirusItemEnabled = bool;
            }

            public void setPromoType(String str) {
                this.promoTypeSet = true;
                this.promoType = str;
            }

            @Override
            public boolean isPromoTypeSet() {
                return this.promoTypeSet;
            }

            @Override
            public Boolean getAntivirusItemEnabled() {
                return this.antivirusItemEnabled;
            }

            @Override
            public boolean isAntivirusItemEnabledSet() {
                return this.antivirusItemEnabledSet;
            }

            @Override
            public String getPromoType() {
                return this.promoType;
            }
        }

        public static class MyTrackerImpl implements MyTracker {
                /**
                 * All three flags default to FALSE and count as unset until assigned.
                 */
                private Boolean customUserIdsCallRemoved = Boolean.FALSE;
                private boolean customUserIdsCallRemovedSet = false;
                private Boolean flushOnAccountSwitchEnabled = Boolean.FALSE;
                private boolean flushOnAccountSwitchEnabledSet = false;
                private Boolean flushOnBackgroundEnabled = Boolean.FALSE;
                private boolean flushOnBackgroundEnabledSet = false;

            public MyTrackerImpl() {
            }

            // Takes over the values set in the other config that are not set here yet.
            @Override
            public void mergeFrom(MyTracker myTracker) {
                // Each of the three flags is merged on its own, so a partial source fills only the
                // flags it actually carries.
                if (!this.flushOnBackgroundEnabledSet && myTracker.isFlushOnBackgroundEnabledSet()) {
                    setFlushOnBackgroundEnabled(myTracker.getFlushOnBackgroundEnabled());
                }
                if (!this.flushOnAccountSwitchEnabledSet && myTracker.isFlushOnAccountSwitchEnabledSet()) {
                    setFlushOnAccountSwitchEnabled(myTracker.getFlushOnAccountSwitchEnabled());
                }
                if (!this.customUserIdsCallRemovedSet && myTracker.isCustomUserIdsCallRemovedSet()) {
                    setCustomUserIdsCallRemoved(myTracker.getCustomUserIdsCallRemoved());
                }
            }

            public void setFlushOnAccountSwitchEnabled(Boolean bool) {
                this.flushOnAccountSwitchEnabledSet = true;
                this.flushOnAccountSwitchEnabled = bool;
            }

            public void setFlushOnBackgroundEnabled(Boolean bool) {
                this.flushOnBackgroundEnabledSet = true;
                this.flushOnBackgroundEnabled = bool;
            }

            public void setCustomUserIdsCallRemoved(Boolean bool) {
                this.customUserIdsCallRemovedSet = true;
                this.customUserIdsCallRemoved = bool;
            }

            @Override
            public Boolean getCustomUserIdsCallRemoved() {
                return this.customUserIdsCallRemoved;
            }

            @Override
            public boolean isCustomUserIdsCallRemovedSet() {
                return this.customUserIdsCallRemovedSet;
            }

            @Override
            public Boolean getFlushOnBackgroundEnabled() {
                return this.flushOnBackgroundEnabled;
            }

            @Override
            public Boolean getFlushOnAccountSwitchEnabled() {
                return this.flushOnAccountSwitchEnabled;
            }

            @Override
            public boolean isFlushOnAccountSwitchEnabledSet() {
                return this.flushOnAccountSwitchEnabledSet;
            }

            @Override
            public boolean isFlushOnBackgroundEnabledSet() {
                return this.flushOnBackgroundEnabledSet;
            }
        }

        public static class OpenInWebviewImpl implements OpenInWebview {
                /**
                 * Both flags default to FALSE, and setCheckCert or setEnabled mark them as
                 * explicitly set.
                 */
                private Boolean checkCert = Boolean.FALSE;
                private boolean checkCertSet = false;
                private Boolean enabled = Boolean.FALSE;
                private boolean enabledSet = false;
                /**
                 * By default every URL matches the single pattern ".*". Urls stays effectively
                 * unrestricted until setUrls is called, and the list is fixed-size, so it cannot
                 * be added to in place.
                 */
                private List<String> urls = Arrays.asList(".*");
                private boolean urlsSet = false;

            public OpenInWebviewImpl() {
            }

            // Takes over the values set in the other config that are not set here yet.
            @Override
            public void mergeFrom(OpenInWebview openInWebview) {
                // Only fields not yet set here are taken from the other config, so values set
                // locally always win, even when they equal the defaults. A field set in neither
                // object keeps this object's default.
                if (!this.enabledSet && openInWebview.isEnabledSet()) {
                    // Reads through isEnabled(), which returns a boxed Boolean, so a null set on
                    // the source is copied as null and still counts as set here.
                    setEnabled(openInWebview.isEnabled());
                }
                if (!this.checkCertSet && openInWebview.isCheckCertSet()) {
                    setCheckCert(openInWebview.getCheckCert());
                }
                // The source's list reference is stored as is. Later changes to that list show up
                // in both configs.
                if (!this.urlsSet && openInWebview.isUrlsSet()) {
                    setUrls(openInWebview.getUrls());
                }
            }

            public void setCheckCert(Boolean bool) {
                this.checkCertSet = true;
                this.checkCert = bool;
            }

            public void setEnabled(Boolean bool) {
                this.enabledSet = true;
                this.enabled = bool;
            }

            public void setUrls(List<String> list) {
                this.urlsSet = true;
                this.urls = list;
            }

            @Override
            public boolean isEnabledSet() {
                return this.enabledSet;
            }

            @Override
            public boolean isCheckCertSet() {
                return this.checkCertSet;
            }

            @Override
            public boolean isUrlsSet() {
                return this.urlsSet;
            }

            @Override
            public Boolean getCheckCert() {
                return this.checkCert;
            }

            @Override
            public List<String> getUrls() {
                return this.urls;
            }

            @Override
            public Boolean isEnabled() {
                return this.enabled;
            }
        }
        private boolean leadingOptionSet;
        private List<String> stringList;
        private Long longOption;
        private boolean longOptionSet;
        private Boolean firstOption;
        private boolean firstOptionSet;
        private Boolean secondOption;
        private boolean secondOptionSet;
        private Boolean thirdOption;
        private boolean thirdOptionSet;
        private Boolean fourthOption;
        private boolean fourthOptionSet;
        private Boolean fifthOption;
        private boolean fifthOptionSet;
        private Boolean sixthOption;
        private boolean sixthOptionSet;
        private RestoreAuthFlowConfig restoreAuthFlowConfig;
        private boolean restoreAuthFlowConfigSet;
        private Boolean seventhOption;
        private boolean seventhOptionSet;
        private Boolean eighthOption;

        public static class BigBundleSaveConfigImpl implements BigBundleSaveConfig {
            private Boolean enabled = Boolean.FALSE;
            private boolean enabledSet = false;
            /**
             * This default is reported by the getter while hasBundleSizeThreshold stays false, so
             * callers that read the value without checking "has" see 900000 from an empty config.
             */
            private Integer bundleSizeThreshold = 900000;
            private boolean bundleSizeThresholdSet = false;

            // Takes over the values set in "from" that are not set here yet.
            @Override
            public void mergeFrom(BigBundleSaveConfig from) {
                // The flag, not the value, decides the merge: an explicit set to the default value
                // still marks the field as set, so a later merge cannot overwrite it.
                if (!enabledSet && from.hasEnabled()) {
                    setEnabled(from.isEnabled());
                }
                // Fields merge independently, so a source that set only the threshold changes only
                // the threshold and leaves "enabled" at its own state.
                if (!bundleSizeThresholdSet && from.hasBundleSizeThreshold()) {
                    setBundleSizeThreshold(from.getBundleSizeThreshold());
                }
            }

            /**
             * Any call, even with null, marks the field as set; after that no mergeFrom can
             * replace it, and getBundleSizeThreshold returns what was passed here.
             */
            public void setBundleSizeThreshold(Integer bundleSizeThreshold) {
                bundleSizeThresholdSet = true;
                this.bundleSizeThreshold = bundleSizeThreshold;
            }

            public void setEnabled(Boolean enabled) {
                enabledSet = true;
                this.enabled = enabled;
            }

            @Override
            public boolean hasEnabled() {
                return enabledSet;
            }

            @Override
            public Integer getBundleSizeThreshold() {
                return bundleSizeThreshold;
            }

            @Override
            public boolean hasBundleSizeThreshold() {
                return bundleSizeThresholdSet;
            }

            @Override
            public Boolean isEnabled() {
                return enabled;
            }
        }

        /**
         * Defaults are assigned in the constructor with all "Set" flags false, so a fresh instance
         * reports every getter as its default and every "has" method as false.
         */
        public static class ParentalControlImpl implements ParentalControl {
            private Boolean childAuthEnabled;
            private boolean childAuthEnabledSet;
            private Boolean enabled;
            private boolean enabledSet;
            private Boolean childTrashEnabled;
            private boolean childTrashEnabledSet;
            private Boolean parentModeratePlateEnabled;
            private boolean parentModeratePlateEnabledSet;
            private Long parentAccountSyncInterval;
            private boolean parentAccountSyncIntervalSet;

            public ParentalControlImpl() {
                Boolean disabled = Boolean.FALSE;
                childAuthEnabled = disabled;
                childAuthEnabledSet = false;
                enabled = disabled;
                enabledSet = false;
                childTrashEnabled = disabled;
                childTrashEnabledSet = false;
                parentModeratePlateEnabled = disabled;
                parentModeratePlateEnabledSet = false;
                // Default reported until an explicit set or merge; hasParentAccountSyncInterval
                // stays false while this value is in place.
                parentAccountSyncInterval = 1440L;
                parentAccountSyncIntervalSet = false;
            }

            @Override
            public void mergeFrom(ParentalControl from) {
                // The "has" check on the source stops its unset defaults from being copied in and
                // marking this field as set.
                if (!childAuthEnabledSet && from.hasChildAuthEnabled()) {
                    setChildAuthEnabled(from.getChildAuthEnabled());
                }
                if (!enabledSet && from.hasEnabled()) {
                    setEnabled(from.isEnabled());
                }
                if (!childTrashEnabledSet && from.hasChildTrashEnabled()) {
                    setChildTrashEnabled(from.getChildTrashEnabled());
                }
                if (!parentModeratePlateEnabledSet && from.hasParentModeratePlateEnabled()) {
                    setParentModeratePlateEnabled(from.getParentModeratePlateEnabled());
                }
                if (!parentAccountSyncIntervalSet && from.hasParentAccountSyncInterval()) {
                    setParentAccountSyncInterval(from.getParentAccountSyncInterval());
                }
            }

            /**
             * Marking the field as set happens on every call, including a null argument, which
             * then blocks any later merge for this field.
             */
            public void setChildAuthEnabled(Boolean childAuthEnabled) {
                childAuthEnabledSet = true;
                this.childAuthEnabled = childAuthEnabled;
            }

            public void setChildTrashEnabled(Boolean childTrashEnabled) {
                childTrashEnabledSet = true;
                this.childTrashEnabled = childTrashEnabled;
            }

            public void setEnabled(Boolean enabled) {
                enabledSet = true;
                this.enabled = enabled;
            }

            public void setParentAccountSyncInterval(Long parentAccountSyncInterval) {
                parentAccountSyncIntervalSet = true;
                this.parentAccountSyncInterval = parentAccountSyncInterval;
            }

            public void setParentModeratePlateEnabled(Boolean parentModeratePlateEnabled) {
                parentModeratePlateEnabledSet = true;
                this.parentModeratePlateEnabled = parentModeratePlateEnabled;
            }

            @Override
            public boolean hasEnabled() {
                return enabledSet;
            }

            @Override
            public Boolean getParentModeratePlateEnabled() {
                return parentModeratePlateEnabled;
            }

            @Override
            public Long getParentAccountSyncInterval() {
                return parentAccountSyncInterval;
            }

            @Override
            public boolean hasParentModeratePlateEnabled() {
                return parentModeratePlateEnabledSet;
            }

            @Override
            public Boolean getChildAuthEnabled() {
                return childAuthEnabled;
            }

            @Override
            public boolean hasChildTrashEnabled() {
                return childTrashEnabledSet;
            }

            @Override
            public Boolean getChildTrashEnabled() {
                return childTrashEnabled;
            }

            @Override
            public boolean hasChildAuthEnabled() {
                return childAuthEnabledSet;
            }

            @Override
            public Boolean isEnabled() {
                return enabled;
            }

            @Override
            public boolean hasParentAccountSyncInterval() {
                return parentAccountSyncIntervalSet;
            }
        }

        public static class EmptyStateImpl implements EmptyState {
            private Boolean useAnimatedEmptyStates;
            private boolean useAnimatedEmptyStatesSet;
            private Boolean pulseFeedEnabled;
            private boolean pulseFeedEnabledSet;
            private Boolean pulseFeedCheckboxInSettingsVisible;
            private boolean pulseFeedCheckboxInSettingsVisibleSet;

            /**
             * All three flags start false, so mergeFrom can fill each of them from a source.
             */
            public EmptyStateImpl() {
                Boolean disabled = Boolean.FALSE;
                useAnimatedEmptyStates = disabled;
                useAnimatedEmptyStatesSet = false;
                pulseFeedEnabled = disabled;
                pulseFeedEnabledSet = false;
                pulseFeedCheckboxInSettingsVisible = disabled;
                pulseFeedCheckboxInSettingsVisibleSet = false;
            }

            @Override
            public void mergeFrom(EmptyState other) {
                if (!useAnimatedEmptyStatesSet && other.hasUseAnimatedEmptyStates()) {
                    setUseAnimatedEmptyStates(other.getUseAnimatedEmptyStates());
                }
                if (!pulseFeedEnabledSet && other.hasPulseFeedEnabled()) {
                    setPulseFeedEnabled(other.getPulseFeedEnabled());
                }
                if (!pulseFeedCheckboxInSettingsVisibleSet && other.hasPulseFeedCheckboxInSettingsVisible()) {
                    setPulseFeedCheckboxInSettingsVisible(other.getPulseFeedCheckboxInSettingsVisible());
                }
            }

            public void setPulseFeedCheckboxInSettingsVisible(Boolean pulseFeedCheckboxInSettingsVisible) {
                this.pulseFeedCheckboxInSettingsVisibleSet = true;
                this.pulseFeedCheckboxInSettingsVisible = pulseFeedCheckboxInSettingsVisible;
            }

            public void setPulseFeedEnabled(Boolean pulseFeedEnabled) {
                this.pulseFeedEnabledSet = true;
                this.pulseFeedEnabled = pulseFeedEnabled;
            }

            public void setUseAnimatedEmptyStates(Boolean useAnimatedEmptyStates) {
                this.useAnimatedEmptyStatesSet = true;
                this.useAnimatedEmptyStates = useAnimatedEmptyStates;
            }

            @Override
            public boolean hasUseAnimatedEmptyStates() {
                return useAnimatedEmptyStatesSet;
            }

            @Override
            public boolean hasPulseFeedEnabled() {
                return pulseFeedEnabledSet;
            }

            @Override
            public Boolean getUseAnimatedEmptyStates() {
                return useAnimatedEmptyStates;
            }

            @Override
            public Boolean getPulseFeedCheckboxInSettingsVisible() {
                return pulseFeedCheckboxInSettingsVisible;
            }

            @Override
            public Boolean getPulseFeedEnabled() {
                return pulseFeedEnabled;
            }

            @Override
            public boolean hasPulseFeedCheckboxInSettingsVisible() {
                return pulseFeedCheckboxInSettingsVisibleSet;
            }
        }

        public static class MailsListViewImpl implements MailsListView {
            /**
             * "none" is the value reported while the field is unset; a source that explicitly sets
             * "none" still counts as set and wins a merge.
             */
            private String forceHideSnippetSettings = "none";
            private boolean forceHideSnippetSettingsSet = false;
            private String forceHideAvatarSettings = "none";
            private boolean forceHideAvatarSettingsSet = false;

            @Override
            public void mergeFrom(MailsListView from) {
                if (!forceHideSnippetSettingsSet && from.hasForceHideSnippetSettings()) {
                    setForceHideSnippetSettings(from.getForceHideSnippetSettings());
                }
                if (!forceHideAvatarSettingsSet && from.hasForceHideAvatarSettings()) {
                    setForceHideAvatarSettings(from.getForceHideAvatarSettings());
                }
            }

            public void setForceHideAvatarSettings(String forceHideAvatarSettings) {
                forceHideAvatarSettingsSet = true;
                this.forceHideAvatarSettings = forceHideAvatarSettings;
            }

            public void setForceHideSnippetSettings(String forceHideSnippetSettings) {
                forceHideSnippetSettingsSet = true;
                this.forceHideSnippetSettings = forceHideSnippetSettings;
            }

            @Override
            public String getForceHideSnippetSettings() {
                return forceHideSnippetSettings;
            }

            @Override
            public String getForceHideAvatarSettings() {
                return forceHideAvatarSettings;
            }

            @Override
            public boolean hasForceHideAvatarSettings() {
                return forceHideAvatarSettingsSet;
            }

            @Override
            public boolean hasForceHideSnippetSettings() {
                return forceHideSnippetSettingsSet;
            }
        }

        public static class PopularContactSectionImpl implements PopularContactSection {

            /**
             * Defaults come from the field initializers rather than a constructor; the "Set" flags
             * rely on Java's false default for boolean fields.
             */
            private Boolean enabled = false;
            private boolean enabledSet;
            /**
             * Default count reported while hasContactsAmount is false.
             */
            private Integer contactsAmount = 10;
            private boolean contactsAmountSet;

            @Override
            public void mergeFrom(PopularContactSection other) {
                if (!enabledSet && other.hasEnabled()) {
                    setEnabled(other.isEnabled());
                }
                if (!contactsAmountSet && other.hasContactsAmount()) {
                    setContactsAmount(other.getContactsAmount());
                }
            }

            public void setContactsAmount(Integer contactsAmount) {
                contactsAmountSet = true;
                this.contactsAmount = contactsAmount;
            }

            public void setEnabled(Boolean enabled) {
                enabledSet = true;
                this.enabled = enabled;
            }

            @Override
            public boolean hasEnabled() {
                return enabledSet;
            }

            @Override
            public boolean hasContactsAmount() {
                return contactsAmountSet;
            }

            @Override
            public Integer getContactsAmount() {
                return contactsAmount;
            }

            @Override
            public Boolean isEnabled() {
                return enabled;
            }
        }

        public static class VkImpl implements Vk {
            private Boolean showWidget;
            private boolean showWidgetSet;
            private Boolean showWidgetUnreadCounter;
            private boolean showWidgetUnreadCounterSet;
            private Boolean vkStatEventsEnabled;
            private boolean vkStatEventsEnabledSet;

            /**
             * Every flag starts false and every value starts as Boolean.FALSE, so a fresh instance
             * merged from a source takes all values the source explicitly set.
             */
            public VkImpl() {
                Boolean disabled = Boolean.FALSE;
                showWidget = disabled;
                showWidgetSet = false;
                showWidgetUnreadCounter = disabled;
                showWidgetUnreadCounterSet = false;
                vkStatEventsEnabled = disabled;
                vkStatEventsEnabledSet = false;
            }

            @Override
            public void mergeFrom(Vk from) {
                if (!showWidgetSet && from.hasShowWidget()) {
                    setShowWidget(from.getShowWidget());
                }
                if (!showWidgetUnreadCounterSet && from.hasShowWidgetUnreadCounter()) {
                    setShowWidgetUnreadCounter(from.getShowWidgetUnreadCounter());
                }
                if (!vkStatEventsEnabledSet && from.hasVkStatEventsEnabled()) {
                    setVkStatEventsEnabled(from.getVkStatEventsEnabled());
                }
            }

            public void setShowWidget(Boolean showWidget) {
                showWidgetSet = true;
                this.showWidget = showWidget;
            }

            public void setShowWidgetUnreadCounter(Boolean showWidgetUnreadCounter) {
                showWidgetUnreadCounterSet = true;
                this.showWidgetUnreadCounter = showWidgetUnreadCounter;
            }

            public void setVkStatEventsEnabled(Boolean vkStatEventsEnabled) {
                vkStatEventsEnabledSet = true;
                this.vkStatEventsEnabled = vkStatEventsEnabled;
            }

            @Override
            public Boolean getShowWidget() {
                return showWidget;
            }

            @Override
            public boolean hasVkStatEventsEnabled() {
                return vkStatEventsEnabledSet;
            }

            @Override
            public boolean hasShowWidgetUnreadCounter() {
                return showWidgetUnreadCounterSet;
            }

            @Override
            public boolean hasShowWidget() {
                return showWidgetSet;
            }

            @Override
            public Boolean getShowWidgetUnreadCounter() {
                return showWidgetUnreadCounter;
            }

            @Override
            public Boolean getVkStatEventsEnabled() {
                return vkStatEventsEnabled;
            }
        }

        public static class CloudImpl implements Cloud {
            private Boolean saveFolderChooserEnabled;
            private boolean saveFolderChooserEnabledSet;
            private Boolean enableStories;
            private boolean enableStoriesSet;
            private Boolean enableOpeningPdfInCloud;
            private boolean enableOpeningPdfInCloudSet;

            /**
             * Same pattern: defaults false, nothing marked as set until a setter or merge runs.
             */
            public CloudImpl() {
                Boolean disabled = Boolean.FALSE;
                saveFolderChooserEnabled = disabled;
                saveFolderChooserEnabledSet = false;
                enableStories = disabled;
                enableStoriesSet = false;
                enableOpeningPdfInCloud = disabled;
                enableOpeningPdfInCloudSet = false;
            }

            @Override
            public void mergeFrom(Cloud from) {
                if (!saveFolderChooserEnabledSet && from.hasSaveFolderChooserEnabled()) {
                    setSaveFolderChooserEnabled(from.getSaveFolderChooserEnabled());
                }
                if (!enableStoriesSet && from.hasEnableStories()) {
                    setEnableStories(from.getEnableStories());
                }
                if (!enableOpeningPdfInCloudSet && from.hasEnableOpeningPdfInCloud()) {
                    setEnableOpeningPdfInCloud(from.getEnableOpeningPdfInCloud());
                }
            }

            public void setEnableOpeningPdfInCloud(Boolean enableOpeningPdfInCloud) {
                enableOpeningPdfInCloudSet = true;
                this.enableOpeningPdfInCloud = enableOpeningPdfInCloud;
            }

            public void setEnableStories(Boolean enableStories) {
                enableStoriesSet = true;
                this.enableStories = enableStories;
            }

            public void setSaveFolderChooserEnabled(Boolean saveFolderChooserEnabled) {
                saveFolderChooserEnabledSet = true;
                this.saveFolderChooserEnabled = saveFolderChooserEnabled;
            }

            @Override
            public Boolean getEnableStories() {
                return enableStories;
            }

            @Override
            public boolean hasSaveFolderChooserEnabled() {
                return saveFolderChooserEnabledSet;
            }

            @Override
            public boolean hasEnableOpeningPdfInCloud() {
                return enableOpeningPdfInCloudSet;
            }

            @Override
            public Boolean getEnableOpeningPdfInCloud() {
                return enableOpeningPdfInCloud;
            }

            @Override
            public Boolean getSaveFolderChooserEnabled() {
                return saveFolderChooserEnabled;
            }

            @Override
            public boolean hasEnableStories() {
                return enableStoriesSet;
            }
        }

        public static class InAppReviewImpl implements InAppReview {
            private Boolean enabled = Boolean.FALSE;
            private boolean enabledSet = false;
            /**
             * Initialized at the field, unlike the other InAppReview defaults set in the
             * constructor; either way hasDaysFlowSuccess stays false until an explicit set.
             */
            private Long daysFlowSuccess = 730L;
            private boolean daysFlowSuccessSet = false;
            private Long daysRequestFailed;
            private boolean daysRequestFailedSet;
            private Long daysRequestSuccessFlowFailed;
            private boolean daysRequestSuccessFlowFailedSet;
            private Integer appStartsBeforeShowRate;
            private boolean appStartsBeforeShowRateSet;

            /**
             * The chained assignment sets daysRequestFailed to 1L and reuses that same value for
             * daysRequestSuccessFlowFailed, so both start at 1.
             */
            public InAppReviewImpl() {
                Long oneDay = daysRequestFailed = 1L;
                daysRequestFailedSet = false;
                daysRequestSuccessFlowFailed = oneDay;
                daysRequestSuccessFlowFailedSet = false;
                appStartsBeforeShowRate = 2;
                appStartsBeforeShowRateSet = false;
            }

            @Override
            public void mergeFrom(InAppReview from) {
                if (!enabledSet && from.hasEnabled()) {
                    setEnabled(from.isEnabled());
                }
                if (!daysFlowSuccessSet && from.hasDaysFlowSuccess()) {
                    setDaysFlowSuccess(from.getDaysFlowSuccess());
                }
                if (!daysRequestFailedSet && from.hasDaysRequestFailed()) {
                    setDaysRequestFailed(from.getDaysRequestFailed());
                }
                if (!daysRequestSuccessFlowFailedSet && from.hasDaysRequestSuccessFlowFailed()) {
                    setDaysRequestSuccessFlowFailed(from.getDaysRequestSuccessFlowFailed());
                }
                if (!appStartsBeforeShowRateSet && from.hasAppStartsBeforeShowRate()) {
                    setAppStartsBeforeShowRate(from.getAppStartsBeforeShowRate());
                }
            }

            public void setAppStartsBeforeShowRate(Integer appStartsBeforeShowRate) {
                appStartsBeforeShowRateSet = true;
                this.appStartsBeforeShowRate = appStartsBeforeShowRate;
            }

            public void setDaysFlowSuccess(Long daysFlowSuccess) {
                daysFlowSuccessSet = true;
                this.daysFlowSuccess = daysFlowSuccess;
            }

            public void setDaysRequestFailed(Long daysRequestFailed) {
                daysRequestFailedSet = true;
                this.daysRequestFailed = daysRequestFailed;
            }

            public void setDaysRequestSuccessFlowFailed(Long daysRequestSuccessFlowFailed) {
                daysRequestSuccessFlowFailedSet = true;
                this.daysRequestSuccessFlowFailed = daysRequestSuccessFlowFailed;
            }

            public void setEnabled(Boolean enabled) {
                enabledSet = true;
                this.enabled = enabled;
            }

            @Override
            public boolean hasEnabled() {
                return enabledSet;
            }

            @Override
            public boolean hasAppStartsBeforeShowRate() {
                return appStartsBeforeShowRateSet;
            }

            @Override
            public Long getDaysFlowSuccess() {
                return daysFlowSuccess;
            }

            @Override
            public Integer getAppStartsBeforeShowRate() {
                return appStartsBeforeShowRate;
            }

            @Override
            public boolean hasDaysRequestSuccessFlowFailed() {
                return daysRequestSuccessFlowFailedSet;
            }

            @Override
            public boolean hasDaysRequestFailed() {
                return daysRequestFailedSet;
            }

            @Override
            public Long getDaysRequestSuccessFlowFailed() {
                return daysRequestSuccessFlowFailed;
            }

            @Override
            public Long getDaysRequestFailed() {
                return daysRequestFailed;
            }

            @Override
            public Boolean isEnabled() {
                return enabled;
            }

            @Override
            public boolean hasDaysFlowSuccess() {
                return daysFlowSuccessSet;
            }
        }

        public static class SearchImpl implements Search {
            private Boolean requestAnalyticsEnabled;
            private boolean requestAnalyticsEnabledSet;
            private List<String> singleSearchTabs;
            private boolean singleSearchTabsSet;
            private Boolean sitesSearchEnabled;
            private boolean sitesSearchEnabledSet;
            private Boolean mailOfflineSearchEnabled;
            private boolean mailOfflineSearchEnabledSet;
            private Boolean forceOldMailSearch;
            private boolean forceOldMailSearchSet;
            private Boolean useNewSearchIcon;
            private boolean useNewSearchIconSet;
            private Boolean newMailsSearchEnabled;
            private boolean newMailsSearchEnabledSet;

            public SearchImpl() {
                Boolean disabled = Boolean.FALSE;
                requestAnalyticsEnabled = disabled;
                requestAnalyticsEnabledSet = false;
                // The default is the shared immutable empty list from Collections, so callers must
                // not add to the list returned while hasSingleSearchTabs is false.
                singleSearchTabs = Collections.emptyList();
                singleSearchTabsSet = false;
                sitesSearchEnabled = disabled;
                sitesSearchEnabledSet = false;
                mailOfflineSearchEnabled = disabled;
                mailOfflineSearchEnabledSet = false;
                forceOldMailSearch = disabled;
                forceOldMailSearchSet = false;
                useNewSearchIcon = disabled;
                useNewSearchIconSet = false;
                newMailsSearchEnabled = disabled;
                newMailsSearchEnabledSet = false;
            }

            @Override
            public void mergeFrom(Search from) {
                if (!requestAnalyticsEnabledSet && from.hasRequestAnalyticsEnabled()) {
                    setRequestAnalyticsEnabled(from.getRequestAnalyticsEnabled());
                }
                // The source's list reference is stored as is, so this object and the source share
                // one list after the merge.
                if (!singleSearchTabsSet && from.hasSingleSearchTabs()) {
                    setSingleSearchTabs(from.getSingleSearchTabs());
                }
                if (!sitesSearchEnabledSet && from.hasSitesSearchEnabled()) {
                    setSitesSearchEnabled(from.getSitesSearchEnabled());
                }
                if (!mailOfflineSearchEnabledSet && from.hasMailOfflineSearchEnabled()) {
                    setMailOfflineSearchEnabled(from.getMailOfflineSearchEnabled());
                }
                if (!forceOldMailSearchSet && from.hasForceOldMailSearch()) {
                    setForceOldMailSearch(from.getForceOldMailSearch());
                }
                if (!useNewSearchIconSet && from.hasUseNewSearchIcon()) {
                    setUseNewSearchIcon(from.getUseNewSearchIcon());
                }
                if (!newMailsSearchEnabledSet && from.hasNewMailsSearchEnabled()) {
                    setNewMailsSearchEnabled(from.getNewMailsSearchEnabled());
                }
            }

            public void setForceOldMailSearch(Boolean forceOldMailSearch) {
                forceOldMailSearchSet = true;
                this.forceOldMailSearch = forceOldMailSearch;
            }

            public void setMailOfflineSearchEnabled(Boolean mailOfflineSearchEnabled) {
                mailOfflineSearchEnabledSet = true;
                this.mailOfflineSearchEnabled = mailOfflineSearchEnabled;
            }

            public void setNewMailsSearchEnabled(Boolean newMailsSearchEnabled) {
                newMailsSearchEnabledSet = true;
                this.newMailsSearchEnabled = newMailsSearchEnabled;
            }

            public void setRequestAnalyticsEnabled(Boolean requestAnalyticsEnabled) {
                requestAnalyticsEnabledSet = true;
                this.requestAnalyticsEnabled = requestAnalyticsEnabled;
            }

            /**
             * The list is kept by reference and not copied; changes made later to the caller's
             * list show through getSingleSearchTabs.
             */
            public void setSingleSearchTabs(List<String> singleSearchTabs) {
                singleSearchTabsSet = true;
                this.singleSearchTabs = singleSearchTabs;
            }

            public void setSitesSearchEnabled(Boolean sitesSearchEnabled) {
                sitesSearchEnabledSet = true;
                this.sitesSearchEnabled = sitesSearchEnabled;
            }

            public void setUseNewSearchIcon(Boolean useNewSearchIcon) {
                useNewSearchIconSet = true;
                this.useNewSearchIcon = useNewSearchIcon;
            }

            @Override
            public Boolean getMailOfflineSearchEnabled() {
                return mailOfflineSearchEnabled;
            }

            @Override
            public Boolean getUseNewSearchIcon() {
                return useNewSearchIcon;
            }

            @Override
            public Boolean getSitesSearchEnabled() {
                return sitesSearchEnabled;
            }

            @Override
            public Boolean getRequestAnalyticsEnabled() {
                return requestAnalyticsEnabled;
            }

            @Override
            public Boolean getNewMailsSearchEnabled() {
                return newMailsSearchEnabled;
            }

            @Override
            public Boolean getForceOldMailSearch() {
                return forceOldMailSearch;
            }

            @Override
            public List<String> getSingleSearchTabs() {
                return singleSearchTabs;
            }

            @Override
            public boolean hasSitesSearchEnabled() {
                return sitesSearchEnabledSet;
            }

            @Override
            public boolean hasUseNewSearchIcon() {
                return useNewSearchIconSet;
            }

            @Override
            public boolean hasRequestAnalyticsEnabled() {
                return requestAnalyticsEnabledSet;
            }

            @Override
            public boolean hasNewMailsSearchEnabled() {
                return newMailsSearchEnabledSet;
            }

            @Override
            public boolean hasForceOldMailSearch() {
                return forceOldMailSearchSet;
            }

            @Override
            public boolean hasMailOfflineSearchEnabled() {
                return mailOfflineSearchEnabledSet;
            }

            @Override
            public boolean hasSingleSearchTabs() {
                return singleSearchTabsSet;
            }
        }

        public static class PulseImpl implements Pulse {
            /**
             * The suffix starts with a space; this default is reported while hasUaSuffix is false.
             */
            private String uaSuffix = " mail-superapp";
            private boolean uaSuffixSet = false;
            private Integer newsLimit = 4;
            private boolean newsLimitSet = false;
            /**
             * Default is the immutable empty list from Collections, so it must not be modified in
             * place; setUrlParam replaces the reference instead.
             */
            private List<UrlParam> urlParam = Collections.emptyList();
            private boolean urlParamSet = false;
            private Boolean alphaEnabled;
            private boolean alphaEnabledSet;
            private Long feedTtl;
            private boolean feedTtlSet;
            private Boolean adsEnabled;
            private boolean adsEnabledSet;
            private Integer plateProviderItemsCount;
            private boolean plateProviderItemsCountSet;
            private Boolean olympiadInformerEnabled;
            private boolean olympiadInformerEnabledSet;
            private String olympiadInformerUrl;
            private boolean olympiadInformerUrlSet;
            private Boolean subscriptionSettingsEnabled;
            private boolean subscriptionSettingsEnabledSet;

            public PulseImpl() {
                Boolean disabled = Boolean.FALSE;
                alphaEnabled = disabled;
                alphaEnabledSet = false;
                feedTtl = 7200L;
                feedTtlSet = false;
                // Unlike the other Pulse booleans, this one defaults to TRUE, while adsEnabledSet
                // still starts false.
                adsEnabled = Boolean.TRUE;
                adsEnabledSet = false;
                plateProviderItemsCount = 5;
                plateProviderItemsCountSet = false;
                olympiadInformerEnabled = disabled;
                olympiadInformerEnabledSet = false;
                // Null is the default here, so getOlympiadInformerUrl can return null while
                // hasOlympiadInformerUrl is false.
                olympiadInformerUrl = null;
                olympiadInformerUrlSet = false;
                subscriptionSettingsEnabled = disabled;
                subscriptionSettingsEnabledSet = false;
            }

            /**
             * Setting null still marks the URL as set and stops a later merge from filling it.
             */
            public void setOlympiadInformerUrl(String olympiadInformerUrl) {
                olympiadInformerUrlSet = true;
                this.olympiadInformerUrl = olympiadInformerUrl;
            }

            public void setPlateProviderItemsCount(Integer plateProviderItemsCount) {
                plateProviderItemsCountSet = true;
                this.plateProviderItemsCount = plateProviderItemsCount;
            }

            public void setSubscriptionSettingsEnabled(Boolean subscriptionSettingsEnabled) {
                subscriptionSettingsEnabledSet = true;
                this.subscriptionSettingsEnabled = subscriptionSettingsEnabled;
            }

            public void setUaSuffix(String uaSuffix) {
                uaSuffixSet = true;
                this.uaSuffix = uaSuffix;
            }

            /**
             * The list is stored by reference, so later changes to the caller's list are visible
             * through getUrlParam.
             */
            public void setUrlParam(List<UrlParam> urlParam) {
                urlParamSet = true;
                this.urlParam = urlParam;
            }

            public void setAdsEnabled(Boolean adsEnabled) {
                adsEnabledSet = true;
                this.adsEnabled = adsEnabled;
            }

            public void setAlphaEnabled(Boolean alphaEnabled) {
                alphaEnabledSet = true;
                this.alphaEnabled = alphaEnabled;
            }

            @Override
            public void mergeFrom(Pulse from) {
                if (!uaSuffixSet && from.hasUaSuffix()) {
                    setUaSuffix(from.getUaSuffix());
                }
                if (!newsLimitSet && from.hasNewsLimit()) {
                    setNewsLimit(from.getNewsLimit());
                }
                // The source's list reference is taken over directly, so both objects share it
                // after the merge.
                if (!urlParamSet && from.hasUrlParam()) {
                    setUrlParam(from.getUrlParam());
                }
                if (!alphaEnabledSet && from.hasAlphaEnabled()) {
                    setAlphaEnabled(from.getAlphaEnabled());
                }
                if (!feedTtlSet && from.hasFeedTtl()) {
                    setFeedTtl(from.getFeedTtl());
                }
                if (!adsEnabledSet && from.hasAdsEnabled()) {
                    setAdsEnabled(from.getAdsEnabled());
                }
                if (!plateProviderItemsCountSet && from.hasPlateProviderItemsCount()) {
                    setPlateProviderItemsCount(from.getPlateProviderItemsCount());
                }
                if (!olympiadInformerEnabledSet && from.hasOlympiadInformerEnabled()) {
                    setOlympiadInformerEnabled(from.getOlympiadInformerEnabled());
                }
                if (!olympiadInformerUrlSet && from.hasOlympiadInformerUrl()) {
                    setOlympiadInformerUrl(from.getOlympiadInformerUrl());
                }
                if (!subscriptionSettingsEnabledSet && from.hasSubscriptionSettingsEnabled()) {
                    setSubscriptionSettingsEnabled(from.getSubscriptionSettingsEnabled());
                }
            }

            public void setFeedTtl(Long feedTtl) {
                feedTtlSet = true;
                this.feedTtl = feedTtl;
            }

            public void setNewsLimit(Integer newsLimit) {
                newsLimitSet = true;
                this.newsLimit = newsLimit;
            }

            public void setOlympiadInformerEnabled(Boolean olympiadInformerEnabled) {
                olympiadInformerEnabledSet = true;
                this.olympiadInformerEnabled = olympiadInformerEnabled;
            }

            @Override
            public boolean hasAdsEnabled() {
                return adsEnabledSet;
            }

            @Override
            public Boolean getAdsEnabled() {
                return adsEnabled;
            }

            @Override
            public boolean hasOlympiadInformerEnabled() {
                return olympiadInformerEnabledSet;
            }

            @Override
            public Integer getPlateProviderItemsCount() {
                return plateProviderItemsCount;
            }

            @Override
            public Boolean getOlympiadInformerEnabled() {
                return olympiadInformerEnabled;
            }

            @Override
            public boolean hasUrlParam() {
                return urlParamSet;
            }

            @Override
            public String getUaSuffix() {
                return uaSuffix;
            }

            @Override
            public boolean hasAlphaEnabled() {
                return alphaEnabledSet;
            }

            @Override
            public Boolean getSubscriptionSettingsEnabled() {
                return subscriptionSettingsEnabled;
            }

            @Override
            public Boolean getAlphaEnabled() {
                return alphaEnabled;
            }

            @Override
            public boolean hasOlympiadInformerUrl() {
                return olympiadInformerUrlSet;
            }

            @Override
            public boolean hasFeedTtl() {
                return feedTtlSet;
            }

            @Override
            public boolean hasSubscriptionSettingsEnabled() {
                return subscriptionSettingsEnabledSet;
            }

            @Override
            public String getOlympiadInformerUrl() {
                return olympiadInformerUrl;
            }

            @Override
            public List<UrlParam> getUrlParam() {
                return urlParam;
            }

            @Override
            public boolean hasNewsLimit() {
                return newsLimitSet;
            }

            @Override
            public Integer getNewsLimit() {
                return newsLimit;
            }

            @Override
            public boolean hasPlateProviderItemsCount() {
                return plateProviderItemsCountSet;
            }

            @Override
            public Long getFeedTtl() {
                return feedTtl;
            }

            @Override
            public boolean hasUaSuffix() {
                return uaSuffixSet;
            }

            /**
             * Each parameter starts with defaults for key, value and type; the "Set" flags are
             * raised by the setters, and this class defines no has methods or mergeFrom of its
             * own.
             */
            public static class UrlParamImpl implements UrlParam {
                /**
                 * Default key reported until setKey is called.
                 */
                private String key = "fromSA";
                private boolean keySet = false;
                private String value = "1";
                private boolean valueSet = false;
                private String type = "MRG";
                private boolean typeSet = false;

                public void setKey(String key) {
                    keySet = true;
                    this.key = key;
                }

                public void setType(String type) {
                    typeSet = true;
                    this.type = type;
                }

                public void setValue(String value) {
                    valueSet = true;
                    this.value = value;
                }

                @Override
                public String getKey() {
                    return key;
                }

                @Override
                public String getType() {
                    return type;
                }

                @Override
                public String getValue() {
                    return value;
                }
            }
        }
        private List<String> stringEntries;
        private Long longSetting;
        private boolean longSettingSet;
        private Boolean primaryEnabled;
        private boolean primaryEnabledSet;
        private Boolean secondaryEnabled;
        private boolean secondaryEnabledSet;
        /**
         * This flag has no "...Set" companion in the fields shown, so nothing here can report
         * whether it was assigned.
         */
        private Boolean tertiaryEnabled;
        private Boolean extraEnabled;
        private boolean extraEnabledSet;
        private boolean additionalFlagSet;

        /**
         * Tracking lists whose defaults are immutable empty lists. Each list only counts as
         * configured once its setter has run.
         */
        public static class AdditionalAppSizeTrackingImpl implements AdditionalAppSizeTracking
        {
            private List<String> data;
            private boolean dataSet;
            private List<String> caches;
            private boolean cachesSet;

            /**
             * The defaults are empty rather than null so readers can iterate without checking. The
             * flags stay false so a merge can still fill these fields.
             */
            public AdditionalAppSizeTrackingImpl() {
                data = Collections.emptyList();
                dataSet = false;
                caches = Collections.emptyList();
                cachesSet = false;
            }

            // Copies the values explicitly set in the source that are not yet set here.
            @Override
            public void merge(AdditionalAppSizeTracking from)
            {
                // The local flag is checked first: once a value is set here, a merge never
                // replaces it, even if the source also has one. The first value applied wins.
                if (!dataSet && from.getDataSet()) {
                    setData(from.getData());
                }
                if (!cachesSet && from.getCachesSet()) {
                    setCaches(from.getCaches());
                }
            }

            /**
             * Calling this marks the field as set even when the argument is null or empty. After
             * that, a merge will not fill it from another source.
             */
            public void setCaches(List<String> caches)
            {
                cachesSet = true;
                this.caches = caches;
            }

            public void setData(List<String> data)
            {
                dataSet = true;
                this.data = data;
            }

            @Override
            public boolean getCachesSet()
            {
                return cachesSet;
            }

            @Override
            public List<String> getCaches()
            {
                return caches;
            }

            @Override
            public List<String> getData()
            {
                return data;
            }

            @Override
            public boolean getDataSet()
            {
                return dataSet;
            }
        }


        /**
         * Sign-out options. The defaults are false and a count of 0, and they stay marked unset
         * until a setter runs.
         */
        public static class SignOutSectionImpl implements SignOutSection
        {
            private Boolean addAccountButtonEnabled;
            private boolean addAccountButtonEnabledSet;
            private Integer numberOfExitOrAddAccountPopUpImpressions;
            private boolean numberOfExitOrAddAccountPopUpImpressionsSet;

            /**
             * A default of 0 is stored as a real value but is not flagged as set. During merge it
             * behaves like a missing value, so a source's 0 still replaces it.
             */
            public SignOutSectionImpl() {
                addAccountButtonEnabled=false;
                addAccountButtonEnabledSet=false;
                numberOfExitOrAddAccountPopUpImpressions=0;
                numberOfExitOrAddAccountPopUpImpressionsSet=false;
            }

            // Copies the values explicitly set in the source that are not yet set here.
            @Override
            public void merge(SignOutSection from)
            {

                // A source value flagged as set is copied even when it equals this object's
                // default. This turns the local field into set, which blocks any later merge from
                // changing it.
                if (!addAccountButtonEnabledSet && from.getAddAccountButtonEnabledSet()) {
                    setAddAccountButtonEnabled(from.getAddAccountButtonEnabled());
                }
                if (!numberOfExitOrAddAccountPopUpImpressionsSet && from.getNumberOfExitOrAddAccountPopUpImpressionsSet()) {
                    setNumberOfExitOrAddAccountPopUpImpressions(from.getNumberOfExitOrAddAccountPopUpImpressions());
                }
            }

            /**
             * Passing null here still records the field as explicitly set. After that, getters
             * return null instead of the false default.
             */
            public void setAddAccountButtonEnabled(Boolean addAccountButtonEnabled) {
                addAccountButtonEnabledSet = true;
                this.addAccountButtonEnabled = addAccountButtonEnabled;
            }

            public void setNumberOfExitOrAddAccountPopUpImpressions(Integer numberOfExitOrAddAccountPopUpImpressions)
            {
                numberOfExitOrAddAccountPopUpImpressionsSet = true;
                this.numberOfExitOrAddAccountPopUpImpressions = numberOfExitOrAddAccountPopUpImpressions;
            }

            @Override
            public boolean getNumberOfExitOrAddAccountPopUpImpressionsSet()
            {
                return numberOfExitOrAddAccountPopUpImpressionsSet;
            }

            @Override
            public boolean getAddAccountButtonEnabledSet()
            {
                return addAccountButtonEnabledSet;
            }

            @Override
            public Boolean getAddAccountButtonEnabled()
            {
                return addAccountButtonEnabled;
            }

            @Override
            public Integer getNumberOfExitOrAddAccountPopUpImpressions()
            {
                return numberOfExitOrAddAccountPopUpImpressions;
            }
        }

        /**
         * Last-seen feature switches plus an update TTL. Every field has a default and starts
         * unset.
         */
        public static class LastSeenImpl implements LastSeen
        {
            private Boolean enabled;
            private boolean enabledSet;
            private Boolean inAddressBookEnabled;
            private boolean inAddressBookEnabledSet;
            private Boolean inContactInfoEnabled;
            private boolean inContactInfoEnabledSet;
            private Long lastSeenUpdateTtl;
            private boolean lastSeenUpdateTtlSet;

            public LastSeenImpl() {
                enabled=false;
                this.enabledSet=false;
                this.inAddressBookEnabled=false;
                this.inAddressBookEnabledSet=false;
                this.inContactInfoEnabled=false;
                this.inContactInfoEnabledSet=false;
                // The default TTL is 5 in whatever unit the readers of getLastSeenUpdateTtl use.
                // The class applies no unit or range check, and the setter accepts any Long,
                // including null or negative values.
                lastSeenUpdateTtl=5L;
                this.lastSeenUpdateTtlSet=false;
            }

            @Override
            public boolean getEnabledSet()
            {
                return this.enabledSet;
            }

            // Copies the values explicitly set in the source that are not yet set here.
            @Override
            public void merge(LastSeen from)
            {
                // The four blocks do not depend on each other. Each one only checks its own pair
                // of flags, so a merge can fill some fields and leave others with their defaults.
                if(!enabledSet && from.getEnabledSet())
                {
                    setEnabled(from.isEnabled());

                }
                if(!inAddressBookEnabledSet && from.getInAddressBookEnabledSet())
                {
                    setInAddressBookEnabled(from.getInAddressBookEnabled());

                }
                if(!this.inContactInfoEnabledSet && from.getInContactInfoEnabledSet())
                {
                    setInContactInfoEnabled(from.getInContactInfoEnabled());

                }
                if(!lastSeenUpdateTtlSet && from.getLastSeenUpdateTtlSet())
                {
                    setLastSeenUpdateTtl(from.getLastSeenUpdateTtl());
                }

            }

            @Override
            public boolean getInContactInfoEnabledSet()
            {
                return this.inContactInfoEnabledSet;
            }

            @Override
            public boolean getLastSeenUpdateTtlSet()
            {
                return this.lastSeenUpdateTtlSet;
            }

            /**
             * Marks the field as set before storing the value. The getter for this field is
             * isEnabled, not getEnabled, so code built on naming patterns must allow for that.
             */
            public void setEnabled(Boolean enabled)
            {
                this.enabledSet = true;
                this.enabled=enabled;
            }

            public void setInAddressBookEnabled(Boolean inAddressBookEnabled)
            {
                this.inAddressBookEnabledSet = true;

                this.inAddressBookEnabled=inAddressBookEnabled;
            }

            public void setInContactInfoEnabled(Boolean inContactInfoEnabled)
            {
                this.inContactInfoEnabledSet = true;

                this.inContactInfoEnabled=inContactInfoEnabled;
            }

            public void setLastSeenUpdateTtl(Long lastSeenUpdateTtl)
            {
                this.lastSeenUpdateTtlSet = true;

                this.lastSeenUpdateTtl=lastSeenUpdateTtl;
            }

            @Override
            public boolean getInAddressBookEnabledSet()
            {
                return this.inAddressBookEnabledSet;
            }

            @Override
            public Boolean isEnabled()
            {
                return this.enabled;
            }

            @Override
            public Boolean getInAddressBookEnabled()
            {
                return this.inAddressBookEnabled;
            }

            @Override
            public Boolean getInContactInfoEnabled()
            {
                return this.inContactInfoEnabled;
            }

            @Override
            public Long getLastSeenUpdateTtl()
            {
                return this.lastSeenUpdateTtl;
            }
        }

        /**
         * Webview settings. Most fields follow the set-flag pattern, but the nested webviewEvent
         * and darkosha objects are merged field by field and are never replaced wholesale.
         */
        public static class WebviewConfigImpl implements WebviewConfig
        {
            /**
             * Webview event logging settings. The analytics regex defaults to an empty string and
             * the tag list defaults to an immutable empty list.
             */
            public static class WebviewEventImpl implements WebviewEvent
            {
                private Boolean loggingEnabled;
                private boolean loggingEnabledSet;
                private String analyticsRegex;
                private boolean analyticsRegexSet;
                private List<String> ampFallbackLogTags;
                private boolean ampFallbackLogTagsSet;

                public WebviewEventImpl() {
                    super();
                    loggingEnabled = false;
                    loggingEnabledSet = false;
                    // The regex is stored as given and not compiled or checked here. An invalid
                    // pattern is only noticed by whatever code compiles it.
                    analyticsRegex ="";
                    analyticsRegexSet = false;
                    ampFallbackLogTags = Collections.emptyList();
                    ampFallbackLogTagsSet = false;
                }

                @Override
                public List<String> getAmpFallbackLogTags()
                {
                    return ampFallbackLogTags;
                }

                // Copies the values explicitly set in the source that are not yet set here.
                @Override
                public void merge(WebviewEvent from)
                {
                    if (!loggingEnabledSet && from.getLoggingEnabledSet()) {
                        setLoggingEnabled(from.getLoggingEnabled());
                    }
                    if (!analyticsRegexSet && from.getAnalyticsRegexSet()) {
                        setAnalyticsRegex(from.getAnalyticsRegex());
                    }
                    if (!ampFallbackLogTagsSet && from.getAmpFallbackLogTagsSet()) {
                        setAmpFallbackLogTags(from.getAmpFallbackLogTags());
                    }
                }

                @Override
                public String getAnalyticsRegex()
                {
                    return analyticsRegex;
                }

                @Override
                public Boolean getLoggingEnabled()
                {
                    return loggingEnabled;
                }

                @Override
                public boolean getAmpFallbackLogTagsSet()
                {
                    return ampFallbackLogTagsSet;
                }

                @Override
                public boolean getAnalyticsRegexSet()
                {
                    return analyticsRegexSet;
                }

                @Override
                public boolean getLoggingEnabledSet()
                {
                    return loggingEnabledSet;
                }

                public void setAmpFallbackLogTags(List<String> ampFallbackLogTags)
                {
                    ampFallbackLogTagsSet = true;
                    this.ampFallbackLogTags = ampFallbackLogTags;
                }

                public void setAnalyticsRegex(String analyticsRegex)
                {
                    analyticsRegexSet = true;
                    this.analyticsRegex = analyticsRegex;
                }

                public void setLoggingEnabled(Boolean loggingEnabled)
                {
                    loggingEnabledSet = true;
                    this.loggingEnabled = loggingEnabled;
                }
            }

            /**
             * Dark-mode rendering options for webview content. Each has a default and a set flag.
             */
            public static class DarkoshaImpl implements Darkosha
            {
                private String darkModeAsync;
                private boolean darkModeAsyncSet;
                private Boolean darkModeSneaky;
                private boolean darkModeSneakySet;
                private Boolean darkModeMediaQuery;
                private boolean darkModeMediaQuerySet;

                public DarkoshaImpl() {
                    super();
                    // The string mode is stored without validation. Any value passed to the
                    // setter, or merged from a source, replaces "auto".
                    darkModeAsync = "auto";
                    darkModeAsyncSet = false;
                    darkModeSneaky = true;
                    darkModeSneakySet = false;
                    darkModeMediaQuery = false;
                    darkModeMediaQuerySet = false;
                }

                @Override
                public Boolean getDarkModeMediaQuery()
                {
                    return darkModeMediaQuery;
                }

                @Override
                public boolean getDarkModeAsyncSet()
                {
                    return darkModeAsyncSet;
                }

                // Copies the values explicitly set in the source that are not yet set here.
                @Override
                public void merge(Darkosha from)
                {
                    if (!darkModeAsyncSet && from.getDarkModeAsyncSet()) {
                        setDarkModeAsync(from.getDarkModeAsync());
                    }
                    if (!darkModeSneakySet && from.getDarkModeSneakySet()) {
                        setDarkModeSneaky(from.getDarkModeSneaky());
                    }
                    if (!darkModeMediaQuerySet && from.getDarkModeMediaQuerySet()) {
                        setDarkModeMediaQuery(from.getDarkModeMediaQuery());
                    }
                }

                @Override
                public boolean getDarkModeSneakySet()
                {
                    return darkModeSneakySet;
                }

                @Override
                public String getDarkModeAsync()
                {
                    return darkModeAsync;
                }

                @Override
                public boolean getDarkModeMediaQuerySet()
                {
                    return darkModeMediaQuerySet;
                }

                @Override
                public Boolean getDarkModeSneaky()
                {
                    return darkModeSneaky;
                }

                public void setDarkModeAsync(String darkModeAsync)
                {
                    darkModeAsyncSet = true;
                    this.darkModeAsync = darkModeAsync;
                }

                public void setDarkModeMediaQuery(Boolean darkModeMediaQuery)
                {
                    darkModeMediaQuerySet = true;
                    this.darkModeMediaQuery = darkModeMediaQuery;
                }

                public void setDarkModeSneaky(Boolean darkModeSneaky)
                {
                    darkModeSneakySet = true;
                    this.darkModeSneaky = darkModeSneaky;
                }
            }

            /**
             * Created eagerly, so merge can call webviewEvent.merge without a null check. If
             * setWebviewEvent is given null, the next merge throws NullPointerException.
             */
            private WebviewEvent webviewEvent = new WebviewEventImpl();
            private boolean webviewEventSet = false;
            private Boolean trustedUrlsLoadingViewEnabled;
            private boolean trustedUrlsLoadingViewEnabledSet;
            private Boolean thirdPartyCookiesEnabled;
            private boolean thirdPartyCookiesEnabledSet;
            private Boolean webviewDomStorageEnabled;
            private boolean webviewDomStorageEnabledSet;
            private Boolean disableServiceWorker;
            private boolean disableServiceWorkerSet;
            private List<String> urlSchemesForWebview;
            private boolean urlSchemesForWebviewSet;
            private Map<String, List<String>> innerDomains;
            private boolean innerDomainsSet;
            /**
             * The same eager-creation rule applies as for webviewEvent. merge reads
             * from.getDarkosha() and calls this.darkosha.merge on it, so both must be non-null.
             */
            private Darkosha darkosha;
            private boolean darkoshaSet;
            private Boolean darkThemeEnabled;
            private boolean darkThemeEnabledSet;

            public WebviewConfigImpl() {
                this.trustedUrlsLoadingViewEnabled = true;
                this.trustedUrlsLoadingViewEnabledSet = false;
                this.thirdPartyCookiesEnabled = false;
                this.thirdPartyCookiesEnabledSet = false;
                this.webviewDomStorageEnabled = true;
                this.webviewDomStorageEnabledSet = false;
                this.disableServiceWorker = false;
                this.disableServiceWorkerSet = false;
                this.urlSchemesForWebview = Collections.emptyList();
                this.urlSchemesForWebviewSet = false;
                // This is a mutable HashMap, unlike the list defaults. Entries put through the
                // getter change this instance's map without marking innerDomainsSet.
                this.innerDomains = new HashMap<>();
                this.innerDomainsSet = false;
                // darkoshaSet stays false here, and merge does not consult it. The flag only
                // reports whether setDarkosha was called.
                this.darkosha = new DarkoshaImpl();
                this.darkoshaSet = false;
                this.darkThemeEnabled = false;
                this.darkThemeEnabledSet = false;
            }

            @Override
            public Boolean getDarkThemeEnabled() { return darkThemeEnabled; }
            @Override
            public boolean getDarkThemeEnabledSet() { return darkThemeEnabledSet; }
            @Override
            public Boolean getThirdPartyCookiesEnabled() { return thirdPartyCookiesEnabled; }
            @Override
            public Map<String, List<String>> getInnerDomains() { return innerDomains; }
            @Override
            public Boolean getDisableServiceWorker() { return disableServiceWorker; }
            @Override
            public boolean getThirdPartyCookiesEnabledSet() { return thirdPartyCookiesEnabledSet; }
            @Override
            public Boolean getWebviewDomStorageEnabled() { return webviewDomStorageEnabled; }
            @Override
            public boolean getTrustedUrlsLoadingViewEnabledSet() { return trustedUrlsLoadingViewEnabledSet; }
            @Override
            public boolean getInnerDomainsSet() { return innerDomainsSet; }
            @Override
            public boolean getDisableServiceWorkerSet() { return disableServiceWorkerSet; }
            @Override
            public Darkosha getDarkosha() { return darkosha; }
            @Override
            public boolean getWebviewEventSet() { return webviewEventSet; }
            @Override
            public boolean getDarkoshaSet() { return darkoshaSet; }
            // Copies the values explicitly set in the source that are not yet set here;
            // the nested event and darkosha settings are always merged.
            @Override
            public void merge(WebviewConfig from) {
                // The nested event object merges its own fields. Fields already set in it keep
                // their values, and the rest are filled from the source's event object.
                this.webviewEvent.merge(from.getWebviewEvent());
                if (!this.trustedUrlsLoadingViewEnabledSet && from.getTrustedUrlsLoadingViewEnabledSet()) {
                    this.setTrustedUrlsLoadingViewEnabled(from.getTrustedUrlsLoadingViewEnabled());
                }
                if (!this.thirdPartyCookiesEnabledSet && from.getThirdPartyCookiesEnabledSet()) {
                    this.setThirdPartyCookiesEnabled(from.getThirdPartyCookiesEnabled());
                }
                if (!this.webviewDomStorageEnabledSet && from.getWebviewDomStorageEnabledSet()) {
                    this.setWebviewDomStorageEnabled(from.getWebviewDomStorageEnabled());
                }
                if (!this.disableServiceWorkerSet && from.getDisableServiceWorkerSet()) {
                    this.setDisableServiceWorker(from.getDisableServiceWorker());
                }
                if (!this.urlSchemesForWebviewSet && from.getUrlSchemesForWebviewSet()) {
                    this.setUrlSchemesForWebview(from.getUrlSchemesForWebview());
                }
                if (!this.innerDomainsSet && from.getInnerDomainsSet()) {
                    // The source's map object is stored as returned, so both configurations then
                    // refer to the same map, unless the getter returns a copy.
                    this.setInnerDomains(from.getInnerDomains());
                }
                // The nested darkosha merge runs whatever the state of darkoshaSet on either side.
                // An object installed with setDarkosha still only receives fields it has not set
                // itself.
                this.darkosha.merge(from.getDarkosha());
                if (!this.darkThemeEnabledSet && from.getDarkThemeEnabledSet()) {
                    this.setDarkThemeEnabled(from.getDarkThemeEnabled());
                }
            }
            @Override
            public boolean getUrlSchemesForWebviewSet() { return urlSchemesForWebviewSet; }
            @Override
            public boolean getWebviewDomStorageEnabledSet() { return webviewDomStorageEnabledSet; }
            @Override
            public List<String> getUrlSchemesForWebview() { return urlSchemesForWebview; }
            @Override
            public Boolean getTrustedUrlsLoadingViewEnabled() { return trustedUrlsLoadingViewEnabled; }
            @Override
            public WebviewEvent getWebviewEvent() { return webviewEvent; }
            public void setDarkThemeEnabled(Boolean darkThemeEnabled) {
                darkThemeEnabledSet = true;
                this.darkThemeEnabled = darkThemeEnabled;
            }
            /**
             * Replaces the whole nested object. Fields left unset in the new object can still be
             * filled by a later merge, because merge works on the nested object's own flags.
             */
            public void setDarkosha(Darkosha darkosha) {
                darkoshaSet = true;
                this.darkosha = darkosha;
            }
            public void setDisableServiceWorker(Boolean disableServiceWorker) {
                disableServiceWorkerSet = true;
                this.disableServiceWorker = disableServiceWorker;
            }
            public void setInnerDomains(Map<String, List<String>> innerDomains) {
                innerDomainsSet = true;
                this.innerDomains = innerDomains;
            }
            public void setThirdPartyCookiesEnabled(Boolean thirdPartyCookiesEnabled) {
                thirdPartyCookiesEnabledSet = true;
                this.thirdPartyCookiesEnabled = thirdPartyCookiesEnabled;
            }
            public void setTrustedUrlsLoadingViewEnabled(Boolean trustedUrlsLoadingViewEnabled) {
                trustedUrlsLoadingViewEnabledSet = true;
                this.trustedUrlsLoadingViewEnabled = trustedUrlsLoadingViewEnabled;
            }
            public void setUrlSchemesForWebview(List<String> urlSchemesForWebview) {
                urlSchemesForWebviewSet = true;
                this.urlSchemesForWebview = urlSchemesForWebview;
            }
            public void setWebviewDomStorageEnabled(Boolean webviewDomStorageEnabled) {
                webviewDomStorageEnabledSet = true;
                this.webviewDomStorageEnabled = webviewDomStorageEnabled;
            }
            /**
             * After this call, merge works on the supplied object. A null argument makes the next
             * merge fail at the first line.
             */
            public void setWebviewEvent(WebviewEvent webviewEvent) {
                webviewEventSet = true;
                this.webviewEvent = webviewEvent;
            }
        }

        /**
         * Timing settings. The defaults are 5000, 1000 and 30000, and they stay marked unset until
         * assigned.
         */
        public static class TimeSpentImpl implements TimeSpent
        {
            private Long timerPeriod;
            private boolean timerPeriodSet;
            private Long skipSessionPeriod;
            private boolean skipSessionPeriodSet;
            private Long launchTimeout;
            private boolean launchTimeoutSet;

            public TimeSpentImpl() {
                super();

                // Starting values for the timer period, the skip-session period and the launch
                // timeout. A merge replaces any of them the source has marked as set.
                timerPeriod = 5000L;
                timerPeriodSet = false;
                skipSessionPeriod = 1000L;
                skipSessionPeriodSet = false;
                launchTimeout = 30000L;
                launchTimeoutSet = false;
            }


            @Override
            public Long getSkipSessionPeriod()
            {
                return skipSessionPeriod;
            }

            @Override
            public Long getLaunchTimeout()
            {
                return launchTimeout;
            }

            @Override
            public boolean getTimerPeriodSet()
            {
                return timerPeriodSet;
            }

            @Override
            public Long getTimerPeriod()
            {
                return timerPeriod;
            }

            // Copies the values explicitly set in the source that are not yet set here.
            @Override
            public void merge(TimeSpent from)
            {
                // The values are copied without a range check. A source can supply null, zero or
                // negative periods, and they are stored as set.
                if (!timerPeriodSet && from.getTimerPeriodSet()) {
                    setTimerPeriod(from.getTimerPeriod());
                }
                if (!skipSessionPeriodSet && from.getSkipSessionPeriodSet()) {
                    setSkipSessionPeriod(from.getSkipSessionPeriod());
                }
                if (!launchTimeoutSet && from.getLaunchTimeoutSet()) {
                    setLaunchTimeout(from.getLaunchTimeout());
                }
            }

            @Override
            public boolean getSkipSessionPeriodSet()
            {
                return skipSessionPeriodSet;
            }

            @Override
            public boolean getLaunchTimeoutSet()
            {
                return launchTimeoutSet;
            }

            /**
             * Marks the timeout as set. Later merges cannot change it, even if the value stored
             * was null.
             */
            public void setLaunchTimeout(Long launchTimeout)
            {
                launchTimeoutSet = true;
                this.launchTimeout = launchTimeout;
            }

            public void setSkipSessionPeriod(Long skipSessionPeriod)
            {
                skipSessionPeriodSet = true;
                this.skipSessionPeriod = skipSessionPeriod;
            }

            public void setTimerPeriod(Long timerPeriod)
            {
                timerPeriodSet = true;
                this.timerPeriod = timerPeriod;
            }
        }
        private boolean booleanValueSet;
        private Boolean featureEnabled;
        private String textValue;
        private Integer integerValue;
        private boolean integerValueSet;
        private String fourthString;
        private boolean fourthStringSet;
        private Map<String, String> extraStringMap;
        private boolean extraStringMapSet;

        /**
         * Mini-apps settings. Every field starts at a default with its flag false, so a merge
         * treats it as not provided until a setter runs.
         */
        public static class MiniappsImpl implements Miniapps {

            private boolean appUrlSet = false;
            private String miniappsCatalogInMoreTabUsage = "disabled";
            private boolean usageSet = false;
            private boolean miniappsCatalogInMoreTabUsageSet = false;
            private String usage = "disabled";
            private String urlType = "indirect";
            private String appUrl = "https://vk.com/combo";
            private boolean urlTypeSet = false;

            /**
             * Every setter marks its field as provided, even when given null. An explicit null
             * then blocks any later merge from filling that field.
             */
            public void setAppUrl(String appUrl) {
                this.appUrlSet = true;
                this.appUrl = appUrl;
            }

            public void setMiniappsCatalogInMoreTabUsage(String miniappsCatalogInMoreTabUsage) {
                this.miniappsCatalogInMoreTabUsageSet = true;
                this.miniappsCatalogInMoreTabUsage = miniappsCatalogInMoreTabUsage;
            }

            public void setUrlType(String urlType) {
                this.urlTypeSet = true;
                this.urlType = urlType;
            }

            public void setUsage(String usage) {
                this.usageSet = true;
                this.usage = usage;
            }

            // Takes over every value that is set in the given config but not yet set here.
            @Override
            public void mergeFrom(Miniapps miniapps) {
                if (!usageSet && miniapps.isUsageSet()) {
                    setUsage(miniapps.getUsage());
                }
                if (!miniappsCatalogInMoreTabUsageSet && miniapps.isMiniappsCatalogInMoreTabUsageSet()) {
                    setMiniappsCatalogInMoreTabUsage(miniapps.getMiniappsCatalogInMoreTabUsage());
                }
                if (!appUrlSet && miniapps.isAppUrlSet()) {
                    setAppUrl(miniapps.getAppUrl());
                }
                if (!urlTypeSet && miniapps.isUrlTypeSet()) {
                    setUrlType(miniapps.getUrlType());
                }
            }

            @Override
            public boolean isMiniappsCatalogInMoreTabUsageSet() {
                return miniappsCatalogInMoreTabUsageSet;
            }

            @Override
            public String getUrlType() {
                return urlType;
            }

            @Override
            public String getAppUrl() {
                return appUrl;
            }

            @Override
            public boolean isUrlTypeSet() {
                return urlTypeSet;
            }

            @Override
            public boolean isUsageSet() {
                return usageSet;
            }

            @Override
            public boolean isAppUrlSet() {
                return appUrlSet;
            }

            @Override
            public String getUsage() {
                return usage;
            }

            @Override
            public String getMiniappsCatalogInMoreTabUsage() {
                return miniappsCatalogInMoreTabUsage;
            }
        }

        /**
         * Portal settings with the same provided/default pairing. The constructor gives every
         * field a usable default, so callers that read without checking the flags never see null
         * unless null was set explicitly.
         */
        public static class PortalImpl implements Portal {

            private Boolean portalModeEnabled;
            private boolean portalModeEnabledSet;
            private Boolean enabledForNew;
            private boolean enabledForNewSet;
            private Integer maxFragmentsCount;
            private boolean maxFragmentsCountSet;
            private Boolean withPromoDialog;
            private boolean withPromoDialogSet;
            private Boolean leaveButtonEnabled;
            private boolean leaveButtonEnabledSet;
            private Boolean enterButtonEnabled;
            private boolean enterButtonEnabledSet;
            private String switcherMode;
            private boolean switcherModeSet;
            private Boolean appsChooserInSettingsEnabled;
            private boolean appsChooserInSettingsEnabledSet;
            private String secretPhrase;
            private boolean secretPhraseSet;
            private List<String> enabledAppIds;
            private boolean enabledAppIdsSet;
            private String homePageAppId;
            private boolean homePageAppIdSet;
            private List<String> prefetchAppIds;
            private boolean prefetchAppIdsSet;
            private Long prefetchAppsTimeout;
            private boolean prefetchAppsTimeoutSet;
            private Boolean useLayerTypeRefresh;
            private boolean useLayerTypeRefreshSet;
            private Boolean cloudDomainsFilteringEnabled;
            private boolean cloudDomainsFilteringEnabledSet;
            private List<String> cloudDomains;
            private boolean cloudDomainsSet;
            private Boolean showDisabledServiceInMenu;
            private boolean showDisabledServiceInMenuSet;
            private Notifications notifications;
            private boolean notificationsSet;
            private Map<String, String> appForcedPositions;
            private boolean appForcedPositionsSet;
            private List<String> appIdsForChildren;
            private boolean appIdsForChildrenSet;

            /**
             * All flags start false, so each value below counts as a default and can be replaced
             * by the first merge that provides it.
             */
            public PortalImpl() {
                Boolean bool = Boolean.FALSE;
                portalModeEnabled = bool;
                portalModeEnabledSet = false;
                enabledForNew = bool;
                enabledForNewSet = false;
                // Default of 4 fragments, used until a config provides its own count.
                maxFragmentsCount = 4;
                maxFragmentsCountSet = false;
                withPromoDialog = bool;
                withPromoDialogSet = false;
                leaveButtonEnabled = bool;
                leaveButtonEnabledSet = false;
                enterButtonEnabled = bool;
                enterButtonEnabledSet = false;
                switcherMode = "manual";
                switcherModeSet = false;
                appsChooserInSettingsEnabled = bool;
                appsChooserInSettingsEnabledSet = false;
                // Empty default; the flag is what shows whether a config supplied a value.
                secretPhrase = "";
                secretPhraseSet = false;
                // Arrays.asList returns a fixed-size list, so adding to or removing from this
                // default throws. Code that changes the list must replace it through the setter
                // instead.
                enabledAppIds = Arrays.asList(new String[]{"marusia", "mailapp", "addressbook"});
                enabledAppIdsSet = false;
                homePageAppId = "MailApp";
                homePageAppIdSet = false;
                // Collections.emptyList is immutable, so this default cannot be changed in place
                // either.
                prefetchAppIds = Collections.emptyList();
                prefetchAppIdsSet = false;
                // Timeout defaults to 0 until a config provides one.
                prefetchAppsTimeout = 0L;
                prefetchAppsTimeoutSet = false;
                useLayerTypeRefresh = bool;
                useLayerTypeRefreshSet = false;
                // The only boolean in this class that defaults to true.
                cloudDomainsFilteringEnabled = Boolean.TRUE;
                cloudDomainsFilteringEnabledSet = false;
                cloudDomains = Arrays.asList(new String[]{"mail", "gmail"});
                cloudDomainsSet = false;
                showDisabledServiceInMenu = bool;
                showDisabledServiceInMenuSet = false;
                // A non-null default object, so copyFrom can merge into the notifications without
                // a null check.
                notifications = new NotificationsImpl();
                notificationsSet = false;
                // A mutable map, unlike the list defaults above. Callers writing into it change
                // this config's own map.
                appForcedPositions = new HashMap<>();
                appForcedPositionsSet = false;
                appIdsForChildren = Collections.emptyList();
                appIdsForChildrenSet = false;
            }

            /**
             * The given map is stored as is, not copied. Changes made through either reference
             * show in both places.
             */
            public void setAppForcedPositions(Map<String, String> appForcedPositions) {
                appForcedPositionsSet = true;
                this.appForcedPositions = appForcedPositions;
            }

            public void setAppIdsForChildren(List<String> appIdsForChildren) {
                appIdsForChildrenSet = true;
                this.appIdsForChildren = appIdsForChildren;
            }

            public void setAppsChooserInSettingsEnabled(Boolean appsChooserInSettingsEnabled) {
                appsChooserInSettingsEnabledSet = true;
                this.appsChooserInSettingsEnabled = appsChooserInSettingsEnabled;
            }

            public void setCloudDomains(List<String> cloudDomains) {
                cloudDomainsSet = true;
                this.cloudDomains = cloudDomains;
            }

            public void setCloudDomainsFilteringEnabled(Boolean cloudDomainsFilteringEnabled) {
                cloudDomainsFilteringEnabledSet = true;
                this.cloudDomainsFilteringEnabled = cloudDomainsFilteringEnabled;
            }

            public void setEnabledAppIds(List<String> enabledAppIds) {
                enabledAppIdsSet = true;
                this.enabledAppIds = enabledAppIds;
            }

            public void setEnabledForNew(Boolean enabledForNew) {
                enabledForNewSet = true;
                this.enabledForNew = enabledForNew;
            }

            public void setEnterButtonEnabled(Boolean enterButtonEnabled) {
                enterButtonEnabledSet = true;
                this.enterButtonEnabled = enterButtonEnabled;
            }

            public void setHomePageAppId(String homePageAppId) {
                homePageAppIdSet = true;
                this.homePageAppId = homePageAppId;
            }

            public void setLeaveButtonEnabled(Boolean leaveButtonEnabled) {
                leaveButtonEnabledSet = true;
                this.leaveButtonEnabled = leaveButtonEnabled;
            }

            public void setMaxFragmentsCount(Integer maxFragmentsCount) {
                maxFragmentsCountSet = true;
                this.maxFragmentsCount = maxFragmentsCount;
            }

            public void setNotifications(Notifications notifications) {
                notificationsSet = true;
                this.notifications = notifications;
            }

            public void setPortalModeEnabled(Boolean portalModeEnabled) {
                portalModeEnabledSet = true;
                this.portalModeEnabled = portalModeEnabled;
            }

            public void setPrefetchAppIds(List<String> prefetchAppIds) {
                prefetchAppIdsSet = true;
                this.prefetchAppIds = prefetchAppIds;
            }

            // Takes over every value that is set in the given config but not yet set here;
            // the notifications are always merged.
            @Override
            public void copyFrom(Portal from) {
                if (!portalModeEnabledSet && from.isPortalModeEnabledSet()) {
                    setPortalModeEnabled(from.getPortalModeEnabled());
                }
                if (!enabledForNewSet && from.isEnabledForNewSet()) {
                    setEnabledForNew(from.getEnabledForNew());
                }
                if (!maxFragmentsCountSet && from.isMaxFragmentsCountSet()) {
                    setMaxFragmentsCount(from.getMaxFragmentsCount());
                }
                if (!withPromoDialogSet && from.isWithPromoDialogSet()) {
                    setWithPromoDialog(from.getWithPromoDialog());
                }
                if (!leaveButtonEnabledSet && from.isLeaveButtonEnabledSet()) {
                    setLeaveButtonEnabled(from.getLeaveButtonEnabled());
                }
                if (!enterButtonEnabledSet && from.isEnterButtonEnabledSet()) {
                    setEnterButtonEnabled(from.getEnterButtonEnabled());
                }
                if (!switcherModeSet && from.isSwitcherModeSet()) {
                    setSwitcherMode(from.getSwitcherMode());
                }
                if (!appsChooserInSettingsEnabledSet && from.isAppsChooserInSettingsEnabledSet()) {
                    setAppsChooserInSettingsEnabled(from.getAppsChooserInSettingsEnabled());
                }
                if (!secretPhraseSet && from.isSecretPhraseSet()) {
                    setSecretPhrase(from.getSecretPhrase());
                }
                if (!enabledAppIdsSet && from.isEnabledAppIdsSet()) {
                    setEnabledAppIds(from.getEnabledAppIds());
                }
                if (!homePageAppIdSet && from.isHomePageAppIdSet()) {
                    setHomePageAppId(from.getHomePageAppId());
                }
                if (!prefetchAppIdsSet && from.isPrefetchAppIdsSet()) {
                    setPrefetchAppIds(from.getPrefetchAppIds());
                }
                if (!prefetchAppsTimeoutSet && from.isPrefetchAppsTimeoutSet()) {
                    setPrefetchAppsTimeout(from.getPrefetchAppsTimeout());
                }
                if (!useLayerTypeRefreshSet && from.isUseLayerTypeRefreshSet()) {
                    setUseLayerTypeRefresh(from.getUseLayerTypeRefresh());
                }
                if (!cloudDomainsFilteringEnabledSet && from.isCloudDomainsFilteringEnabledSet()) {
                    setCloudDomainsFilteringEnabled(from.getCloudDomainsFilteringEnabled());
                }
                if (!cloudDomainsSet && from.isCloudDomainsSet()) {
                    setCloudDomains(from.getCloudDomains());
                }
                if (!showDisabledServiceInMenuSet && from.isShowDisabledServiceInMenuSet()) {
                    setShowDisabledServiceInMenu(from.getShowDisabledServiceInMenu());
                }
                // If setNotifications replaced the object, the merge goes into that replacement.
                // It needs a non-null notifications on both sides.
                notifications.copyFrom(from.getNotifications());
                if (!appForcedPositionsSet && from.isAppForcedPositionsSet()) {
                    setAppForcedPositions(from.getAppForcedPositions());
                }
                if (!appIdsForChildrenSet && from.isAppIdsForChildrenSet()) {
                    setAppIdsForChildren(from.getAppIdsForChildren());
                }
            }

            public void setPrefetchAppsTimeout(Long prefetchAppsTimeout) {
                prefetchAppsTimeoutSet = true;
                this.prefetchAppsTimeout = prefetchAppsTimeout;
            }

            public void setSecretPhrase(String secretPhrase) {
                secretPhraseSet = true;
                this.secretPhrase = secretPhrase;
            }

            public void setShowDisabledServiceInMenu(Boolean showDisabledServiceInMenu) {
                showDisabledServiceInMenuSet = true;
                this.showDisabledServiceInMenu = showDisabledServiceInMenu;
            }

            public void setSwitcherMode(String switcherMode) {
                switcherModeSet = true;
                this.switcherMode = switcherMode;
            }

            public void setUseLayerTypeRefresh(Boolean useLayerTypeRefresh) {
                useLayerTypeRefreshSet = true;
                this.useLayerTypeRefresh = useLayerTypeRefresh;
            }

            public void setWithPromoDialog(Boolean withPromoDialog) {
                withPromoDialogSet = true;
                this.withPromoDialog = withPromoDialog;
            }

            @Override
            public String getSecretPhrase() {
                return secretPhrase;
            }

            @Override
            public boolean isPortalModeEnabledSet() {
                return portalModeEnabledSet;
            }

            @Override
            public boolean isCloudDomainsSet() {
                return cloudDomainsSet;
            }

            @Override
            public boolean isWithPromoDialogSet() {
                return withPromoDialogSet;
            }

            @Override
            public Boolean getEnabledForNew() {
                return enabledForNew;
            }

            @Override
            public Boolean getLeaveButtonEnabled() {
                return leaveButtonEnabled;
            }

            @Override
            public Notifications getNotifications() {
                return notifications;
            }

            @Override
            public boolean isLeaveButtonEnabledSet() {
                return leaveButtonEnabledSet;
            }

            @Override
            public Integer getMaxFragmentsCount() {
                return maxFragmentsCount;
            }

            @Override
            public Boolean getAppsChooserInSettingsEnabled() {
                return appsChooserInSettingsEnabled;
            }

            @Override
            public boolean isAppsChooserInSettingsEnabledSet() {
                return appsChooserInSettingsEnabledSet;
            }

            @Override
            public Map<String, String> getAppForcedPositions() {
                return appForcedPositions;
            }

            @Override
            public boolean isUseLayerTypeRefreshSet() {
                return useLayerTypeRefreshSet;
            }

            @Override
            public Long getPrefetchAppsTimeout() {
                return prefetchAppsTimeout;
            }

            @Override
            public Boolean getWithPromoDialog() {
                return withPromoDialog;
            }

            @Override
            public boolean isAppForcedPositionsSet() {
                return appForcedPositionsSet;
            }

            @Override
            public List<String> getEnabledAppIds() {
                return enabledAppIds;
            }

            @Override
            public Boolean getUseLayerTypeRefresh() {
                return useLayerTypeRefresh;
            }

            @Override
            public List<String> getCloudDomains() {
                return cloudDomains;
            }

            @Override
            public String getHomePageAppId() {
                return homePageAppId;
            }

            @Override
            public boolean isMaxFragmentsCountSet() {
                return maxFragmentsCountSet;
            }

            @Override
            public boolean isEnabledAppIdsSet() {
                return enabledAppIdsSet;
            }

            @Override
            public Boolean getEnterButtonEnabled() {
                return enterButtonEnabled;
            }

            @Override
            public boolean isShowDisabledServiceInMenuSet() {
                return showDisabledServiceInMenuSet;
            }

            @Override
            public boolean isEnterButtonEnabledSet() {
                return enterButtonEnabledSet;
            }

            @Override
            public boolean isSecretPhraseSet() {
                return secretPhraseSet;
            }

            @Override
            public List<String> getAppIdsForChildren() {
                return appIdsForChildren;
            }

            @Override
            public boolean isEnabledForNewSet() {
                return enabledForNewSet;
            }

            @Override
            public boolean isSwitcherModeSet() {
                return switcherModeSet;
            }

            @Override
            public String getSwitcherMode() {
                return switcherMode;
            }

            @Override
            public Boolean getPortalModeEnabled() {
                return portalModeEnabled;
            }

            @Override
            public List<String> getPrefetchAppIds() {
                return prefetchAppIds;
            }

            @Override
            public Boolean getCloudDomainsFilteringEnabled() {
                return cloudDomainsFilteringEnabled;
            }

            @Override
            public boolean isAppIdsForChildrenSet() {
                return appIdsForChildrenSet;
            }

            @Override
            public boolean isHomePageAppIdSet() {
                return homePageAppIdSet;
            }

            @Override
            public boolean isCloudDomainsFilteringEnabledSet() {
                return cloudDomainsFilteringEnabledSet;
            }

            @Override
            public boolean isPrefetchAppIdsSet() {
                return prefetchAppIdsSet;
            }

            @Override
            public Boolean getShowDisabledServiceInMenu() {
                return showDisabledServiceInMenu;
            }

            @Override
            public boolean isPrefetchAppsTimeoutSet() {
                return prefetchAppsTimeoutSet;
            }

            @Override
            public boolean isNotificationsSet() {
                return notificationsSet;
            }

            /**
             * Notification settings for the portal. Lists default to immutable empty lists and
             * booleans to false.
             */
            public static class NotificationsImpl implements Notifications {
                private boolean appsFilterSet;
                private boolean portalAppsTagSettingsSet;
                private boolean enabledModeSet;
                private String enabledMode;
                private Boolean uniqueAppIconsEnabled;
                private boolean experimentSet = false;
                private List<String> paramsFromDlToSendInAnalytic;
                private boolean paramsFromDlToSendInAnalyticSet;
                private boolean summaryTextEnabledSet;
                private Experiment experiment = new ExperimentImpl();
                private boolean uniqueAppIconsEnabledSet;
                private Boolean summaryTextEnabled;
                private List<String> appsFilter;
                private List<PortalAppsTagSettings> portalAppsTagSettings;

                // Takes over every value that is set in the given config but not yet set here;
                // the experiment is always merged.
                @Override
                public void copyFrom(Notifications notifications) {
                    // This needs a non-null experiment on both sides. The default ExperimentImpl
                    // covers this side unless setExperiment was given null.
                    experiment.copyFrom(notifications.getExperiment());
                    if (!summaryTextEnabledSet && notifications.isSummaryTextEnabledSet()) {
                        setSummaryTextEnabled(notifications.getSummaryTextEnabled());
                    }
                    if (!uniqueAppIconsEnabledSet && notifications.isUniqueAppIconsEnabledSet()) {
                        setUniqueAppIconsEnabled(notifications.getUniqueAppIconsEnabled());
                    }
                    if (!enabledModeSet && notifications.isEnabledModeSet()) {
                        setEnabledMode(notifications.getEnabledMode());
                    }
                    if (!appsFilterSet && notifications.isAppsFilterSet()) {
                        setAppsFilter(notifications.getAppsFilter());
                    }
                    if (!paramsFromDlToSendInAnalyticSet && notifications.isParamsFromDlToSendInAnalyticSet()) {
                        setParamsFromDlToSendInAnalytic(notifications.getParamsFromDlToSendInAnalytic());
                    }
                    if (!portalAppsTagSettingsSet && notifications.isPortalAppsTagSettingsSet()) {
                        setPortalAppsTagSettings(notifications.getPortalAppsTagSettings());
                    }
                }

                public void setAppsFilter(List<String> list) {
                    this.appsFilterSet = true;
                    this.appsFilter = list;
                }

                public void setEnabledMode(String str) {
                    this.enabledModeSet = true;
                    this.enabledMode = str;
                }

                /**
                 * Replaces the whole experiment object. Later merges then go into the new object,
                 * with its own flags.
                 */
                public void setExperiment(Experiment experiment2) {
                    this.experimentSet = true;
                    this.experiment = experiment2;
                }

                public void setParamsFromDlToSendInAnalytic(List<String> list) {
                    this.paramsFromDlToSendInAnalyticSet = true;
                    this.paramsFromDlToSendInAnalytic = list;
                }

                public void setPortalAppsTagSettings(List<PortalAppsTagSettings> list) {
                    this.portalAppsTagSettingsSet = true;
                    this.portalAppsTagSettings = list;
                }

                public void setSummaryTextEnabled(Boolean bool) {
                    this.summaryTextEnabledSet = true;
                    this.summaryTextEnabled = bool;
                }

                public void setUniqueAppIconsEnabled(Boolean bool) {
                    this.uniqueAppIconsEnabledSet = true;
                    this.uniqueAppIconsEnabled = bool;
                }

                @Override
                public List<PortalAppsTagSettings> getPortalAppsTagSettings() {
                    return this.portalAppsTagSettings;
                }

                @Override
                public boolean isSummaryTextEnabledSet() {
                    return this.summaryTextEnabledSet;
                }

                @Override
                public boolean isExperimentSet() {
                    return this.experimentSet;
                }

                @Override
                public boolean isPortalAppsTagSettingsSet() {
                    return this.portalAppsTagSettingsSet;
                }

                @Override
                public Boolean getUniqueAppIconsEnabled() {
                    return this.uniqueAppIconsEnabled;
                }

                @Override
                public boolean isEnabledModeSet() {
                    return this.enabledModeSet;
                }

                @Override
                public String getEnabledMode() {
                    return this.enabledMode;
                }

                @Override
                public List<String> getAppsFilter() {
                    return this.appsFilter;
                }

                @Override
                public boolean isParamsFromDlToSendInAnalyticSet() {
                    return this.paramsFromDlToSendInAnalyticSet;
                }

                @Override
                public boolean isUniqueAppIconsEnabledSet() {
                    return this.uniqueAppIconsEnabledSet;
                }

                @Override
                public boolean isAppsFilterSet() {
                    return this.appsFilterSet;
                }

                @Override
                public Experiment getExperiment() {
                    return this.experiment;
                }

                @Override
                public Boolean getSummaryTextEnabled() {
                    return this.summaryTextEnabled;
                }

                @Override
                public List<String> getParamsFromDlToSendInAnalytic() {
                    return this.paramsFromDlToSendInAnalytic;
                }

                /**
                 * The chained assignment sets summaryTextEnabled to FALSE and reuses the same
                 * value for uniqueAppIconsEnabled.
                 */
                public NotificationsImpl() {
                    Boolean bool = this.summaryTextEnabled = Boolean.FALSE;
                    this.summaryTextEnabledSet = false;
                    this.uniqueAppIconsEnabled = bool;
                    this.uniqueAppIconsEnabledSet = false;
                    // Mode "none" is the default until a config sets a mode.
                    this.enabledMode = "none";
                    this.enabledModeSet = false;
                    this.appsFilter = Collections.emptyList();
                    this.appsFilterSet = false;
                    this.paramsFromDlToSendInAnalytic = Collections.emptyList();
                    this.paramsFromDlToSendInAnalyticSet = false;
                    this.portalAppsTagSettings = Collections.emptyList();
                    this.portalAppsTagSettingsSet = false;
                }

                /**
                 * Tag settings for one portal app. Unlike the classes above, it has no merge
                 * method, so a whole list is taken over or kept as a unit.
                 */
                public static class PortalAppsTagSettingsImpl implements PortalAppsTagSettings {

                    private boolean portalAppTagsSet = false;
                    /**
                     * Immutable empty default, so it can be read without a null check but cannot
                     * be added to in place.
                     */
                    private List<PortalAppTags> portalAppTags = Collections.emptyList();
                    private String appId;
                    private boolean appIdSet = false;

                    /**
                     * Single tag entry. Both fields stay null until set, because no defaults are
                     * given here.
                     */
                    public static class PortalAppTagsImpl implements PortalAppTags {

                        private String titleDynamicStringKey;
                        private boolean titleDynamicStringKeySet = false;
                        private Integer tagPusherId;
                        private boolean tagPusherIdSet = false;

                        public void setTagPusherId(Integer num) {
                            this.tagPusherIdSet = true;
                            this.tagPusherId = num;
                        }

                        public void setTitleDynamicStringKey(String str) {
                            this.titleDynamicStringKeySet = true;
                            this.titleDynamicStringKey = str;
                        }

                        @Override
                        public String getTitleDynamicStringKey() {
                            return this.titleDynamicStringKey;
                        }

                        @Override
                        public Integer getTagPusherId() {
                            return this.tagPusherId;
                        }
                    }

                    public void setAppId(String str) {
                        this.appIdSet = true;
                        this.appId = str;
                    }

                    public void setPortalAppTags(List<PortalAppTags> list) {
                        this.portalAppTagsSet = true;
                        this.portalAppTags = list;
                    }

                    @Override
                    public List<PortalAppTags> getPortalAppTags() {
                        return this.portalAppTags;
                    }

                    @Override
                    public String getAppId() {
                        return this.appId;
                    }
                }

                /**
                 * Notification experiment settings. The strings default to empty and the booleans
                 * to false, so reads never return null unless null is set explicitly.
                 */
                public static class ExperimentImpl implements Experiment {

                    private boolean appIdSet = false;
                    private Boolean soundEnabled;
                    private boolean importanceSet = false;
                    private boolean experimentChannelNameSet = false;
                    private boolean soundEnabledSet;
                    private boolean experimentIdSet = false;
                    private Boolean vibrationEnabled;
                    private String experimentChannelName = "";
                    private boolean vibrationEnabledSet;
                    private String importance = "";
                    private String appId = "";
                    private String experimentId = "";

                    public ExperimentImpl() {
                        // The chained assignment sets soundEnabled to FALSE and reuses it for
                        // vibrationEnabled.
                        Boolean bool = this.soundEnabled = Boolean.FALSE;
                        this.soundEnabledSet = false;
                        this.vibrationEnabled = bool;
                        this.vibrationEnabledSet = false;
                    }

                    public void setAppId(String str) {
                        this.appIdSet = true;
                        this.appId = str;
                    }

                    public void setExperimentChannelName(String str) {
                        this.experimentChannelNameSet = true;
                        this.experimentChannelName = str;
                    }

                    public void setExperimentId(String str) {
                        this.experimentIdSet = true;
                        this.experimentId = str;
                    }

                    public void setImportance(String str) {
                        this.importanceSet = true;
                        this.importance = str;
                    }

                    public void setSoundEnabled(Boolean bool) {
                        this.soundEnabledSet = true;
                        this.soundEnabled = bool;
                    }

                    public void setVibrationEnabled(Boolean bool) {
                        this.vibrationEnabledSet = true;
                        this.vibrationEnabled = bool;
                    }

                    @Override
                    public boolean isVibrationEnabledSet() {
                        return this.vibrationEnabledSet;
                    }

                    @Override
                    public String getExperimentChannelName() {
                        return this.experimentChannelName;
                    }

                    @Override
                    public boolean isAppIdSet() {
                        return this.appIdSet;
                    }

                    @Override
                    public String getImportance() {
                        return this.importance;
                    }

                    @Override
                    public boolean isImportanceSet() {
                        return this.importanceSet;
                    }

                    @Override
                    public String getExperimentId() {
                        return this.experimentId;
                    }

                    @Override
                    public Boolean getSoundEnabled() {
                        return this.soundEnabled;
                    }

                    @Override
                    public String getAppId() {
                        return this.appId;
                    }

                    @Override
                    public Boolean getVibrationEnabled() {
                        return this.vibrationEnabled;
                    }

                    @Override
                    public boolean isExperimentChannelNameSet() {
                        return this.experimentChannelNameSet;
                    }

                    @Override
                    public boolean isExperimentIdSet() {
                        return this.experimentIdSet;
                    }

                    @Override
                    public boolean isSoundEnabledSet() {
                        return this.soundEnabledSet;
                    }

                    /**
                     * Same rule as the other merges: only fields unset here and set in the source
                     * are copied, and the first provider wins.
                     */
                    @Override
                    public void copyFrom(Experiment experiment) {
                        if (!appIdSet && experiment.isAppIdSet()) {
                            setAppId(experiment.getAppId());
                        }
                        if (!experimentIdSet && experiment.isExperimentIdSet()) {
                            setExperimentId(experiment.getExperimentId());
                        }
                        if (!experimentChannelNameSet && experiment.isExperimentChannelNameSet()) {
                            setExperimentChannelName(experiment.getExperimentChannelName());
                        }
                        if (!importanceSet && experiment.isImportanceSet()) {
                            setImportance(experiment.getImportance());
                        }
                        if (!soundEnabledSet && experiment.isSoundEnabledSet()) {
                            setSoundEnabled(experiment.getSoundEnabled());
                        }
                        if (!vibrationEnabledSet && experiment.isVibrationEnabledSet()) {
                            setVibrationEnabled(experiment.getVibrationEnabled());
                        }
                    }
                }
            }
        }

        /**
         * Right-swipe quick action settings. All values are defaults with flags false until set or
         * merged.
         */
        public static class QuickActionSwipeRightImpl implements QuickActionSwipeRight {
            private Boolean enabled;
            private boolean enabledSet;
            private Boolean vibrate;
            private boolean vibrateSet;
            private String defaultAction;
            private boolean defaultActionSet;
            private Boolean enabledForCustomArchiveFolders;
            private boolean enabledForCustomArchiveFoldersSet;

            public QuickActionSwipeRightImpl() {
                Boolean bool = Boolean.FALSE;
                enabled = bool;
                enabledSet = false;
                vibrate = bool;
                vibrateSet = false;
                // Action "none" is used until a config provides one.
                defaultAction = "none";
                defaultActionSet = false;
                enabledForCustomArchiveFolders = bool;
                enabledForCustomArchiveFoldersSet = false;
            }

            /**
             * Takes over every value that is set in the given config but not yet set here.
             */
            @Override
            public void copyFrom(QuickActionSwipeRight from) {
                if (!enabledSet && from.isEnabledSet()) {
                    // The getter for this flag is isEnabled, but it returns a Boolean that may be
                    // null if null was set.
                    setEnabled(from.isEnabled());
                }
                if (!vibrateSet && from.isVibrateSet()) {
                    setVibrate(from.getVibrate());
                }
                if (!defaultActionSet && from.isDefaultActionSet()) {
                    setDefaultAction(from.getDefaultAction());
                }
                if (!enabledForCustomArchiveFoldersSet && from.isEnabledForCustomArchiveFoldersSet()) {
                    setEnabledForCustomArchiveFolders(from.getEnabledForCustomArchiveFolders());
                }
            }

            public void setDefaultAction(String defaultAction) {
                defaultActionSet = true;
                this.defaultAction = defaultAction;
            }

            public void setEnabled(Boolean enabled) {
                enabledSet = true;
                this.enabled = enabled;
            }

            public void setEnabledForCustomArchiveFolders(Boolean enabledForCustomArchiveFolders) {
                enabledForCustomArchiveFoldersSet = true;
                this.enabledForCustomArchiveFolders = enabledForCustomArchiveFolders;
            }

            public void setVibrate(Boolean vibrate) {
                vibrateSet = true;
                this.vibrate = vibrate;
            }

            @Override
            public boolean isEnabledSet() {
                return enabledSet;
            }

            @Override
            public Boolean getVibrate() {
                return vibrate;
            }

            @Override
            public boolean isEnabledForCustomArchiveFoldersSet() {
                return enabledForCustomArchiveFoldersSet;
            }

            @Override
            public String getDefaultAction() {
                return defaultAction;
            }

            @Override
            public Boolean getEnabledForCustomArchiveFolders() {
                return enabledForCustomArchiveFolders;
            }

            @Override
            public boolean isDefaultActionSet() {
                return defaultActionSet;
            }

            @Override
            public boolean isVibrateSet() {
                return vibrateSet;
            }

            /**
             * Returns a boxed Boolean, so unboxing it directly can throw when null was set
             * explicitly.
             */
            @Override
            public Boolean isEnabled() {
                return enabled;
            }
        }
        private Boolean notificationsEnabled;
        private Boolean autoSwitchEnabled;
        private boolean autoSwitchEnabledSet;
        private Boolean extraFeatureEnabled;
        private boolean extraFeatureEnabledSet;
        private Boolean optionalFeatureEnabled;
        private boolean optionalFeatureEnabledSet;
        private Boolean experimentalFeatureEnabled;
        private boolean experimentalFeatureEnabledSet;
        private List<String> itemList;
        private boolean itemListSet;
        private String stringOption;
        private boolean stringOptionSet;

        /**
         * Merchant settings for Google Pay. Its nested plates object merges field by field, so
         * values set on the instance being merged into take priority over values from the source.
         */
        public static class GooglePayImpl implements GooglePay {
            /**
             * The Set flags start false and change only through the setters. A has* method
             * therefore reports whether a value was assigned, even when the assigned value equals
             * the default.
             */
            private boolean merchantIdSet = false;
            private boolean paymentPlatesSet = false;
            /**
             * Starts as a default instance instead of null, so mergeFrom and getPaymentPlates can
             * dereference it without a null check.
             */
            private GooglePay.PaymentPlates paymentPlates = new PaymentPlatesImpl();
            /**
             * An empty default. hasMerchantId stays false until setMerchantId runs, so an empty
             * string here and an explicitly assigned empty string can be told apart.
             */
            private String merchantId = "";

            /**
             * Marks the field as set even when str is null or empty. A later mergeFrom will then
             * never overwrite it.
             */
            public void setMerchantId(String str) {
                merchantIdSet = true;
                this.merchantId = str;
            }

            /**
             * Replaces the whole nested object. Any values merged into the previous instance are
             * dropped along with it, and passing null would make later mergeFrom and
             * getPaymentPlates calls dereference null.
             */
            public void setPaymentPlates(GooglePay.PaymentPlates paymentPlates) {
                paymentPlatesSet = true;
                this.paymentPlates = paymentPlates;
            }

            // Takes over values that are set in the given config and not set here.
            @Override
            public void mergeFrom(GooglePay from) {
                // The local value wins. The source is copied only when nothing was assigned here
                // and the source says it holds a value. A source value that equals the default
                // still counts, because has* checks the flag, not the value.
                if (!merchantIdSet && from.hasMerchantId()) {
                    setMerchantId(from.getMerchantId());
                }
                // Delegates without checking paymentPlatesSet, so the nested object always gets
                // the chance to fill its own unset fields from the source's plates. The source
                // must return a non-null plates object here.
                paymentPlates.mergeFrom(from.getPaymentPlates());
            }

            @Override
            public String getMerchantId() {
                // Returns "" until a value is assigned. Use hasMerchantId to tell "unset" from
                // "set to empty".
                return merchantId;
            }

            @Override
            public GooglePay.PaymentPlates getPaymentPlates() {
                return paymentPlates;
            }

            @Override
            public boolean hasPaymentPlates() {
                return paymentPlatesSet;
            }

            @Override
            public boolean hasMerchantId() {
                return merchantIdSet;
            }

            /**
             * Plate-level payment options. Every getter returns either its initial default or the
             * last value passed to the matching setter. has* reports only whether a setter ran.
             */
            public static class PaymentPlatesImpl implements GooglePay.PaymentPlates {
                private boolean enabledForPlatesSet = false;
                private boolean forceGooglePayButtonOnPlateSet = false;
                private boolean merchantsRequiredSubjectSet = false;
                private boolean gatewayMerchantIdSet = false;
                private boolean merchantsWithVisaSupportSet = false;
                private boolean customFilterSet = false;
                private boolean allowCreditCardFallbackSet = false;
                private boolean filterMerchantsSet = false;
                private boolean feesSet = false;
                /**
                 * A placeholder default. Since hasGatewayMerchantId is false until a setter runs,
                 * mergeFrom replaces this value whenever the source holds an assigned one.
                 */
                private String gatewayMerchantId = "YOUR_GATEWAY_MERCHANT_ID";
                private Boolean allowCreditCardFallback = false;
                private Boolean forceGooglePayButtonOnPlate = false;
                /**
                 * The default filter mode used until a source or setter assigns another string.
                 */
                private String filterMerchants = "all";
                /**
                 * Collections.emptyList() is immutable, so callers must not add to the default
                 * lists. Replace a list through its setter instead.
                 */
                private List<String> enabledForPlates = Collections.emptyList();
                private List<String> merchantsWithVisaSupport = Collections.emptyList();
                /**
                 * Arrays.asList gives a fixed-size list backed by an array. Adding or removing
                 * elements throws UnsupportedOperationException, though set() on an element works.
                 */
                private List<String> merchantsRequiredSubject = Arrays.asList("mosenergosbyt");
                private List<String> customFilter = Collections.emptyList();
                private List<Fee> fees = Collections.emptyList();

                @Override
                public boolean hasEnabledForPlates() {
                    return this.enabledForPlatesSet;
                }

                @Override
                public boolean hasMerchantsRequiredSubject() {
                    return this.merchantsRequiredSubjectSet;
                }

                @Override
                public List<String> getMerchantsRequiredSubject() {
                    return this.merchantsRequiredSubject;
                }

                @Override
                public boolean hasGatewayMerchantId() {
                    return this.gatewayMerchantIdSet;
                }

                // Takes over values that are set in the given config and not set here.
                @Override
                public void mergeFrom(PaymentPlates from) {
                    // Each field follows the same rule: copy only if unset here and set in the
                    // source. The fields are independent, so the order of these blocks does not
                    // change the result.
                    if (!enabledForPlatesSet && from.hasEnabledForPlates()) {
                        setEnabledForPlates(from.getEnabledForPlates());
                    }
                    if (!forceGooglePayButtonOnPlateSet && from.hasForceGooglePayButtonOnPlate()) {
                        setForceGooglePayButtonOnPlate(from.getForceGooglePayButtonOnPlate());
                    }
                    if (!allowCreditCardFallbackSet && from.hasAllowCreditCardFallback()) {
                        setAllowCreditCardFallback(from.getAllowCreditCardFallback());
                    }
                    if (!gatewayMerchantIdSet && from.hasGatewayMerchantId()) {
                        setGatewayMerchantId(from.getGatewayMerchantId());
                    }
                    if (!filterMerchantsSet && from.hasFilterMerchants()) {
                        setFilterMerchants(from.getFilterMerchants());
                    }
                    if (!customFilterSet && from.hasCustomFilter()) {
                        setCustomFilter(from.getCustomFilter());
                    }
                    if (!merchantsWithVisaSupportSet && from.hasMerchantsWithVisaSupport()) {
                        setMerchantsWithVisaSupport(from.getMerchantsWithVisaSupport());
                    }
                    if (!merchantsRequiredSubjectSet && from.hasMerchantsRequiredSubject()) {
                        setMerchantsRequiredSubject(from.getMerchantsRequiredSubject());
                    }
                    // The fee list is taken over by reference, so this object and the source then
                    // share one list. A later change to that list's contents shows through both.
                    if (!feesSet && from.hasFee()) {
                        setFee(from.getFee());
                    }
                }

                @Override
                public boolean hasForceGooglePayButtonOnPlate() {
                    return this.forceGooglePayButtonOnPlateSet;
                }

                @Override
                public String getGatewayMerchantId() {
                    return this.gatewayMerchantId;
                }

                @Override
                public Boolean getAllowCreditCardFallback() {
                    return this.allowCreditCardFallback;
                }

                @Override
                public List<String> getCustomFilter() {
                    return this.customFilter;
                }

                @Override
                public List<String> getMerchantsWithVisaSupport() {
                    return this.merchantsWithVisaSupport;
                }

                @Override
                public boolean hasCustomFilter() {
                    return this.customFilterSet;
                }

                /**
                 * Tied to the fees field, even though the name differs from the field name.
                 */
                @Override
                public boolean hasFee() {
                    return this.feesSet;
                }

                @Override
                public boolean hasMerchantsWithVisaSupport() {
                    return this.merchantsWithVisaSupportSet;
                }

                @Override
                public boolean hasAllowCreditCardFallback() {
                    return this.allowCreditCardFallbackSet;
                }

                @Override
                public boolean hasFilterMerchants() {
                    return this.filterMerchantsSet;
                }

                @Override
                public List<Fee> getFee() {
                    return this.fees;
                }

                @Override
                public Boolean getForceGooglePayButtonOnPlate() {
                    return this.forceGooglePayButtonOnPlate;
                }

                @Override
                public List<String> getEnabledForPlates() {
                    return this.enabledForPlates;
                }

                @Override
                public String getFilterMerchants() {
                    return this.filterMerchants;
                }

                public void setAllowCreditCardFallback(Boolean z) {
                    this.allowCreditCardFallbackSet = true;
                    this.allowCreditCardFallback = z;
                }

                public void setCustomFilter(List<String> list) {
                    this.customFilterSet = true;
                    this.customFilter = list;
                }

                public void setEnabledForPlates(List<String> list) {
                    this.enabledForPlatesSet = true;
                    this.enabledForPlates = list;
                }

                /**
                 * Stores the given list itself, not a copy.
                 */
                public void setFee(List<Fee> list) {
                    this.feesSet = true;
                    this.fees = list;
                }

                public void setFilterMerchants(String str) {
                    this.filterMerchantsSet = true;
                    this.filterMerchants = str;
                }

                public void setForceGooglePayButtonOnPlate(Boolean z) {
                    this.forceGooglePayButtonOnPlateSet = true;
                    this.forceGooglePayButtonOnPlate = z;
                }

                public void setGatewayMerchantId(String str) {
                    this.gatewayMerchantIdSet = true;
                    this.gatewayMerchantId = str;
                }

                public void setMerchantsRequiredSubject(List<String> list) {
                    this.merchantsRequiredSubjectSet = true;
                    this.merchantsRequiredSubject = list;
                }

                public void setMerchantsWithVisaSupport(List<String> list) {
                    this.merchantsWithVisaSupportSet = true;
                    this.merchantsWithVisaSupport = list;
                }

                /**
                 * One fee entry. All values are kept as strings, exactly as received, with no
                 * parsing here.
                 */
                public static class FeeImpl implements Fee {
                    private boolean minFeeSumSet = false;
                    private boolean feePercentageSet = false;
                    private boolean merchantIdSet = false;
                    private String feePercentage;
                    private String merchantId;
                    /**
                     * Defaults to "0". feePercentage and merchantId default to null, so callers
                     * must handle null for those two until they are set.
                     */
                    private String minFeeSum = "0";

                    @Override
                    public String getMerchantId() {
                        return this.merchantId;
                    }

                    @Override
                    public String getMinFeeSum() {
                        return this.minFeeSum;
                    }

                    @Override
                    public String getFeePercentage() {
                        return this.feePercentage;
                    }

                    public void setFeePercentage(String str) {
                        this.feePercentageSet = true;
                        this.feePercentage = str;
                    }

                    public void setMerchantId(String str) {
                        this.merchantIdSet = true;
                        this.merchantId = str;
                    }

                    public void setMinFeeSum(String str) {
                        this.minFeeSumSet = true;
                        this.minFeeSum = str;
                    }
                }
            }
        }

        /**
         * Contact card settings. It owns a default actions object, so getActions is non-null
         * unless setActions was given null.
         */
        public static class ContactCardImpl implements ContactCard {
            private boolean actionsSet = false;
            private ContactCardActions actions = new ContactCardActionsImpl();

            public void setActions(ContactCardActions contactCardActions) {
                actionsSet = true;
                actions = contactCardActions;
            }

            @Override
            public boolean hasActions() {
                return this.actionsSet;
            }

            @Override
            public ContactCardActions getActions() {
                return this.actions;
            }

            /**
             * Always delegates to the actions object, whatever actionsSet holds. Unset action
             * fields are then filled from the source's actions, which must be non-null.
             */
            @Override
            public void mergeFrom(ContactCard from) {
                this.actions.mergeFrom(from.getActions());
            }

            /**
             * Action identifiers for the contact card. The string defaults apply until a setter or
             * merge assigns a value.
             */
            public static class ContactCardActionsImpl implements ContactCardActions {
                private boolean mainActionSet = false;
                private boolean secondaryActionSet = false;
                private boolean moreActionsSet = false;
                private boolean additionalActionsSet = false;
                private String mainAction = "write";
                private String secondaryAction = "voice_call";
                /**
                 * Fixed-size lists from Arrays.asList. Callers cannot add or remove entries in
                 * place, so a different list has to go through the setters.
                 */
                private List<String> moreActions = Arrays.asList("save_contact");
                private List<String> additionalActions = Arrays.asList("add_filter", "notification_on", "notification_off");

                @Override
                public boolean hasMainAction() {
                    return this.mainActionSet;
                }

                @Override
                public boolean hasMoreActions() {
                    return this.moreActionsSet;
                }

                @Override
                public List<String> getAdditionalActions() {
                    return this.additionalActions;
                }

                @Override
                public boolean hasSecondaryAction() {
                    return this.secondaryActionSet;
                }

                @Override
                public boolean hasAdditionalActions() {
                    return this.additionalActionsSet;
                }

                @Override
                public List<String> getMoreActions() {
                    return this.moreActions;
                }

                @Override
                public String getSecondaryAction() {
                    return this.secondaryAction;
                }

                public void setMainAction(String str) {
                    this.mainActionSet = true;
                    this.mainAction = str;
                }

                public void setMoreActions(List<String> list) {
                    this.moreActionsSet = true;
                    this.moreActions = list;
                }

                public void setAdditionalActions(List<String> list) {
                    this.additionalActionsSet = true;
                    this.additionalActions = list;
                }

                public void setSecondaryAction(String str) {
                    this.secondaryActionSet = true;
                    this.secondaryAction = str;
                }

                // Takes over values that are set in the given config and not set here.
                @Override
                public void mergeFrom(ContactCardActions from) {
                    // Same rule as the other merges: a field that is already set is never
                    // overwritten. Only fields still at their defaults take the source's assigned
                    // values.
                    if (!mainActionSet && from.hasMainAction()) {
                        setMainAction(from.getMainAction());
                    }
                    if (!secondaryActionSet && from.hasSecondaryAction()) {
                        setSecondaryAction(from.getSecondaryAction());
                    }
                    if (!moreActionsSet && from.hasMoreActions()) {
                        setMoreActions(from.getMoreActions());
                    }
                    if (!additionalActionsSet && from.hasAdditionalActions()) {
                        setAdditionalActions(from.getAdditionalActions());
                    }
                }

                @Override
                public String getMainAction() {
                    return this.mainAction;
                }
            }
        }

        /**
         * Caller identification options. The defaults apply until a value is assigned by a setter
         * or taken over in mergeFrom.
         */
        public static class CallerIdentificationImpl implements CallerIdentification {
            private boolean updatePeriodSet = false;
            private boolean notificationEnabledSet = false;
            private Boolean notificationEnabled = false;
            /**
             * The default period, kept as a boxed Integer. The unit is not stated here.
             */
            private Integer updatePeriod = 168;

            @Override
            public Integer getUpdatePeriod() {
                return this.updatePeriod;
            }

            // Takes over values that are set in the given config and not set here.
            @Override
            public void mergeFrom(CallerIdentification from) {
                // Copies each field only if it is unset locally and set in the source. A null from
                // the source is copied too, and afterwards the field counts as set.
                if (!notificationEnabledSet && from.hasNotificationEnabled()) {
                    setNotificationEnabled(from.getNotificationEnabled());
                }
                if (!updatePeriodSet && from.hasUpdatePeriod()) {
                    setUpdatePeriod(from.getUpdatePeriod());
                }
            }

            @Override
            public boolean hasNotificationEnabled() {
                return this.notificationEnabledSet;
            }

            @Override
            public Boolean getNotificationEnabled() {
                return this.notificationEnabled;
            }

            @Override
            public boolean hasUpdatePeriod() {
                return this.updatePeriodSet;
            }

            public void setNotificationEnabled(Boolean z) {
                this.notificationEnabledSet = true;
                this.notificationEnabled = z;
            }

            /**
             * Accepts null without complaint. A caller that unboxes getUpdatePeriod() afterwards
             * would then get a NullPointerException.
             */
            public void setUpdatePeriod(Integer num) {
                this.updatePeriodSet = true;
                this.updatePeriod = num;
            }
        }
        /**
         * Call-related feature flags and settings. Twelve value fields, each paired with a Set
         * flag that mergeFrom reads.
         */
        public static class CallsImpl implements Calls {
            private boolean accountMenuEnabledSet = false;
            private boolean chatEnabledSet = false;
            private boolean joinEnabledSet = false;
            private boolean p2pEnabledSet = false;
            private boolean qualitySurveyEnabledSet = false;
            private boolean linkEnabledSet = false;
            private boolean popupEnabledSet = false;
            private boolean viewfinderEnabledSet = false;
            private boolean p2pOutgoingDomainsSet = false;
            private boolean videoPrioritySet = false;
            private boolean p2pOutgoingEnabledSet = false;
            private boolean p2pRingingTimeoutSet = false;

            private Boolean accountMenuEnabled = false;
            private Boolean chatEnabled = false;
            private Boolean joinEnabled = false;
            private Boolean linkEnabled = false;
            /**
             * Unlike most flags here, this one and viewfinderEnabled default to true. A source
             * that explicitly sets false will still override them through mergeFrom.
             */
            private Boolean qualitySurveyEnabled = true;
            private Boolean popupEnabled = false;
            private Boolean viewfinderEnabled = true;
            private Boolean p2pEnabled = false;
            private Boolean p2pOutgoingEnabled = false;
            private String videoPriority = "bad_quality";
            /**
             * The default outgoing domain list is fixed-size, from Arrays.asList. It is replaced,
             * not extended, when a source or setter supplies a list.
             */
            private List<String> p2pOutgoingDomains = Arrays.asList("provider-a.example", "corp.provider-a.example", "provider-b.example", "provider-c.example", "provider-d.example", "provider-e.example", "provider-f.example");
            /**
             * The default timeout value. The unit is not stated here.
             */
            private Integer p2pRingingTimeout = 60;

            @Override
            public boolean hasP2pEnabled() {
                return this.p2pEnabledSet;
            }

            @Override
            public String getVideoPriority() {
                return this.videoPriority;
            }

            @Override
            public boolean hasViewfinderEnabled() {
                return this.viewfinderEnabledSet;
            }

            // Takes over values that are set in the given config and not set here.
            @Override
            public void mergeFrom(Calls from) {
                // Each block copies one field from the source only if that field is unset here and
                // set there. A local value always wins, even one equal to the default, because the
                // flag marks it as set.
                if (!this.linkEnabledSet && from.hasLinkEnabled()) {
                    setLinkEnabled(from.getLinkEnabled());
                }
                if (!this.popupEnabledSet && from.hasPopupEnabled()) {
                    setPopupEnabled(from.getPopupEnabled());
                }
                if (!this.accountMenuEnabledSet && from.hasAccountMenuEnabled()) {
                    setAccountMenuEnabled(from.getAccountMenuEnabled());
                }
                if (!this.viewfinderEnabledSet && from.hasViewfinderEnabled()) {
                    setViewfinderEnabled(from.getViewfinderEnabled());
                }
                if (!this.videoPrioritySet && from.hasVideoPriority()) {
                    setVideoPriority(from.getVideoPriority());
                }
                if (!this.joinEnabledSet && from.hasJoinEnabled()) {
                    setJoinEnabled(from.getJoinEnabled());
                }
                if (!this.chatEnabledSet && from.hasChatEnabled()) {
                    setChatEnabled(from.getChatEnabled());
                }
                if (!this.qualitySurveyEnabledSet && from.hasQualitySurveyEnabled()) {
                    setQualitySurveyEnabled(from.getQualitySurveyEnabled());
                }
                if (!this.p2pEnabledSet && from.hasP2pEnabled()) {
                    setP2pEnabled(from.getP2pEnabled());
                }
                if (!this.p2pOutgoingEnabledSet && from.hasP2pOutgoingEnabled()) {
                    setP2pOutgoingEnabled(from.getP2pOutgoingEnabled());
                }
                if (!this.p2pOutgoingDomainsSet && from.hasP2pOutgoingDomains()) {
                    // The source's list is shared by reference, not copied.
                    setP2pOutgoingDomains(from.getP2pOutgoingDomains());
                }
                if (!this.p2pRingingTimeoutSet && from.hasP2pRingingTimeout()) {
                    setP2pRingingTimeout(from.getP2pRingingTimeout());
                }
            }

            @Override
            public boolean hasAccountMenuEnabled() {
                return this.accountMenuEnabledSet;
            }

            @Override
            public boolean hasP2pOutgoingEnabled() {
                return this.p2pOutgoingEnabledSet;
            }

            @Override
            public Boolean getViewfinderEnabled() {
                return this.viewfinderEnabled;
            }

            @Override
            public Boolean getJoinEnabled() {
                return this.joinEnabled;
            }

            @Override
            public Boolean getQualitySurveyEnabled() {
                return this.qualitySurveyEnabled;
            }

            @Override
            public Boolean getPopupEnabled() {
                return this.popupEnabled;
            }

            @Override
            public boolean hasPopupEnabled() {
                return this.popupEnabledSet;
            }

            @Override
            public boolean hasJoinEnabled() {
                return this.joinEnabledSet;
            }

            @Override
            public boolean hasP2pRingingTimeout() {
                return this.p2pRingingTimeoutSet;
            }

            @Override
            public boolean hasP2pOutgoingDomains() {
                return this.p2pOutgoingDomainsSet;
            }

            @Override
            public List<String> getP2pOutgoingDomains() {
                return this.p2pOutgoingDomains;
            }

            @Override
            public Boolean getP2pEnabled() {
                return this.p2pEnabled;
            }

            @Override
            public Boolean getAccountMenuEnabled() {
                return this.accountMenuEnabled;
            }

            @Override
            public Boolean getLinkEnabled() {
                return this.linkEnabled;
            }

            @Override
            public boolean hasLinkEnabled() {
                return this.linkEnabledSet;
            }

            @Override
            public Boolean getChatEnabled() {
                return this.chatEnabled;
            }

            @Override
            public boolean hasQualitySurveyEnabled() {
                return this.qualitySurveyEnabledSet;
            }

            @Override
            public Integer getP2pRingingTimeout() {
                return this.p2pRingingTimeout;
            }

            @Override
            public Boolean getP2pOutgoingEnabled() {
                return this.p2pOutgoingEnabled;
            }

            @Override
            public boolean hasVideoPriority() {
                return this.videoPrioritySet;
            }

            @Override
            public boolean hasChatEnabled() {
                return this.chatEnabledSet;
            }

            public void setAccountMenuEnabled(Boolean bool) {
                this.accountMenuEnabledSet = true;
                this.accountMenuEnabled = bool;
            }

            public void setChatEnabled(Boolean bool) {
                this.chatEnabledSet = true;
                this.chatEnabled = bool;
            }

            public void setJoinEnabled(Boolean bool) {
                this.joinEnabledSet = true;
                this.joinEnabled = bool;
            }

            public void setLinkEnabled(Boolean bool) {
                this.linkEnabledSet = true;
                this.linkEnabled = bool;
            }

            public void setP2pEnabled(Boolean bool) {
                this.p2pEnabledSet = true;
                this.p2pEnabled = bool;
            }

            /**
             * Stores the list as given. A null here marks the field as set, and
             * getP2pOutgoingDomains then returns null.
             */
            public void setP2pOutgoingDomains(List<String> list) {
                this.p2pOutgoingDomainsSet = true;
                this.p2pOutgoingDomains = list;
            }

            public void setP2pOutgoingEnabled(Boolean bool) {
                this.p2pOutgoingEnabledSet = true;
                this.p2pOutgoingEnabled = bool;
            }

            /**
             * Marks the field as set even for null, so mergeFrom will no longer fill it from
             * another source.
             */
            public void setP2pRingingTimeout(Integer num) {
                this.p2pRingingTimeoutSet = true;
                this.p2pRingingTimeout = num;
            }

            public void setPopupEnabled(Boolean bool) {
                this.popupEnabledSet = true;
                this.popupEnabled = bool;
            }

            public void setQualitySurveyEnabled(Boolean bool) {
                this.qualitySurveyEnabledSet = true;
                this.qualitySurveyEnabled = bool;
            }

            public void setVideoPriority(String str) {
                this.videoPrioritySet = true;
                this.videoPriority = str;
            }

            public void setViewfinderEnabled(Boolean bool) {
                this.viewfinderEnabledSet = true;
                this.viewfinderEnabled = bool;
            }
        }
        private Boolean smartSortEnabled;
        private boolean smartSortEnabledSet;
        private Boolean authFallbackEnabled;
        private boolean authFallbackEnabledSet;
        private Boolean threadsEnabled;
        private boolean threadsEnabledSet;

        /**
         * Holds one nested group, which setNewMailSuggests can replace. Merging is delegated to
         * that group.
         */
        public static class SuggestsFromClipboardImpl implements SuggestsFromClipboard {
            private NewMailSuggests newMailSuggests = new NewMailSuggestsImpl();
            private boolean newMailSuggestsSet = false;

            // The nested settings are always merged, whether or not they were replaced here.
            @Override
            public void mergeFrom(SuggestsFromClipboard from) {
                // This merges into whatever object is held now, so after setNewMailSuggests the
                // values from "from" go into the replaced object. The newMailSuggestsSet flag
                // plays no part in the merge.
                newMailSuggests.mergeFrom(from.getNewMailSuggests());
            }

            @Override
            public boolean isNewMailSuggestsSet() {
                return newMailSuggestsSet;
            }

            @Override
            public NewMailSuggests getNewMailSuggests() {
                return newMailSuggests;
            }

            /**
             * Each setting pairs a value with a flag that records an explicit assignment. Until a
             * setter runs, the getters return the field defaults, for example 5 for the text TTL
             * and 300 for clipboard expiry.
             */
            public static class NewMailSuggestsImpl implements NewMailSuggests {
                private boolean enabledForEmailSet;
                /**
                 * Collections.emptyList is immutable, so callers must not add to the default list.
                 */
                private List<String> keyboardsWhiteList = Collections.emptyList();
                private Integer emailSuggestTtlInSeconds = 0;
                private Integer textSuggestTtlInSeconds = 5;
                private Boolean enabledForEmail = false;
                private Boolean enabledForText = false;
                private boolean keyboardsWhiteListSet;
                private boolean emailSuggestTtlInSecondsSet;
                private Integer clipboardExpiryTime = 300;
                private boolean textSuggestTtlInSecondsSet;
                private boolean clipboardExpiryTimeSet;
                private boolean enabledForTextSet;

                @Override
                public void mergeFrom(NewMailSuggests from) {
                    // A field is copied only when it is unset here and set in "from". Values set
                    // on this object always win, and defaults in "from" never replace anything.
                    // Merging the same source twice changes nothing the second time.
                    if (!isEnabledForEmailSet() && from.isEnabledForEmailSet()) {
                        setEnabledForEmail(from.getEnabledForEmail());
                    }
                    if (!isEnabledForTextSet() && from.isEnabledForTextSet()) {
                        setEnabledForText(from.getEnabledForText());
                    }
                    if (!isEmailSuggestTtlInSecondsSet() && from.isEmailSuggestTtlInSecondsSet()) {
                        setEmailSuggestTtlInSeconds(from.getEmailSuggestTtlInSeconds());
                    }
                    if (!isTextSuggestTtlInSecondsSet() && from.isTextSuggestTtlInSecondsSet()) {
                        setTextSuggestTtlInSeconds(from.getTextSuggestTtlInSeconds());
                    }
                    if (!isClipboardExpiryTimeSet() && from.isClipboardExpiryTimeSet()) {
                        setClipboardExpiryTime(from.getClipboardExpiryTime());
                    }
                    if (!isKeyboardsWhiteListSet() && from.isKeyboardsWhiteListSet()) {
                        setKeyboardsWhiteList(from.getKeyboardsWhiteList());
                    }
                }

                @Override
                public boolean isEnabledForEmailSet() {
                    return enabledForEmailSet;
                }

                @Override
                public Boolean getEnabledForEmail() {
                    return enabledForEmail;
                }

                @Override
                public boolean isEnabledForTextSet() {
                    return enabledForTextSet;
                }

                @Override
                public Boolean getEnabledForText() {
                    return enabledForText;
                }

                @Override
                public boolean isEmailSuggestTtlInSecondsSet() {
                    return emailSuggestTtlInSecondsSet;
                }

                @Override
                public Integer getEmailSuggestTtlInSeconds() {
                    return emailSuggestTtlInSeconds;
                }

                @Override
                public boolean isTextSuggestTtlInSecondsSet() {
                    return textSuggestTtlInSecondsSet;
                }

                @Override
                public Integer getTextSuggestTtlInSeconds() {
                    return textSuggestTtlInSeconds;
                }

                @Override
                public boolean isClipboardExpiryTimeSet() {
                    return clipboardExpiryTimeSet;
                }

                @Override
                public Integer getClipboardExpiryTime() {
                    return clipboardExpiryTime;
                }

                @Override
                public boolean isKeyboardsWhiteListSet() {
                    return keyboardsWhiteListSet;
                }

                @Override
                public List<String> getKeyboardsWhiteList() {
                    return keyboardsWhiteList;
                }

                /**
                 * The flag is raised even for a null argument, so null counts as a deliberate
                 * value. A later mergeFrom will not replace it.
                 */
                public void setEnabledForEmail(Boolean enabledForEmail) {
                    this.enabledForEmailSet = true;
                    this.enabledForEmail = enabledForEmail;
                }

                public void setEnabledForText(Boolean enabledForText) {
                    this.enabledForTextSet = true;
                    this.enabledForText = enabledForText;
                }

                public void setEmailSuggestTtlInSeconds(Integer emailSuggestTtlInSeconds) {
                    this.emailSuggestTtlInSecondsSet = true;
                    this.emailSuggestTtlInSeconds = emailSuggestTtlInSeconds;
                }

                public void setTextSuggestTtlInSeconds(Integer textSuggestTtlInSeconds) {
                    this.textSuggestTtlInSecondsSet = true;
                    this.textSuggestTtlInSeconds = textSuggestTtlInSeconds;
                }

                public void setClipboardExpiryTime(Integer clipboardExpiryTime) {
                    this.clipboardExpiryTimeSet = true;
                    this.clipboardExpiryTime = clipboardExpiryTime;
                }

                public void setKeyboardsWhiteList(List<String> keyboardsWhiteList) {
                    this.keyboardsWhiteListSet = true;
                    // The list is stored by reference, not copied. Later changes by the caller, or
                    // by a source this list was merged from, show through here.
                    this.keyboardsWhiteList = keyboardsWhiteList;
                }
            }

            /**
             * Replacing the object raises the flag. Flags already raised inside the new object
             * decide what a later merge may fill.
             */
            public void setNewMailSuggests(NewMailSuggests newMailSuggests) {
                newMailSuggestsSet = true;
                this.newMailSuggests = newMailSuggests;
            }
        }
        /**
         * The defaults are 3 accounts and disabled. They count as unset until a setter runs, so a
         * merge can replace them.
         */
        public static class AccountsPopupImpl implements AccountsPopup {
            private boolean enabledSet;
            private boolean accountsCountSet;
            private Integer accountsCount = 3;
            private Boolean enabled = false;

            @Override
            public void mergeFrom(AccountsPopup from) {
                // isEnabled returns a Boolean, so the set state comes from the flag, not from the
                // value being null.
                if (!isEnabledSet() && from.isEnabledSet()) {
                    setEnabled(from.isEnabled());
                }
                if (!isAccountsCountSet() && from.isAccountsCountSet()) {
                    setAccountsCount(from.getAccountsCount());
                }
            }

            @Override
            public boolean isEnabledSet() {
                return enabledSet;
            }

            @Override
            public boolean isAccountsCountSet() {
                return accountsCountSet;
            }

            @Override
            public Integer getAccountsCount() {
                return accountsCount;
            }

            @Override
            public Boolean isEnabled() {
                return enabled;
            }

            public void setAccountsCount(Integer accountsCount) {
                this.accountsCountSet = true;
                this.accountsCount = accountsCount;
            }

            public void setEnabled(Boolean v) {
                this.enabledSet = true;
                this.enabled = v;
            }
        }
        /**
         * The folder mode defaults to "none", and the custom folder list starts empty and
         * immutable.
         */
        public static class MailsListAttachesPreviewImpl implements MailsListAttachesPreview {
            private String enabledInFolder = "none";
            private boolean enabledInFolderSet;
            private List<Long> attachPreviewsCustomFolders = Collections.emptyList();
            private boolean attachPreviewsCustomFoldersSet;

            @Override
            public void mergeFrom(MailsListAttachesPreview from) {
                // These follow the same rule: fill only an unset local field from a set source
                // field.
                if (!isEnabledInFolderSet() && from.isEnabledInFolderSet()) {
                    setEnabledInFolder(from.getEnabledInFolder());
                }
                if (!isAttachPreviewsCustomFoldersSet() && from.isAttachPreviewsCustomFoldersSet()) {
                    setAttachPreviewsCustomFolders(from.getAttachPreviewsCustomFolders());
                }
            }

            @Override
            public boolean isEnabledInFolderSet() {
                return enabledInFolderSet;
            }

            @Override
            public boolean isAttachPreviewsCustomFoldersSet() {
                return attachPreviewsCustomFoldersSet;
            }

            @Override
            public String getEnabledInFolder() {
                return enabledInFolder;
            }

            @Override
            public List<Long> getAttachPreviewsCustomFolders() {
                return attachPreviewsCustomFolders;
            }

            public void setEnabledInFolder(String v) {
                this.enabledInFolderSet = true;
                this.enabledInFolder = v;
            }

            public void setAttachPreviewsCustomFolders(List<Long> v) {
                this.attachPreviewsCustomFoldersSet = true;
                this.attachPreviewsCustomFolders = v;
            }
        }
        /**
         * The default delay is 1000. It stays in effect until it is set directly or merged from a
         * source that set it.
         */
        public static class MailsListPrefetcherDelayImpl implements MailsListPrefetcherDelay {
            private boolean defaultDelaySet;
            private boolean customFoldersSet;
            private Integer defaultDelay = 1000;
            /**
             * Each instance starts with its own empty HashMap. Writing into the default through
             * getCustomFolders changes the values without raising customFoldersSet, so a merge can
             * still replace the map.
             */
            private Map<String, String> customFolders = new HashMap<>();

            @Override
            public void mergeFrom(MailsListPrefetcherDelay from) {
                if (!isDefaultDelaySet() && from.isDefaultDelaySet()) {
                    setDefaultDelay(from.getDefaultDelay());
                }
                if (!isCustomFoldersSet() && from.isCustomFoldersSet()) {
                    // The source map is shared by reference after the merge. A change through
                    // either object shows in both.
                    setCustomFolders(from.getCustomFolders());
                }
            }

            @Override
            public boolean isDefaultDelaySet() {
                return defaultDelaySet;
            }

            @Override
            public boolean isCustomFoldersSet() {
                return customFoldersSet;
            }

            @Override
            public Integer getDefaultDelay() {
                return defaultDelay;
            }

            @Override
            public Map<String, String> getCustomFolders() {
                return customFolders;
            }

            public void setDefaultDelay(Integer defaultDelay) {
                this.defaultDelaySet = true;
                this.defaultDelay = defaultDelay;
            }

            /**
             * Storing a map raises the flag, even an empty or null one, and blocks a later merge
             * of this field.
             */
            public void setCustomFolders(Map<String, String> customFolders) {
                this.customFoldersSet = true;
                this.customFolders = customFolders;
            }
        }
        /**
         * Export starts disabled with a menu item shown and an upload period of 168. All four are
         * unset defaults.
         */
        public static class ContactsExportImpl implements ContactsExport {
            private Boolean hasMenuItem = true;
            private boolean enabledSet;
            private boolean uploadPeriodInHoursSet;
            private boolean hasMenuItemSet;
            private Boolean forceExport = false;
            private Boolean enabled = false;
            private boolean forceExportSet;
            /**
             * 168 hours is 7 × 24, so the default period is one week.
             */
            private Integer uploadPeriodInHours = 168;

            @Override
            public void mergeFrom(ContactsExport from) {
                // Each field is merged on its own, so a source may supply any subset of them.
                if (!isEnabledSet() && from.isEnabledSet()) {
                    setEnabled(from.isEnabled());
                }
                if (!isUploadPeriodInHoursSet() && from.isUploadPeriodInHoursSet()) {
                    setUploadPeriodInHours(from.getUploadPeriodInHours());
                }
                if (!isForceExportSet() && from.isForceExportSet()) {
                    setForceExport(from.getForceExport());
                }
                if (!isHasMenuItemSet() && from.isHasMenuItemSet()) {
                    setHasMenuItem(from.getHasMenuItem());
                }
            }

            @Override
            public Boolean getHasMenuItem() {
                return hasMenuItem;
            }

            @Override
            public boolean isEnabledSet() {
                return enabledSet;
            }

            @Override
            public boolean isUploadPeriodInHoursSet() {
                return uploadPeriodInHoursSet;
            }

            @Override
            public boolean isHasMenuItemSet() {
                return hasMenuItemSet;
            }

            @Override
            public Boolean getForceExport() {
                return forceExport;
            }

            @Override
            public boolean isForceExportSet() {
                return forceExportSet;
            }

            @Override
            public Boolean isEnabled() {
                return enabled;
            }

            @Override
            public Integer getUploadPeriodInHours() {
                return uploadPeriodInHours;
            }

            public void setHasMenuItem(Boolean hasMenuItem) {
                hasMenuItemSet = true;
                this.hasMenuItem = hasMenuItem;
            }

            public void setEnabled(Boolean enabled) {
                enabledSet = true;
                this.enabled = enabled;
            }

            public void setUploadPeriodInHours(Integer uploadPeriodInHours) {
                uploadPeriodInHoursSet = true;
                this.uploadPeriodInHours = uploadPeriodInHours;
            }

            public void setForceExport(Boolean forceExport) {
                forceExportSet = true;
                this.forceExport = forceExport;
            }
        }
        /**
         * Every setting has a default and an unset flag. mergeFrom copies only the fields the
         * source has set and this object has not.
         */
        public static class MarusiaImpl implements Marusia {
            private Boolean deeplinksEnabled = false;
            private Boolean snowPromoEnabled = false;
            private Boolean marusiaTabLogoAnimationEnabled = true;
            private boolean snowPromoEnabledSet;
            private Boolean welcomeLogoEnabled = true;
            private boolean deeplinksEnabledSet;
            private boolean marusiaShowPromoPopupSet;
            private Boolean marusiaEnabled = false;
            private boolean marusiaTabLogoAnimationEnabledSet;
            private Boolean marusiaShowPromoPopup = false;
            private boolean anonSessionEnabledSet;
            private Boolean mailRuSkillEnabled = false;
            private boolean welcomeLogoEnabledSet;
            private Boolean anonSessionEnabled = false;
            private boolean marusiaSkillFlowModeEnabledSet;
            private Boolean marusiaSkillFlowModeEnabled = false;
            private boolean mailRuSkillEnabledSet;
            /**
             * This is a String mode rather than a flag. Its default is "never".
             */
            private String marusiaReadMail = "never";
            private boolean marusiaReadMailSet;
            private boolean marusiaEnabledSet;

            @Override
            public void mergeFrom(Marusia from) {
                // Fields are merged one by one, so the order of these checks does not affect the
                // result.
                if (!isMarusiaEnabledSet() && from.isMarusiaEnabledSet()) {
                    setMarusiaEnabled(from.getMarusiaEnabled());
                }
                if (!isAnonSessionEnabledSet() && from.isAnonSessionEnabledSet()) {
                    setAnonSessionEnabled(from.getAnonSessionEnabled());
                }
                if (!isMailRuSkillEnabledSet() && from.isMailRuSkillEnabledSet()) {
                    setMailRuSkillEnabled(from.getMailRuSkillEnabled());
                }
                if (!isWelcomeLogoEnabledSet() && from.isWelcomeLogoEnabledSet()) {
                    setWelcomeLogoEnabled(from.getWelcomeLogoEnabled());
                }
                if (!isMarusiaReadMailSet() && from.isMarusiaReadMailSet()) {
                    setMarusiaReadMail(from.getMarusiaReadMail());
                }
                if (!isDeeplinksEnabledSet() && from.isDeeplinksEnabledSet()) {
                    setDeeplinksEnabled(from.getDeeplinksEnabled());
                }
                if (!isMarusiaSkillFlowModeEnabledSet() && from.isMarusiaSkillFlowModeEnabledSet()) {
                    setMarusiaSkillFlowModeEnabled(from.getMarusiaSkillFlowModeEnabled());
                }
                if (!isSnowPromoEnabledSet() && from.isSnowPromoEnabledSet()) {
                    setSnowPromoEnabled(from.getSnowPromoEnabled());
                }
                if (!isMarusiaShowPromoPopupSet() && from.isMarusiaShowPromoPopupSet()) {
                    setMarusiaShowPromoPopup(from.getMarusiaShowPromoPopup());
                }
                if (!isMarusiaTabLogoAnimationEnabledSet() && from.isMarusiaTabLogoAnimationEnabledSet()) {
                    setMarusiaTabLogoAnimationEnabled(from.getMarusiaTabLogoAnimationEnabled());
                }
            }

            @Override
            public boolean isMarusiaEnabledSet() {
                return marusiaEnabledSet;
            }

            @Override
            public boolean isMarusiaShowPromoPopupSet() {
                return marusiaShowPromoPopupSet;
            }

            @Override
            public boolean isDeeplinksEnabledSet() {
                return deeplinksEnabledSet;
            }

            @Override
            public boolean isSnowPromoEnabledSet() {
                return snowPromoEnabledSet;
            }

            @Override
            public Boolean getMarusiaShowPromoPopup() {
                return marusiaShowPromoPopup;
            }

            @Override
            public Boolean getSnowPromoEnabled() {
                return snowPromoEnabled;
            }

            @Override
            public boolean isMarusiaTabLogoAnimationEnabledSet() {
                return marusiaTabLogoAnimationEnabledSet;
            }

            @Override
            public boolean isMailRuSkillEnabledSet() {
                return mailRuSkillEnabledSet;
            }

            @Override
            public Boolean getDeeplinksEnabled() {
                return deeplinksEnabled;
            }

            @Override
            public Boolean getMarusiaEnabled() {
                return marusiaEnabled;
            }

            @Override
            public Boolean getAnonSessionEnabled() {
                return anonSessionEnabled;
            }

            @Override
            public Boolean getMailRuSkillEnabled() {
                return mailRuSkillEnabled;
            }

            @Override
            public boolean isMarusiaSkillFlowModeEnabledSet() {
                return marusiaSkillFlowModeEnabledSet;
            }

            @Override
            public Boolean getMarusiaTabLogoAnimationEnabled() {
                return marusiaTabLogoAnimationEnabled;
            }

            @Override
            public boolean isAnonSessionEnabledSet() {
                return anonSessionEnabledSet;
            }

            @Override
            public boolean isWelcomeLogoEnabledSet() {
                return welcomeLogoEnabledSet;
            }

            @Override
            public String getMarusiaReadMail() {
                return marusiaReadMail;
            }

            @Override
            public Boolean getMarusiaSkillFlowModeEnabled() {
                return marusiaSkillFlowModeEnabled;
            }

            @Override
            public boolean isMarusiaReadMailSet() {
                return marusiaReadMailSet;
            }

            @Override
            public Boolean getWelcomeLogoEnabled() {
                return welcomeLogoEnabled;
            }

            public void setMarusiaShowPromoPopup(Boolean marusiaShowPromoPopup) {
                this.marusiaShowPromoPopupSet = true;
                this.marusiaShowPromoPopup = marusiaShowPromoPopup;
            }

            public void setDeeplinksEnabled(Boolean v) {
                this.deeplinksEnabledSet = true;
                this.deeplinksEnabled = v;
            }

            public void setWelcomeLogoEnabled(Boolean v) {
                this.welcomeLogoEnabledSet = true;
                this.welcomeLogoEnabled = v;
            }

            public void setSnowPromoEnabled(Boolean v) {
                this.snowPromoEnabledSet = true;
                this.snowPromoEnabled = v;
            }

            public void setMarusiaEnabled(Boolean v) {
                this.marusiaEnabledSet = true;
                this.marusiaEnabled = v;
            }

            public void setMarusiaTabLogoAnimationEnabled(Boolean v) {
                this.marusiaTabLogoAnimationEnabledSet = true;
                this.marusiaTabLogoAnimationEnabled = v;
            }

            public void setAnonSessionEnabled(Boolean v) {
                this.anonSessionEnabledSet = true;
                this.anonSessionEnabled = v;
            }

            public void setMarusiaSkillFlowModeEnabled(Boolean v) {
                this.marusiaSkillFlowModeEnabledSet = true;
                this.marusiaSkillFlowModeEnabled = v;
            }

            public void setMailRuSkillEnabled(Boolean v) {
                this.mailRuSkillEnabledSet = true;
                this.mailRuSkillEnabled = v;
            }

            public void setMarusiaReadMail(String v) {
                this.marusiaReadMailSet = true;
                this.marusiaReadMail = v;
            }
        }
        /**
         * Ad settings with defaults, nested consent and design groups, and a per-field set flag
         * for each value.
         */
        public static class AdConfigImpl implements AdConfig {
            private boolean schemeSet = false;
            private boolean mtHandleDataEnabledSet = false;
            private Boolean mobileAdsInitializationEnabled = true;
            private boolean mobileAdsInitializationEnabledSet = false;
            private boolean preloadCacheDurationSet = false;
            private boolean newModuleSet = false;
            /**
             * Each instance builds its own nested defaults, so mergeFrom never writes into an
             * object shared with another config.
             */
            private ConsentManager consentManager = new ConsentManagerImpl();
            private boolean enabledInFilteredFolderSet = false;
            private boolean designSet = false;
            private Boolean mtHandleDataEnabled = false;
            private Integer preloadCacheDuration = 60;
            private boolean applovinInitOnStartSet = false;
            private Design design = new DesignImpl();
            private boolean cacheClearStrategySet = false;
            private boolean ttlOverrideSet = false;
            /**
             * The default is -1 and counts as unset, so a merge may replace it.
             */
            private Integer ttlOverride = -1;
            private boolean consentManagerSet = false;
            private Boolean newModule = false;
            private String cacheClearStrategy = "no_cache";
            /**
             * The scheme starts as an empty String but is still unset, so a source that set it
             * replaces it on merge.
             */
            private String scheme = "";
            private Boolean applovinInitOnStart = false;
            private Boolean enabledInFilteredFolder = false;

            public void setEnabledInFilteredFolder(Boolean enabledInFilteredFolder) {
                enabledInFilteredFolderSet = true;
                this.enabledInFilteredFolder = enabledInFilteredFolder;
            }

            public void setMobileAdsInitializationEnabled(Boolean mobileAdsInitializationEnabled) {
                mobileAdsInitializationEnabledSet = true;
                this.mobileAdsInitializationEnabled = mobileAdsInitializationEnabled;
            }

            public void setCacheClearStrategy(String mtCacheClearStrategy) {
                cacheClearStrategySet = true;
                this.cacheClearStrategy = mtCacheClearStrategy;
            }

            public void setMtHandleDataEnabled(Boolean mtHandleDataEnabled) {
                mtHandleDataEnabledSet = true;
                this.mtHandleDataEnabled = mtHandleDataEnabled;
            }

            public void setNewModule(Boolean newModule) {
                newModuleSet = true;
                this.newModule = newModule;
            }

            public void setPreloadCacheDuration(Integer preloadCacheDuration) {
                preloadCacheDurationSet = true;
                this.preloadCacheDuration = preloadCacheDuration;
            }

            public void setScheme(String scheme) {
                schemeSet = true;
                this.scheme = scheme;
            }

            public void setTtlOverride(Integer ttlOverride) {
                ttlOverrideSet = true;
                this.ttlOverride = ttlOverride;
            }

            // The nested consent manager and design are always merged field by field.
            @Override
            public void mergeFrom(AdConfig from) {
                // Nested objects are merged before the flat fields and without checking
                // isConsentManagerSet or isDesignSet. An object passed to setConsentManager or
                // setDesign still takes unset fields from "from".
                consentManager.mergeFrom(from.getConsentManager());
                design.mergeFrom(from.getDesign());
                // Only fields this object has not set are taken from "from". This holds for each
                // field on its own.
                if (!isCacheClearStrategySet() && from.isCacheClearStrategySet()) {
                    setCacheClearStrategy(from.getCacheClearStrategy());
                }
                if (!isMtHandleDataEnabledSet() && from.isMtHandleDataEnabledSet()) {
                    setMtHandleDataEnabled(from.getMtHandleDataEnabled());
                }
                if (!isPreloadCacheDurationSet() && from.isPreloadCacheDurationSet()) {
                    setPreloadCacheDuration(from.getPreloadCacheDuration());
                }
                if (!isTtlOverrideSet() && from.isTtlOverrideSet()) {
                    setTtlOverride(from.getTtlOverride());
                }
                if (!isMobileAdsInitializationEnabledSet() && from.isMobileAdsInitializationEnabledSet()) {
                    setMobileAdsInitializationEnabled(from.getMobileAdsInitializationEnabled());
                }
                if (!isEnabledInFilteredFolderSet() && from.isEnabledInFilteredFolderSet()) {
                    setEnabledInFilteredFolder(from.getEnabledInFilteredFolder());
                }
                if (!isSchemeSet() && from.isSchemeSet()) {
                    setScheme(from.getScheme());
                }
                if (!isNewModuleSet() && from.isNewModuleSet()) {
                    setNewModule(from.getNewModule());
                }
                if (!isApplovinInitOnStartSet() && from.isApplovinInitOnStartSet()) {
                    setApplovinInitOnStart(from.getApplovinInitOnStart());
                }
            }

            public void setApplovinInitOnStart(Boolean applovinInitOnStart) {
                applovinInitOnStartSet = true;
                this.applovinInitOnStart = applovinInitOnStart;
            }

            /**
             * This replaces the whole nested object and raises the flag. Fields the new object has
             * not set can still be filled by mergeFrom.
             */
            public void setConsentManager(ConsentManager consentManager) {
                consentManagerSet = true;
                this.consentManager = consentManager;
            }

            public void setDesign(Design design) {
                designSet = true;
                this.design = design;
            }

            @Override
            public boolean isSchemeSet() {
                return schemeSet;
            }

            @Override
            public boolean isMtHandleDataEnabledSet() {
                return mtHandleDataEnabledSet;
            }

            @Override
            public Boolean getMobileAdsInitializationEnabled() {
                return mobileAdsInitializationEnabled;
            }

            @Override
            public boolean isMobileAdsInitializationEnabledSet() {
                return mobileAdsInitializationEnabledSet;
            }

            @Override
            public boolean isPreloadCacheDurationSet() {
                return preloadCacheDurationSet;
            }

            @Override
            public boolean isNewModuleSet() {
                return newModuleSet;
            }

            @Override
            public ConsentManager getConsentManager() {
                return consentManager;
            }

            @Override
            public boolean isEnabledInFilteredFolderSet() {
                return enabledInFilteredFolderSet;
            }

            @Override
            public boolean isDesignSet() {
                return designSet;
            }

            @Override
            public Boolean getMtHandleDataEnabled() {
                return mtHandleDataEnabled;
            }

            @Override
            public Integer getPreloadCacheDuration() {
                return preloadCacheDuration;
            }

            @Override
            public boolean isApplovinInitOnStartSet() {
                return applovinInitOnStartSet;
            }

            @Override
            public Design getDesign() {
                return design;
            }

            @Override
            public boolean isCacheClearStrategySet() {
                return cacheClearStrategySet;
            }

            @Override
            public boolean isTtlOverrideSet() {
                return ttlOverrideSet;
            }

            @Override
            public Integer getTtlOverride() {
                return ttlOverride;
            }

            @Override
            public boolean isConsentManagerSet() {
                return consentManagerSet;
            }

            @Override
            public Boolean getNewModule() {
                return newModule;
            }

            @Override
            public String getCacheClearStrategy() {
                return cacheClearStrategy;
            }

            @Override
            public String getScheme() {
                return scheme;
            }

            @Override
            public Boolean getApplovinInitOnStart() {
                return applovinInitOnStart;
            }

            @Override
            public Boolean getEnabledInFilteredFolder() {
                return enabledInFilteredFolder;
            }

            /**
             * Ad design settings, all unset until assigned. The disclaimer duration defaults to 3.
             */
            public static class DesignImpl implements Design {
                private Boolean newAdStyle = false;
                private Boolean squareIcon = false;
                private boolean showCloseSet = false;
                private boolean adsIconBackgroundEnabledSet = false;
                private Integer showDisclaimerDuration = 3;
                private boolean squareIconSet = false;
                private Boolean showClose = false;
                private boolean coloredBackgroundSet = false;
                private boolean buttonForMtMultiformatEnabledSet = false;
                private boolean newAdStyleSet = false;
                private Boolean adsIconBackgroundEnabled = false;
                private Boolean coloredBackground = false;
                private Boolean buttonForMtMultiformatEnabled = false;
                private boolean showDisclaimerDurationSet = false;

                @Override
                public void mergeFrom(Design from) {
                    // Local values set explicitly always take precedence over the source.
                    if (!isNewAdStyleSet() && from.isNewAdStyleSet()) {
                        setNewAdStyle(from.getNewAdStyle());
                    }
                    if (!isShowCloseSet() && from.isShowCloseSet()) {
                        setShowClose(from.getShowClose());
                    }
                    if (!isSquareIconSet() && from.isSquareIconSet()) {
                        setSquareIcon(from.getSquareIcon());
                    }
                    if (!isColoredBackgroundSet() && from.isColoredBackgroundSet()) {
                        setColoredBackground(from.getColoredBackground());
                    }
                    if (!isAdsIconBackgroundEnabledSet() && from.isAdsIconBackgroundEnabledSet()) {
                        setAdsIconBackgroundEnabled(from.getAdsIconBackgroundEnabled());
                    }
                    if (!isButtonForMtMultiformatEnabledSet() && from.isButtonForMtMultiformatEnabledSet()) {
                        setButtonForMtMultiformatEnabled(from.getButtonForMtMultiformatEnabled());
                    }
                    if (!isShowDisclaimerDurationSet() && from.isShowDisclaimerDurationSet()) {
                        setShowDisclaimerDuration(from.getShowDisclaimerDuration());
                    }
                }

                @Override
                public Boolean getNewAdStyle() {
                    return newAdStyle;
                }

                @Override
                public Boolean getSquareIcon() {
                    return squareIcon;
                }

                @Override
                public boolean isShowCloseSet() {
                    return showCloseSet;
                }

                @Override
                public boolean isAdsIconBackgroundEnabledSet() {
                    return adsIconBackgroundEnabledSet;
                }

                @Override
                public Integer getShowDisclaimerDuration() {
                    return showDisclaimerDuration;
                }

                @Override
                public boolean isSquareIconSet() {
                    return squareIconSet;
                }

                @Override
                public Boolean getShowClose() {
                    return showClose;
                }

                @Override
                public boolean isColoredBackgroundSet() {
                    return coloredBackgroundSet;
                }

                @Override
                public boolean isButtonForMtMultiformatEnabledSet() {
                    return buttonForMtMultiformatEnabledSet;
                }

                @Override
                public boolean isNewAdStyleSet() {
                    return newAdStyleSet;
                }

                @Override
                public Boolean getAdsIconBackgroundEnabled() {
                    return adsIconBackgroundEnabled;
                }

                @Override
                public Boolean getColoredBackground() {
                    return coloredBackground;
                }

                @Override
                public Boolean getButtonForMtMultiformatEnabled() {
                    return buttonForMtMultiformatEnabled;
                }

                @Override
                public boolean isShowDisclaimerDurationSet() {
                    return showDisclaimerDurationSet;
                }

                public void setNewAdStyle(Boolean newAdStyle) {
                    this.newAdStyleSet = true;
                    this.newAdStyle = newAdStyle;
                }

                public void setShowClose(Boolean showClose) {
                    this.showCloseSet = true;
                    this.showClose = showClose;
                }

                public void setSquareIcon(Boolean v) {
                    this.squareIconSet = true;
                    this.squareIcon = v;
                }

                public void setAdsIconBackgroundEnabled(Boolean adsIconBackgroundEnabled) {
                    this.adsIconBackgroundEnabledSet = true;
                    this.adsIconBackgroundEnabled = adsIconBackgroundEnabled;
                }

                public void setColoredBackground(Boolean v) {
                    this.coloredBackgroundSet = true;
                    this.coloredBackground = v;
                }

                public void setButtonForMtMultiformatEnabled(Boolean buttonForMtMultiformatEnabled) {
                    this.buttonForMtMultiformatEnabledSet = true;
                    this.buttonForMtMultiformatEnabled = buttonForMtMultiformatEnabled;
                }

                /**
                 * Storing a value, null included, blocks the merge for this field.
                 */
                public void setShowDisclaimerDuration(Integer showDisclaimerDuration) {
                    this.showDisclaimerDurationSet = true;
                    this.showDisclaimerDuration = showDisclaimerDuration;
                }
            }

            /**
             * Consent settings with built-in defaults, which apply until a setter or a merge
             * supplies a value.
             */
            public static class ConsentManagerImpl implements ConsentManager {
                private Integer sdkId = 2381;
                private boolean showStrategySet = false;
                private boolean consentsStringsSet = false;
                private boolean forceCmpServerUpdateSet = false;
                /**
                 * Arrays.asList gives a fixed-size list, so add or remove on the default throws
                 * UnsupportedOperationException. Element replacement writes through to the backing
                 * array.
                 */
                private List<String> consentsStrings = Arrays.asList("3", "4", "5", "6");
                private Boolean forceLoadAd = false;
                private boolean forceLoadAdSet = false;
                private Boolean forceCmpServerUpdate = false;
                private String showStrategy = "undefined";
                private boolean sdkIdSet = false;
                private String serverDomain = "delivery.consentmanager.net";
                private boolean serverDomainSet = false;

                @Override
                public void mergeFrom(ConsentManager from) {
                    // Copies only the source fields that are set, and only when this object has
                    // not set them.
                    if (!isSdkIdSet() && from.isSdkIdSet()) {
                        setSdkId(from.getSdkId());
                    }
                    if (!isServerDomainSet() && from.isServerDomainSet()) {
                        setServerDomain(from.getServerDomain());
                    }
                    if (!isShowStrategySet() && from.isShowStrategySet()) {
                        setShowStrategy(from.getShowStrategy());
                    }
                    // The source's list is shared by reference after the merge, so both objects
                    // then see the same list.
                    if (!isConsentsStringsSet() && from.isConsentsStringsSet()) {
                        setConsentsStrings(from.getConsentsStrings());
                    }
                    if (!isForceLoadAdSet() && from.isForceLoadAdSet()) {
                        setForceLoadAd(from.getForceLoadAd());
                    }
                    if (!isForceCmpServerUpdateSet() && from.isForceCmpServerUpdateSet()) {
                        setForceCmpServerUpdate(from.getForceCmpServerUpdate());
                    }
                }

                @Override
                public boolean isShowStrategySet() {
                    return showStrategySet;
                }

                @Override
                public boolean isConsentsStringsSet() {
                    return consentsStringsSet;
                }

                @Override
                public boolean isForceCmpServerUpdateSet() {
                    return forceCmpServerUpdateSet;
                }

                @Override
                public List<String> getConsentsStrings() {
                    return consentsStrings;
                }

                @Override
                public Boolean getForceLoadAd() {
                    return forceLoadAd;
                }

                @Override
                public boolean isForceLoadAdSet() {
                    return forceLoadAdSet;
                }

                @Override
                public Boolean getForceCmpServerUpdate() {
                    return forceCmpServerUpdate;
                }

                @Override
                public String getShowStrategy() {
                    return showStrategy;
                }

                @Override
                public boolean isSdkIdSet() {
                    return sdkIdSet;
                }

                @Override
                public String getServerDomain() {
                    return serverDomain;
                }

                @Override
                public boolean isServerDomainSet() {
                    return serverDomainSet;
                }

                @Override
                public Integer getSdkId() {
                    return sdkId;
                }

                public void setSdkId(Integer sdkId) {
                    this.sdkIdSet = true;
                    this.sdkId = sdkId;
                }

                public void setServerDomain(String v) {
                    this.serverDomainSet = true;
                    this.serverDomain = v;
                }

                public void setShowStrategy(String v) {
                    this.showStrategySet = true;
                    this.showStrategy = v;
                }

                /**
                 * Raises the flag and keeps the given list as is, so a fixed-size or immutable
                 * list stays so.
                 */
                public void setConsentsStrings(List<String> consentsStrings) {
                    this.consentsStringsSet = true;
                    this.consentsStrings = consentsStrings;
                }

                public void setForceLoadAd(Boolean forceLoadAd) {
                    this.forceLoadAdSet = true;
                    this.forceLoadAd = forceLoadAd;
                }

                public void setForceCmpServerUpdate(Boolean forceCmpServerUpdate) {
                    this.forceCmpServerUpdateSet = true;
                    this.forceCmpServerUpdate = forceCmpServerUpdate;
                }
            }
        }

        /**
         * Settings for the new-actions drawer. Each field's initial value applies until a setter
         * or merge assigns one.
         */
        public static class NewActionsDrawerImpl implements NewActionsDrawer {
            private Boolean enabled = false;
            private boolean enabledSet = false;
            /**
             * Ten contacts is used until a value is assigned. The contactsCountSet flag, not the
             * number, tells whether 10 came from input.
             */
            private Integer contactsCount = 10;
            private boolean contactsCountSet = false;
            private Boolean createNewTaskEnabled = false;
            private boolean createNewTaskEnabledSet = false;
            private Boolean createNewEventEnabled = true;
            private boolean createNewEventEnabledSet = false;
            /**
             * Empty until assigned. When merge copies this list, both drawers share the same list
             * instance, because only the reference is assigned.
             */
            private List<AppsNameToActions> appsNameToActions = Collections.emptyList();
            private boolean appsNameToActionsSet = false;
            /**
             * Created eagerly so that merge can always call emailToMyselfStyle.merge without a
             * null check, unless a caller stores null through setEmailToMyselfStyle.
             */
            private EmailToMyselfStyle emailToMyselfStyle = new EmailToMyselfStyleImpl();
            private boolean emailToMyselfStyleSet = false;

            // Copies only the values that were set in the source and not set here;
            // the email-to-myself style is always merged.
            @Override
            public void merge(NewActionsDrawer from) {
                // Pattern repeated below: a field already assigned here wins, and a field that the
                // source never assigned is left alone. Merging several sources in order therefore
                // keeps the first source that assigned each field. A null from throws
                // NullPointerException on the first call.
                if (!enabledSet && from.isEnabledSet()) {
                    setEnabled(from.isEnabled());
                }
                if (!contactsCountSet && from.isContactsCountSet()) {
                    setContactsCount(from.getContactsCount());
                }
                if (!createNewTaskEnabledSet && from.isCreateNewTaskEnabledSet()) {
                    setCreateNewTaskEnabled(from.getCreateNewTaskEnabled());
                }
                if (!createNewEventEnabledSet && from.isCreateNewEventEnabledSet()) {
                    setCreateNewEventEnabled(from.getCreateNewEventEnabled());
                }
                if (!appsNameToActionsSet && from.isAppsNameToActionsSet()) {
                    setAppsNameToActions(from.getAppsNameToActions());
                }
                // This merges into the style object this drawer currently holds. If
                // setEmailToMyselfStyle stored an instance that is shared with another drawer,
                // that other drawer changes as well.
                emailToMyselfStyle.merge(from.getEmailToMyselfStyle());
            }

            /**
             * Text and icon styling for the email-to-myself entry. The initial values here apply
             * until assigned.
             */
            public static class EmailToMyselfStyleImpl implements EmailToMyselfStyle {
                private String iconStyle = "default";
                private boolean iconStyleSet = false;
                /**
                 * Starts empty, unlike the other style fields, which start as "default" or
                 * "sans-serif".
                 */
                private String titleDynamicStringKey = "";
                private boolean titleDynamicStringKeySet = false;
                private String titleTypeface = "default";
                private boolean titleTypefaceSet = false;
                private String titleFontFamily = "sans-serif";
                private boolean titleFontFamilySet = false;
                private String titleTextColor = "default";
                private boolean titleTextColorSet = false;

                @Override
                public void merge(EmailToMyselfStyle from) {
                    if (!iconStyleSet && from.isIconStyleSet()) {
                        setIconStyle(from.getIconStyle());
                    }
                    if (!titleDynamicStringKeySet && from.isTitleDynamicStringKeySet()) {
                        setTitleDynamicStringKey(from.getTitleDynamicStringKey());
                    }
                    if (!titleTypefaceSet && from.isTitleTypefaceSet()) {
                        setTitleTypeface(from.getTitleTypeface());
                    }
                    if (!titleFontFamilySet && from.isTitleFontFamilySet()) {
                        setTitleFontFamily(from.getTitleFontFamily());
                    }
                    if (!titleTextColorSet && from.isTitleTextColorSet()) {
                        setTitleTextColor(from.getTitleTextColor());
                    }
                }

                @Override
                public String getTitleDynamicStringKey() {
                    return titleDynamicStringKey;
                }

                @Override
                public String getTitleFontFamily() {
                    return titleFontFamily;
                }

                @Override
                public boolean isIconStyleSet() {
                    return iconStyleSet;
                }

                @Override
                public boolean isTitleFontFamilySet() {
                    return titleFontFamilySet;
                }

                @Override
                public boolean isTitleDynamicStringKeySet() {
                    return titleDynamicStringKeySet;
                }

                @Override
                public boolean isTitleTextColorSet() {
                    return titleTextColorSet;
                }

                @Override
                public String getIconStyle() {
                    return iconStyle;
                }

                @Override
                public String getTitleTextColor() {
                    return titleTextColor;
                }

                @Override
                public boolean isTitleTypefaceSet() {
                    return titleTypefaceSet;
                }

                @Override
                public String getTitleTypeface() {
                    return titleTypeface;
                }

                /**
                 * Setters pattern: the flag is raised even when the argument is null or equal to
                 * the current value. Passing the initial value through a setter still counts as
                 * assigned for merge.
                 */
                public void setIconStyle(String iconStyle) {
                    this.iconStyleSet = true;
                    this.iconStyle = iconStyle;
                }

                public void setTitleDynamicStringKey(String titleDynamicStringKey) {
                    this.titleDynamicStringKeySet = true;
                    this.titleDynamicStringKey = titleDynamicStringKey;
                }

                public void setTitleFontFamily(String titleFontFamily) {
                    this.titleFontFamilySet = true;
                    this.titleFontFamily = titleFontFamily;
                }

                public void setTitleTextColor(String titleTextColor) {
                    this.titleTextColorSet = true;
                    this.titleTextColor = titleTextColor;
                }

                public void setTitleTypeface(String titleTypeface) {
                    this.titleTypefaceSet = true;
                    this.titleTypeface = titleTypeface;
                }
            }

            /**
             * Maps an application name to the ordered list of actions offered for it, plus a
             * highlighted position.
             */
            public static class AppsNameToActionsImpl implements AppsNameToActions {
                private String appName = "MailApp";
                private boolean appNameSet = false;
                /**
                 * Arrays.asList returns a fixed-size list backed by an array. Elements can be
                 * replaced with set, but add and remove throw UnsupportedOperationException.
                 */
                private List<String> actions = Arrays.asList("create_event","create_call","create_email","create_task","to_myself");
                private boolean actionsSet = false;
                /**
                 * Zero refers to the first entry of actions. The value is not checked against the
                 * size of the list.
                 */
                private Integer highlightedPosition = 0;
                private boolean highlightedPositionSet = false;

                @Override
                public List<String> getActions() {
                    return actions;
                }

                @Override
                public Integer getHighlightedPosition() {
                    return highlightedPosition;
                }

                @Override
                public String getAppName() {
                    return appName;
                }

                public void setActions(List<String> actions) {
                    this.actionsSet = true;
                    this.actions = actions;
                }

                public void setAppName(String appName) {
                    this.appNameSet = true;
                    this.appName = appName;
                }

                public void setHighlightedPosition(Integer highlightedPosition) {
                    this.highlightedPositionSet = true;
                    this.highlightedPosition = highlightedPosition;
                }
            }

            @Override
            public boolean isEnabledSet() {
                return enabledSet;
            }

            @Override
            public boolean isCreateNewTaskEnabledSet() {
                return createNewTaskEnabledSet;
            }

            @Override
            public boolean isContactsCountSet() {
                return contactsCountSet;
            }

            @Override
            public Boolean getCreateNewTaskEnabled() {
                return createNewTaskEnabled;
            }

            @Override
            public boolean isCreateNewEventEnabledSet() {
                return createNewEventEnabledSet;
            }

            @Override
            public Boolean getCreateNewEventEnabled() {
                return createNewEventEnabled;
            }

            @Override
            public Integer getContactsCount() {
                return contactsCount;
            }

            @Override
            public boolean isEmailToMyselfStyleSet() {
                return emailToMyselfStyleSet;
            }

            @Override
            public EmailToMyselfStyle getEmailToMyselfStyle() {
                return emailToMyselfStyle;
            }

            /**
             * Returns the Boolean object, which is null if setEnabled(null) was called. Unboxing
             * it to boolean would then throw NullPointerException.
             */
            @Override
            public Boolean isEnabled() {
                return enabled;
            }

            @Override
            public boolean isAppsNameToActionsSet() {
                return appsNameToActionsSet;
            }

            @Override
            public List<AppsNameToActions> getAppsNameToActions() {
                return appsNameToActions;
            }

            /**
             * Stores the caller's list by reference. Later changes the caller makes to that list
             * are visible through getAppsNameToActions.
             */
            public void setAppsNameToActions(List<AppsNameToActions> appsNameToActions) {
                this.appsNameToActionsSet = true;
                this.appsNameToActions = appsNameToActions;
            }

            public void setContactsCount(Integer contactsCount) {
                this.contactsCountSet = true;
                this.contactsCount = contactsCount;
            }

            public void setCreateNewEventEnabled(Boolean createNewEventEnabled) {
                this.createNewEventEnabledSet = true;
                this.createNewEventEnabled = createNewEventEnabled;
            }

            public void setCreateNewTaskEnabled(Boolean createNewTaskEnabled) {
                this.createNewTaskEnabledSet = true;
                this.createNewTaskEnabled = createNewTaskEnabled;
            }

            /**
             * Replaces the style object outright and raises its flag. The merge above ignores this
             * flag and always merges field by field into whatever object is currently held.
             */
            public void setEmailToMyselfStyle(EmailToMyselfStyle emailToMyselfStyle) {
                this.emailToMyselfStyleSet = true;
                this.emailToMyselfStyle = emailToMyselfStyle;
            }

            public void setEnabled(Boolean enabled) {
                this.enabledSet = true;
                this.enabled = enabled;
            }
        }
        private boolean adsEnabled2Set;
        private boolean booleanValue3Set;

        /**
         * Settings for the new-email popup. The shape is like the drawer, but the initial contacts
         * count is 3 instead of 10, and there is an email-to-myself toggle.
         */
        public static class NewEmailPopupImpl implements NewEmailPopup {
            private Boolean enabled = false;
            private boolean enabledSet = false;
            private Boolean emailToMyselfEnabled = true;
            private boolean emailToMyselfEnabledSet = false;
            private Boolean createNewTaskEnabled = false;
            private boolean createNewTaskEnabledSet = false;
            private Boolean createNewEventEnabled = true;
            private boolean createNewEventEnabledSet = false;
            private Integer contactsCount = 3;
            private boolean contactsCountSet = false;

            @Override
            public void merge(NewEmailPopup from) {
                if (!enabledSet && from.isEnabledSet()) {
                    setEnabled(from.isEnabled());
                }
                if (!emailToMyselfEnabledSet && from.isEmailToMyselfEnabledSet()) {
                    setEmailToMyselfEnabled(from.getEmailToMyselfEnabled());
                }
                if (!createNewTaskEnabledSet && from.isCreateNewTaskEnabledSet()) {
                    setCreateNewTaskEnabled(from.getCreateNewTaskEnabled());
                }
                if (!createNewEventEnabledSet && from.isCreateNewEventEnabledSet()) {
                    setCreateNewEventEnabled(from.getCreateNewEventEnabled());
                }
                if (!contactsCountSet && from.isContactsCountSet()) {
                    setContactsCount(from.getContactsCount());
                }
            }

            @Override
            public boolean isEnabledSet() {
                return enabledSet;
            }

            @Override
            public boolean isCreateNewTaskEnabledSet() {
                return createNewTaskEnabledSet;
            }

            @Override
            public boolean isContactsCountSet() {
                return contactsCountSet;
            }

            @Override
            public Boolean getCreateNewTaskEnabled() {
                return createNewTaskEnabled;
            }

            @Override
            public boolean isCreateNewEventEnabledSet() {
                return createNewEventEnabledSet;
            }

            @Override
            public Boolean getCreateNewEventEnabled() {
                return createNewEventEnabled;
            }

            @Override
            public Integer getContactsCount() {
                return contactsCount;
            }

            @Override
            public Boolean getEmailToMyselfEnabled() {
                return emailToMyselfEnabled;
            }

            @Override
            public Boolean isEnabled() {
                return enabled;
            }

            @Override
            public boolean isEmailToMyselfEnabledSet() {
                return emailToMyselfEnabledSet;
            }

            public void setContactsCount(Integer contactsCount) {
                this.contactsCountSet = true;
                this.contactsCount = contactsCount;
            }

            public void setCreateNewEventEnabled(Boolean createNewEventEnabled) {
                this.createNewEventEnabledSet = true;
                this.createNewEventEnabled = createNewEventEnabled;
            }

            public void setCreateNewTaskEnabled(Boolean createNewTaskEnabled) {
                this.createNewTaskEnabledSet = true;
                this.createNewTaskEnabled = createNewTaskEnabled;
            }

            public void setEmailToMyselfEnabled(Boolean emailToMyselfEnabled) {
                this.emailToMyselfEnabledSet = true;
                this.emailToMyselfEnabled = emailToMyselfEnabled;
            }

            public void setEnabled(Boolean enabled) {
                this.enabledSet = true;
                this.enabled = enabled;
            }
        }

        /**
         * Toggles for where email-to-myself suggestions appear. All four start as false until
         * assigned.
         */
        public static class EmailToMyselfSuggestionsImpl implements EmailToMyselfSuggestions {
            private Boolean dropDownListEnabled = false;
            private boolean dropDownListEnabledSet = false;
            private Boolean addressBookEnabled = false;
            private boolean addressBookEnabledSet = false;
            private Boolean forceShowingEmailInDropDown = false;
            private boolean forceShowingEmailInDropDownSet = false;
            private Boolean showingEmailInAddressBook = false;
            private boolean showingEmailInAddressBookSet = false;

            @Override
            public void merge(EmailToMyselfSuggestions from) {
                if (!dropDownListEnabledSet && from.isDropDownListEnabledSet()) {
                    setDropDownListEnabled(from.getDropDownListEnabled());
                }
                if (!addressBookEnabledSet && from.isAddressBookEnabledSet()) {
                    setAddressBookEnabled(from.getAddressBookEnabled());
                }
                if (!forceShowingEmailInDropDownSet && from.isForceShowingEmailInDropDownSet()) {
                    setForceShowingEmailInDropDown(from.getForceShowingEmailInDropDown());
                }
                if (!showingEmailInAddressBookSet && from.isShowingEmailInAddressBookSet()) {
                    setShowingEmailInAddressBook(from.getShowingEmailInAddressBook());
                }
            }

            @Override
            public boolean isAddressBookEnabledSet() {
                return addressBookEnabledSet;
            }

            @Override
            public boolean isDropDownListEnabledSet() {
                return dropDownListEnabledSet;
            }

            @Override
            public Boolean getAddressBookEnabled() {
                return addressBookEnabled;
            }

            @Override
            public Boolean getForceShowingEmailInDropDown() {
                return forceShowingEmailInDropDown;
            }

            @Override
            public Boolean getShowingEmailInAddressBook() {
                return showingEmailInAddressBook;
            }

            @Override
            public Boolean getDropDownListEnabled() {
                return dropDownListEnabled;
            }

            @Override
            public boolean isShowingEmailInAddressBookSet() {
                return showingEmailInAddressBookSet;
            }

            @Override
            public boolean isForceShowingEmailInDropDownSet() {
                return forceShowingEmailInDropDownSet;
            }

            public void setAddressBookEnabled(Boolean addressBookEnabled) {
                this.addressBookEnabledSet = true;
                this.addressBookEnabled = addressBookEnabled;
            }

            public void setDropDownListEnabled(Boolean dropDownListEnabled) {
                this.dropDownListEnabledSet = true;
                this.dropDownListEnabled = dropDownListEnabled;
            }

            public void setForceShowingEmailInDropDown(Boolean forceShowingEmailInDropDown) {
                this.forceShowingEmailInDropDownSet = true;
                this.forceShowingEmailInDropDown = forceShowingEmailInDropDown;
            }

            public void setShowingEmailInAddressBook(Boolean showingEmailInAddressBook) {
                this.showingEmailInAddressBookSet = true;
                this.showingEmailInAddressBook = showingEmailInAddressBook;
            }
        }

        /**
         * User theme configuration: a list of theme entries plus an enabled switch that starts as
         * true.
         */
        public static class UserThemesImpl implements UserThemes {

            public static class ThemesDataImpl implements ThemesData {

                /**
                 * Light and Dark variants hold their images lists separately. Neither variant has
                 * a merge, so merging UserThemes only swaps the whole themesData list.
                 */
                public static class LightImpl implements Light {

                    /**
                     * Named image entry with one string per size. Every size starts empty until
                     * assigned.
                     */
                    public static class ImagesLightImpl implements ImagesLight {
                        private String name = "";
                        private boolean nameSet = false;
                        private String small = "";
                        private boolean smallSet = false;
                        private String normal = "";
                        private boolean normalSet = false;
                        private String large = "";
                        private boolean largeSet = false;
                        private String xlarge = "";
                        private boolean xlargeSet = false;

                        @Override
                        public String getLarge() {
                            return large;
                        }

                        @Override
                        public String getSmall() {
                            return small;
                        }

                        @Override
                        public String getNormal() {
                            return normal;
                        }

                        @Override
                        public String getXlarge() {
                            return xlarge;
                        }

                        @Override
                        public String getName() {
                            return name;
                        }

                        public void setLarge(String large) {
                            this.largeSet = true;
                            this.large = large;
                        }

                        public void setName(String name) {
                            this.nameSet = true;
                            this.name = name;
                        }

                        public void setNormal(String normal) {
                            this.normalSet = true;
                            this.normal = normal;
                        }

                        public void setSmall(String small) {
                            this.smallSet = true;
                            this.small = small;
                        }

                        public void setXlarge(String xlarge) {
                            this.xlargeSet = true;
                            this.xlarge = xlarge;
                        }
                    }
                    /**
                     * Starts as the immutable empty list. Use setImagesLight to supply entries.
                     */
                    private List<ImagesLight> imagesLight = Collections.emptyList();
                    private boolean imagesLightSet = false;

                    @Override
                    public List<ImagesLight> getImagesLight() {
                        return imagesLight;
                    }

                    public void setImagesLight(List<ImagesLight> imagesLight) {
                        this.imagesLightSet = true;
                        this.imagesLight = imagesLight;
                    }
                }

                public static class DarkImpl implements Dark {

                    public static class ImagesDarkImpl implements ImagesDark {
                        private String name = "";
                        private boolean nameSet = false;
                        private String small = "";
                        private boolean smallSet = false;
                        private String normal = "";
                        private boolean normalSet = false;
                        private String large = "";
                        private boolean largeSet = false;
                        private String xlarge = "";
                        private boolean xlargeSet = false;

                        @Override
                        public String getLarge() {
                            return large;
                        }

                        @Override
                        public String getSmall() {
                            return small;
                        }

                        @Override
                        public String getNormal() {
                            return normal;
                        }

                        @Override
                        public String getXlarge() {
                            return xlarge;
                        }

                        @Override
                        public String getName() {
                            return name;
                        }

                        public void setLarge(String large) {
                            this.largeSet = true;
                            this.large = large;
                        }

                        public void setName(String name) {
                            this.nameSet = true;
                            this.name = name;
                        }

                        public void setNormal(String normal) {
                            this.normalSet = true;
                            this.normal = normal;
                        }

                        public void setSmall(String small) {
                            this.smallSet = true;
                            this.small = small;
                        }

                        public void setXlarge(String xlarge) {
                            this.xlargeSet = true;
                            this.xlarge = xlarge;
                        }
                    }
                    private List<ImagesDark> imagesDark = Collections.emptyList();
                    private boolean imagesDarkSet = false;

                    @Override
                    public List<ImagesDark> getImagesDark() {
                        return imagesDark;
                    }

                    public void setImagesDark(List<ImagesDark> imagesDark) {
                        this.imagesDarkSet = true;
                        this.imagesDark = imagesDark;
                    }
                }
                private String name = "";
                private boolean nameSet = false;
                /**
                 * Light and dark are created eagerly, so getLight and getDark return non-null
                 * until a setter stores null.
                 */
                private Light light = new LightImpl();
                private boolean lightSet = false;
                private Dark dark = new DarkImpl();
                private boolean darkSet = false;

                @Override
                public Dark getDark() {
                    return dark;
                }

                @Override
                public Light getLight() {
                    return light;
                }

                @Override
                public String getName() {
                    return name;
                }

                public void setDark(Dark dark) {
                    this.darkSet = true;
                    this.dark = dark;
                }

                public void setLight(Light light) {
                    this.lightSet = true;
                    this.light = light;
                }

                public void setName(String name) {
                    this.nameSet = true;
                    this.name = name;
                }
            }
            private List<ThemesData> themesData = Collections.emptyList();
            private boolean themesDataSet = false;
            private Boolean enabled = true;
            private boolean enabledSet = false;

            @Override
            public boolean isEnabledSet() {
                return enabledSet;
            }

            @Override
            public List<ThemesData> getThemesData() {
                return themesData;
            }

            @Override
            public boolean isThemesDataSet() {
                return themesDataSet;
            }

            @Override
            public Boolean isEnabled() {
                return enabled;
            }

            @Override
            public void merge(UserThemes from) {
                if (!themesDataSet && from.isThemesDataSet()) {
                    setThemesData(from.getThemesData());
                }
                if (!enabledSet && from.isEnabledSet()) {
                    setEnabled(from.isEnabled());
                }
            }

            public void setEnabled(Boolean enabled) {
                this.enabledSet = true;
                this.enabled = enabled;
            }

            public void setThemesData(List<ThemesData> themesData) {
                this.themesDataSet = true;
                this.themesData = themesData;
            }
        }

        /**
         * Holds one toggle with the same assigned-flag rule as the other sections.
         */
        public static class LeelooDesignImpl implements LeelooDesign {
            private Boolean accountsChooserCycleEnabled = false;
            private boolean accountsChooserCycleEnabledSet = false;

            @Override
            public Boolean getAccountsChooserCycleEnabled() {
                return accountsChooserCycleEnabled;
            }

            @Override
            public boolean isAccountsChooserCycleEnabledSet() {
                return accountsChooserCycleEnabledSet;
            }

            @Override
            public void merge(LeelooDesign from) {
                if (!accountsChooserCycleEnabledSet && from.isAccountsChooserCycleEnabledSet()) {
                    setAccountsChooserCycleEnabled(from.getAccountsChooserCycleEnabled());
                }
            }

            public void setAccountsChooserCycleEnabled(Boolean accountsChooserCycleEnabled) {
                this.accountsChooserCycleEnabledSet = true;
                this.accountsChooserCycleEnabled = accountsChooserCycleEnabled;
            }
        }

        /**
         * Settings for the welcome login screen. Both switches start as false and the icon type
         * starts as "small_mobile".
         */
        public static class WelcomeLoginScreenImpl implements WelcomeLoginScreen {

            public WelcomeLoginScreenImpl() {
            }

            private Boolean enabled = false;
            private boolean enabledSet = false;
            private Boolean enabledWithCheckWasLogin = false;
            private boolean enabledWithCheckWasLoginSet = false;
            private String iconType = "small_mobile";
            private boolean iconTypeSet = false;

            @Override
            public boolean isEnabledSet() {
                return enabledSet;
            }

            @Override
            public boolean isEnabledWithCheckWasLoginSet() {
                return enabledWithCheckWasLoginSet;
            }

            @Override
            public boolean isIconTypeSet() {
                return iconTypeSet;
            }

            @Override
            public String getIconType() {
                return iconType;
            }

            @Override
            public Boolean getEnabledWithCheckWasLogin() {
                return enabledWithCheckWasLogin;
            }

            @Override
            public Boolean isEnabled() {
                return enabled;
            }

            @Override
            public void merge(WelcomeLoginScreen from) {
                if (!enabledSet && from.isEnabledSet()) {
                    setEnabled(from.isEnabled());
                }
                if (!enabledWithCheckWasLoginSet && from.isEnabledWithCheckWasLoginSet()) {
                    setEnabledWithCheckWasLogin(from.getEnabledWithCheckWasLogin());
                }
                if (!iconTypeSet && from.isIconTypeSet()) {
                    setIconType(from.getIconType());
                }
            }

            public void setEnabled(Boolean enabled) {
                this.enabledSet = true;
                this.enabled = enabled;
            }

            public void setEnabledWithCheckWasLogin(Boolean enabledWithCheckWasLogin) {
                this.enabledWithCheckWasLoginSet = true;
                this.enabledWithCheckWasLogin = enabledWithCheckWasLogin;
            }

            public void setIconType(String iconType) {
                this.iconTypeSet = true;
                this.iconType = iconType;
            }
        }

        /**
         * Settings for app updates: an enabled switch and a list of rules. With no rules assigned,
         * the list is the immutable empty list.
         */
        public static class AppUpdateImpl implements AppUpdate {
            private Boolean enabled = false;
            private boolean enabledSet = false;
            private List<UpdateRule> updateRules = Collections.emptyList();
            private boolean updateRulesSet = false;

            @Override
            public boolean isEnabledSet() {
                return enabledSet;
            }

            @Override
            public boolean isUpdateRulesSet() {
                return updateRulesSet;
            }

            @Override
            public List<UpdateRule> getUpdateRules() {
                return updateRules;
            }

            @Override
            public void merge(AppUpdate from) {
                if (!enabledSet && from.isEnabledSet()) {
                    setEnabled(from.isEnabled());
                }
                if (!updateRulesSet && from.isUpdateRulesSet()) {
                    setUpdateRules(from.getUpdateRules());
                }
            }

            @Override
            public Boolean isEnabled() {
                return enabled;
            }

            /**
             * One update rule. Its initial values are ruleType "date", flowType "flexible_accept",
             * a range from 0 to Integer.MAX_VALUE, a dialog TTL of 24 and a dialog count of 3.
             */
            public static class UpdateRuleImpl implements UpdateRule {
                private String name = "";
                private boolean nameSet = false;
                private String ruleType = "date";
                private boolean ruleTypeSet = false;
                private String flowType = "flexible_accept";
                private boolean flowTypeSet = false;
                /**
                 * Together with max, this forms the range bounds used by the rule. The initial
                 * pair 0 to Integer.MAX_VALUE spans every non-negative int.
                 */
                private Integer min = 0;
                private boolean minSet = false;
                /**
                 * Integer.MAX_VALUE is the largest int. Any arithmetic that adds to this value
                 * overflows to a negative number.
                 */
                private Integer max = Integer.MAX_VALUE;
                private boolean maxSet = false;
                /**
                 * Starts at 24. Any unit for this value is outside this class.
                 */
                private Integer showUpdateDialogTtl = 24;
                private boolean showUpdateDialogTtlSet = false;
                private Integer showUpdateDialogCount = 3;
                private boolean showUpdateDialogCountSet = false;

                @Override
                public Integer getShowUpdateDialogTtl() {
                    return showUpdateDialogTtl;
                }

                @Override
                public String getRuleType() {
                    return ruleType;
                }

                @Override
                public Integer getShowUpdateDialogCount() {
                    return showUpdateDialogCount;
                }

                @Override
                public String getFlowType() {
                    return flowType;
                }

                @Override
                public Integer getMax() {
                    return max;
                }

                @Override
                public Integer getMin() {
                    return min;
                }

                @Override
                public String getName() {
                    return name;
                }

                public void setFlowType(String flowType) {
                    this.flowTypeSet = true;
                    this.flowType = flowType;
                }

                /**
                 * No check ties max to min, so a caller can store max smaller than min.
                 */
                public void setMax(Integer max) {
                    this.maxSet = true;
                    this.max = max;
                }

                public void setMin(Integer min) {
                    this.minSet = true;
                    this.min = min;
                }

                public void setName(String name) {
                    this.nameSet = true;
                    this.name = name;
                }

                public void setRuleType(String ruleType) {
                    this.ruleTypeSet = true;
                    this.ruleType = ruleType;
                }

                public void setShowUpdateDialogCount(Integer showUpdateDialogCount) {
                    this.showUpdateDialogCountSet = true;
                    this.showUpdateDialogCount = showUpdateDialogCount;
                }

                public void setShowUpdateDialogTtl(Integer showUpdateDialogTtl) {
                    this.showUpdateDialogTtlSet = true;
                    this.showUpdateDialogTtl = showUpdateDialogTtl;
                }
            }

            public void setEnabled(Boolean enabled) {
                this.enabledSet = true;
                this.enabled = enabled;
            }

            public void setUpdateRules(List<UpdateRule> updateRules) {
                this.updateRulesSet = true;
                this.updateRules = updateRules;
            }
        }

        /**
         * Settings for sender karma: a period that starts at 30 and a delete-actions amount that
         * starts at 3.
         */
        public static class SenderKarmaSettingsImpl implements SenderKarmaSettings {
            private Integer period = 30;
            private boolean periodSet = false;
            private Integer recognizableDeleteActionsAmount = 3;
            private boolean recognizableDeleteActionsAmountSet = false;

            @Override
            public boolean isRecognizableDeleteActionsAmountSet() {
                return recognizableDeleteActionsAmountSet;
            }

            @Override
            public Integer getPeriod() {
                return period;
            }

            @Override
            public boolean isPeriodSet() {
                return periodSet;
            }

            @Override
            public Integer getRecognizableDeleteActionsAmount() {
                return recognizableDeleteActionsAmount;
            }

            @Override
            public void merge(SenderKarmaSettings from) {
                if (!periodSet && from.isPeriodSet()) {
                    setPeriod(from.getPeriod());
                }
                if (!recognizableDeleteActionsAmountSet && from.isRecognizableDeleteActionsAmountSet()) {
                    setRecognizableDeleteActionsAmount(from.getRecognizableDeleteActionsAmount());
                }
            }

            /**
             * Stores the Integer unchecked. Zero, negative values and null are all accepted and
             * mark the field as assigned.
             */
            public void setPeriod(Integer period) {
                this.periodSet = true;
                this.period = period;
            }

            public void setRecognizableDeleteActionsAmount(Integer recognizableDeleteActionsAmount) {
                this.recognizableDeleteActionsAmountSet = true;
                this.recognizableDeleteActionsAmount = recognizableDeleteActionsAmount;
            }
        }
        private Boolean pushOnDisplayEnabled;
        private boolean pushOnDisplayEnabledSet;
        private Boolean showAdsOnlyOnce;
        private boolean showAdsOnlyOnceSet;
        private Boolean promoEnabled;
        private boolean promoEnabledSet;

        /**
         * Holds the BonusOffline values. The defaults come from the constructor, and every flag
         * starts false so that merge can still replace any of them.
         */
        public static class BonusOfflineImpl implements DTOConfiguration.Config.BonusOffline {
            private Boolean enabled;
            private boolean enabledSet;
            private Boolean promoInToolbarEnabled;
            private boolean promoInToolbarEnabledSet;
            private Boolean promoButtonNewEnabled;
            private boolean promoButtonNewEnabledSet;
            private Boolean promoStarInSidebarEnabled;
            private boolean promoStarInSidebarEnabledSet;
            private Integer syncPeriodInDays;
            private boolean syncPeriodInDaysSet;
            private String termsOfAgreementUrl;
            private boolean termsOfAgreementUrlSet;
            private String feedbackUrl;
            private boolean feedbackUrlSet;

            /**
             * Sets the defaults here instead of in field initializers; the result is the same:
             * every switch is off, the sync period is 1, and the two links hold built-in defaults.
             */
            public BonusOfflineImpl() {
                // One shared FALSE instance is reused for all four switches. Boolean is immutable,
                // so sharing it cannot let one field change another.
                Boolean disabled = Boolean.FALSE;
                enabled = disabled;
                enabledSet = false;
                promoInToolbarEnabled = disabled;
                promoInToolbarEnabledSet = false;
                promoButtonNewEnabled = disabled;
                promoButtonNewEnabledSet = false;
                promoStarInSidebarEnabled = disabled;
                promoStarInSidebarEnabledSet = false;
                // Autoboxed to an Integer. The flag below stays false, so a merged source that
                // sets this value replaces the default.
                syncPeriodInDays = 1;
                syncPeriodInDaysSet = false;
                // A default link that a merge or an explicit set can replace; the flag stays false
                // until then.
                termsOfAgreementUrl = "https://help.example/support/bonus/offline/ua?utm_source=app&utm_medium=android";
                termsOfAgreementUrlSet = false;
                feedbackUrl = "https://help.example/support/bonus/offline/support?utm_source=app&utm_medium=android";
                feedbackUrlSet = false;
            }

            /**
             * Copies each field from `from` only when this object has not set it and `from` has.
             * Calling merge with several sources in priority order gives first-set-wins. A null
             * `from` throws NullPointerException on the first flag check. Nothing here is ever
             * unset, so merge only fills gaps and never clears a value.
             */
            @Override
            public void merge(DTOConfiguration.Config.BonusOffline from) {
                if (!enabledSet && from.isEnabledSet()) {
                    // The setter raises enabledSet, so a later merge from a lower-priority source
                    // can no longer overwrite this value.
                    setEnabled(from.isEnabled());
                }
                if (!promoInToolbarEnabledSet && from.isPromoInToolbarEnabledSet()) {
                    setPromoInToolbarEnabled(from.getPromoInToolbarEnabled());
                }
                if (!promoButtonNewEnabledSet && from.isPromoButtonNewEnabledSet()) {
                    setPromoButtonNewEnabled(from.getPromoButtonNewEnabled());
                }
                if (!promoStarInSidebarEnabledSet && from.isPromoStarInSidebarEnabledSet()) {
                    setPromoStarInSidebarEnabled(from.getPromoStarInSidebarEnabled());
                }
                if (!syncPeriodInDaysSet && from.isSyncPeriodInDaysSet()) {
                    // A source that explicitly set null copies null here and marks the field set;
                    // the default of 1 is then gone for good.
                    setSyncPeriodInDays(from.getSyncPeriodInDays());
                }
                if (!termsOfAgreementUrlSet && from.isTermsOfAgreementUrlSet()) {
                    setTermsOfAgreementUrl(from.getTermsOfAgreementUrl());
                }
                if (!feedbackUrlSet && from.isFeedbackUrlSet()) {
                    setFeedbackUrl(from.getFeedbackUrl());
                }
            }

            /**
             * Always marks the field as set, even when the value is null; after that, merge never
             * replaces it.
             */
            public void setEnabled(Boolean enabled) {
                enabledSet = true;
                this.enabled = enabled;
            }

            public void setFeedbackUrl(String feedbackUrl) {
                feedbackUrlSet = true;
                this.feedbackUrl = feedbackUrl;
            }

            public void setPromoButtonNewEnabled(Boolean promoButtonNewEnabled) {
                promoButtonNewEnabledSet = true;
                this.promoButtonNewEnabled = promoButtonNewEnabled;
            }

            public void setPromoInToolbarEnabled(Boolean promoInToolbarEnabled) {
                promoInToolbarEnabledSet = true;
                this.promoInToolbarEnabled = promoInToolbarEnabled;
            }

            public void setPromoStarInSidebarEnabled(Boolean promoStarInSidebarEnabled) {
                promoStarInSidebarEnabledSet = true;
                this.promoStarInSidebarEnabled = promoStarInSidebarEnabled;
            }

            public void setSyncPeriodInDays(Integer syncPeriodInDays) {
                syncPeriodInDaysSet = true;
                this.syncPeriodInDays = syncPeriodInDays;
            }

            public void setTermsOfAgreementUrl(String termsOfAgreementUrl) {
                termsOfAgreementUrlSet = true;
                this.termsOfAgreementUrl = termsOfAgreementUrl;
            }

            @Override
            public boolean isEnabledSet() {
                return enabledSet;
            }

            @Override
            public Boolean getPromoInToolbarEnabled() {
                return promoInToolbarEnabled;
            }

            @Override
            public Boolean getPromoStarInSidebarEnabled() {
                return promoStarInSidebarEnabled;
            }

            @Override
            public Boolean getPromoButtonNewEnabled() {
                return promoButtonNewEnabled;
            }

            @Override
            public boolean isFeedbackUrlSet() {
                return feedbackUrlSet;
            }

            @Override
            public boolean isPromoStarInSidebarEnabledSet() {
                return promoStarInSidebarEnabledSet;
            }

            @Override
            public String getFeedbackUrl() {
                return feedbackUrl;
            }

            @Override
            public String getTermsOfAgreementUrl() {
                return termsOfAgreementUrl;
            }

            @Override
            public boolean isPromoInToolbarEnabledSet() {
                return promoInToolbarEnabledSet;
            }

            /**
             * Returns a Boolean object rather than a primitive, so it can be null if a caller set
             * null; unboxing it directly would then throw.
             */
            @Override
            public Boolean isEnabled() {
                return enabled;
            }

            @Override
            public boolean isSyncPeriodInDaysSet() {
                return syncPeriodInDaysSet;
            }

            @Override
            public boolean isPromoButtonNewEnabledSet() {
                return promoButtonNewEnabledSet;
            }

            @Override
            public Integer getSyncPeriodInDays() {
                return syncPeriodInDays;
            }

            @Override
            public boolean isTermsOfAgreementUrlSet() {
                return termsOfAgreementUrlSet;
            }
        }

        /**
         * Holds the ImportantLetterReminder values, with defaults morning 9, afternoon 13, evening
         * 19, diffInMinutes 60, minTimeInMinutes 5 and defaultCustomOffset 60.
         */
        public static class ImportantLetterReminderImpl implements DTOConfiguration.Config.ImportantLetterReminder {
            private Boolean enabled = Boolean.FALSE;
            private boolean enabledSet = false;
            private Integer morning = 9;
            private boolean morningSet = false;
            private Integer afternoon = 13;
            private boolean afternoonSet = false;
            private Integer evening = 19;
            private boolean eveningSet = false;
            /**
             * These three fields get their defaults in the constructor, not at declaration; their
             * flags are set to false there as well.
             */
            private Integer diffInMinutes;
            private boolean diffInMinutesSet;
            private Integer minTimeInMinutes;
            private boolean minTimeInMinutesSet;
            private Integer defaultCustomOffset;
            private boolean defaultCustomOffsetSet;

            /**
             * Field initializers run before this body, so morning, afternoon and evening already
             * hold their defaults when it starts.
             */
            public ImportantLetterReminderImpl() {
                // A chained assignment: diffInMinutes gets 60, and the same boxed Integer is kept
                // in sixtyMinutes so it can be reused for defaultCustomOffset. Both defaults
                // therefore start equal at 60, but setting one does not change the other.
                Integer sixtyMinutes = diffInMinutes = 60;
                diffInMinutesSet = false;
                minTimeInMinutes = 5;
                minTimeInMinutesSet = false;
                // Reuses the boxed 60 from above. Integer is immutable, so the shared instance is
                // harmless.
                defaultCustomOffset = sixtyMinutes;
                defaultCustomOffsetSet = false;
            }

            @Override
            public void merge(DTOConfiguration.Config.ImportantLetterReminder from) {
                if (!enabledSet && from.isEnabledSet()) {
                    setEnabled(from.isEnabled());
                }
                if (!morningSet && from.isMorningSet()) {
                    setMorning(from.getMorning());
                }
                if (!afternoonSet && from.isAfternoonSet()) {
                    setAfternoon(from.getAfternoon());
                }
                if (!eveningSet && from.isEveningSet()) {
                    setEvening(from.getEvening());
                }
                if (!diffInMinutesSet && from.isDiffInMinutesSet()) {
                    setDiffInMinutes(from.getDiffInMinutes());
                }
                if (!minTimeInMinutesSet && from.isMinTimeInMinutesSet()) {
                    setMinTimeInMinutes(from.getMinTimeInMinutes());
                }
                if (!defaultCustomOffsetSet && from.isDefaultCustomOffsetSet()) {
                    setDefaultCustomOffset(from.getDefaultCustomOffset());
                }
            }

            /**
             * Marks afternoon as explicitly set, so any later merge leaves it unchanged.
             */
            public void setAfternoon(Integer afternoon) {
                afternoonSet = true;
                this.afternoon = afternoon;
            }

            public void setDefaultCustomOffset(Integer defaultCustomOffset) {
                defaultCustomOffsetSet = true;
                this.defaultCustomOffset = defaultCustomOffset;
            }

            public void setDiffInMinutes(Integer diffInMinutes) {
                diffInMinutesSet = true;
                this.diffInMinutes = diffInMinutes;
            }

            public void setEnabled(Boolean enabled) {
                enabledSet = true;
                this.enabled = enabled;
            }

            public void setEvening(Integer evening) {
                eveningSet = true;
                this.evening = evening;
            }

            public void setMinTimeInMinutes(Integer minTimeInMinutes) {
                minTimeInMinutesSet = true;
                this.minTimeInMinutes = minTimeInMinutes;
            }

            public void setMorning(Integer morning) {
                morningSet = true;
                this.morning = morning;
            }

            @Override
            public boolean isEnabledSet() {
                return enabledSet;
            }

            @Override
            public boolean isDefaultCustomOffsetSet() {
                return defaultCustomOffsetSet;
            }

            @Override
            public boolean isMorningSet() {
                return morningSet;
            }

            @Override
            public boolean isMinTimeInMinutesSet() {
                return minTimeInMinutesSet;
            }

            @Override
            public Integer getAfternoon() {
                return afternoon;
            }

            @Override
            public Integer getMinTimeInMinutes() {
                return minTimeInMinutes;
            }

            @Override
            public Integer getDefaultCustomOffset() {
                return defaultCustomOffset;
            }

            @Override
            public Integer getDiffInMinutes() {
                return diffInMinutes;
            }

            @Override
            public Boolean isEnabled() {
                return enabled;
            }

            @Override
            public boolean isEveningSet() {
                return eveningSet;
            }

            @Override
            public Integer getMorning() {
                return morning;
            }

            @Override
            public boolean isDiffInMinutesSet() {
                return diffInMinutesSet;
            }

            @Override
            public boolean isAfternoonSet() {
                return afternoonSet;
            }

            @Override
            public Integer getEvening() {
                return evening;
            }
        }

        /**
         * Holds the NotificationFilterPromo values. It is off by default, with maxImpressions 3
         * and periodInDays 30; all of them can be replaced by merge until they are explicitly set.
         */
        public static class NotificationFilterPromoImpl implements DTOConfiguration.Config.NotificationFilterPromo {
            private Boolean enabled = Boolean.FALSE;
            private boolean enabledSet = false;
            private Integer maxImpressions = 3;
            private boolean maxImpressionsSet = false;
            private Integer periodInDays = 30;
            private boolean periodInDaysSet = false;

            @Override
            public void merge(DTOConfiguration.Config.NotificationFilterPromo from) {
                if (!enabledSet && from.isEnabledSet()) {
                    setEnabled(from.isEnabled());
                }
                if (!maxImpressionsSet && from.isMaxImpressionsSet()) {
                    setMaxImpressions(from.getMaxImpressions());
                }
                if (!periodInDaysSet && from.isPeriodInDaysSet()) {
                    setPeriodInDays(from.getPeriodInDays());
                }
            }

            public void setEnabled(Boolean enabled) {
                enabledSet = true;
                this.enabled = enabled;
            }

            public void setMaxImpressions(Integer maxImpressions) {
                maxImpressionsSet = true;
                this.maxImpressions = maxImpressions;
            }

            public void setPeriodInDays(Integer periodInDays) {
                periodInDaysSet = true;
                this.periodInDays = periodInDays;
            }

            @Override
            public boolean isEnabledSet() {
                return enabledSet;
            }

            @Override
            public Integer getPeriodInDays() {
                return periodInDays;
            }

            @Override
            public Integer getMaxImpressions() {
                return maxImpressions;
            }

            @Override
            public boolean isPeriodInDaysSet() {
                return periodInDaysSet;
            }

            @Override
            public boolean isMaxImpressionsSet() {
                return maxImpressionsSet;
            }

            @Override
            public Boolean isEnabled() {
                return enabled;
            }
        }

        /**
         * Holds the QuickActionsTutorial values. It is off by default, with startCounter 1 and the
         * design name given below; every flag starts false.
         */
        public static class QuickActionsTutorialImpl implements DTOConfiguration.Config.QuickActionsTutorial {
            private Boolean enabled = Boolean.FALSE;
            private boolean enabledSet = false;
            private Integer startCounter = 1;
            private boolean startCounterSet = false;
            private String tutorialDesignName = "small_swipe_with_background";
            private boolean tutorialDesignNameSet = false;

            @Override
            public void merge(DTOConfiguration.Config.QuickActionsTutorial from) {
                if (!enabledSet && from.isEnabledSet()) {
                    setEnabled(from.isEnabled());
                }
                if (!startCounterSet && from.isStartCounterSet()) {
                    setStartCounter(from.getStartCounter());
                }
                if (!tutorialDesignNameSet && from.isTutorialDesignNameSet()) {
                    setTutorialDesignName(from.getTutorialDesignName());
                }
            }

            public void setEnabled(Boolean enabled) {
                enabledSet = true;
                this.enabled = enabled;
            }

            public void setStartCounter(Integer startCounter) {
                startCounterSet = true;
                this.startCounter = startCounter;
            }

            public void setTutorialDesignName(String tutorialDesignName) {
                tutorialDesignNameSet = true;
                this.tutorialDesignName = tutorialDesignName;
            }

            @Override
            public boolean isEnabledSet() {
                return enabledSet;
            }

            @Override
            public Integer getStartCounter() {
                return startCounter;
            }

            @Override
            public boolean isStartCounterSet() {
                return startCounterSet;
            }

            @Override
            public String getTutorialDesignName() {
                return tutorialDesignName;
            }

            @Override
            public boolean isTutorialDesignNameSet() {
                return tutorialDesignNameSet;
            }

            @Override
            public Boolean isEnabled() {
                return enabled;
            }
        }

        /**
         * Holds BarActions. Its only value is a nested MessagesInThread, which starts as a default
         * instance rather than null.
         */
        public static class BarActionsImpl implements DTOConfiguration.Config.BarActions {
            private DTOConfiguration.Config.BarActions.MessagesInThread messagesInThread = new MessagesInThreadImpl();
            private boolean messagesInThreadSet = false;

            /**
             * Replaces the whole nested object and raises messagesInThreadSet. The object passed
             * in is stored as given, so later changes to it are visible here.
             */
            public void setMessagesInThread(DTOConfiguration.Config.BarActions.MessagesInThread messagesInThread) {
                messagesInThreadSet = true;
                this.messagesInThread = messagesInThread;
            }

            @Override
            public DTOConfiguration.Config.BarActions.MessagesInThread getMessagesInThread() {
                return messagesInThread;
            }

            @Override
            public boolean isMessagesInThreadSet() {
                return messagesInThreadSet;
            }

            /**
             * Unlike the scalar fields, the nested object is always merged into, whatever
             * messagesInThreadSet says. Its own per-list flags decide what is copied. A null
             * from.getMessagesInThread() throws inside the nested merge.
             */
            @Override
            public void merge(DTOConfiguration.Config.BarActions from) {
                messagesInThread.merge(from.getMessagesInThread());
            }

            /**
             * Holds three lists of action names. Each starts as the shared immutable empty list
             * from Collections.emptyList(), so adding to a default list throws
             * UnsupportedOperationException.
             */
            public static class MessagesInThreadImpl implements DTOConfiguration.Config.BarActions.MessagesInThread {
                private List<String> alwaysShown = Collections.emptyList();
                private boolean alwaysShownSet = false;
                private List<String> ifRoom = Collections.emptyList();
                private boolean ifRoomSet = false;
                private List<String> alwaysHidden = Collections.emptyList();
                private boolean alwaysHiddenSet = false;

                @Override
                public void merge(DTOConfiguration.Config.BarActions.MessagesInThread from) {
                    if (!alwaysShownSet && from.isAlwaysShownSet()) {
                        setAlwaysShown(from.getAlwaysShown());
                    }
                    if (!ifRoomSet && from.isIfRoomSet()) {
                        setIfRoom(from.getIfRoom());
                    }
                    if (!alwaysHiddenSet && from.isAlwaysHiddenSet()) {
                        setAlwaysHidden(from.getAlwaysHidden());
                    }
                }

                /**
                 * Stores the reference as given; an empty list still counts as set and blocks a
                 * merge for this field.
                 */
                public void setAlwaysHidden(List<String> alwaysHidden) {
                    alwaysHiddenSet = true;
                    this.alwaysHidden = alwaysHidden;
                }

                public void setAlwaysShown(List<String> alwaysShown) {
                    alwaysShownSet = true;
                    this.alwaysShown = alwaysShown;
                }

                public void setIfRoom(List<String> ifRoom) {
                    ifRoomSet = true;
                    this.ifRoom = ifRoom;
                }

                @Override
                public boolean isIfRoomSet() {
                    return ifRoomSet;
                }

                @Override
                public List<String> getAlwaysShown() {
                    return alwaysShown;
                }

                @Override
                public List<String> getAlwaysHidden() {
                    return alwaysHidden;
                }

                @Override
                public boolean isAlwaysShownSet() {
                    return alwaysShownSet;
                }

                @Override
                public List<String> getIfRoom() {
                    return ifRoom;
                }

                @Override
                public boolean isAlwaysHiddenSet() {
                    return alwaysHiddenSet;
                }
            }
        }

        /**
         * Holds the Highlights values. Its strings default to "" instead of null, and its switches
         * default to off.
         */
        public static class HighlightsImpl implements DTOConfiguration.Config.Highlights {
            /**
             * This default is empty, not null, so callers can use the value without a null check
             * until someone sets null.
             */
            private String featureName = "";
            private boolean featureNameSet = false;
            private Boolean highlightSettingsButton;
            private boolean highlightSettingsButtonSet;
            private Boolean highlightToolbarCounter;
            private boolean highlightToolbarCounterSet;
            private String highlightSettingsItem;
            private boolean highlightSettingsItemSet;
            private Boolean goStraightToHighlightedItem;
            private boolean goStraightToHighlightedItemSet;

            /**
             * Sets the remaining defaults. The three switches share one FALSE instance, which is
             * safe because Boolean is immutable.
             */
            public HighlightsImpl() {
                Boolean disabled = Boolean.FALSE;
                highlightSettingsButton = disabled;
                highlightSettingsButtonSet = false;
                highlightToolbarCounter = disabled;
                highlightToolbarCounterSet = false;
                highlightSettingsItem = "";
                highlightSettingsItemSet = false;
                goStraightToHighlightedItem = disabled;
                goStraightToHighlightedItemSet = false;
            }

            @Override
            public void merge(DTOConfiguration.Config.Highlights from) {
                if (!featureNameSet && from.isFeatureNameSet()) {
                    setFeatureName(from.getFeatureName());
                }
                if (!highlightSettingsButtonSet && from.isHighlightSettingsButtonSet()) {
                    setHighlightSettingsButton(from.getHighlightSettingsButton());
                }
                if (!highlightToolbarCounterSet && from.isHighlightToolbarCounterSet()) {
                    setHighlightToolbarCounter(from.getHighlightToolbarCounter());
                }
                if (!highlightSettingsItemSet && from.isHighlightSettingsItemSet()) {
                    setHighlightSettingsItem(from.getHighlightSettingsItem());
                }
                if (!goStraightToHighlightedItemSet && from.isGoStraightToHighlightedItemSet()) {
                    setGoStraightToHighlightedItem(from.getGoStraightToHighlightedItem());
                }
            }

            public void setFeatureName(String featureName) {
                featureNameSet = true;
                this.featureName = featureName;
            }

            public void setGoStraightToHighlightedItem(Boolean goStraightToHighlightedItem) {
                goStraightToHighlightedItemSet = true;
                this.goStraightToHighlightedItem = goStraightToHighlightedItem;
            }

            public void setHighlightSettingsButton(Boolean highlightSettingsButton) {
                highlightSettingsButtonSet = true;
                this.highlightSettingsButton = highlightSettingsButton;
            }

            public void setHighlightSettingsItem(String highlightSettingsItem) {
                highlightSettingsItemSet = true;
                this.highlightSettingsItem = highlightSettingsItem;
            }

            public void setHighlightToolbarCounter(Boolean highlightToolbarCounter) {
                highlightToolbarCounterSet = true;
                this.highlightToolbarCounter = highlightToolbarCounter;
            }

            @Override
            public boolean isHighlightToolbarCounterSet() {
                return highlightToolbarCounterSet;
            }

            @Override
            public boolean isHighlightSettingsButtonSet() {
                return highlightSettingsButtonSet;
            }

            @Override
            public Boolean getHighlightSettingsButton() {
                return highlightSettingsButton;
            }

            @Override
            public boolean isHighlightSettingsItemSet() {
                return highlightSettingsItemSet;
            }

            @Override
            public String getHighlightSettingsItem() {
                return highlightSettingsItem;
            }

            @Override
            public String getFeatureName() {
                return featureName;
            }

            @Override
            public boolean isGoStraightToHighlightedItemSet() {
                return goStraightToHighlightedItemSet;
            }

            @Override
            public Boolean getHighlightToolbarCounter() {
                return highlightToolbarCounter;
            }

            @Override
            public Boolean getGoStraightToHighlightedItem() {
                return goStraightToHighlightedItem;
            }

            @Override
            public boolean isFeatureNameSet() {
                return featureNameSet;
            }
        }

        /**
         * Holds the EditModeTutorial values. Unlike the other feature blocks, it is enabled by
         * default. It contains two nested objects that are always merged recursively.
         */
        public static class EditModeTutorialImpl implements DTOConfiguration.Config.EditModeTutorial {
            /**
             * Defaults to TRUE, whereas the similar blocks default to FALSE; enabledSet is still
             * false, so a merge can turn it off.
             */
            private Boolean enabled = Boolean.TRUE;
            private boolean enabledSet;
            private Integer minLaunchesBeforeFirstShowing;
            private boolean minLaunchesBeforeFirstShowingSet;
            private Integer minLaunchesBeforeSecondShowing;
            private boolean minLaunchesBeforeSecondShowingSet;
            private Integer minLaunchesWithoutUserInteractionBeforeFirstShowing;
            private boolean minLaunchesWithoutUserInteractionBeforeFirstShowingSet;
            private Integer minLaunchesWithoutUserInteractionBeforeSecondShowing;
            private boolean minLaunchesWithoutUserInteractionBeforeSecondShowingSet;
            private String editModeTutorialType;
            private boolean editModeTutorialTypeSet;
            private DTOConfiguration.Config.EditModeTutorial.EditModeTutorialSlide editModeTutorialSlide;
            private boolean editModeTutorialSlideSet;
            private DTOConfiguration.Config.EditModeTutorial.EditModeTutorialList editModeTutorialList;
            private boolean editModeTutorialListSet;

            /**
             * Sets every default except enabled, which its field initializer already set.
             */
            public EditModeTutorialImpl() {
                // One boxed zero is shared by three fields. Integer is immutable, so setting one
                // of them later does not affect the others.
                Integer zero = 0;
                enabledSet = false;
                minLaunchesBeforeFirstShowing = zero;
                minLaunchesBeforeFirstShowingSet = false;
                // Defaults to Integer.MAX_VALUE, the largest int. Code that adds to this value
                // without checking wraps around to a negative number.
                minLaunchesBeforeSecondShowing = Integer.MAX_VALUE;
                minLaunchesBeforeSecondShowingSet = false;
                minLaunchesWithoutUserInteractionBeforeFirstShowing = zero;
                minLaunchesWithoutUserInteractionBeforeFirstShowingSet = false;
                minLaunchesWithoutUserInteractionBeforeSecondShowing = zero;
                minLaunchesWithoutUserInteractionBeforeSecondShowingSet = false;
                // The default type is "slide". The flag stays false, so a merged source can
                // replace it.
                editModeTutorialType = "slide";
                editModeTutorialTypeSet = false;
                // Both nested objects are created up front so that merge can call into them
                // without a null check. Their own flags start false.
                editModeTutorialSlide = new EditModeTutorialSlideImpl();
                editModeTutorialSlideSet = false;
                editModeTutorialList = new EditModeTutorialListImpl();
                editModeTutorialListSet = false;
            }

            @Override
            public void merge(DTOConfiguration.Config.EditModeTutorial from) {
                if (!enabledSet && from.isEnabledSet()) {
                    setEnabled(from.isEnabled());
                }
                if (!minLaunchesBeforeFirstShowingSet && from.isMinLaunchesBeforeFirstShowingSet()) {
                    setMinLaunchesBeforeFirstShowing(from.getMinLaunchesBeforeFirstShowing());
                }
                if (!minLaunchesBeforeSecondShowingSet && from.isMinLaunchesBeforeSecondShowingSet()) {
                    setMinLaunchesBeforeSecondShowing(from.getMinLaunchesBeforeSecondShowing());
                }
                if (!minLaunchesWithoutUserInteractionBeforeFirstShowingSet
                        && from.isMinLaunchesWithoutUserInteractionBeforeFirstShowingSet()) {
                    setMinLaunchesWithoutUserInteractionBeforeFirstShowing(
                            from.getMinLaunchesWithoutUserInteractionBeforeFirstShowing());
                }
                if (!minLaunchesWithoutUserInteractionBeforeSecondShowingSet
                        && from.isMinLaunchesWithoutUserInteractionBeforeSecondShowingSet()) {
                    setMinLaunchesWithoutUserInteractionBeforeSecondShowing(
                            from.getMinLaunchesWithoutUserInteractionBeforeSecondShowing());
                }
                if (!editModeTutorialTypeSet && from.isEditModeTutorialTypeSet()) {
                    setEditModeTutorialType(from.getEditModeTutorialType());
                }
                // Runs after the scalars; the order does not matter, because the nested merges
                // touch only their own objects.
                editModeTutorialSlide.merge(from.getEditModeTutorialSlide());
                editModeTutorialList.merge(from.getEditModeTutorialList());
            }

            /**
             * Replaces the nested object outright and raises its flag. Later merges still go into
             * whatever object is stored here.
             */
            public void setEditModeTutorialList(DTOConfiguration.Config.EditModeTutorial.EditModeTutorialList editModeTutorialList) {
                editModeTutorialListSet = true;
                this.editModeTutorialList = editModeTutorialList;
            }

            public void setEditModeTutorialSlide(DTOConfiguration.Config.EditModeTutorial.EditModeTutorialSlide editModeTutorialSlide) {
                editModeTutorialSlideSet = true;
                this.editModeTutorialSlide = editModeTutorialSlide;
            }

            public void setEditModeTutorialType(String editModeTutorialType) {
                editModeTutorialTypeSet = true;
                this.editModeTutorialType = editModeTutorialType;
            }

            public void setEnabled(Boolean enabled) {
                enabledSet = true;
                this.enabled = enabled;
            }

            public void setMinLaunchesBeforeFirstShowing(Integer minLaunchesBeforeFirstShowing) {
                minLaunchesBeforeFirstShowingSet = true;
                this.minLaunchesBeforeFirstShowing = minLaunchesBeforeFirstShowing;
            }

            public void setMinLaunchesBeforeSecondShowing(Integer minLaunchesBeforeSecondShowing) {
                minLaunchesBeforeSecondShowingSet = true;
                this.minLaunchesBeforeSecondShowing = minLaunchesBeforeSecondShowing;
            }

            public void setMinLaunchesWithoutUserInteractionBeforeFirstShowing(Integer minLaunchesWithoutUserInteractionBeforeFirstShowing) {
                minLaunchesWithoutUserInteractionBeforeFirstShowingSet = true;
                this.minLaunchesWithoutUserInteractionBeforeFirstShowing = minLaunchesWithoutUserInteractionBeforeFirstShowing;
            }

            public void setMinLaunchesWithoutUserInteractionBeforeSecondShowing(Integer minLaunchesWithoutUserInteractionBeforeSecondShowing) {
                minLaunchesWithoutUserInteractionBeforeSecondShowingSet = true;
                this.minLaunchesWithoutUserInteractionBeforeSecondShowing = minLaunchesWithoutUserInteractionBeforeSecondShowing;
            }

            @Override
            public boolean isEnabledSet() {
                return enabledSet;
            }

            @Override
            public String getEditModeTutorialType() {
                return editModeTutorialType;
            }

            @Override
            public Integer getMinLaunchesBeforeSecondShowing() {
                return minLaunchesBeforeSecondShowing;
            }

            @Override
            public boolean isEditModeTutorialSlideSet() {
                return editModeTutorialSlideSet;
            }

            @Override
            public boolean isEditModeTutorialListSet() {
                return editModeTutorialListSet;
            }

            @Override
            public boolean isEditModeTutorialTypeSet() {
                return editModeTutorialTypeSet;
            }

            @Override
            public boolean isMinLaunchesWithoutUserInteractionBeforeSecondShowingSet() {
                return minLaunchesWithoutUserInteractionBeforeSecondShowingSet;
            }

            @Override
            public boolean isMinLaunchesBeforeFirstShowingSet() {
                return minLaunchesBeforeFirstShowingSet;
            }

            @Override
            public Boolean isEnabled() {
                return enabled;
            }

            @Override
            public boolean isMinLaunchesWithoutUserInteractionBeforeFirstShowingSet() {
                return minLaunchesWithoutUserInteractionBeforeFirstShowingSet;
            }

            @Override
            public Integer getMinLaunchesWithoutUserInteractionBeforeFirstShowing() {
                return minLaunchesWithoutUserInteractionBeforeFirstShowing;
            }

            @Override
            public DTOConfiguration.Config.EditModeTutorial.EditModeTutorialSlide getEditModeTutorialSlide() {
                return editModeTutorialSlide;
            }

            @Override
            public DTOConfiguration.Config.EditModeTutorial.EditModeTutorialList getEditModeTutorialList() {
                return editModeTutorialList;
            }

            @Override
            public Integer getMinLaunchesBeforeFirstShowing() {
                return minLaunchesBeforeFirstShowing;
            }

            @Override
            public boolean isMinLaunchesBeforeSecondShowingSet() {
                return minLaunchesBeforeSecondShowingSet;
            }

            @Override
            public Integer getMinLaunchesWithoutUserInteractionBeforeSecondShowing() {
                return minLaunchesWithoutUserInteractionBeforeSecondShowing;
            }

            /**
             * Holds one value, animationType, which defaults to "pulsar" until it is set or
             * merged.
             */
            public static class EditModeTutorialListImpl
                    implements DTOConfiguration.Config.EditModeTutorial.EditModeTutorialList {
                private String animationType = "pulsar";
                private boolean animationTypeSet = false;

                public void setAnimationType(String animationType) {
                    animationTypeSet = true;
                    this.animationType = animationType;
                }

                @Override
                public String getAnimationType() {
                    return animationType;
                }

                @Override
                public boolean isAnimationTypeSet() {
                    return animationTypeSet;
                }

                @Override
                public void merge(DTOConfiguration.Config.EditModeTutorial.EditModeTutorialList from) {
                    if (!animationTypeSet && from.isAnimationTypeSet()) {
                        setAnimationType(from.getAnimationType());
                    }
                }
            }

            /**
             * Holds the three slide switches: pulsar off, close button on, and close on click
             * anywhere on.
             */
            public static class EditModeTutorialSlideImpl
                    implements DTOConfiguration.Config.EditModeTutorial.EditModeTutorialSlide {
                private Boolean addPulsarOnEditModeTutorialSlide = Boolean.FALSE;
                private boolean addPulsarOnEditModeTutorialSlideSet = false;
                private Boolean addCloseOnEditModeTutorialSlide;
                private boolean addCloseOnEditModeTutorialSlideSet;
                private Boolean closeOnClickEverywhereInEditModeTutorialSlide;
                private boolean closeOnClickEverywhereInEditModeTutorialSlideSet;

                /**
                 * The field initializers have already set the pulsar default; this body sets the
                 * two TRUE defaults.
                 */
                public EditModeTutorialSlideImpl() {
                    // A chained assignment: addCloseOnEditModeTutorialSlide gets TRUE, and the
                    // same instance is kept in `on` for the next field. Boolean is immutable, so
                    // the two fields stay independent.
                    Boolean on = addCloseOnEditModeTutorialSlide = Boolean.TRUE;
                    addCloseOnEditModeTutorialSlideSet = false;
                    closeOnClickEverywhereInEditModeTutorialSlide = on;
                    closeOnClickEverywhereInEditModeTutorialSlideSet = false;
                }

                @Override
                public void merge(DTOConfiguration.Config.EditModeTutorial.EditModeTutorialSlide from) {
                    if (!addPulsarOnEditModeTutorialSlideSet && from.isAddPulsarOnEditModeTutorialSlideSet()) {
                        setAddPulsarOnEditModeTutorialSlide(from.getAddPulsarOnEditModeTutorialSlide());
                    }
                    if (!addCloseOnEditModeTutorialSlideSet && from.isAddCloseOnEditModeTutorialSlideSet()) {
                        setAddCloseOnEditModeTutorialSlide(from.getAddCloseOnEditModeTutorialSlide());
                    }
                    if (!closeOnClickEverywhereInEditModeTutorialSlideSet
                            && from.isCloseOnClickEverywhereInEditModeTutorialSlideSet()) {
                        setCloseOnClickEverywhereInEditModeTutorialSlide(
                                from.getCloseOnClickEverywhereInEditModeTutorialSlide());
                    }
                }

                public void setAddCloseOnEditModeTutorialSlide(Boolean addCloseOnEditModeTutorialSlide) {
                    addCloseOnEditModeTutorialSlideSet = true;
                    this.addCloseOnEditModeTutorialSlide = addCloseOnEditModeTutorialSlide;
                }

                public void setAddPulsarOnEditModeTutorialSlide(Boolean addPulsarOnEditModeTutorialSlide) {
                    addPulsarOnEditModeTutorialSlideSet = true;
                    this.addPulsarOnEditModeTutorialSlide = addPulsarOnEditModeTutorialSlide;
                }

                public void setCloseOnClickEverywhereInEditModeTutorialSlide(Boolean closeOnClickEverywhereInEditModeTutorialSlide) {
                    closeOnClickEverywhereInEditModeTutorialSlideSet = true;
                    this.closeOnClickEverywhereInEditModeTutorialSlide = closeOnClickEverywhereInEditModeTutorialSlide;
                }

                @Override
                public Boolean getAddPulsarOnEditModeTutorialSlide() {
                    return addPulsarOnEditModeTutorialSlide;
                }

                @Override
                public Boolean getAddCloseOnEditModeTutorialSlide() {
                    return addCloseOnEditModeTutorialSlide;
                }

                @Override
                public Boolean getCloseOnClickEverywhereInEditModeTutorialSlide() {
                    return closeOnClickEverywhereInEditModeTutorialSlide;
                }

                @Override
                public boolean isCloseOnClickEverywhereInEditModeTutorialSlideSet() {
                    return closeOnClickEverywhereInEditModeTutorialSlideSet;
                }

                @Override
                public boolean isAddCloseOnEditModeTutorialSlideSet() {
                    return addCloseOnEditModeTutorialSlideSet;
                }

                @Override
                public boolean isAddPulsarOnEditModeTutorialSlideSet() {
                    return addPulsarOnEditModeTutorialSlideSet;
                }
            }
        }

        /**
         * Holds the MassOperationsSearch values. It is off by default and holds a nested
         * SearchActions, which is always created rather than left null.
         */
        public static class MassOperationsSearchImpl implements DTOConfiguration.Config.MassOperationsSearch {
            private Boolean enabled = Boolean.FALSE;
            private boolean enabledSet = false;
            private DTOConfiguration.Config.MassOperationsSearch.SearchActions searchActions = new SearchActionsImpl();
            private boolean searchActionsSet = false;

            @Override
            public void merge(DTOConfiguration.Config.MassOperationsSearch from) {
                if (!enabledSet && from.isEnabledSet()) {
                    setEnabled(from.isEnabled());
                }
                searchActions.merge(from.getSearchActions());
            }

            public void setEnabled(Boolean enabled) {
                enabledSet = true;
                this.enabled = enabled;
            }

            /**
             * Stores the given object and raises searchActionsSet. Later merges go into this
             * object.
             */
            public void setSearchActions(DTOConfiguration.Config.MassOperationsSearch.SearchActions searchActions) {
                searchActionsSet = true;
                this.searchActions = searchActions;
            }

            @Override
            public boolean isEnabledSet() {
                return enabledSet;
            }

            @Override
            public DTOConfiguration.Config.MassOperationsSearch.SearchActions getSearchActions() {
                return searchActions;
            }

            @Override
            public boolean isSearchActionsSet() {
                return searchActionsSet;
            }

            @Override
            public Boolean isEnabled() {
                return enabled;
            }

            /**
             * Holds the actions for two search states, with and without unread mail. Each is a
             * nested object created with defaults.
             */
            public static class SearchActionsImpl implements DTOConfiguration.Config.MassOperationsSearch.SearchActions {
                private DTOConfiguration.Config.MassOperationsSearch.SearchActions.SearchHasUnreadMail searchHasUnreadMail = new SearchHasUnreadMailImpl();
                private boolean searchHasUnreadMailSet = false;
                private DTOConfiguration.Config.MassOperationsSearch.SearchActions.SearchNoUnreadMail searchNoUnreadMail = new SearchNoUnreadMailImpl();
                private boolean searchNoUnreadMailSet = false;

                @Override
                public void merge(DTOConfiguration.Config.MassOperationsSearch.SearchActions from) {
                    searchHasUnreadMail.merge(from.getSearchHasUnreadMail());
                    searchNoUnreadMail.merge(from.getSearchNoUnreadMail());
                }

                public void setSearchHasUnreadMail(DTOConfiguration.Config.MassOperationsSearch.SearchActions.SearchHasUnreadMail searchHasUnreadMail) {
                    searchHasUnreadMailSet = true;
                    this.searchHasUnreadMail = searchHasUnreadMail;
                }

                public void setSearchNoUnreadMail(DTOConfiguration.Config.MassOperationsSearch.SearchActions.SearchNoUnreadMail searchNoUnreadMail) {
                    searchNoUnreadMailSet = true;
                    this.searchNoUnreadMail = searchNoUnreadMail;
                }

                @Override
                public DTOConfiguration.Config.MassOperationsSearch.SearchActions.SearchHasUnreadMail getSearchHasUnreadMail() {
                    return searchHasUnreadMail;
                }

                @Override
                public boolean isSearchNoUnreadMailSet() {
                    return searchNoUnreadMailSet;
                }

                @Override
                public boolean isSearchHasUnreadMailSet() {
                    return searchHasUnreadMailSet;
                }

                @Override
                public DTOConfiguration.Config.MassOperationsSearch.SearchActions.SearchNoUnreadMail getSearchNoUnreadMail() {
                    return searchNoUnreadMail;
                }

                /**
                 * Defaults to the main action "just_text" with an empty, immutable overflow list.
                 */
                public static class SearchNoUnreadMailImpl
                        implements DTOConfiguration.Config.MassOperationsSearch.SearchActions.SearchNoUnreadMail {
                    private String main = "just_text";
                    private boolean mainSet = false;
                    private List<String> searchNoUnreadOverflow = Collections.emptyList();
                    private boolean searchNoUnreadOverflowSet = false;

                    @Override
                    public void merge(DTOConfiguration.Config.MassOperationsSearch.SearchActions.SearchNoUnreadMail from) {
                        if (!mainSet && from.isMainSet()) {
                            setMain(from.getMain());
                        }
                        if (!searchNoUnreadOverflowSet && from.isSearchNoUnreadOverflowSet()) {
                            setSearchNoUnreadOverflow(from.getSearchNoUnreadOverflow());
                        }
                    }

                    public void setMain(String main) {
                        mainSet = true;
                        this.main = main;
                    }

                    public void setSearchNoUnreadOverflow(List<String> searchNoUnreadOverflow) {
                        searchNoUnreadOverflowSet = true;
                        this.searchNoUnreadOverflow = searchNoUnreadOverflow;
                    }

                    @Override
                    public String getMain() {
                        return main;
                    }

                    @Override
                    public boolean isMainSet() {
                        return mainSet;
                    }

                    @Override
                    public List<String> getSearchNoUnreadOverflow() {
                        return searchNoUnreadOverflow;
                    }

                    @Override
                    public boolean isSearchNoUnreadOverflowSet() {
                        return searchNoUnreadOverflowSet;
                    }
                }

                /**
                 * Defaults to the main action "select_all" with an empty, immutable overflow list.
                 */
                public static class SearchHasUnreadMailImpl
                        implements DTOConfiguration.Config.MassOperationsSearch.SearchActions.SearchHasUnreadMail {
                    private String main = "select_all";
                    private boolean mainSet = false;
                    private List<String> searchOverflow = Collections.emptyList();
                    private boolean searchOverflowSet = false;

                    @Override
                    public void merge(DTOConfiguration.Config.MassOperationsSearch.SearchActions.SearchHasUnreadMail from) {
                        if (!mainSet && from.isMainSet()) {
                            setMain(from.getMain());
                        }
                        if (!searchOverflowSet && from.isSearchOverflowSet()) {
                            setSearchOverflow(from.getSearchOverflow());
                        }
                    }

                    public void setMain(String main) {
                        mainSet = true;
                        this.main = main;
                    }

                    /**
                     * Stores the list as given; passing an empty list still marks the field set
                     * and blocks later merges.
                     */
                    public void setSearchOverflow(List<String> searchOverflow) {
                        searchOverflowSet = true;
                        this.searchOverflow = searchOverflow;
                    }

                    @Override
                    public String getMain() {
                        return main;
                    }

                    @Override
                    public boolean isMainSet() {
                        return mainSet;
                    }

                    @Override
                    public boolean isSearchOverflowSet() {
                        return searchOverflowSet;
                    }

                    @Override
                    public List<String> getSearchOverflow() {
                        return searchOverflow;
                    }
                }
            }
        }

        /**
         * Nested values may be replaced by a setter, but merging always descends into whichever
         * child object is held at the time.
         */
        public static class MassOperationsAnyFolderImpl implements MassOperationsAnyFolder {
            private Boolean enabled;
            private boolean enabledSet;
            private AnyFolderActions actions;
            private boolean actionsSet;

            /**
             * Holds the two nested action groups, each created eagerly so that merging always has
             * a target.
             */
            public static class AnyFolderActionsImpl implements AnyFolderActions {
                private AnyFolderHasUnreadMail hasUnreadMail;
                private boolean hasUnreadMailSet;
                private AnyFolderNoUnreadMail noUnreadMail;
                private boolean noUnreadMailSet;

                /**
                 * Starts with text "just_text" and an empty overflow list, both marked as not set,
                 * so a merge source that sets them replaces these defaults.
                 */
                public static class AnyFolderNoUnreadMailImpl implements AnyFolderNoUnreadMail {
                    private String text;
                    private boolean textSet;
                    private List<String> overflow;
                    private boolean overflowSet;

                    /**
                     * A value already set here always wins over the source. A value the source has
                     * set fills a gap here. A value the source has not set is ignored, even if it
                     * differs from the default.
                     */
                    @Override
                    public void mergeFrom(AnyFolderNoUnreadMail anyFolderNoUnreadMail) {
                        // After setText(null) the flag is true, so a later merge will not replace
                        // that null.
                        if (!textSet && anyFolderNoUnreadMail.hasText()) {
                            setText(anyFolderNoUnreadMail.getText());
                        }
                        if (!overflowSet && anyFolderNoUnreadMail.hasOverflow()) {
                            // The list is stored by reference, so later changes to the source list
                            // also show up here.
                            setOverflow(anyFolderNoUnreadMail.getOverflow());
                        }
                    }

                    /**
                     * Stores the caller's list as is. The default is Collections.emptyList(),
                     * which is immutable, so callers must not add to a list they got before any
                     * setter ran.
                     */
                    public void setOverflow(List<String> list) {
                        this.overflowSet = true;
                        this.overflow = list;
                    }

                    /**
                     * Any call, including one with null, marks the field as set and so blocks
                     * later merges into it.
                     */
                    public void setText(String str) {
                        this.textSet = true;
                        this.text = str;
                    }

                    @Override
                    public String getText() {
                        return this.text;
                    }

                    @Override
                    public boolean hasText() {
                        return this.textSet;
                    }

                    @Override
                    public List<String> getOverflow() {
                        return this.overflow;
                    }

                    @Override
                    public boolean hasOverflow() {
                        return this.overflowSet;
                    }

                    {
                        // Collections.emptyList() keeps overflow non-null until a setter runs.
                        // hasOverflow() still reports false.
                        List<String> list = Collections.emptyList();
                        this.overflow = list;
                        this.overflowSet = false;
                        this.text = "just_text";
                        this.textSet = false;
                    }
                }

                /**
                 * Has the same merge rules as the no-unread variant. Only the default text differs
                 * ("select_all").
                 */
                public static class AnyFolderHasUnreadMailImpl implements AnyFolderHasUnreadMail {
                    private String text;
                    private boolean textSet;
                    private List<String> overflow;
                    private boolean overflowSet;

                    /**
                     * Only unset fields here take values, and only from fields the source has set.
                     */
                    @Override
                    public void mergeFrom(AnyFolderHasUnreadMail anyFolderHasUnreadMail) {
                        if (!textSet && anyFolderHasUnreadMail.hasText()) {
                            setText(anyFolderHasUnreadMail.getText());
                        }
                        if (!overflowSet && anyFolderHasUnreadMail.hasOverflow()) {
                            setOverflow(anyFolderHasUnreadMail.getOverflow());
                        }
                    }

                    /**
                     * Stores the caller's list by reference. Any call marks the field as set, even
                     * with null.
                     */
                    public void setOverflow(List<String> list) {
                        this.overflowSet = true;
                        this.overflow = list;
                    }

                    public void setText(String str) {
                        this.textSet = true;
                        this.text = str;
                    }

                    @Override
                    public String getText() {
                        return this.text;
                    }

                    @Override
                    public boolean hasText() {
                        return this.textSet;
                    }

                    @Override
                    public boolean hasOverflow() {
                        return this.overflowSet;
                    }

                    @Override
                    public List<String> getOverflow() {
                        return this.overflow;
                    }

                    {
                        // Defaults are non-null but unset, so the first merge source that sets
                        // these fields replaces them.
                        List<String> list = Collections.emptyList();
                        this.overflow = list;
                        this.overflowSet = false;
                        this.text = "select_all";
                        this.textSet = false;
                    }
                }

                /**
                 * Delegates to both children without checking either set flag. Children replaced
                 * by setters still take part in merging.
                 */
                @Override
                public void mergeFrom(AnyFolderActions anyFolderActions) {
                    this.hasUnreadMail.mergeFrom(anyFolderActions.getHasUnreadMail());
                    this.noUnreadMail.mergeFrom(anyFolderActions.getNoUnreadMail());
                }

                /**
                 * Replaces the child created in the initializer. The object passed in is shared,
                 * and later merges mutate it.
                 */
                public void setHasUnreadMail(AnyFolderHasUnreadMail anyFolderHasUnreadMail) {
                    this.hasUnreadMailSet = true;
                    this.hasUnreadMail = anyFolderHasUnreadMail;
                }

                /**
                 * Same sharing as setHasUnreadMail: merges write into the object passed in.
                 */
                public void setNoUnreadMail(AnyFolderNoUnreadMail anyFolderNoUnreadMail) {
                    this.noUnreadMailSet = true;
                    this.noUnreadMail = anyFolderNoUnreadMail;
                }

                @Override
                public AnyFolderHasUnreadMail getHasUnreadMail() {
                    return this.hasUnreadMail;
                }

                @Override
                public boolean hasHasUnreadMail() {
                    return this.hasUnreadMailSet;
                }

                @Override
                public AnyFolderNoUnreadMail getNoUnreadMail() {
                    return this.noUnreadMail;
                }

                @Override
                public boolean hasNoUnreadMail() {
                    return this.noUnreadMailSet;
                }

                {
                    // Children are created eagerly so that mergeFrom and the getters never meet a
                    // null before a setter runs.
                    this.hasUnreadMail = new AnyFolderHasUnreadMailImpl();
                    this.hasUnreadMailSet = false;
                    this.noUnreadMail = new AnyFolderNoUnreadMailImpl();
                    this.noUnreadMailSet = false;
                }
            }

            /**
             * Marks actions as set, but mergeFrom ignores this flag and still merges into the new
             * object.
             */
            public void setActions(AnyFolderActions anyFolderActions) {
                this.actionsSet = true;
                this.actions = anyFolderActions;
            }

            /**
             * The enabled flag follows the set-wins rule. Actions are always merged field by field
             * instead of being replaced as a whole.
             */
            @Override
            public void mergeFrom(MassOperationsAnyFolder massOperationsAnyFolder) {
                if (!this.enabledSet && massOperationsAnyFolder.hasEnabled()) {
                    // Copies the source's value, which may be null if the source was set with
                    // null.
                    setEnabled(massOperationsAnyFolder.isEnabled());
                }
                // Runs after enabled is copied, so an exception here leaves enabled already
                // merged.
                this.actions.mergeFrom(massOperationsAnyFolder.getActions());
            }

            @Override
            public boolean hasEnabled() {
                return this.enabledSet;
            }

            /**
             * A null Boolean still counts as set, and isEnabled() will then return null instead of
             * FALSE.
             */
            public void setEnabled(Boolean bool) {
                this.enabledSet = true;
                this.enabled = bool;
            }

            @Override
            public boolean hasActions() {
                return this.actionsSet;
            }

            @Override
            public Boolean isEnabled() {
                return this.enabled;
            }

            @Override
            public AnyFolderActions getActions() {
                return this.actions;
            }

            {
                // FALSE, not null, so isEnabled() is non-null until a setter runs.
                this.enabled = Boolean.FALSE;
                this.enabledSet = false;
                // Created eagerly so that the merge at the end of mergeFrom has a target.
                this.actions = new AnyFolderActionsImpl();
                this.actionsSet = false;
            }
        }

        /**
         * Three independent scalar fields with defaults of FALSE, 1000 and 3, none marked as set.
         */
        public static class ToMyselfMetaThreadConfigImpl implements ToMyselfMetaThreadConfig {
            private Boolean enabledInSettings;
            private boolean enabledInSettingsSet;
            private Integer subjectLimitInSymbols;
            private boolean subjectLimitInSymbolsSet;
            private Integer subjectsMaxLines;
            private boolean subjectsMaxLinesSet;

            /**
             * Each field is merged separately, so a partly set source fills only its own set
             * fields.
             */
            @Override
            public void mergeFrom(ToMyselfMetaThreadConfig toMyselfMetaThreadConfig) {
                if (!enabledInSettingsSet && toMyselfMetaThreadConfig.hasEnabledInSettings()) {
                    setEnabledInSettings(toMyselfMetaThreadConfig.getEnabledInSettings());
                }
                if (!subjectLimitInSymbolsSet && toMyselfMetaThreadConfig.hasSubjectLimitInSymbols()) {
                    setSubjectLimitInSymbols(toMyselfMetaThreadConfig.getSubjectLimitInSymbols());
                }
                if (!subjectsMaxLinesSet && toMyselfMetaThreadConfig.hasSubjectsMaxLines()) {
                    setSubjectsMaxLines(toMyselfMetaThreadConfig.getSubjectsMaxLines());
                }
            }

            public void setEnabledInSettings(Boolean bool) {
                this.enabledInSettingsSet = true;
                this.enabledInSettings = bool;
            }

            /**
             * Accepts any Integer, including null or values that are negative or zero; no range is
             * enforced here.
             */
            public void setSubjectLimitInSymbols(Integer num) {
                this.subjectLimitInSymbolsSet = true;
                this.subjectLimitInSymbols = num;
            }

            /**
             * No bounds check is made; the value is stored as given and marked as set.
             */
            public void setSubjectsMaxLines(Integer num) {
                this.subjectsMaxLinesSet = true;
                this.subjectsMaxLines = num;
            }

            @Override
            public boolean hasSubjectLimitInSymbols() {
                return this.subjectLimitInSymbolsSet;
            }

            @Override
            public Boolean getEnabledInSettings() {
                return this.enabledInSettings;
            }

            @Override
            public Integer getSubjectLimitInSymbols() {
                return this.subjectLimitInSymbols;
            }

            @Override
            public boolean hasSubjectsMaxLines() {
                return this.subjectsMaxLinesSet;
            }

            @Override
            public boolean hasEnabledInSettings() {
                return this.enabledInSettingsSet;
            }

            @Override
            public Integer getSubjectsMaxLines() {
                return this.subjectsMaxLines;
            }

            {
                this.enabledInSettings = Boolean.FALSE;
                this.enabledInSettingsSet = false;
                // Default of 1000, unset, so any value the source has set replaces it on merge.
                this.subjectLimitInSymbols = 1000;
                this.subjectLimitInSymbolsSet = false;
                // Default of 3, also unset and replaceable by merge.
                this.subjectsMaxLines = 3;
                this.subjectsMaxLinesSet = false;
            }
        }

        /**
         * Unlike its siblings, this class sets defaults in a constructor. Every path through the
         * constructor must still leave all flags false.
         */
        public static class MetaThreadConfigImpl implements MetaThreadConfig {
            private Boolean showSubject;
            private boolean showSubjectSet;
            private List<Long> folders;
            private boolean foldersSet;
            private Status status;
            private boolean statusSet;
            private Boolean showNewCounter;
            private boolean showNewCounterSet;
            private Boolean boldDomainsEnabled;
            private boolean boldDomainsEnabledSet;
            private Boolean undoEnabled;
            private boolean undoEnabledSet;
            private Boolean newSettingsEnabled;
            private boolean newSettingsEnabledSet;
            private MetaThreadsPromoConfig promoConfig;
            private boolean promoConfigSet;

            /**
             * Defaults are FALSE for enabled, 1 for startCounter and 0 for version, all unset.
             */
            public static class MetaThreadsPromoConfigImpl implements MetaThreadsPromoConfig {
                private Boolean enabled;
                private boolean enabledSet;
                private Integer startCounter;
                private boolean startCounterSet;
                private Integer version;
                private boolean versionSet;

                /**
                 * Applies the same set-wins rule to each of the three fields on its own.
                 */
                @Override
                public void mergeFrom(MetaThreadsPromoConfig metaThreadsPromoConfig) {
                    if (!enabledSet && metaThreadsPromoConfig.hasEnabled()) {
                        setEnabled(metaThreadsPromoConfig.isEnabled());
                    }
                    if (!startCounterSet && metaThreadsPromoConfig.hasStartCounter()) {
                        setStartCounter(metaThreadsPromoConfig.getStartCounter());
                    }
                    if (!versionSet && metaThreadsPromoConfig.hasVersion()) {
                        setVersion(metaThreadsPromoConfig.getVersion());
                    }
                }

                public void setEnabled(Boolean bool) {
                    this.enabledSet = true;
                    this.enabled = bool;
                }

                /**
                 * Any Integer is stored, null included. No range is enforced.
                 */
                public void setStartCounter(Integer num) {
                    this.startCounterSet = true;
                    this.startCounter = num;
                }

                /**
                 * Setting version to null marks it as set and blocks any later merge into it.
                 */
                public void setVersion(Integer num) {
                    this.versionSet = true;
                    this.version = num;
                }

                @Override
                public boolean hasEnabled() {
                    return this.enabledSet;
                }

                @Override
                public Boolean isEnabled() {
                    return this.enabled;
                }

                @Override
                public boolean hasStartCounter() {
                    return this.startCounterSet;
                }

                @Override
                public Integer getStartCounter() {
                    return this.startCounter;
                }

                @Override
                public boolean hasVersion() {
                    return this.versionSet;
                }

                @Override
                public Integer getVersion() {
                    return this.version;
                }

                {
                    this.enabled = Boolean.FALSE;
                    this.enabledSet = false;
                    // startCounter begins at 1 while version begins at 0. Both are replaced by any
                    // value a source has set.
                    this.startCounter = 1;
                    this.startCounterSet = false;
                    this.version = 0;
                    this.versionSet = false;
                }
            }

            /**
             * Four string fields. Three default to "" and defaultPolicy to "force_disabled", all
             * unset.
             */
            public static class StatusImpl implements Status {
                private String forceEnabled;
                private boolean forceEnabledSet;
                private String forceDisabled;
                private boolean forceDisabledSet;
                private String useUiFlag;
                private boolean useUiFlagSet;
                private String defaultPolicy;
                private boolean defaultPolicySet;

                /**
                 * Each field is merged on its own, and fields already set here are kept.
                 */
                @Override
                public void mergeFrom(Status status) {
                    if (!forceEnabledSet && status.hasForceEnabled()) {
                        setForceEnabled(status.getForceEnabled());
                    }
                    if (!forceDisabledSet && status.hasForceDisabled()) {
                        setForceDisabled(status.getForceDisabled());
                    }
                    if (!useUiFlagSet && status.hasUseUiFlag()) {
                        setUseUiFlag(status.getUseUiFlag());
                    }
                    if (!defaultPolicySet && status.hasDefaultPolicy()) {
                        setDefaultPolicy(status.getDefaultPolicy());
                    }
                }

                /**
                 * Any call, with null or "", marks the field as set. An empty string then blocks
                 * later merges just as a real value does.
                 */
                public void setDefaultPolicy(String str) {
                    this.defaultPolicySet = true;
                    this.defaultPolicy = str;
                }

                public void setForceDisabled(String str) {
                    this.forceDisabledSet = true;
                    this.forceDisabled = str;
                }

                public void setForceEnabled(String str) {
                    this.forceEnabledSet = true;
                    this.forceEnabled = str;
                }

                public void setUseUiFlag(String str) {
                    this.useUiFlagSet = true;
                    this.useUiFlag = str;
                }

                @Override
                public String getDefaultPolicy() {
                    return this.defaultPolicy;
                }

                @Override
                public String getForceEnabled() {
                    return this.forceEnabled;
                }

                @Override
                public String getForceDisabled() {
                    return this.forceDisabled;
                }

                @Override
                public boolean hasForceEnabled() {
                    return this.forceEnabledSet;
                }

                @Override
                public String getUseUiFlag() {
                    return this.useUiFlag;
                }

                @Override
                public boolean hasUseUiFlag() {
                    return this.useUiFlagSet;
                }

                @Override
                public boolean hasDefaultPolicy() {
                    return this.defaultPolicySet;
                }

                @Override
                public boolean hasForceDisabled() {
                    return this.forceDisabledSet;
                }

                {
                    // This default applies only while no setter or merge has supplied a value.
                    this.defaultPolicy = "force_disabled";
                    this.defaultPolicySet = false;
                    // An empty string is the placeholder default and is not marked as set.
                    this.forceDisabled = "";
                    this.forceDisabledSet = false;
                    this.forceEnabled = "";
                    this.forceEnabledSet = false;
                    this.useUiFlag = "";
                    this.useUiFlagSet = false;
                }
            }

            /**
             * The same FALSE instance is shared by all five Boolean defaults, which is harmless
             * because Boolean is immutable.
             */
            public MetaThreadConfigImpl() {
                Boolean bool = Boolean.FALSE;
                this.showSubject = bool;
                this.showSubjectSet = false;
                // Collections.emptyList() is immutable and keeps getFolders() non-null until a
                // setter runs.
                this.folders = Collections.emptyList();
                this.foldersSet = false;
                // Status and promoConfig are created here so that mergeFrom can always delegate to
                // them.
                this.status = new StatusImpl();
                this.statusSet = false;
                this.showNewCounter = bool;
                this.showNewCounterSet = false;
                this.boldDomainsEnabled = bool;
                this.boldDomainsEnabledSet = false;
                this.undoEnabled = bool;
                this.undoEnabledSet = false;
                this.newSettingsEnabled = bool;
                this.newSettingsEnabledSet = false;
                this.promoConfig = new MetaThreadsPromoConfigImpl();
                this.promoConfigSet = false;
            }

            /**
             * Scalars and folders follow the set-wins rule. Status and promoConfig are always
             * merged into the current objects, whatever their set flags say.
             */
            @Override
            public void mergeFrom(MetaThreadConfig metaThreadConfig) {
                if (!showSubjectSet && metaThreadConfig.hasShowSubject()) {
                    setShowSubject(metaThreadConfig.getShowSubject());
                }
                if (!foldersSet && metaThreadConfig.hasFolders()) {
                    // The source's list is shared, not copied.
                    setFolders(metaThreadConfig.getFolders());
                }
                // Runs between scalar copies, so a failure here leaves showSubject and folders
                // merged but the later fields untouched.
                status.mergeFrom(metaThreadConfig.getStatus());
                if (!showNewCounterSet && metaThreadConfig.hasShowNewCounter()) {
                    setShowNewCounter(metaThreadConfig.getShowNewCounter());
                }
                if (!boldDomainsEnabledSet && metaThreadConfig.hasBoldDomainsEnabled()) {
                    setBoldDomainsEnabled(metaThreadConfig.getBoldDomainsEnabled());
                }
                if (!undoEnabledSet && metaThreadConfig.hasUndoEnabled()) {
                    setUndoEnabled(metaThreadConfig.getUndoEnabled());
                }
                if (!newSettingsEnabledSet && metaThreadConfig.hasNewSettingsEnabled()) {
                    setNewSettingsEnabled(metaThreadConfig.getNewSettingsEnabled());
                }
                // Runs last. If the source's promo config is null, every other field has already
                // merged by the time the exception is thrown.
                promoConfig.mergeFrom(metaThreadConfig.getPromoConfig());
            }

            public void setBoldDomainsEnabled(Boolean bool) {
                this.boldDomainsEnabledSet = true;
                this.boldDomainsEnabled = bool;
            }

            /**
             * Stores the list by reference and marks it as set, even when it is empty or null.
             */
            public void setFolders(List<Long> list) {
                this.foldersSet = true;
                this.folders = list;
            }

            /**
             * Replaces the eagerly created promo config. Later merges write into the object passed
             * in.
             */
            public void setPromoConfig(MetaThreadsPromoConfig metaThreadsPromoConfig) {
                this.promoConfigSet = true;
                this.promoConfig = metaThreadsPromoConfig;
            }

            public void setNewSettingsEnabled(Boolean bool) {
                this.newSettingsEnabledSet = true;
                this.newSettingsEnabled = bool;
            }

            public void setShowNewCounter(Boolean bool) {
                this.showNewCounterSet = true;
                this.showNewCounter = bool;
            }

            public void setShowSubject(Boolean bool) {
                this.showSubjectSet = true;
                this.showSubject = bool;
            }

            /**
             * Replaces the eagerly created status object. The object passed in is shared, and
             * merges mutate it.
             */
            public void setStatus(Status status) {
                this.statusSet = true;
                this.status = status;
            }

            public void setUndoEnabled(Boolean bool) {
                this.undoEnabledSet = true;
                this.undoEnabled = bool;
            }

            @Override
            public Boolean getShowSubject() {
                return this.showSubject;
            }

            @Override
            public Boolean getUndoEnabled() {
                return this.undoEnabled;
            }

            @Override
            public boolean hasBoldDomainsEnabled() {
                return this.boldDomainsEnabledSet;
            }

            @Override
            public boolean hasUndoEnabled() {
                return this.undoEnabledSet;
            }

            @Override
            public MetaThreadsPromoConfig getPromoConfig() {
                return this.promoConfig;
            }

            @Override
            public boolean hasStatus() {
                return this.statusSet;
            }

            @Override
            public boolean hasFolders() {
                return this.foldersSet;
            }

            @Override
            public boolean hasShowSubject() {
                return this.showSubjectSet;
            }

            @Override
            public boolean hasPromoConfig() {
                return this.promoConfigSet;
            }

            @Override
            public Boolean getNewSettingsEnabled() {
                return this.newSettingsEnabled;
            }

            @Override
            public boolean hasShowNewCounter() {
                return this.showNewCounterSet;
            }

            @Override
            public Boolean getShowNewCounter() {
                return this.showNewCounter;
            }

            @Override
            public boolean hasNewSettingsEnabled() {
                return this.newSettingsEnabledSet;
            }

            @Override
            public Boolean getBoldDomainsEnabled() {
                return this.boldDomainsEnabled;
            }

            @Override
            public List<Long> getFolders() {
                return this.folders;
            }

            @Override
            public Status getStatus() {
                return this.status;
            }
        }

        /**
         * Two Boolean flags, both defaulting to FALSE and unset.
         */
        public static class OAuthButtonConfigImpl implements OAuthButtonConfig {
            private Boolean showEmail;
            private boolean showEmailSet;
            private Boolean showUserInfoMultipleAccounts;
            private boolean showUserInfoMultipleAccountsSet;

            /**
             * Fields already set here are kept. Only fields the source has set are copied.
             */
            @Override
            public void mergeFrom(OAuthButtonConfig oAuthButtonConfig) {
                if (!this.showEmailSet && oAuthButtonConfig.hasShowEmail()) {
                    setShowEmail(oAuthButtonConfig.getShowEmail());
                }
                if (!this.showUserInfoMultipleAccountsSet && oAuthButtonConfig.hasShowUserInfoMultipleAccounts()) {
                    setShowUserInfoMultipleAccounts(oAuthButtonConfig.getShowUserInfoMultipleAccounts());
                }
            }

            /**
             * A null Boolean still counts as set, and getShowEmail() will then return null.
             */
            public void setShowEmail(Boolean bool) {
                this.showEmailSet = true;
                this.showEmail = bool;
            }

            public void setShowUserInfoMultipleAccounts(Boolean bool) {
                this.showUserInfoMultipleAccountsSet = true;
                this.showUserInfoMultipleAccounts = bool;
            }

            @Override
            public Boolean getShowEmail() {
                return this.showEmail;
            }

            @Override
            public boolean hasShowEmail() {
                return this.showEmailSet;
            }

            @Override
            public Boolean getShowUserInfoMultipleAccounts() {
                return this.showUserInfoMultipleAccounts;
            }

            @Override
            public boolean hasShowUserInfoMultipleAccounts() {
                return this.showUserInfoMultipleAccountsSet;
            }

            {
                Boolean bool = Boolean.FALSE;
                this.showEmail = bool;
                this.showEmailSet = false;
                this.showUserInfoMultipleAccounts = bool;
                this.showUserInfoMultipleAccountsSet = false;
            }
        }

        /**
         * All seven fields have non-null defaults and none is marked as set, so any value a merge
         * source has set replaces them.
         */
        public static class AmpConfigImpl implements AmpConfig {
            private Boolean enabled;
            private boolean enabledSet;
            private String iframeSrc;
            private boolean iframeSrcSet;
            private String cdnHost;
            private boolean cdnHostSet;
            private String proxyHost;
            private boolean proxyHostSet;
            private Boolean debug;
            private boolean debugSet;
            private Integer timeout;
            private boolean timeoutSet;
            private String viewerLogTag;
            private boolean viewerLogTagSet;

            /**
             * The fields are independent, and each one copies only when it is unset here and set
             * in the source.
             */
            @Override
            public void mergeFrom(AmpConfig ampConfig) {
                if (!this.enabledSet && ampConfig.hasEnabled()) {
                    setEnabled(ampConfig.isEnabled());
                }
                if (!this.iframeSrcSet && ampConfig.hasIframeSrc()) {
                    setIframeSrc(ampConfig.getIframeSrc());
                }
                if (!this.cdnHostSet && ampConfig.hasCdnHost()) {
                    setCdnHost(ampConfig.getCdnHost());
                }
                if (!this.proxyHostSet && ampConfig.hasProxyHost()) {
                    setProxyHost(ampConfig.getProxyHost());
                }
                if (!this.debugSet && ampConfig.hasDebug()) {
                    setDebug(ampConfig.getDebug());
                }
                if (!this.timeoutSet && ampConfig.hasTimeout()) {
                    setTimeout(ampConfig.getTimeout());
                }
                if (!this.viewerLogTagSet && ampConfig.hasViewerLogTag()) {
                    setViewerLogTag(ampConfig.getViewerLogTag());
                }
            }

            public void setCdnHost(String str) {
                this.cdnHostSet = true;
                this.cdnHost = str;
            }

            public void setDebug(Boolean bool) {
                this.debugSet = true;
                this.debug = bool;
            }

            public void setEnabled(Boolean bool) {
                this.enabledSet = true;
                this.enabled = bool;
            }

            public void setIframeSrc(String str) {
                this.iframeSrcSet = true;
                this.iframeSrc = str;
            }

            public void setProxyHost(String str) {
                this.proxyHostSet = true;
                this.proxyHost = str;
            }

            /**
             * Any Integer is stored, null or negative included; no range is enforced here.
             */
            public void setTimeout(Integer num) {
                this.timeoutSet = true;
                this.timeout = num;
            }

            public void setViewerLogTag(String str) {
                this.viewerLogTagSet = true;
                this.viewerLogTag = str;
            }

            @Override
            public boolean hasEnabled() {
                return this.enabledSet;
            }

            @Override
            public Integer getTimeout() {
                return this.timeout;
            }

            @Override
            public String getCdnHost() {
                return this.cdnHost;
            }

            @Override
            public String getIframeSrc() {
                return this.iframeSrc;
            }

            @Override
            public Boolean getDebug() {
                return this.debug;
            }

            @Override
            public boolean hasCdnHost() {
                return this.cdnHostSet;
            }

            @Override
            public boolean hasDebug() {
                return this.debugSet;
            }

            @Override
            public String getProxyHost() {
                return this.proxyHost;
            }

            @Override
            public boolean hasViewerLogTag() {
                return this.viewerLogTagSet;
            }

            @Override
            public boolean hasTimeout() {
                return this.timeoutSet;
            }

            @Override
            public Boolean isEnabled() {
                return this.enabled;
            }

            @Override
            public boolean hasProxyHost() {
                return this.proxyHostSet;
            }

            @Override
            public boolean hasIframeSrc() {
                return this.iframeSrcSet;
            }

            @Override
            public String getViewerLogTag() {
                return this.viewerLogTag;
            }

            {
                Boolean bool = Boolean.FALSE;
                this.enabled = bool;
                this.enabledSet = false;
                // The defaults below are used only until a setter or merge supplies a value.
                this.iframeSrc = "https://iframe.static.example/pkgs/amp.viewer/2.3.1/iframe.html";
                this.iframeSrcSet = false;
                // This host is a relative path, while proxyHost is an absolute URL. Callers
                // combining them rely on that difference.
                this.cdnHost = "amp-lib/";
                this.cdnHostSet = false;
                this.proxyHost = "https://amproxy.static.example/";
                this.proxyHostSet = false;
                this.debug = bool;
                this.debugSet = false;
                // A default of 5000; the same unset rule applies.
                this.timeout = 5000;
                this.timeoutSet = false;
                this.viewerLogTag = "AmpViewer";
                this.viewerLogTagSet = false;
            }
        }

        /**
         * Two Integer fields with defaults of 5 and 500, both unset.
         */
        public static class AdsTrackingConfigImpl implements AdsTrackingConfig {
            private Integer bannerMinHeightPercent;
            private boolean bannerMinHeightPercentSet;
            private Integer bannerShownMilliseconds;
            private boolean bannerShownMillisecondsSet;

            /**
             * Applies the set-wins rule to each field on its own.
             */
            @Override
            public void mergeFrom(AdsTrackingConfig adsTrackingConfig) {
                if (!this.bannerMinHeightPercentSet && adsTrackingConfig.hasBannerMinHeightPercent()) {
                    setBannerMinHeightPercent(adsTrackingConfig.getBannerMinHeightPercent());
                }
                if (!this.bannerShownMillisecondsSet && adsTrackingConfig.hasBannerShownMilliseconds()) {
                    setBannerShownMilliseconds(adsTrackingConfig.getBannerShownMilliseconds());
                }
            }

            /**
             * Any Integer is stored; the range is not limited to 0 through 100 here.
             */
            public void setBannerMinHeightPercent(Integer num) {
                this.bannerMinHeightPercentSet = true;
                this.bannerMinHeightPercent = num;
            }

            /**
             * Any Integer is stored, null or negative included.
             */
            public void setBannerShownMilliseconds(Integer num) {
                this.bannerShownMillisecondsSet = true;
                this.bannerShownMilliseconds = num;
            }

            @Override
            public boolean hasBannerMinHeightPercent() {
                return this.bannerMinHeightPercentSet;
            }

            @Override
            public boolean hasBannerShownMilliseconds() {
                return this.bannerShownMillisecondsSet;
            }

            @Override
            public Integer getBannerMinHeightPercent() {
                return this.bannerMinHeightPercent;
            }

            @Override
            public Integer getBannerShownMilliseconds() {
                return this.bannerShownMilliseconds;
            }

            {
                this.bannerMinHeightPercent = 5;
                this.bannerMinHeightPercentSet = false;
                this.bannerShownMilliseconds = 500;
                this.bannerShownMillisecondsSet = false;
            }
        }

        /**
         * Nine independent fields. The string defaults are "" or "only_first_time" and the Boolean
         * defaults are FALSE or TRUE, all unset.
         */
        public static class LicenseAgreementImpl implements LicenseAgreement {
            private String agreementDate;
            private boolean agreementDateSet;
            private String privacyPolicyUrl;
            private boolean privacyPolicyUrlSet;
            private String termsOfUseUrl;
            private boolean termsOfUseUrlSet;
            private String changesHighLevelSummaryUrl;
            private boolean changesHighLevelSummaryUrlSet;
            private String newslettersCheckboxInitialDialog;
            private boolean newslettersCheckboxInitialDialogSet;
            private String newslettersCheckboxAgreementUpdatedDialog;
            private boolean newslettersCheckboxAgreementUpdatedDialogSet;
            private Boolean acceptCheckboxInitialDialog;
            private boolean acceptCheckboxInitialDialogSet;
            private Boolean acceptCheckboxAgreementUpdatedDialog;
            private boolean acceptCheckboxAgreementUpdatedDialogSet;
            private Boolean showRelocationMessage;
            private boolean showRelocationMessageSet;

            /**
             * Copies only the fields that are unset here and set in the source. Existing values
             * are never overwritten.
             */
            @Override
            public void mergeFrom(LicenseAgreement licenseAgreement) {
                if (!agreementDateSet && licenseAgreement.hasAgreementDate()) {
                    setAgreementDate(licenseAgreement.getAgreementDate());
                }
                if (!privacyPolicyUrlSet && licenseAgreement.hasPrivacyPolicyUrl()) {
                    setPrivacyPolicyUrl(licenseAgreement.getPrivacyPolicyUrl());
                }
                if (!termsOfUseUrlSet && licenseAgreement.hasTermsOfUseUrl()) {
                    setTermsOfUseUrl(licenseAgreement.getTermsOfUseUrl());
                }
                if (!changesHighLevelSummaryUrlSet && licenseAgreement.hasChangesHighLevelSummaryUrl()) {
                    setChangesHighLevelSummaryUrl(licenseAgreement.getChangesHighLevelSummaryUrl());
                }
                if (!newslettersCheckboxInitialDialogSet && licenseAgreement.hasNewslettersCheckboxInitialDialog()) {
                    setNewslettersCheckboxInitialDialog(licenseAgreement.getNewslettersCheckboxInitialDialog());
                }
                if (!newslettersCheckboxAgreementUpdatedDialogSet && licenseAgreement.hasNewslettersCheckboxAgreementUpdatedDialog()) {
                    setNewslettersCheckboxAgreementUpdatedDialog(licenseAgreement.getNewslettersCheckboxAgreementUpdatedDialog());
                }
                if (!acceptCheckboxInitialDialogSet && licenseAgreement.hasAcceptCheckboxInitialDialog()) {
                    setAcceptCheckboxInitialDialog(licenseAgreement.getAcceptCheckboxInitialDialog());
                }
                if (!acceptCheckboxAgreementUpdatedDialogSet && licenseAgreement.hasAcceptCheckboxAgreementUpdatedDialog()) {
                    setAcceptCheckboxAgreementUpdatedDialog(licenseAgreement.getAcceptCheckboxAgreementUpdatedDialog());
                }
                if (!showRelocationMessageSet && licenseAgreement.hasShowRelocationMessage()) {
                    setShowRelocationMessage(licenseAgreement.getShowRelocationMessage());
                }
            }

            public void setAcceptCheckboxAgreementUpdatedDialog(Boolean bool) {
                this.acceptCheckboxAgreementUpdatedDialogSet = true;
                this.acceptCheckboxAgreementUpdatedDialog = bool;
            }

            public void setAcceptCheckboxInitialDialog(Boolean bool) {
                this.acceptCheckboxInitialDialogSet = true;
                this.acceptCheckboxInitialDialog = bool;
            }

            /**
             * The date is kept as an opaque string with no parsing or validation. An empty string
             * still counts as set.
             */
            public void setAgreementDate(String str) {
                this.agreementDateSet = true;
                this.agreementDate = str;
            }

            public void setChangesHighLevelSummaryUrl(String str) {
                this.changesHighLevelSummaryUrlSet = true;
                this.changesHighLevelSummaryUrl = str;
            }

            public void setNewslettersCheckboxAgreementUpdatedDialog(String str) {
                this.newslettersCheckboxAgreementUpdatedDialogSet = true;
                this.newslettersCheckboxAgreementUpdatedDialog = str;
            }

            public void setNewslettersCheckboxInitialDialog(String str) {
                this.newslettersCheckboxInitialDialogSet = true;
                this.newslettersCheckboxInitialDialog = str;
            }

            public void setPrivacyPolicyUrl(String str) {
                this.privacyPolicyUrlSet = true;
                this.privacyPolicyUrl = str;
            }

            public void setShowRelocationMessage(Boolean bool) {
                this.showRelocationMessageSet = true;
                this.showRelocationMessage = bool;
            }

            public void setTermsOfUseUrl(String str) {
                this.termsOfUseUrlSet = true;
                this.termsOfUseUrl = str;
            }

            @Override
            public Boolean getShowRelocationMessage() {
                return this.showRelocationMessage;
            }

            @Override
            public boolean hasPrivacyPolicyUrl() {
                return this.privacyPolicyUrlSet;
            }

            @Override
            public boolean hasChangesHighLevelSummaryUrl() {
                return this.changesHighLevelSummaryUrlSet;
            }

            @Override
            public boolean hasAcceptCheckboxAgreementUpdatedDialog() {
                return this.acceptCheckboxAgreementUpdatedDialogSet;
            }

            @Override
            public Boolean getAcceptCheckboxInitialDialog() {
                return this.acceptCheckboxInitialDialog;
            }

            @Override
            public String getTermsOfUseUrl() {
                return this.termsOfUseUrl;
            }

            @Override
            public boolean hasShowRelocationMessage() {
                return this.showRelocationMessageSet;
            }

            @Override
            public boolean hasAgreementDate() {
                return this.agreementDateSet;
            }

            @Override
            public String getAgreementDate() {
                return this.agreementDate;
            }

            @Override
            public boolean hasNewslettersCheckboxInitialDialog() {
                return this.newslettersCheckboxInitialDialogSet;
            }

            @Override
            public String getNewslettersCheckboxInitialDialog() {
                return this.newslettersCheckboxInitialDialog;
            }

            @Override
            public boolean hasAcceptCheckboxInitialDialog() {
                return this.acceptCheckboxInitialDialogSet;
            }

            @Override
            public boolean hasTermsOfUseUrl() {
                return this.termsOfUseUrlSet;
            }

            @Override
            public String getChangesHighLevelSummaryUrl() {
                return this.changesHighLevelSummaryUrl;
            }

            @Override
            public String getPrivacyPolicyUrl() {
                return this.privacyPolicyUrl;
            }

            @Override
            public String getNewslettersCheckboxAgreementUpdatedDialog() {
                return this.newslettersCheckboxAgreementUpdatedDialog;
            }

            @Override
            public boolean hasNewslettersCheckboxAgreementUpdatedDialog() {
                return this.newslettersCheckboxAgreementUpdatedDialogSet;
            }

            @Override
            public Boolean getAcceptCheckboxAgreementUpdatedDialog() {
                return this.acceptCheckboxAgreementUpdatedDialog;
            }

            {
                // Empty strings are placeholders only. hasX() tells a real empty value apart from
                // this default.
                this.agreementDate = "";
                this.agreementDateSet = false;
                this.privacyPolicyUrl = "";
                this.privacyPolicyUrlSet = false;
                this.termsOfUseUrl = "";
                this.termsOfUseUrlSet = false;
                this.changesHighLevelSummaryUrl = "";
                this.changesHighLevelSummaryUrlSet = false;
                this.newslettersCheckboxInitialDialog = "only_first_time";
                this.newslettersCheckboxInitialDialogSet = false;
                this.newslettersCheckboxAgreementUpdatedDialog = "only_first_time";
                this.newslettersCheckboxAgreementUpdatedDialogSet = false;
                Boolean bool = Boolean.FALSE;
                this.acceptCheckboxInitialDialog = bool;
                this.acceptCheckboxInitialDialogSet = false;
                // TRUE, unlike the other Boolean defaults in this class. A merge still replaces it
                // if the source has this field set.
                this.acceptCheckboxAgreementUpdatedDialog = Boolean.TRUE;
                this.acceptCheckboxAgreementUpdatedDialogSet = false;
                this.showRelocationMessage = bool;
                this.showRelocationMessageSet = false;
            }
        }
        private boolean featureEnabledSet;
        private List<String> firstStringList;
        private Boolean firstFlag;
        private boolean firstFlagSet;
        private Boolean secondFlag;
        private boolean secondFlagSet;
        private Boolean thirdFlag;
        private boolean thirdFlagSet;
        private Boolean fourthFlag;
        private boolean fourthFlagSet;
        private Boolean fifthFlag;
        private boolean fifthFlagSet;
        private Boolean sixthFlag;
        private boolean sixthFlagSet;
        private List<String> secondStringList;
        private boolean secondStringListSet;
        private List<String> thirdStringList;
        private boolean thirdStringListSet;
        private String firstText;
        private boolean firstTextSet;
        private String secondText;
        private boolean secondTextSet;
        private Integer integerSetting;
        private boolean integerSettingSet;
        private String thirdText;
        private boolean thirdTextSet;
        private Map<String, String> firstStringMap;
        private boolean firstStringMapSet;
        private Map<String, String> secondStringMap;

        /**
         * Holds the category change options with the same value-plus-flag scheme. Defaults live in
         * the field initializers because this class has no constructor.
         */
        public static class ChangeCategoryConfigImpl implements ChangeCategoryConfig {
            /**
             * Both allow-lists default to the immutable empty list. An empty list here is still a
             * real value, and it stays unset until a setter runs.
             */
            private List<String> allowAssignCategoryIn = Collections.emptyList();
            private boolean allowAssignCategoryInSet = false;
            /**
             * The order defaults to six fixed names. Arrays.asList gives a fixed-size list, so
             * element replacement works but add or remove throws.
             */
            private List<String> transactionCategoriesOrder = Arrays.asList("order", "finance", "registration", "travel", "event", "fees");
            private boolean transactionCategoriesOrderSet = false;
            private List<String> allowChangeExistingCategoryIn = Collections.emptyList();
            /**
             * Filter creation defaults to true, unlike most other flags in this file, which
             * default to false.
             */
            private Boolean allowFilterCreation = Boolean.TRUE;
            private boolean allowFilterCreationSet = false;
            private boolean allowChangeExistingCategoryInSet = false;

            /**
             * Fills only the gaps. A field is copied when this object has not set it yet and the
             * source has. Values already set here always win, so merging A into B keeps B's
             * explicit choices. Running it twice with the same source changes nothing more,
             * because the first copy marks the field as set. The four checks touch separate
             * fields, so their order does not matter. The source must not be null.
             */
            @Override
            public void updateFrom(ChangeCategoryConfig changeCategoryConfig) {
                if (!this.allowChangeExistingCategoryInSet && changeCategoryConfig.isAllowChangeExistingCategoryInSet()) {
                    setAllowChangeExistingCategoryIn(changeCategoryConfig.getAllowChangeExistingCategoryIn());
                }
                if (!this.allowAssignCategoryInSet && changeCategoryConfig.isAllowAssignCategoryInSet()) {
                    setAllowAssignCategoryIn(changeCategoryConfig.getAllowAssignCategoryIn());
                }
                if (!this.allowFilterCreationSet && changeCategoryConfig.isAllowFilterCreationSet()) {
                    setAllowFilterCreation(changeCategoryConfig.getAllowFilterCreation());
                }
                if (!this.transactionCategoriesOrderSet && changeCategoryConfig.isTransactionCategoriesOrderSet()) {
                    setTransactionCategoriesOrder(changeCategoryConfig.getTransactionCategoriesOrder());
                }
            }

            /**
             * Marks the field as set even when the list is null or empty. After that, updateFrom
             * will never replace it from another source.
             */
            public void setAllowAssignCategoryIn(List<String> list) {
                this.allowAssignCategoryInSet = true;
                // The caller's list is stored by reference, so later changes to it show through
                // this getter.
                this.allowAssignCategoryIn = list;
            }

            /**
             * Same rule as the other setters: any call, including one with null, locks the value
             * against later merges.
             */
            public void setAllowChangeExistingCategoryIn(List<String> list) {
                this.allowChangeExistingCategoryInSet = true;
                this.allowChangeExistingCategoryIn = list;
            }

            /**
             * A null Boolean still counts as set. Readers that unbox the getter result would then
             * fail.
             */
            public void setAllowFilterCreation(Boolean bool) {
                this.allowFilterCreationSet = true;
                this.allowFilterCreation = bool;
            }

            /**
             * Replaces the default order outright rather than merging with it. An empty list stays
             * empty.
             */
            public void setTransactionCategoriesOrder(List<String> list) {
                this.transactionCategoriesOrderSet = true;
                this.transactionCategoriesOrder = list;
            }

            @Override
            public List<String> getAllowAssignCategoryIn() {
                return this.allowAssignCategoryIn;
            }

            @Override
            public List<String> getAllowChangeExistingCategoryIn() {
                return this.allowChangeExistingCategoryIn;
            }

            @Override
            public Boolean getAllowFilterCreation() {
                return this.allowFilterCreation;
            }

            @Override
            public List<String> getTransactionCategoriesOrder() {
                return this.transactionCategoriesOrder;
            }

            @Override
            public boolean isAllowAssignCategoryInSet() {
                return this.allowAssignCategoryInSet;
            }

            @Override
            public boolean isAllowChangeExistingCategoryInSet() {
                return this.allowChangeExistingCategoryInSet;
            }

            @Override
            public boolean isAllowFilterCreationSet() {
                return this.allowFilterCreationSet;
            }

            @Override
            public boolean isTransactionCategoriesOrderSet() {
                return this.transactionCategoriesOrderSet;
            }
        }

        /**
         * Calendar and tasks options. Scalar and list fields follow the value-plus-flag rule. The
         * nested offline mode is merged field by field instead of being replaced.
         */
        public static class CalendarTodoImpl implements CalendarTodo {
            private List<String> calendarUrls;
            private Boolean calendarEnabled;
            private List<String> portalCriticalUrls;
            private CalendarOfflineMode calendarOfflineMode;
            private boolean calendarUrlsSet = false;
            private boolean calendarEnabledSet = false;
            private String portalTasksUrl;
            private boolean calendarNewEventUrlSet = false;
            private boolean criticalUrlsSet = false;
            private boolean tasksEnabledSet = false;
            private Boolean tasksEnabled;
            private boolean portalCalendarUrlSet = false;
            private List<String> criticalUrls;
            private boolean portalTasksUrlSet = false;
            private boolean portalEnabledViewsSet = false;
            private List<String> portalEnabledViews;
            private Boolean openMessageDeeplinkEnabled;
            private boolean createEventFromMessageEnabledSet = false;
            private boolean openAttachDeeplinkEnabledSet = false;
            private String portalCalendarUrl;
            private boolean createEventFromThirdPartyAppsEnabledSet = false;
            private List<String> portalAuthFailedUrls;
            private Boolean openAttachDeeplinkEnabled;
            private boolean portalAuthFailedUrlsSet = false;
            private boolean openMessageDeeplinkEnabledSet = false;
            private String calendarNewEventUrl;
            private Boolean createEventFromMessageEnabled;
            private boolean portalCriticalUrlsSet = false;
            private boolean calendarOfflineModeSet = false;
            private Boolean createEventFromThirdPartyAppsEnabled;

            /**
             * Offline-mode options for the calendar. These defaults are regular-expression
             * strings, judging by the escaped dots and question marks, while interceptRequestUrls
             * holds literal prefixes.
             */
            public static class CalendarOfflineModeImpl implements CalendarOfflineMode {
                /**
                 * Fixed-size default list: replacement is allowed, but adding or removing entries
                 * throws.
                 */
                private List<String> offlineCriticalUrls = Arrays.asList(".*touch.calendar.pelraro.ru/\\?.*", ".*touch.calendar.pelraro.ru/create\\?.*", ".*account.mail.*");
                /**
                 * Offline mode is off by default, and the flag stays unset until setEnabled runs.
                 */
                private Boolean enabled = false;
                private boolean interceptRequestUrlsSet = false;
                private boolean offlineCriticalUrlsSet = false;
                private boolean enabledSet = false;
                private List<String> interceptRequestUrls = Arrays.asList("https://touch.calendar.pelraro.ru/?", "https://touch.calendar.pelraro.ru/create?");

                /**
                 * Copies enabled, intercept URLs and critical URLs from the source, but only for
                 * fields set there and not yet set here. The source must not be null.
                 */
                @Override
                public void updateFrom(CalendarOfflineMode calendarOfflineMode) {
                    if (!this.enabledSet && calendarOfflineMode.isEnabledSet()) {
                        // Uses the source's isEnabled(), which returns the boxed value, so a null
                        // set in the source arrives here as null.
                        setEnabled(calendarOfflineMode.isEnabled());
                    }
                    if (!this.interceptRequestUrlsSet && calendarOfflineMode.isInterceptRequestUrlsSet()) {
                        setInterceptRequestUrls(calendarOfflineMode.getInterceptRequestUrls());
                    }
                    if (!this.offlineCriticalUrlsSet && calendarOfflineMode.isOfflineCriticalUrlsSet()) {
                        setOfflineCriticalUrls(calendarOfflineMode.getOfflineCriticalUrls());
                    }
                }

                /**
                 * Any call marks enabled as set, so a later updateFrom cannot change it.
                 */
                public void setEnabled(Boolean bool) {
                    this.enabledSet = true;
                    this.enabled = bool;
                }

                /**
                 * Stores the list reference as given, with no copy and no null check.
                 */
                public void setInterceptRequestUrls(List<String> list) {
                    this.interceptRequestUrlsSet = true;
                    this.interceptRequestUrls = list;
                }

                /**
                 * Replaces the default patterns completely. Passing an empty list leaves no
                 * critical patterns at all.
                 */
                public void setOfflineCriticalUrls(List<String> list) {
                    this.offlineCriticalUrlsSet = true;
                    this.offlineCriticalUrls = list;
                }

                @Override
                public List<String> getInterceptRequestUrls() {
                    return this.interceptRequestUrls;
                }

                @Override
                public List<String> getOfflineCriticalUrls() {
                    return this.offlineCriticalUrls;
                }

                /**
                 * Returns the boxed value, which may be null if a caller set null explicitly.
                 */
                @Override
                public Boolean isEnabled() {
                    return this.enabled;
                }

                @Override
                public boolean isEnabledSet() {
                    return this.enabledSet;
                }

                @Override
                public boolean isInterceptRequestUrlsSet() {
                    return this.interceptRequestUrlsSet;
                }

                @Override
                public boolean isOfflineCriticalUrlsSet() {
                    return this.offlineCriticalUrlsSet;
                }
            }

            /**
             * Every default is assigned here and every flag is explicitly false. A freshly built
             * object therefore contributes nothing when used as an updateFrom source, apart from
             * whatever its offline mode holds.
             */
            public CalendarTodoImpl() {
                // One boxed false is shared by all the Boolean defaults. Boolean is immutable, so
                // sharing it cannot leak a change from one field to another.
                Boolean bool = false;
                this.calendarEnabled = bool;
                this.calendarEnabledSet = false;
                this.portalCalendarUrl = "https://touch.calendar.pelraro.ru/";
                this.portalCalendarUrlSet = false;
                this.calendarNewEventUrl = "https://touch.calendar.pelraro.ru/create";
                this.calendarNewEventUrlSet = false;
                this.tasksEnabled = bool;
                this.tasksEnabledSet = false;
                this.portalTasksUrl = "https://todo.pelraro.ru/?source=superapp";
                this.portalTasksUrlSet = false;
                // Default patterns for two hosts. Like the other Arrays.asList defaults, the list
                // has a fixed size.
                this.criticalUrls = Arrays.asList(".*calendar.mail.*", ".*todo.mail.*");
                this.criticalUrlsSet = false;
                this.portalCriticalUrls = Arrays.asList(".*touch.calendar.mail.*", ".*todo.mail.*");
                this.portalCriticalUrlsSet = false;
                this.portalEnabledViews = Arrays.asList("agenda", "day");
                this.portalEnabledViewsSet = false;
                // The offline mode always starts as its own instance, so updateFrom can merge into
                // it without a null check on this side.
                this.calendarOfflineMode = new CalendarOfflineModeImpl();
                // Stays false after construction. calendarOfflineModeSet only becomes true through
                // setCalendarOfflineMode, and updateFrom never reads or copies it.
                this.calendarOfflineModeSet = false;
                this.portalAuthFailedUrls = Arrays.asList(".*todo.pelraro.ru/landing.*");
                this.portalAuthFailedUrlsSet = false;
                // Five base URLs by default. setCalendarUrls replaces the whole list instead of
                // adding to it.
                this.calendarUrls = Arrays.asList("https://calendar.pelraro.ru/", "https://m.calendar.pelraro.ru/", "https://alpha.calendar.pelraro.ru/", "https://touch.calendar.pelraro.ru/", "https://x.calendar.pelraro.ru/");
                this.calendarUrlsSet = false;
                this.openMessageDeeplinkEnabled = bool;
                this.openMessageDeeplinkEnabledSet = false;
                this.openAttachDeeplinkEnabled = bool;
                this.openAttachDeeplinkEnabledSet = false;
                this.createEventFromMessageEnabled = bool;
                this.createEventFromMessageEnabledSet = false;
                this.createEventFromThirdPartyAppsEnabled = bool;
                this.createEventFromThirdPartyAppsEnabledSet = false;
            }

            public void setCalendarEnabled(Boolean bool) {
                this.calendarEnabledSet = true;
                this.calendarEnabled = bool;
            }

            public void setCalendarNewEventUrl(String str) {
                this.calendarNewEventUrlSet = true;
                this.calendarNewEventUrl = str;
            }

            /**
             * Stores the given object itself. A later updateFrom on this CalendarTodo then merges
             * into that same object, which changes it for anyone else holding the reference.
             * Passing null makes the next updateFrom throw.
             */
            public void setCalendarOfflineMode(CalendarOfflineMode calendarOfflineMode) {
                this.calendarOfflineModeSet = true;
                this.calendarOfflineMode = calendarOfflineMode;
            }

            /**
             * Marks calendar URLs as set, so merges from other sources leave them alone from now
             * on.
             */
            public void setCalendarUrls(List<String> list) {
                this.calendarUrlsSet = true;
                this.calendarUrls = list;
            }

            /**
             * An explicit false still counts as set, and blocks a true coming from a later merge
             * source.
             */
            public void setCreateEventFromMessageEnabled(Boolean bool) {
                this.createEventFromMessageEnabledSet = true;
                this.createEventFromMessageEnabled = bool;
            }

            public void setCreateEventFromThirdPartyAppsEnabled(Boolean bool) {
                this.createEventFromThirdPartyAppsEnabledSet = true;
                this.createEventFromThirdPartyAppsEnabled = bool;
            }

            /**
             * Replaces the defaults. Only the set flag is checked during merges, not the list
             * contents.
             */
            public void setCriticalUrls(List<String> list) {
                this.criticalUrlsSet = true;
                this.criticalUrls = list;
            }

            public void setOpenAttachDeeplinkEnabled(Boolean bool) {
                this.openAttachDeeplinkEnabledSet = true;
                this.openAttachDeeplinkEnabled = bool;
            }

            public void setOpenMessageDeeplinkEnabled(Boolean bool) {
                this.openMessageDeeplinkEnabledSet = true;
                this.openMessageDeeplinkEnabled = bool;
            }

            /**
             * Marks the auth-failed patterns as set. Empty or null lists are accepted as given.
             */
            public void setPortalAuthFailedUrls(List<String> list) {
                this.portalAuthFailedUrlsSet = true;
                this.portalAuthFailedUrls = list;
            }

            /**
             * Any string, including null or empty, locks the value against later merges.
             */
            public void setPortalCalendarUrl(String str) {
                this.portalCalendarUrlSet = true;
                this.portalCalendarUrl = str;
            }

            public void setPortalCriticalUrls(List<String> list) {
                this.portalCriticalUrlsSet = true;
                this.portalCriticalUrls = list;
            }

            /**
             * Replaces the default views. Duplicates and unknown names are stored without checks.
             */
            public void setPortalEnabledViews(List<String> list) {
                this.portalEnabledViewsSet = true;
                this.portalEnabledViews = list;
            }

            public void setPortalTasksUrl(String str) {
                this.portalTasksUrlSet = true;
                this.portalTasksUrl = str;
            }

            public void setTasksEnabled(Boolean bool) {
                this.tasksEnabledSet = true;
                this.tasksEnabled = bool;
            }

            /**
             * Copies each source value that is set there and unset here. Values already set on
             * this object are never overwritten. The source and its getCalendarOfflineMode() must
             * both be non-null.
             */
            @Override
            public void updateFrom(CalendarTodo calendarTodo) {
                if (!this.calendarEnabledSet && calendarTodo.isCalendarEnabledSet()) {
                    setCalendarEnabled(calendarTodo.getCalendarEnabled());
                }
                if (!this.portalCalendarUrlSet && calendarTodo.isPortalCalendarUrlSet()) {
                    setPortalCalendarUrl(calendarTodo.getPortalCalendarUrl());
                }
                if (!this.calendarNewEventUrlSet && calendarTodo.isCalendarNewEventUrlSet()) {
                    setCalendarNewEventUrl(calendarTodo.getCalendarNewEventUrl());
                }
                if (!this.tasksEnabledSet && calendarTodo.isTasksEnabledSet()) {
                    setTasksEnabled(calendarTodo.getTasksEnabled());
                }
                if (!this.portalTasksUrlSet && calendarTodo.isPortalTasksUrlSet()) {
                    setPortalTasksUrl(calendarTodo.getPortalTasksUrl());
                }
                if (!this.criticalUrlsSet && calendarTodo.isCriticalUrlsSet()) {
                    setCriticalUrls(calendarTodo.getCriticalUrls());
                }
                if (!this.portalCriticalUrlsSet && calendarTodo.isPortalCriticalUrlsSet()) {
                    setPortalCriticalUrls(calendarTodo.getPortalCriticalUrls());
                }
                if (!this.portalEnabledViewsSet && calendarTodo.isPortalEnabledViewsSet()) {
                    setPortalEnabledViews(calendarTodo.getPortalEnabledViews());
                }
                // Runs on every merge, whatever the offline-mode flags say. The nested object
                // applies its own set-flag rules field by field, so values already set here
                // survive and only the gaps are filled. calendarOfflineModeSet is neither checked
                // nor changed here, so merging alone never marks the whole offline mode as set.
                this.calendarOfflineMode.updateFrom(calendarTodo.getCalendarOfflineMode());
                // The remaining checks are independent of the nested merge above, so moving that
                // call elsewhere in the method gives the same result.
                if (!this.portalAuthFailedUrlsSet && calendarTodo.isPortalAuthFailedUrlsSet()) {
                    setPortalAuthFailedUrls(calendarTodo.getPortalAuthFailedUrls());
                }
                if (!this.calendarUrlsSet && calendarTodo.isCalendarUrlsSet()) {
                    setCalendarUrls(calendarTodo.getCalendarUrls());
                }
                if (!this.openMessageDeeplinkEnabledSet && calendarTodo.isOpenMessageDeeplinkEnabledSet()) {
                    setOpenMessageDeeplinkEnabled(calendarTodo.getOpenMessageDeeplinkEnabled());
                }
                if (!this.openAttachDeeplinkEnabledSet && calendarTodo.isOpenAttachDeeplinkEnabledSet()) {
                    setOpenAttachDeeplinkEnabled(calendarTodo.getOpenAttachDeeplinkEnabled());
                }
                if (!this.createEventFromMessageEnabledSet && calendarTodo.isCreateEventFromMessageEnabledSet()) {
                    setCreateEventFromMessageEnabled(calendarTodo.getCreateEventFromMessageEnabled());
                }
                if (!this.createEventFromThirdPartyAppsEnabledSet && calendarTodo.isCreateEventFromThirdPartyAppsEnabledSet()) {
                    setCreateEventFromThirdPartyAppsEnabled(calendarTodo.getCreateEventFromThirdPartyAppsEnabled());
                }
            }

            @Override
            public List<String> getCalendarUrls() {
                return this.calendarUrls;
            }

            @Override
            public List<String> getCriticalUrls() {
                return this.criticalUrls;
            }

            @Override
            public List<String> getPortalAuthFailedUrls() {
                return this.portalAuthFailedUrls;
            }

            @Override
            public List<String> getPortalCriticalUrls() {
                return this.portalCriticalUrls;
            }

            @Override
            public List<String> getPortalEnabledViews() {
                return this.portalEnabledViews;
            }

            @Override
            public Boolean getCalendarEnabled() {
                return this.calendarEnabled;
            }

            @Override
            public Boolean getCreateEventFromMessageEnabled() {
                return this.createEventFromMessageEnabled;
            }

            @Override
            public Boolean getCreateEventFromThirdPartyAppsEnabled() {
                return this.createEventFromThirdPartyAppsEnabled;
            }

            @Override
            public Boolean getOpenAttachDeeplinkEnabled() {
                return this.openAttachDeeplinkEnabled;
            }

            @Override
            public Boolean getOpenMessageDeeplinkEnabled() {
                return this.openMessageDeeplinkEnabled;
            }

            @Override
            public Boolean getTasksEnabled() {
                return this.tasksEnabled;
            }

            /**
             * Returns the live nested object, not a copy. Changes made through it alter this
             * configuration directly.
             */
            @Override
            public CalendarOfflineMode getCalendarOfflineMode() {
                return this.calendarOfflineMode;
            }

            @Override
            public String getCalendarNewEventUrl() {
                return this.calendarNewEventUrl;
            }

            @Override
            public String getPortalCalendarUrl() {
                return this.portalCalendarUrl;
            }

            @Override
            public String getPortalTasksUrl() {
                return this.portalTasksUrl;
            }

            @Override
            public boolean isCalendarEnabledSet() {
                return this.calendarEnabledSet;
            }

            @Override
            public boolean isCalendarNewEventUrlSet() {
                return this.calendarNewEventUrlSet;
            }

            /**
             * Reports only whether setCalendarOfflineMode was called. Values merged into the
             * nested object through updateFrom do not make this true.
             */
            @Override
            public boolean isCalendarOfflineModeSet() {
                return this.calendarOfflineModeSet;
            }

            @Override
            public boolean isCalendarUrlsSet() {
                return this.calendarUrlsSet;
            }

            @Override
            public boolean isCreateEventFromMessageEnabledSet() {
                return this.createEventFromMessageEnabledSet;
            }

            @Override
            public boolean isCreateEventFromThirdPartyAppsEnabledSet() {
                return this.createEventFromThirdPartyAppsEnabledSet;
            }

            @Override
            public boolean isCriticalUrlsSet() {
                return this.criticalUrlsSet;
            }

            @Override
            public boolean isOpenAttachDeeplinkEnabledSet() {
                return this.openAttachDeeplinkEnabledSet;
            }

            @Override
            public boolean isOpenMessageDeeplinkEnabledSet() {
                return this.openMessageDeeplinkEnabledSet;
            }

            @Override
            public boolean isPortalAuthFailedUrlsSet() {
                return this.portalAuthFailedUrlsSet;
            }

            @Override
            public boolean isPortalCalendarUrlSet() {
                return this.portalCalendarUrlSet;
            }

            @Override
            public boolean isPortalCriticalUrlsSet() {
                return this.portalCriticalUrlsSet;
            }

            @Override
            public boolean isPortalEnabledViewsSet() {
                return this.portalEnabledViewsSet;
            }

            @Override
            public boolean isPortalTasksUrlSet() {
                return this.portalTasksUrlSet;
            }

            @Override
            public boolean isTasksEnabledSet() {
                return this.tasksEnabledSet;
            }
        }

        /**
         * Fast-reply options with the value-plus-flag rule. All Boolean defaults are false, the
         * bubble action defaults to "append_fast_edit", and the maximum edit lines default to 3.
         */
        public static class FastReplyImpl implements FastReply {
            private String bubbleAction;
            private Boolean enabledInMail;
            private boolean bubbleActionSet = false;
            private boolean enabledInMailSet = false;
            private Boolean enabledInThread;
            private Integer maxEditLines;
            private boolean maxEditLinesSet = false;
            private Boolean cleanBtnEnabled;
            private boolean cleanBtnEnabledSet = false;
            private boolean enabledInThreadSet = false;

            /**
             * Defaults are assigned with their flags false, so the defaults themselves are never
             * copied to another instance by updateFrom.
             */
            public FastReplyImpl() {
                Boolean bool = false;
                this.enabledInMail = bool;
                this.enabledInMailSet = false;
                this.enabledInThread = bool;
                this.enabledInThreadSet = false;
                this.bubbleAction = "append_fast_edit";
                this.bubbleActionSet = false;
                this.cleanBtnEnabled = bool;
                this.cleanBtnEnabledSet = false;
                // Three lines by default. The setter accepts any Integer, including zero, negative
                // values or null, without checks.
                this.maxEditLines = 3;
                this.maxEditLinesSet = false;
            }

            /**
             * Fills only unset fields from fields the source has set. Values set here take
             * precedence, and the five checks are independent of one another. The source must not
             * be null.
             */
            @Override
            public void updateFrom(FastReply fastReply) {
                if (!this.enabledInMailSet && fastReply.isEnabledInMailSet()) {
                    setEnabledInMail(fastReply.getEnabledInMail());
                }
                if (!this.enabledInThreadSet && fastReply.isEnabledInThreadSet()) {
                    setEnabledInThread(fastReply.getEnabledInThread());
                }
                if (!this.bubbleActionSet && fastReply.isBubbleActionSet()) {
                    setBubbleAction(fastReply.getBubbleAction());
                }
                if (!this.cleanBtnEnabledSet && fastReply.isCleanBtnEnabledSet()) {
                    setCleanBtnEnabled(fastReply.getCleanBtnEnabled());
                }
                if (!this.maxEditLinesSet && fastReply.isMaxEditLinesSet()) {
                    setMaxEditLines(fastReply.getMaxEditLines());
                }
            }

            /**
             * Marks the bubble action as set even for null or an unrecognised string. The value is
             * not checked.
             */
            public void setBubbleAction(String str) {
                this.bubbleActionSet = true;
                this.bubbleAction = str;
            }

            public void setCleanBtnEnabled(Boolean bool) {
                this.cleanBtnEnabledSet = true;
                this.cleanBtnEnabled = bool;
            }

            public void setEnabledInMail(Boolean bool) {
                this.enabledInMailSet = true;
                this.enabledInMail = bool;
            }

            public void setEnabledInThread(Boolean bool) {
                this.enabledInThreadSet = true;
                this.enabledInThread = bool;
            }

            /**
             * No range check. A null stored here passes through to every reader of
             * getMaxEditLines.
             */
            public void setMaxEditLines(Integer num) {
                this.maxEditLinesSet = true;
                this.maxEditLines = num;
            }

            @Override
            public String getBubbleAction() {
                return this.bubbleAction;
            }

            @Override
            public Boolean getCleanBtnEnabled() {
                return this.cleanBtnEnabled;
            }

            @Override
            public Boolean getEnabledInMail() {
                return this.enabledInMail;
            }

            @Override
            public Boolean getEnabledInThread() {
                return this.enabledInThread;
            }

            @Override
            public Integer getMaxEditLines() {
                return this.maxEditLines;
            }

            @Override
            public boolean isBubbleActionSet() {
                return this.bubbleActionSet;
            }

            @Override
            public boolean isCleanBtnEnabledSet() {
                return this.cleanBtnEnabledSet;
            }

            @Override
            public boolean isEnabledInMailSet() {
                return this.enabledInMailSet;
            }

            @Override
            public boolean isEnabledInThreadSet() {
                return this.enabledInThreadSet;
            }

            @Override
            public boolean isMaxEditLinesSet() {
                return this.maxEditLinesSet;
            }
        }

        /**
         * Shrink scheduling options. Defaults are in the field initializers: disabled, time flex
         * 240, time period 2880, hours 23 and 6, three missed starts, a 50 MB size limit and a
         * soft-mode period of 2 days. The units of the time values are not stated here.
         */
        public static class ShrinkConfigImpl implements ShrinkConfig {
            private Integer timeFlex = 240;
            private boolean shrinkAttachmentsLimitSizeMbSet = false;
            private Integer timePeriod = 2880;
            private Integer shrinkAttachmentsLimitSizeMb = 50;
            /**
             * The default start hour, 23, is later than the default end hour, 6. Code that reads
             * both must not assume startHour < endHour.
             */
            private Integer startHour = 23;
            private boolean timeFlexSet = false;
            private Integer endHour = 6;
            private Integer maxMissedStarts = 3;
            private boolean timePeriodSet = false;
            /**
             * The unit is days, per the field name. The default is 2.
             */
            private Integer shrinkSoftModePeriodInDays = 2;
            private boolean startHourSet = false;
            private boolean maxMissedStartsSet = false;
            private boolean shrinkSoftModePeriodInDaysSet = false;
            private boolean endHourSet = false;
            private Boolean enabled = false;
            private boolean enabledSet = false;

            /**
             * Copies the eight shrink values from the source only where this object has not set
             * them and the source has. Explicit values here are never replaced. The source must
             * not be null.
             */
            @Override
            public void updateFrom(ShrinkConfig shrinkConfig) {
                if (!this.enabledSet && shrinkConfig.isEnabledSet()) {
                    // Reads the source through isEnabled(), which returns a boxed Boolean, so a
                    // null set in the source is copied as null.
                    setEnabled(shrinkConfig.isEnabled());
                }
                if (!this.maxMissedStartsSet && shrinkConfig.isMaxMissedStartsSet()) {
                    setMaxMissedStarts(shrinkConfig.getMaxMissedStarts());
                }
                if (!this.timePeriodSet && shrinkConfig.isTimePeriodSet()) {
                    setTimePeriod(shrinkConfig.getTimePeriod());
                }
                if (!this.timeFlexSet && shrinkConfig.isTimeFlexSet()) {
                    setTimeFlex(shrinkConfig.getTimeFlex());
                }
                if (!this.startHourSet && shrinkConfig.isStartHourSet()) {
                    setStartHour(shrinkConfig.getStartHour());
                }
                if (!this.endHourSet && shrinkConfig.isEndHourSet()) {
                    setEndHour(shrinkConfig.getEndHour());
                }
                if (!this.shrinkAttachmentsLimitSizeMbSet && shrinkConfig.isShrinkAttachmentsLimitSizeMbSet()) {
                    setShrinkAttachmentsLimitSizeMb(shrinkConfig.getShrinkAttachmentsLimitSizeMb());
                }
                if (!this.shrinkSoftModePeriodInDaysSet && shrinkConfig.isShrinkSoftModePeriodInDaysSet()) {
                    setShrinkSoftModePeriodInDays(shrinkConfig.getShrinkSoftModePeriodInDays());
                }
            }

            /**
             * Once called, enabled is fixed against later merges, whatever the value.
             */
            public void setEnabled(Boolean bool) {
                this.enabledSet = true;
                this.enabled = bool;
            }

            /**
             * Stored as given. No check keeps the hour between 0 and 23 or in any order relative
             * to startHour.
             */
            public void setEndHour(Integer num) {
                this.endHourSet = true;
                this.endHour = num;
            }

            /**
             * No lower bound is enforced. Zero or negative values are stored as they are.
             */
            public void setMaxMissedStarts(Integer num) {
                this.maxMissedStartsSet = true;
                this.maxMissedStarts = num;
            }

            /**
             * The limit is stored as given, with no check for a positive value.
             */
            public void setShrinkAttachmentsLimitSizeMb(Integer num) {
                this.shrinkAttachmentsLimitSizeMbSet = true;
                this.shrinkAttachmentsLimitSizeMb = num;
            }

            public void setShrinkSoftModePeriodInDays(Integer num) {
                this.shrinkSoftModePeriodInDaysSet = true;
                this.shrinkSoftModePeriodInDays = num;
            }

            /**
             * As with endHour, no range check is done on the hour.
             */
            public void setStartHour(Integer num) {
                this.startHourSet = true;
                this.startHour = num;
            }

            public void setTimeFlex(Integer num) {
                this.timeFlexSet = true;
                this.timeFlex = num;
            }

            public void setTimePeriod(Integer num) {
                this.timePeriodSet = true;
                this.timePeriod = num;
            }

            @Override
            public Integer getEndHour() {
                return this.endHour;
            }

            @Override
            public Integer getMaxMissedStarts() {
                return this.maxMissedStarts;
            }

            @Override
            public Integer getShrinkAttachmentsLimitSizeMb() {
                return this.shrinkAttachmentsLimitSizeMb;
            }

            @Override
            public Integer getShrinkSoftModePeriodInDays() {
                return this.shrinkSoftModePeriodInDays;
            }

            @Override
            public Integer getStartHour() {
                return this.startHour;
            }

            @Override
            public Integer getTimeFlex() {
                return this.timeFlex;
            }

            @Override
            public Integer getTimePeriod() {
                return this.timePeriod;
            }

            @Override
            public Boolean isEnabled() {
                return this.enabled;
            }

            @Override
            public boolean isEnabledSet() {
                return this.enabledSet;
            }

            @Override
            public boolean isEndHourSet() {
                return this.endHourSet;
            }

            @Override
            public boolean isMaxMissedStartsSet() {
                return this.maxMissedStartsSet;
            }

            @Override
            public boolean isShrinkAttachmentsLimitSizeMbSet() {
                return this.shrinkAttachmentsLimitSizeMbSet;
            }

            @Override
            public boolean isShrinkSoftModePeriodInDaysSet() {
                return this.shrinkSoftModePeriodInDaysSet;
            }

            @Override
            public boolean isStartHourSet() {
                return this.startHourSet;
            }

            @Override
            public boolean isTimeFlexSet() {
                return this.timeFlexSet;
            }

            @Override
            public boolean isTimePeriodSet() {
                return this.timePeriodSet;
            }
        }

        /**
         * Sync settings held as Integers with per-field set flags. Every default is 1 except
         * filters, which defaults to 10.
         */
        public static class AppSyncConfigImpl implements AppSyncConfig {
            private Integer filters;
            private boolean filtersSet = false;
            private boolean mailCheckSet = false;
            private Integer aliases;
            private boolean metaThreadOptionSet = false;
            private boolean aliasesSet = false;
            private Integer mailCheck;
            private Integer unpaidBillsCounter;
            private boolean unpaidBillsCounterSet = false;
            private Integer security;
            private boolean securitySet = false;
            private boolean boundAccsListSet = false;
            private Integer helpers;
            private boolean helpersSet = false;
            private Integer boundAccsList;
            private Integer metaThreadOption;

            /**
             * Assigns the defaults with every flag false, so an unmodified instance copies nothing
             * when it is the source of updateFrom.
             */
            public AppSyncConfigImpl() {
                // One boxed 1 is shared by several fields. Integer is immutable, so a setter
                // replaces the reference and never changes the shared value.
                Integer one = 1;
                this.metaThreadOption = one;
                this.metaThreadOptionSet = false;
                this.mailCheck = one;
                this.mailCheckSet = false;
                this.helpers = one;
                this.helpersSet = false;
                this.security = one;
                this.securitySet = false;
                this.boundAccsList = one;
                this.boundAccsListSet = false;
                // Filters is the one default that differs from 1.
                this.filters = 10;
                this.filtersSet = false;
                this.aliases = one;
                this.aliasesSet = false;
                this.unpaidBillsCounter = one;
                this.unpaidBillsCounterSet = false;
            }

            /**
             * Copies each of the eight integers from the source only when it is set there and
             * unset here. Already-set values win, and the order of the checks does not matter. The
             * source must not be null.
             */
            @Override
            public void updateFrom(AppSyncConfig appSyncConfig) {
                if (!this.metaThreadOptionSet && appSyncConfig.isMetaThreadOptionSet()) {
                    setMetaThreadOption(appSyncConfig.getMetaThreadOption());
                }
                if (!this.mailCheckSet && appSyncConfig.isMailCheckSet()) {
                    setMailCheck(appSyncConfig.getMailCheck());
                }
                if (!this.helpersSet && appSyncConfig.isHelpersSet()) {
                    setHelpers(appSyncConfig.getHelpers());
                }
                if (!this.securitySet && appSyncConfig.isSecuritySet()) {
                    setSecurity(appSyncConfig.getSecurity());
                }
                if (!this.boundAccsListSet && appSyncConfig.isBoundAccsListSet()) {
                    setBoundAccsList(appSyncConfig.getBoundAccsList());
                }
                if (!this.filtersSet && appSyncConfig.isFiltersSet()) {
                    setFilters(appSyncConfig.getFilters());
                }
                if (!this.aliasesSet && appSyncConfig.isAliasesSet()) {
                    setAliases(appSyncConfig.getAliases());
                }
                if (!this.unpaidBillsCounterSet && appSyncConfig.isUnpaidBillsCounterSet()) {
                    setUnpaidBillsCounter(appSyncConfig.getUnpaidBillsCounter());
                }
            }

            /**
             * Any Integer, null included, is stored and marks the field as set.
             */
            public void setAliases(Integer num) {
                this.aliasesSet = true;
                this.aliases = num;
            }

            public void setBoundAccsList(Integer num) {
                this.boundAccsListSet = true;
                this.boundAccsList = num;
            }

            public void setFilters(Integer num) {
                this.filtersSet = true;
                this.filters = num;
            }

            public void setHelpers(Integer num) {
                this.helpersSet = true;
                this.helpers = num;
            }

            public void setMailCheck(Integer num) {
                this.mailCheckSet = true;
                this.mailCheck = num;
            }

            /**
             * Marks the field as set, so merges from other sources no longer change it.
             */
            public void setMetaThreadOption(Integer num) {
                this.metaThreadOptionSet = true;
                this.metaThreadOption = num;
            }

            public void setSecurity(Integer num) {
                this.securitySet = true;
                this.security = num;
            }

            public void setUnpaidBillsCounter(Integer num) {
                this.unpaidBillsCounterSet = true;
                this.unpaidBillsCounter = num;
            }

            @Override
            public Integer getAliases() {
                return this.aliases;
            }

            @Override
            public Integer getBoundAccsList() {
                return this.boundAccsList;
            }

            @Override
            public Integer getFilters() {
                return this.filters;
            }

            @Override
            public Integer getHelpers() {
                return this.helpers;
            }

            @Override
            public Integer getMailCheck() {
                return this.mailCheck;
            }

            @Override
            public Integer getMetaThreadOption() {
                return this.metaThreadOption;
            }

            @Override
            public Integer getSecurity() {
                return this.security;
            }

            @Override
            public Integer getUnpaidBillsCounter() {
                return this.unpaidBillsCounter;
            }

            @Override
            public boolean isAliasesSet() {
                return this.aliasesSet;
            }

            @Override
            public boolean isBoundAccsListSet() {
                return this.boundAccsListSet;
            }

            @Override
            public boolean isFiltersSet() {
                return this.filtersSet;
            }

            @Override
            public boolean isHelpersSet() {
                return this.helpersSet;
            }

            @Override
            public boolean isMailCheckSet() {
                return this.mailCheckSet;
            }

            @Override
            public boolean isMetaThreadOptionSet() {
                return this.metaThreadOptionSet;
            }

            @Override
            public boolean isSecuritySet() {
                return this.securitySet;
            }

            @Override
            public boolean isUnpaidBillsCounterSet() {
                return this.unpaidBillsCounterSet;
            }
        }

        /**
         * Scheduled-send options: off by default, default tab "time", default delay 10. The unit
         * of the delay is not stated here.
         */
        public static class ScheduleSendConfigImpl implements ScheduleSendConfig {
            private Boolean scheduleSend;
            private String defaultTab;
            private boolean scheduleSendSet = false;
            private boolean defaultTabSet = false;
            private boolean delaySet = false;
            private Integer delay;

            /**
             * Flags are left false so the defaults above are never treated as explicit values when
             * merging.
             */
            public ScheduleSendConfigImpl() {
                this.scheduleSend = false;
                this.scheduleSendSet = false;
                this.defaultTab = "time";
                this.defaultTabSet = false;
                this.delay = 10;
                this.delaySet = false;
            }

            /**
             * Fills unset fields from set fields of the source. Explicit values on this object are
             * kept. The source must not be null.
             */
            @Override
            public void updateFrom(ScheduleSendConfig scheduleSendConfig) {
                if (!this.scheduleSendSet && scheduleSendConfig.isScheduleSendSet()) {
                    setScheduleSend(scheduleSendConfig.getScheduleSend());
                }
                if (!this.defaultTabSet && scheduleSendConfig.isDefaultTabSet()) {
                    setDefaultTab(scheduleSendConfig.getDefaultTab());
                }
                if (!this.delaySet && scheduleSendConfig.isDelaySet()) {
                    setDelay(scheduleSendConfig.getDelay());
                }
            }

            /**
             * Stores the tab name as given, without checking it against known tabs.
             */
            public void setDefaultTab(String str) {
                this.defaultTabSet = true;
                this.defaultTab = str;
            }

            /**
             * No range check. Zero, negative values or null are stored as given.
             */
            public void setDelay(Integer num) {
                this.delaySet = true;
                this.delay = num;
            }

            public void setScheduleSend(Boolean bool) {
                this.scheduleSendSet = true;
                this.scheduleSend = bool;
            }

            @Override
            public String getDefaultTab() {
                return this.defaultTab;
            }

            @Override
            public Integer getDelay() {
                return this.delay;
            }

            @Override
            public Boolean getScheduleSend() {
                return this.scheduleSend;
            }

            @Override
            public boolean isDefaultTabSet() {
                return this.defaultTabSet;
            }

            @Override
            public boolean isDelaySet() {
                return this.delaySet;
            }

            @Override
            public boolean isScheduleSendSet() {
                return this.scheduleSendSet;
            }
        }

        /**
         * Multi-account promo options with both an isEnabled() and per-field getters. All Boolean
         * defaults are false, the default period is 26280 and the default appRunsBeforeStart is 1.
         */
        public static class MultiaccPromoImpl implements MultiaccPromo {
            private Boolean enabled;
            private Integer appRunsBeforeStart;
            private Boolean emailPromoEnabled;
            private boolean periodSet = false;
            private Boolean forceShow;
            private boolean emailPromoEnabledSet = false;
            private Integer period;
            private boolean forceShowSet = false;
            private boolean enabledSet = false;
            private boolean appRunsBeforeStartSet = false;

            /**
             * Assigns the defaults with every flag false, so merging from a fresh instance changes
             * nothing.
             */
            public MultiaccPromoImpl() {
                Boolean bool = false;
                this.enabled = bool;
                this.enabledSet = false;
                this.emailPromoEnabled = bool;
                this.emailPromoEnabledSet = false;
                this.period = 26280;
                this.periodSet = false;
                this.appRunsBeforeStart = 1;
                this.appRunsBeforeStartSet = false;
                this.forceShow = bool;
                this.forceShowSet = false;
            }

            /**
             * Copies the five promo values from the source only where the source has set them and
             * this object has not. Existing explicit values always win. The source must not be
             * null.
             */
            @Override
            public void updateFrom(MultiaccPromo multiaccPromo) {
                if (!this.enabledSet && multiaccPromo.isEnabledSet()) {
                    // Reads the source through isEnabled(), the boxed accessor declared at the end
                    // of this class.
                    setEnabled(multiaccPromo.isEnabled());
                }
                if (!this.emailPromoEnabledSet && multiaccPromo.isEmailPromoEnabledSet()) {
                    setEmailPromoEnabled(multiaccPromo.getEmailPromoEnabled());
                }
                if (!this.periodSet && multiaccPromo.isPeriodSet()) {
                    setPeriod(multiaccPromo.getPeriod());
                }
                if (!this.appRunsBeforeStartSet && multiaccPromo.isAppRunsBeforeStartSet()) {
                    setAppRunsBeforeStart(multiaccPromo.getAppRunsBeforeStart());
                }
                if (!this.forceShowSet && multiaccPromo.isForceShowSet()) {
                    setForceShow(multiaccPromo.getForceShow());
                }
            }

            /**
             * No check keeps the count positive. Zero or negative values are stored as given.
             */
            public void setAppRunsBeforeStart(Integer num) {
                this.appRunsBeforeStartSet = true;
                this.appRunsBeforeStart = num;
            }

            public void setEmailPromoEnabled(Boolean bool) {
                this.emailPromoEnabledSet = true;
                this.emailPromoEnabled = bool;
            }

            public void setEnabled(Boolean bool) {
                this.enabledSet = true;
                this.enabled = bool;
            }

            /**
             * An explicit false still counts as set, so a later source with true cannot override
             * it.
             */
            public void setForceShow(Boolean bool) {
                this.forceShowSet = true;
                this.forceShow = bool;
            }

            /**
             * Stored without validation, and the unit is not stated here. The default is 26280.
             */
            public void setPeriod(Integer num) {
                this.periodSet = true;
                this.period = num;
            }

            @Override
            public Integer getAppRunsBeforeStart() {
                return this.appRunsBeforeStart;
            }

            @Override
            public Boolean getEmailPromoEnabled() {
                return this.emailPromoEnabled;
            }

            @Override
            public Boolean getForceShow() {
                return this.forceShow;
            }

            @Override
            public Integer getPeriod() {
                return this.period;
            }

            @Override
            public boolean isAppRunsBeforeStartSet() {
                return this.appRunsBeforeStartSet;
            }

            @Override
            public boolean isEmailPromoEnabledSet() {
                return this.emailPromoEnabledSet;
            }

            @Override
            public boolean isEnabledSet() {
                return this.enabledSet;
            }

            @Override
            public boolean isForceShowSet() {
                return this.forceShowSet;
            }

            @Override
            public boolean isPeriodSet() {
                return this.periodSet;
            }

            /**
             * Returns the boxed value, which may be null after setEnabled(null).
             */
            @Override
            public Boolean isEnabled() {
                return this.enabled;
            }
        }
        private List<String> buttonsArray;
        private boolean buttonsSet;
        private Boolean attachmentsRequestGranularStorage;
        private boolean attachmentsRequestGranularStorageSet;
        private Boolean secondaryOption;
        private boolean secondaryOptionSet;
        private Boolean tertiaryOption;
        private boolean tertiaryOptionSet;
        private boolean autoSwitchSet;
        /**
         * These two flags have no matching value field, so the only thing they can record is
         * whether the option was set.
         */
        private boolean extendedOptionSet;
        private boolean trailingOptionSet;

        /**
         * The flag-and-value pattern used throughout: a field keeps its default until a setter
         * runs, and only the flag tells callers that the value was supplied.
         */
        public static class NpcPromoImpl implements NpcPromo {
            private Boolean enabled = Boolean.FALSE;
            private boolean enabledSet = false;
            /**
             * A default period of 1 is returned by getPeriod() even when hasPeriod() is false, so
             * callers that need to know whether a period was configured must check the flag.
             */
            private Integer period = 1;
            private boolean periodSet = false;
            private List<Integer> allowedNpcTypes = Collections.emptyList();
            private boolean allowedNpcTypesSet = false;

            @Override
            public void mergeFrom(NpcPromo from) {
                if (!this.enabledSet && from.hasEnabled()) {
                    setEnabled(from.isEnabled());
                }
                if (!this.periodSet && from.hasPeriod()) {
                    setPeriod(from.getPeriod());
                }
                if (!this.allowedNpcTypesSet && from.hasAllowedNpcTypes()) {
                    setAllowedNpcTypes(from.getAllowedNpcTypes());
                }
            }

            /**
             * The list is stored by reference, so later changes the caller makes to it are visible
             * through the getter.
             */
            public void setAllowedNpcTypes(List<Integer> allowedNpcTypes) {
                this.allowedNpcTypesSet = true;
                this.allowedNpcTypes = allowedNpcTypes;
            }

            /**
             * Passing null still marks the field as set, so a later merge will not replace the
             * null; isEnabled() can then return null, and unboxing it would throw.
             */
            public void setEnabled(Boolean enabled) {
                this.enabledSet = true;
                this.enabled = enabled;
            }

            public void setPeriod(Integer period) {
                this.periodSet = true;
                this.period = period;
            }

            @Override
            public boolean hasEnabled() {
                return this.enabledSet;
            }

            @Override
            public Integer getPeriod() {
                return this.period;
            }

            @Override
            public boolean hasPeriod() {
                return this.periodSet;
            }

            @Override
            public List<Integer> getAllowedNpcTypes() {
                return this.allowedNpcTypes;
            }

            @Override
            public boolean hasAllowedNpcTypes() {
                return this.allowedNpcTypesSet;
            }

            @Override
            public Boolean isEnabled() {
                return this.enabled;
            }
        }

        public static class VkBindInSettingsImpl implements VkBindInSettings {
            private Boolean enabled = Boolean.FALSE;
            private boolean enabledSet = false;
            /**
             * The default timeout is 10000 and is returned even when hasBindEmailRequestTimeout()
             * is false; the unit is not stated here.
             */
            private Long bindEmailRequestTimeout = 10000L;
            private boolean bindEmailRequestTimeoutSet = false;

            @Override
            public void mergeFrom(VkBindInSettings from) {
                if (!this.enabledSet && from.hasEnabled()) {
                    setEnabled(from.isEnabled());
                }
                if (!this.bindEmailRequestTimeoutSet && from.hasBindEmailRequestTimeout()) {
                    setBindEmailRequestTimeout(from.getBindEmailRequestTimeout());
                }
            }

            public void setBindEmailRequestTimeout(Long bindEmailRequestTimeout) {
                this.bindEmailRequestTimeoutSet = true;
                this.bindEmailRequestTimeout = bindEmailRequestTimeout;
            }

            public void setEnabled(Boolean enabled) {
                this.enabledSet = true;
                this.enabled = enabled;
            }

            @Override
            public boolean hasEnabled() {
                return this.enabledSet;
            }

            @Override
            public boolean hasBindEmailRequestTimeout() {
                return this.bindEmailRequestTimeoutSet;
            }

            @Override
            public Long getBindEmailRequestTimeout() {
                return this.bindEmailRequestTimeout;
            }

            @Override
            public Boolean isEnabled() {
                return this.enabled;
            }
        }

        public static class VkidBindEmailPromoImpl implements VkidBindEmailPromo {
            private Boolean enabled = Boolean.FALSE;
            private boolean enabledSet = false;
            /**
             * The two timeouts have different defaults, 5000 for the social accounts request and
             * 10000 for bind email, and each is tracked separately, so merging one never touches
             * the other.
             */
            private Long socialAccountsRequestTimeout = 5000L;
            private boolean socialAccountsRequestTimeoutSet = false;
            private Long bindEmailRequestTimeout = 10000L;
            private boolean bindEmailRequestTimeoutSet = false;

            @Override
            public void mergeFrom(VkidBindEmailPromo from) {
                if (!this.enabledSet && from.hasEnabled()) {
                    setEnabled(from.isEnabled());
                }
                if (!this.socialAccountsRequestTimeoutSet && from.hasSocialAccountsRequestTimeout()) {
                    setSocialAccountsRequestTimeout(from.getSocialAccountsRequestTimeout());
                }
                if (!this.bindEmailRequestTimeoutSet && from.hasBindEmailRequestTimeout()) {
                    setBindEmailRequestTimeout(from.getBindEmailRequestTimeout());
                }
            }

            public void setBindEmailRequestTimeout(Long bindEmailRequestTimeout) {
                this.bindEmailRequestTimeoutSet = true;
                this.bindEmailRequestTimeout = bindEmailRequestTimeout;
            }

            public void setEnabled(Boolean enabled) {
                this.enabledSet = true;
                this.enabled = enabled;
            }

            /**
             * The parameter name differs from the field, but the value goes straight into
             * socialAccountsRequestTimeout.
             */
            public void setSocialAccountsRequestTimeout(Long getSocialAccountsRequestTimeout) {
                this.socialAccountsRequestTimeoutSet = true;
                this.socialAccountsRequestTimeout = getSocialAccountsRequestTimeout;
            }

            @Override
            public boolean hasEnabled() {
                return this.enabledSet;
            }

            @Override
            public boolean hasBindEmailRequestTimeout() {
                return this.bindEmailRequestTimeoutSet;
            }

            @Override
            public Long getBindEmailRequestTimeout() {
                return this.bindEmailRequestTimeout;
            }

            @Override
            public boolean hasSocialAccountsRequestTimeout() {
                return this.socialAccountsRequestTimeoutSet;
            }

            @Override
            public Long getSocialAccountsRequestTimeout() {
                return this.socialAccountsRequestTimeout;
            }

            @Override
            public Boolean isEnabled() {
                return this.enabled;
            }
        }

        public static class PaymentCenterSettingsImpl implements PaymentCenterSettings {
            /**
             * This default URL is returned by getUrl() until setUrl runs, and hasUrl() stays false
             * until then, so a merge can still replace it.
             */
            private String url = "https://billing.example/payment/center";
            private boolean urlSet = false;
            private Boolean enabledInAccountMenu;
            private boolean enabledInAccountMenuSet;
            private Boolean unpaidBillsCounterEnabled;
            private boolean unpaidBillsCounterEnabledSet;
            private Integer finesLimit;
            private boolean finesLimitSet;
            private Integer billsLimit;
            private boolean billsLimitSet;
            private Boolean qrScannerEnabled;
            private boolean qrScannerEnabledSet;
            private String refreshWebviewAfterScanner;
            private boolean refreshWebviewAfterScannerSet;

            /**
             * The constructor assigns defaults and leaves every flag false, so none of these
             * values counts as set and any of them can be filled by mergeFrom.
             */
            public PaymentCenterSettingsImpl() {
                Boolean disabled = Boolean.FALSE;
                this.enabledInAccountMenu = disabled;
                this.enabledInAccountMenuSet = false;
                this.unpaidBillsCounterEnabled = disabled;
                this.unpaidBillsCounterEnabledSet = false;
                // The chained assignment gives finesLimit and billsLimit the same starting value
                // of 99. The two fields are independent afterwards: setting one does not change
                // the other.
                Integer defaultLimit = this.finesLimit = 99;
                this.finesLimitSet = false;
                this.billsLimit = defaultLimit;
                this.billsLimitSet = false;
                this.qrScannerEnabled = disabled;
                this.qrScannerEnabledSet = false;
                // The default is the string "none", not null, so getRefreshWebviewAfterScanner()
                // never returns null unless null is set explicitly.
                this.refreshWebviewAfterScanner = "none";
                this.refreshWebviewAfterScannerSet = false;
            }

            @Override
            public void mergeFrom(PaymentCenterSettings from) {
                if (!this.urlSet && from.hasUrl()) {
                    setUrl(from.getUrl());
                }
                if (!this.enabledInAccountMenuSet && from.hasEnabledInAccountMenu()) {
                    setEnabledInAccountMenu(from.getEnabledInAccountMenu());
                }
                if (!this.unpaidBillsCounterEnabledSet && from.hasUnpaidBillsCounterEnabled()) {
                    setUnpaidBillsCounterEnabled(from.getUnpaidBillsCounterEnabled());
                }
                if (!this.finesLimitSet && from.hasFinesLimit()) {
                    setFinesLimit(from.getFinesLimit());
                }
                if (!this.billsLimitSet && from.hasBillsLimit()) {
                    setBillsLimit(from.getBillsLimit());
                }
                if (!this.qrScannerEnabledSet && from.hasQrScannerEnabled()) {
                    setQrScannerEnabled(from.getQrScannerEnabled());
                }
                if (!this.refreshWebviewAfterScannerSet && from.hasRefreshWebviewAfterScanner()) {
                    setRefreshWebviewAfterScanner(from.getRefreshWebviewAfterScanner());
                }
            }

            public void setBillsLimit(Integer billsLimit) {
                this.billsLimitSet = true;
                this.billsLimit = billsLimit;
            }

            public void setEnabledInAccountMenu(Boolean enabledInAccountMenu) {
                this.enabledInAccountMenuSet = true;
                this.enabledInAccountMenu = enabledInAccountMenu;
            }

            public void setFinesLimit(Integer finesLimit) {
                this.finesLimitSet = true;
                this.finesLimit = finesLimit;
            }

            public void setQrScannerEnabled(Boolean qrScannerEnabled) {
                this.qrScannerEnabledSet = true;
                this.qrScannerEnabled = qrScannerEnabled;
            }

            public void setRefreshWebviewAfterScanner(String refreshWebviewAfterScanner) {
                this.refreshWebviewAfterScannerSet = true;
                this.refreshWebviewAfterScanner = refreshWebviewAfterScanner;
            }

            public void setUnpaidBillsCounterEnabled(Boolean unpaidBillsCounterEnabled) {
                this.unpaidBillsCounterEnabledSet = true;
                this.unpaidBillsCounterEnabled = unpaidBillsCounterEnabled;
            }

            public void setUrl(String url) {
                this.urlSet = true;
                this.url = url;
            }

            @Override
            public Boolean getUnpaidBillsCounterEnabled() {
                return this.unpaidBillsCounterEnabled;
            }

            @Override
            public boolean hasFinesLimit() {
                return this.finesLimitSet;
            }

            @Override
            public String getRefreshWebviewAfterScanner() {
                return this.refreshWebviewAfterScanner;
            }

            @Override
            public boolean hasUrl() {
                return this.urlSet;
            }

            @Override
            public boolean hasUnpaidBillsCounterEnabled() {
                return this.unpaidBillsCounterEnabledSet;
            }

            @Override
            public Integer getBillsLimit() {
                return this.billsLimit;
            }

            @Override
            public String getUrl() {
                return this.url;
            }

            @Override
            public boolean hasBillsLimit() {
                return this.billsLimitSet;
            }

            @Override
            public Integer getFinesLimit() {
                return this.finesLimit;
            }

            @Override
            public boolean hasQrScannerEnabled() {
                return this.qrScannerEnabledSet;
            }

            @Override
            public boolean hasRefreshWebviewAfterScanner() {
                return this.refreshWebviewAfterScannerSet;
            }

            @Override
            public Boolean getQrScannerEnabled() {
                return this.qrScannerEnabled;
            }

            @Override
            public boolean hasEnabledInAccountMenu() {
                return this.enabledInAccountMenuSet;
            }

            @Override
            public Boolean getEnabledInAccountMenu() {
                return this.enabledInAccountMenu;
            }
        }

        public static class ResourcesImpl implements Resources {
            /**
             * Overridden defaults to FALSE and both lists start as immutable empty lists, so the
             * getters never return null until a setter is given null.
             */
            private Boolean overridden = Boolean.FALSE;
            private boolean overriddenSet = false;
            private List<Resources.Drawable> drawables = Collections.emptyList();
            private boolean drawablesSet = false;
            private List<Resources.Strings> strings = Collections.emptyList();
            private boolean stringsSet = false;

            @Override
            public void mergeFrom(Resources from) {
                if (!this.overriddenSet && from.hasOverridden()) {
                    setOverridden(from.getOverridden());
                }
                if (!this.drawablesSet && from.hasDrawables()) {
                    setDrawables(from.getDrawables());
                }
                if (!this.stringsSet && from.hasStrings()) {
                    setStrings(from.getStrings());
                }
            }

            public void setDrawables(List<Resources.Drawable> drawable) {
                this.drawablesSet = true;
                this.drawables = drawable;
            }

            public void setOverridden(Boolean overridden) {
                this.overriddenSet = true;
                this.overridden = overridden;
            }

            public void setStrings(List<Resources.Strings> strings) {
                this.stringsSet = true;
                this.strings = strings;
            }

            @Override
            public List<Resources.Strings> getStrings() {
                return this.strings;
            }

            @Override
            public boolean hasOverridden() {
                return this.overriddenSet;
            }

            @Override
            public boolean hasDrawables() {
                return this.drawablesSet;
            }

            @Override
            public Boolean getOverridden() {
                return this.overridden;
            }

            @Override
            public boolean hasStrings() {
                return this.stringsSet;
            }

            @Override
            public List<Resources.Drawable> getDrawables() {
                return this.drawables;
            }

            /**
             * These strings have no mergeFrom; their flags are recorded but never read in this
             * class, and the getters return values whether or not they were set.
             */
            public static class StringsImpl implements Resources.Strings {
                private List<String> locales = Collections.emptyList();
                private boolean localesSet = false;
                /**
                 * The dimension and orientation fields default to empty strings, which means unset
                 * getters return "" rather than null.
                 */
                private String orientation = "";
                private boolean orientationSet = false;
                private String width = "";
                private boolean widthSet = false;
                private String height = "";
                private boolean heightSet = false;
                /**
                 * Starts as a mutable HashMap, unlike the list fields here, which start as the
                 * immutable empty list; setValues replaces the map outright instead of adding to
                 * it.
                 */
                private Map<String, String> values = new HashMap();
                private boolean valuesSet = false;

                public void setHeight(String height) {
                    this.heightSet = true;
                    this.height = height;
                }

                public void setOrientation(String orientation) {
                    this.orientationSet = true;
                    this.orientation = orientation;
                }

                public void setLocales(List<String> stringsLocalesArray) {
                    this.localesSet = true;
                    this.locales = stringsLocalesArray;
                }

                public void setValues(Map<String, String> stringsValuesArray) {
                    this.valuesSet = true;
                    this.values = stringsValuesArray;
                }

                public void setWidth(String width) {
                    this.widthSet = true;
                    this.width = width;
                }

                @Override
                public List<String> getLocales() {
                    return this.locales;
                }

                @Override
                public Map<String, String> getValues() {
                    return this.values;
                }

                @Override
                public String getHeight() {
                    return this.height;
                }

                @Override
                public String getOrientation() {
                    return this.orientation;
                }

                @Override
                public String getWidth() {
                    return this.width;
                }
            }

            public static class DrawableImpl implements Resources.Drawable {
                /**
                 * Size has no default, so getSize() returns null until setSize runs.
                 */
                private String size;
                private List<Resources.Drawable.DrawableValue> drawableValues = Collections.emptyList();
                private boolean drawableValuesSet = false;
                private boolean sizeSet = false;

                public void setDrawableValues(List<Resources.Drawable.DrawableValue> drawableValue) {
                    this.drawableValuesSet = true;
                    this.drawableValues = drawableValue;
                }

                public void setSize(String size) {
                    this.sizeSet = true;
                    this.size = size;
                }

                @Override
                public List<Resources.Drawable.DrawableValue> getDrawableValues() {
                    return this.drawableValues;
                }

                @Override
                public String getSize() {
                    return this.size;
                }

                /**
                 * Both key and value start as null and stay null until their setters run.
                 */
                public static class DrawableValueImpl implements Resources.Drawable.DrawableValue {
                    private String key;
                    private String value;
                    private boolean keySet = false;
                    private boolean valueSet = false;

                    public void setKey(String key) {
                        this.keySet = true;
                        this.key = key;
                    }

                    public void setValue(String value) {
                        this.valueSet = true;
                        this.value = value;
                    }

                    @Override
                    public String getKey() {
                        return this.key;
                    }

                    @Override
                    public String getValue() {
                        return this.value;
                    }
                }
            }
        }

        public static class PromoImpl implements Promo {
            /**
             * Both rule lists start as immutable empty lists; setters replace them whole rather
             * than appending.
             */
            private List<Promo.CommonRulesBase> commonRules = Collections.emptyList();
            private boolean commonRulesSet = false;
            private List<Promo.PromoPlate> plates = Collections.emptyList();
            private boolean platesSet = false;

            @Override
            public void mergeFrom(Promo from) {
                if (!this.commonRulesSet && from.hasCommonRules()) {
                    setCommonRules(from.getCommonRules());
                }
                if (!this.platesSet && from.hasPromoPlates()) {
                    setPromoPlates(from.getPromoPlates());
                }
            }

            public void setCommonRules(List<Promo.CommonRulesBase> commonRules) {
                this.commonRulesSet = true;
                this.commonRules = commonRules;
            }

            public void setPromoPlates(List<Promo.PromoPlate> promoPlate) {
                this.platesSet = true;
                this.plates = promoPlate;
            }

            @Override
            public List<Promo.CommonRulesBase> getCommonRules() {
                return this.commonRules;
            }

            @Override
            public boolean hasPromoPlates() {
                return this.platesSet;
            }

            @Override
            public boolean hasCommonRules() {
                return this.commonRulesSet;
            }

            @Override
            public List<Promo.PromoPlate> getPromoPlates() {
                return this.plates;
            }

            /**
             * One of several CommonRulesBase variants. accept() sends each variant to its matching
             * visitor method, so adding a new variant means adding a method to Visitor and to
             * every visitor implementation.
             */
            public static class CommonRulesHelperImpl implements Promo.CommonRulesHelper {
                /**
                 * All three fields start as null, so the Integer getters can return null and
                 * unboxing them without checking would throw.
                 */
                private Integer index;
                private Integer showIntervalSeconds;
                /**
                 * The name says the maximum show count is inclusive, so a value of 3 allows a
                 * third showing.
                 */
                private Integer maxShowCountInclusive;
                private boolean indexSet = false;
                private boolean showIntervalSecondsSet = false;
                private boolean maxShowCountInclusiveSet = false;

                public void setIndex(Integer index) {
                    this.indexSet = true;
                    this.index = index;
                }

                public void setMaxShowCountInclusive(Integer maxShowCountInclusive) {
                    this.maxShowCountInclusiveSet = true;
                    this.maxShowCountInclusive = maxShowCountInclusive;
                }

                public void setShowIntervalSeconds(Integer showIntervalSeconds) {
                    this.showIntervalSecondsSet = true;
                    this.showIntervalSeconds = showIntervalSeconds;
                }

                @Override
                public Integer getMaxShowCountInclusive() {
                    return this.maxShowCountInclusive;
                }

                @Override
                public Integer getShowIntervalSeconds() {
                    return this.showIntervalSeconds;
                }

                @Override
                public Integer getIndex() {
                    return this.index;
                }

                @Override
                public <T> T accept(Promo.CommonRulesBase.Visitor<T> visitor) {
                    return visitor.visitHelper(this);
                }
            }

            public static class CommonRulesConditionImpl implements Promo.CommonRulesCondition {
                /**
                 * Each entry holds a variable, a clause and a value, all strings; how a clause is
                 * interpreted depends on the visitor.
                 */
                private List<Promo.CommonRulesCondition.CommonRulesConditions> conditions = Collections.emptyList();
                private boolean conditionsSet = false;

                public void setConditions(List<Promo.CommonRulesCondition.CommonRulesConditions> commonRulesConditions) {
                    this.conditionsSet = true;
                    this.conditions = commonRulesConditions;
                }

                @Override
                public <T> T accept(Promo.CommonRulesBase.Visitor<T> visitor) {
                    return visitor.visitCondition(this);
                }

                @Override
                public List<Promo.CommonRulesCondition.CommonRulesConditions> getConditions() {
                    return this.conditions;
                }

                public static class CommonRulesConditionsImpl implements Promo.CommonRulesCondition.CommonRulesConditions {
                    private String variable;
                    private String clause;
                    private String value;
                    private boolean variableSet = false;
                    private boolean clauseSet = false;
                    private boolean valueSet = false;

                    public void setClause(String clause) {
                        this.clauseSet = true;
                        this.clause = clause;
                    }

                    public void setValue(String value) {
                        this.valueSet = true;
                        this.value = value;
                    }

                    public void setVariable(String variable) {
                        this.variableSet = true;
                        this.variable = variable;
                    }

                    @Override
                    public String getVariable() {
                        return this.variable;
                    }

                    @Override
                    public String getClause() {
                        return this.clause;
                    }

                    @Override
                    public String getValue() {
                        return this.value;
                    }
                }
            }

            public static class CommonRulesExpressionImpl implements Promo.CommonRulesExpression {
                private String value;
                private boolean valueSet = false;

                public void setValue(String value) {
                    this.valueSet = true;
                    this.value = value;
                }

                @Override
                public String getValue() {
                    return this.value;
                }

                @Override
                public <T> T accept(Promo.CommonRulesBase.Visitor<T> visitor) {
                    return visitor.visitExpression(this);
                }
            }

            public static class CommonRulesDaySequenceImpl implements Promo.CommonRulesDaySequence {
                /**
                 * Unlike most list fields, begins starts as null rather than an empty list, so
                 * getBegins() can return null and callers iterating it must check.
                 */
                private List<Integer> begins;
                private Integer step;
                private Integer end;
                private boolean beginsSet = false;
                private boolean stepSet = false;
                private boolean endSet = false;

                public void setBegins(List<Integer> commonRulesBeginArray) {
                    this.beginsSet = true;
                    this.begins = commonRulesBeginArray;
                }

                public void setEnd(Integer end) {
                    this.endSet = true;
                    this.end = end;
                }

                public void setStep(Integer step) {
                    this.stepSet = true;
                    this.step = step;
                }

                @Override
                public Integer getEnd() {
                    return this.end;
                }

                @Override
                public Integer getStep() {
                    return this.step;
                }

                @Override
                public <T> T accept(Promo.CommonRulesBase.Visitor<T> visitor) {
                    return visitor.visitDaySequence(this);
                }

                @Override
                public List<Integer> getBegins() {
                    return this.begins;
                }
            }

            public static class CommonRulesCalendarRangeImpl implements Promo.CommonRulesCalendarRange {
                /**
                 * Begin and end are kept as raw strings; no parsing or ordering check happens
                 * here, so begin may come after end.
                 */
                private String begin;
                private String end;
                private boolean beginSet = false;
                private boolean endSet = false;

                public void setBegin(String begin) {
                    this.beginSet = true;
                    this.begin = begin;
                }

                public void setEnd(String end) {
                    this.endSet = true;
                    this.end = end;
                }

                @Override
                public String getEnd() {
                    return this.end;
                }

                @Override
                public String getBegin() {
                    return this.begin;
                }

                @Override
                public <T> T accept(Promo.CommonRulesBase.Visitor<T> visitor) {
                    return visitor.visitCalendarRange(this);
                }
            }

            public static class CommonRulesCounterImpl implements Promo.CommonRulesCounter {
                private String event;
                private String period;
                private boolean eventSet = false;
                private boolean periodSet = false;
                /**
                 * Min defaults to 0 and max to Integer.MAX_VALUE, so an unset bound never limits
                 * the count. Nothing here checks that min is no greater than max.
                 */
                private Integer min = 0;
                private boolean minSet = false;
                private Integer max = Integer.MAX_VALUE;
                private boolean maxSet = false;

                public void setEvent(String event) {
                    this.eventSet = true;
                    this.event = event;
                }

                public void setMax(Integer max) {
                    this.maxSet = true;
                    this.max = max;
                }

                public void setMin(Integer min) {
                    this.minSet = true;
                    this.min = min;
                }

                public void setPeriod(String period) {
                    this.periodSet = true;
                    this.period = period;
                }

                @Override
                public String getPeriod() {
                    return this.period;
                }

                @Override
                public String getEvent() {
                    return this.event;
                }

                @Override
                public Integer getMax() {
                    return this.max;
                }

                @Override
                public Integer getMin() {
                    return this.min;
                }

                @Override
                public <T> T accept(Promo.CommonRulesBase.Visitor<T> visitor) {
                    return visitor.visitCounter(this);
                }
            }

            /**
             * A plate's fields use mixed defaults: some start as empty strings, some as null, and
             * theme starts as "auto". Callers must check for null on avatar, backgroundImage,
             * header, text, textAccent and the button fields.
             */
            public static class PromoPlateImpl implements Promo.PromoPlate {
                /**
                 * The id has no default and returns null until setId runs, while statId defaults
                 * to the empty string.
                 */
                private String id;
                private boolean idSet = false;
                private String statId = "";
                private boolean statIdSet = false;
                private String type = "";
                private boolean typeSet = false;
                private List<Promo.PromoPlate.RulesBase> rules = Collections.emptyList();
                private boolean rulesSet = false;
                /**
                 * Theme defaults to "auto" instead of empty, so an unset theme still reports a
                 * value.
                 */
                private String theme = "auto";
                private boolean themeSet = false;
                private String image = "";
                private boolean imageSet = false;
                private String avatar = null;
                private boolean avatarSet = false;
                private String backgroundImage = null;
                private boolean backgroundImageSet = false;
                private String backgroundColor = "";
                private boolean backgroundColorSet = false;
                private String header = null;
                private boolean headerSet = false;
                private String text = null;
                private boolean textSet = false;
                private String textAccent = null;
                private boolean textAccentSet = false;
                private Promo.PromoPlate.PrimaryPlateButton primaryPlateButton = null;
                private boolean primaryPlateButtonSet = false;
                private Promo.PromoPlate.SecondaryPlateButton secondaryPlateButton = null;
                private boolean secondaryPlateButtonSet = false;
                private Promo.PromoPlate.CloseButton closeButton = null;
                private boolean closeButtonSet = false;
                /**
                 * Statistics and rules start as immutable empty lists; an unset plate yields empty
                 * lists for them, not null.
                 */
                private List<Promo.PromoPlate.Statistics> statistics = Collections.emptyList();
                private boolean statisticsSet = false;

                public void setAvatar(String avatar) {
                    this.avatarSet = true;
                    this.avatar = avatar;
                }

                public void setBackgroundColor(String backgroundColor) {
                    this.backgroundColorSet = true;
                    this.backgroundColor = backgroundColor;
                }

                public void setBackgroundImage(String backgroundImage) {
                    this.backgroundImageSet = true;
                    this.backgroundImage = backgroundImage;
                }

                public void setCloseButton(Promo.PromoPlate.CloseButton closeButton) {
                    this.closeButtonSet = true;
                    this.closeButton = closeButton;
                }

                public void setHeader(String header) {
                    this.headerSet = true;
                    this.header = header;
                }

                public void setId(String id) {
                    this.idSet = true;
                    this.id = id;
                }

                public void setImage(String image) {
                    this.imageSet = true;
                    this.image = image;
                }

                public void setPrimaryPlateButton(Promo.PromoPlate.PrimaryPlateButton primaryPlateButton) {
                    this.primaryPlateButtonSet = true;
                    this.primaryPlateButton = primaryPlateButton;
                }

                public void setRules(List<Promo.PromoPlate.RulesBase> rules) {
                    this.rulesSet = true;
                    this.rules = rules;
                }

                public void setSecondaryPlateButton(Promo.PromoPlate.SecondaryPlateButton secondaryPlateButton) {
                    this.secondaryPlateButtonSet = true;
                    this.secondaryPlateButton = secondaryPlateButton;
                }

                public void setStatId(String statId) {
                    this.statIdSet = true;
                    this.statId = statId;
                }

                public void setStatistics(List<Promo.PromoPlate.Statistics> statistics) {
                    this.statisticsSet = true;
                    this.statistics = statistics;
                }

                public void setText(String text) {
                    this.textSet = true;
                    this.text = text;
                }

                public void setTextAccent(String textAccent) {
                    this.textAccentSet = true;
                    this.textAccent = textAccent;
                }

                public void setTheme(String theme) {
                    this.themeSet = true;
                    this.theme = theme;
                }

                public void setType(String type) {
                    this.typeSet = true;
                    this.type = type;
                }

                @Override
                public String getTheme() {
                    return this.theme;
                }

                @Override
                public String getAvatar() {
                    return this.avatar;
                }

                @Override
                public String getBackgroundColor() {
                    return this.backgroundColor;
                }

                @Override
                public String getTextAccent() {
                    return this.textAccent;
                }

                @Override
                public String getStatId() {
                    return this.statId;
                }

                @Override
                public Promo.PromoPlate.PrimaryPlateButton getPrimaryPlateButton() {
                    return this.primaryPlateButton;
                }

                @Override
                public Promo.PromoPlate.CloseButton getCloseButton() {
                    return this.closeButton;
                }

                @Override
                public String getHeader() {
                    return this.header;
                }

                @Override
                public String getId() {
                    return this.id;
                }

                @Override
                public String getImage() {
                    return this.image;
                }

                @Override
                public List<Promo.PromoPlate.Statistics> getStatistics() {
                    return this.statistics;
                }

                @Override
                public String getText() {
                    return this.text;
                }

                @Override
                public String getType() {
                    return this.type;
                }

                @Override
                public String getBackgroundImage() {
                    return this.backgroundImage;
                }

                @Override
                public Promo.PromoPlate.SecondaryPlateButton getSecondaryPlateButton() {
                    return this.secondaryPlateButton;
                }

                @Override
                public List<Promo.PromoPlate.RulesBase> getRules() {
                    return this.rules;
                }

                /**
                 * Mirrors CommonRulesHelperImpl, but implements the plate-level RulesBase and
                 * takes that hierarchy's own Visitor, so the two helper types cannot be swapped
                 * for each other.
                 */
                public static class RulesHelperImpl implements Promo.PromoPlate.RulesHelper {
                    private Integer index;
                    private Integer showIntervalSeconds;
                    private Integer maxShowCountInclusive;
                    private boolean indexSet = false;
                    private boolean showIntervalSecondsSet = false;
                    private boolean maxShowCountInclusiveSet = false;

                    public void setIndex(Integer index) {
                        this.indexSet = true;
                        this.index = index;
                    }

                    public void setMaxShowCountInclusive(Integer maxShowCountInclusive) {
                        this.maxShowCountInclusiveSet = true;
                        this.maxShowCountInclusive = maxShowCountInclusive;
                    }

                    public void setShowIntervalSeconds(Integer showIntervalSeconds) {
                        this.showIntervalSecondsSet = true;
                        this.showIntervalSeconds = showIntervalSeconds;
                    }

                    @Override
                    public Integer getMaxShowCountInclusive() {
                        return this.maxShowCountInclusive;
                    }

                    @Override
                    public Integer getShowIntervalSeconds() {
                        return this.showIntervalSeconds;
                    }

                    @Override
                    public Integer getIndex() {
                        return this.index;
                    }

                    @Override
                    public <T> T accept(Promo.PromoPlate.RulesBase.Visitor<T> visitor) {
                        return visitor.visitHelper(this);
                    }
                }

                private String layout = "";
                private boolean layoutSet = false;

                private String plateType = "";
                private boolean plateTypeSet = false;

                /**
                 * Defaults to "auto" rather than empty, so an unplaced plate still carries a
                 * position value. positionSet stays false until setPosition is called.
                 */
                private String position = "auto";
                private boolean positionSet = false;


                public static class RulesConditionImpl implements RulesCondition {
                    /**
                     * Starts as the immutable empty list. setConditions stores the caller's list
                     * by reference without copying, so later changes to that list show through
                     * getConditions.
                     */
                    private List<RulesConditions> conditions = Collections.emptyList();
                    private boolean conditionsSet = false;

                    /**
                     * Sets the flag before the field, so conditionsSet becomes true even when the
                     * argument is null or empty. The flag tells an explicit empty list apart from
                     * the default.
                     */
                    public void setConditions(List<RulesConditions> conditions) {
                        this.conditionsSet = true;
                        this.conditions = conditions;
                    }

                    @Override
                    public List<RulesConditions> getConditions() {
                        return conditions;
                    }

                    @Override
                    public <T> T accept(Visitor<T> visitor) {
                        // Returns whatever the visitor returns for a condition rule, so the result
                        // type T is chosen by the caller's visitor.
                        return visitor.visitCondition(this);
                    }


                    public static class RulesConditionsImpl implements RulesConditions {
                        private String variable;
                        private boolean variableSet = false;

                        private String clause;
                        private boolean clauseSet = false;

                        private String value;
                        private boolean valueSet = false;

                        /**
                         * Each setter sets its flag first, so a null argument still counts as set
                         * and clears any earlier value.
                         */
                        public void setClause(String clause) {
                            this.clauseSet = true;
                            this.clause = clause;
                        }

                        public void setValue(String value) {
                            this.valueSet = true;
                            this.value = value;
                        }

                        public void setVariable(String variable) {
                            this.variableSet = true;
                            this.variable = variable;
                        }

                        @Override
                        public String getVariable() {
                            return variable;
                        }

                        @Override
                        public String getClause() {
                            return clause;
                        }

                        @Override
                        public String getValue() {
                            return value;
                        }
                    }
                }


                public static class RulesExpressionImpl implements RulesExpression {
                    private String value;
                    private boolean valueSet = false;

                    /**
                     * A null value still marks valueSet true. The flag records the call, not that
                     * a value is present.
                     */
                    public void setValue(String value) {
                        this.valueSet = true;
                        this.value = value;
                    }

                    @Override
                    public String getValue() {
                        return value;
                    }

                    @Override
                    public <T> T accept(Visitor<T> visitor) {
                        return visitor.visitExpression(this);
                    }
                }


                public static class RulesDaySequenceImpl implements RulesDaySequence {
                    private Integer end;
                    private boolean endSet = false;

                    private Integer step;
                    private boolean stepSet = false;

                    private List<Integer> days;
                    private boolean daysSet = false;

                    /**
                     * end, step and days are independent, and step is not checked for zero or
                     * sign.
                     */
                    public void setEnd(Integer end) {
                        this.endSet = true;
                        this.end = end;
                    }

                    /**
                     * Keeps the caller's list by reference. A null argument is stored and still
                     * marks daysSet true.
                     */
                    public void setDays(List<Integer> days) {
                        this.daysSet = true;
                        this.days = days;
                    }

                    public void setStep(Integer step) {
                        this.stepSet = true;
                        this.step = step;
                    }

                    @Override
                    public Integer getEnd() {
                        return end;
                    }

                    @Override
                    public Integer getStep() {
                        return step;
                    }

                    @Override
                    public List<Integer> getDays() {
                        return days;
                    }

                    @Override
                    public <T> T accept(Visitor<T> visitor) {
                        return visitor.visitDaySequence(this);
                    }
                }


                public static class RulesCalendarRangeImpl implements RulesCalendarRange {
                    private String begin;
                    private boolean beginSet = false;

                    private String end;
                    private boolean endSet = false;

                    /**
                     * Marks beginSet even for null, so an explicit null is told apart from a
                     * missing key.
                     */
                    public void setBegin(String begin) {
                        this.beginSet = true;
                        this.begin = begin;
                    }

                    public void setEnd(String end) {
                        this.endSet = true;
                        this.end = end;
                    }

                    @Override
                    public String getEnd() {
                        return end;
                    }

                    @Override
                    public String getBegin() {
                        return begin;
                    }

                    @Override
                    public <T> T accept(Visitor<T> visitor) {
                        return visitor.visitCalendarRange(this);
                    }
                }


                public static class RulesCounterImpl implements RulesCounter {
                    private String event;
                    private boolean eventSet = false;

                    private String period;
                    private boolean periodSet = false;

                    /**
                     * With no call to setMin, the lower bound is 0, so a counter with neither
                     * bound set accepts every non-negative count. The bounds are stored as given:
                     * nothing checks that min is at most max, and setMin(5) with setMax(3) is kept
                     * as is.
                     */
                    private Integer min = 0;
                    private boolean minSet = false;

                    /**
                     * With no call to setMax, the upper bound is Integer.MAX_VALUE, so any count
                     * passes the max test unless the config gives a limit. An explicit null from
                     * setMax replaces this default and marks maxSet true.
                     */
                    private Integer max = Integer.MAX_VALUE;
                    private boolean maxSet = false;

                    /**
                     * Marks eventSet even for null. event and period start null with no defaults.
                     */
                    public void setEvent(String event) {
                        this.eventSet = true;
                        this.event = event;
                    }

                    public void setMax(Integer max) {
                        this.maxSet = true;
                        this.max = max;
                    }

                    public void setMin(Integer min) {
                        this.minSet = true;
                        this.min = min;
                    }

                    public void setPeriod(String period) {
                        this.periodSet = true;
                        this.period = period;
                    }

                    @Override
                    public String getPeriod() {
                        return period;
                    }

                    @Override
                    public String getEvent() {
                        return event;
                    }

                    @Override
                    public Integer getMax() {
                        return max;
                    }

                    @Override
                    public Integer getMin() {
                        return min;
                    }

                    @Override
                    public <T> T accept(Visitor<T> visitor) {
                        return visitor.visitCounter(this);
                    }
                }


                public static class StatisticsImpl implements Statistics {
                    private String type;
                    private boolean typeSet = false;

                    private String url;
                    private boolean urlSet = false;

                    /**
                     * type and url start null. Setting either to null still marks it as set.
                     */
                    public void setType(String type) {
                        this.typeSet = true;
                        this.type = type;
                    }

                    public void setUrl(String url) {
                        this.urlSet = true;
                        this.url = url;
                    }

                    @Override
                    public String getType() {
                        return type;
                    }

                    @Override
                    public String getUrl() {
                        return url;
                    }
                }


                /**
                 * Настройка кнопки закрытия промо-плашки.
                 *
                 */
                public static class CloseButtonImpl implements CloseButton {
                    /**
                     * closePayload starts null, so a close button with no configured payload
                     * returns null from getClosePayload.
                     */
                    private ClosePayload closePayload = null;
                    private boolean closePayloadSet = false;

                    public void setClosePayload(ClosePayload closePayload) {
                        this.closePayloadSet = true;
                        this.closePayload = closePayload;
                    }

                    @Override
                    public ClosePayload getClosePayload() {
                        return closePayload;
                    }


                    /**
                     * Полезные данные для кнопки закрытия промо-плашки.
                     *
                     */
                    public static class ClosePayloadImpl implements ClosePayload {
                        /**
                         * action, link and intent all start null. Any mix of them may be absent,
                         * and nothing here enforces that exactly one is set.
                         */
                        private String action = null;
                        private boolean actionSet = false;

                        private ClosePlateButtonLink link = null;
                        private boolean linkSet = false;

                        private ClosePlateButtonIntent intent = null;
                        private boolean intentSet = false;

                        public void setAction(String action) {
                            this.actionSet = true;
                            this.action = action;
                        }

                        public void setIntent(ClosePlateButtonIntent intent) {
                            this.intentSet = true;
                            this.intent = intent;
                        }

                        public void setLink(ClosePlateButtonLink link) {
                            this.linkSet = true;
                            this.link = link;
                        }

                        @Override
                        public ClosePlateButtonLink getLink() {
                            return link;
                        }

                        @Override
                        public ClosePlateButtonIntent getIntent() {
                            return intent;
                        }

                        @Override
                        public String getAction() {
                            return action;
                        }


                        /**
                         * Настройка ссылки/URL для кнопки закрытия промо-плашки.
                         *
                         */
                        public static class ClosePlateButtonLinkImpl implements ClosePlateButtonLink {
                            /**
                             * url starts null, so an unconfigured link has no target, whereas
                             * title and color on buttons default to "".
                             */
                            private String url = null;
                            private boolean urlSet = false;

                            /**
                             * The wrapper Boolean defaults to false, not null, so getAppendGet
                             * gives false until set. setAppendGet(null) still makes it null and
                             * sets appendGetSet.
                             */
                            private Boolean appendGet = false;
                            private boolean appendGetSet = false;

                            /**
                             * Flag first, then value. A call with null is recorded as set.
                             */
                            public void setAppendGet(Boolean appendGet) {
                                this.appendGetSet = true;
                                this.appendGet = appendGet;
                            }

                            public void setUrl(String url) {
                                this.urlSet = true;
                                this.url = url;
                            }

                            @Override
                            public String getUrl() {
                                return url;
                            }

                            @Override
                            public Boolean getAppendGet() {
                                return appendGet;
                            }
                        }


                        /**
                         * Настройка intent для кнопки закрытия промо-плашки.
                         *
                         */
                        public static class ClosePlateButtonIntentImpl implements ClosePlateButtonIntent {
                            /**
                             * action alone has no default and starts null, while uri, category,
                             * mimeType, className and packageName start as empty strings. A reader
                             * must test action for null but the others for emptiness.
                             */
                            private String action;
                            private boolean actionSet = false;

                            private String uri = "";
                            private boolean uriSet = false;

                            private String category = "";
                            private boolean categorySet = false;

                            private String mimeType = "";
                            private boolean mimeTypeSet = false;

                            private String className = "";
                            private boolean classNameSet = false;

                            private String packageName = "";
                            private boolean packageNameSet = false;

                            /**
                             * Starts as the immutable empty list of extras maps. A list passed to
                             * setExtras is kept by reference, and its maps are neither copied nor
                             * checked for null.
                             */
                            private List<Map<String, String>> extras = Collections.<Map<String, String>>emptyList();
                            private boolean extrasSet = false;

                            public void setAction(String action) {
                                this.actionSet = true;
                                this.action = action;
                            }

                            public void setCategory(String category) {
                                this.categorySet = true;
                                this.category = category;
                            }

                            public void setClassName(String className) {
                                this.classNameSet = true;
                                this.className = className;
                            }

                            /**
                             * Keeps the caller's list by reference, and a null argument replaces
                             * the empty default.
                             */
                            public void setExtras(List<Map<String, String>> extras) {
                                this.extrasSet = true;
                                this.extras = extras;
                            }

                            public void setMimeType(String mimeType) {
                                this.mimeTypeSet = true;
                                this.mimeType = mimeType;
                            }

                            public void setPackageName(String packageName) {
                                this.packageNameSet = true;
                                this.packageName = packageName;
                            }

                            public void setUri(String uri) {
                                this.uriSet = true;
                                this.uri = uri;
                            }

                            @Override
                            public String getCategory() {
                                return category;
                            }

                            @Override
                            public String getClassName() {
                                return className;
                            }

                            @Override
                            public List<Map<String, String>> getExtras() {
                                return extras;
                            }

                            @Override
                            public String getAction() {
                                return action;
                            }

                            @Override
                            public String getMimeType() {
                                return mimeType;
                            }

                            @Override
                            public String getPackageName() {
                                return packageName;
                            }

                            @Override
                            public String getUri() {
                                return uri;
                            }
                        }
                    }
                }


                /**
                 * Настройка вторичной кнопки в промо-плашке.
                 *
                 */
                public static class SecondaryPlateButtonImpl implements SecondaryPlateButton {
                    private String title = "";
                    private boolean titleSet = false;

                    private String color = "";
                    private boolean colorSet = false;

                    /**
                     * payload starts null while title and color start as "", so a button can have
                     * text and no action.
                     */
                    private SecondaryPayload payload = null;
                    private boolean payloadSet = false;

                    /**
                     * Marks colorSet even when the argument is "" or null, so the flag cannot be
                     * inferred from the value.
                     */
                    public void setColor(String color) {
                        this.colorSet = true;
                        this.color = color;
                    }

                    public void setPayload(SecondaryPayload payload) {
                        this.payloadSet = true;
                        this.payload = payload;
                    }

                    public void setTitle(String title) {
                        this.titleSet = true;
                        this.title = title;
                    }

                    @Override
                    public SecondaryPayload getPayload() {
                        return payload;
                    }

                    @Override
                    public String getColor() {
                        return color;
                    }

                    @Override
                    public String getTitle() {
                        return title;
                    }


                    /**
                     * Полезные данные для вторичной кнопки в промо-плашке.
                     *
                     */
                    public static class SecondaryPayloadImpl implements SecondaryPayload {
                        /**
                         * link, action and intent all start null and are set on their own, so any
                         * combination, including none, can occur.
                         */
                        private SecondaryPlateButtonLink link = null;
                        private boolean linkSet = false;

                        private String action = null;
                        private boolean actionSet = false;

                        private SecondaryPlateButtonIntent intent = null;
                        private boolean intentSet = false;

                        public void setAction(String action) {
                            this.actionSet = true;
                            this.action = action;
                        }

                        public void setIntent(SecondaryPlateButtonIntent intent) {
                            this.intentSet = true;
                            this.intent = intent;
                        }

                        public void setLink(SecondaryPlateButtonLink link) {
                            this.linkSet = true;
                            this.link = link;
                        }

                        @Override
                        public SecondaryPlateButtonIntent getIntent() {
                            return intent;
                        }

                        @Override
                        public SecondaryPlateButtonLink getLink() {
                            return link;
                        }

                        @Override
                        public String getAction() {
                            return action;
                        }


                        /**
                         * Настроки intent для вторичной кнопки в промо-плашке.
                         *
                         */
                        public static class SecondaryPlateButtonIntentImpl implements SecondaryPlateButtonIntent {
                            /**
                             * action starts null, unlike the other intent strings, which default
                             * to "". Code reading these must tell null apart from an empty string.
                             */
                            private String action;
                            private boolean actionSet = false;

                            private String uri = "";
                            private boolean uriSet = false;

                            private String category = "";
                            private boolean categorySet = false;

                            private String mimeType = "";
                            private boolean mimeTypeSet = false;

                            private String className = "";
                            private boolean classNameSet = false;

                            private String packageName = "";
                            private boolean packageNameSet = false;

                            /**
                             * Starts as the immutable empty list of extras maps. setExtras keeps
                             * the caller's list by reference.
                             */
                            private List<Map<String, String>> extras = Collections.<Map<String, String>>emptyList();
                            private boolean extrasSet = false;

                            public void setAction(String action) {
                                this.actionSet = true;
                                this.action = action;
                            }

                            public void setCategory(String category) {
                                this.categorySet = true;
                                this.category = category;
                            }

                            public void setClassName(String className) {
                                this.classNameSet = true;
                                this.className = className;
                            }

                            public void setMimeType(String mimeType) {
                                this.mimeTypeSet = true;
                                this.mimeType = mimeType;
                            }

                            public void setPackageName(String packageName) {
                                this.packageNameSet = true;
                                this.packageName = packageName;
                            }

                            public void setExtras(List<Map<String, String>> extras) {
                                this.extrasSet = true;
                                this.extras = extras;
                            }

                            public void setUri(String uri) {
                                this.uriSet = true;
                                this.uri = uri;
                            }

                            @Override
                            public String getCategory() {
                                return category;
                            }

                            @Override
                            public String getClassName() {
                                return className;
                            }

                            @Override
                            public List<Map<String, String>> getExtras() {
                                return extras;
                            }

                            @Override
                            public String getAction() {
                                return action;
                            }

                            @Override
                            public String getMimeType() {
                                return mimeType;
                            }

                            @Override
                            public String getPackageName() {
                                return packageName;
                            }

                            @Override
                            public String getUri() {
                                return uri;
                            }
                        }


                        /**
                         * Настройки ссылки/URL для вторичной кнопки при клике на промо-плашку.
                         *
                         */
                        public static class SecondaryPlateButtonLinkImpl implements SecondaryPlateButtonLink {
                            /**
                             * url starts null. A link object that exists but was never given a url
                             * still returns null here.
                             */
                            private String url = null;
                            private boolean urlSet = false;

                            /**
                             * Defaults to Boolean false rather than null. An explicit null from
                             * the setter is kept and marks appendGetSet true.
                             */
                            private Boolean appendGet = false;
                            private boolean appendGetSet = false;

                            public void setAppendGet(Boolean appendGet) {
                                this.appendGetSet = true;
                                this.appendGet = appendGet;
                            }

                            public void setUrl(String url) {
                                this.urlSet = true;
                                this.url = url;
                            }

                            @Override
                            public Boolean getAppendGet() {
                                return appendGet;
                            }

                            @Override
                            public String getUrl() {
                                return url;
                            }
                        }
                    }
                }


                /**
                 * Настройка основной кнопки в промо-плашке.
                 *
                 */
                public static class PrimaryPlateButtonImpl implements PrimaryPlateButton {
                    private String color = "";
                    private boolean colorSet = false;

                    /**
                     * payload starts null while title and color start as "". Readers must handle a
                     * button without a payload.
                     */
                    private PrimaryPayload payload = null;
                    private boolean payloadSet = false;

                    private String title = "";
                    private boolean titleSet = false;

                    /**
                     * Marks colorSet even when the argument is "" or null.
                     */
                    public void setColor(String color) {
                        this.colorSet = true;
                        this.color = color;
                    }

                    public void setPayload(PrimaryPayload payload) {
                        this.payloadSet = true;
                        this.payload = payload;
                    }

                    public void setTitle(String title) {
                        this.titleSet = true;
                        this.title = title;
                    }

                    @Override
                    public PrimaryPayload getPayload() {
                        return payload;
                    }

                    @Override
                    public String getColor() {
                        return color;
                    }

                    @Override
                    public String getTitle() {
                        return title;
                    }


                    /**
                     * Полезные данные для основной кнопки в промо-плашке.
                     *
                     */
                    public static class PrimaryPayloadImpl implements PrimaryPayload {
                        /**
                         * action, link and intent start null and are independent. Nothing requires
                         * one of them to be present.
                         */
                        private String action = null;
                        private boolean actionSet = false;

                        private PrimaryPlateButtonLink link = null;
                        private boolean linkSet = false;

                        private PrimaryPlateButtonIntent intent = null;
                        private boolean intentSet = false;

                        public void setAction(String action) {
                            this.actionSet = true;
                            this.action = action;
                        }

                        public void setIntent(PrimaryPlateButtonIntent intent) {
                            this.intentSet = true;
                            this.intent = intent;
                        }

                        public void setLink(PrimaryPlateButtonLink link) {
                            this.linkSet = true;
                            this.link = link;
                        }

                        @Override
                        public PrimaryPlateButtonIntent getIntent() {
                            return intent;
                        }

                        @Override
                        public PrimaryPlateButtonLink getLink() {
                            return link;
                        }

                        @Override
                        public String getAction() {
                            return action;
                        }


                        /**
                         * Настройка intent для основной кнопки в промо-плашке.
                         *
                         */
                        public static class PrimaryPlateButtonIntentImpl implements PrimaryPlateButtonIntent {
                            /**
                             * action starts null while the remaining intent strings default to "".
                             * The two kinds of absence need different checks.
                             */
                            private String action;
                            private boolean actionSet = false;

                            private String uri = "";
                            private boolean uriSet = false;

                            private String category = "";
                            private boolean categorySet = false;

                            private String mimeType = "";
                            private boolean mimeTypeSet = false;

                            private String className = "";
                            private boolean classNameSet = false;

                            private String packageName = "";
                            private boolean packageNameSet = false;

                            /**
                             * Starts as the immutable empty list of extras maps. setExtras keeps
                             * the caller's list by reference.
                             */
                            private List<Map<String, String>> extras = Collections.<Map<String, String>>emptyList();
                            private boolean extrasSet = false;

                            public void setAction(String action) {
                                this.actionSet = true;
                                this.action = action;
                            }

                            public void setCategory(String category) {
                                this.categorySet = true;
                                this.category = category;
                            }

                            public void setClassName(String className) {
                                this.classNameSet = true;
                                this.className = className;
                            }

                            public void setMimeType(String mimeType) {
                                this.mimeTypeSet = true;
                                this.mimeType = mimeType;
                            }

                            public void setPackageName(String packageName) {
                                this.packageNameSet = true;
                                this.packageName = packageName;
                            }

                            public void setExtras(List<Map<String, String>> extras) {
                                this.extrasSet = true;
                                this.extras = extras;
                            }

                            public void setUri(String uri) {
                                this.uriSet = true;
                                this.uri = uri;
                            }

                            @Override
                            public String getCategory() {
                                return category;
                            }

                            @Override
                            public String getClassName() {
                                return className;
                            }

                            @Override
                            public List<Map<String, String>> getExtras() {
                                return extras;
                            }

                            @Override
                            public String getAction() {
                                return action;
                            }

                            @Override
                            public String getMimeType() {
                                return mimeType;
                            }

                            @Override
                            public String getPackageName() {
                                return packageName;
                            }

                            @Override
                            public String getUri() {
                                return uri;
                            }
                        }


                        /**
                         * Настройка ссылки/URL для основной кнопки в промо-плашке.
                         *
                         */
                        public static class PrimaryPlateButtonLinkImpl implements PrimaryPlateButtonLink {
                            /**
                             * url starts null. Callers must check it even when the link object is
                             * present.
                             */
                            private String url = null;
                            private boolean urlSet = false;

                            /**
                             * Defaults to Boolean false rather than null. An explicit null from
                             * the setter is kept and marks appendGetSet true.
                             */
                            private Boolean appendGet = false;
                            private boolean appendGetSet = false;

                            public void setAppendGet(Boolean appendGet) {
                                this.appendGetSet = true;
                                this.appendGet = appendGet;
                            }

                            public void setUrl(String url) {
                                this.urlSet = true;
                                this.url = url;
                            }

                            @Override
                            public Boolean getAppendGet() {
                                return appendGet;
                            }

                            @Override
                            public String getUrl() {
                                return url;
                            }
                        }
                    }
                }
            }
        }

        /**
         * Authentication section. Scalars follow the fill-only merge rule, and nested sections are
         * always merged.
         */
        public static class AuthFlowImpl implements AuthFlow {

            /**
             * Account-manager subsection. Every field starts with a default and is marked unset.
             */
            public static class AccountManagerImpl implements AccountManager {

                private boolean enabledSet = false;
                private Boolean enabled;
                private boolean accountTypesSet = false;
                private List<String> accountTypes;
                private boolean accountManagerDomainsSet = false;
                private List<String> accountManagerDomains;

                /**
                 * Defaults are written without raising the Set flags, so hasX() stays false and a
                 * later mergeFrom can replace them. Collections.emptyList() is immutable, so
                 * adding to the list returned by a getter throws until a setter installs a mutable
                 * list.
                 */
                public AccountManagerImpl() {
                    enabled = false;
                    enabledSet = false;
                    accountManagerDomains = Collections.emptyList();
                    accountManagerDomainsSet = false;
                    accountTypes = Collections.emptyList();
                    accountTypesSet = false;
                }

                @Override
                public Boolean getEnabled() {
                    return enabled;
                }

                @Override
                public boolean hasEnabled() {
                    return enabledSet;
                }

                /**
                 * The setter marks the field as set even for null. After that, mergeFrom never
                 * replaces it, and getEnabled() may return null.
                 */
                public void setEnabled(Boolean enabled) {
                    this.enabledSet = true;
                    this.enabled = enabled;
                }

                @Override
                public List<String> getAccountTypes() {
                    return accountTypes;
                }

                @Override
                public boolean hasAccountTypes() {
                    return accountTypesSet;
                }

                /**
                 * The list is stored by reference and is not copied, so later changes by the
                 * caller show through getAccountTypes().
                 */
                public void setAccountTypes(List<String> accountTypes) {
                    this.accountTypesSet = true;
                    this.accountTypes = accountTypes;
                }

                @Override
                public List<String> getAccountManagerDomains() {
                    return accountManagerDomains;
                }

                @Override
                public boolean hasAccountManagerDomains() {
                    return accountManagerDomainsSet;
                }

                /**
                 * Stored by reference. An empty list still counts as set and blocks merging from
                 * other.
                 */
                public void setAccountManagerDomains(List<String> accountManagerDomains) {
                    this.accountManagerDomainsSet = true;
                    this.accountManagerDomains = accountManagerDomains;
                }

                /**
                 * Fill-only merge: each field is taken from other only when this side has no
                 * explicit value and other has one. Explicit values on this side, including
                 * explicit null, are never overwritten. Defaults from the constructor do not count
                 * as set, so they are replaced.
                 */
                @Override
                public void mergeFrom(AccountManager other) {
                    if (!this.enabledSet && other.hasEnabled()) {
                        this.setEnabled(other.getEnabled());
                    }
                    if (!this.accountManagerDomainsSet && other.hasAccountManagerDomains()) {
                        this.setAccountManagerDomains(other.getAccountManagerDomains());
                    }
                    if (!this.accountTypesSet && other.hasAccountTypes()) {
                        this.setAccountTypes(other.getAccountTypes());
                    }
                }
            }

            /**
             * Smartlock subsection, which holds a single flag with a false default.
             */
            public static class SmartlockImpl implements Smartlock {
                private boolean enabledSet = false;
                private Boolean enabled;

                public SmartlockImpl() {
                    enabled = false;
                    enabledSet = false;
                }

                @Override
                public Boolean getEnabled() {
                    return enabled;
                }

                @Override
                public boolean hasEnabled() {
                    return enabledSet;
                }

                public void setEnabled(Boolean enabled) {
                    this.enabledSet = true;
                    this.enabled = enabled;
                }

                /**
                 * Fill-only merge of the single enabled flag.
                 */
                @Override
                public void mergeFrom(Smartlock other) {
                    if (!this.enabledSet && other.hasEnabled()) {
                        this.setEnabled(other.getEnabled());
                    }
                }
            }

            /**
             * Two-step auth subsection. Its string defaults are used until a setter or merge marks
             * them set.
             */
            public static class TwoStepAuthImpl implements TwoStepAuth {

                private boolean skipDomainChooserSet = false;
                private Boolean skipDomainChooser;
                private boolean enabledSet = false;
                private Boolean enabled;
                private boolean enterBtnPositionSet = false;
                private String enterBtnPosition;
                private boolean immediateCodeAuthEnabledSet = false;
                private Boolean immediateCodeAuthEnabled;
                private boolean twoStepCodeAuthEnabledSet = false;
                private Boolean twoStepCodeAuthEnabled;
                private boolean immediateCodeAuthUrlSet = false;
                private String immediateCodeAuthUrl;
                private boolean useProviderInfoSet = false;
                private Boolean useProviderInfo;

                /**
                 * Every default leaves its Set flag false. Getters therefore return these values
                 * while the has methods report that nothing was configured.
                 */
                public TwoStepAuthImpl() {
                    skipDomainChooser = false;
                    skipDomainChooserSet = false;
                    enabled = false;
                    enabledSet = false;
                    enterBtnPosition = "top";
                    enterBtnPositionSet = false;
                    immediateCodeAuthEnabled = false;
                    immediateCodeAuthEnabledSet = false;
                    twoStepCodeAuthEnabled = false;
                    twoStepCodeAuthEnabledSet = false;
                    // This default is unset, so any value set in a merge source replaces it.
                    immediateCodeAuthUrl = "https://account.example/login?opener=androidapp";
                    immediateCodeAuthUrlSet = false;
                    useProviderInfo = false;
                    useProviderInfoSet = false;
                }

                @Override
                public Boolean getSkipDomainChooser() {
                    return skipDomainChooser;
                }

                @Override
                public boolean hasSkipDomainChooser() {
                    return skipDomainChooserSet;
                }

                /**
                 * Marking the field set here is what lets this value survive mergeFrom. Assigning
                 * the field directly would leave it open to being overwritten.
                 */
                public void setSkipDomainChooser(Boolean skipDomainChooser) {
                    this.skipDomainChooserSet = true;
                    this.skipDomainChooser = skipDomainChooser;
                }

                /**
                 * This getter is named isEnabled rather than getEnabled, and mergeFrom uses the
                 * same name on the other object.
                 */
                @Override
                public Boolean isEnabled() {
                    return enabled;
                }

                @Override
                public boolean hasEnabled() {
                    return enabledSet;
                }

                public void setEnabled(Boolean enabled) {
                    this.enabledSet = true;
                    this.enabled = enabled;
                }

                @Override
                public String getEnterBtnPosition() {
                    return enterBtnPosition;
                }

                @Override
                public boolean hasEnterBtnPosition() {
                    return enterBtnPositionSet;
                }

                public void setEnterBtnPosition(String enterBtnPosition) {
                    this.enterBtnPositionSet = true;
                    this.enterBtnPosition = enterBtnPosition;
                }

                @Override
                public Boolean getImmediateCodeAuthEnabled() {
                    return immediateCodeAuthEnabled;
                }

                @Override
                public boolean hasImmediateCodeAuthEnabled() {
                    return immediateCodeAuthEnabledSet;
                }

                public void setImmediateCodeAuthEnabled(Boolean immediateCodeAuthEnabled) {
                    this.immediateCodeAuthEnabledSet = true;
                    this.immediateCodeAuthEnabled = immediateCodeAuthEnabled;
                }

                @Override
                public Boolean getTwoStepCodeAuthEnabled() {
                    return twoStepCodeAuthEnabled;
                }

                @Override
                public boolean hasTwoStepCodeAuthEnabled() {
                    return twoStepCodeAuthEnabledSet;
                }

                public void setTwoStepCodeAuthEnabled(Boolean twoStepCodeAuthEnabled) {
                    this.twoStepCodeAuthEnabledSet = true;
                    this.twoStepCodeAuthEnabled = twoStepCodeAuthEnabled;
                }

                @Override
                public String getImmediateCodeAuthUrl() {
                    return immediateCodeAuthUrl;
                }

                @Override
                public boolean hasImmediateCodeAuthUrl() {
                    return immediateCodeAuthUrlSet;
                }

                public void setImmediateCodeAuthUrl(String immediateCodeAuthUrl) {
                    this.immediateCodeAuthUrlSet = true;
                    this.immediateCodeAuthUrl = immediateCodeAuthUrl;
                }

                @Override
                public Boolean getUseProviderInfo() {
                    return useProviderInfo;
                }

                @Override
                public boolean hasUseProviderInfo() {
                    return useProviderInfoSet;
                }

                public void setUseProviderInfo(Boolean useProviderInfo) {
                    this.useProviderInfoSet = true;
                    this.useProviderInfo = useProviderInfo;
                }

                /**
                 * Same fill-only rule as the other sections. Field order does not matter, because
                 * each field is checked on its own and no field depends on another.
                 */
                @Override
                public void mergeFrom(TwoStepAuth other) {
                    if (!this.skipDomainChooserSet && other.hasSkipDomainChooser()) {
                        this.setSkipDomainChooser(other.getSkipDomainChooser());
                    }
                    if (!this.enabledSet && other.hasEnabled()) {
                        this.setEnabled(other.isEnabled());
                    }
                    if (!this.enterBtnPositionSet && other.hasEnterBtnPosition()) {
                        this.setEnterBtnPosition(other.getEnterBtnPosition());
                    }
                    if (!this.immediateCodeAuthEnabledSet && other.hasImmediateCodeAuthEnabled()) {
                        this.setImmediateCodeAuthEnabled(other.getImmediateCodeAuthEnabled());
                    }
                    if (!this.twoStepCodeAuthEnabledSet && other.hasTwoStepCodeAuthEnabled()) {
                        this.setTwoStepCodeAuthEnabled(other.getTwoStepCodeAuthEnabled());
                    }
                    if (!this.immediateCodeAuthUrlSet && other.hasImmediateCodeAuthUrl()) {
                        this.setImmediateCodeAuthUrl(other.getImmediateCodeAuthUrl());
                    }
                    if (!this.useProviderInfoSet && other.hasUseProviderInfo()) {
                        this.setUseProviderInfo(other.getUseProviderInfo());
                    }
                }
            }

            private boolean emailServicesLocaleIndependentEnabledSet = false;
            private Boolean emailServicesLocaleIndependentEnabled;
            private boolean twoStepAuthSet = false;
            /**
             * This field is initialised at its declaration, unlike the other fields, which are set
             * in the constructor. Its Set flag still starts false.
             */
            private TwoStepAuth twoStepAuth = new TwoStepAuthImpl();

            private boolean codeAuthEnabledSet = false;
            private Boolean codeAuthEnabled;
            private boolean codeAuthUrlSet = false;
            private String codeAuthUrl;
            private boolean oauthEnabledSet = false;
            private Boolean oauthEnabled;
            private boolean refreshTokenUpdateAllowedSet = false;
            private Boolean refreshTokenUpdateAllowed;
            private boolean newLoginsSuppressOauthSet = false;
            private String newLoginsSuppressOauth;
            private boolean existingLoginsSuppressOauthSet = false;
            private String existingLoginsSuppressOauth;
            private boolean multiAccountEnabledSet = false;
            private Boolean multiAccountEnabled;
            private boolean smartlockSet = false;
            private Smartlock smartlock;
            private boolean accountManagerSet = false;
            private AccountManager accountManager;

            /**
             * Defaults are assigned with every Set flag false. Nested sections are created fresh
             * for each instance, so two AuthFlowImpl objects never share smartlock or
             * accountManager state.
             */
            public AuthFlowImpl() {
                emailServicesLocaleIndependentEnabled = false;
                emailServicesLocaleIndependentEnabledSet = false;
                codeAuthEnabled = false;
                codeAuthEnabledSet = false;
                // Same default rule as the two-step URL: it stays unset until it is explicitly set
                // or merged.
                codeAuthUrl = "https://account.example/login?opener=androidapp";
                codeAuthUrlSet = false;
                oauthEnabled = false;
                oauthEnabledSet = false;
                // refreshTokenUpdateAllowed and multiAccountEnabled default to true, unlike the
                // other flags here. They still count as unset until a setter or merge sets them.
                refreshTokenUpdateAllowed = true;
                refreshTokenUpdateAllowedSet = false;
                // As a Java regex, "^(?!.*)$" matches no string at all, not even the empty one.
                // The negative lookahead around .* always fails, so by default no login suppresses
                // OAuth.
                newLoginsSuppressOauth = "^(?!.*)$";
                newLoginsSuppressOauthSet = false;
                existingLoginsSuppressOauth = "^(?!.*)$";
                existingLoginsSuppressOauthSet = false;
                multiAccountEnabled = true;
                multiAccountEnabledSet = false;
                smartlock = new SmartlockImpl();
                smartlockSet = false;
                accountManager = new AccountManagerImpl();
                accountManagerSet = false;
            }

            @Override
            public boolean hasEmailServicesLocaleIndependentEnabled() {
                return emailServicesLocaleIndependentEnabledSet;
            }

            @Override
            public Boolean getEmailServicesLocaleIndependentEnabled() {
                return emailServicesLocaleIndependentEnabled;
            }

            @Override
            public TwoStepAuth getTwoStepAuth() {
                return twoStepAuth;
            }

            @Override
            public boolean hasTwoStepAuth() {
                return twoStepAuthSet;
            }

            /**
             * Replaces the whole section object. Fields merged into the old object earlier are
             * lost.
             */
            public void setTwoStepAuth(TwoStepAuth twoStepAuth) {
                this.twoStepAuthSet = true;
                this.twoStepAuth = twoStepAuth;
            }

            @Override
            public Boolean getCodeAuthEnabled() {
                return codeAuthEnabled;
            }

            @Override
            public boolean hasCodeAuthEnabled() {
                return codeAuthEnabledSet;
            }

            public void setCodeAuthEnabled(Boolean codeAuthEnabled) {
                this.codeAuthEnabledSet = true;
                this.codeAuthEnabled = codeAuthEnabled;
            }

            @Override
            public String getCodeAuthUrl() {
                return codeAuthUrl;
            }

            @Override
            public boolean hasCodeAuthUrl() {
                return codeAuthUrlSet;
            }

            public void setCodeAuthUrl(String codeAuthUrl) {
                this.codeAuthUrlSet = true;
                this.codeAuthUrl = codeAuthUrl;
            }

            @Override
            public Boolean getOauthEnabled() {
                return oauthEnabled;
            }

            @Override
            public boolean hasOauthEnabled() {
                return oauthEnabledSet;
            }

            public void setOauthEnabled(Boolean oauthEnabled) {
                this.oauthEnabledSet = true;
                this.oauthEnabled = oauthEnabled;
            }

            @Override
            public Boolean getRefreshTokenUpdateAllowed() {
                return refreshTokenUpdateAllowed;
            }

            @Override
            public boolean hasRefreshTokenUpdateAllowed() {
                return refreshTokenUpdateAllowedSet;
            }

            public void setRefreshTokenUpdateAllowed(Boolean refreshTokenUpdateAllowed) {
                this.refreshTokenUpdateAllowedSet = true;
                this.refreshTokenUpdateAllowed = refreshTokenUpdateAllowed;
            }

            @Override
            public String getNewLoginsSuppressOauth() {
                return newLoginsSuppressOauth;
            }

            @Override
            public boolean hasNewLoginsSuppressOauth() {
                return newLoginsSuppressOauthSet;
            }

            public void setNewLoginsSuppressOauth(String newLoginsSuppressOauth) {
                this.newLoginsSuppressOauthSet = true;
                this.newLoginsSuppressOauth = newLoginsSuppressOauth;
            }

            @Override
            public String getExistingLoginsSuppressOauth() {
                return existingLoginsSuppressOauth;
            }

            @Override
            public boolean hasExistingLoginsSuppressOauth() {
                return existingLoginsSuppressOauthSet;
            }

            public void setExistingLoginsSuppressOauth(String existingLoginsSuppressOauth) {
                this.existingLoginsSuppressOauthSet = true;
                this.existingLoginsSuppressOauth = existingLoginsSuppressOauth;
            }

            @Override
            public Boolean getMultiAccountEnabled() {
                return multiAccountEnabled;
            }

            @Override
            public boolean hasMultiAccountEnabled() {
                return multiAccountEnabledSet;
            }

            public void setMultiAccountEnabled(Boolean multiAccountEnabled) {
                this.multiAccountEnabledSet = true;
                this.multiAccountEnabled = multiAccountEnabled;
            }

            @Override
            public Smartlock getSmartlock() {
                return smartlock;
            }

            @Override
            public boolean hasSmartlock() {
                return smartlockSet;
            }

            /**
             * Marks the whole section as set, but mergeFrom does not check this flag. The new
             * object still receives unset fields from other.
             */
            public void setSmartlock(Smartlock smartlock) {
                this.smartlockSet = true;
                this.smartlock = smartlock;
            }

            @Override
            public AccountManager getAccountManager() {
                return accountManager;
            }

            @Override
            public boolean hasAccountManager() {
                return accountManagerSet;
            }

            public void setAccountManager(AccountManager accountManager) {
                this.accountManagerSet = true;
                this.accountManager = accountManager;
            }

            /**
             * Merges with "this wins" rules: a scalar is copied from other only if this side has
             * not set it and other has. Nested sections are always merged field by field, whatever
             * their own Set flags say. Merging A into B and B into A can give different results,
             * so the call order decides priority.
             */
            @Override
            public void mergeFrom(AuthFlow other) {
                // Runs even when twoStepAuthSet is false and ignores other.hasTwoStepAuth(), so
                // unset fields of the local section are filled from other's section.
                // other.getTwoStepAuth() must not return null, because the nested merge calls
                // methods on it.
                twoStepAuth.mergeFrom(other.getTwoStepAuth());
                if (!this.emailServicesLocaleIndependentEnabledSet && other.hasEmailServicesLocaleIndependentEnabled()) {
                    this.setEmailServicesLocaleIndependentEnabled(other.getEmailServicesLocaleIndependentEnabled());
                }
                if (!this.codeAuthEnabledSet && other.hasCodeAuthEnabled()) {
                    this.setCodeAuthEnabled(other.getCodeAuthEnabled());
                }
                if (!this.codeAuthUrlSet && other.hasCodeAuthUrl()) {
                    this.setCodeAuthUrl(other.getCodeAuthUrl());
                }
                if (!this.oauthEnabledSet && other.hasOauthEnabled()) {
                    this.setOauthEnabled(other.getOauthEnabled());
                }
                if (!this.refreshTokenUpdateAllowedSet && other.hasRefreshTokenUpdateAllowed()) {
                    this.setRefreshTokenUpdateAllowed(other.getRefreshTokenUpdateAllowed());
                }
                if (!this.newLoginsSuppressOauthSet && other.hasNewLoginsSuppressOauth()) {
                    this.setNewLoginsSuppressOauth(other.getNewLoginsSuppressOauth());
                }
                if (!this.existingLoginsSuppressOauthSet && other.hasExistingLoginsSuppressOauth()) {
                    this.setExistingLoginsSuppressOauth(other.getExistingLoginsSuppressOauth());
                }
                if (!this.multiAccountEnabledSet && other.hasMultiAccountEnabled()) {
                    this.setMultiAccountEnabled(other.getMultiAccountEnabled());
                }
                // The nested sections merge unconditionally, like twoStepAuth, and the
                // smartlockSet and accountManagerSet flags are neither read nor changed here. Both
                // this.smartlock and other.getSmartlock() must be non-null. A null passed to
                // setSmartlock would fail at this point.
                this.smartlock.mergeFrom(other.getSmartlock());
                // Same rule as smartlock. After setAccountManager, the replacement object is the
                // one that gets filled, and only in the fields it has not set itself.
                this.accountManager.mergeFrom(other.getAccountManager());
            }

            /**
             * Written after mergeFrom, but it behaves like the other setters: it marks the field
             * set, so later merges keep it.
             */
            public void setEmailServicesLocaleIndependentEnabled(Boolean emailServicesLocaleIndependentEnabled) {
                this.emailServicesLocaleIndependentEnabledSet = true;
                this.emailServicesLocaleIndependentEnabled = emailServicesLocaleIndependentEnabled;
            }
        }

        /**
         * Feedback plate settings. The list field merges as a single value, and its elements are
         * never combined.
         */
        public static class CategoryFeedbackConfigImpl implements CategoryFeedbackConfig {

            private boolean plateEnabledSet = false;
            private Boolean plateEnabled;
            private boolean enabledPlateTypesSet = false;
            private List<Integer> enabledPlateTypes;
            private boolean showOnePerDaySet = false;
            private Boolean showOnePerDay;

            /**
             * Arrays.asList(1) gives a fixed-size list. Replacing an element through the getter
             * works, but adding or removing throws. Each instance builds its own list.
             */
            public CategoryFeedbackConfigImpl() {
                plateEnabled = false;
                plateEnabledSet = false;
                enabledPlateTypes = Arrays.asList(1);
                enabledPlateTypesSet = false;
                showOnePerDay = true;
                showOnePerDaySet = false;
            }

            @Override
            public boolean hasPlateEnabled() {
                return plateEnabledSet;
            }

            @Override
            public Boolean getPlateEnabled() {
                return plateEnabled;
            }

            public void setPlateEnabled(Boolean plateEnabled) {
                this.plateEnabledSet = true;
                this.plateEnabled = plateEnabled;
            }

            @Override
            public boolean hasEnabledPlateTypes() {
                return enabledPlateTypesSet;
            }

            @Override
            public List<Integer> getEnabledPlateTypes() {
                return enabledPlateTypes;
            }

            /**
             * Stored by reference, not copied. The Set flag is raised even for null or an empty
             * list.
             */
            public void setEnabledPlateTypes(List<Integer> enabledPlateTypes) {
                this.enabledPlateTypesSet = true;
                this.enabledPlateTypes = enabledPlateTypes;
            }

            @Override
            public boolean hasShowOnePerDay() {
                return showOnePerDaySet;
            }

            @Override
            public Boolean getShowOnePerDay() {
                return showOnePerDay;
            }

            /**
             * The parameter name differs from the field. The setter still marks showOnePerDay as
             * set.
             */
            public void setShowOnePerDay(Boolean isShowOnePerDay) {
                this.showOnePerDaySet = true;
                this.showOnePerDay = isShowOnePerDay;
            }

            /**
             * Fill-only merge. The list reference is taken over as is, so this section and other
             * end up sharing the same list.
             */
            @Override
            public void mergeFrom(CategoryFeedbackConfig other) {
                if (!this.plateEnabledSet && other.hasPlateEnabled()) {
                    this.setPlateEnabled(other.getPlateEnabled());
                }
                if (!this.enabledPlateTypesSet && other.hasEnabledPlateTypes()) {
                    this.setEnabledPlateTypes(other.getEnabledPlateTypes());
                }
                if (!this.showOnePerDaySet && other.hasShowOnePerDay()) {
                    this.setShowOnePerDay(other.getShowOnePerDay());
                }
            }
        }

        /**
         * Trusted-mail section. It holds one scalar and two nested sections that are always
         * merged.
         */
        public static class TrustedMailConfigImpl implements TrustedMailConfig {

            /**
             * Official-sender display flags. Each is merged independently.
             */
            public static class OfficialConfigImpl implements OfficialConfig {

                private boolean enabledOnListSet = false;
                private Boolean enabledOnList;
                private boolean enabledOnReadMailSet = false;
                private Boolean enabledOnReadMail;
                private boolean highlightOfficialSet = false;
                private Boolean highlightOfficial;
                private boolean highlightOfficialNewsletterSet = false;
                private Boolean highlightOfficialNewsletter;
                private boolean enabledOfficialMetathreadSet = false;
                private Boolean enabledOfficialMetathread;
                private boolean showSignInMetathreadSet = false;
                private Boolean showSignInMetathread;

                /**
                 * enabledOnList and enabledOnReadMail default to true, and the remaining flags
                 * default to false. None of them is marked set.
                 */
                public OfficialConfigImpl() {
                    enabledOnList = true;
                    this.enabledOnListSet = false;
                    enabledOnReadMail = true;
                    enabledOnReadMailSet = false;
                    highlightOfficial = false;
                    highlightOfficialSet = false;
                    highlightOfficialNewsletter = false;
                    highlightOfficialNewsletterSet = false;
                    enabledOfficialMetathread = false;
                    enabledOfficialMetathreadSet = false;
                    showSignInMetathread = false;
                    showSignInMetathreadSet = false;
                }

                @Override
                public boolean hasEnabledOnList() {
                    return enabledOnListSet;
                }

                @Override
                public Boolean getEnabledOnList() {
                    return enabledOnList;
                }

                public void setEnabledOnList(Boolean enabledOnList) {
                    this.enabledOnListSet = true;
                    this.enabledOnList = enabledOnList;
                }

                @Override
                public Boolean getEnabledOnReadMail() {
                    return enabledOnReadMail;
                }

                @Override
                public boolean hasEnabledOnReadMail() {
                    return enabledOnReadMailSet;
                }

                public void setEnabledOnReadMail(Boolean enabledOnReadMail) {
                    this.enabledOnReadMailSet = true;
                    this.enabledOnReadMail = enabledOnReadMail;
                }

                @Override
                public boolean hasHighlightOfficial() {
                    return highlightOfficialSet;
                }

                @Override
                public Boolean getHighlightOfficial() {
                    return highlightOfficial;
                }

                public void setHighlightOfficial(Boolean highlightOfficial) {
                    this.highlightOfficialSet = true;
                    this.highlightOfficial = highlightOfficial;
                }

                @Override
                public Boolean getHighlightOfficialNewsletter() {
                    return highlightOfficialNewsletter;
                }

                @Override
                public boolean hasHighlightOfficialNewsletter() {
                    return highlightOfficialNewsletterSet;
                }

                public void setHighlightOfficialNewsletter(Boolean highlightOfficialNewsletter) {
                    this.highlightOfficialNewsletterSet = true;
                    this.highlightOfficialNewsletter = highlightOfficialNewsletter;
                }

                @Override
                public boolean hasEnabledOfficialMetathread() {
                    return enabledOfficialMetathreadSet;
                }

                @Override
                public Boolean getEnabledOfficialMetathread() {
                    return enabledOfficialMetathread;
                }

                public void setEnabledOfficialMetathread(Boolean enabledOfficialMetathread) {
                    this.enabledOfficialMetathreadSet = true;
                    this.enabledOfficialMetathread = enabledOfficialMetathread;
                }

                @Override
                public boolean hasShowSignInMetathread() {
                    return showSignInMetathreadSet;
                }

                @Override
                public Boolean getShowSignInMetathread() {
                    return showSignInMetathread;
                }

                public void setShowSignInMetathread(Boolean showSignInMetathread) {
                    this.showSignInMetathreadSet = true;
                    this.showSignInMetathread = showSignInMetathread;
                }

                /**
                 * Each of the six flags merges on its own. Taking one flag from other does not
                 * pull in any of the others.
                 */
                @Override
                public void mergeFrom(OfficialConfig other) {
                    if (!this.enabledOnListSet && other.hasEnabledOnList()) {
                        this.setEnabledOnList(other.getEnabledOnList());
                    }
                    if (!this.enabledOnReadMailSet && other.hasEnabledOnReadMail()) {
                        this.setEnabledOnReadMail(other.getEnabledOnReadMail());
                    }
                    if (!this.highlightOfficialSet && other.hasHighlightOfficial()) {
                        this.setHighlightOfficial(other.getHighlightOfficial());
                    }
                    if (!this.highlightOfficialNewsletterSet && other.hasHighlightOfficialNewsletter()) {
                        this.setHighlightOfficialNewsletter(other.getHighlightOfficialNewsletter());
                    }
                    if (!this.enabledOfficialMetathreadSet && other.hasEnabledOfficialMetathread()) {
                        this.setEnabledOfficialMetathread(other.getEnabledOfficialMetathread());
                    }
                    if (!this.showSignInMetathreadSet && other.hasShowSignInMetathread()) {
                        this.setShowSignInMetathread(other.getShowSignInMetathread());
                    }
                }
            }

            /**
             * Display flags for the bimi subsection.
             */
            public static class BimiConfigImpl implements BimiConfig {

                private boolean enabledOnListSet = false;
                private Boolean enabledOnList;
                private boolean enabledOnReadMailSet = false;
                private Boolean enabledOnReadMail;
                private boolean highlightBimiImportantMsgSet = false;
                private Boolean highlightBimiImportantMsg;

                /**
                 * Both enabled flags default to true and the highlight flag to false. All of them
                 * remain unset for merging.
                 */
                public BimiConfigImpl() {
                    enabledOnList = true;
                    enabledOnListSet = false;
                    enabledOnReadMail = true;
                    enabledOnReadMailSet = false;
                    highlightBimiImportantMsg = false;
                    highlightBimiImportantMsgSet = false;
                }

                @Override
                public boolean hasEnabledOnList() {
                    return enabledOnListSet;
                }

                @Override
                public Boolean getEnabledOnList() {
                    return enabledOnList;
                }

                public void setEnabledOnList(Boolean enabledOnList) {
                    this.enabledOnListSet = true;
                    this.enabledOnList = enabledOnList;
                }

                @Override
                public Boolean getEnabledOnReadMail() {
                    return enabledOnReadMail;
                }

                @Override
                public boolean hasEnabledOnReadMail() {
                    return enabledOnReadMailSet;
                }

                public void setEnabledOnReadMail(Boolean enabledOnReadMail) {
                    this.enabledOnReadMailSet = true;
                    this.enabledOnReadMail = enabledOnReadMail;
                }

                @Override
                public boolean hasHighlightBimiImportantMsg() {
                    return highlightBimiImportantMsgSet;
                }

                @Override
                public Boolean getHighlightBimiImportantMsg() {
                    return highlightBimiImportantMsg;
                }

                public void setHighlightBimiImportantMsg(Boolean highlightBimiImportantMsg) {
                    this.highlightBimiImportantMsgSet = true;
                    this.highlightBimiImportantMsg = highlightBimiImportantMsg;
                }

                /**
                 * Fill-only merge, in the same style as OfficialConfigImpl.
                 */
                @Override
                public void mergeFrom(BimiConfig other) {
                    if (!this.enabledOnListSet && other.hasEnabledOnList()) {
                        this.setEnabledOnList(other.getEnabledOnList());
                    }
                    if (!this.enabledOnReadMailSet && other.hasEnabledOnReadMail()) {
                        this.setEnabledOnReadMail(other.getEnabledOnReadMail());
                    }
                    if (!this.highlightBimiImportantMsgSet && other.hasHighlightBimiImportantMsg()) {
                        this.setHighlightBimiImportantMsg(other.getHighlightBimiImportantMsg());
                    }
                }
            }

            private boolean enabledSet = false;
            private Boolean enabled;
            private boolean bimiConfigSet = false;
            private BimiConfig bimiConfig;
            private boolean officialConfigSet = false;
            private OfficialConfig officialConfig;

            /**
             * The nested sections are created here, so the getters never return null unless a
             * setter is given null.
             */
            public TrustedMailConfigImpl() {
                enabled = false;
                enabledSet = false;
                bimiConfig = new BimiConfigImpl();
                bimiConfigSet = false;
                officialConfig = new OfficialConfigImpl();
                officialConfigSet = false;
            }

            @Override
            public boolean hasEnabled() {
                return enabledSet;
            }

            @Override
            public Boolean isEnabled() {
                return enabled;
            }

            public void setEnabled(Boolean enabled) {
                this.enabledSet = true;
                this.enabled = enabled;
            }

            @Override
            public boolean hasBimiConfig() {
                return bimiConfigSet;
            }

            @Override
            public BimiConfig getBimiConfig() {
                return bimiConfig;
            }

            /**
             * Replaces the whole bimi section, and mergeFrom will then fill this new object. The
             * Set flag is not consulted when merging.
             */
            public void setBimiConfig(BimiConfig bimiConfig) {
                this.bimiConfigSet = true;
                this.bimiConfig = bimiConfig;
            }

            @Override
            public boolean hasOfficialConfig() {
                return officialConfigSet;
            }

            @Override
            public OfficialConfig getOfficialConfig() {
                return officialConfig;
            }

            /**
             * Same as setBimiConfig, for the official section.
             */
            public void setOfficialConfig(OfficialConfig officialConfig) {
                this.officialConfigSet = true;
                this.officialConfig = officialConfig;
            }

            /**
             * Copies enabled only when unset here and set in other. The bimi and official sections
             * are then always merged field by field. Both getters on each side must return
             * non-null objects.
             */
            @Override
            public void mergeFrom(TrustedMailConfig other) {
                if (!this.enabledSet && other.hasEnabled()) {
                    this.setEnabled(other.isEnabled());
                }
                this.bimiConfig.mergeFrom(other.getBimiConfig());
                this.officialConfig.mergeFrom(other.getOfficialConfig());
            }
        }

        /**
         * Login and registration flags, both false by default.
         */
        public static class GosuslugiConfigImpl implements GosuslugiConfig {

            private Boolean enabledLogin;
            private boolean enabledLoginSet = false;
            private Boolean enabledRegistration;
            private boolean enabledRegistrationSet = false;

            /**
             * Both flags default to false and are left unset, so a merge from a configured source
             * overrides them.
             */
            public GosuslugiConfigImpl() {
                enabledLogin = false;
                enabledLoginSet = false;
                enabledRegistration = false;
                enabledRegistrationSet = false;
            }

            @Override
            public Boolean getEnabledLogin() {
                return enabledLogin;
            }

            @Override
            public boolean hasEnabledLogin() {
                return enabledLoginSet;
            }

            public void setEnabledLogin(Boolean enabledLogin) {
                this.enabledLoginSet = true;
                this.enabledLogin = enabledLogin;
            }

            @Override
            public boolean hasEnabledRegistration() {
                return enabledRegistrationSet;
            }

            @Override
            public Boolean getEnabledRegistration() {
                return enabledRegistration;
            }

            public void setEnabledRegistration(Boolean enabledRegistration) {
                this.enabledRegistrationSet = true;
                this.enabledRegistration = enabledRegistration;
            }

            /**
             * Login and registration merge separately, so a result can mix a value set here with
             * one taken from other.
             */
            @Override
            public void mergeFrom(GosuslugiConfig other) {
                if (!this.enabledLoginSet && other.hasEnabledLogin()) {
                    this.setEnabledLogin(other.getEnabledLogin());
                }
                if (!this.enabledRegistrationSet && other.hasEnabledRegistration()) {
                    this.setEnabledRegistration(other.getEnabledRegistration());
                }
            }
        }

        /**
         * Phishing plate and highlight settings.
         */
        public static class PhishingConfigImpl implements PhishingConfig {

            private Boolean plateEnabled;
            private boolean plateEnabledSet = false;
            private String plateTextVariant;
            private boolean plateTextVariantSet = false;
            private Boolean highlightEmailEnabled;
            private boolean highlightEmailEnabledSet = false;

            /**
             * The defaults are not marked set. The text variant starts as "dangerous".
             */
            public PhishingConfigImpl() {
                plateEnabled = false;
                plateEnabledSet = false;
                plateTextVariant = "dangerous";
                plateTextVariantSet = false;
                highlightEmailEnabled = false;
                highlightEmailEnabledSet = false;
            }

            @Override
            public boolean hasPlateEnabled() {
                return plateEnabledSet;
            }

            @Override
            public Boolean getPlateEnabled() {
                return plateEnabled;
            }

            /**
             * Marks the flag set, so mergeFrom will keep this value, null included.
             */
            public void setPlateEnabled(Boolean plateEnabled) {
                plateEnabledSet = true;
                this.plateEnabled = plateEnabled;
            }

            @Override
            public boolean hasPlateTextVariant() {
                return plateTextVariantSet;
            }

            @Override
            public String getPlateTextVariant() {
                return plateTextVariant;
            }

            public void setPlateTextVariant(String plateTextVariant) {
                this.plateTextVariantSet = true;
                this.plateTextVariant = plateTextVariant;
            }

            @Override
            public boolean hasHighlightEmailEnabled() {
                return highlightEmailEnabledSet;
            }

            @Override
            public Boolean getHighlightEmailEnabled() {
                return highlightEmailEnabled;
            }

            public void setHighlightEmailEnabled(Boolean highlightEmailEnabled) {
                this.highlightEmailEnabledSet = true;
                this.highlightEmailEnabled = highlightEmailEnabled;
            }

            /**
             * Fill-only merge. The plateTextVariant default of "dangerous" is not marked as set,
             * so a set value in other replaces it.
             */
            @Override
            public void mergeFrom(PhishingConfig other) {
                if (!this.plateEnabledSet && other.hasPlateEnabled()) {
                    this.setPlateEnabled(other.getPlateEnabled());
                }
                if (!this.plateTextVariantSet && other.hasPlateTextVariant()) {
                    this.setPlateTextVariant(other.getPlateTextVariant());
                }
                if (!this.highlightEmailEnabledSet && other.hasHighlightEmailEnabled()) {
                    this.setHighlightEmailEnabled(other.getHighlightEmailEnabled());
                }
            }
        }
        private Boolean secondaryAdsEnabled;
        private boolean secondaryAdsEnabledSet;
        private Boolean secondaryFeatureEnabled;
        private boolean extraOptionSet;

        public static class ClickerConfigImpl implements ClickerConfig {
            /**
             * Initial values are defaults only. Their set flags stay false, so copyFrom never
             * passes a default on to another instance, while the getters still return it.
             */
            private Boolean enabled = Boolean.FALSE;
            private boolean enabledSet = false;
            private String linkUrl = "^(https?)://(click.post.example/redir.*)";
            private boolean linkUrlSet = false;
            private String apiUrl = "https://clicker.box.example/api/v1/clickerproxy/mobile";
            private boolean apiUrlSet = false;

            @Override
            public void copyFrom(ClickerConfig clickerConfig) {
                // Only the set flag is compared, not the value. A source that set enabled to the
                // same value as the default still counts as set and is copied.
                if (!enabledSet && clickerConfig.isEnabledSet()) {
                    // This goes through the setter, so the field counts as set afterwards and a
                    // later copyFrom from another source leaves it alone.
                    setEnabled(clickerConfig.isEnabled());
                }
                if (!linkUrlSet && clickerConfig.isLinkUrlSet()) {
                    setLinkUrl(clickerConfig.getLinkUrl());
                }
                if (!apiUrlSet && clickerConfig.isApiUrlSet()) {
                    setApiUrl(clickerConfig.getApiUrl());
                }
            }

            /**
             * Setting marks the field as set even for a null value. An explicit null then hides
             * the default from the getter and blocks copyFrom for this field.
             */
            public void setEnabled(Boolean value) {
                enabledSet = true;
                enabled = value;
            }

            @Override
            public boolean isEnabledSet() {
                return enabledSet;
            }

            @Override
            public Boolean isEnabled() {
                return enabled;
            }

            public void setLinkUrl(String value) {
                linkUrlSet = true;
                linkUrl = value;
            }

            @Override
            public boolean isLinkUrlSet() {
                return linkUrlSet;
            }

            @Override
            public String getLinkUrl() {
                return linkUrl;
            }

            public void setApiUrl(String value) {
                apiUrlSet = true;
                apiUrl = value;
            }

            @Override
            public boolean isApiUrlSet() {
                return apiUrlSet;
            }

            @Override
            public String getApiUrl() {
                return apiUrl;
            }
        }

        public static class DarkThemeImpl implements DarkTheme {
            private Boolean darkThemeEnabled = Boolean.FALSE;
            private boolean darkThemeEnabledSet = false;
            private Boolean autoEnabled = Boolean.FALSE;
            private boolean autoEnabledSet = false;
            /**
             * The default state is "light" until it is set or copied. Being a default, it does not
             * count as set.
             */
            private String defaultState = "light";
            private boolean defaultStateSet = false;

            @Override
            public void copyFrom(DarkTheme darkTheme) {
                if (!darkThemeEnabledSet && darkTheme.isDarkThemeEnabledSet()) {
                    setDarkThemeEnabled(darkTheme.getDarkThemeEnabled());
                }
                if (!autoEnabledSet && darkTheme.isAutoEnabledSet()) {
                    setAutoEnabled(darkTheme.getAutoEnabled());
                }
                if (!defaultStateSet && darkTheme.isDefaultStateSet()) {
                    setDefaultState(darkTheme.getDefaultState());
                }
            }

            public void setAutoEnabled(Boolean value) {
                autoEnabledSet = true;
                autoEnabled = value;
            }

            @Override
            public boolean isAutoEnabledSet() {
                return autoEnabledSet;
            }

            @Override
            public Boolean getAutoEnabled() {
                return autoEnabled;
            }

            public void setDarkThemeEnabled(Boolean value) {
                darkThemeEnabledSet = true;
                darkThemeEnabled = value;
            }

            @Override
            public boolean isDarkThemeEnabledSet() {
                return darkThemeEnabledSet;
            }

            @Override
            public Boolean getDarkThemeEnabled() {
                return darkThemeEnabled;
            }

            public void setDefaultState(String value) {
                defaultStateSet = true;
                defaultState = value;
            }

            @Override
            public boolean isDefaultStateSet() {
                return defaultStateSet;
            }

            @Override
            public String getDefaultState() {
                return defaultState;
            }
        }

        public static class OrderStatusImpl implements OrderStatus {
            private Boolean enabled = Boolean.FALSE;
            private boolean enabledSet = false;

            public void setEnabled(Boolean value) {
                enabledSet = true;
                this.enabled = value;
            }

            @Override
            public boolean isEnabledSet() {
                return enabledSet;
            }

            @Override
            public void copyFrom(OrderStatus orderStatus) {
                if (!enabledSet && orderStatus.isEnabledSet()) {
                    setEnabled(orderStatus.isEnabled());
                }
            }

            @Override
            public Boolean isEnabled() {
                return enabled;
            }
        }

        public static class PrebidImpl implements Prebid {
            private Boolean enabled = Boolean.FALSE;
            private boolean enabledSet = false;
            /**
             * This default is a placeholder string. Because its flag stays false, copyFrom does
             * not treat it as a real value.
             */
            private String bannerConfigId = "YOUR_PREBID_BANNER_CONFIG_ID";
            private boolean bannerConfigIdSet = false;
            private String interstitialConfigId = "YOUR_PREBID_INTERSTITIAL_CONFIG_ID";
            private boolean interstitialConfigIdSet = false;
            private String hostUrl = "https://ib.adnxs.com/openrtb2/prebid";
            private boolean hostUrlSet = false;

            @Override
            public void copyFrom(Prebid prebid) {
                if (!enabledSet && prebid.isEnabledSet()) {
                    setEnabled(prebid.isEnabled());
                }
                if (!bannerConfigIdSet && prebid.isBannerConfigIdSet()) {
                    setBannerConfigId(prebid.getBannerConfigId());
                }
                if (!interstitialConfigIdSet && prebid.isInterstitialConfigIdSet()) {
                    setInterstitialConfigId(prebid.getInterstitialConfigId());
                }
                if (!hostUrlSet && prebid.isHostUrlSet()) {
                    setHostUrl(prebid.getHostUrl());
                }
            }

            public void setEnabled(Boolean value) {
                enabledSet = true;
                enabled = value;
            }

            @Override
            public boolean isEnabledSet() {
                return enabledSet;
            }

            @Override
            public Boolean isEnabled() {
                return enabled;
            }

            public void setBannerConfigId(String value) {
                bannerConfigIdSet = true;
                bannerConfigId = value;
            }

            @Override
            public boolean isBannerConfigIdSet() {
                return bannerConfigIdSet;
            }

            @Override
            public String getBannerConfigId() {
                return bannerConfigId;
            }

            public void setInterstitialConfigId(String value) {
                interstitialConfigIdSet = true;
                interstitialConfigId = value;
            }

            @Override
            public boolean isInterstitialConfigIdSet() {
                return interstitialConfigIdSet;
            }

            @Override
            public String getInterstitialConfigId() {
                return interstitialConfigId;
            }

            public void setHostUrl(String value) {
                hostUrlSet = true;
                hostUrl = value;
            }

            @Override
            public boolean isHostUrlSet() {
                return hostUrlSet;
            }

            @Override
            public String getHostUrl() {
                return hostUrl;
            }
        }

        public static class RestoreAuthFlowConfigImpl implements RestoreAuthFlowConfig {
            private Boolean enabled = Boolean.FALSE;
            private boolean enabledSet = false;
            /**
             * The defaults are a delay of 180 and a limit of 1. They apply only while the matching
             * set flags stay false.
             */
            private Integer minimumDelay = 180;
            private boolean minimumDelaySet = false;
            /**
             * Arrays.asList gives a fixed-size list. set works on it, but add and remove throw
             * UnsupportedOperationException.
             */
            private List<Integer> timePoints = Arrays.asList(9, 12, 15, 18);
            private boolean timePointsSet = false;
            private Boolean forceServiceChooser = Boolean.FALSE;
            private boolean forceServiceChooserSet = false;
            private Integer maxShowLimit = 1;
            private boolean maxShowLimitSet = false;

            @Override
            public void copyFrom(RestoreAuthFlowConfig restoreAuthFlowConfig) {
                if (!enabledSet && restoreAuthFlowConfig.isEnabledSet()) {
                    setEnabled(restoreAuthFlowConfig.isEnabled());
                }
                if (!minimumDelaySet && restoreAuthFlowConfig.isMinimumDelaySet()) {
                    setMinimumDelay(restoreAuthFlowConfig.getMinimumDelay());
                }
                if (!timePointsSet && restoreAuthFlowConfig.isTimePointsSet()) {
                    setTimePoints(restoreAuthFlowConfig.getTimePoints());
                }
                if (!forceServiceChooserSet && restoreAuthFlowConfig.isForceServiceChooserSet()) {
                    setForceServiceChooser(restoreAuthFlowConfig.getForceServiceChooser());
                }
                if (!maxShowLimitSet && restoreAuthFlowConfig.isMaxShowLimitSet()) {
                    setMaxShowLimit(restoreAuthFlowConfig.getMaxShowLimit());
                }
            }

            public void setEnabled(Boolean value) {
                enabledSet = true;
                enabled = value;
            }

            @Override
            public boolean isEnabledSet() {
                return enabledSet;
            }

            @Override
            public Boolean isEnabled() {
                return enabled;
            }

            public void setMinimumDelay(Integer value) {
                minimumDelaySet = true;
                minimumDelay = value;
            }

            @Override
            public boolean isMinimumDelaySet() {
                return minimumDelaySet;
            }

            @Override
            public Integer getMinimumDelay() {
                return minimumDelay;
            }

            /**
             * The given list is stored as is, with no copy and no null check. Later changes made
             * by the caller show through getTimePoints.
             */
            public void setTimePoints(List<Integer> value) {
                timePointsSet = true;
                timePoints = value;
            }

            @Override
            public boolean isTimePointsSet() {
                return timePointsSet;
            }

            @Override
            public List<Integer> getTimePoints() {
                return timePoints;
            }

            public void setForceServiceChooser(Boolean value) {
                forceServiceChooserSet = true;
                forceServiceChooser = value;
            }

            @Override
            public boolean isForceServiceChooserSet() {
                return forceServiceChooserSet;
            }

            @Override
            public Boolean getForceServiceChooser() {
                return forceServiceChooser;
            }

            public void setMaxShowLimit(Integer value) {
                maxShowLimitSet = true;
                maxShowLimit = value;
            }

            @Override
            public boolean isMaxShowLimitSet() {
                return maxShowLimitSet;
            }

            @Override
            public Integer getMaxShowLimit() {
                return maxShowLimit;
            }
        }

        public static class QrAuthImpl implements QrAuth {
            /**
             * These defaults are TRUE, unlike most flags in this file, which default to FALSE.
             */
            private Boolean webAuthEnabled = Boolean.TRUE;
            private boolean webAuthEnabledSet = false;
            private Boolean showConfirmWarning = Boolean.TRUE;
            private boolean showConfirmWarningSet = false;
            private Boolean showDomainWarning = Boolean.TRUE;
            private boolean showDomainWarningSet = false;
            private String helpNoAccount = "https://alt-help.post.example/mail/account/login/qr#noaccount";
            private boolean helpNoAccountSet = false;

            @Override
            public void copyFrom(QrAuth qrAuth) {
                if (!webAuthEnabledSet && qrAuth.isWebAuthEnabledSet()) {
                    setWebAuthEnabled(qrAuth.getWebAuthEnabled());
                }
                if (!showConfirmWarningSet && qrAuth.isShowConfirmWarningSet()) {
                    setShowConfirmWarning(qrAuth.getShowConfirmWarning());
                }
                if (!showDomainWarningSet && qrAuth.isShowDomainWarningSet()) {
                    setShowDomainWarning(qrAuth.getShowDomainWarning());
                }
                if (!helpNoAccountSet && qrAuth.isHelpNoAccountSet()) {
                    setHelpNoAccount(qrAuth.getHelpNoAccount());
                }
            }

            public void setWebAuthEnabled(Boolean value) {
                webAuthEnabledSet = true;
                webAuthEnabled = value;
            }

            @Override
            public boolean isWebAuthEnabledSet() {
                return webAuthEnabledSet;
            }

            @Override
            public Boolean getWebAuthEnabled() {
                return webAuthEnabled;
            }

            public void setShowConfirmWarning(Boolean value) {
                showConfirmWarningSet = true;
                showConfirmWarning = value;
            }

            @Override
            public boolean isShowConfirmWarningSet() {
                return showConfirmWarningSet;
            }

            @Override
            public Boolean getShowConfirmWarning() {
                return showConfirmWarning;
            }

            public void setShowDomainWarning(Boolean value) {
                showDomainWarningSet = true;
                showDomainWarning = value;
            }

            @Override
            public boolean isShowDomainWarningSet() {
                return showDomainWarningSet;
            }

            @Override
            public Boolean getShowDomainWarning() {
                return showDomainWarning;
            }

            public void setHelpNoAccount(String value) {
                helpNoAccountSet = true;
                helpNoAccount = value;
            }

            @Override
            public boolean isHelpNoAccountSet() {
                return helpNoAccountSet;
            }

            @Override
            public String getHelpNoAccount() {
                return helpNoAccount;
            }
        }

        public static class SocialLoginImpl implements SocialLogin {
            private String vkconnectHost = "vk.com";
            private boolean vkconnectHostSet = false;
            private Boolean vkconnectSignupEnabled = Boolean.FALSE;
            private boolean vkconnectSignupEnabledSet = false;
            private Boolean vkconnectLoginEnabled = Boolean.FALSE;
            private boolean vkconnectLoginEnabledSet = false;
            private Boolean twoFaBindEnabled = Boolean.FALSE;
            private boolean twoFaBindEnabledSet = false;
            private Boolean superAppKitEnabled = Boolean.FALSE;
            private boolean superAppKitEnabledSet = false;
            /**
             * The scopes are kept as one comma-separated string, not a list.
             */
            private String vkconnectScopes = "email,phone,offline";
            private boolean vkconnectScopesSet = false;
            private Boolean onetapEnabled = Boolean.FALSE;
            private boolean onetapEnabledSet = false;
            private Boolean forceVkRegEnabled = Boolean.FALSE;
            private boolean forceVkRegEnabledSet = false;
            private Boolean vkRegWithOnlyEmail = Boolean.FALSE;
            private boolean vkRegWithOnlyEmailSet = false;
            private Boolean vkRegWithFullData = Boolean.FALSE;
            private boolean vkRegWithFullDataSet = false;
            /**
             * This is a fixed-size default from Arrays.asList. A list copied in from a source is
             * shared by reference.
             */
            private List<String> vkBindLoginSuggestedDomains = Arrays.asList("post.example", "box.example", "letters.example", "roster.example", "web.example");
            private boolean vkBindLoginSuggestedDomainsSet = false;

            @Override
            public void copyFrom(SocialLogin socialLogin) {
                if (!vkconnectHostSet && socialLogin.isVkconnectHostSet()) {
                    setVkconnectHost(socialLogin.getVkconnectHost());
                }
                if (!vkconnectSignupEnabledSet && socialLogin.isVkconnectSignupEnabledSet()) {
                    setVkconnectSignupEnabled(socialLogin.getVkconnectSignupEnabled());
                }
                if (!vkconnectLoginEnabledSet && socialLogin.isVkconnectLoginEnabledSet()) {
                    setVkconnectLoginEnabled(socialLogin.getVkconnectLoginEnabled());
                }
                if (!twoFaBindEnabledSet && socialLogin.isTwoFaBindEnabledSet()) {
                    setTwoFaBindEnabled(socialLogin.getTwoFaBindEnabled());
                }
                if (!superAppKitEnabledSet && socialLogin.isSuperAppKitEnabledSet()) {
                    setSuperAppKitEnabled(socialLogin.getSuperAppKitEnabled());
                }
                if (!vkconnectScopesSet && socialLogin.isVkconnectScopesSet()) {
                    setVkconnectScopes(socialLogin.getVkconnectScopes());
                }
                if (!onetapEnabledSet && socialLogin.isOnetapEnabledSet()) {
                    setOnetapEnabled(socialLogin.getOnetapEnabled());
                }
                if (!forceVkRegEnabledSet && socialLogin.isForceVkRegEnabledSet()) {
                    setForceVkRegEnabled(socialLogin.getForceVkRegEnabled());
                }
                if (!vkRegWithOnlyEmailSet && socialLogin.isVkRegWithOnlyEmailSet()) {
                    setVkRegWithOnlyEmail(socialLogin.getVkRegWithOnlyEmail());
                }
                if (!vkRegWithFullDataSet && socialLogin.isVkRegWithFullDataSet()) {
                    setVkRegWithFullData(socialLogin.getVkRegWithFullData());
                }
                if (!vkBindLoginSuggestedDomainsSet && socialLogin.isVkBindLoginSuggestedDomainsSet()) {
                    setVkBindLoginSuggestedDomains(socialLogin.getVkBindLoginSuggestedDomains());
                }
            }

            public void setVkconnectHost(String value) {
                vkconnectHostSet = true;
                vkconnectHost = value;
            }

            @Override
            public boolean isVkconnectHostSet() {
                return vkconnectHostSet;
            }

            @Override
            public String getVkconnectHost() {
                return vkconnectHost;
            }

            public void setVkconnectSignupEnabled(Boolean value) {
                vkconnectSignupEnabledSet = true;
                vkconnectSignupEnabled = value;
            }

            @Override
            public boolean isVkconnectSignupEnabledSet() {
                return vkconnectSignupEnabledSet;
            }

            @Override
            public Boolean getVkconnectSignupEnabled() {
                return vkconnectSignupEnabled;
            }

            public void setVkconnectLoginEnabled(Boolean value) {
                vkconnectLoginEnabledSet = true;
                vkconnectLoginEnabled = value;
            }

            @Override
            public boolean isVkconnectLoginEnabledSet() {
                return vkconnectLoginEnabledSet;
            }

            @Override
            public Boolean getVkconnectLoginEnabled() {
                return vkconnectLoginEnabled;
            }

            public void setTwoFaBindEnabled(Boolean value) {
                twoFaBindEnabledSet = true;
                twoFaBindEnabled = value;
            }

            @Override
            public boolean isTwoFaBindEnabledSet() {
                return twoFaBindEnabledSet;
            }

            @Override
            public Boolean getTwoFaBindEnabled() {
                return twoFaBindEnabled;
            }

            public void setSuperAppKitEnabled(Boolean value) {
                superAppKitEnabledSet = true;
                superAppKitEnabled = value;
            }

            @Override
            public boolean isSuperAppKitEnabledSet() {
                return superAppKitEnabledSet;
            }

            @Override
            public Boolean getSuperAppKitEnabled() {
                return superAppKitEnabled;
            }

            public void setVkconnectScopes(String value) {
                vkconnectScopesSet = true;
                vkconnectScopes = value;
            }

            @Override
            public boolean isVkconnectScopesSet() {
                return vkconnectScopesSet;
            }

            @Override
            public String getVkconnectScopes() {
                return vkconnectScopes;
            }

            public void setOnetapEnabled(Boolean value) {
                onetapEnabledSet = true;
                onetapEnabled = value;
            }

            @Override
            public boolean isOnetapEnabledSet() {
                return onetapEnabledSet;
            }

            @Override
            public Boolean getOnetapEnabled() {
                return onetapEnabled;
            }

            public void setForceVkRegEnabled(Boolean value) {
                forceVkRegEnabledSet = true;
                forceVkRegEnabled = value;
            }

            @Override
            public boolean isForceVkRegEnabledSet() {
                return forceVkRegEnabledSet;
            }

            @Override
            public Boolean getForceVkRegEnabled() {
                return forceVkRegEnabled;
            }

            public void setVkRegWithOnlyEmail(Boolean value) {
                vkRegWithOnlyEmailSet = true;
                vkRegWithOnlyEmail = value;
            }

            @Override
            public boolean isVkRegWithOnlyEmailSet() {
                return vkRegWithOnlyEmailSet;
            }

            @Override
            public Boolean getVkRegWithOnlyEmail() {
                return vkRegWithOnlyEmail;
            }

            public void setVkRegWithFullData(Boolean value) {
                vkRegWithFullDataSet = true;
                vkRegWithFullData = value;
            }

            @Override
            public boolean isVkRegWithFullDataSet() {
                return vkRegWithFullDataSet;
            }

            @Override
            public Boolean getVkRegWithFullData() {
                return vkRegWithFullData;
            }

            public void setVkBindLoginSuggestedDomains(List<String> value) {
                vkBindLoginSuggestedDomainsSet = true;
                vkBindLoginSuggestedDomains = value;
            }

            @Override
            public boolean isVkBindLoginSuggestedDomainsSet() {
                return vkBindLoginSuggestedDomainsSet;
            }

            @Override
            public List<String> getVkBindLoginSuggestedDomains() {
                return vkBindLoginSuggestedDomains;
            }
        }

        public static class TechStatsImpl implements TechStats {
            /**
             * The default is -1, and it is still reported as unset. A source that explicitly sets
             * -1 is copied and marks the field as set.
             */
            private Integer activityBundleConsiderableSize = -1;
            private boolean activityBundleConsiderableSizeSet = false;
            private Integer fragmentBundleConsiderableSize = -1;
            private boolean fragmentBundleConsiderableSizeSet = false;
            /**
             * The entries are regular-expression-like patterns kept as plain strings. Nothing here
             * compiles or checks them.
             */
            private List<String> forbiddenBundleKeys = Arrays.asList("access_callback_.*", "serialization_detector_.*", "android:support:fragments");
            private boolean forbiddenBundleKeysSet = false;

            @Override
            public void copyFrom(TechStats techStats) {
                if (!activityBundleConsiderableSizeSet && techStats.isActivityBundleConsiderableSizeSet()) {
                    setActivityBundleConsiderableSize(techStats.getActivityBundleConsiderableSize());
                }
                if (!fragmentBundleConsiderableSizeSet && techStats.isFragmentBundleConsiderableSizeSet()) {
                    setFragmentBundleConsiderableSize(techStats.getFragmentBundleConsiderableSize());
                }
                if (!forbiddenBundleKeysSet && techStats.isForbiddenBundleKeysSet()) {
                    setForbiddenBundleKeys(techStats.getForbiddenBundleKeys());
                }
            }

            public void setActivityBundleConsiderableSize(Integer value) {
                activityBundleConsiderableSizeSet = true;
                activityBundleConsiderableSize = value;
            }

            @Override
            public boolean isActivityBundleConsiderableSizeSet() {
                return activityBundleConsiderableSizeSet;
            }

            @Override
            public Integer getActivityBundleConsiderableSize() {
                return activityBundleConsiderableSize;
            }

            public void setFragmentBundleConsiderableSize(Integer value) {
                fragmentBundleConsiderableSizeSet = true;
                fragmentBundleConsiderableSize = value;
            }

            @Override
            public boolean isFragmentBundleConsiderableSizeSet() {
                return fragmentBundleConsiderableSizeSet;
            }

            @Override
            public Integer getFragmentBundleConsiderableSize() {
                return fragmentBundleConsiderableSize;
            }

            public void setForbiddenBundleKeys(List<String> value) {
                forbiddenBundleKeysSet = true;
                forbiddenBundleKeys = value;
            }

            @Override
            public boolean isForbiddenBundleKeysSet() {
                return forbiddenBundleKeysSet;
            }

            @Override
            public List<String> getForbiddenBundleKeys() {
                return forbiddenBundleKeys;
            }
        }

        public static class MailsListPaymentPlatesImpl implements MailsListPaymentPlates {
            private List<String> enabledMerchants = Collections.emptyList();
            private boolean enabledMerchantsSet = false;
            private Boolean previewImageEnabled = Boolean.TRUE;
            private boolean previewImageEnabledSet = false;
            private Boolean mapEnabled = Boolean.TRUE;
            private boolean mapEnabledSet = false;
            /**
             * The defaults are a zoom of 14 with the map on. The same fields in
             * RedesignPaymentPlatesImpl default to the map off.
             */
            private Integer mapZoom = 14;
            private boolean mapZoomSet = false;
            private String mapUrl = "https://alt-aj-https.post.example/api/v1/gibdd/gmap";
            private boolean mapUrlSet = false;
            private List<String> allowedMerchants = Collections.emptyList();
            private boolean allowedMerchantsSet = false;
            private List<String> excludedMerchants = Collections.emptyList();
            private boolean excludedMerchantsSet = false;
            private Boolean closeButtonEnabled = Boolean.FALSE;
            private boolean closeButtonEnabledSet = false;

            @Override
            public void copyFrom(MailsListPaymentPlates mailsListPaymentPlates) {
                if (!enabledMerchantsSet && mailsListPaymentPlates.isEnabledMerchantsSet()) {
                    setEnabledMerchants(mailsListPaymentPlates.getEnabledMerchants());
                }
                if (!previewImageEnabledSet && mailsListPaymentPlates.isPreviewImageEnabledSet()) {
                    setPreviewImageEnabled(mailsListPaymentPlates.getPreviewImageEnabled());
                }
                if (!mapEnabledSet && mailsListPaymentPlates.isMapEnabledSet()) {
                    setMapEnabled(mailsListPaymentPlates.getMapEnabled());
                }
                if (!mapZoomSet && mailsListPaymentPlates.isMapZoomSet()) {
                    setMapZoom(mailsListPaymentPlates.getMapZoom());
                }
                if (!mapUrlSet && mailsListPaymentPlates.isMapUrlSet()) {
                    setMapUrl(mailsListPaymentPlates.getMapUrl());
                }
                if (!allowedMerchantsSet && mailsListPaymentPlates.isAllowedMerchantsSet()) {
                    setAllowedMerchants(mailsListPaymentPlates.getAllowedMerchants());
                }
                if (!excludedMerchantsSet && mailsListPaymentPlates.isExcludedMerchantsSet()) {
                    setExcludedMerchants(mailsListPaymentPlates.getExcludedMerchants());
                }
                if (!closeButtonEnabledSet && mailsListPaymentPlates.isCloseButtonEnabledSet()) {
                    setCloseButtonEnabled(mailsListPaymentPlates.getCloseButtonEnabled());
                }
            }

            public void setEnabledMerchants(List<String> value) {
                enabledMerchantsSet = true;
                enabledMerchants = value;
            }

            @Override
            public boolean isEnabledMerchantsSet() {
                return enabledMerchantsSet;
            }

            @Override
            public List<String> getEnabledMerchants() {
                return enabledMerchants;
            }

            public void setPreviewImageEnabled(Boolean value) {
                previewImageEnabledSet = true;
                previewImageEnabled = value;
            }

            @Override
            public boolean isPreviewImageEnabledSet() {
                return previewImageEnabledSet;
            }

            @Override
            public Boolean getPreviewImageEnabled() {
                return previewImageEnabled;
            }

            public void setMapEnabled(Boolean value) {
                mapEnabledSet = true;
                mapEnabled = value;
            }

            @Override
            public boolean isMapEnabledSet() {
                return mapEnabledSet;
            }

            @Override
            public Boolean getMapEnabled() {
                return mapEnabled;
            }

            public void setMapZoom(Integer value) {
                mapZoomSet = true;
                mapZoom = value;
            }

            @Override
            public boolean isMapZoomSet() {
                return mapZoomSet;
            }

            @Override
            public Integer getMapZoom() {
                return mapZoom;
            }

            public void setMapUrl(String value) {
                mapUrlSet = true;
                mapUrl = value;
            }

            @Override
            public boolean isMapUrlSet() {
                return mapUrlSet;
            }

            @Override
            public String getMapUrl() {
                return mapUrl;
            }

            public void setAllowedMerchants(List<String> value) {
                allowedMerchantsSet = true;
                allowedMerchants = value;
            }

            @Override
            public boolean isAllowedMerchantsSet() {
                return allowedMerchantsSet;
            }

            @Override
            public List<String> getAllowedMerchants() {
                return allowedMerchants;
            }

            public void setExcludedMerchants(List<String> value) {
                excludedMerchantsSet = true;
                excludedMerchants = value;
            }

            @Override
            public boolean isExcludedMerchantsSet() {
                return excludedMerchantsSet;
            }

            @Override
            public List<String> getExcludedMerchants() {
                return excludedMerchants;
            }

            public void setCloseButtonEnabled(Boolean value) {
                closeButtonEnabledSet = true;
                closeButtonEnabled = value;
            }

            @Override
            public boolean isCloseButtonEnabledSet() {
                return closeButtonEnabledSet;
            }

            @Override
            public Boolean getCloseButtonEnabled() {
                return closeButtonEnabled;
            }
        }

        public static class RedesignPaymentPlatesImpl implements RedesignPaymentPlates {
            private List<String> enabledPaymentPlates = Collections.emptyList();
            private boolean enabledPaymentPlatesSet = false;
            /**
             * Unlike MailsListPaymentPlatesImpl, this map defaults to FALSE.
             */
            private Boolean mapEnabled = Boolean.FALSE;
            private boolean mapEnabledSet = false;
            private Integer mapZoom = 14;
            private boolean mapZoomSet = false;
            private String mapUrl = "https://alt-aj-https.post.example/api/v1/gibdd/gmap";
            private boolean mapUrlSet = false;
            /**
             * photos is a string state, with "disabled" as the default, rather than a Boolean.
             */
            private String photos = "disabled";
            private boolean photosSet = false;

            @Override
            public void copyFrom(RedesignPaymentPlates redesignPaymentPlates) {
                if (!enabledPaymentPlatesSet && redesignPaymentPlates.isEnabledPaymentPlatesSet()) {
                    setEnabledPaymentPlates(redesignPaymentPlates.getEnabledPaymentPlates());
                }
                if (!mapEnabledSet && redesignPaymentPlates.isMapEnabledSet()) {
                    setMapEnabled(redesignPaymentPlates.getMapEnabled());
                }
                if (!mapZoomSet && redesignPaymentPlates.isMapZoomSet()) {
                    setMapZoom(redesignPaymentPlates.getMapZoom());
                }
                if (!mapUrlSet && redesignPaymentPlates.isMapUrlSet()) {
                    setMapUrl(redesignPaymentPlates.getMapUrl());
                }
                if (!photosSet && redesignPaymentPlates.isPhotosSet()) {
                    setPhotos(redesignPaymentPlates.getPhotos());
                }
            }

            public void setEnabledPaymentPlates(List<String> value) {
                enabledPaymentPlatesSet = true;
                enabledPaymentPlates = value;
            }

            @Override
            public boolean isEnabledPaymentPlatesSet() {
                return enabledPaymentPlatesSet;
            }

            @Override
            public List<String> getEnabledPaymentPlates() {
                return enabledPaymentPlates;
            }

            public void setMapEnabled(Boolean value) {
                mapEnabledSet = true;
                mapEnabled = value;
            }

            @Override
            public boolean isMapEnabledSet() {
                return mapEnabledSet;
            }

            @Override
            public Boolean getMapEnabled() {
                return mapEnabled;
            }

            public void setMapZoom(Integer value) {
                mapZoomSet = true;
                mapZoom = value;
            }

            @Override
            public boolean isMapZoomSet() {
                return mapZoomSet;
            }

            @Override
            public Integer getMapZoom() {
                return mapZoom;
            }

            public void setMapUrl(String value) {
                mapUrlSet = true;
                mapUrl = value;
            }

            @Override
            public boolean isMapUrlSet() {
                return mapUrlSet;
            }

            @Override
            public String getMapUrl() {
                return mapUrl;
            }

            public void setPhotos(String value) {
                photosSet = true;
                photos = value;
            }

            @Override
            public boolean isPhotosSet() {
                return photosSet;
            }

            @Override
            public String getPhotos() {
                return photos;
            }
        }

        public static class NotificationSmartRepliesImpl implements NotificationSmartReplies {
            private Boolean enabled = Boolean.FALSE;
            private boolean enabledSet = false;
            private Boolean markReadEnabled = Boolean.TRUE;
            private boolean markReadEnabledSet = false;
            private String actionOnSelect = "edit";
            private boolean actionOnSelectSet = false;
            /**
             * The defaults are 3 retries, a retry delay of 10 and a send delay of 5000L. The send
             * delay is a Long, while the others are Integer.
             */
            private Integer retriesAmountLimit = 3;
            private boolean retriesAmountLimitSet = false;
            private Integer retryDelay = 10;
            private boolean retryDelaySet = false;
            private Long sendDelay = 5000L;
            private boolean sendDelaySet = false;

            @Override
            public void copyFrom(NotificationSmartReplies notificationSmartReplies) {
                if (!enabledSet && notificationSmartReplies.isEnabledSet()) {
                    setEnabled(notificationSmartReplies.isEnabled());
                }
                if (!markReadEnabledSet && notificationSmartReplies.isMarkReadEnabledSet()) {
                    setMarkReadEnabled(notificationSmartReplies.getMarkReadEnabled());
                }
                if (!actionOnSelectSet && notificationSmartReplies.isActionOnSelectSet()) {
                    setActionOnSelect(notificationSmartReplies.getActionOnSelect());
                }
                if (!retriesAmountLimitSet && notificationSmartReplies.isRetriesAmountLimitSet()) {
                    setRetriesAmountLimit(notificationSmartReplies.getRetriesAmountLimit());
                }
                if (!retryDelaySet && notificationSmartReplies.isRetryDelaySet()) {
                    setRetryDelay(notificationSmartReplies.getRetryDelay());
                }
                if (!sendDelaySet && notificationSmartReplies.isSendDelaySet()) {
                    setSendDelay(notificationSmartReplies.getSendDelay());
                }
            }

            public void setEnabled(Boolean value) {
                enabledSet = true;
                enabled = value;
            }

            @Override
            public boolean isEnabledSet() {
                return enabledSet;
            }

            @Override
            public Boolean isEnabled() {
                return enabled;
            }

            public void setMarkReadEnabled(Boolean value) {
                markReadEnabledSet = true;
                markReadEnabled = value;
            }

            @Override
            public boolean isMarkReadEnabledSet() {
                return markReadEnabledSet;
            }

            @Override
            public Boolean getMarkReadEnabled() {
                return markReadEnabled;
            }

            public void setActionOnSelect(String value) {
                actionOnSelectSet = true;
                actionOnSelect = value;
            }

            @Override
            public boolean isActionOnSelectSet() {
                return actionOnSelectSet;
            }

            @Override
            public String getActionOnSelect() {
                return actionOnSelect;
            }

            public void setRetriesAmountLimit(Integer value) {
                retriesAmountLimitSet = true;
                retriesAmountLimit = value;
            }

            @Override
            public boolean isRetriesAmountLimitSet() {
                return retriesAmountLimitSet;
            }

            @Override
            public Integer getRetriesAmountLimit() {
                return retriesAmountLimit;
            }

            public void setRetryDelay(Integer value) {
                retryDelaySet = true;
                retryDelay = value;
            }

            @Override
            public boolean isRetryDelaySet() {
                return retryDelaySet;
            }

            @Override
            public Integer getRetryDelay() {
                return retryDelay;
            }

            /**
             * This takes a Long, so callers with an int must box or widen it. A null stored here
             * is returned as is.
             */
            public void setSendDelay(Long value) {
                sendDelaySet = true;
                sendDelay = value;
            }

            @Override
            public boolean isSendDelaySet() {
                return sendDelaySet;
            }

            @Override
            public Long getSendDelay() {
                return sendDelay;
            }
        }
    }
    private boolean settingsSet = false;
    private boolean configSet2 = false;

    /**
     * Starts as null, so any reader must handle the case where no token has been stored yet.
     */
    private String accessToken = null;
    private String stringValue = null;
    private boolean flag = false;
    private boolean leadingOptionSet = false;
    private Map<String, String> stringMap = new HashMap<>();
    private String firstString = null;
    private boolean firstStringSet = false;
    private String secondString = null;
    private boolean secondStringSet = false;
    private boolean configLoadedSet = false;
    private boolean accountSettingsSet = false;

    {
        // All flags start false and config starts as an empty tree with all defaults, so callers
        // never see a null config.
        this.configLoaded = false;
        // A mutable map, unlike the immutable empty lists used elsewhere.
        this.extraParams = new HashMap<>();
        this.deviceId = null;
        this.deviceIdSet = false;
        this.version = null;
        this.configSet = false;
        // Created eagerly so that the whole nested tree exists before anything is loaded into it.
        this.config = new ConfigImpl();
        this.configSet2 = false;
    }
    private boolean accessTokenSet = false;

    /**
     * Tracks whether the top-level primary value was given explicitly. It starts false.
     */
    private boolean primaryValueSet = false;
    private String value = null;
    private boolean valueSet = false;
    private Map<String, String> properties = new HashMap<>();
    private String extraValue = null;
    private String otherValue = null;
    private boolean otherValueSet = false;
}
