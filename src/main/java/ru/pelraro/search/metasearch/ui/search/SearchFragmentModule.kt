/*
 * Builds the search screen's per-fragment objects over a SearchAppModule and a set of
 * capabilities. One CapabilitiesManager, one VerticalController and one analytics helper live as
 * long as the module. The view model factory hands those same instances to SearchViewModel, so the
 * view model and anything else that takes them from the module share state.
 */
package ru.pelraro.search.metasearch.ui.search

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.pelraro.analytics.EventLogger
import ru.pelraro.search.metasearch.data.capability.Capability
import ru.pelraro.search.metasearch.data.datasource.MailSearchRemoteDataSource
import ru.pelraro.search.metasearch.data.datasource.SearchLocalDataSourceImpl
import ru.pelraro.search.metasearch.data.provider.PagingDataProviderImpl
import ru.pelraro.search.metasearch.data.repository.SearchRepository
import ru.pelraro.search.metasearch.util.analytics.SearchScreenAnalyticsHelper
import ru.pelraro.utils.Locator

/**
 * The search screen's parts for what it looks through.
 */
class SearchFragmentModule(
    private val appModule: SearchAppModule,
    private val fragment: Fragment,
    capabilities: Set<Capability>
) {
    private val app = fragment.requireContext().applicationContext
    private val capabilitiesManager = CapabilitiesManager(capabilities)
    private val verticalController = VerticalController()
    /**
     * Gets a function that finds the EventLogger, not the logger itself.
     */
    private val analyticsHelper = SearchScreenAnalyticsHelper { Locator.locate(app, EventLogger::class.java) }

    fun searchScreenAnalyticsHelper() = analyticsHelper

    /**
     * Makes a new manager on each call, for the activity the fragment is in at that moment.
     */
    fun launchModeManager() = LaunchModeManager(fragment.requireActivity())

    fun capabilitiesManager() = capabilitiesManager

    fun verticalController() = verticalController

    fun viewModelFactory(): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = SearchViewModel(
            SearchRepository(SearchLocalDataSourceImpl(), MailSearchRemoteDataSource(app, capabilitiesManager), PagingDataProviderImpl()),
            capabilitiesManager,
            verticalController,
            appModule.mailMultiselectController(),
            appModule.contactsCallsCallback(),
            SearchRouter(app),
            analyticsHelper
        ) as T
    }
}
