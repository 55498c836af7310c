/*
 * Decides whether the password-change promo may appear and builds it with a subtitle matched to
 * the account's security level. The level is read once, at construction, from account-manager user
 * data for the current profile login, so this instance never sees later changes. shouldShow
 * combines a config switch, a level allow-list and a show-period check.
 */
package ru.pelraro.ui.promosheet

import android.accounts.Account
import android.content.Context
import android.text.TextUtils
import com.my.mail.R
import ru.pelraro.auth.AccountManagerWrapper
import ru.pelraro.config.Configuration
import ru.pelraro.data.cmd.server.UserSecurityCommand.UserSecurity
import ru.pelraro.logic.content.DataManager
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logTag = "NpcPromoSheetProvider")
class NpcPromoSheetProvider(
    private val appContext: Context,
    private val config: Configuration,
    private val dataManager: DataManager,
    private val accountManagerWrapper: AccountManagerWrapper,
) : PromoSheetProvider {
    private val security = loadUserSecurity()

    /**
     * Any exception while building the account, reading the data or parsing it is logged and
     * yields null, so shouldShow returns false and createSheet uses the default subtitle.
     */
    private fun loadUserSecurity(): UserSecurity? {
        return try {
            val account = Account(dataManager.getMailboxContext().getProfile().login, MAILRU_AUTH_ACCOUNT_TYPE)

            val userData = accountManagerWrapper.getUserData(account, ACCOUNT_KEY_SECURITY_INFO)

            UserSecurity.parse(userData)
        } catch (e: Exception) {
            log.e("Getting user security data failed", e)

            null
        }
    }

    override fun shouldShow(): Boolean {
        val npcConfig = config.getNpcPromoConfig()

        // Every condition is evaluated before they are combined
        val isEnabled = npcConfig.isEnabled()
        // isNotBlank runs before isDigitsOnly because the latter accepts an empty string; level
        // "3" passes when the configured levels contain 3, while "0", "" or "3a" fail.
        val hasSuitableLevel = security != null &&
                security.getLevel().isNotBlank() &&
                TextUtils.isDigitsOnly(security.getLevel()) &&
                security.getLevel() != "0" &&
                npcConfig.getLevels().contains(security.getLevel().toInt())
        // markShown writes under the same "NpcPromoSheet" key, so both strings must stay equal.
        val canShowNow = PromoSheetPeriodManager.canShow(appContext, "NpcPromoSheet", npcConfig.getShowPeriod())

        return isEnabled && hasSuitableLevel && canShowNow
    }

    override fun createSheet(): PromoSheet {
        // Levels 2 to 5 get their own subtitle; level 1, any other value or a null security fall
        // back to subtitle 1.
        val subTitle =
            when (security?.getLevel()) {
                "2" -> appContext.getString(R.string.promo_npc_subtitle_2)
                "3" -> appContext.getString(R.string.promo_npc_subtitle_3)
                "4" -> appContext.getString(R.string.promo_npc_subtitle_4)
                "5" -> appContext.getString(R.string.promo_npc_subtitle_5)
                else -> appContext.getString(R.string.promo_npc_subtitle_1)
            }

        return NpcPromoSheet.createWithSubtitle(subTitle)
    }

    override fun markShown() {
        PromoSheetPeriodManager.saveShowTime(appContext, "NpcPromoSheet")
    }

    companion object {
        private const val MAILRU_AUTH_ACCOUNT_TYPE = "com.my.mail"
        private const val ACCOUNT_KEY_SECURITY_INFO = "account_key_security_info"

        private val log = Log.getLog(NpcPromoSheetProvider::class.java)
    }
}
