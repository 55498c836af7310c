package ru.pelraro.mailapp;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Top-level DTO. Every value field is paired with a boolean "Set" flag, so a reader can tell a
 * value that was assigned apart from one that only holds its initial default.
 */
public class DTOConfigurationImpl implements DTOConfiguration {
    private boolean configLoaded = false;
    private Map<String, String> extraParams = new HashMap<String, String>();
    private boolean extraParamsSet = false;
    private String version = null;
    private boolean versionSet = false;
    private String deviceId = null;
    private boolean deviceIdSet = false;
    /**
     * Starts as a fresh ConfigImpl, so a caller reading the nested config gets an object rather
     * than null even before anything is assigned.
     */
    private Config config = new ConfigImpl();
    private boolean configSet = false;

    /**
     * Holds feature options. Each field has a companion "Set" flag that records whether the value
     * was assigned explicitly rather than left at its default.
     */
    public static class ConfigImpl implements Config {
        private boolean baseOptionSet;
        private List<String> tags;
        private boolean tagsSet;
        private Config.Prebid prebid;
        private boolean prebidSet;
        private Long cacheTtl;
        private boolean cacheTtlSet;
        private Boolean notificationsEnabled;
        private boolean notificationsEnabledSet;
        private Boolean adsEnabled;
        private boolean adsEnabledSet;
        private Boolean autoSwitchEnabled;
        private boolean autoSwitchEnabledSet;
        private Boolean pushEnabled;
        private boolean pushEnabledSet;
        private Boolean attachmentsEnabled;
        private boolean attachmentsEnabledSet;
        private Config.ClickerConfig clickerConfig;
        private boolean clickerConfigSet;
        private Config.DarkTheme darkTheme;
        private boolean darkThemeSet;
        private Config.OrderStatus orderStatus;
        private boolean orderStatusSet;
        private Boolean extraFeatureEnabled;
        private boolean extraFeatureEnabledSet;
        private Config.RestoreAuthFlowConfig restoreAuthFlowConfig;
        private boolean restoreAuthFlowConfigSet;
        private Boolean optionalFeatureEnabled;
        private boolean optionalFeatureEnabledSet;
        private Boolean experimentalFeatureEnabled;
        private boolean experimentalFeatureEnabledSet;
        private List<String> labelList;
        private boolean labelListSet;
        private List<String> itemList;
        private boolean itemListSet;
        private String stringOption;
        private boolean stringOptionSet;

        /**
         * Merchant settings for Google Pay. Its nested plates object merges field by field, so
         * values set on the instance being merged into take priority over values from the source.
         */
        public static class GooglePayImpl implements GooglePay {
            /**
             * The Set flags start false and change only through the setters. A has* method
             * therefore reports whether a value was assigned, even when the assigned value equals
             * the default.
             */
            private boolean merchantIdSet = false;
            private boolean paymentPlatesSet = false;
            /**
             * Starts as a default instance instead of null, so mergeFrom and getPaymentPlates can
             * dereference it without a null check.
             */
            private GooglePay.PaymentPlates paymentPlates = new PaymentPlatesImpl();
            /**
             * An empty default. hasMerchantId stays false until setMerchantId runs, so an empty
             * string here and an explicitly assigned empty string can be told apart.
             */
            private String merchantId = "";

            /**
             * Marks the field as set even when str is null or empty. A later mergeFrom will then
             * never overwrite it.
             */
            public void setMerchantId(String str) {
                merchantIdSet = true;
                this.merchantId = str;
            }

            /**
             * Replaces the whole nested object. Any values merged into the previous instance are
             * dropped along with it, and passing null would make later mergeFrom and
             * getPaymentPlates calls dereference null.
             */
            public void setPaymentPlates(GooglePay.PaymentPlates paymentPlates) {
                paymentPlatesSet = true;
                this.paymentPlates = paymentPlates;
            }

            // Takes over values that are set in the given config and not set here.
            @Override
            public void mergeFrom(GooglePay from) {
                // The local value wins. The source is copied only when nothing was assigned here
                // and the source says it holds a value. A source value that equals the default
                // still counts, because has* checks the flag, not the value.
                if (!merchantIdSet && from.hasMerchantId()) {
                    setMerchantId(from.getMerchantId());
                }
                // Delegates without checking paymentPlatesSet, so the nested object always gets
                // the chance to fill its own unset fields from the source's plates. The source
                // must return a non-null plates object here.
                paymentPlates.mergeFrom(from.getPaymentPlates());
            }

            @Override
            public String getMerchantId() {
                // Returns "" until a value is assigned. Use hasMerchantId to tell "unset" from
                // "set to empty".
                return merchantId;
            }

            @Override
            public GooglePay.PaymentPlates getPaymentPlates() {
                return paymentPlates;
            }

            @Override
            public boolean hasPaymentPlates() {
                return paymentPlatesSet;
            }

            @Override
            public boolean hasMerchantId() {
                return merchantIdSet;
            }

            /**
             * Plate-level payment options. Every getter returns either its initial default or the
             * last value passed to the matching setter. has* reports only whether a setter ran.
             */
            public static class PaymentPlatesImpl implements GooglePay.PaymentPlates {
                private boolean enabledForPlatesSet = false;
                private boolean forceGooglePayButtonOnPlateSet = false;
                private boolean merchantsRequiredSubjectSet = false;
                private boolean gatewayMerchantIdSet = false;
                private boolean merchantsWithVisaSupportSet = false;
                private boolean customFilterSet = false;
                private boolean allowCreditCardFallbackSet = false;
                private boolean filterMerchantsSet = false;
                private boolean feesSet = false;
                /**
                 * A placeholder default. Since hasGatewayMerchantId is false until a setter runs,
                 * mergeFrom replaces this value whenever the source holds an assigned one.
                 */
                private String gatewayMerchantId = "YOUR_GATEWAY_MERCHANT_ID";
                private Boolean allowCreditCardFallback = false;
                private Boolean forceGooglePayButtonOnPlate = false;
                /**
                 * The default filter mode used until a source or setter assigns another string.
                 */
                private String filterMerchants = "all";
                /**
                 * Collections.emptyList() is immutable, so callers must not add to the default
                 * lists. Replace a list through its setter instead.
                 */
                private List<String> enabledForPlates = Collections.emptyList();
                private List<String> merchantsWithVisaSupport = Collections.emptyList();
                /**
                 * Arrays.asList gives a fixed-size list backed by an array. Adding or removing
                 * elements throws UnsupportedOperationException, though set() on an element works.
                 */
                private List<String> merchantsRequiredSubject = Arrays.asList("mosenergosbyt");
                private List<String> customFilter = Collections.emptyList();
                private List<Fee> fees = Collections.emptyList();

                @Override
                public boolean hasEnabledForPlates() {
                    return this.enabledForPlatesSet;
                }

                @Override
                public boolean hasMerchantsRequiredSubject() {
                    return this.merchantsRequiredSubjectSet;
                }

                @Override
                public List<String> getMerchantsRequiredSubject() {
                    return this.merchantsRequiredSubject;
                }

                @Override
                public boolean hasGatewayMerchantId() {
                    return this.gatewayMerchantIdSet;
                }

                // Takes over values that are set in the given config and not set here.
                @Override
                public void mergeFrom(PaymentPlates from) {
                    // Each field follows the same rule: copy only if unset here and set in the
                    // source. The fields are independent, so the order of these blocks does not
                    // change the result.
                    if (!enabledForPlatesSet && from.hasEnabledForPlates()) {
                        setEnabledForPlates(from.getEnabledForPlates());
                    }
                    if (!forceGooglePayButtonOnPlateSet && from.hasForceGooglePayButtonOnPlate()) {
                        setForceGooglePayButtonOnPlate(from.getForceGooglePayButtonOnPlate());
                    }
                    if (!allowCreditCardFallbackSet && from.hasAllowCreditCardFallback()) {
                        setAllowCreditCardFallback(from.getAllowCreditCardFallback());
                    }
                    if (!gatewayMerchantIdSet && from.hasGatewayMerchantId()) {
                        setGatewayMerchantId(from.getGatewayMerchantId());
                    }
                    if (!filterMerchantsSet && from.hasFilterMerchants()) {
                        setFilterMerchants(from.getFilterMerchants());
                    }
                    if (!customFilterSet && from.hasCustomFilter()) {
                        setCustomFilter(from.getCustomFilter());
                    }
                    if (!merchantsWithVisaSupportSet && from.hasMerchantsWithVisaSupport()) {
                        setMerchantsWithVisaSupport(from.getMerchantsWithVisaSupport());
                    }
                    if (!merchantsRequiredSubjectSet && from.hasMerchantsRequiredSubject()) {
                        setMerchantsRequiredSubject(from.getMerchantsRequiredSubject());
                    }
                    // The fee list is taken over by reference, so this object and the source then
                    // share one list. A later change to that list's contents shows through both.
                    if (!feesSet && from.hasFee()) {
                        setFee(from.getFee());
                    }
                }

                @Override
                public boolean hasForceGooglePayButtonOnPlate() {
                    return this.forceGooglePayButtonOnPlateSet;
                }

                @Override
                public String getGatewayMerchantId() {
                    return this.gatewayMerchantId;
                }

                @Override
                public Boolean getAllowCreditCardFallback() {
                    return this.allowCreditCardFallback;
                }

                @Override
                public List<String> getCustomFilter() {
                    return this.customFilter;
                }

                @Override
                public List<String> getMerchantsWithVisaSupport() {
                    return this.merchantsWithVisaSupport;
                }

                @Override
                public boolean hasCustomFilter() {
                    return this.customFilterSet;
                }

                /**
                 * Tied to the fees field, even though the name differs from the field name.
                 */
                @Override
                public boolean hasFee() {
                    return this.feesSet;
                }

                @Override
                public boolean hasMerchantsWithVisaSupport() {
                    return this.merchantsWithVisaSupportSet;
                }

                @Override
                public boolean hasAllowCreditCardFallback() {
                    return this.allowCreditCardFallbackSet;
                }

                @Override
                public boolean hasFilterMerchants() {
                    return this.filterMerchantsSet;
                }

                @Override
                public List<Fee> getFee() {
                    return this.fees;
                }

                @Override
                public Boolean getForceGooglePayButtonOnPlate() {
                    return this.forceGooglePayButtonOnPlate;
                }

                @Override
                public List<String> getEnabledForPlates() {
                    return this.enabledForPlates;
                }

                @Override
                public String getFilterMerchants() {
                    return this.filterMerchants;
                }

                public void setAllowCreditCardFallback(Boolean z) {
                    this.allowCreditCardFallbackSet = true;
                    this.allowCreditCardFallback = z;
                }

                public void setCustomFilter(List<String> list) {
                    this.customFilterSet = true;
                    this.customFilter = list;
                }

                public void setEnabledForPlates(List<String> list) {
                    this.enabledForPlatesSet = true;
                    this.enabledForPlates = list;
                }

                /**
                 * Stores the given list itself, not a copy.
                 */
                public void setFee(List<Fee> list) {
                    this.feesSet = true;
                    this.fees = list;
                }

                public void setFilterMerchants(String str) {
                    this.filterMerchantsSet = true;
                    this.filterMerchants = str;
                }

                public void setForceGooglePayButtonOnPlate(Boolean z) {
                    this.forceGooglePayButtonOnPlateSet = true;
                    this.forceGooglePayButtonOnPlate = z;
                }

                public void setGatewayMerchantId(String str) {
                    this.gatewayMerchantIdSet = true;
                    this.gatewayMerchantId = str;
                }

                public void setMerchantsRequiredSubject(List<String> list) {
                    this.merchantsRequiredSubjectSet = true;
                    this.merchantsRequiredSubject = list;
                }

                public void setMerchantsWithVisaSupport(List<String> list) {
                    this.merchantsWithVisaSupportSet = true;
                    this.merchantsWithVisaSupport = list;
                }

                /**
                 * One fee entry. All values are kept as strings, exactly as received, with no
                 * parsing here.
                 */
                public static class FeeImpl implements Fee {
                    private boolean minFeeSumSet = false;
                    private boolean feePercentageSet = false;
                    private boolean merchantIdSet = false;
                    private String feePercentage;
                    private String merchantId;
                    /**
                     * Defaults to "0". feePercentage and merchantId default to null, so callers
                     * must handle null for those two until they are set.
                     */
                    private String minFeeSum = "0";

                    @Override
                    public String getMerchantId() {
                        return this.merchantId;
                    }

                    @Override
                    public String getMinFeeSum() {
                        return this.minFeeSum;
                    }

                    @Override
                    public String getFeePercentage() {
                        return this.feePercentage;
                    }

                    public void setFeePercentage(String str) {
                        this.feePercentageSet = true;
                        this.feePercentage = str;
                    }

                    public void setMerchantId(String str) {
                        this.merchantIdSet = true;
                        this.merchantId = str;
                    }

                    public void setMinFeeSum(String str) {
                        this.minFeeSumSet = true;
                        this.minFeeSum = str;
                    }
                }
            }
        }

        /**
         * Contact card settings. It owns a default actions object, so getActions is non-null
         * unless setActions was given null.
         */
        public static class ContactCardImpl implements ContactCard {
            private boolean actionsSet = false;
            private ContactCardActions actions = new ContactCardActionsImpl();

            public void setActions(ContactCardActions contactCardActions) {
                actionsSet = true;
                actions = contactCardActions;
            }

            @Override
            public boolean hasActions() {
                return this.actionsSet;
            }

            @Override
            public ContactCardActions getActions() {
                return this.actions;
            }

            /**
             * Always delegates to the actions object, whatever actionsSet holds. Unset action
             * fields are then filled from the source's actions, which must be non-null.
             */
            @Override
            public void mergeFrom(ContactCard from) {
                this.actions.mergeFrom(from.getActions());
            }

            /**
             * Action identifiers for the contact card. The string defaults apply until a setter or
             * merge assigns a value.
             */
            public static class ContactCardActionsImpl implements ContactCardActions {
                private boolean mainActionSet = false;
                private boolean secondaryActionSet = false;
                private boolean moreActionsSet = false;
                private boolean additionalActionsSet = false;
                private String mainAction = "write";
                private String secondaryAction = "voice_call";
                /**
                 * Fixed-size lists from Arrays.asList. Callers cannot add or remove entries in
                 * place, so a different list has to go through the setters.
                 */
                private List<String> moreActions = Arrays.asList("save_contact");
                private List<String> additionalActions = Arrays.asList("add_filter", "notification_on", "notification_off");

                @Override
                public boolean hasMainAction() {
                    return this.mainActionSet;
                }

                @Override
                public boolean hasMoreActions() {
                    return this.moreActionsSet;
                }

                @Override
                public List<String> getAdditionalActions() {
                    return this.additionalActions;
                }

                @Override
                public boolean hasSecondaryAction() {
                    return this.secondaryActionSet;
                }

                @Override
                public boolean hasAdditionalActions() {
                    return this.additionalActionsSet;
                }

                @Override
                public List<String> getMoreActions() {
                    return this.moreActions;
                }

                @Override
                public String getSecondaryAction() {
                    return this.secondaryAction;
                }

                public void setMainAction(String str) {
                    this.mainActionSet = true;
                    this.mainAction = str;
                }

                public void setMoreActions(List<String> list) {
                    this.moreActionsSet = true;
                    this.moreActions = list;
                }

                public void setAdditionalActions(List<String> list) {
                    this.additionalActionsSet = true;
                    this.additionalActions = list;
                }

                public void setSecondaryAction(String str) {
                    this.secondaryActionSet = true;
                    this.secondaryAction = str;
                }

                // Takes over values that are set in the given config and not set here.
                @Override
                public void mergeFrom(ContactCardActions from) {
                    // Same rule as the other merges: a field that is already set is never
                    // overwritten. Only fields still at their defaults take the source's assigned
                    // values.
                    if (!mainActionSet && from.hasMainAction()) {
                        setMainAction(from.getMainAction());
                    }
                    if (!secondaryActionSet && from.hasSecondaryAction()) {
                        setSecondaryAction(from.getSecondaryAction());
                    }
                    if (!moreActionsSet && from.hasMoreActions()) {
                        setMoreActions(from.getMoreActions());
                    }
                    if (!additionalActionsSet && from.hasAdditionalActions()) {
                        setAdditionalActions(from.getAdditionalActions());
                    }
                }

                @Override
                public String getMainAction() {
                    return this.mainAction;
                }
            }
        }

        /**
         * Caller identification options. The defaults apply until a value is assigned by a setter
         * or taken over in mergeFrom.
         */
        public static class CallerIdentificationImpl implements CallerIdentification {
            private boolean updatePeriodSet = false;
            private boolean notificationEnabledSet = false;
            private Boolean notificationEnabled = false;
            /**
             * The default period, kept as a boxed Integer. The unit is not stated here.
             */
            private Integer updatePeriod = 168;

            @Override
            public Integer getUpdatePeriod() {
                return this.updatePeriod;
            }

            // Takes over values that are set in the given config and not set here.
            @Override
            public void mergeFrom(CallerIdentification from) {
                // Copies each field only if it is unset locally and set in the source. A null from
                // the source is copied too, and afterwards the field counts as set.
                if (!notificationEnabledSet && from.hasNotificationEnabled()) {
                    setNotificationEnabled(from.getNotificationEnabled());
                }
                if (!updatePeriodSet && from.hasUpdatePeriod()) {
                    setUpdatePeriod(from.getUpdatePeriod());
                }
            }

            @Override
            public boolean hasNotificationEnabled() {
                return this.notificationEnabledSet;
            }

            @Override
            public Boolean getNotificationEnabled() {
                return this.notificationEnabled;
            }

            @Override
            public boolean hasUpdatePeriod() {
                return this.updatePeriodSet;
            }

            public void setNotificationEnabled(Boolean z) {
                this.notificationEnabledSet = true;
                this.notificationEnabled = z;
            }

            /**
             * Accepts null without complaint. A caller that unboxes getUpdatePeriod() afterwards
             * would then get a NullPointerException.
             */
            public void setUpdatePeriod(Integer num) {
                this.updatePeriodSet = true;
                this.updatePeriod = num;
            }
        }
        /**
         * Call-related feature flags and settings. Twelve value fields, each paired with a Set
         * flag that mergeFrom reads.
         */
        public static class CallsImpl implements Calls {
            private boolean accountMenuEnabledSet = false;
            private boolean chatEnabledSet = false;
            private boolean joinEnabledSet = false;
            private boolean p2pEnabledSet = false;
            private boolean qualitySurveyEnabledSet = false;
            private boolean linkEnabledSet = false;
            private boolean popupEnabledSet = false;
            private boolean viewfinderEnabledSet = false;
            private boolean p2pOutgoingDomainsSet = false;
            private boolean videoPrioritySet = false;
            private boolean p2pOutgoingEnabledSet = false;
            private boolean p2pRingingTimeoutSet = false;

            private Boolean accountMenuEnabled = false;
            private Boolean chatEnabled = false;
            private Boolean joinEnabled = false;
            private Boolean linkEnabled = false;
            /**
             * Unlike most flags here, this one and viewfinderEnabled default to true. A source
             * that explicitly sets false will still override them through mergeFrom.
             */
            private Boolean qualitySurveyEnabled = true;
            private Boolean popupEnabled = false;
            private Boolean viewfinderEnabled = true;
            private Boolean p2pEnabled = false;
            private Boolean p2pOutgoingEnabled = false;
            private String videoPriority = "bad_quality";
            /**
             * The default outgoing domain list is fixed-size, from Arrays.asList. It is replaced,
             * not extended, when a source or setter supplies a list.
             */
            private List<String> p2pOutgoingDomains = Arrays.asList("provider-a.example", "corp.provider-a.example", "provider-b.example", "provider-c.example", "provider-d.example", "provider-e.example", "provider-f.example");
            /**
             * The default timeout value. The unit is not stated here.
             */
            private Integer p2pRingingTimeout = 60;

            @Override
            public boolean hasP2pEnabled() {
                return this.p2pEnabledSet;
            }

            @Override
            public String getVideoPriority() {
                return this.videoPriority;
            }

            @Override
            public boolean hasViewfinderEnabled() {
                return this.viewfinderEnabledSet;
            }

            // Takes over values that are set in the given config and not set here.
            @Override
            public void mergeFrom(Calls from) {
                // Each block copies one field from the source only if that field is unset here and
                // set there. A local value always wins, even one equal to the default, because the
                // flag marks it as set.
                if (!this.linkEnabledSet && from.hasLinkEnabled()) {
                    setLinkEnabled(from.getLinkEnabled());
                }
                if (!this.popupEnabledSet && from.hasPopupEnabled()) {
                    setPopupEnabled(from.getPopupEnabled());
                }
                if (!this.accountMenuEnabledSet && from.hasAccountMenuEnabled()) {
                    setAccountMenuEnabled(from.getAccountMenuEnabled());
                }
                if (!this.viewfinderEnabledSet && from.hasViewfinderEnabled()) {
                    setViewfinderEnabled(from.getViewfinderEnabled());
                }
                if (!this.videoPrioritySet && from.hasVideoPriority()) {
                    setVideoPriority(from.getVideoPriority());
                }
                if (!this.joinEnabledSet && from.hasJoinEnabled()) {
                    setJoinEnabled(from.getJoinEnabled());
                }
                if (!this.chatEnabledSet && from.hasChatEnabled()) {
                    setChatEnabled(from.getChatEnabled());
                }
                if (!this.qualitySurveyEnabledSet && from.hasQualitySurveyEnabled()) {
                    setQualitySurveyEnabled(from.getQualitySurveyEnabled());
                }
                if (!this.p2pEnabledSet && from.hasP2pEnabled()) {
                    setP2pEnabled(from.getP2pEnabled());
                }
                if (!this.p2pOutgoingEnabledSet && from.hasP2pOutgoingEnabled()) {
                    setP2pOutgoingEnabled(from.getP2pOutgoingEnabled());
                }
                if (!this.p2pOutgoingDomainsSet && from.hasP2pOutgoingDomains()) {
                    // The source's list is shared by reference, not copied.
                    setP2pOutgoingDomains(from.getP2pOutgoingDomains());
                }
                if (!this.p2pRingingTimeoutSet && from.hasP2pRingingTimeout()) {
                    setP2pRingingTimeout(from.getP2pRingingTimeout());
                }
            }

            @Override
            public boolean hasAccountMenuEnabled() {
                return this.accountMenuEnabledSet;
            }

            @Override
            public boolean hasP2pOutgoingEnabled() {
                return this.p2pOutgoingEnabledSet;
            }

            @Override
            public Boolean getViewfinderEnabled() {
                return this.viewfinderEnabled;
            }

            @Override
            public Boolean getJoinEnabled() {
                return this.joinEnabled;
            }

            @Override
            public Boolean getQualitySurveyEnabled() {
                return this.qualitySurveyEnabled;
            }

            @Override
            public Boolean getPopupEnabled() {
                return this.popupEnabled;
            }

            @Override
            public boolean hasPopupEnabled() {
                return this.popupEnabledSet;
            }

            @Override
            public boolean hasJoinEnabled() {
                return this.joinEnabledSet;
            }

            @Override
            public boolean hasP2pRingingTimeout() {
                return this.p2pRingingTimeoutSet;
            }

            @Override
            public boolean hasP2pOutgoingDomains() {
                return this.p2pOutgoingDomainsSet;
            }

            @Override
            public List<String> getP2pOutgoingDomains() {
                return this.p2pOutgoingDomains;
            }

            @Override
            public Boolean getP2pEnabled() {
                return this.p2pEnabled;
            }

            @Override
            public Boolean getAccountMenuEnabled() {
                return this.accountMenuEnabled;
            }

            @Override
            public Boolean getLinkEnabled() {
                return this.linkEnabled;
            }

            @Override
            public boolean hasLinkEnabled() {
                return this.linkEnabledSet;
            }

            @Override
            public Boolean getChatEnabled() {
                return this.chatEnabled;
            }

            @Override
            public boolean hasQualitySurveyEnabled() {
                return this.qualitySurveyEnabledSet;
            }

            @Override
            public Integer getP2pRingingTimeout() {
                return this.p2pRingingTimeout;
            }

            @Override
            public Boolean getP2pOutgoingEnabled() {
                return this.p2pOutgoingEnabled;
            }

            @Override
            public boolean hasVideoPriority() {
                return this.videoPrioritySet;
            }

            @Override
            public boolean hasChatEnabled() {
                return this.chatEnabledSet;
            }

            public void setAccountMenuEnabled(Boolean bool) {
                this.accountMenuEnabledSet = true;
                this.accountMenuEnabled = bool;
            }

            public void setChatEnabled(Boolean bool) {
                this.chatEnabledSet = true;
                this.chatEnabled = bool;
            }

            public void setJoinEnabled(Boolean bool) {
                this.joinEnabledSet = true;
                this.joinEnabled = bool;
            }

            public void setLinkEnabled(Boolean bool) {
                this.linkEnabledSet = true;
                this.linkEnabled = bool;
            }

            public void setP2pEnabled(Boolean bool) {
                this.p2pEnabledSet = true;
                this.p2pEnabled = bool;
            }

            /**
             * Stores the list as given. A null here marks the field as set, and
             * getP2pOutgoingDomains then returns null.
             */
            public void setP2pOutgoingDomains(List<String> list) {
                this.p2pOutgoingDomainsSet = true;
                this.p2pOutgoingDomains = list;
            }

            public void setP2pOutgoingEnabled(Boolean bool) {
                this.p2pOutgoingEnabledSet = true;
                this.p2pOutgoingEnabled = bool;
            }

            /**
             * Marks the field as set even for null, so mergeFrom will no longer fill it from
             * another source.
             */
            public void setP2pRingingTimeout(Integer num) {
                this.p2pRingingTimeoutSet = true;
                this.p2pRingingTimeout = num;
            }

            public void setPopupEnabled(Boolean bool) {
                this.popupEnabledSet = true;
                this.popupEnabled = bool;
            }

            public void setQualitySurveyEnabled(Boolean bool) {
                this.qualitySurveyEnabledSet = true;
                this.qualitySurveyEnabled = bool;
            }

            public void setVideoPriority(String str) {
                this.videoPrioritySet = true;
                this.videoPriority = str;
            }

            public void setViewfinderEnabled(Boolean bool) {
                this.viewfinderEnabledSet = true;
                this.viewfinderEnabled = bool;
            }
        }
    }
}
