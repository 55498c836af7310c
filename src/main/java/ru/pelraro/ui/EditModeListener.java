/*
 * MailsActivity implements it by showing its toolbar again on either change.
 */
package ru.pelraro.ui;

/**
 * An activity that follows its mail list entering and leaving edit (selection) mode.
 */
public interface EditModeListener {

    void onEditModeChanged(boolean editMode);
}
