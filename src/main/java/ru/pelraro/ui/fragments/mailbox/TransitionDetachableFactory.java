/*
 * Core takes nothing over. MailViewFactory reads a registry id from the intent and looks the
 * detachable up in DetachableRegistryImpl. A null result means the screen starts without a
 * handed-over load.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import ru.pelraro.logic.content.Detachable;
import ru.pelraro.util.DetachableRegistryImpl;

/**
 * Takes up the detachable that the starting screen handed over in the opening intent.
 */
public interface TransitionDetachableFactory<T> {

    @Nullable
    Detachable<T> create(Intent intent);

    /**
     * Takes nothing over.
     */
    class Core<T> implements TransitionDetachableFactory<T> {
        @Nullable
        @Override
        public Detachable<T> create(Intent intent) {
            return null;
        }
    }

    /**
     * Takes the message load that the mail list started before opening the mail, registered under
     * the "extra_mail_view_transition" id.
     */
    class MailViewFactory<T> implements TransitionDetachableFactory<T> {

        private final Context context;

        public MailViewFactory(Context context) {
            this.context = context;
        }

        @SuppressWarnings("unchecked")
        @Nullable
        @Override
        public Detachable<T> create(Intent intent) {
            String id = intent.getStringExtra("extra_mail_view_transition");
            // A missing or empty extra yields null. The id travels as a string and is parsed to
            // the registry's int key, so a non-numeric value makes parseInt throw
            // NumberFormatException. The cast is unchecked, so T must match what was registered.
            return TextUtils.isEmpty(id) ? null : (Detachable<T>) DetachableRegistryImpl.from(context).get(Integer.parseInt(id));
        }
    }
}
