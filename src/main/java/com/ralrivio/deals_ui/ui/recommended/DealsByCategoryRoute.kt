/*
 * On entering composition it asks the view model to search deals by category id, then renders the
 * model's state in the list screen, recomposing as that state changes.
 */
package com.ralrivio.deals_ui.ui.recommended

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import org.koin.androidx.compose.koinViewModel
import com.ralrivio.deals_ui.ui.landing.DealItem

@Composable
fun DealsByCategoryRoute(
    onBackPressed: () -> Unit,
    name: String,
    // The category's id, which the deals are searched by; [name] is the title.
    id: String = name,
    model: DealsByCategoryViewModel = koinViewModel(),
    onDealClick: (DealItem) -> Unit = {}
) {
    // Keyed on Unit, so the search runs only once here, and a later change to id does not restart
    // it.
    LaunchedEffect(Unit) {
        model.getDealsByCategory(id)
    }

    DealsListScreen(
        title = name,
        dealsListState = model.state.collectAsState().value,
        onBackPressed = onBackPressed,
        onDealClicked = onDealClick
    )
}
