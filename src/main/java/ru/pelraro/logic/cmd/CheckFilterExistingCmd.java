/*
 * onExecute first runs the commands a subclass added and keeps their result. It then runs a
 * FiltersLoader itself and stores the loaded list in filters, which getFilters exposes through a
 * volatile field. The existence check is computed only when the added commands returned null; in
 * that case a failed load is returned as is.
 */
package ru.pelraro.logic.cmd;

import android.content.Context;

import org.json.JSONException;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import ru.pelraro.data.entities.Filter;
import ru.pelraro.data.entities.FilterCondition;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.mailbox.cmd.CommandGroup;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.ui.fragments.mailbox.FilterParameters;

/**
 * Reloads the account's filters and tells whether one of them already does what the given
 * parameters ask (same senders, same target folder): the OK status holds that answer. Subclasses
 * add the server command that changes the filters; it runs first, its status is the group's and
 * the filters are reloaded after it.
 */
public class CheckFilterExistingCmd extends CommandGroup {

    private final Context context;
    private final MailboxContext mailboxContext;
    private final FilterParameters filterParameters;
    /**
     * Empty until a load succeeds, and a failed load keeps the previous list. The field is
     * volatile so a list written on the executing thread is seen by readers on other threads.
     */
    private volatile List<Filter> filters = Collections.emptyList();

    public CheckFilterExistingCmd(Context context, MailboxContext mailboxContext, FilterParameters filterParameters) {
        this.context = context;
        this.mailboxContext = mailboxContext;
        this.filterParameters = filterParameters;
    }

    public List<Filter> getFilters() {
        return filters;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected Object onExecute(ExecutorSelector executorSelector) {
        Object result = super.onExecute(executorSelector);
        CommandStatus<?> loaded;
        try {
            // onExecute can't throw the checked JSONException, so it is rethrown unchecked as
            // IllegalStateException.
            loaded = onExecuteCommand(new FiltersLoader(context, mailboxContext), executorSelector);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        // Filters are stored even when the added commands' result is returned, so getFilters
        // reflects the reload either way.
        if (loaded instanceof CommandStatus.OK) {
            filters = (List<Filter>) loaded.getData();
        }
        // A non-null result from the added commands takes precedence over the existence check.
        if (result != null) {
            return result;
        }
        if (!(loaded instanceof CommandStatus.OK)) {
            return loaded;
        }
        return new CommandStatus.OK<>(exists());
    }

    /**
     * Senders are compared as sets, so order and duplicates don't matter, and conditions that
     * aren't from-conditions are ignored. For example, senders [a, b, a] match a filter with
     * from-conditions b and a plus a subject condition, if it moves to the same folder. An extra
     * sender on either side means no match.
     */
    private boolean exists() {
        Set<String> senders = new HashSet<>(filterParameters.getSenders());
        for (Filter filter : filters) {
            Set<String> from = new HashSet<>();
            for (FilterCondition condition : filter.getConditions()) {
                if (condition.isFrom()) {
                    from.add(condition.getValue());
                }
            }
            if (from.equals(senders) && filter.getDestFolder() == filterParameters.getMoveFolderId()) {
                return true;
            }
        }
        return false;
    }
}
