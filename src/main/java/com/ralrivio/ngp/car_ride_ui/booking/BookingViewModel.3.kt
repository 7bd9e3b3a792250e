package com.ralrivio.ngp.car_ride_ui.booking

import androidx.lifecycle.viewModelScope
import com.ralrivio.core.config.ConfigDataContract
import com.ralrivio.core.config.model.PollingAJStatusConfig
import com.ralrivio.core.data.types.Outcome
import com.ralrivio.core.delegate.LocationCacheDelegate
import com.ralrivio.core.model.taxi.payment.PaymentDomain
import com.ralrivio.core.model.taxi.payment.orPayOnboardDomain
import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.account_data.domain.NgpUserProfile
import com.ralrivio.ngp.car_ride_data.domain.NgpBookingPayload
import com.ralrivio.ngp.car_ride_data.use_case.booking.GetPollingAJStatusConfigUseCase
import com.ralrivio.ngp.car_ride_ui.airportride.AirportRideShareDelegate
import com.ralrivio.ngp.car_ride_ui.ridelanding.PromoShareDelegate
import com.ralrivio.ngp.common_data.use_case.GetSettingUseCase
import com.ralrivio.ngp.promo_data.domain.NgpPromoCode
import com.ralrivio.payment.domain.usecase.GetDefaultPaymentUseCase
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import timber.log.Timber

class BookingViewModel(booking: Booking2UseCase, checkVehicle: CheckVehicleTypeAvailabilityForZoneUseCase, getGasStation: GetGasStationUseCase, createPayment: CreatePaymentUseCase, private val getSettingsUseCase: GetSettingUseCase, private val getPromoCodeListUseCase: GetPromoCodeListUseCase, private val freshProfileUseCase: GetFreshProfileUseCase, private val companyProfilesUseCase: GetCompanyProfilesUseCase, private val environment: EnvironmentInfo, private val userSession: UserSessionDataRepository, private val locationManager: LocationManager, private val paymentConfigDataStore: PaymentConfigDataStore, private val profileManager: NgpProfileManager, private val getDefaultPaymentUseCase: GetDefaultPaymentUseCase, private val getDestinationListFlow: GetDestinationListFlowUseCase, private val woforceAddressDelegate: WoforceAddressDelegate, private val getPartnerConfig: GetPartnerConfigUseCase, private val getPollingAJStatusConfigUseCase: GetPollingAJStatusConfigUseCase, private val getUserAdvanceBookingChances: GetUserAdvanceBookingChancesUseCase, private val getAdvanceBookingStatus: GetAdvanceBookingStatusUseCase, private val createZoneTaxiBookingUseCase: CreateZoneTaxiBookingUseCase, private val logEventWithLocationUseCase: LogEventWithLocationUseCase, private val getPickupTimeNowFeatureUseCase: GetPickupTimeNowFeatureUseCase, savedStateHandle: SavedStateHandle, preAuthInfoJsonParser: PreAuthInfoJsonParser) : BaseBookingViewModel<BookingState>(booking, checkVehicle, getGasStation, createPayment, getDefaultPaymentUseCase, getDestinationListFlow, getPartnerConfig, getAdvanceBookingStatus, getUserAdvanceBookingChances, savedStateHandle, preAuthInfoJsonParser, logEventWithLocationUseCase), PromoShareDelegate by PromoShareDelegateImpl(
    PromoShareDelegateImpl.Dep(
        logEventWithLocationUseCase,
        getPromoCodeListUseCase,
        companyProfilesUseCase,
        userSession,
        environment
    )), LocationCacheDelegate by LocationCacheDelegateImpl(locationManager), AirportRideShareDelegate by AirportRideShareDelegateImpl(
    environment, userSession
) {
    private var pollingAJStatusJob: Job? = null
    private var pollingAJStatusTimeoutJob: Job? = null
    private val configRepository: ConfigDataContract.Repository
    private val paymentDomain: StateFlow<PaymentDomain?>

    // This starts as None until an advance booking status check runs.
    private val _advanceBookingOutcome = MutableStateFlow<Outcome<NgpBookingPayload?>>(
        Outcome.None(),
    )

    private suspend fun awaitPaxInfo(
        deeplinkPayment: PaymentDomain?,
        forcePersonalPayment: Boolean
    ): Pair<NgpUserProfile?, PaymentDomain> {
        val profile = awaitProfile()
        // The payment is chosen in this order: the deeplink payment, then the one already
        // selected, then the use case default. That default is the first personal method when
        // forcePersonalPayment is true, otherwise the default selection. A null from the use case
        // falls back to the pay-onboard domain.
        val domain = deeplinkPayment ?: paymentDomain.value
        ?: if (forcePersonalPayment == false) getDefaultPaymentUseCase.invoke(
            GetDefaultPaymentUseCase.Param(
                true,
                GetDefaultPaymentUseCase.SelectionType.Default,
                getCurrentBookingPayload().toBookingFeature()
            )
        ).orPayOnboardDomain()
        else getDefaultPaymentUseCase(
            GetDefaultPaymentUseCase.Param(
                true,
                GetDefaultPaymentUseCase.SelectionType.FirstPersonal,
                getCurrentBookingPayload().toBookingFeature()
            )
        ).orPayOnboardDomain()

        return profile to domain
    }

    companion object {

        private fun applyPromoToPayload(
            it: NgpPromoCode?,
            payload: NgpBookingPayload
        ): NgpBookingPayload {
            // A null promo clears any promoCode already on the payload.
            return payload.copy(promoCode = it?.promoCode)
        }
    }

    private fun changePaymentModeToBusiness() {
        viewModelScope.launch {
            val param = GetDefaultPaymentUseCase.Param(
                type = GetDefaultPaymentUseCase.SelectionType.FirstBusiness,
                bookingFeature = getCurrentBookingPayload().toBookingFeature()
            )
            val defaultPayment = getDefaultPaymentUseCase.invoke(param)
            // If no business method exists, the current payment mode is left unchanged.
            defaultPayment?.let {
                setPaymentMode(it)
            }
        }
    }

    private suspend fun checkAJBookingStatus(bookingRefId: String) {
        Timber.tag("POLLING_AJ_STATUS").d("AJ: $bookingRefId")
        val pollingAJStatusConfig = getPollingAJStatusConfigUseCase.invoke()
        Timber.tag("POLLING_AJ_STATUS").d("pollingAJStatusConfig: $pollingAJStatusConfig")
        //condition continue booking when turn off polling status
        if (!pollingAJStatusConfig.isEnabled) {
            _advanceBookingOutcome.update {
                Outcome.success(getCurrentBookingPayload())
            }
            setAdvanceBookingRefId(getCurrentBookingPayload().refId)
            return
        }
        _advanceBookingOutcome.update { Outcome.loading(true) }

        // Both jobs from an earlier call are cancelled first, so only one poll and one timeout run
        // at a time.
        pollingAJStatusJob?.cancel()
        pollingAJStatusTimeoutJob?.cancel()

        // The timeout job is launched before the poll job is assigned. Its first delay gives the
        // assignment time to happen before it reads pollingAJStatusJob.
        pollingAJStatusTimeoutJob = viewModelScope.launch {
            pollingAJStatusTimeout(pollingAJStatusConfig)
        }

        pollingAJStatusJob = viewModelScope.launch {
            pollAJStatus(pollingAJStatusConfig, bookingRefId)
        }
        // The caller stays suspended until the timeout job ends. That is either after its full
        // delay or when it is cancelled earlier.
        pollingAJStatusTimeoutJob?.join()
    }

    private suspend fun pollAJStatus(pollingAJStatusConfig: PollingAJStatusConfig, bookingRefId: String) {
        Timber.tag("POLLING_AJ_STATUS").d("[ON] poll AJ booking code: $bookingRefId, by condition: $pollingAJStatusConfig")

        var attempts = 0
        var isCompleted = false
        var timeoutContinueBookingAJ = pollingAJStatusConfig.splashLoadingTimeoutSeconds

        // The budget starts at splashLoadingTimeoutSeconds and drops by pollIntervalSeconds after
        // each round, and the loop runs while it is still zero or more. With a 30 s timeout and a
        // 5 s interval that gives 7 attempts (at budgets 30, 25, …, 0).
        while (coroutineContext.isActive && timeoutContinueBookingAJ >= 0 && !isCompleted) {
            attempts++
            Timber.tag("POLLING_AJ_STATUS").d("Attempt $attempts: polling AJ status for $bookingRefId")
            getAdvanceBookingStatus.invoke(bookingRefId).collect {
                _advanceBookingOutcome.update {
                    Outcome.loading(false)
                }

                when {
                    it is Outcome.Success -> {
                        val status = it.data.bookingData?.status

                        // NONE means no decision yet, so polling goes on. Any other status is
                        // written into the payload and ends the loop.
                        if (status != AdvanceBookingStatus.NONE) {
                            Timber.tag("AdvanceBooking").d("[ON][POLLING_AJ_STATUS] attempts: $attempts - detected status = $status → stop polling")
                            //need update status
                            val newBookingPayload = getCurrentBookingPayload().copy(advanceJourneyStatus = status)
                            setAdvanceBookingRefId(newBookingPayload.refId)
                            updateBookingPayload(newBookingPayload)
                            _advanceBookingOutcome.update {
                                Outcome.success(
                                    newBookingPayload
                                )
                            }
                            isCompleted = true
                        } else {
                            Timber.tag("POLLING_AJ_STATUS").d("[ON] attempts:$attempts detected status is empty")

                        }
                    }

                    it is Outcome.Failure<ApiError> -> {

                        Timber.tag("POLLING_AJ_STATUS")
                            .d("[ON] catch error when request AJ booking status with err: ${it.error.message}")
                        setSubmitBookingLoading(status = false)
                        emitEventSuspend(
                            BookingEvent.ShowError(
                                it.error
                            )
                        )
                        // This only leaves the handling of this one emission. The while loop keeps
                        // polling until the budget runs out, a status arrives, or the job is
                        // cancelled.
                        return@collect
                    }
                }

            }
            delay(pollingAJStatusConfig.pollIntervalSeconds * 1000L)
            timeoutContinueBookingAJ -= pollingAJStatusConfig.pollIntervalSeconds
        }
    }

    private suspend fun pollingAJStatusTimeout(pollingAJStatusConfig: PollingAJStatusConfig) {
        Timber.tag("POLLING_AJ_STATUS").d("[ON] start pollingAJStatusTimeout")
        delay(pollingAJStatusConfig.splashLoadingTimeoutSeconds * 1000L)
        Timber.tag("POLLING_AJ_STATUS").d("[ON] pollingAJStatusTimeout completed")
        // When the splash timeout runs out, polling is stopped and the flow falls back to
        // BookWithCabinet.
        pollingAJStatusJob?.cancel()
        pollingAJStatusTimeoutJob?.cancel()
        emitEventSuspend(BookingEvent.BookWithCabinet)
        setSubmitBookingLoading(status = false)
    }

    private fun checkAndReloadSettingEntity(forced: Boolean = false) {
        viewModelScope.launch {
            // Zero min/max minutes, or a pre-auth of exactly 20 (the fallback below), is read as
            // "settings not loaded". A server value of 20 therefore also triggers a reload each
            // time.
            if (getAdvanceBookingMaxMinutes() == 0 || getAdvanceBookingMinMinutes() == 0 || getDefaultPreAuthAmt() == 20 || forced) {
                val result = getSettingsUseCase.invoke().first()
                if (result is Result.Success) {
                    val data = result.data
                    setAj7daysFlag(data.aj7daysFlag)
                    setAdvanceBookingMinMinutes(data.advanceBookMinInMin)
                    val advanceBookMaxInMin = data.advanceBookMaxInMin
                    setAdvanceBookingMaxMinutes(
                        advanceBookMaxInMin
                    )
                    // A zero pre-auth from the server is replaced by 20.
                    setDefaultPreAuthAmt(data.preAuthAmt.takeIf { it != 0 } ?: 20)
                    setConfiguration(data.zigBizPolicyUrl, isFrom = "bookingFlow")
                }
            }
        }
    }

    /**
     * Checks if Faster Matching interception should be shown
     * @return true if interception was shown, false otherwise
     */
    private suspend fun checkFasterMatchingInterception(): Boolean {
        // Only advance bookings can be intercepted. The vehicle type id is compared as a string
        // against the trigger criteria.
        if (getCurrentBookingPayload().isAdvanceBooking == false ) return false
        val config = getConfigRepository().getFasterMatchingConfig()

        val executionLogic = config.executionLogic

        if (executionLogic.isEnabled == false) return false

        val triggerCriteria = executionLogic.triggerCriteria

        if (getCurrentBookingPayload().vehicleTypeId.toString() != triggerCriteria.vehicleTypeId ||
          getCurrentBookingPayload().productId != triggerCriteria.productType) {
            return false
        }

        updateState { it.copy(config = config) }
        // The loading state is shown during the timer delay. A true result means the consent
        // dialog has been requested, so the caller should not go on submitting.
        setSubmitBookingLoading(true) //show progress
        // Seconds are converted to milliseconds as a Long, so large values do not overflow Int.
        delay(executionLogic.timerDelaySec * 1000L)
        emitEventSuspend(BookingEvent.ShowFasterMatchingConsentDialog(config.uiContent))

        return true
    }
}
