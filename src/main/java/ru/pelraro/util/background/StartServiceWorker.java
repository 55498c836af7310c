/*
 * Wraps Context.startService in a Command, so a service can be started as background work and the
 * outcome comes back as a CommandStatus.
 */
package ru.pelraro.util.background;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;

/**
 * Starts a service from background work.
 */
public class StartServiceWorker {

    /**
     * Starts the intent's service; it ends in ERROR where the system refuses or finds no service.
     */
    public static class StartServiceCommand extends Command<Intent, CommandStatus<?>> {

        private final Context context;

        public StartServiceCommand(Context context, Intent intent) {
            super(intent);
            this.context = context;
        }

        @Override
        protected CommandStatus<?> onExecute(ExecutorSelector executorSelector) {
            try {
                // startService returns null when no service matches the intent. It throws
                // IllegalStateException when the system won't start a service from the background,
                // or SecurityException without permission to start it. All three cases end in
                // ERROR, with the exception carried in it.
                ComponentName service = context.startService(getParams());
                return service != null ? new CommandStatus.OK<>(service) : new CommandStatus.ERROR<>();
            } catch (IllegalStateException | SecurityException e) {
                return new CommandStatus.ERROR<>(e);
            }
        }
    }
}
