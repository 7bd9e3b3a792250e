package com.ralrivio.zig_around_ui.screens.tripreceipt

import com.ralrivio.core.state.UiState
import com.ralrivio.zig_around_data.model.BookingDetail
import com.ralrivio.zig_around_data.model.CardDetail
import com.ralrivio.zig_around_data.model.PaymentInfo
import com.ralrivio.zig_around_ui.screens.boardingpass.TripInfo
import com.ralrivio.zig_around_ui.screens.boardingpass.toTripInfo

/**
 * The receipt of a finished trip: its load state, the error the dialog shows (cleared by reset),
 * the card charged, the trip lines, the fare and the points earned.
 */
data class TripReceiptState(
    val uiState: UiState<Unit> = UiState.NotLoading,
    val error: Throwable? = null,
    val creditCard: CardDetail? = null,
    val tripInfo: TripInfo = TripInfo(),
    val paymentInfo: PaymentInfo? = null,
    val pointsInfo: PointsInfo = PointsInfo(),
)

/** The points line: what the trip earns, shown only where points are switched on. */
data class PointsInfo(
    val estimatedPointsEarned: String = "",
    val isZigPointEnabled: Boolean = false,
)

fun BookingDetail.getCreditCard(): CardDetail = cardDetail

fun BookingDetail.getTripInfo(): TripInfo = toTripInfo()

/** A zig-around booking names no driver; the bus that ran the trip stands for it. */
fun BookingDetail.getDriverName(): String = busDetailList.busNumber

fun BookingDetail.getPaymentInfo(): PaymentInfo? = paymentInfo

fun BookingDetail.getPointsInfo(): PointsInfo = PointsInfo(estimatedPointsEarned = cardDetail.estimatedZigPointsEarned)
