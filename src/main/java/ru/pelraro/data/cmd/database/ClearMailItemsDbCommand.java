/*
 * Deletes one account's rows from several tables, summing the counts. Sub-selects of the account's
 * mail ids, thread ids, and the representation ids of those threads act as the filters for the
 * label and representation tables. Each sub-select runs when its delete runs, so every table that
 * needs a sub-select is cleared before the table the sub-select reads. Labels go first, then
 * representations, then threads and mails, then meta threads and references.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;

import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.data.entities.MailThread;
import ru.pelraro.data.entities.MailThreadRepresentation;
import ru.pelraro.data.entities.MessageLabel;
import ru.pelraro.data.entities.MetaThread;
import ru.pelraro.data.entities.ThreadLabel;
import ru.pelraro.logic.content.MailEntityReference;
import ru.pelraro.util.ReferenceRepoFactory;

/**
 * Deletes the mails, threads, thread representations, their labels, meta threads and (while the
 * reference table is in use) the entity references of one account; answers the rows deleted.
 */
public class ClearMailItemsDbCommand extends DatabaseCommandBase<String, MailMessage, Integer> {

    private final ReferenceRepoFactory referenceRepoFactory;

    public ClearMailItemsDbCommand(Context context, String login, ReferenceRepoFactory referenceRepoFactory) {
        super(context, MailMessage.class, login);
        this.referenceRepoFactory = referenceRepoFactory;
    }

    @Override
    public AsyncDbHandler.CommonResponse<MailMessage, Integer> request(Dao<MailMessage, Integer> dao) throws SQLException {
        String account = getParams();
        // An IN sub-select must return one column, so only the id is selected.
        QueryBuilder<MailMessage, Integer> mails = dao.queryBuilder().selectColumns("id");
        mails.where().eq("account", account);
        QueryBuilder<MailThread, Integer> threads = obtainDao(MailThread.class).queryBuilder().selectColumns("id");
        threads.where().eq("account", account);
        QueryBuilder<MailThreadRepresentation, Integer> representations = obtainDao(MailThreadRepresentation.class).queryBuilder().selectColumns("_id");
        // Representations are found through the account's threads, not through an account column.
        representations.where().in(MailThreadRepresentation.COL_NAME_MAIL_THREAD, threads);

        int count = deleteWhereIn(obtainDao(MessageLabel.class), "mail_message", mails);
        // Must run before representations are deleted on the next line, since this sub-select
        // reads that table.
        count += deleteWhereIn(obtainDao(ThreadLabel.class), "thread_representation", representations);
        // Must run before the threads are deleted, since the sub-select reads the thread rows.
        count += deleteWhereIn(obtainDao(MailThreadRepresentation.class), MailThreadRepresentation.COL_NAME_MAIL_THREAD, threads);
        count += deleteByAccount(obtainDao(MailThread.class), account);
        count += deleteByAccount(dao, account);
        count += deleteByAccount(obtainDao(MetaThread.class), account);
        Dao<MailEntityReference, Integer> references = referenceRepoFactory.getReferenceRepo();
        // A null reference repository means there is no reference table to clear, and the step is
        // skipped.
        if (references != null) {
            count += deleteByAccount(references, account);
        }
        // The count is the total across all tables, not only mails. For example, 2 mails with 3
        // labels, 1 thread and 1 representation give 7. An SQLException at any step stops the rest
        // and reaches onExecute.
        return new AsyncDbHandler.CommonResponse<>(count);
    }

    /**
     * Deletes the rows whose column value is among the ids the sub-select returns.
     */
    private static <T> int deleteWhereIn(Dao<T, Integer> dao, String column, QueryBuilder<?, ?> ids) throws SQLException {
        DeleteBuilder<T, Integer> delete = dao.deleteBuilder();
        delete.where().in(column, ids);
        return delete.delete();
    }

    /**
     * Deletes every row of the table whose "account" column equals the login.
     */
    private static <T> int deleteByAccount(Dao<T, Integer> dao, String account) throws SQLException {
        DeleteBuilder<T, Integer> delete = dao.deleteBuilder();
        delete.where().eq("account", account);
        return delete.delete();
    }
}
