/*
 * Base for commands that call the mail API. A subclass implements request, which may use post, and
 * onExecute runs it on the executor named NETWORK, turning an IOException or JSONException into a
 * CommandStatus.ERROR that holds the exception. post builds the API url from the path, encodes the
 * params as a form body, picks the session cookie by the params' email or login, and unwraps the
 * API's status envelope. call performs the HTTP exchange and parses the answer. Any other
 * exception from request is not caught and leaves onExecute.
 */
package ru.pelraro.util;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.Map;

import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.network.NetworkServiceFactory;
import ru.pelraro.network.NetworkCommand;
import ru.pelraro.network.service.NetworkService;
import ru.pelraro.util.log.Log;

/**
 * A command that talks to the mail API host (preference "new_mail_api", the resources giving the
 * default) through the network service on the "NETWORK" executor: its request posts form params
 * and reads a JSON answer; a failed call ends in ERROR.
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
            // The failure is logged with the command's class name before it becomes the result, so
            // the caller gets an ERROR status rather than an exception.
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
        Uri url = NetworkCommand.getMailApiUrlBuilder(context).appendEncodedPath(path).build();
        Uri.Builder form = new Uri.Builder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            // Uri.Builder encodes each key and value as in a query string, so {login: "a b", x:
            // "1"} becomes login=a%20b&x=1, in the map's iteration order.
            form.appendQueryParameter(param.getKey(), param.getValue());
        }
        String body = form.build().getEncodedQuery();
        // email wins over login when both are present; with neither, getSessionCookie receives
        // null.
        String login = params.containsKey("email") ? params.get("email") : params.get("login");
        // An empty params map yields a null encoded query, which is sent as an empty string, so
        // post always passes a body and call always POSTs.
        JSONObject answer = call(url.toString(), body == null ? "" : body, NetworkCommand.getSessionCookie(context, login));
        // The mail API wraps its answer as {"status": code, "body": ...}.
        if (answer.has("status") && answer.has("body")) {
            // Example: {"status": 403, "body": {}} throws IOException "Status 403 from <path>",
            // even when the HTTP code was 200.
            if (answer.getInt("status") != 200) {
                throw new IOException("Status " + answer.getInt("status") + " from " + path);
            }
            // A body that is not an object, such as an array, a string or null, gives an empty
            // JSONObject instead of an error.
            return answer.optJSONObject("body") != null ? answer.getJSONObject("body") : new JSONObject();
        }
        // An answer without both keys is returned as it came.
        return answer;
    }

    /**
     * Posts the body to the url (a GET where the body is null) with the session cookie, where
     * there is one, and parses the answer.
     */
    protected static JSONObject call(String url, String body, String cookie) throws IOException, JSONException {
        NetworkService.Response response = new NetworkServiceFactory().createService().send(body == null ? "GET" : "POST", url, cookie, body);
        // Codes of 400 and above throw; lower codes, redirects included, go on to parsing.
        if (response.getCode() >= 400) {
            throw new IOException("HTTP " + response.getCode() + " from " + url);
        }
        String answer = response.getBody();
        // A blank answer reads as an empty object; text that is not a JSON object throws
        // JSONException.
        return answer.trim().isEmpty() ? new JSONObject() : new JSONObject(answer);
    }
}
