package ru.pelraro.logic.navigation;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import com.my.mail.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import ru.pelraro.network.PreferenceHostProvider;
import ru.pelraro.util.log.Log;

/**
 * Keeps each account's clicker token, the token links opened from mail carry, fetched from the
 * mail API host with the account's session cookie.
 */
public class ClickerTokenManagerImpl {

    private static final Log LOG = Log.getLog(ClickerTokenManagerImpl.class);
    private static ClickerTokenManagerImpl instance;

    private final Context context;
    private final SharedPreferences tokens;
    private final Executor executor = Executors.newSingleThreadExecutor();

    private ClickerTokenManagerImpl(Context context) {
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
        executor.execute(() -> {
            try {
                tokens.edit().putString(login, requestToken(login)).apply();
            } catch (IOException | JSONException e) {
                LOG.w("Clicker token of " + login + " not refreshed", e);
            }
        });
    }

    private String requestToken(String login) throws IOException, JSONException {
        Uri url = new PreferenceHostProvider(context, "new_mail_api", R.string.new_mail_api_default_scheme,
                R.string.new_mail_api_default_host).getUrlBuilder()
                .appendEncodedPath("api/v1/clicker/token")
                .appendQueryParameter("email", login)
                .build();
        HttpURLConnection connection = (HttpURLConnection) new URL(url.toString()).openConnection();
        try {
            String cookie = AccountManager.get(context).peekAuthToken(new Account(login, "com.my.mail"), "ru.pelraro");
            if (cookie != null) {
                connection.setRequestProperty("Cookie", cookie);
            }
            if (connection.getResponseCode() >= 400) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int count; (count = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, count);
                }
                return new JSONObject(out.toString("UTF-8")).getString("token");
            }
        } finally {
            connection.disconnect();
        }
    }
}
