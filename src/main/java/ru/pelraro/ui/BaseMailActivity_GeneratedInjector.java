/*
 * The entry point the component implements to perform member injection into a BaseMailActivity.
 */
package ru.pelraro.ui;

public interface BaseMailActivity_GeneratedInjector {
  void injectBaseMailActivity(BaseMailActivity baseMailActivity);
}
