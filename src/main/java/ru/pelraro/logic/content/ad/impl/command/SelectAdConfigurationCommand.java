/*
 * Loads every BannersContent row through the app's ORM database helper on the database executor
 * and wraps the rows in a Result. Callers check the Result for null first and then its
 * configuration.
 */
package ru.pelraro.logic.content.ad.impl.command;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.sql.SQLException;
import java.util.List;

import ru.pelraro.data.cmd.server.AdsConfiguration;
import ru.pelraro.data.dao.OrmContentProvider;
import ru.pelraro.data.entities.ad.BannersContent;
import ru.pelraro.database.DatabaseConfig;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.util.log.Log;

/**
 * Reads the stored advertising content back as a configuration; with nothing stored the result
 * holds no configuration, and a failed read gives no result.
 */
public class SelectAdConfigurationCommand extends Command<Void, SelectAdConfigurationCommand.Result> {

    private static final Log LOG = Log.getLog(SelectAdConfigurationCommand.class);

    private final Context context;

    public SelectAdConfigurationCommand(Context context) {
        // The command takes no parameters, so the Void parameter is null.
        super(null);
        this.context = context;
    }

    @Nullable
    @Override
    protected Result onExecute(ExecutorSelector executorSelector) {
        try {
            // Reads the whole table; the helper is looked up for the app's database authority on
            // each run.
            List<BannersContent> contents = OrmContentProvider.getDataBaseHelper(context, DatabaseConfig.getAuthority())
                    .getDao(BannersContent.class).queryForAll();
            // An empty list becomes a null configuration rather than an AdsConfiguration over no
            // rows.
            return new Result(contents.isEmpty() ? null : new AdsConfiguration(contents));
        } catch (SQLException e) {
            LOG.e("Unable to read the ads configuration", e);
            // The SQLException is logged and not rethrown; callers get a null Result instead of an
            // exception.
            return null;
        }
    }

    @NonNull
    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector executorSelector) {
        return executorSelector.getExecutor("DATABASE");
    }

    /**
     * Wrapper that lets an empty table (null configuration) be told apart from a failed read (no
     * Result at all).
     */
    public static class Result {

        @Nullable
        private final AdsConfiguration configuration;

        public Result(@Nullable AdsConfiguration configuration) {
            this.configuration = configuration;
        }

        @Nullable
        public AdsConfiguration getConfiguration() {
            return configuration;
        }
    }
}
