/*
 * Reply form. The header fills To with the sender and prefixes the subject with "Re: ". When the
 * activity's intent asks for reply-all, the loaded mail's From, To and Cc are split into addresses
 * and the account's own address is dropped. Sending marks the message as a reply to the source
 * mail. withSmartReply adds the smart-reply parameters to the arguments that create has already
 * set.
 */
package ru.pelraro.ui.fragments.mailbox.newmail;

import android.text.TextUtils;
import android.text.util.Rfc822Token;
import android.text.util.Rfc822Tokenizer;

import java.util.ArrayList;
import java.util.List;

import ru.pelraro.analytics.MailAppAnalytics;
import ru.pelraro.data.entities.SendMessagePersistParamsImpl;
import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.logic.share.NewMailParameters;
import ru.pelraro.ui.fragments.mailbox.SmartReplyFragmentParams;

/**
 * A reply to the sender of the mail, under its subject; a reply to all ("reply_all") goes to all
 * its correspondents but the account itself, its Cc staying Cc.
 */
public class ReplyMailFragment extends NewMailFragment {

    static final String EXTRA_SMART_REPLY_PARAMS = "extra_smart_reply_params";

    public static ReplyMailFragment newInstance(NewMailParameters parameters, SmartReplyFragmentParams smartReplyParams,
                                                WayToOpenNewEmail way, MailAppAnalytics analytics) {
        return withSmartReply(create(new ReplyMailFragment(), parameters, way, analytics), smartReplyParams);
    }

    static <T extends ReplyMailFragment> T withSmartReply(T fragment, SmartReplyFragmentParams smartReplyParams) {
        // requireArguments does not throw here, because create set the arguments before this runs.
        fragment.requireArguments().putSerializable(EXTRA_SMART_REPLY_PARAMS, smartReplyParams);
        return fragment;
    }

    @Override
    protected void fillFromHeader(HeaderInfo header) {
        to.setText(header.getFrom());
        subject.setText("Re: " + header.getSubject());
        // The reply-all flag comes from the hosting activity's intent, not from the fragment's
        // arguments. Until the content loads, To holds only the plain sender.
        if (requireActivity().getIntent().getBooleanExtra("reply_all", false)) {
            loadContent(header, content -> {
                to.setText(others(header.getAccountName(), content.getFrom(), content.getTo()));
                cc.setText(others(header.getAccountName(), content.getCC()));
            });
        }
    }

    /** The addresses of the lists but the account's. */
    private static String others(String account, String... lists) {
        // Each list is tokenized as RFC 822 addresses, and a null list counts as empty. A token is
        // dropped when its address matches the account ignoring case; the others keep their full
        // form, display name included. With one address in From and the account's plus one more in
        // To, two tokens remain, joined with ", ".
        List<String> others = new ArrayList<>();
        for (String list : lists) {
            for (Rfc822Token token : Rfc822Tokenizer.tokenize(list == null ? "" : list)) {
                if (!account.equalsIgnoreCase(token.getAddress())) {
                    others.add(token.toString());
                }
            }
        }
        return TextUtils.join(", ", others);
    }

    /** The message answers the mail. */
    @Override
    protected void onSourceMail(SendMessagePersistParamsImpl params, HeaderInfo header) {
        params.setReplyId(header.getMailMessageId());
    }
}
