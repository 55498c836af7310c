/*
 * Hilt component hook with a single method that injects dependencies into an EditNewMailActivity.
 */
package ru.pelraro.ui.writemail;

public interface EditNewMailActivity_GeneratedInjector {
  void injectEditNewMailActivity(EditNewMailActivity editNewMailActivity);
}
