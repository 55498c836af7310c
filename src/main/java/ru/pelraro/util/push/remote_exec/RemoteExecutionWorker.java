/*
 * Re-sends an intent that arrived by push as a broadcast to this app's own receivers, and reports
 * the intent's action as the OK result.
 */
package ru.pelraro.util.push.remote_exec;

import android.content.Context;
import android.content.Intent;

import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;

/**
 * Runs an action that a push asks the app to carry out.
 */
public class RemoteExecutionWorker {

    /**
     * Hands the push's intent to the app's own receivers of its action.
     */
    public static class RemoteExecutionCommand extends Command<Intent, CommandStatus<?>> {

        private final Context context;

        public RemoteExecutionCommand(Context context, Intent intent) {
            super(intent);
            this.context = context;
        }

        @Override
        protected CommandStatus<?> onExecute(ExecutorSelector executorSelector) {
            // The copy is addressed rather than the given intent, so the caller's intent keeps no
            // package. setPackage limits delivery to receivers in this app.
            Intent intent = new Intent(getParams()).setPackage(context.getPackageName());
            context.sendBroadcast(intent);
            return new CommandStatus.OK<>(intent.getAction());
        }
    }
}
