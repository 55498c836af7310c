/*
 * Broadcast receiver that starts one poll command on each broadcast and returns at once, leaving
 * the work to the default executor.
 */
package ru.pelraro.logic.cmd;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import ru.pelraro.logic.sync.PollLocalPushesCommand;
import ru.pelraro.mailbox.cmd.ExecutorSelectors;

/**
 * Polls the kept new-mail pushes when the alarm ScheduleLocalPushPollingCmd set goes off.
 */
public class LocalPushPollingReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The application context outlives this receiver's call.
        new PollLocalPushesCommand(context.getApplicationContext()).execute(ExecutorSelectors.defaultSelector());
    }
}
