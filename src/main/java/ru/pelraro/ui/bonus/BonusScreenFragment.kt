/*
 * Shows one offline bonus: partner toolbar title, cover photo, barcode with promo code, terms of
 * action, discount and a list of shop addresses, plus a feedback menu action. The bonus travels
 * from newInstance through the fragment arguments into onCreate, and onViewCreated then fills
 * every view in a fixed order. The barcode is first taken only from Glide's cache; if that fails,
 * the retry button fetches it over the network with account credentials, and setBarcodeState
 * switches the views between loading, loaded and failed. The host activity must implement
 * BarcodeClickListener and ToolbarManagerResolver, and analytics events record clicks, load
 * failures and address scrolling.
 */
package ru.pelraro.ui.bonus

import android.accounts.Account
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.interpolator.view.animation.FastOutSlowInInterpolator

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.my.mail.R

import java.text.SimpleDateFormat
import java.util.Locale

import kotlinx.android.synthetic.main.bonus_screen_fragment.*
import kotlinx.android.synthetic.main.bonus_shop_address_layout.view.*

import ru.pelraro.analytics.MailAppDependencies
import ru.pelraro.auth.Authenticator
import ru.pelraro.auth.AuthenticatorConfig
import ru.pelraro.auth.MailAccountConstants
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.logic.navigation.Navigator
import ru.pelraro.logic.navigation.PendingActionObserver
import ru.pelraro.logic.navigation.executor.ActivityContextExecutor
import ru.pelraro.mailbox.cmd.Schedulers
import ru.pelraro.ui.CustomToolbar
import ru.pelraro.ui.bonus.model.Bonus
import ru.pelraro.ui.bonus.model.PromoCode
import ru.pelraro.ui.fragments.view.toolbar.base.ToolbarManager
import ru.pelraro.ui.fragments.view.toolbar.base.ToolbarManagerResolver
import ru.pelraro.util.GlideUrlWithQueryParameter
import ru.pelraro.util.TrustedUrlsMatcher
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig
import ru.pelraro.utils.CastUtils
import ru.pelraro.utils.Locator

@LogConfig(logLevel = Level.D, logTag = "BonusScreenFragment")
class BonusScreenFragment : Fragment() {

    companion object {
        private val log = Log.getLog(BonusScreenFragment::class.java)

        /**
         * Use this instead of the bare constructor: onCreate throws unless the arguments carry a
         * Bonus under "bonus_extra", and this key must stay the same in both places.
         */
        fun newInstance(bonus: Bonus): BonusScreenFragment {
            val args = Bundle().apply {
                putParcelable("bonus_extra", bonus)
            }
            return BonusScreenFragment().apply {
                arguments = args
            }
        }
    }

    /**
     * Implemented by the host activity, which receives the promo code when the user taps the
     * barcode image. onAttach enforces this, so the cast in setClickListeners cannot fail later.
     */
    interface BarcodeClickListener {
        fun onBarcodeRequested(code: PromoCode)
    }

    /**
     * The three display modes of the barcode area. Only setBarcodeState turns them into view
     * visibility, and the Glide listeners and the retry button choose which one applies.
     */
    private enum class BarcodeState {
        LOADING,
        LOADED_SUCCESSFULLY,
        LOADING_FAILED
    }

    /**
     * Assigned in onCreateView from the host activity. onCreateOptionsMenu, setDetailsToolbar and
     * restoreToolbar read it, so they depend on onCreateView having run first.
     */
    private lateinit var toolbarManager: ToolbarManager

    lateinit var bonus: Bonus

    /**
     * Kept so that onDestroyView can unregister the address scroll listener and clear the
     * reference when the view goes away.
     */
    private var addressScrollListener: ViewTreeObserver.OnScrollChangedListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails right at attach time rather than at the first barcode tap, when setClickListeners
        // casts the activity to this interface.
        if (context !is BarcodeClickListener) {
            throw IllegalStateException("Activity must implement callback interface!")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bonus = arguments?.getParcelable("bonus_extra")
            ?: throw IllegalArgumentException("Bonus extra can't be null!")
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // The menu resource comes from the toolbar config, so different hosts can supply their own
        // bonus menu that contains the feedback action.
        inflater.inflate(toolbarManager.toolbarConfig.bonusMenuRes, menu)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.bonus_screen_fragment, container, false)
            .also {
                // The activity must implement ToolbarManagerResolver. setHasOptionsMenu is called
                // only after toolbarManager is set, so onCreateOptionsMenu never sees it
                // uninitialized.
                toolbarManager = CastUtils.checkedCastTo(activity, ToolbarManagerResolver::class.java).toolbarManager
                setHasOptionsMenu(true)
            }
    }

    override fun onDestroyView() {
        // Unregisters the stored scroll listener through the window's decor view tree observer and
        // drops the field before the view hierarchy is released.
        addressScrollListener?.let {
            activity?.window?.decorView?.viewTreeObserver?.removeOnScrollChangedListener(it)
        }
        addressScrollListener = null
        super.onDestroyView()
        // Undoes setDetailsToolbar: brings back the default home indicator and the generic bonus
        // title once this screen's view is gone.
        restoreToolbar()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = if (item.itemId == R.id.toolbar_action_bonus_feedback) {
        openHelp(bonus.partner.getTitle())
        true
    } else super.onOptionsItemSelected(item)

    /**
     * Order matters: the address rows must be added by addShopAddresses before trackAddressSwipe
     * collects them as the views to watch.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setDetailsToolbar()
        bonus_details.text = bonus.details
        loadCoverPhoto()
        barcode_description.text = bonus.promoCode.code
        fillTermsOfAction()
        addShopAddresses()
        setClickListeners()
        trackAddressSwipe()
    }

    private fun restoreToolbar() {
        (activity as AppCompatActivity).supportActionBar?.apply {
            setHomeAsUpIndicator(toolbarManager.toolbarConfig.defaultHomeIndicator)
        }
        activity?.findViewById<CustomToolbar>(ru.pelraro.mailapp.R.id.toolbar)?.apply {
            title = getString(R.string.bonus_offline_toolbar_title)
        }
    }

    private fun setClickListeners() {
        // The tap reaches the host only while the image is enabled, and setBarcodeState enables it
        // only after a barcode has loaded.
        bonus_barcode_image.setOnClickListener {
            (activity as BarcodeClickListener).onBarcodeRequested(bonus.promoCode)
            MailAppDependencies.analytics(context)
                    .bonusOfflineCardBarcodeClicked(bonus.partner.getTitle(), getAccount())
        }
        // Unlike the first attempt in loadCoverPhoto, the retry goes to the network and shows a
        // toast if it fails.
        barcode_retry_button.setOnClickListener {
            setBarcodeState(BarcodeState.LOADING)
            loadBarcode()
        }
    }

    private fun loadCoverPhoto() {
        // Both requests read Glide's cache only, so the first display never waits on the network.
        // A miss counts as a failure and triggers the matching listener.
        Glide.with(this).load(bonus.imageUrl)
                .apply(RequestOptions.centerCropTransform()
                        .onlyRetrieveFromCache(true))
                .listener(getHideImageOnFailRequestListener(bonus_screen_cover_photo))
                .into(bonus_screen_cover_photo)

        Glide.with(this).load(bonus.promoCode
                .barcode)
                .apply(RequestOptions()
                        .onlyRetrieveFromCache(true))
                .listener(getGlideBarcodeRequestListener(false))
                .into(bonus_barcode_image)
    }

    private fun getHideImageOnFailRequestListener(targetView: View) =
            object : RequestListener<Drawable> {
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?,
                                          isFirstResource: Boolean): Boolean {
                    // Hides the view entirely, so a missing cover leaves no empty gap. Returning
                    // true stops Glide from also setting an error drawable on the target.
                    targetView.visibility = View.GONE
                    log.e("Loading image failed!", e)
                    MailAppDependencies.analytics(context)
                            .bonusOfflineLoadingImage(bonus.partner.getTitle(), getAccount())
                    return true
                }

                override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?,
                                             dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                    log.d("Loading image has successfully finished!")
                    // false lets Glide place the loaded drawable into the target view as usual.
                    return false
                }
            }

    private fun setDetailsToolbar() {
        (activity as AppCompatActivity).supportActionBar?.apply {
            // Shows the back indicator and the partner title while this screen is visible.
            // restoreToolbar puts the defaults back.
            setHomeAsUpIndicator(toolbarManager.toolbarConfig.backHomeIndicator)
        }
        activity?.findViewById<CustomToolbar>(ru.pelraro.mailapp.R.id.toolbar)?.apply {
            title = bonus.partner.getTitle()
        }
    }

    private fun openHelp(partner: String) {
        log.d("Opening help...")
        activity?.apply {
            val remoteConfig = ConfigurationRepository
                    .from(this)
                    .configuration
                    .bonusOfflineSettings
            val navigator: Navigator = Locator
                    .from(this)
                    .locate(Navigator::class.java)
            // The feedback URL from remote configuration is extended with the promo code and
            // partner title as prefilled query values, plus two flags both set to "1".
            val uri = Uri.parse(remoteConfig.feedbackUrl)
                    .buildUpon()
                    .appendQueryParameter("fb.question.53191", bonus.promoCode.code)
                    .appendQueryParameter("fb.question.53193", bonus.partner.getTitle())
                    .appendQueryParameter("not_submit", "1")
                    .appendQueryParameter("not_validate", "1")
                    .build()
            log.d("URL for feedback: $uri")
            // The navigator turns the URL into a pending action, which then runs on the main
            // thread against this activity.
            navigator.resolve(uri.toString())
                    .observe(Schedulers.mainThread(), PendingActionObserver(ActivityContextExecutor(this)))
        }
        // Sits outside the activity block, so the help click is reported even when the fragment
        // has no activity and nothing opens.
        MailAppDependencies.analytics(context)
                .bonusOfflineHelpClicked(partner, getAccount())
    }

    /**
     * Makes the whole string one clickable span that calls onClick. The text must be shown with
     * LinkMovementMethod for taps to reach it.
     */
    fun String.asLinkSpan(onClick: () -> Unit): SpannableString {
        return SpannableString(this).apply {
            setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    onClick.invoke()
                }
            }, 0, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
    }

    private fun fillTermsOfAction() {
        // Uses the device locale, so month names follow the user's language, for example "05 Mar
        // 2021" in English.
        val dateFormat = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())
        bonus_action_term.text = getString(R.string.bonus_offline_action_period_template,
                dateFormat.format(bonus.startDate), dateFormat.format(bonus.endDate))
        bonus_discount.text = getString(R.string.bonus_offline_discount_label_text, bonus.discount)
        terms_of_action.text = bonus.termsOfAction
        val expandText = getString(R.string.bonus_offline_read_more)
        // Line counts only exist after layout, so the read-more truncation runs in a global layout
        // callback and removes itself after its first pass.
        terms_of_action.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val listener = this
                terms_of_action?.run {
                    // Texts of three lines or fewer stay untouched. Longer ones are cut at the end
                    // of the third line, which is index 2.
                    if (layout.lineCount > 3) {
                        val expandLink = expandText.asLinkSpan {
                            animateTermsExpand()
                            MailAppDependencies.analytics(this@BonusScreenFragment.context)
                                    .bonusOfflineCardDetailsClicked(bonus.partner.getTitle(), getAccount())
                        }
                        // Interpolating the span yields its plain text, so this is the width of
                        // the ellipsis, a space and the read-more label that must fit at the end
                        // of line three.
                        val ellipseEndWidth = paint.measureText("\u2026 $expandLink")
                        val startOffset = layout.getLineStart(2)
                        var endOffsetLine3 = layout.getLineEnd(2)
                        // Shorten the third line until the ellipsis and the link fit into it
                        while (width - paint.measureText(text, startOffset, endOffsetLine3) < ellipseEndWidth) {
                            --endOffsetLine3
                        }
                        val replacement = text.subSequence(0, endOffsetLine3).toString()
                        // Setting the text triggers another layout, which the listener removal
                        // below keeps from running this block again.
                        text = replacement
                        append("\u2026 ")
                        append(expandLink)
                        // Without this, taps on the read-more span would not be handled.
                        movementMethod = LinkMovementMethod.getInstance()
                    }
                    // Runs on every path, including the short-text one, so each view instance is
                    // measured only once.
                    viewTreeObserver?.removeOnGlobalLayoutListener(listener)
                }
            }
        })
    }

    private fun animateTermsExpand() {
        // The current, collapsed height is the start value of the animation.
        val newHeight = terms_of_action.height
        terms_of_action.text = bonus.termsOfAction
        // Measures the full text at the current width with unbounded height to get the expanded
        // height that the animation should reach.
        terms_of_action.measure(
                View.MeasureSpec.makeMeasureSpec(terms_of_action.measuredWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        val animator = ValueAnimator.ofInt(newHeight, terms_of_action.measuredHeight)
        animator.addUpdateListener {
            // Setting the height on every frame makes the text block grow smoothly instead of
            // jumping to its full size.
            terms_of_action.height = it.animatedValue as Int
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator?) {

            }

            // After the animation the fixed heights are released and the height goes back to
            // wrap_content, so later layouts size the view from its full text.
            override fun onAnimationEnd(animation: Animator) {
                terms_of_action.maxHeight = Integer.MAX_VALUE
                terms_of_action.minHeight = 0
                val layoutParams = terms_of_action.layoutParams
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                terms_of_action.layoutParams = layoutParams
            }
        })
        animator.interpolator = FastOutSlowInInterpolator()
        animator.setDuration(200).start()
    }

    /**
     * Each shop gets one inflated row. Blank address or working hours lines are hidden so that no
     * empty rows remain.
     */
    private fun addShopAddresses() {
        val shops = bonus.partner.shops
        val margin = resources.getDimensionPixelSize(R.dimen.bonus_offline_bonus_screen_padding)
        val divHeight = resources.getDimensionPixelSize(R.dimen.bonus_offline_divider_height)
        for (i in shops.indices) {
            val newAddress = layoutInflater
                    .inflate(R.layout.bonus_shop_address_layout, addresses_block, false).apply {
                        shop_name.text = shops[i].name
                        val address = shops[i].address
                        if (address.isBlank()) {
                            shop_address.visibility = View.GONE
                        } else {
                            shop_address.text = address
                        }
                        val workingHours = shops[i].workingHours
                        if (workingHours.isBlank()) {
                            shop_working_hours.visibility = View.GONE
                        } else {
                            shop_working_hours.text = workingHours
                        }
                    }
            addresses_block.addView(newAddress)
            // A divider goes only between rows. Three shops give five children: row, divider, row,
            // divider, row.
            if (i != shops.size - 1) {
                addresses_block.addView(createDivider(margin, divHeight))
            }
        }
    }

    /**
     * A thin grey line that spans the width, indented on the start side by the screen padding so
     * it lines up with the row content.
     */
    private fun createDivider(marginStart: Int, height: Int) = View(activity).apply {
        setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.divider_grey))
        layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height).apply {
            setMargins(marginStart, 0, 0, 0)
        }
    }

    private fun setBarcodeState(state: BarcodeState) {
        when (state) {
            BarcodeState.LOADING -> {
                // INVISIBLE keeps the image and the description in the layout, so the area keeps
                // its size while the progress or error views are shown.
                bonus_barcode_image.visibility = View.INVISIBLE
                barcode_description.visibility = View.INVISIBLE
                bonus_barcode_image.isEnabled = false
                barcode_retry_button.visibility = View.GONE
                barcode_unavailable.visibility = View.GONE
                barcode_progress.visibility = View.VISIBLE
            }
            BarcodeState.LOADED_SUCCESSFULLY -> {
                bonus_barcode_image.visibility = View.VISIBLE
                barcode_description.visibility = View.VISIBLE
                bonus_barcode_image.isEnabled = true
                barcode_retry_button.visibility = View.GONE
                barcode_unavailable.visibility = View.GONE
                barcode_progress.visibility = View.GONE
            }
            BarcodeState.LOADING_FAILED -> {
                bonus_barcode_image.visibility = View.INVISIBLE
                barcode_description.visibility = View.INVISIBLE
                bonus_barcode_image.isEnabled = false
                barcode_retry_button.visibility = View.VISIBLE
                barcode_unavailable.visibility = View.VISIBLE
                barcode_progress.visibility = View.GONE
            }
        }
    }

    /**
     * Sends one analytics event when the user scrolls more address entries into view than were
     * visible at the first scroll, then stops listening.
     */
    private fun trackAddressSwipe() {
        val addresses = getAddressViews()
        val scrollListener = object : ViewTreeObserver.OnScrollChangedListener {

            // -1 before the first scroll. After that it is the index of the first child that was
            // not visible at that time.
            private var lastVisibleIndex: Int = -1

            override fun onScrollChanged() {
                val listener = this
                address_scroll?.run {
                    if (lastVisibleIndex == -1) {
                        lastVisibleIndex = addresses.indexOfFirst { !isViewVisible(it) }
                        // All children are already visible, so scrolling can reveal nothing new
                        // and the listener is removed without an event.
                        if (lastVisibleIndex == -1) {
                            viewTreeObserver.removeOnScrollChangedListener(listener)
                        }
                    } else {
                        // Report once more addresses have been scrolled into view than at the first scroll
                        val currentVisibleIndex = addresses.indexOfFirst { !isViewVisible(it) }
                        // Example: children 0 and 1 visible at first gives 2. A later scroll that
                        // makes index 3 visible and leaves 4 hidden gives 4, which is greater than
                        // 2, so the event is sent. -1 means everything is now visible.
                        if (currentVisibleIndex > lastVisibleIndex || currentVisibleIndex == -1) {
                            MailAppDependencies.analytics(this@BonusScreenFragment.context)
                                    .bonusOfflineSwipeAddress(bonus.partner.getTitle(), getAccount())
                            viewTreeObserver.removeOnScrollChangedListener(listener)
                        }
                    }
                }
            }

            // Counts a view as visible when it and its parents are shown and at least part of it
            // is on screen.
            private fun isViewVisible(view: View): Boolean {
                if (!view.isShown) return false
                return view.getGlobalVisibleRect(Rect())
            }
        }
        addressScrollListener = scrollListener
        address_scroll.viewTreeObserver.addOnScrollChangedListener(scrollListener)
    }

    /**
     * Returns every child of the address block, which includes the divider views as well as the
     * shop rows, so the indices above count both.
     */
    private fun getAddressViews(): List<View> {
        val addresses = mutableListOf<View>()
        for (i in 0 until addresses_block.childCount) {
            addresses.add(addresses_block.getChildAt(i))
        }
        return addresses
    }

    private fun loadBarcode() {
        // The account is built from the current profile login, so the token lookups below use that
        // user's stored credentials.
        val account = Account(getAccount(), "com.my.mail")
        val authenticator = Authenticator.getAccountManagerWrapper(context)
        val headers = LazyHeaders.Builder()
        val authToken: String?
        if (AuthenticatorConfig.getConfig().isOAuthEnabled) {
            authToken = authenticator.peekAuthToken(account, "ru.pelraro.oauth2.access")
        } else {
            val cookieToken = authenticator.peekAuthToken(account, "ru.pelraro")
            headers.addHeader("Cookie", MailAccountConstants.getCloudAuthCookie(cookieToken, Authenticator.ValidAccountTypes.getEnumByValue(account.type).cookieDomain))
            authToken = null
        }

        val urlsMatcher = TrustedUrlsMatcher(context)
        val url = bonus.promoCode.barcode
        // Credentials are attached only to URLs that TrustedUrlsMatcher accepts. Any other URL
        // goes straight to the failed state with a toast, and no request is made.
        if (urlsMatcher.match(url) != null) {
            val glideUrl: GlideUrl

            // When OAuth is on but no token is stored, this falls back to a plain request whose
            // headers hold no cookie, because the cookie is only added in the non-OAuth branch.
            if (!authToken.isNullOrEmpty()) {
                glideUrl = GlideUrlWithQueryParameter(url, "access_token", authToken)
            } else {
                glideUrl = GlideUrl(url, headers.build())
            }

            Glide.with(this).load(glideUrl)
                    .addListener(getGlideBarcodeRequestListener(true))
                    .into(bonus_barcode_image)
        } else {
            log.e("You have to add URL $url into trusted URLs!")
            Toast.makeText(context, R.string.bonus_offline_barcode_loading_failed_toast, Toast.LENGTH_SHORT).show()
            setBarcodeState(BarcodeState.LOADING_FAILED)
        }
    }

    private fun getGlideBarcodeRequestListener(showToastOnError: Boolean) =
            object : RequestListener<Drawable> {
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?,
                                          isFirstResource: Boolean): Boolean {
                    // true only for the network retry. Cache misses on first display fail quietly
                    // and just show the retry button.
                    if (showToastOnError) {
                        Toast.makeText(context, R.string.bonus_offline_barcode_loading_failed_toast, Toast.LENGTH_SHORT).show()
                    }
                    setBarcodeState(BarcodeState.LOADING_FAILED)
                    log.e("Loading barcode failed!", e)
                    MailAppDependencies.analytics(context)
                            .bonusOfflineLoadingBarcode(bonus.partner.getTitle(), getAccount())
                    // true keeps Glide from setting an error drawable, so the failed state chosen
                    // by setBarcodeState stays in charge of the views.
                    return true
                }

                override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?,
                                             dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                    // Shows and enables the image so that barcode taps reach the host activity.
                    setBarcodeState(BarcodeState.LOADED_SUCCESSFULLY)
                    log.d("Loading barcode has successfully finished!")
                    return false
                }
            }

    /**
     * The current profile's login, used both as the analytics account and as the account name for
     * the token lookups in loadBarcode.
     */
    private fun getAccount() = CommonDataManager.getInstance(context).mailboxContext.profile.getLogin()
}
