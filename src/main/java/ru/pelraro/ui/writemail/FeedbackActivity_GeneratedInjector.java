/*
 * Hilt component hook with a single method that injects dependencies into a FeedbackActivity.
 */
package ru.pelraro.ui.writemail;

public interface FeedbackActivity_GeneratedInjector {
  void injectFeedbackActivity(FeedbackActivity feedbackActivity);
}
