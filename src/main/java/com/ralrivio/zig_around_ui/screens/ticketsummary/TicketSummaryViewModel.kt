/*
 * Drives a ticket summary screen: events sent to onEvent change one TicketSummaryState held in a
 * private MutableStateFlow, and the screen reads it through uiState. Showing a summary fetches the
 * default card, copies the booking's route, seats and fare into state, and may apply the summary's
 * promo code at once. Applying or removing a promo code asks UpdatePromoCodeUseCase for new
 * payment figures and rewrites the fare with them. ProcessPayment books with the payment info,
 * booking reference and card held in state. After steps that change the amount, the payment flag
 * or the card, updateConfirmEnabled recomputes whether booking may be confirmed.
 */
package com.ralrivio.zig_around_ui.screens.ticketsummary

import androidx.lifecycle.viewModelScope
import com.ralrivio.core.BuildConfig
import com.ralrivio.core.base.BaseComposeViewModel
import com.ralrivio.core.extensions.roundOff
import com.ralrivio.core.extensions.toCurrency
import com.ralrivio.core.state.UiState
import com.ralrivio.core.util.result.Result
import com.ralrivio.zig_around_data.model.BookingSummary
import com.ralrivio.zig_around_data.model.PaymentInfo
import com.ralrivio.zig_around_data.usecase.CreateBookingUseCase
import com.ralrivio.zig_around_data.usecase.UpdatePromoCodeUseCase
import com.ralrivio.zig_around_data.usecase.credit.GetDefaultCreditCardUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

class TicketSummaryViewModel(
    private val getDefaultCreditCardUseCase: GetDefaultCreditCardUseCase,
    private val updatePromoCodeUseCase: UpdatePromoCodeUseCase,
    private val createBookingUseCase: CreateBookingUseCase,
) : BaseComposeViewModel() {

    /**
     * Every change goes through update with copy, so fields not named in a step keep their values.
     */
    private val state: MutableStateFlow<TicketSummaryState> = MutableStateFlow(TicketSummaryState())
    val uiState: StateFlow<TicketSummaryState> = state.asStateFlow()

    /**
     * Set by removePromoCode, even when it returns without a request, and never reset here; once
     * true, later ShowBookingSummary events no longer apply a summary.
     */
    private var isPromoCodeRemoved = false

    /**
     * Confirm is turned off and createBooking set to Loading before the request starts, so the
     * screen sees the pending state at once.
     */
    private fun createBooking(paymentInfo: PaymentInfo?, bookingRef: String, cardRegRef: String) {
        state.update { it.copy(isConfirmBookingEnabled = false, createBooking = UiState.Loading) }

        viewModelScope.launch {
            val result = createBookingUseCase(CreateBookingUseCase.BookingParams(bookingRef = bookingRef, cardRegRef = cardRegRef, paymentInfo = paymentInfo))
            // On success confirm stays off and isBookingCreated marks the booking done; only a
            // failure turns confirm back on, together with the error.
            if (result is Result.Success) {
                state.update { state ->
                    state.copy(isBookingCreated = true, createBooking = UiState.Success(Unit))
                }
            }
            result.exceptionOrNull()?.let {
                state.update { state ->
                    state.copy(isConfirmBookingEnabled = true, createBooking = UiState.Error(it))
                }
            }
        }
    }

    /**
     * Both total and totalPaid start from the same amount, and only a promo later changes
     * totalPaid; seats come from numberOfPax rounded.
     */
    private fun applyBookingSummary(summary: BookingSummary) {
        state.update {
            it.copy(
                bookingRefReg = summary.bookingRefReg,
                paymentInfo = summary.totalPaymentAndTaxes.toPaymentInfo(),
                isPaymentDisabled = summary.isPaymentDisabled,
                promoCode = summary.promoCode,
                bookingDetails = BookingDetails(
                    pickDateTime = summary.pickupDateTime,
                    dropOffDateTime = summary.dropOffDateTime,
                    ticketDate = summary.ticketDate,
                    pickupLocation = summary.pickupLocation.address,
                    dropOffLocation = summary.dropOffLocation.address
                ),
                passengers = Passengers(
                    seats = summary.numberOfPax.roundOff()
                ),
                fare = Fare(
                    total = summary.totalPaymentAndTaxes.amount.toCurrency(),
                    fareBeforeTaxes = summary.totalPaymentAndTaxes.amountBeforeTax.toCurrency(),
                    totalPaid = summary.totalPaymentAndTaxes.amount.toCurrency(),
                    taxes = summary.totalPaymentAndTaxes.taxes.map { tax -> tax.toTaxItem() }
                )
            )
        }
        // The new paymentInfo and isPaymentDisabled can change whether confirm is allowed, so the
        // flag is recomputed from them.
        updateConfirmEnabled()
    }

    /**
     * Both outcomes clear isLoading; a failed lookup is treated like having no card.
     */
    private fun getCreditCard() {
        viewModelScope.launch {
            val result = getDefaultCreditCardUseCase(Unit)
            state.update {
                if (result is Result.Success) {
                    it.copy(
                        isLoading = false,
                        creditCard = result.data,
                        isConfirmBookingEnabled = result.data != null
                    )
                } else {
                    it.copy(
                        isLoading = false,
                        creditCard = null,
                        isConfirmBookingEnabled = false
                    )
                }
            }
            // The flag set just above counts only the card; this call replaces it with the full
            // rule, so a zero amount or disabled payment still enables confirm without a card.
            updateConfirmEnabled()
        }
    }

    private fun applyPromoCode(referenceId: String, promoCode: String) {
        viewModelScope.launch {
            // Stays Pending when the result is neither a success nor carries an exception.
            var promoStatus: PromoCodeState = PromoCodeState.Pending
            val result = updatePromoCodeUseCase(
                UpdatePromoCodeUseCase.Action.ApplyPromoCode(
                    promoCode = promoCode,
                    referenceId = referenceId
                )
            )

            if (result is Result.Success) {
                promoStatus = PromoCodeState.Applied

                // The response replaces paymentInfo, the paid total, taxes and promo discount, and
                // clears discount; a null response gives an empty discount text and no taxes,
                // while total and fareBeforeTaxes keep the summary's figures.
                state.update { state ->
                    val promoCode = result.data
                    state.copy(
                        paymentInfo = promoCode?.paymentInfo,
                        fare = state.fare.copy(
                            totalPaid = promoCode?.paymentInfo?.amount.toCurrency(),
                            discount = null,
                            promoDiscount = promoCode?.paymentInfo?.toCouponAmount()?.toCurrency() ?: "",
                            taxes = promoCode?.paymentInfo?.taxes?.map { tax -> tax.toTaxItem() } ?: emptyList()
                        )
                    )
                }
            }

            result.exceptionOrNull()?.let {
                promoStatus = PromoCodeState.Failed
            }

            state.update {
                it.copy(promoCodeState = promoStatus)
            }
            // A promo may bring the amount to 0.0, which enables confirm even without a card.
            updateConfirmEnabled()
        }
    }

    private fun setPromoCode(promoCode: String) {
        state.update {
            it.copy(promoCode = promoCode)
        }
    }

    private fun removePromoCode(referenceId: String) {
        isPromoCodeRemoved = true
        val paymentInfo = state.value.paymentInfo
        // When the current payment holds no valid coupon, only the local code and a failed state
        // are cleared and no request is sent; a null paymentInfo still goes to the request.
        if (paymentInfo != null && !paymentInfo.isCouponValid()) {
            state.update { it.copy(promoCode = "", promoCodeState = PromoCodeState.Pending) }
            return
        }
        viewModelScope.launch {
            val result = updatePromoCodeUseCase(UpdatePromoCodeUseCase.Action.RemovePromoCode(referenceId))
            // On success the local code is emptied and the fare is rewritten as in applyPromoCode,
            // with promoCodeState set to Removed.
            if (result is Result.Success) {
                setPromoCode("")
                state.update { state ->
                    val promoCode = result.data
                    state.copy(
                        promoCodeState = PromoCodeState.Removed,
                        paymentInfo = promoCode?.paymentInfo,
                        fare = state.fare.copy(
                            totalPaid = promoCode?.paymentInfo?.amount.toCurrency(),
                            discount = null,
                            promoDiscount = promoCode?.paymentInfo?.toCouponAmount()?.toCurrency() ?: "",
                            taxes = promoCode?.paymentInfo?.taxes?.map { tax -> tax.toTaxItem() } ?: emptyList()
                        )
                    )
                }
                updateConfirmEnabled()
            }
            // A failed removal is reported through createBooking rather than promoCodeState, so
            // promoCodeState and the fare keep their current values.
            result.exceptionOrNull()?.let {
                state.update { state ->
                    state.copy(createBooking = UiState.Error(it))
                }
            }
        }
    }

    /**
     * For example, an amount of 25.0 with payment enabled and no card gives false; adding a card,
     * or an amount of exactly 0.0, gives true. A null paymentInfo never counts as zero.
     */
    private fun updateConfirmEnabled() {
        val paymentAmount = state.value.paymentInfo?.amount

        state.update {
            it.copy(
                // Enabled for a zero amount, disabled payment or an available credit card
                isConfirmBookingEnabled = (paymentAmount == 0.0) ||
                    state.value.isPaymentDisabled || state.value.creditCard != null
            )
        }
    }

    /**
     * Only the loading and booked flags are cleared; the fare, card, promo and createBooking state
     * stay as they are.
     */
    fun reset() {
        state.update {
            it.copy(
                isLoading = false,
                isBookingCreated = false
            )
        }
    }

    fun setNotLoading() {
        state.update { it.copy(createBooking = UiState.NotLoading) }
    }

    fun onEvent(event: TicketSummaryEvent) {
        when (event) {
            is TicketSummaryEvent.StartProcessing -> {
                state.update { it.copy(isLoading = true) }
            }
            is TicketSummaryEvent.ShowBookingSummary -> {
                // The card lookup starts on every ShowBookingSummary, also when the summary is
                // null or skipped, and recomputes the confirm flag itself when its result arrives.
                getCreditCard()
                if (event.summary != null) {
                    // A summary is applied only while no promo code is held in state and none has
                    // been removed, so a repeated ShowBookingSummary does not overwrite a fare
                    // already changed by a promo.
                    if (state.value.promoCode.isEmpty() && !isPromoCodeRemoved) {
                        applyBookingSummary(event.summary)
                        // applyBookingSummary has just copied the summary's code into state, and
                        // the ApplyPromoCode branch reads it from there.
                        if (event.summary.promoCode.isNotEmpty()) {
                            onEvent(TicketSummaryEvent.ApplyPromoCode)
                        }
                    }
                } else {
                    // A missing summary crashes debug builds and is only logged in release builds,
                    // leaving state as it was apart from the card lookup.
                    if (BuildConfig.DEBUG) {
                        throw NullPointerException("Booking summary data is null")
                    } else {
                        Timber.d("Booking summary data is null")
                    }
                }
            }
            is TicketSummaryEvent.ProcessPayment -> {
                val paymentInfo = state.value.paymentInfo
                val bookingRef = state.value.bookingRefReg
                // With no card an empty card reference is sent, as when payment is disabled or the
                // amount is zero.
                val cardRefReg = state.value.creditCard?.cardRegRef ?: ""
                createBooking(paymentInfo, bookingRef, cardRefReg)
            }
            is TicketSummaryEvent.SetPromoCode -> {
                setPromoCode(event.promoCode)
            }
            is TicketSummaryEvent.ApplyPromoCode -> {
                // Uses the code last stored by SetPromoCode or taken from the summary, and the
                // booking reference set by applyBookingSummary.
                applyPromoCode(state.value.bookingRefReg, state.value.promoCode)
            }
            is TicketSummaryEvent.RemovePromoCode -> {
                removePromoCode(state.value.bookingRefReg)
            }
        }
    }
}
