package ru.pelraro.mailapp;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every field is paired with a boolean "Set" flag recording whether a value was assigned
 * explicitly, so an explicit assignment can be told apart from a default even when both hold the
 * same value. A setter always raises the flag, even when it is passed null.
 */
public class DTOConfigurationImpl implements DTOConfiguration {
    private String accessToken = null;
    private boolean accessTokenSet = false;
    private Map<String, String> extraParams = new HashMap();
    private boolean extraParamsSet = false;
    private String deviceId = null;
    private boolean deviceIdSet = false;
    private String version = null;
    private boolean versionSet = false;
    /**
     * The nested config starts as an empty ConfigImpl rather than null, so code reading it before
     * any assignment gets an object whose lists are empty and whose wrapped fields are null.
     */
    private Config config = new ConfigImpl();
    private boolean configSet = false;

    public static class ConfigImpl implements Config {
        /**
         * Starts as the shared immutable empty list, so any attempt to add to it before a real
         * list is assigned throws UnsupportedOperationException.
         */
        private List<AccountSettings> accountSettings = Collections.emptyList();
        private boolean accountSettingsSet;
        private List<String> buttonsArray;
        private boolean buttonsSet;
        private Prebid prebid;
        private boolean prebidSet;
        private Long cacheTtl;
        private boolean cacheTtlSet;
        private Boolean pushEnabled;
        private boolean pushEnabledSet;
        private Boolean attachmentsRequestGranularStorage;
        private boolean attachmentsRequestGranularStorageSet;
        private Boolean betaChannelEnabled;
        private boolean betaChannelEnabledSet;
        private Boolean secondaryOption;
        private boolean secondaryOptionSet;
        private Boolean tertiaryOption;
        private boolean tertiaryOptionSet;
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
        private boolean autoSwitchSet;
        /**
         * These two flags have no matching value field, so the only thing they can record is
         * whether the option was set.
         */
        private boolean extendedOptionSet;
        private boolean trailingOptionSet;

        /**
         * The flag-and-value pattern used throughout: a field keeps its default until a setter
         * runs, and only the flag tells callers that the value was supplied.
         */
        public static class NpcPromoImpl implements NpcPromo {
            private Boolean enabled = Boolean.FALSE;
            private boolean enabledSet = false;
            /**
             * A default period of 1 is returned by getPeriod() even when hasPeriod() is false, so
             * callers that need to know whether a period was configured must check the flag.
             */
            private Integer period = 1;
            private boolean periodSet = false;
            private List<Integer> allowedNpcTypes = Collections.emptyList();
            private boolean allowedNpcTypesSet = false;

            @Override
            public void mergeFrom(NpcPromo from) {
                if (!this.enabledSet && from.hasEnabled()) {
                    setEnabled(from.isEnabled());
                }
                if (!this.periodSet && from.hasPeriod()) {
                    setPeriod(from.getPeriod());
                }
                if (!this.allowedNpcTypesSet && from.hasAllowedNpcTypes()) {
                    setAllowedNpcTypes(from.getAllowedNpcTypes());
                }
            }

            /**
             * The list is stored by reference, so later changes the caller makes to it are visible
             * through the getter.
             */
            public void setAllowedNpcTypes(List<Integer> allowedNpcTypes) {
                this.allowedNpcTypesSet = true;
                this.allowedNpcTypes = allowedNpcTypes;
            }

            /**
             * Passing null still marks the field as set, so a later merge will not replace the
             * null; isEnabled() can then return null, and unboxing it would throw.
             */
            public void setEnabled(Boolean enabled) {
                this.enabledSet = true;
                this.enabled = enabled;
            }

            public void setPeriod(Integer period) {
                this.periodSet = true;
                this.period = period;
            }

            @Override
            public boolean hasEnabled() {
                return this.enabledSet;
            }

            @Override
            public Integer getPeriod() {
                return this.period;
            }

            @Override
            public boolean hasPeriod() {
                return this.periodSet;
            }

            @Override
            public List<Integer> getAllowedNpcTypes() {
                return this.allowedNpcTypes;
            }

            @Override
            public boolean hasAllowedNpcTypes() {
                return this.allowedNpcTypesSet;
            }

            @Override
            public Boolean isEnabled() {
                return this.enabled;
            }
        }

        public static class VkBindInSettingsImpl implements VkBindInSettings {
            private Boolean enabled = Boolean.FALSE;
            private boolean enabledSet = false;
            /**
             * The default timeout is 10000 and is returned even when hasBindEmailRequestTimeout()
             * is false; the unit is not stated here.
             */
            private Long bindEmailRequestTimeout = 10000L;
            private boolean bindEmailRequestTimeoutSet = false;

            @Override
            public void mergeFrom(VkBindInSettings from) {
                if (!this.enabledSet && from.hasEnabled()) {
                    setEnabled(from.isEnabled());
                }
                if (!this.bindEmailRequestTimeoutSet && from.hasBindEmailRequestTimeout()) {
                    setBindEmailRequestTimeout(from.getBindEmailRequestTimeout());
                }
            }

            public void setBindEmailRequestTimeout(Long bindEmailRequestTimeout) {
                this.bindEmailRequestTimeoutSet = true;
                this.bindEmailRequestTimeout = bindEmailRequestTimeout;
            }

            public void setEnabled(Boolean enabled) {
                this.enabledSet = true;
                this.enabled = enabled;
            }

            @Override
            public boolean hasEnabled() {
                return this.enabledSet;
            }

            @Override
            public boolean hasBindEmailRequestTimeout() {
                return this.bindEmailRequestTimeoutSet;
            }

            @Override
            public Long getBindEmailRequestTimeout() {
                return this.bindEmailRequestTimeout;
            }

            @Override
            public Boolean isEnabled() {
                return this.enabled;
            }
        }

        public static class VkidBindEmailPromoImpl implements VkidBindEmailPromo {
            private Boolean enabled = Boolean.FALSE;
            private boolean enabledSet = false;
            /**
             * The two timeouts have different defaults, 5000 for the social accounts request and
             * 10000 for bind email, and each is tracked separately, so merging one never touches
             * the other.
             */
            private Long socialAccountsRequestTimeout = 5000L;
            private boolean socialAccountsRequestTimeoutSet = false;
            private Long bindEmailRequestTimeout = 10000L;
            private boolean bindEmailRequestTimeoutSet = false;

            @Override
            public void mergeFrom(VkidBindEmailPromo from) {
                if (!this.enabledSet && from.hasEnabled()) {
                    setEnabled(from.isEnabled());
                }
                if (!this.socialAccountsRequestTimeoutSet && from.hasSocialAccountsRequestTimeout()) {
                    setSocialAccountsRequestTimeout(from.getSocialAccountsRequestTimeout());
                }
                if (!this.bindEmailRequestTimeoutSet && from.hasBindEmailRequestTimeout()) {
                    setBindEmailRequestTimeout(from.getBindEmailRequestTimeout());
                }
            }

            public void setBindEmailRequestTimeout(Long bindEmailRequestTimeout) {
                this.bindEmailRequestTimeoutSet = true;
                this.bindEmailRequestTimeout = bindEmailRequestTimeout;
            }

            public void setEnabled(Boolean enabled) {
                this.enabledSet = true;
                this.enabled = enabled;
            }

            /**
             * The parameter name differs from the field, but the value goes straight into
             * socialAccountsRequestTimeout.
             */
            public void setSocialAccountsRequestTimeout(Long getSocialAccountsRequestTimeout) {
                this.socialAccountsRequestTimeoutSet = true;
                this.socialAccountsRequestTimeout = getSocialAccountsRequestTimeout;
            }

            @Override
            public boolean hasEnabled() {
                return this.enabledSet;
            }

            @Override
            public boolean hasBindEmailRequestTimeout() {
                return this.bindEmailRequestTimeoutSet;
            }

            @Override
            public Long getBindEmailRequestTimeout() {
                return this.bindEmailRequestTimeout;
            }

            @Override
            public boolean hasSocialAccountsRequestTimeout() {
                return this.socialAccountsRequestTimeoutSet;
            }

            @Override
            public Long getSocialAccountsRequestTimeout() {
                return this.socialAccountsRequestTimeout;
            }

            @Override
            public Boolean isEnabled() {
                return this.enabled;
            }
        }

        public static class PaymentCenterSettingsImpl implements PaymentCenterSettings {
            /**
             * This default URL is returned by getUrl() until setUrl runs, and hasUrl() stays false
             * until then, so a merge can still replace it.
             */
            private String url = "https://billing.example/payment/center";
            private boolean urlSet = false;
            private Boolean enabledInAccountMenu;
            private boolean enabledInAccountMenuSet;
            private Boolean unpaidBillsCounterEnabled;
            private boolean unpaidBillsCounterEnabledSet;
            private Integer finesLimit;
            private boolean finesLimitSet;
            private Integer billsLimit;
            private boolean billsLimitSet;
            private Boolean qrScannerEnabled;
            private boolean qrScannerEnabledSet;
            private String refreshWebviewAfterScanner;
            private boolean refreshWebviewAfterScannerSet;

            /**
             * The constructor assigns defaults and leaves every flag false, so none of these
             * values counts as set and any of them can be filled by mergeFrom.
             */
            public PaymentCenterSettingsImpl() {
                Boolean disabled = Boolean.FALSE;
                this.enabledInAccountMenu = disabled;
                this.enabledInAccountMenuSet = false;
                this.unpaidBillsCounterEnabled = disabled;
                this.unpaidBillsCounterEnabledSet = false;
                // The chained assignment gives finesLimit and billsLimit the same starting value
                // of 99. The two fields are independent afterwards: setting one does not change
                // the other.
                Integer defaultLimit = this.finesLimit = 99;
                this.finesLimitSet = false;
                this.billsLimit = defaultLimit;
                this.billsLimitSet = false;
                this.qrScannerEnabled = disabled;
                this.qrScannerEnabledSet = false;
                // The default is the string "none", not null, so getRefreshWebviewAfterScanner()
                // never returns null unless null is set explicitly.
                this.refreshWebviewAfterScanner = "none";
                this.refreshWebviewAfterScannerSet = false;
            }

            @Override
            public void mergeFrom(PaymentCenterSettings from) {
                if (!this.urlSet && from.hasUrl()) {
                    setUrl(from.getUrl());
                }
                if (!this.enabledInAccountMenuSet && from.hasEnabledInAccountMenu()) {
                    setEnabledInAccountMenu(from.getEnabledInAccountMenu());
                }
                if (!this.unpaidBillsCounterEnabledSet && from.hasUnpaidBillsCounterEnabled()) {
                    setUnpaidBillsCounterEnabled(from.getUnpaidBillsCounterEnabled());
                }
                if (!this.finesLimitSet && from.hasFinesLimit()) {
                    setFinesLimit(from.getFinesLimit());
                }
                if (!this.billsLimitSet && from.hasBillsLimit()) {
                    setBillsLimit(from.getBillsLimit());
                }
                if (!this.qrScannerEnabledSet && from.hasQrScannerEnabled()) {
                    setQrScannerEnabled(from.getQrScannerEnabled());
                }
                if (!this.refreshWebviewAfterScannerSet && from.hasRefreshWebviewAfterScanner()) {
                    setRefreshWebviewAfterScanner(from.getRefreshWebviewAfterScanner());
                }
            }

            public void setBillsLimit(Integer billsLimit) {
                this.billsLimitSet = true;
                this.billsLimit = billsLimit;
            }

            public void setEnabledInAccountMenu(Boolean enabledInAccountMenu) {
                this.enabledInAccountMenuSet = true;
                this.enabledInAccountMenu = enabledInAccountMenu;
            }

            public void setFinesLimit(Integer finesLimit) {
                this.finesLimitSet = true;
                this.finesLimit = finesLimit;
            }

            public void setQrScannerEnabled(Boolean qrScannerEnabled) {
                this.qrScannerEnabledSet = true;
                this.qrScannerEnabled = qrScannerEnabled;
            }

            public void setRefreshWebviewAfterScanner(String refreshWebviewAfterScanner) {
                this.refreshWebviewAfterScannerSet = true;
                this.refreshWebviewAfterScanner = refreshWebviewAfterScanner;
            }

            public void setUnpaidBillsCounterEnabled(Boolean unpaidBillsCounterEnabled) {
                this.unpaidBillsCounterEnabledSet = true;
                this.unpaidBillsCounterEnabled = unpaidBillsCounterEnabled;
            }

            public void setUrl(String url) {
                this.urlSet = true;
                this.url = url;
            }

            @Override
            public Boolean getUnpaidBillsCounterEnabled() {
                return this.unpaidBillsCounterEnabled;
            }

            @Override
            public boolean hasFinesLimit() {
                return this.finesLimitSet;
            }

            @Override
            public String getRefreshWebviewAfterScanner() {
                return this.refreshWebviewAfterScanner;
            }

            @Override
            public boolean hasUrl() {
                return this.urlSet;
            }

            @Override
            public boolean hasUnpaidBillsCounterEnabled() {
                return this.unpaidBillsCounterEnabledSet;
            }

            @Override
            public Integer getBillsLimit() {
                return this.billsLimit;
            }

            @Override
            public String getUrl() {
                return this.url;
            }

            @Override
            public boolean hasBillsLimit() {
                return this.billsLimitSet;
            }

            @Override
            public Integer getFinesLimit() {
                return this.finesLimit;
            }

            @Override
            public boolean hasQrScannerEnabled() {
                return this.qrScannerEnabledSet;
            }

            @Override
            public boolean hasRefreshWebviewAfterScanner() {
                return this.refreshWebviewAfterScannerSet;
            }

            @Override
            public Boolean getQrScannerEnabled() {
                return this.qrScannerEnabled;
            }

            @Override
            public boolean hasEnabledInAccountMenu() {
                return this.enabledInAccountMenuSet;
            }

            @Override
            public Boolean getEnabledInAccountMenu() {
                return this.enabledInAccountMenu;
            }
        }

        public static class ResourcesImpl implements Resources {
            /**
             * Overridden defaults to FALSE and both lists start as immutable empty lists, so the
             * getters never return null until a setter is given null.
             */
            private Boolean overridden = Boolean.FALSE;
            private boolean overriddenSet = false;
            private List<Resources.Drawable> drawables = Collections.emptyList();
            private boolean drawablesSet = false;
            private List<Resources.Strings> strings = Collections.emptyList();
            private boolean stringsSet = false;

            @Override
            public void mergeFrom(Resources from) {
                if (!this.overriddenSet && from.hasOverridden()) {
                    setOverridden(from.getOverridden());
                }
                if (!this.drawablesSet && from.hasDrawables()) {
                    setDrawables(from.getDrawables());
                }
                if (!this.stringsSet && from.hasStrings()) {
                    setStrings(from.getStrings());
                }
            }

            public void setDrawables(List<Resources.Drawable> drawable) {
                this.drawablesSet = true;
                this.drawables = drawable;
            }

            public void setOverridden(Boolean overridden) {
                this.overriddenSet = true;
                this.overridden = overridden;
            }

            public void setStrings(List<Resources.Strings> strings) {
                this.stringsSet = true;
                this.strings = strings;
            }

            @Override
            public List<Resources.Strings> getStrings() {
                return this.strings;
            }

            @Override
            public boolean hasOverridden() {
                return this.overriddenSet;
            }

            @Override
            public boolean hasDrawables() {
                return this.drawablesSet;
            }

            @Override
            public Boolean getOverridden() {
                return this.overridden;
            }

            @Override
            public boolean hasStrings() {
                return this.stringsSet;
            }

            @Override
            public List<Resources.Drawable> getDrawables() {
                return this.drawables;
            }

            /**
             * These strings have no mergeFrom; their flags are recorded but never read in this
             * class, and the getters return values whether or not they were set.
             */
            public static class StringsImpl implements Resources.Strings {
                private List<String> locales = Collections.emptyList();
                private boolean localesSet = false;
                /**
                 * The dimension and orientation fields default to empty strings, which means unset
                 * getters return "" rather than null.
                 */
                private String orientation = "";
                private boolean orientationSet = false;
                private String width = "";
                private boolean widthSet = false;
                private String height = "";
                private boolean heightSet = false;
                /**
                 * Starts as a mutable HashMap, unlike the list fields here, which start as the
                 * immutable empty list; setValues replaces the map outright instead of adding to
                 * it.
                 */
                private Map<String, String> values = new HashMap();
                private boolean valuesSet = false;

                public void setHeight(String height) {
                    this.heightSet = true;
                    this.height = height;
                }

                public void setOrientation(String orientation) {
                    this.orientationSet = true;
                    this.orientation = orientation;
                }

                public void setLocales(List<String> stringsLocalesArray) {
                    this.localesSet = true;
                    this.locales = stringsLocalesArray;
                }

                public void setValues(Map<String, String> stringsValuesArray) {
                    this.valuesSet = true;
                    this.values = stringsValuesArray;
                }

                public void setWidth(String width) {
                    this.widthSet = true;
                    this.width = width;
                }

                @Override
                public List<String> getLocales() {
                    return this.locales;
                }

                @Override
                public Map<String, String> getValues() {
                    return this.values;
                }

                @Override
                public String getHeight() {
                    return this.height;
                }

                @Override
                public String getOrientation() {
                    return this.orientation;
                }

                @Override
                public String getWidth() {
                    return this.width;
                }
            }

            public static class DrawableImpl implements Resources.Drawable {
                /**
                 * Size has no default, so getSize() returns null until setSize runs.
                 */
                private String size;
                private List<Resources.Drawable.DrawableValue> drawableValues = Collections.emptyList();
                private boolean drawableValuesSet = false;
                private boolean sizeSet = false;

                public void setDrawableValues(List<Resources.Drawable.DrawableValue> drawableValue) {
                    this.drawableValuesSet = true;
                    this.drawableValues = drawableValue;
                }

                public void setSize(String size) {
                    this.sizeSet = true;
                    this.size = size;
                }

                @Override
                public List<Resources.Drawable.DrawableValue> getDrawableValues() {
                    return this.drawableValues;
                }

                @Override
                public String getSize() {
                    return this.size;
                }

                /**
                 * Both key and value start as null and stay null until their setters run.
                 */
                public static class DrawableValueImpl implements Resources.Drawable.DrawableValue {
                    private String key;
                    private String value;
                    private boolean keySet = false;
                    private boolean valueSet = false;

                    public void setKey(String key) {
                        this.keySet = true;
                        this.key = key;
                    }

                    public void setValue(String value) {
                        this.valueSet = true;
                        this.value = value;
                    }

                    @Override
                    public String getKey() {
                        return this.key;
                    }

                    @Override
                    public String getValue() {
                        return this.value;
                    }
                }
            }
        }

        public static class PromoImpl implements Promo {
            /**
             * Both rule lists start as immutable empty lists; setters replace them whole rather
             * than appending.
             */
            private List<Promo.CommonRulesBase> commonRules = Collections.emptyList();
            private boolean commonRulesSet = false;
            private List<Promo.PromoPlate> plates = Collections.emptyList();
            private boolean platesSet = false;

            @Override
            public void mergeFrom(Promo from) {
                if (!this.commonRulesSet && from.hasCommonRules()) {
                    setCommonRules(from.getCommonRules());
                }
                if (!this.platesSet && from.hasPromoPlates()) {
                    setPromoPlates(from.getPromoPlates());
                }
            }

            public void setCommonRules(List<Promo.CommonRulesBase> commonRules) {
                this.commonRulesSet = true;
                this.commonRules = commonRules;
            }

            public void setPromoPlates(List<Promo.PromoPlate> promoPlate) {
                this.platesSet = true;
                this.plates = promoPlate;
            }

            @Override
            public List<Promo.CommonRulesBase> getCommonRules() {
                return this.commonRules;
            }

            @Override
            public boolean hasPromoPlates() {
                return this.platesSet;
            }

            @Override
            public boolean hasCommonRules() {
                return this.commonRulesSet;
            }

            @Override
            public List<Promo.PromoPlate> getPromoPlates() {
                return this.plates;
            }

            /**
             * One of several CommonRulesBase variants. accept() sends each variant to its matching
             * visitor method, so adding a new variant means adding a method to Visitor and to
             * every visitor implementation.
             */
            public static class CommonRulesHelperImpl implements Promo.CommonRulesHelper {
                /**
                 * All three fields start as null, so the Integer getters can return null and
                 * unboxing them without checking would throw.
                 */
                private Integer index;
                private Integer showIntervalSeconds;
                /**
                 * The name says the maximum show count is inclusive, so a value of 3 allows a
                 * third showing.
                 */
                private Integer maxShowCountInclusive;
                private boolean indexSet = false;
                private boolean showIntervalSecondsSet = false;
                private boolean maxShowCountInclusiveSet = false;

                public void setIndex(Integer index) {
                    this.indexSet = true;
                    this.index = index;
                }

                public void setMaxShowCountInclusive(Integer maxShowCountInclusive) {
                    this.maxShowCountInclusiveSet = true;
                    this.maxShowCountInclusive = maxShowCountInclusive;
                }

                public void setShowIntervalSeconds(Integer showIntervalSeconds) {
                    this.showIntervalSecondsSet = true;
                    this.showIntervalSeconds = showIntervalSeconds;
                }

                @Override
                public Integer getMaxShowCountInclusive() {
                    return this.maxShowCountInclusive;
                }

                @Override
                public Integer getShowIntervalSeconds() {
                    return this.showIntervalSeconds;
                }

                @Override
                public Integer getIndex() {
                    return this.index;
                }

                @Override
                public <T> T accept(Promo.CommonRulesBase.Visitor<T> visitor) {
                    return visitor.visitHelper(this);
                }
            }

            public static class CommonRulesConditionImpl implements Promo.CommonRulesCondition {
                /**
                 * Each entry holds a variable, a clause and a value, all strings; how a clause is
                 * interpreted depends on the visitor.
                 */
                private List<Promo.CommonRulesCondition.CommonRulesConditions> conditions = Collections.emptyList();
                private boolean conditionsSet = false;

                public void setConditions(List<Promo.CommonRulesCondition.CommonRulesConditions> commonRulesConditions) {
                    this.conditionsSet = true;
                    this.conditions = commonRulesConditions;
                }

                @Override
                public <T> T accept(Promo.CommonRulesBase.Visitor<T> visitor) {
                    return visitor.visitCondition(this);
                }

                @Override
                public List<Promo.CommonRulesCondition.CommonRulesConditions> getConditions() {
                    return this.conditions;
                }

                public static class CommonRulesConditionsImpl implements Promo.CommonRulesCondition.CommonRulesConditions {
                    private String variable;
                    private String clause;
                    private String value;
                    private boolean variableSet = false;
                    private boolean clauseSet = false;
                    private boolean valueSet = false;

                    public void setClause(String clause) {
                        this.clauseSet = true;
                        this.clause = clause;
                    }

                    public void setValue(String value) {
                        this.valueSet = true;
                        this.value = value;
                    }

                    public void setVariable(String variable) {
                        this.variableSet = true;
                        this.variable = variable;
                    }

                    @Override
                    public String getVariable() {
                        return this.variable;
                    }

                    @Override
                    public String getClause() {
                        return this.clause;
                    }

                    @Override
                    public String getValue() {
                        return this.value;
                    }
                }
            }

            public static class CommonRulesExpressionImpl implements Promo.CommonRulesExpression {
                private String value;
                private boolean valueSet = false;

                public void setValue(String value) {
                    this.valueSet = true;
                    this.value = value;
                }

                @Override
                public String getValue() {
                    return this.value;
                }

                @Override
                public <T> T accept(Promo.CommonRulesBase.Visitor<T> visitor) {
                    return visitor.visitExpression(this);
                }
            }

            public static class CommonRulesDaySequenceImpl implements Promo.CommonRulesDaySequence {
                /**
                 * Unlike most list fields, begins starts as null rather than an empty list, so
                 * getBegins() can return null and callers iterating it must check.
                 */
                private List<Integer> begins;
                private Integer step;
                private Integer end;
                private boolean beginsSet = false;
                private boolean stepSet = false;
                private boolean endSet = false;

                public void setBegins(List<Integer> commonRulesBeginArray) {
                    this.beginsSet = true;
                    this.begins = commonRulesBeginArray;
                }

                public void setEnd(Integer end) {
                    this.endSet = true;
                    this.end = end;
                }

                public void setStep(Integer step) {
                    this.stepSet = true;
                    this.step = step;
                }

                @Override
                public Integer getEnd() {
                    return this.end;
                }

                @Override
                public Integer getStep() {
                    return this.step;
                }

                @Override
                public <T> T accept(Promo.CommonRulesBase.Visitor<T> visitor) {
                    return visitor.visitDaySequence(this);
                }

                @Override
                public List<Integer> getBegins() {
                    return this.begins;
                }
            }

            public static class CommonRulesCalendarRangeImpl implements Promo.CommonRulesCalendarRange {
                /**
                 * Begin and end are kept as raw strings; no parsing or ordering check happens
                 * here, so begin may come after end.
                 */
                private String begin;
                private String end;
                private boolean beginSet = false;
                private boolean endSet = false;

                public void setBegin(String begin) {
                    this.beginSet = true;
                    this.begin = begin;
                }

                public void setEnd(String end) {
                    this.endSet = true;
                    this.end = end;
                }

                @Override
                public String getEnd() {
                    return this.end;
                }

                @Override
                public String getBegin() {
                    return this.begin;
                }

                @Override
                public <T> T accept(Promo.CommonRulesBase.Visitor<T> visitor) {
                    return visitor.visitCalendarRange(this);
                }
            }

            public static class CommonRulesCounterImpl implements Promo.CommonRulesCounter {
                private String event;
                private String period;
                private boolean eventSet = false;
                private boolean periodSet = false;
                /**
                 * Min defaults to 0 and max to Integer.MAX_VALUE, so an unset bound never limits
                 * the count. Nothing here checks that min is no greater than max.
                 */
                private Integer min = 0;
                private boolean minSet = false;
                private Integer max = Integer.MAX_VALUE;
                private boolean maxSet = false;

                public void setEvent(String event) {
                    this.eventSet = true;
                    this.event = event;
                }

                public void setMax(Integer max) {
                    this.maxSet = true;
                    this.max = max;
                }

                public void setMin(Integer min) {
                    this.minSet = true;
                    this.min = min;
                }

                public void setPeriod(String period) {
                    this.periodSet = true;
                    this.period = period;
                }

                @Override
                public String getPeriod() {
                    return this.period;
                }

                @Override
                public String getEvent() {
                    return this.event;
                }

                @Override
                public Integer getMax() {
                    return this.max;
                }

                @Override
                public Integer getMin() {
                    return this.min;
                }

                @Override
                public <T> T accept(Promo.CommonRulesBase.Visitor<T> visitor) {
                    return visitor.visitCounter(this);
                }
            }

            /**
             * A plate's fields use mixed defaults: some start as empty strings, some as null, and
             * theme starts as "auto". Callers must check for null on avatar, backgroundImage,
             * header, text, textAccent and the button fields.
             */
            public static class PromoPlateImpl implements Promo.PromoPlate {
                /**
                 * The id has no default and returns null until setId runs, while statId defaults
                 * to the empty string.
                 */
                private String id;
                private boolean idSet = false;
                private String statId = "";
                private boolean statIdSet = false;
                private String type = "";
                private boolean typeSet = false;
                private List<Promo.PromoPlate.RulesBase> rules = Collections.emptyList();
                private boolean rulesSet = false;
                /**
                 * Theme defaults to "auto" instead of empty, so an unset theme still reports a
                 * value.
                 */
                private String theme = "auto";
                private boolean themeSet = false;
                private String image = "";
                private boolean imageSet = false;
                private String avatar = null;
                private boolean avatarSet = false;
                private String backgroundImage = null;
                private boolean backgroundImageSet = false;
                private String backgroundColor = "";
                private boolean backgroundColorSet = false;
                private String header = null;
                private boolean headerSet = false;
                private String text = null;
                private boolean textSet = false;
                private String textAccent = null;
                private boolean textAccentSet = false;
                private Promo.PromoPlate.PrimaryPlateButton primaryPlateButton = null;
                private boolean primaryPlateButtonSet = false;
                private Promo.PromoPlate.SecondaryPlateButton secondaryPlateButton = null;
                private boolean secondaryPlateButtonSet = false;
                private Promo.PromoPlate.CloseButton closeButton = null;
                private boolean closeButtonSet = false;
                /**
                 * Statistics and rules start as immutable empty lists; an unset plate yields empty
                 * lists for them, not null.
                 */
                private List<Promo.PromoPlate.Statistics> statistics = Collections.emptyList();
                private boolean statisticsSet = false;

                public void setAvatar(String avatar) {
                    this.avatarSet = true;
                    this.avatar = avatar;
                }

                public void setBackgroundColor(String backgroundColor) {
                    this.backgroundColorSet = true;
                    this.backgroundColor = backgroundColor;
                }

                public void setBackgroundImage(String backgroundImage) {
                    this.backgroundImageSet = true;
                    this.backgroundImage = backgroundImage;
                }

                public void setCloseButton(Promo.PromoPlate.CloseButton closeButton) {
                    this.closeButtonSet = true;
                    this.closeButton = closeButton;
                }

                public void setHeader(String header) {
                    this.headerSet = true;
                    this.header = header;
                }

                public void setId(String id) {
                    this.idSet = true;
                    this.id = id;
                }

                public void setImage(String image) {
                    this.imageSet = true;
                    this.image = image;
                }

                public void setPrimaryPlateButton(Promo.PromoPlate.PrimaryPlateButton primaryPlateButton) {
                    this.primaryPlateButtonSet = true;
                    this.primaryPlateButton = primaryPlateButton;
                }

                public void setRules(List<Promo.PromoPlate.RulesBase> rules) {
                    this.rulesSet = true;
                    this.rules = rules;
                }

                public void setSecondaryPlateButton(Promo.PromoPlate.SecondaryPlateButton secondaryPlateButton) {
                    this.secondaryPlateButtonSet = true;
                    this.secondaryPlateButton = secondaryPlateButton;
                }

                public void setStatId(String statId) {
                    this.statIdSet = true;
                    this.statId = statId;
                }

                public void setStatistics(List<Promo.PromoPlate.Statistics> statistics) {
                    this.statisticsSet = true;
                    this.statistics = statistics;
                }

                public void setText(String text) {
                    this.textSet = true;
                    this.text = text;
                }

                public void setTextAccent(String textAccent) {
                    this.textAccentSet = true;
                    this.textAccent = textAccent;
                }

                public void setTheme(String theme) {
                    this.themeSet = true;
                    this.theme = theme;
                }

                public void setType(String type) {
                    this.typeSet = true;
                    this.type = type;
                }

                @Override
                public String getTheme() {
                    return this.theme;
                }

                @Override
                public String getAvatar() {
                    return this.avatar;
                }

                @Override
                public String getBackgroundColor() {
                    return this.backgroundColor;
                }

                @Override
                public String getTextAccent() {
                    return this.textAccent;
                }

                @Override
                public String getStatId() {
                    return this.statId;
                }

                @Override
                public Promo.PromoPlate.PrimaryPlateButton getPrimaryPlateButton() {
                    return this.primaryPlateButton;
                }

                @Override
                public Promo.PromoPlate.CloseButton getCloseButton() {
                    return this.closeButton;
                }

                @Override
                public String getHeader() {
                    return this.header;
                }

                @Override
                public String getId() {
                    return this.id;
                }

                @Override
                public String getImage() {
                    return this.image;
                }

                @Override
                public List<Promo.PromoPlate.Statistics> getStatistics() {
                    return this.statistics;
                }

                @Override
                public String getText() {
                    return this.text;
                }

                @Override
                public String getType() {
                    return this.type;
                }

                @Override
                public String getBackgroundImage() {
                    return this.backgroundImage;
                }

                @Override
                public Promo.PromoPlate.SecondaryPlateButton getSecondaryPlateButton() {
                    return this.secondaryPlateButton;
                }

                @Override
                public List<Promo.PromoPlate.RulesBase> getRules() {
                    return this.rules;
                }

                /**
                 * Mirrors CommonRulesHelperImpl, but implements the plate-level RulesBase and
                 * takes that hierarchy's own Visitor, so the two helper types cannot be swapped
                 * for each other.
                 */
                public static class RulesHelperImpl implements Promo.PromoPlate.RulesHelper {
                    private Integer index;
                    private Integer showIntervalSeconds;
                    private Integer maxShowCountInclusive;
                    private boolean indexSet = false;
                    private boolean showIntervalSecondsSet = false;
                    private boolean maxShowCountInclusiveSet = false;

                    public void setIndex(Integer index) {
                        this.indexSet = true;
                        this.index = index;
                    }

                    public void setMaxShowCountInclusive(Integer maxShowCountInclusive) {
                        this.maxShowCountInclusiveSet = true;
                        this.maxShowCountInclusive = maxShowCountInclusive;
                    }

                    public void setShowIntervalSeconds(Integer showIntervalSeconds) {
                        this.showIntervalSecondsSet = true;
                        this.showIntervalSeconds = showIntervalSeconds;
                    }

                    @Override
                    public Integer getMaxShowCountInclusive() {
                        return this.maxShowCountInclusive;
                    }

                    @Override
                    public Integer getShowIntervalSeconds() {
                        return this.showIntervalSeconds;
                    }

                    @Override
                    public Integer getIndex() {
                        return this.index;
                    }

                    @Override
                    public <T> T accept(Promo.PromoPlate.RulesBase.Visitor<T> visitor) {
                        return visitor.visitHelper(this);
                    }
                }
            }
        }
    }
}
