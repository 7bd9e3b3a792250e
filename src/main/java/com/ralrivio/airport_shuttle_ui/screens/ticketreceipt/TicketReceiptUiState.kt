package com.ralrivio.airport_shuttle_ui.screens.ticketreceipt

import com.ralrivio.airport_shuttle_data.model.BookingDetail
import com.ralrivio.airport_shuttle_data.model.PaymentInfo
import com.ralrivio.core.model.taxi.payment.CreditCardDomain
import com.ralrivio.core.state.UiState

/** The shuttle receipt: its load state, the card charged, the fare, the ticket lines and the points line. */
data class TicketReceiptUiState(
    val uiState: UiState<Unit> = UiState.NotLoading,
    val domain: CreditCardDomain? = null,
    val paymentInfo: PaymentInfo? = null,
    val ticketInfo: TicketInfo = TicketInfo(),
    val paymentInfoWithoutCoupon: ReceiptFare = ReceiptFare(),
)

/** The ticket lines of the receipt; the date is set in the form the ticket shows it. */
data class TicketInfo(
    val pnrCode: String = "",
    val date: String = "",
    val pickUpAddress: String = "",
    val dropOffAddress: String = "",
    val pickupTime: String = "",
    val dropOffTime: String = "",
    val passengers: String = "",
    val baggage: String = "",
)

/** The fare before any coupon, and the points the trip earns where points are switched on. */
data class ReceiptFare(
    val amount: Double = 0.0,
    val tax: Double = 0.0,
    val amountBeforeTax: Double = 0.0,
    val estimatedPointsEarned: String = "",
    val isZigPointEnabled: Boolean = false,
)

/** The card as the payment rows show it: its masked number and brand; an "MM/yy" expiry is split. */
fun BookingDetail.toCreditCardDomain(): CreditCardDomain {
    val expiry = cardDetail.expiryDate.split("/")
    return CreditCardDomain(
        maskedCardNo = cardDetail.cardSummary,
        cardType = cardDetail.cardType,
        expMonth = expiry.getOrElse(0) { "" },
        expYear = expiry.getOrElse(1) { "" },
    )
}

fun BookingDetail.toPaymentInfo(): PaymentInfo? = paymentInfo

fun BookingDetail.toTicketInfo(): TicketInfo = TicketInfo(
    pnrCode = getPNRCode(),
    date = ticketDate,
    pickUpAddress = pickUpLocation.address,
    dropOffAddress = dropOffLocation.address,
    pickupTime = getFormattedPickupTime(),
    dropOffTime = getFormattedDropOffTime(),
    passengers = getNoOfPax(),
    baggage = getNoOfBaggage(),
)

fun BookingDetail.toPaymentInfoWithoutCoupon(): ReceiptFare = ReceiptFare(
    amount = paymentInfoWithoutCoupon?.amount ?: paymentInfo?.amount ?: 0.0,
    tax = paymentInfoWithoutCoupon?.tax ?: ((paymentInfo?.amount ?: 0.0) - (paymentInfo?.amountBeforeTax ?: 0.0)),
    amountBeforeTax = paymentInfoWithoutCoupon?.amountBeforeTax ?: paymentInfo?.amountBeforeTax ?: 0.0,
    estimatedPointsEarned = cardDetail.estimatedZigPointsEarned,
)
