/*
 * Runs the search screen: a query field, a results list built from typed view holders, optional
 * mail filters, swipe-to-refresh and retry snackbars. Typed text goes through the text watcher to
 * the view model, and the view model's live data streams drive the list, loading state, filters,
 * snackbars and input text back into the views. Its dependencies are lazy and chained: the
 * argument bundle gives the capabilities, which build the fragment module that supplies the
 * analytics, launch-mode and capability helpers. The view binding is created in onCreateView, and
 * all wiring happens in onActivityCreated; there mailFiltersEnabled must be set before
 * setupMailFilters, which must run before setupRecycler, because the adapter checks both.
 */
package ru.pelraro.search.metasearch.ui.search

import android.os.Bundle
import android.text.Editable
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.core.view.doOnLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import java.lang.ref.WeakReference
import java.util.EnumSet
import java.util.Locale
import kotlin.math.min
import ru.pelraro.search.common.extension.getColorCompat
import ru.pelraro.search.common.extension.hideSoftKeyboard
import ru.pelraro.search.common.extension.showSoftKeyboard
import ru.pelraro.search.common.ui.recycler.adapter.BaseViewHolderFactory
import ru.pelraro.search.common.ui.recycler.adapter.ViewHolderProvider
import ru.pelraro.search.common.ui.view.TextWatcherAdapter
import ru.pelraro.search.metasearch.R
import ru.pelraro.search.metasearch.data.capability.Capability
import ru.pelraro.search.metasearch.data.model.MailMultiselectModel
import ru.pelraro.search.metasearch.databinding.SuperappsearchFragmentSearchBinding
import ru.pelraro.search.metasearch.ui.MailViewHolderFactoryProvider
import ru.pelraro.search.metasearch.ui.OpenedFrom
import ru.pelraro.search.metasearch.ui.mailfilters.MailFiltersView
import ru.pelraro.search.metasearch.ui.mailfilters.MailFiltersViewState
import ru.pelraro.search.metasearch.ui.mailfilters.StickyFiltersHelper
import ru.pelraro.search.metasearch.util.analytics.AnalyticsSubmitType
import ru.pelraro.ui.advancedfiltersview.AdvancedFiltersView

/**
 * Every list row type is routed to the view model through a small callback class below, so the
 * view holders never reach the fragment directly.
 */
class MetaSearchFragment : Fragment() {

    private lateinit var viewModel: SearchViewModel
    /**
     * Capabilities arrive as enum ordinals written by newInstance and are mapped back with
     * values()[ordinal], so the enum order must be the same at write and read time. For example, a
     * set holding the values at ordinals 1 and 3 is stored as [1, 3] and read back as those same
     * two values.
     */
    private val capabilities by lazy {
        requireArguments().getIntArray(ARG_CAPABILITIES)
            ?.map { Capability.values()[it] }
            .let { EnumSet.copyOf(it) }
    }
    private val appModule by lazy { createAppModule() }
    /**
     * Built on first access from the capabilities, so nothing may touch it before the arguments
     * bundle is set.
     */
    private val depsModule by lazy { appModule.createFragmentModule(capabilities) }
    private val searchScreenAnalyticsHelper by lazy { depsModule.searchScreenAnalyticsHelper() }
    private val launchModeManager by lazy { depsModule.launchModeManager() }
    private val capabilitiesManager by lazy { depsModule.capabilitiesManager() }
    private var _binding: SuperappsearchFragmentSearchBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any access outside that window throws.
     */
    private val binding get() = _binding!!
    private lateinit var adapter: SearchAdapter
    private var viewState: SearchViewState? = null
    private var stickyFiltersHelper: StickyFiltersHelper? = null
    /**
     * Set by a swipe refresh so that the next committed list scrolls to the top even after a state
     * restore.
     */
    private var refreshRequested = false
    /**
     * True only until the first list is committed after a recreation with saved state, so a
     * restored screen keeps its scroll position.
     */
    private var restored = false
    private var mailFiltersEnabled = false

    /**
     * Reads the current loading value so the clear button stays hidden while a search runs, then
     * forwards the new text as the query.
     */
    private val searchTextWatcher = object : TextWatcherAdapter {
        override fun afterTextChanged(s: Editable?) {
            updateClearButton(s, viewModel.loading().value == true)
            s?.let { viewModel.onQueryChanged(it.toString()) }
        }
    }

    private var _errorSnackbar: Snackbar? = null
    private var _offlineSnackbar: Snackbar? = null
    /**
     * Created on first use against the current binding's container and cached; onDestroyView drops
     * the cache so a new view gets a new snackbar.
     */
    private val errorSnackbar
        get() = _errorSnackbar
            ?: createSnackbar(R.string.superappsearch_error, ErrorSnackbarAction(this)).also { _errorSnackbar = it }
    private val offlineSnackbar
        get() = _offlineSnackbar
            ?: createSnackbar(R.string.superappsearch_no_internet, OfflineSnackbarAction(this)).also { _offlineSnackbar = it }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        restored = savedInstanceState != null
        // Scoped to this fragment, so it survives configuration changes while the views are
        // rebuilt.
        viewModel = ViewModelProvider(this, depsModule.viewModelFactory())[SearchViewModel::class.java]
        // Requires the bundle built by newInstance; the cast fails if the opened-from value is
        // absent.
        requireArguments()
            .getSerializable(ARG_OPENED_FROM)
            .let { it as OpenedFrom }
            .let(viewModel::setOpenedFrom)
        // Must come before setupMailFilters and setupRecycler, which both read this flag to decide
        // whether mail filter rows and mail letters are supported.
        this.mailFiltersEnabled = depsModule.capabilitiesManager().hasLetters()
        bindClickListeners()
        setupSearchInput()
        setupMailFilters()
        setupRecycler()
        setupSwipeRefresh()
        viewModel.searchViewState().observe(viewLifecycleOwner) { applyViewState(it) }
        viewModel.mailFiltersViewState().observe(viewLifecycleOwner) { applyMailFiltersViewState(it) }
        // While loading, the spinner is shown, the clear button is hidden and refresh is blocked;
        // refresh is enabled again only by an error, by going offline or by a non-initial view
        // state.
        viewModel.loading().observe(viewLifecycleOwner) {
            binding.searchLoading.searchLoading.visibility = if (it) View.VISIBLE else View.GONE
            updateClearButton(binding.searchInput.text, it)
            if (it) setRefreshEnabled(false)
        }
        viewModel.errorEvent().observe(viewLifecycleOwner) {
            searchScreenAnalyticsHelper.onError()
            errorSnackbar.show()
            setRefreshEnabled(true)
        }
        // Going offline shows the offline snackbar and allows a manual refresh; coming back online
        // only dismisses that snackbar.
        viewModel.offline().observe(viewLifecycleOwner) {
            if (it) {
                searchScreenAnalyticsHelper.onOffline()
                offlineSnackbar.show()
                setRefreshEnabled(true)
            } else {
                offlineSnackbar.dismiss()
            }
        }
        viewModel.queryText().observe(viewLifecycleOwner) {
            // The watcher is detached so that setting the text does not echo back to the view model
            binding.searchInput.removeTextChangedListener(searchTextWatcher)
            setInputText(it)
            binding.searchInput.addTextChangedListener(searchTextWatcher)
        }
        viewModel.focusInputEvent().observe(viewLifecycleOwner) { requestSearchFocus() }
        viewModel.toastEvent().observe(viewLifecycleOwner) {
            Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
        }
        viewModel.resetAdvancedFiltersEvent().observe(viewLifecycleOwner) {
            binding.searchAdvancedFilters.reset()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The inflater is cloned with the search theme so the layout is styled the same whatever
        // the host activity's theme is.
        _binding = SuperappsearchFragmentSearchBinding.inflate(
            inflater.cloneInContext(ContextThemeWrapper(activity, R.style.SuperappSearchTheme)), container, false
        )
        return binding.root
    }

    override fun onDestroyView() {
        // Snackbars keep a reference to the old container, so they are dropped with the binding.
        _errorSnackbar = null
        _offlineSnackbar = null
        _binding = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        searchScreenAnalyticsHelper.onScreenShown()
        // Each time the screen becomes visible the input is focused and the keyboard raised;
        // onStop hides it again.
        requestSearchFocus()
    }

    override fun onStop() {
        super.onStop()
        hideKeyboard()
    }

    private fun setupMailFilters() {
        // Without the letters capability, stickyFiltersHelper stays null, so
        // applyMailFiltersViewState and reportVisibleItems skip it and no mail filter row is
        // registered.
        if (!mailFiltersEnabled) return
        val stickyFiltersHelper = StickyFiltersHelper().also {
            this.stickyFiltersHelper = it
        }
        binding.searchMailFilters.setEventListener(MailFiltersListener(viewModel))
        binding.searchMailFilters.setStickyFiltersHelper(stickyFiltersHelper)
        stickyFiltersHelper.attachFiltersView(binding.searchMailFilters)
        // If the app module gives no callback, the advanced filters view gets no folder or
        // category providers.
        val filtersCallback = appModule.advancedMailFiltersCallback()
        if (filtersCallback != null) {
            binding.searchAdvancedFilters.setFoldersProvider(filtersCallback.foldersProvider())
            binding.searchAdvancedFilters.setTransactionCategoriesProvider(filtersCallback.transactionCategoriesProvider())
        }
        viewModel.selectedDatesRange().observe(viewLifecycleOwner) { binding.searchAdvancedFilters.setSelectedDatesRange(it) }
        viewModel.selectedFolder().observe(viewLifecycleOwner) { binding.searchAdvancedFilters.setSelectedFolder(it) }
        viewModel.selectedTransactionCategory().observe(viewLifecycleOwner) {
            binding.searchAdvancedFilters.setSelectedTransactionCategory(it)
        }
        binding.searchAdvancedFilters.setAdvancedFiltersListener(object : AdvancedFiltersView.AdvancedFiltersListener {
            override fun onDatesRangeClick() = viewModel.onDatesRangeFilterClick()
            override fun onFolderClick() = viewModel.onFolderFilterClick()
            override fun onTransactionCategoryClick() =
                viewModel.onTransactionCategoryFilterClick(binding.searchAdvancedFilters.getSelectedTransactionCategory())
        })
        val advancedFiltersView = binding.searchAdvancedFilters
        when {
            // If the view is already measured its height can be used now; otherwise it waits for
            // the next layout. The listener removes itself first, so the height is sent to the
            // helper only once.
            advancedFiltersView.isLaidOut && !advancedFiltersView.isLayoutRequested -> {
                advancedFiltersView.runWhenReady {
                    stickyFiltersHelper.setAdvancedFiltersHeight(advancedFiltersView.height)
                }
            }
            else -> advancedFiltersView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    view.removeOnLayoutChangeListener(this)
                    (view as AdvancedFiltersView).runWhenReady {
                        stickyFiltersHelper.setAdvancedFiltersHeight(view.height)
                    }
                }
            })
        }
    }

    private fun setupSearchInput() {
        // Standard launch mode submits with the search key, single-top with the send key; only
        // that action id is handled, and others return false so the input keeps its default
        // handling.
        val editorAction = launchModeManager.byLaunchMode(
            standard = { EditorInfo.IME_ACTION_SEARCH },
            singleTop = { EditorInfo.IME_ACTION_SEND }
        )
        // ORed into the existing options so flags set in the layout are kept.
        binding.searchInput.imeOptions = binding.searchInput.imeOptions or editorAction
        binding.searchInput.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                editorAction -> {
                    onSearch(AnalyticsSubmitType.KEYBOARD)
                    true
                }
                else -> false
            }
        }
        binding.searchInput.hint = buildHintText()
        binding.searchInput.addTextChangedListener(searchTextWatcher)
        binding.searchInput.setOnClickListener { viewModel.onSearchInputClick() }
        // A tap on the unfocused input is reported as a click
        binding.searchInput.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_UP && !binding.searchInput.isFocused) v.performClick()
            false
        }
    }

    private fun setupRecycler() {
        this.adapter = createAdapter()
        // The multiselect controller gets a model wrapping this adapter, so selection works on the
        // adapter's items.
        appModule.mailMultiselectController().setModel(MailMultiselectModel(adapter))
        appModule.mailMultiselectController().setMultiselectEnabled(depsModule.capabilitiesManager().isMailMultiselectEnabled())
        with(binding.searchRecycler) {
            adapter = this@MetaSearchFragment.adapter
            // With no item animator, list changes are shown at once without change animations.
            itemAnimator = null
        }
        binding.searchRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Every scroll step reports the completely visible range to the view model and
                // sticky filters.
                reportVisibleItems(recyclerView.layoutManager as? LinearLayoutManager)
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Hiding the keyboard when the user starts dragging gives the list the full
                // screen.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    hideKeyboard()
                }
            }
        })
    }

    private fun setupSwipeRefresh() {
        binding.searchRefresh.setOnRefreshListener {
            // The flag makes the next committed list jump to the top; the spinner is cleared at
            // once because loading is shown by the separate loading view.
            refreshRequested = true
            viewModel.onSwipeRefresh(true)
            binding.searchRefresh.isRefreshing = false
        }
        // Refresh starts disabled; the initial state has nothing to refresh.
        setRefreshEnabled(false)
    }

    private fun requestSearchFocus() {
        binding.searchInput.requestFocus()
        // Posted so the keyboard is requested after the focus change is applied.
        binding.searchInput.post { showSoftKeyboard() }
    }

    private fun updateClearButton(inputText: CharSequence?, isLoading: Boolean) {
        // The clear button shows only with non-empty text and no search running; for example "abc"
        // while loading hides it, and "abc" when idle shows it.
        binding.searchClear.visibility = if (inputText.isNullOrEmpty() || isLoading) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    private fun applyMailFiltersViewState(mailFiltersViewState: MailFiltersViewState) {
        // Does nothing when mail filters are disabled, because the helper is then null.
        stickyFiltersHelper?.applyViewState(mailFiltersViewState)

        val visible = mailFiltersViewState.isAdvancedFiltersVisible()
        val advancedFiltersButton = binding.searchAdvancedFiltersBackground
        advancedFiltersButton.visibility = if (visible) View.VISIBLE else View.GONE

        val advancedFiltersView = binding.searchAdvancedFilters
        when {
            // Expanding or collapsing needs a measured view, so before its first layout the change
            // is deferred with doOnLayout.
            advancedFiltersView.isLaidOut && !advancedFiltersView.isLayoutRequested -> {
                if (visible) {
                    advancedFiltersView.expand()
                } else {
                    advancedFiltersView.collapse()
                }
            }
            else -> advancedFiltersView.doOnLayout {
                if (visible) {
                    advancedFiltersView.expand()
                } else {
                    advancedFiltersView.collapse()
                }
            }
        }
    }

    private fun applyViewState(viewState: SearchViewState) {
        // The block runs after the diff is committed, so the positions it reads match the new
        // list.
        adapter.submitList(viewState.items()) {
            // Jump to the top for fresh results, except right after a state restore
            if (viewState.scrollToTop() && !restored || refreshRequested) {
                val layoutManager = binding.searchRecycler.layoutManager as? LinearLayoutManager
                // Already at the top, scrolling produces no scroll callback, so visible items are
                // reported here; otherwise the jump to 0 is left for the scroll listener to
                // report.
                if ((layoutManager?.findFirstVisibleItemPosition() ?: 0) == 0) {
                    reportVisibleItems(layoutManager)
                } else {
                    binding.searchRecycler.scrollToPosition(0)
                }
            }
            // Both flags are reset after every commit, so a restore only affects the first list
            // and a swipe only affects the next one.
            restored = false
            refreshRequested = false
        }
        binding.searchNotFound.visibility = if (viewState.isNotFound()) View.VISIBLE else View.GONE
        // In standard mode the initial state drops focus and hides the keyboard; single-top mode
        // leaves the input as it is.
        launchModeManager.byLaunchMode(
            standard = {
                if (viewState.isInitial()) {
                    hideSoftKeyboard()
                    binding.searchInput.clearFocus()
                }
            },
            singleTop = {}
        )
        setRefreshEnabled(viewState.isInitial().not())
        // Any new state clears a shown error snackbar, since the failed load has been followed by
        // a result.
        errorSnackbar.dismiss()
        this.viewState = viewState
    }

    /**
     * Appends each enabled vertical's title in lower case with the default locale, separated by
     * commas. For example, with letters and sites enabled, verticals a and b give "<hint> a, b";
     * with none enabled, the hint is left unchanged.
     */
    private fun buildHintText(): String {
        return StringBuilder(getString(R.string.superappsearch_search_hint)).apply {
            val suggests = arrayListOf<String>().apply {
                if (capabilitiesManager.hasLetters()) {
                    getString(R.string.superappsearch_verticals_letters)
                        .lowercase(Locale.getDefault())
                        .let(::add)
                }
                if (capabilitiesManager.has(Capability.CONTACTS)) {
                    getString(R.string.superappsearch_verticals_contacts)
                        .lowercase(Locale.getDefault())
                        .let(::add)
                }
                if (capabilitiesManager.has(Capability.SITES)) {
                    getString(R.string.superappsearch_verticals_sites)
                        .lowercase(Locale.getDefault())
                        .let(::add)
                }
            }
            suggests.forEachIndexed { index, suggest ->
                append(" $suggest")
                if (index != suggests.lastIndex) append(",")
            }
        }.toString()
    }

    /**
     * One factory is registered for each row type; a row type with no factory here cannot be
     * shown.
     */
    private fun createAdapter() = SearchAdapter(
        ViewHolderProvider().apply {
            register(
                SearchResultUi.History::class.java,
                HistoryViewHolder.Factory(
                    object : OnHistoryClickListener {
                        override fun onClick(history: SearchResultUi.History, position: Int) {
                            viewModel.onHistoryClick(history, position)
                        }

                        override fun onRemoveClick(history: SearchResultUi.History, position: Int) {
                            viewModel.onHistoryRemoveClick(history, position)
                        }
                    }
                )
            )
            register(
                SearchResultUi.AutoCompleteSuggests::class.java,
                AutoCompleteSuggestsViewHolder.Factory { compl, index, column ->
                    setInputText(compl.text())
                    viewModel.onAutoCompleteSuggestClick(compl, index, column)
                }
            )
            register(
                SearchResultUi.TextSuggest::class.java,
                TextSuggestViewHolder.Factory(TextSuggestCallback(viewModel))
            )
            register(
                SearchResultUi.HeaderSuggests::class.java,
                HeaderSuggestsViewHolder.Factory()
            )
            register(
                SearchResultUi.SerpSite::class.java,
                SerpSiteViewHolder.Factory(SerpSiteCallback(viewModel))
            )
            register(
                SearchResultUi.Verticals::class.java,
                VerticalsViewHolder.Factory(depsModule.verticalController(), VerticalsCallback(viewModel))
            )
            register(
                SearchResultUi.HeaderResult::class.java,
                HeaderResultViewHolder.Factory(HeaderResultCallback(viewModel))
            )
            register(
                SearchResultUi.SearchButton::class.java,
                SearchButtonViewHolder.Factory(SearchButtonCallback(viewModel))
            )
            register(
                SearchResultUi.NoLettersAndContacts::class.java,
                NoLettersAndContactsViewHolder.Factory()
            )
            register(
                SearchResultUi.Contact::class.java,
                ContactViewHolder.Factory(ContactCallback(viewModel), appModule.contactsCallsCallback(), searchScreenAnalyticsHelper)
            )
            register(
                SearchResultUi.Spellchecker::class.java,
                SpellcheckerViewHolder.Factory(
                    object : OnSpellcheckerClickListener {
                        override fun onFixedQueryClick() {
                            viewModel.onSpellcheckerClick(false)
                        }

                        override fun onOriginalQueryClick() {
                            viewModel.onSpellcheckerClick(true)
                        }
                    }
                )
            )
            register(
                SearchResultUi.PagingLoading::class.java,
                PagingLoadingViewHolder.Factory()
            )
            register(
                SearchResultUi.CloudFile::class.java,
                CloudFileViewHolder.Factory(CloudFileCallback(viewModel), appModule.cloudThumbnailLoader())
            )
            register(
                SearchResultUi.Divider::class.java,
                DividerViewHolder.Factory()
            )
            // The mail filter row needs the sticky helper, so it is registered only if
            // setupMailFilters created one; mail letters are registered whenever mail filters are
            // enabled.
            if (mailFiltersEnabled) {
                stickyFiltersHelper?.let {
                    register(
                        SearchResultUi.MailFilters::class.java,
                        MailFiltersViewHolder.Factory(it, MailFiltersCallback(viewModel))
                    )
                }
                // The app module may supply its own letter view holders; if it supplies none, the
                // default letter factory is built with the multiselect and vertical controllers.
                val mailViewHolderFactoryProvider = appModule.mailViewHolderFactoryProvider() ?: object : MailViewHolderFactoryProvider() {
                    override fun create(
                        deprecatedOnClickListener: MailViewHolderFactoryProvider.OnMailViewHolderClickListener
                    ): BaseViewHolderFactory<SearchResultUi.MailLetter> {
                        return MailLetterViewHolder.Factory(
                            appModule.mailMultiselectController(),
                            depsModule.verticalController(),
                            deprecatedOnClickListener
                        )
                    }
                }
                register(
                    SearchResultUi.MailLetter::class.java,
                    mailViewHolderFactoryProvider.create(MailLetterCallback(viewModel))
                )
            }
        }
    )

    private fun setRefreshEnabled(enabled: Boolean) {
        binding.searchRefresh.isEnabled = enabled
    }

    private fun reportVisibleItems(layoutManager: LinearLayoutManager?) {
        layoutManager ?: return
        // Only completely visible rows count. The last index is capped at the list's last index;
        // for example, if the layout reports 12 but the list has 10 items, 9 is used.
        val firstVisibleItem = layoutManager.findFirstCompletelyVisibleItemPosition()
        val lastVisibleItem = min(
            layoutManager.findLastCompletelyVisibleItemPosition(),
            adapter.currentList.lastIndex
        )
        // An empty list gives a last index of -1, which equals NO_POSITION, so nothing is
        // reported.
        if (firstVisibleItem != RecyclerView.NO_POSITION && lastVisibleItem != RecyclerView.NO_POSITION) {
            viewModel.onVisibleItemsChanged(firstVisibleItem, lastVisibleItem, adapter.currentList)
            stickyFiltersHelper?.onScrolled(firstVisibleItem, adapter.currentList, layoutManager)
        }
    }

    private fun hideKeyboard() {
        hideSoftKeyboard()
        binding.searchInput.clearFocus()
    }

    /**
     * The snackbar stays until it is dismissed; its retry button runs the given action first and
     * then retries the search.
     */
    private fun createSnackbar(@StringRes resId: Int, onClickAction: () -> Unit) =
        Snackbar.make(binding.searchSnackbarContainer, resId, Snackbar.LENGTH_INDEFINITE)
            .setAction(R.string.superappsearch_retry) {
                onClickAction()
                viewModel.retry()
            }
            .setActionTextColor(requireContext().getColorCompat(R.color.superappsearch_snackbar_button))
            .apply {
                // Lifts the line limit so long messages are not cut off.
                view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text).maxLines = Int.MAX_VALUE
            }

    private fun setInputText(text: String) {
        binding.searchInput.setText(text)
        // Puts the cursor after the last character.
        binding.searchInput.setSelection(text.length)
    }

    private fun onSearch(submitType: AnalyticsSubmitType) {
        // Standard mode runs the search on this screen; single-top mode logs the submit, retries
        // and then closes the activity.
        launchModeManager.byLaunchMode(
            standard = { viewModel.search(submitType = submitType) },
            singleTop = {
                searchScreenAnalyticsHelper.onSearchSubmit(submitType, viewModel.currentQuery(), viewModel.currentOpenedFrom())
                requireActivity().run {
                    viewModel.retry()
                    finish()
                }
            }
        )
    }

    private fun bindClickListeners() {
        binding.searchBack.setOnClickListener {
            searchScreenAnalyticsHelper.onBackClick()
            activity?.onBackPressed()
        }
        binding.searchClear.setOnClickListener {
            // Clearing the text fires the watcher, so the view model gets an empty query before
            // the input is focused again.
            binding.searchInput.text?.clear()
            requestSearchFocus()
        }
        binding.searchIcon.setOnClickListener { onSearch(AnalyticsSubmitType.SEARCH_ICON) }
        binding.searchAdvancedFiltersBackground.setOnClickListener { viewModel.onAdvancedFiltersBackgroundClick() }
    }

    companion object {
        private const val ARG_CAPABILITIES = "arg_capabilities"
        private const val ARG_OPENED_FROM = "arg_opened_from"

        /**
         * Capabilities are stored as ordinals, which the capabilities property maps back to enum
         * values.
         */
        fun newInstance(capabilities: Set<Capability>, openedFrom: OpenedFrom): MetaSearchFragment {
            return MetaSearchFragment().apply {
                arguments = Bundle().apply {
                    putIntArray(ARG_CAPABILITIES, capabilities.map(Capability::ordinal).toIntArray())
                    putSerializable(ARG_OPENED_FROM, openedFrom)
                }
            }
        }
    }

    /**
     * Forwards letter clicks, long clicks and checkbox taps to the view model with the row
     * position.
     */
    private class MailLetterCallback(val viewModel: SearchViewModel) :
        MailViewHolderFactoryProvider.OnMailViewHolderClickListener {
        override fun onClick(mailLetterUi: SearchResultUi.MailLetter, position: Int) {
            viewModel.onMailLetterClick(mailLetterUi, position)
        }

        override fun onLongClick(mailLetterUi: SearchResultUi.MailLetter, position: Int) {
            viewModel.onMailLetterLongClick(mailLetterUi, position)
        }

        override fun onCheckClick(mailLetterUi: SearchResultUi.MailLetter, position: Int) {
            viewModel.onMailLetterCheck(mailLetterUi, position)
        }
    }

    /**
     * Holds the fragment weakly; requireNotNull throws if the fragment has already been collected
     * when the action runs.
     */
    class OfflineSnackbarAction(
        fragment: MetaSearchFragment
    ) : () -> Unit {

        private val weakRef = WeakReference(fragment)

        override fun invoke() {
            requireNotNull(weakRef.get()).viewModel.onOfflineActionClick()
        }
    }

    /**
     * Maps each quick mail filter chip to its view model handler.
     */
    private class MailFiltersListener(private val viewModel: SearchViewModel) : MailFiltersView.EventListener {
        override fun onUnreadClick() = viewModel.onUnreadFilterClick()
        override fun onAllClick() = viewModel.onAllFilterClick()
        override fun onWithAttachmentsClick() = viewModel.onAttachmentsFilterClick()
        override fun onAdvancedClick() = viewModel.onAdvancedFilterClick()
        override fun onFlaggedClick() = viewModel.onFlaggedFilterClick()
    }

    private class TextSuggestCallback(private val viewModel: SearchViewModel) : TextSuggestViewHolder.Callback {
        override fun onClick(textSuggestUi: SearchResultUi.TextSuggest) = viewModel.onTextSuggestClick(textSuggestUi)
        override fun onInsertClick(textSuggestUi: SearchResultUi.TextSuggest) = viewModel.onTextSuggestInsert(textSuggestUi)
    }

    private class ContactCallback(private val viewModel: SearchViewModel) : ContactViewHolder.Callback {
        override fun onClick(contact: SearchResultUi.Contact, position: Int) = viewModel.onContactClick(contact, position)

        override fun onCallClick(contact: SearchResultUi.Contact, position: Int) = viewModel.onContactCallClick(contact, position)

        override fun onEmailClick(contact: SearchResultUi.Contact, position: Int) = viewModel.onContactEmailClick(contact, position)
    }

    private class HeaderResultCallback(val viewModel: SearchViewModel) : HeaderResultViewHolder.Callback {
        override fun onMoreClick() = viewModel.onHeaderMoreClick()

        override fun onClick() = viewModel.onHeaderClick()
    }

    private class SerpSiteCallback(private val viewModel: SearchViewModel) : SerpSiteViewHolder.Callback {
        override fun onClick(serpSite: SearchResultUi.SerpSite) = viewModel.onSerpSiteClick(serpSite)
    }

    private class CloudFileCallback(val viewModel: SearchViewModel) : CloudFileViewHolder.Callback {
        override fun onClick(cloudFile: SearchResultUi.CloudFile, position: Int) = viewModel.onCloudFileClick(cloudFile, position)

        override fun onLongClick(cloudFile: SearchResultUi.CloudFile, position: Int) = viewModel.onCloudFileLongClick(cloudFile, position)

        override fun onCheckClick(cloudFile: SearchResultUi.CloudFile, position: Int) = viewModel.onCloudFileCheck(cloudFile, position)
    }

    private class VerticalsCallback(private val viewModel: SearchViewModel) : VerticalsViewHolder.Callback {
        override fun onClick(verticals: SearchResultUi.Verticals) = viewModel.onVerticalsClick(verticals)
    }

    /**
     * Tapping the search button row retries the current search; onShown reports that the row is
     * shown.
     */
    private class SearchButtonCallback(private val viewModel: SearchViewModel) : SearchButtonViewHolder.Callback {
        override fun onClick() = viewModel.retry()

        override fun onShown(searchButtonUi: SearchResultUi.SearchButton) = viewModel.onSearchButtonShown(searchButtonUi)
    }

    private class MailFiltersCallback(private val viewModel: SearchViewModel) : MailFiltersViewHolder.Callback {
        override fun onClick(mailFilter: SearchResultUi.MailFilters.MailFilter, position: Int) =
            viewModel.onMailFilterClick(mailFilter, position)
    }

    /**
     * Runs before viewModel.retry when the error snackbar's retry button is tapped.
     */
    private class ErrorSnackbarAction(
        private val fragment: MetaSearchFragment
    ) : () -> Unit {

        override fun invoke() {
            fragment.viewModel.onErrorActionClick()
        }
    }

}
