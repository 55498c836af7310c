package ru.pelraro.mailapp;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Top-level configuration object. The nested Config implementation holds the parsed values, and
 * each nested Impl class pairs every field with a matching "Set" flag.
 */
public class DTOConfigurationImpl implements DTOConfiguration {
    private String stringValue = null;
    private boolean flag = false;

    /**
     * Holds one configuration snapshot. Values are read only through getters here. A boxed
     * Boolean, Integer or Long, or an object reference, stays null when its value was never
     * assigned. The separate primitive "Set" flags start false. Callers should check the flag, not
     * only null, to tell "absent" from "assigned".
     */
    public static class ConfigImpl implements DTOConfiguration.Config {
        /**
         * Boxed rather than primitive, so null can mean "not provided" instead of being confused
         * with 0.
         */
        private Long cacheTtl;
        private boolean pushEnabledSet;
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
        private boolean clickerConfigSet;
        private boolean attachmentsEnabledSet;
        private Boolean adsEnabled;
        /**
         * List fields here have no initializer. Their getters return null, not an empty list,
         * until a value is assigned.
         */
        private List<String> dynamicStringKeys;
        private List<String> labelList;
        private String gibddPlateCheckFinesUrl;
        /**
         * Returned as the same map reference that is stored, so changes made through the getter's
         * result are visible to every other reader.
         */
        private Map<String, String> internalApiUrlsHandlers;
        private boolean qrAuthSet;
        private SocialLogin socialLogin;
        private boolean socialLoginSet;
        private GosuslugiConfig gosuslugi;
        private boolean gosuslugiConfigSet;
        private PhishingConfig phishing;
        private boolean phishingConfigSet;
        private TrustedMailConfig trustedMail;
        private boolean trustedMailSet;
        private boolean resourcesSet;
        private String cleanmasterUrl;
        private boolean cleanmasterUrlSet;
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
        private boolean sanitizeHtmlEnabledSet;
        private VkidBindEmailPromo vkidBindEmailPromo;
        private VkBindInSettings vkBindInSettings;
        private boolean vkBindInSettingsSet;
        private List<MailAppDeepLink> mailAppDeepLinks;
        private boolean msgBodyAdBlockEnabledSet;
        private boolean searchTransactionCategoriesSet;
        private Boolean toggle33;
        private boolean toggle33Set;
        private List<String> searchCategories;
        private boolean searchCategoriesSet;
        private Boolean searchByLabelsEnabled;
        private boolean searchByLabelsEnabledSet;
        private List<String> labelsForSearch;
        private boolean labelsForSearchSet;
        private boolean stringsI2bSet;
        private ShrinkConfig shrink;
        private Boolean toggle40;
        private Boolean personalDataProcessingDenialVisible;
        private boolean personalDataProcessingDenialVisibleSet;
        private Boolean smartReplyEnabled;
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
        private CalendarTodo calendarTodo;
        private Boolean contacsRequestAgreementUsage;
        private boolean contacsRequestAgreementUsageSet;
        private Integer limitK3b;
        private boolean limitK3bSet;
        private AdsTrackingConfig adsTracking;
        private boolean stringsI4Set;
        private List<String> stringsK4;
        private boolean stringsK4Set;
        private List<DistributorAnchores> distributorAnchores;
        private boolean distributorAnchoresSet;
        private OAuthButtonConfig oAuthButton;
        private boolean oAuthButtonConfigSet;
        private MetaThreadConfig metaThread;
        private boolean metaThreadSet;
        private boolean toMyselfMetaThreadSet;
        private MassOperationsAnyFolder massOperationsAnyFolder;
        private Boolean toggle54;
        private boolean toggle54Set;
        private EditModeTutorial editModeTutorial;
        private String stringI4;
        private boolean stringO4Set;
        private boolean quickActionsTutorialSet;
        private Integer limitA5;
        private boolean limitA5Set;
        private Boolean toggle60;
        private Integer cloudSpaceSyncPeriodInSeconds;
        private NotificationFilterPromo notificationFilterPromo;
        private Boolean toggle61;
        private boolean toggle61Set;
        private ImportantLetterReminder importantLetterReminder;
        private boolean importantLetterReminderSet;
        private List<FullscreenMenuItemPromos> fullscreenMenuItemPromos;
        private boolean fullscreenMenuItemPromosSet;
        private List<PromoFeatureConfig> promoFeatures;
        private boolean promoFeaturesSet;
        private List<InstalledPackages> installedPackages;
        private boolean installedPackagesSet;
        private boolean bonusOfflineSet;
        private boolean welcomeLoginScreenSet;
        private boolean toggle65Set;
        private NewActionsDrawer newActionsDrawer;
        private boolean accountsPopupSet;
        private boolean suggestsFromClipboardSet;
        private boolean mailsListAttachesPreviewSet;
        private boolean adConfigSet;
        private Calls calls;
        private boolean callsSet;
        private CallerIdentification callerIdentification;
        private boolean callerIdentificationSet;
        private Integer limitM6;
        private boolean limitM6Set;
        private ContactCard contactCard;
        private boolean contactCardSet;
        private GooglePay googlePay;
        private Boolean toggle66;
        private boolean selectFromOtherAppButtonInFilePickerEnabledSet;
        private boolean timeSpentSet;
        private boolean appSizeTrackingSet;
        private LastSeen lastSeen;
        private WebviewConfig webview;
        private boolean webviewSet;
        private PopularContactSection popularContactSection;
        private boolean popularContactSectionSet;
        private Boolean toggle74;
        private boolean toggle74Set;
        private Boolean toggle75;
        private boolean toggle75Set;
        private List<DeeplinkSmartReply> deeplinkSmartReplies;
        private boolean deeplinkSmartRepliesSet;
        private List<PermittedCookies> permittedCookies;
        private boolean permittedCookiesSet;
        private List<AccountManagerAnalytics> accountManagerAnalytics;
        private MailsListView mailsListView;
        private boolean mailsListViewSet;
        private boolean emptyStateSet;
        private Boolean toggle78;
        private Boolean toggle79;
        private Integer limitQ7;
        private KasperskyConfig kaspersky;
        private boolean kasperskyConfigSet;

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
    }
}
