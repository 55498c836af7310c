/*
 * Shows at most one promo over the mail view per call, and only when the view reports that no
 * promo is shown. A feature promo from the promo manager comes first when it is available.
 * Otherwise the sheet providers are asked in list order, and the first one due is shown. Either
 * way, the shown item is marked through its own source right after the show call.
 */
package ru.pelraro.ui.fragments.mailbox.promodialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import ru.pelraro.auth.Authenticator
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.logic.promo.MailAppPromoManager
import ru.pelraro.logic.promo.PromoManager
import ru.pelraro.ui.promosheet.NpcPromoSheetProvider
import ru.pelraro.ui.promosheet.PromoSheetProvider
import ru.pelraro.ui.promosheet.marusia.MarusiaPromoSheetProvider

/**
 * Shows the configured promo of a new feature once, in a dialog over the mail view, when no other
 * promo is up; shown, the feature counts as promoted. Without one, the first promo sheet that is
 * due (its provider decides) shows instead.
 */
class DialogPromoManager(private val promoManager: PromoManager, private val sheetProviders: List<PromoSheetProvider>) {

    interface MailView {
        fun isNoPromoShown(): Boolean

        fun getChildFragmentManager(): FragmentManager
    }

    fun showPromo(view: MailView) {
        if (!view.isNoPromoShown()) {
            return
        }
        // promoFeature is taken only when isPromoAvailable is true; otherwise feature is null and
        // the sheets are tried instead.
        val feature = promoManager.promoFeature.takeIf { promoManager.isPromoAvailable }
        if (feature == null) {
            // When no sheet is due either, nothing is shown. The created sheet must be a
            // DialogFragment, or the cast throws.
            val provider = sheetProviders.firstOrNull { it.shouldShow() } ?: return
            (provider.createSheet() as DialogFragment).show(view.getChildFragmentManager(), "dialog_promote_feature")
            provider.markShown()
            return
        }
        // Title and text go in the arguments bundle, which the fragment manager keeps, so
        // onCreateDialog can read them again when the dialog is recreated.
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
        fun create(context: Context): DialogPromoManager {
            val config = ConfigurationRepository.from(context).configuration
            // NpcPromoSheetProvider is listed before MarusiaPromoSheetProvider, so it wins when
            // both are due.
            return DialogPromoManager(MailAppPromoManager(context), listOf(
                NpcPromoSheetProvider(context, config, CommonDataManager.getInstance(context), Authenticator.getAccountManagerWrapper(context)),
                MarusiaPromoSheetProvider(context, config)))
        }
    }
}
