/*
 * Callback for the end of a pin save; it carries no outcome.
 */
package ru.pelraro.pin.check;

public interface SavePinListener {

    void onCompleted();
}
