package ru.pelraro.mailapp;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Реализация DTOConfiguration
 */
public class DTOConfigurationImpl implements DTOConfiguration {
    private boolean configLoaded = false;
    /**
     * Starts as an empty map, never null, so callers can read it before anything has been loaded.
     */
    private Map<String, String> extraParams = new HashMap<String, String>();
    private boolean extraParamsSet = false;
    private String deviceId = null;
    private boolean deviceIdSet = false;
    private String version = null;
    private boolean versionSet = false;
    /**
     * Starts as a fresh default ConfigImpl rather than null, so nested values can be read before
     * any configuration arrives; configSet stays false until a value is assigned.
     */
    private Config config = new ConfigImpl();
    private boolean configSet = false;

    /**
     * Реальная имплементация
     */
    public static class ConfigImpl implements Config {
        /**
         * None of these fields has an initializer, so the object references start as null and
         * every flag starts as false until a setter or loader assigns them.
         */
        private boolean accountSettingsSet;
        private List<String> tags;
        private boolean tagsSet;
        private DTOConfiguration.Config.Prebid prebid;
        private boolean prebidSet;
        private Long cacheTtl;
        private boolean cacheTtlSet;
        private Boolean pushEnabled;
        private boolean pushEnabledSet;
        private Boolean pushOnDisplayEnabled;
        private boolean pushOnDisplayEnabledSet;
        private Boolean adsEnabled;
        private boolean adsEnabledSet;
        private Boolean showAdsOnlyOnce;
        private boolean showAdsOnlyOnceSet;
        private Boolean promoEnabled;
        private boolean promoEnabledSet;
        private DTOConfiguration.Config.ClickerConfig clickerConfig;
        private boolean clickerConfigSet;
        private DTOConfiguration.Config.DarkTheme darkTheme;
        private boolean darkThemeSet;
        private DTOConfiguration.Config.OrderStatus orderStatus;
        private boolean orderStatusSet;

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
    }
}
