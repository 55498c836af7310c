/*
 * Hilt component hook with a single method that injects dependencies into a MailToMySelfActivity.
 */
package ru.pelraro.ui.writemail;

public interface MailToMySelfActivity_GeneratedInjector {
  void injectMailToMySelfActivity(MailToMySelfActivity mailToMySelfActivity);
}
