/*
 * Turns a finished AccountManagerFuture into exactly one of three callbacks, all called from the
 * constructor. getResult blocks until the request completes, so constructing a handler on the main
 * thread can stall it.
 */
package ru.pelraro.logic.sync;

import android.accounts.AccountManager;
import android.accounts.AccountManagerFuture;
import android.accounts.OperationCanceledException;
import android.os.Bundle;

import androidx.annotation.Nullable;

import ru.pelraro.util.log.Log;

/**
 * Reads the finished account manager request it is made with and tells the outcome: success (with
 * the auth token, if the answer has one), cancel or error.
 */
public abstract class AccountManagerCallbackHandler {

    private static final Log LOG = Log.getLog(AccountManagerCallbackHandler.class);

    /**
     * The abstract callbacks run before any subclass constructor body or field initializer, so
     * subclass fields are still unset when a callback fires.
     */
    public AccountManagerCallbackHandler(AccountManagerFuture<Bundle> future) {
        Bundle result;
        try {
            result = future.getResult();
        } catch (OperationCanceledException e) {
            onCanceled();
            return;
        } catch (Exception e) {
            LOG.e("Account manager request failed", e);
            onError();
            return;
        }
        // A null bundle, or one without KEY_AUTHTOKEN, gives onSuccess(null), so success does not
        // guarantee a token.
        onSuccess(result == null ? null : result.getString(AccountManager.KEY_AUTHTOKEN));
    }

    public abstract void onSuccess(@Nullable String authToken);

    public abstract void onCanceled();

    public abstract void onError();
}
