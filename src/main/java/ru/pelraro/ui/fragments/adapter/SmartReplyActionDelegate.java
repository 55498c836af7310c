/*
 * Builds and starts the reply screen when a smart reply is tapped. The fragment calls setSender
 * and onRepliesShown beforehand; until it does, the sender is null and both flags are false. These
 * values go into the intent as the reply's recipient and smart reply flags, together with the
 * shown mail's header info.
 */
package ru.pelraro.ui.fragments.adapter;

import android.content.Intent;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import com.my.mail.R;

import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.logic.share.NewMailParameters;
import ru.pelraro.ui.fragments.mailbox.SmartReplyFragmentParams;
import ru.pelraro.ui.writemail.WriteActivity;

/**
 * Opens the reply to the shown mail with the smart reply the user tapped as its text, addressed
 * to the mail's sender.
 */
public class SmartReplyActionDelegate<T extends Fragment> {

    private final T fragment;
    private final HeaderInfo header;
    private String sender;
    private boolean stage;
    private boolean active;

    public SmartReplyActionDelegate(T fragment, HeaderInfo header) {
        this.fragment = fragment;
        this.header = header;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    /** The replies are on screen: whether they came as a stage and whether one is preselected. */
    public void onRepliesShown(boolean stage, boolean active) {
        this.stage = stage;
        this.active = active;
    }

    public void onSmartReplyClicked(String text) {
        // requireContext throws if the fragment is no longer attached.
        Intent intent = WriteActivity.createIntent(fragment.requireContext(), R.string.action_reply);
        // Replies to the sender only, not to all recipients.
        intent.putExtra("reply_all", false);
        // The casts pick the Parcelable overload of putExtra; both built objects must be
        // Parcelable, or the cast fails at run time.
        intent.putExtra("extra_smart_reply_params", (Parcelable) new SmartReplyFragmentParams.Builder()
                .setHasSmartReply(true)
                .setBeenViewedSmartReply(true)
                .setIsLaunchFromSmartReply(true)
                .setHasStageSmartReply(stage)
                .setIsDefault(active)
                .build());
        intent.putExtra("extra_new_mail_params", (Parcelable) new NewMailParameters.Builder()
                .withHeaderInfo(header)
                .withTo(sender)
                .withBody(text)
                .build());
        fragment.startActivity(intent);
    }
}
