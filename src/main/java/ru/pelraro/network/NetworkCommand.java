/*
 * Runs a mail API request as a Command on the executor named NETWORK. onExecute calls send, which
 * builds the URL and form from the subclass's getPath, putParams and getMethod, attaches the
 * account's cookie, and retries only on IOException. An OK status from TornadoResponseProcessor
 * goes to onSuccess for parsing. Any other status, or a JSONException thrown by onSuccess, goes to
 * onFailure. Subclasses change how the request goes out by overriding getUrlBuilder or call.
 */
package ru.pelraro.network;

import android.accounts.Account;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONException;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import ru.pelraro.auth.Authenticator;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.network.service.NetworkService;
import ru.pelraro.serverapi.ServerCommandEmailParams;
import ru.pelraro.serverapi.TornadoResponseProcessor;

/**
 * A request to the mail API: the command names its path and parameters and reads the answer's
 * body. The host is the "new_mail_api" setting; the account's session goes along when the params
 * name an account. A request that cannot reach the server is tried again up to three times.
 */
public abstract class NetworkCommand<P, R> extends Command<P, R> {

    /**
     * Upper bound on tries; only an IOException leads to another try, while any HTTP answer or
     * JSON error ends the loop at once.
     */
    private static final int ATTEMPTS = 3;

    private final Context context;
    /**
     * Null means send builds a new service from NetworkServiceFactory on every execution.
     */
    @Nullable
    private final NetworkService service;

    public NetworkCommand(Context context, P params) {
        this(context, params, null);
    }

    /**
     * Without a service of its own the command sends with one from the factory.
     */
    public NetworkCommand(Context context, P params, @Nullable NetworkService service) {
        super(params);
        this.context = context;
        this.service = service;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Accepts any object, so it can test any result; subclasses of OK count as OK too.
     */
    public static boolean statusOK(Object result) {
        return result instanceof CommandStatus.OK;
    }

    /**
     * The session cookie of the account, where it has one.
     */
    @Nullable
    public static String getSessionCookie(Context context, @Nullable String login) {
        // A null login returns null without asking the account manager; otherwise the wrapper is
        // asked to peek at the stored token for that login, which may itself be null.
        return login == null ? null : Authenticator.getAccountManagerWrapper(context)
                .peekAuthToken(new Account(login, "com.my.mail"), "ru.pelraro");
    }

    /**
     * The mail API's host, from the "new_mail_api" setting.
     */
    public static Uri.Builder getMailApiUrlBuilder(Context context) {
        // Reads the scheme and host from preferences on each call, so a changed setting takes
        // effect on the next request.
        return new PreferenceHostProvider(context, "new_mail_api", com.my.mail.R.string.new_mail_api_default_scheme,
                com.my.mail.R.string.new_mail_api_default_host).getUrlBuilder();
    }

    protected Uri.Builder getUrlBuilder() {
        return getMailApiUrlBuilder(context);
    }

    protected abstract String getPath();

    /**
     * Adds nothing by default; entries keep their insertion order because send passes a
     * LinkedHashMap.
     */
    protected void putParams(Map<String, String> params) {
    }

    /**
     * Only an exact "GET" puts params in the query; any other method string sends them as a form
     * body.
     */
    protected String getMethod() {
        return "GET";
    }

    /**
     * The account whose session goes with the request.
     */
    @Nullable
    protected String getLogin() {
        // Only ServerCommandEmailParams carry a login; with any other params no cookie is sent.
        return getParams() instanceof ServerCommandEmailParams ? ((ServerCommandEmailParams) getParams()).getLogin() : null;
    }

    /**
     * The result of an OK answer, from its body.
     */
    protected abstract R onSuccess(Object body) throws JSONException;

    /**
     * A failure's status is the result; commands whose result is not a status override this.
     */
    @SuppressWarnings("unchecked")
    protected R onFailure(CommandStatus<?> status) {
        // The cast is unchecked, so this default holds only when R accepts a CommandStatus;
        // commands with other result types must override it.
        return (R) status;
    }

    /**
     * Sends the request; commands that send a file override this.
     */
    protected NetworkService.Response call(NetworkService service, String url, @Nullable String cookie,
                                           @Nullable String body) throws IOException {
        return service.send(getMethod(), url, cookie, body);
    }

    @Override
    protected R onExecute(ExecutorSelector executorSelector) {
        // A JSONException from onSuccess is turned into an ERROR that carries it, so both
        // transport and parse failures reach onFailure.
        CommandStatus<?> status = send();
        if (statusOK(status)) {
            try {
                return onSuccess(status.getData());
            } catch (JSONException e) {
                status = new CommandStatus.ERROR<>(e);
            }
        }
        return onFailure(status);
    }

    @NonNull
    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector executorSelector) {
        // Runs on the executor that the selector keeps under NETWORK.
        return executorSelector.getExecutor("NETWORK");
    }

    private CommandStatus<?> send() {
        // Built anew on each send; the order in which putParams adds pairs is the order they
        // appear in the query or body.
        Map<String, String> params = new LinkedHashMap<>();
        putParams(params);
        Uri.Builder url = getUrlBuilder();
        // The path is appended as already encoded, so reserved characters in it are not escaped; a
        // null or empty path leaves the base URL as it is.
        if (!TextUtils.isEmpty(getPath())) {
            url.appendEncodedPath(getPath());
        }
        // A separate builder is used only to encode the form pairs; for example params a=1 and
        // b="x y" give the body a=1&b=x%20y.
        Uri.Builder form = new Uri.Builder();
        boolean get = "GET".equals(getMethod());
        for (Map.Entry<String, String> param : params.entrySet()) {
            (get ? url : form).appendQueryParameter(param.getKey(), param.getValue());
        }
        String query = form.build().getEncodedQuery();
        // GET sends no body. Other methods send the encoded form, or an empty string when there
        // were no params, so NetworkService still opens an output stream.
        String body = get ? null : query != null ? query : "";
        String cookie = getSessionCookie(context, getLogin());
        NetworkService service = this.service != null ? this.service : new NetworkServiceFactory().createService();
        IOException failure = null;
        // Cancellation is checked before each try; if it stops the loop before any IOException,
        // failure stays null and the returned status carries null data.
        for (int attempt = 0; attempt < ATTEMPTS && !isCancelled(); attempt++) {
            try {
                // The URL is rebuilt on each attempt, but the cookie read before the loop is
                // reused, so a token that changes during the retries is not seen.
                NetworkService.Response response = call(service, url.build().toString(), cookie, body);
                // A 401 is reported separately as NO_AUTH, with the code as data, and is not
                // retried.
                if (response.getCode() == 401) {
                    return new NetworkCommandStatus.NO_AUTH<>(response.getCode());
                }
                // Any other code that is not 200, for example 500 or 204, becomes an ERROR holding
                // the code, and the body is ignored.
                if (response.getCode() != 200) {
                    return new CommandStatus.ERROR<>(response.getCode());
                }
                // Only a 200 body reaches TornadoResponseProcessor, and its status becomes the
                // result of send; a JSONException it throws ends the loop as ERROR.
                return TornadoResponseProcessor.process(response.getBody());
            } catch (IOException e) {
                // Kept so the final status carries the last transport failure, for example the
                // timeout of the third try.
                failure = e;
            } catch (JSONException e) {
                return new CommandStatus.ERROR<>(e);
            }
        }
        return new NetworkCommandStatus.ERROR_RETRY_LIMIT_EXCEEDED<>(failure);
    }
}
