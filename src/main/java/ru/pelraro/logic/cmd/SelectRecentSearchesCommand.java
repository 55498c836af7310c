/*
 * Queries the recent searches table through the database command base: the account comes from the
 * current mailbox profile and the prefix from the params.
 */
package ru.pelraro.logic.cmd;

import android.content.Context;

import androidx.annotation.Nullable;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;

import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.DatabaseCommandBase;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.data.entities.RecentMailboxSearch;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.utils.Locator;

/**
 * The current account's recent searches starting with the prefix (all of them for a null prefix),
 * the newest ten first.
 */
public class SelectRecentSearchesCommand extends DatabaseCommandBase<String, RecentMailboxSearch, Integer> {

    private static final long LIMIT = 10;

    public SelectRecentSearchesCommand(Context context, @Nullable String prefix) {
        super(context, RecentMailboxSearch.class, prefix);
    }

    @Override
    public AsyncDbHandler.CommonResponse<RecentMailboxSearch, Integer> request(Dao<RecentMailboxSearch, Integer> dao) throws SQLException {
        // A missing profile makes the account argument null rather than throwing.
        MailboxProfile profile = Locator.from(getContext()).locate(CommonDataManager.class).getMailboxContext().getProfile();
        QueryBuilder<RecentMailboxSearch, Integer> query = dao.queryBuilder();
        Where<RecentMailboxSearch, Integer> where = query.where()
                .eq(RecentMailboxSearch.COL_NAME_ACCOUNT, new SelectArg(profile == null ? null : profile.getLogin()));
        // The prefix becomes a LIKE pattern: "inv" gives "inv%", matching "invoice" but not "my
        // invoice"; SelectArg binds it as an argument instead of pasting it into the SQL.
        if (getParams() != null) {
            where.and().like(RecentMailboxSearch.COL_NAME_SEARCH_TEXT, new SelectArg(getParams() + "%"));
        }
        // Sorting by date descending before the limit keeps the ten newest matches, not any ten.
        query.orderBy(RecentMailboxSearch.COL_NAME_DATE, false).limit(LIMIT);
        return new AsyncDbHandler.CommonResponse<>(query.query());
    }
}
