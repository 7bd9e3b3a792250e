package com.ralrivio.on_demand_ui.screen.bookingdetail

import com.ralrivio.core.state.UiState
import com.ralrivio.on_demand_data.model.BookingDetail

/** The on-demand booking detail screen: its load status, the booking and the code shown to board. */
data class BookingDetailUiState(
    val uiState: UiState<Unit> = UiState.NotLoading,
    val bookingDetail: BookingDetail? = null,
    val bookingCode: String = "",
)

/** The dialogs of the booking detail screen; the date/time texts are already formatted for display. */
sealed class DialogState {
    data object Hidden : DialogState()
    data object Loading : DialogState()
    data class Confirm(val pickupDateTime: String) : DialogState()
    data class Cancelled(val pickupDateTime: String) : DialogState()
    data class Error(val throwable: Throwable) : DialogState()
}
