/*
 * Each constant is one kind of mail change, together with the server path it posts to.
 * AddActionsFactory.create first asks the constant for a local database command and returns it
 * when there is one. Otherwise it builds a SyncActionCommand, which posts the account login plus
 * the fields that the constant's putParams adds. Only CHANGE_MAIL_FOLDER_MARK has a local command,
 * and it has a null path. The params object arrives untyped and each constant casts it, so it must
 * be of the class that constant expects, or a ClassCastException follows.
 */
package ru.pelraro.logic.content.sync;

import android.content.Context;

import org.json.JSONException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import ru.pelraro.data.cmd.database.folders.FolderInfo;
import ru.pelraro.data.cmd.database.folders.mark.UpdateFolderMarkDbCmd;
import ru.pelraro.data.cmd.database.folders.mark.UpdateFolderMarkParams;
import ru.pelraro.data.cmd.database.folders.move.UpdateFolderMoveParams;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.util.MailApiCommand;

/**
 * The changes of mail the user makes that the server must learn of. A change with a local command
 * is made in the database, where it waits in the messages' changes mask for the next sync to send
 * it; any other is sent to the server at the action's path.
 */
public enum SyncActionType {

    CHANGE_MAIL_META_THREAD("api/v1/messages/metathread/move") {
        @Override
        void putParams(Object params, Map<String, String> request) {
            ChangeMetaThreadParams p = (ChangeMetaThreadParams) params;
            request.put("id", p.getMailId());
            request.put("metathread", String.valueOf(p.getMetaThreadId()));
            request.put("remove_filters", String.valueOf(p.isRemoveFilters()));
        }
    },
    CHANGE_MAIL_SNOOZE("api/v1/messages/snooze") {
        @Override
        void putParams(Object params, Map<String, String> request) {
            UpdateSnoozeParams p = (UpdateSnoozeParams) params;
            request.put("id", p.getMailId());
            // Milliseconds become whole seconds, rounded down, so 90500 ms is sent as 90.
            request.put("reminder_time", String.valueOf(p.getReminderTimestamp() / 1000L));
            request.put("unsnooze", String.valueOf(p.isUnsnooze()));
        }
    },
    CHANGE_MAIL_TRANSACTION_CATEGORY("api/v1/messages/category/change") {
        @Override
        void putParams(Object params, Map<String, String> request) {
            ChangeMailCategoryParams p = (ChangeMailCategoryParams) params;
            request.put("id", p.getMailId());
            // Sent as the enum name as declared, not lower-cased.
            request.put("category", p.getCategory().name());
            request.put("with_filter", String.valueOf(p.isWithFilter()));
        }
    },
    DROP_MAIL_CATEGORY("api/v1/messages/category/drop") {
        @Override
        void putParams(Object params, Map<String, String> request) {
            DropCategoryParams p = (DropCategoryParams) params;
            request.put("id", p.getMailId());
            request.put("look_for_similar", String.valueOf(p.isLookForSimilar()));
        }
    },
    /**
     * The null path is never posted, because create returns the local command before any
     * SyncActionCommand is built for this type.
     */
    CHANGE_MAIL_FOLDER_MARK(null) {
        @Override
        Command<?, ?> createLocalCommand(Context context, Object params) {
            return new UpdateFolderMarkDbCmd(context, (UpdateFolderMarkParams) params);
        }
    },
    CHANGE_MAIL_FOLDER_MOVE("api/v1/folders/move") {
        @Override
        void putParams(Object params, Map<String, String> request) {
            UpdateFolderMoveParams p = (UpdateFolderMoveParams) params;
            // Folder ids are joined by commas, so ids 3, 7 and 12 become "3,7,12".
            request.put("folders", folderIds(p.getFolderInfos()));
            request.put("destination", String.valueOf(p.getDestinationFolderId()));
        }
    };

    private final String path;
    /**
     * One factory per constant, created along with it and returned by getAddActionsFactory on
     * every call.
     */
    private final AddActionsFactory addActionsFactory = new AddActionsFactory(this);

    SyncActionType(String path) {
        this.path = path;
    }

    public AddActionsFactory getAddActionsFactory() {
        return addActionsFactory;
    }

    /**
     * Default for types with no request fields of their own. CHANGE_MAIL_FOLDER_MARK keeps it,
     * since its change never goes through a SyncActionCommand.
     */
    void putParams(Object params, Map<String, String> request) {
    }

    /**
     * The command that makes the change in the local database; null where there is none.
     */
    Command<?, ?> createLocalCommand(Context context, Object params) {
        return null;
    }

    private static String folderIds(Iterable<FolderInfo> folderInfos) {
        StringBuilder ids = new StringBuilder();
        for (FolderInfo info : folderInfos) {
            // A comma goes before every id except the first.
            if (ids.length() > 0) {
                ids.append(',');
            }
            ids.append(info.getFolderId());
        }
        return ids.toString();
    }

    public static class AddActionsFactory {

        private final SyncActionType type;

        AddActionsFactory(SyncActionType type) {
            this.type = type;
        }

        /**
         * The local change where the type has one, else the server request for the account of the
         * context.
         */
        public Command<?, ?> create(Context context, MailboxContext mailboxContext, Object params) {
            // When a local command exists, the params go only to it and nothing is posted here.
            Command<?, ?> localCommand = type.createLocalCommand(context, params);
            if (localCommand != null) {
                return localCommand;
            }
            // mailboxContext is read only on this branch, for the login of its profile.
            return new SyncActionCommand(context, type, mailboxContext.getProfile().getLogin(), params);
        }
    }

    /**
     * Tells the server of one change of the account's mail; the answer is the OK data.
     */
    static class SyncActionCommand extends MailApiCommand<Object> {

        private final SyncActionType type;
        private final String login;

        SyncActionCommand(Context context, SyncActionType type, String login, Object params) {
            super(context, params);
            this.type = type;
            this.login = login;
        }

        @Override
        protected CommandStatus<?> request() throws IOException, JSONException {
            // A new map for each request; login goes in before putParams, so a type that added its
            // own "login" key would replace it.
            Map<String, String> request = new HashMap<>();
            request.put("login", login);
            type.putParams(getParams(), request);
            // The path comes from the enclosing constant's private field, and the posted answer is
            // wrapped in CommandStatus.OK as the command's data.
            return new CommandStatus.OK<>(post(type.path, request));
        }
    }
}
