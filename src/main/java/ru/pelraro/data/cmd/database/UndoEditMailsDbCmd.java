/*
 * Runs the holder's undo first, then reselects the edited mails through the edit's own query. Each
 * mail is refreshed from its row, the edit's change mask is ORed into its changes, and it is
 * updated. The order is needed: refreshing after the undo puts the restored values into the
 * objects before update writes them out again.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

import ru.pelraro.data.entities.MailMessage;

/**
 * Takes back an edit of EditMailsDbCmd whose rows the persistent undo holder keeps: writes the
 * mails' rows back as they were before it (the objects the DAO's cache holds take them too) and
 * records the edited column as changed again, so that the next sync hands the server the mails as
 * they were, also where it had the edit already. Answers the number of mails put back.
 */
public class UndoEditMailsDbCmd extends DatabaseCommandBase<EditMailsDbCmd, MailMessage, Integer> {

    private final PersistentUndoHolder undoHolder;

    public UndoEditMailsDbCmd(Context context, EditMailsDbCmd edit, PersistentUndoHolder undoHolder) {
        super(context, MailMessage.class, edit);
        this.undoHolder = undoHolder;
    }

    @Override
    public AsyncDbHandler.CommonResponse<MailMessage, Integer> request(Dao<MailMessage, Integer> dao) throws SQLException {
        undoHolder.undo();
        int count = 0;
        for (MailMessage mail : getParams().selectMails(dao).query()) {
            // Without the refresh, update would write the object's earlier field values over the
            // restored row.
            dao.refresh(mail);
            // OR keeps any other pending change bits. A non-zero mask also makes the folder merge
            // delegate keep the mail unchanged until it is synced.
            mail.setChanges(mail.getChanges() | getParams().getChangesMask());
            count += dao.update(mail);
        }
        return new AsyncDbHandler.CommonResponse<>(count);
    }
}
