/*
 * Injects BaseMailActivity's dependencies from the component found through the application
 * context. The injected flag turns any repeat call into a no-op. componentManager and
 * generatedComponent are final, so every subclass resolves the same component.
 */
package ru.pelraro.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import ru.pelraro.ui.base.BaseActivity;
import ru.pelraro.ui.fragments.mailbox.MailHiltComponent;

/**
 * The root of the mail screens' injection. Injection runs when a context first becomes available,
 * before BaseMailActivity's onCreate body; subclasses' Hilt_ classes override inject().
 */
abstract class Hilt_BaseMailActivity extends BaseActivity implements GeneratedComponentManagerHolder {
  private boolean injected = false;

  Hilt_BaseMailActivity() {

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

  protected void inject() {
    if (!injected) {
      // Set before injecting, so a re-entrant call made during injection does nothing.
      injected = true;
      ((BaseMailActivity_GeneratedInjector) this.generatedComponent()).injectBaseMailActivity(UnsafeCasts.<BaseMailActivity>unsafeCast(this));
    }
  }

  @Override
  public final GeneratedComponentManager<?> componentManager() {
    return MailHiltComponent.from(getApplicationContext());
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }
}
