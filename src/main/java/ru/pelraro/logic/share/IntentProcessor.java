/*
 * Contract fulfilled by the plain-share and mail-to-myself processors that IntentProcessorFactory
 * creates.
 */
package ru.pelraro.logic.share;

import android.content.Intent;

/**
 * Reads the compose screen's parameters out of an incoming intent.
 */
public interface IntentProcessor {

    NewMailParameters process(Intent intent);
}
