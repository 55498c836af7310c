/*
 * A welcome screen that shows the account name supplied by its host WelcomeActivity and sets the
 * activity result before finishing it. The done button finishes with RESULT_OK. The add-account
 * button is shown only when the configuration allows it. It finishes with result code 2 after
 * reporting an analytics event. A return from the add-account chooser request, whether OK or
 * cancelled, also finishes with RESULT_OK. The host must be a WelcomeActivity, because
 * onCreateView casts the activity to that type.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.my.mail.R;

import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.config.Configuration;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.ui.RequestCode;
import ru.pelraro.ui.welcome.WelcomeActivity;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logTag = "WelcomeFragment", logLevel = Level.D)
public class WelcomeFragment extends AbstractAccessFragment {

    /**
     * Marks the welcome flow as completed normally before closing.
     */
    private class DoneClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            getActivity().setResult(Activity.RESULT_OK);
            closeScreen();
        }
    }

    private class AddAccountClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // result code asking the welcome activity to add an account
            getActivity().setResult(2);
            // The analytics event is sent before finishing, while getContext() still returns the
            // attached context.
            MailAppDependencies.analytics(getContext()).feedbackActionSend();
            closeScreen();
        }
    }

    @Override
    public void onActivityResult(RequestCode requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both OK and cancelled results from ADD_ACCOUNT_FROM_CHOOSER close the screen with
        // RESULT_OK. Any other request code or result leaves the screen open.
        if ((resultCode == Activity.RESULT_OK || resultCode == Activity.RESULT_CANCELED) && requestCode == RequestCode.ADD_ACCOUNT_FROM_CHOOSER) {
            getActivity().setResult(Activity.RESULT_OK);
            closeScreen();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Configuration configuration = ConfigurationRepository.from(getContext()).getConfiguration();
        View layout = inflater.inflate(R.layout.welcome_fragment, container, false);
        TextView welcomeAccount = layout.findViewById(R.id.welcome_account);

        View welcomeDone = layout.findViewById(R.id.welcome_done);
        welcomeDone.setOnClickListener(new DoneClickListener());

        View addAccount = layout.findViewById(R.id.welcome_add_account);
        // The click listener is attached even when the button is hidden. A GONE view receives no
        // taps.
        addAccount.setVisibility(configuration.isAddAccountOnWelcomeEnabled() ? View.VISIBLE : View.GONE);
        addAccount.setOnClickListener(new AddAccountClickListener());

        // Throws ClassCastException if the hosting activity is not a WelcomeActivity.
        welcomeAccount.setText(((WelcomeActivity) getActivity()).getAccountName());
        return layout;
    }

    /**
     * Every exit path sets the result before this call, so the activity returns that result when
     * it finishes.
     */
    private void closeScreen() {
        getActivity().finish();
    }

}
