package com.ralrivio.deals_ui.ui.search

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import org.koin.androidx.compose.koinViewModel

/**
 * Stateless wiring: search state comes from the view model, while back and screen navigation stay
 * with the caller.
 */
@Composable
fun DealsSearchRoute(
    onBackPressed: () -> Unit,
    onNavigateToDealsSearchFilterScreen: () -> Unit,
    onNavigateToDealsDetailScreen: (String) -> Unit,
    viewModel: DealsSearchViewModel = koinViewModel(),
) {
    // collectAsState makes this route recompose each time the view model's state emits a new
    // value.
    val dealsSearchState = viewModel.state.collectAsState().value

    DealsSearchScreen(
        state = dealsSearchState,
        onBackPressed = onBackPressed,
        onBackToPreviousState = viewModel::handleOnBackToPreviousState,
        onSearchTextChanged = viewModel::handleOnSearchTextChanged,
        onSearchTextSubmit = viewModel::handleOnSearchTextSubmit,
        onRecentSearchSelected = viewModel::handleOnRecentSearchItemSelected,
        onClearAllRecentSearch = viewModel::handleOnClearAllRecentSearch,
        onCategorySelected = viewModel::handleOnCategoriesItemSelected,
        onQuerySuggestionSelected = viewModel::handleOnQuerySuggestionsItemSelected,
        onNavigateToDealsSearchFilterScreen = onNavigateToDealsSearchFilterScreen,
        onNavigateToDealsDetailScreen = onNavigateToDealsDetailScreen,
    )
}
