/*
 * Draws the sender suggestions of people search from a list that can be replaced: setSuggestions
 * swaps the list reference, and rows are read from the new list the next time the list asks for
 * them.
 */
package ru.pelraro.ui.fragments.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.my.mail.R;

import java.util.List;

import ru.pelraro.ui.fragments.mailbox.PeopleSearchSuggestion;

/**
 * Shows the suggested senders, the name over the address.
 */
public class PeopleSearchSuggestionsAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Not final, and may be null; getCount then reports 0, so the list never asks for a row.
     */
    private List<PeopleSearchSuggestion> suggestions;

    public PeopleSearchSuggestionsAdapter(Context context, List<PeopleSearchSuggestion> suggestions) {
        this.context = context;
        this.suggestions = suggestions;
    }

    public void setSuggestions(List<PeopleSearchSuggestion> suggestions) {
        this.suggestions = suggestions;
    }

    @Override
    public int getCount() {
        return suggestions != null ? suggestions.size() : 0;
    }

    @Override
    public PeopleSearchSuggestion getItem(int position) {
        return suggestions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflated only when the list has no view to reuse; a reused view keeps its old texts
        // until they are set below.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.search_suggest_people, parent, false);
        }
        PeopleSearchSuggestion suggestion = getItem(position);
        TextView name = convertView.findViewById(R.id.people_suggestion_name);
        name.setText(suggestion.getName());
        // The visibility is set both ways on every bind, because a reused view may have been
        // hidden for an earlier suggestion without a name; an empty name would otherwise leave a
        // blank line above the address.
        name.setVisibility(TextUtils.isEmpty(suggestion.getName()) ? View.GONE : View.VISIBLE);
        ((TextView) convertView.findViewById(R.id.people_suggestion_email)).setText(suggestion.getEmail());
        return convertView;
    }
}
