package ru.pelraro.ui.fragments.mailbox.promodialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import ru.pelraro.logic.promo.MailAppPromoManager
import ru.pelraro.logic.promo.PromoManager

/**
 * Shows the configured promo of a new feature once, in a dialog over the mail view, when no other
 * promo is up; shown, the feature counts as promoted.
 */
class DialogPromoManager(private val promoManager: PromoManager) {

    interface MailView {
        fun isNoPromoShown(): Boolean

        fun getChildFragmentManager(): FragmentManager
    }

    fun showPromo(view: MailView) {
        if (!view.isNoPromoShown() || !promoManager.isPromoAvailable) {
            return
        }
        val feature = promoManager.promoFeature ?: return
        PromoFeatureDialog().apply {
            arguments = Bundle().apply {
                putString("title", feature.title)
                putString("text", feature.text)
            }
        }.show(view.getChildFragmentManager(), "dialog_promote_feature")
        promoManager.markPromoFeature(feature)
    }

    class PromoFeatureDialog : DialogFragment() {
        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
            AlertDialog.Builder(requireContext())
                .setTitle(requireArguments().getString("title"))
                .setMessage(requireArguments().getString("text"))
                .setPositiveButton(android.R.string.ok, null)
                .create()
    }

    companion object {
        fun create(context: Context) = DialogPromoManager(MailAppPromoManager(context))
    }
}
