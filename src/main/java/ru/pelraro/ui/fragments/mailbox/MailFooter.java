/*
 * Inflates the footer card layout into itself and, on bind, fills the sender line, address line
 * and action button from a MailInfo.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.my.mail.R;

import ru.pelraro.logic.content.MailInfo;

/**
 * The card under a message offering an action on its sender (unsubscribe, add to contacts).
 */
public class MailFooter extends FrameLayout {

    private final TextView nameView;
    private final TextView emailView;
    private final TextView actionView;

    public MailFooter(Context context) {
        super(context);
        // attachToRoot true makes the layout's views children of this FrameLayout, so the lookups
        // below find them.
        LayoutInflater.from(context).inflate(R.layout.mail_footer, this, true);
        nameView = findViewById(R.id.mail_footer_name);
        emailView = findViewById(R.id.mail_footer_email);
        actionView = findViewById(R.id.mail_footer_action);
    }

    public void bind(MailInfo info, View.OnClickListener listener) {
        // With an empty or null name, the first line shows the address and the second is hidden,
        // so the address never appears twice.
        boolean hasName = !TextUtils.isEmpty(info.getName());
        nameView.setText(hasName ? info.getName() : info.getEmail());
        emailView.setText(info.getEmail());
        emailView.setVisibility(hasName ? View.VISIBLE : View.GONE);
        actionView.setText(info.getActionRes());
        // Each bind replaces the previous listener.
        actionView.setOnClickListener(listener);
    }
}
