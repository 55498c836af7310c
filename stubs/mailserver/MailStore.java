// Stand-in for the mail server's mailbox store (the product's own server can't be had): the
// accounts, folders and mails that MailServerStandIn answers from, loaded from files at start and
// changed in memory only. The folder it loads holds one subfolder per account, named by its email,
// with account.properties (password; cloud_total, cloud_used in bytes; optionally the user's
// first_name, last_name, nickname, birthday, gender, phone; folder_password.<folder> for a folder
// that asks for one) and one subfolder per mail folder of .eml files. Inbox, Sent, Drafts, Spam, Trash and Archive get the app's system folder
// ids, other folders the next free ones. A mail is read where its "Status" header holds R, flagged
// where its "X-Status" holds F (the mbox marks). A mail with a "BIMI-Indicator" header (the logo
// that a receiving server adds once it has verified the sender) is from a verified sender, and an
// important one where it also has "Importance: high"; "X-Parent-Moderate: yes" marks a child's
// mail that waits for a parent's check; "X-Taxi-Address" (with "X-Taxi-Locale") names a taxi ride;
// "X-Category" holds the mail's category (the name the app sends, such as TRAVEL).
// An account's folder may also hold bonuses.json (its bonuses, a JSON array as api/v1/bonuses
// lists them), ads.json (its ad contents, a JSON array) and taxi_places.txt (the addresses a taxi
// can be sent to, one a line).
package mailserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Properties;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import javax.mail.Address;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.Part;
import javax.mail.Session;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

class MailStore {

    static final Map<String, Long> SYSTEM_FOLDERS = new LinkedHashMap<>();

    static {
        SYSTEM_FOLDERS.put("Inbox", 0L);
        SYSTEM_FOLDERS.put("Spam", 950L);
        SYSTEM_FOLDERS.put("Sent", 500000L);
        SYSTEM_FOLDERS.put("Drafts", 500001L);
        SYSTEM_FOLDERS.put("Trash", 500002L);
        SYSTEM_FOLDERS.put("Archive", 500010L);
    }

    final Map<String, Account> accounts = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

    MailStore(File root) throws IOException, MessagingException {
        File[] dirs = root.listFiles(File::isDirectory);
        if (dirs == null) {
            throw new IOException("No mailboxes in " + root);
        }
        for (File dir : dirs) {
            accounts.put(dir.getName(), new Account(dir));
        }
    }

    static class Account {
        final String email;
        final Properties properties = new Properties();
        final Map<Long, Folder> folders = new LinkedHashMap<>();
        final List<Mail> mails = new ArrayList<>();
        final Map<String, JSONObject> filters = new LinkedHashMap<>();
        final Map<String, JSONObject> helpers = new LinkedHashMap<>();
        final Set<String> tokens = new HashSet<>();
        final JSONArray bonuses;
        final JSONArray ads;
        final Set<String> taxiPlaces = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
        Attachment avatar;
        long lastSeen;
        private final Map<String, String> threadByMessageId = new HashMap<>();
        private final Map<String, String> threadBySubject = new HashMap<>();
        private long nextId = 1;
        long cloudUsed;

        Account(File dir) throws IOException, MessagingException {
            email = dir.getName();
            try (InputStream in = new FileInputStream(new File(dir, "account.properties"))) {
                properties.load(in);
            }
            cloudUsed = Long.parseLong(properties.getProperty("cloud_used", "0"));
            bonuses = jsonArray(new File(dir, "bonuses.json"));
            ads = jsonArray(new File(dir, "ads.json"));
            File placesFile = new File(dir, "taxi_places.txt");
            if (placesFile.exists()) {
                for (String place : Files.readAllLines(placesFile.toPath(), StandardCharsets.UTF_8)) {
                    if (!place.trim().isEmpty()) {
                        taxiPlaces.add(place.trim());
                    }
                }
            }
            File[] folderDirs = dir.listFiles(File::isDirectory);
            Arrays.sort(folderDirs);
            List<Mail> loaded = new ArrayList<>();
            Session session = Session.getInstance(new Properties());
            for (File folderDir : folderDirs) {
                Long id = SYSTEM_FOLDERS.get(folderDir.getName());
                Folder folder = new Folder(id != null ? id : nextFolderId(), folderDir.getName());
                folder.password = properties.getProperty("folder_password." + folder.name);
                folders.put(folder.id, folder);
                File[] files = folderDir.listFiles((d, name) -> name.endsWith(".eml"));
                for (File file : files) {
                    try (InputStream in = new FileInputStream(file)) {
                        loaded.add(new Mail(folder.id, new MimeMessage(session, in)));
                    }
                }
            }
            loaded.sort((a, b) -> Long.compare(a.date, b.date));
            for (Mail mail : loaded) {
                add(mail);
            }
        }

        // The JSON array the file holds, an empty one where there is no file.
        private static JSONArray jsonArray(File file) throws IOException {
            try {
                return new JSONArray(file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : "[]");
            } catch (JSONException e) {
                throw new IOException(file + ": " + e.getMessage(), e);
            }
        }

        String password() {
            return properties.getProperty("password");
        }

        /** Gives the mail the account's next id and its thread, and keeps it. */
        Mail add(Mail mail) {
            // Ids of one width sort as text in the order the mails came, as the app ranks them.
            mail.id = String.format(Locale.ROOT, "%010d", nextId++);
            mail.threadId = threadOf(mail);
            if (mail.messageId != null) {
                threadByMessageId.put(mail.messageId, mail.threadId);
            }
            threadBySubject.putIfAbsent(mail.baseSubject(), mail.threadId);
            mails.add(mail);
            return mail;
        }

        // The thread of a mail that it refers to (References, In-Reply-To), else of an earlier
        // mail with its subject where it is a reply or forward, else a thread of its own.
        private String threadOf(Mail mail) {
            List<String> refs = new ArrayList<>(mail.references);
            if (mail.inReplyTo != null) {
                refs.add(mail.inReplyTo);
            }
            for (String ref : refs) {
                if (threadByMessageId.containsKey(ref)) {
                    return threadByMessageId.get(ref);
                }
            }
            String thread = "t" + mail.id;
            if (!refs.isEmpty()) {
                threadByMessageId.put(refs.get(0), thread);
            } else if (!mail.baseSubject().equals(mail.subject) && threadBySubject.containsKey(mail.baseSubject())) {
                return threadBySubject.get(mail.baseSubject());
            }
            return thread;
        }

        long nextFolderId() {
            long id = 1;
            while (folders.containsKey(id)) {
                id++;
            }
            return id;
        }

        Mail mail(String id) {
            for (Mail mail : mails) {
                if (mail.id.equals(id)) {
                    return mail;
                }
            }
            return null;
        }

        /** The folder's mails, newest first. */
        List<Mail> mailsOf(long folderId) {
            List<Mail> found = new ArrayList<>();
            for (Mail mail : mails) {
                if (mail.folder == folderId) {
                    found.add(mail);
                }
            }
            Collections.reverse(found);
            return found;
        }
    }

    static class Folder {
        final long id;
        final String name;
        long parent = -1;
        String password;

        Folder(long id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    static class Attachment {
        final String name;
        final String contentType;
        final byte[] data;

        Attachment(String name, String contentType, byte[] data) {
            this.name = name;
            this.contentType = contentType;
            this.data = data;
        }
    }

    static class Mail {
        String id;
        String threadId;
        long folder;
        String messageId;
        String inReplyTo;
        List<String> references = new ArrayList<>();
        String subject = "";
        String from = "";
        String to = "";
        String cc = "";
        long date;
        long modified;
        String html = "";
        String plain = "";
        final List<Attachment> attachments = new ArrayList<>();
        boolean unread = true;
        boolean flagged;
        String category;
        /** The last feedback on the category: {"category", "correct"}; null for none. */
        JSONObject categoryFeedback;
        String metathread;
        long snoozedUntil;
        boolean bimi;
        boolean bimiImportant;
        boolean parentModerate;
        String taxiAddress = "";
        String taxiLocale = "";

        Mail(long folder) {
            this.folder = folder;
            this.date = System.currentTimeMillis();
            this.modified = date;
        }

        Mail(long folder, MimeMessage message) throws IOException, MessagingException {
            this.folder = folder;
            messageId = message.getMessageID();
            inReplyTo = message.getHeader("In-Reply-To", " ");
            String refs = message.getHeader("References", " ");
            if (refs != null) {
                references.addAll(Arrays.asList(refs.trim().split("\\s+")));
            }
            subject = message.getSubject() == null ? "" : message.getSubject();
            from = addresses(message.getFrom());
            to = addresses(message.getRecipients(MimeMessage.RecipientType.TO));
            cc = addresses(message.getRecipients(MimeMessage.RecipientType.CC));
            Date sent = message.getSentDate();
            date = sent == null ? 0 : sent.getTime();
            modified = date;
            String status = message.getHeader("Status", "");
            unread = status == null || !status.contains("R");
            String xStatus = message.getHeader("X-Status", "");
            flagged = xStatus != null && xStatus.contains("F");
            bimi = message.getHeader("BIMI-Indicator") != null;
            bimiImportant = bimi && "high".equalsIgnoreCase(message.getHeader("Importance", ""));
            parentModerate = "yes".equalsIgnoreCase(message.getHeader("X-Parent-Moderate", ""));
            taxiAddress = Objects.toString(message.getHeader("X-Taxi-Address", ""), "");
            taxiLocale = Objects.toString(message.getHeader("X-Taxi-Locale", ""), "");
            category = message.getHeader("X-Category", null);
            readPart(message);
        }

        private void readPart(Part part) throws IOException, MessagingException {
            if (part.isMimeType("multipart/*")) {
                Multipart multipart = (Multipart) part.getContent();
                for (int i = 0; i < multipart.getCount(); i++) {
                    readPart(multipart.getBodyPart(i));
                }
            } else if (Part.ATTACHMENT.equalsIgnoreCase(part.getDisposition()) || part.getFileName() != null) {
                ByteArrayOutputStream data = new ByteArrayOutputStream();
                try (InputStream in = part.getInputStream()) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        data.write(buffer, 0, n);
                    }
                }
                String type = part.getContentType().split(";")[0].trim().toLowerCase(Locale.ROOT);
                attachments.add(new Attachment(part.getFileName(), type, data.toByteArray()));
            } else if (part.isMimeType("text/html")) {
                html = (String) part.getContent();
            } else if (part.isMimeType("text/plain")) {
                plain = (String) part.getContent();
            }
        }

        private static String addresses(Address[] addresses) {
            if (addresses == null) {
                return "";
            }
            StringBuilder text = new StringBuilder();
            for (Address address : addresses) {
                text.append(text.length() > 0 ? ", " : "").append(((InternetAddress) address).toUnicodeString());
            }
            return text.toString();
        }

        /** A copy of the mail in the folder, for another account or folder. */
        Mail copy(long folder) {
            Mail copy = new Mail(folder);
            copy.messageId = messageId;
            copy.inReplyTo = inReplyTo;
            copy.references = new ArrayList<>(references);
            copy.subject = subject;
            copy.from = from;
            copy.to = to;
            copy.cc = cc;
            copy.html = html;
            copy.plain = plain;
            copy.attachments.addAll(attachments);
            return copy;
        }

        /** The subject less its reply and forward prefixes. */
        String baseSubject() {
            return subject.replaceFirst("(?i)^((re|fwd?)\\s*:\\s*)+", "").trim();
        }

        /** The start of the text body (of the html one, less its tags, where there is no plain one). */
        String snippet() {
            String text = (!plain.isEmpty() ? plain : html.replaceAll("<[^>]*>", " ")).replaceAll("\\s+", " ").trim();
            return text.length() > 100 ? text.substring(0, 100) : text;
        }

        /** The html body, or the plain one as html. */
        String bodyHtml() {
            return !html.isEmpty() ? html : "<pre>" + plain.replace("&", "&amp;").replace("<", "&lt;") + "</pre>";
        }
    }
}
