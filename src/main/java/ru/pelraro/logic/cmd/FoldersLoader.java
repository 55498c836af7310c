/*
 * Syncs an account's folder rows with the server's list inside one transaction. A folder in the
 * answer is created when the account has no row with its id, and is then updated with the server's
 * values, so new and known folders end up the same way. Afterwards, rows whose ids the answer did
 * not list are deleted. Only after the transaction commits is the account's unread counter
 * recomputed from the remaining rows. A SQL failure rolls everything back, is logged, and gives
 * ERROR.
 */
package ru.pelraro.logic.cmd;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import ru.pelraro.data.dao.OrmContentProvider;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.data.sqlitehelper.MailOrmLiteSqliteOpenHelper;
import ru.pelraro.database.DatabaseConfig;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.network.NetworkCommand;
import ru.pelraro.util.log.Log;

/**
 * Loads the account's folders from the server into the database: known folders get the server's
 * name, counters and place, new ones are added and the ones the server no longer has are dropped.
 * The OK status holds the ids of the server's folders in its order.
 */
public class FoldersLoader extends MailboxPostCommand {

    private static final Log LOG = Log.getLog(FoldersLoader.class);

    public FoldersLoader(Context context, MailboxContext mailboxContext) {
        super(context, mailboxContext);
    }

    @Override
    protected String getPath() {
        return "api/v1/folders";
    }

    @Override
    protected CommandStatus<?> onSuccess(Object body) throws JSONException {
        // A body that isn't a JSON object counts as an answer with no folders.
        JSONObject answer = body instanceof JSONObject ? (JSONObject) body : new JSONObject();
        final String account = getParams().getProfile().getLogin();
        final JSONArray items = answer.optJSONArray("folders");
        final List<Long> ids = new ArrayList<>();
        final List<MailBoxFolder> stored = new ArrayList<>();
        final MailOrmLiteSqliteOpenHelper helper = OrmContentProvider.getDataBaseHelper(getContext(), DatabaseConfig.getAuthority());
        try {
            TransactionManager.callInTransaction(helper.getConnectionSource(), new Callable<Void>() {
                @Override
                public Void call() throws SQLException {
                    Dao<MailBoxFolder, Integer> dao = helper.getDao(MailBoxFolder.class);
                    for (int i = 0; items != null && i < items.length(); i++) {
                        JSONObject item = items.optJSONObject(i);
                        long id = item.optLong("id");
                        String name = item.optString("name");
                        // Folders are keyed by account and server id together, so the same id
                        // under two accounts stays two rows.
                        if (dao.queryBuilder().where().eq("account", account).and().eq("_id", id).countOf() == 0) {
                            // The new row gets only account, id and name here; the update below
                            // fills the rest, as it does for a row that already existed.
                            dao.create(new MailBoxFolder(account, id, name));
                        }
                        UpdateBuilder<MailBoxFolder, Integer> update = dao.updateBuilder();
                        update.updateColumnValue("name", name);
                        // A folder without "parent" gets -1, and counters missing from the answer
                        // become 0.
                        update.updateColumnValue("parent_id", item.optLong("parent", -1));
                        update.updateColumnValue("msg_count", item.optInt("messages_total"));
                        update.updateColumnValue("unread_count", item.optInt("messages_unread"));
                        // Both order columns get the folder's position in the answer, so the first
                        // folder listed gets 0 and the fifth gets 4.
                        update.updateColumnValue("order_n", i);
                        update.updateColumnValue("index", i);
                        update.where().eq("account", account).and().eq("_id", id);
                        update.update();
                        // The update builder passes the object cache by: the kept folder takes the row's values.
                        dao.refresh(dao.queryBuilder().where().eq("account", account).and().eq("_id", id).queryForFirst());
                        ids.add(id);
                    }
                    DeleteBuilder<MailBoxFolder, Integer> gone = dao.deleteBuilder();
                    // ids holds every folder the answer listed, so only folders the server no
                    // longer returns are removed.
                    gone.where().eq("account", account).and().notIn("_id", ids);
                    gone.delete();
                    // This is read after the deletion, so the unread total covers exactly the
                    // folders that remain.
                    stored.addAll(dao.queryForEq("account", account));
                    return null;
                }
            });
        } catch (SQLException e) {
            LOG.e("Can't store folders of " + account, e);
            return new CommandStatus.ERROR<>();
        }
        // The account's unread count, which the widgets show, follows its folders' from the server.
        CommonDataManager dataManager = CommonDataManager.getInstance(getContext());
        dataManager.updateCounter(getContext(), account, dataManager.countUnreadInFolders(stored));
        // The ids follow the answer's order, not the database's.
        return new CommandStatus.OK<>(ids);
    }
}
