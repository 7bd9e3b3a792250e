package com.ralrivio.zig_around_ui.screens.tripreceipt

import com.ralrivio.core.extensions.toCurrency
import com.ralrivio.core.model.taxi.payment.CreditCardDomain
import com.ralrivio.core.state.UiState
import com.ralrivio.shared.bus.ui.common.bookingdetailcomponent.BookingDetailState
import com.ralrivio.shared.bus.ui.common.chipcomponent.ChipState
import com.ralrivio.shared.bus.ui.common.paymentsummarycomponent.FareItem
import com.ralrivio.shared.bus.ui.common.paymentsummarycomponent.ShuttlePassInfo
import com.ralrivio.shared.bus.ui.screens.ticketreceipt.TicketReceiptBooking
import com.ralrivio.shared.bus.ui.screens.ticketreceipt.TicketStatus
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

/* The receipt as the shared TicketReceiptScreen reads it. */

/** The booking card: the trip's times and stops under the bus, and the trip's status. */
val TripReceiptState.bookingDetail: TicketReceiptBooking
    get() = TicketReceiptBooking(
        detail = BookingDetailState(
            subtitle = tripInfo.busNumber,
            departureTime = tripInfo.pickupDateTime,
            arrivalTime = tripInfo.estimatedDropOffTime,
            departureLocation = tripInfo.pickUpAddress,
            arrivalLocation = tripInfo.dropOffAddress,
        ),
        status = tripInfo.tripStatus.takeIf { it.isNotEmpty() }?.let { TicketStatus(it) },
    )

/** The card's chips: the bus and, where points are switched on, the points the trip earns. */
val TripReceiptState.chips: ChipState
    get() = ChipState(
        leadingText = tripInfo.busNumber,
        trailingText = pointsInfo.estimatedPointsEarned.takeIf { pointsInfo.isZigPointEnabled }.orEmpty(),
    )

/** The fare: before tax, each tax, and what was paid. */
val TripReceiptState.paymentSummary: ShuttlePassInfo?
    get() = paymentInfo?.let { paid ->
        ShuttlePassInfo(
            shuttlePassPrice = paid.price.toCurrency(),
            subtotal = paid.amountBeforeTax.toCurrency(),
            discountName = paid.coupon?.title,
            discountAmount = paid.coupon?.discount?.toCurrency(),
            fares = paid.taxes.map { FareItem(it.type, it.amount.toCurrency()) },
            totalAmount = paid.amount.toCurrency(),
        )
    }

/** The card charged, as the payment rows show it; an "MM/yy" expiry is split. */
val TripReceiptState.creditCardDomain: CreditCardDomain?
    get() = creditCard?.let { card ->
        val expiry = card.expiryDate.split("/")
        CreditCardDomain(maskedCardNo = card.cardSummary, cardType = card.paymentMethod, expMonth = expiry.getOrElse(0) { "" }, expYear = expiry.getOrElse(1) { "" })
    }
