/*
 * Declares one method that takes a MailsAbstractFragment to inject.
 */
package ru.pelraro.ui.fragments.mailbox;

public interface MailsAbstractFragment_GeneratedInjector {
  void injectMailsAbstractFragment(MailsAbstractFragment mailsAbstractFragment);
}
