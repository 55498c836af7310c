package ru.pelraro.mailapp;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each field is paired with a "Set" flag that records whether a value was given explicitly, so an
 * unset field can be told apart from one that holds its default.
 */
public class DTOConfigurationImpl implements DTOConfiguration {
    private boolean leadingOptionSet = false;
    private Map<String, String> stringMap = new HashMap<>();
    private String firstString = null;
    private boolean firstStringSet = false;
    private String secondString = null;
    private boolean secondStringSet = false;
    private Config config = new ConfigImpl();
    private boolean configSet = false;

    /**
     * Every nested *Impl follows one rule: a field holds a default until its setter runs, the
     * setter raises the matching "Set" flag, and mergeFrom fills only fields still unset from
     * fields the source has set.
     */
    public static class ConfigImpl implements Config {
        private boolean leadingOptionSet;
        private List<String> stringList;
        private Prebid prebid;
        private boolean prebidSet;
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
        private ClickerConfig clickerConfig;
        private boolean clickerConfigSet;
        private DarkTheme darkTheme;
        private boolean darkThemeSet;
        private OrderStatus orderStatus;
        private boolean orderStatusSet;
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
    }
}
