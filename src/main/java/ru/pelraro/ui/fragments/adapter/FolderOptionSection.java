/*
 * Lists the account's folders as single-line rows of the options list and hands a tapped folder to
 * the listener; the folders are filled in after construction through setFolders.
 */
package ru.pelraro.ui.fragments.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import ru.pelraro.data.entities.MailBoxFolder;

/**
 * The options list's folders of the current account: a tapped folder is handed to the listener.
 */
public class FolderOptionSection extends OptionSection<MailBoxFolder> {

    public interface Listener {
        void onFolderSelected(MailBoxFolder folder);
    }

    private final List<MailBoxFolder> folders;
    private final Listener listener;

    public FolderOptionSection(Context context, Listener listener) {
        this(context, new ArrayList<>(), listener);
    }

    /**
     * The same list goes to the superclass and to this field, so setFolders changes what getCount
     * and getItem read without building a new section.
     */
    private FolderOptionSection(Context context, List<MailBoxFolder> folders, Listener listener) {
        super(context, folders);
        this.folders = folders;
        this.listener = listener;
    }

    /**
     * Replaces the contents in place, which keeps the list shared with the superclass; rows show
     * the new folders once the list asks for its views again.
     */
    public void setFolders(List<MailBoxFolder> loaded) {
        folders.clear();
        folders.addAll(loaded);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast relies on the platform's simple_list_item_1 layout being a bare TextView.
        TextView view = (TextView) (convertView != null ? convertView
                : inflater.inflate(android.R.layout.simple_list_item_1, parent, false));
        MailBoxFolder folder = getItem(position);
        view.setText(folder.getName(sectionContext));
        // Set on every bind because a reused view still holds the listener, and with it the
        // folder, of the row it showed before.
        view.setOnClickListener(v -> listener.onFolderSelected(folder));
        return view;
    }
}
