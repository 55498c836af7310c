/*
 * Replaces the inherited inject() with one that fills the mail list fragment's fields through
 * MailsAbstractFragment_GeneratedInjector.
 */
package ru.pelraro.ui.fragments.mailbox;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Injects through the component found by the access fragment root, when the root injects in
 * onAttach.
 */
public abstract class Hilt_MailsAbstractFragment extends AbstractUndoHandlerFragment {
  private boolean injected = false;

  @Override
  protected void inject() {
    // The flag stops a second call from injecting again.
    if (!injected) {
      // super.inject() is not called, so injectMailsAbstractFragment covers the core fields too. A
      // supertype must implement GeneratedComponentManagerHolder, or the cast throws.
      injected = true;
      ((MailsAbstractFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectMailsAbstractFragment(UnsafeCasts.<MailsAbstractFragment>unsafeCast(this));
    }
  }
}
