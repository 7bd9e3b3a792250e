/*
 * Calls the view model's getRecentSearchedLocationsFromDB, suspending until it returns.
 */
package com.ralrivio.marketplace.ui.home

suspend fun recentSearchedLoader(fragment: LocationSearchBottomSheetFragment) {
    fragment.viewModel.getRecentSearchedLocationsFromDB()
}
