/*
 * Keeps pending requests in an insertion-ordered map keyed by unique id and sweeps it on its
 * single worker thread whenever a request is enqueued or a connectivity broadcast arrives. Each
 * sweep runs, in order of enqueue, the requests whose constraints hold, and leaves those needing
 * the network for a later sweep.
 */
package ru.pelraro.march.internal.work;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import ru.pelraro.util.log.Log;

/**
 * Runs work requests one after another on a thread of its own. A request waits while one with its
 * unique id is pending, and a request that needs the network waits until a connection comes up.
 */
public class WorkScheduler {

    private static final Log LOG = Log.getLog(WorkScheduler.class);

    private final Context context;
    private final ExecutorService thread = Executors.newSingleThreadExecutor();
    private final Map<String, WorkRequest> pending = new LinkedHashMap<>();

    public WorkScheduler(Context context) {
        // The application context keeps the receiver and the scheduler from holding on to an
        // activity.
        this.context = context.getApplicationContext();
        this.context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                runPending();
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public void enqueue(WorkRequest request) {
        synchronized (pending) {
            if (pending.containsKey(request.getUniqueId())) {
                return;
            }
            pending.put(request.getUniqueId(), request);
        }
        runPending();
    }

    private void runPending() {
        thread.execute(new Runnable() {
            @Override
            public void run() {
                WorkRequest[] requests;
                synchronized (pending) {
                    // The snapshot lets work run outside the lock, so enqueue can add requests
                    // meanwhile; each of those gets a sweep of its own.
                    requests = pending.values().toArray(new WorkRequest[0]);
                }
                for (WorkRequest request : requests) {
                    if (request.getConstraints().contains(WorkRequest.Constraints.NETWORK) && !isConnected()) {
                        continue;
                    }
                    synchronized (pending) {
                        // The request is removed before its work runs, so a new request with the
                        // same id is accepted while this one works; a null from remove means an
                        // earlier sweep already took it.
                        if (pending.remove(request.getUniqueId()) == null) {
                            continue;
                        }
                    }
                    doWork(request);
                }
            }
        });
    }

    private void doWork(WorkRequest request) {
        try {
            ((WorkRequest.Work) request.getWorkClass().getConstructor().newInstance()).doWork(context);
        } catch (ReflectiveOperationException | ClassCastException e) {
            LOG.e("Cannot do the work of " + request.getWorkClass().getName(), e);
        }
    }

    private boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }
}
