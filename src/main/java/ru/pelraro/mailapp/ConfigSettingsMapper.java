/*
 * Fills an existing flexsettings field tree from two configuration DTOs of the same shape, in one
 * static pass with no fields and no return value. mapSettings walks the tree from the top. For
 * each key it fetches the field from its parent StrictObjectField, stores the value read from
 * dtoConfig, then stores a state read from the matching flag on configState. For each nested
 * object it first fetches the child object field and the matching sub-objects from both DTOs, sets
 * the object's own state, and then fills that object's leaves and children. Map-valued entries go
 * into FreeObjectField nodes. Their children are created per map key and copy the parent node's
 * state, so the parent's state has to be set before its loop runs.
 */
package ru.pelraro.mailapp;

import java.util.List;
import java.util.Map;
import java.util.Set;

import ru.pelraro.flexsettings.field.Field;
import ru.pelraro.flexsettings.field.FreeObjectField;
import ru.pelraro.flexsettings.field.StrictObjectField;

/**
 * Copies one configuration into a flexsettings field tree. The tree's layout is fixed by the
 * StrictObjectField schema that `group` already carries, and this class only fills it in. The two
 * DTOConfiguration arguments have the same nested shape but play different roles: `dtoConfig`
 * supplies the values and `configState` supplies the per-field states (whether it set each value). Every key passed to
 * getField must match a key in that schema exactly, so a rename here must be matched in the
 * schema, and the reverse.
 */
public class ConfigSettingsMapper {
    /**
     * Preconditions: `group` already holds every key named below, with the kind each as*Field call
     * expects, and both DTO trees are populated down to every nested sub-object read here. A null
     * sub-object makes the next getter call throw NullPointerException and stops the pass partway.
     * Fields written before that point keep their new values, and fields after it keep whatever
     * they held before. The only effect is in-place mutation of `group` and its descendants,
     * including the children created under free object nodes.
     */
    public static void mapSettings(StrictObjectField group, DTOConfiguration dtoConfig, DTOConfiguration configState) {
        // Root-level leaves pair a value getter on dtoConfig with an is...Set getter on
        // configState, while most leaves under config use has... getters. Each leaf is looked up
        // twice by the same literal, once for the value and once for the state, so both literals
        // must be spelled identically and must match the schema key.
        group.getField("segment").asStringField().setValue(dtoConfig.getSegment());
        group.getField("segment").setState(configState.isSegmentSet());
        // segments is a FreeObjectField. Its children are not fixed by the schema but are created
        // below from whatever keys the dtoConfig map holds. The node itself must still exist in
        // the schema under this key, next to the segment string leaf that shares its stem.
        FreeObjectField segmentsField = group.getField("segments").asFreeObjectField();
        // The node's state is set before the loop because each child created in the loop copies it
        // through getState. If this line moved after the loop, every child would copy whatever
        // state the node held before this call.
        segmentsField.setState(configState.isSegmentsSet());
        // Only the value DTO's map is read. configState contributes one flag for the whole map,
        // not one per entry. Entries are visited in the map's own iteration order. An empty map
        // adds no children, but the node still receives its state. A null map throws
        // NullPointerException at entrySet.
        Set<Map.Entry<String, String>> segmentsSet = dtoConfig.getSegments().entrySet();
        for (Map.Entry<String, String> entry : segmentsSet) {
            // addField creates the child under the map key, and the returned field is viewed as a
            // string field to take the entry's value. For a map {"a" -> "x", "b" -> "y"}, the loop
            // creates string children a and b holding x and y.
            segmentsField.addField(entry.getKey()).asStringField().setValue(entry.getValue());
            // The child is fetched again by the same key and given the parent's current state, so
            // every entry in this map ends up with one shared state. Map keys are unique, so no
            // key is added twice within one call.
            segmentsField.getField(entry.getKey()).setState(segmentsField.getState());
        }
        // The schema key config_v and the getter getConfigVersion share no spelling. The pairing
        // exists only in these two lines, so renaming the getter or the key means editing both.
        group.getField("config_v").asStringField().setValue(dtoConfig.getConfigVersion());
        group.getField("config_v").setState(configState.isConfigVersionSet());
        // cond_s is a root-level string leaf. Its state comes from isCondSSet on configState,
        // independent of the other root flags.
        group.getField("cond_s").asStringField().setValue(dtoConfig.getCondS());
        group.getField("cond_s").setState(configState.isCondSSet());
        // Everything from here to the end of the method hangs under this config node. A failure at
        // any later step therefore leaves config only partly filled, while the root leaves above
        // are already written.
        StrictObjectField configField = group.getField("config").asStrictObjectField();
        // The same accessor is called on both arguments to get the matching value and state
        // sub-trees. If either returns null, the first dereference in the prebid block below
        // throws NullPointerException before any config leaf is written.
        DTOConfiguration.Config config = dtoConfig.getConfig();
        DTOConfiguration.Config configStateConfig = configState.getConfig();
        // Object nodes get their state from a getter on the parent's state object, such as
        // isConfigSet or hasPrebid. Their leaf fields get state from the nested state
        // object itself. Both lookups are needed for every sub-object.
        configField.setState(configState.isConfigSet());
        // prebid is the first nested object. Its four leaves take values from prebidConfig and
        // states from prebidConfigState, which is the nested object read from the state argument
        // rather than from the value argument.
        StrictObjectField prebid = configField.getField("prebid").asStrictObjectField();
        DTOConfiguration.Config.Prebid prebidConfig = config.getPrebid();
        DTOConfiguration.Config.Prebid prebidConfigState = configStateConfig.getPrebid();
        // The object's state comes from hasPrebid on the state config, while its leaves use
        // is...Set getters on the nested state object. Both naming styles appear side by side
        // within one block but play the same role.
        prebid.setState(configStateConfig.hasPrebid());
        // The key enabled reappears under many other objects. Each getField lookup is scoped to
        // the StrictObjectField it is called on, so these same-named keys never collide.
        prebid.getField("enabled").asBooleanField().setValue(prebidConfig.isEnabled());
        prebid.getField("enabled").setState(prebidConfigState.isEnabledSet());
        // The two config ids and the host URL are string leaves, each with its own is...Set flag.
        // Any subset of them can therefore be marked set while the others are not.
        prebid.getField("banner_config_id").asStringField().setValue(prebidConfig.getBannerConfigId());
        prebid.getField("banner_config_id").setState(prebidConfigState.isBannerConfigIdSet());
        prebid.getField("interstitial_config_id").asStringField().setValue(prebidConfig.getInterstitialConfigId());
        prebid.getField("interstitial_config_id").setState(prebidConfigState.isInterstitialConfigIdSet());
        prebid.getField("host_url").asStringField().setValue(prebidConfig.getHostUrl());
        prebid.getField("host_url").setState(prebidConfigState.isHostUrlSet());
        // ok_http_ping_interval is viewed through asLongField, while most numeric leaves in this
        // method use asIntField. The accessor chosen here has to agree with the kind the schema
        // declares for this key, so changing one side means changing the other.
        configField.getField("ok_http_ping_interval").asLongField().setValue(config.getOkHttpPingInterval());
        // Leaves directly under config take their state from has... getters on the state config
        // object itself, not from a nested state object as the prebid leaves did.
        configField.getField("ok_http_ping_interval").setState(configStateConfig.hasOkHttpPingInterval());
        // A run of boolean leaves directly under config follows. Each pairs an is... or get...
        // value getter with a has... state getter. The value getter's prefix varies from key to
        // key without changing how the mapping works.
        configField.getField("request_duration_analytics_enabled").asBooleanField().setValue(config.isRequestDurationAnalyticsEnabled());
        configField.getField("request_duration_analytics_enabled").setState(configStateConfig.hasRequestDurationAnalyticsEnabled());
        configField.getField("crashlytics_enabled").asBooleanField().setValue(config.isCrashlyticsEnabled());
        configField.getField("crashlytics_enabled").setState(configStateConfig.hasCrashlyticsEnabled());
        configField.getField("batch_prefetch_enabled").asBooleanField().setValue(config.getBatchPrefetchEnabled());
        configField.getField("batch_prefetch_enabled").setState(configStateConfig.hasBatchPrefetchEnabled());
        // The schema key enable_system_useragent_update and the getter
        // isSystemUserAgentUpdateEnabled put the words in different orders. Renaming either side
        // must keep this pairing intact.
        configField.getField("enable_system_useragent_update").asBooleanField().setValue(config.isSystemUserAgentUpdateEnabled());
        configField.getField("enable_system_useragent_update").setState(configStateConfig.hasSystemUserAgentUpdateEnabled());
        configField.getField("move_push_processing_enabled").asBooleanField().setValue(config.isMovePushProcessingEnabled());
        configField.getField("move_push_processing_enabled").setState(configStateConfig.hasMovePushProcessingEnabled());
        // clicker maps to getClickerConfig, and its object state comes from hasClickerConfig. Its
        // three leaves are one boolean and two string URLs, each with an is...Set flag on the
        // nested state object.
        StrictObjectField clicker = configField.getField("clicker").asStrictObjectField();
        DTOConfiguration.Config.ClickerConfig clickerConfig = config.getClickerConfig();
        DTOConfiguration.Config.ClickerConfig clickerConfigState = configStateConfig.getClickerConfig();
        clicker.setState(configStateConfig.hasClickerConfig());
        clicker.getField("enabled").asBooleanField().setValue(clickerConfig.isEnabled());
        clicker.getField("enabled").setState(clickerConfigState.isEnabledSet());
        clicker.getField("link_url").asStringField().setValue(clickerConfig.getLinkUrl());
        clicker.getField("link_url").setState(clickerConfigState.isLinkUrlSet());
        clicker.getField("api_url").asStringField().setValue(clickerConfig.getApiUrl());
        clicker.getField("api_url").setState(clickerConfigState.isApiUrlSet());
        // The dark_theme object state uses isDarkThemeSet on the state config. That is an is...Set
        // getter, not the has... form used for prebid and clicker, so the getter prefix on the
        // parent tells nothing about the block's layout.
        StrictObjectField darkTheme = configField.getField("dark_theme").asStrictObjectField();
        DTOConfiguration.Config.DarkTheme darkThemeConfig = config.getDarkTheme();
        DTOConfiguration.Config.DarkTheme darkThemeConfigState = configStateConfig.getDarkTheme();
        darkTheme.setState(configStateConfig.isDarkThemeSet());
        // This dark_theme_enabled field belongs to dark_theme. It is a different field from the
        // webview_config key of the same name filled near the end, because each lookup resolves
        // relative to its own parent.
        darkTheme.getField("dark_theme_enabled").asBooleanField().setValue(darkThemeConfig.getDarkThemeEnabled());
        darkTheme.getField("dark_theme_enabled").setState(darkThemeConfigState.isDarkThemeEnabledSet());
        darkTheme.getField("auto_enabled").asBooleanField().setValue(darkThemeConfig.getAutoEnabled());
        darkTheme.getField("auto_enabled").setState(darkThemeConfigState.isAutoEnabledSet());
        // default_state is a string leaf, not a boolean, so it takes asStringField even though
        // both of its siblings are booleans.
        darkTheme.getField("default_state").asStringField().setValue(darkThemeConfig.getDefaultState());
        darkTheme.getField("default_state").setState(darkThemeConfigState.isDefaultStateSet());
        // --------- orderStatus ---------
        StrictObjectField orderStatus = configField.getField("order_status").asStrictObjectField();
        DTOConfiguration.Config.OrderStatus orderStatusConfig = config.getOrderStatus();
        DTOConfiguration.Config.OrderStatus orderStatusConfigState = configStateConfig.getOrderStatus();
        orderStatus.setState(configStateConfig.isOrderStatusSet());
        orderStatus.getField("enabled").asBooleanField().setValue(orderStatusConfig.isEnabled());
        orderStatus.getField("enabled").setState(orderStatusConfigState.isEnabledSet());
        // message_style_notification sits directly under config between two nested objects. Every
        // field is found by key, so the order of keys in this method need not follow the order of
        // keys in the schema.
        configField.getField("message_style_notification").asBooleanField().setValue(config.isMessageStyleNotification());
        configField.getField("message_style_notification").setState(configStateConfig.hasMessageStyleNotification());
        // restore_auth_flow mixes boolean and int leaves. minimum_delay and max_show_limit are
        // viewed through asIntField, while enabled and force_service_chooser are booleans.
        StrictObjectField restoreAuthFlow = configField.getField("restore_auth_flow").asStrictObjectField();
        DTOConfiguration.Config.RestoreAuthFlowConfig restoreAuthFlowConfig = config.getRestoreAuthFlow();
        DTOConfiguration.Config.RestoreAuthFlowConfig restoreAuthFlowConfigState = configStateConfig.getRestoreAuthFlow();
        restoreAuthFlow.setState(configStateConfig.isRestoreAuthFlowSet());
        restoreAuthFlow.getField("enabled").asBooleanField().setValue(restoreAuthFlowConfig.isEnabled());
        restoreAuthFlow.getField("enabled").setState(restoreAuthFlowConfigState.isEnabledSet());
        // The numeric value is stored exactly as the getter returns it. No unit conversion or
        // range check happens in this mapper, so a zero or negative delay reaches the tree
        // unchanged.
        restoreAuthFlow.getField("minimum_delay").asIntField().setValue(restoreAuthFlowConfig.getMinimumDelay());
        restoreAuthFlow.getField("minimum_delay").setState(restoreAuthFlowConfigState.isMinimumDelaySet());
        restoreAuthFlow.getField("force_service_chooser").asBooleanField().setValue(restoreAuthFlowConfig.getForceServiceChooser());
        restoreAuthFlow.getField("force_service_chooser").setState(restoreAuthFlowConfigState.isForceServiceChooserSet());
        restoreAuthFlow.getField("max_show_limit").asIntField().setValue(restoreAuthFlowConfig.getMaxShowLimit());
        restoreAuthFlow.getField("max_show_limit").setState(restoreAuthFlowConfigState.isMaxShowLimitSet());
        // router_notification_enabled and beta_channel_enabled are plain boolean leaves under
        // config. Their value getters use different prefixes (is... and get...), but both states
        // come from has... getters.
        configField.getField("router_notification_enabled").asBooleanField().setValue(config.isRouterNotificationEnabled());
        configField.getField("router_notification_enabled").setState(configStateConfig.hasRouterNotificationEnabled());
        configField.getField("beta_channel_enabled").asBooleanField().setValue(config.getBetaChannelEnabled());
        configField.getField("beta_channel_enabled").setState(configStateConfig.hasBetaChannelEnabled());
        // The plate skin and the fines URL are string leaves, and the max lines value below them
        // is an int leaf. Each has its own has... flag on the state config.
        configField.getField("gibdd_plate_skin").asStringField().setValue(config.getGibddPlateSkin());
        configField.getField("gibdd_plate_skin").setState(configStateConfig.hasGibddPlateSkin());
        configField.getField("gibdd_plate_check_fines_url").asStringField().setValue(config.getGibddPlateCheckFinesUrl());
        configField.getField("gibdd_plate_check_fines_url").setState(configStateConfig.hasGibddPlateCheckFinesUrl());
        configField.getField("moneta_plate_max_lines").asIntField().setValue(config.getMonetaPlateMaxLines());
        configField.getField("moneta_plate_max_lines").setState(configStateConfig.hasMonetaPlateMaxLines());
        // redesign_payment_plates and mails_list_payment_plates below both contain map_enabled,
        // map_zoom and map_url keys. The keys repeat, but they live under different parents and
        // read from different sub-objects, so filling one never touches the other.
        StrictObjectField redesignPaymentPlates = configField.getField("redesign_payment_plates").asStrictObjectField();
        DTOConfiguration.Config.RedesignPaymentPlates redesignPaymentPlatesConfig = config.getRedesignPaymentPlates();
        DTOConfiguration.Config.RedesignPaymentPlates redesignPaymentPlatesConfigState = configStateConfig.getRedesignPaymentPlates();
        redesignPaymentPlates.setState(configStateConfig.isRedesignPaymentPlatesSet());
        redesignPaymentPlates.getField("map_enabled").asBooleanField().setValue(redesignPaymentPlatesConfig.getMapEnabled());
        redesignPaymentPlates.getField("map_enabled").setState(redesignPaymentPlatesConfigState.isMapEnabledSet());
        // map_zoom is an int leaf. map_url and photos are strings, so photos is stored as a single
        // string value, not as a list of items.
        redesignPaymentPlates.getField("map_zoom").asIntField().setValue(redesignPaymentPlatesConfig.getMapZoom());
        redesignPaymentPlates.getField("map_zoom").setState(redesignPaymentPlatesConfigState.isMapZoomSet());
        redesignPaymentPlates.getField("map_url").asStringField().setValue(redesignPaymentPlatesConfig.getMapUrl());
        redesignPaymentPlates.getField("map_url").setState(redesignPaymentPlatesConfigState.isMapUrlSet());
        redesignPaymentPlates.getField("photos").asStringField().setValue(redesignPaymentPlatesConfig.getPhotos());
        redesignPaymentPlates.getField("photos").setState(redesignPaymentPlatesConfigState.isPhotosSet());
        // mails_list_payment_plates has five leaves. Three of them share names with
        // redesign_payment_plates. Its own extra keys are preview_image_enabled and
        // close_button_enabled.
        StrictObjectField mailsListPaymentPlates = configField.getField("mails_list_payment_plates").asStrictObjectField();
        DTOConfiguration.Config.MailsListPaymentPlates mailsListPaymentPlatesConfig = config.getMailsListPaymentPlates();
        DTOConfiguration.Config.MailsListPaymentPlates mailsListPaymentPlatesConfigState = configStateConfig.getMailsListPaymentPlates();
        mailsListPaymentPlates.setState(configStateConfig.isMailsListPaymentPlatesSet());
        mailsListPaymentPlates.getField("preview_image_enabled").asBooleanField().setValue(mailsListPaymentPlatesConfig.getPreviewImageEnabled());
        mailsListPaymentPlates.getField("preview_image_enabled").setState(mailsListPaymentPlatesConfigState.isPreviewImageEnabledSet());
        mailsListPaymentPlates.getField("map_enabled").asBooleanField().setValue(mailsListPaymentPlatesConfig.getMapEnabled());
        mailsListPaymentPlates.getField("map_enabled").setState(mailsListPaymentPlatesConfigState.isMapEnabledSet());
        mailsListPaymentPlates.getField("map_zoom").asIntField().setValue(mailsListPaymentPlatesConfig.getMapZoom());
        mailsListPaymentPlates.getField("map_zoom").setState(mailsListPaymentPlatesConfigState.isMapZoomSet());
        mailsListPaymentPlates.getField("map_url").asStringField().setValue(mailsListPaymentPlatesConfig.getMapUrl());
        mailsListPaymentPlates.getField("map_url").setState(mailsListPaymentPlatesConfigState.isMapUrlSet());
        mailsListPaymentPlates.getField("close_button_enabled").asBooleanField().setValue(mailsListPaymentPlatesConfig.getCloseButtonEnabled());
        mailsListPaymentPlates.getField("close_button_enabled").setState(mailsListPaymentPlatesConfigState.isCloseButtonEnabledSet());
        // The schema key jsonname is written as one word, while the getters are getJsonName and
        // hasJsonName. The mapping is kept only by this literal.
        configField.getField("jsonname").asStringField().setValue(config.getJsonName());
        configField.getField("jsonname").setState(configStateConfig.hasJsonName());
        // trusted_urls is a free object filled from a map on config. It uses the same
        // create-then-copy-state pattern as segments at the root.
        FreeObjectField trustedUrls = configField.getField("trusted_urls").asFreeObjectField();
        // The state is set before the loop so that each new child copies this value through
        // getState.
        trustedUrls.setState(configStateConfig.hasTrustedUrls());
        // Entries come from config.getTrustedUrls(). An empty map leaves the node with its state
        // but without children. A null map throws NullPointerException here.
        Set<Map.Entry<String, String>> trustedUrlsSet = config.getTrustedUrls().entrySet();
        for (Map.Entry<String, String> entry : trustedUrlsSet) {
            // The explicit String cast adds no conversion, because the entry's value is already
            // typed String by the map's declaration.
            trustedUrls.addField(entry.getKey()).asStringField().setValue((String) entry.getValue());
            // Each child's state is the parent's, so marking trusted_urls as set marks every URL
            // entry the same way. For example, a map with three entries yields three string
            // children that all share one state.
            trustedUrls.getField(entry.getKey()).setState(trustedUrls.getState());
        }
        // ---------- internalUrlHandlers
        FreeObjectField internalApiUrlHandlers = configField.getField("internal_api_urls_handlers").asFreeObjectField();
        // The state is set before the children, as for the other free objects, so that the loop
        // copies it.
        internalApiUrlHandlers.setState(configStateConfig.hasInternalApiUrlsHandlers());
        Set<Map.Entry<String, String>> internalApiUrlHandlersSet = config.getInternalApiUrlsHandlers().entrySet();
        // Each handler entry becomes a string child keyed by its map key, in the map's iteration
        // order. An empty map adds nothing.
        for (Map.Entry<String, String> entry : internalApiUrlHandlersSet) {
            internalApiUrlHandlers.addField(entry.getKey()).asStringField().setValue((String) entry.getValue());
            // Every child takes the node state read back with getState, so all handler entries
            // share one state flag.
            internalApiUrlHandlers.getField(entry.getKey()).setState(internalApiUrlHandlers.getState());
        }
        // notification_smart_replies mixes booleans, one string, two int leaves and one long leaf
        // (send_delay). The as*Field accessor therefore differs from leaf to leaf within this one
        // object.
        StrictObjectField notificationSmartReplies = configField.getField("notification_smart_replies").asStrictObjectField();
        DTOConfiguration.Config.NotificationSmartReplies notificationSmartRepliesConfig = config.getNotificationSmartReplies();
        DTOConfiguration.Config.NotificationSmartReplies notificationSmartRepliesConfigState = configStateConfig.getNotificationSmartReplies();
        notificationSmartReplies.setState(configStateConfig.isNotificationSmartRepliesSet());
        notificationSmartReplies.getField("enabled").asBooleanField().setValue(notificationSmartRepliesConfig.isEnabled());
        notificationSmartReplies.getField("enabled").setState(notificationSmartRepliesConfigState.isEnabledSet());
        notificationSmartReplies.getField("mark_read_enabled").asBooleanField().setValue(notificationSmartRepliesConfig.getMarkReadEnabled());
        notificationSmartReplies.getField("mark_read_enabled").setState(notificationSmartRepliesConfigState.isMarkReadEnabledSet());
        // action_on_select is a string leaf among booleans, with its own is...Set flag.
        notificationSmartReplies.getField("action_on_select").asStringField().setValue(notificationSmartRepliesConfig.getActionOnSelect());
        notificationSmartReplies.getField("action_on_select").setState(notificationSmartRepliesConfigState.isActionOnSelectSet());
        // retries_amount_limit and retry_delay go through asIntField, while send_delay two leaves
        // below goes through asLongField. Each accessor must agree with the kind the schema
        // declares for that key.
        notificationSmartReplies.getField("retries_amount_limit").asIntField().setValue(notificationSmartRepliesConfig.getRetriesAmountLimit());
        notificationSmartReplies.getField("retries_amount_limit").setState(notificationSmartRepliesConfigState.isRetriesAmountLimitSet());
        notificationSmartReplies.getField("retry_delay").asIntField().setValue(notificationSmartRepliesConfig.getRetryDelay());
        notificationSmartReplies.getField("retry_delay").setState(notificationSmartRepliesConfigState.isRetryDelaySet());
        notificationSmartReplies.getField("send_delay").asLongField().setValue(notificationSmartRepliesConfig.getSendDelay());
        notificationSmartReplies.getField("send_delay").setState(notificationSmartRepliesConfigState.isSendDelaySet());
        // tech_stats holds two int size leaves, one per bundle kind. No unit is applied here, and
        // nothing checks that the values are positive.
        StrictObjectField techStats = configField.getField("tech_stats").asStrictObjectField();
        DTOConfiguration.Config.TechStats techStatsConfig = config.getTechStats();
        DTOConfiguration.Config.TechStats techStatsConfigState = configStateConfig.getTechStats();
        techStats.setState(configStateConfig.isTechStatsSet());
        techStats.getField("activity_bundle_considerable_size").asIntField().setValue(techStatsConfig.getActivityBundleConsiderableSize());
        techStats.getField("activity_bundle_considerable_size").setState(techStatsConfigState.isActivityBundleConsiderableSizeSet());
        techStats.getField("fragment_bundle_considerable_size").asIntField().setValue(techStatsConfig.getFragmentBundleConsiderableSize());
        techStats.getField("fragment_bundle_considerable_size").setState(techStatsConfigState.isFragmentBundleConsiderableSizeSet());
        // qr_auth holds three boolean leaves and one string leaf, help_no_account. Its object
        // state uses isQrAuthSet, and its leaves use is...Set getters.
        StrictObjectField qrAuth = configField.getField("qr_auth").asStrictObjectField();
        DTOConfiguration.Config.QrAuth qrAuthConfig = config.getQrAuth();
        DTOConfiguration.Config.QrAuth qrAuthConfigState = configStateConfig.getQrAuth();
        qrAuth.setState(configStateConfig.isQrAuthSet());
        qrAuth.getField("web_auth_enabled").asBooleanField().setValue(qrAuthConfig.getWebAuthEnabled());
        qrAuth.getField("web_auth_enabled").setState(qrAuthConfigState.isWebAuthEnabledSet());
        qrAuth.getField("show_confirm_warning").asBooleanField().setValue(qrAuthConfig.getShowConfirmWarning());
        qrAuth.getField("show_confirm_warning").setState(qrAuthConfigState.isShowConfirmWarningSet());
        qrAuth.getField("show_domain_warning").asBooleanField().setValue(qrAuthConfig.getShowDomainWarning());
        qrAuth.getField("show_domain_warning").setState(qrAuthConfigState.isShowDomainWarningSet());
        qrAuth.getField("help_no_account").asStringField().setValue(qrAuthConfig.getHelpNoAccount());
        qrAuth.getField("help_no_account").setState(qrAuthConfigState.isHelpNoAccountSet());
        // --------- socialLogin ---------
        StrictObjectField socialLogin = configField.getField("social_login").asStrictObjectField();
        DTOConfiguration.Config.SocialLogin socialLoginConfig = config.getSocialLogin();
        DTOConfiguration.Config.SocialLogin socialLoginConfigState = configStateConfig.getSocialLogin();
        socialLogin.setState(configStateConfig.hasSocialLogin());
        socialLogin.getField("vkconnect_host").asStringField().setValue(socialLoginConfig.getVkconnectHost());
        socialLogin.getField("vkconnect_host").setState(socialLoginConfigState.isVkconnectHostSet());
        socialLogin.getField("vkconnect_signup_enabled").asBooleanField().setValue(socialLoginConfig.getVkconnectSignupEnabled());
        socialLogin.getField("vkconnect_signup_enabled").setState(socialLoginConfigState.isVkconnectSignupEnabledSet());
        socialLogin.getField("vkconnect_login_enabled").asBooleanField().setValue(socialLoginConfig.getVkconnectLoginEnabled());
        socialLogin.getField("vkconnect_login_enabled").setState(socialLoginConfigState.isVkconnectLoginEnabledSet());
        socialLogin.getField("two_fa_bind_enabled").asBooleanField().setValue(socialLoginConfig.getTwoFaBindEnabled());
        socialLogin.getField("two_fa_bind_enabled").setState(socialLoginConfigState.isTwoFaBindEnabledSet());
        socialLogin.getField("super_app_kit_enabled").asBooleanField().setValue(socialLoginConfig.getSuperAppKitEnabled());
        socialLogin.getField("super_app_kit_enabled").setState(socialLoginConfigState.isSuperAppKitEnabledSet());
        // The scopes value is stored as one string. Any splitting of it is left to whatever reads
        // the field later.
        socialLogin.getField("vkconnect_scopes").asStringField().setValue(socialLoginConfig.getVkconnectScopes());
        socialLogin.getField("vkconnect_scopes").setState(socialLoginConfigState.isVkconnectScopesSet());
        socialLogin.getField("onetap_enabled").asBooleanField().setValue(socialLoginConfig.getOnetapEnabled());
        socialLogin.getField("onetap_enabled").setState(socialLoginConfigState.isOnetapEnabledSet());
        socialLogin.getField("force_vk_reg_enabled").asBooleanField().setValue(socialLoginConfig.getForceVkRegEnabled());
        socialLogin.getField("force_vk_reg_enabled").setState(socialLoginConfigState.isForceVkRegEnabledSet());
        socialLogin.getField("vk_reg_with_only_email").asBooleanField().setValue(socialLoginConfig.getVkRegWithOnlyEmail());
        socialLogin.getField("vk_reg_with_only_email").setState(socialLoginConfigState.isVkRegWithOnlyEmailSet());
        socialLogin.getField("vk_reg_with_full_data").asBooleanField().setValue(socialLoginConfig.getVkRegWithFullData());
        socialLogin.getField("vk_reg_with_full_data").setState(socialLoginConfigState.isVkRegWithFullDataSet());
        // gosuslugi_config maps to getGosuslugi. Its leaf states use has... getters on the nested
        // state object, unlike the is...Set getters in social_login just above.
        StrictObjectField gosuslugiConfigField = configField.getField("gosuslugi_config").asStrictObjectField();
        DTOConfiguration.Config.GosuslugiConfig gosuslugiConfig = config.getGosuslugi();
        DTOConfiguration.Config.GosuslugiConfig gosuslugiConfigState = configStateConfig.getGosuslugi();
        gosuslugiConfigField.setState(configStateConfig.hasGosuslugi());
        gosuslugiConfigField.getField("enabled_login").asBooleanField().setValue(gosuslugiConfig.getEnabledLogin());
        gosuslugiConfigField.getField("enabled_login").setState(gosuslugiConfigState.hasEnabledLogin());
        gosuslugiConfigField.getField("enabled_registration").asBooleanField().setValue(gosuslugiConfig.getEnabledRegistration());
        gosuslugiConfigField.getField("enabled_registration").setState(gosuslugiConfigState.hasEnabledRegistration());
        // --------- phishingConfig ---------
        StrictObjectField phishingConfigField = configField.getField("phishing_config").asStrictObjectField();
        DTOConfiguration.Config.PhishingConfig phishingConfig = config.getPhishing();
        DTOConfiguration.Config.PhishingConfig phishingConfigState = configStateConfig.getPhishing();
        phishingConfigField.setState(configStateConfig.hasPhishing());
        phishingConfigField.getField("plate_enabled").asBooleanField().setValue(phishingConfig.getPlateEnabled());
        phishingConfigField.getField("plate_enabled").setState(phishingConfigState.hasPlateEnabled());
        phishingConfigField.getField("plate_text_variant").asStringField().setValue(phishingConfig.getPlateTextVariant());
        phishingConfigField.getField("plate_text_variant").setState(phishingConfigState.hasPlateTextVariant());
        phishingConfigField.getField("highlight_email_enabled").asBooleanField().setValue(phishingConfig.getHighlightEmailEnabled());
        phishingConfigField.getField("highlight_email_enabled").setState(phishingConfigState.hasHighlightEmailEnabled());
        // trusted_mail_config is the first object here with nested objects of its own, bimi and
        // official. Their nodes are fetched from trustedMailConfigField, not from configField.
        StrictObjectField trustedMailConfigField = configField.getField("trusted_mail_config").asStrictObjectField();
        DTOConfiguration.Config.TrustedMailConfig trustedMailConfig = config.getTrustedMail();
        DTOConfiguration.Config.TrustedMailConfig trustedMailConfigState = configStateConfig.getTrustedMail();
        // The object state uses isTrustedMailSet on the state config, while its enabled leaf uses
        // hasEnabled on the nested state object.
        trustedMailConfigField.setState(configStateConfig.isTrustedMailSet());
        trustedMailConfigField.getField("enabled").asBooleanField().setValue(trustedMailConfig.isEnabled());
        trustedMailConfigField.getField("enabled").setState(trustedMailConfigState.hasEnabled());

        // --------- bimiConfig ---------
        StrictObjectField bimiConfigField = trustedMailConfigField.getField("bimi").asStrictObjectField();
        DTOConfiguration.Config.TrustedMailConfig.BimiConfig bimiConfig = trustedMailConfig.getBimiConfig();
        DTOConfiguration.Config.TrustedMailConfig.BimiConfig bimiConfigState = trustedMailConfigState.getBimiConfig();
        // The bimi node's state comes from hasBimiConfig on the trusted-mail state object, one
        // level above the bimi state object that supplies the leaf states.
        bimiConfigField.setState(trustedMailConfigState.hasBimiConfig());
        // enabled_on_list and enabled_on_read_mail also occur under official below. The two sets
        // are filled from different sub-objects and never share values.
        bimiConfigField.getField("enabled_on_list").asBooleanField().setValue(bimiConfig.getEnabledOnList());
        bimiConfigField.getField("enabled_on_list").setState(bimiConfigState.hasEnabledOnList());
        bimiConfigField.getField("enabled_on_read_mail").asBooleanField().setValue(bimiConfig.getEnabledOnReadMail());
        bimiConfigField.getField("enabled_on_read_mail").setState(bimiConfigState.hasEnabledOnReadMail());
        // highlight_bimi_important_msg is bimi's third and last boolean leaf.
        bimiConfigField.getField("highlight_bimi_important_msg").asBooleanField().setValue(bimiConfig.getHighlightBimiImportantMsg());
        bimiConfigField.getField("highlight_bimi_important_msg").setState(bimiConfigState.hasHighlightBimiImportantMsg());

        // --------- officialConfig ---------
        StrictObjectField officialConfigField = trustedMailConfigField.getField("official").asStrictObjectField();
        DTOConfiguration.Config.TrustedMailConfig.OfficialConfig officialConfig = trustedMailConfig.getOfficialConfig();
        DTOConfiguration.Config.TrustedMailConfig.OfficialConfig officialConfigState = trustedMailConfigState.getOfficialConfig();
        // hasOfficialConfig on the trusted-mail state object sets this node's state.
        officialConfigField.setState(trustedMailConfigState.hasOfficialConfig());
        officialConfigField.getField("enabled_on_list").asBooleanField().setValue(officialConfig.getEnabledOnList());
        officialConfigField.getField("enabled_on_list").setState(officialConfigState.hasEnabledOnList());
        officialConfigField.getField("enabled_on_read_mail").asBooleanField().setValue(officialConfig.getEnabledOnReadMail());
        officialConfigField.getField("enabled_on_read_mail").setState(officialConfigState.hasEnabledOnReadMail());
        // official carries six boolean leaves. highlight_official and
        // highlight_official_newsletter are separate keys with separate flags.
        officialConfigField.getField("highlight_official").asBooleanField().setValue(officialConfig.getHighlightOfficial());
        officialConfigField.getField("highlight_official").setState(officialConfigState.hasHighlightOfficial());
        officialConfigField.getField("highlight_official_newsletter").asBooleanField().setValue(officialConfig.getHighlightOfficialNewsletter());
        officialConfigField.getField("highlight_official_newsletter").setState(officialConfigState.hasHighlightOfficialNewsletter());
        // The two metathread booleans finish the official node. Nothing else is written under
        // trusted_mail_config after this.
        officialConfigField.getField("enabled_official_metathread").asBooleanField().setValue(officialConfig.getEnabledOfficialMetathread());
        officialConfigField.getField("enabled_official_metathread").setState(officialConfigState.hasEnabledOfficialMetathread());
        officialConfigField.getField("show_sign_in_metathread").asBooleanField().setValue(officialConfig.getShowSignInMetathread());
        officialConfigField.getField("show_sign_in_metathread").setState(officialConfigState.hasShowSignInMetathread());
        // The local names categoryFeedbackConfigConfig and categoryFeedbackConfigConfigState hold
        // the value and state sub-objects from getCategoryFeedback. The schema key is
        // category_feedback_config.
        StrictObjectField categoryFeedbackConfig = configField.getField("category_feedback_config").asStrictObjectField();
        DTOConfiguration.Config.CategoryFeedbackConfig categoryFeedbackConfigConfig = config.getCategoryFeedback();
        DTOConfiguration.Config.CategoryFeedbackConfig categoryFeedbackConfigConfigState = configStateConfig.getCategoryFeedback();
        // The object state comes from hasCategoryFeedback, and its two leaves use has... getters
        // as well.
        categoryFeedbackConfig.setState(configStateConfig.hasCategoryFeedback());
        categoryFeedbackConfig.getField("plate_enabled").asBooleanField().setValue(categoryFeedbackConfigConfig.getPlateEnabled());
        categoryFeedbackConfig.getField("plate_enabled").setState(categoryFeedbackConfigConfigState.hasPlateEnabled());
        // The schema key "is_show_one_per_day" keeps its "is_" prefix, while the getter is
        // getShowOnePerDay and the state getter is hasShowOnePerDay.
        categoryFeedbackConfig.getField("is_show_one_per_day").asBooleanField().setValue(categoryFeedbackConfigConfig.getShowOnePerDay());
        categoryFeedbackConfig.getField("is_show_one_per_day").setState(categoryFeedbackConfigConfigState.hasShowOnePerDay());
        // ---------- authFlow
        StrictObjectField authFlow = configField.getField("auth_flow").asStrictObjectField();
        DTOConfiguration.Config.AuthFlow authFlowConfig = config.getAuthFlow();
        DTOConfiguration.Config.AuthFlow authFlowConfigState = configStateConfig.getAuthFlow();
        // hasAuthFlow gives auth_flow its own state. Each child object below takes its state from
        // a getter on authFlowConfigState.
        authFlow.setState(configStateConfig.hasAuthFlow());
        // two_step_auth is looked up under auth_flow, not under config. Its sub-objects come from
        // getTwoStepAuth on the auth-flow objects.
        StrictObjectField twoStepAuth = authFlow.getField("two_step_auth").asStrictObjectField();
        DTOConfiguration.Config.AuthFlow.TwoStepAuth twoStepAuthConfig = authFlowConfig.getTwoStepAuth();
        DTOConfiguration.Config.AuthFlow.TwoStepAuth twoStepAuthConfigState = authFlowConfigState.getTwoStepAuth();
        // hasTwoStepAuth on the auth-flow state object sets this node's state.
        twoStepAuth.setState(authFlowConfigState.hasTwoStepAuth());
        twoStepAuth.getField("skip_domain_chooser").asBooleanField().setValue(twoStepAuthConfig.getSkipDomainChooser());
        twoStepAuth.getField("skip_domain_chooser").setState(twoStepAuthConfigState.hasSkipDomainChooser());
        // The enabled leaf pairs isEnabled on the value with hasEnabled on the state. Other blocks
        // pair enabled with isEnabledSet instead.
        twoStepAuth.getField("enabled").asBooleanField().setValue(twoStepAuthConfig.isEnabled());
        twoStepAuth.getField("enabled").setState(twoStepAuthConfigState.hasEnabled());
        // enter_btn_position is a string leaf among booleans.
        twoStepAuth.getField("enter_btn_position").asStringField().setValue(twoStepAuthConfig.getEnterBtnPosition());
        twoStepAuth.getField("enter_btn_position").setState(twoStepAuthConfigState.hasEnterBtnPosition());
        twoStepAuth.getField("immediate_code_auth_enabled").asBooleanField().setValue(twoStepAuthConfig.getImmediateCodeAuthEnabled());
        twoStepAuth.getField("immediate_code_auth_enabled").setState(twoStepAuthConfigState.hasImmediateCodeAuthEnabled());
        // Under two_step_auth, the key code_auth_enabled reads getTwoStepCodeAuthEnabled and
        // hasTwoStepCodeAuthEnabled. auth_flow's own code_auth_enabled below reads
        // getCodeAuthEnabled. The same key name therefore maps to two different DTO properties
        // depending on its parent.
        twoStepAuth.getField("code_auth_enabled").asBooleanField().setValue(twoStepAuthConfig.getTwoStepCodeAuthEnabled());
        twoStepAuth.getField("code_auth_enabled").setState(twoStepAuthConfigState.hasTwoStepCodeAuthEnabled());
        // immediate_code_auth_url is a string leaf. use_provider_info after it is boolean.
        twoStepAuth.getField("immediate_code_auth_url").asStringField().setValue(twoStepAuthConfig.getImmediateCodeAuthUrl());
        twoStepAuth.getField("immediate_code_auth_url").setState(twoStepAuthConfigState.hasImmediateCodeAuthUrl());
        twoStepAuth.getField("use_provider_info").asBooleanField().setValue(twoStepAuthConfig.getUseProviderInfo());
        twoStepAuth.getField("use_provider_info").setState(twoStepAuthConfigState.hasUseProviderInfo());
        // From here, auth_flow's own leaves are written on the authFlow node, after its
        // two_step_auth child has been filled.
        authFlow.getField("email_services_locale_independent_enabled").asBooleanField().setValue(authFlowConfig.getEmailServicesLocaleIndependentEnabled());
        authFlow.getField("email_services_locale_independent_enabled").setState(authFlowConfigState.hasEmailServicesLocaleIndependentEnabled());
        authFlow.getField("code_auth_enabled").asBooleanField().setValue(authFlowConfig.getCodeAuthEnabled());
        authFlow.getField("code_auth_enabled").setState(authFlowConfigState.hasCodeAuthEnabled());
        // code_auth_url is a string leaf at the auth_flow level, separate from two_step_auth's
        // immediate_code_auth_url.
        authFlow.getField("code_auth_url").asStringField().setValue(authFlowConfig.getCodeAuthUrl());
        authFlow.getField("code_auth_url").setState(authFlowConfigState.hasCodeAuthUrl());
        authFlow.getField("oauth_enabled").asBooleanField().setValue(authFlowConfig.getOauthEnabled());
        authFlow.getField("oauth_enabled").setState(authFlowConfigState.hasOauthEnabled());
        authFlow.getField("refresh_token_update_allowed").asBooleanField().setValue(authFlowConfig.getRefreshTokenUpdateAllowed());
        authFlow.getField("refresh_token_update_allowed").setState(authFlowConfigState.hasRefreshTokenUpdateAllowed());
        // The two suppress_oauth leaves are strings, not booleans, so they take asStringField.
        authFlow.getField("new_logins_suppress_oauth").asStringField().setValue(authFlowConfig.getNewLoginsSuppressOauth());
        authFlow.getField("new_logins_suppress_oauth").setState(authFlowConfigState.hasNewLoginsSuppressOauth());
        authFlow.getField("existing_logins_suppress_oauth").asStringField().setValue(authFlowConfig.getExistingLoginsSuppressOauth());
        authFlow.getField("existing_logins_suppress_oauth").setState(authFlowConfigState.hasExistingLoginsSuppressOauth());
        // multi_account_enabled is the last direct leaf of auth_flow before its two remaining
        // child objects.
        authFlow.getField("multi_account_enabled").asBooleanField().setValue(authFlowConfig.getMultiAccountEnabled());
        authFlow.getField("multi_account_enabled").setState(authFlowConfigState.hasMultiAccountEnabled());

        // smartlock is a child of auth_flow with a single leaf. Its state comes from hasSmartlock
        // on the auth-flow state object.
        StrictObjectField smartlock = authFlow.getField("smartlock").asStrictObjectField();
        DTOConfiguration.Config.AuthFlow.Smartlock smartlockConfig = authFlowConfig.getSmartlock();
        DTOConfiguration.Config.AuthFlow.Smartlock smartlockConfigState = authFlowConfigState.getSmartlock();
        smartlock.setState(authFlowConfigState.hasSmartlock());
        // The schema key is enable, not enabled, while the getters are getEnabled and hasEnabled.
        // account_manager below uses the same spelling.
        smartlock.getField("enable").asBooleanField().setValue(smartlockConfig.getEnabled());
        smartlock.getField("enable").setState(smartlockConfigState.hasEnabled());

        // account_manager is a second single-leaf child of auth_flow. Its state comes from
        // hasAccountManager.
        StrictObjectField accountManager = authFlow.getField("account_manager").asStrictObjectField();
        DTOConfiguration.Config.AuthFlow.AccountManager accountManagerConfig = authFlowConfig.getAccountManager();
        DTOConfiguration.Config.AuthFlow.AccountManager accountManagerConfigState = authFlowConfigState.getAccountManager();
        accountManager.setState(authFlowConfigState.hasAccountManager());
        // This leaf uses the same enable key and the same getEnabled/hasEnabled pairing as
        // smartlock.
        accountManager.getField("enable").asBooleanField().setValue(accountManagerConfig.getEnabled());
        accountManager.getField("enable").setState(accountManagerConfigState.hasEnabled());
        // --------- promo ------------
        Field promo = configField.getField("promo").asStrictObjectField();
        config.getPromo();
        configStateConfig.getPromo();
        promo.setState(configStateConfig.isPromoSet());
        // ---------- resources
        StrictObjectField resources = configField.getField("resources").asStrictObjectField();
        DTOConfiguration.Config.Resources resourcesConfig = config.getResources();
        DTOConfiguration.Config.Resources resourcesConfigState = configStateConfig.getResources();
        // The node state comes from isResourcesSet on the state config, and the leaf's state comes
        // from hasOverridden on the nested state object.
        resources.setState(configStateConfig.isResourcesSet());
        resources.getField("overridden").asBooleanField().setValue(resourcesConfig.getOverridden());
        resources.getField("overridden").setState(resourcesConfigState.hasOverridden());
        // use_common_mail_list and use_reference_table are booleans read through is... getters,
        // with has... state getters.
        configField.getField("use_common_mail_list").asBooleanField().setValue(config.isUseCommonMailList());
        configField.getField("use_common_mail_list").setState(configStateConfig.hasUseCommonMailList());
        configField.getField("use_reference_table").asBooleanField().setValue(config.isUseReferenceTable());
        configField.getField("use_reference_table").setState(configStateConfig.hasUseReferenceTable());
        // is_using_js_calculated_height keeps the is_ prefix in the key. The getters repeat it as
        // getIsUsingJsCalculatedHeight and hasIsUsingJsCalculatedHeight.
        configField.getField("is_using_js_calculated_height").asBooleanField().setValue(config.getIsUsingJsCalculatedHeight());
        configField.getField("is_using_js_calculated_height").setState(configStateConfig.hasIsUsingJsCalculatedHeight());
        // A run of five URL string leaves directly under config follows, each with its own has...
        // flag. The URLs are stored as given, without any parsing.
        configField.getField("restore_access_url").asStringField().setValue(config.getRestoreAccessUrl());
        configField.getField("restore_access_url").setState(configStateConfig.hasRestoreAccessUrl());
        configField.getField("cleanmaster_url").asStringField().setValue(config.getCleanmasterUrl());
        configField.getField("cleanmaster_url").setState(configStateConfig.hasCleanmasterUrl());
        configField.getField("covid_url").asStringField().setValue(config.getCovidUrl());
        configField.getField("covid_url").setState(configStateConfig.hasCovidUrl());
        configField.getField("theme_picker_url").asStringField().setValue(config.getThemePickerUrl());
        configField.getField("theme_picker_url").setState(configStateConfig.hasThemePickerUrl());
        configField.getField("online_bonus_url").asStringField().setValue(config.getOnlineBonusUrl());
        configField.getField("online_bonus_url").setState(configStateConfig.hasOnlineBonusUrl());
        // payment_center maps to getPaymentCenterSettings. Key and getter names differ, so this
        // pairing exists only here.
        StrictObjectField paymentCenterSettings = configField.getField("payment_center").asStrictObjectField();
        DTOConfiguration.Config.PaymentCenterSettings paymentCenterSettingsConfig = config.getPaymentCenterSettings();
        DTOConfiguration.Config.PaymentCenterSettings paymentCenterSettingsConfigState = configStateConfig.getPaymentCenterSettings();
        // hasPaymentCenterSettings on the state config sets this node's state.
        paymentCenterSettings.setState(configStateConfig.hasPaymentCenterSettings());
        paymentCenterSettings.getField("url").asStringField().setValue(paymentCenterSettingsConfig.getUrl());
        paymentCenterSettings.getField("url").setState(paymentCenterSettingsConfigState.hasUrl());
        paymentCenterSettings.getField("enabled_in_account_menu").asBooleanField().setValue(paymentCenterSettingsConfig.getEnabledInAccountMenu());
        paymentCenterSettings.getField("enabled_in_account_menu").setState(paymentCenterSettingsConfigState.hasEnabledInAccountMenu());
        paymentCenterSettings.getField("unpaid_bills_counter_enabled").asBooleanField().setValue(paymentCenterSettingsConfig.getUnpaidBillsCounterEnabled());
        paymentCenterSettings.getField("unpaid_bills_counter_enabled").setState(paymentCenterSettingsConfigState.hasUnpaidBillsCounterEnabled());
        // fines_limit and bills_limit are int leaves, stored as given without bounds.
        paymentCenterSettings.getField("fines_limit").asIntField().setValue(paymentCenterSettingsConfig.getFinesLimit());
        paymentCenterSettings.getField("fines_limit").setState(paymentCenterSettingsConfigState.hasFinesLimit());
        paymentCenterSettings.getField("bills_limit").asIntField().setValue(paymentCenterSettingsConfig.getBillsLimit());
        paymentCenterSettings.getField("bills_limit").setState(paymentCenterSettingsConfigState.hasBillsLimit());
        paymentCenterSettings.getField("qr_scanner_enabled").asBooleanField().setValue(paymentCenterSettingsConfig.getQrScannerEnabled());
        paymentCenterSettings.getField("qr_scanner_enabled").setState(paymentCenterSettingsConfigState.hasQrScannerEnabled());
        // refresh_webview_after_scanner is stored as a string through asStringField, unlike
        // qr_scanner_enabled before it, which is boolean.
        paymentCenterSettings.getField("refresh_webview_after_scanner").asStringField().setValue(paymentCenterSettingsConfig.getRefreshWebviewAfterScanner());
        paymentCenterSettings.getField("refresh_webview_after_scanner").setState(paymentCenterSettingsConfigState.hasRefreshWebviewAfterScanner());
        // eula_url is a string leaf. The registration and EULA flags that follow are booleans.
        configField.getField("eula_url").asStringField().setValue(config.getEulaUrl());
        configField.getField("eula_url").setState(configStateConfig.hasEulaUrl());
        configField.getField("use_new_eula_strings").asBooleanField().setValue(config.isUseNewEulaStrings());
        configField.getField("use_new_eula_strings").setState(configStateConfig.hasUseNewEulaStrings());
        configField.getField("allow_registrations_without_phone").asBooleanField().setValue(config.isAllowRegistrationsWithoutPhone());
        configField.getField("allow_registrations_without_phone").setState(configStateConfig.hasAllowRegistrationsWithoutPhone());
        // The by_default key and the by_default_can_be_skipped key are separate booleans with
        // separate has... flags. The second name only extends the first.
        configField.getField("authentication_social_vk_registration_by_default").asBooleanField().setValue(config.getAuthenticationSocialVkRegistrationByDefault());
        configField.getField("authentication_social_vk_registration_by_default").setState(configStateConfig.hasAuthenticationSocialVkRegistrationByDefault());
        configField.getField("authentication_social_vk_registration_by_default_can_be_skipped").asBooleanField().setValue(config.getAuthenticationSocialVkRegistrationByDefaultCanBeSkipped());
        configField.getField("authentication_social_vk_registration_by_default_can_be_skipped").setState(configStateConfig.hasAuthenticationSocialVkRegistrationByDefaultCanBeSkipped());
        // These two booleans share a prefix but are mapped independently, each with its own flag.
        configField.getField("internetru_registration_enabled").asBooleanField().setValue(config.getInternetruRegistrationEnabled());
        configField.getField("internetru_registration_enabled").setState(configStateConfig.hasInternetruRegistrationEnabled());
        configField.getField("internetru_security_enabled").asBooleanField().setValue(config.getInternetruSecurityEnabled());
        configField.getField("internetru_security_enabled").setState(configStateConfig.hasInternetruSecurityEnabled());
        // light_mode and unsubscribe_enabled use is... value getters and has... state getters.
        configField.getField("light_mode").asBooleanField().setValue(config.isLightMode());
        configField.getField("light_mode").setState(configStateConfig.hasLightMode());
        configField.getField("unsubscribe_enabled").asBooleanField().setValue(config.isUnsubscribeEnabled());
        configField.getField("unsubscribe_enabled").setState(configStateConfig.hasUnsubscribeEnabled());
        // security_settings_url and security_settings_domains are both strings. The domains value
        // is stored as a single string, not as a list.
        configField.getField("security_settings_url").asStringField().setValue(config.getSecuritySettingsUrl());
        configField.getField("security_settings_url").setState(configStateConfig.hasSecuritySettingsUrl());
        configField.getField("security_settings_domains").asStringField().setValue(config.getSecuritySettingsDomains());
        configField.getField("security_settings_domains").setState(configStateConfig.hasSecuritySettingsDomains());
        // More boolean leaves under config follow, each paired with its own has... flag on the
        // state config.
        configField.getField("show_remove_dialog_in_mail_view").asBooleanField().setValue(config.getShowRemoveDialogInMailView());
        configField.getField("show_remove_dialog_in_mail_view").setState(configStateConfig.hasShowRemoveDialogInMailView());
        configField.getField("sanitize_html_enabled").asBooleanField().setValue(config.getSanitizeHtmlEnabled());
        configField.getField("sanitize_html_enabled").setState(configStateConfig.hasSanitizeHtmlEnabled());
        configField.getField("check_facebook_installed").asBooleanField().setValue(config.getCheckFacebookInstalled());
        configField.getField("check_facebook_installed").setState(configStateConfig.hasCheckFacebookInstalled());
        // enable_report_last_exit_reason_id keeps the leading enable_ in both the key and the
        // getter isEnableReportLastExitReasonId.
        configField.getField("enable_report_last_exit_reason_id").asBooleanField().setValue(config.isEnableReportLastExitReasonId());
        configField.getField("enable_report_last_exit_reason_id").setState(configStateConfig.hasEnableReportLastExitReasonId());
        configField.getField("enable_force_auth_by_vkid").asBooleanField().setValue(config.isEnableForceAuthByVkid());
        configField.getField("enable_force_auth_by_vkid").setState(configStateConfig.hasEnableForceAuthByVkid());
        // vkid_bind_email_promo holds one boolean and two long timeouts. Its object state comes
        // from hasVkidBindEmailPromo.
        StrictObjectField vkidBindEmailPromo = configField.getField("vkid_bind_email_promo").asStrictObjectField();
        DTOConfiguration.Config.VkidBindEmailPromo vkidBindEmailPromoConfig = config.getVkidBindEmailPromo();
        DTOConfiguration.Config.VkidBindEmailPromo vkidBindEmailPromoConfigState = configStateConfig.getVkidBindEmailPromo();
        vkidBindEmailPromo.setState(configStateConfig.hasVkidBindEmailPromo());
        vkidBindEmailPromo.getField("enabled").asBooleanField().setValue(vkidBindEmailPromoConfig.isEnabled());
        vkidBindEmailPromo.getField("enabled").setState(vkidBindEmailPromoConfigState.hasEnabled());
        // The key get_social_accounts_request_timeout starts with get_, while the getters drop
        // that prefix: getSocialAccountsRequestTimeout and hasSocialAccountsRequestTimeout.
        vkidBindEmailPromo.getField("get_social_accounts_request_timeout").asLongField().setValue(vkidBindEmailPromoConfig.getSocialAccountsRequestTimeout());
        vkidBindEmailPromo.getField("get_social_accounts_request_timeout").setState(vkidBindEmailPromoConfigState.hasSocialAccountsRequestTimeout());
        // bind_email_request_timeout is a long leaf here and also a long leaf under
        // vk_bind_in_settings below. Each reads its own sub-object.
        vkidBindEmailPromo.getField("bind_email_request_timeout").asLongField().setValue(vkidBindEmailPromoConfig.getBindEmailRequestTimeout());
        vkidBindEmailPromo.getField("bind_email_request_timeout").setState(vkidBindEmailPromoConfigState.hasBindEmailRequestTimeout());
        // vk_bind_in_settings takes its object state from isVkBindInSettingsSet and its leaf
        // states from has... getters. It has two leaves.
        StrictObjectField vkBindInSettings = configField.getField("vk_bind_in_settings").asStrictObjectField();
        DTOConfiguration.Config.VkBindInSettings vkBindInSettingsConfig = config.getVkBindInSettings();
        DTOConfiguration.Config.VkBindInSettings vkBindInSettingsState = configStateConfig.getVkBindInSettings();
        vkBindInSettings.setState(configStateConfig.isVkBindInSettingsSet());
        vkBindInSettings.getField("enabled").asBooleanField().setValue(vkBindInSettingsConfig.isEnabled());
        vkBindInSettings.getField("enabled").setState(vkBindInSettingsState.hasEnabled());
        vkBindInSettings.getField("bind_email_request_timeout").asLongField().setValue(vkBindInSettingsConfig.getBindEmailRequestTimeout());
        vkBindInSettings.getField("bind_email_request_timeout").setState(vkBindInSettingsState.hasBindEmailRequestTimeout());
        // npc_promo holds enabled and an int period.
        StrictObjectField npcPromo = configField.getField("npc_promo").asStrictObjectField();
        DTOConfiguration.Config.NpcPromo npcPromoConfig = config.getNpcPromo();
        DTOConfiguration.Config.NpcPromo npcPromoState = configStateConfig.getNpcPromo();
        npcPromo.setState(configStateConfig.isNpcPromoSet());
        npcPromo.getField("enabled").asBooleanField().setValue(npcPromoConfig.isEnabled());
        npcPromo.getField("enabled").setState(npcPromoState.hasEnabled());
        npcPromo.getField("period").asIntField().setValue(npcPromoConfig.getPeriod());
        npcPromo.getField("period").setState(npcPromoState.hasPeriod());
        // multiacc_promo has five leaves. Unlike npc_promo, it uses is...Set leaf state getters.
        StrictObjectField multiaccPromo = configField.getField("multiacc_promo").asStrictObjectField();
        DTOConfiguration.Config.MultiaccPromo multiaccPromoConfig = config.getMultiaccPromo();
        DTOConfiguration.Config.MultiaccPromo multiaccPromoState = configStateConfig.getMultiaccPromo();
        multiaccPromo.setState(configStateConfig.isMultiaccPromoSet());
        multiaccPromo.getField("enabled").asBooleanField().setValue(multiaccPromoConfig.isEnabled());
        multiaccPromo.getField("enabled").setState(multiaccPromoState.isEnabledSet());
        multiaccPromo.getField("email_promo_enabled").asBooleanField().setValue(multiaccPromoConfig.getEmailPromoEnabled());
        multiaccPromo.getField("email_promo_enabled").setState(multiaccPromoState.isEmailPromoEnabledSet());
        // period and app_runs_before_start are int leaves, and force_show is boolean.
        multiaccPromo.getField("period").asIntField().setValue(multiaccPromoConfig.getPeriod());
        multiaccPromo.getField("period").setState(multiaccPromoState.isPeriodSet());
        multiaccPromo.getField("app_runs_before_start").asIntField().setValue(multiaccPromoConfig.getAppRunsBeforeStart());
        multiaccPromo.getField("app_runs_before_start").setState(multiaccPromoState.isAppRunsBeforeStartSet());
        multiaccPromo.getField("force_show").asBooleanField().setValue(multiaccPromoConfig.getForceShow());
        multiaccPromo.getField("force_show").setState(multiaccPromoState.isForceShowSet());
        // A long run of boolean leaves under config follows, with one int
        // (connection_sampling_period_seconds) among them.
        configField.getField("data_attributes_extraction_enabled").asBooleanField().setValue(config.isDataAttributesExtractionEnabled());
        configField.getField("data_attributes_extraction_enabled").setState(configStateConfig.hasDataAttributesExtractionEnabled());
        configField.getField("add_contact_footer_enabled").asBooleanField().setValue(config.isAddContactFooterEnabled());
        configField.getField("add_contact_footer_enabled").setState(configStateConfig.hasAddContactFooterEnabled());
        configField.getField("read_push_button_show").asBooleanField().setValue(config.isReadPushButtonShow());
        configField.getField("read_push_button_show").setState(configStateConfig.hasReadPushButtonShow());
        configField.getField("push_action_icon_allowed").asBooleanField().setValue(config.isPushActionIconAllowed());
        configField.getField("push_action_icon_allowed").setState(configStateConfig.hasPushActionIconAllowed());
        configField.getField("libverify_enabled").asBooleanField().setValue(config.getLibverifyEnabled());
        configField.getField("libverify_enabled").setState(configStateConfig.hasLibverifyEnabled());
        configField.getField("account_manager_fallback_enabled").asBooleanField().setValue(config.isAccountManagerFallbackEnabled());
        configField.getField("account_manager_fallback_enabled").setState(configStateConfig.hasAccountManagerFallbackEnabled());
        configField.getField("recaptcha_enabled").asBooleanField().setValue(config.isRecaptchaEnabled());
        configField.getField("recaptcha_enabled").setState(configStateConfig.hasRecaptchaEnabled());
        configField.getField("msg_body_ad_block_enabled").asBooleanField().setValue(config.getMsgBodyAdBlockEnabled());
        configField.getField("msg_body_ad_block_enabled").setState(configStateConfig.hasMsgBodyAdBlockEnabled());
        // connection_sampling_period_seconds is an int leaf. Its value is stored unchanged, and
        // zero or negative values are not filtered here.
        configField.getField("connection_sampling_period_seconds").asIntField().setValue(config.getConnectionSamplingPeriodSeconds());
        configField.getField("connection_sampling_period_seconds").setState(configStateConfig.hasConnectionSamplingPeriodSeconds());
        configField.getField("use_not_only_transaction_categories_for_search").asBooleanField().setValue(config.isUseNotOnlyTransactionCategoriesForSearch());
        configField.getField("use_not_only_transaction_categories_for_search").setState(configStateConfig.hasUseNotOnlyTransactionCategoriesForSearch());
        configField.getField("search_by_labels_enabled").asBooleanField().setValue(config.getSearchByLabelsEnabled());
        configField.getField("search_by_labels_enabled").setState(configStateConfig.hasSearchByLabelsEnabled());
        configField.getField("logs_in_crash_report_enabled").asBooleanField().setValue(config.getLogsInCrashReportEnabled());
        configField.getField("logs_in_crash_report_enabled").setState(configStateConfig.hasLogsInCrashReportEnabled());
        configField.getField("user_data_refresh_enabled").asBooleanField().setValue(config.isUserDataRefreshEnabled());
        configField.getField("user_data_refresh_enabled").setState(configStateConfig.hasUserDataRefreshEnabled());
        configField.getField("submit_form_enabled").asBooleanField().setValue(config.isSubmitFormEnabled());
        configField.getField("submit_form_enabled").setState(configStateConfig.hasSubmitFormEnabled());
        configField.getField("safety_verification_enabled").asBooleanField().setValue(config.getSafetyVerificationEnabled());
        configField.getField("safety_verification_enabled").setState(configStateConfig.hasSafetyVerificationEnabled());
        // change_category reads getChangeCategory. Its object state uses hasChangeCategory on the
        // state config, while its single leaf uses isAllowFilterCreationSet.
        StrictObjectField changeCategory = configField.getField("change_category").asStrictObjectField();
        DTOConfiguration.Config.ChangeCategoryConfig changeCategoryConfig = config.getChangeCategory();
        DTOConfiguration.Config.ChangeCategoryConfig changeCategoryConfigState = configStateConfig.getChangeCategory();
        changeCategory.setState(configStateConfig.hasChangeCategory());
        changeCategory.getField("allow_filter_creation").asBooleanField().setValue(changeCategoryConfig.getAllowFilterCreation());
        changeCategory.getField("allow_filter_creation").setState(changeCategoryConfigState.isAllowFilterCreationSet());
        // The schema key is schedule, while the DTO property is ScheduleSend. The node also
        // contains a leaf named schedule_send.
        StrictObjectField schedule = configField.getField("schedule").asStrictObjectField();
        DTOConfiguration.Config.ScheduleSendConfig scheduleSendConfig = config.getScheduleSend();
        DTOConfiguration.Config.ScheduleSendConfig scheduleSendConfigState = configStateConfig.getScheduleSend();
        schedule.setState(configStateConfig.hasScheduleSend());
        // schedule_send is boolean, default_tab is a string and delay is an int.
        schedule.getField("schedule_send").asBooleanField().setValue(scheduleSendConfig.getScheduleSend());
        schedule.getField("schedule_send").setState(scheduleSendConfigState.isScheduleSendSet());
        schedule.getField("default_tab").asStringField().setValue(scheduleSendConfig.getDefaultTab());
        schedule.getField("default_tab").setState(scheduleSendConfigState.isDefaultTabSet());
        schedule.getField("delay").asIntField().setValue(scheduleSendConfig.getDelay());
        schedule.getField("delay").setState(scheduleSendConfigState.isDelaySet());
        // ------ appSync
        StrictObjectField appSync = configField.getField("app_sync").asStrictObjectField();
        DTOConfiguration.Config.AppSyncConfig appSyncConfig = config.getAppSync();
        DTOConfiguration.Config.AppSyncConfig appSyncConfigState = configStateConfig.getAppSync();
        appSync.setState(configStateConfig.hasAppSync());
        // Each int is stored as given. The mapper does not interpret or validate these numbers.
        appSync.getField("meta_thread_option").asIntField().setValue(appSyncConfig.getMetaThreadOption());
        appSync.getField("meta_thread_option").setState(appSyncConfigState.isMetaThreadOptionSet());
        appSync.getField("mail_check").asIntField().setValue(appSyncConfig.getMailCheck());
        appSync.getField("mail_check").setState(appSyncConfigState.isMailCheckSet());
        appSync.getField("helpers").asIntField().setValue(appSyncConfig.getHelpers());
        appSync.getField("helpers").setState(appSyncConfigState.isHelpersSet());
        appSync.getField("security").asIntField().setValue(appSyncConfig.getSecurity());
        appSync.getField("security").setState(appSyncConfigState.isSecuritySet());
        appSync.getField("bound_accs_list").asIntField().setValue(appSyncConfig.getBoundAccsList());
        appSync.getField("bound_accs_list").setState(appSyncConfigState.isBoundAccsListSet());
        appSync.getField("filters").asIntField().setValue(appSyncConfig.getFilters());
        appSync.getField("filters").setState(appSyncConfigState.isFiltersSet());
        appSync.getField("aliases").asIntField().setValue(appSyncConfig.getAliases());
        appSync.getField("aliases").setState(appSyncConfigState.isAliasesSet());
        appSync.getField("unpaid_bills_counter").asIntField().setValue(appSyncConfig.getUnpaidBillsCounter());
        appSync.getField("unpaid_bills_counter").setState(appSyncConfigState.isUnpaidBillsCounterSet());
        // ------ shrinkConfig
        StrictObjectField shrinkConfig = configField.getField("shrink_config").asStrictObjectField();
        DTOConfiguration.Config.ShrinkConfig shrinkConfigConfig = config.getShrink();
        DTOConfiguration.Config.ShrinkConfig shrinkConfigConfigState = configStateConfig.getShrink();
        shrinkConfig.setState(configStateConfig.hasShrink());
        shrinkConfig.getField("enabled").asBooleanField().setValue(shrinkConfigConfig.isEnabled());
        shrinkConfig.getField("enabled").setState(shrinkConfigConfigState.isEnabledSet());
        shrinkConfig.getField("max_missed_starts").asIntField().setValue(shrinkConfigConfig.getMaxMissedStarts());
        shrinkConfig.getField("max_missed_starts").setState(shrinkConfigConfigState.isMaxMissedStartsSet());
        shrinkConfig.getField("time_period").asIntField().setValue(shrinkConfigConfig.getTimePeriod());
        shrinkConfig.getField("time_period").setState(shrinkConfigConfigState.isTimePeriodSet());
        shrinkConfig.getField("time_flex").asIntField().setValue(shrinkConfigConfig.getTimeFlex());
        shrinkConfig.getField("time_flex").setState(shrinkConfigConfigState.isTimeFlexSet());
        // start_hour and end_hour are written independently. Nothing here checks that one comes
        // before the other or that either lies within a day.
        shrinkConfig.getField("start_hour").asIntField().setValue(shrinkConfigConfig.getStartHour());
        shrinkConfig.getField("start_hour").setState(shrinkConfigConfigState.isStartHourSet());
        shrinkConfig.getField("end_hour").asIntField().setValue(shrinkConfigConfig.getEndHour());
        shrinkConfig.getField("end_hour").setState(shrinkConfigConfigState.isEndHourSet());
        // The size and day-count units appear only in the key names. The int is stored as is.
        shrinkConfig.getField("shrink_attachments_limit_size_mb").asIntField().setValue(shrinkConfigConfig.getShrinkAttachmentsLimitSizeMb());
        shrinkConfig.getField("shrink_attachments_limit_size_mb").setState(shrinkConfigConfigState.isShrinkAttachmentsLimitSizeMbSet());
        shrinkConfig.getField("shrink_soft_mode_period_in_days").asIntField().setValue(shrinkConfigConfig.getShrinkSoftModePeriodInDays());
        shrinkConfig.getField("shrink_soft_mode_period_in_days").setState(shrinkConfigConfigState.isShrinkSoftModePeriodInDaysSet());
        // The two real_select_all keys are separate booleans with separate flags.
        configField.getField("real_select_all_enabled").asBooleanField().setValue(config.isRealSelectAllEnabled());
        configField.getField("real_select_all_enabled").setState(configStateConfig.hasRealSelectAllEnabled());
        configField.getField("real_select_all_enabled_in_trash").asBooleanField().setValue(config.isRealSelectAllEnabledInTrash());
        configField.getField("real_select_all_enabled_in_trash").setState(configStateConfig.hasRealSelectAllEnabledInTrash());
        // min_supported_sbrowser_version is a string leaf. The version is kept as text and is not
        // parsed.
        configField.getField("min_supported_sbrowser_version").asStringField().setValue(config.getMinSupportedSbrowserVersion());
        configField.getField("min_supported_sbrowser_version").setState(configStateConfig.hasMinSupportedSbrowserVersion());
        configField.getField("unified_attach_download_enabled").asBooleanField().setValue(config.isUnifiedAttachDownloadEnabled());
        configField.getField("unified_attach_download_enabled").setState(configStateConfig.hasUnifiedAttachDownloadEnabled());
        configField.getField("personal_data_processing_denial_visible").asBooleanField().setValue(config.getPersonalDataProcessingDenialVisible());
        configField.getField("personal_data_processing_denial_visible").setState(configStateConfig.hasPersonalDataProcessingDenialVisible());
        configField.getField("cloud_upload_enabled").asBooleanField().setValue(config.getCloudUploadEnabled());
        configField.getField("cloud_upload_enabled").setState(configStateConfig.hasCloudUploadEnabled());
        // dkim_warning and default_dkim_more_url are strings.
        configField.getField("dkim_warning").asStringField().setValue(config.getDkimWarning());
        configField.getField("dkim_warning").setState(configStateConfig.hasDkimWarning());
        configField.getField("default_dkim_more_url").asStringField().setValue(config.getDefaultDkimMoreUrl());
        configField.getField("default_dkim_more_url").setState(configStateConfig.hasDefaultDkimMoreUrl());
        configField.getField("smart_reply_enabled").asBooleanField().setValue(config.getSmartReplyEnabled());
        configField.getField("smart_reply_enabled").setState(configStateConfig.hasSmartReplyEnabled());
        // fast_reply has five leaves: two booleans, the string bubble_action, the boolean
        // clean_btn_enabled and the int max_edit_lines.
        StrictObjectField fastReply = configField.getField("fast_reply").asStrictObjectField();
        DTOConfiguration.Config.FastReply fastReplyConfig = config.getFastReply();
        DTOConfiguration.Config.FastReply fastReplyConfigState = configStateConfig.getFastReply();
        fastReply.setState(configStateConfig.hasFastReply());
        fastReply.getField("enabled_in_mail").asBooleanField().setValue(fastReplyConfig.getEnabledInMail());
        fastReply.getField("enabled_in_mail").setState(fastReplyConfigState.isEnabledInMailSet());
        fastReply.getField("enabled_in_thread").asBooleanField().setValue(fastReplyConfig.getEnabledInThread());
        fastReply.getField("enabled_in_thread").setState(fastReplyConfigState.isEnabledInThreadSet());
        fastReply.getField("bubble_action").asStringField().setValue(fastReplyConfig.getBubbleAction());
        fastReply.getField("bubble_action").setState(fastReplyConfigState.isBubbleActionSet());
        fastReply.getField("clean_btn_enabled").asBooleanField().setValue(fastReplyConfig.getCleanBtnEnabled());
        fastReply.getField("clean_btn_enabled").setState(fastReplyConfigState.isCleanBtnEnabledSet());
        fastReply.getField("max_edit_lines").asIntField().setValue(fastReplyConfig.getMaxEditLines());
        fastReply.getField("max_edit_lines").setState(fastReplyConfigState.isMaxEditLinesSet());
        // backend_quote_enabled is boolean, and the next key is an int.
        configField.getField("backend_quote_enabled").asBooleanField().setValue(config.getBackendQuoteEnabled());
        configField.getField("backend_quote_enabled").setState(configStateConfig.hasBackendQuoteEnabled());
        // The key literal server_quotation_trashold and the getter getServerQuotationThreshold are
        // spelled differently. Only the literal has to match the schema.
        configField.getField("server_quotation_trashold").asIntField().setValue(config.getServerQuotationThreshold());
        configField.getField("server_quotation_trashold").setState(configStateConfig.hasServerQuotationThreshold());
        // drawer_scroll_angle is an int leaf stored as given.
        configField.getField("drawer_scroll_angle").asIntField().setValue(config.getDrawerScrollAngle());
        configField.getField("drawer_scroll_angle").setState(configStateConfig.hasDrawerScrollAngle());
        // Three more boolean leaves under config follow, each with a has... flag.
        configField.getField("firebase_performance_enabled").asBooleanField().setValue(config.getFirebasePerformanceEnabled());
        configField.getField("firebase_performance_enabled").setState(configStateConfig.hasFirebasePerformanceEnabled());
        configField.getField("auth_type_preference_enabled").asBooleanField().setValue(config.isAuthTypePreferenceEnabled());
        configField.getField("auth_type_preference_enabled").setState(configStateConfig.hasAuthTypePreferenceEnabled());
        configField.getField("sanitize_cookie_redirect_enabled").asBooleanField().setValue(config.getSanitizeCookieRedirectEnabled());
        configField.getField("sanitize_cookie_redirect_enabled").setState(configStateConfig.hasSanitizeCookieRedirectEnabled());
        // calendar_todo has one nested object, calendar_offline_mode, which is written between its
        // leaves. The local value variable here is calendarTodo, not calendarTodoConfig.
        StrictObjectField calendarTodoField = configField.getField("calendar_todo").asStrictObjectField();
        DTOConfiguration.Config.CalendarTodo calendarTodo = config.getCalendarTodo();
        DTOConfiguration.Config.CalendarTodo calendarTodoConfigState = configStateConfig.getCalendarTodo();
        calendarTodoField.setState(configStateConfig.isCalendarTodoSet());
        calendarTodoField.getField("calendar_enabled").asBooleanField().setValue(calendarTodo.getCalendarEnabled());
        calendarTodoField.getField("calendar_enabled").setState(calendarTodoConfigState.isCalendarEnabledSet());
        calendarTodoField.getField("portal_calendar_url").asStringField().setValue(calendarTodo.getPortalCalendarUrl());
        calendarTodoField.getField("portal_calendar_url").setState(calendarTodoConfigState.isPortalCalendarUrlSet());
        calendarTodoField.getField("calendar_new_event_url").asStringField().setValue(calendarTodo.getCalendarNewEventUrl());
        calendarTodoField.getField("calendar_new_event_url").setState(calendarTodoConfigState.isCalendarNewEventUrlSet());
        calendarTodoField.getField("tasks_enabled").asBooleanField().setValue(calendarTodo.getTasksEnabled());
        calendarTodoField.getField("tasks_enabled").setState(calendarTodoConfigState.isTasksEnabledSet());
        calendarTodoField.getField("portal_tasks_url").asStringField().setValue(calendarTodo.getPortalTasksUrl());
        calendarTodoField.getField("portal_tasks_url").setState(calendarTodoConfigState.isPortalTasksUrlSet());
        StrictObjectField calendarOfflineMode = calendarTodoField.getField("calendar_offline_mode").asStrictObjectField();
        DTOConfiguration.Config.CalendarTodo.CalendarOfflineMode calendarOfflineModeConfig = calendarTodo.getCalendarOfflineMode();
        DTOConfiguration.Config.CalendarTodo.CalendarOfflineMode calendarOfflineModeConfigState = calendarTodoConfigState.getCalendarOfflineMode();
        calendarOfflineMode.setState(calendarTodoConfigState.isCalendarOfflineModeSet());
        calendarOfflineMode.getField("enabled").asBooleanField().setValue(calendarOfflineModeConfig.isEnabled());
        calendarOfflineMode.getField("enabled").setState(calendarOfflineModeConfigState.isEnabledSet());
        // After the child object, the remaining four boolean leaves of calendar_todo are written
        // on calendarTodoField.
        calendarTodoField.getField("open_message_deeplink_enabled").asBooleanField().setValue(calendarTodo.getOpenMessageDeeplinkEnabled());
        calendarTodoField.getField("open_message_deeplink_enabled").setState(calendarTodoConfigState.isOpenMessageDeeplinkEnabledSet());
        calendarTodoField.getField("open_attach_deeplink_enabled").asBooleanField().setValue(calendarTodo.getOpenAttachDeeplinkEnabled());
        calendarTodoField.getField("open_attach_deeplink_enabled").setState(calendarTodoConfigState.isOpenAttachDeeplinkEnabledSet());
        calendarTodoField.getField("create_event_from_message_enabled").asBooleanField().setValue(calendarTodo.getCreateEventFromMessageEnabled());
        calendarTodoField.getField("create_event_from_message_enabled").setState(calendarTodoConfigState.isCreateEventFromMessageEnabledSet());
        calendarTodoField.getField("create_event_from_third_party_apps_enabled").asBooleanField().setValue(calendarTodo.getCreateEventFromThirdPartyAppsEnabled());
        calendarTodoField.getField("create_event_from_third_party_apps_enabled").setState(calendarTodoConfigState.isCreateEventFromThirdPartyAppsEnabledSet());
        // The key and the getters use the same spelling, Contacs, so both sides have to change
        // together.
        configField.getField("contacs_request_agreement_usage").asBooleanField().setValue(config.getContacsRequestAgreementUsage());
        configField.getField("contacs_request_agreement_usage").setState(configStateConfig.hasContacsRequestAgreementUsage());
        // license_agreement holds six string leaves followed by three booleans.
        StrictObjectField licenseAgreement = configField.getField("license_agreement").asStrictObjectField();
        DTOConfiguration.Config.LicenseAgreement licenseAgreementConfig = config.getLicenseAgreement();
        DTOConfiguration.Config.LicenseAgreement licenseAgreementConfigState = configStateConfig.getLicenseAgreement();
        licenseAgreement.setState(configStateConfig.isLicenseAgreementSet());
        // agreement_date is stored as a string. Nothing here parses or checks it.
        licenseAgreement.getField("agreement_date").asStringField().setValue(licenseAgreementConfig.getAgreementDate());
        licenseAgreement.getField("agreement_date").setState(licenseAgreementConfigState.hasAgreementDate());
        licenseAgreement.getField("privacy_policy_url").asStringField().setValue(licenseAgreementConfig.getPrivacyPolicyUrl());
        licenseAgreement.getField("privacy_policy_url").setState(licenseAgreementConfigState.hasPrivacyPolicyUrl());
        licenseAgreement.getField("terms_of_use_url").asStringField().setValue(licenseAgreementConfig.getTermsOfUseUrl());
        licenseAgreement.getField("terms_of_use_url").setState(licenseAgreementConfigState.hasTermsOfUseUrl());
        licenseAgreement.getField("changes_high_level_summary_url").asStringField().setValue(licenseAgreementConfig.getChangesHighLevelSummaryUrl());
        licenseAgreement.getField("changes_high_level_summary_url").setState(licenseAgreementConfigState.hasChangesHighLevelSummaryUrl());
        // The newsletters checkbox leaves are strings, while the accept checkbox leaves below them
        // are booleans.
        licenseAgreement.getField("newsletters_checkbox_initial_dialog").asStringField().setValue(licenseAgreementConfig.getNewslettersCheckboxInitialDialog());
        licenseAgreement.getField("newsletters_checkbox_initial_dialog").setState(licenseAgreementConfigState.hasNewslettersCheckboxInitialDialog());
        licenseAgreement.getField("newsletters_checkbox_agreement_updated_dialog").asStringField().setValue(licenseAgreementConfig.getNewslettersCheckboxAgreementUpdatedDialog());
        licenseAgreement.getField("newsletters_checkbox_agreement_updated_dialog").setState(licenseAgreementConfigState.hasNewslettersCheckboxAgreementUpdatedDialog());
        licenseAgreement.getField("accept_checkbox_initial_dialog").asBooleanField().setValue(licenseAgreementConfig.getAcceptCheckboxInitialDialog());
        licenseAgreement.getField("accept_checkbox_initial_dialog").setState(licenseAgreementConfigState.hasAcceptCheckboxInitialDialog());
        licenseAgreement.getField("accept_checkbox_agreement_updated_dialog").asBooleanField().setValue(licenseAgreementConfig.getAcceptCheckboxAgreementUpdatedDialog());
        licenseAgreement.getField("accept_checkbox_agreement_updated_dialog").setState(licenseAgreementConfigState.hasAcceptCheckboxAgreementUpdatedDialog());
        // show_relocation_message is the last leaf of license_agreement.
        licenseAgreement.getField("show_relocation_message").asBooleanField().setValue(licenseAgreementConfig.getShowRelocationMessage());
        licenseAgreement.getField("show_relocation_message").setState(licenseAgreementConfigState.hasShowRelocationMessage());
        // out_date_period and glide_cache_size_kb are ints. sending_outdate_period_s below is a
        // long.
        configField.getField("out_date_period").asIntField().setValue(config.getOutDatePeriod());
        configField.getField("out_date_period").setState(configStateConfig.hasOutDatePeriod());
        configField.getField("glide_cache_size_kb").asIntField().setValue(config.getGlideCacheSizeKb());
        configField.getField("glide_cache_size_kb").setState(configStateConfig.hasGlideCacheSizeKb());
        // sending_outdate_period_s is viewed through asLongField, unlike its int neighbours.
        configField.getField("sending_outdate_period_s").asLongField().setValue(config.getSendingOutdatePeriodS());
        configField.getField("sending_outdate_period_s").setState(configStateConfig.hasSendingOutdatePeriodS());
        // The three default bandwidth leaves are ints written independently. The mapper does not
        // check their relative order.
        configField.getField("default_poor_bandwidth").asIntField().setValue(config.getDefaultPoorBandwidth());
        configField.getField("default_poor_bandwidth").setState(configStateConfig.hasDefaultPoorBandwidth());
        configField.getField("default_moderate_bandwidth").asIntField().setValue(config.getDefaultModerateBandwidth());
        configField.getField("default_moderate_bandwidth").setState(configStateConfig.hasDefaultModerateBandwidth());
        configField.getField("default_good_bandwidth").asIntField().setValue(config.getDefaultGoodBandwidth());
        configField.getField("default_good_bandwidth").setState(configStateConfig.hasDefaultGoodBandwidth());
        // local_push_polling_period is an int leaf.
        configField.getField("local_push_polling_period").asIntField().setValue(config.getLocalPushPollingPeriod());
        configField.getField("local_push_polling_period").setState(configStateConfig.hasLocalPushPollingPeriod());
        // allowed_ads_management is a string leaf, and ads_enabled after it is boolean.
        configField.getField("allowed_ads_management").asStringField().setValue(config.getAllowedAdsManagement());
        configField.getField("allowed_ads_management").setState(configStateConfig.hasAllowedAdsManagement());
        configField.getField("ads_enabled").asBooleanField().setValue(config.isAdsEnabled());
        configField.getField("ads_enabled").setState(configStateConfig.hasAdsEnabled());
        // ads_tracking_config reads getAdsTracking and takes its own state from isAdsTrackingSet.
        StrictObjectField adsTrackingConfig = configField.getField("ads_tracking_config").asStrictObjectField();
        DTOConfiguration.Config.AdsTrackingConfig adsTrackingConfigConfig = config.getAdsTracking();
        DTOConfiguration.Config.AdsTrackingConfig adsTrackingConfigConfigState = configStateConfig.getAdsTracking();
        adsTrackingConfig.setState(configStateConfig.isAdsTrackingSet());
        // Both leaves are ints. The percent and milliseconds units appear only in the key names.
        adsTrackingConfig.getField("banner_min_height_percent").asIntField().setValue(adsTrackingConfigConfig.getBannerMinHeightPercent());
        adsTrackingConfig.getField("banner_min_height_percent").setState(adsTrackingConfigConfigState.hasBannerMinHeightPercent());
        adsTrackingConfig.getField("banner_shown_milliseconds").asIntField().setValue(adsTrackingConfigConfig.getBannerShownMilliseconds());
        adsTrackingConfig.getField("banner_shown_milliseconds").setState(adsTrackingConfigConfigState.hasBannerShownMilliseconds());
        // amp_settings reads getAmp and hasAmp. Its seven leaves mix booleans, strings and one int
        // timeout.
        StrictObjectField ampSettings = configField.getField("amp_settings").asStrictObjectField();
        DTOConfiguration.Config.AmpConfig ampConfig = config.getAmp();
        DTOConfiguration.Config.AmpConfig ampConfigState = configStateConfig.getAmp();
        ampSettings.setState(configStateConfig.hasAmp());
        ampSettings.getField("enabled").asBooleanField().setValue(ampConfig.isEnabled());
        ampSettings.getField("enabled").setState(ampConfigState.hasEnabled());
        // iframe_src, cdn_host and proxy_host are strings stored as given.
        ampSettings.getField("iframe_src").asStringField().setValue(ampConfig.getIframeSrc());
        ampSettings.getField("iframe_src").setState(ampConfigState.hasIframeSrc());
        ampSettings.getField("cdn_host").asStringField().setValue(ampConfig.getCdnHost());
        ampSettings.getField("cdn_host").setState(ampConfigState.hasCdnHost());
        ampSettings.getField("proxy_host").asStringField().setValue(ampConfig.getProxyHost());
        ampSettings.getField("proxy_host").setState(ampConfigState.hasProxyHost());
        ampSettings.getField("debug").asBooleanField().setValue(ampConfig.getDebug());
        ampSettings.getField("debug").setState(ampConfigState.hasDebug());
        // timeout is an int leaf, and viewer_log_tag is a string.
        ampSettings.getField("timeout").asIntField().setValue(ampConfig.getTimeout());
        ampSettings.getField("timeout").setState(ampConfigState.hasTimeout());
        ampSettings.getField("viewer_log_tag").asStringField().setValue(ampConfig.getViewerLogTag());
        ampSettings.getField("viewer_log_tag").setState(ampConfigState.hasViewerLogTag());
        // Three booleans under config follow, each read through an is... getter.
        configField.getField("webview_mixed_sources_enabled").asBooleanField().setValue(config.isWebviewMixedSourcesEnabled());
        configField.getField("webview_mixed_sources_enabled").setState(configStateConfig.hasWebviewMixedSourcesEnabled());
        configField.getField("money_transfer_enabled").asBooleanField().setValue(config.isMoneyTransferEnabled());
        configField.getField("money_transfer_enabled").setState(configStateConfig.hasMoneyTransferEnabled());
        configField.getField("radars_enabled").asBooleanField().setValue(config.isRadarsEnabled());
        configField.getField("radars_enabled").setState(configStateConfig.hasRadarsEnabled());
        // oauth_button reads getOAuthButton and hasOAuthButton, with a capital A. Only the key
        // literal has to match the schema.
        StrictObjectField oauthButtonConfig = configField.getField("oauth_button").asStrictObjectField();
        DTOConfiguration.Config.OAuthButtonConfig oauthButtonConfigConfig = config.getOAuthButton();
        DTOConfiguration.Config.OAuthButtonConfig oauthButtonConfigConfigState = configStateConfig.getOAuthButton();
        oauthButtonConfig.setState(configStateConfig.hasOAuthButton());
        oauthButtonConfig.getField("show_email").asBooleanField().setValue(oauthButtonConfigConfig.getShowEmail());
        oauthButtonConfig.getField("show_email").setState(oauthButtonConfigConfigState.hasShowEmail());
        oauthButtonConfig.getField("show_user_info_multiple_accounts").asBooleanField().setValue(oauthButtonConfigConfig.getShowUserInfoMultipleAccounts());
        oauthButtonConfig.getField("show_user_info_multiple_accounts").setState(oauthButtonConfigConfigState.hasShowUserInfoMultipleAccounts());
        // metathreads reads getMetaThread. The node holds the nested status and metathreads_promo
        // objects as well as its own leaves.
        StrictObjectField metathreadsConfig = configField.getField("metathreads").asStrictObjectField();
        DTOConfiguration.Config.MetaThreadConfig metaThreadConfig = config.getMetaThread();
        DTOConfiguration.Config.MetaThreadConfig metaThreadConfigState = configStateConfig.getMetaThread();
        metathreadsConfig.setState(configStateConfig.hasMetaThread());
        metathreadsConfig.getField("show_subject").asBooleanField().setValue(metaThreadConfig.getShowSubject());
        metathreadsConfig.getField("show_subject").setState(metaThreadConfigState.hasShowSubject());
        // status is fetched under metathreads, and its state comes from hasStatus on the
        // metathread state object.
        StrictObjectField status = metathreadsConfig.getField("status").asStrictObjectField();
        DTOConfiguration.Config.MetaThreadConfig.Status statusConfig = metaThreadConfig.getStatus();
        DTOConfiguration.Config.MetaThreadConfig.Status statusConfigState = metaThreadConfigState.getStatus();
        status.setState(metaThreadConfigState.hasStatus());
        // All four status leaves are strings, including force_enabled and force_disabled, so they
        // take asStringField.
        status.getField("force_enabled").asStringField().setValue(statusConfig.getForceEnabled());
        status.getField("force_enabled").setState(statusConfigState.hasForceEnabled());
        status.getField("force_disabled").asStringField().setValue(statusConfig.getForceDisabled());
        status.getField("force_disabled").setState(statusConfigState.hasForceDisabled());
        status.getField("use_ui_flag").asStringField().setValue(statusConfig.getUseUiFlag());
        status.getField("use_ui_flag").setState(statusConfigState.hasUseUiFlag());
        status.getField("default_policy").asStringField().setValue(statusConfig.getDefaultPolicy());
        status.getField("default_policy").setState(statusConfigState.hasDefaultPolicy());
        // After status, the remaining metathreads booleans are written on metathreadsConfig.
        metathreadsConfig.getField("show_new_counter").asBooleanField().setValue(metaThreadConfig.getShowNewCounter());
        metathreadsConfig.getField("show_new_counter").setState(metaThreadConfigState.hasShowNewCounter());
        metathreadsConfig.getField("bold_domains_enabled").asBooleanField().setValue(metaThreadConfig.getBoldDomainsEnabled());
        metathreadsConfig.getField("bold_domains_enabled").setState(metaThreadConfigState.hasBoldDomainsEnabled());
        metathreadsConfig.getField("undo_enabled").asBooleanField().setValue(metaThreadConfig.getUndoEnabled());
        metathreadsConfig.getField("undo_enabled").setState(metaThreadConfigState.hasUndoEnabled());
        metathreadsConfig.getField("new_settings_enabled").asBooleanField().setValue(metaThreadConfig.getNewSettingsEnabled());
        metathreadsConfig.getField("new_settings_enabled").setState(metaThreadConfigState.hasNewSettingsEnabled());
        // metathreads_promo maps to getPromoConfig on both metathread objects.
        StrictObjectField metathreadsPromo = metathreadsConfig.getField("metathreads_promo").asStrictObjectField();
        DTOConfiguration.Config.MetaThreadConfig.MetaThreadsPromoConfig metathreadsPromoConfig = metaThreadConfig.getPromoConfig();
        DTOConfiguration.Config.MetaThreadConfig.MetaThreadsPromoConfig metathreadsPromoConfigState = metaThreadConfigState.getPromoConfig();
        metathreadsPromo.setState(metaThreadConfigState.hasPromoConfig());
        metathreadsPromo.getField("enabled").asBooleanField().setValue(metathreadsPromoConfig.isEnabled());
        metathreadsPromo.getField("enabled").setState(metathreadsPromoConfigState.hasEnabled());
        // start_counter and version are int leaves.
        metathreadsPromo.getField("start_counter").asIntField().setValue(metathreadsPromoConfig.getStartCounter());
        metathreadsPromo.getField("start_counter").setState(metathreadsPromoConfigState.hasStartCounter());
        metathreadsPromo.getField("version").asIntField().setValue(metathreadsPromoConfig.getVersion());
        metathreadsPromo.getField("version").setState(metathreadsPromoConfigState.hasVersion());

        // ------ ToMyselfMetaThreadConfig
        StrictObjectField metathreadToMyself = configField.getField("metathread_to_myself").asStrictObjectField();
        DTOConfiguration.Config.ToMyselfMetaThreadConfig toMyselfMetaThreadConfig = config.getToMyselfMetaThread();
        DTOConfiguration.Config.ToMyselfMetaThreadConfig toMyselfMetaThreadConfigState = configStateConfig.getToMyselfMetaThread();
        metathreadToMyself.setState(configStateConfig.isToMyselfMetaThreadSet());
        metathreadToMyself.getField("enabled_in_settings").asBooleanField().setValue(toMyselfMetaThreadConfig.getEnabledInSettings());
        metathreadToMyself.getField("enabled_in_settings").setState(toMyselfMetaThreadConfigState.hasEnabledInSettings());
        metathreadToMyself.getField("subject_limit_in_symbols").asIntField().setValue(toMyselfMetaThreadConfig.getSubjectLimitInSymbols());
        metathreadToMyself.getField("subject_limit_in_symbols").setState(toMyselfMetaThreadConfigState.hasSubjectLimitInSymbols());
        metathreadToMyself.getField("subjects_max_lines").asIntField().setValue(toMyselfMetaThreadConfig.getSubjectsMaxLines());
        metathreadToMyself.getField("subjects_max_lines").setState(toMyselfMetaThreadConfigState.hasSubjectsMaxLines());

        // ---------- massOperationsAnyFolder
        StrictObjectField massOperationsAnyFolder = configField.getField("mass_operations_any_folder").asStrictObjectField();
        DTOConfiguration.Config.MassOperationsAnyFolder massOperationsAnyFolderConfig = config.getMassOperationsAnyFolder();
        DTOConfiguration.Config.MassOperationsAnyFolder massOperationsAnyFolderConfigState = configStateConfig.getMassOperationsAnyFolder();
        // The top state uses isMassOperationsAnyFolderSet, and the leaves and children below use
        // has... getters.
        massOperationsAnyFolder.setState(configStateConfig.isMassOperationsAnyFolderSet());
        massOperationsAnyFolder.getField("enabled").asBooleanField().setValue(massOperationsAnyFolderConfig.isEnabled());
        massOperationsAnyFolder.getField("enabled").setState(massOperationsAnyFolderConfigState.hasEnabled());
        // actions is fetched under mass_operations_any_folder and reads getActions.
        StrictObjectField anyFolderActions = massOperationsAnyFolder.getField("actions").asStrictObjectField();
        DTOConfiguration.Config.MassOperationsAnyFolder.AnyFolderActions anyFolderActionsConfig = massOperationsAnyFolderConfig.getActions();
        DTOConfiguration.Config.MassOperationsAnyFolder.AnyFolderActions anyFolderActionsConfigState = massOperationsAnyFolderConfigState.getActions();
        anyFolderActions.setState(massOperationsAnyFolderConfigState.hasActions());
        // has_unread_mail is two levels under mass_operations_any_folder. Its state comes from
        // hasHasUnreadMail on the actions state object.
        StrictObjectField hasUnreadMail = anyFolderActions.getField("has_unread_mail").asStrictObjectField();
        DTOConfiguration.Config.MassOperationsAnyFolder.AnyFolderActions.AnyFolderHasUnreadMail hasUnreadMailConfig = anyFolderActionsConfig.getHasUnreadMail();
        DTOConfiguration.Config.MassOperationsAnyFolder.AnyFolderActions.AnyFolderHasUnreadMail hasUnreadMailConfigState = anyFolderActionsConfigState.getHasUnreadMail();
        hasUnreadMail.setState(anyFolderActionsConfigState.hasHasUnreadMail());
        // Here the key main is fed by getText and hasText. The search counterpart below feeds main
        // from getMain instead.
        hasUnreadMail.getField("main").asStringField().setValue(hasUnreadMailConfig.getText());
        hasUnreadMail.getField("main").setState(hasUnreadMailConfigState.hasText());
        // no_unread_mail mirrors has_unread_mail, with its own sub-objects.
        StrictObjectField noUnreadMail = anyFolderActions.getField("no_unread_mail").asStrictObjectField();
        DTOConfiguration.Config.MassOperationsAnyFolder.AnyFolderActions.AnyFolderNoUnreadMail noUnreadMailConfig = anyFolderActionsConfig.getNoUnreadMail();
        DTOConfiguration.Config.MassOperationsAnyFolder.AnyFolderActions.AnyFolderNoUnreadMail noUnreadMailConfigState = anyFolderActionsConfigState.getNoUnreadMail();
        noUnreadMail.setState(anyFolderActionsConfigState.hasNoUnreadMail());
        noUnreadMail.getField("main").asStringField().setValue(noUnreadMailConfig.getText());
        noUnreadMail.getField("main").setState(noUnreadMailConfigState.hasText());

        // ---------- massOperationsSearch
        StrictObjectField massOperationsSearch = configField.getField("mass_operations_search").asStrictObjectField();
        DTOConfiguration.Config.MassOperationsSearch massOperationsSearchConfig = config.getMassOperationsSearch();
        DTOConfiguration.Config.MassOperationsSearch massOperationsSearchConfigState = configStateConfig.getMassOperationsSearch();
        massOperationsSearch.setState(configStateConfig.isMassOperationsSearchSet());
        massOperationsSearch.getField("enabled").asBooleanField().setValue(massOperationsSearchConfig.isEnabled());
        massOperationsSearch.getField("enabled").setState(massOperationsSearchConfigState.isEnabledSet());
        // The schema key is actions, as in the any-folder block, while the getter is
        // getSearchActions.
        StrictObjectField searchActions = massOperationsSearch.getField("actions").asStrictObjectField();
        DTOConfiguration.Config.MassOperationsSearch.SearchActions searchActionsConfig = massOperationsSearchConfig.getSearchActions();
        DTOConfiguration.Config.MassOperationsSearch.SearchActions searchActionsConfigState = massOperationsSearchConfigState.getSearchActions();
        searchActions.setState(massOperationsSearchConfigState.isSearchActionsSet());
        // has_unread_mail under search reads getSearchHasUnreadMail.
        StrictObjectField hasUnreadMailAction = searchActions.getField("has_unread_mail").asStrictObjectField();
        DTOConfiguration.Config.MassOperationsSearch.SearchActions.SearchHasUnreadMail hasUnreadMailActionConfig = searchActionsConfig.getSearchHasUnreadMail();
        DTOConfiguration.Config.MassOperationsSearch.SearchActions.SearchHasUnreadMail hasUnreadMailActionConfigState = searchActionsConfigState.getSearchHasUnreadMail();
        hasUnreadMailAction.setState(searchActionsConfigState.isSearchHasUnreadMailSet());
        // Here main comes from getMain and isMainSet.
        hasUnreadMailAction.getField("main").asStringField().setValue(hasUnreadMailActionConfig.getMain());
        hasUnreadMailAction.getField("main").setState(hasUnreadMailActionConfigState.isMainSet());
        // no_unread_mail under search reads getSearchNoUnreadMail.
        StrictObjectField noUnreadMailAction = searchActions.getField("no_unread_mail").asStrictObjectField();
        DTOConfiguration.Config.MassOperationsSearch.SearchActions.SearchNoUnreadMail noUnreadMailActionConfig = searchActionsConfig.getSearchNoUnreadMail();
        DTOConfiguration.Config.MassOperationsSearch.SearchActions.SearchNoUnreadMail noUnreadMailActionConfigState = searchActionsConfigState.getSearchNoUnreadMail();
        noUnreadMailAction.setState(searchActionsConfigState.isSearchNoUnreadMailSet());
        noUnreadMailAction.getField("main").asStringField().setValue(noUnreadMailActionConfig.getMain());
        noUnreadMailAction.getField("main").setState(noUnreadMailActionConfigState.isMainSet());
        // Three remove_after_spam booleans follow, written independently.
        configField.getField("remove_after_spam_enabled").asBooleanField().setValue(config.isRemoveAfterSpamEnabled());
        configField.getField("remove_after_spam_enabled").setState(configStateConfig.hasRemoveAfterSpamEnabled());
        configField.getField("remove_after_spam_granted_by_default").asBooleanField().setValue(config.isRemoveAfterSpamGrantedByDefault());
        configField.getField("remove_after_spam_granted_by_default").setState(configStateConfig.hasRemoveAfterSpamGrantedByDefault());
        configField.getField("remove_after_spam_newsletters_only").asBooleanField().setValue(config.isRemoveAfterSpamNewslettersOnly());
        configField.getField("remove_after_spam_newsletters_only").setState(configStateConfig.hasRemoveAfterSpamNewslettersOnly());
        // --------- editModeTutorial ---------
        StrictObjectField editModeTutorialField = configField.getField("edit_mode_tutorial").asStrictObjectField();
        DTOConfiguration.Config.EditModeTutorial editModeTutorialConfig = config.getEditModeTutorial();
        DTOConfiguration.Config.EditModeTutorial editModeTutorialConfigState = configStateConfig.getEditModeTutorial();
        editModeTutorialField.setState(configStateConfig.isEditModeTutorialSet());
        editModeTutorialField.getField("enabled").asBooleanField().setValue(editModeTutorialConfig.isEnabled());
        editModeTutorialField.getField("enabled").setState(editModeTutorialConfigState.isEnabledSet());
        // The four min_launches leaves are ints. The mapper does not relate the first-showing and
        // second-showing values.
        editModeTutorialField.getField("min_launches_before_first_showing").asIntField().setValue(editModeTutorialConfig.getMinLaunchesBeforeFirstShowing());
        editModeTutorialField.getField("min_launches_before_first_showing").setState(editModeTutorialConfigState.isMinLaunchesBeforeFirstShowingSet());
        editModeTutorialField.getField("min_launches_before_second_showing").asIntField().setValue(editModeTutorialConfig.getMinLaunchesBeforeSecondShowing());
        editModeTutorialField.getField("min_launches_before_second_showing").setState(editModeTutorialConfigState.isMinLaunchesBeforeSecondShowingSet());
        editModeTutorialField.getField("min_launches_without_user_interaction_before_first_showing").asIntField().setValue(editModeTutorialConfig.getMinLaunchesWithoutUserInteractionBeforeFirstShowing());
        editModeTutorialField.getField("min_launches_without_user_interaction_before_first_showing").setState(editModeTutorialConfigState.isMinLaunchesWithoutUserInteractionBeforeFirstShowingSet());
        editModeTutorialField.getField("min_launches_without_user_interaction_before_second_showing").asIntField().setValue(editModeTutorialConfig.getMinLaunchesWithoutUserInteractionBeforeSecondShowing());
        editModeTutorialField.getField("min_launches_without_user_interaction_before_second_showing").setState(editModeTutorialConfigState.isMinLaunchesWithoutUserInteractionBeforeSecondShowingSet());
        // edit_mode_tutorial_type is a string leaf.
        editModeTutorialField.getField("edit_mode_tutorial_type").asStringField().setValue(editModeTutorialConfig.getEditModeTutorialType());
        editModeTutorialField.getField("edit_mode_tutorial_type").setState(editModeTutorialConfigState.isEditModeTutorialTypeSet());
        // edit_mode_tutorial_slide is fetched under edit_mode_tutorial and holds three booleans.
        StrictObjectField editModeTutorialSlide = editModeTutorialField.getField("edit_mode_tutorial_slide").asStrictObjectField();
        DTOConfiguration.Config.EditModeTutorial.EditModeTutorialSlide editModeTutorialSlideConfig = editModeTutorialConfig.getEditModeTutorialSlide();
        DTOConfiguration.Config.EditModeTutorial.EditModeTutorialSlide editModeTutorialSlideConfigState = editModeTutorialConfigState.getEditModeTutorialSlide();
        // Its state comes from isEditModeTutorialSlideSet on the tutorial state object.
        editModeTutorialSlide.setState(editModeTutorialConfigState.isEditModeTutorialSlideSet());
        editModeTutorialSlide.getField("add_pulsar_on_edit_mode_tutorial_slide").asBooleanField().setValue(editModeTutorialSlideConfig.getAddPulsarOnEditModeTutorialSlide());
        editModeTutorialSlide.getField("add_pulsar_on_edit_mode_tutorial_slide").setState(editModeTutorialSlideConfigState.isAddPulsarOnEditModeTutorialSlideSet());
        editModeTutorialSlide.getField("add_close_on_edit_mode_tutorial_slide").asBooleanField().setValue(editModeTutorialSlideConfig.getAddCloseOnEditModeTutorialSlide());
        editModeTutorialSlide.getField("add_close_on_edit_mode_tutorial_slide").setState(editModeTutorialSlideConfigState.isAddCloseOnEditModeTutorialSlideSet());
        editModeTutorialSlide.getField("close_on_click_everywhere_in_edit_mode_tutorial_slide").asBooleanField().setValue(editModeTutorialSlideConfig.getCloseOnClickEverywhereInEditModeTutorialSlide());
        editModeTutorialSlide.getField("close_on_click_everywhere_in_edit_mode_tutorial_slide").setState(editModeTutorialSlideConfigState.isCloseOnClickEverywhereInEditModeTutorialSlideSet());
        // edit_mode_tutorial_list holds one string leaf, animation_type.
        StrictObjectField editModeTutorialList = editModeTutorialField.getField("edit_mode_tutorial_list").asStrictObjectField();
        DTOConfiguration.Config.EditModeTutorial.EditModeTutorialList editModeTutorialListConfig = editModeTutorialConfig.getEditModeTutorialList();
        DTOConfiguration.Config.EditModeTutorial.EditModeTutorialList editModeTutorialListConfigState = editModeTutorialConfigState.getEditModeTutorialList();
        editModeTutorialList.setState(editModeTutorialConfigState.isEditModeTutorialListSet());
        editModeTutorialList.getField("animation_type").asStringField().setValue(editModeTutorialListConfig.getAnimationType());
        editModeTutorialList.getField("animation_type").setState(editModeTutorialListConfigState.isAnimationTypeSet());

        // ---------- other
        configField.getField("imap_redirect").asStringField().setValue(config.getImapRedirect());
        configField.getField("imap_redirect").setState(configStateConfig.hasImapRedirect());
        configField.getField("show_calendar_thumbnail_html").asBooleanField().setValue(config.getShowCalendarThumbnailHtml());
        configField.getField("show_calendar_thumbnail_html").setState(configStateConfig.hasShowCalendarThumbnailHtml());
        configField.getField("request_phone_permissions").asBooleanField().setValue(config.isRequestPhonePermissions());
        configField.getField("request_phone_permissions").setState(configStateConfig.hasRequestPhonePermissions());
        configField.getField("thread_view_actions_mode").asStringField().setValue(config.getThreadViewActionsMode());
        configField.getField("thread_view_actions_mode").setState(configStateConfig.hasThreadViewActionsMode());
        // highlights holds two strings and three booleans, with is...Set leaf states.
        StrictObjectField highlights = configField.getField("highlights").asStrictObjectField();
        DTOConfiguration.Config.Highlights highlightsConfig = config.getHighlights();
        DTOConfiguration.Config.Highlights highlightsState = configStateConfig.getHighlights();
        highlights.setState(configStateConfig.isHighlightsSet());
        highlights.getField("feature_name").asStringField().setValue(highlightsConfig.getFeatureName());
        highlights.getField("feature_name").setState(highlightsState.isFeatureNameSet());
        highlights.getField("highlight_settings_button").asBooleanField().setValue(highlightsConfig.getHighlightSettingsButton());
        highlights.getField("highlight_settings_button").setState(highlightsState.isHighlightSettingsButtonSet());
        highlights.getField("highlight_toolbar_counter").asBooleanField().setValue(highlightsConfig.getHighlightToolbarCounter());
        highlights.getField("highlight_toolbar_counter").setState(highlightsState.isHighlightToolbarCounterSet());
        highlights.getField("highlight_settings_item").asStringField().setValue(highlightsConfig.getHighlightSettingsItem());
        highlights.getField("highlight_settings_item").setState(highlightsState.isHighlightSettingsItemSet());
        highlights.getField("go_straight_to_highlighted_item").asBooleanField().setValue(highlightsConfig.getGoStraightToHighlightedItem());
        highlights.getField("go_straight_to_highlighted_item").setState(highlightsState.isGoStraightToHighlightedItemSet());
        // bar_actions reads getBarActions and takes its state from isBarActionsSet.
        StrictObjectField barActions = configField.getField("bar_actions").asStrictObjectField();
        DTOConfiguration.Config.BarActions barActionsConfig = config.getBarActions();
        DTOConfiguration.Config.BarActions barActionsConfigState = configStateConfig.getBarActions();
        barActions.setState(configStateConfig.isBarActionsSet());
        Field messagesInThread = barActions.getField("messages_in_thread").asStrictObjectField();
        barActionsConfig.getMessagesInThread();
        barActionsConfigState.getMessagesInThread();
        messagesInThread.setState(barActionsConfigState.isMessagesInThreadSet());
        // quick_actions_tutorial holds enabled, an int start_counter and a string design name.
        StrictObjectField quickActionsTutorial = configField.getField("quick_actions_tutorial").asStrictObjectField();
        DTOConfiguration.Config.QuickActionsTutorial quickActionsTutorialConfig = config.getQuickActionsTutorial();
        DTOConfiguration.Config.QuickActionsTutorial quickActionsTutorialConfigSate = configStateConfig.getQuickActionsTutorial();
        quickActionsTutorial.setState(configStateConfig.isQuickActionsTutorialSet());
        quickActionsTutorial.getField("enabled").asBooleanField().setValue(quickActionsTutorialConfig.isEnabled());
        quickActionsTutorial.getField("enabled").setState(quickActionsTutorialConfigSate.isEnabledSet());
        quickActionsTutorial.getField("start_counter").asIntField().setValue(quickActionsTutorialConfig.getStartCounter());
        quickActionsTutorial.getField("start_counter").setState(quickActionsTutorialConfigSate.isStartCounterSet());
        quickActionsTutorial.getField("tutorial_design_name").asStringField().setValue(quickActionsTutorialConfig.getTutorialDesignName());
        quickActionsTutorial.getField("tutorial_design_name").setState(quickActionsTutorialConfigSate.isTutorialDesignNameSet());
        // notification_filter_enabled is boolean, and prefetch_attachments_limit_size_mb is an
        // int.
        configField.getField("notification_filter_enabled").asBooleanField().setValue(config.getNotificationFilterEnabled());
        configField.getField("notification_filter_enabled").setState(configStateConfig.hasNotificationFilterEnabled());
        configField.getField("prefetch_attachments_limit_size_mb").asIntField().setValue(config.getPrefetchAttachmentsLimitSizeMb());
        configField.getField("prefetch_attachments_limit_size_mb").setState(configStateConfig.hasPrefetchAttachmentsLimitSizeMb());
        // mail_cloud_section_enabled is boolean, and cloud_space_sync_period_in_seconds is an int.
        configField.getField("mail_cloud_section_enabled").asBooleanField().setValue(config.isMailCloudSectionEnabled());
        configField.getField("mail_cloud_section_enabled").setState(configStateConfig.hasMailCloudSectionEnabled());
        configField.getField("cloud_space_sync_period_in_seconds").asIntField().setValue(config.getCloudSpaceSyncPeriodInSeconds());
        configField.getField("cloud_space_sync_period_in_seconds").setState(configStateConfig.hasCloudSpaceSyncPeriodInSeconds());
        // notification_filter_promo holds enabled plus two int limits.
        StrictObjectField notificationFilterPromo = configField.getField("notification_filter_promo").asStrictObjectField();
        DTOConfiguration.Config.NotificationFilterPromo notificationFilterPromoConfig = config.getNotificationFilterPromo();
        DTOConfiguration.Config.NotificationFilterPromo notificationFilterPromoState = configStateConfig.getNotificationFilterPromo();
        notificationFilterPromo.setState(configStateConfig.isNotificationFilterPromoSet());
        notificationFilterPromo.getField("enabled").asBooleanField().setValue(notificationFilterPromoConfig.isEnabled());
        notificationFilterPromo.getField("enabled").setState(notificationFilterPromoState.isEnabledSet());
        notificationFilterPromo.getField("max_impressions").asIntField().setValue(notificationFilterPromoConfig.getMaxImpressions());
        notificationFilterPromo.getField("max_impressions").setState(notificationFilterPromoState.isMaxImpressionsSet());
        notificationFilterPromo.getField("period_in_days").asIntField().setValue(notificationFilterPromoConfig.getPeriodInDays());
        notificationFilterPromo.getField("period_in_days").setState(notificationFilterPromoState.isPeriodInDaysSet());
        // libverify_pushes_pass_enabled is a single boolean under config.
        configField.getField("libverify_pushes_pass_enabled").asBooleanField().setValue(config.isLibverifyPushesPassEnabled());
        configField.getField("libverify_pushes_pass_enabled").setState(configStateConfig.hasLibverifyPushesPassEnabled());
        // important_letter_reminder holds enabled and six int leaves.
        StrictObjectField importantLetterReminder = configField.getField("important_letter_reminder").asStrictObjectField();
        DTOConfiguration.Config.ImportantLetterReminder importantLetterReminderConfig = config.getImportantLetterReminder();
        DTOConfiguration.Config.ImportantLetterReminder importantLetterReminderConfigState = configStateConfig.getImportantLetterReminder();
        importantLetterReminder.setState(configStateConfig.isImportantLetterReminderSet());
        importantLetterReminder.getField("enabled").asBooleanField().setValue(importantLetterReminderConfig.isEnabled());
        importantLetterReminder.getField("enabled").setState(importantLetterReminderConfigState.isEnabledSet());
        // morning, afternoon and evening are separate ints. The mapper does not order or bound
        // them.
        importantLetterReminder.getField("morning").asIntField().setValue(importantLetterReminderConfig.getMorning());
        importantLetterReminder.getField("morning").setState(importantLetterReminderConfigState.isMorningSet());
        importantLetterReminder.getField("afternoon").asIntField().setValue(importantLetterReminderConfig.getAfternoon());
        importantLetterReminder.getField("afternoon").setState(importantLetterReminderConfigState.isAfternoonSet());
        importantLetterReminder.getField("evening").asIntField().setValue(importantLetterReminderConfig.getEvening());
        importantLetterReminder.getField("evening").setState(importantLetterReminderConfigState.isEveningSet());
        // diff_in_minutes, min_time_in_minutes and default_custom_offset are ints stored as given.
        importantLetterReminder.getField("diff_in_minutes").asIntField().setValue(importantLetterReminderConfig.getDiffInMinutes());
        importantLetterReminder.getField("diff_in_minutes").setState(importantLetterReminderConfigState.isDiffInMinutesSet());
        importantLetterReminder.getField("min_time_in_minutes").asIntField().setValue(importantLetterReminderConfig.getMinTimeInMinutes());
        importantLetterReminder.getField("min_time_in_minutes").setState(importantLetterReminderConfigState.isMinTimeInMinutesSet());
        importantLetterReminder.getField("default_custom_offset").asIntField().setValue(importantLetterReminderConfig.getDefaultCustomOffset());
        importantLetterReminder.getField("default_custom_offset").setState(importantLetterReminderConfigState.isDefaultCustomOffsetSet());

        // ---------- bonusOffline ----------
        StrictObjectField bonusOffline = configField.getField("bonus_offline").asStrictObjectField();
        DTOConfiguration.Config.BonusOffline bonusOfflineConfig = config.getBonusOffline();
        DTOConfiguration.Config.BonusOffline bonusOfflineConfigState = configStateConfig.getBonusOffline();
        bonusOffline.setState(configStateConfig.isBonusOfflineSet());
        bonusOffline.getField("enabled").asBooleanField().setValue(bonusOfflineConfig.isEnabled());
        bonusOffline.getField("enabled").setState(bonusOfflineConfigState.isEnabledSet());
        bonusOffline.getField("promo_in_toolbar_enabled").asBooleanField().setValue(bonusOfflineConfig.getPromoInToolbarEnabled());
        bonusOffline.getField("promo_in_toolbar_enabled").setState(bonusOfflineConfigState.isPromoInToolbarEnabledSet());
        bonusOffline.getField("promo_button_new_enabled").asBooleanField().setValue(bonusOfflineConfig.getPromoButtonNewEnabled());
        bonusOffline.getField("promo_button_new_enabled").setState(bonusOfflineConfigState.isPromoButtonNewEnabledSet());
        bonusOffline.getField("promo_star_in_sidebar_enabled").asBooleanField().setValue(bonusOfflineConfig.getPromoStarInSidebarEnabled());
        bonusOffline.getField("promo_star_in_sidebar_enabled").setState(bonusOfflineConfigState.isPromoStarInSidebarEnabledSet());
        bonusOffline.getField("sync_period_in_days").asIntField().setValue(bonusOfflineConfig.getSyncPeriodInDays());
        bonusOffline.getField("sync_period_in_days").setState(bonusOfflineConfigState.isSyncPeriodInDaysSet());
        bonusOffline.getField("terms_of_agreement_url").asStringField().setValue(bonusOfflineConfig.getTermsOfAgreementUrl());
        bonusOffline.getField("terms_of_agreement_url").setState(bonusOfflineConfigState.isTermsOfAgreementUrlSet());
        bonusOffline.getField("feedback_url").asStringField().setValue(bonusOfflineConfig.getFeedbackUrl());
        bonusOffline.getField("feedback_url").setState(bonusOfflineConfigState.isFeedbackUrlSet());
        // sender_karma_settings reads getSenderKarma and uses hasSenderKarma for its own state. It
        // has two int leaves.
        StrictObjectField senderKarmaSettings = configField.getField("sender_karma_settings").asStrictObjectField();
        DTOConfiguration.Config.SenderKarmaSettings senderKarmaSettingsConfig = config.getSenderKarma();
        DTOConfiguration.Config.SenderKarmaSettings senderKarmaSettingsConfigState = configStateConfig.getSenderKarma();
        senderKarmaSettings.setState(configStateConfig.hasSenderKarma());
        senderKarmaSettings.getField("period").asIntField().setValue(senderKarmaSettingsConfig.getPeriod());
        senderKarmaSettings.getField("period").setState(senderKarmaSettingsConfigState.isPeriodSet());
        senderKarmaSettings.getField("recognizable_delete_actions_amount").asIntField().setValue(senderKarmaSettingsConfig.getRecognizableDeleteActionsAmount());
        senderKarmaSettings.getField("recognizable_delete_actions_amount").setState(senderKarmaSettingsConfigState.isRecognizableDeleteActionsAmountSet());

        // ---------- appUpdate ----------
        StrictObjectField appUpdate = configField.getField("app_update").asStrictObjectField();
        DTOConfiguration.Config.AppUpdate appUpdateConfig = config.getAppUpdate();
        DTOConfiguration.Config.AppUpdate appUpdateConfigState = configStateConfig.getAppUpdate();
        appUpdate.setState(configStateConfig.isAppUpdateSet());
        appUpdate.getField("enabled").asBooleanField().setValue(appUpdateConfig.isEnabled());
        appUpdate.getField("enabled").setState(appUpdateConfigState.isEnabledSet());
        // map_plate_enabled is a plain boolean leaf under config.
        configField.getField("map_plate_enabled").asBooleanField().setValue(config.isMapPlateEnabled());
        configField.getField("map_plate_enabled").setState(configStateConfig.hasMapPlateEnabled());
        // ---------- jsonLdEnabled ----------
        configField.getField("use_json_ld").asBooleanField().setValue(config.isUseJsonLd());
        configField.getField("use_json_ld").setState(configStateConfig.hasUseJsonLd());

        // ---------- welcomeLoginScreen ----------
        StrictObjectField welcomeLoginScreen = configField.getField("welcome_login_screen").asStrictObjectField();
        DTOConfiguration.Config.WelcomeLoginScreen welcomeLoginScreenConfig = config.getWelcomeLoginScreen();
        DTOConfiguration.Config.WelcomeLoginScreen welcomeLoginScreenConfigState = configStateConfig.getWelcomeLoginScreen();
        welcomeLoginScreen.setState(configStateConfig.isWelcomeLoginScreenSet());
        welcomeLoginScreen.getField("enabled").asBooleanField().setValue(welcomeLoginScreenConfig.isEnabled());
        welcomeLoginScreen.getField("enabled").setState(welcomeLoginScreenConfigState.isEnabledSet());
        welcomeLoginScreen.getField("enabled_with_check_was_login").asBooleanField().setValue(welcomeLoginScreenConfig.getEnabledWithCheckWasLogin());
        welcomeLoginScreen.getField("enabled_with_check_was_login").setState(welcomeLoginScreenConfigState.isEnabledWithCheckWasLoginSet());
        welcomeLoginScreen.getField("icon_type").asStringField().setValue(welcomeLoginScreenConfig.getIconType());
        welcomeLoginScreen.getField("icon_type").setState(welcomeLoginScreenConfigState.isIconTypeSet());
        // ---------- leelooDesign ----------
        StrictObjectField leelooDesign = configField.getField("leeloo_design").asStrictObjectField();
        DTOConfiguration.Config.LeelooDesign leelooDesignConfig = config.getLeelooDesign();
        DTOConfiguration.Config.LeelooDesign leelooDesignConfigState = configStateConfig.getLeelooDesign();
        leelooDesign.setState(configStateConfig.hasLeelooDesign());
        leelooDesign.getField("accounts_chooser_cycle_enabled").asBooleanField().setValue(leelooDesignConfig.getAccountsChooserCycleEnabled());
        leelooDesign.getField("accounts_chooser_cycle_enabled").setState(leelooDesignConfigState.isAccountsChooserCycleEnabledSet());
        // --------- userThemes
        StrictObjectField userThemes = configField.getField("user_themes").asStrictObjectField();
        DTOConfiguration.Config.UserThemes userThemesConfig = config.getUserThemes();
        DTOConfiguration.Config.UserThemes userThemesConfigConfigState = configStateConfig.getUserThemes();
        userThemes.setState(configStateConfig.isUserThemesSet());
        userThemes.getField("enabled").asBooleanField().setValue(userThemesConfig.isEnabled());
        userThemes.getField("enabled").setState(userThemesConfigConfigState.isEnabledSet());
        // ---------- app_center
        configField.getField("app_center_enabled").asBooleanField().setValue(config.isAppCenterEnabled());
        configField.getField("app_center_enabled").setState(configStateConfig.hasAppCenterEnabled());
        configField.getField("app_center_send_native_crash").asBooleanField().setValue(config.isAppCenterSendNativeCrash());
        configField.getField("app_center_send_native_crash").setState(configStateConfig.hasAppCenterSendNativeCrash());
        // --------- emailToMyselfSuggestions
        StrictObjectField emailToMyselfSuggestions = configField.getField("email_to_myself_suggestions").asStrictObjectField();
        DTOConfiguration.Config.EmailToMyselfSuggestions emailToMyselfSuggestionsConfig = config.getEmailToMyselfSuggestions();
        DTOConfiguration.Config.EmailToMyselfSuggestions emailToMyselfSuggestionsConfigState = configStateConfig.getEmailToMyselfSuggestions();
        emailToMyselfSuggestions.setState(configStateConfig.isEmailToMyselfSuggestionsSet());
        emailToMyselfSuggestions.getField("drop_down_list_enabled").asBooleanField().setValue(emailToMyselfSuggestionsConfig.getDropDownListEnabled());
        emailToMyselfSuggestions.getField("drop_down_list_enabled").setState(emailToMyselfSuggestionsConfigState.isDropDownListEnabledSet());
        emailToMyselfSuggestions.getField("address_book_enabled").asBooleanField().setValue(emailToMyselfSuggestionsConfig.getAddressBookEnabled());
        emailToMyselfSuggestions.getField("address_book_enabled").setState(emailToMyselfSuggestionsConfigState.isAddressBookEnabledSet());
        emailToMyselfSuggestions.getField("force_showing_email_in_drop_down").asBooleanField().setValue(emailToMyselfSuggestionsConfig.getForceShowingEmailInDropDown());
        emailToMyselfSuggestions.getField("force_showing_email_in_drop_down").setState(emailToMyselfSuggestionsConfigState.isForceShowingEmailInDropDownSet());
        emailToMyselfSuggestions.getField("showing_email_in_address_book").asBooleanField().setValue(emailToMyselfSuggestionsConfig.getShowingEmailInAddressBook());
        emailToMyselfSuggestions.getField("showing_email_in_address_book").setState(emailToMyselfSuggestionsConfigState.isShowingEmailInAddressBookSet());
        // ---------- newEmailDialog
        StrictObjectField newEmailDialog = configField.getField("new_email_popup").asStrictObjectField();
        DTOConfiguration.Config.NewEmailPopup newEmailPopupConfig = config.getNewEmailPopup();
        DTOConfiguration.Config.NewEmailPopup newEmailPopupConfigState = configStateConfig.getNewEmailPopup();
        newEmailDialog.setState(configStateConfig.isNewEmailPopupSet());
        newEmailDialog.getField("enabled").asBooleanField().setValue(newEmailPopupConfig.isEnabled());
        newEmailDialog.getField("enabled").setState(newEmailPopupConfigState.isEnabledSet());
        newEmailDialog.getField("email_to_myself_enabled").asBooleanField().setValue(newEmailPopupConfig.getEmailToMyselfEnabled());
        newEmailDialog.getField("email_to_myself_enabled").setState(newEmailPopupConfigState.isEmailToMyselfEnabledSet());
        newEmailDialog.getField("create_new_task_enabled").asBooleanField().setValue(newEmailPopupConfig.getCreateNewTaskEnabled());
        newEmailDialog.getField("create_new_task_enabled").setState(newEmailPopupConfigState.isCreateNewTaskEnabledSet());
        newEmailDialog.getField("create_new_event_enabled").asBooleanField().setValue(newEmailPopupConfig.getCreateNewEventEnabled());
        newEmailDialog.getField("create_new_event_enabled").setState(newEmailPopupConfigState.isCreateNewEventEnabledSet());
        // contacts_count is an int. The same key also appears under new_actions below.
        newEmailDialog.getField("contacts_count").asIntField().setValue(newEmailPopupConfig.getContactsCount());
        newEmailDialog.getField("contacts_count").setState(newEmailPopupConfigState.isContactsCountSet());
        // ---------- newActionsDrawer
        StrictObjectField newActionsDrawer = configField.getField("new_actions").asStrictObjectField();
        DTOConfiguration.Config.NewActionsDrawer newActionsDrawerConfig = config.getNewActionsDrawer();
        DTOConfiguration.Config.NewActionsDrawer newActionsDrawerConfigState = configStateConfig.getNewActionsDrawer();
        newActionsDrawer.setState(configStateConfig.isNewActionsDrawerSet());
        newActionsDrawer.getField("enabled").asBooleanField().setValue(newActionsDrawerConfig.isEnabled());
        newActionsDrawer.getField("enabled").setState(newActionsDrawerConfigState.isEnabledSet());
        newActionsDrawer.getField("contacts_count").asIntField().setValue(newActionsDrawerConfig.getContactsCount());
        newActionsDrawer.getField("contacts_count").setState(newActionsDrawerConfigState.isContactsCountSet());
        newActionsDrawer.getField("create_new_task_enabled").asBooleanField().setValue(newActionsDrawerConfig.getCreateNewTaskEnabled());
        newActionsDrawer.getField("create_new_task_enabled").setState(newActionsDrawerConfigState.isCreateNewTaskEnabledSet());
        newActionsDrawer.getField("create_new_event_enabled").asBooleanField().setValue(newActionsDrawerConfig.getCreateNewEventEnabled());
        newActionsDrawer.getField("create_new_event_enabled").setState(newActionsDrawerConfigState.isCreateNewEventEnabledSet());

        // ---------- newActionsDrawerEmailToMyselfStyle
        StrictObjectField newActionsDrawerEmailToMyselfStyle = newActionsDrawer.getField("email_to_myself_style").asStrictObjectField();
        DTOConfiguration.Config.NewActionsDrawer.EmailToMyselfStyle newActionsDrawerEmailToMyselfStyleConfig = newActionsDrawerConfig.getEmailToMyselfStyle();
        DTOConfiguration.Config.NewActionsDrawer.EmailToMyselfStyle newActionsDrawerEmailToMyselfStyleConfigState = newActionsDrawerConfigState.getEmailToMyselfStyle();
        newActionsDrawerEmailToMyselfStyle.setState(newActionsDrawerConfigState.isEmailToMyselfStyleSet());
        // All five style leaves are strings, including title_text_color, so the colour is kept as
        // text.
        newActionsDrawerEmailToMyselfStyle.getField("icon_style").asStringField().setValue(newActionsDrawerEmailToMyselfStyleConfig.getIconStyle());
        newActionsDrawerEmailToMyselfStyle.getField("icon_style").setState(newActionsDrawerEmailToMyselfStyleConfigState.isIconStyleSet());
        newActionsDrawerEmailToMyselfStyle.getField("title_dynamic_string_key").asStringField().setValue(newActionsDrawerEmailToMyselfStyleConfig.getTitleDynamicStringKey());
        newActionsDrawerEmailToMyselfStyle.getField("title_dynamic_string_key").setState(newActionsDrawerEmailToMyselfStyleConfigState.isTitleDynamicStringKeySet());
        newActionsDrawerEmailToMyselfStyle.getField("title_typeface").asStringField().setValue(newActionsDrawerEmailToMyselfStyleConfig.getTitleTypeface());
        newActionsDrawerEmailToMyselfStyle.getField("title_typeface").setState(newActionsDrawerEmailToMyselfStyleConfigState.isTitleTypefaceSet());
        newActionsDrawerEmailToMyselfStyle.getField("title_font_family").asStringField().setValue(newActionsDrawerEmailToMyselfStyleConfig.getTitleFontFamily());
        newActionsDrawerEmailToMyselfStyle.getField("title_font_family").setState(newActionsDrawerEmailToMyselfStyleConfigState.isTitleFontFamilySet());
        newActionsDrawerEmailToMyselfStyle.getField("title_text_color").asStringField().setValue(newActionsDrawerEmailToMyselfStyleConfig.getTitleTextColor());
        newActionsDrawerEmailToMyselfStyle.getField("title_text_color").setState(newActionsDrawerEmailToMyselfStyleConfigState.isTitleTextColorSet());

        // ---------- accountsPopup
        StrictObjectField accountsPopup = configField.getField("accounts_popup").asStrictObjectField();
        DTOConfiguration.Config.AccountsPopup accountsPopupConfig = config.getAccountsPopup();
        DTOConfiguration.Config.AccountsPopup accountsPopupConfigState = configStateConfig.getAccountsPopup();
        accountsPopup.setState(configStateConfig.isAccountsPopupSet());
        accountsPopup.getField("enabled").asBooleanField().setValue(accountsPopupConfig.isEnabled());
        accountsPopup.getField("enabled").setState(accountsPopupConfigState.isEnabledSet());
        accountsPopup.getField("accounts_count").asIntField().setValue(accountsPopupConfig.getAccountsCount());
        accountsPopup.getField("accounts_count").setState(accountsPopupConfigState.isAccountsCountSet());
        // ---------- suggestsFromClipboard
        StrictObjectField suggestsFromClipboard = configField.getField("suggests_from_clipboard").asStrictObjectField();
        DTOConfiguration.Config.SuggestsFromClipboard suggestsFromClipboardConfig = config.getSuggestsFromClipboard();
        DTOConfiguration.Config.SuggestsFromClipboard suggestsFromClipboardConfigState = configStateConfig.getSuggestsFromClipboard();
        suggestsFromClipboard.setState(configStateConfig.isSuggestsFromClipboardSet());
        // new_mail_suggests is fetched under suggests_from_clipboard.
        StrictObjectField newMailSuggests = suggestsFromClipboard.getField("new_mail_suggests").asStrictObjectField();
        DTOConfiguration.Config.SuggestsFromClipboard.NewMailSuggests newMailSuggestsConfig = suggestsFromClipboardConfig.getNewMailSuggests();
        DTOConfiguration.Config.SuggestsFromClipboard.NewMailSuggests newMailSuggestsConfigState = suggestsFromClipboardConfigState.getNewMailSuggests();
        newMailSuggests.setState(suggestsFromClipboardConfigState.isNewMailSuggestsSet());
        newMailSuggests.getField("enabled_for_email").asBooleanField().setValue(newMailSuggestsConfig.getEnabledForEmail());
        newMailSuggests.getField("enabled_for_email").setState(newMailSuggestsConfigState.isEnabledForEmailSet());
        newMailSuggests.getField("enabled_for_text").asBooleanField().setValue(newMailSuggestsConfig.getEnabledForText());
        newMailSuggests.getField("enabled_for_text").setState(newMailSuggestsConfigState.isEnabledForTextSet());
        // The two ttl values and clipboard_expiry_time are ints.
        newMailSuggests.getField("email_suggest_ttl_in_seconds").asIntField().setValue(newMailSuggestsConfig.getEmailSuggestTtlInSeconds());
        newMailSuggests.getField("email_suggest_ttl_in_seconds").setState(newMailSuggestsConfigState.isEmailSuggestTtlInSecondsSet());
        newMailSuggests.getField("text_suggest_ttl_in_seconds").asIntField().setValue(newMailSuggestsConfig.getTextSuggestTtlInSeconds());
        newMailSuggests.getField("text_suggest_ttl_in_seconds").setState(newMailSuggestsConfigState.isTextSuggestTtlInSecondsSet());
        newMailSuggests.getField("clipboard_expiry_time").asIntField().setValue(newMailSuggestsConfig.getClipboardExpiryTime());
        newMailSuggests.getField("clipboard_expiry_time").setState(newMailSuggestsConfigState.isClipboardExpiryTimeSet());
        // ---------- mailsListAttachesPreview
        StrictObjectField mailsListAttachesPreview = configField.getField("mails_list_attaches_preview").asStrictObjectField();
        DTOConfiguration.Config.MailsListAttachesPreview mailsListAttachesPreviewConfig = config.getMailsListAttachesPreview();
        DTOConfiguration.Config.MailsListAttachesPreview mailsListAttachesPreviewConfigState = configStateConfig.getMailsListAttachesPreview();
        mailsListAttachesPreview.setState(configStateConfig.isMailsListAttachesPreviewSet());
        mailsListAttachesPreview.getField("enabled_in_folder").asStringField().setValue(mailsListAttachesPreviewConfig.getEnabledInFolder());
        mailsListAttachesPreview.getField("enabled_in_folder").setState(mailsListAttachesPreviewConfigState.isEnabledInFolderSet());
        // ---------- mailsListPrefetcherDelay
        StrictObjectField mailsListPrefetcherDelay = configField.getField("mails_list_prefetcher_delay").asStrictObjectField();
        DTOConfiguration.Config.MailsListPrefetcherDelay mailsListPrefetcherDelayConfig = config.getMailsListPrefetcherDelay();
        DTOConfiguration.Config.MailsListPrefetcherDelay mailsListPrefetcherDelayConfigState = configStateConfig.getMailsListPrefetcherDelay();
        mailsListPrefetcherDelay.setState(configStateConfig.hasMailsListPrefetcherDelay());
        mailsListPrefetcherDelay.getField("default_delay").asIntField().setValue(mailsListPrefetcherDelayConfig.getDefaultDelay());
        mailsListPrefetcherDelay.getField("default_delay").setState(mailsListPrefetcherDelayConfigState.isDefaultDelaySet());
        // custom_folders is a free object under mails_list_prefetcher_delay, filled from a map on
        // the value sub-object.
        FreeObjectField customFolders = mailsListPrefetcherDelay.getField("custom_folders").asFreeObjectField();
        // The state from isCustomFoldersSet is set before the loop so that the children copy it.
        customFolders.setState(mailsListPrefetcherDelayConfigState.isCustomFoldersSet());
        Set<Map.Entry<String, String>> customFoldersSet = mailsListPrefetcherDelayConfig.getCustomFolders().entrySet();
        // Each custom folder key becomes a string child. For example, two map entries yield two
        // children that share the node's state.
        for (Map.Entry<String, String> entry : customFoldersSet) {
            customFolders.addField(entry.getKey()).asStringField().setValue((String) entry.getValue());
            customFolders.getField(entry.getKey()).setState(customFolders.getState());
        }
        // ---------- contactsExport
        StrictObjectField contactsExport = configField.getField("contacts_export").asStrictObjectField();
        DTOConfiguration.Config.ContactsExport contactsExportConfig = config.getContactsExport();
        DTOConfiguration.Config.ContactsExport contactsExportConfigState = configStateConfig.getContactsExport();
        contactsExport.setState(configStateConfig.isContactsExportSet());
        contactsExport.getField("enabled").asBooleanField().setValue(contactsExportConfig.isEnabled());
        contactsExport.getField("enabled").setState(contactsExportConfigState.isEnabledSet());
        contactsExport.getField("upload_period_in_hours").asIntField().setValue(contactsExportConfig.getUploadPeriodInHours());
        contactsExport.getField("upload_period_in_hours").setState(contactsExportConfigState.isUploadPeriodInHoursSet());
        contactsExport.getField("force_export").asBooleanField().setValue(contactsExportConfig.getForceExport());
        contactsExport.getField("force_export").setState(contactsExportConfigState.isForceExportSet());
        contactsExport.getField("has_menu_item").asBooleanField().setValue(contactsExportConfig.getHasMenuItem());
        contactsExport.getField("has_menu_item").setState(contactsExportConfigState.isHasMenuItemSet());
        // ---------- marusia
        StrictObjectField marusia = configField.getField("marusia").asStrictObjectField();
        DTOConfiguration.Config.Marusia marusiaConfig = config.getMarusia();
        DTOConfiguration.Config.Marusia marusiaConfigState = configStateConfig.getMarusia();
        marusia.setState(configStateConfig.isMarusiaSet());
        marusia.getField("marusia_enabled").asBooleanField().setValue(marusiaConfig.getMarusiaEnabled());
        marusia.getField("marusia_enabled").setState(marusiaConfigState.isMarusiaEnabledSet());
        marusia.getField("anon_session_enabled").asBooleanField().setValue(marusiaConfig.getAnonSessionEnabled());
        marusia.getField("anon_session_enabled").setState(marusiaConfigState.isAnonSessionEnabledSet());
        marusia.getField("mail_ru_skill_enabled").asBooleanField().setValue(marusiaConfig.getMailRuSkillEnabled());
        marusia.getField("mail_ru_skill_enabled").setState(marusiaConfigState.isMailRuSkillEnabledSet());
        marusia.getField("welcome_logo_enabled").asBooleanField().setValue(marusiaConfig.getWelcomeLogoEnabled());
        marusia.getField("welcome_logo_enabled").setState(marusiaConfigState.isWelcomeLogoEnabledSet());
        // marusia_read_mail is the block's only string leaf, among its booleans.
        marusia.getField("marusia_read_mail").asStringField().setValue(marusiaConfig.getMarusiaReadMail());
        marusia.getField("marusia_read_mail").setState(marusiaConfigState.isMarusiaReadMailSet());
        marusia.getField("marusia_skill_flow_mode_enabled").asBooleanField().setValue(marusiaConfig.getMarusiaSkillFlowModeEnabled());
        marusia.getField("marusia_skill_flow_mode_enabled").setState(marusiaConfigState.isMarusiaSkillFlowModeEnabledSet());
        marusia.getField("deeplinks_enabled").asBooleanField().setValue(marusiaConfig.getDeeplinksEnabled());
        marusia.getField("deeplinks_enabled").setState(marusiaConfigState.isDeeplinksEnabledSet());
        marusia.getField("snow_promo_enabled").asBooleanField().setValue(marusiaConfig.getSnowPromoEnabled());
        marusia.getField("snow_promo_enabled").setState(marusiaConfigState.isSnowPromoEnabledSet());
        marusia.getField("marusia_show_promo_popup").asBooleanField().setValue(marusiaConfig.getMarusiaShowPromoPopup());
        marusia.getField("marusia_show_promo_popup").setState(marusiaConfigState.isMarusiaShowPromoPopupSet());
        marusia.getField("marusia_tab_logo_animation_enabled").asBooleanField().setValue(marusiaConfig.getMarusiaTabLogoAnimationEnabled());
        marusia.getField("marusia_tab_logo_animation_enabled").setState(marusiaConfigState.isMarusiaTabLogoAnimationEnabledSet());
        // ---------- AdConfig ----------
        StrictObjectField adConfigField = configField.getField("ad_config").asStrictObjectField();
        DTOConfiguration.Config.AdConfig adConfig = config.getAdConfig();
        DTOConfiguration.Config.AdConfig adConfigState = configStateConfig.getAdConfig();
        adConfigField.setState(configStateConfig.isAdConfigSet());
        // ---------- consentManagerField
        StrictObjectField consentManagerField = adConfigField.getField("consent_manager").asStrictObjectField();
        DTOConfiguration.Config.AdConfig.ConsentManager consentManager = adConfig.getConsentManager();
        DTOConfiguration.Config.AdConfig.ConsentManager consentManagerState = adConfigState.getConsentManager();
        consentManagerField.setState(adConfigState.isConsentManagerSet());
        // sdk_id is an int, and server_domain and show_strategy are strings.
        consentManagerField.getField("sdk_id").asIntField().setValue(consentManager.getSdkId());
        consentManagerField.getField("sdk_id").setState(consentManagerState.isSdkIdSet());
        consentManagerField.getField("server_domain").asStringField().setValue(consentManager.getServerDomain());
        consentManagerField.getField("server_domain").setState(consentManagerState.isServerDomainSet());
        consentManagerField.getField("show_strategy").asStringField().setValue(consentManager.getShowStrategy());
        consentManagerField.getField("show_strategy").setState(consentManagerState.isShowStrategySet());
        consentManagerField.getField("force_load_ad").asBooleanField().setValue(consentManager.getForceLoadAd());
        consentManagerField.getField("force_load_ad").setState(consentManagerState.isForceLoadAdSet());
        consentManagerField.getField("force_cmp_server_update").asBooleanField().setValue(consentManager.getForceCmpServerUpdate());
        consentManagerField.getField("force_cmp_server_update").setState(consentManagerState.isForceCmpServerUpdateSet());
        // ---------- designField
        StrictObjectField designField = adConfigField.getField("design").asStrictObjectField();
        DTOConfiguration.Config.AdConfig.Design design = adConfig.getDesign();
        DTOConfiguration.Config.AdConfig.Design designState = adConfigState.getDesign();
        designField.setState(adConfigState.isDesignSet());
        designField.getField("new_ad_style").asBooleanField().setValue(design.getNewAdStyle());
        designField.getField("new_ad_style").setState(designState.isNewAdStyleSet());
        designField.getField("show_close").asBooleanField().setValue(design.getShowClose());
        designField.getField("show_close").setState(designState.isShowCloseSet());
        designField.getField("square_icon").asBooleanField().setValue(design.getSquareIcon());
        designField.getField("square_icon").setState(designState.isSquareIconSet());
        designField.getField("colored_background").asBooleanField().setValue(design.getColoredBackground());
        designField.getField("colored_background").setState(designState.isColoredBackgroundSet());
        designField.getField("ads_icon_background_enabled").asBooleanField().setValue(design.getAdsIconBackgroundEnabled());
        designField.getField("ads_icon_background_enabled").setState(designState.isAdsIconBackgroundEnabledSet());
        designField.getField("button_for_mt_multiformat_enabled").asBooleanField().setValue(design.getButtonForMtMultiformatEnabled());
        designField.getField("button_for_mt_multiformat_enabled").setState(designState.isButtonForMtMultiformatEnabledSet());
        designField.getField("show_disclaimer_duration").asIntField().setValue(design.getShowDisclaimerDuration());
        designField.getField("show_disclaimer_duration").setState(designState.isShowDisclaimerDurationSet());
        // mt_cache_clear_strategy reads getCacheClearStrategy, which lacks the mt prefix.
        adConfigField.getField("mt_cache_clear_strategy").asStringField().setValue(adConfig.getCacheClearStrategy());
        adConfigField.getField("mt_cache_clear_strategy").setState(adConfigState.isCacheClearStrategySet());
        adConfigField.getField("mt_handle_data_enabled").asBooleanField().setValue(adConfig.getMtHandleDataEnabled());
        adConfigField.getField("mt_handle_data_enabled").setState(adConfigState.isMtHandleDataEnabledSet());
        // preload_cache_duration and ttl_override are ints.
        adConfigField.getField("preload_cache_duration").asIntField().setValue(adConfig.getPreloadCacheDuration());
        adConfigField.getField("preload_cache_duration").setState(adConfigState.isPreloadCacheDurationSet());
        adConfigField.getField("ttl_override").asIntField().setValue(adConfig.getTtlOverride());
        adConfigField.getField("ttl_override").setState(adConfigState.isTtlOverrideSet());
        adConfigField.getField("mobile_ads_initialization_enabled").asBooleanField().setValue(adConfig.getMobileAdsInitializationEnabled());
        adConfigField.getField("mobile_ads_initialization_enabled").setState(adConfigState.isMobileAdsInitializationEnabledSet());
        adConfigField.getField("enabled_in_filtered_folder").asBooleanField().setValue(adConfig.getEnabledInFilteredFolder());
        adConfigField.getField("enabled_in_filtered_folder").setState(adConfigState.isEnabledInFilteredFolderSet());
        // scheme is a string leaf, and the remaining ad_config leaves are booleans.
        adConfigField.getField("scheme").asStringField().setValue(adConfig.getScheme());
        adConfigField.getField("scheme").setState(adConfigState.isSchemeSet());
        adConfigField.getField("new_module").asBooleanField().setValue(adConfig.getNewModule());
        adConfigField.getField("new_module").setState(adConfigState.isNewModuleSet());
        adConfigField.getField("applovin_init_on_start").asBooleanField().setValue(adConfig.getApplovinInitOnStart());
        adConfigField.getField("applovin_init_on_start").setState(adConfigState.isApplovinInitOnStartSet());
        // ---------- calls
        StrictObjectField calls = configField.getField("calls").asStrictObjectField();
        DTOConfiguration.Config.Calls callsConfig = config.getCalls();
        DTOConfiguration.Config.Calls callsState = configStateConfig.getCalls();
        calls.setState(configStateConfig.isCallsSet());
        calls.getField("link_enabled").asBooleanField().setValue(callsConfig.getLinkEnabled());
        calls.getField("link_enabled").setState(callsState.hasLinkEnabled());
        calls.getField("popup_enabled").asBooleanField().setValue(callsConfig.getPopupEnabled());
        calls.getField("popup_enabled").setState(callsState.hasPopupEnabled());
        calls.getField("account_menu_enabled").asBooleanField().setValue(callsConfig.getAccountMenuEnabled());
        calls.getField("account_menu_enabled").setState(callsState.hasAccountMenuEnabled());
        calls.getField("viewfinder_enabled").asBooleanField().setValue(callsConfig.getViewfinderEnabled());
        calls.getField("viewfinder_enabled").setState(callsState.hasViewfinderEnabled());
        // video_priority is a string leaf.
        calls.getField("video_priority").asStringField().setValue(callsConfig.getVideoPriority());
        calls.getField("video_priority").setState(callsState.hasVideoPriority());
        calls.getField("join_enabled").asBooleanField().setValue(callsConfig.getJoinEnabled());
        calls.getField("join_enabled").setState(callsState.hasJoinEnabled());
        calls.getField("chat_enabled").asBooleanField().setValue(callsConfig.getChatEnabled());
        calls.getField("chat_enabled").setState(callsState.hasChatEnabled());
        calls.getField("quality_survey_enabled").asBooleanField().setValue(callsConfig.getQualitySurveyEnabled());
        calls.getField("quality_survey_enabled").setState(callsState.hasQualitySurveyEnabled());
        calls.getField("p2p_enabled").asBooleanField().setValue(callsConfig.getP2pEnabled());
        calls.getField("p2p_enabled").setState(callsState.hasP2pEnabled());
        calls.getField("p2p_outgoing_enabled").asBooleanField().setValue(callsConfig.getP2pOutgoingEnabled());
        calls.getField("p2p_outgoing_enabled").setState(callsState.hasP2pOutgoingEnabled());
        // p2p_ringing_timeout is an int leaf.
        calls.getField("p2p_ringing_timeout").asIntField().setValue(callsConfig.getP2pRingingTimeout());
        calls.getField("p2p_ringing_timeout").setState(callsState.hasP2pRingingTimeout());

        // caller_identification holds one boolean and an int update_period.
        StrictObjectField callerIdentification = configField.getField("caller_identification").asStrictObjectField();
        DTOConfiguration.Config.CallerIdentification callerIdentificationConfig = config.getCallerIdentification();
        DTOConfiguration.Config.CallerIdentification callerIdentificationState = configStateConfig.getCallerIdentification();
        callerIdentification.setState(configStateConfig.isCallerIdentificationSet());
        callerIdentification.getField("notification_enabled").asBooleanField().setValue(callerIdentificationConfig.getNotificationEnabled());
        callerIdentification.getField("notification_enabled").setState(callerIdentificationState.hasNotificationEnabled());
        callerIdentification.getField("update_period").asIntField().setValue(callerIdentificationConfig.getUpdatePeriod());
        callerIdentification.getField("update_period").setState(callerIdentificationState.hasUpdatePeriod());
        // max_nesting_folders_level is an int leaf under config, and no bound is applied here.
        configField.getField("max_nesting_folders_level").asIntField().setValue(config.getMaxNestingFoldersLevel());
        configField.getField("max_nesting_folders_level").setState(configStateConfig.hasMaxNestingFoldersLevel());
        // contact_card has no leaves of its own, only contact_card_actions.
        StrictObjectField contactCard = configField.getField("contact_card").asStrictObjectField();
        DTOConfiguration.Config.ContactCard contactCardConfig = config.getContactCard();
        DTOConfiguration.Config.ContactCard contactCardConfigState = configStateConfig.getContactCard();
        contactCard.setState(configStateConfig.hasContactCard());
        // The key contact_card_actions reads getActions. Its main and secondary strings come from
        // getMainAction and getSecondaryAction.
        StrictObjectField contactCardActions = contactCard.getField("contact_card_actions").asStrictObjectField();
        DTOConfiguration.Config.ContactCard.ContactCardActions contactCardActionsConfig = contactCardConfig.getActions();
        DTOConfiguration.Config.ContactCard.ContactCardActions contactCardActionsConfigState = contactCardConfigState.getActions();
        contactCardActions.setState(contactCardConfigState.hasActions());
        contactCardActions.getField("main").asStringField().setValue(contactCardActionsConfig.getMainAction());
        contactCardActions.getField("main").setState(contactCardActionsConfigState.hasMainAction());
        contactCardActions.getField("secondary").asStringField().setValue(contactCardActionsConfig.getSecondaryAction());
        contactCardActions.getField("secondary").setState(contactCardActionsConfigState.hasSecondaryAction());
        // google_pay holds a string merchant_id and the nested payment_plates object.
        StrictObjectField googlePay = configField.getField("google_pay").asStrictObjectField();
        DTOConfiguration.Config.GooglePay googlePayConfig = config.getGooglePay();
        DTOConfiguration.Config.GooglePay googlePayConfigState = configStateConfig.getGooglePay();
        googlePay.setState(configStateConfig.isGooglePaySet());
        googlePay.getField("merchant_id").asStringField().setValue(googlePayConfig.getMerchantId());
        googlePay.getField("merchant_id").setState(googlePayConfigState.hasMerchantId());
        // This payment_plates is found through googlePay, so it is a different node from the
        // payment-plate objects earlier under config.
        StrictObjectField paymentPlates = googlePay.getField("payment_plates").asStrictObjectField();
        DTOConfiguration.Config.GooglePay.PaymentPlates paymentPlatesConfig = googlePayConfig.getPaymentPlates();
        DTOConfiguration.Config.GooglePay.PaymentPlates paymentPlatesConfigState = googlePayConfigState.getPaymentPlates();
        paymentPlates.setState(googlePayConfigState.hasPaymentPlates());
        paymentPlates.getField("force_google_pay_button_on_plate").asBooleanField().setValue(paymentPlatesConfig.getForceGooglePayButtonOnPlate());
        paymentPlates.getField("force_google_pay_button_on_plate").setState(paymentPlatesConfigState.hasForceGooglePayButtonOnPlate());
        paymentPlates.getField("allow_credit_card_fallback").asBooleanField().setValue(paymentPlatesConfig.getAllowCreditCardFallback());
        paymentPlates.getField("allow_credit_card_fallback").setState(paymentPlatesConfigState.hasAllowCreditCardFallback());
        // gateway_merchant_id and filter_merchants are strings.
        paymentPlates.getField("gateway_merchant_id").asStringField().setValue(paymentPlatesConfig.getGatewayMerchantId());
        paymentPlates.getField("gateway_merchant_id").setState(paymentPlatesConfigState.hasGatewayMerchantId());
        paymentPlates.getField("filter_merchants").asStringField().setValue(paymentPlatesConfig.getFilterMerchants());
        paymentPlates.getField("filter_merchants").setState(paymentPlatesConfigState.hasFilterMerchants());
        // ---------- archive_action_enabled
        configField.getField("archive_action_enabled").asBooleanField().setValue(config.isArchiveActionEnabled());
        configField.getField("archive_action_enabled").setState(configStateConfig.hasArchiveActionEnabled());
        // quick_action_swipe_right holds booleans plus the string default_action.
        StrictObjectField quickActionSwipeRight = configField.getField("quick_action_swipe_right").asStrictObjectField();
        DTOConfiguration.Config.QuickActionSwipeRight quickActionSwipeRightConfig = config.getQuickActionSwipeRight();
        DTOConfiguration.Config.QuickActionSwipeRight quickActionSwipeRightState = configStateConfig.getQuickActionSwipeRight();
        quickActionSwipeRight.setState(configStateConfig.hasQuickActionSwipeRight());
        quickActionSwipeRight.getField("enabled").asBooleanField().setValue(quickActionSwipeRightConfig.isEnabled());
        quickActionSwipeRight.getField("enabled").setState(quickActionSwipeRightState.isEnabledSet());
        quickActionSwipeRight.getField("vibrate").asBooleanField().setValue(quickActionSwipeRightConfig.getVibrate());
        quickActionSwipeRight.getField("vibrate").setState(quickActionSwipeRightState.isVibrateSet());
        quickActionSwipeRight.getField("default_action").asStringField().setValue(quickActionSwipeRightConfig.getDefaultAction());
        quickActionSwipeRight.getField("default_action").setState(quickActionSwipeRightState.isDefaultActionSet());
        quickActionSwipeRight.getField("enabled_for_custom_archive_folders").asBooleanField().setValue(quickActionSwipeRightConfig.getEnabledForCustomArchiveFolders());
        quickActionSwipeRight.getField("enabled_for_custom_archive_folders").setState(quickActionSwipeRightState.isEnabledForCustomArchiveFoldersSet());
        // ---------- miniappsConfig
        StrictObjectField miniappsConfig = configField.getField("miniapps").asStrictObjectField();
        DTOConfiguration.Config.Miniapps miniappsConfigConfig = config.getMiniapps();
        DTOConfiguration.Config.Miniapps miniappsConfigState = configStateConfig.getMiniapps();
        miniappsConfig.setState(configStateConfig.isMiniappsSet());
        miniappsConfig.getField("usage").asStringField().setValue(miniappsConfigConfig.getUsage());
        miniappsConfig.getField("usage").setState(miniappsConfigState.isUsageSet());
        miniappsConfig.getField("miniapps_catalog_in_more_tab_usage").asStringField().setValue(miniappsConfigConfig.getMiniappsCatalogInMoreTabUsage());
        miniappsConfig.getField("miniapps_catalog_in_more_tab_usage").setState(miniappsConfigState.isMiniappsCatalogInMoreTabUsageSet());
        miniappsConfig.getField("app_url").asStringField().setValue(miniappsConfigConfig.getAppUrl());
        miniappsConfig.getField("app_url").setState(miniappsConfigState.isAppUrlSet());
        miniappsConfig.getField("url_type").asStringField().setValue(miniappsConfigConfig.getUrlType());
        miniappsConfig.getField("url_type").setState(miniappsConfigState.isUrlTypeSet());
        // Four booleans under config follow.
        configField.getField("use_supervisor_job_in_workers").asBooleanField().setValue(config.isUseSupervisorJobInWorkers());
        configField.getField("use_supervisor_job_in_workers").setState(configStateConfig.hasUseSupervisorJobInWorkers());
        configField.getField("analytic_of_sending_open_and_ack_enabled").asBooleanField().setValue(config.isAnalyticOfSendingOpenAndAckEnabled());
        configField.getField("analytic_of_sending_open_and_ack_enabled").setState(configStateConfig.hasAnalyticOfSendingOpenAndAckEnabled());
        configField.getField("analytic_open_url_save_in_local_data_base_enabled").asBooleanField().setValue(config.isAnalyticOpenUrlSaveInLocalDataBaseEnabled());
        configField.getField("analytic_open_url_save_in_local_data_base_enabled").setState(configStateConfig.hasAnalyticOpenUrlSaveInLocalDataBaseEnabled());
        configField.getField("select_from_other_app_button_in_file_picker_enabled").asBooleanField().setValue(config.getSelectFromOtherAppButtonInFilePickerEnabled());
        configField.getField("select_from_other_app_button_in_file_picker_enabled").setState(configStateConfig.hasSelectFromOtherAppButtonInFilePickerEnabled());
        // portal has fourteen direct leaves, a nested notifications object that itself nests
        // experiment, and a free object, app_forced_positions.
        StrictObjectField portalConfig = configField.getField("portal").asStrictObjectField();
        DTOConfiguration.Config.Portal portalConfigConfig = config.getPortal();
        DTOConfiguration.Config.Portal portalConfigState = configStateConfig.getPortal();
        portalConfig.setState(configStateConfig.isPortalSet());
        portalConfig.getField("portal_mode_enabled").asBooleanField().setValue(portalConfigConfig.getPortalModeEnabled());
        portalConfig.getField("portal_mode_enabled").setState(portalConfigState.isPortalModeEnabledSet());
        portalConfig.getField("enabled_for_new").asBooleanField().setValue(portalConfigConfig.getEnabledForNew());
        portalConfig.getField("enabled_for_new").setState(portalConfigState.isEnabledForNewSet());
        // max_fragments_count is an int leaf.
        portalConfig.getField("max_fragments_count").asIntField().setValue(portalConfigConfig.getMaxFragmentsCount());
        portalConfig.getField("max_fragments_count").setState(portalConfigState.isMaxFragmentsCountSet());
        portalConfig.getField("with_promo_dialog").asBooleanField().setValue(portalConfigConfig.getWithPromoDialog());
        portalConfig.getField("with_promo_dialog").setState(portalConfigState.isWithPromoDialogSet());
        portalConfig.getField("leave_button_enabled").asBooleanField().setValue(portalConfigConfig.getLeaveButtonEnabled());
        portalConfig.getField("leave_button_enabled").setState(portalConfigState.isLeaveButtonEnabledSet());
        portalConfig.getField("enter_button_enabled").asBooleanField().setValue(portalConfigConfig.getEnterButtonEnabled());
        portalConfig.getField("enter_button_enabled").setState(portalConfigState.isEnterButtonEnabledSet());
        // switcher_mode is a string leaf.
        portalConfig.getField("switcher_mode").asStringField().setValue(portalConfigConfig.getSwitcherMode());
        portalConfig.getField("switcher_mode").setState(portalConfigState.isSwitcherModeSet());
        portalConfig.getField("apps_chooser_in_settings_enabled").asBooleanField().setValue(portalConfigConfig.getAppsChooserInSettingsEnabled());
        portalConfig.getField("apps_chooser_in_settings_enabled").setState(portalConfigState.isAppsChooserInSettingsEnabledSet());
        portalConfig.getField("secret_phrase").asStringField().setValue(portalConfigConfig.getSecretPhrase());
        portalConfig.getField("secret_phrase").setState(portalConfigState.isSecretPhraseSet());
        portalConfig.getField("home_page_app_id").asStringField().setValue(portalConfigConfig.getHomePageAppId());
        portalConfig.getField("home_page_app_id").setState(portalConfigState.isHomePageAppIdSet());
        // prefetch_apps_timeout is viewed through asLongField.
        portalConfig.getField("prefetch_apps_timeout").asLongField().setValue(portalConfigConfig.getPrefetchAppsTimeout());
        portalConfig.getField("prefetch_apps_timeout").setState(portalConfigState.isPrefetchAppsTimeoutSet());
        portalConfig.getField("use_layer_type_refresh").asBooleanField().setValue(portalConfigConfig.getUseLayerTypeRefresh());
        portalConfig.getField("use_layer_type_refresh").setState(portalConfigState.isUseLayerTypeRefreshSet());
        portalConfig.getField("cloud_domains_filtering_enabled").asBooleanField().setValue(portalConfigConfig.getCloudDomainsFilteringEnabled());
        portalConfig.getField("cloud_domains_filtering_enabled").setState(portalConfigState.isCloudDomainsFilteringEnabledSet());
        portalConfig.getField("show_disabled_service_in_menu").asBooleanField().setValue(portalConfigConfig.getShowDisabledServiceInMenu());
        portalConfig.getField("show_disabled_service_in_menu").setState(portalConfigState.isShowDisabledServiceInMenuSet());
        // notifications is fetched under portal, and its state comes from isNotificationsSet.
        StrictObjectField portalNotifications = portalConfig.getField("notifications").asStrictObjectField();
        DTOConfiguration.Config.Portal.Notifications portalNotificationsConfig = portalConfigConfig.getNotifications();
        DTOConfiguration.Config.Portal.Notifications portalNotificationsState = portalConfigState.getNotifications();
        portalNotifications.setState(portalConfigState.isNotificationsSet());
        // experiment sits two levels under portal. Its four strings and two booleans are written
        // before the notifications node's own leaves.
        StrictObjectField experiment = portalNotifications.getField("experiment").asStrictObjectField();
        DTOConfiguration.Config.Portal.Notifications.Experiment experimentConfig = portalNotificationsConfig.getExperiment();
        DTOConfiguration.Config.Portal.Notifications.Experiment experimentConfigState = portalNotificationsState.getExperiment();
        experiment.setState(portalNotificationsState.isExperimentSet());
        experiment.getField("app_id").asStringField().setValue(experimentConfig.getAppId());
        experiment.getField("app_id").setState(experimentConfigState.isAppIdSet());
        experiment.getField("experiment_id").asStringField().setValue(experimentConfig.getExperimentId());
        experiment.getField("experiment_id").setState(experimentConfigState.isExperimentIdSet());
        experiment.getField("experiment_channel_name").asStringField().setValue(experimentConfig.getExperimentChannelName());
        experiment.getField("experiment_channel_name").setState(experimentConfigState.isExperimentChannelNameSet());
        experiment.getField("importance").asStringField().setValue(experimentConfig.getImportance());
        experiment.getField("importance").setState(experimentConfigState.isImportanceSet());
        experiment.getField("sound_enabled").asBooleanField().setValue(experimentConfig.getSoundEnabled());
        experiment.getField("sound_enabled").setState(experimentConfigState.isSoundEnabledSet());
        experiment.getField("vibration_enabled").asBooleanField().setValue(experimentConfig.getVibrationEnabled());
        experiment.getField("vibration_enabled").setState(experimentConfigState.isVibrationEnabledSet());
        // The notifications node's own leaves are written after experiment.
        portalNotifications.getField("summary_text_enabled").asBooleanField().setValue(portalNotificationsConfig.getSummaryTextEnabled());
        portalNotifications.getField("summary_text_enabled").setState(portalNotificationsState.isSummaryTextEnabledSet());
        portalNotifications.getField("unique_app_icons_enabled").asBooleanField().setValue(portalNotificationsConfig.getUniqueAppIconsEnabled());
        portalNotifications.getField("unique_app_icons_enabled").setState(portalNotificationsState.isUniqueAppIconsEnabledSet());
        // The key enabled here is a string leaf fed by getEnabledMode and isEnabledModeSet, unlike
        // the boolean enabled keys elsewhere.
        portalNotifications.getField("enabled").asStringField().setValue(portalNotificationsConfig.getEnabledMode());
        portalNotifications.getField("enabled").setState(portalNotificationsState.isEnabledModeSet());

        // app_forced_positions is a free object under portal, filled from a map on the portal
        // value sub-object.
        FreeObjectField appForcedPositions = portalConfig.getField("app_forced_positions").asFreeObjectField();
        // The state is set first so that the children below copy it.
        appForcedPositions.setState(portalConfigState.isAppForcedPositionsSet());
        Set<Map.Entry<String, String>> appForcedPositionsSet = portalConfigConfig.getAppForcedPositions().entrySet();
        // Each map key becomes a string child holding its value text, and no number parsing
        // happens.
        for (Map.Entry<String, String> entry : appForcedPositionsSet) {
            appForcedPositions.addField(entry.getKey()).asStringField().setValue((String) entry.getValue());
            appForcedPositions.getField(entry.getKey()).setState(appForcedPositions.getState());
        }
        // --------- timeSpent
        StrictObjectField timeSpent = configField.getField("time_spent").asStrictObjectField();
        DTOConfiguration.Config.TimeSpent timeSpentConfig = config.getTimeSpent();
        DTOConfiguration.Config.TimeSpent timeSpentConfigState = configStateConfig.getTimeSpent();
        timeSpent.setState(configStateConfig.isTimeSpentSet());
        // getTimerPeriodSet supplies the flag. The get...Set naming differs from is...Set and
        // has..., but plays the same role.
        timeSpent.getField("timer_period").asLongField().setValue(timeSpentConfig.getTimerPeriod());
        timeSpent.getField("timer_period").setState(timeSpentConfigState.getTimerPeriodSet());
        timeSpent.getField("skip_session_period").asLongField().setValue(timeSpentConfig.getSkipSessionPeriod());
        timeSpent.getField("skip_session_period").setState(timeSpentConfigState.getSkipSessionPeriodSet());
        timeSpent.getField("launch_timeout").asLongField().setValue(timeSpentConfig.getLaunchTimeout());
        timeSpent.getField("launch_timeout").setState(timeSpentConfigState.getLaunchTimeoutSet());
        // --------- signOutSection
        StrictObjectField signOutSection = configField.getField("sign_out_section").asStrictObjectField();
        DTOConfiguration.Config.SignOutSection signOutSectionConfig = config.getSignOutSection();
        DTOConfiguration.Config.SignOutSection signOutSectionConfigState = configStateConfig.getSignOutSection();
        signOutSection.setState(configStateConfig.isSignOutSectionSet());
        signOutSection.getField("add_account_button_enabled").asBooleanField().setValue(signOutSectionConfig.getAddAccountButtonEnabled());
        signOutSection.getField("add_account_button_enabled").setState(signOutSectionConfigState.getAddAccountButtonEnabledSet());
        signOutSection.getField("number_of_exit_or_add_account_pop_up_impressions").asIntField().setValue(signOutSectionConfig.getNumberOfExitOrAddAccountPopUpImpressions());
        signOutSection.getField("number_of_exit_or_add_account_pop_up_impressions").setState(signOutSectionConfigState.getNumberOfExitOrAddAccountPopUpImpressionsSet());

        // ------------additionalAppSize----------
        Field additionalAppSizeTracking = configField.getField("additional_app_size_tracking").asStrictObjectField();
        config.getAppSizeTracking();
        configStateConfig.getAppSizeTracking();
        additionalAppSizeTracking.setState(configStateConfig.isAppSizeTrackingSet());
        // last_seen holds three booleans and a long ttl, with states from get...Set getters.
        StrictObjectField lastSeen = configField.getField("last_seen").asStrictObjectField();
        DTOConfiguration.Config.LastSeen lastSeenConfig = config.getLastSeen();
        DTOConfiguration.Config.LastSeen lastSeenState = configStateConfig.getLastSeen();
        lastSeen.setState(configStateConfig.isLastSeenSet());
        lastSeen.getField("enabled").asBooleanField().setValue(lastSeenConfig.isEnabled());
        lastSeen.getField("enabled").setState(lastSeenState.getEnabledSet());
        lastSeen.getField("in_address_book_enabled").asBooleanField().setValue(lastSeenConfig.getInAddressBookEnabled());
        lastSeen.getField("in_address_book_enabled").setState(lastSeenState.getInAddressBookEnabledSet());
        lastSeen.getField("in_contact_info_enabled").asBooleanField().setValue(lastSeenConfig.getInContactInfoEnabled());
        lastSeen.getField("in_contact_info_enabled").setState(lastSeenState.getInContactInfoEnabledSet());

        // last_seen_update_ttl is viewed through asLongField.
        lastSeen.getField("last_seen_update_ttl").asLongField().setValue(lastSeenConfig.getLastSeenUpdateTtl());
        lastSeen.getField("last_seen_update_ttl").setState(lastSeenState.getLastSeenUpdateTtlSet());

        // hms_message_services_enabled is a boolean leaf under config.
        configField.getField("hms_message_services_enabled").asBooleanField().setValue(config.getHmsMessageServicesEnabled());
        configField.getField("hms_message_services_enabled").setState(configStateConfig.hasHmsMessageServicesEnabled());

        // webview_config reads getWebview. It nests webview_event, the free object inner_domains
        // and darkosha, and has five leaves of its own.
        StrictObjectField webviewConfig = configField.getField("webview_config").asStrictObjectField();
        DTOConfiguration.Config.WebviewConfig webviewConfigConfig = config.getWebview();
        DTOConfiguration.Config.WebviewConfig webviewConfigState = configStateConfig.getWebview();
        webviewConfig.setState(configStateConfig.isWebviewSet());
        // webview_event is fetched under webview_config, and its state comes from
        // getWebviewEventSet.
        StrictObjectField webviewEvent = webviewConfig.getField("webview_event").asStrictObjectField();
        DTOConfiguration.Config.WebviewConfig.WebviewEvent webviewEventConfig = webviewConfigConfig.getWebviewEvent();
        DTOConfiguration.Config.WebviewConfig.WebviewEvent webviewEventConfigState = webviewConfigState.getWebviewEvent();
        webviewEvent.setState(webviewConfigState.getWebviewEventSet());
        webviewEvent.getField("logging_enabled").asBooleanField().setValue(webviewEventConfig.getLoggingEnabled());
        webviewEvent.getField("logging_enabled").setState(webviewEventConfigState.getLoggingEnabledSet());
        // analytics_regex is stored as a plain string. Nothing here compiles or checks the
        // pattern.
        webviewEvent.getField("analytics_regex").asStringField().setValue(webviewEventConfig.getAnalyticsRegex());
        webviewEvent.getField("analytics_regex").setState(webviewEventConfigState.getAnalyticsRegexSet());
        // The four webview_config booleans follow webview_event.
        webviewConfig.getField("trusted_urls_loading_view_enabled").asBooleanField().setValue(webviewConfigConfig.getTrustedUrlsLoadingViewEnabled());
        webviewConfig.getField("trusted_urls_loading_view_enabled").setState(webviewConfigState.getTrustedUrlsLoadingViewEnabledSet());
        webviewConfig.getField("third_party_cookies_enabled").asBooleanField().setValue(webviewConfigConfig.getThirdPartyCookiesEnabled());
        webviewConfig.getField("third_party_cookies_enabled").setState(webviewConfigState.getThirdPartyCookiesEnabledSet());
        webviewConfig.getField("webview_dom_storage_enabled").asBooleanField().setValue(webviewConfigConfig.getWebviewDomStorageEnabled());
        webviewConfig.getField("webview_dom_storage_enabled").setState(webviewConfigState.getWebviewDomStorageEnabledSet());
        webviewConfig.getField("disable_service_worker").asBooleanField().setValue(webviewConfigConfig.getDisableServiceWorker());
        webviewConfig.getField("disable_service_worker").setState(webviewConfigState.getDisableServiceWorkerSet());
        FreeObjectField innerDomains = webviewConfig.getField("inner_domains").asFreeObjectField();
        innerDomains.setState(webviewConfigState.getInnerDomainsSet());
        // This map's values are lists of strings, unlike the string-valued maps used by the other
        // free objects.
        Set<Map.Entry<String, List<String>>> innerDomainsSet = webviewConfigConfig.getInnerDomains().entrySet();
        for (Map.Entry<String, List<String>> entry : innerDomainsSet) {
            innerDomains.addField(entry.getKey());
            innerDomains.getField(entry.getKey()).setState(innerDomains.getState());
        }
        // darkosha is the third child of webview_config. It holds one string and two booleans.
        StrictObjectField darkosha = webviewConfig.getField("darkosha").asStrictObjectField();
        DTOConfiguration.Config.WebviewConfig.Darkosha darkoshaConfig = webviewConfigConfig.getDarkosha();
        DTOConfiguration.Config.WebviewConfig.Darkosha darkoshaConfigState = webviewConfigState.getDarkosha();
        darkosha.setState(webviewConfigState.getDarkoshaSet());
        darkosha.getField("dark_mode_async").asStringField().setValue(darkoshaConfig.getDarkModeAsync());
        darkosha.getField("dark_mode_async").setState(darkoshaConfigState.getDarkModeAsyncSet());
        darkosha.getField("dark_mode_sneaky").asBooleanField().setValue(darkoshaConfig.getDarkModeSneaky());
        darkosha.getField("dark_mode_sneaky").setState(darkoshaConfigState.getDarkModeSneakySet());
        darkosha.getField("dark_mode_media_query").asBooleanField().setValue(darkoshaConfig.getDarkModeMediaQuery());
        darkosha.getField("dark_mode_media_query").setState(darkoshaConfigState.getDarkModeMediaQuerySet());
        // This dark_theme_enabled belongs to webview_config and is independent of the key of the
        // same name under dark_theme.
        webviewConfig.getField("dark_theme_enabled").asBooleanField().setValue(webviewConfigConfig.getDarkThemeEnabled());
        webviewConfig.getField("dark_theme_enabled").setState(webviewConfigState.getDarkThemeEnabledSet());
        // calls_promo_in_contacts_enabled is a boolean leaf under config.
        configField.getField("calls_promo_in_contacts_enabled").asBooleanField().setValue(config.getCallsPromoInContactsEnabled());
        configField.getField("calls_promo_in_contacts_enabled").setState(configStateConfig.hasCallsPromoInContactsEnabled());

        // pulse has nine leaves. Two keys, newsLimit and feedTtl, are camelCase in the schema,
        // while all the others are snake_case.
        StrictObjectField pulse = configField.getField("pulse").asStrictObjectField();
        DTOConfiguration.Config.Pulse pulseConfig = config.getPulse();
        DTOConfiguration.Config.Pulse pulseConfigState = configStateConfig.getPulse();
        pulse.setState(configStateConfig.isPulseSet());
        pulse.getField("ua_suffix").asStringField().setValue(pulseConfig.getUaSuffix());
        pulse.getField("ua_suffix").setState(pulseConfigState.hasUaSuffix());
        // newsLimit is an int leaf, and the literal must match the schema's camelCase exactly.
        pulse.getField("newsLimit").asIntField().setValue(pulseConfig.getNewsLimit());
        pulse.getField("newsLimit").setState(pulseConfigState.hasNewsLimit());
        pulse.getField("alpha_enabled").asBooleanField().setValue(pulseConfig.getAlphaEnabled());
        pulse.getField("alpha_enabled").setState(pulseConfigState.hasAlphaEnabled());
        // feedTtl is a long leaf, also in camelCase.
        pulse.getField("feedTtl").asLongField().setValue(pulseConfig.getFeedTtl());
        pulse.getField("feedTtl").setState(pulseConfigState.hasFeedTtl());
        // pulse's ads_enabled is separate from config's ads_enabled.
        pulse.getField("ads_enabled").asBooleanField().setValue(pulseConfig.getAdsEnabled());
        pulse.getField("ads_enabled").setState(pulseConfigState.hasAdsEnabled());
        pulse.getField("plate_provider_items_count").asIntField().setValue(pulseConfig.getPlateProviderItemsCount());
        pulse.getField("plate_provider_items_count").setState(pulseConfigState.hasPlateProviderItemsCount());
        pulse.getField("olympiad_informer_enabled").asBooleanField().setValue(pulseConfig.getOlympiadInformerEnabled());
        pulse.getField("olympiad_informer_enabled").setState(pulseConfigState.hasOlympiadInformerEnabled());
        pulse.getField("olympiad_informer_url").asStringField().setValue(pulseConfig.getOlympiadInformerUrl());
        pulse.getField("olympiad_informer_url").setState(pulseConfigState.hasOlympiadInformerUrl());
        pulse.getField("subscription_settings_enabled").asBooleanField().setValue(pulseConfig.getSubscriptionSettingsEnabled());
        pulse.getField("subscription_settings_enabled").setState(pulseConfigState.hasSubscriptionSettingsEnabled());
        // search holds six booleans, each with a has... flag.
        StrictObjectField search = configField.getField("search").asStrictObjectField();
        DTOConfiguration.Config.Search searchConfig = config.getSearch();
        DTOConfiguration.Config.Search serachState = configStateConfig.getSearch();
        search.setState(configStateConfig.isSearchSet());
        search.getField("request_analytics_enabled").asBooleanField().setValue(searchConfig.getRequestAnalyticsEnabled());
        search.getField("request_analytics_enabled").setState(serachState.hasRequestAnalyticsEnabled());
        search.getField("sites_search_enabled").asBooleanField().setValue(searchConfig.getSitesSearchEnabled());
        search.getField("sites_search_enabled").setState(serachState.hasSitesSearchEnabled());
        search.getField("mail_offline_search_enabled").asBooleanField().setValue(searchConfig.getMailOfflineSearchEnabled());
        search.getField("mail_offline_search_enabled").setState(serachState.hasMailOfflineSearchEnabled());
        search.getField("force_old_mail_search").asBooleanField().setValue(searchConfig.getForceOldMailSearch());
        search.getField("force_old_mail_search").setState(serachState.hasForceOldMailSearch());
        search.getField("use_new_search_icon").asBooleanField().setValue(searchConfig.getUseNewSearchIcon());
        search.getField("use_new_search_icon").setState(serachState.hasUseNewSearchIcon());
        search.getField("new_mails_search_enabled").asBooleanField().setValue(searchConfig.getNewMailsSearchEnabled());
        search.getField("new_mails_search_enabled").setState(serachState.hasNewMailsSearchEnabled());
        // in_app_review holds enabled, three long day counts and an int app-start count.
        StrictObjectField inAppReview = configField.getField("in_app_review").asStrictObjectField();
        DTOConfiguration.Config.InAppReview inAppReviewConfig = config.getInAppReview();
        DTOConfiguration.Config.InAppReview inAppReviewState = configStateConfig.getInAppReview();
        inAppReview.setState(configStateConfig.isInAppReviewSet());
        inAppReview.getField("enabled").asBooleanField().setValue(inAppReviewConfig.isEnabled());
        inAppReview.getField("enabled").setState(inAppReviewState.hasEnabled());
        // The three days_ leaves use asLongField, while app_starts_before_show_rate uses
        // asIntField.
        inAppReview.getField("days_flow_success").asLongField().setValue(inAppReviewConfig.getDaysFlowSuccess());
        inAppReview.getField("days_flow_success").setState(inAppReviewState.hasDaysFlowSuccess());
        inAppReview.getField("days_request_failed").asLongField().setValue(inAppReviewConfig.getDaysRequestFailed());
        inAppReview.getField("days_request_failed").setState(inAppReviewState.hasDaysRequestFailed());
        inAppReview.getField("days_request_success_flow_failed").asLongField().setValue(inAppReviewConfig.getDaysRequestSuccessFlowFailed());
        inAppReview.getField("days_request_success_flow_failed").setState(inAppReviewState.hasDaysRequestSuccessFlowFailed());
        inAppReview.getField("app_starts_before_show_rate").asIntField().setValue(inAppReviewConfig.getAppStartsBeforeShowRate());
        inAppReview.getField("app_starts_before_show_rate").setState(inAppReviewState.hasAppStartsBeforeShowRate());
        // cloud holds three booleans.
        StrictObjectField cloud = configField.getField("cloud").asStrictObjectField();
        DTOConfiguration.Config.Cloud cloudConfig = config.getCloud();
        DTOConfiguration.Config.Cloud cloudConfigState = configStateConfig.getCloud();
        cloud.setState(configStateConfig.isCloudSet());
        cloud.getField("save_folder_chooser_enabled").asBooleanField().setValue(cloudConfig.getSaveFolderChooserEnabled());
        cloud.getField("save_folder_chooser_enabled").setState(cloudConfigState.hasSaveFolderChooserEnabled());
        cloud.getField("enable_stories").asBooleanField().setValue(cloudConfig.getEnableStories());
        cloud.getField("enable_stories").setState(cloudConfigState.hasEnableStories());
        cloud.getField("enable_opening_pdf_in_cloud").asBooleanField().setValue(cloudConfig.getEnableOpeningPdfInCloud());
        cloud.getField("enable_opening_pdf_in_cloud").setState(cloudConfigState.hasEnableOpeningPdfInCloud());
        // ad_banner_reload_enabled is a boolean leaf.
        configField.getField("ad_banner_reload_enabled").asBooleanField().setValue(config.isAdBannerReloadEnabled());
        configField.getField("ad_banner_reload_enabled").setState(configStateConfig.hasAdBannerReloadEnabled());
        // vk holds three booleans, and its object state comes from isVkSet.
        StrictObjectField vkConfig = configField.getField("vk").asStrictObjectField();
        DTOConfiguration.Config.Vk vkConfigConfig = config.getVk();
        DTOConfiguration.Config.Vk vkConfigState = configStateConfig.getVk();
        vkConfig.setState(configStateConfig.isVkSet());
        vkConfig.getField("show_widget").asBooleanField().setValue(vkConfigConfig.getShowWidget());
        vkConfig.getField("show_widget").setState(vkConfigState.hasShowWidget());
        vkConfig.getField("show_widget_unread_counter").asBooleanField().setValue(vkConfigConfig.getShowWidgetUnreadCounter());
        vkConfig.getField("show_widget_unread_counter").setState(vkConfigState.hasShowWidgetUnreadCounter());
        vkConfig.getField("vk_stat_events_enabled").asBooleanField().setValue(vkConfigConfig.getVkStatEventsEnabled());
        vkConfig.getField("vk_stat_events_enabled").setState(vkConfigState.hasVkStatEventsEnabled());

        // popular_contact_section holds enabled and an int contacts_amount.
        StrictObjectField popularContactSection = configField.getField("popular_contact_section").asStrictObjectField();
        DTOConfiguration.Config.PopularContactSection popularContactSectionConfig = config.getPopularContactSection();
        DTOConfiguration.Config.PopularContactSection popularContactSectionConfigState = configStateConfig.getPopularContactSection();
        popularContactSection.setState(configStateConfig.isPopularContactSectionSet());
        popularContactSection.getField("enabled").asBooleanField().setValue(popularContactSectionConfig.isEnabled());
        popularContactSection.getField("enabled").setState(popularContactSectionConfigState.hasEnabled());
        popularContactSection.getField("contacts_amount").asIntField().setValue(popularContactSectionConfig.getContactsAmount());
        popularContactSection.getField("contacts_amount").setState(popularContactSectionConfigState.hasContactsAmount());

        // dark theme webview hotfix
        configField.getField("dark_theme_webview_hotfix_enabled").asBooleanField().setValue(config.isDarkThemeWebviewHotfixEnabled());
        configField.getField("dark_theme_webview_hotfix_enabled").setState(configStateConfig.hasDarkThemeWebviewHotfixEnabled());
        configField.getField("deeplink_smart_reply_enabled").asBooleanField().setValue(config.getDeeplinkSmartReplyEnabled());
        configField.getField("deeplink_smart_reply_enabled").setState(configStateConfig.hasDeeplinkSmartReplyEnabled());
        //NewNetworkRequestsConfig
        configField.getField("new_network_request_enabled").asBooleanField().setValue(config.getNewNetworkRequestEnabled());
        configField.getField("new_network_request_enabled").setState(configStateConfig.hasNewNetworkRequestEnabled());
        //Enable Mail List Dividers
        configField.getField("enable_mail_list_dividers").asBooleanField().setValue(config.isEnableMailListDividers());
        configField.getField("enable_mail_list_dividers").setState(configStateConfig.hasEnableMailListDividers());
        // mails_list_view holds two string leaves, both starting with force_hide.
        StrictObjectField mailsListView = configField.getField("mails_list_view").asStrictObjectField();
        DTOConfiguration.Config.MailsListView mailsListViewConfig = config.getMailsListView();
        DTOConfiguration.Config.MailsListView mailsListViewState = configStateConfig.getMailsListView();
        mailsListView.setState(configStateConfig.isMailsListViewSet());
        mailsListView.getField("force_hide_snippet_settings").asStringField().setValue(mailsListViewConfig.getForceHideSnippetSettings());
        mailsListView.getField("force_hide_snippet_settings").setState(mailsListViewState.hasForceHideSnippetSettings());
        mailsListView.getField("force_hide_avatar_settings").asStringField().setValue(mailsListViewConfig.getForceHideAvatarSettings());
        mailsListView.getField("force_hide_avatar_settings").setState(mailsListViewState.hasForceHideAvatarSettings());
        // empty_state holds three booleans.
        StrictObjectField emptyState = configField.getField("empty_state").asStrictObjectField();
        DTOConfiguration.Config.EmptyState emptyStateConfig = config.getEmptyState();
        DTOConfiguration.Config.EmptyState emptyStateState = configStateConfig.getEmptyState();
        emptyState.setState(configStateConfig.isEmptyStateSet());
        emptyState.getField("use_animated_empty_states").asBooleanField().setValue(emptyStateConfig.getUseAnimatedEmptyStates());
        emptyState.getField("use_animated_empty_states").setState(emptyStateState.hasUseAnimatedEmptyStates());
        emptyState.getField("pulse_feed_enabled").asBooleanField().setValue(emptyStateConfig.getPulseFeedEnabled());
        emptyState.getField("pulse_feed_enabled").setState(emptyStateState.hasPulseFeedEnabled());
        emptyState.getField("pulse_feed_checkbox_in_settings_visible").asBooleanField().setValue(emptyStateConfig.getPulseFeedCheckboxInSettingsVisible());
        emptyState.getField("pulse_feed_checkbox_in_settings_visible").setState(emptyStateState.hasPulseFeedCheckboxInSettingsVisible());
        // ssl_certificates_installation_enabled is a boolean leaf.
        configField.getField("ssl_certificates_installation_enabled").asBooleanField().setValue(config.isSslCertificatesInstallationEnabled());
        configField.getField("ssl_certificates_installation_enabled").setState(configStateConfig.hasSslCertificatesInstallationEnabled());
        // parental_control holds four booleans and a long sync interval.
        StrictObjectField parentalControl = configField.getField("parental_control").asStrictObjectField();
        DTOConfiguration.Config.ParentalControl parentalControlConfig = config.getParentalControl();
        DTOConfiguration.Config.ParentalControl parentalControlConfigState = configStateConfig.getParentalControl();
        parentalControl.setState(configStateConfig.isParentalControlSet());
        parentalControl.getField("child_auth_enabled").asBooleanField().setValue(parentalControlConfig.getChildAuthEnabled());
        parentalControl.getField("child_auth_enabled").setState(parentalControlConfigState.hasChildAuthEnabled());
        parentalControl.getField("enabled").asBooleanField().setValue(parentalControlConfig.isEnabled());
        parentalControl.getField("enabled").setState(parentalControlConfigState.hasEnabled());
        parentalControl.getField("child_trash_enabled").asBooleanField().setValue(parentalControlConfig.getChildTrashEnabled());
        parentalControl.getField("child_trash_enabled").setState(parentalControlConfigState.hasChildTrashEnabled());
        parentalControl.getField("parent_moderate_plate_enabled").asBooleanField().setValue(parentalControlConfig.getParentModeratePlateEnabled());
        parentalControl.getField("parent_moderate_plate_enabled").setState(parentalControlConfigState.hasParentModeratePlateEnabled());
        // parent_account_sync_interval is viewed through asLongField.
        parentalControl.getField("parent_account_sync_interval").asLongField().setValue(parentalControlConfig.getParentAccountSyncInterval());
        parentalControl.getField("parent_account_sync_interval").setState(parentalControlConfigState.hasParentAccountSyncInterval());
        // --------- translateLetter
        configField.getField("enable_translate_letter").asBooleanField().setValue(config.isEnableTranslateLetter());
        configField.getField("enable_translate_letter").setState(configStateConfig.hasEnableTranslateLetter());
        // --------- bigBundleSaveConfig
        StrictObjectField bigBundleSaveConfig = configField.getField("big_bundle_save_config").asStrictObjectField();
        DTOConfiguration.Config.BigBundleSaveConfig bigBundleSaveConfigConfig = config.getBigBundleSave();
        DTOConfiguration.Config.BigBundleSaveConfig bigBundleSaveConfigState = configStateConfig.getBigBundleSave();
        bigBundleSaveConfig.setState(configStateConfig.hasBigBundleSave());
        bigBundleSaveConfig.getField("enabled").asBooleanField().setValue(bigBundleSaveConfigConfig.isEnabled());
        bigBundleSaveConfig.getField("enabled").setState(bigBundleSaveConfigState.hasEnabled());
        bigBundleSaveConfig.getField("bundle_size_threshold").asIntField().setValue(bigBundleSaveConfigConfig.getBundleSizeThreshold());
        bigBundleSaveConfig.getField("bundle_size_threshold").setState(bigBundleSaveConfigState.hasBundleSizeThreshold());
        // show_definitely_spam is a boolean leaf.
        configField.getField("show_definitely_spam").asBooleanField().setValue(config.getShowDefinitelySpam());
        configField.getField("show_definitely_spam").setState(configStateConfig.hasShowDefinitelySpam());
        // open_in_webview holds enabled and check_cert, with is...Set flags.
        StrictObjectField openInWebviewConfig = configField.getField("open_in_webview").asStrictObjectField();
        DTOConfiguration.Config.OpenInWebview openInWebviewConfigConfig = config.getOpenInWebview();
        DTOConfiguration.Config.OpenInWebview openInWebviewConfigState = configStateConfig.getOpenInWebview();
        openInWebviewConfig.setState(configStateConfig.isOpenInWebviewSet());
        openInWebviewConfig.getField("enabled").asBooleanField().setValue(openInWebviewConfigConfig.isEnabled());
        openInWebviewConfig.getField("enabled").setState(openInWebviewConfigState.isEnabledSet());
        openInWebviewConfig.getField("check_cert").asBooleanField().setValue(openInWebviewConfigConfig.getCheckCert());
        openInWebviewConfig.getField("check_cert").setState(openInWebviewConfigState.isCheckCertSet());
        // -------- myTracker
        StrictObjectField myTrackerConfigField = configField.getField("my_tracker").asStrictObjectField();
        DTOConfiguration.Config.MyTracker myTrackerConfig = config.getMyTracker();
        DTOConfiguration.Config.MyTracker myTrackerConfigConfigState = configStateConfig.getMyTracker();
        myTrackerConfigField.setState(configStateConfig.isMyTrackerSet());
        myTrackerConfigField.getField("flush_on_background_enabled").asBooleanField().setValue(myTrackerConfig.getFlushOnBackgroundEnabled());
        myTrackerConfigField.getField("flush_on_background_enabled").setState(myTrackerConfigConfigState.isFlushOnBackgroundEnabledSet());
        myTrackerConfigField.getField("flush_on_account_switch_enabled").asBooleanField().setValue(myTrackerConfig.getFlushOnAccountSwitchEnabled());
        myTrackerConfigField.getField("flush_on_account_switch_enabled").setState(myTrackerConfigConfigState.isFlushOnAccountSwitchEnabledSet());
        myTrackerConfigField.getField("set_custom_user_ids_call_removed").asBooleanField().setValue(myTrackerConfig.getCustomUserIdsCallRemoved());
        myTrackerConfigField.getField("set_custom_user_ids_call_removed").setState(myTrackerConfigConfigState.isCustomUserIdsCallRemovedSet());
        configField.getField("copyright_year").asIntField().setValue(config.getCopyrightYear());
        configField.getField("copyright_year").setState(configStateConfig.hasCopyrightYear());
        // Three booleans follow, directly under config.
        configField.getField("show_cloud_quota").asBooleanField().setValue(config.getShowCloudQuota());
        configField.getField("show_cloud_quota").setState(configStateConfig.hasShowCloudQuota());
        configField.getField("show_cloud_quota_purchase").asBooleanField().setValue(config.getShowCloudQuotaPurchase());
        configField.getField("show_cloud_quota_purchase").setState(configStateConfig.hasShowCloudQuotaPurchase());
        configField.getField("colored_tags_on").asBooleanField().setValue(config.getColoredTagsOn());
        configField.getField("colored_tags_on").setState(configStateConfig.hasColoredTagsOn());
        // ---------- KasperskyConfig ----------
        StrictObjectField kasperskyConfigField = configField.getField("kaspersky_config").asStrictObjectField();
        DTOConfiguration.Config.KasperskyConfig kasperskyConfig = config.getKaspersky();
        DTOConfiguration.Config.KasperskyConfig kasperskyConfigState = configStateConfig.getKaspersky();
        kasperskyConfigField.setState(configStateConfig.hasKaspersky());
        kasperskyConfigField.getField("promo_type").asStringField().setValue(kasperskyConfig.getPromoType());
        kasperskyConfigField.getField("promo_type").setState(kasperskyConfigState.isPromoTypeSet());
        kasperskyConfigField.getField("antivirus_item_enabled").asBooleanField().setValue(kasperskyConfig.getAntivirusItemEnabled());
        kasperskyConfigField.getField("antivirus_item_enabled").setState(kasperskyConfigState.isAntivirusItemEnabledSet());

        // ---------- RuStoreSdk
        StrictObjectField rustoreSdkField = configField.getField("rustore_sdk").asStrictObjectField();
        DTOConfiguration.Config.RustoreSdk rustoreSdkConfig = config.getRustoreSdk();
        DTOConfiguration.Config.RustoreSdk rustoreSdkState = configStateConfig.getRustoreSdk();
        rustoreSdkField.setState(configStateConfig.isRustoreSdkSet());
        rustoreSdkField.getField("init_push_sdk").asBooleanField().setValue(rustoreSdkConfig.getInitPushSdk());
        rustoreSdkField.getField("init_push_sdk").setState(rustoreSdkState.isInitPushSdkSet());
        rustoreSdkField.getField("push_project_id").asStringField().setValue(rustoreSdkConfig.getPushProjectId());
        rustoreSdkField.getField("push_project_id").setState(rustoreSdkState.isPushProjectIdSet());
        rustoreSdkField.getField("push_analytics_enabled").asBooleanField().setValue(rustoreSdkConfig.getPushAnalyticsEnabled());
        rustoreSdkField.getField("push_analytics_enabled").setState(rustoreSdkState.isPushAnalyticsEnabledSet());
    }
}
