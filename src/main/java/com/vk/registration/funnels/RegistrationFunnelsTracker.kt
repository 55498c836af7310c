/*
 * Keeps a stack of funnel screens and turns each push, pop and dialog exit into a SchemeStatSak
 * event. Proceeding records the move from the old top and then pushes. Returning pops first and
 * then records from the popped screen to the new top. reset empties the stack, so the next proceed
 * is recorded as coming from null.
 */
package com.vk.registration.funnels

import com.vk.stat.sak.scheme.SchemeStatSak
import com.vk.stat.sak.scheme.SchemeStatSak.EventScreen
import com.vk.stat.sak.scheme.SchemeStatSak.EventType
import com.vk.stat.sak.scheme.SchemeStatSak.RegistrationFieldItem

/**
 * Follows the screens of the sign-in and registration flow as a stack and records each move
 * between them in the stat scheme. A null screen stands for leaving the flow.
 */
object RegistrationFunnelsTracker {

    /**
     * Null entries are allowed, so a null currentScreen can mean either an empty stack or a pushed
     * null.
     */
    private val screens = ArrayList<EventScreen?>()

    val currentScreen: EventScreen? get() = screens.lastOrNull()

    /**
     * Second from the top: [A, B] gives A, while [A] or [] gives null.
     */
    val previousScreen: EventScreen? get() = screens.getOrNull(screens.size - 2)

    fun isCurrentScreenValid() = currentScreen != null

    fun isPreviousScreenValid() = previousScreen != null

    fun onScreenProceed(screen: EventScreen?, fields: List<RegistrationFieldItem>?) {
        // A null substitute makes the event start from the current top.
        onScreenProceedWithSubstitute(null, screen, fields)
    }

    /** Like onScreenProceed, with the move reported as coming from substitute when it is given. */
    fun onScreenProceedWithSubstitute(
        substitute: EventScreen?,
        screen: EventScreen?,
        fields: List<RegistrationFieldItem>?
    ) {
        // Built before the push, so fromScreen is the old top: with the stack [A], proceeding to B
        // records A to B and leaves [A, B].
        SchemeStatSak.addEvent(
            SchemeStatSak.TypeRegistrationItem(EventType.SCREEN_PROCEED, substitute ?: currentScreen, screen, fields)
        )
        screens.add(screen)
    }

    /** Back from the current screen to the one before it (or to screen, when given). */
    fun onScreenReturn(screen: EventScreen?, fields: List<RegistrationFieldItem>?) {
        val from = currentScreen
        // An empty stack is left as is, so a return with nothing tracked records null as the
        // screen it came from.
        if (screens.isNotEmpty()) screens.removeAt(screens.size - 1)
        // With [A, B, C], onScreenReturn(A) pops C, sees that B is not A and pushes A, leaving [A,
        // B, A] and recording C to A; a null screen records C to B instead.
        if (screen != null && currentScreen != screen) screens.add(screen)
        SchemeStatSak.addEvent(
            SchemeStatSak.TypeRegistrationItem(EventType.SCREEN_RETURN, from, currentScreen, fields)
        )
    }

    /** A dialog shown over the current screen was left with an action; the current screen stays. */
    fun onReturnFromDialogWithAction(screen: EventScreen, fields: List<RegistrationFieldItem>?) {
        // The stack is untouched; the event goes from the dialog's screen to the current top.
        SchemeStatSak.addEvent(
            SchemeStatSak.TypeRegistrationItem(EventType.RETURN_FROM_DIALOG, screen, currentScreen, fields)
        )
    }

    fun reset() {
        screens.clear()
    }
}
