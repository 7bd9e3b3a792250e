package com.ralrivio.ngp.car_ride_ui.booking

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.viewModelScope

import com.ralrivio.analytics.booking.AutoApplyPromoAnalytics
import com.ralrivio.analytics.booking.BookingAnalytics
import com.ralrivio.analytics.fullstory.EventCheckPrice
import com.ralrivio.analytics.fullstory.EventClickRideOption
import com.ralrivio.analytics.payment.googlepay.GooglePayAnalytics
import com.ralrivio.core.common.AuthPrefs
import com.ralrivio.core.config.ConfigDataContract
import com.ralrivio.core.data.types.Outcome
import com.ralrivio.core.delegate.AirportRestrictionDelegate
import com.ralrivio.core.delegate.LocationCacheDelegate
import com.ralrivio.core.delegate.config.AppConfigDelegate
import com.ralrivio.core.model.taxi.payment.PaymentDomain
import com.ralrivio.core.prefs.Prefs
import com.ralrivio.core.provider.CoroutineDispatcherProvider
import com.ralrivio.core.time.TimeUtils
import com.ralrivio.ngp.account_data.repository.ProfileRepository
import com.ralrivio.ngp.car_ride_data.domain.NgpBookingPayload
import com.ralrivio.ngp.car_ride_data.use_case.GetOutstandingFeeUseCase
import com.ralrivio.ngp.car_ride_data.use_case.NgpCreateBookingUseCase
import com.ralrivio.ngp.car_ride_data.use_case.NgpGenerateBookingRefIdUseCase
import com.ralrivio.ngp.car_ride_data.use_case.NgpGetActiveBookingsUseCase
import com.ralrivio.ngp.car_ride_data.use_case.NgpGetBookingFareUseCase
import com.ralrivio.ngp.car_ride_data.use_case.NgpGetPossibleVehicleTypeUseCase
import com.ralrivio.ngp.car_ride_data.use_case.NgpGetRideSelectionDisplayTypeUseCase
import com.ralrivio.ngp.car_ride_data.use_case.PayOutstandingFeeUseCase
import com.ralrivio.ngp.car_ride_data.use_case.SaveLocalBookingRequestUseCase
import com.ralrivio.ngp.car_ride_data.use_case.booking.GetPollingAJStatusConfigUseCase
import com.ralrivio.ngp.car_ride_ui.airportride.AirportRideShareDelegate
import com.ralrivio.ngp.car_ride_ui.booking.analytic.SixSeaterRestrictionAnalytics
import com.ralrivio.ngp.car_ride_ui.booking.premiumride.PremiumRideUseCase
import com.ralrivio.ngp.car_ride_ui.ridelanding.PromoShareDelegate
import com.ralrivio.ngp.car_ride_ui.util.delegates.NTADelegate
import com.ralrivio.ngp.car_ride_ui.util.delegates.ZigBizDelegate
import com.ralrivio.ngp.comfort_protect_data.usecase.GetUserInsuranceInfoUseCase
import com.ralrivio.ngp.common_data.use_case.GetSettingUseCase
import com.ralrivio.ngp.promo_data.use_case.GetPromoRecommendationUseCase
import com.ralrivio.ngp.promo_data.use_case.GetPubliclyAvailablePromoCodesUseCase
import com.ralrivio.ngp.promo_data.use_case.VerifyPromoCodeUseCase
import com.ralrivio.payment.domain.usecase.GetDefaultPaymentUseCase
import com.ralrivio.payment.domain.usecase.PreAuthPaymentUseCase
import com.ralrivio.payment.domain.usecase.ResolvePaymentForBookingTypeUseCase
import com.ralrivio.payment.domain.usecase.SearchPaymentUseCase
import com.ralrivio.payment.domain.usecase.UpdateLocalPaymentUseCase

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * This builds the booking screen state on the base booking view model, and forwards the promo
 * share, location cache and airport ride share interfaces to the delegates it is given.
 */
class BookingViewModel(
    dispatcherProvider: CoroutineDispatcherProvider,
    private val airportRestrictionDelegate: AirportRestrictionDelegate,
    private val ntaDelegate:NTADelegate,
    private val getVehicleTypeIDUseCase:NgpGetPossibleVehicleTypeUseCase,
    private val getPubliclyAvailablePromoCodesUseCase: GetPubliclyAvailablePromoCodesUseCase,
    private val verifyPromoCodeUseCase: VerifyPromoCodeUseCase,
    private val getUserInsuranceInfoUseCase: GetUserInsuranceInfoUseCase,
    private val generateBookingRefIDUseCase:NgpGenerateBookingRefIdUseCase,
    private val createBookingUseCase:NgpCreateBookingUseCase,
    private val getBookingFareUseCase: NgpGetBookingFareUseCase,
    private val configRepository: ConfigDataContract.Repository,
    private val profileRepository: ProfileRepository,
    private val getDefaultPaymentUseCase: GetDefaultPaymentUseCase,
    private val resolvePaymentForBookingTypeUseCase: ResolvePaymentForBookingTypeUseCase,
    private val prefs: Prefs,
    private val preAuthPaymentUseCase: PreAuthPaymentUseCase,
    authPrefs: AuthPrefs,
    private val timeUtils: TimeUtils,
    private val promoShareDelegate: PromoShareDelegate,
    private val locationCacheDelegate: LocationCacheDelegate,
    private val getSettingsUseCase: GetSettingUseCase,
    private val rideSelectionDisplayTypeDelegate: NgpGetRideSelectionDisplayTypeUseCase,
    private val getActiveBookingsUseCase: NgpGetActiveBookingsUseCase,
    private val getPollingAJStatusConfigUseCase: GetPollingAJStatusConfigUseCase,
    private val zigBizDelegate: ZigBizDelegate,
    private val appConfigDelegate: AppConfigDelegate,
    private val updateLocalPaymentUseCase: UpdateLocalPaymentUseCase,
    private val searchPaymentUseCase: SearchPaymentUseCase,
    saveLocalBookingRequestUseCase: SaveLocalBookingRequestUseCase,
    private val getOutstandingFeeUseCase: GetOutstandingFeeUseCase,
    private val airportRideShareDelegate: AirportRideShareDelegate,
    private val sixSeaterRestrictionAnalytics: SixSeaterRestrictionAnalytics,
    private val advanceBookingAutoOpenDelegate: AdvanceBookingAutoOpenDelegate,
    private val bookingAnalytics: BookingAnalytics,
    private val googlePayAnalytics: GooglePayAnalytics,
    private val autoApplyPromoAnalytics: AutoApplyPromoAnalytics,
    private val premiumRideUseCase: PremiumRideUseCase,
    private val getPromoRecommendationUseCase: GetPromoRecommendationUseCase,
    private val payOutstandingFeeUseCase: PayOutstandingFeeUseCase
) : BaseBookingViewModel<BookingState>(
    dispatcherProvider =                    dispatcherProvider,
    saveLocalBookingRequestUseCase =        saveLocalBookingRequestUseCase,
    timeUtils =                             timeUtils,
    airportRestrictionDelegate =            airportRestrictionDelegate,
    ntaDelegate =                           ntaDelegate,
    getBookingFareUseCase =                 getBookingFareUseCase,
    generateBookingRefIDUseCase =           generateBookingRefIDUseCase,
    preAuthPaymentUseCase =                 preAuthPaymentUseCase,
    createBookingUseCase =                  createBookingUseCase,
    configRepository =                      configRepository,
    profileRepository =                     profileRepository,
    getUserInsuranceInfoUseCase =           getUserInsuranceInfoUseCase,
    prefs =                                 prefs,
    rideSelectionDisplayTypeDelegate =      rideSelectionDisplayTypeDelegate,
    zigBizDelegate =                        zigBizDelegate,
    appConfigDelegate =                     appConfigDelegate,
    getOutstandingFeeUseCase =              getOutstandingFeeUseCase,
    googlePayAnalytics = googlePayAnalytics,
    bookingAnalytics =                      bookingAnalytics,
), PromoShareDelegate by promoShareDelegate, LocationCacheDelegate by locationCacheDelegate,
    AirportRideShareDelegate by airportRideShareDelegate {
    // The constructor parameter is also passed to the base class; this keeps a copy in a property
    // of this class.
    private val dispatcherProvider = dispatcherProvider
    val authPrefs = authPrefs


    /**
     * Holds the current UI state for the promo code.
     *  - Default [PromoUiState] assumes no promo code entered.
     */
    private val _promoCodeUiState = MutableStateFlow(PromoUiState())
    val promoCodeUiState : StateFlow<PromoUiState> = _promoCodeUiState.asStateFlow()

    /**
     * Analytics events emitted when the price is checked.
     */
    private val _checkPriceAnalyticsResult = MutableSharedFlow<EventCheckPrice>()
    val checkPriceAnalyticsResult = _checkPriceAnalyticsResult.asSharedFlow()

    // These shared flows have no replay, so events emitted while nothing is collecting are lost.
    private val _selectedRideOptionAnalytics = MutableSharedFlow<EventClickRideOption>()
    val selectedRideOptionAnalytics = _selectedRideOptionAnalytics.asSharedFlow()

    private val _paymentDomain = MutableStateFlow<PaymentDomain?>(null)
    val paymentDomain : StateFlow<PaymentDomain?> = _paymentDomain.asStateFlow()
    // This starts as a loading outcome, so collectors see neither a success nor an error until the
    // first advance booking fare result or failure.
    internal val _advanceBookingOutcome = MutableStateFlow<Outcome<NgpBookingPayload?>>(Outcome.loading(false))
    @VisibleForTesting
    internal val advanceBookingOutcome = _advanceBookingOutcome.asStateFlow()
    private val _showTripReasonSelection = MutableStateFlow<Boolean>(false)
    val showTripReasonSelection = _showTripReasonSelection.asStateFlow()
    // Publicly available promo codes are checked and settings are reloaded with force before the
    // fare outcome is collected.
    init {
        checkPubliclyAvailablePromoCodes()
        checkAndReloadSettingEntity(forced = true)
        // The polyline configuration is loaded in its own coroutine, so a slow config read does
        // not hold up the fare collection started below.
        viewModelScope.launch {
            val polyLineConfig = getConfigRepository().getPolyLineConfiguration()
            updateState { it.copy(config = it.config.copy(polyLineConfig)) }
        }
        viewModelScope.launch {
            // The fare outcome is collected for the whole life of the view model scope, and each
            // result is routed by whether the booking is an advance booking.
            fareFetchOutcome.collect { outcome ->
                when (outcome) {
                    is Outcome.Loading -> if (outcome.isShow) handleEventOnBookingStateUI(BookingLandingUiEvent.OnLoading)
                    is Outcome.Success -> {
                        if (sharedState.advanceBooking) {
                            // A null fare payload never equals 0.0, so it skips this check and is
                            // stored and published below as a successful null result; only a
                            // non-null zero total fare is treated as an empty fare.
                            if (outcome.data?.totalFare == 0.0) {
                                handleEventOnBookingStateUI(BookingLandingUiEvent.OnError("", NgpBookingError.EmptyBookingFare))
                            } else {
                                // The shared state is set before the outcome is published, so
                                // anything that collects the outcome and then reads the shared
                                // state sees the same payload.
                                sharedState.bookingDataOutCome = outcome.data
                                val data = Outcome.success(outcome.data)
                                _advanceBookingOutcome.update { data }
                                showErrorMessage()
                                handleEventOnBookingStateUI(BookingLandingUiEvent.OnRefreshBookingData)
                            }
                        } else {
                            // Non-advance fares go straight to the shared success handler, with no
                            // zero-fare check here.
                            handleBookingFareSuccess(outcome.data)
                            handleEventOnBookingStateUI(BookingLandingUiEvent.OnRefreshBookingData)
                        }
                    }

                    is Outcome.Exception -> {
                        handleEventOnBookingStateUI(BookingLandingUiEvent.OnError("", NgpBookingError.EmptyBookingFare))
                        showErrorMessage(outcome.throwable?.message)
                        // The fare list cached in state is restored on failure, so the options
                        // shown stay those from the last successful fetch; null is passed through
                        // when nothing is cached.
                        val cacheFareList = getState().fetchFareInfo?.second
                        updateBookingFareData(cacheFareList)
                        launchIO {
                            // Both the error-booking save and the advance booking error depend on
                            // a pickup request; without one, the advance booking outcome keeps its
                            // previous value.
                            sharedState.pickupRequest?.let {
                                saveErrorBooking(it, outcome.throwable?.message ?: "", "")
                                if (sharedState.advanceBooking) {
                                    val data =
                                        Outcome.error(outcome.throwable?.message ?: "", null)
                                    _advanceBookingOutcome.update { data }
                                    sharedState.bookingDataOutCome = null
                                }
                            }
                        }
                        // This runs right away, without waiting for the IO block above, so the
                        // refresh can happen before the error booking is saved or the advance
                        // booking outcome changes to an error.
                        handleEventOnBookingStateUI(BookingLandingUiEvent.OnRefreshBookingData)
                    }

                    else -> {}
                }
            }
        }

    }

    companion object
}
