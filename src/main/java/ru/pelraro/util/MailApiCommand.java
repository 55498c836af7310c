package ru.pelraro.util;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.network.PreferenceHostProvider;
import ru.pelraro.util.log.Log;

/**
 * A command that talks to the mail API host (preference "new_mail_api", the resources giving the
 * default) on the "NETWORK" executor: its request posts form params and reads a JSON answer; a
 * failed call ends in ERROR.
 */
public abstract class MailApiCommand<P> extends Command<P, CommandStatus<?>> {

    private static final Log LOG = Log.getLog(MailApiCommand.class);

    private final Context context;

    protected MailApiCommand(Context context, P params) {
        super(params);
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    protected abstract CommandStatus<?> request() throws IOException, JSONException;

    @Override
    protected CommandStatus<?> onExecute(ExecutorSelector executorSelector) {
        try {
            return request();
        } catch (IOException | JSONException e) {
            LOG.w("Request of " + getClass().getSimpleName() + " failed", e);
            return new CommandStatus.ERROR<>(e);
        }
    }

    @NonNull
    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector executorSelector) {
        return executorSelector.getExecutor("NETWORK");
    }

    protected JSONObject post(String path, Map<String, String> params) throws IOException, JSONException {
        return post(context, path, params);
    }

    public static JSONObject post(Context context, String path, Map<String, String> params) throws IOException, JSONException {
        Uri url = new PreferenceHostProvider(context, "new_mail_api", com.my.mail.R.string.new_mail_api_default_scheme,
                com.my.mail.R.string.new_mail_api_default_host).getUrlBuilder().appendEncodedPath(path).build();
        Uri.Builder form = new Uri.Builder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            form.appendQueryParameter(param.getKey(), param.getValue());
        }
        String body = form.build().getEncodedQuery();
        return call(url.toString(), body == null ? "" : body);
    }

    /**
     * Posts the body to the url (a GET where the body is null) and parses the answer.
     */
    protected static JSONObject call(String url, String body) throws IOException, JSONException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestMethod("POST");
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = connection.getResponseCode();
            if (code >= 400) {
                throw new IOException("HTTP " + code + " from " + url);
            }
            String answer = read(connection.getInputStream());
            return answer.trim().isEmpty() ? new JSONObject() : new JSONObject(answer);
        } finally {
            connection.disconnect();
        }
    }

    protected static String read(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            while ((count = input.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return out.toString("UTF-8");
        }
    }
}
