/*
 * The one operation for stopping work, shared by Command and ObservableFuture.
 */
package ru.pelraro.mailbox.cmd;

/**
 * Work that can be called off.
 */
public interface Cancelable {

    void cancel();
}
