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
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.mail.MessagingException;

import mailserver.MailStore.Account;
import mailserver.MailStore.Mail;

public class MailServerStandIn {

    private final HttpServer server;
    private final MailStore store;
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, Handler> handlers = new HashMap<>();
    private final Map<String, Handler> openHandlers = new HashMap<>();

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
        handlers.put("api/v1/messages/status", (account, params) -> {
            long since = Long.parseLong(params.getOrDefault("last_modified", "-1")) * 1000L;
            List<Mail> mails = new ArrayList<>();
            for (Mail mail : account.mailsOf(folder(account, params.get("folder")).id)) {
                if (mail.modified > since) {
                    mails.add(mail);
                }
            }
            return page(mails, params);
        });
        // email, id, formatted: the mail with its bodies and attachments; no_msg where none has the id.
        handlers.put("api/v1/messages/message", (account, params) -> {
            Mail mail = mail(account, params.get("id"));
            JSONArray attachments = new JSONArray();
            for (int i = 0; i < mail.attachments.size(); i++) {
                MailStore.Attachment attachment = mail.attachments.get(i);
                attachments.put(new JSONObject().put("id", String.valueOf(i)).put("name", attachment.name)
                        .put("size", attachment.data.length).put("content_type", attachment.contentType));
            }
            return summary(mail).put("to", mail.to).put("cc", mail.cc).put("body_html", mail.bodyHtml())
                    .put("body_plain", mail.plain).put("attachments", attachments)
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
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** host:port of this server, as the app's "new_mail_api_host" setting takes it. */
    public String getHost() {
        return "127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        Map<String, String> params = new HashMap<>();
        readForm(exchange.getRequestURI().getRawQuery(), params);
        readForm(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), params);
        JSONObject answer = new JSONObject();
        int code = 200;
        try {
            try {
                Handler handler = openHandlers.get(path);
                Account account = null;
                if (handler == null) {
                    handler = handlers.get(path);
                    if (handler == null) {
                        code = 404;
                        throw new Refusal(404, "not_found", "No such path: " + path);
                    }
                    account = sessionAccount(exchange, params);
                }
                answer.put("status", 200).put("body", handler.answer(account, params));
            } catch (Refusal refusal) {
                answer.put("status", refusal.status)
                        .put("body", new JSONObject().put("error", refusal.error).put("description", refusal.getMessage()));
            }
        } catch (JSONException | RuntimeException e) {
            code = 500;
            answer = new JSONObject();
        }
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
        exchange.close();
    }

    // The account the request names, where its Cookie holds a session issued for it; else no_auth.
    private Account sessionAccount(HttpExchange exchange, Map<String, String> params) throws Refusal {
        String login = params.containsKey("email") ? params.get("email") : params.get("login");
        String cookie = exchange.getRequestHeaders().getFirst("Cookie");
        if (login != null && cookie != null) {
            for (String part : cookie.split(";")) {
                String session = part.substring(part.indexOf('=') + 1).trim();
                if (login.equalsIgnoreCase(sessions.get(session))) {
                    return store.accounts.get(login);
                }
            }
        }
        throw new Refusal(403, "no_auth", "No session for " + login);
    }

    private static MailStore.Folder folder(Account account, String id) throws Refusal {
        MailStore.Folder folder = id == null ? null : account.folders.get(Long.parseLong(id));
        if (folder == null) {
            throw new Refusal(404, "folder_not_exist", "No folder " + id);
        }
        return folder;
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
                .put("unread", mail.unread).put("flagged", mail.flagged);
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
