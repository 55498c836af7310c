package ru.pelraro.ui;

import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import ru.pelraro.logic.content.AccessibilityErrorDelegateProvider;
import ru.pelraro.ui.fragments.mailbox.BaseMailFragment;

/**
 * The root of the access fragments: request results arrive as onActivityResult(RequestCode, ...)
 * and go on to handleActivityResult.
 */
public abstract class AccessFragment extends BaseMailFragment implements AccessibilityErrorDelegateProvider {

    @Override
    public void onRequestResult(RequestCode requestCode, int resultCode, @Nullable Intent data) {
        onActivityResult(requestCode, resultCode, data);
    }

    public void onActivityResult(RequestCode requestCode, int resultCode, @Nullable Intent data) {
        handleActivityResult(requestCode, resultCode, data);
    }

    public void handleActivityResult(RequestCode requestCode, int resultCode, @Nullable Intent data) {
    }

    /**
     * The host activity as the mail activity type the caller expects, or null while detached.
     */
    @SuppressWarnings("unchecked")
    @Nullable
    public <A extends FragmentActivity> A getBaseActivity() {
        return (A) getActivity();
    }
}
