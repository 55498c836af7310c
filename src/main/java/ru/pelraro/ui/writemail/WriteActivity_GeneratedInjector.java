/*
 * Hilt component hook with a single method that injects dependencies into a WriteActivity.
 */
package ru.pelraro.ui.writemail;

public interface WriteActivity_GeneratedInjector {
  void injectWriteActivity(WriteActivity writeActivity);
}
