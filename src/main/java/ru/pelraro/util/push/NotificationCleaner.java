/*
 * One clearing strategy: clean cancels the notifications it selects.
 */
package ru.pelraro.util.push;

public interface NotificationCleaner {

    void clean();
}
