package ru.pelraro.mailapp;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DTOConfigurationImpl implements DTOConfiguration {

    /**
     * Tracks whether the top-level primary value was given explicitly. It starts false.
     */
    private boolean primaryValueSet = false;
    /**
     * A fresh mutable map for each instance, so extra parameters are never shared between
     * configurations.
     */
    private Map<String, String> extraParams = new HashMap<String, String>();
    /**
     * Starts null and unset. A caller should check versionSet before relying on the value.
     */
    private String version = null;
    private boolean versionSet = false;
    private String deviceId = null;
    private boolean deviceIdSet = false;
    /**
     * Every top-level configuration starts with its own ConfigImpl, marked unset.
     */
    private Config config = new ConfigImpl();
    private boolean configSet = false;

    /**
     * Configuration tree in which each field pairs a value with a Set flag. The flag, not the
     * value, decides whether mergeFrom may replace it.
     */
    public static class ConfigImpl implements Config {

        /**
         * Authentication section. Scalars follow the fill-only merge rule, and nested sections are
         * always merged.
         */
        public static class AuthFlowImpl implements AuthFlow {

            /**
             * Account-manager subsection. Every field starts with a default and is marked unset.
             */
            public static class AccountManagerImpl implements AccountManager {

                private boolean enabledSet = false;
                private Boolean enabled;
                private boolean accountTypesSet = false;
                private List<String> accountTypes;
                private boolean accountManagerDomainsSet = false;
                private List<String> accountManagerDomains;

                /**
                 * Defaults are written without raising the Set flags, so hasX() stays false and a
                 * later mergeFrom can replace them. Collections.emptyList() is immutable, so
                 * adding to the list returned by a getter throws until a setter installs a mutable
                 * list.
                 */
                public AccountManagerImpl() {
                    enabled = false;
                    enabledSet = false;
                    accountManagerDomains = Collections.emptyList();
                    accountManagerDomainsSet = false;
                    accountTypes = Collections.emptyList();
                    accountTypesSet = false;
                }

                @Override
                public Boolean getEnabled() {
                    return enabled;
                }

                @Override
                public boolean hasEnabled() {
                    return enabledSet;
                }

                /**
                 * The setter marks the field as set even for null. After that, mergeFrom never
                 * replaces it, and getEnabled() may return null.
                 */
                public void setEnabled(Boolean enabled) {
                    this.enabledSet = true;
                    this.enabled = enabled;
                }

                @Override
                public List<String> getAccountTypes() {
                    return accountTypes;
                }

                @Override
                public boolean hasAccountTypes() {
                    return accountTypesSet;
                }

                /**
                 * The list is stored by reference and is not copied, so later changes by the
                 * caller show through getAccountTypes().
                 */
                public void setAccountTypes(List<String> accountTypes) {
                    this.accountTypesSet = true;
                    this.accountTypes = accountTypes;
                }

                @Override
                public List<String> getAccountManagerDomains() {
                    return accountManagerDomains;
                }

                @Override
                public boolean hasAccountManagerDomains() {
                    return accountManagerDomainsSet;
                }

                /**
                 * Stored by reference. An empty list still counts as set and blocks merging from
                 * other.
                 */
                public void setAccountManagerDomains(List<String> accountManagerDomains) {
                    this.accountManagerDomainsSet = true;
                    this.accountManagerDomains = accountManagerDomains;
                }

                /**
                 * Fill-only merge: each field is taken from other only when this side has no
                 * explicit value and other has one. Explicit values on this side, including
                 * explicit null, are never overwritten. Defaults from the constructor do not count
                 * as set, so they are replaced.
                 */
                @Override
                public void mergeFrom(AccountManager other) {
                    if (!this.enabledSet && other.hasEnabled()) {
                        this.setEnabled(other.getEnabled());
                    }
                    if (!this.accountManagerDomainsSet && other.hasAccountManagerDomains()) {
                        this.setAccountManagerDomains(other.getAccountManagerDomains());
                    }
                    if (!this.accountTypesSet && other.hasAccountTypes()) {
                        this.setAccountTypes(other.getAccountTypes());
                    }
                }
            }

            /**
             * Smartlock subsection, which holds a single flag with a false default.
             */
            public static class SmartlockImpl implements Smartlock {
                private boolean enabledSet = false;
                private Boolean enabled;

                public SmartlockImpl() {
                    enabled = false;
                    enabledSet = false;
                }

                @Override
                public Boolean getEnabled() {
                    return enabled;
                }

                @Override
                public boolean hasEnabled() {
                    return enabledSet;
                }

                public void setEnabled(Boolean enabled) {
                    this.enabledSet = true;
                    this.enabled = enabled;
                }

                /**
                 * Fill-only merge of the single enabled flag.
                 */
                @Override
                public void mergeFrom(Smartlock other) {
                    if (!this.enabledSet && other.hasEnabled()) {
                        this.setEnabled(other.getEnabled());
                    }
                }
            }

            /**
             * Two-step auth subsection. Its string defaults are used until a setter or merge marks
             * them set.
             */
            public static class TwoStepAuthImpl implements TwoStepAuth {

                private boolean skipDomainChooserSet = false;
                private Boolean skipDomainChooser;
                private boolean enabledSet = false;
                private Boolean enabled;
                private boolean enterBtnPositionSet = false;
                private String enterBtnPosition;
                private boolean immediateCodeAuthEnabledSet = false;
                private Boolean immediateCodeAuthEnabled;
                private boolean twoStepCodeAuthEnabledSet = false;
                private Boolean twoStepCodeAuthEnabled;
                private boolean immediateCodeAuthUrlSet = false;
                private String immediateCodeAuthUrl;
                private boolean useProviderInfoSet = false;
                private Boolean useProviderInfo;

                /**
                 * Every default leaves its Set flag false. Getters therefore return these values
                 * while the has methods report that nothing was configured.
                 */
                public TwoStepAuthImpl() {
                    skipDomainChooser = false;
                    skipDomainChooserSet = false;
                    enabled = false;
                    enabledSet = false;
                    enterBtnPosition = "top";
                    enterBtnPositionSet = false;
                    immediateCodeAuthEnabled = false;
                    immediateCodeAuthEnabledSet = false;
                    twoStepCodeAuthEnabled = false;
                    twoStepCodeAuthEnabledSet = false;
                    // This default is unset, so any value set in a merge source replaces it.
                    immediateCodeAuthUrl = "https://account.example/login?opener=androidapp";
                    immediateCodeAuthUrlSet = false;
                    useProviderInfo = false;
                    useProviderInfoSet = false;
                }

                @Override
                public Boolean getSkipDomainChooser() {
                    return skipDomainChooser;
                }

                @Override
                public boolean hasSkipDomainChooser() {
                    return skipDomainChooserSet;
                }

                /**
                 * Marking the field set here is what lets this value survive mergeFrom. Assigning
                 * the field directly would leave it open to being overwritten.
                 */
                public void setSkipDomainChooser(Boolean skipDomainChooser) {
                    this.skipDomainChooserSet = true;
                    this.skipDomainChooser = skipDomainChooser;
                }

                /**
                 * This getter is named isEnabled rather than getEnabled, and mergeFrom uses the
                 * same name on the other object.
                 */
                @Override
                public Boolean isEnabled() {
                    return enabled;
                }

                @Override
                public boolean hasEnabled() {
                    return enabledSet;
                }

                public void setEnabled(Boolean enabled) {
                    this.enabledSet = true;
                    this.enabled = enabled;
                }

                @Override
                public String getEnterBtnPosition() {
                    return enterBtnPosition;
                }

                @Override
                public boolean hasEnterBtnPosition() {
                    return enterBtnPositionSet;
                }

                public void setEnterBtnPosition(String enterBtnPosition) {
                    this.enterBtnPositionSet = true;
                    this.enterBtnPosition = enterBtnPosition;
                }

                @Override
                public Boolean getImmediateCodeAuthEnabled() {
                    return immediateCodeAuthEnabled;
                }

                @Override
                public boolean hasImmediateCodeAuthEnabled() {
                    return immediateCodeAuthEnabledSet;
                }

                public void setImmediateCodeAuthEnabled(Boolean immediateCodeAuthEnabled) {
                    this.immediateCodeAuthEnabledSet = true;
                    this.immediateCodeAuthEnabled = immediateCodeAuthEnabled;
                }

                @Override
                public Boolean getTwoStepCodeAuthEnabled() {
                    return twoStepCodeAuthEnabled;
                }

                @Override
                public boolean hasTwoStepCodeAuthEnabled() {
                    return twoStepCodeAuthEnabledSet;
                }

                public void setTwoStepCodeAuthEnabled(Boolean twoStepCodeAuthEnabled) {
                    this.twoStepCodeAuthEnabledSet = true;
                    this.twoStepCodeAuthEnabled = twoStepCodeAuthEnabled;
                }

                @Override
                public String getImmediateCodeAuthUrl() {
                    return immediateCodeAuthUrl;
                }

                @Override
                public boolean hasImmediateCodeAuthUrl() {
                    return immediateCodeAuthUrlSet;
                }

                public void setImmediateCodeAuthUrl(String immediateCodeAuthUrl) {
                    this.immediateCodeAuthUrlSet = true;
                    this.immediateCodeAuthUrl = immediateCodeAuthUrl;
                }

                @Override
                public Boolean getUseProviderInfo() {
                    return useProviderInfo;
                }

                @Override
                public boolean hasUseProviderInfo() {
                    return useProviderInfoSet;
                }

                public void setUseProviderInfo(Boolean useProviderInfo) {
                    this.useProviderInfoSet = true;
                    this.useProviderInfo = useProviderInfo;
                }

                /**
                 * Same fill-only rule as the other sections. Field order does not matter, because
                 * each field is checked on its own and no field depends on another.
                 */
                @Override
                public void mergeFrom(TwoStepAuth other) {
                    if (!this.skipDomainChooserSet && other.hasSkipDomainChooser()) {
                        this.setSkipDomainChooser(other.getSkipDomainChooser());
                    }
                    if (!this.enabledSet && other.hasEnabled()) {
                        this.setEnabled(other.isEnabled());
                    }
                    if (!this.enterBtnPositionSet && other.hasEnterBtnPosition()) {
                        this.setEnterBtnPosition(other.getEnterBtnPosition());
                    }
                    if (!this.immediateCodeAuthEnabledSet && other.hasImmediateCodeAuthEnabled()) {
                        this.setImmediateCodeAuthEnabled(other.getImmediateCodeAuthEnabled());
                    }
                    if (!this.twoStepCodeAuthEnabledSet && other.hasTwoStepCodeAuthEnabled()) {
                        this.setTwoStepCodeAuthEnabled(other.getTwoStepCodeAuthEnabled());
                    }
                    if (!this.immediateCodeAuthUrlSet && other.hasImmediateCodeAuthUrl()) {
                        this.setImmediateCodeAuthUrl(other.getImmediateCodeAuthUrl());
                    }
                    if (!this.useProviderInfoSet && other.hasUseProviderInfo()) {
                        this.setUseProviderInfo(other.getUseProviderInfo());
                    }
                }
            }

            private boolean emailServicesLocaleIndependentEnabledSet = false;
            private Boolean emailServicesLocaleIndependentEnabled;
            private boolean twoStepAuthSet = false;
            /**
             * This field is initialised at its declaration, unlike the other fields, which are set
             * in the constructor. Its Set flag still starts false.
             */
            private TwoStepAuth twoStepAuth = new TwoStepAuthImpl();

            private boolean codeAuthEnabledSet = false;
            private Boolean codeAuthEnabled;
            private boolean codeAuthUrlSet = false;
            private String codeAuthUrl;
            private boolean oauthEnabledSet = false;
            private Boolean oauthEnabled;
            private boolean refreshTokenUpdateAllowedSet = false;
            private Boolean refreshTokenUpdateAllowed;
            private boolean newLoginsSuppressOauthSet = false;
            private String newLoginsSuppressOauth;
            private boolean existingLoginsSuppressOauthSet = false;
            private String existingLoginsSuppressOauth;
            private boolean multiAccountEnabledSet = false;
            private Boolean multiAccountEnabled;
            private boolean smartlockSet = false;
            private Smartlock smartlock;
            private boolean accountManagerSet = false;
            private AccountManager accountManager;

            /**
             * Defaults are assigned with every Set flag false. Nested sections are created fresh
             * for each instance, so two AuthFlowImpl objects never share smartlock or
             * accountManager state.
             */
            public AuthFlowImpl() {
                emailServicesLocaleIndependentEnabled = false;
                emailServicesLocaleIndependentEnabledSet = false;
                codeAuthEnabled = false;
                codeAuthEnabledSet = false;
                // Same default rule as the two-step URL: it stays unset until it is explicitly set
                // or merged.
                codeAuthUrl = "https://account.example/login?opener=androidapp";
                codeAuthUrlSet = false;
                oauthEnabled = false;
                oauthEnabledSet = false;
                // refreshTokenUpdateAllowed and multiAccountEnabled default to true, unlike the
                // other flags here. They still count as unset until a setter or merge sets them.
                refreshTokenUpdateAllowed = true;
                refreshTokenUpdateAllowedSet = false;
                // As a Java regex, "^(?!.*)$" matches no string at all, not even the empty one.
                // The negative lookahead around .* always fails, so by default no login suppresses
                // OAuth.
                newLoginsSuppressOauth = "^(?!.*)$";
                newLoginsSuppressOauthSet = false;
                existingLoginsSuppressOauth = "^(?!.*)$";
                existingLoginsSuppressOauthSet = false;
                multiAccountEnabled = true;
                multiAccountEnabledSet = false;
                smartlock = new SmartlockImpl();
                smartlockSet = false;
                accountManager = new AccountManagerImpl();
                accountManagerSet = false;
            }

            @Override
            public boolean hasEmailServicesLocaleIndependentEnabled() {
                return emailServicesLocaleIndependentEnabledSet;
            }

            @Override
            public Boolean getEmailServicesLocaleIndependentEnabled() {
                return emailServicesLocaleIndependentEnabled;
            }

            @Override
            public TwoStepAuth getTwoStepAuth() {
                return twoStepAuth;
            }

            @Override
            public boolean hasTwoStepAuth() {
                return twoStepAuthSet;
            }

            /**
             * Replaces the whole section object. Fields merged into the old object earlier are
             * lost.
             */
            public void setTwoStepAuth(TwoStepAuth twoStepAuth) {
                this.twoStepAuthSet = true;
                this.twoStepAuth = twoStepAuth;
            }

            @Override
            public Boolean getCodeAuthEnabled() {
                return codeAuthEnabled;
            }

            @Override
            public boolean hasCodeAuthEnabled() {
                return codeAuthEnabledSet;
            }

            public void setCodeAuthEnabled(Boolean codeAuthEnabled) {
                this.codeAuthEnabledSet = true;
                this.codeAuthEnabled = codeAuthEnabled;
            }

            @Override
            public String getCodeAuthUrl() {
                return codeAuthUrl;
            }

            @Override
            public boolean hasCodeAuthUrl() {
                return codeAuthUrlSet;
            }

            public void setCodeAuthUrl(String codeAuthUrl) {
                this.codeAuthUrlSet = true;
                this.codeAuthUrl = codeAuthUrl;
            }

            @Override
            public Boolean getOauthEnabled() {
                return oauthEnabled;
            }

            @Override
            public boolean hasOauthEnabled() {
                return oauthEnabledSet;
            }

            public void setOauthEnabled(Boolean oauthEnabled) {
                this.oauthEnabledSet = true;
                this.oauthEnabled = oauthEnabled;
            }

            @Override
            public Boolean getRefreshTokenUpdateAllowed() {
                return refreshTokenUpdateAllowed;
            }

            @Override
            public boolean hasRefreshTokenUpdateAllowed() {
                return refreshTokenUpdateAllowedSet;
            }

            public void setRefreshTokenUpdateAllowed(Boolean refreshTokenUpdateAllowed) {
                this.refreshTokenUpdateAllowedSet = true;
                this.refreshTokenUpdateAllowed = refreshTokenUpdateAllowed;
            }

            @Override
            public String getNewLoginsSuppressOauth() {
                return newLoginsSuppressOauth;
            }

            @Override
            public boolean hasNewLoginsSuppressOauth() {
                return newLoginsSuppressOauthSet;
            }

            public void setNewLoginsSuppressOauth(String newLoginsSuppressOauth) {
                this.newLoginsSuppressOauthSet = true;
                this.newLoginsSuppressOauth = newLoginsSuppressOauth;
            }

            @Override
            public String getExistingLoginsSuppressOauth() {
                return existingLoginsSuppressOauth;
            }

            @Override
            public boolean hasExistingLoginsSuppressOauth() {
                return existingLoginsSuppressOauthSet;
            }

            public void setExistingLoginsSuppressOauth(String existingLoginsSuppressOauth) {
                this.existingLoginsSuppressOauthSet = true;
                this.existingLoginsSuppressOauth = existingLoginsSuppressOauth;
            }

            @Override
            public Boolean getMultiAccountEnabled() {
                return multiAccountEnabled;
            }

            @Override
            public boolean hasMultiAccountEnabled() {
                return multiAccountEnabledSet;
            }

            public void setMultiAccountEnabled(Boolean multiAccountEnabled) {
                this.multiAccountEnabledSet = true;
                this.multiAccountEnabled = multiAccountEnabled;
            }

            @Override
            public Smartlock getSmartlock() {
                return smartlock;
            }

            @Override
            public boolean hasSmartlock() {
                return smartlockSet;
            }

            /**
             * Marks the whole section as set, but mergeFrom does not check this flag. The new
             * object still receives unset fields from other.
             */
            public void setSmartlock(Smartlock smartlock) {
                this.smartlockSet = true;
                this.smartlock = smartlock;
            }

            @Override
            public AccountManager getAccountManager() {
                return accountManager;
            }

            @Override
            public boolean hasAccountManager() {
                return accountManagerSet;
            }

            public void setAccountManager(AccountManager accountManager) {
                this.accountManagerSet = true;
                this.accountManager = accountManager;
            }

            /**
             * Merges with "this wins" rules: a scalar is copied from other only if this side has
             * not set it and other has. Nested sections are always merged field by field, whatever
             * their own Set flags say. Merging A into B and B into A can give different results,
             * so the call order decides priority.
             */
            @Override
            public void mergeFrom(AuthFlow other) {
                // Runs even when twoStepAuthSet is false and ignores other.hasTwoStepAuth(), so
                // unset fields of the local section are filled from other's section.
                // other.getTwoStepAuth() must not return null, because the nested merge calls
                // methods on it.
                twoStepAuth.mergeFrom(other.getTwoStepAuth());
                if (!this.emailServicesLocaleIndependentEnabledSet && other.hasEmailServicesLocaleIndependentEnabled()) {
                    this.setEmailServicesLocaleIndependentEnabled(other.getEmailServicesLocaleIndependentEnabled());
                }
                if (!this.codeAuthEnabledSet && other.hasCodeAuthEnabled()) {
                    this.setCodeAuthEnabled(other.getCodeAuthEnabled());
                }
                if (!this.codeAuthUrlSet && other.hasCodeAuthUrl()) {
                    this.setCodeAuthUrl(other.getCodeAuthUrl());
                }
                if (!this.oauthEnabledSet && other.hasOauthEnabled()) {
                    this.setOauthEnabled(other.getOauthEnabled());
                }
                if (!this.refreshTokenUpdateAllowedSet && other.hasRefreshTokenUpdateAllowed()) {
                    this.setRefreshTokenUpdateAllowed(other.getRefreshTokenUpdateAllowed());
                }
                if (!this.newLoginsSuppressOauthSet && other.hasNewLoginsSuppressOauth()) {
                    this.setNewLoginsSuppressOauth(other.getNewLoginsSuppressOauth());
                }
                if (!this.existingLoginsSuppressOauthSet && other.hasExistingLoginsSuppressOauth()) {
                    this.setExistingLoginsSuppressOauth(other.getExistingLoginsSuppressOauth());
                }
                if (!this.multiAccountEnabledSet && other.hasMultiAccountEnabled()) {
                    this.setMultiAccountEnabled(other.getMultiAccountEnabled());
                }
                // The nested sections merge unconditionally, like twoStepAuth, and the
                // smartlockSet and accountManagerSet flags are neither read nor changed here. Both
                // this.smartlock and other.getSmartlock() must be non-null. A null passed to
                // setSmartlock would fail at this point.
                this.smartlock.mergeFrom(other.getSmartlock());
                // Same rule as smartlock. After setAccountManager, the replacement object is the
                // one that gets filled, and only in the fields it has not set itself.
                this.accountManager.mergeFrom(other.getAccountManager());
            }

            /**
             * Written after mergeFrom, but it behaves like the other setters: it marks the field
             * set, so later merges keep it.
             */
            public void setEmailServicesLocaleIndependentEnabled(Boolean emailServicesLocaleIndependentEnabled) {
                this.emailServicesLocaleIndependentEnabledSet = true;
                this.emailServicesLocaleIndependentEnabled = emailServicesLocaleIndependentEnabled;
            }
        }

        /**
         * Feedback plate settings. The list field merges as a single value, and its elements are
         * never combined.
         */
        public static class CategoryFeedbackConfigImpl implements CategoryFeedbackConfig {

            private boolean plateEnabledSet = false;
            private Boolean plateEnabled;
            private boolean enabledPlateTypesSet = false;
            private List<Integer> enabledPlateTypes;
            private boolean showOnePerDaySet = false;
            private Boolean showOnePerDay;

            /**
             * Arrays.asList(1) gives a fixed-size list. Replacing an element through the getter
             * works, but adding or removing throws. Each instance builds its own list.
             */
            public CategoryFeedbackConfigImpl() {
                plateEnabled = false;
                plateEnabledSet = false;
                enabledPlateTypes = Arrays.asList(1);
                enabledPlateTypesSet = false;
                showOnePerDay = true;
                showOnePerDaySet = false;
            }

            @Override
            public boolean hasPlateEnabled() {
                return plateEnabledSet;
            }

            @Override
            public Boolean getPlateEnabled() {
                return plateEnabled;
            }

            public void setPlateEnabled(Boolean plateEnabled) {
                this.plateEnabledSet = true;
                this.plateEnabled = plateEnabled;
            }

            @Override
            public boolean hasEnabledPlateTypes() {
                return enabledPlateTypesSet;
            }

            @Override
            public List<Integer> getEnabledPlateTypes() {
                return enabledPlateTypes;
            }

            /**
             * Stored by reference, not copied. The Set flag is raised even for null or an empty
             * list.
             */
            public void setEnabledPlateTypes(List<Integer> enabledPlateTypes) {
                this.enabledPlateTypesSet = true;
                this.enabledPlateTypes = enabledPlateTypes;
            }

            @Override
            public boolean hasShowOnePerDay() {
                return showOnePerDaySet;
            }

            @Override
            public Boolean getShowOnePerDay() {
                return showOnePerDay;
            }

            /**
             * The parameter name differs from the field. The setter still marks showOnePerDay as
             * set.
             */
            public void setShowOnePerDay(Boolean isShowOnePerDay) {
                this.showOnePerDaySet = true;
                this.showOnePerDay = isShowOnePerDay;
            }

            /**
             * Fill-only merge. The list reference is taken over as is, so this section and other
             * end up sharing the same list.
             */
            @Override
            public void mergeFrom(CategoryFeedbackConfig other) {
                if (!this.plateEnabledSet && other.hasPlateEnabled()) {
                    this.setPlateEnabled(other.getPlateEnabled());
                }
                if (!this.enabledPlateTypesSet && other.hasEnabledPlateTypes()) {
                    this.setEnabledPlateTypes(other.getEnabledPlateTypes());
                }
                if (!this.showOnePerDaySet && other.hasShowOnePerDay()) {
                    this.setShowOnePerDay(other.getShowOnePerDay());
                }
            }
        }

        /**
         * Trusted-mail section. It holds one scalar and two nested sections that are always
         * merged.
         */
        public static class TrustedMailConfigImpl implements TrustedMailConfig {

            /**
             * Official-sender display flags. Each is merged independently.
             */
            public static class OfficialConfigImpl implements OfficialConfig {

                private boolean enabledOnListSet = false;
                private Boolean enabledOnList;
                private boolean enabledOnReadMailSet = false;
                private Boolean enabledOnReadMail;
                private boolean highlightOfficialSet = false;
                private Boolean highlightOfficial;
                private boolean highlightOfficialNewsletterSet = false;
                private Boolean highlightOfficialNewsletter;
                private boolean enabledOfficialMetathreadSet = false;
                private Boolean enabledOfficialMetathread;
                private boolean showSignInMetathreadSet = false;
                private Boolean showSignInMetathread;

                /**
                 * enabledOnList and enabledOnReadMail default to true, and the remaining flags
                 * default to false. None of them is marked set.
                 */
                public OfficialConfigImpl() {
                    enabledOnList = true;
                    this.enabledOnListSet = false;
                    enabledOnReadMail = true;
                    enabledOnReadMailSet = false;
                    highlightOfficial = false;
                    highlightOfficialSet = false;
                    highlightOfficialNewsletter = false;
                    highlightOfficialNewsletterSet = false;
                    enabledOfficialMetathread = false;
                    enabledOfficialMetathreadSet = false;
                    showSignInMetathread = false;
                    showSignInMetathreadSet = false;
                }

                @Override
                public boolean hasEnabledOnList() {
                    return enabledOnListSet;
                }

                @Override
                public Boolean getEnabledOnList() {
                    return enabledOnList;
                }

                public void setEnabledOnList(Boolean enabledOnList) {
                    this.enabledOnListSet = true;
                    this.enabledOnList = enabledOnList;
                }

                @Override
                public Boolean getEnabledOnReadMail() {
                    return enabledOnReadMail;
                }

                @Override
                public boolean hasEnabledOnReadMail() {
                    return enabledOnReadMailSet;
                }

                public void setEnabledOnReadMail(Boolean enabledOnReadMail) {
                    this.enabledOnReadMailSet = true;
                    this.enabledOnReadMail = enabledOnReadMail;
                }

                @Override
                public boolean hasHighlightOfficial() {
                    return highlightOfficialSet;
                }

                @Override
                public Boolean getHighlightOfficial() {
                    return highlightOfficial;
                }

                public void setHighlightOfficial(Boolean highlightOfficial) {
                    this.highlightOfficialSet = true;
                    this.highlightOfficial = highlightOfficial;
                }

                @Override
                public Boolean getHighlightOfficialNewsletter() {
                    return highlightOfficialNewsletter;
                }

                @Override
                public boolean hasHighlightOfficialNewsletter() {
                    return highlightOfficialNewsletterSet;
                }

                public void setHighlightOfficialNewsletter(Boolean highlightOfficialNewsletter) {
                    this.highlightOfficialNewsletterSet = true;
                    this.highlightOfficialNewsletter = highlightOfficialNewsletter;
                }

                @Override
                public boolean hasEnabledOfficialMetathread() {
                    return enabledOfficialMetathreadSet;
                }

                @Override
                public Boolean getEnabledOfficialMetathread() {
                    return enabledOfficialMetathread;
                }

                public void setEnabledOfficialMetathread(Boolean enabledOfficialMetathread) {
                    this.enabledOfficialMetathreadSet = true;
                    this.enabledOfficialMetathread = enabledOfficialMetathread;
                }

                @Override
                public boolean hasShowSignInMetathread() {
                    return showSignInMetathreadSet;
                }

                @Override
                public Boolean getShowSignInMetathread() {
                    return showSignInMetathread;
                }

                public void setShowSignInMetathread(Boolean showSignInMetathread) {
                    this.showSignInMetathreadSet = true;
                    this.showSignInMetathread = showSignInMetathread;
                }

                /**
                 * Each of the six flags merges on its own. Taking one flag from other does not
                 * pull in any of the others.
                 */
                @Override
                public void mergeFrom(OfficialConfig other) {
                    if (!this.enabledOnListSet && other.hasEnabledOnList()) {
                        this.setEnabledOnList(other.getEnabledOnList());
                    }
                    if (!this.enabledOnReadMailSet && other.hasEnabledOnReadMail()) {
                        this.setEnabledOnReadMail(other.getEnabledOnReadMail());
                    }
                    if (!this.highlightOfficialSet && other.hasHighlightOfficial()) {
                        this.setHighlightOfficial(other.getHighlightOfficial());
                    }
                    if (!this.highlightOfficialNewsletterSet && other.hasHighlightOfficialNewsletter()) {
                        this.setHighlightOfficialNewsletter(other.getHighlightOfficialNewsletter());
                    }
                    if (!this.enabledOfficialMetathreadSet && other.hasEnabledOfficialMetathread()) {
                        this.setEnabledOfficialMetathread(other.getEnabledOfficialMetathread());
                    }
                    if (!this.showSignInMetathreadSet && other.hasShowSignInMetathread()) {
                        this.setShowSignInMetathread(other.getShowSignInMetathread());
                    }
                }
            }

            /**
             * Display flags for the bimi subsection.
             */
            public static class BimiConfigImpl implements BimiConfig {

                private boolean enabledOnListSet = false;
                private Boolean enabledOnList;
                private boolean enabledOnReadMailSet = false;
                private Boolean enabledOnReadMail;
                private boolean highlightBimiImportantMsgSet = false;
                private Boolean highlightBimiImportantMsg;

                /**
                 * Both enabled flags default to true and the highlight flag to false. All of them
                 * remain unset for merging.
                 */
                public BimiConfigImpl() {
                    enabledOnList = true;
                    enabledOnListSet = false;
                    enabledOnReadMail = true;
                    enabledOnReadMailSet = false;
                    highlightBimiImportantMsg = false;
                    highlightBimiImportantMsgSet = false;
                }

                @Override
                public boolean hasEnabledOnList() {
                    return enabledOnListSet;
                }

                @Override
                public Boolean getEnabledOnList() {
                    return enabledOnList;
                }

                public void setEnabledOnList(Boolean enabledOnList) {
                    this.enabledOnListSet = true;
                    this.enabledOnList = enabledOnList;
                }

                @Override
                public Boolean getEnabledOnReadMail() {
                    return enabledOnReadMail;
                }

                @Override
                public boolean hasEnabledOnReadMail() {
                    return enabledOnReadMailSet;
                }

                public void setEnabledOnReadMail(Boolean enabledOnReadMail) {
                    this.enabledOnReadMailSet = true;
                    this.enabledOnReadMail = enabledOnReadMail;
                }

                @Override
                public boolean hasHighlightBimiImportantMsg() {
                    return highlightBimiImportantMsgSet;
                }

                @Override
                public Boolean getHighlightBimiImportantMsg() {
                    return highlightBimiImportantMsg;
                }

                public void setHighlightBimiImportantMsg(Boolean highlightBimiImportantMsg) {
                    this.highlightBimiImportantMsgSet = true;
                    this.highlightBimiImportantMsg = highlightBimiImportantMsg;
                }

                /**
                 * Fill-only merge, in the same style as OfficialConfigImpl.
                 */
                @Override
                public void mergeFrom(BimiConfig other) {
                    if (!this.enabledOnListSet && other.hasEnabledOnList()) {
                        this.setEnabledOnList(other.getEnabledOnList());
                    }
                    if (!this.enabledOnReadMailSet && other.hasEnabledOnReadMail()) {
                        this.setEnabledOnReadMail(other.getEnabledOnReadMail());
                    }
                    if (!this.highlightBimiImportantMsgSet && other.hasHighlightBimiImportantMsg()) {
                        this.setHighlightBimiImportantMsg(other.getHighlightBimiImportantMsg());
                    }
                }
            }

            private boolean enabledSet = false;
            private Boolean enabled;
            private boolean bimiConfigSet = false;
            private BimiConfig bimiConfig;
            private boolean officialConfigSet = false;
            private OfficialConfig officialConfig;

            /**
             * The nested sections are created here, so the getters never return null unless a
             * setter is given null.
             */
            public TrustedMailConfigImpl() {
                enabled = false;
                enabledSet = false;
                bimiConfig = new BimiConfigImpl();
                bimiConfigSet = false;
                officialConfig = new OfficialConfigImpl();
                officialConfigSet = false;
            }

            @Override
            public boolean hasEnabled() {
                return enabledSet;
            }

            @Override
            public Boolean isEnabled() {
                return enabled;
            }

            public void setEnabled(Boolean enabled) {
                this.enabledSet = true;
                this.enabled = enabled;
            }

            @Override
            public boolean hasBimiConfig() {
                return bimiConfigSet;
            }

            @Override
            public BimiConfig getBimiConfig() {
                return bimiConfig;
            }

            /**
             * Replaces the whole bimi section, and mergeFrom will then fill this new object. The
             * Set flag is not consulted when merging.
             */
            public void setBimiConfig(BimiConfig bimiConfig) {
                this.bimiConfigSet = true;
                this.bimiConfig = bimiConfig;
            }

            @Override
            public boolean hasOfficialConfig() {
                return officialConfigSet;
            }

            @Override
            public OfficialConfig getOfficialConfig() {
                return officialConfig;
            }

            /**
             * Same as setBimiConfig, for the official section.
             */
            public void setOfficialConfig(OfficialConfig officialConfig) {
                this.officialConfigSet = true;
                this.officialConfig = officialConfig;
            }

            /**
             * Copies enabled only when unset here and set in other. The bimi and official sections
             * are then always merged field by field. Both getters on each side must return
             * non-null objects.
             */
            @Override
            public void mergeFrom(TrustedMailConfig other) {
                if (!this.enabledSet && other.hasEnabled()) {
                    this.setEnabled(other.isEnabled());
                }
                this.bimiConfig.mergeFrom(other.getBimiConfig());
                this.officialConfig.mergeFrom(other.getOfficialConfig());
            }
        }

        /**
         * Login and registration flags, both false by default.
         */
        public static class GosuslugiConfigImpl implements GosuslugiConfig {

            private Boolean enabledLogin;
            private boolean enabledLoginSet = false;
            private Boolean enabledRegistration;
            private boolean enabledRegistrationSet = false;

            /**
             * Both flags default to false and are left unset, so a merge from a configured source
             * overrides them.
             */
            public GosuslugiConfigImpl() {
                enabledLogin = false;
                enabledLoginSet = false;
                enabledRegistration = false;
                enabledRegistrationSet = false;
            }

            @Override
            public Boolean getEnabledLogin() {
                return enabledLogin;
            }

            @Override
            public boolean hasEnabledLogin() {
                return enabledLoginSet;
            }

            public void setEnabledLogin(Boolean enabledLogin) {
                this.enabledLoginSet = true;
                this.enabledLogin = enabledLogin;
            }

            @Override
            public boolean hasEnabledRegistration() {
                return enabledRegistrationSet;
            }

            @Override
            public Boolean getEnabledRegistration() {
                return enabledRegistration;
            }

            public void setEnabledRegistration(Boolean enabledRegistration) {
                this.enabledRegistrationSet = true;
                this.enabledRegistration = enabledRegistration;
            }

            /**
             * Login and registration merge separately, so a result can mix a value set here with
             * one taken from other.
             */
            @Override
            public void mergeFrom(GosuslugiConfig other) {
                if (!this.enabledLoginSet && other.hasEnabledLogin()) {
                    this.setEnabledLogin(other.getEnabledLogin());
                }
                if (!this.enabledRegistrationSet && other.hasEnabledRegistration()) {
                    this.setEnabledRegistration(other.getEnabledRegistration());
                }
            }
        }

        /**
         * Phishing plate and highlight settings.
         */
        public static class PhishingConfigImpl implements PhishingConfig {

            private Boolean plateEnabled;
            private boolean plateEnabledSet = false;
            private String plateTextVariant;
            private boolean plateTextVariantSet = false;
            private Boolean highlightEmailEnabled;
            private boolean highlightEmailEnabledSet = false;

            /**
             * The defaults are not marked set. The text variant starts as "dangerous".
             */
            public PhishingConfigImpl() {
                plateEnabled = false;
                plateEnabledSet = false;
                plateTextVariant = "dangerous";
                plateTextVariantSet = false;
                highlightEmailEnabled = false;
                highlightEmailEnabledSet = false;
            }

            @Override
            public boolean hasPlateEnabled() {
                return plateEnabledSet;
            }

            @Override
            public Boolean getPlateEnabled() {
                return plateEnabled;
            }

            /**
             * Marks the flag set, so mergeFrom will keep this value, null included.
             */
            public void setPlateEnabled(Boolean plateEnabled) {
                plateEnabledSet = true;
                this.plateEnabled = plateEnabled;
            }

            @Override
            public boolean hasPlateTextVariant() {
                return plateTextVariantSet;
            }

            @Override
            public String getPlateTextVariant() {
                return plateTextVariant;
            }

            public void setPlateTextVariant(String plateTextVariant) {
                this.plateTextVariantSet = true;
                this.plateTextVariant = plateTextVariant;
            }

            @Override
            public boolean hasHighlightEmailEnabled() {
                return highlightEmailEnabledSet;
            }

            @Override
            public Boolean getHighlightEmailEnabled() {
                return highlightEmailEnabled;
            }

            public void setHighlightEmailEnabled(Boolean highlightEmailEnabled) {
                this.highlightEmailEnabledSet = true;
                this.highlightEmailEnabled = highlightEmailEnabled;
            }

            /**
             * Fill-only merge. The plateTextVariant default of "dangerous" is not marked as set,
             * so a set value in other replaces it.
             */
            @Override
            public void mergeFrom(PhishingConfig other) {
                if (!this.plateEnabledSet && other.hasPlateEnabled()) {
                    this.setPlateEnabled(other.getPlateEnabled());
                }
                if (!this.plateTextVariantSet && other.hasPlateTextVariant()) {
                    this.setPlateTextVariant(other.getPlateTextVariant());
                }
                if (!this.highlightEmailEnabledSet && other.hasHighlightEmailEnabled()) {
                    this.setHighlightEmailEnabled(other.getHighlightEmailEnabled());
                }
            }
        }

        /**
         * These Set flags are plain booleans, so Java starts them at false and they report unset
         * until assigned.
         */
        private boolean accountSettingsSet;
        private List<String> tags;
        private Prebid prebid;
        private boolean prebidSet;
        private Long cacheTtl;
        private boolean cacheTtlSet;
        private Boolean pushEnabled;
        private boolean pushEnabledSet;
        private Boolean adsEnabled;
        private boolean adsEnabledSet;
        private Boolean secondaryAdsEnabled;
        private boolean secondaryAdsEnabledSet;
        private Boolean notificationsEnabled;
        private boolean notificationsEnabledSet;
        private Boolean attachmentsEnabled;
        private boolean attachmentsEnabledSet;
        private ClickerConfig clickerConfig;
        private OrderStatus orderStatus;
        private boolean orderStatusSet;
        private Boolean autoSwitchEnabled;
        private boolean autoSwitchEnabledSet;
        private RestoreAuthFlowConfig restoreAuthFlow;
        private boolean restoreAuthFlowSet;
        private Boolean optionalFeatureEnabled;
        private boolean optionalFeatureEnabledSet;
        private Boolean secondaryFeatureEnabled;
        private RedesignPaymentPlates redesignPaymentPlates;
        private boolean mailsListPaymentPlatesSet;
        private boolean extraOptionSet;
    }
}
