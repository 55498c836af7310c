/*
 * Base for send-message notification builders, supplying shared pieces while subclasses implement
 * build. It turns the header's To, Cc and Bcc strings into one name list and formats a subtext of
 * first recipient, remaining count and subject. It also attaches each action to both the phone
 * notification and a wearable extender, sets a time value derived from the given time while hiding
 * the timestamp, creates a one-shot intent that opens the splash screen to check account access,
 * and picks the cancel action variant by send type.
 */
package ru.pelraro.logic.sendmessage;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.my.mail.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import ru.pelraro.android_utils.PendingIntentUtils;
import ru.pelraro.logic.cmd.sendmessage.SendMessageType;
import ru.pelraro.mailapp.SplashScreenActivity;
import ru.pelraro.utils.rfc822.Rfc822Token;
import ru.pelraro.utils.rfc822.Rfc822Tokenizer;

abstract class NotificationBuilder implements Serializable {

    private static final long serialVersionUID = -2268530839664732575L;

    /**
     * Собираем все адреса в один список
     *
     * @return список адресов
     */
    private List<String> getRecipients(NotificationHeader header) {
        // Recipients are appended in To, Cc, Bcc order and duplicates are kept, so the first entry
        // comes from To when it is non-empty.
        List<String> allRecipients = new ArrayList<>();

        if (!TextUtils.isEmpty(header.getTo())) {
            allRecipients.addAll(parseAddresses(header.getTo()));
        }

        if (!TextUtils.isEmpty(header.getCc())) {
            allRecipients.addAll(parseAddresses(header.getCc()));
        }

        if (!TextUtils.isEmpty(header.getBcc())) {
            allRecipients.addAll(parseAddresses(header.getBcc()));
        }
        return allRecipients;
    }

    /**
     * Парсим адреса из строки
     *
     * @param addr адреса
     * @return список адресов
     */
    private List<String> parseAddresses(String addr) {

        // Keeps the display name of each token that has an address (the address where it has no
        // name), so entries without an address are dropped.
        List<String> addresses = new ArrayList<>();
        if (!TextUtils.isEmpty(addr)) {
            Rfc822Token[] parsedAddrList = Rfc822Tokenizer.tokenize(addr);
            for (Rfc822Token address : parsedAddrList) {
                if (address.getAddress() != null) {
                    addresses.add(address.getDisplayName());
                }
            }
        }
        return addresses;
    }

    /**
     * Получаем текст адресатов и темы
     */
    CharSequence getNotificationSubText(Context context, NotificationHeader header) {
        List<String> allRecipients = getRecipients(header);
        String subject = header.getSubject();

        String notificationText = "";
        // With three recipients the text becomes the first name followed by the and_more string
        // filled with "2"; with none it stays empty.
        if (allRecipients.size() > 0) {
            notificationText += allRecipients.get(0);
        }

        if (allRecipients.size() > 1) {
            notificationText += " " + context.getString(R.string.and_more, String.valueOf(allRecipients.size() - 1));
        }

        if (TextUtils.isEmpty(subject)) {
            subject = context.getString(R.string.mailbox_mailmessage_empty_subject);
        }

        // Names and subject are HTML-escaped before being placed in the HTML template, so
        // characters such as < or & show literally instead of being parsed as markup by fromHtml.
        return Html.fromHtml(context.getString(R.string.notification_multiple_line, TextUtils.htmlEncode(notificationText),
                TextUtils.htmlEncode(subject)));
    }

    /**
     * Добавляем действия для notification
     */
    void addActionsToBuilder(Context context, NotificationType notificationType, NotificationHeader header,
                             NotificationCompat.Builder builder, List<NotificationAction> actions, int notId) {
        NotificationCompat.WearableExtender wearableExtender = new NotificationCompat.WearableExtender();
        for (NotificationAction addAction : actions) {
            // create is called separately for the builder and the wearable extender, so each
            // receives its own action instance.
            builder.addAction(addAction.create(
                    context, header, notificationType, notId));
            wearableExtender.addAction(addAction.create(
                    context, header, notificationType, notId));
        }
        builder.extend(wearableExtender);
    }

    /**
     * Добавляем время для notification
     */
    void addTimeToNotification(NotificationCompat.Builder builder, long time) {
        // A larger time yields a smaller when value, e.g. time 1000 gives 2147482647;
        // setShowWhen(false) keeps this value from being shown.
        builder.setWhen(Integer.MAX_VALUE - time);
        builder.setShowWhen(false);
    }

    /**
     * Интент для проверки доступа к аккаунту
     */
    PendingIntent createOnNoAuthIntent(Context context, String login ){
        // Using the login's hash as request code keeps intents for different accounts apart; the
        // same login reuses the same request code.
        return PendingIntent.getActivity(context, login.hashCode(), SplashScreenActivity.createIntent(context)
                        .setAction("check_access")
                        .putExtra("account_login", login)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .setPackage(context.getPackageName()),
                PendingIntent.FLAG_ONE_SHOT | PendingIntentUtils.getMutabilityFlag(false));
    }

    /**
     * Базовые действия
     */
    ArrayList<NotificationAction> getBaseActions(NotificationHeader header){
        ArrayList<NotificationAction> baseActions = new ArrayList<>();
        // The result always holds exactly one action: plain cancel for redirects, cancel-with-edit
        // for every other send type.
        if (header.getSendMessageType() == SendMessageType.REDIRECT) {
            baseActions.add(NotificationAction.CANCEL);
        } else {
            baseActions.add(NotificationAction.CANCEL_WITH_EDIT);
        }
        return baseActions;
    }

    abstract Notification build(Context context, NotificationType notificationType, NotificationHeader header, NotificationContext notificationContext, int notId);
}
