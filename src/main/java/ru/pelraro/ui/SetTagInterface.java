/*
 * Lets code hand the host activity a text to label itself with.
 */
package ru.pelraro.ui;

/**
 * An activity that labels its toolbar with the shown folder's name.
 */
public interface SetTagInterface {

    void setTag(String tag);
}
