/*
 * Decides, per account, whether a feature is on. Each constant supplies its own isEnabled over the
 * profile and optional params. Most constants are PortalFeature, which needs a signed-in account
 * on the HTTP transport and may also ask the configuration. The others check a flag in the params,
 * a folder id, the account's stored parental mode, or the transport alone.
 */
package ru.pelraro.logic.content;

import android.accounts.Account;
import android.content.Context;

import androidx.annotation.Nullable;

import ru.pelraro.auth.Authenticator;
import ru.pelraro.config.Configuration;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.logic.child.ParentalMode;
import ru.pelraro.logic.child.ParentalModeStorageMapper;

/**
 * A feature of the app that only some accounts have. Most of them rest on the portal's own web
 * API, which accounts read over IMAP do not reach; some also need a configuration switch.
 *
 * @param <P> what the check needs besides the account, passed as the params of isEnabled
 */
public abstract class MailFeature<P> {

    public static final MailFeature<Context> P2P = new PortalFeature<>();
    public static final MailFeature<Context> SMART_REPLY = new PortalFeature<>();
    public static final MailFeature<Context> CLICKER_TOKEN = new PortalFeature<>();
    public static final MailFeature<Context> PORTAL = new PortalFeature<>();
    public static final MailFeature<Context> ACCOUNT_FEATURE = new PortalFeature<>();
    public static final MailFeature<Context> EXTRA_ACCOUNT_FEATURE = new PortalFeature<>();
    public static final MailFeature<Context> ENTITY_REPOSITORY = new PortalFeature<>();
    /**
     * Void features take no params, so the configuration is never asked and a portal account is
     * enough.
     */
    public static final MailFeature<Void> HELPERS = new PortalFeature<>();
    public static final MailFeature<Void> TRANSACTION_CATEGORIES = new PortalFeature<>();
    public static final MailFeature<Void> VIRTUAL_FOLDERS = new PortalFeature<>();
    public static final MailFeature<Void> PROFILE_FEATURE = new PortalFeature<>();

    /**
     * Any signed-in account, whatever its transport.
     */
    public static final MailFeature<Void> PROFILE_AVAILABLE = new MailFeature<Void>() {
        @Override
        public boolean isEnabled(@Nullable MailboxProfile profile, Void... params) {
            return profile != null && profile.getLogin() != null;
        }
    };

    /**
     * Mail read over IMAP is not the portal's, so the web view gets no base host of the portal.
     */
    public static final MailFeature<Void> NULL_WEBVIEW_BASE_HOST = new MailFeature<Void>() {
        @Override
        public boolean isEnabled(@Nullable MailboxProfile profile, Void... params) {
            // True only for IMAP; a null profile gives false.
            return profile != null && profile.getTransportType() == MailboxProfile.TransportType.IMAP;
        }
    };

    public static final MailFeature<Context> SEARCH_CATEGORIES = new PortalFeature<Context>() {
        @Override
        boolean isConfigured(Context context) {
            // Reached only when the caller passes a Context first. Without one, PortalFeature
            // counts the feature as on.
            return configuration(context).isSearchCategoriesEnabled();
        }
    };

    public static final MailFeature<Context> SEARCH_LABELS = new PortalFeature<Context>() {
        @Override
        boolean isConfigured(Context context) {
            return configuration(context).isSearchLabelsEnabled();
        }
    };

    /**
     * The account is a child's, as the server last told (kept in the account's user data).
     */
    public static final MailFeature<Context> PARENTAL_MODE = new MailFeature<Context>() {
        @Override
        public boolean isEnabled(@Nullable MailboxProfile profile, Context... params) {
            // A Context is needed to reach the account manager. Without one, or for a non-portal
            // account, the answer is false.
            if (!isPortalAccount(profile) || params.length == 0) {
                return false;
            }
            // The account is looked up by its login under the app's account type. The stored mode
            // string is mapped back to a ParentalMode and compared with CHILD.
            Account account = new Account(profile.getLogin(), "com.my.mail");
            String mode = Authenticator.getAccountManager(params[0]).getUserData(account, MailboxProfile.ACCOUNT_KEY_PARENTAL_MODE);
            return ParentalModeStorageMapper.fromStorage(mode) == ParentalMode.CHILD;
        }
    };

    /**
     * Offered when the mails marked as spam include newsletters.
     */
    public static final MailFeature<RemoveAfterSpamParams> REMOVE_AFTER_SPAM = new MailFeature<RemoveAfterSpamParams>() {
        @Override
        public boolean isEnabled(@Nullable MailboxProfile profile, RemoveAfterSpamParams... params) {
            // A portal account with no params gives false; otherwise the first param alone
            // decides.
            return isPortalAccount(profile) && params.length > 0 && params[0].hasNewsletters();
        }
    };

    /**
     * A mail's category can be changed anywhere but in spam and trash.
     */
    public static final MailFeature<ChangeCategoryParams> CHANGE_CATEGORY = new MailFeature<ChangeCategoryParams>() {
        @Override
        public boolean isEnabled(@Nullable MailboxProfile profile, ChangeCategoryParams... params) {
            if (!isPortalAccount(profile) || params.length == 0) {
                return false;
            }
            long folderId = params[0].getFolderId();
            // For example, a portal account in the spam folder gets false, and so does one in
            // trash; any other folder id gives true.
            return folderId != MailBoxFolder.FOLDER_ID_SPAM && folderId != MailBoxFolder.FOLDER_ID_TRASH;
        }
    };

    @SuppressWarnings("unchecked")
    public abstract boolean isEnabled(@Nullable MailboxProfile profile, P... params);

    /**
     * Portal accounts have a non-null login and use the HTTP transport, so IMAP accounts never
     * count.
     */
    static boolean isPortalAccount(@Nullable MailboxProfile profile) {
        return profile != null && profile.getLogin() != null
                && profile.getTransportType() == MailboxProfile.TransportType.HTTP;
    }

    static Configuration configuration(Context context) {
        // Read anew on each call through the repository of the given context.
        return ConfigurationRepository.from(context).getConfiguration();
    }

    /**
     * On for accounts on the portal's web API; a subclass may also ask the configuration, which
     * then needs the Context as the first param.
     */
    private static class PortalFeature<P> extends MailFeature<P> {

        boolean isConfigured(Context context) {
            return true;
        }

        @SafeVarargs
        @Override
        public final boolean isEnabled(@Nullable MailboxProfile profile, P... params) {
            if (!isPortalAccount(profile)) {
                return false;
            }
            // The configuration is asked only when the first param is a Context. For example, an
            // HTTP account checking SEARCH_LABELS with a Context whose configuration has labels
            // off gets false, while the same call with no params gets true.
            if (params.length > 0 && params[0] instanceof Context) {
                return isConfigured((Context) params[0]);
            }
            return true;
        }
    }

    public static class RemoveAfterSpamParams {

        private final boolean hasNewsletters;

        public RemoveAfterSpamParams(Context context, boolean hasNewsletters) {
            this.hasNewsletters = hasNewsletters;
        }

        public boolean hasNewsletters() {
            return hasNewsletters;
        }
    }

    public static class ChangeCategoryParams {

        private final long folderId;

        public ChangeCategoryParams(Context context, long folderId) {
            this.folderId = folderId;
        }

        public long getFolderId() {
            return folderId;
        }
    }
}
