/*
 * The entry point the component implements to inject a CommonReadActivity; Hilt_CommonReadActivity
 * casts the component to it.
 */
package ru.pelraro.ui;

public interface CommonReadActivity_GeneratedInjector {
  void injectCommonReadActivity(CommonReadActivity commonReadActivity);
}
