/*
 * Wraps commands in a group tied to one login. The factories build the group and add its commands
 * in the order given. Every command then executes through onExecuteCommand, which retries it once
 * after renewSession has obtained a fresh token from AccountManager. DependentStatusCmd builds on
 * the same hook.
 */
package ru.pelraro.serverapi;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import org.json.JSONException;

import java.io.IOException;

import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandGroup;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.network.NetworkCommand;
import ru.pelraro.network.NetworkCommandStatus;

/**
 * Runs server requests for one account: a request whose session the server refused is sent once
 * more after the account manager has signed the account in again.
 */
public class AuthorizedCommandImpl extends CommandGroup {

    private final Context context;
    private final String login;

    // The folder state each request carries is in its own params.
    protected AuthorizedCommandImpl(Context context, String login, @Nullable FolderState folderState) {
        // The application context is kept, so a long-lived group does not hold on to an activity.
        this.context = context.getApplicationContext();
        this.login = login;
    }

    public static AuthorizedCommandImpl create(Context context, String login, @Nullable FolderState folderState) {
        return new AuthorizedCommandImpl(context, login, folderState);
    }

    public static AuthorizedCommandImpl createGroup(Context context, String login, @Nullable FolderState folderState,
                                                    Command<?, ?>... commands) {
        AuthorizedCommandImpl group = create(context, login, folderState);
        for (Command<?, ?> command : commands) {
            group.addCommand(command);
        }
        return group;
    }

    /**
     * wrap and wrapCommand both put a single command into its own group.
     */
    public static AuthorizedCommandImpl wrap(Context context, String login, @Nullable FolderState folderState, Command<?, ?> command) {
        return createGroup(context, login, folderState, command);
    }

    public static AuthorizedCommandImpl wrapCommand(Context context, String login, @Nullable FolderState folderState, Command<?, ?> command) {
        return wrap(context, login, folderState, command);
    }

    public Context getContext() {
        return context;
    }

    @Nullable
    @Override
    protected <R> R onExecuteCommand(Command<?, R> command, ExecutorSelector executorSelector) throws JSONException {
        // Every command of the group runs through here, so each one gets the session check.
        R result = super.onExecuteCommand(command, executorSelector);
        // Only a network command answered with NO_AUTH or BAD_SESSION is repeated, once, and only
        // after a new token was obtained; the second result is returned whatever it is, so there
        // is no loop.
        if (command instanceof NetworkCommand
                && (result instanceof NetworkCommandStatus.NO_AUTH || result instanceof NetworkCommandStatus.BAD_SESSION)
                && renewSession()) {
            result = super.onExecuteCommand(command, executorSelector);
        }
        return result;
    }

    /**
     * Returns true only when the account manager hands back a new token.
     */
    private boolean renewSession() {
        // An empty or null login has no account to renew.
        if (TextUtils.isEmpty(login)) {
            return false;
        }
        Account account = new Account(login, "com.my.mail");
        AccountManager accountManager = AccountManager.get(context);
        String refused = accountManager.peekAuthToken(account, "ru.pelraro");
        // The cached token is the one the server refused; invalidating it stops the account
        // manager from returning it again.
        if (refused != null) {
            accountManager.invalidateAuthToken(account.type, refused);
        }
        try {
            // This call blocks until the authenticator answers, so it must not run on the main
            // thread. Passing false means no notification is posted when the user has to act, and
            // the null token that results gives false.
            return accountManager.blockingGetAuthToken(account, "ru.pelraro", false) != null;
        } catch (OperationCanceledException | IOException | AuthenticatorException e) {
            // Any failure to renew leaves the first result as the one returned.
            return false;
        }
    }
}
