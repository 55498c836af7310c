/*
 * doWork runs the data manager's pong request and blocks until it ends, only logging if it is
 * interrupted or fails. SendPongRequestCommand drains the queue: each loop polls one url, sends it
 * to the host that url names, and then either counts it, or requeues it with a raised retry count
 * and stops.
 */
package ru.pelraro.util.push;

import android.content.Context;
import android.net.Uri;

import java.util.concurrent.ExecutionException;

import ru.pelraro.MailApplication;
import ru.pelraro.data.cmd.database.InsertPongUrlCommand;
import ru.pelraro.data.cmd.database.PollPongUrlCommand;
import ru.pelraro.data.cmd.server.PingPongHostProvider;
import ru.pelraro.data.cmd.server.SendPongCmd;
import ru.pelraro.data.entities.PongUrl;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.march.internal.work.WorkRequest;
import ru.pelraro.network.NetworkCommand;
import ru.pelraro.util.log.Log;

/**
 * Answers the queued pong urls.
 */
public class SendAllPongRequestWorker implements WorkRequest.Work {

    public static final int MAX_RETRIES = 3;
    private static final Log LOG = Log.getLog(SendAllPongRequestWorker.class);

    @Override
    public void doWork(Context context) {
        try {
            ((MailApplication) context.getApplicationContext()).getDataManager().sendPongRequest().getOrThrow();
        } catch (InterruptedException | ExecutionException e) {
            // The failure is only logged; nothing is rethrown to the work scheduler.
            LOG.w("Work not done", e);
        }
    }

    /**
     * Calls the queued pong urls, fewest retries first, and stops at the first that fails: it goes
     * back to the queue with one more retry unless it has had MAX_RETRIES. The result counts the
     * urls answered.
     */
    public static class SendPongRequestCommand extends Command<Void, CommandStatus<?>> {

        private final Context context;

        public SendPongRequestCommand(Context context) {
            super(null);
            this.context = context;
        }

        @Override
        protected CommandStatus<?> onExecute(ExecutorSelector executorSelector) {
            try {
                int sent = 0;
                PongUrl pongUrl;
                // The loop ends when the poll returns no item, and the count then goes back as OK.
                while ((pongUrl = new PollPongUrlCommand(context).execute(executorSelector).getOrThrow().getItem()) != null) {
                    CommandStatus<?> status = new SendPongCmd(context, new SendPongCmd.PongCommandParams(pongUrl),
                            new PingPongHostProvider(context, Uri.parse(pongUrl.getUrl()))).execute(executorSelector).getOrThrow();
                    if (!NetworkCommand.statusOK(status)) {
                        // With MAX_RETRIES 3: a url at 0 retries is requeued with 1, at 1 it is
                        // requeued with 2, and at 2 it is not requeued.
                        if (pongUrl.getRetries() + 1 < MAX_RETRIES) {
                            new InsertPongUrlCommand(context, new PongUrl(pongUrl.getUrl(), pongUrl.getRetries() + 1))
                                    .execute(executorSelector).getOrThrow();
                        }
                        // Stopping at the first failure leaves the urls not yet polled for a later
                        // run; the error still carries how many were sent.
                        return new CommandStatus.ERROR<>(sent);
                    }
                    sent++;
                }
                return new CommandStatus.OK<>(sent);
            } catch (InterruptedException | ExecutionException e) {
                // An interrupt or failure of an inner command ends the run with the exception as
                // the error.
                return new CommandStatus.ERROR<>(e);
            }
        }
    }
}
