/*
 * Hilt component hook with a single method that injects dependencies into a RedirectActivity.
 */
package ru.pelraro.ui.writemail;

public interface RedirectActivity_GeneratedInjector {
  void injectRedirectActivity(RedirectActivity redirectActivity);
}
