/*
 * Lists contacts with a checkbox each and tracks which are chosen through each Contact's own
 * selected flag rather than in the adapter. setContacts replaces the list and marks every contact
 * selected; setAllSelected and toggleSelectAll change all flags at once and refresh the rows;
 * getSelectedContacts collects the chosen ones in list order. clear empties the list and
 * invalidates the data set.
 */
package ru.pelraro.ui.fragments.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.my.mail.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.pelraro.data.contact.Contact;

public class RegShareChooserAdapter extends BaseAdapter {

    /**
     * Never null, because setContacts and clear both fall back to an empty list.
     */
    private List<Contact> contacts = Collections.emptyList();
    private final LayoutInflater inflater;

    public RegShareChooserAdapter(Context context) {
        super();
        inflater = LayoutInflater.from(context);
    }

    private static class ViewHolder {
        private CheckBox checkbox;
        private TextView name;
        private TextView data;

        private ViewHolder(View v) {
            checkbox = v.findViewById(com.vk.qr.R.id.checkbox);
            name = v.findViewById(R.id.name);
            data = v.findViewById(R.id.data);
        }
    }

    public List<Contact> getSelectedContacts() {
        // Builds a new list on each call; the Contact objects in it are the ones the adapter
        // holds.
        List<Contact> selected = new ArrayList<>();
        for (Contact contact : contacts) {
            if (contact.isSelected()) {
                selected.add(contact);
            }
        }
        return selected;
    }

    public void clear() {
        contacts = Collections.emptyList();
        // Invalidated rather than changed, which tells the list view the old data is no longer
        // valid.
        notifyDataSetInvalidated();
    }

    public void setAllSelected(boolean isSelected) {
        for (Contact contact : contacts) {
            contact.setSelected(isSelected);
        }

        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.reg_share_chooser_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final Contact person = getItem(position);
        viewHolder.checkbox.setChecked(person.isSelected());
        viewHolder.name.setText(person.getDisplayName());

        viewHolder.data.setText(person.getConnectData());

        return convertView;
    }

    public void setContacts(List<Contact> list) {
        contacts = list != null ? list : Collections.<Contact>emptyList();
        // Writes true into every given Contact, so the caller's objects come back selected.
        setAllSelected(true);
        notifyDataSetChanged();
    }

    private boolean isAllSelected() {
        // An empty list never counts as all selected.
        return getSelectedContacts().size() == getCount() && getCount() > 0;
    }

    @Override
    public Contact getItem(int position) {
        return contacts.get(position);
    }

    @Override
    public int getCount() {
        return contacts.size();
    }

    @Override
    public long getItemId(int position) {
        // The row id comes from the contact's own id.
        return getItem(position).getId();
    }

    public void toggleSelectAll() {
        // If every contact is selected, all are cleared; otherwise all are selected, even when
        // some already were. With no contacts, nothing changes.
        setAllSelected(!isAllSelected());
    }

}
