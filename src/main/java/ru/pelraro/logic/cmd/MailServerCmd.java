package ru.pelraro.logic.cmd;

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
 * A request of the logic commands to the mail API host (preference "new_mail_api", the string
 * resources as default) on the "NETWORK" executor: form params go out by POST, a JSON answer comes
 * back. An answer with an "error" gives ERROR holding that text; a failed call gives ERROR.
 */
public abstract class MailServerCmd<P> extends Command<P, CommandStatus<?>> {

    private static final Log LOG = Log.getLog(MailServerCmd.class);

    private final Context context;

    protected MailServerCmd(Context context, P params) {
        super(params);
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    protected abstract String getPath();

    protected abstract Map<String, String> getRequestParams();

    protected abstract CommandStatus<?> onResponse(JSONObject answer) throws JSONException;

    @Override
    protected CommandStatus<?> onExecute(ExecutorSelector executorSelector) {
        try {
            JSONObject answer = post(getPath(), getRequestParams());
            if (answer.has("error")) {
                return new CommandStatus.ERROR<>(answer.optString("error"));
            }
            return onResponse(answer);
        } catch (IOException | JSONException e) {
            LOG.w("Request of " + getClass().getSimpleName() + " failed", e);
            return new CommandStatus.ERROR<>();
        }
    }

    @NonNull
    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector executorSelector) {
        return executorSelector.getExecutor("NETWORK");
    }

    private JSONObject post(String path, Map<String, String> params) throws IOException, JSONException {
        Uri url = new PreferenceHostProvider(context, "new_mail_api", com.my.mail.R.string.new_mail_api_default_scheme,
                com.my.mail.R.string.new_mail_api_default_host).getUrlBuilder().appendEncodedPath(path).build();
        Uri.Builder form = new Uri.Builder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            form.appendQueryParameter(param.getKey(), param.getValue());
        }
        String body = form.build().getEncodedQuery();
        HttpURLConnection connection = (HttpURLConnection) new URL(url.toString()).openConnection();
        try {
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write((body == null ? "" : body).getBytes(StandardCharsets.UTF_8));
            }
            int code = connection.getResponseCode();
            InputStream stream = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            String answer = stream == null ? "" : read(stream);
            if (code >= 400 && !answer.trim().startsWith("{")) {
                throw new IOException("HTTP " + code + " from " + url);
            }
            return answer.trim().isEmpty() ? new JSONObject() : new JSONObject(answer);
        } finally {
            connection.disconnect();
        }
    }

    private static String read(InputStream in) throws IOException {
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
