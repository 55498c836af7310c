/*
 * Builds the sent-folder mail view's "to" block as a plain TextView holding the message's
 * recipients text. Every other block type gets null, and so do a missing message and a missing
 * recipient list.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.pelraro.data.entities.MailMessageContent;

/**
 * The mail view of a letter in the sent folder: the letter's recipients are written out in its
 * "to" block, since they, not the sender, are who the letter is about.
 */
public class MailViewSentFragment extends MailViewFragment {

    @Nullable
    @Override
    protected View createLetterViewContent(@NonNull LetterViewType letterViewType) {
        MailMessageContent content = getMessageContent();
        if (letterViewType != LetterViewType.TO || content == null || content.getTo() == null) {
            return null;
        }
        // A new view is built on every call from requireContext, which throws if the fragment
        // isn't attached.
        TextView recipients = new TextView(requireContext());
        recipients.setText(content.getTo());
        return recipients;
    }
}
