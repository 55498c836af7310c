/*
 * Maps content URIs under the authority "com.my.mailbox.content" to MIME type strings, and builds
 * some of those URIs. A static UriMatcher, filled once when the class loads, links each path
 * pattern to an int code. getContentType matches a URI to its code and switches on it to join a
 * directory or single-item prefix with a resource name. Any URI that matches no pattern throws.
 * The static helpers build URIs for filters, folders and order items from entity base URIs or from
 * a fixed base.
 */
package ru.pelraro.data.dao;

import android.content.UriMatcher;
import android.net.Uri;

import ru.pelraro.data.contact.Contact;
import ru.pelraro.data.entities.Filter;
import ru.pelraro.data.entities.MailBoxFolder;

public class MailUriMapper implements UriMapper {

    /**
     * These codes only link a registered pattern to its switch case. Each must be unique among the
     * codes, but gaps in the numbering and the order of the values do not matter.
     */
    private static final int FOLDERS = 1;
    private static final int MAILS_ALL = 2;
    private static final int MAILS = 3;
    private static final int MAIL_ID = 4;
    private static final int MAIL_BODY_ID = 5;
    private static final int MAIL_ATTACHES = 6;
    private static final int MAIL_ATTACHE_ID = 7;
    private static final int ACCOUNTS = 8;
    private static final int ACCOUNT_ID = 9;
    private static final int SESSIONS = 10;
    private static final int SESSION_ID = 11;
    private static final int FILTERS = 14;
    private static final int THREAD_REPRESENTATION = 15;
    private static final int THREAD_REPRESENTATION_ID = 16;
    private static final int PUSH_FILTERS = 20;
    private static final int PUSH_FILTER_ID = 21;
    private static final int PUSH_GROUP_FILTERS = 22;
    private static final int PUSH_GROUP_FILTER_ID = 23;
    private static final int MONEY_ATTACHES = 24;
    private static final int META_THREADS = 25;
    private static final int ORDER_ITEM = 26;
    private static final int MESSAGE_CONTENT = 27;
    private static final int CONTACTS_ALL = 19;

    /**
     * Shared by all instances. The static block fills it before any instance can call
     * getContentType.
     */
    private static UriMatcher sUriMatcher;

    /**
     * Directory prefix that getContentType joins with a resource name. For example, adding
     * "folder" gives "vnd.android.cursor.dir/vnd.com.my.mailbox.content.folder".
     */
    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.com.my.mailbox.content.";

    /**
     * Single-item prefix, used for patterns that point at one row.
     */
    public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.com.my.mailbox.content.";

    static {
        // NO_MATCH is the code returned for any URI that fits no pattern. Such a URI falls into
        // the default branch of getContentType.
        sUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        sUriMatcher.addURI("com.my.mailbox.content", "account", ACCOUNTS);
        // "*" matches any text in one path segment, and "#" matches digits only. So
        // "account/a/folder/12" gives MAILS, while "account/a/folder/x" matches nothing.
        sUriMatcher.addURI("com.my.mailbox.content", "account/*", ACCOUNT_ID);
        sUriMatcher.addURI("com.my.mailbox.content", "account/*/session", SESSIONS);
        sUriMatcher.addURI("com.my.mailbox.content", "account/*/session/*", SESSION_ID);

        sUriMatcher.addURI("com.my.mailbox.content", "account/*/folder", FOLDERS);
        sUriMatcher.addURI("com.my.mailbox.content", "account/*/folder/#", MAILS);
        sUriMatcher.addURI("com.my.mailbox.content", "account/*/mail", MAILS_ALL);
        sUriMatcher.addURI("com.my.mailbox.content", "account/*/mail/#", MAIL_ID);
        sUriMatcher.addURI("com.my.mailbox.content", "account/*/mail/#/body", MAIL_BODY_ID);
        sUriMatcher.addURI("com.my.mailbox.content", "account/*/mail/#/attachments", MAIL_ATTACHES);
        sUriMatcher.addURI("com.my.mailbox.content", "account/*/mail/#/attachment/#", MAIL_ATTACHE_ID);
        sUriMatcher.addURI("com.my.mailbox.content", "account/*/filters/", FILTERS);
        sUriMatcher.addURI("com.my.mailbox.content", "account/*/thread_representation", THREAD_REPRESENTATION);
        sUriMatcher.addURI("com.my.mailbox.content", "account/*/thread_representation/*", THREAD_REPRESENTATION_ID);
        sUriMatcher.addURI("com.my.mailbox.content", "account/*/contacts", CONTACTS_ALL);
        sUriMatcher.addURI("com.my.mailbox.content", "account/*/contacts/", CONTACTS_ALL);

        // These patterns have no account segment.
        sUriMatcher.addURI("com.my.mailbox.content", "push_filter_item", PUSH_FILTERS);
        sUriMatcher.addURI("com.my.mailbox.content", "push_filter_item/#", PUSH_FILTER_ID);
        sUriMatcher.addURI("com.my.mailbox.content", "push_filter_group", PUSH_GROUP_FILTERS);
        sUriMatcher.addURI("com.my.mailbox.content", "push_filter_group/#", PUSH_GROUP_FILTER_ID);
        sUriMatcher.addURI("com.my.mailbox.content", "mails_money_attachments", MONEY_ATTACHES);
        sUriMatcher.addURI("com.my.mailbox.content", "account/*/meta_threads", META_THREADS);
        // getOrderItemUri builds URIs of this shape: the account, then the thread id digits, then
        // the order id digits.
        sUriMatcher.addURI("com.my.mailbox.content", "account/*/threadGenId/#/orderItem/#", ORDER_ITEM);
        sUriMatcher.addURI("com.my.mailbox.content", "mail_message_content", MESSAGE_CONTENT);
    }

    /**
     * The authority and the path segments are matched against the registered patterns. The code is
     * then turned into a type. For example, ".../account/a/mail/5/body" gives MAIL_BODY_ID and so
     * "vnd.android.cursor.item/vnd.com.my.mailbox.content.mail_message_content". The exception
     * message includes the matched code, which for an unknown URI is the NO_MATCH value.
     */
    @Override
    public String getContentType(Uri uri) {
        int match;
        switch (match = sUriMatcher.match(uri)) {
            case FOLDERS:
                return CONTENT_TYPE + "folder";
            // Mails of one folder and all mails of an account share one type, so code that keys on
            // the returned string cannot tell them apart.
            case MAILS:
                return CONTENT_TYPE + "mail_message";
            case MAILS_ALL:
                return CONTENT_TYPE + "mail_message";
            case MAIL_ID:
                return CONTENT_ITEM_TYPE + "mail_message";
            case MAIL_BODY_ID:
                return CONTENT_ITEM_TYPE + "mail_message_content";
            // Both attachment cases return the bare prefixes with no resource name added.
            case MAIL_ATTACHES:
                return CONTENT_TYPE;
            case MAIL_ATTACHE_ID:
                return CONTENT_ITEM_TYPE;
            case ACCOUNTS:
                return CONTENT_TYPE + "accounts";
            case ACCOUNT_ID:
                return CONTENT_ITEM_TYPE + "accounts";
            case SESSIONS:
                return CONTENT_TYPE + "session";
            case SESSION_ID:
                return CONTENT_ITEM_TYPE + "session";
            case FILTERS:
                return CONTENT_TYPE + "filters_table";
            case THREAD_REPRESENTATION:
                return CONTENT_TYPE + "mail_thread_representation";
            case THREAD_REPRESENTATION_ID:
                return CONTENT_ITEM_TYPE + "mail_thread_representation";
            // The contacts type comes from Contact, not from the prefixes here.
            case CONTACTS_ALL:
                return Contact.CONTENT_TYPE;
            case PUSH_FILTERS:
                return CONTENT_TYPE + "push_filter_item";
            case PUSH_FILTER_ID:
                return CONTENT_ITEM_TYPE + "push_filter_item";
            case PUSH_GROUP_FILTERS:
                return CONTENT_TYPE + "push_filter_group";
            case PUSH_GROUP_FILTER_ID:
                return CONTENT_ITEM_TYPE + "push_filter_group";
            case MONEY_ATTACHES:
                return CONTENT_TYPE + "mails_money_attachments";
            case META_THREADS:
                return CONTENT_TYPE + "meta_threads";
            case ORDER_ITEM:
                return CONTENT_ITEM_TYPE + "order_item";
            // This gives the same string as MAIL_BODY_ID.
            case MESSAGE_CONTENT:
                return CONTENT_ITEM_TYPE + "mail_message_content";
            default: {
                throw new IllegalArgumentException("Unsupported uri " + uri + ", matched value = " + match);
            }
        }
    }

    /**
     * withAppendedPath adds the text as already encoded. The slash therefore stays a segment
     * separator, and the account name is not escaped.
     */
    public static Uri getFilterContentUri(String accoutName) {
        return Uri.withAppendedPath(Filter.CONTENT_URI, accoutName + "/filters");
    }

    /**
     * Same base URI as above, but with no account segment.
     */
    public static Uri getFilterContentUri() {
        return Uri.withAppendedPath(Filter.CONTENT_URI, "filters");
    }

    /**
     * Passes the literal "any" as the account name.
     */
    public static Uri getFolderContentUri() {
        return getFolderContentUri("any");
    }

    public static Uri getFolderContentUri(String accountName) {
        return Uri.withAppendedPath(MailBoxFolder.CONTENT_URI, accountName + "/folder");
    }

    /**
     * The id is added as an encoded segment, so it must already be URI-safe.
     */
    public static Uri getFolderItemUri(String accountName, String id) {
        return getFolderContentUri(accountName).buildUpon().appendEncodedPath(id).build();
    }

    public static Uri getOrderItemUri(String account, Integer orderId, Integer threadGeneratedId) {
        return Uri.parse("content://com.my.mailbox.content/account").buildUpon()
                .appendEncodedPath(account)
                .appendEncodedPath("threadGenId")
                .appendEncodedPath(threadGeneratedId.toString())
                .appendEncodedPath("orderItem")
                .appendEncodedPath(orderId.toString()).build();
    }
}
