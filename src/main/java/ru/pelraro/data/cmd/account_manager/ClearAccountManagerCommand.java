/*
 * Builds an Account from the login and the fixed type "com.my.mail" and sets its password to null
 * through the wrapper that Authenticator gives for the application. The account and its user data
 * stay in place. The command always answers OK with no value.
 */
package ru.pelraro.data.cmd.account_manager;

import android.accounts.Account;
import android.app.Application;

import ru.pelraro.auth.Authenticator;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;

/**
 * Clears the password the account manager keeps for an account that logs out.
 */
public class ClearAccountManagerCommand extends Command<ClearAccountManagerCommand.Params, CommandStatus<?>> {

    public ClearAccountManagerCommand(Params params) {
        super(params);
    }

    @Override
    protected CommandStatus<?> onExecute(ExecutorSelector executorSelector) {
        // Only an account stored under exactly this login and this type string is affected.
        Account account = new Account(getParams().getLogin(), "com.my.mail");
        Authenticator.getAccountManagerWrapper(getParams().getApplication()).setPassword(account, null);
        // No failure case is reported; OK comes back whatever the wrapper did.
        return new CommandStatus.OK<>(null);
    }

    public static class Params {
        private final Application application;
        private final String login;

        public Params(Application application, String login) {
            this.application = application;
            this.login = login;
        }

        public Application getApplication() {
            return application;
        }

        public String getLogin() {
            return login;
        }
    }
}
