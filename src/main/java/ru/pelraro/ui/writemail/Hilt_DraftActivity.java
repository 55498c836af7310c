/*
 * Runs dependency injection for DraftActivity no more than once. The constructor registers a
 * listener that calls inject when a context becomes available.
 */
package ru.pelraro.ui.writemail;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

abstract class Hilt_DraftActivity extends FilledMailActivity {
  private boolean injected = false;

  Hilt_DraftActivity() {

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
    // The flag turns repeat calls into no-ops. The first call casts this activity to its component
    // holder and passes it to the draft injector.
    if (!injected) {
      injected = true;
      ((DraftActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectDraftActivity(UnsafeCasts.<DraftActivity>unsafeCast(this));
    }
  }
}
