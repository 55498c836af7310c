/*
 * Runs as a command that counts the accounts of the app's type in the account manager. With none,
 * it withdraws the dynamic shortcut; otherwise it builds a shortcut whose intent opens the
 * activity named by ACTIVITY, with a label and icon from resources, and pushes it.
 */
package ru.pelraro.logic.sync;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;

import com.my.mail.R;

import java.util.Collections;

import ru.pelraro.auth.Authenticator;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.ExecutorSelector;

/**
 * Offers the "mail to myself" shortcut while an account is on the device and withdraws it when
 * none is left.
 */
public class UpdateMailToMyselfShortcut extends Command<Void, Void> {

    /**
     * The same id serves both push and remove, so there is only ever the one shortcut to replace
     * or withdraw.
     */
    public static final String SHORTCUT_ID = "mail_to_myself";
    /**
     * The activity is given by class name, so this class needs no reference to that activity's
     * class.
     */
    private static final String ACTIVITY = "ru.pelraro.ui.writemail.FromShortcutToMyselfMailActivity";

    private final Context context;

    public UpdateMailToMyselfShortcut(Context context) {
        super(null);
        // Keeps the application context so the command holds no activity.
        this.context = context.getApplicationContext();
    }

    @Override
    protected Void onExecute(ExecutorSelector executorSelector) {
        // With no account left, the shortcut is removed and nothing is built.
        if (Authenticator.getAccountManager(context).getAccountsByType("com.my.mail").length == 0) {
            ShortcutManagerCompat.removeDynamicShortcuts(context, Collections.singletonList(SHORTCUT_ID));
            return null;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW).setComponent(new ComponentName(context, ACTIVITY));
        String label = context.getString(R.string.mail_to_myself_shortcut);
        ShortcutInfoCompat shortcut = new ShortcutInfoCompat.Builder(context, SHORTCUT_ID)
                .setShortLabel(label)
                .setIcon(IconCompat.createWithResource(context, R.drawable.ic_shortcut_mail_to_myself))
                .setIntent(intent)
                .build();
        // pushDynamicShortcut adds or updates by id, so running again while signed in still leaves
        // a single shortcut.
        ShortcutManagerCompat.pushDynamicShortcut(context, shortcut);
        return null;
    }
}
