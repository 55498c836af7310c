/*
 * Builds a translate request from the current account's login, the letter's id and the default
 * locale's language. It sends the request through CommonDataManager and observes the result on the
 * main thread. On success it sets translated and, if the fragment is still added, calls it as
 * OnTranslateListener. An error while sending, or in the result, shows a short toast through the
 * attached root.
 */
package ru.pelraro.ui.fragments.mailbox.translate;

import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.my.mail.R;

import java.util.Locale;

import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.data.cmd.server.TranslateLetterCommand;
import ru.pelraro.mailbox.cmd.ObservableFuture;
import ru.pelraro.mailbox.cmd.Schedulers;
import ru.pelraro.march.viewmodel.ViewModelObtainer;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

/**
 * Translates the shown letter into the device's language on the server and hands the translated
 * body to the listener; once translated, the letter stays so until the section is recreated.
 */
@LogConfig(logLevel = Level.D, logTag = "TranslateSection")
public class TranslateSection {

    private static final Log LOG = Log.getLog(TranslateSection.class);

    private final Fragment fragment;
    private final ViewModelObtainer viewModelObtainer;
    private final String mailMessageId;
    private final Object scope;
    /**
     * Set by attach; until then failures are only logged, because showError needs its context.
     */
    private View root;
    private boolean translated;

    /**
     * The bound makes the fragment an OnTranslateListener too, which the cast in onDone relies on.
     */
    public <F extends Fragment & OnTranslateListener> TranslateSection(F fragment, ViewModelObtainer viewModelObtainer,
            String mailMessageId, Object scope) {
        this.fragment = fragment;
        this.viewModelObtainer = viewModelObtainer;
        this.mailMessageId = mailMessageId;
        this.scope = scope;
    }

    public void attach(View root) {
        this.root = root;
    }

    public boolean isTranslated() {
        return translated;
    }

    public void translate(@NonNull String bodyHtml) {
        CommonDataManager dataManager = CommonDataManager.getInstance(fragment.requireContext());
        try {
            String login = dataManager.getMailboxContext().getProfile().getLogin();
            TranslateLetterCommand.Params params = new TranslateLetterCommand.Params(login, mailMessageId,
                    Locale.getDefault().getLanguage());
            // Observing on the main thread lets the callbacks touch the fragment and show toasts
            // directly.
            dataManager.translateLetter(params).getFuture().observe(Schedulers.mainThread(),
                    new ObservableFuture.Observer<TranslateLetterCommand.Result>() {
                        @Override
                        public void onDone(TranslateLetterCommand.Result result) {
                            // Set even when the fragment is gone, so isTranslated reports true
                            // afterwards.
                            translated = true;
                            // A fragment that is no longer added gets no callback, so a late
                            // result is dropped.
                            if (fragment.isAdded()) {
                                ((OnTranslateListener) fragment).onTranslated(result.getBody());
                            }
                        }

                        @Override
                        public void onError(Exception exception) {
                            LOG.w("Translation failed", exception);
                            showError();
                        }

                        // A cancelled request neither marks the letter translated nor shows an
                        // error.
                        @Override
                        public void onCancelled() {
                        }
                    });
        } catch (Exception e) {
            // Any exception while building or sending the request ends here, so translate never
            // throws to its caller.
            LOG.w("Translation unavailable", e);
            showError();
        }
    }

    private void showError() {
        if (fragment.isAdded() && root != null) {
            Toast.makeText(root.getContext(), R.string.translate_failed, Toast.LENGTH_SHORT).show();
        }
    }
}
