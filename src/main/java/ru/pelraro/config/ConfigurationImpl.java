/*
 * Exposes a JSON configuration document through the Configuration interface. The JSONObject
 * constructor takes the "config" object, the "segments" map and the "segment" name from the root
 * once, and builds most section objects at that point, so their getters return the same instance
 * on every call. Flags, numbers and strings are read from the held config object each time their
 * getter runs. A few sections, such as folders, auth flow, portal and phishing, are built anew on
 * every call. The tree constructor first combines a settings tree with a document, then runs the
 * same parse.
 */
package ru.pelraro.config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

import ru.pelraro.flexsettings.field.StrictObjectField;
import ru.pelraro.logic.content.MailItemTransactionCategory;

/**
 * Configuration read from a stored configuration document: the top level holds "segment" and
 * "segments", the "config" object holds the settings under the keys of the flexsettings schema.
 * An empty document gives the defaults.
 */
public class ConfigurationImpl implements Configuration {

    /**
     * Every flag, number and string getter reads this object at call time without a null check, so
     * construction relies on Json.obj yielding an object even when "config" is absent.
     */
    private final JSONObject config;
    private final Map<String, String> segments;
    private final String behaviorName;
    /**
     * Filled once by the constructor and returned as is by getDeeplinkSmartReplies, so a caller
     * that changes the returned list changes what later callers see.
     */
    private final List<DeeplinkSmartReply> deeplinkSmartReplies = new ArrayList<>();
    private final Pattern oAuthSuppressPattern;
    private final AdConfig adConfig;
    private final DarkoshaSettings darkoshaSettings;
    private final ShrinkConfig shrinkConfig;
    private final PromoHighlightInfo promoHighlightInfo;
    private final CalendarConfig calendarConfig;
    private final AnalyticsConfig analyticsConfig;
    /**
     * This field and the next are built with their no-argument constructors, so nothing in the
     * document affects them.
     */
    private final CallsConfig callsConfig = new CallsConfig();
    private final CallerIdentificationConfig callerIdentificationConfig = new CallerIdentificationConfig();
    private final SessionTypeConfig sessionTypeConfig;
    private final MyTrackerConfig myTrackerConfig;
    private final EmailToMyselfConfig emailToMyselfConfig;
    private final BonusOfflineSettings bonusOfflineSettings;
    private final TrustedMailConfig trustedMailConfig;
    private final AmpConfig ampConfig;
    private final CategoryChangeBehavior categoryChangeBehavior;
    private final CloudConfig cloudConfig;
    private final PrefetcherDelayConfig prefetcherDelayConfig;
    private final QuickActionSwipeRightConfig quickActionSwipeRightConfig;
    private final NpcPromoConfig npcPromoConfig;
    private final MarusiaPromoConfig marusiaPromoConfig;
    private final SearchSettings searchSettings;

    /** The configuration that a settings tree holds, over the document's keys that the tree has not. */
    public ConfigurationImpl(StrictObjectField tree, JSONObject document) {
        // All parsing happens in the JSONObject constructor; this one only combines the tree and
        // the document through Json.tree first.
        this(Json.tree(tree, document));
    }

    public ConfigurationImpl(JSONObject root) {
        // config must be assigned before anything below, since every later step reads it.
        config = Json.obj(root, "config");
        segments = Json.map(root, "segments");
        // An absent "segment" gives an empty behavior name rather than null.
        behaviorName = root.optString("segment", "");
        JSONArray replies = config.optJSONArray("deeplink_smart_replies");
        // The null check sits in the loop condition, so a missing or non-array
        // "deeplink_smart_replies" leaves the list empty. Take an array of three entries whose
        // second is not an object: optJSONObject returns null for it, and the second
        // DeeplinkSmartReply is built from null.
        for (int i = 0; replies != null && i < replies.length(); i++) {
            deeplinkSmartReplies.add(new DeeplinkSmartReply(replies.optJSONObject(i)));
        }
        // "(?!)" matches nothing: no OAuth flow is suppressed unless the configuration says so.
        oAuthSuppressPattern = Pattern.compile(config.optString("oauth_suppress_pattern", "(?!)"));
        // Pattern.compile above throws PatternSyntaxException on a malformed pattern, so a bad
        // "oauth_suppress_pattern" stops construction before any section below is built.
        adConfig = new AdConfig(Json.obj(config, "ad_config"));
        // These settings sit two levels down, under "webview_config" and then "darkosha".
        darkoshaSettings = new DarkoshaSettings(Json.obj(Json.obj(config, "webview_config"), "darkosha"));
        shrinkConfig = new ShrinkConfig(Json.obj(config, "shrink_config"));
        promoHighlightInfo = new PromoHighlightInfo(Json.obj(config, "highlights"));
        calendarConfig = new CalendarConfig(Json.obj(config, "calendar_todo"));
        // Unlike the other sections, analytics stays null when the key is absent, so callers of
        // getAnalyticsConfig must handle null. If the key holds a value that is not an object,
        // optJSONObject returns null and AnalyticsConfig receives null.
        analyticsConfig = config.has("analytics") ? new AnalyticsConfig(config.optJSONObject("analytics")) : null;
        sessionTypeConfig = new SessionTypeConfig(Json.obj(config, "session_type"));
        myTrackerConfig = new MyTrackerConfig(Json.obj(config, "my_tracker"));
        emailToMyselfConfig = new EmailToMyselfConfig(Json.obj(config, "email_to_myself"));
        bonusOfflineSettings = new BonusOfflineSettings(Json.obj(config, "bonus_offline"));
        trustedMailConfig = new TrustedMailConfig(Json.obj(config, "trusted_mail_config"));
        ampConfig = new AmpConfig(Json.obj(config, "amp_settings"));
        categoryChangeBehavior = new CategoryChangeBehavior(Json.obj(config, "change_category"));
        cloudConfig = new CloudConfig(Json.obj(config, "cloud"));
        prefetcherDelayConfig = new PrefetcherDelayConfig(Json.obj(config, "mails_list_prefetcher_delay"));
        quickActionSwipeRightConfig = new QuickActionSwipeRightConfig(Json.obj(config, "quick_action_swipe_right"));
        npcPromoConfig = new NpcPromoConfig(Json.obj(config, "npc_promo"));
        marusiaPromoConfig = new MarusiaPromoConfig(Json.obj(config, "marusia_promo"));
        searchSettings = new SearchSettings(Json.obj(config, "search"));
    }

    /**
     * optBoolean accepts a JSON boolean or the strings "true" and "false" in any case; any other
     * value, a number like 1 included, gives def.
     */
    private boolean flag(String key, boolean def) {
        return config.optBoolean(key, def);
    }

    @Override
    public Map<String, String> getSegments() {
        return segments;
    }

    @Override
    public String getBehaviorName() {
        return behaviorName;
    }

    @Override
    public boolean isRefreshUserDataEnabled() {
        return flag("user_data_refresh_enabled", false);
    }

    @Override
    public boolean isFolderSyncEnabled() {
        return flag("folder_sync_enabled", false);
    }

    @Override
    public boolean isLocalNotificationFiltersEnabled() {
        return flag("notification_filter_enabled", false);
    }

    @Override
    public boolean isGolangGetUserDataEnabled() {
        return flag("golang_get_user_data_enabled", false);
    }

    @Override
    public boolean isAppCenterEnabled() {
        return flag("app_center_enabled", false);
    }

    @Override
    public boolean isSendNativeCrashEnabled() {
        return flag("app_center_send_native_crash", false);
    }

    @Override
    public boolean isRadarEnabled() {
        return flag("radars_enabled", false);
    }

    @Override
    public boolean isConnectionClassEnabled() {
        return flag("connection_class_enabled", false);
    }

    @Override
    public int getConnectionClassInterval() {
        // optInt truncates a fractional number, so 30.9 gives 30; an absent or non-numeric value
        // gives 0.
        return config.optInt("connection_sampling_period_seconds", 0);
    }

    @Override
    public int getLocalPushPollingPeriod() {
        // An absent key gives 0 here too, so a caller cannot tell an explicit 0 from a missing
        // setting.
        return config.optInt("local_push_polling_period", 0);
    }

    @Override
    public boolean isMyTargetRefreshEnabled() {
        return flag("ad_banner_reload_enabled", false);
    }

    @Override
    public boolean isTranslateLetterEnabled() {
        return flag("enable_translate_letter", false);
    }

    @Override
    public boolean isTopBannerEnabled() {
        return flag("top_banner_enabled", false);
    }

    @Override
    public boolean isFeatureEnabled() {
        return flag("feature_enabled", false);
    }

    @Override
    public boolean isDeeplinkSmartRepliesEnabled() {
        return flag("deeplink_smart_reply_enabled", false);
    }

    @Override
    public List<DeeplinkSmartReply> getDeeplinkSmartReplies() {
        return deeplinkSmartReplies;
    }

    @Override
    public String getRemoveAfterSpamConfirmTitle() {
        // optString returns "" only for an absent key or JSON null; other values come back through
        // toString, so a number 5 gives "5".
        return config.optString("remove_after_spam_confirm_title", "");
    }

    @Override
    public String getRemoveAfterSpamConfirmMessage() {
        return config.optString("remove_after_spam_confirm_message", "");
    }

    @Override
    public boolean isSubmitFormEnabled() {
        return flag("submit_form_enabled", false);
    }

    @Override
    public boolean isCategoriesDialogRedesignEnabled() {
        return flag("categories_dialog_redesign_enabled", false);
    }

    @Override
    public boolean isAddAccountOnWelcomeEnabled() {
        return flag("add_account_on_welcome_enabled", false);
    }

    @Override
    public boolean isMetaThreadToolbarEnabled() {
        return flag("metathread_toolbar_enabled", false);
    }

    @Override
    public boolean isSearchCategoriesEnabled() {
        return flag("search_categories_enabled", false);
    }

    @Override
    public boolean isSearchLabelsEnabled() {
        return flag("search_by_labels_enabled", false);
    }

    @Override
    public Pattern getOAuthSuppressPattern() {
        // With no "oauth_suppress_pattern" this pattern matches no input, so a find or matches
        // call on it is always false.
        return oAuthSuppressPattern;
    }

    @Override
    public AdConfig getAdConfig() {
        return adConfig;
    }

    @Override
    public DarkoshaSettings getDarkoshaSettings() {
        return darkoshaSettings;
    }

    @Override
    public ShrinkConfig getShrinkConfig() {
        return shrinkConfig;
    }

    @Override
    public PromoHighlightInfo getPromoHighlightInfo() {
        return promoHighlightInfo;
    }

    @Override
    public CalendarConfig getCalendarConfig() {
        return calendarConfig;
    }

    @Override
    public AnalyticsConfig getAnalyticsConfig() {
        return analyticsConfig;
    }

    @Override
    public CallsConfig getCallsConfig() {
        return callsConfig;
    }

    @Override
    public CallerIdentificationConfig getCallerIdentificationConfig() {
        return callerIdentificationConfig;
    }

    @Override
    public SessionTypeConfig getSessionTypeConfig() {
        return sessionTypeConfig;
    }

    @Override
    public MyTrackerConfig getMyTrackerConfig() {
        return myTrackerConfig;
    }

    @Override
    public EmailToMyselfConfig getEmailToMyselfConfig() {
        return emailToMyselfConfig;
    }

    @Override
    public BonusOfflineSettings getBonusOfflineSettings() {
        return bonusOfflineSettings;
    }

    @Override
    public TrustedMailConfig getTrustedMailConfig() {
        return trustedMailConfig;
    }

    /**
     * Returns the same field as getTrustedMailConfig, so both names give one instance.
     */
    @Override
    public TrustedMailConfig getTrustedMailsConfig() {
        return trustedMailConfig;
    }

    @Override
    public AmpConfig getAmpConfig() {
        return ampConfig;
    }

    @Override
    public CategoryChangeBehavior getCategoryChangeBehavior() {
        return categoryChangeBehavior;
    }

    @Override
    public CloudConfig getCloudConfig() {
        return cloudConfig;
    }

    @Override
    public PrefetcherDelayConfig getPrefetcherDelayConfig() {
        return prefetcherDelayConfig;
    }

    @Override
    public FolderConfiguration getFolderConfiguration() {
        // Built from "folders" on each call instead of once in the constructor, so two calls
        // return distinct objects over the same data.
        return new FolderConfiguration(Json.obj(config, "folders"));
    }

    @Override
    public QuickActionSwipeRightConfig getQuickActionSwipeRightConfig() {
        return quickActionSwipeRightConfig;
    }

    @Override
    public NpcPromoConfig getNpcPromoConfig() {
        return npcPromoConfig;
    }

    @Override
    public MarusiaPromoConfig getMarusiaPromoConfig() {
        return marusiaPromoConfig;
    }

    @Override
    public SearchSettings getSearchSettings() {
        return searchSettings;
    }

    @Override
    public String getImapProvidersConfig() {
        // The providers by name, each with its "domain-match", "servers" and "mailboxes".
        return Json.obj(config, "imap_providers").toString();
    }

    @Override
    public AmpBridgeConfig getAmpBridgeConfig() {
        // Like folders, this is rebuilt from "amp_bridge" on every call rather than held in a
        // field.
        return new AmpBridgeConfig(Json.obj(config, "amp_bridge"));
    }

    @Override
    public String getDkimWarning() {
        return config.optString("dkim_warning", "");
    }

    @Override
    public String getDkimMoreUrl() {
        return config.optString("default_dkim_more_url", "");
    }

    @Override
    public List<MailItemTransactionCategory> getTransactionCategories() {
        // Both public variants share transactionCategories and differ only in the config key they
        // pass.
        return transactionCategories("transaction_categories");
    }

    @Override
    public List<MailItemTransactionCategory> getRedesignedTransactionCategories() {
        return transactionCategories("redesigned_transaction_categories");
    }

    /** The categories named in the config list (by default those of the DTO's order), in its order; names the app does not know are left out. */
    private List<MailItemTransactionCategory> transactionCategories(String key) {
        List<MailItemTransactionCategory> categories = new ArrayList<>();
        // Names are taken in config order, and each is compared case-insensitively with every enum
        // constant, so "Finance" and "FINANCE" both match a constant named FINANCE. A name
        // repeated in the list is added again. Take ["travel", "unknown", "travel"]: it gives a
        // constant named TRAVEL twice, if the enum has one, and nothing for "unknown".
        for (String name : Json.strings(config, key, Arrays.asList("order", "finance", "registration", "travel", "event", "fees"))) {
            for (MailItemTransactionCategory category : MailItemTransactionCategory.values()) {
                if (category.name().equalsIgnoreCase(name)) {
                    // There is no break after a match, so the scan continues; since enum names are
                    // distinct, at most one constant matches a given name anyway.
                    categories.add(category);
                }
            }
        }
        return categories;
    }

    @Override
    public Map<String, String> getTrustedUrls() {
        // Read from config on every call, unlike segments, which the constructor reads once.
        return Json.map(config, "trusted_urls");
    }

    @Override
    public AuthTypeSettings getAuthTypeSettings() {
        return new AuthTypeSettings(Json.obj(config, "auth_flow"));
    }

    @Override
    public PortalConfig getPortalConfig() {
        return new PortalConfig(Json.obj(config, "portal"));
    }

    @Override
    public boolean isFlatViewEnabled() {
        // The same lookup flag performs with a false default, written out directly.
        return config.optBoolean("flat_view_enabled", false);
    }

    @Override
    public PhishingConfig getPhishingConfig() {
        // Rebuilt from "phishing_config" on each call, so changes a caller makes to one instance
        // do not carry over to the next call.
        return new PhishingConfig(Json.obj(config, "phishing_config"));
    }

    @Override
    public ParentModerateConfig getParentModerateConfig() {
        // The section is read from the "parental_control" key, whose name differs from the
        // getter's.
        return new ParentModerateConfig(Json.obj(config, "parental_control"));
    }

    @Override
    public CategoryFeedbackConfig getCategoryFeedbackConfig() {
        // Like the other per-call sections, a missing "category_feedback_config" still reaches the
        // constructor through Json.obj rather than skipping it.
        return new CategoryFeedbackConfig(Json.obj(config, "category_feedback_config"));
    }
}
