/*
 * Callback that receives the result of a pin check as one CheckPinStatus.
 */
package ru.pelraro.pin.check;

public interface CheckPinListener {

    void onPinChecked(CheckPinStatus status);
}
