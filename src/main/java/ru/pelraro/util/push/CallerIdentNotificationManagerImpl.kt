package ru.pelraro.util.push

/**
 * Caller identification's notifications.
 */
class CallerIdentNotificationManagerImpl
