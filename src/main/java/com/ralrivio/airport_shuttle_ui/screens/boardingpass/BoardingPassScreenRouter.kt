package com.ralrivio.airport_shuttle_ui.screens.boardingpass

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.ralrivio.shared.bus.ui.screens.boardingpass.BoardingPassScreen
import com.ralrivio.shared.bus.utils.SharedBusService
import org.koin.androidx.compose.koinViewModel
import unnamed.DealItem
import com.ralrivio.airport_shuttle_ui.R.id as ResourceIds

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

    // Keyed on Unit, so the load runs once when the screen enters composition. A new bookingId
    // alone does not reload it.
    LaunchedEffect(Unit) {
        viewModel.onEvent(BoardingPassEvent.LoadBoardingPass(bookingId))
    }

    // System back goes through the same callback that is passed to the screen.
    BackHandler { onBackPressed() }

    BoardingPassScreen(
        dataState = state,
        resId = ResourceIds.boardingPass,
        onBackPressed = onBackPressed,
        onDealClick = onDealClick,
        onShowMoreDeals = onShowMoreDeals,
        airportPreferredCompaniesMode = SharedBusService.AIRPORT_COACH,
        onSendEventViewRecommendedDealsContent = onSendEventViewRecommendedDealsContent
    )

}
