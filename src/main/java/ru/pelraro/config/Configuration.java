/*
 * Each section is a small immutable class whose constructor takes its JSON object and reads every
 * key once through an opt call with a default. A missing or wrongly typed value therefore gives
 * the default instead of throwing. The Json helpers sit beneath them: obj turns a missing object
 * into an empty one, so a section built from nothing still carries all its defaults. Sections that
 * are only an on/off switch extend EnabledSection, which reads "enabled" with a per-section
 * default. The few readers that parse further (regular expressions, numbers held as text) can
 * throw on malformed values, as noted where they do.
 */
package ru.pelraro.config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.pelraro.flexsettings.field.Field;
import ru.pelraro.flexsettings.field.FreeObjectField;
import ru.pelraro.flexsettings.field.StrictObjectField;
import ru.pelraro.flexsettings.field.ValueField;
import ru.pelraro.logic.content.MailItemTransactionCategory;
import ru.pelraro.mailapp.DTOConfigurationImpl;

import ru.pelraro.portal.kit.config.PortalMailAppConfiguration;

/**
 * The app's remote configuration as the rest of the code reads it. Each section is read from the
 * stored configuration document ("config" object, the same keys as the flexsettings schema) and
 * falls back to its default where nothing is stored.
 */
public interface Configuration {

    Map<String, String> getSegments();

    String getBehaviorName();

    boolean isRefreshUserDataEnabled();

    boolean isFolderSyncEnabled();

    boolean isLocalNotificationFiltersEnabled();

    boolean isGolangGetUserDataEnabled();

    boolean isAppCenterEnabled();

    boolean isSendNativeCrashEnabled();

    boolean isRadarEnabled();

    boolean isConnectionClassEnabled();

    int getConnectionClassInterval();

    int getLocalPushPollingPeriod();

    boolean isMyTargetRefreshEnabled();

    boolean isTranslateLetterEnabled();

    boolean isTopBannerEnabled();

    boolean isFeatureEnabled();

    boolean isDeeplinkSmartRepliesEnabled();

    List<DeeplinkSmartReply> getDeeplinkSmartReplies();

    String getRemoveAfterSpamConfirmTitle();

    String getRemoveAfterSpamConfirmMessage();

    boolean isSubmitFormEnabled();

    boolean isCategoriesDialogRedesignEnabled();

    boolean isAddAccountOnWelcomeEnabled();

    boolean isMetaThreadToolbarEnabled();

    boolean isSearchCategoriesEnabled();

    boolean isSearchLabelsEnabled();

    Pattern getOAuthSuppressPattern();

    AdConfig getAdConfig();

    DarkoshaSettings getDarkoshaSettings();

    ShrinkConfig getShrinkConfig();

    PromoHighlightInfo getPromoHighlightInfo();

    CalendarConfig getCalendarConfig();

    AnalyticsConfig getAnalyticsConfig();

    CallsConfig getCallsConfig();

    CallerIdentificationConfig getCallerIdentificationConfig();

    SessionTypeConfig getSessionTypeConfig();

    MyTrackerConfig getMyTrackerConfig();

    EmailToMyselfConfig getEmailToMyselfConfig();

    BonusOfflineSettings getBonusOfflineSettings();

    TrustedMailConfig getTrustedMailConfig();

    TrustedMailConfig getTrustedMailsConfig();

    AmpConfig getAmpConfig();

    CategoryChangeBehavior getCategoryChangeBehavior();

    CloudConfig getCloudConfig();

    PrefetcherDelayConfig getPrefetcherDelayConfig();

    QuickActionSwipeRightConfig getQuickActionSwipeRightConfig();

    /** Whether the list's quick actions follow the shown folder (the "folders" section). */
    FolderConfiguration getFolderConfiguration();

    NpcPromoConfig getNpcPromoConfig();

    MarusiaPromoConfig getMarusiaPromoConfig();

    SearchSettings getSearchSettings();

    String getImapProvidersConfig();

    /** Reading helpers shared by the sections: a missing object reads as empty. */
    final class Json {
        private Json() {
        }

        /**
         * The document with each key of the settings tree replaced by what the tree holds: a leaf
         * that the tree does not hold as set (absent or malformed) is taken out.
         */
        static JSONObject tree(Field field, JSONObject document) {
            // The node must be a strict or a free object field; any other node type fails this
            // cast with ClassCastException.
            Map<String, Field> fields = field instanceof StrictObjectField
                    ? ((StrictObjectField) field).getFields() : ((FreeObjectField) field).getFields();
            // Only the tree's keys are touched; document keys the tree does not know stay as they
            // were.
            for (Field child : fields.values()) {
                try {
                    if (child instanceof ValueField) {
                        // A set leaf overwrites, so {"a":1} with leaf a set to 2 becomes {"a":2}.
                        // The removal of an unset leaf comes from org.json, where put with a null
                        // value removes the key.
                        document.put(child.getKey(), child.getState() ? ((ValueField<?>) child).getValue() : null);
                    } else {
                        // obj returns the nested object already in the document, which the
                        // recursion then edits in place, or a new empty one that this put adds. So
                        // {} with a leaf x.y set to true becomes {"x":{"y":true}}, and "x":5 is
                        // replaced by an object.
                        document.put(child.getKey(), tree(child, obj(document, child.getKey())));
                    }
                } catch (JSONException e) {
                    // A value JSON cannot hold (not a finite number) is left out.
                }
            }
            // The same mutated document is returned, not a copy.
            return document;
        }

        static JSONObject obj(JSONObject parent, String key) {
            // A null parent, a missing key or a non-object value such as "consent_manager":true
            // all give a fresh empty object, so readers never receive null.
            JSONObject o = parent == null ? null : parent.optJSONObject(key);
            return o == null ? new JSONObject() : o;
        }

        static List<String> strings(JSONObject parent, String key, List<String> def) {
            JSONArray array = parent.optJSONArray(key);
            // A missing key or a non-array value returns def itself, not a copy.
            if (array == null) {
                return def;
            }
            List<String> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                // optString turns a non-string element into its text, so [7, "x"] gives ["7",
                // "x"].
                list.add(array.optString(i));
            }
            return list;
        }

        static List<Pattern> patterns(JSONObject parent, String key) {
            List<Pattern> list = new ArrayList<>();
            for (String s : strings(parent, key, Collections.<String>emptyList())) {
                // An invalid regular expression throws PatternSyntaxException, which aborts the
                // constructor of the section being read. Unlike strings(), this always returns a
                // new list.
                list.add(Pattern.compile(s));
            }
            return list;
        }

        static Map<String, String> map(JSONObject parent, String key) {
            Map<String, String> map = new HashMap<>();
            JSONObject o = obj(parent, key);
            for (Iterator<String> it = o.keys(); it.hasNext(); ) {
                String k = it.next();
                // Values are turned into text, so {"5": 1500} maps "5" to "1500"; a missing key
                // gives an empty map.
                map.put(k, o.optString(k));
            }
            return map;
        }
    }

    class AdConfig {
        public enum ConsentManagerShowStrategy {
            /**
             * The lowercase constant names are the configuration's strings. ConsentManager
             * compares them with name(), so renaming a constant changes which string it accepts.
             */
            need_to_show, do_not_show
        }

        private final ConsentManager consentManager;
        private final DesignConfig designConfig;
        private final boolean appLovinInitOnStartEnabled;
        private final boolean newStyleEnabled;

        public AdConfig(JSONObject json) {
            consentManager = new ConsentManager(Json.obj(json, "consent_manager"));
            designConfig = new DesignConfig(Json.obj(json, "design"));
            appLovinInitOnStartEnabled = json.optBoolean("applovin_init_on_start", false);
            // Reads the design object a second time, so new_ad_style sits inside "design" and not
            // at the section's top level.
            newStyleEnabled = Json.obj(json, "design").optBoolean("new_ad_style", false);
        }

        public ConsentManager getConsentManager() {
            return consentManager;
        }

        /**
         * Returns the same object as getConsentManager.
         */
        public ConsentManager getConsentManagerConfig() {
            return consentManager;
        }

        public DesignConfig getDesignConfig() {
            return designConfig;
        }

        public boolean isAppLovinInitOnStartEnabled() {
            return appLovinInitOnStartEnabled;
        }

        public boolean isNewStyleEnabled() {
            return newStyleEnabled;
        }

        public static class ConsentManager {
            private final ConsentManagerShowStrategy showStrategy;
            private final boolean showWithoutNetwork;

            ConsentManager(JSONObject json) {
                ConsentManagerShowStrategy strategy = ConsentManagerShowStrategy.do_not_show;
                // An exact, case-sensitive match: "need_to_show" selects need_to_show, while
                // "NEED_TO_SHOW", a missing key or any other value keeps do_not_show.
                for (ConsentManagerShowStrategy s : ConsentManagerShowStrategy.values()) {
                    if (s.name().equals(json.optString("show_strategy"))) {
                        strategy = s;
                    }
                }
                showStrategy = strategy;
                showWithoutNetwork = json.optBoolean("show_without_network", false);
            }

            public ConsentManagerShowStrategy getShowStrategy() {
                return showStrategy;
            }

            public boolean isShowWithoutNetwork() {
                return showWithoutNetwork;
            }
        }

        /** Banner design settings; the banner binders take it whole. */
        public static class DesignConfig {
            DesignConfig(JSONObject json) {
            }
        }
    }

    class DarkoshaSettings {
        private final DarkoshaConfig config;

        public DarkoshaSettings(JSONObject json) {
            // dark_mode_async is read as a string, "" when absent, and the two booleans default to
            // off; all three go to DarkoshaConfig in this order.
            config = new DarkoshaConfig(json.optString("dark_mode_async", ""),
                    json.optBoolean("dark_mode_sneaky", false), json.optBoolean("dark_mode_media_query", false));
        }

        public DarkoshaConfig getConfig() {
            return config;
        }
    }

    class ShrinkConfig {
        private final int daysToKeep;

        public ShrinkConfig(JSONObject json) {
            // 30 days when the key is missing.
            daysToKeep = json.optInt("days_to_keep", 30);
        }

        public int getDaysToKeep() {
            return daysToKeep;
        }
    }

    class PromoHighlightInfo {
        private final String featureName;
        private final boolean highlightEnabled;
        private final boolean promoEnabled;
        private final boolean markAsPromotedEnabled;
        private final FeatureInfo featureInfo;

        public PromoHighlightInfo(JSONObject json) {
            featureName = json.optString("feature_name", "");
            highlightEnabled = json.optBoolean("highlight_enabled", false);
            promoEnabled = json.optBoolean("promo_enabled", false);
            markAsPromotedEnabled = json.optBoolean("mark_as_promoted_enabled", false);
            JSONObject info = json.optJSONObject("feature_info");
            // Null unless feature_info is an object; inside it, a missing title or text reads as
            // "".
            featureInfo = info == null ? null : new FeatureInfo(info.optString("title"), info.optString("text"));
        }

        public String getFeatureName() {
            return featureName;
        }

        public boolean isHighlightEnabled() {
            return highlightEnabled;
        }

        public boolean isPromoEnabled() {
            return promoEnabled;
        }

        public boolean isMarkAsPromotedEnabled() {
            return markAsPromotedEnabled;
        }

        public FeatureInfo getFeatureInfo() {
            return featureInfo;
        }

        public static class FeatureInfo {
            private final String title;
            private final String text;

            FeatureInfo(String title, String text) {
                this.title = title;
                this.text = text;
            }

            public String getTitle() {
                return title;
            }

            public String getText() {
                return text;
            }
        }
    }

    class CalendarConfig {
        private final String url;
        private final String host;
        /**
         * The top-level "patterns" list, read independently of the "patterns" list inside
         * urls_config.
         */
        private final List<Pattern> patterns;
        private final OfflineModeConfig offlineModeConfig;
        private final UrlsConfig urlsConfig;

        public CalendarConfig(JSONObject json) {
            // A missing portal_calendar_url falls back to the URL of a CalendarTodoImpl that is
            // created anew on each construction.
            url = json.optString("portal_calendar_url", new DTOConfigurationImpl.ConfigImpl.CalendarTodoImpl().getPortalCalendarUrl());
            host = json.optString("host", "");
            // Compiled while the section is built, so a bad pattern fails here rather than at the
            // first match.
            patterns = Json.patterns(json, "patterns");
            offlineModeConfig = new OfflineModeConfig(Json.obj(json, "calendar_offline_mode"));
            urlsConfig = new UrlsConfig(Json.obj(json, "urls_config"));
        }

        public String getHost() {
            return host;
        }

        public UrlsConfig getUrlsConfig() {
            return urlsConfig;
        }

        /**
         * Implements the portal kit's URL interface, so this part of the configuration can be
         * passed to portal code directly.
         */
        public static class UrlsConfig implements PortalMailAppConfiguration.UrlsConfiguration {
            private final List<String> urls;
            private final List<Pattern> patterns;

            /**
             * Both lists default to empty; the urls default is the shared Collections.emptyList,
             * so adding to it throws UnsupportedOperationException.
             */
            UrlsConfig(JSONObject json) {
                urls = Json.strings(json, "urls", Collections.<String>emptyList());
                patterns = Json.patterns(json, "patterns");
            }

            @Override
            public List<String> getUrls() {
                return urls;
            }

            @Override
            public List<Pattern> getPatterns() {
                return patterns;
            }
        }

        public String getUrl() {
            return url;
        }

        public List<Pattern> getPatterns() {
            return patterns;
        }

        public OfflineModeConfig getOfflineModeConfig() {
            return offlineModeConfig;
        }

        public static class OfflineModeConfig extends EnabledSection {
            private final List<Pattern> syncPatterns;
            private final List<String> syncPathsIgnore;

            OfflineModeConfig(JSONObject json) {
                // Offline mode is off unless the object holds "enabled": true.
                super(json, false);
                syncPatterns = Json.patterns(json, "sync_patterns");
                syncPathsIgnore = Json.strings(json, "sync_paths_ignore", Collections.<String>emptyList());
            }

            public List<Pattern> getSyncPatterns() {
                return syncPatterns;
            }

            public List<String> getSyncPathsIgnore() {
                return syncPathsIgnore;
            }
        }
    }

    /** Present when the configuration carries an analytics section. */
    class AnalyticsConfig {
        public AnalyticsConfig(JSONObject json) {
        }
    }

    /** The calls section ("calls"); the calls read none of its settings yet. */
    class CallsConfig {
    }

    /** The caller identification section ("caller_identification"); nothing reads its settings yet. */
    class CallerIdentificationConfig {
    }

    class EnabledSection {
        private final boolean enabled;

        public EnabledSection(JSONObject json, boolean def) {
            // def applies when "enabled" is missing or not a boolean. It is false for most
            // sections and true for FolderConfiguration and WebEventsConfig.
            enabled = json.optBoolean("enabled", def);
        }

        public boolean isEnabled() {
            return enabled;
        }
    }

    class SessionTypeConfig extends EnabledSection {
        public SessionTypeConfig(JSONObject json) {
            super(json, false);
        }
    }

    class EmailToMyselfConfig extends EnabledSection {
        public EmailToMyselfConfig(JSONObject json) {
            super(json, false);
        }
    }

    class AmpConfig extends EnabledSection {
        private final WebEventsConfig webEventsConfig;

        public AmpConfig(JSONObject json) {
            super(json, false);
            webEventsConfig = new WebEventsConfig(Json.obj(json, "web_events"));
        }

        public WebEventsConfig getWebEventsConfig() {
            return webEventsConfig;
        }
    }

    class MarusiaPromoConfig extends EnabledSection {
        public MarusiaPromoConfig(JSONObject json) {
            super(json, false);
        }
    }

    class TrustedMailConfig extends EnabledSection {
        private final boolean analyticsEnabled;

        public TrustedMailConfig(JSONObject json) {
            super(json, false);
            analyticsEnabled = json.optBoolean("analytics_enabled", false);
        }

        public boolean isAnalyticsEnabled() {
            return analyticsEnabled;
        }
    }

    class MyTrackerConfig {
        private final boolean flushOnChange;
        private final boolean skipCustomUserIds;

        public MyTrackerConfig(JSONObject json) {
            // The field names differ from the keys: flushOnChange reads
            // flush_on_account_switch_enabled and skipCustomUserIds reads
            // set_custom_user_ids_call_removed. Both default to off.
            flushOnChange = json.optBoolean("flush_on_account_switch_enabled", false);
            skipCustomUserIds = json.optBoolean("set_custom_user_ids_call_removed", false);
        }

        public boolean isFlushOnChange() {
            return flushOnChange;
        }

        public boolean isSkipCustomUserIds() {
            return skipCustomUserIds;
        }
    }

    class BonusOfflineSettings extends EnabledSection {
        private final String feedbackUrl;

        public BonusOfflineSettings(JSONObject json) {
            super(json, false);
            feedbackUrl = json.optString("feedback_url", "");
        }

        public String getFeedbackUrl() {
            return feedbackUrl;
        }
    }

    class CategoryChangeBehavior {
        public enum ViewType {
            PLATE, DOTS
        }

        private final Set<ViewType> categorizedViewTypes;
        private final Set<ViewType> uncategorizedViewTypes;

        public CategoryChangeBehavior(JSONObject json) {
            categorizedViewTypes = viewTypes(json, "categorized");
            uncategorizedViewTypes = viewTypes(json, "uncategorized");
        }

        private static Set<ViewType> viewTypes(JSONObject json, String key) {
            Set<ViewType> set = EnumSet.noneOf(ViewType.class);
            for (String name : Json.strings(json, key, Collections.<String>emptyList())) {
                for (ViewType type : ViewType.values()) {
                    // The match ignores case and unknown names are dropped, so ["plate", "Dots",
                    // "x", "PLATE"] gives {PLATE, DOTS}; a missing list gives an empty set.
                    if (type.name().equalsIgnoreCase(name)) {
                        set.add(type);
                    }
                }
            }
            return set;
        }

        public Set<ViewType> getCategorizedViewTypes() {
            return categorizedViewTypes;
        }

        public Set<ViewType> getUncategorizedViewTypes() {
            return uncategorizedViewTypes;
        }
    }

    class CloudConfig {
        private final boolean saveFolderChooserEnabled;

        public CloudConfig(JSONObject json) {
            saveFolderChooserEnabled = json.optBoolean("save_folder_chooser_enabled", false);
        }

        public boolean isSaveFolderChooserEnabled() {
            return saveFolderChooserEnabled;
        }
    }

    /** The mails list prefetch delay in milliseconds: a default and per-folder overrides. */
    class PrefetcherDelayConfig {
        private final long defaultDelay;
        /**
         * Maps folder ids to delays, both kept as text until getDelay parses them.
         */
        private final Map<String, String> customFolders;

        public PrefetcherDelayConfig(JSONObject json) {
            defaultDelay = json.optLong("default_delay", 0L);
            customFolders = Json.map(json, "custom_folders");
        }

        public long getDelay(long folderId) {
            // The folder id is looked up by its decimal text. With default_delay 300 and
            // custom_folders {"5": 1500}, folder 5 gives 1500 and folder 6 gives 300.
            String custom = customFolders.get(String.valueOf(folderId));
            // A custom value that is not a whole number, such as "1.5", throws
            // NumberFormatException on every call for that folder.
            return custom == null ? defaultDelay : Long.parseLong(custom);
        }
    }

    class FolderConfiguration extends EnabledSection {
        public FolderConfiguration(JSONObject json) {
            // With no "enabled" key this section reads as on.
            super(json, true);
        }
    }

    class QuickActionSwipeRightConfig extends EnabledSection {
        private final String mode;

        public QuickActionSwipeRightConfig(JSONObject json) {
            super(json, false);
            // Kept as free text, "archive" when missing; nothing here checks it against a set of
            // known actions.
            mode = json.optString("default_action", "archive");
        }

        public String getMode() {
            return mode;
        }
    }

    class NpcPromoConfig extends EnabledSection {
        private final List<Integer> levels;
        private final long showPeriod;

        public NpcPromoConfig(JSONObject json) {
            super(json, false);
            // Filled here and returned as is by getLevels, so every caller shares this one list.
            levels = new ArrayList<>();
            for (String level : Json.strings(json, "levels", Collections.<String>emptyList())) {
                // Levels may be numbers or numeric strings, since strings() turns both into text:
                // [1, "2"] gives [1, 2]. A non-integer such as "x" or 1.5 throws
                // NumberFormatException from the constructor.
                levels.add(Integer.valueOf(level));
            }
            showPeriod = json.optLong("period", 0L);
        }

        public List<Integer> getLevels() {
            return levels;
        }

        public long getShowPeriod() {
            return showPeriod;
        }
    }

    class SearchSettings {
        private final boolean newMailsSearchEnabled;
        private final boolean forceOldMailSearch;
        private final boolean mailOfflineSearchEnabled;

        public SearchSettings(JSONObject json) {
            // All three switches default to off. force_old_mail_search is read independently of
            // new_mails_search_enabled, and nothing here settles the case where both are true.
            newMailsSearchEnabled = json.optBoolean("new_mails_search_enabled", false);
            forceOldMailSearch = json.optBoolean("force_old_mail_search", false);
            mailOfflineSearchEnabled = json.optBoolean("mail_offline_search_enabled", false);
        }

        public boolean isNewMailsSearchEnabled() {
            return newMailsSearchEnabled;
        }

        public boolean isForceOldMailSearch() {
            return forceOldMailSearch;
        }

        public boolean isMailOfflineSearchEnabled() {
            return mailOfflineSearchEnabled;
        }
    }

    class DeeplinkSmartReply {
        private final Condition condition;
        private final String text;
        private final String url;

        public DeeplinkSmartReply(JSONObject json) {
            // A missing condition still yields a Condition, and text and url read as "" when they
            // are absent.
            condition = new Condition(Json.obj(json, "condition"));
            text = json.optString("text");
            url = json.optString("url");
        }

        public Condition getCondition() {
            return condition;
        }

        public String getText() {
            return text;
        }

        public String getUrl() {
            return url;
        }

        public static class Condition {
            private final String senderPattern;

            Condition(JSONObject json) {
                // Kept as a string and not compiled here.
                senderPattern = json.optString("sender_pattern", "");
            }

            public String getSenderPattern() {
                return senderPattern;
            }
        }
    }

    /**
     * An app whose presence on the device is reported to analytics.
     */
    interface PackageCheckerItem {

        String getPackageName();
    }

    AmpBridgeConfig getAmpBridgeConfig();

    /** The events an AMP page may send to the app through the web events interface. */
    class WebEventsConfig extends EnabledSection {
        public WebEventsConfig(JSONObject json) {
            // Defaults to on: with no web_events object, AmpConfig still gets an enabled
            // WebEventsConfig through obj's empty object, even though AmpConfig itself defaults to
            // off.
            super(json, true);
        }
    }

    /** What the AMP bridge hands to an AMP mail page: how long it may load and from where. */
    class AmpBridgeConfig {
        private final int timeoutMs;
        private final String cdnHost;

        public AmpBridgeConfig(JSONObject json) {
            // The timeout defaults to 10000 milliseconds and the CDN host to "", each when its key
            // is missing.
            timeoutMs = json.optInt("timeout", 10000);
            cdnHost = json.optString("cdn_host", "");
        }

        public int getTimeoutMs() {
            return timeoutMs;
        }

        public String getCdnHost() {
            return cdnHost;
        }
    }

    /** The warning shown on a mail whose DKIM signature failed; empty for none. */
    String getDkimWarning();

    String getDkimMoreUrl();

    /** The transaction categories a mail can be given, in the order of the category dialog. */
    List<MailItemTransactionCategory> getTransactionCategories();

    /** The same for the redesigned category dialog. */
    List<MailItemTransactionCategory> getRedesignedTransactionCategories();

    /**
     * The url patterns (regular expressions) by name that may be loaded with the account's
     * credentials.
     */
    Map<String, String> getTrustedUrls();

    AuthTypeSettings getAuthTypeSettings();

    /**
     * How new accounts sign in ("auth_flow"): whether by OAuth (unless the login matches the
     * suppress pattern), and which sources of logins the sign-in screen suggests.
     */
    class AuthTypeSettings {
        private final boolean oAuthEnabled;
        private final Pattern newLoginsSuppressOAuth;
        private final boolean smartLockEnabled;
        private final boolean accountManagerEnabled;

        /**
         * An invalid regular expression in new_logins_suppress_oauth throws PatternSyntaxException
         * while the section is built. OAuth stays off unless oauth_enabled is true.
         */
        public AuthTypeSettings(JSONObject json) {
            oAuthEnabled = json.optBoolean("oauth_enabled", false);
            // "(?!)" matches nothing: no login is kept from OAuth unless the configuration says so.
            newLoginsSuppressOAuth = Pattern.compile(json.optString("new_logins_suppress_oauth", "(?!)"));
            // Each source is switched by an "enable" key inside its own object. {"smartlock":
            // {"enable": true}} turns smart lock on, while "smartlock": true reads as off, because
            // obj gives an empty object for a non-object value.
            smartLockEnabled = Json.obj(json, "smartlock").optBoolean("enable", false);
            accountManagerEnabled = Json.obj(json, "account_manager").optBoolean("enable", false);
        }

        public boolean isOAuthEnabled() {
            return oAuthEnabled;
        }

        public Pattern getNewLoginsSuppressOAuth() {
            return newLoginsSuppressOAuth;
        }

        public boolean isSmartLockEnabled() {
            return smartLockEnabled;
        }

        public boolean isAccountManagerEnabled() {
            return accountManagerEnabled;
        }
    }

    PortalConfig getPortalConfig();

    /**
     * The portal mode ("portal"): whether it may be on, whether new users get it at once, the
     * search phrase that opens it and the portal app it opens on.
     */
    class PortalConfig {
        private final boolean portalModeEnabled;
        private final boolean enabledForNew;
        private final String secretPhrase;
        private final String homePageAppId;

        public PortalConfig(JSONObject json) {
            // Everything defaults to off or "": with nothing configured the mode is off, new users
            // do not get it, and no phrase or app id is set.
            portalModeEnabled = json.optBoolean("portal_mode_enabled", false);
            enabledForNew = json.optBoolean("enabled_for_new", false);
            secretPhrase = json.optString("secret_phrase", "");
            homePageAppId = json.optString("home_page_app_id", "");
        }

        public boolean isPortalModeEnabled() {
            return portalModeEnabled;
        }

        public boolean isEnabledForNew() {
            return enabledForNew;
        }

        public String getSecretPhrase() {
            return secretPhrase;
        }

        public String getHomePageAppId() {
            return homePageAppId;
        }
    }

    /** Whether mail bodies are shown in the flat (mixed content) mode. */
    boolean isFlatViewEnabled();

    PhishingConfig getPhishingConfig();

    ParentModerateConfig getParentModerateConfig();

    CategoryFeedbackConfig getCategoryFeedbackConfig();

    /** Whether mails that may be phishing get the warning plate and their sender's raw address. */
    class PhishingConfig {
        private final boolean enabled;

        public PhishingConfig(JSONObject json) {
            // Read from plate_enabled rather than from the "enabled" key that the EnabledSection
            // subclasses use.
            enabled = json.optBoolean("plate_enabled", false);
        }

        public boolean isEnabled() {
            return enabled;
        }
    }

    /** Whether the plate of a mail awaiting the parent's moderation is offered. */
    class ParentModerateConfig {
        private final boolean value;

        public ParentModerateConfig(JSONObject json) {
            // Read from parent_moderate_plate_enabled, off when missing.
            value = json.optBoolean("parent_moderate_plate_enabled", false);
        }

        public boolean getValue() {
            return value;
        }
    }

    /** Whether the read screen asks if a mail's category is right, and whether only once a day. */
    class CategoryFeedbackConfig {
        private final boolean plateEnabled;
        private final boolean showOnePerDay;

        public CategoryFeedbackConfig(JSONObject json) {
            plateEnabled = json.optBoolean("plate_enabled", false);
            // Unlike most switches this one defaults to true, so with no key the question is
            // limited to once a day.
            showOnePerDay = json.optBoolean("is_show_one_per_day", true);
        }

        public boolean isPlateEnabled() {
            return plateEnabled;
        }

        public boolean isShowOnePerDay() {
            return showOnePerDay;
        }
    }
}
