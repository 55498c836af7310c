/*
 * Feeds a list view with recent mailbox searches, one row per search showing its text and a
 * localized label for its search type. Rows are inflated once and reused through a view holder
 * kept in the view's tag. setSuggestions replaces the list and also decides which icon every row
 * shows.
 */
package ru.pelraro.ui.fragments.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.my.mail.R;

import java.util.ArrayList;
import java.util.List;

import ru.pelraro.data.entities.RecentMailboxSearch;
import ru.pelraro.ui.fragments.mailbox.SearchMailsFragment;

public class RecentSearchesAdapter extends BaseAdapter {
    private final Context context;
    /**
     * The constructor copies the given list, while setSuggestions later stores the caller's list
     * itself.
     */
    private List<RecentMailboxSearch> recentSearches = new ArrayList<>();
    /**
     * Stays true until setSuggestions runs, because the constructor does not set it; while true
     * every row gets the recent icon, otherwise the search icon.
     */
    private boolean isEmpty = true;

    public RecentSearchesAdapter(Context context, List<RecentMailboxSearch> suggestions) {
        this.context = context;
        recentSearches = new ArrayList<>(suggestions);
    }

    private String getSearchTypeTitle(SearchMailsFragment.SearchType type) {
        // FROM, TO and SUBJECT get their own tab labels; TEXT and any other type fall through to
        // the all label.
        switch (type) {
        case FROM:
            return context.getString(R.string.tab_from);
        case TO:
            return context.getString(R.string.tab_to);
        case SUBJECT:
            return context.getString(R.string.tab_subject);
        case TEXT:
        default:
            return context.getString(R.string.tab_all);
        }
    }

    @Override
    public RecentMailboxSearch getItem(int position) {
        return recentSearches != null ? recentSearches.get(position) : null;
    }

    public void setSuggestions(List<RecentMailboxSearch> suggestions) {
        // The list must be non-null, since size() is read before storing; no change notification
        // is sent here, and SectionedSearchSuggestionsAdapter notifies after it has set all
        // sections.
        isEmpty = suggestions.size() == 0;
        recentSearches = suggestions;
    }

    @Override
    public int getCount() {
        return recentSearches != null ? recentSearches.size() : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.search_suggest_recent, parent, false);
            TextView text = convertView.findViewById(com.vk.qr.R.id.text);
            TextView type = convertView.findViewById(R.id.type);
            ImageView searchIcon = convertView.findViewById(R.id.search_icon);
            // The holder caches the three child views so later binds skip findViewById.
            convertView.setTag(new ViewHolder(text, type, searchIcon));
        }

        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        RecentMailboxSearch suggestion = getItem(position);
        viewHolder.text.setText(suggestion.getSearchText());
        viewHolder.type.setText(getSearchTypeTitle(suggestion.getSearchType()));
        viewHolder.searchIcon.setImageResource(isEmpty ? R.drawable.ic_suggest_recent : R.drawable.ic_suggest_search);
        return convertView;
    }

    @Override
    public long getItemId(int position) {
        // The id is the search's hashCode, so searches with equal hash codes share an id.
        return recentSearches.get(position).hashCode();
    }

    private static final class ViewHolder {
        final TextView text;
        final TextView type;
        final ImageView searchIcon;

        private ViewHolder(TextView text, TextView type, ImageView searchIcon) {
            this.text = text;
            this.type = type;
            this.searchIcon = searchIcon;
        }
    }
}
