/*
 * Base of every compose screen. create stores the parameters and opening way in the arguments.
 * onCreateView inflates the form and, on a fresh start, fills it from the parameters, then hands
 * the source mail's header to fillFromHeader, which subclasses override to fill more or load the
 * full mail through loadContent. On send, the form becomes SendMessagePersistParamsImpl and
 * onSourceMail lets subclasses link it to the source mail. Analytics then record the opening way,
 * and sendMessage hands the message to the data manager, whose answer either finishes the activity
 * or shows an error.
 */
package ru.pelraro.ui.fragments.mailbox.newmail;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Consumer;
import androidx.fragment.app.Fragment;

import com.my.mail.R;

import ru.pelraro.MailApplication;
import ru.pelraro.analytics.MailAppAnalytics;
import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.data.cmd.database.SelectMailContent;
import ru.pelraro.data.cmd.server.RequestInitiator;
import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.data.entities.SendMessagePersistParamsImpl;
import ru.pelraro.logic.content.AuthAccess;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.DataManagerAccess;
import ru.pelraro.logic.content.FolderAccess;
import ru.pelraro.logic.content.MailboxContextUtil;
import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.logic.share.NewMailParameters;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.util.reporter.AppReporter;

/**
 * The compose form: recipients, subject and body, filled from the screen's parameters; sending
 * hands the message to the data manager, which keeps it for sending, and closes the screen.
 */
@LogConfig(logTag = "NewMailFragment")
public class NewMailFragment extends Fragment {

    private static final Log LOG = Log.getLog(NewMailFragment.class);

    /**
     * Argument keys; create writes both values, and send reads them again.
     */
    static final String EXTRA_PARAMS = "extra_new_mail_params";
    static final String EXTRA_WAY = "extra_way_to_open";

    /**
     * Set only by create, on the instance it builds. A fragment the system recreates has it null,
     * and send then falls back to the app's analytics.
     */
    private MailAppAnalytics analytics;
    protected EditText to;
    protected EditText cc;
    protected EditText bcc;
    protected EditText subject;
    protected EditText body;

    /**
     * The cast is needed because a private field cannot be reached through an expression whose
     * type is a type variable. Parameters may be null, as for the feedback form.
     */
    static <T extends NewMailFragment> T create(T fragment, @Nullable NewMailParameters parameters,
                                                WayToOpenNewEmail way, @Nullable MailAppAnalytics analytics) {
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_PARAMS, parameters);
        args.putSerializable(EXTRA_WAY, way);
        fragment.setArguments(args);
        ((NewMailFragment) fragment).analytics = analytics;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.new_mail_fragment, container, false);
        to = view.findViewById(R.id.new_mail_to);
        cc = view.findViewById(R.id.new_mail_cc);
        bcc = view.findViewById(R.id.new_mail_bcc);
        subject = view.findViewById(R.id.new_mail_subject);
        body = view.findViewById(R.id.new_mail_body);
        view.findViewById(R.id.new_mail_send).setOnClickListener(v -> send());
        // Missing arguments or missing parameters leave the form empty.
        NewMailParameters parameters = getArguments() == null ? null : (NewMailParameters) getArguments().getSerializable(EXTRA_PARAMS);
        // Filling only when savedInstanceState is null keeps the user's restored edits from being
        // replaced by the parameters again.
        if (savedInstanceState == null && parameters != null) {
            fill(parameters);
        }
        return view;
    }

    protected void fill(NewMailParameters parameters) {
        to.setText(parameters.getTo());
        cc.setText(parameters.getCc());
        bcc.setText(parameters.getBcc());
        subject.setText(parameters.getSubject());
        body.setText(parameters.getBody());
        // The header hook runs after the plain fields so a subclass can override them; a reply,
        // for example, replaces the recipients with the mail's sender.
        if (parameters.getHeaderInfo() != null) {
            fillFromHeader(parameters.getHeaderInfo());
        }
    }

    /**
     * The mail the screen was opened for: by default its subject is kept.
     */
    protected void fillFromHeader(HeaderInfo header) {
        subject.setText(header.getSubject());
    }

    /**
     * The mail the screen was opened for, as the message being sent refers to it: by default not at all.
     */
    protected void onSourceMail(SendMessagePersistParamsImpl params, HeaderInfo header) {
    }

    /**
     * Hands the content of the mail, as the server or the device keeps it, to the form while it
     * shows; without access to the mail the form keeps what the header gives.
     */
    protected void loadContent(HeaderInfo header, Consumer<MailMessageContent> fill) {
        try {
            // The listener is posted to the main looper so fill touches the views on the main
            // thread, and fill is skipped if the view is gone by then. No-message and error
            // answers leave the form as it is.
            getDataManager().getMailMessage(null, header, call -> new Handler(Looper.getMainLooper()).post(
                    () -> call.call(new DataManager.GetMailMessageListener() {
                        @Override
                        public void onMessageLoaded(MailMessageContent content) {
                            if (getView() != null) {
                                fill.accept(content);
                            }
                        }

                        @Override
                        public void onNoMessage() {
                        }

                        @Override
                        public void onError() {
                        }
                    })), RequestInitiator.MANUAL, SelectMailContent.ContentType.FORMATTED_HTML);
        } catch (AuthAccess.AuthAccessException | FolderAccess.FolderAccessException | DataManagerAccess.DataManagerNotReadyException e) {
            // Any of the three access failures means no load is started and fill is never called;
            // only a debug line is logged.
            LOG.d("No access to the mail " + header.getMailMessageId());
        }
    }

    protected DataManager getDataManager() {
        // The data manager is taken from the application object on each call, so this needs the
        // fragment to be attached to a context.
        return ((MailApplication) requireContext().getApplicationContext()).getDataManager();
    }

    private void send() {
        // At least one of To, Cc or Bcc must hold text. With all three empty, the error shows on
        // To and nothing is sent; the addresses themselves are not checked here.
        if (TextUtils.isEmpty(to.getText()) && TextUtils.isEmpty(cc.getText()) && TextUtils.isEmpty(bcc.getText())) {
            to.setError(getString(R.string.new_mail_no_recipients));
            return;
        }
        DataManager dataManager = getDataManager();
        String login = MailboxContextUtil.getLogin(dataManager.getMailboxContext());
        SendMessagePersistParamsImpl params = new SendMessagePersistParamsImpl(login, login, to.getText().toString(),
                cc.getText().toString(), bcc.getText().toString(), subject.getText().toString(), body.getText().toString());
        // The parameters are read from the arguments again, so the source mail's header is still
        // there after recreation.
        NewMailParameters parameters = (NewMailParameters) requireArguments().getSerializable(EXTRA_PARAMS);
        if (parameters != null && parameters.getHeaderInfo() != null) {
            onSourceMail(params, parameters.getHeaderInfo());
        }
        // A missing way counts as OTHER, and the enum's name is what gets recorded, for example
        // "REPLY".
        WayToOpenNewEmail way = (WayToOpenNewEmail) requireArguments().getSerializable(EXTRA_WAY);
        (analytics != null ? analytics : MailAppDependencies.analytics(requireContext()))
                .newMailSent(String.valueOf(way == null ? WayToOpenNewEmail.OTHER : way));
        // The activity is taken now because the answer comes later, when requireActivity would
        // throw if the fragment had been detached.
        final Activity activity = requireActivity();
        sendMessage(dataManager, params, call -> new Handler(Looper.getMainLooper()).post(() -> call.call(new DataManager.SendMessageListener() {
            @Override
            public void onMessagePersisted(SendMessagePersistParamsImpl persisted) {
                LOG.d("Message " + persisted.getId() + " is kept for sending");
                // Once the message is persisted for sending, the whole activity finishes, not just
                // this fragment.
                activity.finish();
            }

            @Override
            public void onError() {
                // On failure the screen stays open and the form keeps its text.
                AppReporter.from(activity).report().text(activity.getString(R.string.new_mail_send_error)).asError().show();
            }
        })));
    }

    protected void sendMessage(DataManager dataManager, SendMessagePersistParamsImpl params,
                               DataManager.Callback<DataManager.SendMessageListener> callback) {
        // Subclasses override this to send through another data manager call; EditNewMailFragment
        // passes its stored message id.
        dataManager.sendMessage(params, callback);
    }
}
