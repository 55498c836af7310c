/*
 * Builds the status request from the mailbox params, turns each returned summary into a
 * MailMessage through fromServer, and hands the list to a ContentMerger whose delegate is told
 * which ends of the folder this page bounds. After the merge, storeThreads rebuilds thread rows
 * from the folder's stored mails, but only with thread mode on and outside outlaw folders.
 * MetaThreadUpdater then updates all meta threads. Every database step takes its DAO through
 * dao(), and SQLExceptions become IOException.
 */
package ru.pelraro.logic.sync;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.field.SqlType;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.pelraro.data.cmd.database.MetaThreadUpdater;
import ru.pelraro.data.cmd.database.ObservableMessagesMergerDelegate;
import ru.pelraro.data.dao.OrmContentProvider;
import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.data.entities.MailThread;
import ru.pelraro.data.entities.MailThreadRepresentation;
import ru.pelraro.data.entities.MessageLabel;
import ru.pelraro.database.DatabaseConfig;
import ru.pelraro.logic.cmd.LoadMailsParams;
import ru.pelraro.logic.content.ContentMerger;
import ru.pelraro.logic.content.MailItemTransactionCategory;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.ui.fragments.settings.ThreadPreferenceActivity;
import ru.pelraro.util.MailApiCommand;

/**
 * Loads a page of a folder's mails from the server (those newer than the params' time, where
 * given) and merges them into the folder's stored mails: a mail already kept is updated, a new one
 * added, one the server no longer has in the page's stretch removed. With threads on, the folder's
 * threads of several mails are stored too, and the meta threads follow. The OK status holds the
 * number of mails stored.
 */
public class SyncFolderMailsCmd extends MailApiCommand<LoadMailsParams<Long>> {

    public SyncFolderMailsCmd(Context context, LoadMailsParams<Long> params) {
        super(context, params);
    }

    @Override
    protected CommandStatus<?> request() throws IOException, JSONException {
        String login = getParams().getMailboxContext().getProfile().getLogin();
        long folderId = getParams().getContainerId();
        Map<String, String> params = new HashMap<>();
        params.put("email", login);
        params.put("folder", String.valueOf(folderId));
        params.put("offset", String.valueOf(getParams().getOffset()));
        params.put("limit", String.valueOf(getParams().getLimit()));
        // Sent only when set, so a null time leaves the parameter out instead of sending the text
        // "null" that String.valueOf would give.
        if (getParams().getLastModified() != null) {
            params.put("last_modified", String.valueOf(getParams().getLastModified()));
        }
        // optJSONArray gives null, not an exception, when the response has no messages array.
        JSONArray mails = post("api/v1/messages/status", params).optJSONArray("messages");
        // && binds tighter than ||, so a missing array always stops here, but an empty one only
        // past the first page. For example, offset 20 with an empty array returns OK(0) and
        // touches nothing. Offset 0 with an empty array goes on to the merge with both ends of the
        // folder left open.
        if (mails == null || mails.length() == 0 && getParams().getOffset() > 0) {
            return new CommandStatus.OK<>(0);
        }
        List<MailMessage> messages = new ArrayList<>();
        for (int i = 0; i < mails.length(); i++) {
            messages.add(fromServer(login, folderId, mails.getJSONObject(i)));
        }
        try {
            // The page starts the folder at offset 0 and ends it when it holds fewer mails than
            // asked for, or, at offset 0, when its oldest mail (the last in the list's order) was
            // not stored: the stored mails below would leave a hole that paging from the list's
            // count skips, so they go and paging brings them again; otherwise no mail of it
            // bounds the folder (an empty id matches none).
            String first = getParams().getOffset() == 0 ? null : "";
            // Collections.max is reached only with a non-empty list, because an empty list already
            // makes messages.size() < limit true, and a limit of 0 or less ends the check sooner.
            // Worked cases with limit 50: offset 0 and 30 mails leaves both ends null. Offset 100
            // and 50 mails leaves both "". Offset 0 and 50 mails whose max is not stored leaves
            // last null.
            String last = getParams().getLimit() <= 0 || messages.size() < getParams().getLimit()
                    || getParams().getOffset() == 0 && !isStored(login, folderId, Collections.max(messages)) ? null : "";
            // The delegate gets every DAO it writes through, plus the login and folder id, so the
            // merge is limited to this account's folder.
            new ContentMerger<>(new ObservableMessagesMergerDelegate(dao(MailMessage.class), dao(MailMessageContent.class),
                    dao(MailThreadRepresentation.class), dao(MailThread.class), dao(MessageLabel.class),
                    login, folderId, first, last)).merge(messages);
            // The thread rows are rebuilt only after the merge, because storeThreads reads the
            // folder's mails back from the database rather than from this page.
            if (ThreadPreferenceActivity.isThreadModeEnabled(getContext(), getParams().getMailboxContext().getProfile())
                    && !MailThreadRepresentation.isOutlawFolder(folderId)) {
                storeThreads(login, folderId);
            }
            // Runs on every sync, whatever the thread mode. The anonymous provider hands the
            // updater dao(), so it goes to the same database helper as the merge.
            new MetaThreadUpdater(new MetaThreadUpdater.DaoProviderWithoutUndo() {
                @Override
                public <T> Dao<T, Integer> getDao(Class<T> daoClass) {
                    return dao(daoClass);
                }
            }, login, folderId, getContext()).updateAll();
        } catch (SQLException e) {
            throw new IOException(e);
        }
        // Returns the number of summaries in this page as the server sent them, not the folder's
        // total.
        return new CommandStatus.OK<>(mails.length());
    }

    private boolean isStored(String login, long folderId, MailMessage mail) throws SQLException {
        // Matches on account, folder and server id. The SelectArgs bind the values as query
        // arguments instead of writing them into the SQL text.
        return dao(MailMessage.class).queryBuilder().where().eq("account", new SelectArg(SqlType.STRING, login))
                .and().eq("mFolder", new SelectArg(SqlType.LONG, folderId))
                .and().eq("_id", new SelectArg(SqlType.STRING, mail.getId())).queryForFirst() != null;
    }

    /** The mail of the server's summary, in the folder given: as the folder, thread and search loads store it. */
    public static MailMessage fromServer(String login, long folderId, JSONObject mail) throws JSONException {
        // The id is required: a summary without one throws JSONException and fails the whole page.
        // The other fields fall back to the opt defaults of empty string, false or 0.
        MailMessage message = new MailMessage(login, mail.getString("id"), folderId);
        // The null fallback keeps a missing thread id null, which storeThreads takes as no thread.
        // Plain optString would give an empty string instead.
        message.setMailThreadId(mail.optString("thread_id", null));
        message.setSubject(mail.optString("subject"));
        message.setFrom(mail.optString("from"));
        // Server times are seconds: 60 becomes 60000 ms, and a missing date gives 0, the epoch.
        message.setDate(new Date(mail.optLong("date") * 1000L));
        message.setUnread(mail.optBoolean("unread"));
        message.setFlagged(mail.optBoolean("flagged"));
        message.setSnippet(mail.optString("snippet"));
        message.setHasAttach(mail.optBoolean("has_attach"));
        message.setBimiFlags(mail.optBoolean("bimi_msg"), mail.optBoolean("bimi_important_msg"));
        // The snooze time is converted from seconds the same way; a missing value stays 0.
        message.setSnoozeDate(mail.optLong("snoozed_until") * 1000L);
        MailItemTransactionCategory category = MailItemTransactionCategory.NO_CATEGORIES;
        try {
            // The name must match an enum constant exactly, case included. A missing category
            // falls back to NO_CATEGORIES's own name.
            category = MailItemTransactionCategory.valueOf(mail.optString("category", category.name()));
        } catch (IllegalArgumentException e) {
            // A category this app does not know is kept as none.
        }
        message.setTransactionCategory(category);
        return message;
    }

    /**
     * Writes the folder's threads of several mails: the thread and its row in the folder, made from
     * the folder's mails of it. A thread with one mail here shows as that mail: its row goes.
     */
    private void storeThreads(String login, long folderId) throws SQLException {
        // Groups every stored mail of the folder, not just this page's, by thread id; mails
        // without a thread id are left out.
        Map<String, List<MailMessage>> mailsByThread = new HashMap<>();
        for (MailMessage mail : dao(MailMessage.class).queryBuilder().where()
                .eq("account", new SelectArg(SqlType.STRING, login)).and().eq("mFolder", new SelectArg(SqlType.LONG, folderId)).query()) {
            if (mail.getMailThreadId() != null) {
                mailsByThread.computeIfAbsent(mail.getMailThreadId(), id -> new ArrayList<>()).add(mail);
            }
        }
        Dao<MailThread, Integer> threads = dao(MailThread.class);
        Dao<MailThreadRepresentation, Integer> representations = dao(MailThreadRepresentation.class);
        QueryBuilder<MailThread, Integer> accountThreads = threads.queryBuilder();
        accountThreads.where().eq("account", new SelectArg(SqlType.STRING, login));
        QueryBuilder<MailThreadRepresentation, Integer> inFolder = representations.queryBuilder();
        inFolder.where().eq(MailThreadRepresentation.COL_NAME_FOLDER_ID, new SelectArg(SqlType.LONG, folderId));
        // The join on the account's threads limits the folder's rows to threads of this login
        // before any are dropped.
        for (MailThreadRepresentation representation : inFolder.join(accountThreads).query()) {
            List<MailMessage> mails = mailsByThread.get(representation.getMailThreadId());
            // A row goes when its thread now has fewer than two mails in the folder, including
            // threads with no mail left there at all.
            if (mails == null || mails.size() < 2) {
                representations.delete(representation);
            }
        }
        for (Map.Entry<String, List<MailMessage>> entry : mailsByThread.entrySet()) {
            // Single-mail threads are skipped here too, which matches the rows dropped above.
            if (entry.getValue().size() < 2) {
                continue;
            }
            MailThread thread = threads.queryBuilder().where().eq("account", new SelectArg(SqlType.STRING, login))
                    .and().eq("_id", new SelectArg(SqlType.STRING, entry.getKey())).queryForFirst();
            // The thread is created when missing, so its generated id exists before the
            // representation refers to it.
            if (thread == null) {
                thread = new MailThread(login, entry.getKey());
                threads.create(thread);
            }
            // Built anew from the thread's mails. When a row for the same thread and folder
            // exists, the new object takes its generated id, so update replaces that row instead
            // of adding a second one.
            MailThreadRepresentation representation = new MailThreadRepresentation(thread, entry.getValue());
            MailThreadRepresentation stored = representations.queryBuilder().where()
                    .eq(MailThreadRepresentation.COL_NAME_MAIL_THREAD, new SelectArg(SqlType.INTEGER, thread.getGeneratedId()))
                    .and().eq(MailThreadRepresentation.COL_NAME_FOLDER_ID, new SelectArg(SqlType.LONG, folderId)).queryForFirst();
            if (stored == null) {
                representations.create(representation);
            } else {
                representation.setGeneratedId(stored.getGeneratedId());
                representations.update(representation);
            }
        }
    }

    /**
     * Looks the DAO up again on every call. A failure becomes IllegalStateException, which
     * request's SQLException handlers do not catch.
     */
    private <T> Dao<T, Integer> dao(Class<T> entityClass) {
        try {
            return OrmContentProvider.getDataBaseHelper(getContext(), DatabaseConfig.getAuthority()).getDao(entityClass);
        } catch (SQLException e) {
            throw new IllegalStateException("No dao for " + entityClass, e);
        }
    }
}
