package ru.pelraro.logic.sendmessage;

/**
 * Why a send-message notification or progress status is shown; logging out of an account ends
 * its sending.
 */
public enum NotificationType {
    LOGOUT
}
