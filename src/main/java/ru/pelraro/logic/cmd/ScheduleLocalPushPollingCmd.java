/*
 * Turns the configured period into a repeating alarm that broadcasts to LocalPushPollingReceiver,
 * or removes that alarm.
 */
package ru.pelraro.logic.cmd;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import java.util.concurrent.TimeUnit;

import ru.pelraro.config.Configuration;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.ExecutorSelector;

/**
 * Schedules the polling of the kept new-mail pushes every period the configuration gives (in
 * minutes), or cancels it where the period is not above zero.
 */
public class ScheduleLocalPushPollingCmd extends Command<Configuration, Void> {

    private final Context context;

    public ScheduleLocalPushPollingCmd(Context context, Configuration configuration) {
        super(configuration);
        this.context = context;
    }

    @Override
    protected Void onExecute(ExecutorSelector executorSelector) {
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Each run builds the same request code and intent, so the alarm set here is replaced by,
        // or cancelled through, the PendingIntent of the next run.
        PendingIntent poll = PendingIntent.getBroadcast(context, 0, new Intent(context, LocalPushPollingReceiver.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        long period = TimeUnit.MINUTES.toMillis(getParams().getLocalPushPollingPeriod());
        if (period > 0) {
            // A 15-minute period gives 900000 ms: the first poll comes about that long after now
            // and then every 900000 ms, inexact so the system can batch it, on the elapsed clock
            // that does not wake the device.
            alarms.setInexactRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + period, period, poll);
        } else {
            alarms.cancel(poll);
        }
        return null;
    }
}
