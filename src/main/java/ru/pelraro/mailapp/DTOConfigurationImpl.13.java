package ru.pelraro.mailapp;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the top-level configuration state. Each value is paired with a boolean flag that tells
 * whether it was assigned, so a value that was assigned can be told apart from one that still
 * holds its initial value.
 */
public class DTOConfigurationImpl implements DTOConfiguration {

    private String accessToken = null;
    private boolean configLoaded = false;
    private Map<String, String> extraParams = new HashMap<>();
    private boolean accountSettingsSet = false;
    private String deviceId = null;
    private boolean deviceIdSet = false;
    private String version = null;
    private boolean configSet = false;
    /**
     * Starts as an empty ConfigImpl, so callers get a non-null Config before any configuration has
     * been applied.
     */
    private Config config = new ConfigImpl();
    private boolean configSet2 = false;

    /**
     * Groups the nested configuration sections. Each section keeps a value and a "Set" flag per
     * field, and most sections provide a merge that fills in only the fields that were never
     * assigned.
     */
    public static class ConfigImpl implements Config {

        /**
         * Starts as the immutable Collections.emptyList(). Adding to it in place throws
         * UnsupportedOperationException, so replace the whole list instead.
         */
        private List<AccountSettings> accountSettings = Collections.emptyList();

        /**
         * Settings for the new-actions drawer. Each field's initial value applies until a setter
         * or merge assigns one.
         */
        public static class NewActionsDrawerImpl implements NewActionsDrawer {
            private Boolean enabled = false;
            private boolean enabledSet = false;
            /**
             * Ten contacts is used until a value is assigned. The contactsCountSet flag, not the
             * number, tells whether 10 came from input.
             */
            private Integer contactsCount = 10;
            private boolean contactsCountSet = false;
            private Boolean createNewTaskEnabled = false;
            private boolean createNewTaskEnabledSet = false;
            private Boolean createNewEventEnabled = true;
            private boolean createNewEventEnabledSet = false;
            /**
             * Empty until assigned. When merge copies this list, both drawers share the same list
             * instance, because only the reference is assigned.
             */
            private List<AppsNameToActions> appsNameToActions = Collections.emptyList();
            private boolean appsNameToActionsSet = false;
            /**
             * Created eagerly so that merge can always call emailToMyselfStyle.merge without a
             * null check, unless a caller stores null through setEmailToMyselfStyle.
             */
            private EmailToMyselfStyle emailToMyselfStyle = new EmailToMyselfStyleImpl();
            private boolean emailToMyselfStyleSet = false;

            // Copies only the values that were set in the source and not set here;
            // the email-to-myself style is always merged.
            @Override
            public void merge(NewActionsDrawer from) {
                // Pattern repeated below: a field already assigned here wins, and a field that the
                // source never assigned is left alone. Merging several sources in order therefore
                // keeps the first source that assigned each field. A null from throws
                // NullPointerException on the first call.
                if (!enabledSet && from.isEnabledSet()) {
                    setEnabled(from.isEnabled());
                }
                if (!contactsCountSet && from.isContactsCountSet()) {
                    setContactsCount(from.getContactsCount());
                }
                if (!createNewTaskEnabledSet && from.isCreateNewTaskEnabledSet()) {
                    setCreateNewTaskEnabled(from.getCreateNewTaskEnabled());
                }
                if (!createNewEventEnabledSet && from.isCreateNewEventEnabledSet()) {
                    setCreateNewEventEnabled(from.getCreateNewEventEnabled());
                }
                if (!appsNameToActionsSet && from.isAppsNameToActionsSet()) {
                    setAppsNameToActions(from.getAppsNameToActions());
                }
                // This merges into the style object this drawer currently holds. If
                // setEmailToMyselfStyle stored an instance that is shared with another drawer,
                // that other drawer changes as well.
                emailToMyselfStyle.merge(from.getEmailToMyselfStyle());
            }

            /**
             * Text and icon styling for the email-to-myself entry. The initial values here apply
             * until assigned.
             */
            public static class EmailToMyselfStyleImpl implements EmailToMyselfStyle {
                private String iconStyle = "default";
                private boolean iconStyleSet = false;
                /**
                 * Starts empty, unlike the other style fields, which start as "default" or
                 * "sans-serif".
                 */
                private String titleDynamicStringKey = "";
                private boolean titleDynamicStringKeySet = false;
                private String titleTypeface = "default";
                private boolean titleTypefaceSet = false;
                private String titleFontFamily = "sans-serif";
                private boolean titleFontFamilySet = false;
                private String titleTextColor = "default";
                private boolean titleTextColorSet = false;

                @Override
                public void merge(EmailToMyselfStyle from) {
                    if (!iconStyleSet && from.isIconStyleSet()) {
                        setIconStyle(from.getIconStyle());
                    }
                    if (!titleDynamicStringKeySet && from.isTitleDynamicStringKeySet()) {
                        setTitleDynamicStringKey(from.getTitleDynamicStringKey());
                    }
                    if (!titleTypefaceSet && from.isTitleTypefaceSet()) {
                        setTitleTypeface(from.getTitleTypeface());
                    }
                    if (!titleFontFamilySet && from.isTitleFontFamilySet()) {
                        setTitleFontFamily(from.getTitleFontFamily());
                    }
                    if (!titleTextColorSet && from.isTitleTextColorSet()) {
                        setTitleTextColor(from.getTitleTextColor());
                    }
                }

                @Override
                public String getTitleDynamicStringKey() {
                    return titleDynamicStringKey;
                }

                @Override
                public String getTitleFontFamily() {
                    return titleFontFamily;
                }

                @Override
                public boolean isIconStyleSet() {
                    return iconStyleSet;
                }

                @Override
                public boolean isTitleFontFamilySet() {
                    return titleFontFamilySet;
                }

                @Override
                public boolean isTitleDynamicStringKeySet() {
                    return titleDynamicStringKeySet;
                }

                @Override
                public boolean isTitleTextColorSet() {
                    return titleTextColorSet;
                }

                @Override
                public String getIconStyle() {
                    return iconStyle;
                }

                @Override
                public String getTitleTextColor() {
                    return titleTextColor;
                }

                @Override
                public boolean isTitleTypefaceSet() {
                    return titleTypefaceSet;
                }

                @Override
                public String getTitleTypeface() {
                    return titleTypeface;
                }

                /**
                 * Setters pattern: the flag is raised even when the argument is null or equal to
                 * the current value. Passing the initial value through a setter still counts as
                 * assigned for merge.
                 */
                public void setIconStyle(String iconStyle) {
                    this.iconStyleSet = true;
                    this.iconStyle = iconStyle;
                }

                public void setTitleDynamicStringKey(String titleDynamicStringKey) {
                    this.titleDynamicStringKeySet = true;
                    this.titleDynamicStringKey = titleDynamicStringKey;
                }

                public void setTitleFontFamily(String titleFontFamily) {
                    this.titleFontFamilySet = true;
                    this.titleFontFamily = titleFontFamily;
                }

                public void setTitleTextColor(String titleTextColor) {
                    this.titleTextColorSet = true;
                    this.titleTextColor = titleTextColor;
                }

                public void setTitleTypeface(String titleTypeface) {
                    this.titleTypefaceSet = true;
                    this.titleTypeface = titleTypeface;
                }
            }

            /**
             * Maps an application name to the ordered list of actions offered for it, plus a
             * highlighted position.
             */
            public static class AppsNameToActionsImpl implements AppsNameToActions {
                private String appName = "MailApp";
                private boolean appNameSet = false;
                /**
                 * Arrays.asList returns a fixed-size list backed by an array. Elements can be
                 * replaced with set, but add and remove throw UnsupportedOperationException.
                 */
                private List<String> actions = Arrays.asList("create_event","create_call","create_email","create_task","to_myself");
                private boolean actionsSet = false;
                /**
                 * Zero refers to the first entry of actions. The value is not checked against the
                 * size of the list.
                 */
                private Integer highlightedPosition = 0;
                private boolean highlightedPositionSet = false;

                @Override
                public List<String> getActions() {
                    return actions;
                }

                @Override
                public Integer getHighlightedPosition() {
                    return highlightedPosition;
                }

                @Override
                public String getAppName() {
                    return appName;
                }

                public void setActions(List<String> actions) {
                    this.actionsSet = true;
                    this.actions = actions;
                }

                public void setAppName(String appName) {
                    this.appNameSet = true;
                    this.appName = appName;
                }

                public void setHighlightedPosition(Integer highlightedPosition) {
                    this.highlightedPositionSet = true;
                    this.highlightedPosition = highlightedPosition;
                }
            }

            @Override
            public boolean isEnabledSet() {
                return enabledSet;
            }

            @Override
            public boolean isCreateNewTaskEnabledSet() {
                return createNewTaskEnabledSet;
            }

            @Override
            public boolean isContactsCountSet() {
                return contactsCountSet;
            }

            @Override
            public Boolean getCreateNewTaskEnabled() {
                return createNewTaskEnabled;
            }

            @Override
            public boolean isCreateNewEventEnabledSet() {
                return createNewEventEnabledSet;
            }

            @Override
            public Boolean getCreateNewEventEnabled() {
                return createNewEventEnabled;
            }

            @Override
            public Integer getContactsCount() {
                return contactsCount;
            }

            @Override
            public boolean isEmailToMyselfStyleSet() {
                return emailToMyselfStyleSet;
            }

            @Override
            public EmailToMyselfStyle getEmailToMyselfStyle() {
                return emailToMyselfStyle;
            }

            /**
             * Returns the Boolean object, which is null if setEnabled(null) was called. Unboxing
             * it to boolean would then throw NullPointerException.
             */
            @Override
            public Boolean isEnabled() {
                return enabled;
            }

            @Override
            public boolean isAppsNameToActionsSet() {
                return appsNameToActionsSet;
            }

            @Override
            public List<AppsNameToActions> getAppsNameToActions() {
                return appsNameToActions;
            }

            /**
             * Stores the caller's list by reference. Later changes the caller makes to that list
             * are visible through getAppsNameToActions.
             */
            public void setAppsNameToActions(List<AppsNameToActions> appsNameToActions) {
                this.appsNameToActionsSet = true;
                this.appsNameToActions = appsNameToActions;
            }

            public void setContactsCount(Integer contactsCount) {
                this.contactsCountSet = true;
                this.contactsCount = contactsCount;
            }

            public void setCreateNewEventEnabled(Boolean createNewEventEnabled) {
                this.createNewEventEnabledSet = true;
                this.createNewEventEnabled = createNewEventEnabled;
            }

            public void setCreateNewTaskEnabled(Boolean createNewTaskEnabled) {
                this.createNewTaskEnabledSet = true;
                this.createNewTaskEnabled = createNewTaskEnabled;
            }

            /**
             * Replaces the style object outright and raises its flag. The merge above ignores this
             * flag and always merges field by field into whatever object is currently held.
             */
            public void setEmailToMyselfStyle(EmailToMyselfStyle emailToMyselfStyle) {
                this.emailToMyselfStyleSet = true;
                this.emailToMyselfStyle = emailToMyselfStyle;
            }

            public void setEnabled(Boolean enabled) {
                this.enabledSet = true;
                this.enabled = enabled;
            }
        }

        /**
         * Flag for the accountSettings list above. Like the other flags in this class, it starts
         * as false.
         */
        private boolean accountSettingsSet;
        private List<String> tags;
        private boolean tagsSet;
        private Prebid prebid;
        private boolean prebidSet;
        private Long cacheTtl;
        private boolean cacheTtlSet;
        private Boolean adsEnabled;
        private boolean adsEnabledSet;
        private Boolean pushEnabled;
        private boolean pushEnabledSet;
        private Boolean booleanValue;
        private boolean booleanValueSet;
        private Boolean adsEnabled2;
        private boolean adsEnabled2Set;
        private Boolean booleanValue3;
        private boolean booleanValue3Set;
        /**
         * Boolean fields without an initializer start as false, so each of these flags begins
         * unassigned.
         */
        private boolean notificationsEnabledSet;

        /**
         * Settings for the new-email popup. The shape is like the drawer, but the initial contacts
         * count is 3 instead of 10, and there is an email-to-myself toggle.
         */
        public static class NewEmailPopupImpl implements NewEmailPopup {
            private Boolean enabled = false;
            private boolean enabledSet = false;
            private Boolean emailToMyselfEnabled = true;
            private boolean emailToMyselfEnabledSet = false;
            private Boolean createNewTaskEnabled = false;
            private boolean createNewTaskEnabledSet = false;
            private Boolean createNewEventEnabled = true;
            private boolean createNewEventEnabledSet = false;
            private Integer contactsCount = 3;
            private boolean contactsCountSet = false;

            @Override
            public void merge(NewEmailPopup from) {
                if (!enabledSet && from.isEnabledSet()) {
                    setEnabled(from.isEnabled());
                }
                if (!emailToMyselfEnabledSet && from.isEmailToMyselfEnabledSet()) {
                    setEmailToMyselfEnabled(from.getEmailToMyselfEnabled());
                }
                if (!createNewTaskEnabledSet && from.isCreateNewTaskEnabledSet()) {
                    setCreateNewTaskEnabled(from.getCreateNewTaskEnabled());
                }
                if (!createNewEventEnabledSet && from.isCreateNewEventEnabledSet()) {
                    setCreateNewEventEnabled(from.getCreateNewEventEnabled());
                }
                if (!contactsCountSet && from.isContactsCountSet()) {
                    setContactsCount(from.getContactsCount());
                }
            }

            @Override
            public boolean isEnabledSet() {
                return enabledSet;
            }

            @Override
            public boolean isCreateNewTaskEnabledSet() {
                return createNewTaskEnabledSet;
            }

            @Override
            public boolean isContactsCountSet() {
                return contactsCountSet;
            }

            @Override
            public Boolean getCreateNewTaskEnabled() {
                return createNewTaskEnabled;
            }

            @Override
            public boolean isCreateNewEventEnabledSet() {
                return createNewEventEnabledSet;
            }

            @Override
            public Boolean getCreateNewEventEnabled() {
                return createNewEventEnabled;
            }

            @Override
            public Integer getContactsCount() {
                return contactsCount;
            }

            @Override
            public Boolean getEmailToMyselfEnabled() {
                return emailToMyselfEnabled;
            }

            @Override
            public Boolean isEnabled() {
                return enabled;
            }

            @Override
            public boolean isEmailToMyselfEnabledSet() {
                return emailToMyselfEnabledSet;
            }

            public void setContactsCount(Integer contactsCount) {
                this.contactsCountSet = true;
                this.contactsCount = contactsCount;
            }

            public void setCreateNewEventEnabled(Boolean createNewEventEnabled) {
                this.createNewEventEnabledSet = true;
                this.createNewEventEnabled = createNewEventEnabled;
            }

            public void setCreateNewTaskEnabled(Boolean createNewTaskEnabled) {
                this.createNewTaskEnabledSet = true;
                this.createNewTaskEnabled = createNewTaskEnabled;
            }

            public void setEmailToMyselfEnabled(Boolean emailToMyselfEnabled) {
                this.emailToMyselfEnabledSet = true;
                this.emailToMyselfEnabled = emailToMyselfEnabled;
            }

            public void setEnabled(Boolean enabled) {
                this.enabledSet = true;
                this.enabled = enabled;
            }
        }

        /**
         * Toggles for where email-to-myself suggestions appear. All four start as false until
         * assigned.
         */
        public static class EmailToMyselfSuggestionsImpl implements EmailToMyselfSuggestions {
            private Boolean dropDownListEnabled = false;
            private boolean dropDownListEnabledSet = false;
            private Boolean addressBookEnabled = false;
            private boolean addressBookEnabledSet = false;
            private Boolean forceShowingEmailInDropDown = false;
            private boolean forceShowingEmailInDropDownSet = false;
            private Boolean showingEmailInAddressBook = false;
            private boolean showingEmailInAddressBookSet = false;

            @Override
            public void merge(EmailToMyselfSuggestions from) {
                if (!dropDownListEnabledSet && from.isDropDownListEnabledSet()) {
                    setDropDownListEnabled(from.getDropDownListEnabled());
                }
                if (!addressBookEnabledSet && from.isAddressBookEnabledSet()) {
                    setAddressBookEnabled(from.getAddressBookEnabled());
                }
                if (!forceShowingEmailInDropDownSet && from.isForceShowingEmailInDropDownSet()) {
                    setForceShowingEmailInDropDown(from.getForceShowingEmailInDropDown());
                }
                if (!showingEmailInAddressBookSet && from.isShowingEmailInAddressBookSet()) {
                    setShowingEmailInAddressBook(from.getShowingEmailInAddressBook());
                }
            }

            @Override
            public boolean isAddressBookEnabledSet() {
                return addressBookEnabledSet;
            }

            @Override
            public boolean isDropDownListEnabledSet() {
                return dropDownListEnabledSet;
            }

            @Override
            public Boolean getAddressBookEnabled() {
                return addressBookEnabled;
            }

            @Override
            public Boolean getForceShowingEmailInDropDown() {
                return forceShowingEmailInDropDown;
            }

            @Override
            public Boolean getShowingEmailInAddressBook() {
                return showingEmailInAddressBook;
            }

            @Override
            public Boolean getDropDownListEnabled() {
                return dropDownListEnabled;
            }

            @Override
            public boolean isShowingEmailInAddressBookSet() {
                return showingEmailInAddressBookSet;
            }

            @Override
            public boolean isForceShowingEmailInDropDownSet() {
                return forceShowingEmailInDropDownSet;
            }

            public void setAddressBookEnabled(Boolean addressBookEnabled) {
                this.addressBookEnabledSet = true;
                this.addressBookEnabled = addressBookEnabled;
            }

            public void setDropDownListEnabled(Boolean dropDownListEnabled) {
                this.dropDownListEnabledSet = true;
                this.dropDownListEnabled = dropDownListEnabled;
            }

            public void setForceShowingEmailInDropDown(Boolean forceShowingEmailInDropDown) {
                this.forceShowingEmailInDropDownSet = true;
                this.forceShowingEmailInDropDown = forceShowingEmailInDropDown;
            }

            public void setShowingEmailInAddressBook(Boolean showingEmailInAddressBook) {
                this.showingEmailInAddressBookSet = true;
                this.showingEmailInAddressBook = showingEmailInAddressBook;
            }
        }

        /**
         * User theme configuration: a list of theme entries plus an enabled switch that starts as
         * true.
         */
        public static class UserThemesImpl implements UserThemes {

            public static class ThemesDataImpl implements ThemesData {

                /**
                 * Light and Dark variants hold their images lists separately. Neither variant has
                 * a merge, so merging UserThemes only swaps the whole themesData list.
                 */
                public static class LightImpl implements Light {

                    /**
                     * Named image entry with one string per size. Every size starts empty until
                     * assigned.
                     */
                    public static class ImagesLightImpl implements ImagesLight {
                        private String name = "";
                        private boolean nameSet = false;
                        private String small = "";
                        private boolean smallSet = false;
                        private String normal = "";
                        private boolean normalSet = false;
                        private String large = "";
                        private boolean largeSet = false;
                        private String xlarge = "";
                        private boolean xlargeSet = false;

                        @Override
                        public String getLarge() {
                            return large;
                        }

                        @Override
                        public String getSmall() {
                            return small;
                        }

                        @Override
                        public String getNormal() {
                            return normal;
                        }

                        @Override
                        public String getXlarge() {
                            return xlarge;
                        }

                        @Override
                        public String getName() {
                            return name;
                        }

                        public void setLarge(String large) {
                            this.largeSet = true;
                            this.large = large;
                        }

                        public void setName(String name) {
                            this.nameSet = true;
                            this.name = name;
                        }

                        public void setNormal(String normal) {
                            this.normalSet = true;
                            this.normal = normal;
                        }

                        public void setSmall(String small) {
                            this.smallSet = true;
                            this.small = small;
                        }

                        public void setXlarge(String xlarge) {
                            this.xlargeSet = true;
                            this.xlarge = xlarge;
                        }
                    }
                    /**
                     * Starts as the immutable empty list. Use setImagesLight to supply entries.
                     */
                    private List<ImagesLight> imagesLight = Collections.emptyList();
                    private boolean imagesLightSet = false;

                    @Override
                    public List<ImagesLight> getImagesLight() {
                        return imagesLight;
                    }

                    public void setImagesLight(List<ImagesLight> imagesLight) {
                        this.imagesLightSet = true;
                        this.imagesLight = imagesLight;
                    }
                }

                public static class DarkImpl implements Dark {

                    public static class ImagesDarkImpl implements ImagesDark {
                        private String name = "";
                        private boolean nameSet = false;
                        private String small = "";
                        private boolean smallSet = false;
                        private String normal = "";
                        private boolean normalSet = false;
                        private String large = "";
                        private boolean largeSet = false;
                        private String xlarge = "";
                        private boolean xlargeSet = false;

                        @Override
                        public String getLarge() {
                            return large;
                        }

                        @Override
                        public String getSmall() {
                            return small;
                        }

                        @Override
                        public String getNormal() {
                            return normal;
                        }

                        @Override
                        public String getXlarge() {
                            return xlarge;
                        }

                        @Override
                        public String getName() {
                            return name;
                        }

                        public void setLarge(String large) {
                            this.largeSet = true;
                            this.large = large;
                        }

                        public void setName(String name) {
                            this.nameSet = true;
                            this.name = name;
                        }

                        public void setNormal(String normal) {
                            this.normalSet = true;
                            this.normal = normal;
                        }

                        public void setSmall(String small) {
                            this.smallSet = true;
                            this.small = small;
                        }

                        public void setXlarge(String xlarge) {
                            this.xlargeSet = true;
                            this.xlarge = xlarge;
                        }
                    }
                    private List<ImagesDark> imagesDark = Collections.emptyList();
                    private boolean imagesDarkSet = false;

                    @Override
                    public List<ImagesDark> getImagesDark() {
                        return imagesDark;
                    }

                    public void setImagesDark(List<ImagesDark> imagesDark) {
                        this.imagesDarkSet = true;
                        this.imagesDark = imagesDark;
                    }
                }
                private String name = "";
                private boolean nameSet = false;
                /**
                 * Light and dark are created eagerly, so getLight and getDark return non-null
                 * until a setter stores null.
                 */
                private Light light = new LightImpl();
                private boolean lightSet = false;
                private Dark dark = new DarkImpl();
                private boolean darkSet = false;

                @Override
                public Dark getDark() {
                    return dark;
                }

                @Override
                public Light getLight() {
                    return light;
                }

                @Override
                public String getName() {
                    return name;
                }

                public void setDark(Dark dark) {
                    this.darkSet = true;
                    this.dark = dark;
                }

                public void setLight(Light light) {
                    this.lightSet = true;
                    this.light = light;
                }

                public void setName(String name) {
                    this.nameSet = true;
                    this.name = name;
                }
            }
            private List<ThemesData> themesData = Collections.emptyList();
            private boolean themesDataSet = false;
            private Boolean enabled = true;
            private boolean enabledSet = false;

            @Override
            public boolean isEnabledSet() {
                return enabledSet;
            }

            @Override
            public List<ThemesData> getThemesData() {
                return themesData;
            }

            @Override
            public boolean isThemesDataSet() {
                return themesDataSet;
            }

            @Override
            public Boolean isEnabled() {
                return enabled;
            }

            @Override
            public void merge(UserThemes from) {
                if (!themesDataSet && from.isThemesDataSet()) {
                    setThemesData(from.getThemesData());
                }
                if (!enabledSet && from.isEnabledSet()) {
                    setEnabled(from.isEnabled());
                }
            }

            public void setEnabled(Boolean enabled) {
                this.enabledSet = true;
                this.enabled = enabled;
            }

            public void setThemesData(List<ThemesData> themesData) {
                this.themesDataSet = true;
                this.themesData = themesData;
            }
        }

        /**
         * Holds one toggle with the same assigned-flag rule as the other sections.
         */
        public static class LeelooDesignImpl implements LeelooDesign {
            private Boolean accountsChooserCycleEnabled = false;
            private boolean accountsChooserCycleEnabledSet = false;

            @Override
            public Boolean getAccountsChooserCycleEnabled() {
                return accountsChooserCycleEnabled;
            }

            @Override
            public boolean isAccountsChooserCycleEnabledSet() {
                return accountsChooserCycleEnabledSet;
            }

            @Override
            public void merge(LeelooDesign from) {
                if (!accountsChooserCycleEnabledSet && from.isAccountsChooserCycleEnabledSet()) {
                    setAccountsChooserCycleEnabled(from.getAccountsChooserCycleEnabled());
                }
            }

            public void setAccountsChooserCycleEnabled(Boolean accountsChooserCycleEnabled) {
                this.accountsChooserCycleEnabledSet = true;
                this.accountsChooserCycleEnabled = accountsChooserCycleEnabled;
            }
        }

        /**
         * Settings for the welcome login screen. Both switches start as false and the icon type
         * starts as "small_mobile".
         */
        public static class WelcomeLoginScreenImpl implements WelcomeLoginScreen {

            public WelcomeLoginScreenImpl() {
            }

            private Boolean enabled = false;
            private boolean enabledSet = false;
            private Boolean enabledWithCheckWasLogin = false;
            private boolean enabledWithCheckWasLoginSet = false;
            private String iconType = "small_mobile";
            private boolean iconTypeSet = false;

            @Override
            public boolean isEnabledSet() {
                return enabledSet;
            }

            @Override
            public boolean isEnabledWithCheckWasLoginSet() {
                return enabledWithCheckWasLoginSet;
            }

            @Override
            public boolean isIconTypeSet() {
                return iconTypeSet;
            }

            @Override
            public String getIconType() {
                return iconType;
            }

            @Override
            public Boolean getEnabledWithCheckWasLogin() {
                return enabledWithCheckWasLogin;
            }

            @Override
            public Boolean isEnabled() {
                return enabled;
            }

            @Override
            public void merge(WelcomeLoginScreen from) {
                if (!enabledSet && from.isEnabledSet()) {
                    setEnabled(from.isEnabled());
                }
                if (!enabledWithCheckWasLoginSet && from.isEnabledWithCheckWasLoginSet()) {
                    setEnabledWithCheckWasLogin(from.getEnabledWithCheckWasLogin());
                }
                if (!iconTypeSet && from.isIconTypeSet()) {
                    setIconType(from.getIconType());
                }
            }

            public void setEnabled(Boolean enabled) {
                this.enabledSet = true;
                this.enabled = enabled;
            }

            public void setEnabledWithCheckWasLogin(Boolean enabledWithCheckWasLogin) {
                this.enabledWithCheckWasLoginSet = true;
                this.enabledWithCheckWasLogin = enabledWithCheckWasLogin;
            }

            public void setIconType(String iconType) {
                this.iconTypeSet = true;
                this.iconType = iconType;
            }
        }

        /**
         * Settings for app updates: an enabled switch and a list of rules. With no rules assigned,
         * the list is the immutable empty list.
         */
        public static class AppUpdateImpl implements AppUpdate {
            private Boolean enabled = false;
            private boolean enabledSet = false;
            private List<UpdateRule> updateRules = Collections.emptyList();
            private boolean updateRulesSet = false;

            @Override
            public boolean isEnabledSet() {
                return enabledSet;
            }

            @Override
            public boolean isUpdateRulesSet() {
                return updateRulesSet;
            }

            @Override
            public List<UpdateRule> getUpdateRules() {
                return updateRules;
            }

            @Override
            public void merge(AppUpdate from) {
                if (!enabledSet && from.isEnabledSet()) {
                    setEnabled(from.isEnabled());
                }
                if (!updateRulesSet && from.isUpdateRulesSet()) {
                    setUpdateRules(from.getUpdateRules());
                }
            }

            @Override
            public Boolean isEnabled() {
                return enabled;
            }

            /**
             * One update rule. Its initial values are ruleType "date", flowType "flexible_accept",
             * a range from 0 to Integer.MAX_VALUE, a dialog TTL of 24 and a dialog count of 3.
             */
            public static class UpdateRuleImpl implements UpdateRule {
                private String name = "";
                private boolean nameSet = false;
                private String ruleType = "date";
                private boolean ruleTypeSet = false;
                private String flowType = "flexible_accept";
                private boolean flowTypeSet = false;
                /**
                 * Together with max, this forms the range bounds used by the rule. The initial
                 * pair 0 to Integer.MAX_VALUE spans every non-negative int.
                 */
                private Integer min = 0;
                private boolean minSet = false;
                /**
                 * Integer.MAX_VALUE is the largest int. Any arithmetic that adds to this value
                 * overflows to a negative number.
                 */
                private Integer max = Integer.MAX_VALUE;
                private boolean maxSet = false;
                /**
                 * Starts at 24. Any unit for this value is outside this class.
                 */
                private Integer showUpdateDialogTtl = 24;
                private boolean showUpdateDialogTtlSet = false;
                private Integer showUpdateDialogCount = 3;
                private boolean showUpdateDialogCountSet = false;

                @Override
                public Integer getShowUpdateDialogTtl() {
                    return showUpdateDialogTtl;
                }

                @Override
                public String getRuleType() {
                    return ruleType;
                }

                @Override
                public Integer getShowUpdateDialogCount() {
                    return showUpdateDialogCount;
                }

                @Override
                public String getFlowType() {
                    return flowType;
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
                public String getName() {
                    return name;
                }

                public void setFlowType(String flowType) {
                    this.flowTypeSet = true;
                    this.flowType = flowType;
                }

                /**
                 * No check ties max to min, so a caller can store max smaller than min.
                 */
                public void setMax(Integer max) {
                    this.maxSet = true;
                    this.max = max;
                }

                public void setMin(Integer min) {
                    this.minSet = true;
                    this.min = min;
                }

                public void setName(String name) {
                    this.nameSet = true;
                    this.name = name;
                }

                public void setRuleType(String ruleType) {
                    this.ruleTypeSet = true;
                    this.ruleType = ruleType;
                }

                public void setShowUpdateDialogCount(Integer showUpdateDialogCount) {
                    this.showUpdateDialogCountSet = true;
                    this.showUpdateDialogCount = showUpdateDialogCount;
                }

                public void setShowUpdateDialogTtl(Integer showUpdateDialogTtl) {
                    this.showUpdateDialogTtlSet = true;
                    this.showUpdateDialogTtl = showUpdateDialogTtl;
                }
            }

            public void setEnabled(Boolean enabled) {
                this.enabledSet = true;
                this.enabled = enabled;
            }

            public void setUpdateRules(List<UpdateRule> updateRules) {
                this.updateRulesSet = true;
                this.updateRules = updateRules;
            }
        }

        /**
         * Settings for sender karma: a period that starts at 30 and a delete-actions amount that
         * starts at 3.
         */
        public static class SenderKarmaSettingsImpl implements SenderKarmaSettings {
            private Integer period = 30;
            private boolean periodSet = false;
            private Integer recognizableDeleteActionsAmount = 3;
            private boolean recognizableDeleteActionsAmountSet = false;

            @Override
            public boolean isRecognizableDeleteActionsAmountSet() {
                return recognizableDeleteActionsAmountSet;
            }

            @Override
            public Integer getPeriod() {
                return period;
            }

            @Override
            public boolean isPeriodSet() {
                return periodSet;
            }

            @Override
            public Integer getRecognizableDeleteActionsAmount() {
                return recognizableDeleteActionsAmount;
            }

            @Override
            public void merge(SenderKarmaSettings from) {
                if (!periodSet && from.isPeriodSet()) {
                    setPeriod(from.getPeriod());
                }
                if (!recognizableDeleteActionsAmountSet && from.isRecognizableDeleteActionsAmountSet()) {
                    setRecognizableDeleteActionsAmount(from.getRecognizableDeleteActionsAmount());
                }
            }

            /**
             * Stores the Integer unchecked. Zero, negative values and null are all accepted and
             * mark the field as assigned.
             */
            public void setPeriod(Integer period) {
                this.periodSet = true;
                this.period = period;
            }

            public void setRecognizableDeleteActionsAmount(Integer recognizableDeleteActionsAmount) {
                this.recognizableDeleteActionsAmountSet = true;
                this.recognizableDeleteActionsAmount = recognizableDeleteActionsAmount;
            }
        }
    }
}
