/*
 * Syncs local marks in three steps sharing two lists: onExecute loads the account's messages with
 * a non-zero changes mask into changed, putParams turns each into a JSON change and records a
 * snapshot of its state in sent at the same index, and onSuccess clears the mask only of messages
 * whose state still equals that snapshot. The request itself runs in the inherited onExecute,
 * which is skipped when nothing changed.
 */
package ru.pelraro.logic.cmd;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ru.pelraro.data.dao.OrmContentProvider;
import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.database.DatabaseConfig;
import ru.pelraro.logic.content.ChangesBitmask;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.network.NetworkCommand;
import ru.pelraro.util.log.Log;

/**
 * Sends the marks and moves the user made on the device (read state, flag and folder, recorded in
 * the messages' local changes mask) to the server and, once it took them, clears the mask of those messages.
 * The OK status holds the number of messages synced.
 */
public class SyncLocalChangesCommand extends MailboxPostCommand {

    private static final Log LOG = Log.getLog(SyncLocalChangesCommand.class);
    /** The bit of the local changes mask that records a move into another folder. */
    public static final int FOLDER_BIT_INDEX = 2;

    /**
     * Filled anew on each execute and read by putParams and onSuccess, so the two see the same
     * messages in the same order.
     */
    private final List<MailMessage> changed = new ArrayList<>();
    // What was sent of each changed message: its mask, read state, flag and folder.
    private final List<String> sent = new ArrayList<>();

    public SyncLocalChangesCommand(Context context, MailboxContext mailboxContext) {
        super(context, mailboxContext);
    }

    private Dao<MailMessage, Integer> getMessagesDao() throws SQLException {
        return OrmContentProvider.getDataBaseHelper(getContext(), DatabaseConfig.getAuthority()).getDao(MailMessage.class);
    }

    @Override
    protected CommandStatus<?> onExecute(ExecutorSelector executorSelector) {
        try {
            changed.clear();
            changed.addAll(getMessagesDao().queryBuilder().where()
                    .eq("account", getParams().getProfile().getLogin()).and().ne("changes", 0).query());
        } catch (SQLException e) {
            LOG.e("Can't read local changes", e);
            return new CommandStatus.ERROR<>();
        }
        if (changed.isEmpty()) {
            // No request is sent when nothing is pending; the status counts 0.
            return new CommandStatus.OK<>(0);
        }
        return super.onExecute(executorSelector);
    }

    @Override
    protected String getPath() {
        return "api/v1/messages/changes";
    }

    @Override
    protected void putParams(Map<String, String> params) {
        JSONArray changes = new JSONArray();
        try {
            // Cleared with each build so that sent lines up with changed by index even if the
            // params are built again.
            sent.clear();
            for (MailMessage message : changed) {
                sent.add(state(message));
                ChangesBitmask mask = new ChangesBitmask.Builder(message.getChanges()).build();
                JSONObject change = new JSONObject().put("id", message.getId());
                // Only the fields whose bit is set are sent: a message that was only moved gets
                // its id and "folder", with no read or flag state.
                if (mask.isBitSet(MarkOperation.UNREAD_SET.getBitIndex())) {
                    change.put("unread", message.isUnread());
                }
                if (mask.isBitSet(MarkOperation.FLAG_SET.getBitIndex())) {
                    change.put("flagged", message.isFlagged());
                }
                if (mask.isBitSet(FOLDER_BIT_INDEX)) {
                    change.put("folder", message.getFolderId());
                }
                changes.put(change);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        super.putParams(params);
        params.put("changes", changes.toString());
    }

    @Override
    protected CommandStatus<?> onSuccess(Object body) {
        try {
            Dao<MailMessage, Integer> dao = getMessagesDao();
            for (int i = 0; i < changed.size(); i++) {
                // A mail changed again while the request was out keeps its mask for the next sync.
                MailMessage current = dao.queryForId(changed.get(i).getGeneratedId());
                // E.g. sent holds "4 true false 12" and the user flags the mail meanwhile, so it
                // now reads "4 true true 12": the strings differ and the mask stays; a mail
                // deleted meanwhile comes back null and is skipped.
                if (current != null && state(current).equals(sent.get(i))) {
                    current.setChanges(0);
                    dao.update(current);
                }
            }
        } catch (SQLException e) {
            LOG.e("Can't clear synced changes", e);
            return new CommandStatus.ERROR<>();
        }
        // The count is of messages sent, kept masks included.
        return new CommandStatus.OK<>(changed.size());
    }

    /**
     * Joins mask, read state, flag and folder id with spaces, so a change to any one of them gives
     * a different string.
     */
    private static String state(MailMessage message) {
        return message.getChanges() + " " + message.isUnread() + " " + message.isFlagged() + " " + message.getFolderId();
    }
}
