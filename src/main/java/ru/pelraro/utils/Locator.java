/*
 * A type-keyed service registry held by the MailApplication instance. The static helpers reach it
 * through any context's application context. The concurrent map lets registration and lookup
 * happen on different threads. locate casts with the requested class, and a type with nothing
 * registered gives null.
 */
package ru.pelraro.utils;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import ru.pelraro.MailApplication;

/**
 * The application's services by the type they are asked for: the set-up steps register them, the
 * rest of the program locates them.
 */
public class Locator {

    private final Map<Class<?>, Object> services = new ConcurrentHashMap<>();

    public static Locator from(Context context) {
        return ((MailApplication) context.getApplicationContext()).getLocator();
    }

    public static <T> T locate(Context context, Class<T> clazz) {
        return from(context).locate(clazz);
    }

    /**
     * The service registered under the type, or null where none is.
     */
    public <T> T locate(Class<T> clazz) {
        return clazz.cast(services.get(clazz));
    }

    /**
     * A later registration under the same type replaces the earlier one.
     */
    public <T> void register(Class<T> clazz, T service) {
        services.put(clazz, service);
    }
}
