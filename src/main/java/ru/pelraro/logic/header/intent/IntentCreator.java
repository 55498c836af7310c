/*
 * Declares how to build the intent that opens a mail; being Parcelable and Serializable, an
 * implementation can itself travel inside intents or bundles.
 */
package ru.pelraro.logic.header.intent;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import java.io.Serializable;

import ru.pelraro.logic.header.HeaderInfo;

/**
 * Makes the intent that opens a mail, given its header.
 */
public interface IntentCreator extends Parcelable, Serializable {

    Intent createIntent(Context context, HeaderInfo headerInfo);
}
