package com.ralrivio.airport_shuttle_ui.screens.ticketsummary

import com.ralrivio.airport_shuttle_data.api.repository.BookingDataRepository
import com.ralrivio.airport_shuttle_data.api.request.BookingRequest
import com.ralrivio.airport_shuttle_data.api.request.ClusterAdBookingRequest
import com.ralrivio.airport_shuttle_data.api.response.ClusterAdBookingResponse
import com.ralrivio.airport_shuttle_data.model.ClusterAdBookingSummary
import com.ralrivio.airport_shuttle_data.model.PaymentInfo
import com.ralrivio.airport_shuttle_data.model.Tax
import com.ralrivio.airport_shuttle_data.model.TotalPaymentAndTaxes
import com.ralrivio.core.model.taxi.payment.CreditCardDomain
import com.ralrivio.core.state.UiState
import com.ralrivio.core.usecases.FlowUseCase
import com.ralrivio.core.util.result.Result
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import com.ralrivio.zig_around_ui.screens.ticketsummary.BookingDetails
import com.ralrivio.zig_around_ui.screens.ticketsummary.Fare
import com.ralrivio.zig_around_ui.screens.ticketsummary.Passengers
import com.ralrivio.zig_around_ui.screens.ticketsummary.TaxItem
import com.ralrivio.zig_around_ui.screens.ticketsummary.TicketSummaryState
import com.ralrivio.zig_around_ui.screens.ticketsummary.PromoCodeState as BusPromoCodeState

/**
 * The ticket summary: the booking reference, the trip, passengers and prices of the summary, the card on file, the
 * promo code and its state, whether paying is allowed (named isPaymentDisabled, true when it is allowed), the
 * booking's load state and whether it was made.
 */
data class TicketSummaryUiState(
    val isLoading: Boolean = true,
    val creditCard: CreditCardDomain? = null,
    val bookingRef: String = "",
    val promoCode: String = "",
    val paymentInfo: PaymentInfo? = null,
    val tripDetails: TripDetails = TripDetails(),
    val passengerInfo: PassengerInfo = PassengerInfo(),
    val priceDetails: PriceDetails = PriceDetails(),
    val isPaymentDisabled: Boolean = false,
    val uiState: UiState<Unit> = UiState.NotLoading,
    val isSubmitted: Boolean = false,
    val promoState: PromoCodeState = PromoCodeState.Idle,
)

data class TripDetails(
    val ticketDate: String = "",
    val pickupDateTime: String = "",
    val estimatedDropOffTime: String = "",
    val pickupLocation: String = "",
    val dropOffLocation: String = "",
)

data class PassengerInfo(val numberOfPax: String = "", val numberOfBaggages: String = "")

data class PriceDetails(
    val amount: String = "",
    val amountBeforeTax: String = "",
    val totalPayable: String = "",
    val taxes: List<TaxUi> = emptyList(),
    val couponAmount: String = "",
)

/** A tax line as shown: its type, rate and amount. */
data class TaxUi(val type: String, val percentage: Int, val amount: Double)

fun Tax.toTaxUi(): TaxUi = TaxUi(type, percentage, amount)

/** The summary as the shared bus ticket summary shows it; paying is allowed as [TicketSummaryUiState.isPaymentDisabled] says. */
fun TicketSummaryUiState.toBusTicketSummary(): TicketSummaryState = TicketSummaryState(
    isLoading = isLoading,
    bookingRefReg = bookingRef,
    bookingDetails = BookingDetails(tripDetails.pickupDateTime, tripDetails.estimatedDropOffTime, tripDetails.ticketDate,
        tripDetails.pickupLocation, tripDetails.dropOffLocation),
    passengers = Passengers(passengerInfo.numberOfPax),
    fare = Fare(total = priceDetails.amount, fareBeforeTaxes = priceDetails.amountBeforeTax, totalPaid = priceDetails.totalPayable,
        promoDiscount = priceDetails.couponAmount, taxes = priceDetails.taxes.map { TaxItem(it.type, it.percentage, it.amount) }),
    promoCode = promoCode,
    promoCodeState = when (promoState) {
        PromoCodeState.Applied -> BusPromoCodeState.Applied
        PromoCodeState.Failed -> BusPromoCodeState.Failed
        else -> BusPromoCodeState.Pending
    },
    creditCard = creditCard,
    isConfirmBookingEnabled = isPaymentDisabled,
    createBooking = uiState,
    isBookingCreated = isSubmitted,
)

/** The summary's total as the payment the booking sends (no coupon yet). */
fun TotalPaymentAndTaxes.toPaymentInfo(): PaymentInfo = PaymentInfo(currency, price, taxes, amountBeforeTax, amount)

enum class PromoCodeState { Idle, Applying, Applied, Failed }

sealed class TicketSummaryEvent {
    data object Loading : TicketSummaryEvent()
    data class SummaryUpdated(val summary: ClusterAdBookingSummary, val creditCard: CreditCardDomain?) : TicketSummaryEvent()
    data object Pay : TicketSummaryEvent()
    data class PromoCodeChanged(val promoCode: String) : TicketSummaryEvent()
    data object ApplyPromoCode : TicketSummaryEvent()
    data object RemovePromoCode : TicketSummaryEvent()
}

/** Books the summary's seats at the backend with the card and the payment. */
class BookingUseCase(
    private val repository: BookingDataRepository,
    coroutineDispatcher: CoroutineDispatcher,
) : FlowUseCase<ClusterAdBookingRequest, ClusterAdBookingResponse>(coroutineDispatcher) {
    override fun execute(parameters: ClusterAdBookingRequest): Flow<Result<ClusterAdBookingResponse>> =
        repository.createBooking(BookingRequest(parameters))
}
