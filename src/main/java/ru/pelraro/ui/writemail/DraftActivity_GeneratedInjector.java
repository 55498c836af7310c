/*
 * Hilt component hook with a single method that injects dependencies into a DraftActivity.
 */
package ru.pelraro.ui.writemail;

public interface DraftActivity_GeneratedInjector {
  void injectDraftActivity(DraftActivity draftActivity);
}
