/*
 * Shows search suggestions in three sections: recent searches, matching people and server
 * suggestions, fetched for a typed prefix through an Android Filter. performFiltering runs the
 * suggestions command and the recent searches query, waiting on each, and filters the local people
 * list; publishResults then hands each list to its section adapter and refreshes the whole view.
 * The section adapters are looked up by index, so the sections must be added with the recent
 * adapter first, the people adapter second and the simple adapter third.
 */
package ru.pelraro.ui.fragments.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.my.mail.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.ExecutionException;

import ru.pelraro.arbiter.RequestArbiter;
import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.DatabaseCommandBase;
import ru.pelraro.data.entities.RecentMailboxSearch;
import ru.pelraro.logic.cmd.GetSearchSuggestionsCmd;
import ru.pelraro.logic.cmd.SelectRecentSearchesCommand;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.ui.fragments.mailbox.PeopleSearchSuggestion;
import ru.pelraro.ui.fragments.mailbox.SearchSuggestion;
import ru.pelraro.util.log.Log;
import ru.pelraro.utils.Locator;

public class SectionedSearchSuggestionsAdapter extends SectionedListAdapter implements Filterable {

    private static final Log LOG = Log.getLog(SectionedSearchSuggestionsAdapter.class);

    private final Filter filter;
    private final Context context;
    private final MailboxContext mailboxContext;
    /**
     * The local pool searched by findPeopleSuggestions; it is kept from the constructor or from
     * the first non-null setPeopleSuggestions call.
     */
    private List<PeopleSearchSuggestion> peopleSuggestions;

    public SectionedSearchSuggestionsAdapter(Context context,
            List<PeopleSearchSuggestion> peopleSuggestions, MailboxContext mailboxContext) {
        super(context);
        this.context = context;
        this.mailboxContext = mailboxContext;
        this.peopleSuggestions = peopleSuggestions;
        filter = new ArrayFilter();
    }

    private List<PeopleSearchSuggestion> findPeopleSuggestions(String prefix) {
        List<PeopleSearchSuggestion> list = new ArrayList<>();
        // No pool or a blank prefix gives an empty list.
        if (peopleSuggestions == null || TextUtils.isEmpty(prefix)) {
            return list;
        }
        for (PeopleSearchSuggestion suggestion : peopleSuggestions) {
            // A substring match, case-sensitive against the lowercased prefix; the loop stops once
            // five matches are kept, so at most five are returned in pool order.
            if (suggestion.getSearchString().contains(prefix)) {
                if (list.size() < 5) {
                    list.add(suggestion);
                    continue;
                }
                break;
            }
        }
        return list;
    }

    protected View getHeaderView(String caption, int index,
                                 View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A reused header view keeps its layout, and only the caption text is rebound.
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.search_suggest_header, parent,false);
        }
        TextView text = (TextView) convertView.findViewById(com.vk.qr.R.id.text);
        text.setText(caption);

        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        // Each child adapter is told first; because the list's observer is forwarded to the
        // children, their notifications reach the list before the final parent call.
        getSimpleAdapter().notifyDataSetChanged();
        getPeopleAdapter().notifyDataSetChanged();
        getRecentAdapter().notifyDataSetChanged();
        super.notifyDataSetChanged();
    }

    public void setPeopleSuggestions(List<PeopleSearchSuggestion> suggestions) {
        // Replaces the pool only while it is unset, but the people section's rows are replaced
        // every time; no change notification is sent here.
        if (peopleSuggestions == null) {
            peopleSuggestions = suggestions;
        }
        getPeopleAdapter().setSuggestions(suggestions);
    }

    private PeopleSearchSuggestionsAdapter getPeopleAdapter() {
        // The cast fails if the section at this index holds another adapter type.
        return (PeopleSearchSuggestionsAdapter) sections.get(1).adapter;
    }

    private RecentSearchesAdapter getRecentAdapter() {
        return (RecentSearchesAdapter) sections.get(0).adapter;
    }

    private SimpleSearchSuggestionsAdapter getSimpleAdapter() {
        return (SimpleSearchSuggestionsAdapter) sections.get(2).adapter;
    }

    @Override
    public Filter getFilter() {
        return filter;
    }


    /**
     * Sorts higher scores first; equal scores keep their relative order because Collections.sort
     * is stable.
     */
    static final Comparator<SearchSuggestion> SCORE_COMPARATOR = new Comparator<SearchSuggestion>() {
        @Override
        public int compare(SearchSuggestion object1, SearchSuggestion object2) {
            if (object1.getScore() < object2.getScore()) {
                return 1;
            }
            if (object1.getScore() > object2.getScore()) {
                return -1;
            }
            return 0;
        }
    };

    private class ArrayFilter extends Filter {
        private FilterResults buildResults(List<PeopleSearchSuggestion> peopleSuggestionList,
                                           List<SearchSuggestion> suggestionList, List<RecentMailboxSearch> recentMailboxSearches) {
            // The order must match the section indexes read in publishResults: recent, then
            // people, then simple.
            ArrayList<List> list = new ArrayList<>();
            list.add(recentMailboxSearches);
            list.add(peopleSuggestionList);
            list.add(suggestionList);
            FilterResults results = new FilterResults();
            results.values = list;
            // The count covers people and server suggestions only; recent searches are not
            // counted.
            results.count = peopleSuggestionList.size() + suggestionList.size();
            return results;
        }

        @Override
        protected FilterResults performFiltering(CharSequence prefix) {

            // Android's Filter calls this off the main thread, so the blocking waits below do not
            // stall the UI.
            if (prefix == null) {
                return emptyResults();
            }

            // Lowercased and trimmed, so case and surrounding spaces do not change the query; a
            // prefix made only of spaces yields empty results.
            prefix = prefix.toString().toLowerCase().trim();

            if (TextUtils.isEmpty(prefix.toString())) {
                return emptyResults();
            }

            final Context applicationContext = context.getApplicationContext();
            GetSearchSuggestionsCmd getSearchSuggestionsCmd =
                    mailboxContext.getCommandFactory().createSearchSuggestionsCmd(applicationContext, mailboxContext,
                            prefix.toString());

            try {
                // Blocks until the command completes; a failure is logged and the suggestions are
                // still read below.
                getSearchSuggestionsCmd.execute(Locator.locate(applicationContext, RequestArbiter.class)).getOrThrow();
            } catch (InterruptedException | ExecutionException e) {
                LOG.i("Unable to execute GetSearchSuggestions command", e);
            }

            final List<SearchSuggestion> suggestionList = getSearchSuggestionsCmd.getSuggestions();

            final Command<String, AsyncDbHandler.CommonResponse<RecentMailboxSearch, Integer>> cmd = new SelectRecentSearchesCommand(getContext(),
                    TextUtils.isEmpty(prefix) ? null : prefix.toString());

            try {
                cmd.execute(Locator.locate(getContext(), RequestArbiter.class)).getOrThrow();
            } catch (ExecutionException | InterruptedException e) {
                LOG.i("Unable to execute SelectRecentSearchesCommand command", e);
            }

            // Any non-OK database status gives an empty recent list instead of failing the filter.
            final List<RecentMailboxSearch> recentMailboxSearches = DatabaseCommandBase.statusOK(cmd.getResult()) ? cmd.getResult().getItems() : new ArrayList<>();
            if (!suggestionList.isEmpty()) {
                Collections.sort(suggestionList, SCORE_COMPARATOR);
            }

            return buildResults(findPeopleSuggestions(prefix.toString()), suggestionList, recentMailboxSearches);
        }

        @Override
        protected void publishResults(CharSequence prefix, FilterResults results) {
            // Values from buildResults always hold three lists, so all three sections get set;
            // notifyDataSetChanged then refreshes the children and the parent.
            List<List> values = (List<List>)results.values;
            if (values != null && values.size() > 1) {
                getRecentAdapter().setSuggestions(values.get(0));
                getPeopleAdapter().setSuggestions(values.get(1));
                getSimpleAdapter().setSuggestions(values.get(2));
            }
            notifyDataSetChanged();
        }

        private FilterResults emptyResults() {
            // Three empty lists, so publishResults clears every section.
            return buildResults(new ArrayList<>(), new ArrayList<>(), new ArrayList<>());
        }
    }
}
