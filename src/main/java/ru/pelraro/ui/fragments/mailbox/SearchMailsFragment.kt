/*
 * Runs the mailbox search screen: a search toolbar with a text field, tabs that pick which field
 * of a message the text matches, an expandable panel of advanced filters, and a list of results
 * with quick and mass actions. Text, tab and filters are combined into one MailboxSearch by
 * buildSearchQuery and handed to a SearchMessagesController, which owns the result list. While the
 * user is typing or the filter panel is open, the list is dimmed by an animator, and touches on it
 * are intercepted until the dimming is lifted. The current query, tab, field text, panel state,
 * dimming and query source are saved to the instance state and read back on recreation.
 * Suggestions, both people and recent searches, come from a presenter and are shown in the field's
 * drop-down.
 */
package ru.pelraro.ui.fragments.mailbox

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Matrix
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.CharacterStyle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.AutoCompleteTextView
import android.widget.ImageButton
import android.widget.TextView

import androidx.annotation.Keep
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.recyclerview.widget.RecyclerView

import java.io.Serializable
import java.util.ArrayList
import java.util.Arrays
import java.util.Date
import java.util.LinkedHashMap

import kotlin.math.roundToInt

import com.my.mail.R

import ru.pelraro.analytics.MailAppDependencies
import ru.pelraro.config.Configuration
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.data.entities.MailBoxFolder
import ru.pelraro.data.entities.MailboxSearch
import ru.pelraro.data.entities.MailboxSearch.Builder
import ru.pelraro.data.entities.RecentMailboxSearch
import ru.pelraro.logic.cmd.MarkOperation
import ru.pelraro.logic.content.AccessCallBackHolder
import ru.pelraro.logic.content.MailFeature
import ru.pelraro.logic.content.MailItem
import ru.pelraro.logic.content.MailItemTransactionCategory
import ru.pelraro.logic.content.MailListItem
import ru.pelraro.logic.content.MailboxContext
import ru.pelraro.logic.content.impl.MailsOperationCountEvaluator
import ru.pelraro.logic.content.impl.SearchAnalyticBase
import ru.pelraro.logic.folders.BaseMessagesController
import ru.pelraro.logic.folders.SearchMessagesController
import ru.pelraro.logic.search.SearchConfig
import ru.pelraro.logic.usecase.BottomBarState
import ru.pelraro.march.interactor.InteractorObtainers
import ru.pelraro.portal.PortalManager
import ru.pelraro.snackbar.SnackbarParams
import ru.pelraro.snackbar.SnackbarUpdater
import ru.pelraro.snackbar.SnackbarUpdaterImpl
import ru.pelraro.ui.AdvancedFiltersPickersActivity
import ru.pelraro.ui.BaseMailActivity
import ru.pelraro.ui.CustomSearchToolbar
import ru.pelraro.ui.EditModeListener
import ru.pelraro.ui.MassOperationsToolBar
import ru.pelraro.ui.RequestCode
import ru.pelraro.ui.ToolbarAnimatorFactory
import ru.pelraro.ui.advancedfiltersview.AdvancedFiltersView
import ru.pelraro.ui.advancedfiltersview.AdvancedFiltersView.DatesRange
import ru.pelraro.ui.advancedfiltersview.AdvancedFiltersView.FiltersConfig
import ru.pelraro.ui.advancedfiltersview.AdvancedFiltersView.FolderData
import ru.pelraro.ui.advancedfiltersview.AdvancedFiltersView.TransactionData
import ru.pelraro.ui.advancedfiltersview.ExpandableViewGroup
import ru.pelraro.ui.fragments.SearchViewTypeFactoryCreator
import ru.pelraro.ui.fragments.adapter.BaseMailMessagesAdapter
import ru.pelraro.ui.fragments.adapter.CommonMailListAdapter
import ru.pelraro.ui.fragments.adapter.PeopleSearchSuggestionsAdapter
import ru.pelraro.ui.fragments.adapter.RecentSearchesAdapter
import ru.pelraro.ui.fragments.adapter.SearchResultMailActionsFactory
import ru.pelraro.ui.fragments.adapter.SectionedListAdapter
import ru.pelraro.ui.fragments.adapter.SectionedSearchSuggestionsAdapter
import ru.pelraro.ui.fragments.adapter.SimpleSearchSuggestionsAdapter
import ru.pelraro.ui.fragments.mailbox.emptystate.EmptyStateDelegateFactory
import ru.pelraro.ui.fragments.mailbox.filter.search.SearchMailsContract
import ru.pelraro.ui.fragments.mailbox.filter.search.SearchMailsPresenter
import ru.pelraro.ui.fragments.mailbox.filter.search.SearchSuggestionResult
import ru.pelraro.ui.fragments.mailbox.list.SearchItemsListView
import ru.pelraro.ui.fragments.view.DarkenLayerTypeProperty
import ru.pelraro.ui.fragments.view.SlidingTabLayout
import ru.pelraro.ui.fragments.view.quickactions.QuickActionsAdapter
import ru.pelraro.ui.fragments.view.statusbar.StatusBarConfigurator
import ru.pelraro.ui.fragments.view.toolbar.base.ThemeConfigToolbarConfigurationCreator
import ru.pelraro.ui.fragments.view.toolbar.base.ToolbarManager
import ru.pelraro.ui.fragments.view.toolbar.base.ToolbarManagerFactory
import ru.pelraro.ui.fragments.view.toolbar.massoperations.ToolbarConfigurationSearch
import ru.pelraro.ui.snackbar.MailSnackbarUpdaterImpl
import ru.pelraro.uikit.animation.ToolBarAnimator
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig
import ru.pelraro.utils.Locator

/**
 * Serves as the search screen, the result list's refresh callback, the filter panel's expand
 * listener, the tab click listener, a snackbar host and the list view that the controller's
 * adapter reports to.
 */
@LogConfig(logTag = "SearchMailsFragment", logLevel = Level.D)
class SearchMailsFragment : MailsAbstractFragment(), SearchMailsContract.View,
	BaseMessagesController.OnRefreshControllerCallback, ExpandableViewGroup.ExpandableViewListener,
	SlidingTabLayout.OnTabClickListener, SnackbarUpdater, SearchItemsListView {

	companion object {
		/**
		 * Logger used for the dimming and portal phrase messages below.
		 */
		private val log = Log.getLog(SearchMailsFragment::class.java)

		/**
		 * Bundle keys shared by onSaveInstanceState and restoreState. EXTRA_DIMWINDOW is read only
		 * in onViewCreated.
		 */
		private const val EXTRA_SEARCH_QUERY = "extra_search_query"
		private const val EXTRA_SEARCH_TYPE = "extra_search_type"
		private const val EXTRA_ACTIONBAR_TEXT = "extra_action_bar_text"
		private const val EXTRA_ADVANCED_FILTERS_VISIBLE = "extra_advanced_search_visible"
		private const val EXTRA_DIMWINDOW = "extra_screen_darken"
		private const val EXTRA_QUICK_ACTION_SOURCE = "extra_query_source"
	}

	private lateinit var snackbarUpdater: SnackbarUpdaterImpl
	private lateinit var toolbarManager: ToolbarManager
	/**
	 * Created in onCreate and started from onCreateView and again whenever the search field is
	 * cleared; it answers through onSuggestionsLoaded.
	 */
	private lateinit var presenter: SearchMailsContract.Presenter
	/**
	 * Stays null when the layout has no mass operations toolbar, and updateMassOperationsToolbar
	 * then does nothing.
	 */
	private var massOperationsToolBar: MassOperationsToolBar? = null
	private lateinit var analyticsHandler: SearchAnalyticsHandler
	private lateinit var rootView: View
	private lateinit var toolbarLayout: View
	private lateinit var toolbar: CustomSearchToolbar
	private lateinit var advancedFiltersView: AdvancedFiltersView
	private lateinit var controller: SearchMessagesController
	private lateinit var tabsLayout: View
	private lateinit var tabs: SlidingTabLayout
	private lateinit var searchTypeAdapter: SearchTypeAdapter
	/**
	 * Filled only by onSuggestionsLoaded. Until then the suggestion sections are built from null
	 * lists.
	 */
	private var peopleSuggestions: List<PeopleSearchSuggestion>? = null
	private var recentSearches: List<RecentMailboxSearch>? = null
	/**
	 * Set once, on the toolbar's first global layout in onResume. Edit mode icons are applied to
	 * the toolbar only after that.
	 */
	private var toolbarReady: Boolean = false
	/**
	 * Guards handleBack so that the collapse animation, and the close at its end, start only once.
	 */
	private var toolbarHidden: Boolean = false
	/**
	 * True only when the fragment was created without saved state. It decides whether the toolbar
	 * slides in and whether back animates it out.
	 */
	private var firstStart: Boolean = false
	/**
	 * Created lazily by darkScreenInterceptor, so the same instance is both added to and removed
	 * from the list.
	 */
	private lateinit var interceptor: DarkScreenTouchItemInterceptor

	private lateinit var showAdvancedSearchButton: ImageButton
	private var screenDarkened: Boolean = false
	private var darkenAnimator: ObjectAnimator? = null

	/**
	 * Cleared in onDestroyView.
	 */
	val viewCache = LinkedHashMap<Int, View>()

	/**
	 * Starts as a search for empty text. It is replaced on every search and by restoreState.
	 */
	private var searchQuery = MailboxSearch.createSearchForText("")
	/**
	 * Remembers the last reported query, so the same search is never reported as started twice in
	 * a row.
	 */
	private val startSearchAnalytic = StartSearchAnalytic()

	/**
	 * Set as the toolbar's navigation click in onResume. In edit mode it only clears the
	 * selection. Otherwise it goes back as onBackPressed would, and also hides the keyboard.
	 */
	private val advancedSearchClickListener = View.OnClickListener {
		if (isEditMode) {
			adapter.unselectAll()
		} else {
			handleBack()
			hideKeyboard()
		}
	}

	/**
	 * Set just before a search, depending on where the query came from: typed, a people
	 * suggestion, history or a mail suggestion. It is passed to the controller and to analytics.
	 */
	private var querySource = QuerySource.USER

	/**
	 * The selected tab's enum name, for example "FROM". It relies on tab positions following the
	 * order of SearchType.values().
	 */
	val currentType: String
		@Keep get() = SearchType.values()[searchTypeAdapter.selectedPosition].toString()

	private val currentSearchFactory: SearchFactory
		get() = SearchType.values()[searchTypeAdapter.selectedPosition].searchFactory

	private val configuration: Configuration
		get() = ConfigurationRepository.from(context).configuration

	/** The quick actions of the results run in their own dialogs, over the search screen. */
	private val messagesActionsFactory: MailsActionsFactory
		get() = SearchResultMailActionsFactory(parentFragmentManager)

	private val beginDate: Date?
		get() = advancedFiltersView.datesRange?.beginDate

	private val endDate: Date?
		get() = advancedFiltersView.datesRange?.endDate

	/**
	 * Maps the filter panel's stored category string back to the enum by name.
	 * handleTransactionResult stores the enum's name, so the round trip holds; a string that is
	 * not an enum name makes valueOf throw.
	 */
	private val transactionCategory: MailItemTransactionCategory?
		get() = advancedFiltersView.transactionData?.let { MailItemTransactionCategory.valueOf(it.category) }

	/**
	 * Built once and reused. It animates the list's darken layer from 1 (undimmed) to 0.4 over the
	 * platform's short animation time; reverse() runs the same animator back to 1.
	 */
	private val darkenAnimatorInternal: ObjectAnimator
		get() {
			var animator = darkenAnimator
			if (animator == null) {
				animator = ObjectAnimator.ofFloat(recyclerView, DarkenLayerTypeProperty(), 1f, 0.4f)
				val duration = resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
				animator?.duration = duration
				darkenAnimator = animator
			}
			// Cannot be null here, since it was assigned in the branch above or earlier.
			return animator!!
		}

	/**
	 * Returns the single interceptor instance. removeOnItemTouchListener only finds a listener
	 * that is the same object that was added.
	 */
	private val darkScreenInterceptor: RecyclerView.OnItemTouchListener
		get() {
			if (!::interceptor.isInitialized) {
				interceptor = DarkScreenTouchItemInterceptor()
			}
			return interceptor
		}

	/**
	 * Mirrors the panel's expanded state. Many steps below skip keyboard handling or analytics
	 * while the panel is open.
	 */
	private val isAdvancedFiltersVisible: Boolean
		get() = advancedFiltersView.isExpanded

	private val isMetaThreadEnabled: Boolean
		get() = configuration.isMetaThreadToolbarEnabled

	private val toolBarAnimator: ToolBarAnimator?
		get() = (activity as? ToolbarAnimatorFactory)?.toolBarAnimator

	private val searchConfig: SearchConfig
		get() = SearchConfig.from(requireContext())

	/**
	 * The controller's own adapter, which onItemsLoaded appends to and reportResultsAnalytics
	 * counts.
	 */
	private val controllerAdapter: BaseMailMessagesAdapter<*>
		get() = controller.adapter

	interface SearchStringExtractor

	/**
	 * Returns the enum ordinal by scanning values() with an identity check. Any SearchType value
	 * is in that array, so the loop returns before the throw.
	 */
	private fun indexOfSearchType(type: SearchType): Int {
		for (index in SearchType.values().indices) {
			if (type === SearchType.values()[index]) {
				return index
			}
		}

		throw IllegalArgumentException("No such search type")
	}

	private fun getSearchView(): AutoCompleteTextView {
		return getToolBar().searchEditText
	}

	private fun hideKeyboard() {
		val inputService = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
		// HIDE_NOT_ALWAYS leaves the keyboard up if the user opened it explicitly.
		inputService.hideSoftInputFromWindow(getSearchView().windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
	}

	/**
	 * Tells the filter panel which filter kinds the mailbox supports, then lets it rebuild its
	 * rows. It must run after initAdvancedSearchViews has found the panel.
	 */
	private fun setupAdvancedFilters() {
		advancedFiltersView.isClickable = true

		val mailboxContext = dataManager.mailboxContext
		val transactionCategoriesEnabled = mailboxContext.isFeatureSupported(MailFeature.TRANSACTION_CATEGORIES)
		val (categoriesEnabled, labelsEnabled) = mailboxContext.getFeatureFlags()

		advancedFiltersView.setTransactionCategoriesEnabled(transactionCategoriesEnabled)
		advancedFiltersView.setCategoriesEnabled(categoriesEnabled)
		advancedFiltersView.setLabelsEnabled(labelsEnabled)
		advancedFiltersView.updateFilters()
	}

	private fun initAdvancedSearchViews() {
		showAdvancedSearchButton = rootView.findViewById(R.id.advanced_search)
		// The icon comes from the theme configuration, so setupToolbar must run first.
		val drawable = toolbarManager.themeConfiguration.advancedSearchIcon
		showAdvancedSearchButton.setImageResource(drawable)
		advancedFiltersView = rootView.findViewById(R.id.advanced_search_view)
	}

	private fun setupTabs() {
		tabs = rootView.findViewById(R.id.tabs)
		tabsLayout = rootView.findViewById(R.id.tabs_layout)
		searchTypeAdapter = SearchTypeAdapter()
		// Each tab is inflated from tab_item, and its title is bound by
		// SearchTypeAdapter.bindTabView.
		tabs.setCustomTabView(R.layout.tab_item, com.vk.qr.R.id.text)
		tabs.setTabColorizer(SimpleColorizer())
		tabs.setPageAdapter(searchTypeAdapter)
		tabs.setOnTabClickListener(this)
	}

	/**
	 * Makes the custom search toolbar the activity's action bar, builds a ToolbarManager from the
	 * theme, inflates the theme menu and attaches the divider. Later steps read
	 * toolbarManager.themeConfiguration, so this runs first in onCreateView.
	 */
	private fun setupToolbar() {
		toolbarLayout = rootView.findViewById(R.id.toolbar_layout)
		toolbar = rootView.findViewById(R.id.toolbar)
		(activity as? AppCompatActivity)?.setSupportActionBar(toolbar)
		val configurationToolbar = ThemeConfigToolbarConfigurationCreator(context).create()
		toolbarManager = ToolbarManagerFactory().create(requireActivity(), configurationToolbar, toolbar)
		getToolBar().inflateMenu(configurationToolbar.menuRes)

		val divider = rootView.findViewById<View>(R.id.toolbar_divider)
		toolbarManager.setDivider(divider)
		toolbarManager.attach(rootView)
	}

	/**
	 * Opens the combined categories and labels picker when labels are supported, or when
	 * categories are supported by both the mailbox and the configuration. Otherwise it opens the
	 * transaction category picker with the current choice preselected. Both answers come back to
	 * onRequestResult.
	 */
	private fun openAdvancedFiltersPicker() {
		val mailboxContext = dataManager.mailboxContext
		val (categoriesEnabled, labelsEnabled) = mailboxContext.getFeatureFlags()
		if ((categoriesEnabled && configuration.isSearchCategoriesEnabled)
			|| labelsEnabled) {
			startActivityWithRequestCode(AdvancedFiltersPickersActivity.createCategoriesIntent(requireContext(), null),
				RequestCode.ADVANCED_SEARCH_CATEGORIES_AND_LABELS)
		} else {
			startActivityWithRequestCode(
				AdvancedFiltersPickersActivity.createTransactionCategoryIntent(requireContext(), transactionCategory, null),
				RequestCode.ADVANCED_SEARCH_TRANSACTION_CATEGORY)
		}
	}

	/**
	 * A fragment that was recreated closes at once. On first start, the toolbar slides up first,
	 * and closeSearch runs when that animation ends.
	 */
	private fun handleBack() {
		if (!firstStart) {
			fragmentListener.closeSearch()
			return
		}

		if (!toolbarHidden) {
			toolbarHidden = true
			collapseToolbar()
		}
	}

	private fun openDatesPicker() {
		val context = requireContext()
		startActivityWithRequestCode(AdvancedFiltersPickersActivity.createDatesRangeIntent(context, beginDate, endDate, null),
			RequestCode.ADVANCED_SEARCH_DATES_RANGE)
	}

	private fun openFolderPicker() {
		val context = requireContext()
		startActivityWithRequestCode(AdvancedFiltersPickersActivity.createFolderIntent(context, null),
			RequestCode.ADVANCED_SEARCH_FOLDER)
	}

	/**
	 * Stores the picked folder's id and display name in the panel. A result without a folder
	 * leaves the current choice unchanged.
	 */
	private fun handleFolderResult(data: Intent) {
		val mailBoxFolder = AdvancedFiltersPickersActivity.getFolder(data)
		if (mailBoxFolder != null) {
			val id = mailBoxFolder.id.toLong()
			val name = mailBoxFolder.getName(activity)
			advancedFiltersView.folderData = FolderData(id, name)
		}
	}

	/**
	 * Runs after the toolbar is shown. An empty field gets focus, and the recent searches
	 * drop-down is offered. It is skipped once the fragment is detached.
	 */
	private fun updateEmptyState() {
		if (isAdded) {
			val textLength = getSearchView().text.length
			if (textLength == 0) {
				getToolBar().requestSearchFocus()
			}
			showRecentSuggestions()
		}
	}

	/**
	 * The stored value is the enum name, which the transactionCategory getter parses back, and the
	 * title is the localized name. A category without transactionInfo is ignored.
	 */
	private fun handleTransactionResult(data: Intent) {
		val category = AdvancedFiltersPickersActivity.getTransactionCategory(data)
		if (category != null) {
			category.transactionInfo?.let {
				val value = category.name
				val title = requireContext().getString(it.nameResourceId)
				advancedFiltersView.transactionData = TransactionData(value, title)
			}
		}
	}

	/**
	 * Refreshes the mass operations toolbar for the current edit mode and unread state. hasContent
	 * is passed for both content flags.
	 */
	private fun updateMassOperationsToolbar(hasContent: Boolean, hasUnread: Boolean) {
		val params = massOperationsToolBar ?: return

		val configuration = ToolbarConfigurationSearch()
			.withEditMode(isEditMode)
			.withConfiguration(configuration, hasUnread)
		params.update(toolBarAnimator, isMetaThreadEnabled, hasContent, hasContent, configuration)
	}

	private fun restoreState(savedInstanceState: Bundle) {
		// A missing tab entry falls back to TEXT.
		val selectedAdvancedSearchType = savedInstanceState.getString(EXTRA_SEARCH_TYPE,
			SearchType.TEXT.toString())
		val advancedTypeBySavedState =
			Arrays.binarySearch(SearchType.values(), SearchType.valueOf(selectedAdvancedSearchType))
		searchTypeAdapter.selectPosition(advancedTypeBySavedState)
		// On recreation this runs twice with the same bundle, from onCreateView and from
		// onViewCreated.
		searchQuery = savedInstanceState.getSerializable(EXTRA_SEARCH_QUERY) as MailboxSearch?
		if (savedInstanceState.getBoolean(EXTRA_ADVANCED_FILTERS_VISIBLE)) {
			advancedFiltersView.expandImmediately()
		}
		// Seeds the start-search reporter with the restored query, so repeating it is not reported
		// as a new start.
		startSearchAnalytic.restore(searchQuery)

		if (this.searchQuery != null) {
			// Prefers the literal field text that was saved; a bundle from arguments usually lacks
			// it, and the text is then taken from the query's field for the current tab.
			val queryText =
				savedInstanceState.getString(EXTRA_ACTIONBAR_TEXT) ?: currentSearchFactory.extractSearchString(searchQuery)
			getSearchView().setText(queryText)
			updateAdvancedButtonSelection()
		}
		savedInstanceState.getSerializable(EXTRA_QUICK_ACTION_SOURCE)?.let {
			querySource = it as QuerySource
		}
	}

	/**
	 * Wires the panel toggle button, the expand callbacks (onSlideOffsetChanged), and the panel's
	 * actions. Applying filters starts a search and refreshes the toggle's selected state; the
	 * other three actions open pickers.
	 */
	private fun setupAdvancedSearchListeners() {
		showAdvancedSearchButton.setOnClickListener(ToggleAdvancedSearchListener())

		advancedFiltersView.addExpandableViewListener(this)
		advancedFiltersView.setAdvancedFiltersListener(object : AdvancedFiltersView.AdvancedFiltersListener {
			override fun onApplyFilters() {
				startSearch(true)
				updateAdvancedButtonSelection()
			}

			override fun onDatesRangeClick() {
				openDatesPicker()
			}

			override fun onFolderClick() {
				openFolderPicker()
			}

			override fun onCategoryClick() {
				openAdvancedFiltersPicker()
			}
		})
	}

	/**
	 * Pushes the edit mode to the adapter events service, refreshes the mass operations toolbar
	 * and, once the toolbar is laid out and in search mode, swaps the navigation icon. Entering
	 * edit mode redraws the items. The activity is told in either case.
	 */
	private fun applyEditMode(enabled: Boolean, suggestRefresh: Boolean) {
		val toolbar = getToolBar()
		adapterEventsService.setEditMode(enabled, suggestRefresh)
		updateMassOperationsToolbar(adapter.itemCount > 0, hasUnreadMessages())
		// Before the first layout, onResume applies the edit mode to the toolbar itself.
		if (toolbarReady && getToolBar().isSearchMode) {
			toolbar.setEditMode(isEditMode)
			if (isEditMode) {
				val icon = toolbarManager.themeConfiguration.editModeNavigationIcon
				getToolBar().setNavigationIcon(icon)
				getToolBar().editModeView.visibility = View.VISIBLE
			} else {
				val icon = toolbarManager.themeConfiguration.navigationIcon
				getToolBar().setNavigationIcon(icon)
			}
		}
		if (isEditMode) {
			refreshItems()
		}
		(activity as? EditModeListener)?.onEditModeChanged(enabled)
	}

	/**
	 * Rebuilds the drop-down with three sections: recent searches, people and in-letter
	 * suggestions. The loaded people list goes to the sectioned adapter, while the people section
	 * starts from an empty list.
	 */
	private fun showSuggestions() {
		val context = activity
		val sectionsAdapter = SectionedSearchSuggestionsAdapter(context, peopleSuggestions, dataManager.mailboxContext)
		sectionsAdapter.addSection(SectionedListAdapter.Section(RecentSearchesAdapter(context, recentSearches)))
		sectionsAdapter.addSection(SectionedListAdapter.Section(resources.getString(R.string.search_suggestions_people), PeopleSearchSuggestionsAdapter(context, ArrayList())))
		sectionsAdapter.addSection(SectionedListAdapter.Section(resources.getString(R.string.search_suggestions_in_letters), SimpleSearchSuggestionsAdapter(context)))

		getSearchView().setAdapter(sectionsAdapter)
		// Reapplies the current edit mode so that the toolbar and adapter state match after the
		// adapter swap.
		applyEditMode(isEditMode, true)
	}

	/**
	 * Slides the toolbar block by its own height over 400 ms, down when expanding and up when
	 * collapsing, and runs callback when the slide ends. For a 56 px block, expanding from -56
	 * ends at 0.
	 */
	private fun animateToolbarLayout(isExpanding: Boolean, callback: Runnable) {
		val moveYOffset = toolbarLayout.height

		val translationDistance = if (isExpanding) moveYOffset.toFloat() else (-moveYOffset).toFloat()

		toolbarLayout.animate()
			.translationYBy(translationDistance)
			.setDuration(400)
			.setInterpolator(FastOutSlowInInterpolator())
			.setListener(object : AnimatorListenerAdapter() {
				override fun onAnimationEnd(animation: Animator) {
					callback.run()
				}
			})
			.start()
	}

	/**
	 * The touch listener returns false, so touches still reach the field after dimming the list.
	 */
	@SuppressLint("ClickableViewAccessibility")
	private fun setupSearchView() {
		val searchView = getSearchView()

		searchView.setSelectAllOnFocus(false)
		searchView.onItemClickListener = SuggestClickListener()
		searchView.setOnTouchListener { _, _ ->
			setScreenDarkened(true)
			false
		}

		addSearchTextWatcher()
		// Runs the search on the keyboard's search action, or on a key-down event such as Enter.
		// Anything else returns false and is left to the default handling.
		searchView.setOnEditorActionListener(TextView.OnEditorActionListener { _, actionId, event ->
			if (actionId != EditorInfo.IME_ACTION_SEARCH
				&& (event == null || event.action != KeyEvent.ACTION_DOWN)) {
				return@OnEditorActionListener false
			}
			querySource = QuerySource.USER
			startSearch(true)
			updateMassOperationsToolbar(adapter.itemCount > 0, hasUnreadMessages())

			if (!isAdvancedFiltersVisible) {
				// Starts are reported here only with the panel closed. With the panel open, they
				// are reported when it closes (ToggleAdvancedSearchListener).
				startSearchAnalytic.onSearchStarted(context, searchQuery)
			}

			searchView.dismissDropDown()
			hideKeyboard()

			true
		})
	}

	/**
	 * Both dates may be null, which clears that end of the range in the builder.
	 */
	private fun applyDates(searchBuilder: Builder) {
		searchBuilder.setBeginDate(beginDate)
		searchBuilder.setEndDate(endDate)
	}

	/**
	 * Looks the folder up by the id stored in the panel. With no folder picked, null is passed, so
	 * the search is not limited to one folder.
	 */
	private fun applyFolder(searchBuilder: Builder) {
		val mailBoxFolderId = advancedFiltersView.folderData
		val mailBoxFolder = mailBoxFolderId?.let {
			dataManager.foldersRepository
				.getFolder(AccessCallBackHolder(accessibilityErrorDelegate, null), it.id)
		}
		searchBuilder.setFolder(mailBoxFolder)
	}

	/**
	 * The same panel value goes either into the search category, when search categories or labels
	 * are enabled in the configuration, or into the transaction category.
	 */
	private fun applyCategory(searchBuilder: Builder) {
		if (configuration.isSearchCategoriesEnabled || configuration.isSearchLabelsEnabled) {
			searchBuilder.setSearchCategory(transactionCategory)
		} else {
			searchBuilder.setTransactionCategory(transactionCategory)
		}
	}

	/**
	 * Animated expand or collapse. expandImmediately in restoreState is the variant without
	 * animation.
	 */
	private fun setAdvancedFiltersExpanded(expanded: Boolean) {
		if (expanded) {
			advancedFiltersView.expand()
			return
		}
		advancedFiltersView.collapse()
	}

	/**
	 * Asks PortalManager whether the searched text is one of its phrases, and if so lets it open
	 * its portal. This runs on every performed search.
	 */
	private fun checkSecretPhrase(searchText: String) {
		log.i("Checking for secret phrases match...")
		val portalManager = Locator.from(context).locate(PortalManager::class.java)
		if (portalManager.isSecretPhrase(searchText)) {
			log.i("Secret phrase match!")
			portalManager.openPortal()
		}
	}

	/**
	 * Reads the search categories and search labels feature flags together, in that order.
	 */
	private fun MailboxContext.getFeatureFlags(): Pair<Boolean, Boolean> {
		val categoriesEnabled = isFeatureSupported(MailFeature.SEARCH_CATEGORIES, this@SearchMailsFragment.context)
		val labelsEnabled = isFeatureSupported(MailFeature.SEARCH_LABELS, this@SearchMailsFragment.context)
		return Pair(categoriesEnabled, labelsEnabled)
	}

	/**
	 * Shows recent searches only in search mode, with no real query (null, "*" or empty), with the
	 * field's drop-down anchor present in the activity, and with at least one recent search. Each
	 * display is logged.
	 */
	private fun showRecentSuggestions() {
		if (!getToolBar().isSearchMode || !(searchQuery == null || searchQuery.searchText == "*" || searchQuery.searchText.isEmpty())) {
			return
		}
		val activity = activity ?: return
		if (isAdded && activity.findViewById<View>(getSearchView().dropDownAnchor) != null) {
			if (recentSearches.isNullOrEmpty()) {
				return
			}
			getSearchView().showDropDown()
			MailAppDependencies.analytics(context).searchRecentView()
		}
	}

	/**
	 * Strips all character styles from the edited text, so pasted formatting does not stay in the
	 * field.
	 */
	private fun removeCharacterStyles(contents: Spannable) {
		val spans = contents.getSpans(0, contents.length, CharacterStyle::class.java)
		for (span in spans) {
			contents.removeSpan(span)
		}
	}

	/**
	 * Used only on first start; see handleBack.
	 */
	private fun collapseToolbar() {
		animateToolbarLayout(false, Runnable { fragmentListener?.closeSearch() })
	}

	/**
	 * With the panel closed, it leaves typing mode: the field loses focus, the cursor moves to the
	 * end, the keyboard hides and the list is undimmed. It then builds and stores the query and
	 * hands it to the controller.
	 */
	private fun performSearch() {
		if (!isAdvancedFiltersVisible) {
			getSearchView().clearFocus()
			getSearchView().setSelection(getSearchView().text.length)
			hideKeyboard()
			setScreenDarkened(false)
		}
		searchQuery = buildSearchQuery()
		val searchText = searchQuery.searchText

		checkSecretPhrase(searchText)

		controller.search(searchQuery, querySource)
		MailAppDependencies.analytics(context).searchEvent("Results", currentType)
	}

	/**
	 * Leaves edit mode first, so the old selection does not survive into the new results. When
	 * there is text or an active filter, it runs the full search, its analytics and the
	 * performance traces. Otherwise the controller gets a query with empty text. Refresh is set up
	 * in both cases.
	 */
	private fun startSearch(isUserPerspectiveNewSearch: Boolean) {
		if (isEditMode) {
			applyEditMode(false, true)
			cancelMetaThreadEdit()
		}
		val hasSearchRequest = hasSearchInput()
		if (hasSearchRequest) {
			performSearch()
			val filtersConfig = advancedFiltersView.filtersConfig
			// The category is sent in lower case, or null when no category filter is set.
			analyticsHandler.onSearchPerformed(searchQuery.searchText,
				querySource.alias,
				filtersConfig.transactionData?.let { it.category?.lowercase() },
				isUserPerspectiveNewSearch)
			// Both traces start here. Their stop is left to code that sees the results.
			val performanceMonitor = PerformanceMonitor.from(requireContext().applicationContext)
			performanceMonitor.searchTrace.start()
			performanceMonitor.searchResultsTrace.start()
		} else {
			// An empty query resets the list without the traces and analytics of a real search.
			searchQuery = Builder().setSearchText("").build()
			controller.search(searchQuery, querySource)
		}
		setupRefresh()
	}

	/**
	 * The current tab's factory picks the field the keyword goes into. Unread, flagged and
	 * attachments are set only when they are on. Dates, folder and category are always applied and
	 * may be null. Example: the FROM tab, the text "ann" and unread on give a builder with from
	 * "ann" and unread true.
	 */
	private fun buildSearchQuery(): MailboxSearch {
		val currentSearchView = getSearchView()
		val currentSearchFactory = currentSearchFactory
		// soft hyphens are not part of the searched text
		val keyword = currentSearchView.text.toString().replace("\u00AD", "")
		val searchBuilder = currentSearchFactory.createSearchBuilder(keyword)

		val filterConfig = advancedFiltersView.filtersConfig
		val hasAttachments = filterConfig.withAttachments
		val isActiveStar = filterConfig.flagged
		val isUnreadOn = filterConfig.unread
		if (isUnreadOn) {
			searchBuilder.setUnread(true)
		}
		if (isActiveStar) {
			searchBuilder.setFlagged(true)
		}
		if (hasAttachments) {
			searchBuilder.setWithAttachments()
		}
		applyDates(searchBuilder)
		applyFolder(searchBuilder)
		applyCategory(searchBuilder)
		searchBuilder.setIsNewSearchEnabled(searchConfig.isNewSearchEnabled)

		return searchBuilder.build()
	}

	/**
	 * Trims characters up to ' ' from both ends, then checks for anything left. Example: "  ab "
	 * gives start 2 and end 3, so "ab" remains. An all-blank query leaves start past end and an
	 * empty substring. Active filters alone also count as input.
	 */
	private fun hasSearchInput(): Boolean {
		val query = getSearchView().text.toString()
		// trims whitespace and control characters from both ends
		var start = 0
		var end = query.length - 1
		var startFound = false
		while (start <= end) {
			val value = if (!startFound) start else end
			val matchedEmptyValue = query[value] <= ' '
			if (!startFound) {
				if (!matchedEmptyValue) {
					startFound = true
				} else {
					start++
				}
			} else {
				if (!matchedEmptyValue) {
					break
				}
				end--
			}
		}
		return !TextUtils.isEmpty(query.subSequence(start, end + 1).toString()) || hasActiveFilters()
	}

	/**
	 * After the slide-in, the field is focused and recent searches are offered.
	 */
	private fun expandToolbar() {
		animateToolbarLayout(true, Runnable { this.updateEmptyState() })
	}

	/**
	 * Acts only on a change of state. Dimming plays the animator forward; undimming reverses it.
	 * Each call attaches a one-shot listener that removes itself when the animation ends or is
	 * cancelled.
	 */
	fun setScreenDarkened(enabled: Boolean) {
		if (screenDarkened != enabled) {
			screenDarkened = enabled
			val animator = darkenAnimatorInternal
			if (enabled) {
				log.d("Darken enabled")
				animator.addListener(FromLightToDarkAnimationListener())
				animator.start()
			} else {
				log.d("Darken disabled")
				animator.addListener(FromDarkToLightAnimationListener())
				animator.reverse()
			}
		}
	}

	/**
	 * Each quick action on a result is logged with its name and the settings flag.
	 */
	override fun onQuickActionsOpened(qaHolder: QuickActionsAdapter.QaHolder?) {
		super.onQuickActionsOpened(qaHolder)
		MailAppDependencies.analytics(context).searchResultsListQuickAction("Show", isSettingsEnabled)
	}

	/**
	 * Builds the controller with this fragment in its callback roles, the current folder and
	 * searchQuery, and the empty state and view type factories.
	 */
	override fun createController(bundle: Bundle?): BaseMessagesController<*> {
		// The lambda reads the panel's folder each time it is asked, so it follows later folder
		// picks.
		val folderProvider = EditModeMailsSearchController.FilterFolderProvider { advancedFiltersView.folderData?.id }

		val editModeProvider = EditModeMailsSearchController(this, folderProvider)
		val factory = Locator.locate(requireContext(), EmptyStateDelegateFactory::class.java)
		factory.prepare(requireActivity())

		controller = SearchMessagesController(
			requireActivity(),
			this,
			swipeRefreshLayout,
			this,
			this,
			this,
			editModeProvider,
			folder,
			searchQuery,
			this,
			paymentPlatesFactory,
			factory,
			SearchViewTypeFactoryCreator(),
			analytics,
			analyticsHandler
		)

		(controller.adapter as CommonMailListAdapter)
			.setItemsListView(this)
		controller.adapter
			.setActionsFactory(messagesActionsFactory)
		return controller
	}

	/** Only a folder's list pages. */
	override fun hasUnloadedMessages() = false

	/**
	 * Copies the picked dates through MailboxSearch.copyDate before storing them in the panel.
	 */
	fun handleDatesResult(data: Intent) {
		val from = AdvancedFiltersPickersActivity.getBeginDate(data)
		val to = AdvancedFiltersPickersActivity.getEndDate(data)

		val begin = MailboxSearch.copyDate(from)
		val end = MailboxSearch.copyDate(to)

		advancedFiltersView.datesRange = DatesRange(begin, end)
	}

	/**
	 * Logs the reason when one is given, then leaves edit mode.
	 */
	override fun disableEditMode(disablingEditModeReason: DisablingEditModeReason?, suggestRefresh: Boolean) {
		if (disablingEditModeReason != null) {
			logDisablingEditMode(disablingEditModeReason)
		}
		applyEditMode(false, suggestRefresh)
	}

	override fun enableEditModeInternal(reason: EnablingEditModeReason?, updateDataSetAllowed: Boolean) {
		if (reason != null) {
			logEnablingEditMode(reason)
		}
		applyEditMode(true, updateDataSetAllowed)
	}

	/**
	 * Fills the filter panel from searchQuery, for example one passed in arguments. Missing
	 * booleans count as false. A date range is set only when both ends exist. A search category
	 * with transactionInfo overrides a transaction category. The folder name is taken from the
	 * folder itself.
	 */
	fun restoreAdvancedFilters() {
		val isUnRead = searchQuery.unread ?: false
		val isStar = searchQuery.flagged ?: false
		val isWithAttachments = searchQuery.withAttachments ?: false
		val beginDate = searchQuery.beginDate
		val endDate = searchQuery.endDate
		val datesRange: DatesRange? = if (beginDate != null && endDate != null) {
			val begin = MailboxSearch.copyDate(searchQuery.beginDate.date)
			val end = MailboxSearch.copyDate(searchQuery.endDate.date)
			DatesRange(begin, end)
		} else {
			null
		}
		var transactionFrom: TransactionData? = null
		val transactionCategory = searchQuery.transactionCategory
		transactionCategory?.transactionInfo?.let {
			val categoryTitle = transactionCategory.name
			val categoryValue = requireContext().getString(it.nameResourceId)
			transactionFrom = TransactionData(categoryTitle, categoryValue)
		}
		searchQuery.searchCategory?.let { searchCategory ->
			searchCategory.transactionInfo?.let {
				val category = searchCategory.name
				val value = requireContext().getString(it.nameResourceId)
				transactionFrom = TransactionData(category, value)
			}
		}

		var folderData: FolderData? = null
		searchQuery.mailBoxFolder?.let {
			val id = it.id.toLong()
			val name = it.getName(activity)
			folderData = FolderData(id, name)
		}

		val config = FiltersConfig(isWithAttachments, isStar, isUnRead, folderData, datesRange, transactionFrom)
		advancedFiltersView.filtersConfig = config
	}

	/**
	 * Reports results shown when the controller's adapter holds any item, and empty results
	 * otherwise.
	 */
	override fun reportResultsAnalytics() {
		if (controllerAdapter.itemCount > 0) {
			analyticsHandler.onResultsShown()
		} else {
			analyticsHandler.onEmptyResults()
		}
	}

	/**
	 * Stores both lists and rebuilds the drop-down. Recent searches are shown right away only
	 * while the field is empty. Nothing is shown once the fragment has no activity.
	 */
	override fun onSuggestionsLoaded(suggestions: SearchSuggestionResult) {
		peopleSuggestions = suggestions.peopleSuggestions
		recentSearches = suggestions.recentSearches

		if (activity != null) {
			showSuggestions()
			if (getSearchView().text.isEmpty()) {
				showRecentSuggestions()
			}
		}
	}

	/**
	 * A linear scan that stops at the first unread MailItem. Other list items are skipped.
	 */
	fun hasUnreadMessages(): Boolean {
		val messages = adapter.items
		for (item in messages) {
			if (item is MailItem && item.isUnread) {
				return true
			}
		}
		return false
	}

	override fun archiveMail(mailId: String?) {
		super.archiveMail(mailId)
		MailAppDependencies.analytics(context).searchResultsListQuickAction("Archive", isSettingsEnabled)
	}

	override fun deleteMail(fromId: String?) {
		super.deleteMail(fromId)
		MailAppDependencies.analytics(context).searchResultsListQuickAction("Delete", isSettingsEnabled)
	}

	override fun markMail(markMethod: MarkOperation, mailId: String?) {
		super.markMail(markMethod, mailId)
		MailAppDependencies.analytics(context).searchResultsListQuickAction(markMethod.nameForLogger, isSettingsEnabled)
	}

	/**
	 * A successful picker result updates the panel. Both category pickers use the same handler.
	 * Other codes and failed or empty results go to the base class. onFragmentResultExtra runs for
	 * every result, even with null data.
	 */
	override fun onRequestResult(requestCode: RequestCode, resultCode: Int, data: Intent?) {
		if (resultCode == Activity.RESULT_OK && data != null) {
			when (requestCode) {
				RequestCode.ADVANCED_SEARCH_FOLDER -> {
					handleFolderResult(data)
				}
				RequestCode.ADVANCED_SEARCH_TRANSACTION_CATEGORY -> {
					handleTransactionResult(data)
				}
				RequestCode.ADVANCED_SEARCH_CATEGORIES_AND_LABELS -> {
					handleTransactionResult(data)
				}
				RequestCode.ADVANCED_SEARCH_DATES_RANGE -> {
					handleDatesResult(data)
				}
				else -> {
					super.onRequestResult(requestCode, resultCode, data)
				}
			}
		} else {
			super.onRequestResult(requestCode, resultCode, data)
		}
		onFragmentResultExtra(data)
	}

	override fun markNotSpam(mailId: String?) {
		super.markNotSpam(mailId)
		MailAppDependencies.analytics(context).searchResultsListQuickAction("MarkNoSpam", isSettingsEnabled)
	}

	override fun markSpam(fromId: String?) {
		super.markSpam(fromId)
		MailAppDependencies.analytics(context).searchResultsListQuickAction("MarkSpam", isSettingsEnabled)
	}

	override fun moveMail(from: String?, folderId: Long) {
		super.moveMail(from, folderId)
		MailAppDependencies.analytics(context).searchResultsListQuickAction("Move", isSettingsEnabled, folderId.toString())
	}

	/**
	 * An open filter panel is closed first and consumes the press.
	 */
	override fun onBackPressed(): Boolean {
		if (isAdvancedFiltersVisible) {
			setAdvancedFiltersExpanded(false)
			return true
		}
		// Compares the activity's orientation with the one in its launch intent (ROTATION_0 when
		// absent). When they differ and the intent's value is not ROTATION_0, firstStart is
		// cleared, so back closes without the slide.
		val prevOrientation = (activity as? BaseMailActivity)?.orientation
		val orientation: Int? = activity?.intent?.getIntExtra("extra_prev_orientation",
			Surface.ROTATION_0)
		if (prevOrientation != orientation) {
			if (orientation == null || orientation != Surface.ROTATION_0) {
				firstStart = false
			}
		}
		val toolbar = getToolBar()
		// In edit mode back only leaves edit mode. Otherwise handleBack closes the screen.
		if (isEditMode) {
			toolbar.setEditMode(false)
			cancelMetaThreadEdit()
		} else {
			handleBack()
		}
		// Always consumes the press.
		return true
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setHasOptionsMenu(true)
		val interactorObtainer = InteractorObtainers.from(this)
		val interactorAccessor = findInteractorAccessor(activity)
		presenter = SearchMailsPresenter(this, interactorObtainer, interactorAccessor, dataManager)
		// firstStart holds only for a fresh creation. It drives the toolbar slide-in and the
		// animated back.
		firstStart = savedInstanceState == null
		if (firstStart) {
			// Turns off the activity's transition animation on first start.
			requireActivity().overridePendingTransition(0, 0)
		}
		analyticsHandler = SearchAnalyticsHandler(requireContext())
		// Lets the search analytics handler hear the shared analytics events.
		analytics.addListener(analyticsHandler)
	}

	override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
		// In search mode the base class builds the menu; otherwise the theme's menu is used.
		if (getToolBar().isSearchMode) {
			super.onCreateOptionsMenu(menu, inflater)
		} else {
			val menuId = toolbarManager.themeConfiguration.menuRes
			inflater.inflate(menuId, menu)
		}
	}

	/**
	 * The setup order matters: the toolbar creates toolbarManager, which the filter views and
	 * theme need. restoreState needs the tabs, the panel and the field. Listeners are attached
	 * after state is restored, and the presenter starts last.
	 */
	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		val view = super.onCreateView(inflater, container, savedInstanceState) ?: return null

		rootView = view
		setupHeaderOffset(this.container)

		setupToolbar()
		setupStatusBar()

		initAdvancedSearchViews()
		setupAdvancedFilters()
		setupTabs()
		toolbarManager.applyTheme()
		snackbarUpdater = MailSnackbarUpdaterImpl(rootView.findViewById<ViewGroup>(R.id.coordinator_layout),
			inflater,
			context,
			R.id.search_mass_operations_toolbar)
		// Saved state wins over arguments; with neither, nothing is restored.
		var bundle = savedInstanceState
		if (bundle == null) {
			bundle = arguments
		}
		if (bundle != null) {
			restoreState(bundle)
		}
		setupAdvancedSearchListeners()
		setupSearchView()

		initPresenter()

		// The toolbar is found by id and bound to nothing at first; its button presses go to
		// MassOperationsToolbarListener.
		val bar = findMassOperationsToolBar(rootView, R.id.search_mass_operations_toolbar)
		if (bar != null) {
			bar.bind(null)
			bar.setActionsCallback(MassOperationsToolbarListener())
		}
		massOperationsToolBar = bar

		return rootView
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		// Home in edit mode lets the base class handle it, and restores the normal navigation icon
		// unless everything is selected. Outside edit mode it reruns the search.
		if (item.itemId == com.vk.qr.R.id.home) {
			if (isEditMode) {
				super.onOptionsItemSelected(item)
				if (!adapter.isAllSelected) {
					val icon = toolbarManager.themeConfiguration.navigationIcon
					getToolBar().setNavigationIcon(icon)
				}
			} else {
				startSearch(true)
			}
			return true
		}
		return super.onOptionsItemSelected(item)
	}

	override fun onResume() {
		super.onResume()

		if (isMetaThreadEnabled) {
			MailAppDependencies.analytics(context).metaThreadToolbarView(hasUnreadMessages(), getScreen())
		}
		val toolbar = getToolBar()
		// Waits for the toolbar's first layout, when the heights are known. It then sets up the
		// search view once, removes itself, and either starts the toolbar above the screen and
		// slides it in, or just shows the empty state.
		toolbar.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
			override fun onGlobalLayout() {
				if (!toolbarReady) {
					toolbarReady = true
					toolbar.title = ""
					toolbar.setNavigationClickListener(advancedSearchClickListener)
					toolbar.initSearchView()
					toolbar.setEditMode(isEditMode)
					if (firstStart) {
						// The block starts one height above its place, and expandToolbar slides it
						// back to 0.
						toolbarLayout.translationY = (-toolbarLayout.height).toFloat()
						expandToolbar()
					} else {
						updateEmptyState()
					}
					toolbar.viewTreeObserver.removeOnGlobalLayoutListener(this)
				}
			}
		})
	}

	/**
	 * Saves everything restoreState and onViewCreated read back, including the raw field text, so
	 * a partly typed query survives.
	 */
	override fun onSaveInstanceState(outState: Bundle) {
		outState.putSerializable(EXTRA_SEARCH_QUERY, searchQuery)
		outState.putString(EXTRA_SEARCH_TYPE, SearchType.values()[searchTypeAdapter.selectedPosition].toString())
		outState.putString(EXTRA_ACTIONBAR_TEXT, getSearchView().text.toString())
		outState.putBoolean(EXTRA_ADVANCED_FILTERS_VISIBLE, isAdvancedFiltersVisible)
		outState.putBoolean(EXTRA_DIMWINDOW, screenDarkened)
		outState.putSerializable(EXTRA_QUICK_ACTION_SOURCE, querySource)
		super.onSaveInstanceState(outState)
	}

	override fun onStart() {
		super.onStart()
		MailAppDependencies.analytics(context).searchView()
	}

	/**
	 * Restores state again on recreation, then loads the filter panel from the query when
	 * arguments exist. The first search counts as new for the user only on fresh creation.
	 */
	override fun onViewCreated(itemView: View, savedInstanceState: Bundle?) {
		super.onViewCreated(itemView, savedInstanceState)
		if (savedInstanceState != null) {
			restoreState(savedInstanceState)
		}
		if (arguments != null) {
			restoreAdvancedFilters()
		}
		// Refresh stays off while the first search starts; the last line decides it from the
		// dimming.
		swipeRefreshLayout.isEnabled = false
		startSearch(savedInstanceState == null)
		if (savedInstanceState != null) {
			setScreenDarkened(savedInstanceState.getBoolean(EXTRA_DIMWINDOW))
		} else {
			// On fresh creation the list is dimmed when there is no query text for the current
			// tab. Example: a FROM query with from "ann" starts undimmed.
			setScreenDarkened(searchQuery == null || TextUtils.isEmpty(currentSearchFactory.extractSearchString(searchQuery)))
		}
		// An undimmed list (a search by sender) can be pulled at once.
		swipeRefreshLayout.isEnabled = !screenDarkened
	}

	override fun moveToTrash(mailId: String?) {
		super.moveToTrash(mailId)
		MailAppDependencies.analytics(context).searchResultsListQuickAction("MoveToBin", isSettingsEnabled)
	}

	/**
	 * Appends a page of results. The results-shown event fires only when the list goes from empty
	 * to non-empty, not on later pages. The previous selection is restored afterwards.
	 */
	override fun onItemsLoaded(headers: List<MailListItem<*>>) {
		val oldSize = controllerAdapter.itemCount
		controllerAdapter.appendItems(headers)
		if (oldSize == 0 && controllerAdapter.itemCount > 0) {
			analyticsHandler.onResultsShown()
		}
		restoreSelection()
	}

	/**
	 * Switches the tab and reruns the search with the same text, which now matches the new tab's
	 * field.
	 */
	override fun onTabClick(item: Any) {
		val searchType = item as SearchType
		analyticsHandler.onTabSelected(searchType)

		searchTypeAdapter.selectPosition(indexOfSearchType(searchType))
		startSearch(true)

		if (!isAdvancedFiltersVisible) {
			startSearchAnalytic.onSearchStarted(context, searchQuery)
		}
	}

	/**
	 * The declaration order is the tab order and the index used in saved state, binarySearch and
	 * currentType. Reordering these entries changes all of them.
	 */
	enum class SearchType(val searchFactory: SearchFactory, val titleResource: Int) {
		TEXT(TextSearchFactory(), R.string.tab_all), FROM(FromSearchFactory(), R.string.tab_from), TO(ToSearchFactory(), R.string.tab_to), SUBJECT(SubjectSearchFactory(), R.string.tab_subject);
	}

	/**
	 * Removes itself after one run, whether the animation ends or is cancelled, so the listeners
	 * from setScreenDarkened never pile up.
	 */
	private open class DarkenAnimationListener : AnimatorListenerAdapter() {
		override fun onAnimationCancel(animation: Animator) {
			animation.removeListener(this)
		}

		override fun onAnimationEnd(animation: Animator) {
			animation.removeListener(this)
		}
	}

	/**
	 * At the start of dimming, it gives the list a solid background, starts intercepting its
	 * touches, tags it as darkened and disables pull-to-refresh. It does nothing once the fragment
	 * has no context.
	 */
	private inner class FromLightToDarkAnimationListener : DarkenAnimationListener() {
		override fun onAnimationStart(animation: Animator) {
			super.onAnimationStart(animation)
			val context = context ?: return
			recyclerView.setBackgroundColor(ContextCompat.getColor(context, R.color.bg))
			recyclerView.addOnItemTouchListener(darkScreenInterceptor)
			recyclerView.setTag(R.id.tag_darken_screen_enabled, true)
			swipeRefreshLayout.isEnabled = false
		}
	}

	/**
	 * Clears the darkened tag as soon as undimming starts. The background, touch interception and
	 * refresh are reset only when it ends.
	 */
	private inner class FromDarkToLightAnimationListener : DarkenAnimationListener() {
		override fun onAnimationStart(animation: Animator) {
			super.onAnimationStart(animation)
			recyclerView.setTag(R.id.tag_darken_screen_enabled, false)
		}

		override fun onAnimationEnd(animation: Animator) {
			super.onAnimationEnd(animation)
			recyclerView.setBackgroundColor(Color.TRANSPARENT)
			recyclerView.removeOnItemTouchListener(darkScreenInterceptor)
			swipeRefreshLayout.isEnabled = true
		}
	}

	/**
	 * The first touch on the dimmed list undims it, closes the panel and the keyboard, and removes
	 * this interceptor. Returning true keeps that touch from reaching the list items.
	 */
	private inner class DarkScreenTouchItemInterceptor : RecyclerView.SimpleOnItemTouchListener() {
		override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
			setScreenDarkened(false)
			setAdvancedFiltersExpanded(false)
			hideKeyboard()
			recyclerView.removeOnItemTouchListener(this)
			return true
		}
	}

	/**
	 * Turns the typed keyword into a builder for one message field, and reads that field back from
	 * a saved query for display.
	 */
	interface SearchFactory : SearchStringExtractor, Serializable {
		fun createSearchBuilder(keyword: String): Builder
		fun extractSearchString(searchQuery: MailboxSearch?): String?
	}

	private class TextSearchFactory : SearchFactory {
		override fun createSearchBuilder(keyword: String): Builder {
			// An empty keyword becomes "*", which showRecentSuggestions treats like no query.
			return Builder().setSearchText(if (TextUtils.isEmpty(keyword)) "*" else keyword)
		}

		override fun extractSearchString(searchQuery: MailboxSearch?): String? {
			return searchQuery?.searchText
		}

		companion object {
			private const val serialVersionUID = 7011358025784305024L
		}
	}

	private class FromSearchFactory : SearchFactory {
		override fun createSearchBuilder(keyword: String): Builder {
			return Builder().setFrom(keyword)
		}

		override fun extractSearchString(searchQuery: MailboxSearch?): String? {
			return searchQuery?.from
		}

		companion object {
			private const val serialVersionUID = -7432622272591322983L
		}
	}

	private class ToSearchFactory : SearchFactory {
		override fun createSearchBuilder(keyword: String): Builder {
			return Builder().setTo(keyword)
		}

		override fun extractSearchString(searchQuery: MailboxSearch?): String? {
			return searchQuery?.to
		}

		companion object {
			private const val serialVersionUID = 6970898983716567991L
		}
	}

	private class SubjectSearchFactory : SearchFactory {
		override fun createSearchBuilder(keyword: String): Builder {
			return Builder().setSubject(keyword)
		}

		override fun extractSearchString(searchQuery: MailboxSearch?): String? {
			return searchQuery?.subject
		}

		companion object {
			private const val serialVersionUID = -5638936975453179197L
		}
	}

	/**
	 * Reports a search start only when the query differs from the last one reported. getSearch
	 * exposes that last query to the base class.
	 */
	private class StartSearchAnalytic : SearchAnalyticBase() {
		private var lastSearch: MailboxSearch? = null

		fun onSearchStarted(context: Context?, mailboxSearch: MailboxSearch) {
			if (lastSearch != mailboxSearch) {
				lastSearch = mailboxSearch
				MailAppDependencies.analytics(context).searchUserStartSearchAction(tab, unread, attach, date, folder, category)
			}
		}

		override fun getSearch(): MailboxSearch? = lastSearch
		/**
		 * Sets the last query without reporting, so a restored search is not reported again.
		 */
		fun restore(mailboxSearch: MailboxSearch?) {
			lastSearch = mailboxSearch
		}
	}

	private inner class MassOperationsToolbarListener : MassOperationsToolBar.ActionsCallback {
		@Keep
		private fun getAvailableMessagesCount(): Int {
			return adapter.itemCount
		}

		/**
		 * Marks everything read and logs the count bucket of the unread ids.
		 */
		override fun onMarkRead() {
			controller.markAllRead()
			val evaluate = MailsOperationCountEvaluator().evaluate(getUnreadMessagesCount())
			MailAppDependencies.analytics(context).metaThreadToolbarActionWithCountBucket("markread", hasUnreadMessages(), getScreen(), evaluate)
		}

		/**
		 * Toggles between selecting all and clearing the selection, then logs the count bucket of
		 * all items.
		 */
		override fun onSelectAll() {
			if (adapter.isAllSelected) {
				adapter.unselectAll()
			} else {
				adapter.selectAll()
			}
			val evaluate = MailsOperationCountEvaluator().evaluate(getAvailableMessagesCount())
			MailAppDependencies.analytics(context).metaThreadToolbarActionWithCountBucket("selectall", hasUnreadMessages(), getScreen(), evaluate)
		}

		override fun onCancel() {
			cancelMetaThreadEdit()
		}

		override fun onEdit() {
			startMetaThreadEdit()
		}

		override fun onDelete() {
		}

		override fun onMore() {
			val context = context
			MailAppDependencies.analytics(context).metaThreadToolbarAction("addition",
				hasUnreadMessages(),
				getScreen())
		}

		override fun onMove() {
		}

		override fun onArchive() {
		}

		@Keep
		private fun getUnreadMessagesCount(): Int {
			return unreadIds.size
		}
	}

	/**
	 * Tab positions map one to one onto SearchType.values().
	 */
	private inner class SearchTypeAdapter : SlidingTabLayout.PageAdapter() {
		override fun getCount(): Int {
			return SearchType.values().size
		}

		override fun getItem(position: Int): Any {
			return SearchType.values()[position]
		}

		override fun bindTabView(view: TextView, position: Int) {
			val stringId = SearchType.values()[position].titleResource
			view.text = activity?.getString(stringId)
		}

		/**
		 * Changing tabs turns off the toolbar's edit mode.
		 */
		override fun selectPosition(position: Int) {
			super.selectPosition(position)
			if (isEditMode) {
				getToolBar().setEditMode(false)
			}
		}
	}

	/**
	 * Toggles the filter panel. Opening dims the list and logs it. Closing undims the list and
	 * reports the search as started if it differs from the last one reported.
	 */
	private inner class ToggleAdvancedSearchListener : View.OnClickListener {
		override fun onClick(v: View) {
			val doShow = !isAdvancedFiltersVisible
			setAdvancedFiltersExpanded(doShow)
			if (doShow) {
				MailAppDependencies.analytics(context).searchActionToggleAdvancedSearch()
				setScreenDarkened(true)

				analyticsHandler.onAdvancedSearchOpened()
			} else {
				setScreenDarkened(false)
				startSearchAnalytic.onSearchStarted(context, searchQuery)
			}
		}
	}

	private inner class SuggestClickListener : AdapterView.OnItemClickListener {
		/**
		 * AutoCompleteTextView puts the chosen suggestion's text into the field before this
		 * listener runs. The item type picks the tab and source: people go to the FROM tab, and a
		 * recent search goes to its own tab.
		 */
		override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
			val item = parent.getItemAtPosition(position)
			if (item is PeopleSearchSuggestion) {
				val searchType = Arrays.binarySearch(SearchType.values(), SearchType.FROM)
				searchTypeAdapter.selectPosition(searchType)
				querySource = QuerySource.PEOPLE_SUGGESTION
			} else {
				if (item is RecentMailboxSearch) {
					val searchType = Arrays.binarySearch(SearchType.values(), item.searchType)
					searchTypeAdapter.selectPosition(searchType)
					MailAppDependencies.analytics(context).searchRecentAction()
					querySource = QuerySource.HISTORY
				} else if (item is SearchSuggestion) {
					querySource = QuerySource.MAIL_SUGGESTION
				}
			}

			// Searches, reports the start and refreshes the mass operations toolbar, in that
			// order.
			startSearch(true)
			startSearchAnalytic.onSearchStarted(context, searchQuery)
			updateMassOperationsToolbar(adapter.itemCount > 0, hasUnreadMessages())

			hideKeyboard()
			MailAppDependencies.analytics(context).searchEvent("Suggest_tap", currentType)
		}
	}

	/**
	 * Returns color 0, which is fully transparent, so tabs draw no indicator or divider.
	 */
	private class SimpleColorizer : SlidingTabLayout.TabColorizer {
		override fun getIndicatorColor(index: Int): Int {
			return 0
		}

		override fun getDividerColor(index: Int): Int {
			return 0
		}
	}

	/**
	 * Follows the panel's slide: position 0 to 1 rotates the toggle icon from 0 to 180 degrees
	 * about the button's center, and fades in the panel content. Example: a 48 px button with a 24
	 * px icon gives an offset of 12, and position 0.5 turns the icon 90 degrees.
	 */
	override fun onSlideOffsetChanged(position: Float) {
		val degree = 180f * position
		val matrix = Matrix()
		val image = showAdvancedSearchButton.drawable
		val imageWidth = image.minimumWidth
		val imageHeight = image.minimumHeight
		val dx = (showAdvancedSearchButton.width - imageWidth) / 2
		val dy = (showAdvancedSearchButton.height - imageHeight) / 2
		matrix.setTranslate(dx.toFloat(), dy.toFloat())
		matrix.postRotate(degree,
			(showAdvancedSearchButton.width / 2f).roundToInt().toFloat(),
			(showAdvancedSearchButton.height / 2f).roundToInt().toFloat())
		showAdvancedSearchButton.imageMatrix = matrix
		val scrollableChild = rootView.findViewById<View>(R.id.advanced_search_scrollable_child)
		scrollableChild.alpha = position
	}

	private fun setupStatusBar() {
		StatusBarConfigurator.configure(requireActivity())
	}

	private fun addSearchTextWatcher() {
		getSearchView().addTextChangedListener(object : TextWatcher {
			override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

			override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

			// Every edit dims the list and strips pasted styles.
			override fun afterTextChanged(s: Editable) {
				setScreenDarkened(true)
				removeCharacterStyles(s)
				// A cleared field offers the recent searches, read again with the suggestions.
				if (s.isEmpty()) {
					presenter.start()
				}
			}
		})
	}

	/**
	 * View.NO_ID means there is no toolbar to find.
	 */
	private fun findMassOperationsToolBar(parentView: View, resId: Int): MassOperationsToolBar? {
		return if (resId != View.NO_ID) parentView.findViewById(resId) else null
	}

	private fun hasActiveFilters(): Boolean {
		return advancedFiltersView.filtersConfig.hasActiveFilters()
	}

	/**
	 * The toggle button shows as selected while any filter is active.
	 */
	private fun updateAdvancedButtonSelection() {
		showAdvancedSearchButton.isSelected = hasActiveFilters()
	}

	/**
	 * Always reports the snackbar as handled.
	 */
	override fun showSnackbar(snackbarParams: SnackbarParams): Boolean {
		snackbarUpdater.showSnackbar(snackbarParams)
		return true
	}

	fun clearViewCache() {
		viewCache.clear()
	}

	fun getToolBar(): CustomSearchToolbar {
		return toolbar
	}

	override fun onBottomBarStateChanged(bottomBarState: BottomBarState) {
		updateMassOperationsToolbar(adapter.itemCount > 0, hasUnreadMessages())
	}

	override fun getToolbarManager(): ToolbarManager {
		return toolbarManager
	}

	override fun supportsEditMode(): Boolean {
		return false
	}

	override fun updateSnackbar(snackbarParams: SnackbarParams) {
		snackbarUpdater.updateSnackbar(snackbarParams)
	}

	@Keep
	fun getScreen(): String {
		return "Search"
	}

	override fun onToolbarSelectionChanged() {
		adapter.selectAll()
	}

	override fun onEditModeRequested() {
		adapter.unselectAll()
	}

	override fun onCounterChanged(counter: Long) {
	}

	fun initPresenter() {
		presenter.start()
	}

	override fun onDestroyView() {
		super.onDestroyView()
		clearViewCache()
	}

	/**
	 * The list starts below the tabs as well as the base header.
	 */
	override fun getTopOffset(): Int {
		return super.getTopOffset() + tabsLayout.height
	}

	override fun onFolderChanged(folder: MailBoxFolder?) {
		setActionBarTitle(getString(R.string.mapp_search_letters))
	}

	override fun getLayoutResId(): Int {
		return R.layout.search_fragment
	}

	override fun onDecorationChanged(mailsDecoration: MailsDecoration) {
	}

	override fun onSnackbarStateChanged(oldSnackbarParams: SnackbarParams, newSnackbarParams: SnackbarParams) {
		snackbarUpdater.onSnackbarStateChanged(oldSnackbarParams, newSnackbarParams)
	}

	/**
	 * The title shows only the number of selected messages; messagesCount is not used.
	 */
	override fun formatTitle(messagesCount: Int, selectedCount: Int): String {
		return getString(R.string.selected, selectedCount)
	}
}
