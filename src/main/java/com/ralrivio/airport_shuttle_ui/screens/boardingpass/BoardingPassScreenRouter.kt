/*
 * Hosts the boarding pass screen: it obtains its view model from Koin, asks it to load the given
 * booking, and renders the lifecycle-collected state with the shuttle icon and the caller's
 * callbacks.
 */
package com.ralrivio.airport_shuttle_ui.screens.boardingpass

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import org.koin.androidx.compose.koinViewModel
import com.ralrivio.deals_ui.ui.landing.DealItem
import com.ralrivio.airport_shuttle_ui.R.drawable as ResourceIds

@Composable
fun BoardingPassScreenRouter(
    onBackPressed: () -> Unit,
    bookingId: String,
    onShowMoreDeals: () -> Unit,
    onDealClick: (DealItem) -> Unit = {},
    onSendEventViewRecommendedDealsContent: (Int) -> Unit
) {
    val viewModel = koinViewModel<BoardingPassViewModel>()
    val state by viewModel.uiState.collectAsStateWithLifecycle()

    // Keyed on Unit, so the load fires once when the router enters composition, not on
    // recomposition or when bookingId changes.
    LaunchedEffect(Unit) {
        viewModel.onEvent(BoardingPassEvent.LoadBookingDetail(bookingId))
    }

    // System back presses go to the same callback the content uses for its own back action.
    BackHandler { onBackPressed() }

    BoardingPassContent(
        state = state,
        imageRes = ResourceIds.ic_airport_shuttle,
        onBackPressed = onBackPressed,
        onDealClick = onDealClick,
        onShowMoreDeals = onShowMoreDeals,
        onSendEventViewRecommendedDealsContent = onSendEventViewRecommendedDealsContent
    )

}
