package com.ralrivio.ngp.car_ride_ui.booking

import androidx.lifecycle.viewModelScope
import com.ralrivio.analytics.booking.AutoApplyPromoAnalytics
import com.ralrivio.analytics.fullstory.screen.BookingSelectionScreenName
import com.ralrivio.core.delegate.CacheAddressSource
import com.ralrivio.core.delegate.LocationCacheDelegate
import com.ralrivio.core.model.taxi.AddressDomain
import com.ralrivio.core.model.taxi.payment.CashDomain
import com.ralrivio.core.model.taxi.payment.isPayOnboard
import com.ralrivio.ngp.car_ride_ui.airportride.AirportRideShareDelegate
import com.ralrivio.ngp.car_ride_ui.promo.status.PromoStatus
import com.ralrivio.ngp.car_ride_ui.ridelanding.PromoShareDelegate
import com.ralrivio.ngp.promo_data.use_case.VerifyPromoCodeUseCase
import com.ralrivio.ngp.promo_data.use_case.VerifyPromoResult
import com.ralrivio.payment.domain.usecase.GetDefaultPaymentUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class BookingViewModel(
    private val verifyPromoCodeUseCase: VerifyPromoCodeUseCase,
    private val getDefaultPaymentUseCase: GetDefaultPaymentUseCase,
    private val locationCacheDelegate: LocationCacheDelegate,
    private val advanceBookingAutoOpenDelegate: AdvanceBookingAutoOpenDelegate,
    private val autoApplyPromoAnalytics: AutoApplyPromoAnalytics
) : BaseBookingViewModel<BookingState>(),
    PromoShareDelegate,
    LocationCacheDelegate,
    AirportRideShareDelegate {

    private val _promoCodeUiState = MutableStateFlow(PromoUiState())

    private var profileInfoJob: Job? = null
    private var verifyPromoJob: Job? = null
    private var verifiedPromoParam: VerifyPromoCodeUseCase.Params? = null

    override fun changePickupAddressForTaxi(selectedAddress: AddressDomain?) {
        locationCacheDelegate.changePickupAddressForTaxi(selectedAddress)
    }

    override fun changeMainPickupAddress(selectedAddress: AddressDomain?, source: CacheAddressSource) {
        locationCacheDelegate.changeMainPickupAddress(selectedAddress, source)
    }

    override fun changePickupAddressForMarketplace(selectedAddress: AddressDomain?) {
        locationCacheDelegate.changePickupAddressForMarketplace(selectedAddress)
    }

    suspend fun changePaymentProfile(isBusiness: Boolean): Boolean {
        return withContext(dispatcherProvider.computation) {
            val domain = getDefaultPaymentUseCase(
                GetDefaultPaymentUseCase.Param(
                    selectionType = if (isBusiness) GetDefaultPaymentUseCase.SelectionType.SwitchBusiness else GetDefaultPaymentUseCase.SelectionType.SwitchPersonal,
                    bookingFeature = getCurrentBookingPayload().toBookingFeature()
                )
            )
            // No default payment for the chosen profile leaves the state unchanged and reports
            // false.
            val paymentResult = domain ?: return@withContext false
            // Only a switch to a different, pay-onboard method triggers the pay-onboard update.
            if (paymentResult != paymentDomain.value && paymentResult.isPayOnboard) {
                onUpdatePaymentToPayOnboard()
            }
            this@BookingViewModel.updateTripType(
                isBusiness = isBusiness,
                onComplete = {
                    setPaymentMode(paymentResult)
                }
            )
            true
        }
    }

    fun checkAndEmitAutoOpenAdvanceBooking() {
        if (advanceBookingAutoOpenDelegate.shouldAutoOpen()) {
            Timber.tag("BookingViewModel")
                .d("Fare data loaded, emitting auto-open advance booking event")
            viewModelScope.launch {
                emitEvent(BookingEvent.AutoOpenAdvanceBookingDialog)
                // Reset after emitting so the dialog opens only once per request.
                advanceBookingAutoOpenDelegate.reset()
            }
        }
    }

    fun checkAndEmitNetsRestrictionDialog() {
        // Skipped while the advance booking dialog is due, so the two dialogs never open together.
        if (advanceBookingAutoOpenDelegate.shouldAutoOpen()) return
        if (prefs.shouldShowNetsRestrictionDialog) {
            emitEvent(BookingEvent.ShowNetsRestrictionDialog)
            // Cleared so this dialog is shown only once.
            prefs.shouldShowNetsRestrictionDialog = false
        }
    }

    override fun analyticScreenName(): String {
        return BookingSelectionScreenName.getScreenName()
    }

    /**
     * Auto apply promo code recommended.
     */
    suspend fun autoApplyRecommendedPromo() {
        // Captured before setPromoCode overwrites the selection, so the analytics event reports
        // both the previous and the recommended code.
        val oldPromoCode = promoSelected
        val recommendedPromo = getPromoRecommendation()
        storePendingPromoEvent(
            generateAutoApplyPromoEvent(
                recommendCode = recommendedPromo?.promoCode,
                promoApplied = oldPromoCode?.promoCode
            )
        )
        // A null recommendation clears the selected promo, and the payload fields below become
        // null with it.
        setPromoCode(recommendedPromo, PromoSource.AUTO_APPLIED)
        updateBookingPayload {
            copy(
                promoCode = recommendedPromo?.promoCode.takeIf { isSupportForPromo },
                agencyId = recommendedPromo?.jsoAgencyId.takeIf { isSupportForPromo },
                isBusinessUser = recommendedPromo?.isBusiness.takeIf { isSupportForPromo }
                    ?: isBusinessUser
            )
        }
        getInsurance(true)
        // Joined so the card update below runs only after the fare reflects the new promo.
        refreshFare(showLoading = false).join()
        recommendedPromo?.maskedCardNo?.let { maskedCardNo ->
            updateNewMaskedCardNo(getCurrentBookingPayload().cardRegRef, maskedCardNo)
        }
    }

    /**
     * Verifies the promo code.
     * If the promo code is invalid -> remove promo code.
     * If the promo code is valid -> apply promo code.
     */
    internal fun verifyPromoCode() {
        if (!getCurrentBookingPayload().isValid()) return
        val promoParam = getPromoParam() ?: return
        // if promo is already verified previously, then skip the request.
        if (promoParam == verifiedPromoParam) return
        // Only one verification runs at a time; a newer request replaces the older one.
        verifyPromoJob?.cancel()
        verifyPromoJob = null
        _promoCodeUiState.update {
            it.copy(loading = true)
        }
        verifyPromoJob = viewModelScope.launch {
            try {
                // Await for profile update complete
                if (profileInfoJob?.isCompleted == false) profileInfoJob?.join()

                // Recorded before the request so a repeat call with the same params returns early
                // while this one is in flight; the Fail branch clears it so the same code can be
                // retried.
                verifiedPromoParam = promoParam
                // Taken before the fare refresh so the masked card update below uses the card
                // reference from before the promo was applied.
                val oldBookingPayload = getCurrentBookingPayload()
                val result = verifyPromoCodeUseCase(promoParam)
                when (result) {
                    is VerifyPromoResult.Success -> {
                        markPromoVerified()
                        updateBookingPayload {
                            copy(promoCode = promoSelected?.promoCode)
                        }
                        _promoCodeUiState.update {
                            it.copy(error = PromoStatus.APPLY_SUCCESS)
                        }
                        autoApplyPromoAnalytics.trackApplySuccess()
                        getInsurance(true)
                        refreshFare(showLoading = false).join()
                        updateNewMaskedCardNo(
                            oldBookingPayload.cardRegRef,
                            result.promo.maskedCardNo
                        )
                    }

                    is VerifyPromoResult.Fail -> {
                        // A rejected code is removed from the payload so the fare is not quoted
                        // with it.
                        updateBookingPayload { copy(promoCode = null) }
                        verifiedPromoParam = null
                        _promoCodeUiState.update {
                            it.copy(error = PromoStatus.APPLY_FAIL)
                        }
                        autoApplyPromoAnalytics.trackApplyFail()
                        emitEvent(
                            BookingEvent.PromoCodeVerifyFailed(
                                promoCodeType = result.type,
                                message = result.message
                            )
                        )
                    }
                }
            } finally {
                _promoCodeUiState.update {
                    it.copy(loading = false)
                }
            }
        }
    }

    fun changeToCash() {
        setPaymentMode(CashDomain())
    }
}
