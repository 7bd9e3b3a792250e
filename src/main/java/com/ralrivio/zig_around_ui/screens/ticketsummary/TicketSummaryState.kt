package com.ralrivio.zig_around_ui.screens.ticketsummary

import com.ralrivio.core.model.taxi.payment.CreditCardDomain
import com.ralrivio.core.state.UiState
import com.ralrivio.zig_around_data.model.BookingSummary
import com.ralrivio.zig_around_data.model.PaymentInfo
import com.ralrivio.zig_around_data.model.Tax
import com.ralrivio.zig_around_data.model.TotalPaymentAndTaxes

/**
 * The ticket summary before payment: the trip, seats and fare the booking summary gave, the promo
 * code and its outcome, the default card, and the booking request's state. Confirm is enabled for a
 * free or payment-disabled trip, or once a card is there.
 */
data class TicketSummaryState(
    val isLoading: Boolean = false,
    val bookingRefReg: String = "",
    val bookingDetails: BookingDetails = BookingDetails(),
    val passengers: Passengers = Passengers(),
    val fare: Fare = Fare(),
    val paymentInfo: PaymentInfo? = null,
    val isPaymentDisabled: Boolean = false,
    val promoCode: String = "",
    val promoCodeState: PromoCodeState = PromoCodeState.Pending,
    val creditCard: CreditCardDomain? = null,
    val isConfirmBookingEnabled: Boolean = false,
    val createBooking: UiState<Unit> = UiState.NotLoading,
    val isBookingCreated: Boolean = false,
)

/** Where and when the trip runs, as shown on the ticket. */
data class BookingDetails(
    val pickDateTime: String = "",
    val dropOffDateTime: String = "",
    val ticketDate: String = "",
    val pickupLocation: String = "",
    val dropOffLocation: String = "",
)

/** The seats booked, as shown (two digits). */
data class Passengers(val seats: String = "")

/** The fare lines, as currency text. */
data class Fare(
    val total: String = "",
    val fareBeforeTaxes: String = "",
    val totalPaid: String = "",
    val discount: String? = null,
    val promoDiscount: String = "",
    val taxes: List<TaxItem> = emptyList(),
)

/** One tax line: its type, its rate and its amount. */
data class TaxItem(val type: String, val percentage: Int, val amount: Double)

/** The outcome of the last promo code action. */
enum class PromoCodeState { Pending, Applied, Failed, Removed }

sealed class TicketSummaryEvent {
    data object StartProcessing : TicketSummaryEvent()
    data class ShowBookingSummary(val summary: BookingSummary?) : TicketSummaryEvent()
    data object ProcessPayment : TicketSummaryEvent()
    data class SetPromoCode(val promoCode: String) : TicketSummaryEvent()
    data object ApplyPromoCode : TicketSummaryEvent()
    data object RemovePromoCode : TicketSummaryEvent()
}

/** The summary gives the estimated drop-off; the ticket shows it as the drop-off time. */
val BookingSummary.dropOffDateTime: String get() = estimatedDropOffTime

/** The summary's totals as the payment the booking is made with (no coupon yet). */
fun TotalPaymentAndTaxes.toPaymentInfo(): PaymentInfo =
    PaymentInfo(currency = currency, price = price, taxes = taxes, amountBeforeTax = amountBeforeTax, amount = amount)

fun Tax.toTaxItem(): TaxItem = TaxItem(type = type, percentage = percentage, amount = amount)

/** The coupon's discount, when a coupon is applied. */
fun PaymentInfo.toCouponAmount(): Double? = coupon?.discount

/** A coupon counts once it carries a code. */
fun PaymentInfo.isCouponValid(): Boolean = !coupon?.code.isNullOrEmpty()
