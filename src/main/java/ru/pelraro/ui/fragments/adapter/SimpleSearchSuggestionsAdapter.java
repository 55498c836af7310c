/*
 * Shows server search suggestions as plain text rows, one per suggestion, with a holder that
 * caches each row's text view. Data arrives only through setSuggestions, which stores the list
 * without notifying, so the owner must refresh the list afterwards.
 */
package ru.pelraro.ui.fragments.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.my.mail.R;

import java.util.List;

import ru.pelraro.ui.fragments.mailbox.SearchSuggestion;

public class SimpleSearchSuggestionsAdapter extends BaseAdapter {

    private Context context;
    /**
     * Null until setSuggestions runs; getCount then reports zero, so getView is not reached while
     * it is null.
     */
    private List<SearchSuggestion> suggestions;

    public SimpleSearchSuggestionsAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return suggestions != null ? suggestions.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return suggestions != null ? suggestions.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the id, so ids are not stable when the list changes.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        SuggestionHolder holder;
        // The suggestion text is read before the view is prepared, so binding the row only needs
        // the holder's text view.
        final SearchSuggestion searchSuggestion = suggestions.get(i);
        final String suggestion = searchSuggestion.getText();
        if (convertView == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            convertView = layoutInflater.inflate(R.layout.search_suggest_message, null);
            holder = new SuggestionHolder();
            holder.text = (TextView) convertView.findViewById(R.id.suggestion);
            convertView.setTag(holder);
        } else {
            holder = (SuggestionHolder) convertView.getTag();
        }
        if (suggestion != null) {
            holder.text.setText(suggestion);
        }
        return convertView;
    }

    public void setSuggestions(List<SearchSuggestion> list) {
        suggestions = list;
    }

    private static class SuggestionHolder {
        TextView text;
    }
}
