/*
 * Hilt component hook that Hilt_FilledMailActivity calls to inject a FilledMailActivity.
 */
package ru.pelraro.ui.writemail;

public interface FilledMailActivity_GeneratedInjector {
  void injectFilledMailActivity(FilledMailActivity filledMailActivity);
}
