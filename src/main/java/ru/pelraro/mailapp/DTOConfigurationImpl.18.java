package ru.pelraro.mailapp;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// Each "...Set" flag records that the matching setter has been called.
public class DTOConfigurationImpl implements DTOConfiguration {
    /**
     * accessToken has no matching Set flag, unlike the other fields, so whether it was assigned
     * can only be judged by null.
     */
    private String accessToken = null;

    /**
     * Starts as an empty mutable HashMap owned by this object. extraParamsSet is false until a
     * setter replaces the map.
     */
    private Map<String, String> extraParams = new HashMap<String, String>();
    private boolean extraParamsSet = false;

    private String deviceId = null;
    private boolean deviceIdSet = false;

    private String version = null;
    private boolean versionSet = false;

    /**
     * config starts as a fresh ConfigImpl rather than null, so nested reads do not need a null
     * check. configSet still reports whether it was replaced.
     */
    private Config config = new ConfigImpl();
    private boolean configSet = false;


    public static class ConfigImpl implements Config {
        /**
         * These fields have no initialisers, so objects start null and flags start false.
         * accountSettings is the exception and starts as the immutable empty list.
         */
        private List<String> tags;
        private boolean tagsSet;
        private Prebid prebid;
        private boolean prebidSet;
        private Long cacheTtl;
        private boolean cacheTtlSet;
        private Boolean pushEnabled;
        private boolean pushEnabledSet;
        private Boolean booleanValue;
        private boolean booleanValueSet;
        private Boolean adsEnabled;
        private boolean adsEnabledSet;
        /**
         * This flag has no paired value field here, so it records only that the matching setter
         * was called.
         */
        private boolean mailsListPaymentPlatesSet;
        /**
         * Collections.emptyList() is shared and immutable, so adding to the list returned before
         * any assignment throws UnsupportedOperationException. Replace the whole list instead.
         */
        private List<AccountSettings> accountSettings = Collections.emptyList();

        /**
         * Configuration for promo
         *
         */
        public static class PromoImpl implements Promo {
            /**
             * Starts as the immutable empty list, so reading it before configuration yields no
             * rules rather than null.
             */
            private List<CommonRulesBase> commonRules = Collections.emptyList();
            /**
             * Starts as the immutable empty list, so platesSet stays false and the plates read as
             * empty until a list is assigned.
             */
            private List<PromoPlate> plates = Collections.emptyList();
            private boolean platesSet = false;


            /**
             * One promo plate.
             *
             */
            public static class PromoPlateImpl implements PromoPlate {
                /**
                 * id has no Set flag and no default, so it is null until assigned.
                 */
                private String id;

                private String layout = "";
                private boolean layoutSet = false;

                private String plateType = "";
                private boolean plateTypeSet = false;

                /**
                 * Starts as the immutable empty list, so a plate that was never given rules
                 * reports none and rulesSet stays false.
                 */
                private List<RulesBase> rules = Collections.emptyList();
                private boolean rulesSet = false;

                /**
                 * Defaults to "auto" rather than empty, so an unplaced plate still carries a
                 * position value. positionSet stays false until setPosition is called.
                 */
                private String position = "auto";
                private boolean positionSet = false;

                private String image = "";
                private boolean imageSet = false;

                /**
                 * avatar alone among the plate's strings starts null. layout, plateType and image
                 * start as "".
                 */
                private String avatar = null;
                private boolean avatarSet = false;


                public static class RulesConditionImpl implements RulesCondition {
                    /**
                     * Starts as the immutable empty list. setConditions stores the caller's list
                     * by reference without copying, so later changes to that list show through
                     * getConditions.
                     */
                    private List<RulesConditions> conditions = Collections.emptyList();
                    private boolean conditionsSet = false;

                    /**
                     * Sets the flag before the field, so conditionsSet becomes true even when the
                     * argument is null or empty. The flag tells an explicit empty list apart from
                     * the default.
                     */
                    public void setConditions(List<RulesConditions> conditions) {
                        this.conditionsSet = true;
                        this.conditions = conditions;
                    }

                    @Override
                    public List<RulesConditions> getConditions() {
                        return conditions;
                    }

                    @Override
                    public <T> T accept(Visitor<T> visitor) {
                        // Returns whatever the visitor returns for a condition rule, so the result
                        // type T is chosen by the caller's visitor.
                        return visitor.visitCondition(this);
                    }


                    public static class RulesConditionsImpl implements RulesConditions {
                        private String variable;
                        private boolean variableSet = false;

                        private String clause;
                        private boolean clauseSet = false;

                        private String value;
                        private boolean valueSet = false;

                        /**
                         * Each setter sets its flag first, so a null argument still counts as set
                         * and clears any earlier value.
                         */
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
                            return variable;
                        }

                        @Override
                        public String getClause() {
                            return clause;
                        }

                        @Override
                        public String getValue() {
                            return value;
                        }
                    }

                }


                public static class RulesExpressionImpl implements RulesExpression {
                    private String value;
                    private boolean valueSet = false;

                    /**
                     * A null value still marks valueSet true. The flag records the call, not that
                     * a value is present.
                     */
                    public void setValue(String value) {
                        this.valueSet = true;
                        this.value = value;
                    }

                    @Override
                    public String getValue() {
                        return value;
                    }

                    @Override
                    public <T> T accept(Visitor<T> visitor) {
                        return visitor.visitExpression(this);
                    }
                }


                public static class RulesDaySequenceImpl implements RulesDaySequence {
                    private Integer end;
                    private boolean endSet = false;

                    private Integer step;
                    private boolean stepSet = false;

                    private List<Integer> days;
                    private boolean daysSet = false;

                    /**
                     * end, step and days are independent, and step is not checked for zero or
                     * sign.
                     */
                    public void setEnd(Integer end) {
                        this.endSet = true;
                        this.end = end;
                    }

                    /**
                     * Keeps the caller's list by reference. A null argument is stored and still
                     * marks daysSet true.
                     */
                    public void setDays(List<Integer> days) {
                        this.daysSet = true;
                        this.days = days;
                    }

                    public void setStep(Integer step) {
                        this.stepSet = true;
                        this.step = step;
                    }

                    @Override
                    public Integer getEnd() {
                        return end;
                    }

                    @Override
                    public Integer getStep() {
                        return step;
                    }

                    @Override
                    public List<Integer> getDays() {
                        return days;
                    }

                    @Override
                    public <T> T accept(Visitor<T> visitor) {
                        return visitor.visitDaySequence(this);
                    }
                }


                public static class RulesCalendarRangeImpl implements RulesCalendarRange {
                    private String begin;
                    private boolean beginSet = false;

                    private String end;
                    private boolean endSet = false;

                    /**
                     * Marks beginSet even for null, so an explicit null is told apart from a
                     * missing key.
                     */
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
                        return end;
                    }

                    @Override
                    public String getBegin() {
                        return begin;
                    }

                    @Override
                    public <T> T accept(Visitor<T> visitor) {
                        return visitor.visitCalendarRange(this);
                    }
                }


                public static class RulesCounterImpl implements RulesCounter {
                    private String event;
                    private boolean eventSet = false;

                    private String period;
                    private boolean periodSet = false;

                    /**
                     * With no call to setMin, the lower bound is 0, so a counter with neither
                     * bound set accepts every non-negative count. The bounds are stored as given:
                     * nothing checks that min is at most max, and setMin(5) with setMax(3) is kept
                     * as is.
                     */
                    private Integer min = 0;
                    private boolean minSet = false;

                    /**
                     * With no call to setMax, the upper bound is Integer.MAX_VALUE, so any count
                     * passes the max test unless the config gives a limit. An explicit null from
                     * setMax replaces this default and marks maxSet true.
                     */
                    private Integer max = Integer.MAX_VALUE;
                    private boolean maxSet = false;

                    /**
                     * Marks eventSet even for null. event and period start null with no defaults.
                     */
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
                        return period;
                    }

                    @Override
                    public String getEvent() {
                        return event;
                    }

                    @Override
                    public Integer getMax() {
                        return max;
                    }

                    @Override
                    public Integer getMin() {
                        return min;
                    }

                    @Override
                    public <T> T accept(Visitor<T> visitor) {
                        return visitor.visitCounter(this);
                    }

                }


                public static class StatisticsImpl implements Statistics {
                    private String type;
                    private boolean typeSet = false;

                    private String url;
                    private boolean urlSet = false;

                    /**
                     * type and url start null. Setting either to null still marks it as set.
                     */
                    public void setType(String type) {
                        this.typeSet = true;
                        this.type = type;
                    }

                    public void setUrl(String url) {
                        this.urlSet = true;
                        this.url = url;
                    }

                    @Override
                    public String getType() {
                        return type;
                    }

                    @Override
                    public String getUrl() {
                        return url;
                    }
                }


                /**
                 * Настройка кнопки закрытия промо-плашки.
                 *
                 */
                public static class CloseButtonImpl implements CloseButton {
                    /**
                     * closePayload starts null, so a close button with no configured payload
                     * returns null from getClosePayload.
                     */
                    private ClosePayload closePayload = null;
                    private boolean closePayloadSet = false;

                    public void setClosePayload(ClosePayload closePayload) {
                        this.closePayloadSet = true;
                        this.closePayload = closePayload;
                    }

                    @Override
                    public ClosePayload getClosePayload() {
                        return closePayload;
                    }


                    /**
                     * Полезные данные для кнопки закрытия промо-плашки.
                     *
                     */
                    public static class ClosePayloadImpl implements ClosePayload {
                        /**
                         * action, link and intent all start null. Any mix of them may be absent,
                         * and nothing here enforces that exactly one is set.
                         */
                        private String action = null;
                        private boolean actionSet = false;

                        private ClosePlateButtonLink link = null;
                        private boolean linkSet = false;

                        private ClosePlateButtonIntent intent = null;
                        private boolean intentSet = false;

                        public void setAction(String action) {
                            this.actionSet = true;
                            this.action = action;
                        }

                        public void setIntent(ClosePlateButtonIntent intent) {
                            this.intentSet = true;
                            this.intent = intent;
                        }

                        public void setLink(ClosePlateButtonLink link) {
                            this.linkSet = true;
                            this.link = link;
                        }

                        @Override
                        public ClosePlateButtonLink getLink() {
                            return link;
                        }

                        @Override
                        public ClosePlateButtonIntent getIntent() {
                            return intent;
                        }

                        @Override
                        public String getAction() {
                            return action;
                        }


                        /**
                         * Настройка ссылки/URL для кнопки закрытия промо-плашки.
                         *
                         */
                        public static class ClosePlateButtonLinkImpl implements ClosePlateButtonLink {
                            /**
                             * url starts null, so an unconfigured link has no target, whereas
                             * title and color on buttons default to "".
                             */
                            private String url = null;
                            private boolean urlSet = false;

                            /**
                             * The wrapper Boolean defaults to false, not null, so getAppendGet
                             * gives false until set. setAppendGet(null) still makes it null and
                             * sets appendGetSet.
                             */
                            private Boolean appendGet = false;
                            private boolean appendGetSet = false;

                            /**
                             * Flag first, then value. A call with null is recorded as set.
                             */
                            public void setAppendGet(Boolean appendGet) {
                                this.appendGetSet = true;
                                this.appendGet = appendGet;
                            }

                            public void setUrl(String url) {
                                this.urlSet = true;
                                this.url = url;
                            }

                            @Override
                            public String getUrl() {
                                return url;
                            }

                            @Override
                            public Boolean getAppendGet() {
                                return appendGet;
                            }
                        }


                        /**
                         * Настройка intent для кнопки закрытия промо-плашки.
                         *
                         */
                        public static class ClosePlateButtonIntentImpl implements ClosePlateButtonIntent {
                            /**
                             * action alone has no default and starts null, while uri, category,
                             * mimeType, className and packageName start as empty strings. A reader
                             * must test action for null but the others for emptiness.
                             */
                            private String action;
                            private boolean actionSet = false;

                            private String uri = "";
                            private boolean uriSet = false;

                            private String category = "";
                            private boolean categorySet = false;

                            private String mimeType = "";
                            private boolean mimeTypeSet = false;

                            private String className = "";
                            private boolean classNameSet = false;

                            private String packageName = "";
                            private boolean packageNameSet = false;

                            /**
                             * Starts as the immutable empty list of extras maps. A list passed to
                             * setExtras is kept by reference, and its maps are neither copied nor
                             * checked for null.
                             */
                            private List<Map<String, String>> extras = Collections.<Map<String, String>>emptyList();
                            private boolean extrasSet = false;

                            public void setAction(String action) {
                                this.actionSet = true;
                                this.action = action;
                            }

                            public void setCategory(String category) {
                                this.categorySet = true;
                                this.category = category;
                            }

                            public void setClassName(String className) {
                                this.classNameSet = true;
                                this.className = className;
                            }

                            /**
                             * Keeps the caller's list by reference, and a null argument replaces
                             * the empty default.
                             */
                            public void setExtras(List<Map<String, String>> extras) {
                                this.extrasSet = true;
                                this.extras = extras;
                            }

                            public void setMimeType(String mimeType) {
                                this.mimeTypeSet = true;
                                this.mimeType = mimeType;
                            }

                            public void setPackageName(String packageName) {
                                this.packageNameSet = true;
                                this.packageName = packageName;
                            }

                            public void setUri(String uri) {
                                this.uriSet = true;
                                this.uri = uri;
                            }

                            @Override
                            public String getCategory() {
                                return category;
                            }

                            @Override
                            public String getClassName() {
                                return className;
                            }

                            @Override
                            public List<Map<String, String>> getExtras() {
                                return extras;
                            }

                            @Override
                            public String getAction() {
                                return action;
                            }

                            @Override
                            public String getMimeType() {
                                return mimeType;
                            }

                            @Override
                            public String getPackageName() {
                                return packageName;
                            }

                            @Override
                            public String getUri() {
                                return uri;
                            }
                        }


                    }


                }


                /**
                 * Настройка вторичной кнопки в промо-плашке.
                 *
                 */
                public static class SecondaryPlateButtonImpl implements SecondaryPlateButton {
                    private String title = "";
                    private boolean titleSet = false;

                    private String color = "";
                    private boolean colorSet = false;

                    /**
                     * payload starts null while title and color start as "", so a button can have
                     * text and no action.
                     */
                    private SecondaryPayload payload = null;
                    private boolean payloadSet = false;

                    /**
                     * Marks colorSet even when the argument is "" or null, so the flag cannot be
                     * inferred from the value.
                     */
                    public void setColor(String color) {
                        this.colorSet = true;
                        this.color = color;
                    }

                    public void setPayload(SecondaryPayload payload) {
                        this.payloadSet = true;
                        this.payload = payload;
                    }

                    public void setTitle(String title) {
                        this.titleSet = true;
                        this.title = title;
                    }

                    @Override
                    public SecondaryPayload getPayload() {
                        return payload;
                    }

                    @Override
                    public String getColor() {
                        return color;
                    }

                    @Override
                    public String getTitle() {
                        return title;
                    }


                    /**
                     * Полезные данные для вторичной кнопки в промо-плашке.
                     *
                     */
                    public static class SecondaryPayloadImpl implements SecondaryPayload {
                        /**
                         * link, action and intent all start null and are set on their own, so any
                         * combination, including none, can occur.
                         */
                        private SecondaryPlateButtonLink link = null;
                        private boolean linkSet = false;

                        private String action = null;
                        private boolean actionSet = false;

                        private SecondaryPlateButtonIntent intent = null;
                        private boolean intentSet = false;

                        public void setAction(String action) {
                            this.actionSet = true;
                            this.action = action;
                        }

                        public void setIntent(SecondaryPlateButtonIntent intent) {
                            this.intentSet = true;
                            this.intent = intent;
                        }

                        public void setLink(SecondaryPlateButtonLink link) {
                            this.linkSet = true;
                            this.link = link;
                        }

                        @Override
                        public SecondaryPlateButtonIntent getIntent() {
                            return intent;
                        }

                        @Override
                        public SecondaryPlateButtonLink getLink() {
                            return link;
                        }

                        @Override
                        public String getAction() {
                            return action;
                        }


                        /**
                         * Настроки intent для вторичной кнопки в промо-плашке.
                         *
                         */
                        public static class SecondaryPlateButtonIntentImpl implements SecondaryPlateButtonIntent {
                            /**
                             * action starts null, unlike the other intent strings, which default
                             * to "". Code reading these must tell null apart from an empty string.
                             */
                            private String action;
                            private boolean actionSet = false;

                            private String uri = "";
                            private boolean uriSet = false;

                            private String category = "";
                            private boolean categorySet = false;

                            private String mimeType = "";
                            private boolean mimeTypeSet = false;

                            private String className = "";
                            private boolean classNameSet = false;

                            private String packageName = "";
                            private boolean packageNameSet = false;

                            /**
                             * Starts as the immutable empty list of extras maps. setExtras keeps
                             * the caller's list by reference.
                             */
                            private List<Map<String, String>> extras = Collections.<Map<String, String>>emptyList();
                            private boolean extrasSet = false;

                            public void setAction(String action) {
                                this.actionSet = true;
                                this.action = action;
                            }

                            public void setCategory(String category) {
                                this.categorySet = true;
                                this.category = category;
                            }

                            public void setClassName(String className) {
                                this.classNameSet = true;
                                this.className = className;
                            }

                            public void setMimeType(String mimeType) {
                                this.mimeTypeSet = true;
                                this.mimeType = mimeType;
                            }

                            public void setPackageName(String packageName) {
                                this.packageNameSet = true;
                                this.packageName = packageName;
                            }

                            public void setExtras(List<Map<String, String>> extras) {
                                this.extrasSet = true;
                                this.extras = extras;
                            }

                            public void setUri(String uri) {
                                this.uriSet = true;
                                this.uri = uri;
                            }

                            @Override
                            public String getCategory() {
                                return category;
                            }

                            @Override
                            public String getClassName() {
                                return className;
                            }

                            @Override
                            public List<Map<String, String>> getExtras() {
                                return extras;
                            }

                            @Override
                            public String getAction() {
                                return action;
                            }

                            @Override
                            public String getMimeType() {
                                return mimeType;
                            }

                            @Override
                            public String getPackageName() {
                                return packageName;
                            }

                            @Override
                            public String getUri() {
                                return uri;
                            }
                        }


                        /**
                         * Настройки ссылки/URL для вторичной кнопки при клике на промо-плашку.
                         *
                         */
                        public static class SecondaryPlateButtonLinkImpl implements SecondaryPlateButtonLink {
                            /**
                             * url starts null. A link object that exists but was never given a url
                             * still returns null here.
                             */
                            private String url = null;
                            private boolean urlSet = false;

                            /**
                             * Defaults to Boolean false rather than null. An explicit null from
                             * the setter is kept and marks appendGetSet true.
                             */
                            private Boolean appendGet = false;
                            private boolean appendGetSet = false;

                            public void setAppendGet(Boolean appendGet) {
                                this.appendGetSet = true;
                                this.appendGet = appendGet;
                            }

                            public void setUrl(String url) {
                                this.urlSet = true;
                                this.url = url;
                            }

                            @Override
                            public Boolean getAppendGet() {
                                return appendGet;
                            }

                            @Override
                            public String getUrl() {
                                return url;
                            }
                        }


                    }


                }


                /**
                 * Настройка основной кнопки в промо-плашке.
                 *
                 */
                public static class PrimaryPlateButtonImpl implements PrimaryPlateButton {
                    private String color = "";
                    private boolean colorSet = false;

                    /**
                     * payload starts null while title and color start as "". Readers must handle a
                     * button without a payload.
                     */
                    private PrimaryPayload payload = null;
                    private boolean payloadSet = false;

                    private String title = "";
                    private boolean titleSet = false;

                    /**
                     * Marks colorSet even when the argument is "" or null.
                     */
                    public void setColor(String color) {
                        this.colorSet = true;
                        this.color = color;
                    }

                    public void setPayload(PrimaryPayload payload) {
                        this.payloadSet = true;
                        this.payload = payload;
                    }

                    public void setTitle(String title) {
                        this.titleSet = true;
                        this.title = title;
                    }

                    @Override
                    public PrimaryPayload getPayload() {
                        return payload;
                    }

                    @Override
                    public String getColor() {
                        return color;
                    }

                    @Override
                    public String getTitle() {
                        return title;
                    }


                    /**
                     * Полезные данные для основной кнопки в промо-плашке.
                     *
                     */
                    public static class PrimaryPayloadImpl implements PrimaryPayload {
                        /**
                         * action, link and intent start null and are independent. Nothing requires
                         * one of them to be present.
                         */
                        private String action = null;
                        private boolean actionSet = false;

                        private PrimaryPlateButtonLink link = null;
                        private boolean linkSet = false;

                        private PrimaryPlateButtonIntent intent = null;
                        private boolean intentSet = false;

                        public void setAction(String action) {
                            this.actionSet = true;
                            this.action = action;
                        }

                        public void setIntent(PrimaryPlateButtonIntent intent) {
                            this.intentSet = true;
                            this.intent = intent;
                        }

                        public void setLink(PrimaryPlateButtonLink link) {
                            this.linkSet = true;
                            this.link = link;
                        }

                        @Override
                        public PrimaryPlateButtonIntent getIntent() {
                            return intent;
                        }

                        @Override
                        public PrimaryPlateButtonLink getLink() {
                            return link;
                        }

                        @Override
                        public String getAction() {
                            return action;
                        }


                        /**
                         * Настройка intent для основной кнопки в промо-плашке.
                         *
                         */
                        public static class PrimaryPlateButtonIntentImpl implements PrimaryPlateButtonIntent {
                            /**
                             * action starts null while the remaining intent strings default to "".
                             * The two kinds of absence need different checks.
                             */
                            private String action;
                            private boolean actionSet = false;

                            private String uri = "";
                            private boolean uriSet = false;

                            private String category = "";
                            private boolean categorySet = false;

                            private String mimeType = "";
                            private boolean mimeTypeSet = false;

                            private String className = "";
                            private boolean classNameSet = false;

                            private String packageName = "";
                            private boolean packageNameSet = false;

                            /**
                             * Starts as the immutable empty list of extras maps. setExtras keeps
                             * the caller's list by reference.
                             */
                            private List<Map<String, String>> extras = Collections.<Map<String, String>>emptyList();
                            private boolean extrasSet = false;

                            public void setAction(String action) {
                                this.actionSet = true;
                                this.action = action;
                            }

                            public void setCategory(String category) {
                                this.categorySet = true;
                                this.category = category;
                            }

                            public void setClassName(String className) {
                                this.classNameSet = true;
                                this.className = className;
                            }

                            public void setMimeType(String mimeType) {
                                this.mimeTypeSet = true;
                                this.mimeType = mimeType;
                            }

                            public void setPackageName(String packageName) {
                                this.packageNameSet = true;
                                this.packageName = packageName;
                            }

                            public void setExtras(List<Map<String, String>> extras) {
                                this.extrasSet = true;
                                this.extras = extras;
                            }

                            public void setUri(String uri) {
                                this.uriSet = true;
                                this.uri = uri;
                            }

                            @Override
                            public String getCategory() {
                                return category;
                            }

                            @Override
                            public String getClassName() {
                                return className;
                            }

                            @Override
                            public List<Map<String, String>> getExtras() {
                                return extras;
                            }

                            @Override
                            public String getAction() {
                                return action;
                            }

                            @Override
                            public String getMimeType() {
                                return mimeType;
                            }

                            @Override
                            public String getPackageName() {
                                return packageName;
                            }

                            @Override
                            public String getUri() {
                                return uri;
                            }
                        }


                        /**
                         * Настройка ссылки/URL для основной кнопки в промо-плашке.
                         *
                         */
                        public static class PrimaryPlateButtonLinkImpl implements PrimaryPlateButtonLink {
                            /**
                             * url starts null. Callers must check it even when the link object is
                             * present.
                             */
                            private String url = null;
                            private boolean urlSet = false;

                            /**
                             * Defaults to Boolean false rather than null. An explicit null from
                             * the setter is kept and marks appendGetSet true.
                             */
                            private Boolean appendGet = false;
                            private boolean appendGetSet = false;

                            public void setAppendGet(Boolean appendGet) {
                                this.appendGetSet = true;
                                this.appendGet = appendGet;
                            }

                            public void setUrl(String url) {
                                this.urlSet = true;
                                this.url = url;
                            }

                            @Override
                            public Boolean getAppendGet() {
                                return appendGet;
                            }

                            @Override
                            public String getUrl() {
                                return url;
                            }
                        }


                    }


                }

            }
        }
    }
}
