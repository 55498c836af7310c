/*
 * Computes the YearClass value on the first call and caches it in a static field. The application
 * context it needs is fetched from ActivityThread.currentApplication through reflection.
 */
package ru.pelraro.util;

import android.content.Context;

import com.facebook.device.yearclass.YearClass;

/**
 * The device's year class (the year its hardware would have been high end), worked out once.
 */
public class FacebookAge {

    private static Integer yearClass;

    public static synchronized int a() {
        if (yearClass == null) {
            yearClass = YearClass.get(currentApplication());
        }
        return yearClass;
    }

    private static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            // On failure the field stays null, so the next call tries again.
            throw new IllegalStateException("No application to read the device memory from", e);
        }
    }
}
