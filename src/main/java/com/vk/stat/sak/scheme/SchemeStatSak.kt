/*
 * Collects funnel events in memory. addEvent logs each one at debug level and appends it to a
 * pending list, and takePendingEvents drains that list. Both lock on the same list, so events
 * added from any thread are handed over once each, in the order they were added. Nothing bounds
 * the list, so events build up until they are taken.
 */
package com.vk.stat.sak.scheme

import ru.pelraro.util.log.Log

/**
 * The stat scheme of the sign-in and registration flow: the screens a step moves between, the
 * registration fields it carries, and the events the funnel tracker records.
 */
object SchemeStatSak {

    private val log = Log.getLog(SchemeStatSak::class.java)
    /**
     * Guarded by its own monitor in addEvent and takePendingEvents; touch it only inside
     * synchronized(pending).
     */
    private val pending = ArrayList<TypeRegistrationItem>()

    enum class EventScreen {
        NOWHERE,
        CAPTCHA,
        CONSENT_SCREEN,
        CONTACTING_SUPPORT,
        BANNED_ACCOUNT,
        HAVE_ACCOUNT_CREDENTIALS,
        HAVE_ACCOUNT_SUPPORT,
        PASSPORT_RESTORE,
        LK_PASSWORD,
        PARTIAL_EXPAND_ENTER_PASSWORD,
        PARTIAL_SILENT_EXPAND_PASSWORD,
        REGISTRATION_EMAIL_PASSWORD,
        REGISTRATION_PASSWORD,
        REGISTRATION_PASSWORD_ADD,
        REGISTRATION_INFO_ABOUT_YOURSELF,
        REGISTRATION_INFO_ABOUT_YOURSELF_ADD,
        REGISTRATION_EXISTENT_ACCOUNT,
        REGISTRATION_EXISTENT_ACCOUNT_NO_PASSWORD,
        FAST_SILENT_AUTH_DOWNLOAD,
        FAST_SILENT_AUTH_ERROR,
        FAST_SILENT_AUTH_SUCCESS,
        FAST_SILENT_AUTH_EXISTING_ACCOUNT
    }

    /** A registration form field as it stood when the step was taken. */
    data class RegistrationFieldItem(val name: String, val value: String?)

    enum class EventType { SCREEN_PROCEED, SCREEN_RETURN, RETURN_FROM_DIALOG }

    /** One funnel event: a move from one screen to another, with the fields of the step. */
    data class TypeRegistrationItem(
        val eventType: EventType,
        val fromScreen: EventScreen?,
        val toScreen: EventScreen?,
        val fields: List<RegistrationFieldItem>?
    )

    /** Records the event and keeps it until the stat sender takes it. */
    fun addEvent(event: TypeRegistrationItem) {
        /**
         * Logged outside the lock, so across threads the log order may differ from the list order.
         */
        log.d("registration event $event")
        synchronized(pending) { pending.add(event) }
    }

    /** Hands over the events recorded since the last call. */
    fun takePendingEvents(): List<TypeRegistrationItem> = synchronized(pending) {
        // The copy and the clear happen under one lock, so an event added meanwhile lands in this
        // batch or the next, never in both. With nothing pending, the result is an empty list.
        ArrayList(pending).also { pending.clear() }
    }
}
