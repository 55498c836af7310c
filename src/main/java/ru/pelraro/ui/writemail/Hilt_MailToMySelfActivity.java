/*
 * Performs one-time injection for MailToMySelfActivity, which extends the sharing flow. The
 * constructor ties inject to the point when a context becomes available.
 */
package ru.pelraro.ui.writemail;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

abstract class Hilt_MailToMySelfActivity extends SharingActivity {
  private boolean injected = false;

  Hilt_MailToMySelfActivity() {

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
    // Because the flag is set first, calling again does nothing. The cast to a component holder
    // yields the component that injects this activity.
    if (!injected) {
      injected = true;
      ((MailToMySelfActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectMailToMySelfActivity(UnsafeCasts.<MailToMySelfActivity>unsafeCast(this));
    }
  }
}
