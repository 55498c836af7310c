/*
 * Each constant's apply puts a footer card into, or takes it out of, the CARD section of a mail
 * view's footer configuration. The sender comes from the From header or a known contact. The
 * broker builds the card and runs its click action.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;

import com.my.mail.R;

import ru.pelraro.logic.content.MailInfo;
import ru.pelraro.logic.content.MetaContact;
import android.text.util.Rfc822Token;
import android.text.util.Rfc822Tokenizer;

/**
 * Which card the footer of a message shows: an unsubscribe offer, an add-contact offer or none.
 */
public enum MailFooterState {
    UNSUBSCRIBE {
        @Override
        public void apply(Context context, String from, @Nullable MetaContact contact, FooterBroker broker,
                MailFooterConfiguration<MailViewFragment.FooterSections> configuration) {
            MailInfo info = new MailInfo(senderEmail(from), senderName(from), R.string.mail_footer_unsubscribe);
            // setComponent does not rebuild the footer, so the card shows only after the
            // configuration is built again.
            configuration.setComponent(broker.getOrCreateFooter(info, v -> broker.showUnsubscribeDialog()), MailViewFragment.FooterSections.CARD);
        }
    },
    ADD_CONTACT {
        @Override
        public void apply(Context context, String from, @Nullable MetaContact contact, FooterBroker broker,
                MailFooterConfiguration<MailViewFragment.FooterSections> configuration) {
            // The contact's email and name are each used when present, so a contact without a name
            // still gets the name parsed from the header.
            String email = contact != null && contact.getEmail() != null ? contact.getEmail() : senderEmail(from);
            String name = contact != null && contact.getName() != null ? contact.getName() : senderName(from);
            MailInfo info = new MailInfo(email, name, R.string.mail_footer_add_contact);
            configuration.setComponent(broker.getOrCreateFooter(info, v -> broker.addContact()), MailViewFragment.FooterSections.CARD);
        }
    },
    DISABLED {
        @Override
        public void apply(Context context, String from, @Nullable MetaContact contact, FooterBroker broker,
                MailFooterConfiguration<MailViewFragment.FooterSections> configuration) {
            // removeView rebuilds only when a card was there.
            configuration.removeView(MailViewFragment.FooterSections.CARD);
        }
    };

    public abstract void apply(Context context, String from, @Nullable MetaContact contact, FooterBroker broker,
            MailFooterConfiguration<MailViewFragment.FooterSections> configuration);

    private static String senderEmail(String from) {
        Rfc822Token[] tokens = Rfc822Tokenizer.tokenize(from);
        // Only the first address of the header counts; with no tokens, as for an empty string, the
        // raw text stands as the address.
        return tokens.length > 0 ? tokens[0].getAddress() : from;
    }

    private static String senderName(String from) {
        Rfc822Token[] tokens = Rfc822Tokenizer.tokenize(from);
        // Null when the header yields no tokens.
        return tokens.length > 0 ? tokens[0].getName() : null;
    }

    /**
     * The screen that makes the footer card and carries out its actions.
     */
    public interface FooterBroker {

        MailFooter getOrCreateFooter(MailInfo mailInfo, View.OnClickListener listeners);

        void showUnsubscribeDialog();

        void addContact();
    }
}
