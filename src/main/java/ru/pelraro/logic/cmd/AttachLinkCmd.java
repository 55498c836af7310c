/*
 * The group first runs the load command it was given. Only if the load returned OK does it replace
 * the message's stored links in one database transaction. The delete and the inserts share that
 * transaction, so a database failure leaves the old links in place and is returned as a failed
 * response. The loaded link objects are tied to the message before they are saved, and the same
 * list is returned.
 */
package ru.pelraro.logic.cmd;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.stmt.DeleteBuilder;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.Callable;

import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.server.AttachLinkLoadCommand;
import ru.pelraro.data.dao.OrmContentProvider;
import ru.pelraro.data.entities.AttachLink;
import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.data.sqlitehelper.MailOrmLiteSqliteOpenHelper;
import ru.pelraro.database.DatabaseConfig;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.serverapi.AuthorizedCommandImpl;

/**
 * Loads a letter's cloud attachment links anew and puts them in place of its stored ones. The
 * result is the database response holding the links, or the load's status where it failed.
 */
public class AttachLinkCmd extends AuthorizedCommandImpl {

    private final MailMessageContent mailMessage;
    private final AttachLinkLoadCommand loadCommand;

    public AttachLinkCmd(Context context, MailboxContext mailboxContext, MailMessageContent mailMessage,
                         AttachLinkLoadCommand loadCommand) {
        super(context, mailboxContext.getProfile().getLogin(), null);
        this.mailMessage = mailMessage;
        this.loadCommand = loadCommand;
        // Added to the group so that super.onExecute runs it before the links are stored.
        addCommand(loadCommand);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected Object onExecute(ExecutorSelector executorSelector) {
        // Runs the added load command; its own result is read back from it below.
        super.onExecute(executorSelector);
        CommandStatus<?> status = loadCommand.getResult();
        // Any non-OK status, such as a failed network load, ends the command without touching the
        // database.
        if (!(status instanceof CommandStatus.OK)) {
            return status;
        }
        // The OK data of AttachLinkLoadCommand must be a list of AttachLink; the cast is
        // unchecked.
        final List<AttachLink> links = (List<AttachLink>) status.getData();
        // The helper of the mail database authority, whose connection source runs the transaction.
        final MailOrmLiteSqliteOpenHelper helper = OrmContentProvider.getDataBaseHelper(getContext(), DatabaseConfig.getAuthority());
        try {
            TransactionManager.callInTransaction(helper.getConnectionSource(), new Callable<Void>() {
                @Override
                public Void call() throws SQLException {
                    Dao<AttachLink, Integer> dao = helper.getDao(AttachLink.class);
                    // Deletes every stored link of this message, matched by its generated id.
                    DeleteBuilder<AttachLink, Integer> old = dao.deleteBuilder();
                    old.where().eq(AttachLink.COL_NAME_MESSAGE_ID, mailMessage.getGeneratedId());
                    old.delete();
                    for (AttachLink link : links) {
                        // Each link gets this message as its owner before it is created.
                        link.setMessageContent(mailMessage);
                        dao.create(link);
                    }
                    return null;
                }
            });
        } catch (SQLException e) {
            // TransactionManager rolls back when the callable throws, so the delete is undone as
            // well.
            return new AsyncDbHandler.CommonResponse<AttachLink, Integer>(e);
        }
        // On success, the response holds the same link objects that were inserted.
        return new AsyncDbHandler.CommonResponse<AttachLink, Integer>(links);
    }
}
