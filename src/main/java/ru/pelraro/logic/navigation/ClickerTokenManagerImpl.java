/*
 * Keeps one shared instance that stores a token for each login in private shared preferences.
 * refreshToken sends the login to the mail API through a command run on the request arbiter, then
 * reads the "token" field of the JSON reply. On an OK status the token is written under the login
 * from a background scheduler, and any other status leaves the stored value as it was.
 */
package ru.pelraro.logic.navigation;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import ru.pelraro.arbiter.RequestArbiter;
import ru.pelraro.arbiter.SuccessObserver;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.Schedulers;
import ru.pelraro.util.MailApiCommand;
import ru.pelraro.utils.Locator;

/**
 * Keeps each account's clicker token, the token that links opened from mail carry, fetched from
 * the mail API.
 */
public class ClickerTokenManagerImpl {

    /**
     * Created lazily under the class lock in getInstance, and later calls ignore the context they
     * pass.
     */
    private static ClickerTokenManagerImpl instance;

    private final Context context;
    private final SharedPreferences tokens;

    private ClickerTokenManagerImpl(Context context) {
        // Only the application context is kept, so the singleton does not hold on to the activity
        // or service that first asked for it.
        this.context = context.getApplicationContext();
        this.tokens = this.context.getSharedPreferences("clicker_tokens", Context.MODE_PRIVATE);
    }

    public static synchronized ClickerTokenManagerImpl getInstance(Context context) {
        if (instance == null) {
            instance = new ClickerTokenManagerImpl(context);
        }
        return instance;
    }

    /**
     * Fetches a new token in the background; on failure the stored one stays.
     */
    public void refreshToken(final String login) {
        new RefreshTokenCommand(context, login)
                .execute(Locator.locate(context, RequestArbiter.class))
                .observe(Schedulers.background(), new SuccessObserver<CommandStatus<?>>() {
                    @Override
                    public void onDone(CommandStatus<?> result) {
                        if (result instanceof CommandStatus.OK) {
                            // The key is the login itself, so a later refresh for the same login
                            // overwrites the earlier token, and apply writes the change
                            // asynchronously.
                            tokens.edit().putString(login, (String) ((CommandStatus.OK<?>) result).getData()).apply();
                        }
                    }
                });
    }

    static class RefreshTokenCommand extends MailApiCommand<String> {

        RefreshTokenCommand(Context context, String login) {
            super(context, login);
        }

        @Override
        protected CommandStatus<?> request() throws IOException, JSONException {
            Map<String, String> params = new HashMap<>();
            params.put("login", getParams());
            return new CommandStatus.OK<>(post("api/v1/clicker/token", params).getString("token"));
        }
    }
}
