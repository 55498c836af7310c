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
 * supplies the values and `configState` supplies the per-field state objects. Every key passed to
 * getField must match a key in that schema exactly, so a rename here must be matched in the
 * schema, and the reverse.
 */
public class ConfigSettingsMapper {
    /**
     * The method writes to every field in a single pass and returns nothing. Nothing is cleared
     * first, so keys that already sit in the free-form maps of `group` stay there. Every nested
     * getter on both DTOs must return non-null. A null at any level throws a NullPointerException
     * part-way through, and `group` is then left only partly updated.
     */
    public static void mapSettings(StrictObjectField group, DTOConfiguration dtoConfig, DTOConfiguration configState) {
        // Each leaf follows the same two steps: write the value through the typed view
        // (asStringField, asBooleanField and so on), then set that field's state from the matching
        // getter on `configState`. The typed view must agree with the field type declared in the
        // schema, and with the getter's return type here.
        group.getField("segment").asStringField().setValue(dtoConfig.getSegment());
        group.getField("segment").setState(configState.getSegmentState());
        // "segments" is a free object, so its child keys come from the data rather than the
        // schema. The parent's state has to be set before the loop below, because each child
        // copies it.
        FreeObjectField segmentsField = group.getField("segments").asFreeObjectField();
        segmentsField.setState(configState.getSegmentsState());
        // An empty map adds no children but still leaves the parent's state set. A key that is
        // already present is passed to addField again, and what then happens is up to
        // FreeObjectField.
        Set<Map.Entry<String, String>> segmentsSet = dtoConfig.getSegments().entrySet();
        for (Map.Entry<String, String> entry : segmentsSet) {
            segmentsField.addField(entry.getKey()).asStringField().setValue(entry.getValue());
            // Child entries have no state of their own in `configState`. Each one takes the
            // parent's state as it stands at this point, so every segment entry ends up with the
            // same state as "segments".
            segmentsField.getField(entry.getKey()).setState(segmentsField.getState());
        }
        group.getField("config_v").asStringField().setValue(dtoConfig.getConfigVersion());
        group.getField("config_v").setState(configState.getConfigVersionState());
        group.getField("cond_s").asStringField().setValue(dtoConfig.getCondS());
        group.getField("cond_s").setState(configState.getCondSState());
        // "config" is the root of most of the tree. Its state comes from `configState`, and its
        // children read their values from `config` and their states from `configStateConfig`.
        // These are the same nested level of the two DTOs and must be kept in step.
        StrictObjectField configField = group.getField("config").asStrictObjectField();
        DTOConfiguration.Config config = dtoConfig.getConfig();
        DTOConfiguration.Config configStateConfig = configState.getConfig();
        // Object nodes get their state from a getter on the parent's state object, such as
        // getConfigState or getPrebidState. Their leaf fields get state from the nested state
        // object itself. Both lookups are needed for every sub-object.
        configField.setState(configState.getConfigState());
        // Each sub-object block follows the same order: take the schema node, take the matching
        // value object and state object, set the node's state, then fill in its leaves. Getting
        // the node through asStrictObjectField assumes that the schema declares "prebid" as a
        // strict object.
        StrictObjectField prebid = configField.getField("prebid").asStrictObjectField();
        DTOConfiguration.Config.Prebid prebidConfig = config.getPrebid();
        DTOConfiguration.Config.Prebid prebidConfigState = configStateConfig.getPrebid();
        prebid.setState(configStateConfig.getPrebidState());
        prebid.getField("enabled").asBooleanField().setValue(prebidConfig.isEnabled());
        prebid.getField("enabled").setState(prebidConfigState.getEnabledState());
        prebid.getField("banner_config_id").asStringField().setValue(prebidConfig.getBannerConfigId());
        prebid.getField("banner_config_id").setState(prebidConfigState.getBannerConfigIdState());
        prebid.getField("interstitial_config_id").asStringField().setValue(prebidConfig.getInterstitialConfigId());
        prebid.getField("interstitial_config_id").setState(prebidConfigState.getInterstitialConfigIdState());
        prebid.getField("host_url").asStringField().setValue(prebidConfig.getHostUrl());
        prebid.getField("host_url").setState(prebidConfigState.getHostUrlState());
        // This is a long field. The schema type, the asLongField view and the return type of
        // getOkHttpPingInterval have to stay in agreement. The same holds for every asLongField
        // and asIntField call further down.
        configField.getField("ok_http_ping_interval").asLongField().setValue(config.getOkHttpPingInterval());
        configField.getField("ok_http_ping_interval").setState(configStateConfig.getOkHttpPingIntervalState());
        configField.getField("request_duration_analytics_enabled").asBooleanField().setValue(config.isRequestDurationAnalyticsEnabled());
        configField.getField("request_duration_analytics_enabled").setState(configStateConfig.getRequestDurationAnalyticsEnabledState());
        configField.getField("crashlytics_enabled").asBooleanField().setValue(config.isCrashlyticsEnabled());
        configField.getField("crashlytics_enabled").setState(configStateConfig.getCrashlyticsEnabledState());
        configField.getField("batch_prefetch_enabled").asBooleanField().setValue(config.isBatchPrefetchEnabled());
        configField.getField("batch_prefetch_enabled").setState(configStateConfig.getBatchPrefetchEnabledState());
        configField.getField("enable_system_useragent_update").asBooleanField().setValue(config.isSystemUserAgentUpdateEnabled());
        configField.getField("enable_system_useragent_update").setState(configStateConfig.getSystemUserAgentUpdateEnabledState());
        configField.getField("move_push_processing_enabled").asBooleanField().setValue(config.isMovePushProcessingEnabled());
        configField.getField("move_push_processing_enabled").setState(configStateConfig.getMovePushProcessingEnabledState());
        StrictObjectField clicker = configField.getField("clicker").asStrictObjectField();
        DTOConfiguration.Config.ClickerConfig clickerConfig = config.getClickerConfig();
        DTOConfiguration.Config.ClickerConfig clickerConfigState = configStateConfig.getClickerConfig();
        clicker.setState(configStateConfig.getClickerConfigState());
        clicker.getField("enabled").asBooleanField().setValue(clickerConfig.isEnabled());
        clicker.getField("enabled").setState(clickerConfigState.getEnabledState());
        clicker.getField("link_url").asStringField().setValue(clickerConfig.getLinkUrl());
        clicker.getField("link_url").setState(clickerConfigState.getLinkUrlState());
        clicker.getField("api_url").asStringField().setValue(clickerConfig.getApiUrl());
        clicker.getField("api_url").setState(clickerConfigState.getApiUrlState());
        StrictObjectField darkTheme = configField.getField("dark_theme").asStrictObjectField();
        DTOConfiguration.Config.DarkTheme darkThemeConfig = config.getDarkTheme();
        DTOConfiguration.Config.DarkTheme darkThemeConfigState = configStateConfig.getDarkTheme();
        darkTheme.setState(configStateConfig.getDarkThemeState());
        darkTheme.getField("dark_theme_enabled").asBooleanField().setValue(darkThemeConfig.isDarkThemeEnabled());
        darkTheme.getField("dark_theme_enabled").setState(darkThemeConfigState.getDarkThemeEnabledState());
        darkTheme.getField("auto_enabled").asBooleanField().setValue(darkThemeConfig.isAutoEnabled());
        darkTheme.getField("auto_enabled").setState(darkThemeConfigState.getAutoEnabledState());
        // "default_state" is stored as a string, so its allowed values are not checked at this
        // point.
        darkTheme.getField("default_state").asStringField().setValue(darkThemeConfig.getDefaultState());
        darkTheme.getField("default_state").setState(darkThemeConfigState.getDefaultStateState());
        // --------- orderStatus ---------
        StrictObjectField orderStatus = configField.getField("order_status").asStrictObjectField();
        DTOConfiguration.Config.OrderStatus orderStatusConfig = config.getOrderStatus();
        DTOConfiguration.Config.OrderStatus orderStatusConfigState = configStateConfig.getOrderStatus();
        orderStatus.setState(configStateConfig.getOrderStatusState());
        orderStatus.getField("enabled").asBooleanField().setValue(orderStatusConfig.isEnabled());
        orderStatus.getField("enabled").setState(orderStatusConfigState.getEnabledState());
        configField.getField("message_style_notification").asBooleanField().setValue(config.isMessageStyleNotification());
        configField.getField("message_style_notification").setState(configStateConfig.getMessageStyleNotificationState());
        StrictObjectField restoreAuthFlow = configField.getField("restore_auth_flow").asStrictObjectField();
        DTOConfiguration.Config.RestoreAuthFlowConfig restoreAuthFlowConfig = config.getRestoreAuthFlowConfig();
        DTOConfiguration.Config.RestoreAuthFlowConfig restoreAuthFlowConfigState = configStateConfig.getRestoreAuthFlowConfig();
        restoreAuthFlow.setState(configStateConfig.getRestoreAuthFlowConfigState());
        restoreAuthFlow.getField("enabled").asBooleanField().setValue(restoreAuthFlowConfig.isEnabled());
        restoreAuthFlow.getField("enabled").setState(restoreAuthFlowConfigState.getEnabledState());
        // The int fields in this block are copied unchanged. No range or sign is checked here.
        restoreAuthFlow.getField("minimum_delay").asIntField().setValue(restoreAuthFlowConfig.getMinimumDelay());
        restoreAuthFlow.getField("minimum_delay").setState(restoreAuthFlowConfigState.getMinimumDelayState());
        restoreAuthFlow.getField("force_service_chooser").asBooleanField().setValue(restoreAuthFlowConfig.isForceServiceChooser());
        restoreAuthFlow.getField("force_service_chooser").setState(restoreAuthFlowConfigState.getForceServiceChooserState());
        restoreAuthFlow.getField("max_show_limit").asIntField().setValue(restoreAuthFlowConfig.getMaxShowLimit());
        restoreAuthFlow.getField("max_show_limit").setState(restoreAuthFlowConfigState.getMaxShowLimitState());
        configField.getField("router_notification_enabled").asBooleanField().setValue(config.isRouterNotificationEnabled());
        configField.getField("router_notification_enabled").setState(configStateConfig.getRouterNotificationEnabledState());
        configField.getField("beta_channel_enabled").asBooleanField().setValue(config.isBetaChannelEnabled());
        configField.getField("beta_channel_enabled").setState(configStateConfig.getBetaChannelEnabledState());
        // Plain leaves directly under "config" take their state from `configStateConfig`, not from
        // a nested state object.
        configField.getField("gibdd_plate_skin").asStringField().setValue(config.getGibddPlateSkin());
        configField.getField("gibdd_plate_skin").setState(configStateConfig.getGibddPlateSkinState());
        configField.getField("gibdd_plate_check_fines_url").asStringField().setValue(config.getGibddPlateCheckFinesUrl());
        configField.getField("gibdd_plate_check_fines_url").setState(configStateConfig.getGibddPlateCheckFinesUrlState());
        configField.getField("moneta_plate_max_lines").asIntField().setValue(config.getMonetaPlateMaxLines());
        configField.getField("moneta_plate_max_lines").setState(configStateConfig.getMonetaPlateMaxLinesState());
        StrictObjectField redesignPaymentPlates = configField.getField("redesign_payment_plates").asStrictObjectField();
        DTOConfiguration.Config.RedesignPaymentPlates redesignPaymentPlatesConfig = config.getRedesignPaymentPlates();
        DTOConfiguration.Config.RedesignPaymentPlates redesignPaymentPlatesConfigState = configStateConfig.getRedesignPaymentPlates();
        redesignPaymentPlates.setState(configStateConfig.getRedesignPaymentPlatesState());
        redesignPaymentPlates.getField("map_enabled").asBooleanField().setValue(redesignPaymentPlatesConfig.isMapEnabled());
        redesignPaymentPlates.getField("map_enabled").setState(redesignPaymentPlatesConfigState.getMapEnabledState());
        redesignPaymentPlates.getField("map_zoom").asIntField().setValue(redesignPaymentPlatesConfig.getMapZoom());
        redesignPaymentPlates.getField("map_zoom").setState(redesignPaymentPlatesConfigState.getMapZoomState());
        redesignPaymentPlates.getField("map_url").asStringField().setValue(redesignPaymentPlatesConfig.getMapUrl());
        redesignPaymentPlates.getField("map_url").setState(redesignPaymentPlatesConfigState.getMapUrlState());
        redesignPaymentPlates.getField("photos").asStringField().setValue(redesignPaymentPlatesConfig.getPhotos());
        redesignPaymentPlates.getField("photos").setState(redesignPaymentPlatesConfigState.getPhotosState());
        StrictObjectField mailsListPaymentPlates = configField.getField("mails_list_payment_plates").asStrictObjectField();
        DTOConfiguration.Config.MailsListPaymentPlates mailsListPaymentPlatesConfig = config.getMailsListPaymentPlates();
        DTOConfiguration.Config.MailsListPaymentPlates mailsListPaymentPlatesConfigState = configStateConfig.getMailsListPaymentPlates();
        mailsListPaymentPlates.setState(configStateConfig.getMailsListPaymentPlatesState());
        mailsListPaymentPlates.getField("preview_image_enabled").asBooleanField().setValue(mailsListPaymentPlatesConfig.isPreviewImageEnabled());
        mailsListPaymentPlates.getField("preview_image_enabled").setState(mailsListPaymentPlatesConfigState.getPreviewImageEnabledState());
        mailsListPaymentPlates.getField("map_enabled").asBooleanField().setValue(mailsListPaymentPlatesConfig.isMapEnabled());
        mailsListPaymentPlates.getField("map_enabled").setState(mailsListPaymentPlatesConfigState.getMapEnabledState());
        mailsListPaymentPlates.getField("map_zoom").asIntField().setValue(mailsListPaymentPlatesConfig.getMapZoom());
        mailsListPaymentPlates.getField("map_zoom").setState(mailsListPaymentPlatesConfigState.getMapZoomState());
        mailsListPaymentPlates.getField("map_url").asStringField().setValue(mailsListPaymentPlatesConfig.getMapUrl());
        mailsListPaymentPlates.getField("map_url").setState(mailsListPaymentPlatesConfigState.getMapUrlState());
        mailsListPaymentPlates.getField("close_button_enabled").asBooleanField().setValue(mailsListPaymentPlatesConfig.isCloseButtonEnabled());
        mailsListPaymentPlates.getField("close_button_enabled").setState(mailsListPaymentPlatesConfigState.getCloseButtonEnabledState());
        // The schema key "jsonname" differs in form from the getter name getJsonName. The key is
        // what the schema is matched against.
        configField.getField("jsonname").asStringField().setValue(config.getJsonName());
        configField.getField("jsonname").setState(configStateConfig.getJsonNameState());
        // This map is handled like "segments": the parent state is set first, and each dynamic
        // child copies it. An empty map adds no entries.
        FreeObjectField trustedUrls = configField.getField("trusted_urls").asFreeObjectField();
        trustedUrls.setState(configStateConfig.getTrustedUrlsState());
        Set<Map.Entry<String, String>> trustedUrlsSet = config.getTrustedUrls().entrySet();
        for (Map.Entry<String, String> entry : trustedUrlsSet) {
            // The entry value is already a String. The cast changes nothing at runtime.
            trustedUrls.addField(entry.getKey()).asStringField().setValue((String) entry.getValue());
            trustedUrls.getField(entry.getKey()).setState(trustedUrls.getState());
        }
        // ---------- internalUrlHandlers
        FreeObjectField internalApiUrlHandlers = configField.getField("internal_api_urls_handlers").asFreeObjectField();
        // Set before the loop, because each handler entry copies this state.
        internalApiUrlHandlers.setState(configStateConfig.getInternalApiUrlsHandlersState());
        Set<Map.Entry<String, String>> internalApiUrlHandlersSet = config.getInternalApiUrlsHandlers().entrySet();
        for (Map.Entry<String, String> entry : internalApiUrlHandlersSet) {
            internalApiUrlHandlers.addField(entry.getKey()).asStringField().setValue((String) entry.getValue());
            internalApiUrlHandlers.getField(entry.getKey()).setState(internalApiUrlHandlers.getState());
        }
        StrictObjectField notificationSmartReplies = configField.getField("notification_smart_replies").asStrictObjectField();
        DTOConfiguration.Config.NotificationSmartReplies notificationSmartRepliesConfig = config.getNotificationSmartReplies();
        DTOConfiguration.Config.NotificationSmartReplies notificationSmartRepliesConfigState = configStateConfig.getNotificationSmartReplies();
        notificationSmartReplies.setState(configStateConfig.getNotificationSmartRepliesState());
        notificationSmartReplies.getField("enabled").asBooleanField().setValue(notificationSmartRepliesConfig.isEnabled());
        notificationSmartReplies.getField("enabled").setState(notificationSmartRepliesConfigState.getEnabledState());
        notificationSmartReplies.getField("mark_read_enabled").asBooleanField().setValue(notificationSmartRepliesConfig.isMarkReadEnabled());
        notificationSmartReplies.getField("mark_read_enabled").setState(notificationSmartRepliesConfigState.getMarkReadEnabledState());
        notificationSmartReplies.getField("action_on_select").asStringField().setValue(notificationSmartRepliesConfig.getActionOnSelect());
        notificationSmartReplies.getField("action_on_select").setState(notificationSmartRepliesConfigState.getActionOnSelectState());
        notificationSmartReplies.getField("retries_amount_limit").asIntField().setValue(notificationSmartRepliesConfig.getRetriesAmountLimit());
        notificationSmartReplies.getField("retries_amount_limit").setState(notificationSmartRepliesConfigState.getRetriesAmountLimitState());
        notificationSmartReplies.getField("retry_delay").asIntField().setValue(notificationSmartRepliesConfig.getRetryDelay());
        notificationSmartReplies.getField("retry_delay").setState(notificationSmartRepliesConfigState.getRetryDelayState());
        // "send_delay" is a long field, while the two retry fields above are ints. Each asXField
        // view follows the schema.
        notificationSmartReplies.getField("send_delay").asLongField().setValue(notificationSmartRepliesConfig.getSendDelay());
        notificationSmartReplies.getField("send_delay").setState(notificationSmartRepliesConfigState.getSendDelayState());
        StrictObjectField techStats = configField.getField("tech_stats").asStrictObjectField();
        DTOConfiguration.Config.TechStats techStatsConfig = config.getTechStats();
        DTOConfiguration.Config.TechStats techStatsConfigState = configStateConfig.getTechStats();
        techStats.setState(configStateConfig.getTechStatsState());
        techStats.getField("activity_bundle_considerable_size").asIntField().setValue(techStatsConfig.getActivityBundleConsiderableSize());
        techStats.getField("activity_bundle_considerable_size").setState(techStatsConfigState.getActivityBundleConsiderableSizeState());
        techStats.getField("fragment_bundle_considerable_size").asIntField().setValue(techStatsConfig.getFragmentBundleConsiderableSize());
        techStats.getField("fragment_bundle_considerable_size").setState(techStatsConfigState.getFragmentBundleConsiderableSizeState());
        StrictObjectField qrAuth = configField.getField("qr_auth").asStrictObjectField();
        DTOConfiguration.Config.QrAuth qrAuthConfig = config.getQrAuth();
        DTOConfiguration.Config.QrAuth qrAuthConfigState = configStateConfig.getQrAuth();
        qrAuth.setState(configStateConfig.getQrAuthState());
        qrAuth.getField("web_auth_enabled").asBooleanField().setValue(qrAuthConfig.isWebAuthEnabled());
        qrAuth.getField("web_auth_enabled").setState(qrAuthConfigState.getWebAuthEnabledState());
        qrAuth.getField("show_confirm_warning").asBooleanField().setValue(qrAuthConfig.isShowConfirmWarning());
        qrAuth.getField("show_confirm_warning").setState(qrAuthConfigState.getShowConfirmWarningState());
        qrAuth.getField("show_domain_warning").asBooleanField().setValue(qrAuthConfig.isShowDomainWarning());
        qrAuth.getField("show_domain_warning").setState(qrAuthConfigState.getShowDomainWarningState());
        qrAuth.getField("help_no_account").asStringField().setValue(qrAuthConfig.getHelpNoAccount());
        qrAuth.getField("help_no_account").setState(qrAuthConfigState.getHelpNoAccountState());
        // --------- socialLogin ---------
        StrictObjectField socialLogin = configField.getField("social_login").asStrictObjectField();
        DTOConfiguration.Config.SocialLogin socialLoginConfig = config.getSocialLogin();
        DTOConfiguration.Config.SocialLogin socialLoginConfigState = configStateConfig.getSocialLogin();
        socialLogin.setState(configStateConfig.getSocialLoginState());
        socialLogin.getField("vkconnect_host").asStringField().setValue(socialLoginConfig.getVkConnectHost());
        socialLogin.getField("vkconnect_host").setState(socialLoginConfigState.getVkConnectHostState());
        socialLogin.getField("vkconnect_signup_enabled").asBooleanField().setValue(socialLoginConfig.isVkConnectSignupEnabled());
        socialLogin.getField("vkconnect_signup_enabled").setState(socialLoginConfigState.getVkConnectSignupEnabledState());
        socialLogin.getField("vkconnect_login_enabled").asBooleanField().setValue(socialLoginConfig.isVkConnectLoginEnabled());
        socialLogin.getField("vkconnect_login_enabled").setState(socialLoginConfigState.getVkConnectLoginEnabledState());
        socialLogin.getField("two_fa_bind_enabled").asBooleanField().setValue(socialLoginConfig.isTwoFaBindEnabled());
        socialLogin.getField("two_fa_bind_enabled").setState(socialLoginConfigState.getTwoFaBindEnabledState());
        socialLogin.getField("super_app_kit_enabled").asBooleanField().setValue(socialLoginConfig.isSuperAppKitEnabled());
        socialLogin.getField("super_app_kit_enabled").setState(socialLoginConfigState.getSuperAppKitEnabledState());
        socialLogin.getField("vkconnect_scopes").asStringField().setValue(socialLoginConfig.getVkConnectScopes());
        socialLogin.getField("vkconnect_scopes").setState(socialLoginConfigState.getVkConnectScopesState());
        socialLogin.getField("onetap_enabled").asBooleanField().setValue(socialLoginConfig.isOneTapEnabled());
        socialLogin.getField("onetap_enabled").setState(socialLoginConfigState.getOneTapEnabledState());
        socialLogin.getField("force_vk_reg_enabled").asBooleanField().setValue(socialLoginConfig.isForceVkRegEnabled());
        socialLogin.getField("force_vk_reg_enabled").setState(socialLoginConfigState.getForceVkRegEnabledState());
        socialLogin.getField("vk_reg_with_only_email").asBooleanField().setValue(socialLoginConfig.isVkRegWithOnlyEmail());
        socialLogin.getField("vk_reg_with_only_email").setState(socialLoginConfigState.getVkRegWithOnlyEmailState());
        socialLogin.getField("vk_reg_with_full_data").asBooleanField().setValue(socialLoginConfig.isVkRegWithFullData());
        socialLogin.getField("vk_reg_with_full_data").setState(socialLoginConfigState.getVkRegWithFullDataState());
        StrictObjectField gosuslugiConfigField = configField.getField("gosuslugi_config").asStrictObjectField();
        DTOConfiguration.Config.GosuslugiConfig gosuslugiConfig = config.getGosuslugiConfig();
        DTOConfiguration.Config.GosuslugiConfig gosuslugiConfigState = configStateConfig.getGosuslugiConfig();
        gosuslugiConfigField.setState(configStateConfig.getGosuslugiConfigState());
        gosuslugiConfigField.getField("enabled_login").asBooleanField().setValue(gosuslugiConfig.isEnabledLogin());
        gosuslugiConfigField.getField("enabled_login").setState(gosuslugiConfigState.getEnabledLoginState());
        gosuslugiConfigField.getField("enabled_registration").asBooleanField().setValue(gosuslugiConfig.isEnabledRegistration());
        gosuslugiConfigField.getField("enabled_registration").setState(gosuslugiConfigState.getEnabledRegistrationState());
        // --------- phishingConfig ---------
        StrictObjectField phishingConfigField = configField.getField("phishing_config").asStrictObjectField();
        DTOConfiguration.Config.PhishingConfig phishingConfig = config.getPhishingConfig();
        DTOConfiguration.Config.PhishingConfig phishingConfigState = configStateConfig.getPhishingConfig();
        phishingConfigField.setState(configStateConfig.getPhishingConfigState());
        phishingConfigField.getField("plate_enabled").asBooleanField().setValue(phishingConfig.isPlateEnabled());
        phishingConfigField.getField("plate_enabled").setState(phishingConfigState.getPlateEnabledState());
        phishingConfigField.getField("plate_text_variant").asStringField().setValue(phishingConfig.getPlateTextVariant());
        phishingConfigField.getField("plate_text_variant").setState(phishingConfigState.getPlateTextVariantState());
        phishingConfigField.getField("highlight_email_enabled").asBooleanField().setValue(phishingConfig.isHighlightEmailEnabled());
        phishingConfigField.getField("highlight_email_enabled").setState(phishingConfigState.getHighlightEmailEnabledState());
        StrictObjectField trustedMailConfigField = configField.getField("trusted_mail_config").asStrictObjectField();
        DTOConfiguration.Config.TrustedMailConfig trustedMailConfig = config.getTrustedMailConfig();
        DTOConfiguration.Config.TrustedMailConfig trustedMailConfigState = configStateConfig.getTrustedMailConfig();
        trustedMailConfigField.setState(configStateConfig.getTrustedMailConfigState());
        trustedMailConfigField.getField("enabled").asBooleanField().setValue(trustedMailConfig.isEnabled());
        trustedMailConfigField.getField("enabled").setState(trustedMailConfigState.getEnabledState());

        // --------- bimiConfig ---------
        StrictObjectField bimiConfigField = trustedMailConfigField.getField("bimi").asStrictObjectField();
        DTOConfiguration.Config.TrustedMailConfig.BimiConfig bimiConfig = trustedMailConfig.getBimiConfig();
        DTOConfiguration.Config.TrustedMailConfig.BimiConfig bimiConfigState = trustedMailConfigState.getBimiConfig();
        bimiConfigField.setState(trustedMailConfigState.getBimiConfigState());
        bimiConfigField.getField("enabled_on_list").asBooleanField().setValue(bimiConfig.isEnabledOnList());
        bimiConfigField.getField("enabled_on_list").setState(bimiConfigState.getEnabledOnListState());
        bimiConfigField.getField("enabled_on_read_mail").asBooleanField().setValue(bimiConfig.isEnabledOnReadMail());
        bimiConfigField.getField("enabled_on_read_mail").setState(bimiConfigState.getEnabledOnReadMailState());
        bimiConfigField.getField("highlight_bimi_important_msg").asBooleanField().setValue(bimiConfig.isHighlightBimiImportantMsg());
        bimiConfigField.getField("highlight_bimi_important_msg").setState(bimiConfigState.getHighlightBimiImportantMsgState());

        // --------- officialConfig ---------
        StrictObjectField officialConfigField = trustedMailConfigField.getField("official").asStrictObjectField();
        DTOConfiguration.Config.TrustedMailConfig.OfficialConfig officialConfig = trustedMailConfig.getOfficialConfig();
        DTOConfiguration.Config.TrustedMailConfig.OfficialConfig officialConfigState = trustedMailConfigState.getOfficialConfig();
        officialConfigField.setState(trustedMailConfigState.getOfficialConfigState());
        officialConfigField.getField("enabled_on_list").asBooleanField().setValue(officialConfig.isEnabledOnList());
        officialConfigField.getField("enabled_on_list").setState(officialConfigState.getEnabledOnListState());
        officialConfigField.getField("enabled_on_read_mail").asBooleanField().setValue(officialConfig.isEnabledOnReadMail());
        officialConfigField.getField("enabled_on_read_mail").setState(officialConfigState.getEnabledOnReadMailState());
        officialConfigField.getField("highlight_official").asBooleanField().setValue(officialConfig.isHighlightOfficial());
        officialConfigField.getField("highlight_official").setState(officialConfigState.getHighlightOfficialState());
        officialConfigField.getField("highlight_official_newsletter").asBooleanField().setValue(officialConfig.isHighlightOfficialNewsletter());
        officialConfigField.getField("highlight_official_newsletter").setState(officialConfigState.getHighlightOfficialNewsletterState());
        officialConfigField.getField("enabled_official_metathread").asBooleanField().setValue(officialConfig.isEnabledOfficialMetathread());
        officialConfigField.getField("enabled_official_metathread").setState(officialConfigState.getEnabledOfficialMetathreadState());
        officialConfigField.getField("show_sign_in_metathread").asBooleanField().setValue(officialConfig.isShowSignInMetathread());
        officialConfigField.getField("show_sign_in_metathread").setState(officialConfigState.getShowSignInMetathreadState());
        StrictObjectField categoryFeedbackConfig = configField.getField("category_feedback_config").asStrictObjectField();
        DTOConfiguration.Config.CategoryFeedbackConfig categoryFeedbackConfigConfig = config.getCategoryFeedbackConfig();
        DTOConfiguration.Config.CategoryFeedbackConfig categoryFeedbackConfigConfigState = configStateConfig.getCategoryFeedbackConfig();
        categoryFeedbackConfig.setState(configStateConfig.getCategoryFeedbackConfigState());
        categoryFeedbackConfig.getField("plate_enabled").asBooleanField().setValue(categoryFeedbackConfigConfig.isPlateEnabled());
        categoryFeedbackConfig.getField("plate_enabled").setState(categoryFeedbackConfigConfigState.getPlateEnabledState());
        // The schema key "is_show_one_per_day" keeps its "is_" prefix, while the getter is
        // isShowOnePerDay and the state getter is getShowOnePerDayState.
        categoryFeedbackConfig.getField("is_show_one_per_day").asBooleanField().setValue(categoryFeedbackConfigConfig.isShowOnePerDay());
        categoryFeedbackConfig.getField("is_show_one_per_day").setState(categoryFeedbackConfigConfigState.getShowOnePerDayState());
        // ---------- authFlow
        StrictObjectField authFlow = configField.getField("auth_flow").asStrictObjectField();
        DTOConfiguration.Config.AuthFlow authFlowConfig = config.getAuthFlow();
        DTOConfiguration.Config.AuthFlow authFlowConfigState = configStateConfig.getAuthFlow();
        authFlow.setState(configStateConfig.getAuthFlowState());
        StrictObjectField twoStepAuth = authFlow.getField("two_step_auth").asStrictObjectField();
        DTOConfiguration.Config.AuthFlow.TwoStepAuth twoStepAuthConfig = authFlowConfig.getTwoStepAuth();
        DTOConfiguration.Config.AuthFlow.TwoStepAuth twoStepAuthConfigState = authFlowConfigState.getTwoStepAuth();
        twoStepAuth.setState(authFlowConfigState.getTwoStepAuthState());
        twoStepAuth.getField("skip_domain_chooser").asBooleanField().setValue(twoStepAuthConfig.isSkipDomainChooser());
        twoStepAuth.getField("skip_domain_chooser").setState(twoStepAuthConfigState.getSkipDomainChooserState());
        twoStepAuth.getField("enabled").asBooleanField().setValue(twoStepAuthConfig.isEnabled());
        twoStepAuth.getField("enabled").setState(twoStepAuthConfigState.getEnabledState());
        twoStepAuth.getField("enter_btn_position").asStringField().setValue(twoStepAuthConfig.getEnterBtnPosition());
        twoStepAuth.getField("enter_btn_position").setState(twoStepAuthConfigState.getEnterBtnPositionState());
        twoStepAuth.getField("immediate_code_auth_enabled").asBooleanField().setValue(twoStepAuthConfig.isImmediateCodeAuthEnabled());
        twoStepAuth.getField("immediate_code_auth_enabled").setState(twoStepAuthConfigState.getImmediateCodeAuthEnabledState());
        // "code_auth_enabled" appears both here under two_step_auth and at the auth_flow level
        // below. The two are separate fields with separate values and states.
        twoStepAuth.getField("code_auth_enabled").asBooleanField().setValue(twoStepAuthConfig.isCodeAuthEnabled());
        twoStepAuth.getField("code_auth_enabled").setState(twoStepAuthConfigState.getCodeAuthEnabledState());
        twoStepAuth.getField("immediate_code_auth_url").asStringField().setValue(twoStepAuthConfig.getImmediateCodeAuthUrl());
        twoStepAuth.getField("immediate_code_auth_url").setState(twoStepAuthConfigState.getImmediateCodeAuthUrlState());
        twoStepAuth.getField("use_provider_info").asBooleanField().setValue(twoStepAuthConfig.isUseProviderInfo());
        twoStepAuth.getField("use_provider_info").setState(twoStepAuthConfigState.getUseProviderInfoState());
        authFlow.getField("email_services_locale_independent_enabled").asBooleanField().setValue(authFlowConfig.isEmailServicesLocaleIndependentEnabled());
        authFlow.getField("email_services_locale_independent_enabled").setState(authFlowConfigState.getEmailServicesLocaleIndependentEnabledState());
        authFlow.getField("code_auth_enabled").asBooleanField().setValue(authFlowConfig.isCodeAuthEnabled());
        authFlow.getField("code_auth_enabled").setState(authFlowConfigState.getCodeAuthEnabledState());
        authFlow.getField("code_auth_url").asStringField().setValue(authFlowConfig.getCodeAuthUrl());
        authFlow.getField("code_auth_url").setState(authFlowConfigState.getCodeAuthUrlState());
        authFlow.getField("oauth_enabled").asBooleanField().setValue(authFlowConfig.isOauthEnabled());
        authFlow.getField("oauth_enabled").setState(authFlowConfigState.getOauthEnabledState());
        authFlow.getField("refresh_token_update_allowed").asBooleanField().setValue(authFlowConfig.isRefreshTokenUpdateAllowed());
        authFlow.getField("refresh_token_update_allowed").setState(authFlowConfigState.getRefreshTokenUpdateAllowedState());
        // The two "suppress_oauth" settings are string fields, not booleans.
        authFlow.getField("new_logins_suppress_oauth").asStringField().setValue(authFlowConfig.getNewLoginsSuppressOauth());
        authFlow.getField("new_logins_suppress_oauth").setState(authFlowConfigState.getNewLoginsSuppressOauthState());
        authFlow.getField("existing_logins_suppress_oauth").asStringField().setValue(authFlowConfig.getExistingLoginsSuppressOauth());
        authFlow.getField("existing_logins_suppress_oauth").setState(authFlowConfigState.getExistingLoginsSuppressOauthState());
        authFlow.getField("multi_account_enabled").asBooleanField().setValue(authFlowConfig.isMultiAccountEnabled());
        authFlow.getField("multi_account_enabled").setState(authFlowConfigState.getMultiAccountEnabledState());

        StrictObjectField smartlock = authFlow.getField("smartlock").asStrictObjectField();
        DTOConfiguration.Config.AuthFlow.Smartlock smartlockConfig = authFlowConfig.getSmartlock();
        DTOConfiguration.Config.AuthFlow.Smartlock smartlockConfigState = authFlowConfigState.getSmartlock();
        smartlock.setState(authFlowConfigState.getSmartlockState());
        smartlock.getField("enable").asBooleanField().setValue(smartlockConfig.isEnable());
        smartlock.getField("enable").setState(smartlockConfigState.getEnableState());

        StrictObjectField accountManager = authFlow.getField("account_manager").asStrictObjectField();
        DTOConfiguration.Config.AuthFlow.AccountManager accountManagerConfig = authFlowConfig.getAccountManager();
        DTOConfiguration.Config.AuthFlow.AccountManager accountManagerConfigState = authFlowConfigState.getAccountManager();
        accountManager.setState(authFlowConfigState.getAccountManagerState());
        accountManager.getField("enable").asBooleanField().setValue(accountManagerConfig.isEnable());
        accountManager.getField("enable").setState(accountManagerConfigState.getEnableState());
        // --------- promo ------------
        Field promo = configField.getField("promo").asStrictObjectField();
        config.getPromo();
        configStateConfig.getPromo();
        promo.setState(configStateConfig.getPromoState());
        // ---------- resources
        StrictObjectField resources = configField.getField("resources").asStrictObjectField();
        DTOConfiguration.Config.Resources resourcesConfig = config.getResources();
        DTOConfiguration.Config.Resources resourcesConfigState = configStateConfig.getResources();
        resources.setState(configStateConfig.getResourcesState());
        resources.getField("overridden").asBooleanField().setValue(resourcesConfig.isOverridden());
        resources.getField("overridden").setState(resourcesConfigState.getOverriddenState());
        configField.getField("use_common_mail_list").asBooleanField().setValue(config.isUseCommonMailList());
        configField.getField("use_common_mail_list").setState(configStateConfig.getUseCommonMailListState());
        configField.getField("use_reference_table").asBooleanField().setValue(config.isUseReferenceTable());
        configField.getField("use_reference_table").setState(configStateConfig.getUseReferenceTableState());
        configField.getField("is_using_js_calculated_height").asBooleanField().setValue(config.isUsingJsCalculatedHeight());
        configField.getField("is_using_js_calculated_height").setState(configStateConfig.getUsingJsCalculatedHeightState());
        configField.getField("restore_access_url").asStringField().setValue(config.getRestoreAccessUrl());
        configField.getField("restore_access_url").setState(configStateConfig.getRestoreAccessUrlState());
        configField.getField("cleanmaster_url").asStringField().setValue(config.getCleanmasterUrl());
        configField.getField("cleanmaster_url").setState(configStateConfig.getCleanmasterUrlState());
        configField.getField("covid_url").asStringField().setValue(config.getCovidUrl());
        configField.getField("covid_url").setState(configStateConfig.getCovidUrlState());
        configField.getField("theme_picker_url").asStringField().setValue(config.getThemePickerUrl());
        configField.getField("theme_picker_url").setState(configStateConfig.getThemePickerUrlState());
        configField.getField("online_bonus_url").asStringField().setValue(config.getOnlineBonusUrl());
        configField.getField("online_bonus_url").setState(configStateConfig.getOnlineBonusUrlState());
        StrictObjectField paymentCenterSettings = configField.getField("payment_center").asStrictObjectField();
        DTOConfiguration.Config.PaymentCenterSettings paymentCenterSettingsConfig = config.getPaymentCenterSettings();
        DTOConfiguration.Config.PaymentCenterSettings paymentCenterSettingsConfigState = configStateConfig.getPaymentCenterSettings();
        paymentCenterSettings.setState(configStateConfig.getPaymentCenterSettingsState());
        paymentCenterSettings.getField("url").asStringField().setValue(paymentCenterSettingsConfig.getUrl());
        paymentCenterSettings.getField("url").setState(paymentCenterSettingsConfigState.getUrlState());
        paymentCenterSettings.getField("enabled_in_account_menu").asBooleanField().setValue(paymentCenterSettingsConfig.isEnabledInAccountMenu());
        paymentCenterSettings.getField("enabled_in_account_menu").setState(paymentCenterSettingsConfigState.getEnabledInAccountMenuState());
        paymentCenterSettings.getField("unpaid_bills_counter_enabled").asBooleanField().setValue(paymentCenterSettingsConfig.isUnpaidBillsCounterEnabled());
        paymentCenterSettings.getField("unpaid_bills_counter_enabled").setState(paymentCenterSettingsConfigState.getUnpaidBillsCounterEnabledState());
        paymentCenterSettings.getField("fines_limit").asIntField().setValue(paymentCenterSettingsConfig.getFinesLimit());
        paymentCenterSettings.getField("fines_limit").setState(paymentCenterSettingsConfigState.getFinesLimitState());
        paymentCenterSettings.getField("bills_limit").asIntField().setValue(paymentCenterSettingsConfig.getBillsLimit());
        paymentCenterSettings.getField("bills_limit").setState(paymentCenterSettingsConfigState.getBillsLimitState());
        paymentCenterSettings.getField("qr_scanner_enabled").asBooleanField().setValue(paymentCenterSettingsConfig.isQrScannerEnabled());
        paymentCenterSettings.getField("qr_scanner_enabled").setState(paymentCenterSettingsConfigState.getQrScannerEnabledState());
        paymentCenterSettings.getField("refresh_webview_after_scanner").asStringField().setValue(paymentCenterSettingsConfig.getRefreshWebviewAfterScanner());
        paymentCenterSettings.getField("refresh_webview_after_scanner").setState(paymentCenterSettingsConfigState.getRefreshWebviewAfterScannerState());
        configField.getField("eula_url").asStringField().setValue(config.getEulaUrl());
        configField.getField("eula_url").setState(configStateConfig.getEulaUrlState());
        configField.getField("use_new_eula_strings").asBooleanField().setValue(config.isUseNewEulaStrings());
        configField.getField("use_new_eula_strings").setState(configStateConfig.getUseNewEulaStringsState());
        configField.getField("allow_registrations_without_phone").asBooleanField().setValue(config.isAllowRegistrationsWithoutPhone());
        configField.getField("allow_registrations_without_phone").setState(configStateConfig.getAllowRegistrationsWithoutPhoneState());
        configField.getField("authentication_social_vk_registration_by_default").asBooleanField().setValue(config.isAuthenticationSocialVkRegistrationByDefault());
        configField.getField("authentication_social_vk_registration_by_default").setState(configStateConfig.getAuthenticationSocialVkRegistrationByDefaultState());
        configField.getField("authentication_social_vk_registration_by_default_can_be_skipped").asBooleanField().setValue(config.isAuthenticationSocialVkRegistrationByDefaultCanBeSkipped());
        configField.getField("authentication_social_vk_registration_by_default_can_be_skipped").setState(configStateConfig.getAuthenticationSocialVkRegistrationByDefaultCanBeSkippedState());
        configField.getField("internetru_registration_enabled").asBooleanField().setValue(config.isInternetruRegistrationEnabled());
        configField.getField("internetru_registration_enabled").setState(configStateConfig.getInternetruRegistrationEnabledState());
        configField.getField("internetru_security_enabled").asBooleanField().setValue(config.isInternetruSecurityEnabled());
        configField.getField("internetru_security_enabled").setState(configStateConfig.getInternetruSecurityEnabledState());
        configField.getField("light_mode").asBooleanField().setValue(config.isLightMode());
        configField.getField("light_mode").setState(configStateConfig.getLightModeState());
        configField.getField("unsubscribe_enabled").asBooleanField().setValue(config.isUnsubscribeEnabled());
        configField.getField("unsubscribe_enabled").setState(configStateConfig.getUnsubscribeEnabledState());
        configField.getField("security_settings_url").asStringField().setValue(config.getSecuritySettingsUrl());
        configField.getField("security_settings_url").setState(configStateConfig.getSecuritySettingsUrlState());
        configField.getField("security_settings_domains").asStringField().setValue(config.getSecuritySettingsDomains());
        configField.getField("security_settings_domains").setState(configStateConfig.getSecuritySettingsDomainsState());
        configField.getField("show_remove_dialog_in_mail_view").asBooleanField().setValue(config.isShowRemoveDialogInMailView());
        configField.getField("show_remove_dialog_in_mail_view").setState(configStateConfig.getShowRemoveDialogInMailViewState());
        configField.getField("sanitize_html_enabled").asBooleanField().setValue(config.isSanitizeHtmlEnabled());
        configField.getField("sanitize_html_enabled").setState(configStateConfig.getSanitizeHtmlEnabledState());
        configField.getField("check_facebook_installed").asBooleanField().setValue(config.isCheckFacebookInstalled());
        configField.getField("check_facebook_installed").setState(configStateConfig.getCheckFacebookInstalledState());
        configField.getField("enable_report_last_exit_reason_id").asBooleanField().setValue(config.isEnableReportLastExitReasonId());
        configField.getField("enable_report_last_exit_reason_id").setState(configStateConfig.getEnableReportLastExitReasonIdState());
        configField.getField("enable_force_auth_by_vkid").asBooleanField().setValue(config.isEnableForceAuthByVkid());
        configField.getField("enable_force_auth_by_vkid").setState(configStateConfig.getEnableForceAuthByVkidState());
        StrictObjectField vkidBindEmailPromo = configField.getField("vkid_bind_email_promo").asStrictObjectField();
        DTOConfiguration.Config.VkidBindEmailPromo vkidBindEmailPromoConfig = config.getVkidBindEmailPromo();
        DTOConfiguration.Config.VkidBindEmailPromo vkidBindEmailPromoConfigState = configStateConfig.getVkidBindEmailPromo();
        vkidBindEmailPromo.setState(configStateConfig.getVkidBindEmailPromoState());
        vkidBindEmailPromo.getField("enabled").asBooleanField().setValue(vkidBindEmailPromoConfig.isEnabled());
        vkidBindEmailPromo.getField("enabled").setState(vkidBindEmailPromoConfigState.getEnabledState());
        vkidBindEmailPromo.getField("get_social_accounts_request_timeout").asLongField().setValue(vkidBindEmailPromoConfig.getGetSocialAccountsRequestTimeout());
        vkidBindEmailPromo.getField("get_social_accounts_request_timeout").setState(vkidBindEmailPromoConfigState.getGetSocialAccountsRequestTimeoutState());
        vkidBindEmailPromo.getField("bind_email_request_timeout").asLongField().setValue(vkidBindEmailPromoConfig.getBindEmailRequestTimeout());
        vkidBindEmailPromo.getField("bind_email_request_timeout").setState(vkidBindEmailPromoConfigState.getBindEmailRequestTimeoutState());
        StrictObjectField vkBindInSettings = configField.getField("vk_bind_in_settings").asStrictObjectField();
        DTOConfiguration.Config.VkBindInSettings vkBindInSettingsConfig = config.getVkBindInSettings();
        DTOConfiguration.Config.VkBindInSettings vkBindInSettingsState = configStateConfig.getVkBindInSettings();
        // The node state of "vk_bind_in_settings" comes from `configStateConfig`. Its leaves take
        // their state from `vkBindInSettingsState`, the nested state object.
        vkBindInSettings.setState(configStateConfig.getVkBindInSettingsState());
        vkBindInSettings.getField("enabled").asBooleanField().setValue(vkBindInSettingsConfig.isEnabled());
        vkBindInSettings.getField("enabled").setState(vkBindInSettingsState.getEnabledState());
        vkBindInSettings.getField("bind_email_request_timeout").asLongField().setValue(vkBindInSettingsConfig.getBindEmailRequestTimeout());
        vkBindInSettings.getField("bind_email_request_timeout").setState(vkBindInSettingsState.getBindEmailRequestTimeoutState());
        StrictObjectField npcPromo = configField.getField("npc_promo").asStrictObjectField();
        DTOConfiguration.Config.NpcPromo npcPromoConfig = config.getNpcPromo();
        DTOConfiguration.Config.NpcPromo npcPromoState = configStateConfig.getNpcPromo();
        npcPromo.setState(configStateConfig.getNpcPromoState());
        npcPromo.getField("enabled").asBooleanField().setValue(npcPromoConfig.isEnabled());
        npcPromo.getField("enabled").setState(npcPromoState.getEnabledState());
        npcPromo.getField("period").asIntField().setValue(npcPromoConfig.getPeriod());
        npcPromo.getField("period").setState(npcPromoState.getPeriodState());
        StrictObjectField multiaccPromo = configField.getField("multiacc_promo").asStrictObjectField();
        DTOConfiguration.Config.MultiaccPromo multiaccPromoConfig = config.getMultiaccPromo();
        DTOConfiguration.Config.MultiaccPromo multiaccPromoState = configStateConfig.getMultiaccPromo();
        multiaccPromo.setState(configStateConfig.getMultiaccPromoState());
        multiaccPromo.getField("enabled").asBooleanField().setValue(multiaccPromoConfig.isEnabled());
        multiaccPromo.getField("enabled").setState(multiaccPromoState.getEnabledState());
        multiaccPromo.getField("email_promo_enabled").asBooleanField().setValue(multiaccPromoConfig.isEmailPromoEnabled());
        multiaccPromo.getField("email_promo_enabled").setState(multiaccPromoState.getEmailPromoEnabledState());
        multiaccPromo.getField("period").asIntField().setValue(multiaccPromoConfig.getPeriod());
        multiaccPromo.getField("period").setState(multiaccPromoState.getPeriodState());
        multiaccPromo.getField("app_runs_before_start").asIntField().setValue(multiaccPromoConfig.getAppRunsBeforeStart());
        multiaccPromo.getField("app_runs_before_start").setState(multiaccPromoState.getAppRunsBeforeStartState());
        multiaccPromo.getField("force_show").asBooleanField().setValue(multiaccPromoConfig.isForceShow());
        multiaccPromo.getField("force_show").setState(multiaccPromoState.getForceShowState());
        configField.getField("data_attributes_extraction_enabled").asBooleanField().setValue(config.isDataAttributesExtractionEnabled());
        configField.getField("data_attributes_extraction_enabled").setState(configStateConfig.getDataAttributesExtractionEnabledState());
        configField.getField("add_contact_footer_enabled").asBooleanField().setValue(config.isAddContactFooterEnabled());
        configField.getField("add_contact_footer_enabled").setState(configStateConfig.getAddContactFooterEnabledState());
        configField.getField("read_push_button_show").asBooleanField().setValue(config.isReadPushButtonShow());
        configField.getField("read_push_button_show").setState(configStateConfig.getReadPushButtonShowState());
        configField.getField("push_action_icon_allowed").asBooleanField().setValue(config.isPushActionIconAllowed());
        configField.getField("push_action_icon_allowed").setState(configStateConfig.getPushActionIconAllowedState());
        configField.getField("libverify_enabled").asBooleanField().setValue(config.isLibverifyEnabled());
        configField.getField("libverify_enabled").setState(configStateConfig.getLibverifyEnabledState());
        configField.getField("account_manager_fallback_enabled").asBooleanField().setValue(config.isAccountManagerFallbackEnabled());
        configField.getField("account_manager_fallback_enabled").setState(configStateConfig.getAccountManagerFallbackEnabledState());
        configField.getField("recaptcha_enabled").asBooleanField().setValue(config.isRecaptchaEnabled());
        configField.getField("recaptcha_enabled").setState(configStateConfig.getRecaptchaEnabledState());
        configField.getField("msg_body_ad_block_enabled").asBooleanField().setValue(config.isMsgBodyAdBlockEnabled());
        configField.getField("msg_body_ad_block_enabled").setState(configStateConfig.getMsgBodyAdBlockEnabledState());
        configField.getField("connection_sampling_period_seconds").asIntField().setValue(config.getConnectionSamplingPeriodSeconds());
        configField.getField("connection_sampling_period_seconds").setState(configStateConfig.getConnectionSamplingPeriodSecondsState());
        configField.getField("use_not_only_transaction_categories_for_search").asBooleanField().setValue(config.isUseNotOnlyTransactionCategoriesForSearch());
        configField.getField("use_not_only_transaction_categories_for_search").setState(configStateConfig.getUseNotOnlyTransactionCategoriesForSearchState());
        configField.getField("search_by_labels_enabled").asBooleanField().setValue(config.isSearchByLabelsEnabled());
        configField.getField("search_by_labels_enabled").setState(configStateConfig.getSearchByLabelsEnabledState());
        configField.getField("logs_in_crash_report_enabled").asBooleanField().setValue(config.isLogsInCrashReportEnabled());
        configField.getField("logs_in_crash_report_enabled").setState(configStateConfig.getLogsInCrashReportEnabledState());
        configField.getField("user_data_refresh_enabled").asBooleanField().setValue(config.isUserDataRefreshEnabled());
        configField.getField("user_data_refresh_enabled").setState(configStateConfig.getUserDataRefreshEnabledState());
        configField.getField("submit_form_enabled").asBooleanField().setValue(config.isSubmitFormEnabled());
        configField.getField("submit_form_enabled").setState(configStateConfig.getSubmitFormEnabledState());
        configField.getField("safety_verification_enabled").asBooleanField().setValue(config.isSafetyVerificationEnabled());
        configField.getField("safety_verification_enabled").setState(configStateConfig.getSafetyVerificationEnabledState());
        StrictObjectField changeCategory = configField.getField("change_category").asStrictObjectField();
        DTOConfiguration.Config.ChangeCategoryConfig changeCategoryConfig = config.getChangeCategoryConfig();
        DTOConfiguration.Config.ChangeCategoryConfig changeCategoryConfigState = configStateConfig.getChangeCategoryConfig();
        changeCategory.setState(configStateConfig.getChangeCategoryConfigState());
        changeCategory.getField("allow_filter_creation").asBooleanField().setValue(changeCategoryConfig.isAllowFilterCreation());
        changeCategory.getField("allow_filter_creation").setState(changeCategoryConfigState.getAllowFilterCreationState());
        StrictObjectField schedule = configField.getField("schedule").asStrictObjectField();
        DTOConfiguration.Config.ScheduleSendConfig scheduleSendConfig = config.getScheduleSendConfig();
        DTOConfiguration.Config.ScheduleSendConfig scheduleSendConfigState = configStateConfig.getScheduleSendConfig();
        schedule.setState(configStateConfig.getScheduleSendConfigState());
        schedule.getField("schedule_send").asBooleanField().setValue(scheduleSendConfig.isScheduleSend());
        schedule.getField("schedule_send").setState(scheduleSendConfigState.getScheduleSendState());
        schedule.getField("default_tab").asStringField().setValue(scheduleSendConfig.getDefaultTab());
        schedule.getField("default_tab").setState(scheduleSendConfigState.getDefaultTabState());
        schedule.getField("delay").asIntField().setValue(scheduleSendConfig.getDelay());
        schedule.getField("delay").setState(scheduleSendConfigState.getDelayState());
        // ------ appSync
        StrictObjectField appSync = configField.getField("app_sync").asStrictObjectField();
        DTOConfiguration.Config.AppSyncConfig appSyncConfig = config.getAppSyncConfig();
        DTOConfiguration.Config.AppSyncConfig appSyncConfigState = configStateConfig.getAppSyncConfig();
        appSync.setState(configStateConfig.getAppSyncConfigState());
        // Every "app_sync" entry is an int field, not a flag. The values are passed through
        // unchanged.
        appSync.getField("meta_thread_option").asIntField().setValue(appSyncConfig.getMetaThreadOption());
        appSync.getField("meta_thread_option").setState(appSyncConfigState.getMetaThreadOptionState());
        appSync.getField("mail_check").asIntField().setValue(appSyncConfig.getMailCheck());
        appSync.getField("mail_check").setState(appSyncConfigState.getMailCheckState());
        appSync.getField("helpers").asIntField().setValue(appSyncConfig.getHelpers());
        appSync.getField("helpers").setState(appSyncConfigState.getHelpersState());
        appSync.getField("security").asIntField().setValue(appSyncConfig.getSecurity());
        appSync.getField("security").setState(appSyncConfigState.getSecurityState());
        appSync.getField("bound_accs_list").asIntField().setValue(appSyncConfig.getBoundAccsList());
        appSync.getField("bound_accs_list").setState(appSyncConfigState.getBoundAccsListState());
        appSync.getField("filters").asIntField().setValue(appSyncConfig.getFilters());
        appSync.getField("filters").setState(appSyncConfigState.getFiltersState());
        appSync.getField("aliases").asIntField().setValue(appSyncConfig.getAliases());
        appSync.getField("aliases").setState(appSyncConfigState.getAliasesState());
        appSync.getField("unpaid_bills_counter").asIntField().setValue(appSyncConfig.getUnpaidBillsCounter());
        appSync.getField("unpaid_bills_counter").setState(appSyncConfigState.getUnpaidBillsCounterState());
        // ------ shrinkConfig
        StrictObjectField shrinkConfig = configField.getField("shrink_config").asStrictObjectField();
        DTOConfiguration.Config.ShrinkConfig shrinkConfigConfig = config.getShrinkConfig();
        DTOConfiguration.Config.ShrinkConfig shrinkConfigConfigState = configStateConfig.getShrinkConfig();
        shrinkConfig.setState(configStateConfig.getShrinkConfigState());
        shrinkConfig.getField("enabled").asBooleanField().setValue(shrinkConfigConfig.isEnabled());
        shrinkConfig.getField("enabled").setState(shrinkConfigConfigState.getEnabledState());
        shrinkConfig.getField("max_missed_starts").asIntField().setValue(shrinkConfigConfig.getMaxMissedStarts());
        shrinkConfig.getField("max_missed_starts").setState(shrinkConfigConfigState.getMaxMissedStartsState());
        shrinkConfig.getField("time_period").asIntField().setValue(shrinkConfigConfig.getTimePeriod());
        shrinkConfig.getField("time_period").setState(shrinkConfigConfigState.getTimePeriodState());
        shrinkConfig.getField("time_flex").asIntField().setValue(shrinkConfigConfig.getTimeFlex());
        shrinkConfig.getField("time_flex").setState(shrinkConfigConfigState.getTimeFlexState());
        // "start_hour" and "end_hour" are copied as given. Nothing here checks that they fall
        // between 0 and 23 or that start comes before end.
        shrinkConfig.getField("start_hour").asIntField().setValue(shrinkConfigConfig.getStartHour());
        shrinkConfig.getField("start_hour").setState(shrinkConfigConfigState.getStartHourState());
        shrinkConfig.getField("end_hour").asIntField().setValue(shrinkConfigConfig.getEndHour());
        shrinkConfig.getField("end_hour").setState(shrinkConfigConfigState.getEndHourState());
        shrinkConfig.getField("shrink_attachments_limit_size_mb").asIntField().setValue(shrinkConfigConfig.getShrinkAttachmentsLimitSizeMb());
        shrinkConfig.getField("shrink_attachments_limit_size_mb").setState(shrinkConfigConfigState.getShrinkAttachmentsLimitSizeMbState());
        shrinkConfig.getField("shrink_soft_mode_period_in_days").asIntField().setValue(shrinkConfigConfig.getShrinkSoftModePeriodInDays());
        shrinkConfig.getField("shrink_soft_mode_period_in_days").setState(shrinkConfigConfigState.getShrinkSoftModePeriodInDaysState());
        configField.getField("real_select_all_enabled").asBooleanField().setValue(config.isRealSelectAllEnabled());
        configField.getField("real_select_all_enabled").setState(configStateConfig.getRealSelectAllEnabledState());
        configField.getField("real_select_all_enabled_in_trash").asBooleanField().setValue(config.isRealSelectAllEnabledInTrash());
        configField.getField("real_select_all_enabled_in_trash").setState(configStateConfig.getRealSelectAllEnabledInTrashState());
        configField.getField("min_supported_sbrowser_version").asStringField().setValue(config.getMinSupportedSbrowserVersion());
        configField.getField("min_supported_sbrowser_version").setState(configStateConfig.getMinSupportedSbrowserVersionState());
        configField.getField("unified_attach_download_enabled").asBooleanField().setValue(config.isUnifiedAttachDownloadEnabled());
        configField.getField("unified_attach_download_enabled").setState(configStateConfig.getUnifiedAttachDownloadEnabledState());
        configField.getField("personal_data_processing_denial_visible").asBooleanField().setValue(config.isPersonalDataProcessingDenialVisible());
        configField.getField("personal_data_processing_denial_visible").setState(configStateConfig.getPersonalDataProcessingDenialVisibleState());
        configField.getField("cloud_upload_enabled").asBooleanField().setValue(config.isCloudUploadEnabled());
        configField.getField("cloud_upload_enabled").setState(configStateConfig.getCloudUploadEnabledState());
        configField.getField("dkim_warning").asStringField().setValue(config.getDkimWarning());
        configField.getField("dkim_warning").setState(configStateConfig.getDkimWarningState());
        configField.getField("default_dkim_more_url").asStringField().setValue(config.getDefaultDkimMoreUrl());
        configField.getField("default_dkim_more_url").setState(configStateConfig.getDefaultDkimMoreUrlState());
        configField.getField("smart_reply_enabled").asBooleanField().setValue(config.isSmartReplyEnabled());
        configField.getField("smart_reply_enabled").setState(configStateConfig.getSmartReplyEnabledState());
        StrictObjectField fastReply = configField.getField("fast_reply").asStrictObjectField();
        DTOConfiguration.Config.FastReply fastReplyConfig = config.getFastReply();
        DTOConfiguration.Config.FastReply fastReplyConfigState = configStateConfig.getFastReply();
        fastReply.setState(configStateConfig.getFastReplyState());
        fastReply.getField("enabled_in_mail").asBooleanField().setValue(fastReplyConfig.isEnabledInMail());
        fastReply.getField("enabled_in_mail").setState(fastReplyConfigState.getEnabledInMailState());
        fastReply.getField("enabled_in_thread").asBooleanField().setValue(fastReplyConfig.isEnabledInThread());
        fastReply.getField("enabled_in_thread").setState(fastReplyConfigState.getEnabledInThreadState());
        fastReply.getField("bubble_action").asStringField().setValue(fastReplyConfig.getBubbleAction());
        fastReply.getField("bubble_action").setState(fastReplyConfigState.getBubbleActionState());
        fastReply.getField("clean_btn_enabled").asBooleanField().setValue(fastReplyConfig.isCleanBtnEnabled());
        fastReply.getField("clean_btn_enabled").setState(fastReplyConfigState.getCleanBtnEnabledState());
        fastReply.getField("max_edit_lines").asIntField().setValue(fastReplyConfig.getMaxEditLines());
        fastReply.getField("max_edit_lines").setState(fastReplyConfigState.getMaxEditLinesState());
        configField.getField("backend_quote_enabled").asBooleanField().setValue(config.isBackendQuoteEnabled());
        configField.getField("backend_quote_enabled").setState(configStateConfig.getBackendQuoteEnabledState());
        // The schema key is spelled "server_quotation_trashold", while the getter is
        // getServerQuotationThreshold. The key must stay as the schema has it.
        configField.getField("server_quotation_trashold").asIntField().setValue(config.getServerQuotationThreshold());
        configField.getField("server_quotation_trashold").setState(configStateConfig.getServerQuotationThresholdState());
        configField.getField("drawer_scroll_angle").asIntField().setValue(config.getDrawerScrollAngle());
        configField.getField("drawer_scroll_angle").setState(configStateConfig.getDrawerScrollAngleState());
        configField.getField("firebase_performance_enabled").asBooleanField().setValue(config.isFirebasePerformanceEnabled());
        configField.getField("firebase_performance_enabled").setState(configStateConfig.getFirebasePerformanceEnabledState());
        configField.getField("auth_type_preference_enabled").asBooleanField().setValue(config.isAuthTypePreferenceEnabled());
        configField.getField("auth_type_preference_enabled").setState(configStateConfig.getAuthTypePreferenceEnabledState());
        configField.getField("sanitize_cookie_redirect_enabled").asBooleanField().setValue(config.isSanitizeCookieRedirectEnabled());
        configField.getField("sanitize_cookie_redirect_enabled").setState(configStateConfig.getSanitizeCookieRedirectEnabledState());
        StrictObjectField calendarTodoField = configField.getField("calendar_todo").asStrictObjectField();
        DTOConfiguration.Config.CalendarTodo calendarTodo = config.getCalendarTodo();
        DTOConfiguration.Config.CalendarTodo calendarTodoConfigState = configStateConfig.getCalendarTodo();
        calendarTodoField.setState(configStateConfig.getCalendarTodoState());
        calendarTodoField.getField("calendar_enabled").asBooleanField().setValue(calendarTodo.isCalendarEnabled());
        calendarTodoField.getField("calendar_enabled").setState(calendarTodoConfigState.getCalendarEnabledState());
        calendarTodoField.getField("portal_calendar_url").asStringField().setValue(calendarTodo.getPortalCalendarUrl());
        calendarTodoField.getField("portal_calendar_url").setState(calendarTodoConfigState.getPortalCalendarUrlState());
        calendarTodoField.getField("calendar_new_event_url").asStringField().setValue(calendarTodo.getCalendarNewEventUrl());
        calendarTodoField.getField("calendar_new_event_url").setState(calendarTodoConfigState.getCalendarNewEventUrlState());
        calendarTodoField.getField("tasks_enabled").asBooleanField().setValue(calendarTodo.isTasksEnabled());
        calendarTodoField.getField("tasks_enabled").setState(calendarTodoConfigState.getTasksEnabledState());
        calendarTodoField.getField("portal_tasks_url").asStringField().setValue(calendarTodo.getPortalTasksUrl());
        calendarTodoField.getField("portal_tasks_url").setState(calendarTodoConfigState.getPortalTasksUrlState());
        StrictObjectField calendarOfflineMode = calendarTodoField.getField("calendar_offline_mode").asStrictObjectField();
        DTOConfiguration.Config.CalendarTodo.CalendarOfflineMode calendarOfflineModeConfig = calendarTodo.getCalendarOfflineMode();
        DTOConfiguration.Config.CalendarTodo.CalendarOfflineMode calendarOfflineModeConfigState = calendarTodoConfigState.getCalendarOfflineMode();
        calendarOfflineMode.setState(calendarTodoConfigState.getCalendarOfflineModeState());
        calendarOfflineMode.getField("enabled").asBooleanField().setValue(calendarOfflineModeConfig.isEnabled());
        calendarOfflineMode.getField("enabled").setState(calendarOfflineModeConfigState.getEnabledState());
        calendarTodoField.getField("open_message_deeplink_enabled").asBooleanField().setValue(calendarTodo.isOpenMessageDeeplinkEnabled());
        calendarTodoField.getField("open_message_deeplink_enabled").setState(calendarTodoConfigState.getOpenMessageDeeplinkEnabledState());
        calendarTodoField.getField("open_attach_deeplink_enabled").asBooleanField().setValue(calendarTodo.isOpenAttachDeeplinkEnabled());
        calendarTodoField.getField("open_attach_deeplink_enabled").setState(calendarTodoConfigState.getOpenAttachDeeplinkEnabledState());
        calendarTodoField.getField("create_event_from_message_enabled").asBooleanField().setValue(calendarTodo.isCreateEventFromMessageEnabled());
        calendarTodoField.getField("create_event_from_message_enabled").setState(calendarTodoConfigState.getCreateEventFromMessageEnabledState());
        calendarTodoField.getField("create_event_from_third_party_apps_enabled").asBooleanField().setValue(calendarTodo.isCreateEventFromThirdPartyAppsEnabled());
        calendarTodoField.getField("create_event_from_third_party_apps_enabled").setState(calendarTodoConfigState.getCreateEventFromThirdPartyAppsEnabledState());
        // The schema key is spelled "contacs_request_agreement_usage", while the getters are named
        // ContactsRequestAgreementUsage. Keep the key as it stands.
        configField.getField("contacs_request_agreement_usage").asBooleanField().setValue(config.isContactsRequestAgreementUsage());
        configField.getField("contacs_request_agreement_usage").setState(configStateConfig.getContactsRequestAgreementUsageState());
        StrictObjectField licenseAgreement = configField.getField("license_agreement").asStrictObjectField();
        DTOConfiguration.Config.LicenseAgreement licenseAgreementConfig = config.getLicenseAgreement();
        DTOConfiguration.Config.LicenseAgreement licenseAgreementConfigState = configStateConfig.getLicenseAgreement();
        licenseAgreement.setState(configStateConfig.getLicenseAgreementState());
        // "agreement_date" is kept as a plain string. Its format is not parsed or validated here.
        licenseAgreement.getField("agreement_date").asStringField().setValue(licenseAgreementConfig.getAgreementDate());
        licenseAgreement.getField("agreement_date").setState(licenseAgreementConfigState.getAgreementDateState());
        licenseAgreement.getField("privacy_policy_url").asStringField().setValue(licenseAgreementConfig.getPrivacyPolicyUrl());
        licenseAgreement.getField("privacy_policy_url").setState(licenseAgreementConfigState.getPrivacyPolicyUrlState());
        licenseAgreement.getField("terms_of_use_url").asStringField().setValue(licenseAgreementConfig.getTermsOfUseUrl());
        licenseAgreement.getField("terms_of_use_url").setState(licenseAgreementConfigState.getTermsOfUseUrlState());
        licenseAgreement.getField("changes_high_level_summary_url").asStringField().setValue(licenseAgreementConfig.getChangesHighLevelSummaryUrl());
        licenseAgreement.getField("changes_high_level_summary_url").setState(licenseAgreementConfigState.getChangesHighLevelSummaryUrlState());
        licenseAgreement.getField("newsletters_checkbox_initial_dialog").asStringField().setValue(licenseAgreementConfig.getNewslettersCheckboxInitialDialog());
        licenseAgreement.getField("newsletters_checkbox_initial_dialog").setState(licenseAgreementConfigState.getNewslettersCheckboxInitialDialogState());
        licenseAgreement.getField("newsletters_checkbox_agreement_updated_dialog").asStringField().setValue(licenseAgreementConfig.getNewslettersCheckboxAgreementUpdatedDialog());
        licenseAgreement.getField("newsletters_checkbox_agreement_updated_dialog").setState(licenseAgreementConfigState.getNewslettersCheckboxAgreementUpdatedDialogState());
        licenseAgreement.getField("accept_checkbox_initial_dialog").asBooleanField().setValue(licenseAgreementConfig.isAcceptCheckboxInitialDialog());
        licenseAgreement.getField("accept_checkbox_initial_dialog").setState(licenseAgreementConfigState.getAcceptCheckboxInitialDialogState());
        licenseAgreement.getField("accept_checkbox_agreement_updated_dialog").asBooleanField().setValue(licenseAgreementConfig.isAcceptCheckboxAgreementUpdatedDialog());
        licenseAgreement.getField("accept_checkbox_agreement_updated_dialog").setState(licenseAgreementConfigState.getAcceptCheckboxAgreementUpdatedDialogState());
        licenseAgreement.getField("show_relocation_message").asBooleanField().setValue(licenseAgreementConfig.isShowRelocationMessage());
        licenseAgreement.getField("show_relocation_message").setState(licenseAgreementConfigState.getShowRelocationMessageState());
        configField.getField("out_date_period").asIntField().setValue(config.getOutDatePeriod());
        configField.getField("out_date_period").setState(configStateConfig.getOutDatePeriodState());
        configField.getField("glide_cache_size_kb").asIntField().setValue(config.getGlideCacheSizeKb());
        configField.getField("glide_cache_size_kb").setState(configStateConfig.getGlideCacheSizeKbState());
        // This is a long field, unlike the int period fields around it.
        configField.getField("sending_outdate_period_s").asLongField().setValue(config.getSendingOutdatePeriodS());
        configField.getField("sending_outdate_period_s").setState(configStateConfig.getSendingOutdatePeriodSState());
        configField.getField("default_poor_bandwidth").asIntField().setValue(config.getDefaultPoorBandwidth());
        configField.getField("default_poor_bandwidth").setState(configStateConfig.getDefaultPoorBandwidthState());
        configField.getField("default_moderate_bandwidth").asIntField().setValue(config.getDefaultModerateBandwidth());
        configField.getField("default_moderate_bandwidth").setState(configStateConfig.getDefaultModerateBandwidthState());
        configField.getField("default_good_bandwidth").asIntField().setValue(config.getDefaultGoodBandwidth());
        configField.getField("default_good_bandwidth").setState(configStateConfig.getDefaultGoodBandwidthState());
        configField.getField("local_push_polling_period").asIntField().setValue(config.getLocalPushPollingPeriod());
        configField.getField("local_push_polling_period").setState(configStateConfig.getLocalPushPollingPeriodState());
        configField.getField("allowed_ads_management").asStringField().setValue(config.getAllowedAdsManagement());
        configField.getField("allowed_ads_management").setState(configStateConfig.getAllowedAdsManagementState());
        configField.getField("ads_enabled").asBooleanField().setValue(config.isAdsEnabled());
        configField.getField("ads_enabled").setState(configStateConfig.getAdsEnabledState());
        StrictObjectField adsTrackingConfig = configField.getField("ads_tracking_config").asStrictObjectField();
        DTOConfiguration.Config.AdsTrackingConfig adsTrackingConfigConfig = config.getAdsTrackingConfig();
        DTOConfiguration.Config.AdsTrackingConfig adsTrackingConfigConfigState = configStateConfig.getAdsTrackingConfig();
        adsTrackingConfig.setState(configStateConfig.getAdsTrackingConfigState());
        adsTrackingConfig.getField("banner_min_height_percent").asIntField().setValue(adsTrackingConfigConfig.getBannerMinHeightPercent());
        adsTrackingConfig.getField("banner_min_height_percent").setState(adsTrackingConfigConfigState.getBannerMinHeightPercentState());
        adsTrackingConfig.getField("banner_shown_milliseconds").asIntField().setValue(adsTrackingConfigConfig.getBannerShownMilliseconds());
        adsTrackingConfig.getField("banner_shown_milliseconds").setState(adsTrackingConfigConfigState.getBannerShownMillisecondsState());
        StrictObjectField ampSettings = configField.getField("amp_settings").asStrictObjectField();
        DTOConfiguration.Config.AmpConfig ampConfig = config.getAmpConfig();
        DTOConfiguration.Config.AmpConfig ampConfigState = configStateConfig.getAmpConfig();
        ampSettings.setState(configStateConfig.getAmpConfigState());
        ampSettings.getField("enabled").asBooleanField().setValue(ampConfig.isEnabled());
        ampSettings.getField("enabled").setState(ampConfigState.getEnabledState());
        ampSettings.getField("iframe_src").asStringField().setValue(ampConfig.getIframeSrc());
        ampSettings.getField("iframe_src").setState(ampConfigState.getIframeSrcState());
        ampSettings.getField("cdn_host").asStringField().setValue(ampConfig.getCdnHost());
        ampSettings.getField("cdn_host").setState(ampConfigState.getCdnHostState());
        ampSettings.getField("proxy_host").asStringField().setValue(ampConfig.getProxyHost());
        ampSettings.getField("proxy_host").setState(ampConfigState.getProxyHostState());
        ampSettings.getField("debug").asBooleanField().setValue(ampConfig.isDebug());
        ampSettings.getField("debug").setState(ampConfigState.getDebugState());
        ampSettings.getField("timeout").asIntField().setValue(ampConfig.getTimeout());
        ampSettings.getField("timeout").setState(ampConfigState.getTimeoutState());
        ampSettings.getField("viewer_log_tag").asStringField().setValue(ampConfig.getViewerLogTag());
        ampSettings.getField("viewer_log_tag").setState(ampConfigState.getViewerLogTagState());
        configField.getField("webview_mixed_sources_enabled").asBooleanField().setValue(config.isWebviewMixedSourcesEnabled());
        configField.getField("webview_mixed_sources_enabled").setState(configStateConfig.getWebviewMixedSourcesEnabledState());
        configField.getField("money_transfer_enabled").asBooleanField().setValue(config.isMoneyTransferEnabled());
        configField.getField("money_transfer_enabled").setState(configStateConfig.getMoneyTransferEnabledState());
        configField.getField("radars_enabled").asBooleanField().setValue(config.isRadarsEnabled());
        configField.getField("radars_enabled").setState(configStateConfig.getRadarsEnabledState());
        StrictObjectField oauthButtonConfig = configField.getField("oauth_button").asStrictObjectField();
        DTOConfiguration.Config.OAuthButtonConfig oauthButtonConfigConfig = config.getOAuthButtonConfig();
        DTOConfiguration.Config.OAuthButtonConfig oauthButtonConfigConfigState = configStateConfig.getOAuthButtonConfig();
        oauthButtonConfig.setState(configStateConfig.getOAuthButtonConfigState());
        oauthButtonConfig.getField("show_email").asBooleanField().setValue(oauthButtonConfigConfig.isShowEmail());
        oauthButtonConfig.getField("show_email").setState(oauthButtonConfigConfigState.getShowEmailState());
        oauthButtonConfig.getField("show_user_info_multiple_accounts").asBooleanField().setValue(oauthButtonConfigConfig.isShowUserInfoMultipleAccounts());
        oauthButtonConfig.getField("show_user_info_multiple_accounts").setState(oauthButtonConfigConfigState.getShowUserInfoMultipleAccountsState());
        StrictObjectField metathreadsConfig = configField.getField("metathreads").asStrictObjectField();
        DTOConfiguration.Config.MetaThreadConfig metaThreadConfig = config.getMetaThreadConfig();
        DTOConfiguration.Config.MetaThreadConfig metaThreadConfigState = configStateConfig.getMetaThreadConfig();
        metathreadsConfig.setState(configStateConfig.getMetaThreadConfigState());
        metathreadsConfig.getField("show_subject").asBooleanField().setValue(metaThreadConfig.isShowSubject());
        metathreadsConfig.getField("show_subject").setState(metaThreadConfigState.getShowSubjectState());
        // "status" is nested inside "metathreads". Its four leaves are strings, even where the
        // names suggest flags.
        StrictObjectField status = metathreadsConfig.getField("status").asStrictObjectField();
        DTOConfiguration.Config.MetaThreadConfig.Status statusConfig = metaThreadConfig.getStatus();
        DTOConfiguration.Config.MetaThreadConfig.Status statusConfigState = metaThreadConfigState.getStatus();
        status.setState(metaThreadConfigState.getStatusState());
        status.getField("force_enabled").asStringField().setValue(statusConfig.getForceEnabled());
        status.getField("force_enabled").setState(statusConfigState.getForceEnabledState());
        status.getField("force_disabled").asStringField().setValue(statusConfig.getForceDisabled());
        status.getField("force_disabled").setState(statusConfigState.getForceDisabledState());
        status.getField("use_ui_flag").asStringField().setValue(statusConfig.getUseUiFlag());
        status.getField("use_ui_flag").setState(statusConfigState.getUseUiFlagState());
        status.getField("default_policy").asStringField().setValue(statusConfig.getDefaultPolicy());
        status.getField("default_policy").setState(statusConfigState.getDefaultPolicyState());
        metathreadsConfig.getField("show_new_counter").asBooleanField().setValue(metaThreadConfig.isShowNewCounter());
        metathreadsConfig.getField("show_new_counter").setState(metaThreadConfigState.getShowNewCounterState());
        metathreadsConfig.getField("bold_domains_enabled").asBooleanField().setValue(metaThreadConfig.isBoldDomainsEnabled());
        metathreadsConfig.getField("bold_domains_enabled").setState(metaThreadConfigState.getBoldDomainsEnabledState());
        metathreadsConfig.getField("undo_enabled").asBooleanField().setValue(metaThreadConfig.isUndoEnabled());
        metathreadsConfig.getField("undo_enabled").setState(metaThreadConfigState.getUndoEnabledState());
        metathreadsConfig.getField("new_settings_enabled").asBooleanField().setValue(metaThreadConfig.isNewSettingsEnabled());
        metathreadsConfig.getField("new_settings_enabled").setState(metaThreadConfigState.getNewSettingsEnabledState());
        StrictObjectField metathreadsPromo = metathreadsConfig.getField("metathreads_promo").asStrictObjectField();
        DTOConfiguration.Config.MetaThreadConfig.MetaThreadsPromoConfig metathreadsPromoConfig = metaThreadConfig.getMetaThreadsPromoConfig();
        DTOConfiguration.Config.MetaThreadConfig.MetaThreadsPromoConfig metathreadsPromoConfigState = metaThreadConfigState.getMetaThreadsPromoConfig();
        metathreadsPromo.setState(metaThreadConfigState.getMetaThreadsPromoConfigState());
        metathreadsPromo.getField("enabled").asBooleanField().setValue(metathreadsPromoConfig.isEnabled());
        metathreadsPromo.getField("enabled").setState(metathreadsPromoConfigState.getEnabledState());
        metathreadsPromo.getField("start_counter").asIntField().setValue(metathreadsPromoConfig.getStartCounter());
        metathreadsPromo.getField("start_counter").setState(metathreadsPromoConfigState.getStartCounterState());
        metathreadsPromo.getField("version").asIntField().setValue(metathreadsPromoConfig.getVersion());
        metathreadsPromo.getField("version").setState(metathreadsPromoConfigState.getVersionState());

        // ------ ToMyselfMetaThreadConfig
        StrictObjectField metathreadToMyself = configField.getField("metathread_to_myself").asStrictObjectField();
        DTOConfiguration.Config.ToMyselfMetaThreadConfig toMyselfMetaThreadConfig = config.getToMyselfMetaThreadConfig();
        DTOConfiguration.Config.ToMyselfMetaThreadConfig toMyselfMetaThreadConfigState = configStateConfig.getToMyselfMetaThreadConfig();
        metathreadToMyself.setState(configStateConfig.getToMyselfMetaThreadConfigState());
        metathreadToMyself.getField("enabled_in_settings").asBooleanField().setValue(toMyselfMetaThreadConfig.isEnabledInSettings());
        metathreadToMyself.getField("enabled_in_settings").setState(toMyselfMetaThreadConfigState.getEnabledInSettingsState());
        metathreadToMyself.getField("subject_limit_in_symbols").asIntField().setValue(toMyselfMetaThreadConfig.getSubjectLimitInSymbols());
        metathreadToMyself.getField("subject_limit_in_symbols").setState(toMyselfMetaThreadConfigState.getSubjectLimitInSymbolsState());
        metathreadToMyself.getField("subjects_max_lines").asIntField().setValue(toMyselfMetaThreadConfig.getSubjectsMaxLines());
        metathreadToMyself.getField("subjects_max_lines").setState(toMyselfMetaThreadConfigState.getSubjectsMaxLinesState());

        // ---------- massOperationsAnyFolder
        StrictObjectField massOperationsAnyFolder = configField.getField("mass_operations_any_folder").asStrictObjectField();
        DTOConfiguration.Config.MassOperationsAnyFolder massOperationsAnyFolderConfig = config.getMassOperationsAnyFolder();
        DTOConfiguration.Config.MassOperationsAnyFolder massOperationsAnyFolderConfigState = configStateConfig.getMassOperationsAnyFolder();
        massOperationsAnyFolder.setState(configStateConfig.getMassOperationsAnyFolderState());
        massOperationsAnyFolder.getField("enabled").asBooleanField().setValue(massOperationsAnyFolderConfig.isEnabled());
        massOperationsAnyFolder.getField("enabled").setState(massOperationsAnyFolderConfigState.getEnabledState());
        // The actions object nests twice: actions, then has_unread_mail or no_unread_mail, then
        // main. Each level takes its node state from the level above.
        StrictObjectField anyFolderActions = massOperationsAnyFolder.getField("actions").asStrictObjectField();
        DTOConfiguration.Config.MassOperationsAnyFolder.AnyFolderActions anyFolderActionsConfig = massOperationsAnyFolderConfig.getActions();
        DTOConfiguration.Config.MassOperationsAnyFolder.AnyFolderActions anyFolderActionsConfigState = massOperationsAnyFolderConfigState.getActions();
        anyFolderActions.setState(massOperationsAnyFolderConfigState.getActionsState());
        StrictObjectField hasUnreadMail = anyFolderActions.getField("has_unread_mail").asStrictObjectField();
        DTOConfiguration.Config.MassOperationsAnyFolder.AnyFolderActions.AnyFolderHasUnreadMail hasUnreadMailConfig = anyFolderActionsConfig.getHasUnreadMail();
        DTOConfiguration.Config.MassOperationsAnyFolder.AnyFolderActions.AnyFolderHasUnreadMail hasUnreadMailConfigState = anyFolderActionsConfigState.getHasUnreadMail();
        hasUnreadMail.setState(anyFolderActionsConfigState.getHasUnreadMailState());
        hasUnreadMail.getField("main").asStringField().setValue(hasUnreadMailConfig.getMain());
        hasUnreadMail.getField("main").setState(hasUnreadMailConfigState.getMainState());
        StrictObjectField noUnreadMail = anyFolderActions.getField("no_unread_mail").asStrictObjectField();
        DTOConfiguration.Config.MassOperationsAnyFolder.AnyFolderActions.AnyFolderNoUnreadMail noUnreadMailConfig = anyFolderActionsConfig.getNoUnreadMail();
        DTOConfiguration.Config.MassOperationsAnyFolder.AnyFolderActions.AnyFolderNoUnreadMail noUnreadMailConfigState = anyFolderActionsConfigState.getNoUnreadMail();
        noUnreadMail.setState(anyFolderActionsConfigState.getNoUnreadMailState());
        noUnreadMail.getField("main").asStringField().setValue(noUnreadMailConfig.getMain());
        noUnreadMail.getField("main").setState(noUnreadMailConfigState.getMainState());

        // ---------- massOperationsSearch
        StrictObjectField massOperationsSearch = configField.getField("mass_operations_search").asStrictObjectField();
        DTOConfiguration.Config.MassOperationsSearch massOperationsSearchConfig = config.getMassOperationsSearch();
        DTOConfiguration.Config.MassOperationsSearch massOperationsSearchConfigState = configStateConfig.getMassOperationsSearch();
        massOperationsSearch.setState(configStateConfig.getMassOperationsSearchState());
        massOperationsSearch.getField("enabled").asBooleanField().setValue(massOperationsSearchConfig.isEnabled());
        massOperationsSearch.getField("enabled").setState(massOperationsSearchConfigState.getEnabledState());
        // This mirrors the "any folder" layout above, but uses the Search DTO types. The nested
        // classes are distinct, so the two blocks cannot share code without a common type.
        StrictObjectField searchActions = massOperationsSearch.getField("actions").asStrictObjectField();
        DTOConfiguration.Config.MassOperationsSearch.SearchActions searchActionsConfig = massOperationsSearchConfig.getActions();
        DTOConfiguration.Config.MassOperationsSearch.SearchActions searchActionsConfigState = massOperationsSearchConfigState.getActions();
        searchActions.setState(massOperationsSearchConfigState.getActionsState());
        StrictObjectField hasUnreadMailAction = searchActions.getField("has_unread_mail").asStrictObjectField();
        DTOConfiguration.Config.MassOperationsSearch.SearchActions.SearchHasUnreadMail hasUnreadMailActionConfig = searchActionsConfig.getHasUnreadMail();
        DTOConfiguration.Config.MassOperationsSearch.SearchActions.SearchHasUnreadMail hasUnreadMailActionConfigState = searchActionsConfigState.getHasUnreadMail();
        hasUnreadMailAction.setState(searchActionsConfigState.getHasUnreadMailState());
        hasUnreadMailAction.getField("main").asStringField().setValue(hasUnreadMailActionConfig.getMain());
        hasUnreadMailAction.getField("main").setState(hasUnreadMailActionConfigState.getMainState());
        StrictObjectField noUnreadMailAction = searchActions.getField("no_unread_mail").asStrictObjectField();
        DTOConfiguration.Config.MassOperationsSearch.SearchActions.SearchNoUnreadMail noUnreadMailActionConfig = searchActionsConfig.getNoUnreadMail();
        DTOConfiguration.Config.MassOperationsSearch.SearchActions.SearchNoUnreadMail noUnreadMailActionConfigState = searchActionsConfigState.getNoUnreadMail();
        noUnreadMailAction.setState(searchActionsConfigState.getNoUnreadMailState());
        noUnreadMailAction.getField("main").asStringField().setValue(noUnreadMailActionConfig.getMain());
        noUnreadMailAction.getField("main").setState(noUnreadMailActionConfigState.getMainState());
        configField.getField("remove_after_spam_enabled").asBooleanField().setValue(config.isRemoveAfterSpamEnabled());
        configField.getField("remove_after_spam_enabled").setState(configStateConfig.getRemoveAfterSpamEnabledState());
        configField.getField("remove_after_spam_granted_by_default").asBooleanField().setValue(config.isRemoveAfterSpamGrantedByDefault());
        configField.getField("remove_after_spam_granted_by_default").setState(configStateConfig.getRemoveAfterSpamGrantedByDefaultState());
        configField.getField("remove_after_spam_newsletters_only").asBooleanField().setValue(config.isRemoveAfterSpamNewslettersOnly());
        configField.getField("remove_after_spam_newsletters_only").setState(configStateConfig.getRemoveAfterSpamNewslettersOnlyState());
        // --------- editModeTutorial ---------
        StrictObjectField editModeTutorialField = configField.getField("edit_mode_tutorial").asStrictObjectField();
        DTOConfiguration.Config.EditModeTutorial editModeTutorialConfig = config.getEditModeTutorial();
        DTOConfiguration.Config.EditModeTutorial editModeTutorialConfigState = configStateConfig.getEditModeTutorial();
        editModeTutorialField.setState(configStateConfig.getEditModeTutorialState());
        editModeTutorialField.getField("enabled").asBooleanField().setValue(editModeTutorialConfig.isEnabled());
        editModeTutorialField.getField("enabled").setState(editModeTutorialConfigState.getEnabledState());
        editModeTutorialField.getField("min_launches_before_first_showing").asIntField().setValue(editModeTutorialConfig.getMinLaunchesBeforeFirstShowing());
        editModeTutorialField.getField("min_launches_before_first_showing").setState(editModeTutorialConfigState.getMinLaunchesBeforeFirstShowingState());
        editModeTutorialField.getField("min_launches_before_second_showing").asIntField().setValue(editModeTutorialConfig.getMinLaunchesBeforeSecondShowing());
        editModeTutorialField.getField("min_launches_before_second_showing").setState(editModeTutorialConfigState.getMinLaunchesBeforeSecondShowingState());
        editModeTutorialField.getField("min_launches_without_user_interaction_before_first_showing").asIntField().setValue(editModeTutorialConfig.getMinLaunchesWithoutUserInteractionBeforeFirstShowing());
        editModeTutorialField.getField("min_launches_without_user_interaction_before_first_showing").setState(editModeTutorialConfigState.getMinLaunchesWithoutUserInteractionBeforeFirstShowingState());
        editModeTutorialField.getField("min_launches_without_user_interaction_before_second_showing").asIntField().setValue(editModeTutorialConfig.getMinLaunchesWithoutUserInteractionBeforeSecondShowing());
        editModeTutorialField.getField("min_launches_without_user_interaction_before_second_showing").setState(editModeTutorialConfigState.getMinLaunchesWithoutUserInteractionBeforeSecondShowingState());
        editModeTutorialField.getField("edit_mode_tutorial_type").asStringField().setValue(editModeTutorialConfig.getEditModeTutorialType());
        editModeTutorialField.getField("edit_mode_tutorial_type").setState(editModeTutorialConfigState.getEditModeTutorialTypeState());
        StrictObjectField editModeTutorialSlide = editModeTutorialField.getField("edit_mode_tutorial_slide").asStrictObjectField();
        DTOConfiguration.Config.EditModeTutorial.EditModeTutorialSlide editModeTutorialSlideConfig = editModeTutorialConfig.getEditModeTutorialSlide();
        DTOConfiguration.Config.EditModeTutorial.EditModeTutorialSlide editModeTutorialSlideConfigState = editModeTutorialConfigState.getEditModeTutorialSlide();
        editModeTutorialSlide.setState(editModeTutorialConfigState.getEditModeTutorialSlideState());
        editModeTutorialSlide.getField("add_pulsar_on_edit_mode_tutorial_slide").asBooleanField().setValue(editModeTutorialSlideConfig.isAddPulsar());
        editModeTutorialSlide.getField("add_pulsar_on_edit_mode_tutorial_slide").setState(editModeTutorialSlideConfigState.getAddPulsarState());
        editModeTutorialSlide.getField("add_close_on_edit_mode_tutorial_slide").asBooleanField().setValue(editModeTutorialSlideConfig.isAddClose());
        editModeTutorialSlide.getField("add_close_on_edit_mode_tutorial_slide").setState(editModeTutorialSlideConfigState.getAddCloseState());
        editModeTutorialSlide.getField("close_on_click_everywhere_in_edit_mode_tutorial_slide").asBooleanField().setValue(editModeTutorialSlideConfig.isCloseOnClickEverywhere());
        editModeTutorialSlide.getField("close_on_click_everywhere_in_edit_mode_tutorial_slide").setState(editModeTutorialSlideConfigState.getCloseOnClickEverywhereState());
        StrictObjectField editModeTutorialList = editModeTutorialField.getField("edit_mode_tutorial_list").asStrictObjectField();
        DTOConfiguration.Config.EditModeTutorial.EditModeTutorialList editModeTutorialListConfig = editModeTutorialConfig.getEditModeTutorialList();
        DTOConfiguration.Config.EditModeTutorial.EditModeTutorialList editModeTutorialListConfigState = editModeTutorialConfigState.getEditModeTutorialList();
        editModeTutorialList.setState(editModeTutorialConfigState.getEditModeTutorialListState());
        editModeTutorialList.getField("animation_type").asStringField().setValue(editModeTutorialListConfig.getAnimationType());
        editModeTutorialList.getField("animation_type").setState(editModeTutorialListConfigState.getAnimationTypeState());

        // ---------- other
        configField.getField("imap_redirect").asStringField().setValue(config.getImapRedirect());
        configField.getField("imap_redirect").setState(configStateConfig.getImapRedirectState());
        configField.getField("show_calendar_thumbnail_html").asBooleanField().setValue(config.isShowCalendarThumbnailHtml());
        configField.getField("show_calendar_thumbnail_html").setState(configStateConfig.getShowCalendarThumbnailHtmlState());
        configField.getField("request_phone_permissions").asBooleanField().setValue(config.isRequestPhonePermissions());
        configField.getField("request_phone_permissions").setState(configStateConfig.getRequestPhonePermissionsState());
        configField.getField("thread_view_actions_mode").asStringField().setValue(config.getThreadViewActionsMode());
        configField.getField("thread_view_actions_mode").setState(configStateConfig.getThreadViewActionsModeState());
        StrictObjectField highlights = configField.getField("highlights").asStrictObjectField();
        DTOConfiguration.Config.Highlights highlightsConfig = config.getHighlights();
        DTOConfiguration.Config.Highlights highlightsState = configStateConfig.getHighlights();
        highlights.setState(configStateConfig.getHighlightsState());
        highlights.getField("feature_name").asStringField().setValue(highlightsConfig.getFeatureName());
        highlights.getField("feature_name").setState(highlightsState.getFeatureNameState());
        highlights.getField("highlight_settings_button").asBooleanField().setValue(highlightsConfig.isHighlightSettingsButton());
        highlights.getField("highlight_settings_button").setState(highlightsState.getHighlightSettingsButtonState());
        highlights.getField("highlight_toolbar_counter").asBooleanField().setValue(highlightsConfig.isHighlightToolbarCounter());
        highlights.getField("highlight_toolbar_counter").setState(highlightsState.getHighlightToolbarCounterState());
        highlights.getField("highlight_settings_item").asStringField().setValue(highlightsConfig.getHighlightSettingsItem());
        highlights.getField("highlight_settings_item").setState(highlightsState.getHighlightSettingsItemState());
        highlights.getField("go_straight_to_highlighted_item").asBooleanField().setValue(highlightsConfig.isGoStraightToHighlightedItem());
        highlights.getField("go_straight_to_highlighted_item").setState(highlightsState.getGoStraightToHighlightedItemState());
        StrictObjectField barActions = configField.getField("bar_actions").asStrictObjectField();
        DTOConfiguration.Config.BarActions barActionsConfig = config.getBarActions();
        DTOConfiguration.Config.BarActions barActionsConfigState = configStateConfig.getBarActions();
        barActions.setState(configStateConfig.getBarActionsState());
        // For "messages_in_thread", only the node state is written. Its leaves are not filled
        // here.
        Field messagesInThread = barActions.getField("messages_in_thread").asStrictObjectField();
        barActionsConfig.getMessagesInThread();
        barActionsConfigState.getMessagesInThread();
        messagesInThread.setState(barActionsConfigState.getMessagesInThreadState());
        StrictObjectField quickActionsTutorial = configField.getField("quick_actions_tutorial").asStrictObjectField();
        DTOConfiguration.Config.QuickActionsTutorial quickActionsTutorialConfig = config.getQuickActionsTutorial();
        // The local variable `quickActionsTutorialConfigSate` holds the state object for the three
        // leaves below.
        DTOConfiguration.Config.QuickActionsTutorial quickActionsTutorialConfigSate = configStateConfig.getQuickActionsTutorial();
        quickActionsTutorial.setState(configStateConfig.getQuickActionsTutorialState());
        quickActionsTutorial.getField("enabled").asBooleanField().setValue(quickActionsTutorialConfig.isEnabled());
        quickActionsTutorial.getField("enabled").setState(quickActionsTutorialConfigSate.getEnabledState());
        quickActionsTutorial.getField("start_counter").asIntField().setValue(quickActionsTutorialConfig.getStartCounter());
        quickActionsTutorial.getField("start_counter").setState(quickActionsTutorialConfigSate.getStartCounterState());
        quickActionsTutorial.getField("tutorial_design_name").asStringField().setValue(quickActionsTutorialConfig.getTutorialDesignName());
        quickActionsTutorial.getField("tutorial_design_name").setState(quickActionsTutorialConfigSate.getTutorialDesignNameState());
        configField.getField("notification_filter_enabled").asBooleanField().setValue(config.isNotificationFilterEnabled());
        configField.getField("notification_filter_enabled").setState(configStateConfig.getNotificationFilterEnabledState());
        configField.getField("prefetch_attachments_limit_size_mb").asIntField().setValue(config.getPrefetchAttachmentsLimitSizeMb());
        configField.getField("prefetch_attachments_limit_size_mb").setState(configStateConfig.getPrefetchAttachmentsLimitSizeMbState());
        configField.getField("mail_cloud_section_enabled").asBooleanField().setValue(config.isMailCloudSectionEnabled());
        configField.getField("mail_cloud_section_enabled").setState(configStateConfig.getMailCloudSectionEnabledState());
        configField.getField("cloud_space_sync_period_in_seconds").asIntField().setValue(config.getCloudSpaceSyncPeriodInSeconds());
        configField.getField("cloud_space_sync_period_in_seconds").setState(configStateConfig.getCloudSpaceSyncPeriodInSecondsState());
        StrictObjectField notificationFilterPromo = configField.getField("notification_filter_promo").asStrictObjectField();
        DTOConfiguration.Config.NotificationFilterPromo notificationFilterPromoConfig = config.getNotificationFilterPromo();
        DTOConfiguration.Config.NotificationFilterPromo notificationFilterPromoState = configStateConfig.getNotificationFilterPromo();
        notificationFilterPromo.setState(configStateConfig.getNotificationFilterPromoState());
        notificationFilterPromo.getField("enabled").asBooleanField().setValue(notificationFilterPromoConfig.isEnabled());
        notificationFilterPromo.getField("enabled").setState(notificationFilterPromoState.getEnabledState());
        notificationFilterPromo.getField("max_impressions").asIntField().setValue(notificationFilterPromoConfig.getMaxImpressions());
        notificationFilterPromo.getField("max_impressions").setState(notificationFilterPromoState.getMaxImpressionsState());
        notificationFilterPromo.getField("period_in_days").asIntField().setValue(notificationFilterPromoConfig.getPeriodInDays());
        notificationFilterPromo.getField("period_in_days").setState(notificationFilterPromoState.getPeriodInDaysState());
        configField.getField("libverify_pushes_pass_enabled").asBooleanField().setValue(config.isLibverifyPushesPassEnabled());
        configField.getField("libverify_pushes_pass_enabled").setState(configStateConfig.getLibverifyPushesPassEnabledState());
        StrictObjectField importantLetterReminder = configField.getField("important_letter_reminder").asStrictObjectField();
        DTOConfiguration.Config.ImportantLetterReminder importantLetterReminderConfig = config.getImportantLetterReminder();
        DTOConfiguration.Config.ImportantLetterReminder importantLetterReminderConfigState = configStateConfig.getImportantLetterReminder();
        importantLetterReminder.setState(configStateConfig.getImportantLetterReminderState());
        importantLetterReminder.getField("enabled").asBooleanField().setValue(importantLetterReminderConfig.isEnabled());
        importantLetterReminder.getField("enabled").setState(importantLetterReminderConfigState.getEnabledState());
        importantLetterReminder.getField("morning").asIntField().setValue(importantLetterReminderConfig.getMorning());
        importantLetterReminder.getField("morning").setState(importantLetterReminderConfigState.getMorningState());
        importantLetterReminder.getField("afternoon").asIntField().setValue(importantLetterReminderConfig.getAfternoon());
        importantLetterReminder.getField("afternoon").setState(importantLetterReminderConfigState.getAfternoonState());
        importantLetterReminder.getField("evening").asIntField().setValue(importantLetterReminderConfig.getEvening());
        importantLetterReminder.getField("evening").setState(importantLetterReminderConfigState.getEveningState());
        importantLetterReminder.getField("diff_in_minutes").asIntField().setValue(importantLetterReminderConfig.getDiffInMinutes());
        importantLetterReminder.getField("diff_in_minutes").setState(importantLetterReminderConfigState.getDiffInMinutesState());
        importantLetterReminder.getField("min_time_in_minutes").asIntField().setValue(importantLetterReminderConfig.getMinTimeInMinutes());
        importantLetterReminder.getField("min_time_in_minutes").setState(importantLetterReminderConfigState.getMinTimeInMinutesState());
        importantLetterReminder.getField("default_custom_offset").asIntField().setValue(importantLetterReminderConfig.getDefaultCustomOffset());
        importantLetterReminder.getField("default_custom_offset").setState(importantLetterReminderConfigState.getDefaultCustomOffsetState());

        // ---------- bonusOffline ----------
        StrictObjectField bonusOffline = configField.getField("bonus_offline").asStrictObjectField();
        DTOConfiguration.Config.BonusOffline bonusOfflineConfig = config.getBonusOffline();
        DTOConfiguration.Config.BonusOffline bonusOfflineConfigState = configStateConfig.getBonusOffline();
        bonusOffline.setState(configStateConfig.getBonusOfflineState());
        bonusOffline.getField("enabled").asBooleanField().setValue(bonusOfflineConfig.isEnabled());
        bonusOffline.getField("enabled").setState(bonusOfflineConfigState.getEnabledState());
        bonusOffline.getField("promo_in_toolbar_enabled").asBooleanField().setValue(bonusOfflineConfig.isPromoInToolbarEnabled());
        bonusOffline.getField("promo_in_toolbar_enabled").setState(bonusOfflineConfigState.getPromoInToolbarEnabledState());
        bonusOffline.getField("promo_button_new_enabled").asBooleanField().setValue(bonusOfflineConfig.isPromoButtonNewEnabled());
        bonusOffline.getField("promo_button_new_enabled").setState(bonusOfflineConfigState.getPromoButtonNewEnabledState());
        bonusOffline.getField("promo_star_in_sidebar_enabled").asBooleanField().setValue(bonusOfflineConfig.isPromoStarInSidebarEnabled());
        bonusOffline.getField("promo_star_in_sidebar_enabled").setState(bonusOfflineConfigState.getPromoStarInSidebarEnabledState());
        bonusOffline.getField("sync_period_in_days").asIntField().setValue(bonusOfflineConfig.getSyncPeriodInDays());
        bonusOffline.getField("sync_period_in_days").setState(bonusOfflineConfigState.getSyncPeriodInDaysState());
        bonusOffline.getField("terms_of_agreement_url").asStringField().setValue(bonusOfflineConfig.getTermsOfAgreementUrl());
        bonusOffline.getField("terms_of_agreement_url").setState(bonusOfflineConfigState.getTermsOfAgreementUrlState());
        bonusOffline.getField("feedback_url").asStringField().setValue(bonusOfflineConfig.getFeedbackUrl());
        bonusOffline.getField("feedback_url").setState(bonusOfflineConfigState.getFeedbackUrlState());
        StrictObjectField senderKarmaSettings = configField.getField("sender_karma_settings").asStrictObjectField();
        DTOConfiguration.Config.SenderKarmaSettings senderKarmaSettingsConfig = config.getSenderKarmaSettings();
        DTOConfiguration.Config.SenderKarmaSettings senderKarmaSettingsConfigState = configStateConfig.getSenderKarmaSettings();
        senderKarmaSettings.setState(configStateConfig.getSenderKarmaSettingsState());
        senderKarmaSettings.getField("period").asIntField().setValue(senderKarmaSettingsConfig.getPeriod());
        senderKarmaSettings.getField("period").setState(senderKarmaSettingsConfigState.getPeriodState());
        senderKarmaSettings.getField("recognizable_delete_actions_amount").asIntField().setValue(senderKarmaSettingsConfig.getRecognizableDeleteActionsAmount());
        senderKarmaSettings.getField("recognizable_delete_actions_amount").setState(senderKarmaSettingsConfigState.getRecognizableDeleteActionsAmountState());

        // ---------- appUpdate ----------
        StrictObjectField appUpdate = configField.getField("app_update").asStrictObjectField();
        DTOConfiguration.Config.AppUpdate appUpdateConfig = config.getAppUpdate();
        DTOConfiguration.Config.AppUpdate appUpdateConfigState = configStateConfig.getAppUpdate();
        appUpdate.setState(configStateConfig.getAppUpdateState());
        appUpdate.getField("enabled").asBooleanField().setValue(appUpdateConfig.isEnabled());
        appUpdate.getField("enabled").setState(appUpdateConfigState.getEnabledState());
        configField.getField("map_plate_enabled").asBooleanField().setValue(config.isMapPlateEnabled());
        configField.getField("map_plate_enabled").setState(configStateConfig.getMapPlateEnabledState());
        // ---------- jsonLdEnabled ----------
        configField.getField("use_json_ld").asBooleanField().setValue(config.isUseJsonLd());
        configField.getField("use_json_ld").setState(configStateConfig.getUseJsonLdState());

        // ---------- welcomeLoginScreen ----------
        StrictObjectField welcomeLoginScreen = configField.getField("welcome_login_screen").asStrictObjectField();
        DTOConfiguration.Config.WelcomeLoginScreen welcomeLoginScreenConfig = config.getWelcomeLoginScreen();
        DTOConfiguration.Config.WelcomeLoginScreen welcomeLoginScreenConfigState = configStateConfig.getWelcomeLoginScreen();
        welcomeLoginScreen.setState(configStateConfig.getWelcomeLoginScreenState());
        welcomeLoginScreen.getField("enabled").asBooleanField().setValue(welcomeLoginScreenConfig.isEnabled());
        welcomeLoginScreen.getField("enabled").setState(welcomeLoginScreenConfigState.getEnabledState());
        welcomeLoginScreen.getField("enabled_with_check_was_login").asBooleanField().setValue(welcomeLoginScreenConfig.isEnabledWithCheckWasLogin());
        welcomeLoginScreen.getField("enabled_with_check_was_login").setState(welcomeLoginScreenConfigState.getEnabledWithCheckWasLoginState());
        welcomeLoginScreen.getField("icon_type").asStringField().setValue(welcomeLoginScreenConfig.getIconType());
        welcomeLoginScreen.getField("icon_type").setState(welcomeLoginScreenConfigState.getIconTypeState());
        // ---------- leelooDesign ----------
        StrictObjectField leelooDesign = configField.getField("leeloo_design").asStrictObjectField();
        DTOConfiguration.Config.LeelooDesign leelooDesignConfig = config.getLeelooDesign();
        DTOConfiguration.Config.LeelooDesign leelooDesignConfigState = configStateConfig.getLeelooDesign();
        leelooDesign.setState(configStateConfig.getLeelooDesignState());
        leelooDesign.getField("accounts_chooser_cycle_enabled").asBooleanField().setValue(leelooDesignConfig.isAccountsChooserCycleEnabled());
        leelooDesign.getField("accounts_chooser_cycle_enabled").setState(leelooDesignConfigState.getAccountsChooserCycleEnabledState());
        // --------- userThemes
        StrictObjectField userThemes = configField.getField("user_themes").asStrictObjectField();
        DTOConfiguration.Config.UserThemes userThemesConfig = config.getUserThemes();
        DTOConfiguration.Config.UserThemes userThemesConfigConfigState = configStateConfig.getUserThemes();
        userThemes.setState(configStateConfig.getUserThemesState());
        userThemes.getField("enabled").asBooleanField().setValue(userThemesConfig.isEnabled());
        userThemes.getField("enabled").setState(userThemesConfigConfigState.getEnabledState());
        // ---------- app_center
        configField.getField("app_center_enabled").asBooleanField().setValue(config.isAppCenterEnabled());
        configField.getField("app_center_enabled").setState(configStateConfig.getAppCenterEnabledState());
        configField.getField("app_center_send_native_crash").asBooleanField().setValue(config.isAppCenterSendNativeCrash());
        configField.getField("app_center_send_native_crash").setState(configStateConfig.getAppCenterSendNativeCrashState());
        // --------- emailToMyselfSuggestions
        StrictObjectField emailToMyselfSuggestions = configField.getField("email_to_myself_suggestions").asStrictObjectField();
        DTOConfiguration.Config.EmailToMyselfSuggestions emailToMyselfSuggestionsConfig = config.getEmailToMyselfSuggestions();
        DTOConfiguration.Config.EmailToMyselfSuggestions emailToMyselfSuggestionsConfigState = configStateConfig.getEmailToMyselfSuggestions();
        emailToMyselfSuggestions.setState(configStateConfig.getEmailToMyselfSuggestionsState());
        emailToMyselfSuggestions.getField("drop_down_list_enabled").asBooleanField().setValue(emailToMyselfSuggestionsConfig.isDropDownListEnabled());
        emailToMyselfSuggestions.getField("drop_down_list_enabled").setState(emailToMyselfSuggestionsConfigState.getDropDownListEnabledState());
        emailToMyselfSuggestions.getField("address_book_enabled").asBooleanField().setValue(emailToMyselfSuggestionsConfig.isAddressBookEnabled());
        emailToMyselfSuggestions.getField("address_book_enabled").setState(emailToMyselfSuggestionsConfigState.getAddressBookEnabledState());
        emailToMyselfSuggestions.getField("force_showing_email_in_drop_down").asBooleanField().setValue(emailToMyselfSuggestionsConfig.isForceShowingEmailInDropDown());
        emailToMyselfSuggestions.getField("force_showing_email_in_drop_down").setState(emailToMyselfSuggestionsConfigState.getForceShowingEmailInDropDownState());
        emailToMyselfSuggestions.getField("showing_email_in_address_book").asBooleanField().setValue(emailToMyselfSuggestionsConfig.isShowingEmailInAddressBook());
        emailToMyselfSuggestions.getField("showing_email_in_address_book").setState(emailToMyselfSuggestionsConfigState.getShowingEmailInAddressBookState());
        // ---------- newEmailDialog
        StrictObjectField newEmailDialog = configField.getField("new_email_popup").asStrictObjectField();
        DTOConfiguration.Config.NewEmailPopup newEmailPopupConfig = config.getNewEmailPopup();
        DTOConfiguration.Config.NewEmailPopup newEmailPopupConfigState = configStateConfig.getNewEmailPopup();
        newEmailDialog.setState(configStateConfig.getNewEmailPopupState());
        newEmailDialog.getField("enabled").asBooleanField().setValue(newEmailPopupConfig.isEnabled());
        newEmailDialog.getField("enabled").setState(newEmailPopupConfigState.getEnabledState());
        newEmailDialog.getField("email_to_myself_enabled").asBooleanField().setValue(newEmailPopupConfig.isEmailToMyselfEnabled());
        newEmailDialog.getField("email_to_myself_enabled").setState(newEmailPopupConfigState.getEmailToMyselfEnabledState());
        newEmailDialog.getField("create_new_task_enabled").asBooleanField().setValue(newEmailPopupConfig.isCreateNewTaskEnabled());
        newEmailDialog.getField("create_new_task_enabled").setState(newEmailPopupConfigState.getCreateNewTaskEnabledState());
        newEmailDialog.getField("create_new_event_enabled").asBooleanField().setValue(newEmailPopupConfig.isCreateNewEventEnabled());
        newEmailDialog.getField("create_new_event_enabled").setState(newEmailPopupConfigState.getCreateNewEventEnabledState());
        newEmailDialog.getField("contacts_count").asIntField().setValue(newEmailPopupConfig.getContactsCount());
        newEmailDialog.getField("contacts_count").setState(newEmailPopupConfigState.getContactsCountState());
        // ---------- newActionsDrawer
        StrictObjectField newActionsDrawer = configField.getField("new_actions").asStrictObjectField();
        DTOConfiguration.Config.NewActionsDrawer newActionsDrawerConfig = config.getNewActionsDrawer();
        DTOConfiguration.Config.NewActionsDrawer newActionsDrawerConfigState = configStateConfig.getNewActionsDrawer();
        newActionsDrawer.setState(configStateConfig.getNewActionsDrawerState());
        newActionsDrawer.getField("enabled").asBooleanField().setValue(newActionsDrawerConfig.isEnabled());
        newActionsDrawer.getField("enabled").setState(newActionsDrawerConfigState.getEnabledState());
        newActionsDrawer.getField("contacts_count").asIntField().setValue(newActionsDrawerConfig.getContactsCount());
        newActionsDrawer.getField("contacts_count").setState(newActionsDrawerConfigState.getContactsCountState());
        newActionsDrawer.getField("create_new_task_enabled").asBooleanField().setValue(newActionsDrawerConfig.isCreateNewTaskEnabled());
        newActionsDrawer.getField("create_new_task_enabled").setState(newActionsDrawerConfigState.getCreateNewTaskEnabledState());
        newActionsDrawer.getField("create_new_event_enabled").asBooleanField().setValue(newActionsDrawerConfig.isCreateNewEventEnabled());
        newActionsDrawer.getField("create_new_event_enabled").setState(newActionsDrawerConfigState.getCreateNewEventEnabledState());

        // ---------- newActionsDrawerEmailToMyselfStyle
        StrictObjectField newActionsDrawerEmailToMyselfStyle = newActionsDrawer.getField("email_to_myself_style").asStrictObjectField();
        DTOConfiguration.Config.NewActionsDrawer.EmailToMyselfStyle newActionsDrawerEmailToMyselfStyleConfig = newActionsDrawerConfig.getEmailToMyselfStyle();
        DTOConfiguration.Config.NewActionsDrawer.EmailToMyselfStyle newActionsDrawerEmailToMyselfStyleConfigState = newActionsDrawerConfigState.getEmailToMyselfStyle();
        newActionsDrawerEmailToMyselfStyle.setState(newActionsDrawerConfigState.getEmailToMyselfStyleState());
        newActionsDrawerEmailToMyselfStyle.getField("icon_style").asStringField().setValue(newActionsDrawerEmailToMyselfStyleConfig.getIconStyle());
        newActionsDrawerEmailToMyselfStyle.getField("icon_style").setState(newActionsDrawerEmailToMyselfStyleConfigState.getIconStyleState());
        newActionsDrawerEmailToMyselfStyle.getField("title_dynamic_string_key").asStringField().setValue(newActionsDrawerEmailToMyselfStyleConfig.getTitleDynamicStringKey());
        newActionsDrawerEmailToMyselfStyle.getField("title_dynamic_string_key").setState(newActionsDrawerEmailToMyselfStyleConfigState.getTitleDynamicStringKeyState());
        newActionsDrawerEmailToMyselfStyle.getField("title_typeface").asStringField().setValue(newActionsDrawerEmailToMyselfStyleConfig.getTitleTypeface());
        newActionsDrawerEmailToMyselfStyle.getField("title_typeface").setState(newActionsDrawerEmailToMyselfStyleConfigState.getTitleTypefaceState());
        newActionsDrawerEmailToMyselfStyle.getField("title_font_family").asStringField().setValue(newActionsDrawerEmailToMyselfStyleConfig.getTitleFontFamily());
        newActionsDrawerEmailToMyselfStyle.getField("title_font_family").setState(newActionsDrawerEmailToMyselfStyleConfigState.getTitleFontFamilyState());
        newActionsDrawerEmailToMyselfStyle.getField("title_text_color").asStringField().setValue(newActionsDrawerEmailToMyselfStyleConfig.getTitleTextColor());
        newActionsDrawerEmailToMyselfStyle.getField("title_text_color").setState(newActionsDrawerEmailToMyselfStyleConfigState.getTitleTextColorState());

        // ---------- accountsPopup
        StrictObjectField accountsPopup = configField.getField("accounts_popup").asStrictObjectField();
        DTOConfiguration.Config.AccountsPopup accountsPopupConfig = config.getAccountsPopup();
        DTOConfiguration.Config.AccountsPopup accountsPopupConfigState = configStateConfig.getAccountsPopup();
        accountsPopup.setState(configStateConfig.getAccountsPopupState());
        accountsPopup.getField("enabled").asBooleanField().setValue(accountsPopupConfig.isEnabled());
        accountsPopup.getField("enabled").setState(accountsPopupConfigState.getEnabledState());
        accountsPopup.getField("accounts_count").asIntField().setValue(accountsPopupConfig.getAccountsCount());
        accountsPopup.getField("accounts_count").setState(accountsPopupConfigState.getAccountsCountState());
        // ---------- suggestsFromClipboard
        StrictObjectField suggestsFromClipboard = configField.getField("suggests_from_clipboard").asStrictObjectField();
        DTOConfiguration.Config.SuggestsFromClipboard suggestsFromClipboardConfig = config.getSuggestsFromClipboard();
        DTOConfiguration.Config.SuggestsFromClipboard suggestsFromClipboardConfigState = configStateConfig.getSuggestsFromClipboard();
        suggestsFromClipboard.setState(configStateConfig.getSuggestsFromClipboardState());
        StrictObjectField newMailSuggests = suggestsFromClipboard.getField("new_mail_suggests").asStrictObjectField();
        DTOConfiguration.Config.SuggestsFromClipboard.NewMailSuggests newMailSuggestsConfig = suggestsFromClipboardConfig.getNewMailSuggests();
        DTOConfiguration.Config.SuggestsFromClipboard.NewMailSuggests newMailSuggestsConfigState = suggestsFromClipboardConfigState.getNewMailSuggests();
        newMailSuggests.setState(suggestsFromClipboardConfigState.getNewMailSuggestsState());
        newMailSuggests.getField("enabled_for_email").asBooleanField().setValue(newMailSuggestsConfig.isEnabledForEmail());
        newMailSuggests.getField("enabled_for_email").setState(newMailSuggestsConfigState.getEnabledForEmailState());
        newMailSuggests.getField("enabled_for_text").asBooleanField().setValue(newMailSuggestsConfig.isEnabledForText());
        newMailSuggests.getField("enabled_for_text").setState(newMailSuggestsConfigState.getEnabledForTextState());
        newMailSuggests.getField("email_suggest_ttl_in_seconds").asIntField().setValue(newMailSuggestsConfig.getEmailSuggestTtlInSeconds());
        newMailSuggests.getField("email_suggest_ttl_in_seconds").setState(newMailSuggestsConfigState.getEmailSuggestTtlInSecondsState());
        newMailSuggests.getField("text_suggest_ttl_in_seconds").asIntField().setValue(newMailSuggestsConfig.getTextSuggestTtlInSeconds());
        newMailSuggests.getField("text_suggest_ttl_in_seconds").setState(newMailSuggestsConfigState.getTextSuggestTtlInSecondsState());
        newMailSuggests.getField("clipboard_expiry_time").asIntField().setValue(newMailSuggestsConfig.getClipboardExpiryTime());
        newMailSuggests.getField("clipboard_expiry_time").setState(newMailSuggestsConfigState.getClipboardExpiryTimeState());
        // ---------- mailsListAttachesPreview
        StrictObjectField mailsListAttachesPreview = configField.getField("mails_list_attaches_preview").asStrictObjectField();
        DTOConfiguration.Config.MailsListAttachesPreview mailsListAttachesPreviewConfig = config.getMailsListAttachesPreview();
        DTOConfiguration.Config.MailsListAttachesPreview mailsListAttachesPreviewConfigState = configStateConfig.getMailsListAttachesPreview();
        mailsListAttachesPreview.setState(configStateConfig.getMailsListAttachesPreviewState());
        mailsListAttachesPreview.getField("enabled_in_folder").asStringField().setValue(mailsListAttachesPreviewConfig.getEnabledInFolder());
        mailsListAttachesPreview.getField("enabled_in_folder").setState(mailsListAttachesPreviewConfigState.getEnabledInFolderState());
        // ---------- mailsListPrefetcherDelay
        StrictObjectField mailsListPrefetcherDelay = configField.getField("mails_list_prefetcher_delay").asStrictObjectField();
        DTOConfiguration.Config.MailsListPrefetcherDelay mailsListPrefetcherDelayConfig = config.getMailsListPrefetcherDelay();
        DTOConfiguration.Config.MailsListPrefetcherDelay mailsListPrefetcherDelayConfigState = configStateConfig.getMailsListPrefetcherDelay();
        mailsListPrefetcherDelay.setState(configStateConfig.getMailsListPrefetcherDelayState());
        mailsListPrefetcherDelay.getField("default_delay").asIntField().setValue(mailsListPrefetcherDelayConfig.getDefaultDelay());
        mailsListPrefetcherDelay.getField("default_delay").setState(mailsListPrefetcherDelayConfigState.getDefaultDelayState());
        // "custom_folders" is a free object inside "mails_list_prefetcher_delay". Its state is set
        // before the loop so that every folder entry copies it. An empty map leaves the object
        // with no entries.
        FreeObjectField customFolders = mailsListPrefetcherDelay.getField("custom_folders").asFreeObjectField();
        customFolders.setState(mailsListPrefetcherDelayConfigState.getCustomFoldersState());
        Set<Map.Entry<String, String>> customFoldersSet = mailsListPrefetcherDelayConfig.getCustomFolders().entrySet();
        for (Map.Entry<String, String> entry : customFoldersSet) {
            customFolders.addField(entry.getKey()).asStringField().setValue((String) entry.getValue());
            customFolders.getField(entry.getKey()).setState(customFolders.getState());
        }
        // ---------- contactsExport
        StrictObjectField contactsExport = configField.getField("contacts_export").asStrictObjectField();
        DTOConfiguration.Config.ContactsExport contactsExportConfig = config.getContactsExport();
        DTOConfiguration.Config.ContactsExport contactsExportConfigState = configStateConfig.getContactsExport();
        contactsExport.setState(configStateConfig.getContactsExportState());
        contactsExport.getField("enabled").asBooleanField().setValue(contactsExportConfig.isEnabled());
        contactsExport.getField("enabled").setState(contactsExportConfigState.getEnabledState());
        contactsExport.getField("upload_period_in_hours").asIntField().setValue(contactsExportConfig.getUploadPeriodInHours());
        contactsExport.getField("upload_period_in_hours").setState(contactsExportConfigState.getUploadPeriodInHoursState());
        contactsExport.getField("force_export").asBooleanField().setValue(contactsExportConfig.isForceExport());
        contactsExport.getField("force_export").setState(contactsExportConfigState.getForceExportState());
        contactsExport.getField("has_menu_item").asBooleanField().setValue(contactsExportConfig.isHasMenuItem());
        contactsExport.getField("has_menu_item").setState(contactsExportConfigState.getHasMenuItemState());
        // ---------- marusia
        StrictObjectField marusia = configField.getField("marusia").asStrictObjectField();
        DTOConfiguration.Config.Marusia marusiaConfig = config.getMarusia();
        DTOConfiguration.Config.Marusia marusiaConfigState = configStateConfig.getMarusia();
        marusia.setState(configStateConfig.getMarusiaState());
        marusia.getField("marusia_enabled").asBooleanField().setValue(marusiaConfig.isMarusiaEnabled());
        marusia.getField("marusia_enabled").setState(marusiaConfigState.getMarusiaEnabledState());
        marusia.getField("anon_session_enabled").asBooleanField().setValue(marusiaConfig.isAnonSessionEnabled());
        marusia.getField("anon_session_enabled").setState(marusiaConfigState.getAnonSessionEnabledState());
        marusia.getField("mail_ru_skill_enabled").asBooleanField().setValue(marusiaConfig.isMailRuSkillEnabled());
        marusia.getField("mail_ru_skill_enabled").setState(marusiaConfigState.getMailRuSkillEnabledState());
        marusia.getField("welcome_logo_enabled").asBooleanField().setValue(marusiaConfig.isWelcomeLogoEnabled());
        marusia.getField("welcome_logo_enabled").setState(marusiaConfigState.getWelcomeLogoEnabledState());
        marusia.getField("marusia_read_mail").asStringField().setValue(marusiaConfig.getMarusiaReadMail());
        marusia.getField("marusia_read_mail").setState(marusiaConfigState.getMarusiaReadMailState());
        marusia.getField("marusia_skill_flow_mode_enabled").asBooleanField().setValue(marusiaConfig.isMarusiaSkillFlowModeEnabled());
        marusia.getField("marusia_skill_flow_mode_enabled").setState(marusiaConfigState.getMarusiaSkillFlowModeEnabledState());
        marusia.getField("deeplinks_enabled").asBooleanField().setValue(marusiaConfig.isDeeplinksEnabled());
        marusia.getField("deeplinks_enabled").setState(marusiaConfigState.getDeeplinksEnabledState());
        marusia.getField("snow_promo_enabled").asBooleanField().setValue(marusiaConfig.isSnowPromoEnabled());
        marusia.getField("snow_promo_enabled").setState(marusiaConfigState.getSnowPromoEnabledState());
        marusia.getField("marusia_show_promo_popup").asBooleanField().setValue(marusiaConfig.isMarusiaShowPromoPopup());
        marusia.getField("marusia_show_promo_popup").setState(marusiaConfigState.getMarusiaShowPromoPopupState());
        marusia.getField("marusia_tab_logo_animation_enabled").asBooleanField().setValue(marusiaConfig.isMarusiaTabLogoAnimationEnabled());
        marusia.getField("marusia_tab_logo_animation_enabled").setState(marusiaConfigState.getMarusiaTabLogoAnimationEnabledState());
        // ---------- AdConfig ----------
        StrictObjectField adConfigField = configField.getField("ad_config").asStrictObjectField();
        DTOConfiguration.Config.AdConfig adConfig = config.getAdConfig();
        DTOConfiguration.Config.AdConfig adConfigState = configStateConfig.getAdConfig();
        adConfigField.setState(configStateConfig.getAdConfigState());
        // ---------- consentManagerField
        StrictObjectField consentManagerField = adConfigField.getField("consent_manager").asStrictObjectField();
        DTOConfiguration.Config.AdConfig.ConsentManager consentManager = adConfig.getConsentManager();
        DTOConfiguration.Config.AdConfig.ConsentManager consentManagerState = adConfigState.getConsentManager();
        consentManagerField.setState(adConfigState.getConsentManagerState());
        consentManagerField.getField("sdk_id").asIntField().setValue(consentManager.getSdkId());
        consentManagerField.getField("sdk_id").setState(consentManagerState.getSdkIdState());
        consentManagerField.getField("server_domain").asStringField().setValue(consentManager.getServerDomain());
        consentManagerField.getField("server_domain").setState(consentManagerState.getServerDomainState());
        consentManagerField.getField("show_strategy").asStringField().setValue(consentManager.getShowStrategy());
        consentManagerField.getField("show_strategy").setState(consentManagerState.getShowStrategyState());
        consentManagerField.getField("force_load_ad").asBooleanField().setValue(consentManager.isForceLoadAd());
        consentManagerField.getField("force_load_ad").setState(consentManagerState.getForceLoadAdState());
        consentManagerField.getField("force_cmp_server_update").asBooleanField().setValue(consentManager.isForceCmpServerUpdate());
        consentManagerField.getField("force_cmp_server_update").setState(consentManagerState.getForceCmpServerUpdateState());
        // ---------- designField
        StrictObjectField designField = adConfigField.getField("design").asStrictObjectField();
        DTOConfiguration.Config.AdConfig.Design design = adConfig.getDesign();
        DTOConfiguration.Config.AdConfig.Design designState = adConfigState.getDesign();
        designField.setState(adConfigState.getDesignState());
        designField.getField("new_ad_style").asBooleanField().setValue(design.isNewAdStyle());
        designField.getField("new_ad_style").setState(designState.getNewAdStyleState());
        designField.getField("show_close").asBooleanField().setValue(design.isShowClose());
        designField.getField("show_close").setState(designState.getShowCloseState());
        designField.getField("square_icon").asBooleanField().setValue(design.isSquareIcon());
        designField.getField("square_icon").setState(designState.getSquareIconState());
        designField.getField("colored_background").asBooleanField().setValue(design.isColoredBackground());
        designField.getField("colored_background").setState(designState.getColoredBackgroundState());
        designField.getField("ads_icon_background_enabled").asBooleanField().setValue(design.isAdsIconBackgroundEnabled());
        designField.getField("ads_icon_background_enabled").setState(designState.getAdsIconBackgroundEnabledState());
        designField.getField("button_for_mt_multiformat_enabled").asBooleanField().setValue(design.isButtonForMtMultiformatEnabled());
        designField.getField("button_for_mt_multiformat_enabled").setState(designState.getButtonForMtMultiformatEnabledState());
        designField.getField("show_disclaimer_duration").asIntField().setValue(design.getShowDisclaimerDuration());
        designField.getField("show_disclaimer_duration").setState(designState.getShowDisclaimerDurationState());
        adConfigField.getField("mt_cache_clear_strategy").asStringField().setValue(adConfig.getMtCacheClearStrategy());
        adConfigField.getField("mt_cache_clear_strategy").setState(adConfigState.getMtCacheClearStrategyState());
        adConfigField.getField("mt_handle_data_enabled").asBooleanField().setValue(adConfig.isMtHandleDataEnabled());
        adConfigField.getField("mt_handle_data_enabled").setState(adConfigState.getMtHandleDataEnabledState());
        adConfigField.getField("preload_cache_duration").asIntField().setValue(adConfig.getPreloadCacheDuration());
        adConfigField.getField("preload_cache_duration").setState(adConfigState.getPreloadCacheDurationState());
        adConfigField.getField("ttl_override").asIntField().setValue(adConfig.getTtlOverride());
        adConfigField.getField("ttl_override").setState(adConfigState.getTtlOverrideState());
        adConfigField.getField("mobile_ads_initialization_enabled").asBooleanField().setValue(adConfig.isMobileAdsInitializationEnabled());
        adConfigField.getField("mobile_ads_initialization_enabled").setState(adConfigState.getMobileAdsInitializationEnabledState());
        adConfigField.getField("enabled_in_filtered_folder").asBooleanField().setValue(adConfig.isEnabledInFilteredFolder());
        adConfigField.getField("enabled_in_filtered_folder").setState(adConfigState.getEnabledInFilteredFolderState());
        adConfigField.getField("scheme").asStringField().setValue(adConfig.getScheme());
        adConfigField.getField("scheme").setState(adConfigState.getSchemeState());
        adConfigField.getField("new_module").asBooleanField().setValue(adConfig.isNewModule());
        adConfigField.getField("new_module").setState(adConfigState.getNewModuleState());
        adConfigField.getField("applovin_init_on_start").asBooleanField().setValue(adConfig.isApplovinInitOnStart());
        adConfigField.getField("applovin_init_on_start").setState(adConfigState.getApplovinInitOnStartState());
        // ---------- calls
        StrictObjectField calls = configField.getField("calls").asStrictObjectField();
        DTOConfiguration.Config.Calls callsConfig = config.getCalls();
        DTOConfiguration.Config.Calls callsState = configStateConfig.getCalls();
        calls.setState(configStateConfig.getCallsState());
        calls.getField("link_enabled").asBooleanField().setValue(callsConfig.isLinkEnabled());
        calls.getField("link_enabled").setState(callsState.getLinkEnabledState());
        calls.getField("popup_enabled").asBooleanField().setValue(callsConfig.isPopupEnabled());
        calls.getField("popup_enabled").setState(callsState.getPopupEnabledState());
        calls.getField("account_menu_enabled").asBooleanField().setValue(callsConfig.isAccountMenuEnabled());
        calls.getField("account_menu_enabled").setState(callsState.getAccountMenuEnabledState());
        calls.getField("viewfinder_enabled").asBooleanField().setValue(callsConfig.isViewfinderEnabled());
        calls.getField("viewfinder_enabled").setState(callsState.getViewfinderEnabledState());
        calls.getField("video_priority").asStringField().setValue(callsConfig.getVideoPriority());
        calls.getField("video_priority").setState(callsState.getVideoPriorityState());
        calls.getField("join_enabled").asBooleanField().setValue(callsConfig.isJoinEnabled());
        calls.getField("join_enabled").setState(callsState.getJoinEnabledState());
        calls.getField("chat_enabled").asBooleanField().setValue(callsConfig.isChatEnabled());
        calls.getField("chat_enabled").setState(callsState.getChatEnabledState());
        calls.getField("quality_survey_enabled").asBooleanField().setValue(callsConfig.isQualitySurveyEnabled());
        calls.getField("quality_survey_enabled").setState(callsState.getQualitySurveyEnabledState());
        calls.getField("p2p_enabled").asBooleanField().setValue(callsConfig.isP2pEnabled());
        calls.getField("p2p_enabled").setState(callsState.getP2pEnabledState());
        calls.getField("p2p_outgoing_enabled").asBooleanField().setValue(callsConfig.isP2pOutgoingEnabled());
        calls.getField("p2p_outgoing_enabled").setState(callsState.getP2pOutgoingEnabledState());
        calls.getField("p2p_ringing_timeout").asIntField().setValue(callsConfig.getP2pRingingTimeout());
        calls.getField("p2p_ringing_timeout").setState(callsState.getP2pRingingTimeoutState());

        StrictObjectField callerIdentification = configField.getField("caller_identification").asStrictObjectField();
        DTOConfiguration.Config.CallerIdentification callerIdentificationConfig = config.getCallerIdentification();
        DTOConfiguration.Config.CallerIdentification callerIdentificationState = configStateConfig.getCallerIdentification();
        callerIdentification.setState(configStateConfig.getCallerIdentificationState());
        callerIdentification.getField("notification_enabled").asBooleanField().setValue(callerIdentificationConfig.isNotificationEnabled());
        callerIdentification.getField("notification_enabled").setState(callerIdentificationState.getNotificationEnabledState());
        callerIdentification.getField("update_period").asIntField().setValue(callerIdentificationConfig.getUpdatePeriod());
        callerIdentification.getField("update_period").setState(callerIdentificationState.getUpdatePeriodState());
        configField.getField("max_nesting_folders_level").asIntField().setValue(config.getMaxNestingFoldersLevel());
        configField.getField("max_nesting_folders_level").setState(configStateConfig.getMaxNestingFoldersLevelState());
        StrictObjectField contactCard = configField.getField("contact_card").asStrictObjectField();
        DTOConfiguration.Config.ContactCard contactCardConfig = config.getContactCard();
        DTOConfiguration.Config.ContactCard contactCardConfigState = configStateConfig.getContactCard();
        contactCard.setState(configStateConfig.getContactCardState());
        StrictObjectField contactCardActions = contactCard.getField("contact_card_actions").asStrictObjectField();
        DTOConfiguration.Config.ContactCard.ContactCardActions contactCardActionsConfig = contactCardConfig.getContactCardActions();
        DTOConfiguration.Config.ContactCard.ContactCardActions contactCardActionsConfigState = contactCardConfigState.getContactCardActions();
        contactCardActions.setState(contactCardConfigState.getContactCardActionsState());
        contactCardActions.getField("main").asStringField().setValue(contactCardActionsConfig.getMain());
        contactCardActions.getField("main").setState(contactCardActionsConfigState.getMainState());
        contactCardActions.getField("secondary").asStringField().setValue(contactCardActionsConfig.getSecondary());
        contactCardActions.getField("secondary").setState(contactCardActionsConfigState.getSecondaryState());
        StrictObjectField googlePay = configField.getField("google_pay").asStrictObjectField();
        DTOConfiguration.Config.GooglePay googlePayConfig = config.getGooglePay();
        DTOConfiguration.Config.GooglePay googlePayConfigState = configStateConfig.getGooglePay();
        googlePay.setState(configStateConfig.getGooglePayState());
        googlePay.getField("merchant_id").asStringField().setValue(googlePayConfig.getMerchantId());
        googlePay.getField("merchant_id").setState(googlePayConfigState.getMerchantIdState());
        // "payment_plates" is nested inside "google_pay", and its node state comes from
        // `googlePayConfigState`.
        StrictObjectField paymentPlates = googlePay.getField("payment_plates").asStrictObjectField();
        DTOConfiguration.Config.GooglePay.PaymentPlates paymentPlatesConfig = googlePayConfig.getPaymentPlates();
        DTOConfiguration.Config.GooglePay.PaymentPlates paymentPlatesConfigState = googlePayConfigState.getPaymentPlates();
        paymentPlates.setState(googlePayConfigState.getPaymentPlatesState());
        paymentPlates.getField("force_google_pay_button_on_plate").asBooleanField().setValue(paymentPlatesConfig.isForceGooglePayButtonOnPlate());
        paymentPlates.getField("force_google_pay_button_on_plate").setState(paymentPlatesConfigState.getForceGooglePayButtonOnPlateState());
        paymentPlates.getField("allow_credit_card_fallback").asBooleanField().setValue(paymentPlatesConfig.isAllowCreditCardFallback());
        paymentPlates.getField("allow_credit_card_fallback").setState(paymentPlatesConfigState.getAllowCreditCardFallbackState());
        paymentPlates.getField("gateway_merchant_id").asStringField().setValue(paymentPlatesConfig.getGatewayMerchantId());
        paymentPlates.getField("gateway_merchant_id").setState(paymentPlatesConfigState.getGatewayMerchantIdState());
        paymentPlates.getField("filter_merchants").asStringField().setValue(paymentPlatesConfig.getFilterMerchants());
        paymentPlates.getField("filter_merchants").setState(paymentPlatesConfigState.getFilterMerchantsState());
        // ---------- archive_action_enabled
        configField.getField("archive_action_enabled").asBooleanField().setValue(config.isArchiveActionEnabled());
        configField.getField("archive_action_enabled").setState(configStateConfig.getArchiveActionEnabledState());
        StrictObjectField quickActionSwipeRight = configField.getField("quick_action_swipe_right").asStrictObjectField();
        DTOConfiguration.Config.QuickActionSwipeRight quickActionSwipeRightConfig = config.getQuickActionSwipeRight();
        DTOConfiguration.Config.QuickActionSwipeRight quickActionSwipeRightState = configStateConfig.getQuickActionSwipeRight();
        quickActionSwipeRight.setState(configStateConfig.getQuickActionSwipeRightState());
        quickActionSwipeRight.getField("enabled").asBooleanField().setValue(quickActionSwipeRightConfig.isEnabled());
        quickActionSwipeRight.getField("enabled").setState(quickActionSwipeRightState.getEnabledState());
        quickActionSwipeRight.getField("vibrate").asBooleanField().setValue(quickActionSwipeRightConfig.isVibrate());
        quickActionSwipeRight.getField("vibrate").setState(quickActionSwipeRightState.getVibrateState());
        quickActionSwipeRight.getField("default_action").asStringField().setValue(quickActionSwipeRightConfig.getDefaultAction());
        quickActionSwipeRight.getField("default_action").setState(quickActionSwipeRightState.getDefaultActionState());
        quickActionSwipeRight.getField("enabled_for_custom_archive_folders").asBooleanField().setValue(quickActionSwipeRightConfig.isEnabledForCustomArchiveFolders());
        quickActionSwipeRight.getField("enabled_for_custom_archive_folders").setState(quickActionSwipeRightState.getEnabledForCustomArchiveFoldersState());
        // ---------- miniappsConfig
        StrictObjectField miniappsConfig = configField.getField("miniapps").asStrictObjectField();
        DTOConfiguration.Config.Miniapps miniappsConfigConfig = config.getMiniapps();
        DTOConfiguration.Config.Miniapps miniappsConfigState = configStateConfig.getMiniapps();
        miniappsConfig.setState(configStateConfig.getMiniappsState());
        miniappsConfig.getField("usage").asStringField().setValue(miniappsConfigConfig.getUsage());
        miniappsConfig.getField("usage").setState(miniappsConfigState.getUsageState());
        miniappsConfig.getField("miniapps_catalog_in_more_tab_usage").asStringField().setValue(miniappsConfigConfig.getMiniappsCatalogInMoreTabUsage());
        miniappsConfig.getField("miniapps_catalog_in_more_tab_usage").setState(miniappsConfigState.getMiniappsCatalogInMoreTabUsageState());
        miniappsConfig.getField("app_url").asStringField().setValue(miniappsConfigConfig.getAppUrl());
        miniappsConfig.getField("app_url").setState(miniappsConfigState.getAppUrlState());
        miniappsConfig.getField("url_type").asStringField().setValue(miniappsConfigConfig.getUrlType());
        miniappsConfig.getField("url_type").setState(miniappsConfigState.getUrlTypeState());
        configField.getField("use_supervisor_job_in_workers").asBooleanField().setValue(config.isUseSupervisorJobInWorkers());
        configField.getField("use_supervisor_job_in_workers").setState(configStateConfig.getUseSupervisorJobInWorkersState());
        configField.getField("analytic_of_sending_open_and_ack_enabled").asBooleanField().setValue(config.isAnalyticOfSendingOpenAndAckEnabled());
        configField.getField("analytic_of_sending_open_and_ack_enabled").setState(configStateConfig.getAnalyticOfSendingOpenAndAckEnabledState());
        configField.getField("analytic_open_url_save_in_local_data_base_enabled").asBooleanField().setValue(config.isAnalyticOpenUrlSaveInLocalDataBaseEnabled());
        configField.getField("analytic_open_url_save_in_local_data_base_enabled").setState(configStateConfig.getAnalyticOpenUrlSaveInLocalDataBaseEnabledState());
        configField.getField("select_from_other_app_button_in_file_picker_enabled").asBooleanField().setValue(config.isSelectFromOtherAppButtonInFilePickerEnabled());
        configField.getField("select_from_other_app_button_in_file_picker_enabled").setState(configStateConfig.getSelectFromOtherAppButtonInFilePickerEnabledState());
        StrictObjectField portalConfig = configField.getField("portal").asStrictObjectField();
        DTOConfiguration.Config.Portal portalConfigConfig = config.getPortal();
        DTOConfiguration.Config.Portal portalConfigState = configStateConfig.getPortal();
        portalConfig.setState(configStateConfig.getPortalState());
        portalConfig.getField("portal_mode_enabled").asBooleanField().setValue(portalConfigConfig.isPortalModeEnabled());
        portalConfig.getField("portal_mode_enabled").setState(portalConfigState.getPortalModeEnabledState());
        portalConfig.getField("enabled_for_new").asBooleanField().setValue(portalConfigConfig.isEnabledForNew());
        portalConfig.getField("enabled_for_new").setState(portalConfigState.getEnabledForNewState());
        portalConfig.getField("max_fragments_count").asIntField().setValue(portalConfigConfig.getMaxFragmentsCount());
        portalConfig.getField("max_fragments_count").setState(portalConfigState.getMaxFragmentsCountState());
        portalConfig.getField("with_promo_dialog").asBooleanField().setValue(portalConfigConfig.isWithPromoDialog());
        portalConfig.getField("with_promo_dialog").setState(portalConfigState.getWithPromoDialogState());
        portalConfig.getField("leave_button_enabled").asBooleanField().setValue(portalConfigConfig.isLeaveButtonEnabled());
        portalConfig.getField("leave_button_enabled").setState(portalConfigState.getLeaveButtonEnabledState());
        portalConfig.getField("enter_button_enabled").asBooleanField().setValue(portalConfigConfig.isEnterButtonEnabled());
        portalConfig.getField("enter_button_enabled").setState(portalConfigState.getEnterButtonEnabledState());
        portalConfig.getField("switcher_mode").asStringField().setValue(portalConfigConfig.getSwitcherMode());
        portalConfig.getField("switcher_mode").setState(portalConfigState.getSwitcherModeState());
        portalConfig.getField("apps_chooser_in_settings_enabled").asBooleanField().setValue(portalConfigConfig.isAppsChooserInSettingsEnabled());
        portalConfig.getField("apps_chooser_in_settings_enabled").setState(portalConfigState.getAppsChooserInSettingsEnabledState());
        portalConfig.getField("secret_phrase").asStringField().setValue(portalConfigConfig.getSecretPhrase());
        portalConfig.getField("secret_phrase").setState(portalConfigState.getSecretPhraseState());
        portalConfig.getField("home_page_app_id").asStringField().setValue(portalConfigConfig.getHomePageAppId());
        portalConfig.getField("home_page_app_id").setState(portalConfigState.getHomePageAppIdState());
        portalConfig.getField("prefetch_apps_timeout").asLongField().setValue(portalConfigConfig.getPrefetchAppsTimeout());
        portalConfig.getField("prefetch_apps_timeout").setState(portalConfigState.getPrefetchAppsTimeoutState());
        portalConfig.getField("use_layer_type_refresh").asBooleanField().setValue(portalConfigConfig.isUseLayerTypeRefresh());
        portalConfig.getField("use_layer_type_refresh").setState(portalConfigState.getUseLayerTypeRefreshState());
        portalConfig.getField("cloud_domains_filtering_enabled").asBooleanField().setValue(portalConfigConfig.isCloudDomainsFilteringEnabled());
        portalConfig.getField("cloud_domains_filtering_enabled").setState(portalConfigState.getCloudDomainsFilteringEnabledState());
        portalConfig.getField("show_disabled_service_in_menu").asBooleanField().setValue(portalConfigConfig.isShowDisabledServiceInMenu());
        portalConfig.getField("show_disabled_service_in_menu").setState(portalConfigState.getShowDisabledServiceInMenuState());
        // "notifications" nests "experiment" one level further down. Each node takes its state
        // from the state object of its parent.
        StrictObjectField portalNotifications = portalConfig.getField("notifications").asStrictObjectField();
        DTOConfiguration.Config.Portal.Notifications portalNotificationsConfig = portalConfigConfig.getNotifications();
        DTOConfiguration.Config.Portal.Notifications portalNotificationsState = portalConfigState.getNotifications();
        portalNotifications.setState(portalConfigState.getNotificationsState());
        StrictObjectField experiment = portalNotifications.getField("experiment").asStrictObjectField();
        DTOConfiguration.Config.Portal.Notifications.Experiment experimentConfig = portalNotificationsConfig.getExperiment();
        DTOConfiguration.Config.Portal.Notifications.Experiment experimentConfigState = portalNotificationsState.getExperiment();
        experiment.setState(portalNotificationsState.getExperimentState());
        experiment.getField("app_id").asStringField().setValue(experimentConfig.getAppId());
        experiment.getField("app_id").setState(experimentConfigState.getAppIdState());
        experiment.getField("experiment_id").asStringField().setValue(experimentConfig.getExperimentId());
        experiment.getField("experiment_id").setState(experimentConfigState.getExperimentIdState());
        experiment.getField("experiment_channel_name").asStringField().setValue(experimentConfig.getExperimentChannelName());
        experiment.getField("experiment_channel_name").setState(experimentConfigState.getExperimentChannelNameState());
        experiment.getField("importance").asStringField().setValue(experimentConfig.getImportance());
        experiment.getField("importance").setState(experimentConfigState.getImportanceState());
        experiment.getField("sound_enabled").asBooleanField().setValue(experimentConfig.isSoundEnabled());
        experiment.getField("sound_enabled").setState(experimentConfigState.getSoundEnabledState());
        experiment.getField("vibration_enabled").asBooleanField().setValue(experimentConfig.isVibrationEnabled());
        experiment.getField("vibration_enabled").setState(experimentConfigState.getVibrationEnabledState());
        portalNotifications.getField("summary_text_enabled").asBooleanField().setValue(portalNotificationsConfig.isSummaryTextEnabled());
        portalNotifications.getField("summary_text_enabled").setState(portalNotificationsState.getSummaryTextEnabledState());
        portalNotifications.getField("unique_app_icons_enabled").asBooleanField().setValue(portalNotificationsConfig.isUniqueAppIconsEnabled());
        portalNotifications.getField("unique_app_icons_enabled").setState(portalNotificationsState.getUniqueAppIconsEnabledState());
        // Under "notifications", "enabled" is a string field, even though the other "enabled" keys
        // in this tree are booleans.
        portalNotifications.getField("enabled").asStringField().setValue(portalNotificationsConfig.getEnabled());
        portalNotifications.getField("enabled").setState(portalNotificationsState.getEnabledState());

        // The app positions are a free-form map of string values. The parent state is set first so
        // that every position entry copies it.
        FreeObjectField appForcedPositions = portalConfig.getField("app_forced_positions").asFreeObjectField();
        appForcedPositions.setState(portalConfigState.getAppForcedPositionsState());
        Set<Map.Entry<String, String>> appForcedPositionsSet = portalConfigConfig.getAppForcedPositions().entrySet();
        for (Map.Entry<String, String> entry : appForcedPositionsSet) {
            appForcedPositions.addField(entry.getKey()).asStringField().setValue((String) entry.getValue());
            appForcedPositions.getField(entry.getKey()).setState(appForcedPositions.getState());
        }
        // --------- timeSpent
        StrictObjectField timeSpent = configField.getField("time_spent").asStrictObjectField();
        DTOConfiguration.Config.TimeSpent timeSpentConfig = config.getTimeSpent();
        DTOConfiguration.Config.TimeSpent timeSpentConfigState = configStateConfig.getTimeSpent();
        timeSpent.setState(configStateConfig.getTimeSpentState());
        timeSpent.getField("timer_period").asLongField().setValue(timeSpentConfig.getTimerPeriod());
        timeSpent.getField("timer_period").setState(timeSpentConfigState.getTimerPeriodState());
        timeSpent.getField("skip_session_period").asLongField().setValue(timeSpentConfig.getSkipSessionPeriod());
        timeSpent.getField("skip_session_period").setState(timeSpentConfigState.getSkipSessionPeriodState());
        timeSpent.getField("launch_timeout").asLongField().setValue(timeSpentConfig.getLaunchTimeout());
        timeSpent.getField("launch_timeout").setState(timeSpentConfigState.getLaunchTimeoutState());
        // --------- signOutSection
        StrictObjectField signOutSection = configField.getField("sign_out_section").asStrictObjectField();
        DTOConfiguration.Config.SignOutSection signOutSectionConfig = config.getSignOutSection();
        DTOConfiguration.Config.SignOutSection signOutSectionConfigState = configStateConfig.getSignOutSection();
        signOutSection.setState(configStateConfig.getSignOutSectionState());
        signOutSection.getField("add_account_button_enabled").asBooleanField().setValue(signOutSectionConfig.isAddAccountButtonEnabled());
        signOutSection.getField("add_account_button_enabled").setState(signOutSectionConfigState.getAddAccountButtonEnabledState());
        signOutSection.getField("number_of_exit_or_add_account_pop_up_impressions").asIntField().setValue(signOutSectionConfig.getNumberOfExitOrAddAccountPopUpImpressions());
        signOutSection.getField("number_of_exit_or_add_account_pop_up_impressions").setState(signOutSectionConfigState.getNumberOfExitOrAddAccountPopUpImpressionsState());

        // ------------additionalAppSize----------
        Field additionalAppSizeTracking = configField.getField("additional_app_size_tracking").asStrictObjectField();
        config.getAdditionalAppSizeTracking();
        configStateConfig.getAdditionalAppSizeTracking();
        additionalAppSizeTracking.setState(configStateConfig.getAdditionalAppSizeTrackingState());
        StrictObjectField lastSeen = configField.getField("last_seen").asStrictObjectField();
        DTOConfiguration.Config.LastSeen lastSeenConfig = config.getLastSeen();
        DTOConfiguration.Config.LastSeen lastSeenState = configStateConfig.getLastSeen();
        lastSeen.setState(configStateConfig.getLastSeenState());
        lastSeen.getField("enabled").asBooleanField().setValue(lastSeenConfig.isEnabled());
        lastSeen.getField("enabled").setState(lastSeenState.getEnabledState());
        lastSeen.getField("in_address_book_enabled").asBooleanField().setValue(lastSeenConfig.isInAddressBookEnabled());
        lastSeen.getField("in_address_book_enabled").setState(lastSeenState.getInAddressBookEnabledState());
        lastSeen.getField("in_contact_info_enabled").asBooleanField().setValue(lastSeenConfig.isInContactInfoEnabled());
        lastSeen.getField("in_contact_info_enabled").setState(lastSeenState.getInContactInfoEnabledState());

        // "last_seen_update_ttl" is a long field.
        lastSeen.getField("last_seen_update_ttl").asLongField().setValue(lastSeenConfig.getLastSeenUpdateTtl());
        lastSeen.getField("last_seen_update_ttl").setState(lastSeenState.getLastSeenUpdateTtlState());

        configField.getField("hms_message_services_enabled").asBooleanField().setValue(config.isHmsMessageServicesEnabled());
        configField.getField("hms_message_services_enabled").setState(configStateConfig.getHmsMessageServicesEnabledState());

        StrictObjectField webviewConfig = configField.getField("webview_config").asStrictObjectField();
        DTOConfiguration.Config.WebviewConfig webviewConfigConfig = config.getWebviewConfig();
        DTOConfiguration.Config.WebviewConfig webviewConfigState = configStateConfig.getWebviewConfig();
        webviewConfig.setState(configStateConfig.getWebviewConfigState());
        StrictObjectField webviewEvent = webviewConfig.getField("webview_event").asStrictObjectField();
        DTOConfiguration.Config.WebviewConfig.WebviewEvent webviewEventConfig = webviewConfigConfig.getWebviewEvent();
        DTOConfiguration.Config.WebviewConfig.WebviewEvent webviewEventConfigState = webviewConfigState.getWebviewEvent();
        webviewEvent.setState(webviewConfigState.getWebviewEventState());
        webviewEvent.getField("logging_enabled").asBooleanField().setValue(webviewEventConfig.isLoggingEnabled());
        webviewEvent.getField("logging_enabled").setState(webviewEventConfigState.getLoggingEnabledState());
        webviewEvent.getField("analytics_regex").asStringField().setValue(webviewEventConfig.getAnalyticsRegex());
        webviewEvent.getField("analytics_regex").setState(webviewEventConfigState.getAnalyticsRegexState());
        webviewConfig.getField("trusted_urls_loading_view_enabled").asBooleanField().setValue(webviewConfigConfig.isTrustedUrlsLoadingViewEnabled());
        webviewConfig.getField("trusted_urls_loading_view_enabled").setState(webviewConfigState.getTrustedUrlsLoadingViewEnabledState());
        webviewConfig.getField("third_party_cookies_enabled").asBooleanField().setValue(webviewConfigConfig.isThirdPartyCookiesEnabled());
        webviewConfig.getField("third_party_cookies_enabled").setState(webviewConfigState.getThirdPartyCookiesEnabledState());
        webviewConfig.getField("webview_dom_storage_enabled").asBooleanField().setValue(webviewConfigConfig.isWebviewDomStorageEnabled());
        webviewConfig.getField("webview_dom_storage_enabled").setState(webviewConfigState.getWebviewDomStorageEnabledState());
        webviewConfig.getField("disable_service_worker").asBooleanField().setValue(webviewConfigConfig.isDisableServiceWorker());
        webviewConfig.getField("disable_service_worker").setState(webviewConfigState.getDisableServiceWorkerState());
        // "inner_domains" maps each key to a List<String>. The loop creates one child per key and
        // copies the parent state into it.
        FreeObjectField innerDomains = webviewConfig.getField("inner_domains").asFreeObjectField();
        innerDomains.setState(webviewConfigState.getInnerDomainsState());
        Set<Map.Entry<String, List<String>>> innerDomainsSet = webviewConfigConfig.getInnerDomains().entrySet();
        for (Map.Entry<String, List<String>> entry : innerDomainsSet) {
            // No value is written to the child created here. Only its key and state are set.
            innerDomains.addField(entry.getKey());
            innerDomains.getField(entry.getKey()).setState(innerDomains.getState());
        }
        StrictObjectField darkosha = webviewConfig.getField("darkosha").asStrictObjectField();
        DTOConfiguration.Config.WebviewConfig.Darkosha darkoshaConfig = webviewConfigConfig.getDarkosha();
        DTOConfiguration.Config.WebviewConfig.Darkosha darkoshaConfigState = webviewConfigState.getDarkosha();
        darkosha.setState(webviewConfigState.getDarkoshaState());
        darkosha.getField("dark_mode_async").asStringField().setValue(darkoshaConfig.getDarkModeAsync());
        darkosha.getField("dark_mode_async").setState(darkoshaConfigState.getDarkModeAsyncState());
        darkosha.getField("dark_mode_sneaky").asBooleanField().setValue(darkoshaConfig.isDarkModeSneaky());
        darkosha.getField("dark_mode_sneaky").setState(darkoshaConfigState.getDarkModeSneakyState());
        darkosha.getField("dark_mode_media_query").asBooleanField().setValue(darkoshaConfig.isDarkModeMediaQuery());
        darkosha.getField("dark_mode_media_query").setState(darkoshaConfigState.getDarkModeMediaQueryState());
        webviewConfig.getField("dark_theme_enabled").asBooleanField().setValue(webviewConfigConfig.isDarkThemeEnabled());
        webviewConfig.getField("dark_theme_enabled").setState(webviewConfigState.getDarkThemeEnabledState());
        configField.getField("calls_promo_in_contacts_enabled").asBooleanField().setValue(config.isCallsPromoInContactsEnabled());
        configField.getField("calls_promo_in_contacts_enabled").setState(configStateConfig.getCallsPromoInContactsEnabledState());

        StrictObjectField pulse = configField.getField("pulse").asStrictObjectField();
        DTOConfiguration.Config.Pulse pulseConfig = config.getPulse();
        DTOConfiguration.Config.Pulse pulseConfigState = configStateConfig.getPulse();
        pulse.setState(configStateConfig.getPulseState());
        pulse.getField("ua_suffix").asStringField().setValue(pulseConfig.getUaSuffix());
        pulse.getField("ua_suffix").setState(pulseConfigState.getUaSuffixState());
        // The keys "newsLimit" and "feedTtl" are in camelCase, unlike the snake_case keys next to
        // them. They must match the schema exactly as written.
        pulse.getField("newsLimit").asIntField().setValue(pulseConfig.getNewsLimit());
        pulse.getField("newsLimit").setState(pulseConfigState.getNewsLimitState());
        pulse.getField("alpha_enabled").asBooleanField().setValue(pulseConfig.isAlphaEnabled());
        pulse.getField("alpha_enabled").setState(pulseConfigState.getAlphaEnabledState());
        pulse.getField("feedTtl").asLongField().setValue(pulseConfig.getFeedTtl());
        pulse.getField("feedTtl").setState(pulseConfigState.getFeedTtlState());
        pulse.getField("ads_enabled").asBooleanField().setValue(pulseConfig.isAdsEnabled());
        pulse.getField("ads_enabled").setState(pulseConfigState.getAdsEnabledState());
        pulse.getField("plate_provider_items_count").asIntField().setValue(pulseConfig.getPlateProviderItemsCount());
        pulse.getField("plate_provider_items_count").setState(pulseConfigState.getPlateProviderItemsCountState());
        pulse.getField("olympiad_informer_enabled").asBooleanField().setValue(pulseConfig.isOlympiadInformerEnabled());
        pulse.getField("olympiad_informer_enabled").setState(pulseConfigState.getOlympiadInformerEnabledState());
        pulse.getField("olympiad_informer_url").asStringField().setValue(pulseConfig.getOlympiadInformerUrl());
        pulse.getField("olympiad_informer_url").setState(pulseConfigState.getOlympiadInformerUrlState());
        pulse.getField("subscription_settings_enabled").asBooleanField().setValue(pulseConfig.isSubscriptionSettingsEnabled());
        pulse.getField("subscription_settings_enabled").setState(pulseConfigState.getSubscriptionSettingsEnabledState());
        StrictObjectField search = configField.getField("search").asStrictObjectField();
        DTOConfiguration.Config.Search searchConfig = config.getSearch();
        // The local variable `serachState` holds the state object for the search leaves.
        DTOConfiguration.Config.Search serachState = configStateConfig.getSearch();
        search.setState(configStateConfig.getSearchState());
        search.getField("request_analytics_enabled").asBooleanField().setValue(searchConfig.isRequestAnalyticsEnabled());
        search.getField("request_analytics_enabled").setState(serachState.getRequestAnalyticsEnabledState());
        search.getField("sites_search_enabled").asBooleanField().setValue(searchConfig.isSitesSearchEnabled());
        search.getField("sites_search_enabled").setState(serachState.getSitesSearchEnabledState());
        search.getField("mail_offline_search_enabled").asBooleanField().setValue(searchConfig.isMailOfflineSearchEnabled());
        search.getField("mail_offline_search_enabled").setState(serachState.getMailOfflineSearchEnabledState());
        search.getField("force_old_mail_search").asBooleanField().setValue(searchConfig.isForceOldMailSearch());
        search.getField("force_old_mail_search").setState(serachState.getForceOldMailSearchState());
        search.getField("use_new_search_icon").asBooleanField().setValue(searchConfig.isUseNewSearchIcon());
        search.getField("use_new_search_icon").setState(serachState.getUseNewSearchIconState());
        search.getField("new_mails_search_enabled").asBooleanField().setValue(searchConfig.isNewMailsSearchEnabled());
        search.getField("new_mails_search_enabled").setState(serachState.getNewMailsSearchEnabledState());
        StrictObjectField inAppReview = configField.getField("in_app_review").asStrictObjectField();
        DTOConfiguration.Config.InAppReview inAppReviewConfig = config.getInAppReview();
        DTOConfiguration.Config.InAppReview inAppReviewState = configStateConfig.getInAppReview();
        inAppReview.setState(configStateConfig.getInAppReviewState());
        inAppReview.getField("enabled").asBooleanField().setValue(inAppReviewConfig.isEnabled());
        inAppReview.getField("enabled").setState(inAppReviewState.getEnabledState());
        // The three "days_" fields are longs. "app_starts_before_show_rate" is an int.
        inAppReview.getField("days_flow_success").asLongField().setValue(inAppReviewConfig.getDaysFlowSuccess());
        inAppReview.getField("days_flow_success").setState(inAppReviewState.getDaysFlowSuccessState());
        inAppReview.getField("days_request_failed").asLongField().setValue(inAppReviewConfig.getDaysRequestFailed());
        inAppReview.getField("days_request_failed").setState(inAppReviewState.getDaysRequestFailedState());
        inAppReview.getField("days_request_success_flow_failed").asLongField().setValue(inAppReviewConfig.getDaysRequestSuccessFlowFailed());
        inAppReview.getField("days_request_success_flow_failed").setState(inAppReviewState.getDaysRequestSuccessFlowFailedState());
        inAppReview.getField("app_starts_before_show_rate").asIntField().setValue(inAppReviewConfig.getAppStartsBeforeShowRate());
        inAppReview.getField("app_starts_before_show_rate").setState(inAppReviewState.getAppStartsBeforeShowRateState());
        StrictObjectField cloud = configField.getField("cloud").asStrictObjectField();
        DTOConfiguration.Config.Cloud cloudConfig = config.getCloud();
        DTOConfiguration.Config.Cloud cloudConfigState = configStateConfig.getCloud();
        cloud.setState(configStateConfig.getCloudState());
        cloud.getField("save_folder_chooser_enabled").asBooleanField().setValue(cloudConfig.isSaveFolderChooserEnabled());
        cloud.getField("save_folder_chooser_enabled").setState(cloudConfigState.getSaveFolderChooserEnabledState());
        cloud.getField("enable_stories").asBooleanField().setValue(cloudConfig.isEnableStories());
        cloud.getField("enable_stories").setState(cloudConfigState.getEnableStoriesState());
        cloud.getField("enable_opening_pdf_in_cloud").asBooleanField().setValue(cloudConfig.isEnableOpeningPdfInCloud());
        cloud.getField("enable_opening_pdf_in_cloud").setState(cloudConfigState.getEnableOpeningPdfInCloudState());
        configField.getField("ad_banner_reload_enabled").asBooleanField().setValue(config.isAdBannerReloadEnabled());
        configField.getField("ad_banner_reload_enabled").setState(configStateConfig.getAdBannerReloadEnabledState());
        StrictObjectField vkConfig = configField.getField("vk").asStrictObjectField();
        DTOConfiguration.Config.Vk vkConfigConfig = config.getVk();
        DTOConfiguration.Config.Vk vkConfigState = configStateConfig.getVk();
        vkConfig.setState(configStateConfig.getVkState());
        vkConfig.getField("show_widget").asBooleanField().setValue(vkConfigConfig.isShowWidget());
        vkConfig.getField("show_widget").setState(vkConfigState.getShowWidgetState());
        vkConfig.getField("show_widget_unread_counter").asBooleanField().setValue(vkConfigConfig.isShowWidgetUnreadCounter());
        vkConfig.getField("show_widget_unread_counter").setState(vkConfigState.getShowWidgetUnreadCounterState());
        vkConfig.getField("vk_stat_events_enabled").asBooleanField().setValue(vkConfigConfig.isVkStatEventsEnabled());
        vkConfig.getField("vk_stat_events_enabled").setState(vkConfigState.getVkStatEventsEnabledState());

        StrictObjectField popularContactSection = configField.getField("popular_contact_section").asStrictObjectField();
        DTOConfiguration.Config.PopularContactSection popularContactSectionConfig = config.getPopularContactSection();
        DTOConfiguration.Config.PopularContactSection popularContactSectionConfigState = configStateConfig.getPopularContactSection();
        popularContactSection.setState(configStateConfig.getPopularContactSectionState());
        popularContactSection.getField("enabled").asBooleanField().setValue(popularContactSectionConfig.isEnabled());
        popularContactSection.getField("enabled").setState(popularContactSectionConfigState.getEnabledState());
        popularContactSection.getField("contacts_amount").asIntField().setValue(popularContactSectionConfig.getContactsAmount());
        popularContactSection.getField("contacts_amount").setState(popularContactSectionConfigState.getContactsAmountState());

        // dark theme webview hotfix
        configField.getField("dark_theme_webview_hotfix_enabled").asBooleanField().setValue(config.isDarkThemeWebviewHotfixEnabled());
        configField.getField("dark_theme_webview_hotfix_enabled").setState(configStateConfig.getDarkThemeWebviewHotfixEnabledState());
        configField.getField("deeplink_smart_reply_enabled").asBooleanField().setValue(config.isDeeplinkSmartReplyEnabled());
        configField.getField("deeplink_smart_reply_enabled").setState(configStateConfig.getDeeplinkSmartReplyEnabledState());
        //NewNetworkRequestsConfig
        configField.getField("new_network_request_enabled").asBooleanField().setValue(config.isNewNetworkRequestEnabled());
        configField.getField("new_network_request_enabled").setState(configStateConfig.getNewNetworkRequestEnabledState());
        //Enable Mail List Dividers
        configField.getField("enable_mail_list_dividers").asBooleanField().setValue(config.isEnableMailListDividers());
        configField.getField("enable_mail_list_dividers").setState(configStateConfig.getEnableMailListDividersState());
        StrictObjectField mailsListView = configField.getField("mails_list_view").asStrictObjectField();
        DTOConfiguration.Config.MailsListView mailsListViewConfig = config.getMailsListView();
        DTOConfiguration.Config.MailsListView mailsListViewState = configStateConfig.getMailsListView();
        mailsListView.setState(configStateConfig.getMailsListViewState());
        mailsListView.getField("force_hide_snippet_settings").asStringField().setValue(mailsListViewConfig.getForceHideSnippetSettings());
        mailsListView.getField("force_hide_snippet_settings").setState(mailsListViewState.getForceHideSnippetSettingsState());
        mailsListView.getField("force_hide_avatar_settings").asStringField().setValue(mailsListViewConfig.getForceHideAvatarSettings());
        mailsListView.getField("force_hide_avatar_settings").setState(mailsListViewState.getForceHideAvatarSettingsState());
        StrictObjectField emptyState = configField.getField("empty_state").asStrictObjectField();
        DTOConfiguration.Config.EmptyState emptyStateConfig = config.getEmptyState();
        DTOConfiguration.Config.EmptyState emptyStateState = configStateConfig.getEmptyState();
        emptyState.setState(configStateConfig.getEmptyStateState());
        emptyState.getField("use_animated_empty_states").asBooleanField().setValue(emptyStateConfig.isUseAnimatedEmptyStates());
        emptyState.getField("use_animated_empty_states").setState(emptyStateState.getUseAnimatedEmptyStatesState());
        emptyState.getField("pulse_feed_enabled").asBooleanField().setValue(emptyStateConfig.isPulseFeedEnabled());
        emptyState.getField("pulse_feed_enabled").setState(emptyStateState.getPulseFeedEnabledState());
        emptyState.getField("pulse_feed_checkbox_in_settings_visible").asBooleanField().setValue(emptyStateConfig.isPulseFeedCheckboxInSettingsVisible());
        emptyState.getField("pulse_feed_checkbox_in_settings_visible").setState(emptyStateState.getPulseFeedCheckboxInSettingsVisibleState());
        configField.getField("ssl_certificates_installation_enabled").asBooleanField().setValue(config.isSslCertificatesInstallationEnabled());
        configField.getField("ssl_certificates_installation_enabled").setState(configStateConfig.getSslCertificatesInstallationEnabledState());
        StrictObjectField parentalControl = configField.getField("parental_control").asStrictObjectField();
        DTOConfiguration.Config.ParentalControl parentalControlConfig = config.getParentalControl();
        DTOConfiguration.Config.ParentalControl parentalControlConfigState = configStateConfig.getParentalControl();
        parentalControl.setState(configStateConfig.getParentalControlState());
        parentalControl.getField("child_auth_enabled").asBooleanField().setValue(parentalControlConfig.isChildAuthEnabled());
        parentalControl.getField("child_auth_enabled").setState(parentalControlConfigState.getChildAuthEnabledState());
        parentalControl.getField("enabled").asBooleanField().setValue(parentalControlConfig.isEnabled());
        parentalControl.getField("enabled").setState(parentalControlConfigState.getEnabledState());
        parentalControl.getField("child_trash_enabled").asBooleanField().setValue(parentalControlConfig.isChildTrashEnabled());
        parentalControl.getField("child_trash_enabled").setState(parentalControlConfigState.getChildTrashEnabledState());
        parentalControl.getField("parent_moderate_plate_enabled").asBooleanField().setValue(parentalControlConfig.isParentModeratePlateEnabled());
        parentalControl.getField("parent_moderate_plate_enabled").setState(parentalControlConfigState.getParentModeratePlateEnabledState());
        // The sync interval is a long field.
        parentalControl.getField("parent_account_sync_interval").asLongField().setValue(parentalControlConfig.getParentAccountSyncInterval());
        parentalControl.getField("parent_account_sync_interval").setState(parentalControlConfigState.getParentAccountSyncIntervalState());
        // --------- translateLetter
        configField.getField("enable_translate_letter").asBooleanField().setValue(config.isEnableTranslateLetter());
        configField.getField("enable_translate_letter").setState(configStateConfig.getEnableTranslateLetterState());
        // --------- bigBundleSaveConfig
        StrictObjectField bigBundleSaveConfig = configField.getField("big_bundle_save_config").asStrictObjectField();
        DTOConfiguration.Config.BigBundleSaveConfig bigBundleSaveConfigConfig = config.getBigBundleSaveConfig();
        DTOConfiguration.Config.BigBundleSaveConfig bigBundleSaveConfigState = configStateConfig.getBigBundleSaveConfig();
        bigBundleSaveConfig.setState(configStateConfig.getBigBundleSaveConfigState());
        bigBundleSaveConfig.getField("enabled").asBooleanField().setValue(bigBundleSaveConfigConfig.isEnabled());
        bigBundleSaveConfig.getField("enabled").setState(bigBundleSaveConfigState.getEnabledState());
        bigBundleSaveConfig.getField("bundle_size_threshold").asIntField().setValue(bigBundleSaveConfigConfig.getBundleSizeThreshold());
        bigBundleSaveConfig.getField("bundle_size_threshold").setState(bigBundleSaveConfigState.getBundleSizeThresholdState());
        configField.getField("show_definitely_spam").asBooleanField().setValue(config.isShowDefinitelySpam());
        configField.getField("show_definitely_spam").setState(configStateConfig.getShowDefinitelySpamState());
        StrictObjectField openInWebviewConfig = configField.getField("open_in_webview").asStrictObjectField();
        DTOConfiguration.Config.OpenInWebview openInWebviewConfigConfig = config.getOpenInWebview();
        DTOConfiguration.Config.OpenInWebview openInWebviewConfigState = configStateConfig.getOpenInWebview();
        openInWebviewConfig.setState(configStateConfig.getOpenInWebviewState());
        openInWebviewConfig.getField("enabled").asBooleanField().setValue(openInWebviewConfigConfig.isEnabled());
        openInWebviewConfig.getField("enabled").setState(openInWebviewConfigState.getEnabledState());
        openInWebviewConfig.getField("check_cert").asBooleanField().setValue(openInWebviewConfigConfig.isCheckCert());
        openInWebviewConfig.getField("check_cert").setState(openInWebviewConfigState.getCheckCertState());
        // -------- myTracker
        StrictObjectField myTrackerConfigField = configField.getField("my_tracker").asStrictObjectField();
        DTOConfiguration.Config.MyTracker myTrackerConfig = config.getMyTracker();
        DTOConfiguration.Config.MyTracker myTrackerConfigConfigState = configStateConfig.getMyTracker();
        myTrackerConfigField.setState(configStateConfig.getMyTrackerState());
        myTrackerConfigField.getField("flush_on_background_enabled").asBooleanField().setValue(myTrackerConfig.isFlushOnBackgroundEnabled());
        myTrackerConfigField.getField("flush_on_background_enabled").setState(myTrackerConfigConfigState.getFlushOnBackgroundEnabledState());
        myTrackerConfigField.getField("flush_on_account_switch_enabled").asBooleanField().setValue(myTrackerConfig.isFlushOnAccountSwitchEnabled());
        myTrackerConfigField.getField("flush_on_account_switch_enabled").setState(myTrackerConfigConfigState.getFlushOnAccountSwitchEnabledState());
        myTrackerConfigField.getField("set_custom_user_ids_call_removed").asBooleanField().setValue(myTrackerConfig.isSetCustomUserIdsCallRemoved());
        myTrackerConfigField.getField("set_custom_user_ids_call_removed").setState(myTrackerConfigConfigState.getSetCustomUserIdsCallRemovedState());
        // The year is copied as an int exactly as the DTO holds it.
        configField.getField("copyright_year").asIntField().setValue(config.getCopyrightYear());
        configField.getField("copyright_year").setState(configStateConfig.getCopyrightYearState());
        configField.getField("show_cloud_quota").asBooleanField().setValue(config.isShowCloudQuota());
        configField.getField("show_cloud_quota").setState(configStateConfig.getShowCloudQuotaState());
        configField.getField("show_cloud_quota_purchase").asBooleanField().setValue(config.isShowCloudQuotaPurchase());
        configField.getField("show_cloud_quota_purchase").setState(configStateConfig.getShowCloudQuotaPurchaseState());
        configField.getField("colored_tags_on").asBooleanField().setValue(config.isColoredTagsOn());
        configField.getField("colored_tags_on").setState(configStateConfig.getColoredTagsOnState());
        // ---------- KasperskyConfig ----------
        StrictObjectField kasperskyConfigField = configField.getField("kaspersky_config").asStrictObjectField();
        DTOConfiguration.Config.KasperskyConfig kasperskyConfig = config.getKasperskyConfig();
        DTOConfiguration.Config.KasperskyConfig kasperskyConfigState = configStateConfig.getKasperskyConfig();
        kasperskyConfigField.setState(configStateConfig.getKasperskyConfigState());
        kasperskyConfigField.getField("promo_type").asStringField().setValue(kasperskyConfig.getPromoType());
        kasperskyConfigField.getField("promo_type").setState(kasperskyConfigState.getPromoTypeState());
        kasperskyConfigField.getField("antivirus_item_enabled").asBooleanField().setValue(kasperskyConfig.isAntivirusItemEnabled());
        kasperskyConfigField.getField("antivirus_item_enabled").setState(kasperskyConfigState.getAntivirusItemEnabledState());

        // ---------- RuStoreSdk
        StrictObjectField rustoreSdkField = configField.getField("rustore_sdk").asStrictObjectField();
        DTOConfiguration.Config.RustoreSdk rustoreSdkConfig = config.getRustoreSdk();
        DTOConfiguration.Config.RustoreSdk rustoreSdkState = configStateConfig.getRustoreSdk();
        rustoreSdkField.setState(configStateConfig.getRustoreSdkState());
        rustoreSdkField.getField("init_push_sdk").asBooleanField().setValue(rustoreSdkConfig.isInitPushSdk());
        rustoreSdkField.getField("init_push_sdk").setState(rustoreSdkState.getInitPushSdkState());
        rustoreSdkField.getField("push_project_id").asStringField().setValue(rustoreSdkConfig.getPushProjectId());
        rustoreSdkField.getField("push_project_id").setState(rustoreSdkState.getPushProjectIdState());
        rustoreSdkField.getField("push_analytics_enabled").asBooleanField().setValue(rustoreSdkConfig.isPushAnalyticsEnabled());
        rustoreSdkField.getField("push_analytics_enabled").setState(rustoreSdkState.getPushAnalyticsEnabledState());
    }
}
