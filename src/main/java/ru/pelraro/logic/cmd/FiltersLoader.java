/*
 * Replaces an account's stored filters with the server's list. The answer is first parsed into
 * Filter objects and their FilterCondition lists without touching the database, so a malformed
 * answer throws from onSuccess before anything stored changes. One transaction then removes the
 * account's old conditions and filters and writes the new ones. A failed write rolls the whole
 * swap back, is logged, and gives ERROR.
 */
package ru.pelraro.logic.cmd;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import ru.pelraro.data.dao.OrmContentProvider;
import ru.pelraro.data.entities.Filter;
import ru.pelraro.data.entities.FilterCondition;
import ru.pelraro.data.sqlitehelper.MailOrmLiteSqliteOpenHelper;
import ru.pelraro.database.DatabaseConfig;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.network.NetworkCommand;
import ru.pelraro.util.log.Log;

/**
 * Loads the account's filters from the server and puts them in place of the stored ones; the OK
 * status holds the filters in the server's order.
 */
public class FiltersLoader extends MailboxPostCommand {

    private static final Log LOG = Log.getLog(FiltersLoader.class);

    public FiltersLoader(Context context, MailboxContext mailboxContext) {
        super(context, mailboxContext);
    }

    @Override
    protected String getPath() {
        return "api/v1/filters";
    }

    @Override
    protected CommandStatus<?> onSuccess(Object body) throws JSONException {
        // A body that isn't a JSON object reads as an answer with no filters, and the account's
        // stored filters are still deleted.
        JSONObject answer = body instanceof JSONObject ? (JSONObject) body : new JSONObject();
        final String account = getParams().getProfile().getLogin();
        final List<Filter> filters = new ArrayList<>();
        final List<List<FilterCondition>> conditions = new ArrayList<>();
        JSONArray items = answer.optJSONArray("filters");
        for (int i = 0; items != null && i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            // "id" is required, so an item without it throws JSONException; a missing "folder"
            // becomes 0 and a missing "enabled" becomes true.
            Filter filter = new Filter(account, item.getString("id"), item.optLong("folder"),
                    item.optString("folder_name"), item.optBoolean("mark_read"), item.optBoolean("enabled", true));
            // The position in the answer becomes the order, so the third item gets 2.
            filter.setOrderIndex(i);
            List<FilterCondition> filterConditions = new ArrayList<>();
            JSONArray from = item.optJSONArray("conditions");
            for (int j = 0; from != null && j < from.length(); j++) {
                JSONObject condition = from.getJSONObject(j);
                // A condition without "name" or "value" fails the whole parse.
                filterConditions.add(new FilterCondition(condition.getString("name"), condition.getString("value"), filter));
            }
            filter.setConditions(filterConditions);
            filters.add(filter);
            // conditions stays parallel to filters, index for index, and the writing loop relies
            // on this to pair each filter with its own conditions.
            conditions.add(filterConditions);
        }
        final MailOrmLiteSqliteOpenHelper helper = OrmContentProvider.getDataBaseHelper(getContext(), DatabaseConfig.getAuthority());
        try {
            TransactionManager.callInTransaction(helper.getConnectionSource(), new Callable<Void>() {
                @Override
                public Void call() throws SQLException {
                    Dao<Filter, Integer> filterDao = helper.getDao(Filter.class);
                    Dao<FilterCondition, Integer> conditionDao = helper.getDao(FilterCondition.class);
                    // Conditions hold only their filter, not the account, so they are found
                    // through this subquery of the account's filter ids.
                    QueryBuilder<Filter, Integer> accountFilters = filterDao.queryBuilder().selectColumns("id");
                    accountFilters.where().eq(Filter.COL_NAME_ACCOUNT, account);
                    DeleteBuilder<FilterCondition, Integer> oldConditions = conditionDao.deleteBuilder();
                    oldConditions.where().in(FilterCondition.COL_NAME_FILTER, accountFilters);
                    // Conditions go first: once the filters are deleted, the subquery matches
                    // nothing and their conditions would stay behind.
                    oldConditions.delete();
                    DeleteBuilder<Filter, Integer> oldFilters = filterDao.deleteBuilder();
                    oldFilters.where().eq(Filter.COL_NAME_ACCOUNT, account);
                    oldFilters.delete();
                    for (int i = 0; i < filters.size(); i++) {
                        // Each filter is created before its conditions so that it has its id when
                        // they are written with a reference to it.
                        filterDao.create(filters.get(i));
                        for (FilterCondition condition : conditions.get(i)) {
                            conditionDao.create(condition);
                        }
                    }
                    return null;
                }
            });
        } catch (SQLException e) {
            LOG.e("Can't store filters of " + account, e);
            return new CommandStatus.ERROR<>();
        }
        return new CommandStatus.OK<>(filters);
    }
}
