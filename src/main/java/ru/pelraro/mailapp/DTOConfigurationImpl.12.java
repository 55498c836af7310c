package ru.pelraro.mailapp;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Top-level configuration. Each field has a companion set flag. The config starts as a fresh
 * ConfigImpl rather than null.
 */
public class DTOConfigurationImpl implements DTOConfiguration {
    private boolean configLoadedSet = false;
    /**
     * Each instance starts with its own empty map.
     */
    private Map<String, String> extraParams = new HashMap<>();
    private boolean extraParamsSet = false;
    private String deviceId = null;
    private boolean deviceIdSet = false;
    private String version = null;
    private boolean versionSet = false;
    /**
     * A fresh ConfigImpl per instance, so getters on it need no null check.
     */
    private Config config = new ConfigImpl();
    private boolean configSet = false;

    /**
     * Holds the settings and nested groups. Boxed fields start null, and each has a flag showing
     * whether it was assigned.
     */
    public static class ConfigImpl implements Config {
        private boolean notificationsEnabledSet;
        private List<String> dynamicStringKeys;
        private boolean dynamicStringKeysSet;
        private Prebid prebid;
        private boolean prebidSet;
        private Long cacheTtl;
        private boolean cacheTtlSet;
        private Boolean betaChannelEnabled;
        private boolean betaChannelEnabledSet;
        private Boolean autoSwitchEnabled;
        private boolean autoSwitchEnabledSet;
        private Boolean adsEnabled;
        private boolean adsEnabledSet;
        private Boolean attachmentsEnabled;
        private boolean attachmentsEnabledSet;
        private Boolean pushEnabled;
        private boolean pushEnabledSet;
        private ClickerConfig clickerConfig;
        private DarkTheme darkTheme;
        private boolean darkThemeSet;
        private OrderStatus orderStatus;
        private boolean orderStatusSet;
        private Boolean smartSortEnabled;
        private boolean smartSortEnabledSet;
        private RestoreAuthFlowConfig restoreAuthFlow;
        private boolean restoreAuthFlowSet;
        private Boolean authFallbackEnabled;
        private boolean authFallbackEnabledSet;
        private Boolean threadsEnabled;
        private boolean threadsEnabledSet;
        private List<String> tags;
        private boolean tagsSet;
        private boolean clickerConfigSet;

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
    }

}
