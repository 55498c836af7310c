/*
 * Describes one mail account both as an ORMLite row in the accounts table and as an in-memory,
 * serializable profile keyed by its login. Persisted columns cover transport type, order, theme,
 * authenticator type and two flags, while password and the refreshed flag live only in memory.
 * Static helpers take a login, look up the matching system Account through an
 * AccountManagerWrapper and read its unauthorized marker, so lists of profiles can be filtered by
 * it. The nested TransportType enum picks the Transport implementation for a profile and the
 * register or unregister step that goes with it, and switchTransport yields a copy rather than
 * mutating the shared instance.
 */
package ru.pelraro.data.entities;

import android.accounts.Account;
import android.content.Context;
import android.net.Uri;
import android.provider.BaseColumns;
import android.text.TextUtils;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

import ru.pelraro.auth.AccountManagerWrapper;
import ru.pelraro.auth.Authenticator;
import ru.pelraro.data.cmd.imap.ImapTransport;
import ru.pelraro.data.transport.HttpTransportComposite;
import ru.pelraro.data.transport.Transport;
import ru.pelraro.logic.auth.AccountManagerFallback;
import ru.pelraro.logic.content.EntityMapper;
import ru.pelraro.serverapi.BrowserCookieSetter;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.util.push.SettingsUtil;

@DatabaseTable(tableName = MailboxProfile.TABLE_NAME)
@LogConfig(logTag = "MailboxProfile")
public class MailboxProfile implements Comparable<MailboxProfile>, Identifier<String>, Serializable, BaseColumns,
        EntityMapper<MailboxProfile> {

    private static final long serialVersionUID = -1047220546219729049L;

    private static final Log LOG = Log.getLog(MailboxProfile.class);

    public static final String PASSWORD_FAKE = "SUPER_PUPER_PASSWORD";
    public static final String COL_NAME_THEME = "theme";
    public static final String COL_NAME_ORDER_NUMBER = "order_number";
    public static final String COL_NAME_ACTIVE_COOKIE = "active_session";
    public static final String COL_NAME_UNREAD_COUNT = "unread_count";
    public static final String COL_NAME_ACCOUNT_TYPE = "type";
    public static final String COL_NAME_SETTINGS_SYNCED = "settings_synced";
    public static final String COL_NAME_DENY_PERSONAL_DATA_PROCESSING = "mail_check_disabled";
    public static final String TABLE_NAME = "accounts";
    public static final String COL_NAME_TRANSPORT_TYPE = "transport_type";

    public static final String ACCOUNT_KEY_USER_ID = "account_key_user_id";
    public static final String ACCOUNT_KEY_USER_TYPE = "account_key_user_type";
    public static final String ACCOUNT_KEY_CLOUD_USED_BYTES = "account_key_cloud_used_bytes";
    public static final String ACCOUNT_KEY_CLOUD_TOTAL_BYTES = "account_key_cloud_total_bytes";
    public static final String ACCOUNT_KEY_REQUEST_CLOUD_INFO_TIME_MS = "account_key_request_cloud_info_time_ms";
    public static final String ACCOUNT_KEY_CLOUD_USED_MAIL_BYTES = "account_key_cloud_used_mail_bytes";
    public static final String ACCOUNT_KEY_IS_CLOUD_EXISTS = "account_key_is_cloud_exists";
    public static final String ACCOUNT_KEY_IS_CLOUD_FROZEN = "account_key_is_cloud_frozen";
    public static final String ACCOUNT_KEY_IS_CLOUD_BLOCKED = "account_key_is_cloud_blocked";
    public static final String ACCOUNT_KEY_IS_CLOUD_OVER_QUOTA = "account_key_is_cloud_overquota";
    public static final String ACCOUNT_KEY_CLOUD_ACCOUNT_TYPE = "account_key_cloud_account_type";
    public static final String ACCOUNT_KEY_PARENT_CONTROL_HAS_CHILDREN = "account_key_parent_control_has_children";
    public static final String ACCOUNT_KEY_PARENT_CONTROL_CAN_DISABLE = "account_key_parent_control_can_disable";
    public static final String ACCOUNT_KEY_PARENT_CONTROL_BOUNDED_PARENT_ACCOUNT =
            "account_key_parent_control_bounded_parent_account";
    public static final String ACCOUNT_KEY_PARENTAL_MODE = "account_key_parental_mode";
    public static final String ACCOUNT_KEY_BOUND_TO_VK = "account_key_bound_to_vk";
    public static final String ACCOUNT_KEY_FIRST_NAME = "account_key_first_name";
    public static final String ACCOUNT_KEY_LAST_NAME = "account_key_last_name";
    public static final String ACCOUNT_KEY_ADS_DISABLED = "account_key_ads_disabled";
    public static final String ACCOUNT_BIRTHDATE = "account_birthdate";
    public static final String ACCOUNT_GENDER = "account_gender";
    public static final String ACCOUNT_HAS_VERIFIED_PHONE = "account_has_verified_phone";
    public static final String ACCOUNT_HAS_ANY_PHONE = "account_has_any_phone";
    public static final String ACCOUNT_VERIFIED_PHONE_NUMBER = "account_verified_phone_number";
    public static final String ACCOUNT_VERIFIED_PHONE_OPERATOR = "account_verified_phone_operator";
    public static final String ACCOUNT_HAS_FILTERS = "account_has_filters";
    public static final String ACCOUNT_REG_DATE = "account_reg_date";
    public static final String KEY = "password";
    public static final String IS_SYNCED_ACCOUNT_ACCEPTANCE_PRIVACY_AGREEMENT = "is_synced_account_acceptance_privacy_agreement";
    public static final String ACCOUNT_KEY_SECURITY_INFO = "account_key_security_info";
    public static final String ACCOUNT_KEY_TWO_FACTOR_ENABLED = "account_key_two_factor_enabled";
    public static final String ACCOUNT_ACCEPT_RECEIVE_NEWSLETTERS = "accept_receive_newsletter";
    public static final String ACCOUNT_WAS_SELECTED_RECEIVE_NEWSLETTERS = "was_selected_receive_newsletters";
    public static final String ACCOUNT_KEY_CREATED_VIA_VKC = "account_key_created_via_vkc";


    public static final Uri CONTENT_URI = Uri.parse("content://com.my.mailbox.content");
    public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.com.my.mailbox.content.accounts";
    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.com.my.mailbox.content.accounts";
    public static final String CONTENT_URI_PATH = "account";

    public static final String ID_INDEX = "mailbox_profile_id_index";
    /**
     * HTTP is what new profiles and ORMLite rows without a stored transport value start with.
     */
    public static final TransportType DEFAULT_TRANSPORT_TYPE = TransportType.HTTP;

    /**
     * Stored as the enum constant's name, so renaming HTTP or IMAP breaks reading rows already
     * saved.
     */
    @DatabaseField(columnName = COL_NAME_TRANSPORT_TYPE, dataType = DataType.ENUM_STRING)
    private TransportType mTransportType = DEFAULT_TRANSPORT_TYPE;

    @DatabaseField(columnName = COL_NAME_DENY_PERSONAL_DATA_PROCESSING)
    private boolean mMailCheckDisabled;
    /**
     * The login doubles as primary key and id, so getId and setId read and write this same field.
     */
    @DatabaseField(columnName = "_id", id = true, indexName = ID_INDEX)
    private String mLogin;
    @DatabaseField(columnName = COL_NAME_ORDER_NUMBER)
    private int mOrderNumber;
    @DatabaseField(columnName = COL_NAME_THEME)
    private String mTheme;
    @DatabaseField(columnName = COL_NAME_ACCOUNT_TYPE, dataType = DataType.ENUM_STRING)
    private Authenticator.Type mType;
    @DatabaseField(columnName = COL_NAME_SETTINGS_SYNCED)
    private boolean mIsSynced;

    /**
     * Neither this nor mRefreshed has a DatabaseField, so ORMLite never saves them, though Java
     * serialization does carry them.
     */
    private String mPassword;
    private boolean mRefreshed = false;

    /**
     * ORMLite builds rows through a no-arg constructor and then fills the annotated fields.
     */
    protected MailboxProfile() {}

    /**
     * Removes entries in place through the iterator, so the list passed in must support remove.
     * One account manager from Authenticator.f is reused for every entry.
     */
    public static void filterUnauthorized(Context context, List<MailboxProfile> profiles) {
        AccountManagerWrapper accountManager = Authenticator.f(context);
        Iterator<MailboxProfile> iterator = profiles.iterator();
        while (iterator.hasNext()) {
            if (isUnauthorized(iterator.next().getLogin(), accountManager)) {
                iterator.remove();
            }
        }
    }

    public static Uri getContentUri() {
        return Uri.withAppendedPath(CONTENT_URI, CONTENT_URI_PATH);
    }

    /**
     * Returns true if account is already deleted
     */
    public static boolean isAccountDeleted(AccountManagerWrapper accountManager, String login) {
        // An empty or null login returns false before any Account is built, so an empty login is
        // never reported as deleted.
        if (TextUtils.isEmpty(login)) {
            LOG.d("isAccountDeleted, login is empty");
            return false;
        }

        return Authenticator.v(accountManager, new Account(login, "com.my.mail"));
    }

    public static boolean isProfileAuthorized(Context context, String login) {
        AccountManagerWrapper accountManager = Authenticator.f(context);
        boolean isUnauthorized = isUnauthorized(login, accountManager);
        return !isUnauthorized;
    }

    public static boolean isUnauthorized(String login, AccountManagerWrapper accountManager) {
        // The equals call is made on the literal, so an account with no user data under the key
        // gives null and counts as authorized, not as an error.
        return "value_unauthorized".equals(accountManager.getUserData(new Account(login, "com.my.mail"), "key_unauthorized"));
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof MailboxProfile)) {
            return false;
        }
        MailboxProfile other = (MailboxProfile) obj;
        // Equality uses login and password only, compared null-safely; order number, theme, type
        // and transport are ignored, so profiles differing only in those are equal.
        if (mLogin == null) {
            if (other.mLogin != null) {
                return false;
            }
        } else if (!mLogin.equals(other.mLogin)) {
            return false;
        }
        if (mPassword == null) {
            if (other.mPassword != null) {
                return false;
            }
        } else if (!mPassword.equals(other.mPassword)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Matches equals by hashing the same two fields; with both null the result is 31 * 31 =
        // 961. Because clearPassword changes the password, it also changes this value and
        // equality.
        int result = 31 + (mLogin == null ? 0 : mLogin.hashCode());
        return result * 31 + (mPassword == null ? 0 : mPassword.hashCode());
    }

    public void setActiveSessionGlobally(Context context) {
        // Passes this profile's login, while the static overload below passes a cookie string
        // given by the caller.
        BrowserCookieSetter.a(context, mLogin, "com.my.mail");
    }

    public synchronized void setRefreshed() {
        this.mRefreshed = true;
    }

    /**
     * With the same type the same instance comes back unchanged; otherwise a copy made by the copy
     * constructor gets the new type and the original keeps its own.
     */
    public MailboxProfile switchTransport(TransportType transportType) {
        if (transportType != mTransportType) {
            MailboxProfile profile = new MailboxProfile(this);
            profile.setTransportType(transportType);
            return profile;
        }

        return this;
    }

    public static Uri getContentUri(String accountName) {
        return Uri.withAppendedPath(CONTENT_URI, CONTENT_URI_PATH + "/" + accountName);
    }

    /**
     * Static synchronized, so calls lock on the class and not on any single profile.
     */
    public static synchronized void setActiveSessionGlobally(Context context, String activeSessionCookie) {
        BrowserCookieSetter.a(context, activeSessionCookie, "com.my.mail");
    }

    @Override
    public int compareTo(MailboxProfile another) {
        // Sorts by order number ascending, so 1 before 3. Integer.compareTo compares the values
        // instead of subtracting them, so extreme values cannot overflow the sign.
        Integer thisVal = mOrderNumber;
        Integer anotherVal = another.mOrderNumber;
        return thisVal.compareTo(anotherVal);
    }

    @Override
    public String getId() {
        return mLogin;
    }

    @Override

    public void mapFrom(MailboxProfile source, MailboxProfile destination) {
        // Copies id, authenticator type, synced flag, mail-check flag, order number and theme;
        // transport type, password and the refreshed flag keep whatever destination already held.
        destination.setId(source.getId());
        destination.setType(source.getType());
        destination.setIsSynced(source.isSynced());
        destination.setMailCheckDisabled(source.isDenyPersonalDataProcessing());
        destination.setOrderNumber(source.getOrderNumber());
        destination.setTheme(source.getTheme());
    }

    @Override
    public void setId(String id) {
        this.mLogin = id;
    }

    /**
     * Same check as the two-argument overload, but a failing lookup is handed to
     * AccountManagerFallback.handleException before being rethrown. The try block throws no
     * checked exception, so the rethrow compiles and only passes on unchecked exceptions.
     */
    public static boolean isUnauthorized(String login, AccountManagerWrapper accountManager, Context context) {
        Account account = new Account(login, "com.my.mail");

        try {
            return "value_unauthorized".equals(accountManager.getUserData(account, "key_unauthorized"));
        } catch (Exception ex) {
            AccountManagerFallback.handleException(context, account, ex);
            throw ex;
        }
    }

    /**
     * Each constant supplies its own Transport and its own step to run once the transport is
     * applied to a profile.
     */
    public enum TransportType {
        HTTP {
            @Override
            public void onTransportApplied(Context context, final MailboxProfile profile) {
                // HTTP registers through SettingsUtil using only the context; the profile argument
                // is not used here.
                SettingsUtil.registerAccount(context);
            }

            @Override
            public Transport createTransport() {
                // A new transport object is built on every call; none is cached.
                return new HttpTransportComposite();
            }
        },
        IMAP {
            @Override
            public void onTransportApplied(Context context, final MailboxProfile profile) {
                // IMAP unregisters the given profile through SettingsUtil.
                SettingsUtil.unregisterAccount(context, profile);
            }

            @Override
            public Transport createTransport() {
                return new ImapTransport();
            }
        };

        public abstract Transport createTransport();

        public abstract void onTransportApplied(Context context, final MailboxProfile profile);
    }

    public MailboxProfile(final String login) {
        this(login, null);
    }

    /**
     * Password may be null, as the one-argument constructor passes; a null password then never
     * matches a non-null one in equals.
     */
    public MailboxProfile(final String login, final String password) {
        this.mLogin = login;
        this.mPassword = password;
        LOG.v("Creating new MailboxProfile for " + login);
    }

    public boolean equals(final String login, final String password) {
        // A null password matches any stored password, so for a profile with login a and password
        // p, equals("a", null) is true and equals("a", "q") is false.
        return mLogin.equals(login) && (password == null || password.equals(mPassword));
    }

    /**
     * Copies login, password, order, theme, authenticator type, transport type and the refreshed
     * flag.
     */
    public MailboxProfile(MailboxProfile protoype) {
        mLogin = protoype.mLogin;
        mPassword = protoype.mPassword;
        mOrderNumber = protoype.mOrderNumber;
        mTheme = protoype.mTheme;
        mType = protoype.mType;

        mTransportType = protoype.mTransportType;
        mRefreshed = protoype.mRefreshed;
    }

    /**
     * Private, so a profile's transport changes from outside only through the copy returned by
     * switchTransport.
     */
    private void setTransportType(TransportType transportType) {
        mTransportType = transportType;
    }

    public void clearPassword() {
        this.mPassword = null;
    }

    public String getLogin() {
        return mLogin;
    }

    public int getOrderNumber() {
        return mOrderNumber;
    }

    public String getPassword() {
        return mPassword;
    }

    public String getTheme() {
        return mTheme;
    }

    public TransportType getTransportType() {
        return mTransportType;
    }

    public Authenticator.Type getType() {
        return mType;
    }

    public boolean isDenyPersonalDataProcessing() {
        return mMailCheckDisabled;
    }

    /**
     * Synchronized like setRefreshed, so a flag set on one thread is seen by readers on another.
     */
    public synchronized boolean isRefreshed() {
        return mRefreshed;
    }

    public boolean isSynced() {
        return mIsSynced;
    }

    public boolean isValid(AccountManagerWrapper accountManager) {
        // An empty login short-circuits to false before any account lookup; otherwise the profile
        // is valid when it has no unauthorized marker.
        return !TextUtils.isEmpty(mLogin) && !isUnauthorized(mLogin, accountManager);
    }

    public void setIsSynced(boolean isSynced) {
        mIsSynced = isSynced;
    }

    public void setMailCheckDisabled(boolean mailCheckDisabled) {
        mMailCheckDisabled = mailCheckDisabled;
    }

    public void setOrderNumber(int orderNumber) {
        mOrderNumber = orderNumber;
    }

    public void setTheme(String theme) {
        mTheme = theme;
    }

    /**
     * Returns this so the call can be chained after a constructor.
     */
    public MailboxProfile setType(Authenticator.Type type) {
        mType = type;
        return this;
    }

    @Override
    public String toString() {
        // Identity hash tells apart profiles that are equal by login and password; the password is
        // left out of the text.
        return "MailboxProfile@ " + System.identityHashCode(this) + "{mLogin='" + mLogin + '\'' + ", mTransportType="
                + mTransportType + ", mOrderNumber=" + mOrderNumber + '}';
    }
}
