/*
 * Declares one method that injects dependencies into a given AbstractAccessFragmentCore.
 */
package ru.pelraro.ui.fragments.mailbox;

public interface AbstractAccessFragmentCore_GeneratedInjector {
  void injectAbstractAccessFragmentCore(AbstractAccessFragmentCore abstractAccessFragmentCore);
}
