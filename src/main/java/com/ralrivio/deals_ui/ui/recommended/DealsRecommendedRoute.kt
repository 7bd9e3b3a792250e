/*
 * Shows the recommended deals screen. It collects the view model's state and starts one fetch when
 * it enters composition. It then hands that state to the shared list screen.
 */
package com.ralrivio.deals_ui.ui.recommended

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import org.koin.androidx.compose.koinViewModel
import com.ralrivio.deals_ui.ui.landing.DealItem
import com.ralrivio.deals_ui.R.string as StringResources

@Composable
fun DealsRecommendedRoute(
    onBackPressed: () -> Unit,
    model: DealsRecommendedViewModel = koinViewModel(),
    onEvent: (DealItem) -> Unit = {},
) {
    val uiState by model.recommendedDealsStateFlow.collectAsState()

    // Perform data fetching in [LaunchedEffect]
    LaunchedEffect(Unit) {
        // Keyed on Unit, so recomposition does not start a second fetch.
        model.getRecommendedDeals()
    }
    // Deal clicks go straight to onEvent, which does nothing by default.
    DealsListScreen(
        title = stringResource(StringResources.deals_recommended_title),
        dealsListState = uiState,
        onBackPressed = onBackPressed,
        onDealClicked = onEvent
    )
}
