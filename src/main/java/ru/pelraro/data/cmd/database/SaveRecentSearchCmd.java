/*
 * Stores a recent search as an upsert. It first sets the new date on rows with the same account
 * and search text, and inserts the search only when no row matched. The response carries the given
 * search and the number of rows written.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.UpdateBuilder;

import java.sql.SQLException;

import ru.pelraro.data.entities.RecentMailboxSearch;

/**
 * Stores a search of an account; a search of the same text already stored gets the new date.
 */
public class SaveRecentSearchCmd extends DatabaseCommandBase<RecentMailboxSearch, RecentMailboxSearch, Integer> {

    public SaveRecentSearchCmd(Context context, RecentMailboxSearch search) {
        super(context, RecentMailboxSearch.class, search);
    }

    @Override
    public AsyncDbHandler.CommonResponse<RecentMailboxSearch, Integer> request(Dao<RecentMailboxSearch, Integer> dao) throws SQLException {
        RecentMailboxSearch search = getParams();
        UpdateBuilder<RecentMailboxSearch, Integer> update = dao.updateBuilder();
        update.updateColumnValue(RecentMailboxSearch.COL_NAME_DATE, search.getDate());
        update.where().eq(RecentMailboxSearch.COL_NAME_ACCOUNT, search.getAccount())
                .and().eq(RecentMailboxSearch.COL_NAME_SEARCH_TEXT, search.getSearchText());
        // update answers the number of rows whose date changed. If two stored rows share the
        // account and text, both get the date and 2 is answered. With 0, the create result is
        // answered instead, which is 1 when the insert succeeds.
        int count = update.update();
        if (count == 0) {
            count = dao.create(search);
        }
        return new AsyncDbHandler.CommonResponse<>(search, count);
    }
}
