/*
 * Declares a read-only view of a configuration payload as nested Java interfaces. The top level
 * holds segment data, a version string, a condition string and one large Config; Config holds
 * scalar switches, limits, strings, lists and maps, plus many nested section objects. Most getters
 * return boxed types, so an implementation may return null, and most values sit beside a primitive
 * presence query named isXSet, hasX or getXSet. Config.copyFrom and each section's mergeFrom,
 * merge, copyFrom or updateFrom take another instance of the same type as their source. Default
 * methods route one method name, or a numbered section alias, to another declared method so that
 * both names reach one implementation. The Promo section models display rules as two parallel rule
 * families, each dispatched through a generic visitor.
 */
package ru.pelraro.mailapp;

import java.util.List;
import java.util.Map;

/**
 * Top-level contract: segment data, a version string, a condition string and the Config tree, each
 * beside its own primitive presence query. No member here derives one value from another, so every
 * answer comes straight from whatever class implements the interface.
 */
public interface DTOConfiguration {

    /**
     * Keys and values are both Strings, and the contract fixes no key format. Because the return
     * type is a reference, callers must cope with an empty map and also with a null one;
     * isSegmentsSet gives the presence answer as a primitive.
     */
    Map<String, String> getSegments();

    boolean isSegmentsSet();

    /**
     * A single segment String, kept apart from the getSegments map. Nothing here requires it to
     * match any key or value of that map, so code must not assume the two agree.
     */
    String getSegment();

    boolean isSegmentSet();

    /**
     * Primitive presence query for getConfigVersion. It answers without touching the String, which
     * an implementation may leave null.
     */
    boolean isConfigVersionSet();

    boolean isCondSSet();

    /**
     * The version comes back as a String, not a number. Any ordering between two versions is
     * therefore a character comparison unless the caller parses them: "10" sorts before "9" under
     * compareTo.
     */
    String getConfigVersion();

    /**
     * Root of every nested section below, and the return type allows null. A chained call such as
     * getConfig().getCalls() throws NullPointerException when it is null; isConfigSet lets a
     * caller rule that out first.
     */
    Config getConfig();

    boolean isConfigSet();

    String getCondS();

    /**
     * Flat contract for the configuration body. Scalars are boxed (Boolean, Integer, Long,
     * String), so unboxing one in an if or in arithmetic throws NullPointerException when the
     * value is absent; the paired presence queries return primitives. Several values can be
     * reached through more than one abstract accessor. Only the default methods near the end link
     * one name to another, so every other pair must be kept consistent by the implementing class.
     */
    interface Config {

        /**
         * Boxed Boolean. Writing if (config.getFeatureToggle()) unboxes the result and throws
         * NullPointerException on null. Boolean.TRUE.equals(config.getFeatureToggle()) reads an
         * absent value as false instead.
         */
        Boolean getFeatureToggle();

        /**
         * Integer limit with no range stated in the contract. A zero, negative or null value
         * reaches callers unchanged unless they check it themselves.
         */
        Integer getFeatureLimit();

        boolean isExtraOptionSet();

        /**
         * Long rather than Integer, so the value may exceed Integer.MAX_VALUE (2147483647).
         * Narrowing it with intValue() wraps silently above that: 2147483648L becomes -2147483648.
         */
        Long getFeaturePeriod();

        boolean isExperimentalOptionSet();

        /**
         * The same subject is also exposed as isMovePushProcessingEnabled and
         * hasMovePushProcessingEnabled further down, and no default method links the get and is
         * forms. An implementation must return the same value from both, or callers will disagree
         * depending on which name they use.
         */
        Boolean getMovePushProcessingEnabled();

        boolean isEnableSystemUseragentUpdateSet();

        /**
         * List of Strings. The contract does not say whether the list may be empty or null or
         * whether its entries are unique, so membership checks should rely on neither order nor
         * uniqueness.
         */
        List<String> getDomainsForVirgilioApi();

        /**
         * Nested section whose own mergeFrom takes another MailsListAttachesPreview. The default
         * getSection15 returns whatever this accessor returns.
         */
        MailsListAttachesPreview getMailsListAttachesPreview();

        String getFeatureKey();

        Boolean getAppCenterSendNativeCrash();

        /**
         * Default for the poor-bandwidth case; its presence query is hasDefaultPoorBandwidth, far
         * below. The moderate and good defaults come from separate accessors, and nothing in the
         * contract orders the three values against each other.
         */
        Integer getDefaultPoorBandwidth();

        boolean isFeatureOptionSet();

        /**
         * The mode is a String, not an enum, so unknown values pass through the interface
         * untouched and each caller decides how to handle them.
         */
        String getFeatureMode();

        /**
         * The default getSection2 calls this accessor. Overriding this method therefore also
         * changes what getSection2 returns, but not the other way round.
         */
        Highlights getHighlights();

        Boolean getUseSupervisorJobInWorkers();

        boolean isOptionalSettingSet();

        boolean isArchiveActionEnabledSet();

        /**
         * The same subject is also declared as isAccountManagerFallbackEnabled, with
         * hasAccountManagerFallbackEnabled as its presence query. The get and is forms are
         * separate abstract methods and must agree.
         */
        Boolean getAccountManagerFallbackEnabled();

        ContactCard getContactCard();

        Boolean getExtraFeatureToggle();

        Prebid getPrebid();

        boolean isNotificationSmartRepliesSet();

        boolean isAuxiliaryOptionSet();

        Boolean getLogsInCrashReportEnabled();

        boolean isDkimWarningSet();

        boolean isBasicOptionSet();

        String getFeatureLink();

        /**
         * getBigBundleSave further down returns the same type. The default getSection36 reads
         * through getBigBundleSave, not through this method, so filling only this accessor does
         * not change what getSection36 returns.
         */
        BigBundleSaveConfig getBigBundleSaveConfig();

        boolean isDeeplinkSmartReplyEnabledSet();

        boolean isMovePushProcessingEnabledSet();

        boolean isMailsListPaymentPlatesSet();

        boolean isFeatureLimitSet();

        /**
         * Nested section copied through its own copyFrom. Its delays and retry values are boxed,
         * so each one can be null independently of the others.
         */
        NotificationSmartReplies getNotificationSmartReplies();

        SignOutSection getSignOutSection();

        boolean isAdvancedOptionSet();

        QuickActionsTutorial getQuickActionsTutorial();

        Boolean getExperimentalToggle();

        RustoreSdk getRustoreSdk();

        /**
         * getAppSync further down returns the same type. Presence is asked through
         * isAppSyncConfigSet for this name and through hasAppSync for the other; the two are
         * separate abstract queries.
         */
        AppSyncConfig getAppSyncConfig();

        Integer getFeatureCount();

        /**
         * Same element type as getTaxiV2s near the end. Presence can be asked three ways:
         * isTaxiV2Set, hasTaxiV2 and hasTaxiV2s. All three are abstract, so the implementation has
         * to keep them in step with both lists.
         */
        List<TaxiV2> getTaxiV2();

        boolean isCustomOptionSet();

        boolean isCustomFlagSet();

        boolean isEnableMailListDividersSet();

        /**
         * getSenderKarma also returns SenderKarmaSettings. The default getSection8 calls
         * getSenderKarma, not this method.
         */
        SenderKarmaSettings getSenderKarmaSettings();

        Boolean getOptionalToggle();

        List<String> getDomainsForLiberoApi();

        /**
         * Paired with isAnalyticOfSendingOpenAndAckEnabled and
         * hasAnalyticOfSendingOpenAndAckEnabled further down. No default method bridges the get
         * and is names here.
         */
        Boolean getAnalyticOfSendingOpenAndAckEnabled();

        boolean isAuthTypePreferenceEnabledSet();

        boolean isGeneralOptionSet();

        QuickActionSwipeRight getQuickActionSwipeRight();

        ClickerConfig getClickerConfig();

        boolean isGooglePaySet();

        /**
         * Each entry carries a String map plus a locale list and width, height and orientation
         * strings. getDynamicStringKeys is a separate list, and nothing in the contract ties its
         * keys to the keys inside these maps.
         */
        List<DynamicStrings> getDynamicStrings();

        String getText3();

        GooglePay getGooglePay();

        List<String> getStringList5();

        boolean isFlag40Set();

        boolean isDynamicStringsSet();

        Calls getCalls();

        boolean isSetting9Set();

        boolean isPortalSet();

        String getText7();

        String getText5();

        ImportantLetterReminder getImportantLetterReminder();

        boolean isSetting3Set();

        boolean isSetting2Set();

        boolean isPromoSet();

        AccountsPopup getAccountsPopup();

        TimeSpent getTimeSpent();

        /**
         * Promo holds plate definitions and rule lists whose elements are dispatched through the
         * visitors declared inside it. isPromoSet is the matching presence query.
         */
        Promo getPromo();

        String getText6();

        List<String> getStringList4();

        boolean isFlag18Set();

        boolean isStickerPacksSet();

        boolean isFlag7Set();

        boolean isFlag6Set();

        boolean isCallerIdentificationSet();

        boolean isSetting14Set();

        boolean isLabelsForSearchSet();

        /**
         * Unlike most sections, Portal's mergeFrom is a default method that just runs copyFrom, so
         * the two names are one operation for this type.
         */
        Portal getPortal();

        Integer getNumber1();

        boolean isFlag1Set();

        boolean isSetting7Set();

        boolean isSetting13Set();

        boolean isSetting8Set();

        boolean isSendingOutdatePeriodSecSet();

        boolean isSetting15Set();

        boolean isSetting11Set();

        Boolean getFlag17();

        Integer getNumber2();

        List<String> getStringList6();

        boolean isColoredTagsOnSet();

        boolean isSetting5Set();

        boolean isShowCloudQuotaSet();

        /**
         * Same element type as getPromoFeatures further down. hasPromoFeatureConfigs,
         * hasPromoFeatures and isPromoFeaturesSet are three separate presence queries for these
         * two lists.
         */
        List<PromoFeatureConfig> getPromoFeatureConfigs();

        BarActions getBarActions();

        boolean isSetting12Set();

        boolean isSetting4Set();

        Boolean getFlag8();

        boolean isSetting6Set();

        Boolean getFlag15();

        boolean isChangeCategoryConfigSet();

        boolean isEditModeTutorialSet();

        boolean isCategoryFeedbackConfigSet();

        boolean isAppSyncConfigSet();

        boolean isFlag12Set();

        Boolean getFlag20();

        List<String> getStringList1();

        boolean isFlag20Set();

        boolean isLastSeenSet();

        boolean isPulseSet();

        boolean isSetting1Set();

        boolean isDeeplinkSmartRepliesSet();

        boolean isSetting10Set();

        /**
         * Holds string and drawable override lists plus a separate Boolean from getOverridden. The
         * presence of each is asked through its own has query inside Resources.
         */
        Resources getResources();

        Boolean getFlag11();

        Boolean getFlag1();

        EmailToMyselfSuggestions getEmailToMyselfSuggestions();

        Boolean getBetaChannelEnabled();

        ContactsExport getContactsExport();

        Boolean getFlag23();

        boolean isCalendarTodoSet();

        List<DeeplinkSmartReply> getDeeplinkSmartReplies();

        QrAuth getQrAuth();

        Integer getNumber3();

        List<String> getEnabledSounds();

        boolean isNumber4Set();

        boolean isNpcPromoSet();

        Boolean getFlag3();

        NpcPromo getNpcPromo();

        Boolean getFlag2();

        boolean isNumber1Set();

        Boolean getFlag13();

        Boolean getFlag14();

        /**
         * Each promo carries its frequency and its maximum count as boxed Integers. Arithmetic on
         * either throws NullPointerException when the value is null.
         */
        List<FullscreenMenuItemPromos> getFullscreenMenuItemPromos();

        boolean isShowCloudQuotaPurchaseSet();

        Boolean getFlag21();

        boolean isFlag5Set();

        boolean isSearchSet();

        boolean isAdsTrackingSet();

        boolean isFlag22Set();

        boolean isRedesignPaymentPlatesSet();

        boolean isFlag24Set();

        Boolean getFlag25();

        boolean isSetting16Set();

        boolean isText1Set();

        String getText9();

        List<String> getSearchTransactionCategories();

        List<String> getStringList7();

        MyTracker getMyTracker();

        boolean isSetting17Set();

        AmpConfig getAmpConfig();

        Boolean getFlag26();

        Marusia getMarusia();

        Boolean getFlag27();

        boolean isFlag3Set();

        boolean isStringList1Set();

        boolean isTrustedUrlsSet();

        boolean isText3Set();

        LicenseAgreement getLicenseAgreement();

        Boolean getFlag28();

        boolean isPushCategoryMapsSet();

        boolean isFullscreenMenuItemPromosSet();

        boolean isNumber2Set();

        Boolean getFlag29();

        NewEmailPopup getNewEmailPopup();

        /**
         * getChangeCategory further down returns the same type. Presence is asked through
         * isChangeCategoryConfigSet for this name and through hasChangeCategory for the other.
         */
        ChangeCategoryConfig getChangeCategoryConfig();

        boolean isFlag11Set();

        boolean isSetting18Set();

        boolean isFlag30Set();

        /**
         * Each entry gives a boxed Integer slot plus two name strings. The contract does not say
         * whether slots are unique or contiguous, so a caller placing sections by slot must handle
         * gaps and clashes.
         */
        List<AppWallSectionInfo> getAppWallSections();

        boolean isSetting19Set();

        Boolean getFlag31();

        boolean isSetting20Set();

        boolean isQrAuthSet();

        MailsListPaymentPlates getMailsListPaymentPlates();

        Boolean getFlag32();

        boolean isVkSet();

        Boolean getFlag33();

        Boolean getPushEnabled();

        boolean isText9Set();

        boolean isMassOperationsSearchSet();

        boolean isPushTypesSet();

        Boolean getFlag34();

        boolean isSearchTransactionCategoriesSet();

        boolean isImapRedirectSet();

        boolean isSetting21Set();

        /**
         * getPhishing further down returns the same type. Presence is isPhishingConfigSet for this
         * name and hasPhishing for the other.
         */
        PhishingConfig getPhishingConfig();

        boolean isFlag8Set();

        boolean isSetting22Set();

        boolean isFlag2Set();

        AppUpdate getAppUpdate();

        boolean isBigBundleSaveConfigSet();

        boolean isSetting23Set();

        boolean isSetting24Set();

        Boolean getFlag35();

        Boolean getFlag7();

        Boolean getFlag36();

        boolean isGosuslugiConfigSet();

        boolean isCheckFacebookInstalledSet();

        TechStats getTechStats();

        boolean isSetting25Set();

        GosuslugiConfig getGosuslugiConfig();

        Boolean getFlag12();

        Integer getNumber6();

        List<String> getLabelsForSearch();

        boolean isNewActionsDrawerSet();

        PopularContactSection getPopularContactSection();

        boolean isFlag17Set();

        boolean isCloudSet();

        boolean isMultiaccPromoSet();

        Boolean getFlag5();

        boolean isEnabledSoundsSet();

        boolean isSafetyVerificationEnabledSet();

        String getText10();

        Boolean getFlag16();

        /**
         * Takes another Config as its source and returns nothing, so its effect lands in place on
         * an instance. Nothing in the interface says whether it calls the nested sections' own
         * mergeFrom, merge, copyFrom or updateFrom methods.
         */
        void copyFrom(Config source);

        boolean isFlag37Set();

        OAuthButtonConfig getOAuthButtonConfig();

        boolean isFlag14Set();

        Boolean getFlag30();

        boolean isFlag29Set();

        List<AppendingQueryParamsRule> getAppendingQueryParamsRules();

        Boolean getFlag37();

        boolean isTechStatsSet();

        boolean isSetting26Set();

        boolean isDarkThemeSet();

        boolean isSmartReplyEnabledSet();

        boolean isSetting27Set();

        boolean isSetting28Set();

        boolean isTrustedMailSet();

        MassOperationsSearch getMassOperationsSearch();

        CallerIdentification getCallerIdentification();

        ToMyselfMetaThreadConfig getToMyselfMetaThreadConfig();

        Boolean getFlag38();

        boolean isSetting29Set();

        Boolean getFlag39();

        Integer getNumber7();

        Pulse getPulse();

        /**
         * Two presence queries exist for this value, isShowCloudQuotaPurchaseSet and
         * hasShowCloudQuotaPurchase, and both are abstract.
         */
        Boolean getShowCloudQuotaPurchase();

        boolean isBarActionsSet();

        boolean isFlag9Set();

        /**
         * Each entry pairs a cookie name with a domain, both Strings. Matching a domain against a
         * host is left to the caller.
         */
        List<PermittedCookies> getPermittedCookies();

        LeelooDesign getLeelooDesign();

        boolean isNewNetworkRequestEnabledSet();

        Boolean getFlag6();

        boolean isSetting30Set();

        SuggestsFromClipboard getSuggestsFromClipboard();

        boolean isRustoreSdkSet();

        boolean isBetaChannelEnabledSet();

        boolean isImportantLetterReminderSet();

        ScheduleSendConfig getScheduleSendConfig();

        boolean isFlag41Set();

        Boolean getFlag9();

        List<String> getStringList8();

        EmptyState getEmptyState();

        /**
         * The DarkTheme section has its own getDarkThemeEnabled. That is a different method from
         * the Config-level getDarkThemeEnabled and from WebviewConfig.getDarkThemeEnabled, and
         * nothing here ties the three together.
         */
        DarkTheme getDarkTheme();

        boolean isUserThemesSet();

        boolean isFlag10Set();

        boolean isStringList3Set();

        boolean isMailAppDeepLinksSet();

        /**
         * ParentalControl mixes boxed Booleans with a Long interval and uses has-style presence
         * queries.
         */
        ParentalControl getParentalControl();

        Boolean getFlag41();

        Boolean getFlag42();

        Boolean getFlag43();

        boolean isStringList8Set();

        BonusOffline getBonusOffline();

        boolean isFlag15Set();

        boolean isPopularContactSectionSet();

        boolean isAccountSettingsSet();

        boolean isSetting31Set();

        Boolean getFlag44();

        Boolean getFlag40();

        InAppReview getInAppReview();

        boolean isOpenInWebviewSet();

        boolean isFlag28Set();

        Boolean getFlag24();

        boolean isSetting32Set();

        boolean isContactsExportSet();

        boolean isSignOutSectionSet();

        Boolean getNewNetworkRequestEnabled();

        Boolean getFlag10();

        boolean isNumber7Set();

        Boolean getFlag45();

        boolean isAppUpdateSet();

        boolean isPushEnabledSet();

        RedesignPaymentPlates getRedesignPaymentPlates();

        boolean isText6Set();

        boolean isSetting33Set();

        /**
         * Each AccountSettings entry returns its domains as one String, not as a list. Splitting
         * that String is left entirely to callers.
         */
        List<AccountSettings> getAccountSettings();

        Boolean getFlag46();

        boolean isFlag35Set();

        List<LinksReplacementRule> getLinksReplacementRules();

        Vk getVk();

        Search getSearch();

        boolean isAmpConfigSet();

        boolean isFlag33Set();

        boolean isFlag16Set();

        List<InstalledPackages> getInstalledPackages();

        OrderStatus getOrderStatus();

        /**
         * As a Map, it holds at most one value per key, and a caller reading it should expect an
         * empty map as a normal case. hasTrustedUrls and isTrustedUrlsSet are both presence
         * queries for it.
         */
        Map<String, String> getTrustedUrls();

        AdConfig getAdConfig();

        boolean isMarusiaSet();

        boolean isSetting34Set();

        boolean isPhishingConfigSet();

        boolean isSearchCategoriesSet();

        List<DistributorAnchores> getDistributorAnchores();

        boolean isParentalControlSet();

        boolean isInAppReviewSet();

        /**
         * Each PushTypes entry holds button, wear-button and category lists keyed by a type
         * String. Nothing here enforces one entry per type.
         */
        List<PushTypes> getPushTypes();

        RestoreAuthFlowConfig getRestoreAuthFlowConfig();

        boolean isAppWallSectionsSet();

        Cloud getCloud();

        boolean isNumber6Set();

        boolean isText7Set();

        List<String> getSearchCategories();

        boolean isInternetruRegistrationEnabledSet();

        List<AccountManagerAnalytics> getAccountManagerAnalytics();

        List<String> getLabelList();

        Boolean getPersonalDataProcessingDenialVisible();

        /**
         * One of three Boolean accessors on this subject: getAdsEnabled, getAdsEnabled2 and
         * isAdsEnabled. Presence comes through hasAdsEnabled and isAdsEnabledSet2. None of them is
         * a default method, so each returns whatever its implementation chooses.
         */
        Boolean getAdsEnabled();

        Boolean getToggle78();

        boolean isResourcesSet();

        WebviewConfig getWebviewConfig();

        Boolean getInternetruRegistrationEnabled();

        boolean isDistributorAnchoresSet();

        boolean isMsgBodyAdBlockEnabledSet();

        /**
         * Long time-to-live with no unit in the contract; its presence query is hasCacheTtl.
         */
        Long getCacheTtl();

        EditModeTutorial getEditModeTutorial();

        MassOperationsAnyFolder getMassOperationsAnyFolder();

        boolean isPermittedCookiesSet();

        boolean isKasperskyConfigSet();

        boolean isEmptyStateSet();

        /**
         * getMetaThread further down returns the same type. MetaThreadConfig.updateFrom is a
         * default that forwards to its mergeFrom.
         */
        MetaThreadConfig getMetaThreadConfig();

        boolean isInstalledPackagesSet();

        boolean isAdsEnabledSet2();

        Integer getLimitA5();

        String getGibddPlateCheckFinesUrl();

        boolean isBonusOfflineSet();

        boolean isToggle18Set();

        Boolean getToggle60();

        Boolean getContacsRequestAgreementUsage();

        Boolean getToggle79();

        CalendarTodo getCalendarTodo();

        String getCleanmasterUrl();

        KasperskyConfig getKasperskyConfig();

        AdsTrackingConfig getAdsTrackingConfig();

        /**
         * Each MailAppDeepLink pairs a pattern String with an intent action, a component, a rules
         * name and a String-to-String parameter mapping.
         */
        List<MailAppDeepLink> getMailAppDeepLinks();

        boolean isPromoFeaturesSet();

        boolean isMailsListViewSet();

        boolean isSelectFromOtherAppButtonInFilePickerEnabledSet();

        boolean isLimitA5Set();

        boolean isAppSizeTrackingSet();

        boolean isQuickActionsTutorialSet();

        String getSecuritySettingsDomains();

        boolean isLimitK3bSet();

        boolean isAdConfigSet();

        boolean isStringO4Set();

        boolean isToggle65Set();

        boolean isToMyselfMetaThreadSet();

        boolean isContacsRequestAgreementUsageSet();

        VkBindInSettings getVkBindInSettings();

        Integer getLimitQ7();

        Boolean getSmartReplyEnabled();

        boolean isTimeSpentSet();

        String getStringI4();

        Boolean getInternetruSecurityEnabled();

        MailsListView getMailsListView();

        boolean isAttachmentsEnabledSet();

        boolean isAccountsPopupSet();

        boolean isPersonalDataProcessingDenialVisibleSet();

        Boolean getToggle40();

        List<String> getDynamicStringKeys();

        boolean isToggle54Set();

        boolean isSanitizeHtmlEnabledSet();

        NewActionsDrawer getNewActionsDrawer();

        boolean isStringsI2bSet();

        boolean isMailsListAttachesPreviewSet();

        NotificationFilterPromo getNotificationFilterPromo();

        Integer getCloudSpaceSyncPeriodInSeconds();

        /**
         * Map of String to String. hasInternalApiUrlsHandlers and isInternalApiUrlsHandlersSet are
         * both presence queries for it.
         */
        Map<String, String> getInternalApiUrlsHandlers();

        Boolean getToggle66();

        boolean isWelcomeLoginScreenSet();

        LastSeen getLastSeen();

        boolean isCleanmasterUrlSet();

        boolean isWebviewSet();

        boolean isSuggestsFromClipboardSet();

        boolean isVkBindInSettingsSet();

        VkidBindEmailPromo getVkidBindEmailPromo();

        Boolean getToggle54();

        /**
         * getShrink further down returns the same type. Presence is isShrinkConfigSet here and
         * hasShrink for the other name.
         */
        ShrinkConfig getShrinkConfig();

        boolean isAuthenticationSocialVkRegistrationByDefaultCanBeSkippedSet();

        Integer getLimitK3b();

        Boolean getShowCloudQuota();

        OpenInWebview getOpenInWebview();

        boolean isStringsK4Set();

        Boolean getToggle20();

        /**
         * Each pack has a thumbnail URL, a name and a list of entries that carry only an image
         * URL.
         */
        List<StickerPack> getStickerPacks();

        Boolean getToggle31();

        boolean isTaxiV2Set();

        boolean isStringS2bSet();

        boolean isNotificationFilterPromoSet();

        boolean isEulaUrlSet();

        SocialLogin getSocialLogin();

        boolean isEmailToMyselfSuggestionsSet();

        Boolean getAdsEnabled2();

        Boolean getToggle63();

        TrustedMailConfig getTrustedMailConfig();

        boolean isNewEmailPopupSet();

        Boolean getShowRemoveDialogInMailView();

        boolean isCallsSet();

        Boolean getToggle69();

        boolean isShowDefinitelySpamSet();

        boolean isAppendingQueryParamsRulesSet();

        boolean isToggle26Set();

        WelcomeLoginScreen getWelcomeLoginScreen();

        Boolean getBooleanValue();

        boolean isOrderStatusSet();

        boolean isAuthenticationSocialVkRegistrationByDefaultSet();

        boolean isOAuthButtonConfigSet();

        /**
         * Each map links a category name to a List of Integer ids. The same id may appear under
         * several names, since the contract does not forbid it.
         */
        List<PushCategoryMap> getPushCategoryMaps();

        boolean isUsingJsCalculatedHeightSet();

        Boolean getToggle33();

        boolean isShowRemoveDialogInMailViewSet();

        CategoryFeedbackConfig getCategoryFeedback();

        Boolean getToggle52();

        boolean isHighlightsSet();

        MultiaccPromo getMultiaccPromo();

        boolean isLimitQ7Set();

        Boolean getNotificationFilterEnabled();

        /**
         * Each entry lists folder ids as Longs and splits its actions by whether unread mail is
         * present.
         */
        List<MassOperationsMetaThread> getMassOperationsMetaThreads();

        boolean isMiniappsSet();

        boolean isInternalApiUrlsHandlersSet();

        String getStringQ0();

        Boolean getColoredTagsOn();

        boolean isNotificationsEnabledSet();

        UserThemes getUserThemes();

        boolean isCloudSpaceSyncPeriodInSecondsSet();

        boolean isRestoreAuthFlowSet();

        /**
         * Presence for this section is asked only through hasAuthFlow. No isAuthFlowSet is
         * declared.
         */
        AuthFlow getAuthFlow();

        boolean isStringsG4Set();

        String getEulaUrl();

        Integer getLimitM6();

        Boolean getCloudUploadEnabled();

        boolean isToggle64Set();

        /**
         * The accessor name differs from the type name. Presence is isAppSizeTrackingSet, and the
         * default getSection26 reads this accessor.
         */
        AdditionalAppSizeTracking getAppSizeTracking();

        boolean isMassOperationsAnyFolderSet();

        boolean isSanitizeCookieRedirectEnabledSet();

        boolean isLimitM6Set();

        MailsListPrefetcherDelay getMailsListPrefetcherDelay();

        boolean isLicenseAgreementSet();

        FastReply getFastReply();

        String getStringO4();

        boolean isStringsI4Set();

        Boolean getSanitizeCookieRedirectEnabled();

        boolean isToggle30Set();

        boolean isMyTrackerSet();

        String getStringS2b();

        Miniapps getMiniapps();

        boolean isSendHttpRequestFiltersSet();

        Boolean getToggle23();

        PaymentCenterSettings getPaymentCenterSettings();

        boolean isShrinkConfigSet();

        boolean isNotificationFilterEnabledSet();

        boolean isHmsMessageServicesEnabledSet();

        boolean isToggle20Set();

        boolean isDynamicStringKeysSet();

        boolean isToggle31Set();

        Integer getLimitK3();

        /**
         * Unlike its neighbours, this returns a primitive boolean, so it can never be null. An
         * absent value cannot be told apart from false here; hasAbiOn is the only way to tell.
         */
        boolean getAbiOn();

        Boolean getAttachmentsEnabled();

        Boolean getAuthenticationSocialVkRegistrationByDefault();

        Boolean getAuthenticationSocialVkRegistrationByDefaultCanBeSkipped();

        Boolean getAvoLoggingOn();

        Boolean getBackendQuoteEnabled();

        Boolean getBatchPrefetchEnabled();

        /**
         * Second accessor typed BigBundleSaveConfig, beside getBigBundleSaveConfig. Its presence
         * query is hasBigBundleSave, while the other name uses isBigBundleSaveConfigSet.
         */
        DTOConfiguration.Config.BigBundleSaveConfig getBigBundleSave();

        Boolean getCheckFacebookInstalled();

        Integer getCountLimit();

        String getGibddPlateSkin();

        Integer getGlideCacheSizeKb();

        DTOConfiguration.Config.GosuslugiConfig getGosuslugi();

        /**
         * Two presence queries exist for this value, isUsingJsCalculatedHeightSet and
         * hasIsUsingJsCalculatedHeight; both are abstract.
         */
        Boolean getIsUsingJsCalculatedHeight();

        Boolean getLibverifyEnabled();

        Integer getLimit1();

        Integer getLimit10();

        Integer getLimit2();

        Integer getLimit3();

        Integer getLimit4();

        Integer getLimit5();

        Integer getLimit6();

        Integer getLimit7();

        Integer getLimit8();

        Integer getLimit9();

        Boolean getMsgBodyAdBlockEnabled();

        List<String> getNotificationSettingManufacturer();

        String getOnlineBonusUrl();

        DTOConfiguration.Config.PhishingConfig getPhishing();

        DTOConfiguration.Config.RestoreAuthFlowConfig getRestoreAuthFlow();

        Boolean getSafetyVerificationEnabled();

        Boolean getSanitizeHtmlEnabled();

        String getSecuritySettingsUrl();

        /**
         * A generic String-to-String map with its own presence query, hasStringMap.
         */
        Map<String, String> getStringMap();

        List<String> getTags();

        String getText1();

        String getText2();

        String getText4();

        Boolean getToggle1();

        Boolean getToggle10();

        Boolean getToggle12();

        Boolean getToggle13();

        Boolean getToggle18();

        Boolean getToggle19();

        Boolean getToggle2();

        Boolean getToggle24();

        Boolean getToggle25();

        Boolean getToggle26();

        Boolean getToggle27();

        Boolean getToggle28();

        Boolean getToggle30();

        Boolean getToggle36();

        Boolean getToggle37();

        Boolean getToggle41();

        Boolean getToggle50();

        Boolean getToggle51();

        Boolean getToggle53();

        Boolean getToggle55();

        Boolean getToggle56();

        Boolean getToggle58();

        Boolean getToggle62();

        Boolean getToggle64();

        Boolean getToggle65();

        Boolean getToggle67();

        Boolean getToggle68();

        Boolean getToggle73();

        Boolean getToggle77();

        Boolean getToggle9();

        DTOConfiguration.Config.TrustedMailConfig getTrustedMail();

        /**
         * Presence query for getAbiOn. Because that getter returns a primitive, this is the only
         * way to tell an absent value from false.
         */
        boolean hasAbiOn();

        boolean hasAdsEnabled();

        boolean hasAppWallSections();

        boolean hasAppendingQueryParamsRules();

        boolean hasAttachmentsEnabled();

        boolean hasAuthenticationSocialVkRegistrationByDefault();

        boolean hasAuthenticationSocialVkRegistrationByDefaultCanBeSkipped();

        boolean hasAvoLoggingOn();

        boolean hasBatchPrefetchEnabled();

        boolean hasBetaChannelEnabled();

        boolean hasCacheTtl();

        boolean hasCheckFacebookInstalled();

        boolean hasCleanmasterUrl();

        boolean hasCountLimit();

        boolean hasDynamicStringKeys();

        boolean hasDynamicStrings();

        boolean hasEulaUrl();

        boolean hasGibddPlateCheckFinesUrl();

        boolean hasGibddPlateSkin();

        boolean hasGlideCacheSizeKb();

        boolean hasInternalApiUrlsHandlers();

        boolean hasInternetruRegistrationEnabled();

        boolean hasInternetruSecurityEnabled();

        boolean hasIsUsingJsCalculatedHeight();

        boolean hasLabelList();

        boolean hasLimit1();

        boolean hasLimit10();

        boolean hasLimit2();

        boolean hasLimit3();

        boolean hasLimit4();

        boolean hasLimit5();

        boolean hasLimit6();

        boolean hasLimit7();

        boolean hasLimit8();

        boolean hasLimit9();

        boolean hasLinksReplacementRules();

        boolean hasMailAppDeepLinks();

        boolean hasMassOperationsMetaThreads();

        boolean hasNewNetworkRequestEnabled();

        boolean hasNotificationFilterEnabled();

        boolean hasNotificationSettingManufacturer();

        boolean hasOnlineBonusUrl();

        boolean hasPushCategoryMaps();

        boolean hasPushEnabled();

        boolean hasPushTypes();

        boolean hasSanitizeCookieRedirectEnabled();

        boolean hasSanitizeHtmlEnabled();

        boolean hasSecuritySettingsDomains();

        boolean hasSecuritySettingsUrl();

        boolean hasShowRemoveDialogInMailView();

        boolean hasStickerPacks();

        boolean hasStringList1();

        boolean hasStringMap();

        boolean hasTags();

        boolean hasTaxiV2();

        boolean hasText1();

        boolean hasText2();

        boolean hasText3();

        boolean hasText4();

        boolean hasText6();

        boolean hasText7();

        boolean hasText9();

        boolean hasToggle1();

        boolean hasToggle10();

        boolean hasToggle12();

        boolean hasToggle13();

        boolean hasToggle18();

        boolean hasToggle19();

        boolean hasToggle2();

        boolean hasToggle23();

        boolean hasToggle24();

        boolean hasToggle25();

        boolean hasToggle26();

        boolean hasToggle27();

        boolean hasToggle28();

        boolean hasToggle37();

        boolean hasToggle55();

        boolean hasToggle64();

        boolean hasToggle67();

        boolean hasToggle78();

        boolean hasToggle9();

        /**
         * getAdsTrackingConfig returns the same type. The presence query is isAdsTrackingSet; no
         * has form is declared for either name.
         */
        DTOConfiguration.Config.AdsTrackingConfig getAdsTracking();

        DTOConfiguration.Config.AmpConfig getAmp();

        DTOConfiguration.Config.AppSyncConfig getAppSync();

        Boolean getCallsPromoInContactsEnabled();

        ChangeCategoryConfig getChangeCategory();

        Integer getConnectionSamplingPeriodSeconds();

        Boolean getDeeplinkSmartReplyEnabled();

        Boolean getFirebasePerformanceEnabled();

        Boolean getHmsMessageServicesEnabled();

        /**
         * Returned as a String, with both isImapRedirectSet and hasImapRedirect as presence
         * queries.
         */
        String getImapRedirect();

        KasperskyConfig getKaspersky();

        MetaThreadConfig getMetaThread();

        OAuthButtonConfig getOAuthButton();

        List<PromoFeatureConfig> getPromoFeatures();

        DTOConfiguration.Config.ScheduleSendConfig getScheduleSend();

        Boolean getSearchByLabelsEnabled();

        Boolean getSelectFromOtherAppButtonInFilePickerEnabled();

        List<String> getSendHttpRequestFilters();

        SenderKarmaSettings getSenderKarma();

        /**
         * Long value whose presence is asked through two differently spelled queries,
         * isSendingOutdatePeriodSecSet and hasSendingOutdatePeriodS. getOutDatePeriod further down
         * is a separate Integer accessor.
         */
        Long getSendingOutdatePeriodS();

        Boolean getShowCalendarThumbnailHtml();

        Boolean getShowDefinitelySpam();

        ShrinkConfig getShrink();

        List<String> getStringList2();

        List<String> getStringList3();

        String getText8();

        DTOConfiguration.Config.ToMyselfMetaThreadConfig getToMyselfMetaThread();

        Boolean getToggle47();

        Boolean getToggle61();

        Boolean getToggle74();

        WebviewConfig getWebview();

        boolean hasAccountManagerAnalytics();

        boolean hasBackendQuoteEnabled();

        boolean hasCallsPromoInContactsEnabled();

        boolean hasCloudSpaceSyncPeriodInSeconds();

        boolean hasCloudUploadEnabled();

        boolean hasColoredTagsOn();

        boolean hasConnectionSamplingPeriodSeconds();

        boolean hasContacsRequestAgreementUsage();

        boolean hasDeeplinkSmartReplies();

        boolean hasDeeplinkSmartReplyEnabled();

        boolean hasDistributorAnchores();

        boolean hasEnabledSounds();

        boolean hasFirebasePerformanceEnabled();

        boolean hasFullscreenMenuItemPromos();

        boolean hasHmsMessageServicesEnabled();

        boolean hasImapRedirect();

        boolean hasInstalledPackages();

        boolean hasLabelsForSearch();

        boolean hasLibverifyEnabled();

        boolean hasLogsInCrashReportEnabled();

        boolean hasMsgBodyAdBlockEnabled();

        boolean hasPermittedCookies();

        boolean hasPersonalDataProcessingDenialVisible();

        boolean hasPromoFeatures();

        boolean hasSafetyVerificationEnabled();

        boolean hasSearchByLabelsEnabled();

        boolean hasSearchCategories();

        boolean hasSearchTransactionCategories();

        boolean hasSelectFromOtherAppButtonInFilePickerEnabled();

        boolean hasSendHttpRequestFilters();

        boolean hasSendingOutdatePeriodS();

        boolean hasShowCalendarThumbnailHtml();

        boolean hasShowCloudQuota();

        boolean hasShowCloudQuotaPurchase();

        boolean hasShowDefinitelySpam();

        boolean hasSmartReplyEnabled();

        boolean hasStringList2();

        boolean hasStringList3();

        boolean hasStringList4();

        boolean hasStringList5();

        boolean hasText8();

        boolean hasToggle30();

        boolean hasToggle31();

        boolean hasToggle33();

        boolean hasToggle36();

        boolean hasToggle40();

        boolean hasToggle41();

        boolean hasToggle47();

        boolean hasToggle50();

        boolean hasToggle51();

        boolean hasToggle52();

        boolean hasToggle53();

        boolean hasToggle54();

        boolean hasToggle56();

        boolean hasToggle58();

        boolean hasToggle60();

        boolean hasToggle61();

        boolean hasToggle62();

        boolean hasToggle63();

        boolean hasToggle65();

        boolean hasToggle66();

        boolean hasToggle68();

        boolean hasToggle69();

        boolean hasToggle73();

        boolean hasToggle74();

        boolean hasToggle77();

        boolean hasToggle79();

        Boolean getToggle39();

        boolean hasText5();

        boolean hasToggle39();

        Boolean getToggle29();

        boolean hasAmp();

        boolean hasAppSync();

        boolean hasAuthFlow();

        boolean hasBigBundleSave();

        boolean hasCategoryFeedback();

        boolean hasChangeCategory();

        boolean hasClickerConfig();

        boolean hasContactCard();

        boolean hasFastReply();

        boolean hasGosuslugi();

        boolean hasKaspersky();

        boolean hasLeelooDesign();

        boolean hasMailsListPrefetcherDelay();

        boolean hasMetaThread();

        boolean hasOAuthButton();

        boolean hasPaymentCenterSettings();

        boolean hasPhishing();

        boolean hasPrebid();

        boolean hasQuickActionSwipeRight();

        boolean hasScheduleSend();

        boolean hasSenderKarma();

        boolean hasShrink();

        boolean hasSocialLogin();

        boolean hasToggle29();

        boolean hasVkidBindEmailPromo();

        /**
         * Long interval with no unit in the contract. If a caller converts it to a smaller numeric
         * type, values above Integer.MAX_VALUE wrap.
         */
        Long getOkHttpPingInterval();

        boolean hasOkHttpPingInterval();

        /**
         * Returns a boxed Boolean despite the is prefix. A null result unboxes to
         * NullPointerException exactly as the get forms do.
         */
        Boolean isRequestDurationAnalyticsEnabled();

        boolean hasRequestDurationAnalyticsEnabled();

        Boolean isCrashlyticsEnabled();

        boolean hasCrashlyticsEnabled();

        Boolean isSystemUserAgentUpdateEnabled();

        boolean hasSystemUserAgentUpdateEnabled();

        Boolean isMovePushProcessingEnabled();

        boolean hasMovePushProcessingEnabled();

        Boolean isMessageStyleNotification();

        boolean hasMessageStyleNotification();

        Boolean isRouterNotificationEnabled();

        boolean hasRouterNotificationEnabled();

        Integer getMonetaPlateMaxLines();

        boolean hasMonetaPlateMaxLines();

        /**
         * Returned as a String with its own has query. Nothing in the contract limits its content
         * or format.
         */
        String getJsonName();

        boolean hasJsonName();

        Boolean isUseCommonMailList();

        boolean hasUseCommonMailList();

        Boolean isUseReferenceTable();

        boolean hasUseReferenceTable();

        String getRestoreAccessUrl();

        boolean hasRestoreAccessUrl();

        String getCovidUrl();

        boolean hasCovidUrl();

        String getThemePickerUrl();

        boolean hasThemePickerUrl();

        Boolean isUseNewEulaStrings();

        boolean hasUseNewEulaStrings();

        Boolean isAllowRegistrationsWithoutPhone();

        boolean hasAllowRegistrationsWithoutPhone();

        Boolean isLightMode();

        boolean hasLightMode();

        Boolean isUnsubscribeEnabled();

        boolean hasUnsubscribeEnabled();

        Boolean isEnableReportLastExitReasonId();

        boolean hasEnableReportLastExitReasonId();

        Boolean isEnableForceAuthByVkid();

        boolean hasEnableForceAuthByVkid();

        Boolean isDataAttributesExtractionEnabled();

        boolean hasDataAttributesExtractionEnabled();

        Boolean isAddContactFooterEnabled();

        boolean hasAddContactFooterEnabled();

        Boolean isReadPushButtonShow();

        boolean hasReadPushButtonShow();

        Boolean isPushActionIconAllowed();

        boolean hasPushActionIconAllowed();

        Boolean isAccountManagerFallbackEnabled();

        boolean hasAccountManagerFallbackEnabled();

        Boolean isRecaptchaEnabled();

        boolean hasRecaptchaEnabled();

        Boolean isUseNotOnlyTransactionCategoriesForSearch();

        boolean hasUseNotOnlyTransactionCategoriesForSearch();

        Boolean isUserDataRefreshEnabled();

        boolean hasUserDataRefreshEnabled();

        Boolean isSubmitFormEnabled();

        boolean hasSubmitFormEnabled();

        Boolean isRealSelectAllEnabled();

        boolean hasRealSelectAllEnabled();

        Boolean isRealSelectAllEnabledInTrash();

        boolean hasRealSelectAllEnabledInTrash();

        /**
         * The version is kept as a String. Comparing two versions with compareTo orders them by
         * character, so "10.0" sorts before "9.0" unless the parts are parsed as numbers first.
         */
        String getMinSupportedSbrowserVersion();

        boolean hasMinSupportedSbrowserVersion();

        Boolean isUnifiedAttachDownloadEnabled();

        boolean hasUnifiedAttachDownloadEnabled();

        /**
         * A String with two presence queries, isDkimWarningSet and hasDkimWarning.
         * getDefaultDkimMoreUrl below is an independent String.
         */
        String getDkimWarning();

        boolean hasDkimWarning();

        String getDefaultDkimMoreUrl();

        boolean hasDefaultDkimMoreUrl();

        Integer getServerQuotationThreshold();

        boolean hasServerQuotationThreshold();

        /**
         * Boxed Integer with no unit or range in the contract. Trigonometry on it must convert
         * explicitly, since Math.sin and Math.cos take radians.
         */
        Integer getDrawerScrollAngle();

        boolean hasDrawerScrollAngle();

        Boolean isAuthTypePreferenceEnabled();

        boolean hasAuthTypePreferenceEnabled();

        Integer getOutDatePeriod();

        boolean hasOutDatePeriod();

        boolean hasDefaultPoorBandwidth();

        /**
         * Moderate-bandwidth default. Together with getDefaultPoorBandwidth and
         * getDefaultGoodBandwidth it forms three independent Integers, so poor <= moderate <= good
         * holds only if the source data makes it hold.
         */
        Integer getDefaultModerateBandwidth();

        boolean hasDefaultModerateBandwidth();

        Integer getDefaultGoodBandwidth();

        boolean hasDefaultGoodBandwidth();

        Integer getLocalPushPollingPeriod();

        boolean hasLocalPushPollingPeriod();

        /**
         * A String, not a Boolean, so code must not treat it as an on/off switch.
         */
        String getAllowedAdsManagement();

        boolean hasAllowedAdsManagement();

        Boolean isAdsEnabled();

        Boolean isWebviewMixedSourcesEnabled();

        boolean hasWebviewMixedSourcesEnabled();

        Boolean isMoneyTransferEnabled();

        boolean hasMoneyTransferEnabled();

        Boolean isRadarsEnabled();

        boolean hasRadarsEnabled();

        Boolean isRemoveAfterSpamEnabled();

        boolean hasRemoveAfterSpamEnabled();

        Boolean isRemoveAfterSpamGrantedByDefault();

        boolean hasRemoveAfterSpamGrantedByDefault();

        Boolean isRemoveAfterSpamNewslettersOnly();

        boolean hasRemoveAfterSpamNewslettersOnly();

        Boolean isRequestPhonePermissions();

        boolean hasRequestPhonePermissions();

        /**
         * The mode is a String, so unknown values pass through unchanged.
         */
        String getThreadViewActionsMode();

        boolean hasThreadViewActionsMode();

        /**
         * If a caller scales this Integer by 1024 * 1024 in int arithmetic, it overflows from 2048
         * upward. 2048 * 1048576 = 2147483648, one past Integer.MAX_VALUE, which wraps to
         * -2147483648. Widening to long before multiplying avoids this.
         */
        Integer getPrefetchAttachmentsLimitSizeMb();

        boolean hasPrefetchAttachmentsLimitSizeMb();

        Boolean isMailCloudSectionEnabled();

        boolean hasMailCloudSectionEnabled();

        Boolean isLibverifyPushesPassEnabled();

        boolean hasLibverifyPushesPassEnabled();

        Boolean isMapPlateEnabled();

        boolean hasMapPlateEnabled();

        Boolean isUseJsonLd();

        boolean hasUseJsonLd();

        Boolean isAppCenterEnabled();

        boolean hasAppCenterEnabled();

        Boolean isAppCenterSendNativeCrash();

        boolean hasAppCenterSendNativeCrash();

        /**
         * Boxed Integer with no range stated. A negative or zero value reaches callers unchanged.
         */
        Integer getMaxNestingFoldersLevel();

        boolean hasMaxNestingFoldersLevel();

        Boolean isArchiveActionEnabled();

        boolean hasArchiveActionEnabled();

        Boolean isUseSupervisorJobInWorkers();

        boolean hasUseSupervisorJobInWorkers();

        Boolean isAnalyticOfSendingOpenAndAckEnabled();

        boolean hasAnalyticOfSendingOpenAndAckEnabled();

        Boolean isAnalyticOpenUrlSaveInLocalDataBaseEnabled();

        boolean hasAnalyticOpenUrlSaveInLocalDataBaseEnabled();

        Boolean isAdBannerReloadEnabled();

        boolean hasAdBannerReloadEnabled();

        Boolean isDarkThemeWebviewHotfixEnabled();

        boolean hasDarkThemeWebviewHotfixEnabled();

        Boolean isEnableMailListDividers();

        boolean hasEnableMailListDividers();

        Boolean isSslCertificatesInstallationEnabled();

        boolean hasSslCertificatesInstallationEnabled();

        Boolean isEnableTranslateLetter();

        boolean hasEnableTranslateLetter();

        Integer getCopyrightYear();

        boolean hasCopyrightYear();

        /**
         * hasTrustedUrls and isTrustedUrlsSet are two abstract presence queries for the same
         * getTrustedUrls map.
         */
        boolean hasTrustedUrls();

        boolean hasAccountSettings();

        /**
         * Config-level value, separate from DarkTheme.getDarkThemeEnabled and
         * WebviewConfig.getDarkThemeEnabled. Its presence query is hasDarkThemeEnabled, declared
         * later in the interface.
         */
        Boolean getDarkThemeEnabled();

        boolean hasLoginSuggestedDomains();

        /**
         * List of domain strings, with hasLoginSuggestedDomains as its presence query.
         * SocialLogin.getVkBindLoginSuggestedDomains is a separate list.
         */
        List<String> getLoginSuggestedDomains();

        Boolean getCrashlyticsEnabled();

        boolean hasToggle82();

        Boolean getToggle82();

        boolean hasToggle49();

        Boolean getToggle49();

        boolean hasToggle59();

        Boolean getToggle59();

        boolean hasToggle90();

        Boolean getToggle90();

        boolean hasToggle72();

        Boolean getToggle72();

        boolean hasToggle80();

        Boolean getToggle80();

        boolean hasToggle81();

        Boolean getToggle81();

        boolean hasToggle91();

        Boolean getToggle91();

        boolean hasToggle92();

        Boolean getToggle92();

        boolean hasToggle93();

        Boolean getToggle93();

        boolean hasToggle94();

        Boolean getToggle94();

        boolean hasToggle95();

        Boolean getToggle95();

        boolean hasToggle96();

        Boolean getToggle96();

        boolean hasToggle97();

        Boolean getToggle97();

        boolean hasToggle98();

        Boolean getToggle98();

        boolean hasToggle99();

        Boolean getToggle99();

        boolean hasToggle100();

        Boolean getToggle100();

        boolean hasToggle101();

        Boolean getToggle101();

        boolean hasToggle102();

        Boolean getToggle102();

        boolean hasToggle103();

        Boolean getToggle103();

        boolean hasToggle104();

        Boolean getToggle104();

        boolean hasToggle105();

        Boolean getToggle105();

        boolean hasToggle106();

        Boolean getToggle106();

        boolean hasToggle107();

        Boolean getToggle107();

        boolean hasToggle108();

        Boolean getToggle108();

        boolean hasToggle109();

        Boolean getToggle109();

        boolean hasToggle110();

        Boolean getToggle110();

        boolean hasToggle111();

        Boolean getToggle111();

        boolean hasToggle112();

        Boolean getToggle112();

        boolean hasToggle117();

        Boolean getToggle117();

        boolean hasToggle118();

        Boolean getToggle118();

        boolean hasAdDomains();

        List<String> getAdDomains();

        boolean hasPromoFeatureConfigs();

        boolean hasTaxiV2s();

        /**
         * Same element type as getTaxiV2. No default method links the two lists, so each
         * implementation decides whether they share content.
         */
        List<TaxiV2> getTaxiV2s();

        /**
         * Bridges the get form to the is form, so both names share one implementation. A class
         * that also overrides this default would let the two names diverge.
         */
        default Boolean getLibverifyPushesPassEnabled() {
            return isLibverifyPushesPassEnabled();
        }

        /**
         * Same bridge, from get to is. Only the is form needs an implementation.
         */
        default Boolean getAdBannerReloadEnabled() {
            return isAdBannerReloadEnabled();
        }

        /**
         * Same bridge. Callers may use either name and get the result of the is form.
         */
        default Boolean getDarkThemeWebviewHotfixEnabled() {
            return isDarkThemeWebviewHotfixEnabled();
        }

        /**
         * Last of the four get-to-is bridges. Other get/is pairs in Config have no bridge and are
         * both abstract.
         */
        default Boolean getSslCertificatesInstallationEnabled() {
            return isSslCertificatesInstallationEnabled();
        }

        /**
         * First of forty numbered aliases, getSection1 to getSection40. Each is a default that
         * returns one section accessor unchanged, with no logic of its own. Overriding the
         * underlying accessor changes the alias too; overriding only the alias leaves the accessor
         * untouched.
         */
        default EditModeTutorial getSection1() {
            return getEditModeTutorial();
        }

        default Highlights getSection2() {
            return getHighlights();
        }

        default BarActions getSection3() {
            return getBarActions();
        }

        default QuickActionsTutorial getSection4() {
            return getQuickActionsTutorial();
        }

        default NotificationFilterPromo getSection5() {
            return getNotificationFilterPromo();
        }

        default ImportantLetterReminder getSection6() {
            return getImportantLetterReminder();
        }

        default BonusOffline getSection7() {
            return getBonusOffline();
        }

        /**
         * Calls getSenderKarma, not getSenderKarmaSettings. The two are separate abstract
         * accessors of the same type.
         */
        default SenderKarmaSettings getSection8() {
            return getSenderKarma();
        }

        default AppUpdate getSection9() {
            return getAppUpdate();
        }

        default WelcomeLoginScreen getSection10() {
            return getWelcomeLoginScreen();
        }

        default UserThemes getSection11() {
            return getUserThemes();
        }

        default EmailToMyselfSuggestions getSection12() {
            return getEmailToMyselfSuggestions();
        }

        default NewEmailPopup getSection13() {
            return getNewEmailPopup();
        }

        default NewActionsDrawer getSection14() {
            return getNewActionsDrawer();
        }

        default MailsListAttachesPreview getSection15() {
            return getMailsListAttachesPreview();
        }

        default MailsListPrefetcherDelay getSection16() {
            return getMailsListPrefetcherDelay();
        }

        default Marusia getSection17() {
            return getMarusia();
        }

        default Calls getSection18() {
            return getCalls();
        }

        default CallerIdentification getSection19() {
            return getCallerIdentification();
        }

        default ContactCard getSection20() {
            return getContactCard();
        }

        default GooglePay getSection21() {
            return getGooglePay();
        }

        default QuickActionSwipeRight getSection22() {
            return getQuickActionSwipeRight();
        }

        default Miniapps getSection23() {
            return getMiniapps();
        }

        default TimeSpent getSection24() {
            return getTimeSpent();
        }

        default SignOutSection getSection25() {
            return getSignOutSection();
        }

        /**
         * Calls getAppSizeTracking, whose name differs from its return type.
         */
        default AdditionalAppSizeTracking getSection26() {
            return getAppSizeTracking();
        }

        default LastSeen getSection27() {
            return getLastSeen();
        }

        /**
         * Calls getWebview, not getWebviewConfig. Both return WebviewConfig, and the contract
         * leaves their agreement to the implementation.
         */
        default WebviewConfig getSection28() {
            return getWebview();
        }

        default Search getSection29() {
            return getSearch();
        }

        default InAppReview getSection30() {
            return getInAppReview();
        }

        default Cloud getSection31() {
            return getCloud();
        }

        default Vk getSection32() {
            return getVk();
        }

        default MailsListView getSection33() {
            return getMailsListView();
        }

        default EmptyState getSection34() {
            return getEmptyState();
        }

        default ParentalControl getSection35() {
            return getParentalControl();
        }

        /**
         * Calls getBigBundleSave, not getBigBundleSaveConfig.
         */
        default BigBundleSaveConfig getSection36() {
            return getBigBundleSave();
        }

        default OpenInWebview getSection37() {
            return getOpenInWebview();
        }

        default MyTracker getSection38() {
            return getMyTracker();
        }

        default KasperskyConfig getSection39() {
            return getKaspersky();
        }

        default RustoreSdk getSection40() {
            return getRustoreSdk();
        }

        boolean hasDarkThemeEnabled();

        boolean hasToggle83();

        Boolean getToggle83();

        boolean hasToggle84();

        Boolean getToggle84();

        boolean hasToggle85();

        Boolean getToggle85();

        /**
         * Two presence queries exist for this value: this one and isNotificationsEnabledSet,
         * declared earlier.
         */
        boolean hasNotificationsEnabled();

        Boolean getNotificationsEnabled();

        /**
         * Both a get and an is form exist (isLightMode, with hasLightMode), and no default bridges
         * them.
         */
        Boolean getLightMode();

        /**
         * get form paired with isDataAttributesExtractionEnabled. Both are abstract and must
         * agree.
         */
        Boolean getDataAttributesExtractionEnabled();

        /**
         * get form paired with isPushActionIconAllowed. Both are abstract and must agree.
         */
        Boolean getPushActionIconAllowed();

        boolean hasToggle86();

        Boolean getToggle86();

        boolean hasToggle87();

        Boolean getToggle87();

        boolean hasToggle35();

        Boolean getToggle35();

        /**
         * get form paired with isSubmitFormEnabled. Both are abstract and must agree.
         */
        Boolean getSubmitFormEnabled();

        boolean hasToggle38();

        Boolean getToggle38();

        boolean hasToggle42();

        Boolean getToggle42();

        boolean hasToggle43();

        Boolean getToggle43();

        boolean hasToggle44();

        Boolean getToggle44();

        boolean hasToggle45();

        Boolean getToggle45();

        boolean hasToggle46();

        Boolean getToggle46();

        boolean hasToggle88();

        Boolean getToggle88();

        boolean hasToggle89();

        Boolean getToggle89();

        boolean hasToggle48();

        Boolean getToggle48();

        boolean hasToggle70();

        Boolean getToggle70();

        boolean hasToggle113();

        Boolean getToggle113();

        boolean hasToggle114();

        Boolean getToggle114();

        boolean hasToggle115();

        Boolean getToggle115();

        boolean hasToggle116();

        Boolean getToggle116();

        boolean hasToggle119();

        Boolean getToggle119();

        boolean hasToggle120();

        Boolean getToggle120();

        boolean hasToggle121();

        Boolean getToggle121();

        /**
         * Each entry is a plain name and type pair of Strings, with no presence queries.
         */
        interface AccountManagerAnalytics {

            String getName();

            String getType();
        }

        interface PermittedCookies {

            String getCookieName();

            String getDomain();
        }

        /**
         * A reply rule: a name, type, brand name and deeplink String, plus conditions on the
         * sender.
         */
        interface DeeplinkSmartReply {

            Conditions getConditions();

            String getBrandName();

            String getDeeplink();

            String getName();

            String getType();

            /**
             * Sender conditions as a domain String and a regular-expression String. A caller
             * compiling the latter with java.util.regex.Pattern.compile gets
             * PatternSyntaxException on malformed input.
             */
            interface Conditions {

                String getFromDomain();

                String getFromRegexp();
            }
        }

        /**
         * Template URLs plus lists of parameter names for ordering and for opening, along with a
         * city list and a package name. The contract does not say how the templates consume the
         * lists.
         */
        interface TaxiV2 {

            String getTemplateUrlOrderTaxi();

            List<String> getActiveCities();

            String getTemplateUrlOpenPlayMarket();

            String getAppPackageName();

            List<String> getTemplateParamsOrder();

            List<String> getTemplateParamsOpen();
        }

        /**
         * A display name and a package name, both Strings.
         */
        interface InstalledPackages {

            String getName();

            String getPackageName();
        }

        /**
         * A promo target: view id, location, icon URL, dynamic-string key and arrow flag, gated by
         * a list of conditions.
         */
        interface PromoFeatureConfig {

            List<PromoFeatureConditions> getConditions();

            Boolean getArrowEnabled();

            String getPromoTextDynamicStringKey();

            String getPromotedViewId();

            String getIconUrl();

            String getLocation();

            String getName();

            /**
             * Each condition is a variable, clause and value triple of Strings. How the clause is
             * evaluated is left to the code that reads it.
             */
            interface PromoFeatureConditions {

                String getClause();

                String getVariable();

                String getValue();
            }
        }

        /**
         * Frequency and maximum count are boxed Integers, so a null in either must be checked
         * before any counting logic compares against it.
         */
        interface FullscreenMenuItemPromos {

            String getPromoTitle();

            String getPromoDescription();

            String getMenuItemId();

            Integer getShowingFrequency();

            String getPromoId();

            Integer getMaxShowingNumber();
        }

        /**
         * Folder ids come as Longs, separate from the actions. The actions split by whether unread
         * mail exists, each branch naming one main action and a list of overflow actions.
         */
        interface MassOperationsMetaThread {

            Actions getActions();

            List<Long> getMetaThreadFolders();

            interface Actions {

                NoUnreadMail getNoUnreadMail();

                HasUnreadMail getHasUnreadMail();

                interface NoUnreadMail {

                    String getMainAction();

                    List<String> getOverflowActions();
                }

                interface HasUnreadMail {

                    String getMainAction();

                    List<String> getOverflowActions();
                }
            }
        }

        /**
         * A named anchor made of variable patterns and expected build properties.
         */
        interface DistributorAnchores {

            List<DistributorVariables> getDistributorVariables();

            BuildInfo getBuildInfo();

            String getName();

            /**
             * Each variable pairs a name with a pattern String. Nothing here compiles or validates
             * the pattern.
             */
            interface DistributorVariables {

                String getName();

                String getPattern();
            }

            /**
             * Every build property, including time, is a String. Comparisons against these values
             * are textual unless a caller parses them.
             */
            interface BuildInfo {

                String getTime();

                String getTags();

                String getBoard();

                String getManufacturer();

                String getBrand();

                String getFingerprint();

                String getBootloader();

                String getDevice();

                String getModel();

                String getProduct();

                String getHardware();
            }
        }

        /**
         * A slot number with a resource-id String and a name. The slot is boxed and may be null.
         */
        interface AppWallSectionInfo {

            Integer getSlot();

            String getSectionNameResId();

            String getName();
        }

        /**
         * Maps a URL pattern onto an intent action and a component. Query parameters are renamed
         * through a String-to-String map.
         */
        interface MailAppDeepLink {

            String getIntentAction();

            String getRulesName();

            Map<String, String> getParamsMapping();

            String getComponent();

            String getPattern();
        }

        /**
         * A named rule: a target URL and a validation pattern, a list of attributes that must be
         * present, and a map of query parameters to append.
         */
        interface AppendingQueryParamsRule {

            String getTargetUrl();

            String getUrlValidationPattern();

            List<String> getRequiredAttributes();

            Map<String, String> getQueryParams();

            String getName();
        }

        /**
         * A named rule with a URL, an attribute map and a list of conditions in the same variable,
         * clause and value shape as the promo conditions.
         */
        interface LinksReplacementRule {

            List<LinksReplacementRuleConditions> getConditions();

            Map<String, String> getAttributesMapping();

            String getName();

            String getUrl();

            interface LinksReplacementRuleConditions {

                String getVariable();

                String getClause();

                String getValue();
            }
        }

        /**
         * A named pack with a thumbnail URL and a list of entries.
         */
        interface StickerPack {

            String getThumbnailUrl();

            List<StickerEntry> getStickerEntries();

            String getName();

            interface StickerEntry {

                String getImageUrl();
            }
        }

        /**
         * Same shape as Resources.Strings: a value map keyed by String, a locale list, and width,
         * height and orientation as Strings rather than numbers.
         */
        interface DynamicStrings {

            Map<String, String> getValues();

            List<String> getLocales();

            String getHeight();

            String getOrientation();

            String getWidth();
        }

        interface PushTypes {

            List<String> getButtons();

            List<String> getCategories();

            List<String> getButtonsForWear();

            String getType();
        }

        /**
         * One category name mapped to a list of Integer ids; an empty list is allowed by the type.
         */
        interface PushCategoryMap {

            String getCategoryName();

            List<Integer> getCategoryIds();
        }

        /**
         * An id, a URL and a domains String. Splitting the domains String is left to callers.
         */
        interface AccountSettings {

            String getDomains();

            String getId();

            String getUrl();
        }

        /**
         * Each setting is a boxed value paired with a primitive set query, plus mergeFrom from
         * another instance of the same type.
         */
        interface RustoreSdk {

            boolean isPushProjectIdSet();

            Boolean getInitPushSdk();

            boolean isPushAnalyticsEnabledSet();

            String getPushProjectId();

            Boolean getPushAnalyticsEnabled();

            /**
             * Returns nothing and takes a source of the same type, so its effect is a change in
             * place. The contract does not say whether unset fields in the source are skipped.
             */
            void mergeFrom(RustoreSdk source);

            boolean isInitPushSdkSet();
        }

        interface KasperskyConfig {

            boolean isPromoTypeSet();

            /**
             * Same void, same-type merge pattern. The promo type is a String and the item flag is
             * a Boolean, each with its own set query.
             */
            void mergeFrom(KasperskyConfig source);

            Boolean getAntivirusItemEnabled();

            boolean isAntivirusItemEnabledSet();

            String getPromoType();
        }

        interface MyTracker {

            Boolean getCustomUserIdsCallRemoved();

            boolean isCustomUserIdsCallRemovedSet();

            /**
             * Merges another instance of the same section; the three Boolean settings each have an
             * is...Set query.
             */
            void mergeFrom(MyTracker source);

            Boolean getFlushOnBackgroundEnabled();

            Boolean getFlushOnAccountSwitchEnabled();

            boolean isFlushOnAccountSwitchEnabledSet();

            boolean isFlushOnBackgroundEnabledSet();
        }

        /**
         * The enabled value uses an is name with a boxed Boolean, paired with isEnabledSet. The
         * URL list has its own isUrlsSet query.
         */
        interface OpenInWebview {

            boolean isEnabledSet();

            boolean isCheckCertSet();

            boolean isUrlsSet();

            void mergeFrom(OpenInWebview source);

            Boolean getCheckCert();

            List<String> getUrls();

            Boolean isEnabled();
        }

        /**
         * Uses has-style presence queries, where most of the earlier sections use is...Set. The
         * size threshold is a boxed Integer with no stated unit.
         */
        interface BigBundleSaveConfig {

            boolean hasEnabled();

            void mergeFrom(BigBundleSaveConfig source);

            Integer getBundleSizeThreshold();

            boolean hasBundleSizeThreshold();

            Boolean isEnabled();
        }

        /**
         * The sync interval is a Long; the other values are boxed Booleans. Each value has a has
         * query.
         */
        interface ParentalControl {

            boolean hasEnabled();

            Boolean getParentModeratePlateEnabled();

            Long getParentAccountSyncInterval();

            boolean hasParentModeratePlateEnabled();

            Boolean getChildAuthEnabled();

            boolean hasChildTrashEnabled();

            void mergeFrom(ParentalControl source);

            Boolean getChildTrashEnabled();

            boolean hasChildAuthEnabled();

            Boolean isEnabled();

            boolean hasParentAccountSyncInterval();
        }

        /**
         * Three Boolean settings with has queries, and a mergeFrom from another instance of the
         * same section.
         */
        interface EmptyState {

            boolean hasUseAnimatedEmptyStates();

            boolean hasPulseFeedEnabled();

            Boolean getUseAnimatedEmptyStates();

            void mergeFrom(EmptyState source);

            Boolean getPulseFeedCheckboxInSettingsVisible();

            Boolean getPulseFeedEnabled();

            boolean hasPulseFeedCheckboxInSettingsVisible();
        }

        /**
         * The two force-hide settings are Strings, not Booleans, so callers must not unbox them as
         * flags.
         */
        interface MailsListView {

            String getForceHideSnippetSettings();

            String getForceHideAvatarSettings();

            boolean hasForceHideAvatarSettings();

            boolean hasForceHideSnippetSettings();

            void mergeFrom(MailsListView source);
        }

        /**
         * A boxed Integer contacts amount with an enabled flag. A caller that sizes a list from
         * the amount must handle null and negative values.
         */
        interface PopularContactSection {

            boolean hasEnabled();

            boolean hasContactsAmount();

            void mergeFrom(PopularContactSection source);

            Integer getContactsAmount();

            Boolean isEnabled();
        }

        /**
         * Three Boolean settings, each with a has query, merged through mergeFrom.
         */
        interface Vk {

            Boolean getShowWidget();

            boolean hasVkStatEventsEnabled();

            boolean hasShowWidgetUnreadCounter();

            boolean hasShowWidget();

            Boolean getShowWidgetUnreadCounter();

            Boolean getVkStatEventsEnabled();

            void mergeFrom(Vk source);
        }

        /**
         * Three Boolean settings, each with a has query; mergeFrom takes another instance of the
         * same section.
         */
        interface Cloud {

            Boolean getEnableStories();

            boolean hasSaveFolderChooserEnabled();

            boolean hasEnableOpeningPdfInCloud();

            Boolean getEnableOpeningPdfInCloud();

            Boolean getSaveFolderChooserEnabled();

            void mergeFrom(Cloud source);

            boolean hasEnableStories();
        }

        /**
         * The day thresholds are Longs, while the app-start count is an Integer. Each value has
         * its own has query, so any one of them can be absent independently.
         */
        interface InAppReview {

            boolean hasEnabled();

            void mergeFrom(InAppReview source);

            boolean hasAppStartsBeforeShowRate();

            Long getDaysFlowSuccess();

            Integer getAppStartsBeforeShowRate();

            boolean hasDaysRequestSuccessFlowFailed();

            boolean hasDaysRequestFailed();

            Long getDaysRequestSuccessFlowFailed();

            Long getDaysRequestFailed();

            Boolean isEnabled();

            boolean hasDaysFlowSuccess();
        }

        /**
         * Mostly Boolean switches plus a list of tab names, each with a has query.
         */
        interface Search {

            Boolean getMailOfflineSearchEnabled();

            Boolean getUseNewSearchIcon();

            Boolean getSitesSearchEnabled();

            Boolean getRequestAnalyticsEnabled();

            Boolean getNewMailsSearchEnabled();

            Boolean getForceOldMailSearch();

            void mergeFrom(Search source);

            List<String> getSingleSearchTabs();

            boolean hasSitesSearchEnabled();

            boolean hasUseNewSearchIcon();

            boolean hasRequestAnalyticsEnabled();

            boolean hasNewMailsSearchEnabled();

            boolean hasForceOldMailSearch();

            boolean hasMailOfflineSearchEnabled();

            boolean hasSingleSearchTabs();
        }

        /**
         * Mixes Booleans, Integers, a Long ttl, Strings and a list of URL parameters. Every one of
         * them has its own has query.
         */
        interface Pulse {

            boolean hasAdsEnabled();

            Boolean getAdsEnabled();

            boolean hasOlympiadInformerEnabled();

            void mergeFrom(Pulse source);

            Integer getPlateProviderItemsCount();

            Boolean getOlympiadInformerEnabled();

            boolean hasUrlParam();

            String getUaSuffix();

            boolean hasAlphaEnabled();

            Boolean getSubscriptionSettingsEnabled();

            Boolean getAlphaEnabled();

            boolean hasOlympiadInformerUrl();

            boolean hasFeedTtl();

            boolean hasSubscriptionSettingsEnabled();

            String getOlympiadInformerUrl();

            List<UrlParam> getUrlParam();

            boolean hasNewsLimit();

            Integer getNewsLimit();

            boolean hasPlateProviderItemsCount();

            Long getFeedTtl();

            boolean hasUaSuffix();

            /**
             * Each URL parameter is a key, type and value triple of Strings.
             */
            interface UrlParam {

                String getKey();

                String getType();

                String getValue();
            }
        }

        /**
         * Its presence queries use a getXSet form returning a primitive boolean. The inner-domain
         * map holds a List of Strings per key, so a key may map to an empty list.
         */
        interface WebviewConfig {

            Boolean getDarkThemeEnabled();

            boolean getDarkThemeEnabledSet();

            Boolean getThirdPartyCookiesEnabled();

            Map<String, List<String>> getInnerDomains();

            Boolean getDisableServiceWorker();

            boolean getThirdPartyCookiesEnabledSet();

            Boolean getWebviewDomStorageEnabled();

            boolean getTrustedUrlsLoadingViewEnabledSet();

            boolean getInnerDomainsSet();

            boolean getDisableServiceWorkerSet();

            Darkosha getDarkosha();

            boolean getWebviewEventSet();

            boolean getDarkoshaSet();

            /**
             * The core merge from another instance of the same section.
             */
            void merge(WebviewConfig source);

            /**
             * Forwards to merge, so callers using the mergeFrom name reach the same logic. An
             * implementation only has to provide merge.
             */
            default void mergeFrom(WebviewConfig source) {
                merge(source);
            }

            boolean getUrlSchemesForWebviewSet();

            boolean getWebviewDomStorageEnabledSet();

            List<String> getUrlSchemesForWebview();

            Boolean getTrustedUrlsLoadingViewEnabled();

            WebviewEvent getWebviewEvent();

            /**
             * Dark-mode settings: two Booleans and a String async setting, each with a getXSet
             * query. Unlike its parent, it offers merge without a mergeFrom alias.
             */
            interface Darkosha {

                Boolean getDarkModeMediaQuery();

                boolean getDarkModeAsyncSet();

                void merge(Darkosha source);

                boolean getDarkModeSneakySet();

                String getDarkModeAsync();

                boolean getDarkModeMediaQuerySet();

                Boolean getDarkModeSneaky();
            }

            /**
             * A regular-expression String, a logging flag and a list of log tags. Like Darkosha,
             * it merges only through merge.
             */
            interface WebviewEvent {

                List<String> getAmpFallbackLogTags();

                void merge(WebviewEvent source);

                String getAnalyticsRegex();

                Boolean getLoggingEnabled();

                boolean getAmpFallbackLogTagsSet();

                boolean getAnalyticsRegexSet();

                boolean getLoggingEnabledSet();
            }
        }

        interface LastSeen {

            boolean getEnabledSet();

            /**
             * The core merge; the default mergeFrom below forwards to it.
             */
            void merge(LastSeen source);

            default void mergeFrom(LastSeen source) {
                merge(source);
            }

            boolean getInContactInfoEnabledSet();

            boolean getLastSeenUpdateTtlSet();

            Boolean getInAddressBookEnabled();

            Long getLastSeenUpdateTtl();

            boolean getInAddressBookEnabledSet();

            Boolean getInContactInfoEnabled();

            Boolean isEnabled();
        }

        /**
         * Two lists of Strings, caches and data, each with a getXSet query.
         */
        interface AdditionalAppSizeTracking {

            boolean getCachesSet();

            List<String> getCaches();

            void merge(AdditionalAppSizeTracking source);

            default void mergeFrom(AdditionalAppSizeTracking source) {
                merge(source);
            }

            List<String> getData();

            boolean getDataSet();
        }

        /**
         * A Boolean button setting and an Integer impression count, merged through merge with a
         * mergeFrom alias.
         */
        interface SignOutSection {

            boolean getNumberOfExitOrAddAccountPopUpImpressionsSet();

            boolean getAddAccountButtonEnabledSet();

            Boolean getAddAccountButtonEnabled();

            Integer getNumberOfExitOrAddAccountPopUpImpressions();

            void merge(SignOutSection source);

            default void mergeFrom(SignOutSection source) {
                merge(source);
            }
        }

        /**
         * Three Long periods with no unit in the contract, each with a getXSet query.
         */
        interface TimeSpent {

            Long getSkipSessionPeriod();

            Long getLaunchTimeout();

            boolean getTimerPeriodSet();

            Long getTimerPeriod();

            void merge(TimeSpent source);

            default void mergeFrom(TimeSpent source) {
                merge(source);
            }

            boolean getSkipSessionPeriodSet();

            boolean getLaunchTimeoutSet();
        }

        /**
         * The largest section: Booleans, Strings, lists, a String-to-String map, a Long timeout
         * and a nested Notifications block, each with an is...Set query.
         */
        interface Portal {

            String getSecretPhrase();

            boolean isPortalModeEnabledSet();

            boolean isCloudDomainsSet();

            boolean isWithPromoDialogSet();

            Boolean getEnabledForNew();

            Boolean getLeaveButtonEnabled();

            Notifications getNotifications();

            boolean isLeaveButtonEnabledSet();

            Integer getMaxFragmentsCount();

            Boolean getAppsChooserInSettingsEnabled();

            boolean isAppsChooserInSettingsEnabledSet();

            Map<String, String> getAppForcedPositions();

            boolean isUseLayerTypeRefreshSet();

            Long getPrefetchAppsTimeout();

            Boolean getWithPromoDialog();

            boolean isAppForcedPositionsSet();

            List<String> getEnabledAppIds();

            Boolean getUseLayerTypeRefresh();

            /**
             * The core copy from another Portal. The default mergeFrom below forwards here, so for
             * Portal "merge" and "copy" are one operation.
             */
            void copyFrom(Portal source);

            default void mergeFrom(Portal source) {
                copyFrom(source);
            }

            List<String> getCloudDomains();

            String getHomePageAppId();

            boolean isMaxFragmentsCountSet();

            boolean isEnabledAppIdsSet();

            Boolean getEnterButtonEnabled();

            boolean isShowDisabledServiceInMenuSet();

            boolean isEnterButtonEnabledSet();

            boolean isSecretPhraseSet();

            List<String> getAppIdsForChildren();

            boolean isEnabledForNewSet();

            boolean isSwitcherModeSet();

            String getSwitcherMode();

            Boolean getPortalModeEnabled();

            List<String> getPrefetchAppIds();

            Boolean getCloudDomainsFilteringEnabled();

            boolean isAppIdsForChildrenSet();

            boolean isHomePageAppIdSet();

            boolean isCloudDomainsFilteringEnabledSet();

            boolean isPrefetchAppIdsSet();

            Boolean getShowDisabledServiceInMenu();

            boolean isPrefetchAppsTimeoutSet();

            boolean isNotificationsSet();

            /**
             * Holds tag settings per app, an app filter, an enabled mode String and an experiment
             * block. It is copied through its own copyFrom.
             */
            interface Notifications {

                List<PortalAppsTagSettings> getPortalAppsTagSettings();

                boolean isSummaryTextEnabledSet();

                boolean isExperimentSet();

                boolean isPortalAppsTagSettingsSet();

                Boolean getUniqueAppIconsEnabled();

                boolean isEnabledModeSet();

                String getEnabledMode();

                List<String> getAppsFilter();

                boolean isParamsFromDlToSendInAnalyticSet();

                boolean isUniqueAppIconsEnabledSet();

                boolean isAppsFilterSet();

                Experiment getExperiment();

                Boolean getSummaryTextEnabled();

                void copyFrom(Notifications source);

                List<String> getParamsFromDlToSendInAnalytic();

                /**
                 * Links an app id to a list of tags, each pairing a dynamic-string key with a
                 * boxed Integer pusher id.
                 */
                interface PortalAppsTagSettings {

                    List<PortalAppTags> getPortalAppTags();

                    String getAppId();

                    interface PortalAppTags {

                        String getTitleDynamicStringKey();

                        Integer getTagPusherId();
                    }
                }

                /**
                 * The notification channel experiment: ids, name and importance are Strings, and
                 * sound and vibration are Booleans, each with an is...Set query.
                 */
                interface Experiment {

                    boolean isVibrationEnabledSet();

                    String getExperimentChannelName();

                    boolean isAppIdSet();

                    String getImportance();

                    boolean isImportanceSet();

                    String getExperimentId();

                    Boolean getSoundEnabled();

                    String getAppId();

                    Boolean getVibrationEnabled();

                    boolean isExperimentChannelNameSet();

                    boolean isExperimentIdSet();

                    void copyFrom(Experiment source);

                    boolean isSoundEnabledSet();
                }
            }
        }

        /**
         * Four String settings, each with an is...Set query. Here mergeFrom is abstract, not an
         * alias.
         */
        interface Miniapps {

            void mergeFrom(Miniapps source);

            boolean isMiniappsCatalogInMoreTabUsageSet();

            String getUrlType();

            String getAppUrl();

            boolean isUrlTypeSet();

            boolean isUsageSet();

            boolean isAppUrlSet();

            String getUsage();

            String getMiniappsCatalogInMoreTabUsage();
        }

        interface QuickActionSwipeRight {

            boolean isEnabledSet();

            Boolean getVibrate();

            void copyFrom(QuickActionSwipeRight source);

            /**
             * Forwards to copyFrom, like Portal. Only copyFrom needs an implementation.
             */
            default void mergeFrom(QuickActionSwipeRight source) {
                copyFrom(source);
            }

            boolean isEnabledForCustomArchiveFoldersSet();

            String getDefaultAction();

            Boolean getEnabledForCustomArchiveFolders();

            boolean isDefaultActionSet();

            boolean isVibrateSet();

            Boolean isEnabled();
        }

        /**
         * A merchant id String and a nested plates block, merged through mergeFrom with has-style
         * queries.
         */
        interface GooglePay {

            String getMerchantId();

            PaymentPlates getPaymentPlates();

            boolean hasPaymentPlates();

            void mergeFrom(GooglePay source);

            boolean hasMerchantId();

            /**
             * Merchant filters arrive both as lists and as one filterMerchants String. The
             * contract does not say which one wins when both are present.
             */
            interface PaymentPlates {

                boolean hasEnabledForPlates();

                boolean hasMerchantsRequiredSubject();

                List<String> getMerchantsRequiredSubject();

                boolean hasGatewayMerchantId();

                boolean hasForceGooglePayButtonOnPlate();

                String getGatewayMerchantId();

                Boolean getAllowCreditCardFallback();

                List<String> getCustomFilter();

                List<String> getMerchantsWithVisaSupport();

                boolean hasCustomFilter();

                boolean hasFee();

                boolean hasMerchantsWithVisaSupport();

                boolean hasAllowCreditCardFallback();

                boolean hasFilterMerchants();

                List<Fee> getFee();

                Boolean getForceGooglePayButtonOnPlate();

                List<String> getEnabledForPlates();

                String getFilterMerchants();

                void mergeFrom(PaymentPlates source);

                /**
                 * Fee amounts and percentages come as Strings, so the caller chooses the parse.
                 * new java.math.BigDecimal(s) keeps a value such as "0.1" exact, where a double
                 * does not.
                 */
                interface Fee {

                    String getMerchantId();

                    String getMinFeeSum();

                    String getFeePercentage();
                }
            }
        }

        interface ContactCard {

            ContactCardActions getActions();

            void mergeFrom(ContactCard source);

            boolean hasActions();

            /**
             * Main and secondary actions are single Strings; additional and more actions are
             * lists. Each has its own has query.
             */
            interface ContactCardActions {

                String getSecondaryAction();

                boolean hasMainAction();

                boolean hasMoreActions();

                List<String> getAdditionalActions();

                boolean hasSecondaryAction();

                boolean hasAdditionalActions();

                List<String> getMoreActions();

                String getMainAction();

                void mergeFrom(ContactCardActions source);
            }
        }

        /**
         * A boxed Integer update period with no unit, and a notification flag.
         */
        interface CallerIdentification {

            Integer getUpdatePeriod();

            void mergeFrom(CallerIdentification source);

            boolean hasNotificationEnabled();

            Boolean getNotificationEnabled();

            boolean hasUpdatePeriod();
        }

        /**
         * Mostly Boolean switches plus a video priority String, an Integer ringing timeout and a
         * list of outgoing domains. Each has a has query.
         */
        interface Calls {

            boolean hasP2pEnabled();

            String getVideoPriority();

            boolean hasViewfinderEnabled();

            void mergeFrom(Calls source);

            boolean hasAccountMenuEnabled();

            boolean hasP2pOutgoingEnabled();

            Boolean getViewfinderEnabled();

            Boolean getJoinEnabled();

            Boolean getQualitySurveyEnabled();

            Boolean getPopupEnabled();

            boolean hasPopupEnabled();

            boolean hasJoinEnabled();

            boolean hasP2pRingingTimeout();

            boolean hasP2pOutgoingDomains();

            List<String> getP2pOutgoingDomains();

            Boolean getP2pEnabled();

            Boolean getAccountMenuEnabled();

            Boolean getLinkEnabled();

            boolean hasLinkEnabled();

            Boolean getChatEnabled();

            boolean hasQualitySurveyEnabled();

            Integer getP2pRingingTimeout();

            Boolean getP2pOutgoingEnabled();

            boolean hasVideoPriority();

            boolean hasChatEnabled();
        }

        /**
         * Scalar ad settings plus nested Design and ConsentManager blocks, each merged through its
         * own mergeFrom.
         */
        interface AdConfig {

            String getCacheClearStrategy();

            ConsentManager getConsentManager();

            Boolean getMobileAdsInitializationEnabled();

            Integer getPreloadCacheDuration();

            Boolean getMtHandleDataEnabled();

            boolean isSchemeSet();

            boolean isMtHandleDataEnabledSet();

            boolean isMobileAdsInitializationEnabledSet();

            void mergeFrom(AdConfig source);

            boolean isPreloadCacheDurationSet();

            boolean isNewModuleSet();

            Boolean getNewModule();

            Boolean getApplovinInitOnStart();

            boolean isEnabledInFilteredFolderSet();

            Boolean getEnabledInFilteredFolder();

            String getScheme();

            Integer getTtlOverride();

            boolean isDesignSet();

            boolean isApplovinInitOnStartSet();

            boolean isCacheClearStrategySet();

            Design getDesign();

            boolean isTtlOverrideSet();

            boolean isConsentManagerSet();

            /**
             * Display switches as Booleans and a boxed Integer disclaimer duration with no unit,
             * each with an is...Set query.
             */
            interface Design {

                boolean isShowCloseSet();

                Boolean getNewAdStyle();

                Boolean getSquareIcon();

                Boolean getShowClose();

                boolean isAdsIconBackgroundEnabledSet();

                boolean isSquareIconSet();

                boolean isColoredBackgroundSet();

                void mergeFrom(Design source);

                Boolean getAdsIconBackgroundEnabled();

                boolean isButtonForMtMultiformatEnabledSet();

                Boolean getColoredBackground();

                Integer getShowDisclaimerDuration();

                boolean isNewAdStyleSet();

                boolean isShowDisclaimerDurationSet();

                Boolean getButtonForMtMultiformatEnabled();
            }

            /**
             * The show strategy and server domain are Strings, the SDK id is an Integer, and the
             * consent strings are a list.
             */
            interface ConsentManager {

                Boolean getForceLoadAd();

                boolean isShowStrategySet();

                boolean isConsentsStringsSet();

                boolean isForceCmpServerUpdateSet();

                String getShowStrategy();

                boolean isForceLoadAdSet();

                List<String> getConsentsStrings();

                Boolean getForceCmpServerUpdate();

                void mergeFrom(ConsentManager source);

                String getServerDomain();

                boolean isSdkIdSet();

                boolean isServerDomainSet();

                Integer getSdkId();
            }
        }

        interface Marusia {

            Boolean getMarusiaShowPromoPopup();

            boolean isMarusiaEnabledSet();

            boolean isMarusiaShowPromoPopupSet();

            boolean isDeeplinksEnabledSet();

            Boolean getSnowPromoEnabled();

            boolean isSnowPromoEnabledSet();

            boolean isMarusiaTabLogoAnimationEnabledSet();

            boolean isMailRuSkillEnabledSet();

            boolean isMarusiaSkillFlowModeEnabledSet();

            boolean isAnonSessionEnabledSet();

            Boolean getDeeplinksEnabled();

            boolean isWelcomeLogoEnabledSet();

            String getMarusiaReadMail();

            boolean isMarusiaReadMailSet();

            Boolean getMarusiaEnabled();

            Boolean getAnonSessionEnabled();

            Boolean getMailRuSkillEnabled();

            Boolean getMarusiaTabLogoAnimationEnabled();

            Boolean getMarusiaSkillFlowModeEnabled();

            /**
             * Merges another instance of this section; each of its Boolean and String settings
             * carries an is...Set query.
             */
            void mergeFrom(Marusia source);

            Boolean getWelcomeLogoEnabled();
        }

        /**
         * The upload period is a boxed Integer next to three Boolean settings. A caller scheduling
         * work from the period must check it for null first.
         */
        interface ContactsExport {

            boolean isEnabledSet();

            Boolean getHasMenuItem();

            Boolean getForceExport();

            boolean isUploadPeriodInHoursSet();

            boolean isHasMenuItemSet();

            void mergeFrom(ContactsExport source);

            boolean isForceExportSet();

            Integer getUploadPeriodInHours();

            Boolean isEnabled();
        }

        /**
         * Custom folder delays come as String-to-String pairs. Turning a value into a number needs
         * parsing, and Integer.parseInt throws NumberFormatException on anything non-numeric.
         */
        interface MailsListPrefetcherDelay {

            Integer getDefaultDelay();

            boolean isDefaultDelaySet();

            Map<String, String> getCustomFolders();

            void mergeFrom(MailsListPrefetcherDelay source);

            boolean isCustomFoldersSet();
        }

        /**
         * Folder ids as Longs and an enabled-in-folder String, each with an is...Set query.
         */
        interface MailsListAttachesPreview {

            List<Long> getAttachPreviewsCustomFolders();

            String getEnabledInFolder();

            boolean isEnabledInFolderSet();

            void mergeFrom(MailsListAttachesPreview source);

            boolean isAttachPreviewsCustomFoldersSet();
        }

        interface SuggestsFromClipboard {

            boolean isNewMailSuggestsSet();

            void mergeFrom(SuggestsFromClipboard source);

            NewMailSuggests getNewMailSuggests();

            /**
             * Per-kind switches and ttl Integers, a clipboard expiry Integer and a keyboard
             * allow-list, each with an is...Set query.
             */
            interface NewMailSuggests {

                boolean isEnabledForEmailSet();

                Integer getEmailSuggestTtlInSeconds();

                boolean isEnabledForTextSet();

                Integer getTextSuggestTtlInSeconds();

                Boolean getEnabledForEmail();

                Boolean getEnabledForText();

                void mergeFrom(NewMailSuggests source);

                boolean isEmailSuggestTtlInSecondsSet();

                boolean isTextSuggestTtlInSecondsSet();

                List<String> getKeyboardsWhiteList();

                Integer getClipboardExpiryTime();

                boolean isClipboardExpiryTimeSet();

                boolean isKeyboardsWhiteListSet();
            }
        }

        /**
         * An enabled flag and an accounts count; the count is a boxed Integer.
         */
        interface AccountsPopup {

            boolean isEnabledSet();

            void mergeFrom(AccountsPopup source);

            boolean isAccountsCountSet();

            Integer getAccountsCount();

            Boolean isEnabled();
        }

        /**
         * A drawer section with its own nested style and app-action lists. It merges through
         * merge, with mergeFrom as a forwarding default.
         */
        interface NewActionsDrawer {

            boolean isEnabledSet();

            boolean isCreateNewTaskEnabledSet();

            boolean isContactsCountSet();

            Boolean getCreateNewTaskEnabled();

            boolean isCreateNewEventEnabledSet();

            Boolean getCreateNewEventEnabled();

            Integer getContactsCount();

            boolean isEmailToMyselfStyleSet();

            EmailToMyselfStyle getEmailToMyselfStyle();

            Boolean isEnabled();

            void merge(NewActionsDrawer source);

            default void mergeFrom(NewActionsDrawer source) {
                merge(source);
            }

            boolean isAppsNameToActionsSet();

            List<AppsNameToActions> getAppsNameToActions();

            /**
             * Each app name maps to an action list and a boxed highlighted position. The contract
             * does not require that position to fall inside the list's bounds.
             */
            interface AppsNameToActions {

                List<String> getActions();

                Integer getHighlightedPosition();

                String getAppName();
            }

            /**
             * Text color, font family, typeface and icon style are all Strings, so the caller
             * parses colors and resolves fonts.
             */
            interface EmailToMyselfStyle {

                String getTitleDynamicStringKey();

                String getTitleFontFamily();

                void merge(EmailToMyselfStyle source);

                boolean isIconStyleSet();

                boolean isTitleFontFamilySet();

                boolean isTitleDynamicStringKeySet();

                boolean isTitleTextColorSet();

                String getIconStyle();

                String getTitleTextColor();

                boolean isTitleTypefaceSet();

                String getTitleTypeface();
            }
        }

        /**
         * Shares several field names with NewActionsDrawer but has no common supertype, so code
         * cannot handle the two sections through one type.
         */
        interface NewEmailPopup {

            boolean isEnabledSet();

            boolean isCreateNewTaskEnabledSet();

            boolean isContactsCountSet();

            Boolean getCreateNewTaskEnabled();

            boolean isCreateNewEventEnabledSet();

            Boolean getCreateNewEventEnabled();

            Integer getContactsCount();

            Boolean getEmailToMyselfEnabled();

            void merge(NewEmailPopup source);

            default void mergeFrom(NewEmailPopup source) {
                merge(source);
            }

            Boolean isEnabled();

            boolean isEmailToMyselfEnabledSet();
        }

        /**
         * Four Boolean settings, each with an is...Set query, merged through merge.
         */
        interface EmailToMyselfSuggestions {

            boolean isAddressBookEnabledSet();

            boolean isDropDownListEnabledSet();

            Boolean getAddressBookEnabled();

            Boolean getForceShowingEmailInDropDown();

            Boolean getShowingEmailInAddressBook();

            Boolean getDropDownListEnabled();

            boolean isShowingEmailInAddressBookSet();

            void merge(EmailToMyselfSuggestions source);

            default void mergeFrom(EmailToMyselfSuggestions source) {
                merge(source);
            }

            boolean isForceShowingEmailInDropDownSet();
        }

        interface UserThemes {

            boolean isEnabledSet();

            void merge(UserThemes source);

            default void mergeFrom(UserThemes source) {
                merge(source);
            }

            List<ThemesData> getThemesData();

            boolean isThemesDataSet();

            Boolean isEnabled();

            /**
             * Each theme has a name plus dark and light image lists. Each image gives small,
             * normal, large and xlarge URLs as separate Strings.
             */
            interface ThemesData {

                Dark getDark();

                Light getLight();

                String getName();

                interface Dark {

                    List<ImagesDark> getImagesDark();

                    interface ImagesDark {

                        String getLarge();

                        String getSmall();

                        String getNormal();

                        String getXlarge();

                        String getName();
                    }
                }

                interface Light {

                    List<ImagesLight> getImagesLight();

                    interface ImagesLight {

                        String getLarge();

                        String getSmall();

                        String getNormal();

                        String getXlarge();

                        String getName();
                    }
                }
            }
        }

        /**
         * A single Boolean with its set query, merged through merge.
         */
        interface LeelooDesign {

            Boolean getAccountsChooserCycleEnabled();

            boolean isAccountsChooserCycleEnabledSet();

            void merge(LeelooDesign source);

            default void mergeFrom(LeelooDesign source) {
                merge(source);
            }
        }

        /**
         * An enabled flag, a variant flag and an icon type String, each with an is...Set query.
         */
        interface WelcomeLoginScreen {

            boolean isEnabledSet();

            boolean isEnabledWithCheckWasLoginSet();

            boolean isIconTypeSet();

            void merge(WelcomeLoginScreen source);

            default void mergeFrom(WelcomeLoginScreen source) {
                merge(source);
            }

            String getIconType();

            Boolean getEnabledWithCheckWasLogin();

            Boolean isEnabled();
        }

        interface AppUpdate {

            boolean isEnabledSet();

            boolean isUpdateRulesSet();

            List<UpdateRule> getUpdateRules();

            void merge(AppUpdate source);

            default void mergeFrom(AppUpdate source) {
                merge(source);
            }

            Boolean isEnabled();

            /**
             * Min, max, dialog count and dialog ttl are boxed Integers, and rule and flow types
             * are Strings. Whether min and max are inclusive is not stated, and any of them may be
             * null.
             */
            interface UpdateRule {

                Integer getShowUpdateDialogTtl();

                String getRuleType();

                Integer getShowUpdateDialogCount();

                String getFlowType();

                Integer getMax();

                Integer getMin();

                String getName();
            }
        }

        /**
         * Two boxed Integers, a period and an action amount, with no unit stated for the period.
         */
        interface SenderKarmaSettings {

            boolean isRecognizableDeleteActionsAmountSet();

            Integer getPeriod();

            boolean isPeriodSet();

            Integer getRecognizableDeleteActionsAmount();

            void merge(SenderKarmaSettings source);

            default void mergeFrom(SenderKarmaSettings source) {
                merge(source);
            }
        }

        /**
         * Three promo switches, two URL Strings and a sync period in days as an Integer, each with
         * an is...Set query.
         */
        interface BonusOffline {

            boolean isEnabledSet();

            Boolean getPromoInToolbarEnabled();

            Boolean getPromoStarInSidebarEnabled();

            Boolean getPromoButtonNewEnabled();

            boolean isFeedbackUrlSet();

            boolean isPromoStarInSidebarEnabledSet();

            String getFeedbackUrl();

            String getTermsOfAgreementUrl();

            boolean isPromoInToolbarEnabledSet();

            Boolean isEnabled();

            boolean isSyncPeriodInDaysSet();

            boolean isPromoButtonNewEnabledSet();

            Integer getSyncPeriodInDays();

            boolean isTermsOfAgreementUrlSet();

            void merge(BonusOffline source);

            default void mergeFrom(BonusOffline source) {
                merge(source);
            }
        }

        /**
         * Morning, afternoon, evening and the offsets are separate boxed Integers. Nothing in the
         * contract orders them, so a caller comparing times should not assume morning < afternoon
         * < evening.
         */
        interface ImportantLetterReminder {

            boolean isEnabledSet();

            boolean isDefaultCustomOffsetSet();

            boolean isMorningSet();

            boolean isMinTimeInMinutesSet();

            void merge(ImportantLetterReminder source);

            default void mergeFrom(ImportantLetterReminder source) {
                merge(source);
            }

            Integer getAfternoon();

            Integer getMinTimeInMinutes();

            Integer getDefaultCustomOffset();

            Integer getDiffInMinutes();

            Boolean isEnabled();

            boolean isEveningSet();

            Integer getMorning();

            boolean isDiffInMinutesSet();

            boolean isAfternoonSet();

            Integer getEvening();
        }

        /**
         * Period and maximum impressions are boxed Integers beside an enabled flag.
         */
        interface NotificationFilterPromo {

            boolean isEnabledSet();

            Integer getPeriodInDays();

            Integer getMaxImpressions();

            boolean isPeriodInDaysSet();

            void merge(NotificationFilterPromo source);

            default void mergeFrom(NotificationFilterPromo source) {
                merge(source);
            }

            boolean isMaxImpressionsSet();

            Boolean isEnabled();
        }

        /**
         * A start counter Integer and a design-name String next to an enabled flag.
         */
        interface QuickActionsTutorial {

            boolean isEnabledSet();

            Integer getStartCounter();

            boolean isStartCounterSet();

            void merge(QuickActionsTutorial source);

            default void mergeFrom(QuickActionsTutorial source) {
                merge(source);
            }

            String getTutorialDesignName();

            boolean isTutorialDesignNameSet();

            Boolean isEnabled();
        }

        interface BarActions {

            MessagesInThread getMessagesInThread();

            boolean isMessagesInThreadSet();

            void merge(BarActions source);

            default void mergeFrom(BarActions source) {
                merge(source);
            }

            /**
             * Three action lists: always shown, always hidden and shown if room allows. Nothing
             * prevents one action from appearing in more than one list.
             */
            interface MessagesInThread {

                boolean isIfRoomSet();

                List<String> getAlwaysShown();

                List<String> getAlwaysHidden();

                void merge(MessagesInThread source);

                boolean isAlwaysShownSet();

                List<String> getIfRoom();

                boolean isAlwaysHiddenSet();
            }
        }

        /**
         * Two Strings and three Booleans, each with an is...Set query, merged through merge.
         */
        interface Highlights {

            boolean isHighlightToolbarCounterSet();

            boolean isHighlightSettingsButtonSet();

            Boolean getHighlightSettingsButton();

            boolean isHighlightSettingsItemSet();

            String getHighlightSettingsItem();

            String getFeatureName();

            void merge(Highlights source);

            default void mergeFrom(Highlights source) {
                merge(source);
            }

            boolean isGoStraightToHighlightedItemSet();

            Boolean getHighlightToolbarCounter();

            Boolean getGoStraightToHighlightedItem();

            boolean isFeatureNameSet();
        }

        /**
         * Four launch-count Integers and a type String, plus nested list and slide blocks that
         * each merge through merge.
         */
        interface EditModeTutorial {

            boolean isEnabledSet();

            String getEditModeTutorialType();

            Integer getMinLaunchesBeforeSecondShowing();

            void merge(EditModeTutorial source);

            default void mergeFrom(EditModeTutorial source) {
                merge(source);
            }

            boolean isEditModeTutorialSlideSet();

            boolean isEditModeTutorialListSet();

            boolean isEditModeTutorialTypeSet();

            boolean isMinLaunchesWithoutUserInteractionBeforeSecondShowingSet();

            boolean isMinLaunchesBeforeFirstShowingSet();

            Boolean isEnabled();

            boolean isMinLaunchesWithoutUserInteractionBeforeFirstShowingSet();

            Integer getMinLaunchesWithoutUserInteractionBeforeFirstShowing();

            EditModeTutorialSlide getEditModeTutorialSlide();

            EditModeTutorialList getEditModeTutorialList();

            Integer getMinLaunchesBeforeFirstShowing();

            boolean isMinLaunchesBeforeSecondShowingSet();

            Integer getMinLaunchesWithoutUserInteractionBeforeSecondShowing();

            interface EditModeTutorialList {

                String getAnimationType();

                boolean isAnimationTypeSet();

                void merge(EditModeTutorialList source);
            }

            interface EditModeTutorialSlide {

                Boolean getAddPulsarOnEditModeTutorialSlide();

                Boolean getAddCloseOnEditModeTutorialSlide();

                Boolean getCloseOnClickEverywhereInEditModeTutorialSlide();

                boolean isCloseOnClickEverywhereInEditModeTutorialSlideSet();

                void merge(EditModeTutorialSlide source);

                boolean isAddCloseOnEditModeTutorialSlideSet();

                boolean isAddPulsarOnEditModeTutorialSlideSet();
            }
        }

        interface MassOperationsSearch {

            boolean isEnabledSet();

            void merge(MassOperationsSearch source);

            /**
             * Named updateFrom here rather than mergeFrom, and forwards to merge.
             */
            default void updateFrom(MassOperationsSearch source) {
                merge(source);
            }

            SearchActions getSearchActions();

            boolean isSearchActionsSet();

            Boolean isEnabled();

            /**
             * Splits search actions by unread state. Each branch has a main String and an overflow
             * list, merged through merge.
             */
            interface SearchActions {

                void merge(SearchActions source);

                SearchHasUnreadMail getSearchHasUnreadMail();

                boolean isSearchNoUnreadMailSet();

                boolean isSearchHasUnreadMailSet();

                SearchNoUnreadMail getSearchNoUnreadMail();

                interface SearchNoUnreadMail {

                    String getMain();

                    boolean isMainSet();

                    List<String> getSearchNoUnreadOverflow();

                    void merge(SearchNoUnreadMail source);

                    boolean isSearchNoUnreadOverflowSet();
                }

                interface SearchHasUnreadMail {

                    String getMain();

                    boolean isMainSet();

                    boolean isSearchOverflowSet();

                    List<String> getSearchOverflow();

                    void merge(SearchHasUnreadMail source);
                }
            }
        }

        interface MassOperationsAnyFolder {

            boolean hasEnabled();

            void mergeFrom(MassOperationsAnyFolder source);

            boolean hasActions();

            AnyFolderActions getActions();

            Boolean isEnabled();

            /**
             * Same split by unread state as the search actions, but with text and overflow fields
             * and has-style queries merged through mergeFrom.
             */
            interface AnyFolderActions {

                AnyFolderNoUnreadMail getNoUnreadMail();

                void mergeFrom(AnyFolderActions source);

                boolean hasHasUnreadMail();

                AnyFolderHasUnreadMail getHasUnreadMail();

                boolean hasNoUnreadMail();

                interface AnyFolderNoUnreadMail {

                    String getText();

                    boolean hasText();

                    List<String> getOverflow();

                    boolean hasOverflow();

                    void mergeFrom(AnyFolderNoUnreadMail source);
                }

                interface AnyFolderHasUnreadMail {

                    String getText();

                    boolean hasText();

                    void mergeFrom(AnyFolderHasUnreadMail source);

                    boolean hasOverflow();

                    List<String> getOverflow();
                }
            }
        }

        /**
         * Two Integer limits and one Boolean, each with a has query.
         */
        interface ToMyselfMetaThreadConfig {

            boolean hasSubjectLimitInSymbols();

            void mergeFrom(ToMyselfMetaThreadConfig source);

            Boolean getEnabledInSettings();

            Integer getSubjectLimitInSymbols();

            boolean hasSubjectsMaxLines();

            boolean hasEnabledInSettings();

            Integer getSubjectsMaxLines();
        }

        interface MetaThreadConfig {

            Boolean getShowSubject();

            Boolean getUndoEnabled();

            boolean hasBoldDomainsEnabled();

            boolean hasUndoEnabled();

            MetaThreadsPromoConfig getPromoConfig();

            boolean hasStatus();

            boolean hasFolders();

            List<Long> getFolders();

            Status getStatus();

            boolean hasShowSubject();

            boolean hasPromoConfig();

            Boolean getNewSettingsEnabled();

            boolean hasShowNewCounter();

            Boolean getShowNewCounter();

            boolean hasNewSettingsEnabled();

            Boolean getBoldDomainsEnabled();

            void mergeFrom(MetaThreadConfig source);

            /**
             * A forwarding default, so updateFrom and mergeFrom are one operation for this
             * section.
             */
            default void updateFrom(MetaThreadConfig source) {
                mergeFrom(source);
            }

            /**
             * A version Integer and a start counter Integer beside an enabled flag.
             */
            interface MetaThreadsPromoConfig {

                boolean hasEnabled();

                Integer getStartCounter();

                boolean hasStartCounter();

                void mergeFrom(MetaThreadsPromoConfig source);

                boolean hasVersion();

                Integer getVersion();

                Boolean isEnabled();
            }

            /**
             * All four policy values are Strings, not Booleans, so callers interpret them rather
             * than unboxing.
             */
            interface Status {

                String getDefaultPolicy();

                boolean hasForceEnabled();

                boolean hasUseUiFlag();

                void mergeFrom(Status source);

                boolean hasDefaultPolicy();

                String getForceEnabled();

                String getForceDisabled();

                String getUseUiFlag();

                boolean hasForceDisabled();
            }
        }

        interface OAuthButtonConfig {

            Boolean getShowEmail();

            boolean hasShowEmail();

            Boolean getShowUserInfoMultipleAccounts();

            boolean hasShowUserInfoMultipleAccounts();

            void mergeFrom(OAuthButtonConfig source);
        }

        /**
         * A timeout Integer with no unit, three host and source Strings, a log tag and two
         * Booleans, each with a has query.
         */
        interface AmpConfig {

            boolean hasEnabled();

            Integer getTimeout();

            String getCdnHost();

            String getIframeSrc();

            Boolean getDebug();

            boolean hasCdnHost();

            boolean hasDebug();

            String getProxyHost();

            boolean hasViewerLogTag();

            boolean hasTimeout();

            Boolean isEnabled();

            boolean hasProxyHost();

            boolean hasIframeSrc();

            void mergeFrom(AmpConfig source);

            String getViewerLogTag();
        }

        /**
         * Two boxed Integers, a percent and a duration. The contract does not clamp the percent to
         * 0 to 100.
         */
        interface AdsTrackingConfig {

            Integer getBannerMinHeightPercent();

            Integer getBannerShownMilliseconds();

            boolean hasBannerMinHeightPercent();

            void mergeFrom(AdsTrackingConfig source);

            boolean hasBannerShownMilliseconds();
        }

        /**
         * The agreement date is a String, so ordering or comparing dates requires parsing first.
         */
        interface LicenseAgreement {

            Boolean getShowRelocationMessage();

            boolean hasPrivacyPolicyUrl();

            boolean hasChangesHighLevelSummaryUrl();

            boolean hasAcceptCheckboxAgreementUpdatedDialog();

            Boolean getAcceptCheckboxInitialDialog();

            String getTermsOfUseUrl();

            boolean hasShowRelocationMessage();

            boolean hasAgreementDate();

            String getAgreementDate();

            boolean hasNewslettersCheckboxInitialDialog();

            String getNewslettersCheckboxInitialDialog();

            boolean hasAcceptCheckboxInitialDialog();

            boolean hasTermsOfUseUrl();

            String getChangesHighLevelSummaryUrl();

            String getPrivacyPolicyUrl();

            String getNewslettersCheckboxAgreementUpdatedDialog();

            boolean hasNewslettersCheckboxAgreementUpdatedDialog();

            Boolean getAcceptCheckboxAgreementUpdatedDialog();

            void mergeFrom(LicenseAgreement source);
        }

        /**
         * Calendar and portal URL lists and Strings plus nested offline settings, merged through
         * updateFrom rather than mergeFrom.
         */
        interface CalendarTodo {

            Boolean getCalendarEnabled();

            Boolean getCreateEventFromMessageEnabled();

            boolean isCalendarEnabledSet();

            boolean isCalendarNewEventUrlSet();

            boolean isCalendarOfflineModeSet();

            Boolean getCreateEventFromThirdPartyAppsEnabled();

            List<String> getCalendarUrls();

            boolean isCalendarUrlsSet();

            boolean isCreateEventFromMessageEnabledSet();

            boolean isCreateEventFromThirdPartyAppsEnabledSet();

            Boolean getOpenAttachDeeplinkEnabled();

            String getCalendarNewEventUrl();

            boolean isCriticalUrlsSet();

            List<String> getCriticalUrls();

            void updateFrom(CalendarTodo source);

            String getPortalCalendarUrl();

            List<String> getPortalAuthFailedUrls();

            Boolean getOpenMessageDeeplinkEnabled();

            List<String> getPortalCriticalUrls();

            boolean isOpenAttachDeeplinkEnabledSet();

            List<String> getPortalEnabledViews();

            Boolean getTasksEnabled();

            boolean isOpenMessageDeeplinkEnabledSet();

            boolean isPortalAuthFailedUrlsSet();

            boolean isPortalCalendarUrlSet();

            boolean isPortalCriticalUrlsSet();

            boolean isPortalEnabledViewsSet();

            String getPortalTasksUrl();

            boolean isPortalTasksUrlSet();

            CalendarOfflineMode getCalendarOfflineMode();

            boolean isTasksEnabledSet();

            /**
             * Two URL lists and an enabled flag, merged through its own updateFrom.
             */
            interface CalendarOfflineMode {

                boolean isEnabledSet();

                List<String> getInterceptRequestUrls();

                void updateFrom(CalendarOfflineMode source);

                boolean isInterceptRequestUrlsSet();

                List<String> getOfflineCriticalUrls();

                boolean isOfflineCriticalUrlsSet();

                Boolean isEnabled();
            }
        }

        /**
         * A bubble action String, a max-lines Integer and three Booleans, each with an is...Set
         * query, merged through updateFrom.
         */
        interface FastReply {

            boolean isBubbleActionSet();

            String getBubbleAction();

            boolean isCleanBtnEnabledSet();

            boolean isEnabledInMailSet();

            Boolean getCleanBtnEnabled();

            void updateFrom(FastReply source);

            Integer getMaxEditLines();

            boolean isEnabledInThreadSet();

            boolean isMaxEditLinesSet();

            Boolean getEnabledInMail();

            Boolean getEnabledInThread();
        }

        /**
         * Start and end hours are independent Integers. If a caller treats them as a window, a
         * pair such as 22 and 6 makes start greater than end, so a plain start <= h && h < end
         * test never passes. The contract does not forbid that order.
         */
        interface ShrinkConfig {

            boolean isEnabledSet();

            Integer getEndHour();

            Integer getMaxMissedStarts();

            Integer getShrinkAttachmentsLimitSizeMb();

            Integer getShrinkSoftModePeriodInDays();

            boolean isEndHourSet();

            boolean isMaxMissedStartsSet();

            boolean isShrinkAttachmentsLimitSizeMbSet();

            boolean isShrinkSoftModePeriodInDaysSet();

            Boolean isEnabled();

            Integer getStartHour();

            boolean isStartHourSet();

            void updateFrom(ShrinkConfig source);

            Integer getTimeFlex();

            boolean isTimeFlexSet();

            boolean isTimePeriodSet();

            Integer getTimePeriod();
        }

        /**
         * Every value here is a boxed Integer with an is...Set query. They are merged through
         * updateFrom.
         */
        interface AppSyncConfig {

            Integer getAliases();

            boolean isAliasesSet();

            boolean isBoundAccsListSet();

            Integer getBoundAccsList();

            Integer getHelpers();

            Integer getMailCheck();

            boolean isFiltersSet();

            boolean isHelpersSet();

            Integer getMetaThreadOption();

            Integer getSecurity();

            Integer getUnpaidBillsCounter();

            boolean isMailCheckSet();

            boolean isMetaThreadOptionSet();

            boolean isSecuritySet();

            void updateFrom(AppSyncConfig source);

            boolean isUnpaidBillsCounterSet();

            Integer getFilters();
        }

        /**
         * A tab String, a delay Integer and a Boolean, each with an is...Set query.
         */
        interface ScheduleSendConfig {

            String getDefaultTab();

            Integer getDelay();

            Boolean getScheduleSend();

            void updateFrom(ScheduleSendConfig source);

            boolean isDefaultTabSet();

            boolean isDelaySet();

            boolean isScheduleSendSet();
        }

        /**
         * Three String lists and a Boolean, each with an is...Set query, merged through
         * updateFrom.
         */
        interface ChangeCategoryConfig {

            List<String> getAllowAssignCategoryIn();

            Boolean getAllowFilterCreation();

            List<String> getAllowChangeExistingCategoryIn();

            void updateFrom(ChangeCategoryConfig source);

            boolean isAllowAssignCategoryInSet();

            boolean isAllowChangeExistingCategoryInSet();

            List<String> getTransactionCategoriesOrder();

            boolean isAllowFilterCreationSet();

            boolean isTransactionCategoriesOrderSet();
        }

        /**
         * A period Integer and an app-run count Integer beside three Booleans.
         */
        interface MultiaccPromo {

            boolean isAppRunsBeforeStartSet();

            Integer getAppRunsBeforeStart();

            boolean isEmailPromoEnabledSet();

            Integer getPeriod();

            boolean isEnabledSet();

            Boolean getEmailPromoEnabled();

            boolean isForceShowSet();

            void updateFrom(MultiaccPromo source);

            Boolean getForceShow();

            Boolean isEnabled();

            boolean isPeriodSet();
        }

        /**
         * The allowed types are a List of Integer, so an empty list and a null list are different
         * states for a caller to handle.
         */
        interface NpcPromo {

            boolean hasEnabled();

            Integer getPeriod();

            boolean hasPeriod();

            List<Integer> getAllowedNpcTypes();

            void mergeFrom(NpcPromo source);

            boolean hasAllowedNpcTypes();

            Boolean isEnabled();
        }

        /**
         * A Long timeout with no unit beside an enabled flag, each with a has query.
         */
        interface VkBindInSettings {

            boolean hasEnabled();

            boolean hasBindEmailRequestTimeout();

            Long getBindEmailRequestTimeout();

            void mergeFrom(VkBindInSettings source);

            Boolean isEnabled();
        }

        /**
         * Two Long timeouts with no unit beside an enabled flag.
         */
        interface VkidBindEmailPromo {

            boolean hasEnabled();

            boolean hasBindEmailRequestTimeout();

            Long getBindEmailRequestTimeout();

            boolean hasSocialAccountsRequestTimeout();

            void mergeFrom(VkidBindEmailPromo source);

            Long getSocialAccountsRequestTimeout();

            Boolean isEnabled();
        }

        /**
         * getRefreshWebviewAfterScanner returns a String, not a Boolean. The bill and fine limits
         * are boxed Integers.
         */
        interface PaymentCenterSettings {

            Boolean getUnpaidBillsCounterEnabled();

            boolean hasFinesLimit();

            String getRefreshWebviewAfterScanner();

            boolean hasUrl();

            boolean hasUnpaidBillsCounterEnabled();

            void mergeFrom(PaymentCenterSettings source);

            Integer getBillsLimit();

            String getUrl();

            boolean hasBillsLimit();

            Integer getFinesLimit();

            boolean hasQrScannerEnabled();

            boolean hasRefreshWebviewAfterScanner();

            Boolean getQrScannerEnabled();

            boolean hasEnabledInAccountMenu();

            Boolean getEnabledInAccountMenu();
        }

        /**
         * Strings and drawables are lists, each with a has query. A drawable groups key/value
         * pairs under a size String.
         */
        interface Resources {

            List<Strings> getStrings();

            boolean hasOverridden();

            boolean hasDrawables();

            void mergeFrom(Resources source);

            Boolean getOverridden();

            boolean hasStrings();

            List<Drawable> getDrawables();

            interface Strings {

                List<String> getLocales();

                Map<String, String> getValues();

                String getHeight();

                String getOrientation();

                String getWidth();
            }

            interface Drawable {

                List<DrawableValue> getDrawableValues();

                String getSize();

                interface DrawableValue {

                    String getKey();

                    String getValue();
                }
            }
        }

        /**
         * Common rules and plates are separate lists, each with a has query. Rule elements are
         * typed by the CommonRulesBase family and dispatched through its visitor.
         */
        interface Promo {

            List<CommonRulesBase> getCommonRules();

            boolean hasPromoPlates();

            void mergeFrom(Promo source);

            boolean hasCommonRules();

            List<PromoPlate> getPromoPlates();

            /**
             * Rule kind carrying three boxed Integers: a show count, an interval and an index.
             */
            interface CommonRulesHelper extends CommonRulesBase {

                Integer getMaxShowCountInclusive();

                Integer getShowIntervalSeconds();

                Integer getIndex();
            }

            /**
             * Rule kind carrying a list of variable, clause and value conditions.
             */
            interface CommonRulesCondition extends CommonRulesBase {

                List<CommonRulesConditions> getConditions();

                interface CommonRulesConditions {

                    String getVariable();

                    String getClause();

                    String getValue();
                }
            }

            /**
             * Rule kind carrying a single expression String; nothing here parses it.
             */
            interface CommonRulesExpression extends CommonRulesBase {

                String getValue();
            }

            /**
             * Rule kind with a list of begin values plus end and step Integers.
             */
            interface CommonRulesDaySequence extends CommonRulesBase {

                Integer getEnd();

                Integer getStep();

                List<Integer> getBegins();
            }

            /**
             * Rule kind whose begin and end are Strings, so range checks need parsing.
             */
            interface CommonRulesCalendarRange extends CommonRulesBase {

                String getEnd();

                String getBegin();
            }

            /**
             * Rule kind with an event and a period as Strings, and min and max as boxed Integers.
             */
            interface CommonRulesCounter extends CommonRulesBase {

                String getPeriod();

                String getEvent();

                Integer getMax();

                Integer getMin();
            }

            /**
             * Root of the common-rule family. accept hands the rule to the Visitor method for its
             * own kind, so callers branch without instanceof.
             */
            interface CommonRulesBase {

                <T> T accept(Visitor<T> visitor);

                /**
                 * One method per rule kind, six in all. Adding a rule kind means adding a method
                 * here, which breaks every existing Visitor implementation until it handles the
                 * new kind.
                 */
                interface Visitor<T> {

                    T visitExpression(CommonRulesExpression rule);

                    T visitCondition(CommonRulesCondition rule);

                    T visitCounter(CommonRulesCounter rule);

                    T visitHelper(CommonRulesHelper rule);

                    T visitCalendarRange(CommonRulesCalendarRange rule);

                    T visitDaySequence(CommonRulesDaySequence rule);
                }
            }

            /**
             * A plate definition: display Strings, three button blocks, statistics entries and its
             * own rule list typed by RulesBase rather than CommonRulesBase.
             */
            interface PromoPlate {

                String getTheme();

                String getAvatar();

                String getBackgroundColor();

                String getTextAccent();

                String getStatId();

                PrimaryPlateButton getPrimaryPlateButton();

                CloseButton getCloseButton();

                String getHeader();

                String getId();

                String getImage();

                List<Statistics> getStatistics();

                String getText();

                String getType();

                String getBackgroundImage();

                SecondaryPlateButton getSecondaryPlateButton();

                /**
                 * The plate-level rule family parallels the common one. RulesDaySequence exposes
                 * getDays, where CommonRulesDaySequence exposes getBegins.
                 */
                List<RulesBase> getRules();

                interface RulesHelper extends RulesBase {

                    Integer getMaxShowCountInclusive();

                    Integer getShowIntervalSeconds();

                    Integer getIndex();
                }

                interface RulesCondition extends RulesBase {

                    List<RulesConditions> getConditions();

                    interface RulesConditions {

                        String getVariable();

                        String getClause();

                        String getValue();
                    }
                }

                interface RulesExpression extends RulesBase {

                    String getValue();
                }

                interface RulesDaySequence extends RulesBase {

                    Integer getEnd();

                    Integer getStep();

                    List<Integer> getDays();
                }

                interface RulesCalendarRange extends RulesBase {

                    String getEnd();

                    String getBegin();
                }

                interface RulesCounter extends RulesBase {

                    String getPeriod();

                    String getEvent();

                    Integer getMax();

                    Integer getMin();
                }

                /**
                 * Root of the plate-rule family, with the same accept-and-visit dispatch as
                 * CommonRulesBase. The two families share no supertype, so one visitor cannot
                 * serve both.
                 */
                interface RulesBase {

                    <T> T accept(Visitor<T> visitor);

                    /**
                     * Declares its six methods in a different order from the common Visitor. That
                     * order has no effect on dispatch.
                     */
                    interface Visitor<T> {

                        T visitExpression(RulesExpression rule);

                        T visitCalendarRange(RulesCalendarRange rule);

                        T visitCounter(RulesCounter rule);

                        T visitCondition(RulesCondition rule);

                        T visitDaySequence(RulesDaySequence rule);

                        T visitHelper(RulesHelper rule);
                    }
                }

                /**
                 * Each entry pairs a type String with a URL String.
                 */
                interface Statistics {

                    String getType();

                    String getUrl();
                }

                interface CloseButton {

                    ClosePayload getClosePayload();

                    /**
                     * A payload offers a link, an intent and an action String. The contract does
                     * not say which takes precedence when several are present.
                     */
                    interface ClosePayload {

                        ClosePlateButtonLink getLink();

                        ClosePlateButtonIntent getIntent();

                        String getAction();

                        /**
                         * Extras come as a List of String-to-String maps, so each element is one
                         * group of key/value pairs.
                         */
                        interface ClosePlateButtonIntent {

                            String getCategory();

                            String getClassName();

                            List<Map<String, String>> getExtras();

                            String getAction();

                            String getMimeType();

                            String getPackageName();

                            String getUri();
                        }

                        interface ClosePlateButtonLink {

                            Boolean getAppendGet();

                            String getUrl();
                        }
                    }
                }

                /**
                 * Same payload shape as the close button, with a color and a title added.
                 */
                interface SecondaryPlateButton {

                    SecondaryPayload getPayload();

                    String getColor();

                    String getTitle();

                    interface SecondaryPayload {

                        SecondaryPlateButtonIntent getIntent();

                        SecondaryPlateButtonLink getLink();

                        String getAction();

                        interface SecondaryPlateButtonIntent {

                            String getCategory();

                            String getClassName();

                            List<Map<String, String>> getExtras();

                            String getAction();

                            String getMimeType();

                            String getPackageName();

                            String getUri();
                        }

                        interface SecondaryPlateButtonLink {

                            Boolean getAppendGet();

                            String getUrl();
                        }
                    }
                }

                /**
                 * Same shape as the secondary button, under distinct type names.
                 */
                interface PrimaryPlateButton {

                    PrimaryPayload getPayload();

                    String getColor();

                    String getTitle();

                    interface PrimaryPayload {

                        PrimaryPlateButtonIntent getIntent();

                        PrimaryPlateButtonLink getLink();

                        String getAction();

                        interface PrimaryPlateButtonIntent {

                            String getCategory();

                            String getClassName();

                            List<Map<String, String>> getExtras();

                            String getAction();

                            String getMimeType();

                            String getPackageName();

                            String getUri();
                        }

                        interface PrimaryPlateButtonLink {

                            Boolean getAppendGet();

                            String getUrl();
                        }
                    }
                }
            }
        }

        /**
         * Switches, a code-auth URL String and two suppress-OAuth values, with nested
         * account-manager, smartlock and two-step blocks. Each value has a has query.
         */
        interface AuthFlow {

            TwoStepAuth getTwoStepAuth();

            Boolean getEmailServicesLocaleIndependentEnabled();

            void mergeFrom(AuthFlow source);

            boolean hasEmailServicesLocaleIndependentEnabled();

            Boolean getCodeAuthEnabled();

            boolean hasTwoStepAuth();

            boolean hasCodeAuthEnabled();

            boolean hasCodeAuthUrl();

            String getCodeAuthUrl();

            AccountManager getAccountManager();

            boolean hasOauthEnabled();

            boolean hasRefreshTokenUpdateAllowed();

            boolean hasNewLoginsSuppressOauth();

            Boolean getOauthEnabled();

            /**
             * Returns a String, not a Boolean, unlike the neighbouring switches, so it must not be
             * unboxed as a flag.
             */
            String getNewLoginsSuppressOauth();

            boolean hasExistingLoginsSuppressOauth();

            String getExistingLoginsSuppressOauth();

            boolean hasMultiAccountEnabled();

            boolean hasSmartlock();

            Boolean getRefreshTokenUpdateAllowed();

            boolean hasAccountManager();

            Boolean getMultiAccountEnabled();

            Smartlock getSmartlock();

            /**
             * Account types and domains are String lists beside an enabled Boolean, each with a
             * has query.
             */
            interface AccountManager {

                boolean hasEnabled();

                Boolean getEnabled();

                boolean hasAccountTypes();

                List<String> getAccountTypes();

                void mergeFrom(AccountManager source);

                List<String> getAccountManagerDomains();

                boolean hasAccountManagerDomains();
            }

            interface Smartlock {

                boolean hasEnabled();

                Boolean getEnabled();

                void mergeFrom(Smartlock source);
            }

            /**
             * Booleans, an entry-button position String and a URL String, each with a has query.
             */
            interface TwoStepAuth {

                boolean hasSkipDomainChooser();

                boolean hasEnabled();

                boolean hasEnterBtnPosition();

                Boolean getSkipDomainChooser();

                boolean hasImmediateCodeAuthEnabled();

                Boolean getImmediateCodeAuthEnabled();

                boolean hasTwoStepCodeAuthEnabled();

                boolean hasImmediateCodeAuthUrl();

                Boolean getTwoStepCodeAuthEnabled();

                Boolean isEnabled();

                void mergeFrom(TwoStepAuth source);

                String getEnterBtnPosition();

                String getImmediateCodeAuthUrl();

                Boolean getUseProviderInfo();

                boolean hasUseProviderInfo();
            }
        }

        /**
         * Plate types as a List of Integer, plus two Booleans.
         */
        interface CategoryFeedbackConfig {

            boolean hasPlateEnabled();

            Boolean getPlateEnabled();

            boolean hasEnabledPlateTypes();

            boolean hasShowOnePerDay();

            List<Integer> getEnabledPlateTypes();

            void mergeFrom(CategoryFeedbackConfig source);

            Boolean getShowOnePerDay();
        }

        /**
         * An enabled flag plus two nested blocks, each merged through its own mergeFrom.
         */
        interface TrustedMailConfig {

            boolean hasEnabled();

            boolean hasBimiConfig();

            BimiConfig getBimiConfig();

            boolean hasOfficialConfig();

            void mergeFrom(TrustedMailConfig source);

            OfficialConfig getOfficialConfig();

            Boolean isEnabled();

            interface OfficialConfig {

                boolean hasEnabledOnList();

                Boolean getEnabledOnList();

                boolean hasEnabledOnReadMail();

                Boolean getEnabledOnReadMail();

                Boolean getHighlightOfficial();

                Boolean getHighlightOfficialNewsletter();

                void mergeFrom(OfficialConfig source);

                boolean hasHighlightOfficial();

                boolean hasHighlightOfficialNewsletter();

                boolean hasEnabledOfficialMetathread();

                Boolean getEnabledOfficialMetathread();

                Boolean getShowSignInMetathread();

                boolean hasShowSignInMetathread();
            }

            interface BimiConfig {

                boolean hasEnabledOnList();

                Boolean getEnabledOnList();

                boolean hasEnabledOnReadMail();

                Boolean getEnabledOnReadMail();

                boolean hasHighlightBimiImportantMsg();

                void mergeFrom(BimiConfig source);

                Boolean getHighlightBimiImportantMsg();
            }
        }

        /**
         * A text-variant String and two Booleans, each with a has query.
         */
        interface PhishingConfig {

            boolean hasPlateEnabled();

            Boolean getPlateEnabled();

            String getPlateTextVariant();

            void mergeFrom(PhishingConfig source);

            Boolean getHighlightEmailEnabled();

            boolean hasPlateTextVariant();

            boolean hasHighlightEmailEnabled();
        }

        /**
         * Two Booleans, one for login and one for registration, each with a has query.
         */
        interface GosuslugiConfig {

            Boolean getEnabledLogin();

            void mergeFrom(GosuslugiConfig source);

            boolean hasEnabledLogin();

            Boolean getEnabledRegistration();

            boolean hasEnabledRegistration();
        }

        /**
         * Host and scopes are single Strings, and the suggested domains are a list. All of it is
         * merged through copyFrom.
         */
        interface SocialLogin {

            boolean isVkconnectHostSet();

            Boolean getVkconnectSignupEnabled();

            boolean isVkconnectSignupEnabledSet();

            Boolean getVkconnectLoginEnabled();

            boolean isVkconnectLoginEnabledSet();

            String getVkconnectHost();

            boolean isTwoFaBindEnabledSet();

            Boolean getTwoFaBindEnabled();

            boolean isSuperAppKitEnabledSet();

            boolean isVkconnectScopesSet();

            Boolean getSuperAppKitEnabled();

            Boolean getOnetapEnabled();

            void copyFrom(SocialLogin source);

            Boolean getForceVkRegEnabled();

            String getVkconnectScopes();

            Boolean getVkRegWithOnlyEmail();

            boolean isOnetapEnabledSet();

            boolean isForceVkRegEnabledSet();

            boolean isVkRegWithOnlyEmailSet();

            Boolean getVkRegWithFullData();

            List<String> getVkBindLoginSuggestedDomains();

            boolean isVkRegWithFullDataSet();

            boolean isVkBindLoginSuggestedDomainsSet();
        }

        /**
         * Three Booleans and a help String, each with an is...Set query, merged through copyFrom.
         */
        interface QrAuth {

            boolean isWebAuthEnabledSet();

            boolean isShowConfirmWarningSet();

            void copyFrom(QrAuth source);

            Boolean getWebAuthEnabled();

            String getHelpNoAccount();

            boolean isShowDomainWarningSet();

            Boolean getShowConfirmWarning();

            Boolean getShowDomainWarning();

            boolean isHelpNoAccountSet();
        }

        /**
         * Two size Integers with no unit and a list of bundle keys, merged through copyFrom.
         */
        interface TechStats {

            boolean isActivityBundleConsiderableSizeSet();

            Integer getActivityBundleConsiderableSize();

            Integer getFragmentBundleConsiderableSize();

            List<String> getForbiddenBundleKeys();

            boolean isFragmentBundleConsiderableSizeSet();

            void copyFrom(TechStats source);

            boolean isForbiddenBundleKeysSet();
        }

        /**
         * The send delay is a Long while the retry delay is an Integer, so arithmetic mixing them
         * should be done in long.
         */
        interface NotificationSmartReplies {

            boolean isEnabledSet();

            String getActionOnSelect();

            Integer getRetriesAmountLimit();

            boolean isMarkReadEnabledSet();

            boolean isActionOnSelectSet();

            Boolean getMarkReadEnabled();

            boolean isRetriesAmountLimitSet();

            Long getSendDelay();

            boolean isRetryDelaySet();

            Boolean isEnabled();

            void copyFrom(NotificationSmartReplies source);

            Integer getRetryDelay();

            boolean isSendDelaySet();
        }

        /**
         * Enabled, allowed and excluded merchant lists are separate, and the contract does not
         * state a precedence among them.
         */
        interface MailsListPaymentPlates {

            boolean isEnabledMerchantsSet();

            Integer getMapZoom();

            Boolean getPreviewImageEnabled();

            Boolean getMapEnabled();

            boolean isPreviewImageEnabledSet();

            boolean isMapEnabledSet();

            List<String> getEnabledMerchants();

            String getMapUrl();

            boolean isMapZoomSet();

            Boolean getCloseButtonEnabled();

            boolean isMapUrlSet();

            List<String> getAllowedMerchants();

            boolean isAllowedMerchantsSet();

            boolean isExcludedMerchantsSet();

            void copyFrom(MailsListPaymentPlates source);

            List<String> getExcludedMerchants();

            boolean isCloseButtonEnabledSet();
        }

        /**
         * Photos come back as a single String, next to a map URL and a zoom Integer.
         */
        interface RedesignPaymentPlates {

            boolean isEnabledPaymentPlatesSet();

            Integer getMapZoom();

            boolean isMapEnabledSet();

            Boolean getMapEnabled();

            boolean isMapZoomSet();

            boolean isMapUrlSet();

            String getMapUrl();

            String getPhotos();

            boolean isPhotosSet();

            List<String> getEnabledPaymentPlates();

            void copyFrom(RedesignPaymentPlates source);
        }

        /**
         * Time points are a List of Integer with no ordering required. A minimum delay and a show
         * limit come as separate Integers.
         */
        interface RestoreAuthFlowConfig {

            boolean isEnabledSet();

            Integer getMinimumDelay();

            boolean isMinimumDelaySet();

            Boolean getForceServiceChooser();

            boolean isTimePointsSet();

            List<Integer> getTimePoints();

            Integer getMaxShowLimit();

            boolean isForceServiceChooserSet();

            void copyFrom(RestoreAuthFlowConfig source);

            Boolean isEnabled();

            boolean isMaxShowLimitSet();
        }

        /**
         * The smallest section: an enabled flag, its set query and copyFrom.
         */
        interface OrderStatus {

            boolean isEnabledSet();

            void copyFrom(OrderStatus source);

            Boolean isEnabled();
        }

        /**
         * A default-state String plus two Booleans, each with an is...Set query.
         */
        interface DarkTheme {

            Boolean getAutoEnabled();

            boolean isAutoEnabledSet();

            void copyFrom(DarkTheme source);

            boolean isDarkThemeEnabledSet();

            String getDefaultState();

            Boolean getDarkThemeEnabled();

            boolean isDefaultStateSet();
        }

        /**
         * Two URL Strings beside an enabled flag, copied through copyFrom.
         */
        interface ClickerConfig {

            boolean isEnabledSet();

            boolean isLinkUrlSet();

            void copyFrom(ClickerConfig source);

            String getLinkUrl();

            boolean isApiUrlSet();

            String getApiUrl();

            Boolean isEnabled();
        }

        /**
         * A host URL and two config-id Strings beside an enabled flag, each with an is...Set
         * query.
         */
        interface Prebid {

            boolean isEnabledSet();

            void copyFrom(Prebid source);

            boolean isBannerConfigIdSet();

            String getBannerConfigId();

            boolean isInterstitialConfigIdSet();

            String getInterstitialConfigId();

            String getHostUrl();

            boolean isHostUrlSet();

            Boolean isEnabled();
        }
    }
}
