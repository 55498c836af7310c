/*
 * Hilt component hook with a single method that injects dependencies into a ReplyActivity.
 */
package ru.pelraro.ui.writemail;

public interface ReplyActivity_GeneratedInjector {
  void injectReplyActivity(ReplyActivity replyActivity);
}
