/*
 * The concrete reporter: it resolves resource text and shows each notice as a toast, holding only
 * the application context, because from and its aliases unwrap whatever context is passed. ERROR
 * style picks the long toast duration, and every other style picks the short one.
 */
package ru.pelraro.util.reporter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Reports as a toast on the main thread; errors stay longer.
 */
public class AppReporter extends AbstractErrorReporter {

    private final Context context;

    private AppReporter(Context context) {
        this.context = context;
    }

    public static AppReporter from(Context context) {
        return new AppReporter(context.getApplicationContext());
    }

    public Builder report() {
        return newBuilder();
    }

    @Override
    protected void show(final String text, final Style style) {
        // A new main-looper Handler per call lets show run on any thread. The toast appears after
        // the current main-thread work, even when show is called on the main thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, text, style == Style.ERROR ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected String getString(int resId) {
        return context.getString(resId);
    }

    public static AppReporter getInstance(Context context) {
        return from(context);
    }

    public Builder newMessage() {
        return newBuilder();
    }

    public Builder createNotification() {
        return newBuilder();
    }

    public Builder getNotifier() {
        return newBuilder();
    }

    public static AppReporter getReporter(Context context) {
        return from(context);
    }

    public Builder start() {
        return newBuilder();
    }
}
