/*
 * Inflates the mail_list_item layout, adds it to the given parent and caches its text views and
 * checkbox. The avatar, unread, flag and attachment views come from the MailsItemView root on
 * every call instead of being cached. The holder uses the root and avatar for position and item
 * tags, and the view types fill every view on each bind.
 */
package ru.pelraro.ui.fragments.adapter.mailholders.viewholders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.my.mail.R;

import ru.pelraro.ui.fragments.view.MailsItemView;

/**
 * The views of a mail row (layout mail_list_item), added to the row that holds them. The avatar
 * keeps the row view under R.id.mail_list, as the lists' avatar clicks look it up.
 */
public class MailItemViewHolderViews {

    private final MailsItemView root;
    private final TextView sender;
    private final TextView subject;
    private final TextView snippet;
    private final TextView date;
    private final CheckBox checkbox;

    public MailItemViewHolderViews(ViewGroup parent) {
        // Inflating with attachToRoot false and then calling addView attaches the view only once.
        // The cast requires the layout's top element to be a MailsItemView, otherwise construction
        // throws ClassCastException.
        root = (MailsItemView) LayoutInflater.from(parent.getContext()).inflate(R.layout.mail_list_item, parent, false);
        parent.addView(root);
        // These lookups search only inside the inflated root, and any id the layout lacks comes
        // back as null.
        sender = root.findViewById(R.id.sender);
        subject = root.findViewById(R.id.subject);
        snippet = root.findViewById(R.id.snippet);
        date = root.findViewById(R.id.date);
        checkbox = root.findViewById(R.id.checkbox);
        // This keyed tag lets an avatar click listener find its row view, which
        // MailHeaderViewHolder.bind then tags with the position under the same key.
        root.getAvatarView().setTag(R.id.mail_list, root);
    }

    public MailsItemView getRoot() {
        return root;
    }

    public TextView getSender() {
        return sender;
    }

    public TextView getSubject() {
        return subject;
    }

    public TextView getSnippet() {
        return snippet;
    }

    public TextView getDate() {
        return date;
    }

    public CheckBox getCheckbox() {
        return checkbox;
    }

    /**
     * Each call asks the root again, so the avatar always matches what MailsItemView currently
     * exposes.
     */
    public View getAvatar() {
        return root.getAvatarView();
    }

    public View getUnread() {
        return root.getUnreadView();
    }

    public View getFlag() {
        return root.getFlagView();
    }

    public View getAttach() {
        return root.getAttachView();
    }
}
