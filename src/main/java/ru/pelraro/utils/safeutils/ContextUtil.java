/*
 * A wrapper made by wrap holds one context and the outcome of its last call. registerReceiver
 * stores what the context returned, or null after a logged failure, and returns the wrapper so
 * that getResult can be chained. Both outcomes can be null, so a failure looks the same as a
 * registration that matched no sticky broadcast.
 */
package ru.pelraro.utils.safeutils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import ru.pelraro.util.log.Log;

/**
 * Calls on a context that may throw (the system refusing a receiver, a dead system service) made
 * safe: a failure is logged and gives a null result.
 */
public class ContextUtil {

    private static final Log LOG = Log.getLog(ContextUtil.class);

    private final Context context;
    /**
     * Null until registerReceiver runs, and null again after any failure.
     */
    private Object result;

    private ContextUtil(Context context) {
        this.context = context;
    }

    public static ContextUtil wrap(Context context) {
        return new ContextUtil(context);
    }

    public ContextUtil registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        try {
            result = context.registerReceiver(receiver, filter);
        } catch (RuntimeException e) {
            LOG.e("registerReceiver failed", e);
            result = null;
        }
        return this;
    }

    public Object getResult() {
        return result;
    }
}
