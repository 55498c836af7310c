/*
 * Injects EditNewMailActivity's dependencies a single time. A listener added in the constructor
 * calls inject as soon as a context becomes available.
 */
package ru.pelraro.ui.writemail;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

abstract class Hilt_EditNewMailActivity extends FilledMailActivity {
  private boolean injected = false;

  Hilt_EditNewMailActivity() {

    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  protected void inject() {
    // Set before injecting, so any later call returns at once. This object is cast to a component
    // holder, and its component performs the injection.
    if (!injected) {
      injected = true;
      ((EditNewMailActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectEditNewMailActivity(UnsafeCasts.<EditNewMailActivity>unsafeCast(this));
    }
  }
}
