/*
 * Hilt component hook with a single method that injects dependencies into a SharingActivity.
 */
package ru.pelraro.ui.writemail;

public interface SharingActivity_GeneratedInjector {
  void injectSharingActivity(SharingActivity sharingActivity);
}
