package ru.pelraro.mailapp;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DTOConfigurationImpl implements DTOConfiguration {
    /**
     * Token, device id and version start as null. The boolean flags start false until the matching
     * values are assigned.
     */
    private String accessToken = null;
    private boolean configLoaded = false;
    /**
     * Per-instance mutable map, empty by default.
     */
    private Map<String, String> extraParams = new HashMap<>();
    private String deviceId = null;
    private boolean deviceIdSet = false;
    private String version = null;
    private boolean configSet = false;
    /**
     * The nested config is created eagerly with all of its own defaults, so it is never null at
     * construction.
     */
    private Config config = new ConfigImpl();
    private boolean configSet2 = false;

    public static class ConfigImpl implements Config {
        /**
         * Collections.emptyList() is immutable. Callers must replace the list through a setter
         * rather than add to it.
         */
        private List<AccountSettings> accountSettings = Collections.emptyList();
        private boolean accountSettingsSet;
        private List<String> tags;
        private Prebid prebid;
        private boolean prebidSet2;
        /**
         * The boxed Long and Boolean fields default to null, unlike the primitive *Set flags,
         * which default to false.
         */
        private Long cacheTtl;
        private boolean cacheTtlSet;
        private Boolean pushEnabled;
        private boolean pushEnabledSet;
        private Boolean booleanValue;
        private boolean booleanValue2Set;
        private Boolean adsEnabled2;
        private boolean adsEnabledSet2;
        private Boolean booleanValue3;
        private boolean booleanValue4Set;
        private Boolean booleanValue4;
        private boolean clickerConfigSet;
        private Config.ClickerConfig clickerConfig;
        private boolean clickerConfigSet2;
        private Config.DarkTheme darkTheme;
        private boolean darkThemeSet;

        public static class AccountSettingsImpl implements AccountSettings {

            /**
             * The optional prefix group attaches only to the first alternative, and the pattern
             * has no anchors. Callers that need a full match must use matches() rather than
             * find().
             */
            private String domains = "((?:corp\\.)?mail|bk|inbox|list|internet)\\.ru|mail\\.ua";

            private boolean domainsSet = false;
            private String accountId;

            private boolean accountIdSet = false;

            private String url = "";

            private boolean urlSet = false;

            /**
             * Every setter flips its companion *Set flag even when given null or the current
             * value. The flag records an explicit assignment, not a change from the default.
             */
            public void setDomains(String string) {
                this.domainsSet = true;
                this.domains = string;
            }

            public void setAccountId(String string) {
                this.accountIdSet = true;
                this.accountId = string;
            }

            public void setUrl(String string) {
                this.urlSet = true;
                this.url = string;
            }

            @Override
            public String getDomains() {
                return this.domains;
            }

            @Override
            public String getId() {
                return this.accountId;
            }

            @Override
            public String getUrl() {
                return this.url;
            }
        }

        public static class FullscreenMenuItemPromosImpl implements FullscreenMenuItemPromos {
                /**
                 * By default a promo may be shown once. Both defaults apply until the matching
                 * setters run.
                 */
                private Integer maxShowingNumber = Integer.valueOf(1);
                private boolean maxShowingNumberSet = false;
                private String menuItemId = "";
                private boolean menuItemIdSet = false;
                private String promo_description = "";
                private boolean promo_descriptionSet = false;
                private String promo_id = "";
                private boolean promo_idSet = false;
                private String promo_title = "";
                private boolean promo_titleSet = false;
                /**
                 * Default showing frequency is 960. The unit is decided by the caller, not here.
                 */
                private Integer showingFrequency = Integer.valueOf(960);
                private boolean showingFrequencySet = false;

            public void setMaxShowingNumber(Integer num) {
                this.maxShowingNumberSet = true;
                this.maxShowingNumber = num;
            }

            public void setMenuItemId(String id) {
                this.menuItemIdSet = true;
                this.menuItemId = id;
            }

            public void setPromoDescription(String desc) {
                this.promo_descriptionSet = true;
                this.promo_description = desc;
            }

            public void setPromoId(String id) {
                this.promo_idSet = true;
                this.promo_id = id;
            }

            public void setPromoTitle(String title) {
                this.promo_titleSet = true;
                this.promo_title = title;
            }

            public void setShowingFrequency(Integer frequency) {
                this.showingFrequencySet = true;
                this.showingFrequency = frequency;
            }

            @Override
            public String getPromoTitle() {
                return this.promo_title;
            }

            @Override
            public String getPromoDescription() {
                return this.promo_description;
            }

            @Override
            public String getMenuItemId() {
                return this.menuItemId;
            }

            @Override
            public Integer getShowingFrequency() {
                return this.showingFrequency;
            }

            @Override
            public String getPromoId() {
                return this.promo_id;
            }

            @Override
            public Integer getMaxShowingNumber() {
                return this.maxShowingNumber;
            }
        }

        public static class MassOperationsMetaThreadImpl implements MassOperationsMetaThread {
                /**
                 * Each instance gets its own default ActionsImpl with both unread-mail variants,
                 * so getActions never returns null unless null is set explicitly.
                 */
                private Actions actions = new ActionsImpl();
                private boolean actionsSet = false;
                /**
                 * The default is an immutable empty list. Use setMetaThreadFolders to supply
                 * contents.
                 */
                private List<Long> metaThreadFolders = Collections.emptyList();
                private boolean metaThreadFoldersSet = false;

            public void setActions(Actions actions2) {
                this.actionsSet = true;
                this.actions = actions2;
            }

            public void setMetaThreadFolders(List<Long> metaThreadFolders2) {
                this.metaThreadFoldersSet = true;
                this.metaThreadFolders = metaThreadFolders2;
            }

            @Override
            public Actions getActions() {
                return this.actions;
            }

            @Override
            public List<Long> getMetaThreadFolders() {
                return this.metaThreadFolders;
            }

            public static class ActionsImpl implements Actions {
                /**
                 * Both variants are created eagerly, so both getters return defaults before any
                 * setter runs.
                 */
                private HasUnreadMail hasUnreadMail = new HasUnreadMailImpl();
                private boolean hasUnreadMailSet = false;
                private NoUnreadMail noUnreadMail = new NoUnreadMailImpl();
                private boolean noUnreadMailSet = false;

                public void setHasUnreadMail(HasUnreadMail hasUnreadMail2) {
                    this.hasUnreadMailSet = true;
                    this.hasUnreadMail = hasUnreadMail2;
                }

                public void setNoUnreadMail(NoUnreadMail noUnreadMail2) {
                    this.noUnreadMailSet = true;
                    this.noUnreadMail = noUnreadMail2;
                }

                @Override
                public NoUnreadMail getNoUnreadMail() {
                    return this.noUnreadMail;
                }

                @Override
                public HasUnreadMail getHasUnreadMail() {
                    return this.hasUnreadMail;
                }

                public static class NoUnreadMailImpl implements NoUnreadMail {
                        private String mainAction = "just_text";
                        private boolean mainActionSet = false;
                        /**
                         * The default list comes from Arrays.asList. It is fixed-size, so add and
                         * remove throw until setOverflowActions replaces it.
                         */
                        private List<String> overflowActions = Arrays.asList("mark_all_read", "select_all", "delete_all", "mute_unmute_notifications");
                        private boolean overflowActionsSet = false;

                    public void setMainAction(String str) {
                        this.mainActionSet = true;
                        this.mainAction = str;
                    }

                    public void setOverflowActions(List<String> list) {
                        this.overflowActionsSet = true;
                        this.overflowActions = list;
                    }

                    @Override
                    public String getMainAction() {
                        return this.mainAction;
                    }

                    @Override
                    public List<String> getOverflowActions() {
                        return this.overflowActions;
                    }
                }

                public static class HasUnreadMailImpl implements HasUnreadMail {
                        private String mainAction = "edit";
                        private boolean mainActionSet = false;
                        /**
                         * Same default overflow list as NoUnreadMailImpl but a separate instance.
                         * Only the main action differs between the two defaults.
                         */
                        private List<String> overflowActions = Arrays.asList("mark_all_read", "select_all", "delete_all", "mute_unmute_notifications");
                        private boolean overflowActionsSet = false;

                    public void setMainAction(String str) {
                        this.mainActionSet = true;
                        this.mainAction = str;
                    }

                    public void setOverflowActions(List<String> list) {
                        this.overflowActionsSet = true;
                        this.overflowActions = list;
                    }

                    @Override
                    public String getMainAction() {
                        return this.mainAction;
                    }

                    @Override
                    public List<String> getOverflowActions() {
                        return this.overflowActions;
                    }
                }
            }

        }

        public static class DistributorAnchoresImpl implements DistributorAnchores {
                /**
                 * No build info by default. getBuildInfo returns null until setBuildInfo is
                 * called.
                 */
                private BuildInfo buildInfo = null;
                private boolean buildInfoSet = false;
                /**
                 * anchorName has no default, so getName returns null until set.
                 */
                private String anchorName;
                private boolean anchorNameSet = false;
                private List<DistributorVariables> distributorVariables = Collections.emptyList();
                private boolean distributorVariablesSet = false;

            public void setBuildInfo(BuildInfo buildInfo2) {
                this.buildInfoSet = true;
                this.buildInfo = buildInfo2;
            }

            public void setDistributorVariables(List<DistributorVariables> distributorVariables2) {
                this.distributorVariablesSet = true;
                this.distributorVariables = distributorVariables2;
            }

            public void setAnchorName(String str) {
                this.anchorNameSet = true;
                this.anchorName = str;
            }

            @Override
            public List<DistributorVariables> getDistributorVariables() {
                return this.distributorVariables;
            }

            @Override
            public BuildInfo getBuildInfo() {
                return this.buildInfo;
            }

            @Override
            public String getName() {
                return this.anchorName;
            }

            public static class DistributorVariablesImpl implements DistributorVariables {
                    /**
                     * Pattern and name start as null. Callers must handle an unset entry.
                     */
                    private String pattern;
                    private boolean patternSet = false;
                    private String variableName;
                    private boolean variableNameSet = false;

                public void setPattern(String str) {
                    this.patternSet = true;
                    this.pattern = str;
                }

                public void setVariableName(String str) {
                    this.variableNameSet = true;
                    this.variableName = str;
                }

                @Override
                public String getName() {
                    return this.variableName;
                }

                @Override
                public String getPattern() {
                    return this.pattern;
                }
            }

            /**
             * Every field starts as null and stays null unless its setter is called. There is no
             * fallback value.
             */
            public static class BuildInfoImpl implements BuildInfo {
                private String board = null;
                private boolean boardSet = false;
                private String bootloader = null;
                private boolean bootloaderSet = false;
                private String brand = null;
                private boolean brandSet = false;
                private String device = null;
                private boolean deviceSet = false;
                private String fingerprint = null;
                private boolean fingerprintSet = false;
                private String hardware = null;
                private boolean hardwareSet = false;
                private String manufacturer = null;
                private boolean manufacturerSet = false;
                private String model = null;
                private boolean modelSet = false;
                private String product = null;
                private boolean productSet = false;
                private String tags = null;
                private boolean tagsSet = false;
                private String time = null;
                private boolean timeSet = false;

                public void setBoard(String str) {
                    this.boardSet = true;
                    this.board = str;
                }

                public void setBootloader(String str) {
                    this.bootloaderSet = true;
                    this.bootloader = str;
                }

                public void setBrand(String str) {
                    this.brandSet = true;
                    this.brand = str;
                }

                public void setDevice(String str) {
                    this.deviceSet = true;
                    this.device = str;
                }

                public void setFingerprint(String str) {
                    this.fingerprintSet = true;
                    this.fingerprint = str;
                }

                public void setHardware(String str) {
                    this.hardwareSet = true;
                    this.hardware = str;
                }

                public void setManufacturer(String str) {
                    this.manufacturerSet = true;
                    this.manufacturer = str;
                }

                public void setModel(String str) {
                    this.modelSet = true;
                    this.model = str;
                }

                public void setProduct(String str) {
                    this.productSet = true;
                    this.product = str;
                }

                public void setTags(String str) {
                    this.tagsSet = true;
                    this.tags = str;
                }

                public void setTime(String str) {
                    this.timeSet = true;
                    this.time = str;
                }

                @Override
                public String getTime() {
                    return this.time;
                }

                @Override
                public String getTags() {
                    return this.tags;
                }

                @Override
                public String getBoard() {
                    return this.board;
                }

                @Override
                public String getManufacturer() {
                    return this.manufacturer;
                }

                @Override
                public String getBrand() {
                    return this.brand;
                }

                @Override
                public String getFingerprint() {
                    return this.fingerprint;
                }

                @Override
                public String getBootloader() {
                    return this.bootloader;
                }

                @Override
                public String getDevice() {
                    return this.device;
                }

                @Override
                public String getModel() {
                    return this.model;
                }

                @Override
                public String getProduct() {
                    return this.product;
                }

                @Override
                public String getHardware() {
                    return this.hardware;
                }
            }
        }

        public static class AppWallSectionInfoImpl implements AppWallSectionInfo {
                /**
                 * slot is an Integer with no default, so getSlot can return null before setSlot.
                 */
                private Integer slot;
                private boolean slotSet = false;
                /**
                 * Either the plain name or the resource id may be set. Both start null and neither
                 * setter clears the other.
                 */
                private String sectionName = null;
                private boolean sectionNameSet = false;
                private String sectionNameResId = null;
                private boolean sectionNameResIdSet = false;

            public void setSectionName(String str) {
                this.sectionNameSet = true;
                this.sectionName = str;
            }

            public void setSectionNameResId(String str) {
                this.sectionNameResIdSet = true;
                this.sectionNameResId = str;
            }

            public void setSlot(Integer num) {
                this.slotSet = true;
                this.slot = num;
            }

            @Override
            public Integer getSlot() {
                return this.slot;
            }

            @Override
            public String getSectionNameResId() {
                return this.sectionNameResId;
            }

            @Override
            public String getName() {
                return this.sectionName;
            }
        }

        public static class MailAppDeepLinkImpl implements MailAppDeepLink {
                private String component = "";
                private boolean componentSet = false;
                private String intentAction = "";
                private boolean intentActionSet = false;
                /**
                 * The default is a mutable, per-instance HashMap. setParamsMapping replaces the
                 * reference rather than copying entries.
                 */
                private Map<String, String> paramsMapping = new HashMap<>();
                private boolean paramsMappingSet = false;
                /**
                 * Unlike the other string fields here, pattern defaults to null, not "".
                 */
                private String pattern;
                private boolean patternSet = false;
                private String rulesName = "";
                private boolean rulesNameSet = false;

            public void setComponent(String str) {
                this.componentSet = true;
                this.component = str;
            }

            public void setIntentAction(String str) {
                this.intentActionSet = true;
                this.intentAction = str;
            }

            public void setParamsMapping(Map<String, String> map) {
                this.paramsMappingSet = true;
                this.paramsMapping = map;
            }

            public void setPattern(String pattern2) {
                this.patternSet = true;
                this.pattern = pattern2;
            }

            public void setRulesName(String str) {
                this.rulesNameSet = true;
                this.rulesName = str;
            }

            @Override
            public String getIntentAction() {
                return this.intentAction;
            }

            @Override
            public String getRulesName() {
                return this.rulesName;
            }

            @Override
            public Map<String, String> getParamsMapping() {
                return this.paramsMapping;
            }

            @Override
            public String getComponent() {
                return this.component;
            }

            @Override
            public String getPattern() {
                return this.pattern;
            }
        }

        public static class AppendingQueryParamsRuleImpl implements AppendingQueryParamsRule {
                private String name = "";
                private boolean nameSet = false;
                /**
                 * requiredAttributes starts as an immutable empty list, while queryParams starts
                 * as a mutable HashMap.
                 */
                private List<String> requiredAttributes = Collections.emptyList();
                private boolean requiredAttributesSet = false;
                /**
                 * targetUrl and urlValidationPattern default to null. The other string field
                 * defaults to "".
                 */
                private String targetUrl;
                private boolean targetUrlSet = false;
                private String urlValidationPattern;
                private boolean urlValidationPatternSet = false;
                private Map<String, String> queryParams = new HashMap<>();
                private boolean queryParamsSet = false;

            public void setName(String str) {
                this.nameSet = true;
                this.name = str;
            }

            public void setQueryParams(Map<String, String> map) {
                this.queryParamsSet = true;
                this.queryParams = map;
            }

            public void setRequiredAttributes(List<String> list) {
                this.requiredAttributesSet = true;
                this.requiredAttributes = list;
            }

            public void setTargetUrl(String str) {
                this.targetUrlSet = true;
                this.targetUrl = str;
            }

            public void setUrlValidationPattern(String str) {
                this.urlValidationPatternSet = true;
                this.urlValidationPattern = str;
            }

            @Override
            public String getTargetUrl() {
                return this.targetUrl;
            }

            @Override
            public String getUrlValidationPattern() {
                return this.urlValidationPattern;
            }

            @Override
            public List<String> getRequiredAttributes() {
                return this.requiredAttributes;
            }

            @Override
            public Map<String, String> getQueryParams() {
                return this.queryParams;
            }

            @Override
            public String getName() {
                return this.name;
            }
        }

        public static class LinksReplacementRuleImpl implements LinksReplacementRule {
                private Map<String, String> attributesMapping = new HashMap<>();
                private boolean attributesMappingSet = false;
                /**
                 * Holds the rule name despite its field name. Defaults to the empty string until
                 * setName is called.
                 */
                private String conditions = "";
                private boolean conditionsSet = false;
                private List<LinksReplacementRuleConditions> conditionsList = Collections.emptyList();
                private boolean conditionsListSet = false;
                /**
                 * url has no default and is null until setUrl.
                 */
                private String url;
                private boolean urlSet = false;

            public void setAttributesMapping(Map<String, String> map) {
                this.attributesMappingSet = true;
                this.attributesMapping = map;
            }

            public void setConditions(List<LinksReplacementRuleConditions> list) {
                this.conditionsListSet = true;
                this.conditionsList = list;
            }

            /**
             * setName stores into the field named conditions. getName reads the same field, and
             * the list passed to setConditions lives in conditionsList. Keep these pairs together
             * when renaming.
             */
            public void setName(String str) {
                this.conditionsSet = true;
                this.conditions = str;
            }

            public void setUrl(String str) {
                this.urlSet = true;
                this.url = str;
            }

            @Override
            public List<LinksReplacementRuleConditions> getConditions() {
                return this.conditionsList;
            }

            @Override
            public Map<String, String> getAttributesMapping() {
                return this.attributesMapping;
            }

            /**
             * Returns the string given to setName, not the conditions list. Use getConditions for
             * the list.
             */
            @Override
            public String getName() {
                return this.conditions;
            }

            @Override
            public String getUrl() {
                return this.url;
            }

            public static class LinksReplacementRuleConditionsImpl implements LinksReplacementRuleConditions {
                    /**
                     * All three parts of a condition default to null and are independent of each
                     * other.
                     */
                    private String clause;
                    private boolean clauseSet = false;
                    private String value;
                    private boolean valueSet = false;
                    private String variable;
                    private boolean variableSet = false;

                public void setClause(String str) {
                    this.clauseSet = true;
                    this.clause = str;
                }

                public void setValue(String str) {
                    this.valueSet = true;
                    this.value = str;
                }

                public void setVariable(String str) {
                    this.variableSet = true;
                    this.variable = str;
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

        public static class StickerPackImpl implements StickerPack {
            private String name;
            private boolean nameSet = false;
            /**
             * stickerEntries defaults to null, not an empty list, so getStickerEntries may return
             * null before setStickerEntries.
             */
            private List<StickerPack.StickerEntry> stickerEntries;
            private boolean stickerEntriesSet = false;
            private String thumbnailUrl;
            private boolean thumbnailUrlSet = false;

            public static class StickerEntryImpl implements StickerPack.StickerEntry {
                    private String imageUrl;
                    private boolean imageUrlSet = false;

                public void setImageUrl(String str) {
                    this.imageUrlSet = true;
                    this.imageUrl = str;
                }

                @Override
                public String getImageUrl() {
                    return this.imageUrl;
                }
            }

            public void setName(String str) {
                this.nameSet = true;
                this.name = str;
            }

            public void setStickerEntries(List<StickerPack.StickerEntry> list) {
                this.stickerEntriesSet = true;
                this.stickerEntries = list;
            }

            public void setThumbnailUrl(String str) {
                this.thumbnailUrlSet = true;
                this.thumbnailUrl = str;
            }

            @Override
            public String getThumbnailUrl() {
                return this.thumbnailUrl;
            }

            @Override
            public List<StickerPack.StickerEntry> getStickerEntries() {
                return this.stickerEntries;
            }

            @Override
            public String getName() {
                return this.name;
            }
        }

        public static class DynamicStringsImpl implements DynamicStrings {
                /**
                 * Size and orientation default to empty strings, locales to an immutable empty
                 * list, and values to a mutable empty map.
                 */
                private String height = "";
                private boolean heightSet = false;
                private List<String> locales = Collections.emptyList();
                private boolean localesSet = false;
                private String orientation = "";
                private boolean orientationSet = false;
                private Map<String, String> values = new HashMap<>();
                private boolean valuesSet = false;
                private String width = "";
                private boolean widthSet = false;

            public void setLocales(List<String> list) {
                this.localesSet = true;
                this.locales = list;
            }

            public void setValues(Map<String, String> map) {
                this.valuesSet = true;
                this.values = map;
            }

            public void setHeight(String str) {
                this.heightSet = true;
                this.height = str;
            }

            public void setOrientation(String str) {
                this.orientationSet = true;
                this.orientation = str;
            }

            public void setWidth(String str) {
                this.widthSet = true;
                this.width = str;
            }

            @Override
            public Map<String, String> getValues() {
                return this.values;
            }

            @Override
            public List<String> getLocales() {
                return this.locales;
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

        public static class PushTypesImpl implements PushTypes {
                /**
                 * The three lists start as the shared immutable empty list. type alone starts as
                 * null.
                 */
                private List<String> buttons = Collections.emptyList();
                private boolean buttonsSet = false;
                private List<String> buttonsForWear = Collections.emptyList();
                private boolean buttonsForWearSet = false;
                private List<String> categories = Collections.emptyList();
                private boolean categoriesSet = false;
                private String type = null;
                private boolean typeSet = false;

            public void setButtons(List<String> list) {
                this.buttonsSet = true;
                this.buttons = list;
            }

            public void setButtonsForWear(List<String> list) {
                this.buttonsForWearSet = true;
                this.buttonsForWear = list;
            }

            public void setCategories(List<String> list) {
                this.categoriesSet = true;
                this.categories = list;
            }

            public void setType(String str) {
                this.typeSet = true;
                this.type = str;
            }

            @Override
            public List<String> getButtons() {
                return this.buttons;
            }

            @Override
            public List<String> getCategories() {
                return this.categories;
            }

            @Override
            public List<String> getButtonsForWear() {
                return this.buttonsForWear;
            }

            @Override
            public String getType() {
                return this.type;
            }
        }

        public static class PushCategoryMapImpl implements PushCategoryMap {
                private String categoryName = "";
                private boolean categoryNameSet = false;
                /**
                 * Ids default to an immutable empty list and the name to "". Neither getter
                 * returns null unless null is set.
                 */
                private List<Integer> categoryIds = Collections.emptyList();
                private boolean categoryIdsSet = false;

            public void setCategoryName(String str) {
                this.categoryNameSet = true;
                this.categoryName = str;
            }

            public void setCategoryIds(List<Integer> list) {
                this.categoryIdsSet = true;
                this.categoryIds = list;
            }

            @Override
            public String getCategoryName() {
                return this.categoryName;
            }

            @Override
            public List<Integer> getCategoryIds() {
                return this.categoryIds;
            }
        }

        public static class RustoreSdkImpl implements RustoreSdk {
                /**
                 * Both flags default to FALSE and the project id to "". The *Set flags stay false
                 * until a setter or mergeFrom assigns them.
                 */
                private Boolean initPushSdk = Boolean.FALSE;
                private boolean initPushSdkSet = false;
                private Boolean pushAnalyticsEnabled = Boolean.FALSE;
                private boolean pushAnalyticsEnabledSet = false;
                private String pushProjectId = "";
                private boolean pushProjectIdSet = false;

            public RustoreSdkImpl() {
            }

            // Takes over the values set in the other config that are not set here yet.
            @Override
            public void mergeFrom(RustoreSdk rustoreSdk) {
                // A field is copied only when it is unset here and explicitly set on the other
                // side. An unset source never overwrites anything, including a default.
                if (!this.initPushSdkSet && rustoreSdk.isInitPushSdkSet()) {
                    setInitPushSdk(rustoreSdk.getInitPushSdk());
                }
                if (!this.pushProjectIdSet && rustoreSdk.isPushProjectIdSet()) {
                    setPushProjectId(rustoreSdk.getPushProjectId());
                }
                if (!this.pushAnalyticsEnabledSet && rustoreSdk.isPushAnalyticsEnabledSet()) {
                    setPushAnalyticsEnabled(rustoreSdk.getPushAnalyticsEnabled());
                }
            }

            public void setInitPushSdk(Boolean bool) {
                this.initPushSdkSet = true;
                this.initPushSdk = bool;
            }

            public void setPushAnalyticsEnabled(Boolean bool) {
                this.pushAnalyticsEnabledSet = true;
                this.pushAnalyticsEnabled = bool;
            }

            public void setPushProjectId(String str) {
                this.pushProjectIdSet = true;
                this.pushProjectId = str;
            }

            @Override
            public boolean isPushProjectIdSet() {
                return this.pushProjectIdSet;
            }

            @Override
            public Boolean getInitPushSdk() {
                return this.initPushSdk;
            }

            @Override
            public boolean isPushAnalyticsEnabledSet() {
                return this.pushAnalyticsEnabledSet;
            }

            @Override
            public String getPushProjectId() {
                return this.pushProjectId;
            }

            @Override
            public Boolean getPushAnalyticsEnabled() {
                return this.pushAnalyticsEnabled;
            }

            @Override
            public boolean isInitPushSdkSet() {
                return this.initPushSdkSet;
            }
        }

        public static class KasperskyConfigImpl implements KasperskyConfig {
                /**
                 * The item is off by default and the promo type defaults to "none".
                 */
                private Boolean antivirusItemEnabled = Boolean.FALSE;
                private boolean antivirusItemEnabledSet = false;
                private String promoType = "none";
                private boolean promoTypeSet = false;

            // Takes over the values set in the other config that are not set here yet.
            @Override
            public void mergeFrom(KasperskyConfig kasperskyConfig) {
                // The rule is the same as the other mergeFrom methods: a promo type or item flag
                // set locally is kept, and the other config fills only the gaps.
                if (!this.promoTypeSet && kasperskyConfig.isPromoTypeSet()) {
                    setPromoType(kasperskyConfig.getPromoType());
                }
                if (!this.antivirusItemEnabledSet && kasperskyConfig.isAntivirusItemEnabledSet()) {
                    setAntivirusItemEnabled(kasperskyConfig.getAntivirusItemEnabled());
                }
            }

            public void setAntivirusItemEnabled(Boolean bool) {
                this.antivirusItemEnabledSet = true;
                this.antivirusItemEnabled = bool;
            }

            public void setPromoType(String str) {
                this.promoTypeSet = true;
                this.promoType = str;
            }

            @Override
            public boolean isPromoTypeSet() {
                return this.promoTypeSet;
            }

            @Override
            public Boolean getAntivirusItemEnabled() {
                return this.antivirusItemEnabled;
            }

            @Override
            public boolean isAntivirusItemEnabledSet() {
                return this.antivirusItemEnabledSet;
            }

            @Override
            public String getPromoType() {
                return this.promoType;
            }
        }

        public static class MyTrackerImpl implements MyTracker {
                /**
                 * All three flags default to FALSE and count as unset until assigned.
                 */
                private Boolean customUserIdsCallRemoved = Boolean.FALSE;
                private boolean customUserIdsCallRemovedSet = false;
                private Boolean flushOnAccountSwitchEnabled = Boolean.FALSE;
                private boolean flushOnAccountSwitchEnabledSet = false;
                private Boolean flushOnBackgroundEnabled = Boolean.FALSE;
                private boolean flushOnBackgroundEnabledSet = false;

            public MyTrackerImpl() {
            }

            // Takes over the values set in the other config that are not set here yet.
            @Override
            public void mergeFrom(MyTracker myTracker) {
                // Each of the three flags is merged on its own, so a partial source fills only the
                // flags it actually carries.
                if (!this.flushOnBackgroundEnabledSet && myTracker.isFlushOnBackgroundEnabledSet()) {
                    setFlushOnBackgroundEnabled(myTracker.getFlushOnBackgroundEnabled());
                }
                if (!this.flushOnAccountSwitchEnabledSet && myTracker.isFlushOnAccountSwitchEnabledSet()) {
                    setFlushOnAccountSwitchEnabled(myTracker.getFlushOnAccountSwitchEnabled());
                }
                if (!this.customUserIdsCallRemovedSet && myTracker.isCustomUserIdsCallRemovedSet()) {
                    setCustomUserIdsCallRemoved(myTracker.getCustomUserIdsCallRemoved());
                }
            }

            public void setFlushOnAccountSwitchEnabled(Boolean bool) {
                this.flushOnAccountSwitchEnabledSet = true;
                this.flushOnAccountSwitchEnabled = bool;
            }

            public void setFlushOnBackgroundEnabled(Boolean bool) {
                this.flushOnBackgroundEnabledSet = true;
                this.flushOnBackgroundEnabled = bool;
            }

            public void setCustomUserIdsCallRemoved(Boolean bool) {
                this.customUserIdsCallRemovedSet = true;
                this.customUserIdsCallRemoved = bool;
            }

            @Override
            public Boolean getCustomUserIdsCallRemoved() {
                return this.customUserIdsCallRemoved;
            }

            @Override
            public boolean isCustomUserIdsCallRemovedSet() {
                return this.customUserIdsCallRemovedSet;
            }

            @Override
            public Boolean getFlushOnBackgroundEnabled() {
                return this.flushOnBackgroundEnabled;
            }

            @Override
            public Boolean getFlushOnAccountSwitchEnabled() {
                return this.flushOnAccountSwitchEnabled;
            }

            @Override
            public boolean isFlushOnAccountSwitchEnabledSet() {
                return this.flushOnAccountSwitchEnabledSet;
            }

            @Override
            public boolean isFlushOnBackgroundEnabledSet() {
                return this.flushOnBackgroundEnabledSet;
            }
        }

        public static class OpenInWebviewImpl implements OpenInWebview {
                /**
                 * Both flags default to FALSE, and setCheckCert or setEnabled mark them as
                 * explicitly set.
                 */
                private Boolean checkCert = Boolean.FALSE;
                private boolean checkCertSet = false;
                private Boolean enabled = Boolean.FALSE;
                private boolean enabledSet = false;
                /**
                 * By default every URL matches the single pattern ".*". Urls stays effectively
                 * unrestricted until setUrls is called, and the list is fixed-size, so it cannot
                 * be added to in place.
                 */
                private List<String> urls = Arrays.asList(".*");
                private boolean urlsSet = false;

            public OpenInWebviewImpl() {
            }

            // Takes over the values set in the other config that are not set here yet.
            @Override
            public void mergeFrom(OpenInWebview openInWebview) {
                // Only fields not yet set here are taken from the other config, so values set
                // locally always win, even when they equal the defaults. A field set in neither
                // object keeps this object's default.
                if (!this.enabledSet && openInWebview.isEnabledSet()) {
                    // Reads through isEnabled(), which returns a boxed Boolean, so a null set on
                    // the source is copied as null and still counts as set here.
                    setEnabled(openInWebview.isEnabled());
                }
                if (!this.checkCertSet && openInWebview.isCheckCertSet()) {
                    setCheckCert(openInWebview.getCheckCert());
                }
                // The source's list reference is stored as is. Later changes to that list show up
                // in both configs.
                if (!this.urlsSet && openInWebview.isUrlsSet()) {
                    setUrls(openInWebview.getUrls());
                }
            }

            public void setCheckCert(Boolean bool) {
                this.checkCertSet = true;
                this.checkCert = bool;
            }

            public void setEnabled(Boolean bool) {
                this.enabledSet = true;
                this.enabled = bool;
            }

            public void setUrls(List<String> list) {
                this.urlsSet = true;
                this.urls = list;
            }

            @Override
            public boolean isEnabledSet() {
                return this.enabledSet;
            }

            @Override
            public boolean isCheckCertSet() {
                return this.checkCertSet;
            }

            @Override
            public boolean isUrlsSet() {
                return this.urlsSet;
            }

            @Override
            public Boolean getCheckCert() {
                return this.checkCert;
            }

            @Override
            public List<String> getUrls() {
                return this.urls;
            }

            @Override
            public Boolean isEnabled() {
                return this.enabled;
            }
        }

    }

}
