/*
 * Chosen by the caller; the sending builder treats SENDING as in progress and any other value as
 * failed.
 */
package ru.pelraro.logic.sendmessage;

/**
 * Why a send-message notification or progress status is shown: a message is being sent, it could
 * not be sent, or logging out of an account ended its sending.
 */
public enum NotificationType {
    SENDING,
    ERROR,
    LOGOUT
}
