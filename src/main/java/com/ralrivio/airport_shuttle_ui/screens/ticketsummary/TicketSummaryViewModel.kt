/*
 * Keeps the ticket summary screen state in one state flow and changes it in response to screen
 * events. A loaded booking summary fills the trip, passenger and price details, and a stored card
 * is fetched as soon as the object is created. Promo code calls replace the payment info and price
 * details with the values the server returns. Pay submits the booking with the current payment
 * info and card reference. The payment flag is recomputed after every change to the card or the
 * amount; the booking call turns it off while it runs and back on if it fails.
 */
package com.ralrivio.airport_shuttle_ui.screens.ticketsummary

import androidx.lifecycle.viewModelScope
import com.ralrivio.airport_shuttle_data.api.request.ClusterAdBookingRequest
import com.ralrivio.airport_shuttle_data.model.ClusterAdBookingSummary
import com.ralrivio.airport_shuttle_data.model.PaymentInfo
import com.ralrivio.airport_shuttle_data.usecases.booking.GetCreditCardUseCase
import com.ralrivio.airport_shuttle_data.usecases.promocode.ApplyPromoCodeUseCase
import com.ralrivio.airport_shuttle_data.usecases.promocode.RemovePromoCodeUseCase
import com.ralrivio.core.base.BaseComposeViewModel
import com.ralrivio.core.extensions.roundOff
import com.ralrivio.core.extensions.toCurrency
import com.ralrivio.core.model.taxi.payment.CreditCardDomain
import com.ralrivio.core.state.UiState
import com.ralrivio.core.util.result.Result
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The UI reads uiState and drives everything else through onEvent, resetState and clearLoading,
 * since all other mutators are private.
 */
class TicketSummaryViewModel(
    private val getCreditCardUseCase: GetCreditCardUseCase,
    private val bookingUseCase: BookingUseCase,
    private val applyPromoCodeUseCase: ApplyPromoCodeUseCase,
    private val removePromoCodeUseCase: RemovePromoCodeUseCase,
) : BaseComposeViewModel() {
    /**
     * Single source of screen state; every method changes it through update with copy, so fields
     * not named in a copy keep their earlier values.
     */
    private val uiStateFlow = MutableStateFlow(TicketSummaryUiState())
    val uiState = uiStateFlow.asStateFlow()

    init {
        // The card fetch starts before any summary arrives, so the card may become known before or
        // after the payment amount.
        loadCreditCard()
    }

    /**
     * Collects the card use case for as long as it emits; each emission stores whatever data the
     * result carries and clears the loading flag, and it can replace a card already set by
     * updateCreditCard.
     */
    private fun loadCreditCard() {
        viewModelScope.launch {
            getCreditCardUseCase(Unit).collectLatest { result ->
                uiStateFlow.update { it.copy(isLoading = false, creditCard = result.data) }
                // Recomputed because a card arriving or disappearing changes whether payment may
                // proceed.
                updateSubmitEnabled()
            }
        }
    }

    /**
     * Maps the server summary into display models and stores them with the booking reference, the
     * promo code and the payment info that Pay later sends.
     */
    private fun updateSummary(summary: ClusterAdBookingSummary) {
        val tripDetails = TripDetails(
            ticketDate = summary.formatTicketDate(),
            pickupDateTime = summary.formatPickupDateTime(),
            estimatedDropOffTime = summary.formatEstimatedDropOffTime(),
            pickupLocation = summary.pickupLocation.address,
            dropOffLocation = summary.dropOffLocation.address,
        )
        val passengerInfo = PassengerInfo(
            numberOfPax = summary.numberOfPax.roundOff(),
            numberOfBaggages = summary.numberOfBaggages.roundOff()
        )
        val paymentInfo = summary.totalPaymentAndTaxes.toPaymentInfo()
        // Until a promo code is applied, amount and totalPayable show the same figure; only promo
        // responses change totalPayable and couponAmount.
        val priceDetails = PriceDetails(
            amount = summary.totalPaymentAndTaxes.amount.toCurrency(),
            amountBeforeTax = summary.totalPaymentAndTaxes.amountBeforeTax.toCurrency(),
            totalPayable = summary.totalPaymentAndTaxes.amount.toCurrency(),
            taxes = summary.totalPaymentAndTaxes.taxes.map { it.toTaxUi() }
        )
        uiStateFlow.update {
            it.copy(
                bookingRef = summary.bookingRefReg,
                promoCode = summary.promoCode.orEmpty(),
                paymentInfo = paymentInfo,
                tripDetails = tripDetails,
                passengerInfo = passengerInfo,
                priceDetails = priceDetails
            )
        }
        // Needed because the amount may only just be known; for example, an amount of 0.0 allows
        // payment without a card.
        updateSubmitEnabled()
    }

    /**
     * Submits the booking and maps each emitted result onto the state. The payment flag is turned
     * off first and comes back on only on error or an unsuccessful reply; on success it stays off
     * and isSubmitted becomes true.
     */
    private fun handleBooking(bookingRef: String, cardRegRef: String, paymentInfo: PaymentInfo) {
        uiStateFlow.update { it.copy(isPaymentDisabled = false) }
        viewModelScope.launch {
            bookingUseCase(ClusterAdBookingRequest(bookingRef, cardRegRef, paymentInfo)).collectLatest { result ->
                when (result) {
                    is Result.NoNewData -> Unit
                    is Result.Error -> {
                        Timber.e(result.throwable)
                        uiStateFlow.update {
                            it.copy(
                                isPaymentDisabled = true,
                                uiState = UiState.Error(result.throwable)
                            )
                        }
                    }

                    is Result.Loading -> uiStateFlow.update {
                        it.copy(uiState = UiState.Loading)
                    }

                    is Result.Success -> (result.data.meta.isSuccess ?: false).let {
                        // A missing isSuccess in the reply counts as failure, the same as false.
                        if (it) {
                            uiStateFlow.update { it.copy(isSubmitted = true, uiState = UiState.NotLoading) }
                        } else {
                            uiStateFlow.update { it.copy(isSubmitted = false, isPaymentDisabled = true, uiState = UiState.NotLoading) }
                        }
                    }
                }
            }
        }
    }

    /**
     * Progress is tracked in a local state that is published after each emission: Loading gives
     * Applying, Error gives Failed, Success gives Applied, and NoNewData republishes the previous
     * value.
     */
    private fun applyPromoCode(promoCode: String, bookingReg: String) {
        var promoCodeState: PromoCodeState = PromoCodeState.Idle
        viewModelScope.launch {
            // A blank or whitespace-only code makes no request and leaves promoState unchanged; a
            // non-blank code is sent untrimmed.
            if (promoCode.trim().isNotEmpty()) {
                applyPromoCodeUseCase(ApplyPromoCodeUseCase.Params(bookingReg, promoCode)).collectLatest { result ->
                    when (result) {
                        is Result.NoNewData -> Unit
                        is Result.Success -> {
                            promoCodeState = PromoCodeState.Applied
                            // A success without payment info still marks the code Applied but
                            // keeps the old prices. When the payment has no coupon amount,
                            // couponAmount becomes an empty string.
                            result.data?.paymentInfo?.let { payment ->
                                uiStateFlow.update {
                                    it.copy(
                                        paymentInfo = payment,
                                        priceDetails = it.priceDetails.copy(
                                            totalPayable = payment.amount.toCurrency(),
                                            couponAmount = payment.getCouponAmount()?.toCurrency()
                                                ?: "",
                                            taxes = payment.taxes.map { tax -> tax.toTaxUi() }
                                        )
                                    )
                                }
                                // A discount can bring the amount to 0.0, which allows payment
                                // without a card.
                                updateSubmitEnabled()
                            }
                        }

                        is Result.Loading -> promoCodeState = PromoCodeState.Applying
                        is Result.Error -> promoCodeState = PromoCodeState.Failed
                    }
                    uiStateFlow.update { it.copy(promoState = promoCodeState) }
                }
            }
        }
    }

    private fun setPromoCode(promoCode: String) {
        uiStateFlow.update { it.copy(promoCode = promoCode) }
    }

    private fun removePromoCode(bookingRef: String) {
        // With no coupon on the payment, only the typed text and a failed state are cleared and no
        // request is made. A null paymentInfo does not match false, so it still goes to the server.
        if (uiStateFlow.value.paymentInfo?.hasCouponCode() == false){
            uiStateFlow.update { it.copy(promoCode = "", promoState = PromoCodeState.Idle) }
            return
        }

        viewModelScope.launch {
            // Only Success and Error change state; Loading and NoNewData are ignored, so
            // promoState stays as it was while the removal runs.
            removePromoCodeUseCase(RemovePromoCodeUseCase.Params(bookingRef)).collectLatest { result ->
                when (result) {
                    is Result.Success -> {
                        // The typed code is cleared on any success, but promoState returns to Idle
                        // only when the reply carries payment info.
                        setPromoCode("")
                        result.data?.paymentInfo?.let { payment ->
                            uiStateFlow.update {
                                it.copy(
                                    paymentInfo = payment,
                                    promoState = PromoCodeState.Idle,
                                    priceDetails = it.priceDetails.copy(
                                        totalPayable = payment.amount.toCurrency(),
                                        couponAmount = "",
                                        taxes = payment.taxes.map { tax -> tax.toTaxUi() }
                                    )
                                )
                            }
                        }
                        updateSubmitEnabled()
                    }

                    is Result.Error -> uiStateFlow.update {
                        it.copy(
                            uiState = UiState.Error(result.throwable)
                        )
                    }

                    else -> Unit
                }
            }
        }
    }

    /**
     * A non-null card replaces the stored one. A null card starts a new fetch only when no card is
     * stored yet, so this method never clears a stored card.
     */
    private fun updateCreditCard(creditCard: CreditCardDomain?) {
        with(creditCard) {
            if (this != null) {
                uiStateFlow.update { it.copy(isLoading = false, creditCard = creditCard) }
            } else {
                if (uiState.value.creditCard == null) {
                    loadCreditCard()
                }
            }
        }
    }

    // Payment can go ahead when nothing is due or a card is on file
    private fun updateSubmitEnabled() {
        val amount = uiStateFlow.value.paymentInfo?.amount
        uiStateFlow.update {
            // Example: an amount of 12.5 with no card gives false, and the flag becomes true once
            // a card loads. An amount of 0.0 with no card gives true, and no payment info with no
            // card gives false.
            val isVisible = (amount != null && amount == 0.0) || uiStateFlow.value.creditCard != null
            it.copy(isPaymentDisabled = isVisible)
        }
    }

    /**
     * Clears only isSubmitted and isLoading, leaving booking data, promo state and uiState as they
     * are.
     */
    fun resetState() {
        uiStateFlow.update {
            it.copy(
                isLoading = false,
                isSubmitted = false,
            )
        }
    }

    /**
     * Setting NotLoading also replaces any stored error.
     */
    fun clearLoading() {
        uiStateFlow.update {
            it.copy(uiState = UiState.NotLoading)
        }
    }

    fun onEvent(event: TicketSummaryEvent) {
        when (event) {
            is TicketSummaryEvent.Loading -> uiStateFlow.update { it.copy(isLoading = true) }
            is TicketSummaryEvent.SummaryUpdated -> {
                // The card is handled before the summary, so the payment flag computed in
                // updateSummary already sees a non-null card.
                updateCreditCard(event.creditCard)
                // Once a non-empty booking reference is stored, later SummaryUpdated events only
                // refresh the card and never overwrite prices or an applied promo code.
                if (uiStateFlow.value.bookingRef.isEmpty()) {
                    updateSummary(event.summary)
                    // A non-null code, already copied into state by updateSummary, is reapplied
                    // through the normal event path; an empty code stops at the blank check.
                    if (event.summary.promoCode != null) {
                        onEvent(TicketSummaryEvent.ApplyPromoCode)
                    }
                }
            }

            is TicketSummaryEvent.Pay -> {
                val creditCard = uiStateFlow.value.creditCard
                // Pay does nothing without payment info. Without a card the booking is sent with
                // an empty card reference, which is the case the payment flag allows when the
                // amount is 0.0.
                uiStateFlow.value.paymentInfo?.let {
                    handleBooking(
                        uiStateFlow.value.bookingRef,
                        cardRegRef = creditCard?.cardRegRef.orEmpty(),
                        paymentInfo = it
                    )
                }
            }

            is TicketSummaryEvent.PromoCodeChanged -> setPromoCode(event.promoCode)
            is TicketSummaryEvent.ApplyPromoCode -> applyPromoCode(uiStateFlow.value.promoCode, uiStateFlow.value.bookingRef)
            is TicketSummaryEvent.RemovePromoCode -> removePromoCode(uiStateFlow.value.bookingRef)
        }
    }
}
