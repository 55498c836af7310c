/*
 * Holds a mail body's theme flag and two colors, set once in the constructor; being Serializable
 * lets it be put in a Bundle or intent extra.
 */
package ru.pelraro.ui.fragments.mailbox;

import java.io.Serializable;

/**
 * The theme a mail body is shown in: dark or light, and its background and link colors.
 */
public class MailPalette implements Serializable {

    private static final long serialVersionUID = 1L;

    private final boolean darkTheme;
    /**
     * The colors are plain ints, kept as given.
     */
    private final int backgroundColor;
    private final int linkColor;

    public MailPalette(boolean darkTheme, int backgroundColor, int linkColor) {
        this.darkTheme = darkTheme;
        this.backgroundColor = backgroundColor;
        this.linkColor = linkColor;
    }

    public boolean isDarkTheme() {
        return darkTheme;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getLinkColor() {
        return linkColor;
    }
}
