/*
 * Performs one-time injection for WriteActivity, directly over AccessActivity. The constructor
 * hooks inject to the moment a context becomes available.
 */
package ru.pelraro.ui.writemail;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import ru.pelraro.ui.AccessActivity;

abstract class Hilt_WriteActivity extends AccessActivity {
  private boolean injected = false;

  Hilt_WriteActivity() {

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
    // Only the first call injects. It casts this activity to a component holder and passes it to
    // the write-activity injector.
    if (!injected) {
      injected = true;
      ((WriteActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectWriteActivity(UnsafeCasts.<WriteActivity>unsafeCast(this));
    }
  }
}
