/*
 * Inflates the sign-in form and wires its button. A tap first records acceptance of the licence
 * agreement through the manager that Locator finds, then reads both fields and lets the checker
 * decide. A login that passes goes with the password to the base fragment's authenticate under the
 * default type. One that fails only raises the empty-login toast, so no sign-in starts.
 */
package ru.pelraro.auth;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.my.mail.R;

import ru.pelraro.util.LicenseAgreementManager;
import ru.pelraro.utils.Locator;

/**
 * The sign-in screen, which the sign-in log goes under: a login, a password and a button that
 * accepts the licence agreement shown above it and signs in by password; an empty login is not
 * sent.
 */
public class LoginScreenFragment extends BaseAuthFragment {

    /**
     * Tests only the login, which the click handler has already trimmed, so "   " is refused. The
     * context and password are not looked at, so an empty password still goes through.
     */
    private final LoginChecker loginChecker = (context, login, password) -> !TextUtils.isEmpty(login);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.login_screen_fragment, container, false);
        TextView login = view.findViewById(R.id.login_screen_login);
        TextView password = view.findViewById(R.id.login_screen_password);
        view.findViewById(R.id.login_screen_sign_in).setOnClickListener(v -> {
            // Acceptance is recorded on every tap and before the check, so it happens even when
            // the login is then refused.
            Locator.from(requireContext()).locate(LicenseAgreementManager.class).accept();
            // Spaces around the login are dropped (" user " becomes "user"), while the password is
            // passed exactly as typed, spaces included.
            String name = login.getText().toString().trim();
            String secret = password.getText().toString();
            if (loginChecker.checkLogin(requireContext(), name, secret)) {
                authenticate(name, secret, Authenticator.Type.DEFAULT);
            } else {
                showErrorToast(getString(R.string.signin_login_empty));
            }
        });
        return view;
    }
}
