/*
 * Lists logins for a one-tap sign-in. The subclass supplies the settings, matching device account
 * names are collected, and they are shown in a plain list with an empty-state view. A tap signs in
 * with the chosen name and no password, under the type the subclass resolves for that name. The
 * list is built once per view creation, so accounts added later appear only when the view is
 * created again.
 */
package ru.pelraro.auth;

import android.accounts.Account;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.my.mail.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Suggests logins to sign in with: the e-mail accounts the device already holds, where the
 * settings allow it. Picking one signs it in by the type the subclass resolves for it.
 */
public abstract class LoginSuggestFragment extends BaseAuthFragment {

    /**
     * Which sources of logins are suggested.
     */
    public interface LoginSuggestSettings {

        boolean isSmartLockEnabled();

        boolean isAccountManagerEnabled();
    }

    /**
     * Called at tap time with the chosen login; its result is passed to authenticate unchanged.
     */
    protected abstract Authenticator.Type getAuthenticatorType(String accountName);

    public abstract LoginSuggestSettings createLoginSuggestSettings();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.login_suggest_fragment, container, false);
        ListView list = view.findViewById(R.id.login_suggest_list);
        // Shown in place of the list when no login qualifies, for example when the settings turn
        // the account manager off.
        list.setEmptyView(view.findViewById(R.id.login_suggest_empty));
        // The same list backs the adapter and the click handler, so a clicked position always maps
        // to the name shown at that row.
        final List<String> logins = findLogins(createLoginSuggestSettings());
        list.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, logins));
        list.setOnItemClickListener((parent, item, position, id) -> {
            String login = logins.get(position);
            // A suggested login is signed in without a password; only the resolved type goes with
            // it.
            authenticate(login, null, getAuthenticatorType(login));
        });
        return view;
    }

    /**
     * The device's accounts named by an e-mail address, other than the app's own; the saved
     * credentials service (smart lock) is not on this device, so it adds none.
     */
    private List<String> findLogins(LoginSuggestSettings settings) {
        List<String> logins = new ArrayList<>();
        // With the account manager off, the empty list is returned and no account is read.
        if (!settings.isAccountManagerEnabled()) {
            return logins;
        }
        for (Account account : Authenticator.from(requireContext()).getAccounts()) {
            // Keeps names containing "@", skips accounts of type com.my.mail and drops repeats, in
            // the order Authenticator returns the accounts. Two accounts of different types that
            // are both named "x@y" yield a single entry.
            if (account.name.contains("@") && !"com.my.mail".equals(account.type) && !logins.contains(account.name)) {
                logins.add(account.name);
            }
        }
        return logins;
    }
}
