/*
 * Has no fields but is Serializable, so it can travel in an intent or a bundle; MailsActivity
 * passes a fresh instance with each mail it opens.
 */
package ru.pelraro.ui;

import java.io.Serializable;

/**
 * The state of the list the mail was opened from, handed to the read screen with it.
 */
public class HeaderInfoState implements Serializable {

    private static final long serialVersionUID = 1L;
}
