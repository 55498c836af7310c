/*
 * Builds an App_Start analytics event from two values and hands it to the located EventLogger: how
 * many accounts of type "com.my.mail" the account manager holds, and whether the
 * CallerIdentification passed as the command's param is enabled. It runs as a Command, so the work
 * happens when the command framework executes it.
 */
package ru.pelraro.util.analytics;

import android.app.Application;

import java.util.HashMap;
import java.util.Map;

import ru.pelraro.analytics.EventLogger;
import ru.pelraro.auth.Authenticator;
import ru.pelraro.calleridentification.CallerIdentification;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.utils.Locator;

/**
 * Logs the app start with the number of accounts and whether caller identification is on.
 */
public class AppStartStatisticSendCommand extends Command<CallerIdentification, Void> {

    public static final String EVENT_NAME = "App_Start";

    private final Application application;

    public AppStartStatisticSendCommand(Application application, CallerIdentification callerIdentification) {
        super(callerIdentification);
        this.application = application;
    }

    @Override
    protected Void onExecute(ExecutorSelector executorSelector) {
        Map<String, String> params = new HashMap<>();
        // Counts only accounts of this type; with none the value is "0".
        params.put("accounts", String.valueOf(Authenticator.getAccountManager(application).getAccountsByType("com.my.mail").length));
        // The boolean goes as the string "true" or "false", since every param is a string.
        params.put("caller_identification", String.valueOf(getParams().isEnabled()));
        Locator.locate(application, EventLogger.class).logEvent(EVENT_NAME, params);
        return null;
    }
}
