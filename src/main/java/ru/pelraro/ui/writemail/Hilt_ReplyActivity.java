/*
 * Handles injection for ReplyActivity over the pre-filled mail base. The constructor adds a
 * context-available listener that invokes inject.
 */
package ru.pelraro.ui.writemail;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

abstract class Hilt_ReplyActivity extends FilledMailActivity {
  private boolean injected = false;

  Hilt_ReplyActivity() {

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
    // Any call after the first returns without action. The first one fetches the component via a
    // cast to a holder and injects the reply activity.
    if (!injected) {
      injected = true;
      ((ReplyActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectReplyActivity(UnsafeCasts.<ReplyActivity>unsafeCast(this));
    }
  }
}
