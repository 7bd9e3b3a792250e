package com.ralrivio.on_demand_ui.screen.bookingdetail

import com.ralrivio.core.model.taxi.payment.CreditCardDomain
import com.ralrivio.core.state.UiState
import com.ralrivio.on_demand_data.model.BookingDetail
import com.ralrivio.shared.bus.ui.common.bookingdetailcomponent.BookingDetailState as BookingCardState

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

/** What the booking detail screen draws of a loaded booking ([BookingDetailMapper.toScreenState]). */
data class BookingDetailState(
    val booking: BookingInfo,
    val priceSummary: BookingPriceSummary,
    val creditCard: CreditCardDomain? = null,
)

/** The booking as the screen heads it (its status and number) and as the shared booking card shows it ([card]). */
data class BookingInfo(val status: String, val bookingNo: String, val card: BookingCardState)

/** The price rows: the total, the promo code's discount ("" without one) and the balance due. */
data class BookingPriceSummary(
    val totalPrice: String,
    val balanceDue: String,
    val promoDiscount: String = "",
    val promoCode: String? = null,
)
