/*
 * Runs member injection for a FilledMailActivity once its context is available. It casts itself to
 * the generated component holder and calls that component's injector. The injected flag makes
 * inject run only once, so a second context event or a direct call does nothing.
 */
package ru.pelraro.ui.writemail;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * The filled-mail screens' injection, run once a context is available.
 */
abstract class Hilt_FilledMailActivity extends WriteActivity {
  private boolean injected = false;

  Hilt_FilledMailActivity() {

    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Registered from the constructor, so the listener is in place before the activity's context
    // becomes available.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((FilledMailActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectFilledMailActivity(UnsafeCasts.<FilledMailActivity>unsafeCast(this));
    }
  }
}
