/*
 * Has a single value, so every strip is placed in the mail being read.
 */
package ru.pelraro.ui.fragments.adapter;

/**
 * Where an attachment strip is shown.
 */
public enum AttachLocation {
    MAIL_READ
}
