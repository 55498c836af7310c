/*
 * Runs a database read for the message content first and only then decides whether the server is
 * needed. Once the read finishes, onExecuteCommand checks the stored content. If it is missing, or
 * lacks a formatted body that was asked for, a LoadMessage is queued. onExecute then returns the
 * load's status, or an OK with the stored content when no load was queued. LoadMessage takes this
 * command as its params, so it reads the request, the mailbox context and the stored content
 * through it, and writes the server's answer into that same content row.
 */
package ru.pelraro.logic.cmd;

import android.content.Context;
import android.text.TextUtils;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.UpdateBuilder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.sql.SQLException;
import java.util.Arrays;
import java.util.Locale;
import java.util.Map;

import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.SelectMailContent;
import ru.pelraro.data.cmd.server.RequestInitiator;
import ru.pelraro.data.dao.OrmContentProvider;
import ru.pelraro.data.entities.Attach;
import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.database.DatabaseConfig;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.network.NetworkCommand;
import ru.pelraro.serverapi.AuthorizedCommandImpl;

/**
 * Gets a message's content, authorized for the account: the stored one where the database has it
 * (with the formatted body, where that is asked for), else the server's, which is then stored. The OK status holds the MailMessageContent; a message the server doesn't know
 * gives its NO_MSG status.
 */
public class GetMailMessageCmd extends AuthorizedCommandImpl {

    private final Context context;
    private final MailboxContext mailboxContext;
    private final Params params;
    private final RequestInitiator requestInitiator;
    private final SelectMailContent select;
    /**
     * Stays null unless the stored content proved incomplete; onExecute uses it to tell which
     * result to return.
     */
    private LoadMessage load;

    public GetMailMessageCmd(Context context, MailboxContext mailboxContext, Params params, RequestInitiator requestInitiator) {
        super(context, params.getLogin(), null);
        this.context = context;
        this.mailboxContext = mailboxContext;
        this.params = params;
        this.requestInitiator = requestInitiator;
        select = new SelectMailContent(context, new SelectMailContent.Params(params.getMessageId(), params.getLogin(),
                params.getContentTypes()));
        // The select is the only command queued up front; the network load is added only once the
        // select's result is known.
        addCommand(select);
    }

    public boolean statusOK() {
        return NetworkCommand.statusOK(getResult());
    }

    @Override
    protected <R> R onExecuteCommand(Command<?, R> command, ExecutorSelector executorSelector) throws JSONException {
        R result = super.onExecuteCommand(command, executorSelector);
        // This is checked right after the select has run, so the load joins the same execution and
        // runs after it.
        if (command == select && !isStoredContentComplete()) {
            load = new LoadMessage(context, this);
            addCommand(load);
        }
        return result;
    }

    @Override
    protected Object onExecute(ExecutorSelector executorSelector) {
        super.onExecute(executorSelector);
        if (load != null) {
            // A load that left no result is reported as ERROR rather than falling back to the
            // stored content.
            return load.getResult() != null ? load.getResult() : new CommandStatus.ERROR<>();
        }
        return new CommandStatus.OK<>(storedContent());
    }

    /** Stored content serves where it holds the formatted body when that is asked for. */
    private boolean isStoredContentComplete() {
        MailMessageContent stored = storedContent();
        // For example, with FORMATTED_HTML asked for and a stored row whose formatted body is
        // empty, this is false and the server is asked; without FORMATTED_HTML, any stored row is
        // enough.
        return stored != null && (!Arrays.asList(params.getContentTypes()).contains(SelectMailContent.ContentType.FORMATTED_HTML)
                || !TextUtils.isEmpty(stored.getFormattedBodyHtml()));
    }

    private MailMessageContent storedContent() {
        AsyncDbHandler.CommonResponse<MailMessageContent, Integer> stored = select.getResult();
        // No select result and a result without an item both mean nothing is stored.
        return stored == null ? null : stored.getItem();
    }

    private static class LoadMessage extends NetworkCommand<GetMailMessageCmd, CommandStatus<?>> {

        LoadMessage(Context context, GetMailMessageCmd owner) {
            super(context, owner);
        }

        @Override
        protected String getPath() {
            return "api/v1/messages/message";
        }

        @Override
        protected String getLogin() {
            return getParams().params.getLogin();
        }

        @Override
        protected void putParams(Map<String, String> params) {
            Params request = getParams().params;
            params.put("email", request.getLogin());
            params.put("id", request.getMessageId());
            // Sent as "true" or "false", so the server adds the formatted body only when it was
            // asked for.
            params.put("formatted", String.valueOf(Arrays.asList(request.getContentTypes())
                    .contains(SelectMailContent.ContentType.FORMATTED_HTML)));
            if (getParams().requestInitiator != null) {
                params.put("initiator", getParams().requestInitiator.name().toLowerCase(Locale.US));
            }
        }

        @Override
        protected CommandStatus<?> onSuccess(Object body) {
            JSONObject message = body instanceof JSONObject ? (JSONObject) body : new JSONObject();
            String account = getParams().mailboxContext.getProfile().getLogin();
            String id = getParams().params.getMessageId();
            try {
                Dao<MailMessageContent, Integer> dao = OrmContentProvider
                        .getDataBaseHelper(getContext(), DatabaseConfig.getAuthority()).getDao(MailMessageContent.class);
                MailMessageContent content = getParams().storedContent();
                if (content == null) {
                    content = new MailMessageContent(account, id);
                    // A new row is created first so that it has a generated id for the update
                    // below to match.
                    dao.create(content);
                }
                content.setFrom(message.optString("from"));
                content.setSubject(message.optString("subject"));
                // From and subject are set through the entity's setters; the remaining columns are
                // written by the builder, which leaves this object's fields as they were.
                dao.update(content);
                // The server's values go in as arguments, so quotes in a subject or body stay text.
                UpdateBuilder<MailMessageContent, Integer> update = dao.updateBuilder();
                update.updateColumnValue("to", new SelectArg(message.optString("to")));
                update.updateColumnValue("copy", new SelectArg(message.optString("cc")));
                update.updateColumnValue("let_body_html", new SelectArg(message.optString("body_html")));
                update.updateColumnValue("let_body_plain", new SelectArg(message.optString("body_plain")));
                update.updateColumnValue("formatted_html_body", new SelectArg(message.optString("formatted_html")));
                // The server's date is in seconds and the column holds milliseconds, so 1700000000
                // becomes 1700000000000.
                update.updateColumnValue("date_full", new SelectArg(message.optLong("date") * 1000L));
                update.updateColumnValue("is_unreaded", new SelectArg(message.optBoolean("unread")));
                update.updateColumnValue("is_flagged", new SelectArg(message.optBoolean("flagged")));
                update.updateColumnValue("is_parent_moderate", new SelectArg(message.optBoolean("parent_moderate")));
                JSONObject taxi = message.optJSONObject("taxi");
                // Without a "taxi" object, the stored taxi columns keep their values.
                if (taxi != null) {
                    update.updateColumnValue("meta_taxi_address", new SelectArg(taxi.optString("address")));
                    update.updateColumnValue("meta_taxi_locale", new SelectArg(taxi.optString("locale")));
                }
                update.where().eq("id", new SelectArg(content.getGeneratedId()));
                update.update();
                storeAttaches(content, account, message.optJSONArray("attachments"));
                // The row is reread by id so the returned object carries the columns the builder
                // wrote, not the values held before.
                return new CommandStatus.OK<>(dao.queryForId(content.getGeneratedId()));
            } catch (SQLException e) {
                return new CommandStatus.ERROR<>(e);
            }
        }

        // The server's file attachments become the content's Attach rows, in place of those stored before.
        private void storeAttaches(MailMessageContent content, String account, JSONArray attachments) throws SQLException {
            Dao<Attach, Integer> dao = OrmContentProvider.getDataBaseHelper(getContext(), DatabaseConfig.getAuthority()).getDao(Attach.class);
            // The attaches the content object lists are removed first, so a reload does not add
            // the same files twice.
            dao.delete(content.getAttachList());
            for (int i = 0; attachments != null && i < attachments.length(); i++) {
                JSONObject item = attachments.optJSONObject(i);
                Attach attach = new Attach();
                attach.setPartId(item.optString("id"));
                attach.setAccountName(account);
                attach.setAttachName(item.optString("name"));
                attach.setAttachContentType(item.optString("content_type"));
                attach.setAttachBodyLength(item.optLong("size"));
                // The server gives one size, which is used for both the body length and the
                // content length.
                attach.setAttachContentLength(item.optLong("size"));
                // An attachment without "download_link" keeps null rather than an empty string.
                attach.setDownloadLink(item.optString("download_link", null));
                attach.setMessageContent(content);
                dao.create(attach);
            }
        }
    }

    /**
     * The message id, the login it belongs to and the content types wanted; both the select and
     * the load read it, and passing no types asks for no formatted body.
     */
    public static class Params {
        private final String messageId;
        private final String login;
        private final SelectMailContent.ContentType[] contentTypes;

        public Params(String messageId, String login, SelectMailContent.ContentType... contentTypes) {
            this.messageId = messageId;
            this.login = login;
            this.contentTypes = contentTypes;
        }

        public String getMessageId() {
            return messageId;
        }

        public String getLogin() {
            return login;
        }

        public SelectMailContent.ContentType[] getContentTypes() {
            return contentTypes;
        }
    }
}
