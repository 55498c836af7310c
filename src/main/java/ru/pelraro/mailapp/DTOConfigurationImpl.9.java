package ru.pelraro.mailapp;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Top-level configuration holder. Each field comes with a boolean that records whether a value was
 * assigned, so an assigned value can be told apart from the starting default.
 */
public class DTOConfigurationImpl implements DTOConfiguration {

    private String accessToken = null;
    private boolean configLoaded = false;
    private Map<String,String> extraParams = new HashMap<String,String>();
    private String deviceId = null;
    private boolean deviceIdSet = false;
    private String version = null;
    private boolean configSet = false;
    /**
     * Starts as an empty ConfigImpl whose own fields all report as not set, so callers can read it
     * before any configuration has been applied.
     */
    private Config config = new ConfigImpl();
    private boolean configSet2 = false;

    /**
     * Configuration values where each optional field is paired with a "...Set" flag. The flag, not
     * the value, decides whether a later merge may overwrite the field.
     */
    public static class ConfigImpl implements Config
    {
        /**
         * The starting value is an immutable empty list. Code that wants entries must replace the
         * list, because adding to this one throws UnsupportedOperationException.
         */
        private List<DTOConfiguration.Config.AccountSettings> accountSettings = Collections.emptyList();
        private boolean accountSettingsSet;
        private List<String> stringEntries;
        private DTOConfiguration.Config.Prebid prebid;
        private boolean prebidSet;
        private Long longSetting;
        private boolean longSettingSet;
        private Boolean primaryEnabled;
        private boolean primaryEnabledSet;
        private Boolean secondaryEnabled;
        private boolean secondaryEnabledSet;
        /**
         * This flag has no "...Set" companion in the fields shown, so nothing here can report
         * whether it was assigned.
         */
        private Boolean tertiaryEnabled;
        private DTOConfiguration.Config.ClickerConfig clickerConfig;
        private boolean clickerConfigSet;
        private DTOConfiguration.Config.DarkTheme darkTheme;
        private boolean darkThemeSet;
        private DTOConfiguration.Config.OrderStatus orderStatus;
        private boolean orderStatusSet;
        private Boolean extraEnabled;
        private boolean extraEnabledSet;
        private DTOConfiguration.Config.RestoreAuthFlowConfig restoreAuthFlowConfig;
        private boolean restoreAuthFlowConfigSet;
        private boolean additionalFlagSet;

        /**
         * Tracking lists whose defaults are immutable empty lists. Each list only counts as
         * configured once its setter has run.
         */
        public static class AdditionalAppSizeTrackingImpl implements AdditionalAppSizeTracking
        {
            private List<String> data;
            private boolean dataSet;
            private List<String> caches;
            private boolean cachesSet;

            /**
             * The defaults are empty rather than null so readers can iterate without checking. The
             * flags stay false so a merge can still fill these fields.
             */
            public AdditionalAppSizeTrackingImpl() {
                data = Collections.emptyList();
                dataSet = false;
                caches = Collections.emptyList();
                cachesSet = false;
            }

            // Copies the values explicitly set in the source that are not yet set here.
            @Override
            public void merge(AdditionalAppSizeTracking from)
            {
                // The local flag is checked first: once a value is set here, a merge never
                // replaces it, even if the source also has one. The first value applied wins.
                if (!dataSet && from.getDataSet()) {
                    setData(from.getData());
                }
                if (!cachesSet && from.getCachesSet()) {
                    setCaches(from.getCaches());
                }
            }

            /**
             * Calling this marks the field as set even when the argument is null or empty. After
             * that, a merge will not fill it from another source.
             */
            public void setCaches(List<String> caches)
            {
                cachesSet = true;
                this.caches = caches;
            }

            public void setData(List<String> data)
            {
                dataSet = true;
                this.data = data;
            }

            @Override
            public boolean getCachesSet()
            {
                return cachesSet;
            }

            @Override
            public List<String> getCaches()
            {
                return caches;
            }

            @Override
            public List<String> getData()
            {
                return data;
            }

            @Override
            public boolean getDataSet()
            {
                return dataSet;
            }

        }


        /**
         * Sign-out options. The defaults are false and a count of 0, and they stay marked unset
         * until a setter runs.
         */
        public static class SignOutSectionImpl implements SignOutSection
        {
            private Boolean addAccountButtonEnabled;
            private boolean addAccountButtonEnabledSet;
            private Integer numberOfExitOrAddAccountPopUpImpressions;
            private boolean numberOfExitOrAddAccountPopUpImpressionsSet;

            /**
             * A default of 0 is stored as a real value but is not flagged as set. During merge it
             * behaves like a missing value, so a source's 0 still replaces it.
             */
            public SignOutSectionImpl() {
                addAccountButtonEnabled=false;
                addAccountButtonEnabledSet=false;
                numberOfExitOrAddAccountPopUpImpressions=0;
                numberOfExitOrAddAccountPopUpImpressionsSet=false;
            }

            // Copies the values explicitly set in the source that are not yet set here.
            @Override
            public void merge(SignOutSection from)
            {

                // A source value flagged as set is copied even when it equals this object's
                // default. This turns the local field into set, which blocks any later merge from
                // changing it.
                if (!addAccountButtonEnabledSet && from.getAddAccountButtonEnabledSet()) {
                    setAddAccountButtonEnabled(from.getAddAccountButtonEnabled());
                }
                if (!numberOfExitOrAddAccountPopUpImpressionsSet && from.getNumberOfExitOrAddAccountPopUpImpressionsSet()) {
                    setNumberOfExitOrAddAccountPopUpImpressions(from.getNumberOfExitOrAddAccountPopUpImpressions());
                }
            }

            /**
             * Passing null here still records the field as explicitly set. After that, getters
             * return null instead of the false default.
             */
            public void setAddAccountButtonEnabled(Boolean addAccountButtonEnabled) {
                addAccountButtonEnabledSet = true;
                this.addAccountButtonEnabled = addAccountButtonEnabled;
            }

            public void setNumberOfExitOrAddAccountPopUpImpressions(Integer numberOfExitOrAddAccountPopUpImpressions)
            {
                numberOfExitOrAddAccountPopUpImpressionsSet = true;
                this.numberOfExitOrAddAccountPopUpImpressions = numberOfExitOrAddAccountPopUpImpressions;
            }

            @Override
            public boolean getNumberOfExitOrAddAccountPopUpImpressionsSet()
            {
                return numberOfExitOrAddAccountPopUpImpressionsSet;
            }

            @Override
            public boolean getAddAccountButtonEnabledSet()
            {
                return addAccountButtonEnabledSet;
            }

            @Override
            public Boolean getAddAccountButtonEnabled()
            {
                return addAccountButtonEnabled;
            }

            @Override
            public Integer getNumberOfExitOrAddAccountPopUpImpressions()
            {
                return numberOfExitOrAddAccountPopUpImpressions;
            }
        }

        /**
         * Last-seen feature switches plus an update TTL. Every field has a default and starts
         * unset.
         */
        public static class LastSeenImpl implements LastSeen
        {
            private Boolean enabled;
            private boolean enabledSet;
            private Boolean inAddressBookEnabled;
            private boolean inAddressBookEnabledSet;
            private Boolean inContactInfoEnabled;
            private boolean inContactInfoEnabledSet;
            private Long lastSeenUpdateTtl;
            private boolean lastSeenUpdateTtlSet;

            public LastSeenImpl() {
                enabled=false;
                this.enabledSet=false;
                this.inAddressBookEnabled=false;
                this.inAddressBookEnabledSet=false;
                this.inContactInfoEnabled=false;
                this.inContactInfoEnabledSet=false;
                // The default TTL is 5 in whatever unit the readers of getLastSeenUpdateTtl use.
                // The class applies no unit or range check, and the setter accepts any Long,
                // including null or negative values.
                lastSeenUpdateTtl=5L;
                this.lastSeenUpdateTtlSet=false;
            }

            @Override
            public boolean getEnabledSet()
            {
                return this.enabledSet;
            }

            // Copies the values explicitly set in the source that are not yet set here.
            @Override
            public void merge(LastSeen from)
            {
                // The four blocks do not depend on each other. Each one only checks its own pair
                // of flags, so a merge can fill some fields and leave others with their defaults.
                if(!enabledSet && from.getEnabledSet())
                {
                    setEnabled(from.isEnabled());

                }
                if(!inAddressBookEnabledSet && from.getInAddressBookEnabledSet())
                {
                    setInAddressBookEnabled(from.getInAddressBookEnabled());

                }
                if(!this.inContactInfoEnabledSet && from.getInContactInfoEnabledSet())
                {
                    setInContactInfoEnabled(from.getInContactInfoEnabled());

                }
                if(!lastSeenUpdateTtlSet && from.getLastSeenUpdateTtlSet())
                {
                    setLastSeenUpdateTtl(from.getLastSeenUpdateTtl());
                }

            }

            @Override
            public boolean getInContactInfoEnabledSet()
            {
                return this.inContactInfoEnabledSet;
            }

            @Override
            public boolean getLastSeenUpdateTtlSet()
            {
                return this.lastSeenUpdateTtlSet;
            }

            /**
             * Marks the field as set before storing the value. The getter for this field is
             * isEnabled, not getEnabled, so code built on naming patterns must allow for that.
             */
            public void setEnabled(Boolean enabled)
            {
                this.enabledSet = true;
                this.enabled=enabled;
            }

            public void setInAddressBookEnabled(Boolean inAddressBookEnabled)
            {
                this.inAddressBookEnabledSet = true;

                this.inAddressBookEnabled=inAddressBookEnabled;
            }

            public void setInContactInfoEnabled(Boolean inContactInfoEnabled)
            {
                this.inContactInfoEnabledSet = true;

                this.inContactInfoEnabled=inContactInfoEnabled;
            }

            public void setLastSeenUpdateTtl(Long lastSeenUpdateTtl)
            {
                this.lastSeenUpdateTtlSet = true;

                this.lastSeenUpdateTtl=lastSeenUpdateTtl;
            }

            @Override
            public boolean getInAddressBookEnabledSet()
            {
                return this.inAddressBookEnabledSet;
            }

            @Override
            public Boolean isEnabled()
            {
                return this.enabled;
            }

            @Override
            public Boolean getInAddressBookEnabled()
            {
                return this.inAddressBookEnabled;
            }

            @Override
            public Boolean getInContactInfoEnabled()
            {
                return this.inContactInfoEnabled;
            }

            @Override
            public Long getLastSeenUpdateTtl()
            {
                return this.lastSeenUpdateTtl;
            }
        }

        /**
         * Webview settings. Most fields follow the set-flag pattern, but the nested webviewEvent
         * and darkosha objects are merged field by field and are never replaced wholesale.
         */
        public static class WebviewConfigImpl implements WebviewConfig
        {
            /**
             * Webview event logging settings. The analytics regex defaults to an empty string and
             * the tag list defaults to an immutable empty list.
             */
            public static class WebviewEventImpl implements WebviewEvent
            {
                private Boolean loggingEnabled;
                private boolean loggingEnabledSet;
                private String analyticsRegex;
                private boolean analyticsRegexSet;
                private List<String> ampFallbackLogTags;
                private boolean ampFallbackLogTagsSet;

                public WebviewEventImpl() {
                    super();
                    loggingEnabled = false;
                    loggingEnabledSet = false;
                    // The regex is stored as given and not compiled or checked here. An invalid
                    // pattern is only noticed by whatever code compiles it.
                    analyticsRegex ="";
                    analyticsRegexSet = false;
                    ampFallbackLogTags = Collections.emptyList();
                    ampFallbackLogTagsSet = false;
                }

                @Override
                public List<String> getAmpFallbackLogTags()
                {
                    return ampFallbackLogTags;
                }

                // Copies the values explicitly set in the source that are not yet set here.
                @Override
                public void merge(WebviewEvent from)
                {
                    if (!loggingEnabledSet && from.getLoggingEnabledSet()) {
                        setLoggingEnabled(from.getLoggingEnabled());
                    }
                    if (!analyticsRegexSet && from.getAnalyticsRegexSet()) {
                        setAnalyticsRegex(from.getAnalyticsRegex());
                    }
                    if (!ampFallbackLogTagsSet && from.getAmpFallbackLogTagsSet()) {
                        setAmpFallbackLogTags(from.getAmpFallbackLogTags());
                    }
                }

                @Override
                public String getAnalyticsRegex()
                {
                    return analyticsRegex;
                }

                @Override
                public Boolean getLoggingEnabled()
                {
                    return loggingEnabled;
                }

                @Override
                public boolean getAmpFallbackLogTagsSet()
                {
                    return ampFallbackLogTagsSet;
                }

                @Override
                public boolean getAnalyticsRegexSet()
                {
                    return analyticsRegexSet;
                }

                @Override
                public boolean getLoggingEnabledSet()
                {
                    return loggingEnabledSet;
                }

                public void setAmpFallbackLogTags(List<String> ampFallbackLogTags)
                {
                    ampFallbackLogTagsSet = true;
                    this.ampFallbackLogTags = ampFallbackLogTags;
                }

                public void setAnalyticsRegex(String analyticsRegex)
                {
                    analyticsRegexSet = true;
                    this.analyticsRegex = analyticsRegex;
                }

                public void setLoggingEnabled(Boolean loggingEnabled)
                {
                    loggingEnabledSet = true;
                    this.loggingEnabled = loggingEnabled;
                }
            }

            /**
             * Dark-mode rendering options for webview content. Each has a default and a set flag.
             */
            public static class DarkoshaImpl implements Darkosha
            {
                private String darkModeAsync;
                private boolean darkModeAsyncSet;
                private Boolean darkModeSneaky;
                private boolean darkModeSneakySet;
                private Boolean darkModeMediaQuery;
                private boolean darkModeMediaQuerySet;

                public DarkoshaImpl() {
                    super();
                    // The string mode is stored without validation. Any value passed to the
                    // setter, or merged from a source, replaces "auto".
                    darkModeAsync = "auto";
                    darkModeAsyncSet = false;
                    darkModeSneaky = true;
                    darkModeSneakySet = false;
                    darkModeMediaQuery = false;
                    darkModeMediaQuerySet = false;
                }

                @Override
                public Boolean getDarkModeMediaQuery()
                {
                    return darkModeMediaQuery;
                }

                @Override
                public boolean getDarkModeAsyncSet()
                {
                    return darkModeAsyncSet;
                }

                // Copies the values explicitly set in the source that are not yet set here.
                @Override
                public void merge(Darkosha from)
                {
                    if (!darkModeAsyncSet && from.getDarkModeAsyncSet()) {
                        setDarkModeAsync(from.getDarkModeAsync());
                    }
                    if (!darkModeSneakySet && from.getDarkModeSneakySet()) {
                        setDarkModeSneaky(from.getDarkModeSneaky());
                    }
                    if (!darkModeMediaQuerySet && from.getDarkModeMediaQuerySet()) {
                        setDarkModeMediaQuery(from.getDarkModeMediaQuery());
                    }
                }

                @Override
                public boolean getDarkModeSneakySet()
                {
                    return darkModeSneakySet;
                }

                @Override
                public String getDarkModeAsync()
                {
                    return darkModeAsync;
                }

                @Override
                public boolean getDarkModeMediaQuerySet()
                {
                    return darkModeMediaQuerySet;
                }

                @Override
                public Boolean getDarkModeSneaky()
                {
                    return darkModeSneaky;
                }

                public void setDarkModeAsync(String darkModeAsync)
                {
                    darkModeAsyncSet = true;
                    this.darkModeAsync = darkModeAsync;
                }

                public void setDarkModeMediaQuery(Boolean darkModeMediaQuery)
                {
                    darkModeMediaQuerySet = true;
                    this.darkModeMediaQuery = darkModeMediaQuery;
                }

                public void setDarkModeSneaky(Boolean darkModeSneaky)
                {
                    darkModeSneakySet = true;
                    this.darkModeSneaky = darkModeSneaky;
                }
            }

            /**
             * Created eagerly, so merge can call webviewEvent.merge without a null check. If
             * setWebviewEvent is given null, the next merge throws NullPointerException.
             */
            private WebviewEvent webviewEvent = new WebviewEventImpl();
            private boolean webviewEventSet = false;
            private Boolean trustedUrlsLoadingViewEnabled;
            private boolean trustedUrlsLoadingViewEnabledSet;
            private Boolean thirdPartyCookiesEnabled;
            private boolean thirdPartyCookiesEnabledSet;
            private Boolean webviewDomStorageEnabled;
            private boolean webviewDomStorageEnabledSet;
            private Boolean disableServiceWorker;
            private boolean disableServiceWorkerSet;
            private List<String> urlSchemesForWebview;
            private boolean urlSchemesForWebviewSet;
            private Map<String, List<String>> innerDomains;
            private boolean innerDomainsSet;
            /**
             * The same eager-creation rule applies as for webviewEvent. merge reads
             * from.getDarkosha() and calls this.darkosha.merge on it, so both must be non-null.
             */
            private Darkosha darkosha;
            private boolean darkoshaSet;
            private Boolean darkThemeEnabled;
            private boolean darkThemeEnabledSet;

            public WebviewConfigImpl() {
                this.trustedUrlsLoadingViewEnabled = true;
                this.trustedUrlsLoadingViewEnabledSet = false;
                this.thirdPartyCookiesEnabled = false;
                this.thirdPartyCookiesEnabledSet = false;
                this.webviewDomStorageEnabled = true;
                this.webviewDomStorageEnabledSet = false;
                this.disableServiceWorker = false;
                this.disableServiceWorkerSet = false;
                this.urlSchemesForWebview = Collections.emptyList();
                this.urlSchemesForWebviewSet = false;
                // This is a mutable HashMap, unlike the list defaults. Entries put through the
                // getter change this instance's map without marking innerDomainsSet.
                this.innerDomains = new HashMap<>();
                this.innerDomainsSet = false;
                // darkoshaSet stays false here, and merge does not consult it. The flag only
                // reports whether setDarkosha was called.
                this.darkosha = new DarkoshaImpl();
                this.darkoshaSet = false;
                this.darkThemeEnabled = false;
                this.darkThemeEnabledSet = false;
            }

            @Override
            public Boolean getDarkThemeEnabled() { return darkThemeEnabled; }
            @Override
            public boolean getDarkThemeEnabledSet() { return darkThemeEnabledSet; }
            @Override
            public Boolean getThirdPartyCookiesEnabled() { return thirdPartyCookiesEnabled; }
            @Override
            public Map<String, List<String>> getInnerDomains() { return innerDomains; }
            @Override
            public Boolean getDisableServiceWorker() { return disableServiceWorker; }
            @Override
            public boolean getThirdPartyCookiesEnabledSet() { return thirdPartyCookiesEnabledSet; }
            @Override
            public Boolean getWebviewDomStorageEnabled() { return webviewDomStorageEnabled; }
            @Override
            public boolean getTrustedUrlsLoadingViewEnabledSet() { return trustedUrlsLoadingViewEnabledSet; }
            @Override
            public boolean getInnerDomainsSet() { return innerDomainsSet; }
            @Override
            public boolean getDisableServiceWorkerSet() { return disableServiceWorkerSet; }
            @Override
            public Darkosha getDarkosha() { return darkosha; }
            @Override
            public boolean getWebviewEventSet() { return webviewEventSet; }
            @Override
            public boolean getDarkoshaSet() { return darkoshaSet; }
            // Copies the values explicitly set in the source that are not yet set here;
            // the nested event and darkosha settings are always merged.
            @Override
            public void merge(WebviewConfig from) {
                // The nested event object merges its own fields. Fields already set in it keep
                // their values, and the rest are filled from the source's event object.
                this.webviewEvent.merge(from.getWebviewEvent());
                if (!this.trustedUrlsLoadingViewEnabledSet && from.getTrustedUrlsLoadingViewEnabledSet()) {
                    this.setTrustedUrlsLoadingViewEnabled(from.getTrustedUrlsLoadingViewEnabled());
                }
                if (!this.thirdPartyCookiesEnabledSet && from.getThirdPartyCookiesEnabledSet()) {
                    this.setThirdPartyCookiesEnabled(from.getThirdPartyCookiesEnabled());
                }
                if (!this.webviewDomStorageEnabledSet && from.getWebviewDomStorageEnabledSet()) {
                    this.setWebviewDomStorageEnabled(from.getWebviewDomStorageEnabled());
                }
                if (!this.disableServiceWorkerSet && from.getDisableServiceWorkerSet()) {
                    this.setDisableServiceWorker(from.getDisableServiceWorker());
                }
                if (!this.urlSchemesForWebviewSet && from.getUrlSchemesForWebviewSet()) {
                    this.setUrlSchemesForWebview(from.getUrlSchemesForWebview());
                }
                if (!this.innerDomainsSet && from.getInnerDomainsSet()) {
                    // The source's map object is stored as returned, so both configurations then
                    // refer to the same map, unless the getter returns a copy.
                    this.setInnerDomains(from.getInnerDomains());
                }
                // The nested darkosha merge runs whatever the state of darkoshaSet on either side.
                // An object installed with setDarkosha still only receives fields it has not set
                // itself.
                this.darkosha.merge(from.getDarkosha());
                if (!this.darkThemeEnabledSet && from.getDarkThemeEnabledSet()) {
                    this.setDarkThemeEnabled(from.getDarkThemeEnabled());
                }
            }
            @Override
            public boolean getUrlSchemesForWebviewSet() { return urlSchemesForWebviewSet; }
            @Override
            public boolean getWebviewDomStorageEnabledSet() { return webviewDomStorageEnabledSet; }
            @Override
            public List<String> getUrlSchemesForWebview() { return urlSchemesForWebview; }
            @Override
            public Boolean getTrustedUrlsLoadingViewEnabled() { return trustedUrlsLoadingViewEnabled; }
            @Override
            public WebviewEvent getWebviewEvent() { return webviewEvent; }
            public void setDarkThemeEnabled(Boolean darkThemeEnabled) {
                darkThemeEnabledSet = true;
                this.darkThemeEnabled = darkThemeEnabled;
            }
            /**
             * Replaces the whole nested object. Fields left unset in the new object can still be
             * filled by a later merge, because merge works on the nested object's own flags.
             */
            public void setDarkosha(Darkosha darkosha) {
                darkoshaSet = true;
                this.darkosha = darkosha;
            }
            public void setDisableServiceWorker(Boolean disableServiceWorker) {
                disableServiceWorkerSet = true;
                this.disableServiceWorker = disableServiceWorker;
            }
            public void setInnerDomains(Map<String, List<String>> innerDomains) {
                innerDomainsSet = true;
                this.innerDomains = innerDomains;
            }
            public void setThirdPartyCookiesEnabled(Boolean thirdPartyCookiesEnabled) {
                thirdPartyCookiesEnabledSet = true;
                this.thirdPartyCookiesEnabled = thirdPartyCookiesEnabled;
            }
            public void setTrustedUrlsLoadingViewEnabled(Boolean trustedUrlsLoadingViewEnabled) {
                trustedUrlsLoadingViewEnabledSet = true;
                this.trustedUrlsLoadingViewEnabled = trustedUrlsLoadingViewEnabled;
            }
            public void setUrlSchemesForWebview(List<String> urlSchemesForWebview) {
                urlSchemesForWebviewSet = true;
                this.urlSchemesForWebview = urlSchemesForWebview;
            }
            public void setWebviewDomStorageEnabled(Boolean webviewDomStorageEnabled) {
                webviewDomStorageEnabledSet = true;
                this.webviewDomStorageEnabled = webviewDomStorageEnabled;
            }
            /**
             * After this call, merge works on the supplied object. A null argument makes the next
             * merge fail at the first line.
             */
            public void setWebviewEvent(WebviewEvent webviewEvent) {
                webviewEventSet = true;
                this.webviewEvent = webviewEvent;
            }
        }

        /**
         * Timing settings. The defaults are 5000, 1000 and 30000, and they stay marked unset until
         * assigned.
         */
        public static class TimeSpentImpl implements TimeSpent
        {
            private Long timerPeriod;
            private boolean timerPeriodSet;
            private Long skipSessionPeriod;
            private boolean skipSessionPeriodSet;
            private Long launchTimeout;
            private boolean launchTimeoutSet;

            public TimeSpentImpl() {
                super();

                // Starting values for the timer period, the skip-session period and the launch
                // timeout. A merge replaces any of them the source has marked as set.
                timerPeriod = 5000L;
                timerPeriodSet = false;
                skipSessionPeriod = 1000L;
                skipSessionPeriodSet = false;
                launchTimeout = 30000L;
                launchTimeoutSet = false;
            }


            @Override
            public Long getSkipSessionPeriod()
            {
                return skipSessionPeriod;
            }

            @Override
            public Long getLaunchTimeout()
            {
                return launchTimeout;
            }

            @Override
            public boolean getTimerPeriodSet()
            {
                return timerPeriodSet;
            }

            @Override
            public Long getTimerPeriod()
            {
                return timerPeriod;
            }

            // Copies the values explicitly set in the source that are not yet set here.
            @Override
            public void merge(TimeSpent from)
            {
                // The values are copied without a range check. A source can supply null, zero or
                // negative periods, and they are stored as set.
                if (!timerPeriodSet && from.getTimerPeriodSet()) {
                    setTimerPeriod(from.getTimerPeriod());
                }
                if (!skipSessionPeriodSet && from.getSkipSessionPeriodSet()) {
                    setSkipSessionPeriod(from.getSkipSessionPeriod());
                }
                if (!launchTimeoutSet && from.getLaunchTimeoutSet()) {
                    setLaunchTimeout(from.getLaunchTimeout());
                }
            }

            @Override
            public boolean getSkipSessionPeriodSet()
            {
                return skipSessionPeriodSet;
            }

            @Override
            public boolean getLaunchTimeoutSet()
            {
                return launchTimeoutSet;
            }

            /**
             * Marks the timeout as set. Later merges cannot change it, even if the value stored
             * was null.
             */
            public void setLaunchTimeout(Long launchTimeout)
            {
                launchTimeoutSet = true;
                this.launchTimeout = launchTimeout;
            }

            public void setSkipSessionPeriod(Long skipSessionPeriod)
            {
                skipSessionPeriodSet = true;
                this.skipSessionPeriod = skipSessionPeriod;
            }

            public void setTimerPeriod(Long timerPeriod)
            {
                timerPeriodSet = true;
                this.timerPeriod = timerPeriod;
            }
        }
    }
}
