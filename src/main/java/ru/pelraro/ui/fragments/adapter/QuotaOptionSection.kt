/*
 * Draws one cloud-storage quota row inside an options list. getView inflates the quota layout, but
 * it binds and fills views only when the item's title equals the quota menu string. Data comes
 * from the cloud info stored by setCloudInfo, so that call must come before the row is drawn;
 * until then the info is null and the root layout is hidden. Byte sizes are turned into gigabytes,
 * and the resulting percentage and free amount pick the status title and color. The increase
 * button passes the stored info to the click callback.
 */
package ru.pelraro.ui.fragments.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import com.google.android.material.color.MaterialColors
import com.my.mail.R

import java.math.RoundingMode
import java.text.NumberFormat
import java.util.Locale

import ru.pelraro.analytics.MailAppDependencies
import ru.pelraro.auth.AccountType
import ru.pelraro.logic.content.UserMailCloudInfo

class QuotaOptionSection(
    context: Context?,
    items: OptionsAdapter.OptionItemInfo,
    private val isPurchaseAvailable: Boolean,
    private val onClickListener: (UserMailCloudInfo) -> Unit,
) : OptionSection<OptionsAdapter.OptionItemInfo>(context, listOf(items)) {

    /**
     * These view references are overwritten each time the quota row is bound, so they always point
     * at the most recently bound layout.
     */
    private var rootLayout: View? = null
    private var freeSpaceText: TextView? = null
    private var progressBar: ProgressBar? = null
    private var hintText: TextView? = null
    private var increaseButton: TextView? = null
    private var cloudInfo: UserMailCloudInfo? = null

    /**
     * The US locale gives a dot as the decimal separator. Output has at most one fraction digit,
     * rounded half-up, with no grouping, so 1536.25 formats as "1536.3".
     */
    private val numberFormat = NumberFormat.getInstance(Locale.US).apply {
        maximumFractionDigits = 1
        roundingMode = RoundingMode.HALF_UP
        isGroupingUsed = false
    }

    /**
     * Branches are checked in order, and freeSpace is in gigabytes. At 85 percent with 12 GB free,
     * the row skips "almost full" (which needs at most 10 GB) and gets "fill up soon". At 85
     * percent with 60 GB free it falls to the default. Below 50 percent the result is always the
     * default.
     */
    private fun buildStatusTitle(percent: Int, freeSpace: Double): Pair<String, Int> {
        return when {
            percent > 100 -> Pair(sectionContext.getString(R.string.quotas_cloud_title_overfull), R.attr.vkuiColorBackgroundNegative)
            percent == 100 -> Pair(sectionContext.getString(R.string.quotas_cloud_title_full), R.attr.vkuiColorBackgroundNegative)
            percent in 80..<100 && freeSpace <= 10.0 -> Pair(sectionContext.getString(R.string.quotas_cloud_title_almost_full), R.attr.vkuiColorBackgroundNegative)
            percent in 50..<80 && freeSpace < 50.0 || percent in 80..<100 && freeSpace > 10.0 && freeSpace < 50.0 -> Pair(sectionContext.getString(R.string.quotas_cloud_title_fill_up_soon), R.attr.vkuiColorBackgroundAccentAlternative)
            else -> Pair(sectionContext.getString(R.string.quotas_cloud_title_default), R.attr.vkuiColorBackgroundAccent)
        }
    }

    /**
     * A null info, an unavailable or failed one, or an unknown account type all count as invalid,
     * which hides the whole section.
     */
    private fun isCloudInfoValid(cloudInfo: UserMailCloudInfo?): Boolean {
        return cloudInfo != null && !cloudInfo.isUnavailable && !cloudInfo.isFailed && cloudInfo.accountType != AccountType.UNKNOWN
    }

    private fun updateQuotaViews(percent: Int, freeSpace: Double) {
        val (title, colorAttr) = buildStatusTitle(percent, freeSpace)
        // Drawable alpha runs from 0 to 255, so 15 gives only a faint tint.
        val backgroundAlpha = 15
        rootLayout?.run {
            background.alpha = backgroundAlpha
            // SRC_IN keeps the drawable's shape but paints it entirely in the status color.
            background.colorFilter = PorterDuffColorFilter(MaterialColors.getColor(this, colorAttr), PorterDuff.Mode.SRC_IN)
        }
        progressBar?.run { progressTintList = ColorStateList.valueOf(MaterialColors.getColor(this, colorAttr)) }
        hintText?.text = title
        // For example, 60 percent used with 40 GB free shows the button when purchase is
        // available, while 60 percent with 80 GB free hides it.
        increaseButton?.visibility = if (percent >= 50 && freeSpace < 50.0 && isPurchaseAvailable) View.VISIBLE else View.GONE
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {
        val v = convertView ?: inflater.inflate(R.layout.leeloo_cloud_quota_section, parent, false)
        val itemInfo = getItem(position) ?: return v
        // Any other item gets the inflated layout back unbound.
        if (itemInfo.title == sectionContext.getString(R.string.contactlistmenu_quota)) {
            rootLayout = v.findViewById(R.id.root_quota_layout)
            freeSpaceText = v.findViewById(R.id.text_quota_free_space)
            progressBar = v.findViewById(R.id.progress_quota_free_space)
            hintText = v.findViewById(R.id.text_quota_hint)
            increaseButton = v.findViewById(R.id.button_quota_increase_space)

            rootLayout?.visibility = if (isCloudInfoValid(cloudInfo)) View.VISIBLE else View.GONE
            cloudInfo?.let { info ->
                val usedSize = info.usedSize + info.extraUsedSize
                val freeSpace = info.totalSize - usedSize
                // This is 1024 cubed, so the quotas below are in binary gigabytes.
                val bytesInGb = 1073741824L
                var totalQuota = (info.totalSize.toDouble() / bytesInGb)
                var usedQuota = (usedSize.toDouble() / bytesInGb)

                MailAppDependencies.analytics(sectionContext).onCloudQuotaShowed(usedSize, freeSpace)

                // For example, 100 GB total and 85.5 GB used gives percent 85 (toInt truncates)
                // and 14.5 GB free, which selects "fill up soon".
                updateQuotaViews((usedQuota / totalQuota * 100).toInt(), totalQuota - usedQuota)

                progressBar?.run {
                    // The bar works in whole gigabytes, so fractional parts are dropped from both
                    // max and progress.
                    max = totalQuota.toInt()
                    progress = usedQuota.toInt()
                }

                var quotaTextUnit = sectionContext.getString(R.string.unit_gb)
                val freeTextUnit = sectionContext.getString(R.string.unit_tb)

                // The switch to terabytes happens after the bar and status have used gigabyte
                // values, so only the text changes. Total and used switch units independently:
                // 2048 GB total with 500 GB used reads as 500 GB of 2 TB.
                if (totalQuota >= 1024) {
                    quotaTextUnit = freeTextUnit
                    totalQuota /= 1024.0
                }

                var progressTextUnit = sectionContext.getString(R.string.unit_gb)
                if (usedQuota >= 1024) {
                    progressTextUnit = freeTextUnit
                    usedQuota /= 1024.0
                }

                freeSpaceText?.text = sectionContext.getString(
                    R.string.menu_item_quota_progress_message,
                    numberFormat.format(usedQuota),
                    progressTextUnit,
                    numberFormat.format(totalQuota),
                    quotaTextUnit
                )
                // The listener is replaced on every bind. It captures this bind's info and byte
                // counts for analytics and the callback.
                increaseButton?.setOnClickListener {
                    MailAppDependencies.analytics(sectionContext).onCloudQuotaClicked(usedSize, freeSpace)
                    onClickListener(info)
                }
            }
        }
        return v
    }

    /**
     * Returns the last info set, or null if none has been set yet.
     */
    fun getCloudInfo() = cloudInfo

    fun setCloudInfo(cloudInfo: UserMailCloudInfo) {
        this.cloudInfo = cloudInfo
    }
}
