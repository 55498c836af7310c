/*
 * Injects SharingActivity once, on top of the pre-filled mail base. A listener registered in the
 * constructor runs inject once a context exists.
 */
package ru.pelraro.ui.writemail;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

abstract class Hilt_SharingActivity extends FilledMailActivity {
  private boolean injected = false;

  Hilt_SharingActivity() {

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
    // The flag keeps this to a single run. This activity is cast to its component holder, whose
    // component injects the sharing activity.
    if (!injected) {
      injected = true;
      ((SharingActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectSharingActivity(UnsafeCasts.<SharingActivity>unsafeCast(this));
    }
  }
}
