/*
 * Reads once whether the app's notifications are enabled, then builds one SendSettingsCommand per
 * account of the app's account type. Each command posts that account's login and the same enabled
 * flag, and the group runs them. The flag is captured when onExecute starts, so a later change is
 * not sent until the group runs again.
 */
package ru.pelraro.data.cmd.server.pusher;

import android.accounts.Account;
import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import java.util.Map;

import ru.pelraro.auth.Authenticator;
import ru.pelraro.mailbox.cmd.CommandGroup;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.network.NetworkCommand;
import ru.pelraro.serverapi.ServerCommandEmailParams;

/**
 * Tells the pusher, for each account on the device, whether the app may show notifications, so
 * that the portal apps' pushes go out only when they can be shown.
 */
public class SyncPortalAppsPushSettingsCommand extends CommandGroup {

    private final Context context;

    public SyncPortalAppsPushSettingsCommand(Context context) {
        this.context = context;
    }

    @Override
    protected Object onExecute(ExecutorSelector executorSelector) {
        // Read once before the loop, so every account gets the same value in this run.
        boolean enabled = NotificationManagerCompat.from(context).areNotificationsEnabled();
        // With no accounts of this type the group gets no commands, and only the base execution
        // runs.
        for (Account account : Authenticator.getAccountManagerWrapper(context).getAccountsByType("com.my.mail")) {
            // Each command's params use the account name as the login, with null as the second
            // argument.
            addCommand(new SendSettingsCommand(context, new ServerCommandEmailParams(account.name, null), enabled));
        }
        // The commands are added before super.onExecute is called, so the group already holds them
        // when it executes.
        return super.onExecute(executorSelector);
    }

    private static class SendSettingsCommand extends NetworkCommand<ServerCommandEmailParams, CommandStatus<?>> {
        private final boolean enabled;

        SendSettingsCommand(Context context, ServerCommandEmailParams params, boolean enabled) {
            super(context, params);
            this.enabled = enabled;
        }

        @Override
        protected String getPath() {
            return "api/v1/pusher/portal_apps/settings";
        }

        @Override
        protected String getMethod() {
            return "POST";
        }

        @Override
        protected void putParams(Map<String, String> params) {
            params.put("email", getParams().getLogin());
            params.put("enabled", String.valueOf(enabled));
        }

        @Override
        protected CommandStatus<?> onSuccess(Object body) {
            return new CommandStatus.OK<>(body);
        }
    }
}
