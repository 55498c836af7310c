/*
 * Runs one grouped SQL query over the account's letters on the database executor and turns each
 * row into a SearchSuggestion holding a subject and its letter count. The typed text is normalized
 * once in the constructor, and the same list is both kept in the field and returned.
 */
package ru.pelraro.logic.cmd;

import android.content.Context;

import androidx.annotation.NonNull;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.GenericRawResults;

import java.util.ArrayList;
import java.util.List;

import ru.pelraro.data.cmd.database.SearchLocalCommand;
import ru.pelraro.data.dao.OrmContentProvider;
import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.database.DatabaseConfig;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.ui.fragments.mailbox.SearchSuggestion;
import ru.pelraro.util.log.Log;

/**
 * Suggests the subjects of the account's letters that contain the typed text, scored by how many
 * letters have them; no suggestions when the database fails.
 */
public class GetSearchSuggestionsCmd extends Command<String, List<SearchSuggestion>> {

    private static final Log LOG = Log.getLog(GetSearchSuggestionsCmd.class);
    /**
     * Identical subjects are grouped, so ten letters with the same subject make one suggestion
     * scored 10; at most ten suggestions come back, the most frequent first.
     */
    private static final String QUERY = "SELECT theme, COUNT(*) FROM " + MailMessage.TABLE_NAME
            + " WHERE account = ? AND theme LIKE ? GROUP BY theme ORDER BY COUNT(*) DESC LIMIT 10";

    private final Context context;
    private final MailboxContext mailboxContext;
    private final List<SearchSuggestion> suggestions = new ArrayList<>();

    public GetSearchSuggestionsCmd(Context context, MailboxContext mailboxContext, String query) {
        super(SearchLocalCommand.normalizeQuery(query));
        this.context = context;
        this.mailboxContext = mailboxContext;
    }

    public List<SearchSuggestion> getSuggestions() {
        return suggestions;
    }

    @Override
    protected List<SearchSuggestion> onExecute(ExecutorSelector executorSelector) {
        MailboxProfile profile = mailboxContext.getProfile();
        // Without a profile there is no account to search, so the list stays empty.
        if (profile == null) {
            return suggestions;
        }
        try {
            Dao<MailMessage, Integer> dao = OrmContentProvider.getDataBaseHelper(context, DatabaseConfig.getAuthority()).getDao(MailMessage.class);
            // The text is wrapped in % on both sides to match it anywhere in the subject, and the
            // login and pattern are bound as arguments.
            try (GenericRawResults<String[]> rows = dao.queryRaw(QUERY, profile.getLogin(), "%" + getParams() + "%")) {
                for (String[] row : rows) {
                    suggestions.add(new SearchSuggestion(row[0], Integer.parseInt(row[1])));
                }
            }
        } catch (Exception e) {
            // Any failure, including a count that doesn't parse, is only logged; rows added before
            // it stay in the list.
            LOG.e("Unable to read search suggestions", e);
        }
        return suggestions;
    }

    @NonNull
    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector executorSelector) {
        return executorSelector.getExecutor("DATABASE");
    }
}
