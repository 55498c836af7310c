/*
 * Decides which single plate or notice the mail view shows. Each Mutation says whether the mail
 * calls for it. applyAll walks the mutations from highest priority down, keeps the first that says
 * yes, takes every other away and then shows the one it kept. PlateMutation and its subclasses tie
 * a mutation to one of the host's plate delegates, while the promo and category mutations call the
 * host directly. The same list can be passed to applyAll again whenever the mail changes.
 */
package ru.pelraro.ui.fragments.mailbox.mutations

import ru.pelraro.ui.fragments.mailbox.plates.Plate

/**
 * One plate or notice of the mail view that the mail may call for; the priority ranks it among
 * the others, as only one shows at a time.
 */
abstract class Mutation(val priority: Int) {
    abstract fun isApplicable(): Boolean

    abstract fun apply()

    abstract fun remove()
}

/**
 * Shows the applicable mutation of highest priority (of equal ones, the first in the list) and
 * takes all others away.
 */
fun applyAll(mutations: List<Mutation>) {
    // isApplicable is asked in priority order only until one answers yes, so lower ones are not
    // asked at all. With priorities 1 (applicable), 5 (not) and 3 (applicable), the order is 5, 3,
    // 1 and the mutation of priority 3 is chosen.
    val chosen = mutations.sortedByDescending { it.priority }.firstOrNull { it.isApplicable() }
    // Identity, not equality, is what spares the chosen one. Every other mutation is removed
    // first, so none of them is still showing when the chosen one applies. With an empty list, or
    // none applicable, chosen is null and everything is removed.
    mutations.filter { it !== chosen }.forEach { it.remove() }
    chosen?.apply()
}

/** A mutation that is one of the host's plates. */
abstract class PlateMutation(priority: Int, private val plate: () -> Plate) : Mutation(priority) {
    /**
     * The plate is fetched through the lambda on each call, so the host's current delegate is used
     * rather than one captured when the mutation was built.
     */
    override fun isApplicable() = plate().shouldShow()

    override fun apply() = plate().show()

    override fun remove() = plate().hide()
}

class PhishingViewMutation(priority: Int, host: MailViewMutationHost) : PlateMutation(priority, { host.phishingDelegate })

class ParentModeratePlateViewMutation(priority: Int, host: MailViewMutationHost) : PlateMutation(priority, { host.parentModerateDelegate })

class TrustedMailsMutation(priority: Int, host: MailViewMutationHost) : PlateMutation(priority, { host.trustedMailDelegate })

class MailCategoryFeedbackMutation(priority: Int, host: MailViewMutationHost) : PlateMutation(priority, { host.categoryFeedbackDelegate })

class ReceiptViewMutation(priority: Int, host: MailViewMutationHost) : PlateMutation(priority, { host.bodyPlateDelegate })

class AbandonedCartViewMutation(priority: Int, host: MailViewMutationHost) : PlateMutation(priority, { host.secondaryPlateDelegate })

class FinesViewMutation(priority: Int, host: MailViewMutationHost) : PlateMutation(priority, { host.tertiaryPlateDelegate })

class MobilesPaymentViewMutation(priority: Int, host: MailViewMutationHost) : PlateMutation(priority, { host.extraPlateDelegate })

class MonetaMutation(priority: Int, host: MailViewMutationHost) : PlateMutation(priority, { host.plateDelegate })

class TaxiMutation(priority: Int, host: MailViewMutationHost) : PlateMutation(priority, { host.taxiDelegate })

/** The promo of notification filters, in the sender's block; closing it is the promo's own. */
class NotificationFilterPromoMutation(priority: Int, private val host: MailViewMutationHost) : Mutation(priority) {
    override fun isApplicable() = host.isNotificationPromoShown

    override fun apply() = host.showNotificationPromo()

    override fun remove() {}
}

/** The category notice; the host lays it out (or clears it) by the category change config. */
class CategoryViewMutation(priority: Int, private val host: MailViewMutationHost) : Mutation(priority) {
    override fun isApplicable() = host.shouldShowCategoryPlate()

    override fun apply() = host.updateCategoryView()

    override fun remove() = host.removeCategoryView()
}
