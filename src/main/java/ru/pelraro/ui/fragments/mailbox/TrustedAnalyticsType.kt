/*
 * Each case carries the action string sent to analytics. Being objects, the cases are single
 * instances and compare by identity in when branches.
 */
package ru.pelraro.ui.fragments.mailbox

/**
 * What the user did with a trusted (official) mail, as analytics names it.
 */
sealed class TrustedAnalyticsType(val action: String) {
    object MarkAsRead : TrustedAnalyticsType("MarkAsRead")
    object MarkAsUnread : TrustedAnalyticsType("MarkAsUnread")
    object Archive : TrustedAnalyticsType("Archive")
    object Delete : TrustedAnalyticsType("Delete")
    object Spam : TrustedAnalyticsType("Spam")
}
