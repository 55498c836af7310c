/*
 * Gets the access fragments' component from MailHiltComponent and injects them once through it.
 * Subclasses override inject() to use their own injector.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.app.Activity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import ru.pelraro.ui.AccessFragment;

/**
 * Injects in onAttach(Activity), so the subclass's onAttach finds its fields set right after its
 * super call.
 */
abstract class Hilt_AbstractAccessFragmentCore extends AccessFragment implements GeneratedComponentManagerHolder {
  /**
   * Set before injecting, so a repeated onAttach, as after a re-attach, does not inject again.
   */
  private boolean injected = false;

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    inject();
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((AbstractAccessFragmentCore_GeneratedInjector) this.generatedComponent()).injectAbstractAccessFragmentCore(UnsafeCasts.<AbstractAccessFragmentCore>unsafeCast(this));
    }
  }

  @Override
  public final GeneratedComponentManager<?> componentManager() {
    // requireContext throws IllegalStateException before attachment; inject runs after
    // super.onAttach, when the context is already set.
    return MailHiltComponent.from(requireContext());
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }
}
