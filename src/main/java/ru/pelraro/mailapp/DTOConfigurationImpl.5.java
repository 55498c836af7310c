package ru.pelraro.mailapp;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holder for a parsed configuration. The nested config and the extra parameters both start
 * non-null, so callers can read them without null checks even before anything is filled in.
 */
public class DTOConfigurationImpl implements DTOConfiguration {
    /**
     * Starts as an empty map, so a configuration with no extra parameters reads as empty rather
     * than null.
     */
    private Map<String, String> extraParams = new HashMap<>();
    /**
     * Starts as an empty ConfigImpl rather than null, so getConfig-style reads return an object
     * whose getters all yield null or false until it is populated.
     */
    private DTOConfiguration.Config config = new ConfigImpl();
    /**
     * Tracks whether the config was supplied, separately from the config object itself. The config
     * field is never null, so its presence alone cannot say whether a config arrived.
     */
    private boolean configSet = false;

    /**
     * Flat value object for the config section. Many values come paired with a boolean "...Set"
     * flag. The flag tells "not present" apart from "present but null", which the value alone
     * cannot do because both read as null.
     */
    public static class ConfigImpl implements DTOConfiguration.Config {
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
        /**
         * This has no paired flag among these fields, so null is the only sign that the value is
         * absent.
         */
        private Boolean betaChannelEnabled;
        private List<String> stringList2;
        private boolean stringList2Set;
        private List<String> stringList3;
        private boolean stringList3Set;
        private String text1;
        private boolean text1Set;
        private String text2;
        private boolean text2Set;
        /**
         * Boxed Integer: null means absent, not zero. Unboxing without a check throws.
         */
        private Integer number1;
        private boolean number1Set;
        private DTOConfiguration.Config.QrAuth qrAuth;
        /**
         * This flag's value field is not among these fields, so here it only records presence.
         */
        private boolean categoryFeedbackConfigSet;
        private boolean setting1Set;
        private DTOConfiguration.Config.Promo promo;
        private boolean promoSet;
        private DTOConfiguration.Config.Resources resources;
        /**
         * The list is returned as is by its getter, with no copy. Changes a caller makes to it are
         * seen by every other reader of this config.
         */
        private List<DTOConfiguration.Config.DynamicStrings> dynamicStrings;
        private boolean dynamicStringsSet;
        private boolean stickerPacksSet;
        private Boolean flag2;
        private Boolean flag3;
        private boolean flag3Set;
        private Boolean flag4;
        private boolean flag4Set;
        private String text3;
        private boolean text3Set;
        private String text4;
        private boolean text4Set;
        private String text5;
        private boolean text5Set;
        private boolean setting2Set;
        private boolean setting3Set;
        private String text6;
        private boolean setting4Set;
        private DTOConfiguration.Config.NpcPromo npcPromo;
        private boolean npcPromoSet;
        private DTOConfiguration.Config.MultiaccPromo multiaccPromo;
        private boolean multiaccPromoSet;
        private Boolean flag5;
        private boolean flag5Set;
        /**
         * Ordered list of rules. Its order is kept exactly as stored here, and this class does not
         * sort or deduplicate it.
         */
        private List<DTOConfiguration.Config.LinksReplacementRule> linksReplacementRules;
        private boolean linksReplacementRulesSet;
        private List<DTOConfiguration.Config.AppendingQueryParamsRule> appendingQueryParamsRules;
        private boolean appendingQueryParamsRulesSet;
        private boolean flag6Set;
        private boolean flag7Set;
        private Boolean flag8;
        private boolean setting5Set;
        private boolean labelsForSearchSet;
        private List<String> enabledSounds;
        private boolean setting6Set;
        private boolean flag40Set;
        private boolean changeCategoryConfigSet;
        private DTOConfiguration.Config.AppSyncConfig appSyncConfig;
        private boolean appSyncConfigSet;
        private List<String> stringList4;
        private boolean stringList4Set;
        private List<String> stringList5;
        private boolean stringList5Set;
        private DTOConfiguration.Config.ShrinkConfig shrinkConfig;
        private boolean shrinkConfigSet;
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
        private DTOConfiguration.Config.EditModeTutorial editModeTutorial;
        private boolean editModeTutorialSet;
        /**
         * Kept as a raw string. This class does no validation or parsing of its contents.
         */
        private String imapRedirect;
        private boolean imapRedirectSet;
        private Boolean flag15;
        private boolean flag15Set;
        private Boolean flag16;
        private boolean flag16Set;
        private String text8;
        private boolean text8Set;
        private DTOConfiguration.Config.BarActions barActions;
        private boolean setting9Set;
        private DTOConfiguration.Config.ImportantLetterReminder importantLetterReminder;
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
        private DTOConfiguration.Config.EmailToMyselfSuggestions emailToMyselfSuggestions;
        private boolean emailToMyselfSuggestionsSet;
        private DTOConfiguration.Config.AccountsPopup accountsPopup;
        private boolean setting11Set;
        private DTOConfiguration.Config.ContactsExport contactsExport;
        private DTOConfiguration.Config.Calls calls;
        private boolean callerIdentificationSet;
        private DTOConfiguration.Config.GooglePay googlePay;
        private boolean googlePaySet;
        private boolean setting12Set;
        private boolean setting13Set;
        private boolean setting14Set;
        private DTOConfiguration.Config.Portal portal;
        private boolean portalSet;
        private DTOConfiguration.Config.TimeSpent timeSpent;
        private boolean timeSpentSet;
        private DTOConfiguration.Config.SignOutSection signOutSection;
        private boolean signOutSectionSet;
        private DTOConfiguration.Config.AdditionalAppSizeTracking additionalAppSizeTracking;
        private boolean additionalAppSizeTrackingSet;
        private DTOConfiguration.Config.LastSeen lastSeen;
        private boolean lastSeenSet;
        private boolean pulseSet;
        private boolean searchSet;
        private Boolean flag20;
        private boolean flag20Set;
        private List<DTOConfiguration.Config.DeeplinkSmartReply> deeplinkSmartReplies;
        private boolean deeplinkSmartRepliesSet;
        private boolean setting15Set;
        private Boolean flag21;
        private boolean parentalControlSet;
        private Boolean flag22;
        private boolean flag22Set;
        private DTOConfiguration.Config.BigBundleSaveConfig bigBundleSaveConfig;
        private boolean bigBundleSaveConfigSet;
        private Boolean flag23;
        private boolean flag23Set;
        private DTOConfiguration.Config.OpenInWebview openInWebview;
        private boolean openInWebviewSet;
        private DTOConfiguration.Config.MyTracker myTracker;
        private boolean showCloudQuotaSet;
        private boolean showCloudQuotaPurchaseSet;
        private boolean coloredTagsOnSet;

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
            return ampConfig;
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
            return changeCategoryConfig;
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
            return phishingConfig;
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
            return bigBundleSaveConfigSet;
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
            return gosuslugiConfig;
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
            return oAuthButtonConfig;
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
            return scheduleSendConfig;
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
            return ampConfigSet;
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
    }
}
