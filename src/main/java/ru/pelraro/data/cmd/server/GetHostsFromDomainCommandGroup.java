/*
 * Runs one network command that asks the hosts endpoint for a domain's servers config, then
 * reports the outcome to a listener. The inherited group execution runs the added command and
 * yields its result. onExecute then posts a task to the main looper that calls onSuccess or
 * onError. The caller gets the same result straight back on the executing thread, before the
 * listener has run.
 */
package ru.pelraro.data.cmd.server;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

import ru.pelraro.data.cmd.imap.ProvidersParser;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.mailbox.cmd.CommandGroup;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.network.NetworkCommand;

/**
 * Asks the server for the mail hosts of a domain and tells the listener, on the main thread,
 * whether it gave a servers config that reads.
 */
public class GetHostsFromDomainCommandGroup extends CommandGroup {

    private final DataManager.OnCompleteStatusListener listener;

    public GetHostsFromDomainCommandGroup(Context context, String domain, DataManager.OnCompleteStatusListener listener) {
        this.listener = listener;
        addCommand(new GetHostsCommand(context, domain));
    }

    @Override
    protected Object onExecute(ExecutorSelector executorSelector) {
        final Object result = super.onExecute(executorSelector);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (NetworkCommand.statusOK(result)) {
                    listener.onSuccess();
                } else {
                    listener.onError();
                }
            }
        });
        return result;
    }

    private static class GetHostsCommand extends NetworkCommand<String, CommandStatus<?>> {

        GetHostsCommand(Context context, String domain) {
            super(context, domain);
        }

        @Override
        protected String getPath() {
            return "api/v1/domains/hosts";
        }

        @Override
        protected void putParams(Map<String, String> params) {
            // The command's params are the domain string itself, sent under the domain key.
            params.put("domain", getParams());
        }

        @Override
        protected CommandStatus<?> onSuccess(Object body) throws JSONException {
            // The body is cast to a JSONObject and its text is parsed again by ProvidersParser. A
            // body of another type throws ClassCastException, and a JSONException from parsing
            // leaves this method.
            return new CommandStatus.OK<>(new ProvidersParser().parseServersConfig(((JSONObject) body).toString()));
        }
    }
}
