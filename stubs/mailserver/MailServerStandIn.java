// Stand-in for the mail server (the product's own server can't be had): answers the mail API that
// the data manager's server commands call, on this machine (127.0.0.1) only, on the port given
// (0: any free port), from the mailboxes that MailStore loads from a folder. Answers are
// {"status": N, "body": ...}; every request that names an account (email or login) must carry, as
// its Cookie header, a session that auth/login issued for that account.
package mailserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

import javax.mail.MessagingException;
import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;

import mailserver.MailStore.Account;
import mailserver.MailStore.Mail;

public class MailServerStandIn {

    private final HttpServer server;
    private final MailStore store;
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, Handler> handlers = new HashMap<>();
    private final Map<String, Handler> openHandlers = new HashMap<>();
    // "session/folder" of the folders that asked for a password and were opened in that session.
    private final Set<String> openedFolders = new HashSet<>();
    // The session of the request in hand (the server handles one request at a time).
    private String requestSession;
    private int filterIds;

    // The key under which a request that is not a form (an upload) hands its body on.
    private static final String BODY = "\0body";

    /** An answer's body from the request's account (null where it names none) and its parameters. */
    private interface Handler {
        Object answer(Account account, Map<String, String> params) throws Refusal, JSONException;
    }

    /** A refusal: {"status": status, "body": {"error": error, "description": ...}}. */
    private static class Refusal extends Exception {
        final int status;
        final String error;

        Refusal(int status, String error, String description) {
            super(description);
            this.status = status;
            this.error = error;
        }
    }

    public MailServerStandIn(int port, File mailboxes) throws IOException, MessagingException {
        store = new MailStore(mailboxes);
        // POST login, password: a new session for the account, or 403 invalid_credentials.
        openHandlers.put("api/v1/auth/login", (none, params) -> {
            Account account = store.accounts.get(String.valueOf(params.get("login")));
            if (account == null || !account.password().equals(params.get("password"))) {
                throw new Refusal(403, "invalid_credentials", "Wrong login or password");
            }
            String session = UUID.randomUUID().toString();
            sessions.put(session, account.email);
            return new JSONObject().put("session", session);
        });
        // email: {"folders": [{id, name, parent, messages_total, messages_unread}]}.
        handlers.put("api/v1/folders", (account, params) -> {
            JSONArray folders = new JSONArray();
            for (MailStore.Folder folder : account.folders.values()) {
                List<Mail> mails = account.mailsOf(folder.id);
                int unread = 0;
                for (Mail mail : mails) {
                    unread += mail.unread ? 1 : 0;
                }
                folders.put(new JSONObject().put("id", folder.id).put("name", folder.name).put("parent", folder.parent)
                        .put("messages_total", mails.size()).put("messages_unread", unread));
            }
            return new JSONObject().put("folders", folders);
        });
        // email, folder, offset, limit, last_modified (seconds, optional): {"messages": [...]}, the
        // folder's mails changed since then, newest first.
        // With ids (comma-separated) and unread / flagged instead: sets those marks; {"messages": [...]} of them.
        handlers.put("api/v1/messages/status", (account, params) -> {
            if (params.containsKey("ids")) {
                List<Mail> mails = mails(account, params.get("ids"));
                for (Mail mail : mails) {
                    mail.unread = params.containsKey("unread") ? Boolean.parseBoolean(params.get("unread")) : mail.unread;
                    mail.flagged = params.containsKey("flagged") ? Boolean.parseBoolean(params.get("flagged")) : mail.flagged;
                    mail.modified = System.currentTimeMillis();
                }
                return page(mails, new HashMap<>());
            }
            long since = Long.parseLong(params.getOrDefault("last_modified", "-1")) * 1000L;
            List<Mail> mails = new ArrayList<>();
            for (Mail mail : account.mailsOf(openFolder(account, params.get("folder")).id)) {
                if (mail.modified > since && mail.snoozedUntil <= System.currentTimeMillis()) {
                    mails.add(mail);
                }
            }
            return page(mails, params);
        });
        // email, id, formatted: the mail with its bodies and attachments; no_msg where none has the id.
        handlers.put("api/v1/messages/message", (account, params) -> {
            Mail mail = mail(account, params.get("id"));
            openFolder(account, String.valueOf(mail.folder));
            JSONArray attachments = new JSONArray();
            for (int i = 0; i < mail.attachments.size(); i++) {
                MailStore.Attachment attachment = mail.attachments.get(i);
                attachments.put(new JSONObject().put("id", String.valueOf(i)).put("name", attachment.name)
                        .put("size", attachment.data.length).put("content_type", attachment.contentType)
                        .put("download_link", attachLink(account, mail, i)));
            }
            return summary(mail).put("to", mail.to).put("cc", mail.cc).put("body_html", mail.bodyHtml())
                    .put("body_plain", mail.plain).put("attachments", attachments)
                    .put("parent_moderate", mail.parentModerate).put("taxi", taxi(mail)).put("category_feedback", mail.categoryFeedback)
                    .put("formatted_html", "true".equals(params.get("formatted")) ? mail.bodyHtml() : "");
        });
        // email, thread, limit: {"messages": [...]}, the thread's mails in all folders, newest first.
        handlers.put("api/v1/threads/messages", (account, params) -> {
            List<Mail> mails = new ArrayList<>();
            for (Mail mail : account.mails) {
                if (mail.threadId.equals(params.get("thread"))) {
                    mails.add(0, mail);
                }
            }
            return page(mails, params);
        });
        // email, query (in subject, correspondents and bodies; "*" for any), from, to, subject, unread,
        // flagged, attachments, folder, category, limit: {"messages": [...]}, the mails that match all
        // given, newest first.
        handlers.put("api/v1/messages/search", (account, params) -> {
            List<Mail> mails = new ArrayList<>();
            String query = "*".equals(params.get("query")) ? null : params.get("query");
            for (Mail mail : account.mails) {
                if (contains(mail.subject + " " + mail.from + " " + mail.to + " " + mail.cc + " " + mail.plain + " " + mail.html, query)
                        && contains(mail.from, params.get("from")) && contains(mail.to + " " + mail.cc, params.get("to"))
                        && contains(mail.subject, params.get("subject")) && is(mail.unread, params.get("unread"))
                        && is(mail.flagged, params.get("flagged")) && is(!mail.attachments.isEmpty(), params.get("attachments"))
                        && (!params.containsKey("folder") || params.get("folder").equals(String.valueOf(mail.folder)))
                        && (!params.containsKey("category") || params.get("category").equals(mail.category))) {
                    mails.add(0, mail);
                }
            }
            return page(mails, params);
        });
        // email, changes: a JSON array of {id, unread?, flagged?, folder?}: sets those marks and moves
        // the mail to the folder; ids it doesn't hold are passed by. {"changed": n}.
        handlers.put("api/v1/messages/changes", (account, params) -> {
            JSONArray changes = new JSONArray(params.get("changes"));
            int changed = 0;
            for (int i = 0; i < changes.length(); i++) {
                JSONObject change = changes.getJSONObject(i);
                Mail mail = account.mail(change.getString("id"));
                if (mail != null) {
                    mail.unread = change.optBoolean("unread", mail.unread);
                    mail.flagged = change.optBoolean("flagged", mail.flagged);
                    if (change.has("folder")) {
                        mail.folder = folder(account, change.getString("folder")).id;
                    }
                    mail.modified = System.currentTimeMillis();
                    changed++;
                }
            }
            return new JSONObject().put("changed", changed);
        });
        // email, to, cc, bcc (comma-separated), subject, body (html), reply_id / forward_id /
        // redirect_id (optional; a redirect passes that mail on with its body, in place of body):
        // the mail goes to the sender's Sent folder and a copy to the Inbox of each recipient held
        // here; {"id": its id in Sent}.
        handlers.put("api/v1/messages/send", (account, params) -> {
            Mail redirected = optMail(account, params.get("redirect_id"));
            return new JSONObject().put("id", send(account,
                    params.getOrDefault("to", ""), params.getOrDefault("cc", ""), params.getOrDefault("bcc", ""),
                    params.getOrDefault("subject", ""), redirected != null ? redirected.bodyHtml() : params.getOrDefault("body", ""),
                    optMail(account, params.get("reply_id")), redirected != null ? redirected : optMail(account, params.get("forward_id"))).id);
        });
        // email, id, body: a reply to the mail's sender, sent as messages/send does; {"id": ...}.
        handlers.put("api/v1/messages/reply", (account, params) -> {
            Mail original = mail(account, params.get("id"));
            return new JSONObject().put("id", send(account, original.from, "", "", "Re: " + original.baseSubject(),
                    params.getOrDefault("body", ""), original, null).id);
        });
        // email, ids (comma-separated), folder: moves the mails there; {"messages": [...]} of them.
        handlers.put("api/v1/messages/move", (account, params) -> {
            long folder = folder(account, params.get("folder")).id;
            List<Mail> mails = mails(account, params.get("ids"));
            for (Mail mail : mails) {
                mail.folder = folder;
                mail.modified = System.currentTimeMillis();
            }
            return page(mails, new HashMap<>());
        });
        // email, ids (comma-separated): deletes the mails for good; {"removed": n}.
        handlers.put("api/v1/messages/remove", (account, params) -> {
            List<Mail> mails = mails(account, params.get("ids"));
            account.mails.removeAll(mails);
            return new JSONObject().put("removed", mails.size());
        });
        // email, id, attach (its index in messages/message's "attachments", or its name): the file
        // itself; HTTP 404 where there is none, 401 without the account's session.
        handlers.put("api/v1/messages/attach", (account, params) -> {
            Mail mail = mail(account, params.get("id"));
            for (int i = 0; i < mail.attachments.size(); i++) {
                MailStore.Attachment attachment = mail.attachments.get(i);
                if (String.valueOf(i).equals(params.get("attach")) || attachment.name.equals(params.get("attach"))) {
                    return attachment;
                }
            }
            throw new Refusal(404, "attach_not_found", "No attachment " + params.get("attach"));
        });
        // email, id, group_id, from: {"links": [{file_id, name, size, static_file, download_link}]},
        // the mail's attachments with their messages/attach address here.
        handlers.put("api/v1/messages/attaches/links", (account, params) -> {
            Mail mail = mail(account, params.get("id"));
            JSONArray links = new JSONArray();
            for (int i = 0; i < mail.attachments.size(); i++) {
                MailStore.Attachment attachment = mail.attachments.get(i);
                links.put(new JSONObject().put("file_id", i).put("name", attachment.name)
                        .put("size", attachment.data.length).put("static_file", "").put("download_link", attachLink(account, mail, i)));
            }
            return new JSONObject().put("links", links);
        });
        // email, id, lang: {"subject", "body", "source_lang"}: the mail as it is (the stand-in
        // translates nothing), its language unknown.
        handlers.put("api/v1/messages/translate", (account, params) -> {
            Mail mail = mail(account, params.get("id"));
            return new JSONObject().put("subject", mail.subject).put("body", mail.bodyHtml()).put("source_lang", "");
        });
        // email, id, category, correct: keeps the answer as the mail's category_feedback (its
        // messages/message); {"accepted": true} where the mail is held.
        handlers.put("api/v1/messages/category/feedback", (account, params) -> {
            mail(account, params.get("id")).categoryFeedback = new JSONObject().put("category", params.get("category"))
                    .put("correct", Boolean.parseBoolean(params.get("correct")));
            return new JSONObject().put("accepted", true);
        });
        // login, id, category, with_filter: the mail's category; {"category": ...}.
        handlers.put("api/v1/messages/category/change", (account, params) -> {
            Mail mail = mail(account, params.get("id"));
            mail.category = params.get("category");
            return new JSONObject().put("category", mail.category);
        });
        // login, id, look_for_similar: drops the mail's category; {}.
        handlers.put("api/v1/messages/category/drop", (account, params) -> {
            mail(account, params.get("id")).category = null;
            return new JSONObject();
        });
        // login, id, metathread, remove_filters: the mail's meta thread; {"metathread": ...}.
        handlers.put("api/v1/messages/metathread/move", (account, params) -> {
            Mail mail = mail(account, params.get("id"));
            mail.metathread = params.get("metathread");
            return new JSONObject().put("metathread", mail.metathread);
        });
        // login, id, reminder_time (seconds), unsnooze: a snoozed mail leaves its folder's list until
        // then; {"snoozed_until": seconds, 0 where not snoozed}.
        handlers.put("api/v1/messages/snooze", (account, params) -> {
            Mail mail = mail(account, params.get("id"));
            mail.snoozedUntil = "true".equals(params.get("unsnooze")) ? 0 : Long.parseLong(params.get("reminder_time")) * 1000L;
            mail.modified = System.currentTimeMillis();
            return new JSONObject().put("snoozed_until", mail.snoozedUntil / 1000L);
        });
        // email, id, to, cc (smartreply) or thread_id (smartreply/thread): {"replies": [], "stage":
        // false}: the stand-in suggests no replies.
        handlers.put("api/v1/smartreply", (account, params) ->
                new JSONObject().put("replies", new JSONArray()).put("stage", false));
        handlers.put("api/v1/smartreply/thread", handlers.get("api/v1/smartreply"));
        // email, id, from: {"transfers": []}: no mail here carries a money transfer.
        handlers.put("api/v1/money/transfers", (account, params) -> {
            mail(account, params.get("id"));
            return new JSONObject().put("transfers", new JSONArray());
        });
        // login, message_id: {} where the mail is held.
        handlers.put("api/v1/messages/payment/meta", (account, params) -> {
            mail(account, params.get("message_id"));
            return new JSONObject();
        });
        // GET email: [{email, name}], the distinct correspondents (From, To, Cc) of the account's
        // mails less the account itself, sorted by name.
        handlers.put("api/v1/contacts", (account, params) -> {
            Map<String, String> names = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            for (Mail mail : account.mails) {
                for (InternetAddress address : addresses(mail.from + "," + mail.to + "," + mail.cc)) {
                    if (!address.getAddress().equalsIgnoreCase(account.email)) {
                        names.putIfAbsent(address.getAddress(), address.getPersonal() != null ? address.getPersonal() : address.getAddress());
                    }
                }
            }
            List<Map.Entry<String, String>> sorted = new ArrayList<>(names.entrySet());
            sorted.sort((a, b) -> a.getValue().compareToIgnoreCase(b.getValue()));
            JSONArray contacts = new JSONArray();
            for (Map.Entry<String, String> contact : sorted) {
                contacts.put(new JSONObject().put("email", contact.getKey()).put("name", contact.getValue()));
            }
            return contacts;
        });
        registerFolderPaths();
        registerAccountPaths();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    private void registerFolderPaths() {
        // email, folder, password: opens a folder that asks for a password for this session;
        // folder_access_denied where the password is wrong. {"id": folder}.
        handlers.put("api/v1/folders/login", (account, params) -> {
            MailStore.Folder folder = folder(account, params.get("folder"));
            if (folder.password != null && !folder.password.equals(params.get("password"))) {
                throw new Refusal(403, "folder_access_denied", "Wrong password for folder " + folder.id);
            }
            openedFolders.add(requestSession + "/" + folder.id);
            return new JSONObject().put("id", folder.id);
        });
        // email, id: removes the folder, its mails and its subfolders; {"id": folder}.
        handlers.put("api/v1/folders/remove", (account, params) -> {
            MailStore.Folder folder = folder(account, params.get("id"));
            removeFolder(account, folder.id);
            return new JSONObject().put("id", folder.id);
        });
        // login, folders (comma-separated ids), destination: the folders become the destination's
        // subfolders (-1: top level); {"folders": [...]} as api/v1/folders answers.
        handlers.put("api/v1/folders/move", (account, params) -> {
            long destination = "-1".equals(params.get("destination")) ? -1 : folder(account, params.get("destination")).id;
            for (String id : params.getOrDefault("folders", "").split(",")) {
                folder(account, id).parent = destination;
            }
            return handlers.get("api/v1/folders").answer(account, params);
        });
        // email: {"filters": [{id, folder, folder_name, mark_read, enabled, conditions: [{name: "from",
        // value}]}]}; filters/add (senders: JSON array, folder, mark_read) adds one, filters/edit (id
        // and the same) changes one, filters/remove (ids) drops them. A filter moves the mail that
        // comes from one of its senders to its folder as it arrives.
        handlers.put("api/v1/filters", (account, params) -> new JSONObject().put("filters", new JSONArray(account.filters.values())));
        handlers.put("api/v1/filters/add", (account, params) -> putFilter(account, null, params));
        handlers.put("api/v1/filters/edit", (account, params) -> {
            if (!account.filters.containsKey(params.get("id"))) {
                throw new Refusal(404, "filter_not_found", "No filter " + params.get("id"));
            }
            return putFilter(account, params.get("id"), params).put("message", "");
        });
        handlers.put("api/v1/filters/remove", (account, params) -> {
            account.filters.keySet().removeAll(Arrays.asList(params.getOrDefault("ids", "").split(",")));
            return new JSONObject().put("filters", new JSONArray(account.filters.values()));
        });
    }

    private void registerAccountPaths() {
        // email: the user's data from account.properties and what user/edit and the meta thread
        // paths set: {first_name, last_name, nickname, avatar, birthday, gender, parental_mode,
        // metathreads: {legacy_enabled, states: [{id, enabled}]}}.
        handlers.put("api/v1/user", (account, params) -> {
            JSONObject user = new JSONObject();
            for (String key : new String[]{"first_name", "last_name", "nickname", "birthday", "gender"}) {
                user.put(key, account.properties.getProperty(key, ""));
            }
            return user.put("avatar", account.avatar == null ? "" : "http://" + getHost() + "/api/v1/user/avatar?email=" + encode(account.email))
                    .put("parental_mode", account.properties.getProperty("parental_mode", "off"))
                    .put("metathreads", new JSONObject().put("legacy_enabled", Boolean.parseBoolean(account.properties.getProperty("metathreads_enabled")))
                            .put("states", new JSONArray(account.properties.getProperty("metathread_states", "[]"))));
        });
        // email and the fields to change (first_name, last_name, ...): {} once kept.
        handlers.put("api/v1/user/edit", (account, params) -> {
            for (Map.Entry<String, String> field : params.entrySet()) {
                if (!field.getKey().equals("email") && !field.getKey().equals("password")) {
                    account.properties.setProperty(field.getKey(), field.getValue());
                }
            }
            return new JSONObject();
        });
        // POST email with the picture as the body: keeps it; GET email: gives it back (404 if none).
        handlers.put("api/v1/user/avatar", (account, params) -> {
            if (params.containsKey(BODY)) {
                account.avatar = new MailStore.Attachment("avatar", "image/*", params.get(BODY).getBytes(StandardCharsets.ISO_8859_1));
                return new JSONObject().put("size", account.avatar.data.length);
            }
            if (account.avatar == null) {
                throw new Refusal(404, "attach_not_found", "No avatar");
            }
            return account.avatar;
        });
        // email: {"phone", "operator"}: the phone the account holds ("" where none).
        handlers.put("api/v1/user/phones/verified", (account, params) ->
                new JSONObject().put("phone", account.properties.getProperty("phone", "")).put("operator", ""));
        // email, token_id, phone: a phone change waits for its confirmation under token_id; the
        // stand-in sends no text message, so any code confirms it. {}.
        handlers.put("api/v1/user/phones/change", (account, params) -> {
            account.properties.setProperty("pending_phone." + params.get("token_id"), params.getOrDefault("phone", ""));
            return new JSONObject();
        });
        // email, token_id, code: the waiting phone becomes the account's; {"phone": ...}.
        handlers.put("api/v1/user/phones/change/confirm", (account, params) -> {
            String phone = (String) account.properties.remove("pending_phone." + params.get("token_id"));
            if (phone == null || params.getOrDefault("code", "").isEmpty()) {
                throw new Refusal(400, "bad_code", "Nothing to confirm with " + params.get("token_id"));
            }
            account.properties.setProperty("phone", phone);
            return new JSONObject().put("phone", phone);
        });
        // email: a phone check or the account's deletion; {"token_id"} that the confirmations name.
        handlers.put("api/v1/user/phones/check", (account, params) -> new JSONObject().put("token_id", issue(account)));
        handlers.put("api/v1/user/delete", (account, params) -> new JSONObject().put("token_id", issue(account)));
        // email, token_id, code: {"token"} for a token_id that the account was given.
        handlers.put("api/v1/user/phones/check/confirm", (account, params) ->
                new JSONObject().put("token", redeem(account, params.get("token_id"))));
        // email, token_id, code: deletes the account, its mails and its sessions; {}.
        handlers.put("api/v1/user/delete/confirm", (account, params) -> {
            redeem(account, params.get("token_id"));
            store.accounts.remove(account.email);
            sessions.values().removeIf(account.email::equalsIgnoreCase);
            return new JSONObject();
        });
        // email, reg_token_id, target, phone: {"token_id"} for the code's confirmation (the
        // stand-in sends no text message).
        handlers.put("api/v1/tokens/send", (account, params) -> new JSONObject().put("token_id",
                issue(account)));
        // email: ends the account's other sessions; {"terminated": n}.
        handlers.put("api/v1/user/sessions/terminate", (account, params) -> {
            int before = sessions.size();
            sessions.entrySet().removeIf(session -> account.email.equalsIgnoreCase(session.getValue()) && !session.getKey().equals(requestSession));
            return new JSONObject().put("terminated", before - sessions.size());
        });
        // email, type: the account's sign-in type; {"type": ...}.
        handlers.put("api/v1/user/auth_type", (account, params) -> {
            account.properties.setProperty("auth_type", params.getOrDefault("type", ""));
            return new JSONObject().put("type", account.properties.getProperty("auth_type"));
        });
        // email, enabled / states (JSON [{id, enabled}]): kept for the user answer's metathreads.
        handlers.put("api/v1/user/meta_threads/enable", (account, params) -> {
            account.properties.setProperty("metathreads_enabled", params.getOrDefault("enabled", "false"));
            return new JSONObject();
        });
        handlers.put("api/v1/user/meta_threads/states", (account, params) -> {
            account.properties.setProperty("metathread_states", new JSONArray(params.getOrDefault("states", "[]")).toString());
            return new JSONObject();
        });
        // login, push_enabled / email, enabled (portal apps' pushes): kept; {}.
        handlers.put("api/v1/user/settings/app", (account, params) -> {
            account.properties.setProperty("push_enabled", params.getOrDefault("push_enabled", "false"));
            return new JSONObject();
        });
        handlers.put("api/v1/pusher/portal_apps/settings", (account, params) -> {
            account.properties.setProperty("portal_apps_push_enabled", params.getOrDefault("enabled", "false"));
            return new JSONObject().put("enabled", Boolean.parseBoolean(account.properties.getProperty("portal_apps_push_enabled")));
        });
        // login, token: {"registered": false}: no push service registers a device here.
        handlers.put("api/v1/push/token/check", (account, params) -> new JSONObject().put("registered", false));
        // email: {"total", "used", "extra_used", "unavailable"} of the account's cloud, in bytes.
        handlers.put("api/v1/user/cloud", (account, params) -> new JSONObject()
                .put("total", Long.parseLong(account.properties.getProperty("cloud_total", "0"))).put("used", account.cloudUsed)
                .put("extra_used", 0).put("unavailable", false));
        // email, folder, attaches (JSON [{mail_id, part_id}]): the attachments go to the cloud
        // folder, their size counting to its use; cloud_is_full where they don't fit. {"path": ...}.
        handlers.put("api/v1/cloud/save", (account, params) -> {
            JSONArray attaches = new JSONArray(params.getOrDefault("attaches", "[]"));
            long size = 0;
            for (int i = 0; i < attaches.length(); i++) {
                Mail mail = mail(account, attaches.getJSONObject(i).getString("mail_id"));
                int part = attaches.getJSONObject(i).optInt("part_id");
                if (part < 0 || part >= mail.attachments.size()) {
                    throw new Refusal(404, "attach_not_found", "No attachment " + part);
                }
                size += mail.attachments.get(part).data.length;
            }
            if (account.cloudUsed + size > Long.parseLong(account.properties.getProperty("cloud_total", "0"))) {
                throw new Refusal(507, "cloud_is_full", "The cloud has no room for " + size + " bytes");
            }
            account.cloudUsed += size;
            return new JSONObject().put("path", "/" + params.getOrDefault("folder", ""));
        });
        // login: {"helpers": [{id, state, time, show_count, close_count}]}; helpers/update (id, state,
        // increment_show_count, increment_close_count) changes one and answers {"helper": ...}.
        handlers.put("api/v1/helpers", (account, params) -> new JSONObject().put("helpers", new JSONArray(account.helpers.values())));
        handlers.put("api/v1/helpers/update", (account, params) -> {
            JSONObject helper = account.helpers.get(params.get("id"));
            if (helper == null) {
                helper = new JSONObject().put("id", Integer.parseInt(params.get("id"))).put("state", false).put("show_count", 0).put("close_count", 0);
                account.helpers.put(params.get("id"), helper);
            }
            if (params.containsKey("state")) {
                helper.put("state", Boolean.parseBoolean(params.get("state")));
            }
            helper.put("show_count", helper.getInt("show_count") + ("true".equals(params.get("increment_show_count")) ? 1 : 0));
            helper.put("close_count", helper.getInt("close_count") + ("true".equals(params.get("increment_close_count")) ? 1 : 0));
            return new JSONObject().put("helper", helper.put("time", System.currentTimeMillis() / 1000L));
        });
        // login: {"token"}, a new click token of the account.
        handlers.put("api/v1/clicker/token", (account, params) -> new JSONObject().put("token", issue(account)));
        // email, emails (comma-separated): {email: seconds of its last request here} for the
        // accounts held.
        handlers.put("api/v1/users/last_seen", (account, params) -> {
            JSONObject seen = new JSONObject();
            for (String email : params.getOrDefault("emails", "").split(",")) {
                MailStore.Account other = store.accounts.get(email.trim());
                if (other != null) {
                    seen.put(email.trim(), other.lastSeen / 1000L);
                }
            }
            return seen;
        });
        // email, force: {"bonuses": [...]}, the account's bonuses (bonuses.json) whose end_date (ms)
        // has not passed.
        handlers.put("api/v1/bonuses", (account, params) -> {
            JSONArray bonuses = new JSONArray();
            for (int i = 0; i < account.bonuses.length(); i++) {
                if (account.bonuses.getJSONObject(i).optLong("end_date", Long.MAX_VALUE) > System.currentTimeMillis()) {
                    bonuses.put(account.bonuses.getJSONObject(i));
                }
            }
            return new JSONObject().put("bonuses", bonuses);
        });
        // email, location, folder (optional), ...: {"contents": [...]}, the contents of the account's
        // ads.json whose "location" is the one asked and whose "folder", where the request names
        // one, is that one.
        handlers.put("api/v1/ads", (account, params) -> {
            JSONArray contents = new JSONArray();
            for (int i = 0; i < account.ads.length(); i++) {
                JSONObject content = account.ads.getJSONObject(i);
                if (content.optString("location").equals(params.get("location"))
                        && (!params.containsKey("folder") || params.get("folder").equals(content.optString("folder")))) {
                    contents.put(content);
                }
            }
            return new JSONObject().put("contents", contents);
        });
        // Payments: payments/check (payee_id, payee_address, sum) answers {"fee": "0", "total": sum};
        // payments/google_pay (email, message_id, ...) not_paid; payments/transaction/cancel
        // and orders/status (login, order_id, status) {}: no money moves here.
        handlers.put("api/v1/payments/check", (account, params) ->
                new JSONObject().put("fee", "0").put("total", params.getOrDefault("sum", "0")));
        handlers.put("api/v1/payments/google_pay", (account, params) -> {
            throw new Refusal(402, "not_paid", "No payment made for message " + params.get("message_id"));
        });
        handlers.put("api/v1/payments/transaction/cancel", (account, params) -> {
            redeem(account, params.get("transaction_id"));
            return new JSONObject();
        });
        handlers.put("api/v1/orders/status", (account, params) -> new JSONObject());
        // login, plate, address, ...: {"resolved": whether the address is among the account's taxi
        // places (taxi_places.txt)}.
        handlers.put("api/v1/taxi/plate/resolve", (account, params) ->
                new JSONObject().put("resolved", account.taxiPlaces.contains(params.getOrDefault("address", "").trim())));
        // domain: {} : the stand-in names no IMAP or SMTP hosts.
        openHandlers.put("api/v1/domains/hosts", (none, params) -> new JSONObject());
        // events: {"received": length of the events}.
        openHandlers.put("api/v1/radar/upload", (none, params) ->
                new JSONObject().put("received", params.getOrDefault("events", "").length()));
    }

    /** host:port of this server, as the app's "new_mail_api_host" setting takes it. */
    public String getHost() {
        return "127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Delivers a new unread mail from the sender to the account's Inbox, as mail from elsewhere comes in. */
    public void deliver(String email, String from, String subject) {
        Mail mail = new Mail(MailStore.SYSTEM_FOLDERS.get("Inbox"));
        mail.from = from;
        mail.to = email;
        mail.subject = subject;
        store.accounts.get(email).add(mail);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        Map<String, String> params = new HashMap<>();
        readForm(exchange.getRequestURI().getRawQuery(), params);
        String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.ISO_8859_1);
        if ("application/octet-stream".equals(exchange.getRequestHeaders().getFirst("Content-Type"))) {
            params.put(BODY, body);
        } else {
            readForm(new String(body.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8), params);
        }
        JSONObject answer = new JSONObject();
        int code = 200;
        Object result = null;
        try {
            try {
                Handler handler = openHandlers.get(path);
                Account account = null;
                if (handler == null) {
                    handler = handlers.get(path);
                    if (handler == null) {
                        throw new Refusal(404, "not_found", "No such path: " + path);
                    }
                    account = sessionAccount(exchange, params);
                    account.lastSeen = System.currentTimeMillis();
                }
                result = handler.answer(account, params);
                answer.put("status", 200).put("body", result);
            } catch (Refusal refusal) {
                // A file's address answers its refusals in the HTTP code, as downloads read it.
                code = "not_found".equals(refusal.error) ? 404 : !isFilePath(path) ? 200
                        : "no_auth".equals(refusal.error) ? 401 : refusal.status;
                answer.put("status", refusal.status)
                        .put("body", new JSONObject().put("error", refusal.error).put("description", refusal.getMessage()));
            }
        } catch (JSONException | RuntimeException e) {
            code = 500;
            answer = new JSONObject();
        }
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        String type = "application/json; charset=utf-8";
        if (result instanceof MailStore.Attachment) {
            bytes = ((MailStore.Attachment) result).data;
            type = ((MailStore.Attachment) result).contentType;
        }
        exchange.getResponseHeaders().add("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
        exchange.close();
    }

    private static boolean isFilePath(String path) {
        return path.equals("api/v1/messages/attach") || path.equals("api/v1/user/avatar");
    }

    // The account the request names, where its Cookie holds a session issued for it; else no_auth.
    private Account sessionAccount(HttpExchange exchange, Map<String, String> params) throws Refusal {
        String login = params.containsKey("email") ? params.get("email") : params.get("login");
        String cookie = exchange.getRequestHeaders().getFirst("Cookie");
        if (login != null && cookie != null) {
            for (String part : cookie.split(";")) {
                String session = part.substring(part.indexOf('=') + 1).trim();
                if (login.equalsIgnoreCase(sessions.get(session))) {
                    requestSession = session;
                    return store.accounts.get(login);
                }
            }
        }
        throw new Refusal(403, "no_auth", "No session for " + login);
    }

    // Sends a mail from the account: kept in its Sent folder, delivered to the Inbox of each
    // recipient held here, where the recipient's filters may move it.
    private Mail send(Account account, String to, String cc, String bcc, String subject, String html,
                      Mail replyTo, Mail forwarded) throws Refusal {
        Mail mail = new Mail(MailStore.SYSTEM_FOLDERS.get("Sent"));
        mail.messageId = "<" + UUID.randomUUID() + "@" + account.email.substring(account.email.indexOf('@') + 1) + ">";
        mail.from = account.email;
        mail.to = to;
        mail.cc = cc;
        mail.subject = subject;
        mail.html = html;
        mail.unread = false;
        if (replyTo != null) {
            mail.inReplyTo = replyTo.messageId;
            mail.references.addAll(replyTo.references);
            mail.references.add(replyTo.messageId);
        }
        if (forwarded != null) {
            mail.attachments.addAll(forwarded.attachments);
        }
        account.add(mail);
        for (InternetAddress address : addresses(to + "," + cc + "," + bcc)) {
            Account recipient = store.accounts.get(address.getAddress());
            if (recipient != null) {
                Mail delivered = recipient.add(mail.copy(MailStore.SYSTEM_FOLDERS.get("Inbox")));
                for (JSONObject filter : recipient.filters.values()) {
                    JSONArray conditions = filter.optJSONArray("conditions");
                    for (int i = 0; conditions != null && i < conditions.length(); i++) {
                        if (contains(mail.from, conditions.optJSONObject(i).optString("value"))
                                && recipient.folders.containsKey(filter.optLong("folder"))) {
                            delivered.folder = filter.optLong("folder");
                            delivered.unread = !filter.optBoolean("mark_read");
                        }
                    }
                }
            }
        }
        return mail;
    }

    private JSONObject putFilter(Account account, String id, Map<String, String> params) throws Refusal, JSONException {
        MailStore.Folder folder = folder(account, params.get("folder"));
        JSONArray senders = new JSONArray(params.getOrDefault("senders", "[]"));
        JSONArray conditions = new JSONArray();
        for (int i = 0; i < senders.length(); i++) {
            conditions.put(new JSONObject().put("name", "from").put("value", senders.getString(i)));
        }
        JSONObject filter = new JSONObject().put("id", id != null ? id : "f" + ++filterIds).put("folder", folder.id)
                .put("folder_name", folder.name).put("mark_read", Boolean.parseBoolean(params.get("mark_read")))
                .put("enabled", true).put("conditions", conditions);
        account.filters.put(filter.getString("id"), filter);
        return filter;
    }

    private static void removeFolder(Account account, long id) {
        for (MailStore.Folder child : new ArrayList<>(account.folders.values())) {
            if (child.parent == id) {
                removeFolder(account, child.id);
            }
        }
        account.folders.remove(id);
        account.mails.removeIf(mail -> mail.folder == id);
    }

    // A token of the account that a later request redeems.
    private static String issue(Account account) {
        String token = UUID.randomUUID().toString();
        account.tokens.add(token);
        return token;
    }

    private static String redeem(Account account, String token) throws Refusal {
        if (!account.tokens.remove(token)) {
            throw new Refusal(400, "bad_token", "Unknown token " + token);
        }
        return UUID.randomUUID().toString();
    }

    private static MailStore.Folder folder(Account account, String id) throws Refusal {
        MailStore.Folder folder = id == null ? null : account.folders.get(Long.parseLong(id));
        if (folder == null) {
            throw new Refusal(404, "folder_not_exist", "No folder " + id);
        }
        return folder;
    }

    // The folder of a listing: folder_access_denied where it asks for a password that this
    // session has not given.
    private MailStore.Folder openFolder(Account account, String id) throws Refusal {
        MailStore.Folder folder = folder(account, id);
        if (folder.password != null && !openedFolders.contains(requestSession + "/" + folder.id)) {
            throw new Refusal(403, "folder_access_denied", "Folder " + id + " asks for its password");
        }
        return folder;
    }

    private static Mail optMail(Account account, String id) throws Refusal {
        return id == null || id.isEmpty() ? null : mail(account, id);
    }

    private static List<Mail> mails(Account account, String ids) throws Refusal {
        List<Mail> mails = new ArrayList<>();
        for (String id : ids.split(",")) {
            mails.add(mail(account, id.trim()));
        }
        return mails;
    }

    private static Mail mail(Account account, String id) throws Refusal {
        Mail mail = account.mail(id);
        if (mail == null) {
            throw new Refusal(404, "no_msg", "No message " + id);
        }
        return mail;
    }

    private static JSONObject summary(Mail mail) throws JSONException {
        return new JSONObject().put("id", mail.id).put("folder", mail.folder).put("thread_id", mail.threadId)
                .put("subject", mail.subject).put("from", mail.from).put("date", mail.date / 1000L)
                .put("unread", mail.unread).put("flagged", mail.flagged)
                .put("bimi_msg", mail.bimi).put("bimi_important_msg", mail.bimiImportant)
                .put("snippet", mail.snippet()).put("has_attach", !mail.attachments.isEmpty())
                .put("category", mail.category).put("metathread", mail.metathread).put("snoozed_until", mail.snoozedUntil / 1000L);
    }

    // {address, locale} of the taxi ride the mail names, null where it names none.
    private static JSONObject taxi(Mail mail) throws JSONException {
        return mail.taxiAddress.isEmpty() ? null : new JSONObject().put("address", mail.taxiAddress).put("locale", mail.taxiLocale);
    }

    // {"messages": [...]}: the mails from offset, at most limit of them (0 or none: all).
    private static JSONObject page(List<Mail> mails, Map<String, String> params) throws JSONException {
        int offset = Integer.parseInt(params.getOrDefault("offset", "0"));
        int limit = Integer.parseInt(params.getOrDefault("limit", "0"));
        JSONArray page = new JSONArray();
        for (int i = offset; i < mails.size() && (limit <= 0 || i < offset + limit); i++) {
            page.put(summary(mails.get(i)));
        }
        return new JSONObject().put("messages", page);
    }

    // Whether the text holds the wanted words, case aside (true where none are wanted).
    private static boolean contains(String text, String wanted) {
        return wanted == null || text.toLowerCase(Locale.ROOT).contains(wanted.toLowerCase(Locale.ROOT).trim());
    }

    // Whether the mark is as wanted ("true" / "false"; true where nothing is wanted).
    private static boolean is(boolean mark, String wanted) {
        return wanted == null || mark == Boolean.parseBoolean(wanted);
    }

    private static List<InternetAddress> addresses(String list) {
        List<InternetAddress> addresses = new ArrayList<>();
        for (String address : list.split(",")) {
            try {
                if (!address.trim().isEmpty()) {
                    addresses.add(new InternetAddress(address.trim()));
                }
            } catch (AddressException e) {
                // not an address: passed by
            }
        }
        return addresses;
    }

    /** The messages/attach address of the mail's attachment at the index. */
    private String attachLink(Account account, Mail mail, int index) {
        return "http://" + getHost() + "/api/v1/messages/attach?email=" + encode(account.email) + "&id=" + mail.id + "&attach=" + index;
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void readForm(String form, Map<String, String> params) throws UnsupportedEncodingException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
