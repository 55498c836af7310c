/*
 * Holds a highlight flag and the last menu resolution. onPrepareMenu sets the overflow tint from
 * the promo manager's state. onSeen consumes an active highlight once. updateResolution asks the
 * screen to prepare its menu again when the resolution changes.
 */
package ru.pelraro.ui.fragments.mailbox.promodialog.toolbar

import android.app.Activity
import android.view.Menu
import androidx.core.content.ContextCompat
import com.my.mail.R
import ru.pelraro.logic.promo.MailAppPromoManager
import ru.pelraro.logic.promo.PromoManager

/**
 * Highlights the mail view's menu button while a feature promo highlight is active; opening the
 * menu or using one of its items counts the highlight as seen, and the mail view then shows its
 * promo dialog. A new menu resolution makes the
 * menu be prepared again so that the highlight follows it (not on a recreated screen, whose menu
 * is prepared anyway).
 */
class ToolbarPromoManager(private val view: MailView, private val isInitialized: Boolean) {

    interface MailView {
        fun getToolbarActivity(): PromoteMenuHelper.ToolbarActivity?

        fun postMenuResolutionUpdate()

        fun showPromoDialog()
    }

    /**
     * Built lazily from the application context by the first call that finds an Activity, then
     * reused.
     */
    private var promoManager: PromoManager? = null
    private var highlighted = false
    private var resolution: Any? = null

    private fun promoManager(): PromoManager? {
        // Without an Activity no manager can be built, so the cached one, possibly null, is
        // returned.
        val activity = view.getToolbarActivity() as? Activity ?: return promoManager
        return promoManager ?: MailAppPromoManager(activity.applicationContext).also { promoManager = it }
    }

    private fun setHighlighted(on: Boolean) {
        // Stored before the Activity check, so onSeen still reacts when no tint could be drawn.
        highlighted = on
        val activity = view.getToolbarActivity() as? Activity ?: return
        PromoteMenuHelper.highlightOverflow(view.getToolbarActivity(), on,
            ContextCompat.getColor(activity, R.color.promo_highlight))
    }

    private fun onSeen() {
        // Only a highlighted menu counts, so a second open or click afterwards finds false and
        // does nothing.
        if (highlighted) {
            promoManager()?.markHighlightShown()
            setHighlighted(false)
            view.showPromoDialog()
        }
    }

    fun onResolutionChanged(resolution: Any?) = updateResolution(resolution)

    fun onMenuUpdated(resolution: Any?) = updateResolution(resolution)

    fun updateResolution(resolution: Any?) {
        val changed = resolution != this.resolution
        this.resolution = resolution
        // Posts only when the value differs from the stored one (for example A, then B),
        // isInitialized is false and a highlight is active; the comparison uses equals.
        if (changed && !isInitialized && promoManager()?.isHighlightActive == true) {
            view.postMenuResolutionUpdate()
        }
    }

    fun onResolutionApplied(resolution: Any?) {
        // Stores without posting, so a later equal value counts as no change.
        this.resolution = resolution
    }

    fun onPrepareMenu(menu: Menu) {
        // A menu with no visible items has no overflow button to mark.
        setHighlighted(menu.hasVisibleItems() && promoManager()?.isHighlightActive == true)
    }

    fun onMenuVisibilityChanged(isVisible: Boolean) {
        if (isVisible) {
            onSeen()
        }
    }

    fun onMenuItemSelected(itemId: Int) = onSeen()
}
