/*
 * Text is produced on demand, each time getText is called.
 */
package ru.pelraro.util.asserter;

/**
 * The text that goes with an assertion report: what was seen when it failed.
 */
public interface Description {
    String getText();
}
