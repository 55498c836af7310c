/*
 * Inflates mail_list_item with no parent, fills its texts with one placeholder character and shows
 * or hides the extra container, then returns that view for measuring. Each call changes and
 * returns the same view.
 */
package ru.pelraro.ui.fragments.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.my.mail.R;

/**
 * Builds a mail row (mail_list_item) with no mail behind it, to learn the size a row takes: its
 * texts one line each, the snippet only when the row is expanded.
 */
public class MailItemBuilder {

    private final View item;

    public MailItemBuilder(Context context) {
        item = LayoutInflater.from(context).inflate(R.layout.mail_list_item, null, false);
    }

    public MailItemBuilder withDefaults() {
        for (int id : new int[]{R.id.sender, R.id.date, R.id.subject, R.id.snippet}) {
            ((TextView) item.findViewById(id)).setText("W");
        }
        // withDefaults hides the extra container, so expand must come after it for the expanded
        // size.
        item.findViewById(R.id.extra_container).setVisibility(View.GONE);
        return this;
    }

    public MailItemBuilder expand() {
        item.findViewById(R.id.extra_container).setVisibility(View.VISIBLE);
        return this;
    }

    public View build() {
        return item;
    }
}
