/*
 * Popup menu for an address bubble: a ListView of four titles is built in the constructor, and a
 * tap dismisses the popup and calls the listener method for that row's position. The email and
 * muted flag are read once here, so later changes to the AddressViewModel do not reach a popup
 * already built.
 */
package ru.pelraro.ui.fragments.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.my.mail.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The actions on an address bubble of a shown mail: copy the address, write to it, find its
 * letters, mute or unmute it.
 */
public class BubblePopupWindow extends PopupWindow {

    public interface BubbleActionsListener {
        void copyEmailToClipboard(String email);

        void sendToEmail(String rfc822Token);

        void searchByFrom(String senderEmail);

        void onMuteContact(String email, boolean shouldMute);
    }

    public BubblePopupWindow(Activity activity, AddressViewModel address, BubbleActionsListener listener) {
        super(activity);
        // Both the mute row's title and the value passed to onMuteContact come from these values
        // read at construction.
        final String email = address.getEmail();
        final boolean muted = address.isMuted();
        List<String> titles = new ArrayList<>();
        titles.add(activity.getString(R.string.action_email_copy));
        titles.add(activity.getString(R.string.action_email_send));
        titles.add(activity.getString(R.string.action_email_find));
        // The fourth title follows the current state: unmute for a muted address, mute otherwise.
        titles.add(activity.getString(muted ? R.string.toolbar_mailview_action_unmute_title : R.string.toolbar_mailview_action_mute_title));
        ListView list = new ListView(activity);
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, titles));
        list.setOnItemClickListener((parent, view, position, id) -> {
            // The popup closes before the listener is called.
            dismiss();
            switch (position) {
                case 0:
                    listener.copyEmailToClipboard(email);
                    break;
                case 1:
                    // The bare email is passed as the token argument.
                    listener.sendToEmail(email);
                    break;
                case 2:
                    listener.searchByFrom(email);
                    break;
                // The fourth row asks for the opposite of the muted state read at construction.
                default:
                    listener.onMuteContact(email, !muted);
                    break;
            }
        });
        setContentView(list);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(R.color.bg)));
        // Being focusable, the popup takes key events such as back; with outside touches enabled,
        // a tap outside closes it.
        setFocusable(true);
        setOutsideTouchable(true);
    }
}
