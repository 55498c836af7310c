package ru.pelraro.logic.sendmessage;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import ru.pelraro.arbiter.RequestArbiter;
import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.data.entities.SendMessagePersistParamsImpl;
import ru.pelraro.logic.cmd.sendmessage.DeleteSendMessageParamsCmd;
import ru.pelraro.logic.cmd.sendmessage.SelectSendMessagePersistParamsById;
import ru.pelraro.logic.cmd.sendmessage.SendMessageCmd;
import ru.pelraro.logic.cmd.sendmessage.SendMessageType;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.CompleteObserver;
import ru.pelraro.mailbox.cmd.Schedulers;
import ru.pelraro.network.NetworkCommand;
import ru.pelraro.utils.Locator;

/**
 * Sends the stored messages in the background, showing its progress in a notification per account
 * (tagged with the login).
 */
public class SendMailService extends Service {

    static final int NOTIFICATION_ID_SENDING = 1;

    /**
     * Takes down the sending notification of the account, whose messages are no longer sent.
     */
    public static void cancelSending(Context context, String login) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(login, NOTIFICATION_ID_SENDING);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private static final String ACTION_CANCEL = "cancel_sending";
    private static final String ACTION_SEND = "send";

    /**
     * Sends the message kept for sending under the id.
     */
    public static void send(Context context, SendMessagePersistParamsImpl message) {
        context.startService(new Intent(context, SendMailService.class).setAction(ACTION_SEND)
                .putExtra("account_login", message.getAccount())
                .putExtra("send_message_id", message.getId()));
    }

    static Intent createCancelIntent(Context context, String login, long sendMessageId) {
        return new Intent(context, SendMailService.class).setAction(ACTION_CANCEL)
                .putExtra("account_login", login)
                .putExtra("send_message_id", sendMessageId);
    }

    /**
     * A send shows the sending notification while the message goes to the server; sent, the
     * notification goes and the account's Sent is synced; not sent, the notification says so and
     * the message stays kept to be edited. A cancel drops the kept message and its notification.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && ACTION_SEND.equals(intent.getAction())) {
            send(intent.getLongExtra("send_message_id", -1), startId);
            return START_NOT_STICKY;
        }
        if (intent != null && ACTION_CANCEL.equals(intent.getAction())) {
            new DeleteSendMessageParamsCmd(this, intent.getLongExtra("send_message_id", -1))
                    .execute(Locator.locate(this, RequestArbiter.class));
            cancelSending(this, intent.getStringExtra("account_login"));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    private void send(long sendMessageId, int startId) {
        RequestArbiter arbiter = Locator.locate(this, RequestArbiter.class);
        new SelectSendMessagePersistParamsById(this, sendMessageId).execute(arbiter).observe(Schedulers.mainThread(),
                new CompleteObserver<AsyncDbHandler.CommonResponse<SendMessagePersistParamsImpl, Long>>() {
                    @Override
                    public void onDone(AsyncDbHandler.CommonResponse<SendMessagePersistParamsImpl, Long> kept) {
                        if (kept == null || kept.getItem() == null) {
                            stopSelf(startId);
                            return;
                        }
                        SendMessagePersistParamsImpl message = kept.getItem();
                        showNotification(message, NotificationType.SENDING);
                        SendMessageCmd command = new SendMessageCmd(SendMailService.this, sendMessageId);
                        command.execute(arbiter).observe(Schedulers.mainThread(), new CompleteObserver<CommandStatus<?>>() {
                            @Override
                            public void onComplete() {
                                if (NetworkCommand.statusOK(command.getResult())) {
                                    cancelSending(SendMailService.this, message.getAccount());
                                    CommonDataManager.getInstance(SendMailService.this).syncFolder(MailBoxFolder.FOLDER_ID_SENT);
                                } else if (command.getMessage() != null) {
                                    showNotification(message, NotificationType.ERROR);
                                }
                                stopSelf(startId);
                            }
                        });
                    }

                    @Override
                    public void onComplete() {
                        stopSelf(startId);
                    }
                });
    }

    private void showNotification(SendMessagePersistParamsImpl message, NotificationType type) {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(message.getAccount(), NOTIFICATION_ID_SENDING, new SendingNotificationBuilder().build(this, type,
                new NotificationHeader(message, SendMessageType.NEW_MAIL), new NotificationContext(), (int) message.getId()));
    }
}
