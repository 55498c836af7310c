/*
 * Replaces the inherited inject() with one that fills the mail view fragment's fields through
 * MailViewFragment_GeneratedInjector.
 */
package ru.pelraro.ui.fragments.mailbox;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * This is the base for the mail view. Injection runs when the fragment is first attached.
 */
public abstract class Hilt_MailViewFragment extends MailViewBaseFragment {
  private boolean injected = false;

  @Override
  protected void inject() {
    // The flag ensures subclasses calling inject() again do not inject twice.
    if (!injected) {
      // This override doesn't call super.inject(), so injectMailViewFragment does the core
      // injection itself. The cast throws ClassCastException unless a supertype implements
      // GeneratedComponentManagerHolder.
      injected = true;
      ((MailViewFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectMailViewFragment(UnsafeCasts.<MailViewFragment>unsafeCast(this));
    }
  }
}
