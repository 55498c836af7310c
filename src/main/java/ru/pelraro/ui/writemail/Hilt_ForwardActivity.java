/*
 * Injects ForwardActivity once, on top of the pre-filled mail base. The constructor registers a
 * context-available listener that triggers inject.
 */
package ru.pelraro.ui.writemail;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

abstract class Hilt_ForwardActivity extends FilledMailActivity {
  private boolean injected = false;

  Hilt_ForwardActivity() {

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
    // Later calls skip the block. The first one casts this activity to its component holder and
    // lets that component inject the forward activity.
    if (!injected) {
      injected = true;
      ((ForwardActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectForwardActivity(UnsafeCasts.<ForwardActivity>unsafeCast(this));
    }
  }
}
