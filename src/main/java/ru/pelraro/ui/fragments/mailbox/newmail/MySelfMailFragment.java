/*
 * Compose form for a share to the user that tells its activity, through MyselfMailListener, once
 * the form's view exists.
 */
package ru.pelraro.ui.fragments.mailbox.newmail;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.pelraro.analytics.MailAppAnalytics;
import ru.pelraro.logic.share.NewMailParameters;

/**
 * A share addressed to the user; the host keeps its form hidden until the form is ready.
 */
public class MySelfMailFragment extends NewMailFragment {

    public interface MyselfMailListener {
        void showContent();
    }

    public static MySelfMailFragment newInstance(NewMailParameters parameters, MailAppAnalytics analytics) {
        return create(new MySelfMailFragment(), parameters, WayToOpenNewEmail.OTHER, analytics);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // This follows super, by which time onCreateView has inflated and filled the form. An
        // activity that does not implement the listener is simply not told.
        super.onViewCreated(view, savedInstanceState);
        if (getActivity() instanceof MyselfMailListener) {
            ((MyselfMailListener) getActivity()).showContent();
        }
    }
}
