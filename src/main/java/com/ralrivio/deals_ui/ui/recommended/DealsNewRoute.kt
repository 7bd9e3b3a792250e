/*
 * Shows the new-deals list: collects the view model's state as Compose state, starts one load, and
 * hands the current state, a localized title and both callbacks to DealsListScreen.
 */
package com.ralrivio.deals_ui.ui.recommended

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.res.stringResource
import org.koin.androidx.compose.koinViewModel
import com.ralrivio.deals_ui.ui.landing.DealItem
import com.ralrivio.deals_ui.R.string as StringResources

@Composable
fun DealsNewRoute(
    onBackPressed: () -> Unit,
    model: DealsNewViewModel = koinViewModel(),
    onItemClick: (item: DealItem) -> Unit = {}
) {
    val itemsState = model.state.collectAsState()
    // Keyed on Unit, so recomposition does not restart the load.
    LaunchedEffect(Unit) {
        model.getNewDeals()
    }
    DealsListScreen(
        title = stringResource(StringResources.new_deals_title),
        dealsListState = itemsState.value,
        onBackPressed = onBackPressed,
        onDealClicked = onItemClick
    )
}
