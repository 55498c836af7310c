package ru.pelraro.mailapp;

import java.util.List;
import java.util.Map;

/**
 * Top-level configuration contract. It declares accessors only, and the remote sections are
 * reached through getConfig().
 */
public interface DTOConfiguration {

    /**
     * The map's key and value format is not fixed by this interface. Callers should not assume any
     * particular key is present.
     */
    Map<String, String> a();

    boolean b();

    String c();

    boolean d();

    boolean e();

    boolean f();

    String g();

    /**
     * The single entry point to every nested section declared in Config below.
     */
    Config getConfig();

    boolean h();

    String n();

    /**
     * Accessors mix boxed and primitive types. A Boolean, Integer or Long result can be null,
     * while a boolean result always has a value. Unboxing a boxed result without a null check
     * throws NullPointerException, so keep each return type as declared when changing an accessor.
     */
    interface Config {

        Boolean A();

        Integer A0();

        boolean A1();

        Long A2();

        boolean A3();

        Boolean A4();

        boolean A5();

        List<String> A6();

        MailsListAttachesPreview getMailsListAttachesPreview();

        String B();

        Boolean B0();

        Integer B1();

        boolean B2();

        String B3();

        Highlights getHighlights();

        Boolean B5();

        boolean B6();

        boolean B7();

        Boolean C();

        ContactCard getContactCard();

        Boolean C1();

        Prebid getPrebid();

        boolean C3();

        boolean C4();

        Boolean C5();

        boolean C6();

        boolean C7();

        String D();

        BigBundleSaveConfig getBigBundleSaveConfig();

        boolean D1();

        boolean D2();

        boolean D3();

        boolean D4();

        NotificationSmartReplies getNotificationSmartReplies();

        SignOutSection getSignOutSection();

        boolean D7();

        QuickActionsTutorial getQuickActionsTutorial();

        Boolean E0();

        RustoreSdk getRustoreSdk();

        AppSyncConfig getAppSyncConfig();

        Integer E3();

        List<TaxiV2> getTaxiV2();

        boolean E5();

        boolean E6();

        boolean E7();

        SenderKarmaSettings getSenderKarmaSettings();

        Boolean F0();

        List<String> F1();

        Boolean F2();

        boolean F3();

        boolean F4();

        QuickActionSwipeRight getQuickActionSwipeRight();

        ClickerConfig getClickerConfig();

        boolean F7();

        List<DynamicStrings> getDynamicStrings();

        String G0();

        GooglePay getGooglePay();

        List<String> G2();

        boolean G3();

        boolean G4();

        Calls getCalls();

        boolean G6();

        boolean G7();

        String H();

        String H0();

        ImportantLetterReminder getImportantLetterReminder();

        boolean H2();

        boolean H3();

        boolean H4();

        AccountsPopup getAccountsPopup();

        TimeSpent getTimeSpent();

        Promo getPromo();

        String I();

        List<String> I0();

        boolean I1();

        boolean I2();

        boolean I3();

        boolean I4();

        boolean I5();

        boolean I6();

        boolean I7();

        Portal getPortal();

        Integer J0();

        boolean J1();

        boolean J2();

        boolean J3();

        boolean J4();

        boolean J5();

        boolean J6();

        boolean J7();

        Boolean K();

        Integer K0();

        List<String> K1();

        boolean K2();

        boolean K3();

        boolean K4();

        List<PromoFeatureConfig> getPromoFeaturesConfig();

        BarActions getBarActions();

        boolean K7();

        boolean L();

        Boolean L0();

        boolean L1();

        Boolean L2();

        boolean L3();

        boolean L4();

        boolean L5();

        boolean L6();

        boolean L7();

        Boolean M();

        List<String> M0();

        boolean M1();

        boolean M2();

        boolean M3();

        boolean M4();

        boolean M5();

        boolean M6();

        Resources getResources();

        Boolean N();

        Boolean N0();

        EmailToMyselfSuggestions getEmailToMyselfSuggestions();

        Boolean N2();

        ContactsExport getContactsExport();

        Boolean N4();

        boolean N5();

        List<DeeplinkSmartReply> getDeeplinkSmartReplies();

        QrAuth getQrAuth();

        Integer O();

        List<String> O0();

        boolean O1();

        boolean O2();

        Boolean O3();

        NpcPromo getNpcPromo();

        Boolean O5();

        boolean O6();

        Boolean O7();

        Boolean P();

        List<FullscreenMenuItemPromos> getFullscreenMenuItemPromos();

        boolean P1();

        Boolean P2();

        boolean P3();

        boolean P4();

        boolean P5();

        boolean P6();

        boolean P7();

        boolean Q();

        Boolean Q0();

        boolean Q1();

        boolean Q2();

        String Q3();

        List<String> Q4();

        List<String> Q5();

        MyTracker getMyTracker();

        boolean Q7();

        AmpConfig getAmpConfig();

        Boolean R0();

        Marusia getMarusia();

        Boolean R2();

        boolean R3();

        boolean R4();

        boolean R5();

        boolean R6();

        LicenseAgreement getLicenseAgreement();

        Boolean S();

        boolean S0();

        boolean S1();

        boolean S2();

        Boolean S3();

        NewEmailPopup getNewEmailPopup();

        ChangeCategoryConfig getChangeCategoryConfig();

        boolean S6();

        boolean S7();

        boolean T();

        List<AppWallSectionInfo> getAppWallSectionInfo();

        boolean T1();

        Boolean T2();

        boolean T3();

        boolean T4();

        MailsListPaymentPlates getMailsListPaymentPlates();

        Boolean T6();

        boolean T7();

        Boolean U();

        Boolean U0();

        boolean U1();

        boolean U2();

        boolean U3();

        Boolean U4();

        boolean U5();

        boolean U6();

        boolean U7();

        PhishingConfig getPhishingConfig();

        boolean V0();

        boolean V1();

        boolean V2();

        AppUpdate getAppUpdate();

        boolean V4();

        boolean V5();

        boolean V6();

        Boolean V7();

        Boolean W();

        Boolean W0();

        boolean W1();

        boolean W2();

        TechStats getTechStats();

        boolean W4();

        GosuslugiConfig getGosuslugiConfig();

        Boolean W6();

        Integer W7();

        List<String> X();

        boolean X0();

        PopularContactSection getPopularContactSection();

        boolean X2();

        boolean X3();

        boolean X4();

        Boolean X5();

        boolean X6();

        boolean X7();

        String Y();

        Boolean Y0();

        /**
         * Combines another Config into this one. Many nested sections declare their own merge
         * taking the same section type, so a new mergeable section needs its own merge and a place
         * in this one.
         */
        void merge(Config source);

        boolean Y2();

        OAuthButtonConfig getOAuthButtonConfig();

        boolean Y4();

        Boolean Y5();

        boolean Y6();

        List<AppendingQueryParamsRule> getAppendingQueryParamsRules();

        Boolean Z();

        boolean Z0();

        boolean Z1();

        boolean Z2();

        boolean Z3();

        boolean Z4();

        boolean Z5();

        boolean Z6();

        MassOperationsSearch getMassOperationsSearch();

        CallerIdentification getCallerIdentification();

        ToMyselfMetaThreadConfig getToMyselfMetaThreadConfig();

        Boolean a1();

        boolean a2();

        Boolean a3();

        Integer a4();

        Pulse getPulse();

        Boolean a6();

        boolean a7();

        boolean a8();

        List<PermittedCookies> getPermittedCookies();

        LeelooDesign getLeelooDesign();

        boolean b1();

        Boolean b2();

        boolean b3();

        SuggestsFromClipboard getSuggestsFromClipboard();

        boolean b5();

        boolean b6();

        boolean b7();

        ScheduleSendConfig getScheduleSendConfig();

        boolean c();

        Boolean c0();

        List<String> c1();

        EmptyState getEmptyState();

        DarkTheme getDarkTheme();

        boolean c4();

        boolean c5();

        boolean c6();

        boolean c7();

        ParentalControl getParentalControl();

        Boolean d();

        Boolean d0();

        Boolean d1();

        boolean d2();

        BonusOffline getBonusOffline();

        boolean d4();

        boolean d5();

        boolean d6();

        boolean d7();

        Boolean e();

        Boolean e0();

        InAppReview getInAppReview();

        boolean e2();

        boolean e3();

        Boolean e4();

        boolean e5();

        boolean e6();

        boolean e7();

        Boolean f();

        Boolean f0();

        boolean f1();

        Boolean f2();

        boolean f3();

        boolean f4();

        RedesignPaymentPlates getRedesignPaymentPlates();

        boolean f6();

        boolean f7();

        List<AccountSettings> getAccountSettings();

        Boolean g0();

        boolean g1();

        List<LinksReplacementRule> getLinksReplacementRules();

        Vk getVk();

        Search getSearch();

        boolean g5();

        boolean g6();

        boolean g7();

        List<InstalledPackages> getInstalledPackages();

        OrderStatus getOrderStatus();

        /**
         * Keys and values are plain strings. The interface does not promise the map is non-null or
         * unmodifiable.
         */
        Map<String, String> getTrustedUrls();

        AdConfig getAdConfig();

        boolean h1();

        boolean h2();

        boolean h3();

        boolean h4();

        List<DistributorAnchores> getDistributorAnchores();

        boolean h6();

        boolean h7();

        List<PushTypes> getPushTypes();

        RestoreAuthFlowConfig getRestoreAuthFlowConfig();

        boolean i1();

        Cloud getCloud();

        boolean i3();

        boolean i4();

        List<String> i5();

        boolean i6();

        List<AccountManagerAnalytics> getAccountManagerAnalytics();

        List<String> j();

        Boolean j0();

        Boolean j1();

        Boolean j2();

        boolean j3();

        WebviewConfig getWebviewConfig();

        Boolean j5();

        boolean j6();

        boolean j7();

        Long k();

        EditModeTutorial getEditModeTutorial();

        MassOperationsAnyFolder getMassOperationsAnyFolder();

        boolean k2();

        boolean k3();

        boolean k4();

        MetaThreadConfig getMetaThreadConfig();

        boolean k6();

        boolean k7();

        Integer l();

        String l0();

        boolean l1();

        boolean l2();

        Boolean l3();

        Boolean l4();

        Boolean l5();

        CalendarTodo getCalendarTodo();

        String l7();

        KasperskyConfig getKasperskyConfig();

        AdsTrackingConfig getAdsTrackingConfig();

        List<MailAppDeepLink> getMailAppDeepLinks();

        boolean m2();

        boolean m3();

        boolean m4();

        boolean m5();

        boolean m6();

        boolean m7();

        String n0();

        boolean n1();

        boolean n2();

        boolean n3();

        boolean n4();

        boolean n5();

        boolean n6();

        VkBindInSettings getVkBindInSettings();

        Integer o();

        Boolean o0();

        boolean o1();

        String o2();

        Boolean o3();

        MailsListView getMailsListView();

        boolean o5();

        boolean o6();

        boolean o7();

        Boolean p();

        List<String> p0();

        boolean p1();

        boolean p2();

        NewActionsDrawer getNewActionsDrawer();

        boolean p4();

        boolean p5();

        NotificationFilterPromo getNotificationFilterPromo();

        Integer p7();

        Map<String, String> q();

        Boolean q0();

        boolean q1();

        LastSeen getLastSeen();

        boolean q3();

        boolean q4();

        boolean q5();

        boolean q6();

        VkidBindEmailPromo getVkidBindEmailPromo();

        Boolean r();

        ShrinkConfig getShrinkConfig();

        boolean r1();

        Integer r2();

        Boolean r3();

        OpenInWebview getOpenInWebview();

        boolean r5();

        Boolean r6();

        List<StickerPack> getStickerPack();

        Boolean s0();

        boolean s1();

        boolean s2();

        boolean s3();

        boolean s4();

        SocialLogin getSocialLogin();

        boolean s6();

        Boolean s7();

        Boolean t();

        TrustedMailConfig getTrustedMailConfig();

        boolean t1();

        Boolean t2();

        boolean t3();

        Boolean t4();

        boolean t5();

        boolean t6();

        boolean t7();

        WelcomeLoginScreen getWelcomeLoginScreen();

        Boolean u0();

        boolean u1();

        boolean u2();

        boolean u3();

        List<PushCategoryMap> getPushCategoryMap();

        boolean u5();

        Boolean u6();

        boolean u7();

        CategoryFeedbackConfig getCategoryFeedbackConfig();

        Boolean v0();

        boolean v1();

        MultiaccPromo getMultiaccPromo();

        boolean v3();

        Boolean v4();

        List<MassOperationsMetaThread> getMassOperationsMetaThread();

        boolean v6();

        boolean v7();

        String w();

        Boolean w0();

        boolean w1();

        UserThemes getUserThemes();

        boolean w3();

        boolean w4();

        AuthFlow getAuthFlow();

        boolean w6();

        String w7();

        Integer x();

        Boolean x0();

        boolean x1();

        AdditionalAppSizeTracking getAdditionalAppSizeTracking();

        boolean x3();

        boolean x4();

        boolean x5();

        MailsListPrefetcherDelay getMailsListPrefetcherDelay();

        boolean x7();

        FastReply getFastReply();

        String y0();

        boolean y1();

        Boolean y2();

        boolean y3();

        boolean y4();

        String y5();

        Miniapps getMiniapps();

        boolean y7();

        Boolean z();

        PaymentCenterSettings getPaymentCenterSettings();

        boolean z1();

        boolean z2();

        boolean z3();

        boolean z4();

        boolean z5();

        boolean z6();

        Integer z7();

        /**
         * Each section below is read through a getter on Config. Those marked with merge take part
         * in combining configs, and the rest are plain value holders.
         */
        interface AccountManagerAnalytics {

            String getName();

            String getType();
        }

        interface PermittedCookies {

            String a();

            String getDomain();
        }

        interface DeeplinkSmartReply {

            Conditions getConditions();

            String b();

            String c();

            String getName();

            String getType();

            interface Conditions {

                String a();

                String b();
            }
        }

        /**
         * Destination features and the other lists are separate lists with no stated link between
         * their indexes.
         */
        interface TaxiV2 {

            String getDestination();

            List<String> getDestinationFeatures();

            String getIcon();

            String getName();

            List<String> e();

            List<String> f();
        }

        interface InstalledPackages {

            String getName();

            String getPackageName();
        }

        /**
         * Conditions are a list, so one promo feature may carry several conditions. Empty and null
         * lists are not told apart here.
         */
        interface PromoFeatureConfig {

            List<PromoFeatureConditions> getConditions();

            Boolean b();

            String c();

            String d();

            String getIconUrl();

            String getLocation();

            String getName();

            interface PromoFeatureConditions {

                String a();

                String b();

                String getValue();
            }
        }

        interface FullscreenMenuItemPromos {

            String a();

            String b();

            String c();

            Integer d();

            String getId();

            Integer getTimesToShark();
        }

        /**
         * Actions differ by whether unread mail is present, so callers must pick the matching
         * branch.
         */
        interface MassOperationsMetaThread {

            Actions getActions();

            List<Long> b();

            interface Actions {

                NoUnreadMail getNoUnreadMail();

                HasUnreadMail getHasUnreadMail();

                interface NoUnreadMail {

                    String a();

                    List<String> b();
                }

                interface HasUnreadMail {

                    String a();

                    List<String> b();
                }
            }
        }

        /**
         * A named anchor paired with variable patterns and build info. Patterns are strings, and
         * their syntax is not checked by this interface.
         */
        interface DistributorAnchores {

            List<DistributorVariables> getDistributorVariables();

            BuildInfo getBuildInfo();

            String getName();

            interface DistributorVariables {

                String getName();

                String getPattern();
            }

            interface BuildInfo {

                String a();

                String b();

                String c();

                String d();

                String e();

                String f();

                String g();

                String getDevice();

                String getModel();

                String h();

                String i();
            }
        }

        interface AppWallSectionInfo {

            Integer getAppWallSectionId();

            String getDescription();

            String getName();
        }

        interface MailAppDeepLink {

            String a();

            String b();

            Map<String, String> c();

            String d();

            String getPattern();
        }

        /**
         * A rule carries both a list and a map. Callers must handle either being empty or null.
         */
        interface AppendingQueryParamsRule {

            String a();

            String b();

            List<String> c();

            Map<String, String> d();

            String getName();
        }

        /**
         * Replacement applies to a URL under a list of conditions. With no conditions, the meaning
         * is left to the implementation.
         */
        interface LinksReplacementRule {

            List<LinksReplacementRuleConditions> getConditions();

            Map<String, String> b();

            String getName();

            String getUrl();

            interface LinksReplacementRuleConditions {

                String a();

                String b();

                String getValue();
            }
        }

        interface StickerPack {

            String a();

            List<StickerEntry> getStickerEntries();

            String getName();

            interface StickerEntry {

                String getImageUrl();
            }
        }

        interface DynamicStrings {

            Map<String, String> a();

            List<String> b();

            String getHeight();

            String getOrientation();

            String getWidth();
        }

        interface PushTypes {

            List<String> a();

            List<String> b();

            List<String> c();

            String getType();
        }

        interface PushCategoryMap {

            String a();

            List<Integer> b();
        }

        interface AccountSettings {

            String e();

            String getId();

            String getUrl();
        }

        /**
         * The first section with its own merge. Sections of this shape combine field by field
         * through a same-type source.
         */
        interface RustoreSdk {

            boolean a();

            Boolean b();

            boolean c();

            String d();

            Boolean e();

            void merge(RustoreSdk source);

            boolean g();
        }

        interface KasperskyConfig {

            boolean a();

            void merge(KasperskyConfig source);

            Boolean c();

            boolean d();

            String e();
        }

        interface MyTracker {

            Boolean a();

            boolean b();

            void merge(MyTracker source);

            Boolean d();

            Boolean e();

            boolean f();

            boolean g();
        }

        interface OpenInWebview {

            boolean a();

            boolean b();

            boolean c();

            void merge(OpenInWebview source);

            Boolean e();

            List<String> getUrls();

            Boolean isEnabled();
        }

        interface BigBundleSaveConfig {

            boolean a();

            void merge(BigBundleSaveConfig source);

            Integer c();

            boolean d();

            Boolean isEnabled();
        }

        interface ParentalControl {

            boolean a();

            Boolean b();

            Long c();

            boolean d();

            Boolean e();

            boolean f();

            void merge(ParentalControl source);

            Boolean h();

            boolean i();

            Boolean isEnabled();

            boolean j();
        }

        interface EmptyState {

            boolean a();

            boolean b();

            Boolean c();

            void merge(EmptyState source);

            Boolean e();

            Boolean f();

            boolean g();
        }

        interface MailsListView {

            String a();

            String b();

            boolean c();

            boolean d();

            void merge(MailsListView source);
        }

        interface PopularContactSection {

            boolean a();

            boolean b();

            void merge(PopularContactSection source);

            Integer d();

            Boolean isEnabled();
        }

        interface Vk {

            Boolean a();

            boolean b();

            boolean c();

            boolean d();

            Boolean e();

            Boolean f();

            void merge(Vk source);
        }

        interface Cloud {

            Boolean a();

            boolean b();

            boolean c();

            Boolean d();

            Boolean e();

            void merge(Cloud source);

            boolean g();
        }

        interface InAppReview {

            boolean a();

            void merge(InAppReview source);

            boolean c();

            Long d();

            Integer e();

            boolean f();

            boolean g();

            Long h();

            Long i();

            Boolean isEnabled();

            boolean j();
        }

        interface Search {

            Boolean a();

            Boolean b();

            Boolean c();

            Boolean d();

            Boolean e();

            Boolean f();

            void merge(Search source);

            List<String> h();

            boolean i();

            boolean j();

            boolean k();

            boolean l();

            boolean m();

            boolean n();

            boolean o();
        }

        interface Pulse {

            boolean c();

            Boolean d();

            boolean e();

            void merge(Pulse source);

            Integer g();

            Boolean h();

            boolean i();

            String j();

            boolean k();

            Boolean l();

            Boolean m();

            boolean n();

            boolean o();

            boolean p();

            String q();

            List<UrlParam> getPulseUrlParams();

            boolean s();

            Integer t();

            boolean u();

            Long v();

            boolean w();

            interface UrlParam {

                String getKey();

                String getType();

                String getValue();
            }
        }

        /**
         * Holds two nested mergeable parts, Darkosha and WebviewEvent, each with its own merge. A
         * WebviewConfig merge that skipped them would leave those parts uncombined.
         */
        interface WebviewConfig {

            Boolean a();

            boolean b();

            Boolean c();

            Map<String, List<String>> d();

            Boolean e();

            boolean f();

            Boolean g();

            boolean h();

            boolean i();

            boolean j();

            Darkosha getDarkosha();

            boolean l();

            boolean m();

            void merge(WebviewConfig source);

            boolean o();

            boolean p();

            List<String> q();

            Boolean r();

            WebviewEvent getWebviewEvents();

            interface Darkosha {

                Boolean a();

                boolean b();

                void merge(Darkosha source);

                boolean d();

                String e();

                boolean f();

                Boolean g();
            }

            interface WebviewEvent {

                List<String> a();

                void merge(WebviewEvent source);

                String c();

                Boolean d();

                boolean e();

                boolean f();

                boolean g();
            }
        }

        interface LastSeen {

            boolean a();

            void merge(LastSeen source);

            boolean c();

            boolean d();

            Boolean e();

            Long f();

            boolean g();

            Boolean h();

            Boolean isEnabled();
        }

        /**
         * Exposes getData together with the boolean getDataSet. Read them as a pair rather than
         * testing getData for null alone.
         */
        interface AdditionalAppSizeTracking {

            boolean a();

            List<String> b();

            void merge(AdditionalAppSizeTracking source);

            List<String> getData();

            boolean getDataSet();
        }

        interface SignOutSection {

            boolean a();

            boolean b();

            Boolean c();

            Integer d();

            void merge(SignOutSection source);
        }

        interface TimeSpent {

            Long a();

            Long b();

            boolean c();

            Long d();

            void merge(TimeSpent source);

            boolean f();

            boolean g();
        }

        /**
         * One of the largest sections. Its Notifications and their Experiment are separately
         * mergeable, nesting two levels deep.
         */
        interface Portal {

            String A();

            boolean B();

            boolean C();

            boolean D();

            Boolean E();

            Boolean F();

            Notifications getNotifications();

            boolean H();

            Integer I();

            Boolean J();

            boolean K();

            Map<String, String> L();

            boolean M();

            Long N();

            Boolean O();

            boolean a();

            List<String> b();

            Boolean c();

            void merge(Portal source);

            List<String> getAppsBlackList();

            String f();

            boolean g();

            boolean h();

            Boolean i();

            boolean j();

            boolean k();

            boolean l();

            List<String> m();

            boolean n();

            boolean o();

            String p();

            Boolean q();

            List<String> r();

            Boolean s();

            boolean t();

            boolean u();

            boolean v();

            boolean w();

            Boolean x();

            boolean y();

            boolean z();

            interface Notifications {

                List<PortalAppsTagSettings> getPortalAppsTagSettings();

                boolean b();

                boolean c();

                boolean d();

                Boolean e();

                boolean f();

                String g();

                List<String> h();

                boolean i();

                boolean j();

                boolean k();

                Experiment getExperiment();

                Boolean m();

                void merge(Notifications source);

                List<String> o();

                interface PortalAppsTagSettings {

                    List<PortalAppTags> getPortalAppTags();

                    String getAppId();

                    interface PortalAppTags {

                        String a();

                        Integer b();
                    }
                }

                interface Experiment {

                    boolean a();

                    String b();

                    boolean c();

                    String d();

                    boolean e();

                    String f();

                    Boolean g();

                    String getAppId();

                    Boolean h();

                    boolean i();

                    boolean j();

                    void merge(Experiment source);

                    boolean l();
                }
            }
        }

        interface Miniapps {

            void merge(Miniapps source);

            boolean b();

            String c();

            String d();

            boolean e();

            boolean f();

            boolean g();

            String getUsage();

            String h();
        }

        interface QuickActionSwipeRight {

            boolean isFlagEditQuickActionSwipeRightEnabledModelProperty();

            Boolean isQuickActionSwipeRightEnabledModelProperty();

            void merge(QuickActionSwipeRight source);

            boolean d();

            String e();

            Boolean f();

            boolean g();

            boolean h();

            Boolean isEnabled();
        }

        /**
         * PaymentPlates has its own merge under GooglePay's, while the Fee items are plain holders
         * inside a list.
         */
        interface GooglePay {

            String a();

            PaymentPlates getPaymentPlates();

            boolean c();

            void merge(GooglePay source);

            boolean e();

            interface PaymentPlates {

                boolean a();

                boolean b();

                List<String> c();

                boolean d();

                boolean e();

                String f();

                Boolean g();

                List<String> h();

                List<String> i();

                boolean j();

                boolean k();

                boolean l();

                boolean m();

                boolean n();

                List<Fee> getFees();

                Boolean p();

                List<String> q();

                String r();

                void merge(PaymentPlates source);

                interface Fee {

                    String a();

                    String b();

                    String c();
                }
            }
        }

        interface ContactCard {

            ContactCardActions getContactCardActions();

            void merge(ContactCard source);

            boolean c();

            interface ContactCardActions {

                String a();

                boolean b();

                boolean c();

                List<String> d();

                boolean e();

                boolean f();

                List<String> g();

                String h();

                void merge(ContactCardActions source);
            }
        }

        interface CallerIdentification {

            Integer a();

            void merge(CallerIdentification source);

            boolean c();

            Boolean d();

            boolean e();
        }

        interface Calls {

            boolean a();

            String b();

            boolean c();

            void merge(Calls source);

            boolean e();

            boolean f();

            Boolean g();

            Boolean h();

            Boolean i();

            Boolean j();

            boolean k();

            boolean l();

            boolean m();

            boolean n();

            List<String> o();

            Boolean p();

            Boolean q();

            Boolean r();

            boolean s();

            Boolean t();

            boolean u();

            Integer v();

            Boolean w();

            boolean x();

            boolean y();
        }

        interface AdConfig {

            String a();

            ConsentManager getConsentManager();

            Boolean c();

            Integer d();

            Boolean e();

            boolean f();

            boolean g();

            boolean h();

            void merge(AdConfig source);

            boolean isLazyLoadEntryProtection();

            boolean k();

            Boolean l();

            Boolean m();

            boolean n();

            Boolean o();

            String p();

            Integer q();

            boolean r();

            boolean s();

            boolean t();

            Design getDesign();

            boolean v();

            boolean w();

            interface Design {

                boolean a();

                Boolean b();

                Boolean c();

                Boolean d();

                boolean e();

                boolean f();

                boolean g();

                void merge(Design source);

                Boolean i();

                boolean j();

                Boolean k();

                Integer l();

                boolean m();

                boolean n();

                Boolean o();
            }

            interface ConsentManager {

                Boolean a();

                boolean b();

                boolean c();

                boolean d();

                String e();

                boolean f();

                List<String> g();

                Boolean h();

                void merge(ConsentManager source);

                String j();

                boolean k();

                boolean l();

                Integer m();
            }
        }

        interface Marusia {

            Boolean a();

            boolean b();

            boolean c();

            boolean d();

            Boolean e();

            boolean f();

            boolean g();

            boolean h();

            boolean i();

            boolean j();

            Boolean k();

            boolean l();

            String m();

            boolean n();

            Boolean o();

            Boolean p();

            Boolean q();

            Boolean r();

            Boolean s();

            void merge(Marusia source);

            Boolean u();
        }

        interface ContactsExport {

            boolean a();

            Boolean b();

            Boolean c();

            boolean d();

            boolean e();

            void merge(ContactsExport source);

            boolean g();

            Integer h();

            Boolean isEnabled();
        }

        interface MailsListPrefetcherDelay {

            Integer a();

            boolean b();

            Map<String, String> c();

            void merge(MailsListPrefetcherDelay source);

            boolean e();
        }

        interface MailsListAttachesPreview {

            List<Long> a();

            String b();

            boolean c();

            void merge(MailsListAttachesPreview source);

            boolean e();
        }

        interface SuggestsFromClipboard {

            boolean a();

            void merge(SuggestsFromClipboard source);

            NewMailSuggests getNewMailSuggests();

            interface NewMailSuggests {

                boolean a();

                Integer b();

                boolean c();

                Integer d();

                Boolean e();

                Boolean f();

                void merge(NewMailSuggests source);

                boolean h();

                boolean i();

                List<String> j();

                Integer k();

                boolean l();

                boolean m();
            }
        }

        interface AccountsPopup {

            boolean a();

            void merge(AccountsPopup source);

            boolean c();

            Integer d();

            Boolean isEnabled();
        }

        interface NewActionsDrawer {

            boolean a();

            boolean b();

            boolean c();

            Boolean d();

            boolean e();

            Boolean f();

            Integer g();

            boolean h();

            EmailToMyselfStyle getEmailToMyselfStyle();

            Boolean isEnabled();

            void merge(NewActionsDrawer source);

            boolean k();

            List<AppsNameToActions> getAppsNameToActions();

            interface AppsNameToActions {

                List<String> a();

                Integer d();

                String e();
            }

            interface EmailToMyselfStyle {

                String a();

                String b();

                void merge(EmailToMyselfStyle source);

                boolean d();

                boolean e();

                boolean f();

                boolean g();

                String h();

                String i();

                boolean j();

                String k();
            }
        }

        interface NewEmailPopup {

            boolean a();

            boolean b();

            boolean c();

            Boolean d();

            boolean e();

            Boolean f();

            Integer g();

            Boolean h();

            void merge(NewEmailPopup source);

            Boolean isEnabled();

            boolean j();
        }

        interface EmailToMyselfSuggestions {

            boolean a();

            boolean b();

            Boolean c();

            Boolean d();

            Boolean e();

            Boolean f();

            boolean g();

            void merge(EmailToMyselfSuggestions source);

            boolean i();
        }

        interface UserThemes {

            boolean a();

            void merge(UserThemes source);

            List<ThemesData> getThemesData();

            boolean d();

            Boolean isEnabled();

            interface ThemesData {

                Dark getDark();

                Light getLight();

                String getName();

                interface Dark {

                    List<ImagesDark> getImages();

                    interface ImagesDark {

                        String a();

                        String b();

                        String c();

                        String d();

                        String getName();
                    }
                }

                interface Light {

                    List<ImagesLight> getImages();

                    interface ImagesLight {

                        String a();

                        String b();

                        String c();

                        String d();

                        String getName();
                    }
                }
            }
        }

        interface LeelooDesign {

            Boolean a();

            boolean b();

            void merge(LeelooDesign source);
        }

        interface WelcomeLoginScreen {

            boolean a();

            boolean b();

            boolean c();

            void merge(WelcomeLoginScreen source);

            String e();

            Boolean f();

            Boolean isEnabled();
        }

        interface AppUpdate {

            boolean a();

            boolean b();

            List<UpdateRule> getUpdateRules();

            void merge(AppUpdate source);

            Boolean isEnabled();

            /**
             * Min and max are boxed, so either bound may be absent. Callers comparing against them
             * must check for null first.
             */
            interface UpdateRule {

                Integer a();

                String b();

                Integer c();

                String d();

                Integer getMax();

                Integer getMin();

                String getName();
            }
        }

        interface SenderKarmaSettings {

            boolean a();

            Integer b();

            boolean c();

            Integer d();

            void merge(SenderKarmaSettings source);
        }

        interface BonusOffline {

            boolean a();

            Boolean b();

            Boolean c();

            Boolean d();

            boolean e();

            boolean f();

            String g();

            String h();

            boolean i();

            Boolean isEnabled();

            boolean j();

            boolean k();

            Integer l();

            boolean m();

            void merge(BonusOffline source);
        }

        interface ImportantLetterReminder {

            boolean a();

            boolean b();

            boolean c();

            boolean d();

            void merge(ImportantLetterReminder source);

            Integer f();

            Integer g();

            Integer h();

            Integer i();

            Boolean isEnabled();

            boolean j();

            Integer k();

            boolean l();

            boolean m();

            Integer n();
        }

        interface NotificationFilterPromo {

            boolean a();

            Integer b();

            Integer c();

            boolean d();

            void merge(NotificationFilterPromo source);

            boolean f();

            Boolean isEnabled();
        }

        interface QuickActionsTutorial {

            boolean a();

            Integer b();

            boolean c();

            void merge(QuickActionsTutorial source);

            String e();

            boolean f();

            Boolean isEnabled();
        }

        interface BarActions {

            MessagesInThread getMessagesInThread();

            boolean b();

            void merge(BarActions source);

            interface MessagesInThread {

                boolean a();

                List<String> b();

                List<String> c();

                void merge(MessagesInThread source);

                boolean e();

                List<String> f();

                boolean g();
            }
        }

        interface Highlights {

            boolean a();

            boolean b();

            Boolean c();

            boolean d();

            String e();

            String f();

            void merge(Highlights source);

            boolean h();

            Boolean i();

            Boolean j();

            boolean k();
        }

        interface EditModeTutorial {

            boolean a();

            String b();

            Integer c();

            void merge(EditModeTutorial source);

            boolean e();

            boolean f();

            boolean g();

            boolean h();

            boolean i();

            Boolean isEnabled();

            boolean j();

            Integer k();

            EditModeTutorialSlide getEditModeTutorialSlide();

            EditModeTutorialList getEditModeTutorialList();

            Integer n();

            boolean o();

            Integer p();

            interface EditModeTutorialList {

                String a();

                boolean b();

                void merge(EditModeTutorialList source);
            }

            interface EditModeTutorialSlide {

                Boolean a();

                Boolean b();

                Boolean c();

                boolean d();

                void merge(EditModeTutorialSlide source);

                boolean f();

                boolean g();
            }
        }

        /**
         * Both the search actions and their two branches declare merge, giving three nested merge
         * levels under this section.
         */
        interface MassOperationsSearch {

            boolean a();

            void merge(MassOperationsSearch source);

            SearchActions getSearchActions();

            boolean d();

            Boolean isEnabled();

            interface SearchActions {

                void merge(SearchActions source);

                SearchHasUnreadMail getSearchHasUnreadMail();

                boolean c();

                boolean d();

                SearchNoUnreadMail getSearchNoUnreadMail();

                interface SearchNoUnreadMail {

                    String a();

                    boolean b();

                    List<String> c();

                    void merge(SearchNoUnreadMail source);

                    boolean e();
                }

                interface SearchHasUnreadMail {

                    String a();

                    boolean b();

                    boolean c();

                    List<String> d();

                    void merge(SearchHasUnreadMail source);
                }
            }
        }

        /**
         * Mirrors MassOperationsSearch with its own action types. Types from the two sections are
         * not interchangeable.
         */
        interface MassOperationsAnyFolder {

            boolean a();

            void merge(MassOperationsAnyFolder source);

            boolean c();

            AnyFolderActions getAnyFolderActions();

            Boolean isEnabled();

            interface AnyFolderActions {

                AnyFolderNoUnreadMail getAnyFolderNoUnreadMail();

                void merge(AnyFolderActions source);

                boolean c();

                AnyFolderHasUnreadMail getAnyFolderHasUnreadMail();

                boolean e();

                interface AnyFolderNoUnreadMail {

                    String a();

                    boolean b();

                    List<String> c();

                    boolean d();

                    void merge(AnyFolderNoUnreadMail source);
                }

                interface AnyFolderHasUnreadMail {

                    String a();

                    boolean b();

                    void merge(AnyFolderHasUnreadMail source);

                    boolean d();

                    List<String> e();
                }
            }
        }

        interface ToMyselfMetaThreadConfig {

            boolean a();

            void merge(ToMyselfMetaThreadConfig source);

            Boolean c();

            Integer d();

            boolean e();

            boolean f();

            Integer g();
        }

        interface MetaThreadConfig {

            Boolean a();

            Boolean b();

            boolean c();

            boolean d();

            MetaThreadsPromoConfig getMetaThreadsPromoConfig();

            boolean f();

            boolean g();

            List<Long> getFolders();

            Status getStatus();

            boolean h();

            boolean i();

            Boolean j();

            boolean k();

            Boolean l();

            boolean m();

            Boolean n();

            void merge(MetaThreadConfig source);

            interface MetaThreadsPromoConfig {

                boolean a();

                Integer b();

                boolean c();

                void merge(MetaThreadsPromoConfig source);

                boolean e();

                Integer getVersion();

                Boolean isEnabled();
            }

            interface Status {

                String a();

                boolean b();

                boolean c();

                void merge(Status source);

                boolean e();

                String f();

                String g();

                String h();

                boolean i();
            }
        }

        interface OAuthButtonConfig {

            Boolean isEnabledButtonYandexFromVkideID();

            boolean isEnabledButtonYandexFromVkideSocialLogins();

            Boolean isExperimentalVkButtonsFromVkidEnabled();

            boolean isExperimentalVkButtonsFromVkidSocialLoginsEnabled();

            void merge(OAuthButtonConfig source);
        }

        interface AmpConfig {

            boolean a();

            Integer b();

            String c();

            String d();

            Boolean e();

            boolean f();

            boolean g();

            String getProxyHost();

            boolean h();

            boolean i();

            Boolean isEnabled();

            boolean j();

            boolean k();

            void merge(AmpConfig source);

            String m();
        }

        interface AdsTrackingConfig {

            Integer getAdsTrackingThreshold();

            Integer getAdsTrackingVolumeReset();

            boolean isAdsTrackingEnabled();

            void merge(AdsTrackingConfig source);

            boolean e();
        }

        interface LicenseAgreement {

            Boolean a();

            boolean b();

            boolean c();

            boolean d();

            Boolean e();

            String f();

            boolean g();

            boolean h();

            String i();

            boolean j();

            String k();

            boolean l();

            boolean m();

            String n();

            String o();

            String p();

            boolean q();

            Boolean r();

            void merge(LicenseAgreement source);
        }

        interface CalendarTodo {

            Boolean A();

            Boolean B();

            boolean C();

            boolean D();

            boolean E();

            Boolean a();

            List<String> b();

            boolean c();

            boolean d();

            boolean e();

            Boolean f();

            String g();

            boolean h();

            List<String> i();

            void merge(CalendarTodo source);

            String k();

            List<String> l();

            Boolean m();

            List<String> n();

            boolean o();

            List<String> p();

            Boolean q();

            boolean r();

            boolean s();

            boolean t();

            boolean u();

            boolean v();

            String w();

            boolean x();

            CalendarOfflineMode getCalendarOfflineMode();

            boolean z();

            interface CalendarOfflineMode {

                boolean a();

                List<String> b();

                void merge(CalendarOfflineMode source);

                boolean d();

                List<String> e();

                boolean f();

                Boolean isEnabled();
            }
        }

        interface FastReply {

            boolean a();

            String b();

            boolean c();

            boolean d();

            Boolean e();

            void merge(FastReply source);

            Integer g();

            boolean h();

            boolean i();

            Boolean j();

            Boolean k();
        }

        interface ShrinkConfig {

            boolean a();

            Integer b();

            Integer c();

            Integer d();

            Integer e();

            boolean f();

            boolean g();

            boolean h();

            boolean i();

            Boolean isEnabled();

            Integer j();

            boolean k();

            void merge(ShrinkConfig source);

            Integer m();

            boolean n();

            boolean o();

            Integer p();
        }

        /**
         * Several settings appear twice, once as a plain value and once with a CustomValue suffix.
         * Read the one the caller means, because the interface does not say which one wins.
         */
        interface AppSyncConfig {

            Integer getAppSyncForegroundCooldownSeconds();

            boolean getMailsSyncFirstDayOnlyInbox();

            boolean getMailsSyncFirstDayOnlyInboxCustomValue();

            Integer getMailsSyncFirstPagePeriodDays();

            Integer getMailsSyncFirstPagePeriodDaysCustomValue();

            Integer getMailsSyncNextPagesPeriodDays();

            boolean getMailsSyncOnlyToday();

            boolean getMailsSyncOnlyTodayCustomValue();

            Integer getMailsSyncPageSize();

            Integer S();

            Integer T();

            boolean U();

            boolean V();

            boolean W();

            void merge(AppSyncConfig source);

            boolean Y();

            Integer getFilters();
        }

        interface ScheduleSendConfig {

            String a();

            Integer b();

            Boolean c();

            void merge(ScheduleSendConfig source);

            boolean e();

            boolean f();

            boolean g();
        }

        interface ChangeCategoryConfig {

            List<String> a();

            Boolean b();

            List<String> c();

            void merge(ChangeCategoryConfig source);

            boolean e();

            boolean f();

            List<String> getFeedbackAdvertisingBannersCategories();

            boolean h();

            boolean i();
        }

        interface MultiaccPromo {

            boolean a();

            Integer b();

            boolean c();

            Integer d();

            boolean e();

            Boolean f();

            boolean g();

            void merge(MultiaccPromo source);

            Boolean i();

            Boolean isEnabled();

            boolean j();
        }

        interface NpcPromo {

            boolean a();

            Integer b();

            boolean c();

            List<Integer> d();

            void merge(NpcPromo source);

            boolean f();

            Boolean isEnabled();
        }

        interface VkBindInSettings {

            boolean a();

            boolean b();

            Long c();

            void merge(VkBindInSettings source);

            Boolean isEnabled();
        }

        interface VkidBindEmailPromo {

            boolean a();

            boolean b();

            Long c();

            boolean d();

            void merge(VkidBindEmailPromo source);

            Long f();

            Boolean isEnabled();
        }

        interface PaymentCenterSettings {

            Boolean a();

            boolean b();

            String c();

            boolean d();

            boolean e();

            void merge(PaymentCenterSettings source);

            Integer g();

            String getUrl();

            boolean h();

            Integer i();

            boolean j();

            boolean k();

            Boolean l();

            boolean m();

            Boolean n();
        }

        interface Resources {

            List<Strings> getStrings();

            boolean a();

            boolean b();

            void merge(Resources source);

            Boolean d();

            boolean e();

            List<Drawable> getDrawables();

            interface Strings {

                List<String> a();

                Map<String, String> b();

                String getHeight();

                String getOrientation();

                String getWidth();
            }

            interface Drawable {

                List<DrawableValue> getValues();

                String getSize();

                interface DrawableValue {

                    String getKey();

                    String getValue();
                }
            }
        }

        /**
         * Promo holds two rule hierarchies, CommonRules at section level and Rules inside each
         * PromoPlate. They share shapes but are distinct types.
         */
        interface Promo {

            List<CommonRulesBase> getCommonRules();

            boolean b();

            void merge(Promo source);

            boolean d();

            List<PromoPlate> getPromoPlates();

            /**
             * A rule variant of CommonRulesBase that carries an index and two further integers,
             * all boxed and therefore nullable.
             */
            interface CommonRulesHelper extends CommonRulesBase {

                Integer c();

                Integer e();

                Integer getIndex();
            }

            interface CommonRulesCondition extends CommonRulesBase {

                List<CommonRulesConditions> getCommonRulesConditions();

                interface CommonRulesConditions {

                    String a();

                    String b();

                    String getValue();
                }
            }

            interface CommonRulesExpression extends CommonRulesBase {

                String getValue();
            }

            interface CommonRulesDaySequence extends CommonRulesBase {

                Integer a();

                Integer g();

                List<Integer> j();
            }

            interface CommonRulesCalendarRange extends CommonRulesBase {

                String a();

                String f();
            }

            interface CommonRulesCounter extends CommonRulesBase {

                String b();

                String d();

                Integer getMax();

                Integer getMin();
            }

            /**
             * The root of the section-level rule hierarchy. Code dispatches on the concrete rule
             * through accept instead of instanceof.
             */
            interface CommonRulesBase {

                <T> T accept(Visitor<T> visitor);

                /**
                 * Has one method per CommonRulesBase subtype. Adding a subtype needs a new visit
                 * method here, and every Visitor implementation must then implement it.
                 */
                interface Visitor<T> {

                    T visitExpression(CommonRulesExpression rule);

                    T visitCondition(CommonRulesCondition rule);

                    T visitCounter(CommonRulesCounter rule);

                    T visitHelper(CommonRulesHelper rule);

                    T visitCalendarRange(CommonRulesCalendarRange rule);

                    T visitDaySequence(CommonRulesDaySequence rule);
                }
            }

            /**
             * A promo plate has primary, secondary and close buttons, plus statistics and its own
             * rule list.
             */
            interface PromoPlate {

                String b();

                String c();

                String d();

                String e();

                String f();

                PrimaryPlateButton getPrimaryButton();

                CloseButton getCloseButton();

                String getHeader();

                String getId();

                String getImage();

                List<Statistics> getStatistics();

                String getText();

                String getType();

                String h();

                SecondaryPlateButton getSecondaryButton();

                /**
                 * These rules use the RulesBase hierarchy, not CommonRulesBase. A rule from one
                 * hierarchy cannot be handed to the other's Visitor.
                 */
                List<RulesBase> getRules();

                interface RulesHelper extends RulesBase {

                    Integer c();

                    Integer e();

                    Integer getIndex();
                }

                interface RulesCondition extends RulesBase {

                    List<RulesConditions> getRulesConditions();

                    interface RulesConditions {

                        String a();

                        String b();

                        String getValue();
                    }
                }

                interface RulesExpression extends RulesBase {

                    String getValue();
                }

                interface RulesDaySequence extends RulesBase {

                    Integer a();

                    Integer g();

                    List<Integer> i();
                }

                interface RulesCalendarRange extends RulesBase {

                    String a();

                    String f();
                }

                interface RulesCounter extends RulesBase {

                    String b();

                    String d();

                    Integer getMax();

                    Integer getMin();
                }

                /**
                 * The root of the plate-level rule hierarchy. It has the same six variants as
                 * CommonRulesBase, but as separate types.
                 */
                interface RulesBase {

                    <T> T accept(Visitor<T> visitor);

                    /**
                     * Method order differs from the CommonRulesBase Visitor. This does not matter,
                     * because dispatch is by method, not by position.
                     */
                    interface Visitor<T> {

                        T visitExpression(RulesExpression rule);

                        T visitCalendarRange(RulesCalendarRange rule);

                        T visitCounter(RulesCounter rule);

                        T visitCondition(RulesCondition rule);

                        T visitDaySequence(RulesDaySequence rule);

                        T visitHelper(RulesHelper rule);
                    }
                }

                interface Statistics {

                    String getType();

                    String getUrl();
                }

                /**
                 * Unlike the primary and secondary buttons, the close button exposes only a
                 * payload, with no title or color.
                 */
                interface CloseButton {

                    ClosePayload getPayload();

                    /**
                     * A payload offers a link, an intent and an action string. The interface does
                     * not say which of them is set.
                     */
                    interface ClosePayload {

                        ClosePlateButtonLink getLink();

                        ClosePlateButtonIntent getIntent();

                        String getAction();

                        interface ClosePlateButtonIntent {

                            String a();

                            String b();

                            /**
                             * Each element is its own string map. An empty list and a null list
                             * are not told apart here.
                             */
                            List<Map<String, String>> c();

                            String getAction();

                            String getMimeType();

                            String getPackageName();

                            String getUri();
                        }

                        interface ClosePlateButtonLink {

                            Boolean a();

                            String getUrl();
                        }
                    }
                }

                interface SecondaryPlateButton {

                    SecondaryPayload getPayload();

                    String getColor();

                    String getTitle();

                    interface SecondaryPayload {

                        SecondaryPlateButtonIntent getIntent();

                        SecondaryPlateButtonLink getLink();

                        String getAction();

                        interface SecondaryPlateButtonIntent {

                            String a();

                            String b();

                            List<Map<String, String>> c();

                            String getAction();

                            String getMimeType();

                            String getPackageName();

                            String getUri();
                        }

                        interface SecondaryPlateButtonLink {

                            Boolean a();

                            String getUrl();
                        }
                    }
                }

                interface PrimaryPlateButton {

                    PrimaryPayload getPayload();

                    String getColor();

                    String getTitle();

                    interface PrimaryPayload {

                        PrimaryPlateButtonIntent getIntent();

                        PrimaryPlateButtonLink getLink();

                        String getAction();

                        interface PrimaryPlateButtonIntent {

                            String a();

                            String b();

                            List<Map<String, String>> c();

                            String getAction();

                            String getMimeType();

                            String getPackageName();

                            String getUri();
                        }

                        interface PrimaryPlateButtonLink {

                            Boolean a();

                            String getUrl();
                        }
                    }
                }
            }
        }

        /**
         * Holds three nested mergeable parts: TwoStepAuth, AccountManager and Smartlock.
         */
        interface AuthFlow {

            TwoStepAuth getTwoStepAuth();

            Boolean T();

            void merge(AuthFlow source);

            boolean b();

            Boolean c();

            boolean d();

            boolean e();

            boolean f();

            String g();

            AccountManager getAccountManager();

            boolean h();

            boolean i();

            boolean j();

            Boolean k();

            String l();

            boolean m();

            String n();

            boolean o();

            boolean p();

            Boolean q();

            boolean r();

            Boolean s();

            Smartlock getSmartlock();

            interface AccountManager {

                boolean a();

                Boolean b();

                boolean c();

                List<String> d();

                void merge(AccountManager source);

                List<String> f();

                boolean g();
            }

            interface Smartlock {

                boolean a();

                Boolean b();

                void merge(Smartlock source);
            }

            interface TwoStepAuth {

                boolean a();

                boolean b();

                boolean c();

                Boolean d();

                boolean e();

                Boolean f();

                boolean g();

                boolean h();

                Boolean i();

                Boolean isEnabled();

                void merge(TwoStepAuth source);

                String k();

                String l();

                Boolean m();

                boolean n();
            }
        }

        interface CategoryFeedbackConfig {

            boolean a();

            Boolean b();

            boolean c();

            boolean d();

            List<Integer> e();

            void merge(CategoryFeedbackConfig source);

            Boolean g();
        }

        /**
         * Both BimiConfig and OfficialConfig declare merge, so the whole section combines only if
         * each part is merged too.
         */
        interface TrustedMailConfig {

            boolean a();

            boolean b();

            BimiConfig getBimiConfig();

            boolean d();

            void merge(TrustedMailConfig source);

            OfficialConfig getOfficialConfig();

            Boolean isEnabled();

            interface OfficialConfig {

                boolean a();

                Boolean b();

                boolean c();

                Boolean d();

                Boolean e();

                Boolean f();

                void merge(OfficialConfig source);

                boolean h();

                boolean i();

                boolean j();

                Boolean k();

                Boolean l();

                boolean m();
            }

            interface BimiConfig {

                boolean a();

                Boolean b();

                boolean c();

                Boolean d();

                boolean e();

                void merge(BimiConfig source);

                Boolean g();
            }
        }

        interface PhishingConfig {

            boolean a();

            Boolean b();

            String c();

            void merge(PhishingConfig source);

            Boolean e();

            boolean f();

            boolean g();
        }

        interface GosuslugiConfig {

            Boolean a();

            void merge(GosuslugiConfig source);

            boolean c();

            Boolean d();

            boolean e();
        }

        interface SocialLogin {

            boolean a();

            Boolean b();

            boolean c();

            Boolean d();

            boolean e();

            String f();

            boolean g();

            Boolean h();

            boolean i();

            boolean j();

            Boolean k();

            Boolean l();

            void merge(SocialLogin source);

            Boolean n();

            String o();

            Boolean p();

            boolean q();

            boolean r();

            boolean s();

            Boolean t();

            List<String> u();

            boolean v();

            boolean w();
        }

        interface QrAuth {

            boolean a();

            boolean b();

            void merge(QrAuth source);

            Boolean d();

            String e();

            boolean f();

            Boolean g();

            Boolean h();

            boolean i();
        }

        interface TechStats {

            boolean a();

            Integer b();

            Integer c();

            List<String> d();

            boolean e();

            void merge(TechStats source);

            boolean g();
        }

        interface NotificationSmartReplies {

            boolean a();

            String b();

            Integer c();

            boolean d();

            boolean e();

            Boolean f();

            boolean g();

            Long h();

            boolean i();

            Boolean isEnabled();

            void merge(NotificationSmartReplies source);

            Integer k();

            boolean l();
        }

        interface MailsListPaymentPlates {

            boolean a();

            Integer b();

            Boolean c();

            Boolean d();

            boolean e();

            boolean f();

            List<String> g();

            String h();

            boolean i();

            Boolean j();

            boolean k();

            List<String> l();

            boolean m();

            boolean n();

            void merge(MailsListPaymentPlates source);

            List<String> p();

            boolean q();
        }

        interface RedesignPaymentPlates {

            boolean a();

            Integer b();

            boolean c();

            Boolean d();

            boolean e();

            boolean f();

            String g();

            String h();

            boolean i();

            List<String> j();

            void merge(RedesignPaymentPlates source);
        }

        interface RestoreAuthFlowConfig {

            boolean a();

            Integer b();

            boolean c();

            Boolean d();

            boolean e();

            List<Integer> f();

            Integer g();

            boolean h();

            void merge(RestoreAuthFlowConfig source);

            Boolean isEnabled();

            boolean j();
        }

        interface OrderStatus {

            boolean a();

            void merge(OrderStatus source);

            Boolean isEnabled();
        }

        interface DarkTheme {

            Boolean a();

            boolean b();

            void merge(DarkTheme source);

            boolean d();

            String e();

            Boolean f();

            boolean g();
        }

        interface ClickerConfig {

            boolean a();

            boolean b();

            void merge(ClickerConfig source);

            String d();

            boolean e();

            String f();

            Boolean isEnabled();
        }

        interface Prebid {

            boolean a();

            void merge(Prebid source);

            boolean c();

            String d();

            boolean e();

            String f();

            String g();

            boolean h();

            Boolean isEnabled();
        }
    }
}
