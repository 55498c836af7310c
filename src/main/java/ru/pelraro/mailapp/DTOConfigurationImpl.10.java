package ru.pelraro.mailapp;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Top-level configuration holder. It starts with a fresh ConfigImpl whose fields all read as
 * unset.
 */
public class DTOConfigurationImpl implements DTOConfiguration {

    private boolean configLoaded = false;
    private Config config = new ConfigImpl();

    private boolean configSet2 = false;

    /**
     * Configuration tree built from parsed settings. Each value is paired with a "...Set" flag, so
     * an explicit value can be told apart from a built-in default when configs are merged.
     */
    public static class ConfigImpl implements Config {

        private boolean accountSettingsSet;
        private Boolean pushEnabled;
        private boolean pushEnabledSet;
        private Boolean booleanValue;
        private boolean booleanValueSet;
        private ClickerConfig clickerConfig;
        private OrderStatus orderStatus;
        private Boolean featureEnabled;
        private String gibddPlateCheckFinesUrl;
        private String textValue;
        private Integer integerValue;
        private boolean integerValueSet;
        private RedesignPaymentPlates redesignPaymentPlates;
        private boolean redesignPaymentPlatesSet;
        private MailsListPaymentPlates mailsListPaymentPlates;
        private boolean mailsListPaymentPlatesSet;
        private String fourthString;
        private boolean fourthStringSet;
        private Map<String, String> stringMap;
        private boolean stringMapSet;
        private Map<String, String> extraStringMap;
        private boolean extraStringMapSet;
        private List<PushCategoryMap> pushCategoryMaps;
        private boolean pushCategoryMapsSet;
        private List<PushTypes> pushTypes;
        private boolean pushTypesSet;
        private NotificationSmartReplies notificationSmartReplies;
        private boolean notificationSmartRepliesSet;
        private TechStats techStats;
        private boolean techStatsSet;
        private QrAuth qrAuth;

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

    }
}
