package ru.pelraro.logic.sendmessage;

/**
 * What a send-message notification is built in; the builders take it as it is.
 */
final class NotificationContext {
}
