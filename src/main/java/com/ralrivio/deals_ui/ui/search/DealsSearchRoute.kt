/*
 * Connects the search screen to its view model. It passes the view model's current state down and
 * routes every screen event to a view model method, except back press and the two navigation
 * callbacks, which go to the caller.
 */
package com.ralrivio.deals_ui.ui.search

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import org.koin.androidx.compose.koinViewModel

@Composable
internal fun DealsSearchRoute(
    onBackPressed: () -> Unit,
    onNavigateToDealsSearchFilterScreen: () -> Unit,
    onNavigateToDealsDetailScreen: (String) -> Unit,
    viewModel: DealsSearchViewModel = koinViewModel(),
) {
    // collectAsState subscribes to the state flow, so each new value recomposes this route with
    // the latest state.
    val dealsSearchState = viewModel.state.collectAsState().value

    DealsSearchScreen(
        uiState = dealsSearchState,
        onBackPressed = onBackPressed,
        onBackToPreviousState = viewModel::updateSuggestionsVisibility,
        onSearchTextChanged = viewModel::handleOnSearchTextChanged,
        onSearchTextSubmit = viewModel::handleOnSearchTextSubmit,
        onRecentSearchItemSelected = viewModel::selectRecentSearch,
        onClearAllRecentSearch = viewModel::handleOnClearAllRecentSearch,
        onCategoriesItemSelected = viewModel::selectCategory,
        onQuerySuggestionsItemSelected = viewModel::selectQuerySuggestion,
        onNavigateToDealsSearchFilterScreen = onNavigateToDealsSearchFilterScreen,
        onNavigateToDealsDetailScreen = onNavigateToDealsDetailScreen,
    )
}
