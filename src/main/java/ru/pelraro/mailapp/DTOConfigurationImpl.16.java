package ru.pelraro.mailapp;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implementation of DTOConfiguration holding an access token, extra parameters, a version and a
 * nested Config. Each value keeps its own state and starts unset or empty.
 */
public class DTOConfigurationImpl implements DTOConfiguration {
    private String accessToken = null;
    private boolean configLoaded = false;
    private Map<String, String> extraParams = new HashMap<>();
    private String version = null;
    private boolean configSet = false;
    /**
     * A ConfigImpl is created eagerly, so the nested config is never null on a fresh instance.
     */
    private Config config = new ConfigImpl();
    private boolean configSet2 = false;

    // Every value has a companion flag that tells whether it was set explicitly;
    // updateFrom copies only the values set in the source and not yet set here.
    public static class ConfigImpl implements Config {
        /**
         * Starts as the shared immutable empty list. Code reading it sees zero entries, not null,
         * but adding to it throws until a real list is assigned.
         */
        private List<AccountSettings> accountSettings = Collections.emptyList();
        private boolean accountSettingsSet;
        private List<String> firstStringList;
        private Long longSetting;
        private boolean longSettingSet;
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
        private ClickerConfig clickerConfig;
        private boolean clickerConfigSet;
        private DarkTheme darkTheme;
        private boolean darkThemeSet;
        private OrderStatus orderStatus;
        private boolean orderStatusSet;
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
        private RedesignPaymentPlates redesignPaymentPlates;
        private boolean redesignPaymentPlatesSet;
        private MailsListPaymentPlates mailsListPaymentPlates;
        private boolean mailsListPaymentPlatesSet;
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
    }
}
