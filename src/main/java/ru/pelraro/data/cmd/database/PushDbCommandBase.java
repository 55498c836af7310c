/*
 * Base for database commands on NewMailPush rows keyed by a String id, generic in the statement
 * builder type its executor creates. The executor is kept so subclasses can start a Where
 * restricted to profile_id equal to the account name from Params. The base createWhere only
 * delegates to the abstract createFilteredWhere, and every such command runs on the "DATABASE"
 * executor.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;

import androidx.annotation.NonNull;

import com.j256.ormlite.stmt.StatementBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;

import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.util.push.NewMailPush;

public abstract  class PushDbCommandBase<T extends PushDbCommandBase.Params, B extends StatementBuilder<NewMailPush, String>> extends BaseRequestExecutorDbCmd<T, NewMailPush, String, B> {

    private final DatabaseRequestExecutor<NewMailPush, String, B>  executor;

    public PushDbCommandBase(Context context, T params,
                             DatabaseRequestExecutor<NewMailPush, String, B> executor) {
        super(context, NewMailPush.class, params, executor);
        this.executor = executor;
    }

    /**
     * Each call gets a new builder from the executor. The account name from Params is matched
     * against profile_id, and subclasses can append further conditions with and().
     */
    protected Where<NewMailPush, String> createProfileWhere() throws SQLException {
        B dbQueryBuilder = executor.createBuilder();
        Where<NewMailPush, String> where = dbQueryBuilder.where();
        String accountName = getParams().getAccountName();
        where.eq("profile_id", accountName);
        return where;
    }

    /**
     * Subclasses supply their condition only through createFilteredWhere.
     */
    @Override
    protected Where<NewMailPush, String> createWhere() throws SQLException {
        return createFilteredWhere();
    }

    protected abstract Where<NewMailPush, String> createFilteredWhere() throws SQLException;

    @NonNull
    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector selector) {
        return selector.getExecutor("DATABASE");
    }


    /**
     * Carries the account name that createProfileWhere uses as profile_id.
     */
    public static class Params {

        private final String accountName;

        public Params(String accountName) {
            this.accountName = accountName;
        }

        public String getAccountName() {
            return accountName;
        }
    }
}
