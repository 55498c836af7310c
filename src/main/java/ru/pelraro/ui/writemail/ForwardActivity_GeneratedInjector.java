/*
 * Hilt component hook with a single method that injects dependencies into a ForwardActivity.
 */
package ru.pelraro.ui.writemail;

public interface ForwardActivity_GeneratedInjector {
  void injectForwardActivity(ForwardActivity forwardActivity);
}
