/*
 * Base activity that starts screens with a typed RequestCode. It maps the returned int back
 * through RequestCode.from before handing it to handleRequestResult, which subclasses override.
 * Only ids produced by RequestCode.id round-trip this way.
 */
package ru.pelraro.ui.base;

import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import ru.pelraro.ui.RequestCode;
import ru.pelraro.utils.lifecycle.OnTopStateListener;

/**
 * Starts activities for a RequestCode and hands their results back as one; a start puts the screen
 * on top again.
 */
public class BaseActivity extends AppCompatActivity {

    public void startActivityForRequest(Intent intent, RequestCode requestCode) {
        startActivityForResult(intent, requestCode.id());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        handleRequestResult(RequestCode.from(requestCode), resultCode, data);
    }

    /**
     * Does nothing by default; subclasses override it to act on their own request codes.
     */
    protected void handleRequestResult(RequestCode requestCode, int resultCode, @Nullable Intent data) {
    }

    protected void notifyStart() {
        // Calls onTopStateChanged only when the subclass implements OnTopStateListener; otherwise
        // nothing happens.
        if (this instanceof OnTopStateListener) {
            ((OnTopStateListener) this).onTopStateChanged();
        }
    }
}
