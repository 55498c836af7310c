/*
 * Injects RedirectActivity exactly once, on top of the pre-filled mail base. A listener added in
 * the constructor runs inject when a context is available.
 */
package ru.pelraro.ui.writemail;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

abstract class Hilt_RedirectActivity extends FilledMailActivity {
  private boolean injected = false;

  Hilt_RedirectActivity() {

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
    // Guarded so that injection happens a single time. This activity is cast to its component
    // holder, and the redirect injector is then applied to it.
    if (!injected) {
      injected = true;
      ((RedirectActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectRedirectActivity(UnsafeCasts.<RedirectActivity>unsafeCast(this));
    }
  }
}
