/*
 * Declares one method that takes a MailViewFragment to inject.
 */
package ru.pelraro.ui.fragments.mailbox;

public interface MailViewFragment_GeneratedInjector {
  void injectMailViewFragment(MailViewFragment mailViewFragment);
}
