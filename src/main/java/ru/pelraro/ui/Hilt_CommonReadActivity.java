/*
 * Replaces the inherited inject() with one that feeds the CommonReadActivity injector from the
 * same component. The superclass's flag is private, so this class guards with its own flag. The
 * context-available callback registered up the chain therefore runs this body.
 */
package ru.pelraro.ui;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Injection of the common read screen, in the form of the other Hilt_ activities.
 */
abstract class Hilt_CommonReadActivity extends ReadActivity {
  private boolean injected = false;

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((CommonReadActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectCommonReadActivity(UnsafeCasts.<CommonReadActivity>unsafeCast(this));
    }
  }
}
