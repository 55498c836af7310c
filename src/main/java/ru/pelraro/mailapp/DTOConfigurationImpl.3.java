package ru.pelraro.mailapp;

import java.util.List;

public class DTOConfigurationImpl implements DTOConfiguration {
    private boolean configLoaded = false;
    private boolean settingsSet = false;
    private String deviceId = null;
    private boolean configSet = false;
    private boolean configSet2 = false;

    public static class ConfigImpl implements DTOConfiguration.Config {
        private boolean accountSettingsSet;
        private boolean loginSuggestedDomainsSet;
        private DTOConfiguration.Config.Prebid prebid;
        private boolean cacheTtlSet;
        private boolean pushEnabledSet;
        private boolean crashlyticsEnabledSet;
        private boolean toggle82Set;
        private boolean darkThemeEnabledSet;
        private boolean toggle83Set;
        private DTOConfiguration.Config.ClickerConfig clickerConfig;
        private DTOConfiguration.Config.DarkTheme darkTheme;
        private DTOConfiguration.Config.OrderStatus orderStatus;
        private boolean attachmentsEnabledSet;
        private DTOConfiguration.Config.RestoreAuthFlowConfig restoreAuthFlow;
        private boolean adsEnabledSet;
        private boolean betaChannelEnabledSet;
        private boolean dynamicStringKeysSet;
        private boolean labelListSet;
        private boolean gibddPlateSkinSet;
        private boolean gibddPlateCheckFinesUrlSet;
        private boolean countLimitSet;
        private DTOConfiguration.Config.RedesignPaymentPlates redesignPaymentPlates;
        private DTOConfiguration.Config.MailsListPaymentPlates mailsListPaymentPlates;
        private boolean toggle84Set;
        private boolean trustedUrlsSet;
        private boolean internalApiUrlsHandlersSet;
        private boolean pushCategoryMapsSet;
        private boolean pushTypesSet;
        private DTOConfiguration.Config.NotificationSmartReplies notificationSmartReplies;
        private DTOConfiguration.Config.TechStats techStats;
        private DTOConfiguration.Config.QrAuth qrAuth;
        private DTOConfiguration.Config.SocialLogin socialLogin;
        private DTOConfiguration.Config.GosuslugiConfig gosuslugi;
        private DTOConfiguration.Config.PhishingConfig phishing;
        private DTOConfiguration.Config.TrustedMailConfig trustedMail;
        private DTOConfiguration.Config.CategoryFeedbackConfig categoryFeedback;
        private DTOConfiguration.Config.AuthFlow authFlow;
        private DTOConfiguration.Config.Promo promo;
        private DTOConfiguration.Config.Resources resources;
        private boolean dynamicStringsSet;
        private boolean stickerPacksSet;
        private boolean toggle9Set;
        private boolean toggle10Set;
        private boolean isUsingJsCalculatedHeightSet;
        private boolean toggle85Set;
        private boolean cleanmasterUrlSet;
        private boolean covidUrlSet;
        private boolean themePickerUrlSet;
        private boolean onlineBonusUrlSet;
        private DTOConfiguration.Config.PaymentCenterSettings paymentCenterSettings;
        private boolean eulaUrlSet;
        private boolean toggle12Set;
        private boolean notificationsEnabledSet;
        private boolean authenticationSocialVkRegistrationByDefaultSet;
        private boolean authenticationSocialVkRegistrationByDefaultCanBeSkippedSet;
        private boolean internetruRegistrationEnabledSet;
        private boolean internetruSecurityEnabledSet;
        private boolean lightModeSet;
        private boolean toggle19Set;
        private boolean securitySettingsUrlSet;
        private boolean securitySettingsDomainsSet;
        private boolean showRemoveDialogInMailViewSet;
        private boolean sanitizeHtmlEnabledSet;
        private boolean checkFacebookInstalledSet;
        private boolean toggle23Set;
        private boolean toggle24Set;
        private DTOConfiguration.Config.VkidBindEmailPromo vkidBindEmailPromo;
        private DTOConfiguration.Config.VkBindInSettings vkBindInSettings;
        private DTOConfiguration.Config.NpcPromo npcPromo;
        private DTOConfiguration.Config.MultiaccPromo multiaccPromo;
        private boolean dataAttributesExtractionEnabledSet;
        private boolean linksReplacementRulesSet;
        private boolean appendingQueryParamsRulesSet;
        private boolean hmsMessageServicesEnabledSet;
        private boolean toggle26Set;
        private boolean toggle27Set;
        private boolean pushActionIconAllowedSet;
        private Boolean libverifyEnabled;
        private boolean libverifyEnabledSet;
        private boolean toggle30Set;
        private boolean toggle31Set;
        private boolean msgBodyAdBlockEnabledSet;
        private boolean connectionSamplingPeriodSecondsSet;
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
        private DTOConfiguration.Config.ChangeCategoryConfig changeCategory;
        private DTOConfiguration.Config.ScheduleSendConfig scheduleSend;
        private DTOConfiguration.Config.AppSyncConfig appSync;
        private boolean toggle38Set;
        private boolean toggle39Set;
        private DTOConfiguration.Config.ShrinkConfig shrink;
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
        private DTOConfiguration.Config.MetaThreadConfig metaThreadConfig;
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

    }

}
