/*
 * An empty id list returns 0 without touching the database. Otherwise the mails are selected,
 * their rows are recorded for undo, and they are loaded. Then each loaded mail gets the new value
 * and the extra change bits, and is written back through update. The response carries the summed
 * update count and the undo holder.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.field.FieldType;
import com.j256.ormlite.field.SqlType;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.table.TableInfo;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import ru.pelraro.data.entities.MailMessage;

/**
 * Sets one column of an account's mails (given by mail ids, or by thread ids for a thread edit, then
 * those of the given folders where any are given) to a value and records the change in their local
 * changes mask; answers the number of mails changed with the mails' rows as they were before, for an
 * undo (UndoEditMailsDbCmd).
 * The mails are changed through the DAO, so the objects its cache holds change with their rows.
 */
public class EditMailsDbCmd extends DatabaseCommandBase<String, MailMessage, Integer> {

    private final List<String> ids;
    private final boolean threads;
    private final long[] folderIds;
    private final String column;
    private final Object value;
    private final int changesMask;

    public EditMailsDbCmd(Context context, String login, List<String> ids, boolean threads, long[] folderIds, String column,
            Object value, int changesMask) {
        super(context, MailMessage.class, login);
        this.ids = ids;
        this.threads = threads;
        this.folderIds = folderIds;
        this.column = column;
        this.value = value;
        this.changesMask = changesMask;
    }

    @Override
    public AsyncDbHandler.CommonResponse<MailMessage, Integer> request(Dao<MailMessage, Integer> dao) throws SQLException {
        if (ids.isEmpty()) {
            // This response has no undo holder, since nothing was recorded or changed.
            return new AsyncDbHandler.CommonResponse<>(0);
        }
        QueryBuilder<MailMessage, Integer> query = selectMails(dao);
        // Must run before the updates below, so the rows are recorded with their old values.
        saveUndoInfo("mail_message", MailMessage.class, query);
        List<MailMessage> mails = query.query();
        // The table info is reached through the BaseDaoImpl class, so the DAO must be of that
        // class. The column name selects the field to edit.
        TableInfo<MailMessage, Integer> table = ((BaseDaoImpl<MailMessage, Integer>) dao).getTableInfo();
        FieldType edited = table.getFieldTypeByColumnName(column);
        FieldType changes = table.getFieldTypeByColumnName("changes");
        int count = 0;
        for (MailMessage mail : mails) {
            // The field is set on the loaded object by column name, so any column of the table can
            // be edited without a setter. update then writes the whole row.
            edited.assignField(mail, value, false, null);
            // Bits already set stay set. For example, changes 2 with mask 4 becomes 6, and a mail
            // already at 6 stays 6.
            changes.assignField(mail, mail.getChanges() | changesMask, false, null);
            // The count sums what update reports for each mail.
            count += dao.update(mail);
        }
        return new AsyncDbHandler.CommonResponse<>(count, getUndoHolder());
    }

    /** The mails the edit is about. */
    protected QueryBuilder<MailMessage, Integer> selectMails(Dao<MailMessage, Integer> dao) throws SQLException {
        // Ids and folders are bound as typed select arguments instead of being written into the
        // SQL text.
        List<SelectArg> idArgs = new ArrayList<>();
        for (String id : ids) {
            idArgs.add(new SelectArg(SqlType.STRING, id));
        }
        List<SelectArg> folderArgs = new ArrayList<>();
        // folderIds must be non-null even for mail edits; an empty array means no folder filter.
        for (long folderId : folderIds) {
            folderArgs.add(new SelectArg(SqlType.LONG, folderId));
        }
        QueryBuilder<MailMessage, Integer> query = dao.queryBuilder();
        // A thread edit matches mails by thread id, and a mail edit matches by row id. Both are
        // limited to the account.
        Where<MailMessage, Integer> where = query.where().eq("account", new SelectArg(SqlType.STRING, getParams())).and()
                .in(threads ? "mail_thread_id" : "_id", idArgs);
        // The folder filter applies only to thread edits with at least one folder, so a mail edit
        // ignores folders.
        if (threads && !folderArgs.isEmpty()) {
            where.and().in("mFolder", folderArgs);
        }
        return query;
    }

    /**
     * The bits this edit adds to each mail's changes mask.
     */
    public int getChangesMask() {
        return changesMask;
    }
}
