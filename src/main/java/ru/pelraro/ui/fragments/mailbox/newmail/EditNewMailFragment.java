package ru.pelraro.ui.fragments.mailbox.newmail;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.pelraro.data.entities.SendMessagePersistParamsImpl;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.sendmessage.SendMailService;

/**
 * A message kept for sending, taken back to be edited: the form is filled from the kept message,
 * and sending again replaces it.
 */
public class EditNewMailFragment extends NewMailFragment {

    public static final String EXTRA_SEND_MESSAGE_ID = "extra_send_message_id";
    public static final String EXTRA_LOGIN = "account_login";

    @Nullable
    private SendMessagePersistParamsImpl kept;

    public static EditNewMailFragment newInstance(Bundle extras) {
        EditNewMailFragment fragment = new EditNewMailFragment();
        fragment.setArguments(extras != null ? extras : new Bundle());
        return fragment;
    }

    private long getSendMessageId() {
        return requireArguments().getLong(EXTRA_SEND_MESSAGE_ID);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState == null) {
            // The message is taken back from sending, so its notification goes.
            SendMailService.cancelSending(requireContext(), requireArguments().getString(EXTRA_LOGIN));
        }
        getDataManager().loadSendMessagePersistParams(getSendMessageId(), call -> new Handler(Looper.getMainLooper()).post(
                    () -> call.call(new DataManager.GetSendMessagePersistParamListener() {
                        @Override
                        public void onSuccess(SendMessagePersistParamsImpl params) {
                            kept = params;
                            if (getView() != null && savedInstanceState == null) {
                                to.setText(params.getTo());
                                cc.setText(params.getCc());
                                bcc.setText(params.getBcc());
                                subject.setText(params.getSubject());
                                body.setText(params.getBody());
                            }
                        }

                        @Override
                        public void onError() {
                            // No kept message could be read under the id (sent or cancelled meanwhile): there is nothing to edit.
                            if (getView() != null && savedInstanceState == null) {
                                requireActivity().finish();
                            }
                        }
                    })));
    }

    @Override
    protected void sendMessage(DataManager dataManager, SendMessagePersistParamsImpl params,
                               DataManager.Callback<DataManager.SendMessageListener> callback) {
        // The message that replaces the kept one stays a reply, forward or redirect of its mail, or the send of its draft.
        if (kept != null) {
            params.setReplyId(kept.getReplyId());
            params.setForwardId(kept.getForwardId());
            params.setDraftId(kept.getDraftId());
            params.setSendMessageType(kept.getSendMessageType());
        }
        dataManager.sendMessage(getSendMessageId(), params, callback);
    }
}
