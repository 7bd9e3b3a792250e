/*
 * Shows the shared boarding pass screen for one booking, using a view model from Koin. On first
 * composition it asks the view model to load the booking for bookingId. It collects the view
 * model's state only while the lifecycle is active and passes each new value down. Back presses,
 * deal clicks and recommended-deal views go to the caller's callbacks.
 */
package com.ralrivio.zig_around_ui.screens.boardingpass

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.ralrivio.shared.bus.utils.SharedBusService
import org.koin.androidx.compose.koinViewModel
import com.ralrivio.deals_data.model.Deal.Detail as DealItem
import com.ralrivio.shared.bus.ui.screens.boardingpass.BoardingPassScreen
import com.ralrivio.zig_around_ui.R.drawable as ScreenDimens

@Composable
fun BoardingPassScreenRouter(
    onBackPressed: () -> Unit,
    bookingId: String,
    onShowMoreDeals: () -> Unit,
    onSendEvent: (DealItem) -> Unit = {},
    onSendEventViewRecommendedDealsContent: (recommendedDealId: Int) -> Unit,
) {
    val viewModel: BoardingPassViewModel = koinViewModel()
    // Keyed on Unit, so this runs once while the composable stays in composition; a later
    // bookingId change does not reload.
    LaunchedEffect(Unit) {
        viewModel.onEvent(BoardingPassEvent.LoadBookingDetail(bookingId))
    }
    val uiState = viewModel.uiState.collectAsStateWithLifecycle()
    // Always enabled, so system back goes to the same callback the screen's own back action uses.
    BackHandler(true) {
        onBackPressed()
    }
    // onDealClick passes up the clicked item's deal field, not the item itself.
    BoardingPassScreen(
        imageRes = ScreenDimens.ic_activity_zig_around,
        onBackPressed = onBackPressed,
        state = uiState.value,
        onDealClick = { onSendEvent(it.deal) },
        onShowMoreDeals = onShowMoreDeals,
        onSendEventViewRecommendedDealsContent = onSendEventViewRecommendedDealsContent,
        busService = SharedBusService.ZIG_AROUND
    )
}
