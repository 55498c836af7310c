package ru.pelraro.mailapp;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each field has a companion flag that records an explicit assignment. The defaults in the
 * initializer block leave every flag false.
 */
public class DTOConfigurationImpl implements DTOConfiguration {
    private boolean configLoaded;
    private Map<String, String> extraParams;
    private String deviceId;
    private boolean deviceIdSet;
    private String version;
    private boolean configSet;
    private Config config;
    private boolean configSet2;

    /**
     * Configuration tree. Every leaf follows the same rule: a value counts only once its setter
     * runs, and merging never overwrites it after that.
     */
    public static class ConfigImpl implements Config {
        private boolean accountSettingsSet;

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

        /**
         * These Config fields are reached only from code elsewhere in ConfigImpl. Each paired flag
         * follows the same set-wins rule.
         */
        private List<String> tags;
        private Prebid prebid;
        private boolean prebidSet;
        private Long cacheTtl;
        private boolean cacheTtlSet;
        private Boolean pushEnabled;
        private boolean pushEnabledSet;
        private Boolean featureEnabled;
        private boolean featureEnabledSet;
        private Boolean extraFeatureEnabled;
        private boolean extraFeatureEnabledSet;
        private ClickerConfig clickerConfig;
        private boolean clickerConfigSet;
        private DarkTheme darkTheme;
        private boolean darkThemeSet;
        private OrderStatus orderStatus;
        private boolean orderStatusSet;
        private Boolean attachmentsEnabled;
        private boolean attachmentsEnabledSet;
        private RestoreAuthFlowConfig restoreAuthFlow;
        private boolean restoreAuthFlowSet;
    }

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
}
