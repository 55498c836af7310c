/*
 * FolderGrantsManager counts a shared folder as restricted unless every constant here is granted.
 */
package ru.pelraro.glasha.domain.enums;

/**
 * What the owner of a shared folder allows the user to do with its mails.
 */
public enum GrantsEnum {
    WRITE,
    FORWARD,
    REDIRECT_EVERYWHERE,
    REMOVE,
    MOVE,
    MOVE_TO_ARCHIVE,
    MOVE_TO_SPAM,
    MARK_AS_IMPORTANT,
    VIEW_ATTACHMENT,
    PRINT,
    CREATE_EVENT
}
