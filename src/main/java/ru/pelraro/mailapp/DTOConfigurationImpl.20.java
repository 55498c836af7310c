package ru.pelraro.mailapp;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// Each configuration value is paired with a flag that records whether it was set explicitly;
// copyFrom only takes over values that are still unset here and set in the source.
public class DTOConfigurationImpl implements DTOConfiguration {
    private String value = null;
    private boolean valueSet = false;
    private Map<String, String> properties = new HashMap<>();
    private String extraValue = null;
    private String otherValue = null;
    private boolean otherValueSet = false;
    private Config config = new ConfigImpl();
    private boolean configSet = false;

    public static class ConfigImpl implements Config {
        /**
         * The default is Collections.emptyList(), which is immutable. Callers that add to the
         * returned list must first set a mutable list of their own.
         */
        private List<AccountSettings> accountSettings = Collections.emptyList();
        private boolean accountSettingsSet;
        private List<String> tags;
        private Prebid prebid;
        private Long cacheTtl;
        private boolean cacheTtlSet;
        private Boolean pushEnabled;
        private boolean pushEnabledSet;
        private Boolean booleanValue;
        private boolean booleanValueSet;
        private Boolean adsEnabled2;
        private boolean adsEnabled2Set;
        private Boolean booleanValue3;
        private boolean booleanValue3Set;
        private Boolean booleanValue4;
        private boolean booleanValue4Set;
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
        private Boolean adsEnabled;
        private boolean adsEnabledSet;
        private Boolean autoSwitchEnabled;
        private boolean autoSwitchEnabledSet;
        private List<String> dynamicStringKeys;
        private boolean dynamicStringKeysSet;

        public static class ClickerConfigImpl implements ClickerConfig {
            /**
             * Initial values are defaults only. Their set flags stay false, so copyFrom never
             * passes a default on to another instance, while the getters still return it.
             */
            private Boolean enabled = Boolean.FALSE;
            private boolean enabledSet = false;
            private String linkUrl = "^(https?)://(click.post.example/redir.*)";
            private boolean linkUrlSet = false;
            private String apiUrl = "https://clicker.box.example/api/v1/clickerproxy/mobile";
            private boolean apiUrlSet = false;

            @Override
            public void copyFrom(ClickerConfig clickerConfig) {
                // Only the set flag is compared, not the value. A source that set enabled to the
                // same value as the default still counts as set and is copied.
                if (!enabledSet && clickerConfig.isEnabledSet()) {
                    // This goes through the setter, so the field counts as set afterwards and a
                    // later copyFrom from another source leaves it alone.
                    setEnabled(clickerConfig.isEnabled());
                }
                if (!linkUrlSet && clickerConfig.isLinkUrlSet()) {
                    setLinkUrl(clickerConfig.getLinkUrl());
                }
                if (!apiUrlSet && clickerConfig.isApiUrlSet()) {
                    setApiUrl(clickerConfig.getApiUrl());
                }
            }

            /**
             * Setting marks the field as set even for a null value. An explicit null then hides
             * the default from the getter and blocks copyFrom for this field.
             */
            public void setEnabled(Boolean value) {
                enabledSet = true;
                enabled = value;
            }

            @Override
            public boolean isEnabledSet() {
                return enabledSet;
            }

            @Override
            public Boolean isEnabled() {
                return enabled;
            }

            public void setLinkUrl(String value) {
                linkUrlSet = true;
                linkUrl = value;
            }

            @Override
            public boolean isLinkUrlSet() {
                return linkUrlSet;
            }

            @Override
            public String getLinkUrl() {
                return linkUrl;
            }

            public void setApiUrl(String value) {
                apiUrlSet = true;
                apiUrl = value;
            }

            @Override
            public boolean isApiUrlSet() {
                return apiUrlSet;
            }

            @Override
            public String getApiUrl() {
                return apiUrl;
            }
        }

        public static class DarkThemeImpl implements DarkTheme {
            private Boolean darkThemeEnabled = Boolean.FALSE;
            private boolean darkThemeEnabledSet = false;
            private Boolean autoEnabled = Boolean.FALSE;
            private boolean autoEnabledSet = false;
            /**
             * The default state is "light" until it is set or copied. Being a default, it does not
             * count as set.
             */
            private String defaultState = "light";
            private boolean defaultStateSet = false;

            @Override
            public void copyFrom(DarkTheme darkTheme) {
                if (!darkThemeEnabledSet && darkTheme.isDarkThemeEnabledSet()) {
                    setDarkThemeEnabled(darkTheme.getDarkThemeEnabled());
                }
                if (!autoEnabledSet && darkTheme.isAutoEnabledSet()) {
                    setAutoEnabled(darkTheme.getAutoEnabled());
                }
                if (!defaultStateSet && darkTheme.isDefaultStateSet()) {
                    setDefaultState(darkTheme.getDefaultState());
                }
            }

            public void setAutoEnabled(Boolean value) {
                autoEnabledSet = true;
                autoEnabled = value;
            }

            @Override
            public boolean isAutoEnabledSet() {
                return autoEnabledSet;
            }

            @Override
            public Boolean getAutoEnabled() {
                return autoEnabled;
            }

            public void setDarkThemeEnabled(Boolean value) {
                darkThemeEnabledSet = true;
                darkThemeEnabled = value;
            }

            @Override
            public boolean isDarkThemeEnabledSet() {
                return darkThemeEnabledSet;
            }

            @Override
            public Boolean getDarkThemeEnabled() {
                return darkThemeEnabled;
            }

            public void setDefaultState(String value) {
                defaultStateSet = true;
                defaultState = value;
            }

            @Override
            public boolean isDefaultStateSet() {
                return defaultStateSet;
            }

            @Override
            public String getDefaultState() {
                return defaultState;
            }
        }

        public static class OrderStatusImpl implements OrderStatus {
            private Boolean enabled = Boolean.FALSE;
            private boolean enabledSet = false;

            public void setEnabled(Boolean value) {
                enabledSet = true;
                this.enabled = value;
            }

            @Override
            public boolean isEnabledSet() {
                return enabledSet;
            }

            @Override
            public void copyFrom(OrderStatus orderStatus) {
                if (!enabledSet && orderStatus.isEnabledSet()) {
                    setEnabled(orderStatus.isEnabled());
                }
            }

            @Override
            public Boolean isEnabled() {
                return enabled;
            }
        }

        public static class PrebidImpl implements Prebid {
            private Boolean enabled = Boolean.FALSE;
            private boolean enabledSet = false;
            /**
             * This default is a placeholder string. Because its flag stays false, copyFrom does
             * not treat it as a real value.
             */
            private String bannerConfigId = "YOUR_PREBID_BANNER_CONFIG_ID";
            private boolean bannerConfigIdSet = false;
            private String interstitialConfigId = "YOUR_PREBID_INTERSTITIAL_CONFIG_ID";
            private boolean interstitialConfigIdSet = false;
            private String hostUrl = "https://ib.adnxs.com/openrtb2/prebid";
            private boolean hostUrlSet = false;

            @Override
            public void copyFrom(Prebid prebid) {
                if (!enabledSet && prebid.isEnabledSet()) {
                    setEnabled(prebid.isEnabled());
                }
                if (!bannerConfigIdSet && prebid.isBannerConfigIdSet()) {
                    setBannerConfigId(prebid.getBannerConfigId());
                }
                if (!interstitialConfigIdSet && prebid.isInterstitialConfigIdSet()) {
                    setInterstitialConfigId(prebid.getInterstitialConfigId());
                }
                if (!hostUrlSet && prebid.isHostUrlSet()) {
                    setHostUrl(prebid.getHostUrl());
                }
            }

            public void setEnabled(Boolean value) {
                enabledSet = true;
                enabled = value;
            }

            @Override
            public boolean isEnabledSet() {
                return enabledSet;
            }

            @Override
            public Boolean isEnabled() {
                return enabled;
            }

            public void setBannerConfigId(String value) {
                bannerConfigIdSet = true;
                bannerConfigId = value;
            }

            @Override
            public boolean isBannerConfigIdSet() {
                return bannerConfigIdSet;
            }

            @Override
            public String getBannerConfigId() {
                return bannerConfigId;
            }

            public void setInterstitialConfigId(String value) {
                interstitialConfigIdSet = true;
                interstitialConfigId = value;
            }

            @Override
            public boolean isInterstitialConfigIdSet() {
                return interstitialConfigIdSet;
            }

            @Override
            public String getInterstitialConfigId() {
                return interstitialConfigId;
            }

            public void setHostUrl(String value) {
                hostUrlSet = true;
                hostUrl = value;
            }

            @Override
            public boolean isHostUrlSet() {
                return hostUrlSet;
            }

            @Override
            public String getHostUrl() {
                return hostUrl;
            }
        }

        public static class RestoreAuthFlowConfigImpl implements RestoreAuthFlowConfig {
            private Boolean enabled = Boolean.FALSE;
            private boolean enabledSet = false;
            /**
             * The defaults are a delay of 180 and a limit of 1. They apply only while the matching
             * set flags stay false.
             */
            private Integer minimumDelay = 180;
            private boolean minimumDelaySet = false;
            /**
             * Arrays.asList gives a fixed-size list. set works on it, but add and remove throw
             * UnsupportedOperationException.
             */
            private List<Integer> timePoints = Arrays.asList(9, 12, 15, 18);
            private boolean timePointsSet = false;
            private Boolean forceServiceChooser = Boolean.FALSE;
            private boolean forceServiceChooserSet = false;
            private Integer maxShowLimit = 1;
            private boolean maxShowLimitSet = false;

            @Override
            public void copyFrom(RestoreAuthFlowConfig restoreAuthFlowConfig) {
                if (!enabledSet && restoreAuthFlowConfig.isEnabledSet()) {
                    setEnabled(restoreAuthFlowConfig.isEnabled());
                }
                if (!minimumDelaySet && restoreAuthFlowConfig.isMinimumDelaySet()) {
                    setMinimumDelay(restoreAuthFlowConfig.getMinimumDelay());
                }
                if (!timePointsSet && restoreAuthFlowConfig.isTimePointsSet()) {
                    setTimePoints(restoreAuthFlowConfig.getTimePoints());
                }
                if (!forceServiceChooserSet && restoreAuthFlowConfig.isForceServiceChooserSet()) {
                    setForceServiceChooser(restoreAuthFlowConfig.getForceServiceChooser());
                }
                if (!maxShowLimitSet && restoreAuthFlowConfig.isMaxShowLimitSet()) {
                    setMaxShowLimit(restoreAuthFlowConfig.getMaxShowLimit());
                }
            }

            public void setEnabled(Boolean value) {
                enabledSet = true;
                enabled = value;
            }

            @Override
            public boolean isEnabledSet() {
                return enabledSet;
            }

            @Override
            public Boolean isEnabled() {
                return enabled;
            }

            public void setMinimumDelay(Integer value) {
                minimumDelaySet = true;
                minimumDelay = value;
            }

            @Override
            public boolean isMinimumDelaySet() {
                return minimumDelaySet;
            }

            @Override
            public Integer getMinimumDelay() {
                return minimumDelay;
            }

            /**
             * The given list is stored as is, with no copy and no null check. Later changes made
             * by the caller show through getTimePoints.
             */
            public void setTimePoints(List<Integer> value) {
                timePointsSet = true;
                timePoints = value;
            }

            @Override
            public boolean isTimePointsSet() {
                return timePointsSet;
            }

            @Override
            public List<Integer> getTimePoints() {
                return timePoints;
            }

            public void setForceServiceChooser(Boolean value) {
                forceServiceChooserSet = true;
                forceServiceChooser = value;
            }

            @Override
            public boolean isForceServiceChooserSet() {
                return forceServiceChooserSet;
            }

            @Override
            public Boolean getForceServiceChooser() {
                return forceServiceChooser;
            }

            public void setMaxShowLimit(Integer value) {
                maxShowLimitSet = true;
                maxShowLimit = value;
            }

            @Override
            public boolean isMaxShowLimitSet() {
                return maxShowLimitSet;
            }

            @Override
            public Integer getMaxShowLimit() {
                return maxShowLimit;
            }
        }

        public static class QrAuthImpl implements QrAuth {
            /**
             * These defaults are TRUE, unlike most flags in this file, which default to FALSE.
             */
            private Boolean webAuthEnabled = Boolean.TRUE;
            private boolean webAuthEnabledSet = false;
            private Boolean showConfirmWarning = Boolean.TRUE;
            private boolean showConfirmWarningSet = false;
            private Boolean showDomainWarning = Boolean.TRUE;
            private boolean showDomainWarningSet = false;
            private String helpNoAccount = "https://alt-help.post.example/mail/account/login/qr#noaccount";
            private boolean helpNoAccountSet = false;

            @Override
            public void copyFrom(QrAuth qrAuth) {
                if (!webAuthEnabledSet && qrAuth.isWebAuthEnabledSet()) {
                    setWebAuthEnabled(qrAuth.getWebAuthEnabled());
                }
                if (!showConfirmWarningSet && qrAuth.isShowConfirmWarningSet()) {
                    setShowConfirmWarning(qrAuth.getShowConfirmWarning());
                }
                if (!showDomainWarningSet && qrAuth.isShowDomainWarningSet()) {
                    setShowDomainWarning(qrAuth.getShowDomainWarning());
                }
                if (!helpNoAccountSet && qrAuth.isHelpNoAccountSet()) {
                    setHelpNoAccount(qrAuth.getHelpNoAccount());
                }
            }

            public void setWebAuthEnabled(Boolean value) {
                webAuthEnabledSet = true;
                webAuthEnabled = value;
            }

            @Override
            public boolean isWebAuthEnabledSet() {
                return webAuthEnabledSet;
            }

            @Override
            public Boolean getWebAuthEnabled() {
                return webAuthEnabled;
            }

            public void setShowConfirmWarning(Boolean value) {
                showConfirmWarningSet = true;
                showConfirmWarning = value;
            }

            @Override
            public boolean isShowConfirmWarningSet() {
                return showConfirmWarningSet;
            }

            @Override
            public Boolean getShowConfirmWarning() {
                return showConfirmWarning;
            }

            public void setShowDomainWarning(Boolean value) {
                showDomainWarningSet = true;
                showDomainWarning = value;
            }

            @Override
            public boolean isShowDomainWarningSet() {
                return showDomainWarningSet;
            }

            @Override
            public Boolean getShowDomainWarning() {
                return showDomainWarning;
            }

            public void setHelpNoAccount(String value) {
                helpNoAccountSet = true;
                helpNoAccount = value;
            }

            @Override
            public boolean isHelpNoAccountSet() {
                return helpNoAccountSet;
            }

            @Override
            public String getHelpNoAccount() {
                return helpNoAccount;
            }
        }

        public static class SocialLoginImpl implements SocialLogin {
            private String vkconnectHost = "vk.com";
            private boolean vkconnectHostSet = false;
            private Boolean vkconnectSignupEnabled = Boolean.FALSE;
            private boolean vkconnectSignupEnabledSet = false;
            private Boolean vkconnectLoginEnabled = Boolean.FALSE;
            private boolean vkconnectLoginEnabledSet = false;
            private Boolean twoFaBindEnabled = Boolean.FALSE;
            private boolean twoFaBindEnabledSet = false;
            private Boolean superAppKitEnabled = Boolean.FALSE;
            private boolean superAppKitEnabledSet = false;
            /**
             * The scopes are kept as one comma-separated string, not a list.
             */
            private String vkconnectScopes = "email,phone,offline";
            private boolean vkconnectScopesSet = false;
            private Boolean onetapEnabled = Boolean.FALSE;
            private boolean onetapEnabledSet = false;
            private Boolean forceVkRegEnabled = Boolean.FALSE;
            private boolean forceVkRegEnabledSet = false;
            private Boolean vkRegWithOnlyEmail = Boolean.FALSE;
            private boolean vkRegWithOnlyEmailSet = false;
            private Boolean vkRegWithFullData = Boolean.FALSE;
            private boolean vkRegWithFullDataSet = false;
            /**
             * This is a fixed-size default from Arrays.asList. A list copied in from a source is
             * shared by reference.
             */
            private List<String> vkBindLoginSuggestedDomains = Arrays.asList("post.example", "box.example", "letters.example", "roster.example", "web.example");
            private boolean vkBindLoginSuggestedDomainsSet = false;

            @Override
            public void copyFrom(SocialLogin socialLogin) {
                if (!vkconnectHostSet && socialLogin.isVkconnectHostSet()) {
                    setVkconnectHost(socialLogin.getVkconnectHost());
                }
                if (!vkconnectSignupEnabledSet && socialLogin.isVkconnectSignupEnabledSet()) {
                    setVkconnectSignupEnabled(socialLogin.getVkconnectSignupEnabled());
                }
                if (!vkconnectLoginEnabledSet && socialLogin.isVkconnectLoginEnabledSet()) {
                    setVkconnectLoginEnabled(socialLogin.getVkconnectLoginEnabled());
                }
                if (!twoFaBindEnabledSet && socialLogin.isTwoFaBindEnabledSet()) {
                    setTwoFaBindEnabled(socialLogin.getTwoFaBindEnabled());
                }
                if (!superAppKitEnabledSet && socialLogin.isSuperAppKitEnabledSet()) {
                    setSuperAppKitEnabled(socialLogin.getSuperAppKitEnabled());
                }
                if (!vkconnectScopesSet && socialLogin.isVkconnectScopesSet()) {
                    setVkconnectScopes(socialLogin.getVkconnectScopes());
                }
                if (!onetapEnabledSet && socialLogin.isOnetapEnabledSet()) {
                    setOnetapEnabled(socialLogin.getOnetapEnabled());
                }
                if (!forceVkRegEnabledSet && socialLogin.isForceVkRegEnabledSet()) {
                    setForceVkRegEnabled(socialLogin.getForceVkRegEnabled());
                }
                if (!vkRegWithOnlyEmailSet && socialLogin.isVkRegWithOnlyEmailSet()) {
                    setVkRegWithOnlyEmail(socialLogin.getVkRegWithOnlyEmail());
                }
                if (!vkRegWithFullDataSet && socialLogin.isVkRegWithFullDataSet()) {
                    setVkRegWithFullData(socialLogin.getVkRegWithFullData());
                }
                if (!vkBindLoginSuggestedDomainsSet && socialLogin.isVkBindLoginSuggestedDomainsSet()) {
                    setVkBindLoginSuggestedDomains(socialLogin.getVkBindLoginSuggestedDomains());
                }
            }

            public void setVkconnectHost(String value) {
                vkconnectHostSet = true;
                vkconnectHost = value;
            }

            @Override
            public boolean isVkconnectHostSet() {
                return vkconnectHostSet;
            }

            @Override
            public String getVkconnectHost() {
                return vkconnectHost;
            }

            public void setVkconnectSignupEnabled(Boolean value) {
                vkconnectSignupEnabledSet = true;
                vkconnectSignupEnabled = value;
            }

            @Override
            public boolean isVkconnectSignupEnabledSet() {
                return vkconnectSignupEnabledSet;
            }

            @Override
            public Boolean getVkconnectSignupEnabled() {
                return vkconnectSignupEnabled;
            }

            public void setVkconnectLoginEnabled(Boolean value) {
                vkconnectLoginEnabledSet = true;
                vkconnectLoginEnabled = value;
            }

            @Override
            public boolean isVkconnectLoginEnabledSet() {
                return vkconnectLoginEnabledSet;
            }

            @Override
            public Boolean getVkconnectLoginEnabled() {
                return vkconnectLoginEnabled;
            }

            public void setTwoFaBindEnabled(Boolean value) {
                twoFaBindEnabledSet = true;
                twoFaBindEnabled = value;
            }

            @Override
            public boolean isTwoFaBindEnabledSet() {
                return twoFaBindEnabledSet;
            }

            @Override
            public Boolean getTwoFaBindEnabled() {
                return twoFaBindEnabled;
            }

            public void setSuperAppKitEnabled(Boolean value) {
                superAppKitEnabledSet = true;
                superAppKitEnabled = value;
            }

            @Override
            public boolean isSuperAppKitEnabledSet() {
                return superAppKitEnabledSet;
            }

            @Override
            public Boolean getSuperAppKitEnabled() {
                return superAppKitEnabled;
            }

            public void setVkconnectScopes(String value) {
                vkconnectScopesSet = true;
                vkconnectScopes = value;
            }

            @Override
            public boolean isVkconnectScopesSet() {
                return vkconnectScopesSet;
            }

            @Override
            public String getVkconnectScopes() {
                return vkconnectScopes;
            }

            public void setOnetapEnabled(Boolean value) {
                onetapEnabledSet = true;
                onetapEnabled = value;
            }

            @Override
            public boolean isOnetapEnabledSet() {
                return onetapEnabledSet;
            }

            @Override
            public Boolean getOnetapEnabled() {
                return onetapEnabled;
            }

            public void setForceVkRegEnabled(Boolean value) {
                forceVkRegEnabledSet = true;
                forceVkRegEnabled = value;
            }

            @Override
            public boolean isForceVkRegEnabledSet() {
                return forceVkRegEnabledSet;
            }

            @Override
            public Boolean getForceVkRegEnabled() {
                return forceVkRegEnabled;
            }

            public void setVkRegWithOnlyEmail(Boolean value) {
                vkRegWithOnlyEmailSet = true;
                vkRegWithOnlyEmail = value;
            }

            @Override
            public boolean isVkRegWithOnlyEmailSet() {
                return vkRegWithOnlyEmailSet;
            }

            @Override
            public Boolean getVkRegWithOnlyEmail() {
                return vkRegWithOnlyEmail;
            }

            public void setVkRegWithFullData(Boolean value) {
                vkRegWithFullDataSet = true;
                vkRegWithFullData = value;
            }

            @Override
            public boolean isVkRegWithFullDataSet() {
                return vkRegWithFullDataSet;
            }

            @Override
            public Boolean getVkRegWithFullData() {
                return vkRegWithFullData;
            }

            public void setVkBindLoginSuggestedDomains(List<String> value) {
                vkBindLoginSuggestedDomainsSet = true;
                vkBindLoginSuggestedDomains = value;
            }

            @Override
            public boolean isVkBindLoginSuggestedDomainsSet() {
                return vkBindLoginSuggestedDomainsSet;
            }

            @Override
            public List<String> getVkBindLoginSuggestedDomains() {
                return vkBindLoginSuggestedDomains;
            }
        }

        public static class TechStatsImpl implements TechStats {
            /**
             * The default is -1, and it is still reported as unset. A source that explicitly sets
             * -1 is copied and marks the field as set.
             */
            private Integer activityBundleConsiderableSize = -1;
            private boolean activityBundleConsiderableSizeSet = false;
            private Integer fragmentBundleConsiderableSize = -1;
            private boolean fragmentBundleConsiderableSizeSet = false;
            /**
             * The entries are regular-expression-like patterns kept as plain strings. Nothing here
             * compiles or checks them.
             */
            private List<String> forbiddenBundleKeys = Arrays.asList("access_callback_.*", "serialization_detector_.*", "android:support:fragments");
            private boolean forbiddenBundleKeysSet = false;

            @Override
            public void copyFrom(TechStats techStats) {
                if (!activityBundleConsiderableSizeSet && techStats.isActivityBundleConsiderableSizeSet()) {
                    setActivityBundleConsiderableSize(techStats.getActivityBundleConsiderableSize());
                }
                if (!fragmentBundleConsiderableSizeSet && techStats.isFragmentBundleConsiderableSizeSet()) {
                    setFragmentBundleConsiderableSize(techStats.getFragmentBundleConsiderableSize());
                }
                if (!forbiddenBundleKeysSet && techStats.isForbiddenBundleKeysSet()) {
                    setForbiddenBundleKeys(techStats.getForbiddenBundleKeys());
                }
            }

            public void setActivityBundleConsiderableSize(Integer value) {
                activityBundleConsiderableSizeSet = true;
                activityBundleConsiderableSize = value;
            }

            @Override
            public boolean isActivityBundleConsiderableSizeSet() {
                return activityBundleConsiderableSizeSet;
            }

            @Override
            public Integer getActivityBundleConsiderableSize() {
                return activityBundleConsiderableSize;
            }

            public void setFragmentBundleConsiderableSize(Integer value) {
                fragmentBundleConsiderableSizeSet = true;
                fragmentBundleConsiderableSize = value;
            }

            @Override
            public boolean isFragmentBundleConsiderableSizeSet() {
                return fragmentBundleConsiderableSizeSet;
            }

            @Override
            public Integer getFragmentBundleConsiderableSize() {
                return fragmentBundleConsiderableSize;
            }

            public void setForbiddenBundleKeys(List<String> value) {
                forbiddenBundleKeysSet = true;
                forbiddenBundleKeys = value;
            }

            @Override
            public boolean isForbiddenBundleKeysSet() {
                return forbiddenBundleKeysSet;
            }

            @Override
            public List<String> getForbiddenBundleKeys() {
                return forbiddenBundleKeys;
            }
        }

        public static class MailsListPaymentPlatesImpl implements MailsListPaymentPlates {
            private List<String> enabledMerchants = Collections.emptyList();
            private boolean enabledMerchantsSet = false;
            private Boolean previewImageEnabled = Boolean.TRUE;
            private boolean previewImageEnabledSet = false;
            private Boolean mapEnabled = Boolean.TRUE;
            private boolean mapEnabledSet = false;
            /**
             * The defaults are a zoom of 14 with the map on. The same fields in
             * RedesignPaymentPlatesImpl default to the map off.
             */
            private Integer mapZoom = 14;
            private boolean mapZoomSet = false;
            private String mapUrl = "https://alt-aj-https.post.example/api/v1/gibdd/gmap";
            private boolean mapUrlSet = false;
            private List<String> allowedMerchants = Collections.emptyList();
            private boolean allowedMerchantsSet = false;
            private List<String> excludedMerchants = Collections.emptyList();
            private boolean excludedMerchantsSet = false;
            private Boolean closeButtonEnabled = Boolean.FALSE;
            private boolean closeButtonEnabledSet = false;

            @Override
            public void copyFrom(MailsListPaymentPlates mailsListPaymentPlates) {
                if (!enabledMerchantsSet && mailsListPaymentPlates.isEnabledMerchantsSet()) {
                    setEnabledMerchants(mailsListPaymentPlates.getEnabledMerchants());
                }
                if (!previewImageEnabledSet && mailsListPaymentPlates.isPreviewImageEnabledSet()) {
                    setPreviewImageEnabled(mailsListPaymentPlates.getPreviewImageEnabled());
                }
                if (!mapEnabledSet && mailsListPaymentPlates.isMapEnabledSet()) {
                    setMapEnabled(mailsListPaymentPlates.getMapEnabled());
                }
                if (!mapZoomSet && mailsListPaymentPlates.isMapZoomSet()) {
                    setMapZoom(mailsListPaymentPlates.getMapZoom());
                }
                if (!mapUrlSet && mailsListPaymentPlates.isMapUrlSet()) {
                    setMapUrl(mailsListPaymentPlates.getMapUrl());
                }
                if (!allowedMerchantsSet && mailsListPaymentPlates.isAllowedMerchantsSet()) {
                    setAllowedMerchants(mailsListPaymentPlates.getAllowedMerchants());
                }
                if (!excludedMerchantsSet && mailsListPaymentPlates.isExcludedMerchantsSet()) {
                    setExcludedMerchants(mailsListPaymentPlates.getExcludedMerchants());
                }
                if (!closeButtonEnabledSet && mailsListPaymentPlates.isCloseButtonEnabledSet()) {
                    setCloseButtonEnabled(mailsListPaymentPlates.getCloseButtonEnabled());
                }
            }

            public void setEnabledMerchants(List<String> value) {
                enabledMerchantsSet = true;
                enabledMerchants = value;
            }

            @Override
            public boolean isEnabledMerchantsSet() {
                return enabledMerchantsSet;
            }

            @Override
            public List<String> getEnabledMerchants() {
                return enabledMerchants;
            }

            public void setPreviewImageEnabled(Boolean value) {
                previewImageEnabledSet = true;
                previewImageEnabled = value;
            }

            @Override
            public boolean isPreviewImageEnabledSet() {
                return previewImageEnabledSet;
            }

            @Override
            public Boolean getPreviewImageEnabled() {
                return previewImageEnabled;
            }

            public void setMapEnabled(Boolean value) {
                mapEnabledSet = true;
                mapEnabled = value;
            }

            @Override
            public boolean isMapEnabledSet() {
                return mapEnabledSet;
            }

            @Override
            public Boolean getMapEnabled() {
                return mapEnabled;
            }

            public void setMapZoom(Integer value) {
                mapZoomSet = true;
                mapZoom = value;
            }

            @Override
            public boolean isMapZoomSet() {
                return mapZoomSet;
            }

            @Override
            public Integer getMapZoom() {
                return mapZoom;
            }

            public void setMapUrl(String value) {
                mapUrlSet = true;
                mapUrl = value;
            }

            @Override
            public boolean isMapUrlSet() {
                return mapUrlSet;
            }

            @Override
            public String getMapUrl() {
                return mapUrl;
            }

            public void setAllowedMerchants(List<String> value) {
                allowedMerchantsSet = true;
                allowedMerchants = value;
            }

            @Override
            public boolean isAllowedMerchantsSet() {
                return allowedMerchantsSet;
            }

            @Override
            public List<String> getAllowedMerchants() {
                return allowedMerchants;
            }

            public void setExcludedMerchants(List<String> value) {
                excludedMerchantsSet = true;
                excludedMerchants = value;
            }

            @Override
            public boolean isExcludedMerchantsSet() {
                return excludedMerchantsSet;
            }

            @Override
            public List<String> getExcludedMerchants() {
                return excludedMerchants;
            }

            public void setCloseButtonEnabled(Boolean value) {
                closeButtonEnabledSet = true;
                closeButtonEnabled = value;
            }

            @Override
            public boolean isCloseButtonEnabledSet() {
                return closeButtonEnabledSet;
            }

            @Override
            public Boolean getCloseButtonEnabled() {
                return closeButtonEnabled;
            }
        }

        public static class RedesignPaymentPlatesImpl implements RedesignPaymentPlates {
            private List<String> enabledPaymentPlates = Collections.emptyList();
            private boolean enabledPaymentPlatesSet = false;
            /**
             * Unlike MailsListPaymentPlatesImpl, this map defaults to FALSE.
             */
            private Boolean mapEnabled = Boolean.FALSE;
            private boolean mapEnabledSet = false;
            private Integer mapZoom = 14;
            private boolean mapZoomSet = false;
            private String mapUrl = "https://alt-aj-https.post.example/api/v1/gibdd/gmap";
            private boolean mapUrlSet = false;
            /**
             * photos is a string state, with "disabled" as the default, rather than a Boolean.
             */
            private String photos = "disabled";
            private boolean photosSet = false;

            @Override
            public void copyFrom(RedesignPaymentPlates redesignPaymentPlates) {
                if (!enabledPaymentPlatesSet && redesignPaymentPlates.isEnabledPaymentPlatesSet()) {
                    setEnabledPaymentPlates(redesignPaymentPlates.getEnabledPaymentPlates());
                }
                if (!mapEnabledSet && redesignPaymentPlates.isMapEnabledSet()) {
                    setMapEnabled(redesignPaymentPlates.getMapEnabled());
                }
                if (!mapZoomSet && redesignPaymentPlates.isMapZoomSet()) {
                    setMapZoom(redesignPaymentPlates.getMapZoom());
                }
                if (!mapUrlSet && redesignPaymentPlates.isMapUrlSet()) {
                    setMapUrl(redesignPaymentPlates.getMapUrl());
                }
                if (!photosSet && redesignPaymentPlates.isPhotosSet()) {
                    setPhotos(redesignPaymentPlates.getPhotos());
                }
            }

            public void setEnabledPaymentPlates(List<String> value) {
                enabledPaymentPlatesSet = true;
                enabledPaymentPlates = value;
            }

            @Override
            public boolean isEnabledPaymentPlatesSet() {
                return enabledPaymentPlatesSet;
            }

            @Override
            public List<String> getEnabledPaymentPlates() {
                return enabledPaymentPlates;
            }

            public void setMapEnabled(Boolean value) {
                mapEnabledSet = true;
                mapEnabled = value;
            }

            @Override
            public boolean isMapEnabledSet() {
                return mapEnabledSet;
            }

            @Override
            public Boolean getMapEnabled() {
                return mapEnabled;
            }

            public void setMapZoom(Integer value) {
                mapZoomSet = true;
                mapZoom = value;
            }

            @Override
            public boolean isMapZoomSet() {
                return mapZoomSet;
            }

            @Override
            public Integer getMapZoom() {
                return mapZoom;
            }

            public void setMapUrl(String value) {
                mapUrlSet = true;
                mapUrl = value;
            }

            @Override
            public boolean isMapUrlSet() {
                return mapUrlSet;
            }

            @Override
            public String getMapUrl() {
                return mapUrl;
            }

            public void setPhotos(String value) {
                photosSet = true;
                photos = value;
            }

            @Override
            public boolean isPhotosSet() {
                return photosSet;
            }

            @Override
            public String getPhotos() {
                return photos;
            }
        }

        public static class NotificationSmartRepliesImpl implements NotificationSmartReplies {
            private Boolean enabled = Boolean.FALSE;
            private boolean enabledSet = false;
            private Boolean markReadEnabled = Boolean.TRUE;
            private boolean markReadEnabledSet = false;
            private String actionOnSelect = "edit";
            private boolean actionOnSelectSet = false;
            /**
             * The defaults are 3 retries, a retry delay of 10 and a send delay of 5000L. The send
             * delay is a Long, while the others are Integer.
             */
            private Integer retriesAmountLimit = 3;
            private boolean retriesAmountLimitSet = false;
            private Integer retryDelay = 10;
            private boolean retryDelaySet = false;
            private Long sendDelay = 5000L;
            private boolean sendDelaySet = false;

            @Override
            public void copyFrom(NotificationSmartReplies notificationSmartReplies) {
                if (!enabledSet && notificationSmartReplies.isEnabledSet()) {
                    setEnabled(notificationSmartReplies.isEnabled());
                }
                if (!markReadEnabledSet && notificationSmartReplies.isMarkReadEnabledSet()) {
                    setMarkReadEnabled(notificationSmartReplies.getMarkReadEnabled());
                }
                if (!actionOnSelectSet && notificationSmartReplies.isActionOnSelectSet()) {
                    setActionOnSelect(notificationSmartReplies.getActionOnSelect());
                }
                if (!retriesAmountLimitSet && notificationSmartReplies.isRetriesAmountLimitSet()) {
                    setRetriesAmountLimit(notificationSmartReplies.getRetriesAmountLimit());
                }
                if (!retryDelaySet && notificationSmartReplies.isRetryDelaySet()) {
                    setRetryDelay(notificationSmartReplies.getRetryDelay());
                }
                if (!sendDelaySet && notificationSmartReplies.isSendDelaySet()) {
                    setSendDelay(notificationSmartReplies.getSendDelay());
                }
            }

            public void setEnabled(Boolean value) {
                enabledSet = true;
                enabled = value;
            }

            @Override
            public boolean isEnabledSet() {
                return enabledSet;
            }

            @Override
            public Boolean isEnabled() {
                return enabled;
            }

            public void setMarkReadEnabled(Boolean value) {
                markReadEnabledSet = true;
                markReadEnabled = value;
            }

            @Override
            public boolean isMarkReadEnabledSet() {
                return markReadEnabledSet;
            }

            @Override
            public Boolean getMarkReadEnabled() {
                return markReadEnabled;
            }

            public void setActionOnSelect(String value) {
                actionOnSelectSet = true;
                actionOnSelect = value;
            }

            @Override
            public boolean isActionOnSelectSet() {
                return actionOnSelectSet;
            }

            @Override
            public String getActionOnSelect() {
                return actionOnSelect;
            }

            public void setRetriesAmountLimit(Integer value) {
                retriesAmountLimitSet = true;
                retriesAmountLimit = value;
            }

            @Override
            public boolean isRetriesAmountLimitSet() {
                return retriesAmountLimitSet;
            }

            @Override
            public Integer getRetriesAmountLimit() {
                return retriesAmountLimit;
            }

            public void setRetryDelay(Integer value) {
                retryDelaySet = true;
                retryDelay = value;
            }

            @Override
            public boolean isRetryDelaySet() {
                return retryDelaySet;
            }

            @Override
            public Integer getRetryDelay() {
                return retryDelay;
            }

            /**
             * This takes a Long, so callers with an int must box or widen it. A null stored here
             * is returned as is.
             */
            public void setSendDelay(Long value) {
                sendDelaySet = true;
                sendDelay = value;
            }

            @Override
            public boolean isSendDelaySet() {
                return sendDelaySet;
            }

            @Override
            public Long getSendDelay() {
                return sendDelay;
            }
        }
    }
}
