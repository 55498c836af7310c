/*
 * Three levels declared from low to high; renaming a constant changes the name it is stored under.
 */
package ru.pelraro.logic.content;

/**
 * The priority a mail was sent with; stored by name.
 */
public enum MailPriority {
    LOW,
    NORMAL,
    HIGH
}
