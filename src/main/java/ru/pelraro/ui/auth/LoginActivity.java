/*
 * Runs sign-in for the login fragment. The fragment sends an AUTHENTICATE message, and the server
 * login runs. On success, addAccount stores the account in the account manager with its session
 * and inserts the profile. It then makes the account current and opens the welcome screen, whose
 * result chooses another sign-in or an app restart. Every outcome is sent back to the fragment as
 * a Message through reply.
 */
package ru.pelraro.ui.auth;

import android.accounts.Account;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import ru.pelraro.arbiter.RequestArbiter;
import ru.pelraro.auth.AccountManagerWrapper;
import ru.pelraro.auth.AuthMessageCallback;
import ru.pelraro.auth.Authenticator;
import ru.pelraro.auth.LoginScreenFragment;
import ru.pelraro.auth.Message;
import ru.pelraro.data.cmd.account_manager.AddAccountToAccountManager;
import ru.pelraro.data.cmd.database.DatabaseCommandBase;
import ru.pelraro.data.cmd.database.InsertProfileCommand;
import ru.pelraro.data.cmd.server.LoginCommand;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ObservableFuture;
import ru.pelraro.mailbox.cmd.Schedulers;
import ru.pelraro.serverapi.TornadoResponseProcessor;
import ru.pelraro.ui.welcome.WelcomeActivity;
import ru.pelraro.utils.Locator;

/**
 * Hosts the sign-in screen and signs its requests in on the mail server. A signed-in account goes
 * to the account manager with its session, to the accounts table and becomes the current one;
 * the welcome screen greets it, then the app starts over from its launcher. The outcome goes back
 * to the screen.
 */
public class LoginActivity extends AppCompatActivity implements AuthMessageCallback {

    /**
     * onActivityResult acts only on this request code.
     */
    private static final int REQUEST_WELCOME = 1;
    /**
     * The result the welcome screen returns to ask for another account.
     */
    private static final int RESULT_ADD_ACCOUNT = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs only on first creation; after a recreation the fragment manager restores the
        // fragment itself, so adding it again would stack a second one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new LoginScreenFragment()).commit();
        }
    }

    @Override
    public void onMessageHandle(Message message) {
        // Any message other than AUTHENTICATE is ignored.
        if (message.getId() != Message.Id.AUTHENTICATE) {
            return;
        }
        Bundle credentials = message.getData();
        // The screen hears AUTH_STARTED before the server request is issued.
        reply(new Message(Message.Id.AUTH_STARTED, null));
        new LoginCommand(this, credentials).execute(Locator.locate(this, RequestArbiter.class))
                .observe(Schedulers.mainThread(), new Outcome<CommandStatus<?>>() {
                    @Override
                    public void onDone(CommandStatus<?> status) {
                        // Success carries the session string as its data. An error answer with
                        // code 403 gives AUTH_FAILED, and any other status gives AUTH_ERROR
                        // through Outcome.onError.
                        if (status instanceof CommandStatus.OK) {
                            addAccount(credentials, (String) status.getData());
                        } else if (status.getData() instanceof TornadoResponseProcessor.ErrorForFlurry
                                && ((TornadoResponseProcessor.ErrorForFlurry) status.getData()).code == 403) {
                            reply(new Message(Message.Id.AUTH_FAILED, null));
                        } else {
                            // Null is enough because Outcome.onError ignores its argument and only
                            // replies AUTH_ERROR.
                            onError(null);
                        }
                    }
                });
    }

    /**
     * Order matters here: the account manager entry with its password and type comes first, then
     * the session token, then the profile row. Only after the row is stored does the account
     * become current and the screen hear AUTH_SUCCEEDED.
     */
    private void addAccount(Bundle credentials, String session) {
        String login = credentials.getString("authAccount");
        String password = credentials.getString("password");
        String type = credentials.getString("mailru_accountType");
        // The account type is fixed, while the type taken from the credentials is kept as user
        // data and on the profile.
        Account account = new Account(login, "com.my.mail");
        AccountManagerWrapper accountManager = Authenticator.getAccountManagerWrapper(this);
        AddAccountToAccountManager adding = new AddAccountToAccountManager(accountManager, account, password);
        adding.addUserData("type", type);
        adding.addAccount();
        // The session returned by the login command is stored as this account's token for the
        // ru.pelraro token type.
        accountManager.setAuthToken(account, "ru.pelraro", session);
        MailboxProfile profile = new MailboxProfile(login, password);
        // valueOf throws when the stored type string names no Authenticator.Type constant, and
        // throws NullPointerException when it is absent.
        profile.setType(Authenticator.Type.valueOf(type));
        new InsertProfileCommand(this, profile).execute(Locator.locate(this, RequestArbiter.class))
                .observe(Schedulers.mainThread(), new Outcome<Object>() {
                    @Override
                    public void onDone(Object result) {
                        // A failed insert ends in AUTH_ERROR, so the account does not become
                        // current and no welcome screen opens.
                        if (!DatabaseCommandBase.statusOK(result)) {
                            onError(null);
                            return;
                        }
                        CommonDataManager.getInstance(LoginActivity.this).setAccount(profile, true);
                        reply(new Message(Message.Id.AUTH_SUCCEEDED, credentials));
                        // The login name goes to the welcome screen, and its result is handled in
                        // onActivityResult.
                        startActivityForResult(new Intent(LoginActivity.this, WelcomeActivity.class)
                                .putExtra(WelcomeActivity.EXTRA_ACCOUNT_NAME, login), REQUEST_WELCOME);
                    }
                });
    }

    /**
     * The welcome screen asked for another account (its result 2): the sign-in screen stays for it,
     * with an empty form. Else the app starts over from its launcher.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_WELCOME && resultCode == RESULT_ADD_ACCOUNT) {
            // replace, not add, so the old fragment is removed and a fresh, empty form takes its
            // place.
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new LoginScreenFragment()).commit();
        } else if (requestCode == REQUEST_WELCOME) {
            // The app starts again from its launcher intent, and finish removes this screen so it
            // cannot be returned to.
            startActivity(getPackageManager().getLaunchIntentForPackage(getPackageName()));
            finish();
        }
    }

    private void reply(Message message) {
        // Replies go to the fragment in android.R.id.content only if it handles messages;
        // otherwise they are dropped.
        Fragment screen = getSupportFragmentManager().findFragmentById(android.R.id.content);
        if (screen instanceof AuthMessageCallback) {
            ((AuthMessageCallback) screen).onMessageHandle(message);
        }
    }

    /**
     * A sign-in step that failed to run ends the sign-in in an error.
     */
    private abstract class Outcome<T> implements ObservableFuture.Observer<T> {

        @Override
        public void onError(Exception exception) {
            reply(new Message(Message.Id.AUTH_ERROR, null));
        }

        @Override
        public void onCancelled() {
            // A cancelled command is reported as AUTH_CANCELLED, not as an error.
            reply(new Message(Message.Id.AUTH_CANCELLED, null));
        }
    }
}
