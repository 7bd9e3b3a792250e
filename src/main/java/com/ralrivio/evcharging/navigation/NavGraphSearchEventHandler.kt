package com.ralrivio.evcharging.navigation

import com.ralrivio.evcharging.ui.search.SearchEvent
import com.ralrivio.evcharging.ui.search.SearchViewModel

/**
 * Delegates search events to the SearchViewModel.
 *
 * @property viewModel The SearchViewModel instance
 */
class NavGraphSearchEventHandler(
    private val viewModel: SearchViewModel
) : (SearchEvent) -> Unit {

    /**
     * Forwards each event unchanged and in call order to the view model; nothing is filtered or
     * mapped here.
     */
    private fun handleSearchEvent(event: SearchEvent) {
        viewModel.handleEvent(event)
    }

    override fun invoke(event: SearchEvent) {
        handleSearchEvent(event)
    }
}
