package com.ralrivio.ngp.car_ride_ui.booking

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
import com.ralrivio.core.ngp.model.NgpAddress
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
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The Kotlin `by` clauses forward every member of PromoShareDelegate, LocationCacheDelegate and
 * AirportRideShareDelegate to the injected instances, unless this class overrides that member.
 */
class BookingViewModel(
  private val dispatcherProvider: CoroutineDispatcherProvider,
  private val airportRestrictionDelegate: AirportRestrictionDelegate,
  private val ntaDelegate: NTADelegate,
  private val getVehicleTypeIDUseCase: NgpGetPossibleVehicleTypeUseCase,
  private val getPubliclyAvailablePromoCodesUseCase: GetPubliclyAvailablePromoCodesUseCase,
  private val verifyPromoCodeUseCase: VerifyPromoCodeUseCase,
  private val getUserInsuranceInfoUseCase: GetUserInsuranceInfoUseCase,
  private val generateBookingRefIDUseCase: NgpGenerateBookingRefIdUseCase,
  private val createBookingUseCase: NgpCreateBookingUseCase,
  private val getBookingFareUseCase: NgpGetBookingFareUseCase,
  private val configRepository: ConfigDataContract.Repository,
  private val profileRepository: ProfileRepository,
  private val getDefaultPaymentUseCase: GetDefaultPaymentUseCase,
  private val resolvePaymentForBookingTypeUseCase: ResolvePaymentForBookingTypeUseCase,
  private val prefs: Prefs,
  private val preAuthPaymentUseCase: PreAuthPaymentUseCase,
  private val authPrefs: AuthPrefs,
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
  private val getOutstandingFeeUseCase: GetOutstandingFeeUseCase,
  private val airportRideShareDelegate: AirportRideShareDelegate,
  private val sixSeaterRestrictionAnalytics: SixSeaterRestrictionAnalytics,
  private val advanceBookingAutoOpenDelegate: AdvanceBookingAutoOpenDelegate,
  private val bookingAnalytics: BookingAnalytics,
  private val googlePayAnalytics: GooglePayAnalytics,
  private val autoApplyPromoAnalytics: AutoApplyPromoAnalytics,
  private val premiumRideUseCase: PremiumRideUseCase,
  private val getPromoRecommendationUseCase: GetPromoRecommendationUseCase,
  private val payOutstandingFeeUseCase: PayOutstandingFeeUseCase,
) : BaseBookingViewModel<BookingState>(),
  PromoShareDelegate by promoShareDelegate,
  LocationCacheDelegate by locationCacheDelegate,
  AirportRideShareDelegate by airportRideShareDelegate {

  // Each call yields a fresh BookingState with default values.
  override fun initState(): BookingState = BookingState()

  // Kept so the running verification coroutine can be referenced later; null means none has been
  // started.
  private var verifyPromoJob: Job? = null
  // The timeout and the polling job below are held separately, so each can be referenced on its
  // own.
  private var pollingAJStatusTimeoutJob: Job? = null
  // Internal rather than private, so other code in this module can reach the polling job.
  internal var pollingAJStatusJob: Job? = null

  private var firstDestination: NgpAddress? = null
  private var secondDestination: NgpAddress? = null
  private var verifiedPromoParam: VerifyPromoCodeUseCase.Params? = null
  private var previousFirstDestination: NgpAddress? = null
  private var previousSecondDestination: NgpAddress? = null
  internal var alreadySetTripTag: Boolean = false
  private var faresLoaded: Boolean = false
  private var advanceBookingRefId: String? = null
  private var notes: String? = null
  internal var initializedBookingRequestForTheFirstTime: Boolean = false

  internal var profileInfoJob: Job? = null

  internal companion object {

    /**
     * Compile-time constant, so it can be used wherever a constant expression is required.
     */
    internal const val POLLING_AJ_STATUS_TAG = "POLLING_AJ_STATUS"
  }

  // Only this class writes promo state; observers get the read-only StateFlow below, which replays
  // the latest value to each new collector.
  private val _promoCodeUiState: MutableStateFlow<PromoUiState> =
    MutableStateFlow(PromoUiState())

  val promoCodeUiState: StateFlow<PromoUiState> = _promoCodeUiState

  // With no replay and no buffer, emit suspends until every current collector has taken the event,
  // and an event emitted while nothing is collecting is dropped, so analytics are only recorded
  // while the UI collects.
  private val _checkPriceAnalyticsResult: MutableSharedFlow<EventCheckPrice> =
    MutableSharedFlow()

  val checkPriceAnalyticsResult: SharedFlow<EventCheckPrice> = _checkPriceAnalyticsResult

  // Same delivery rule as the check-price flow: no replay and no buffer, so a ride-option click
  // emitted with no active collector is lost.
  private val _selectedRideOptionAnalytics: MutableSharedFlow<EventClickRideOption> =
    MutableSharedFlow()

  val selectedRideOptionAnalytics: SharedFlow<EventClickRideOption> = _selectedRideOptionAnalytics

  // Holds a default PaymentDomain until a value is assigned, so collectors never receive null.
  private val _paymentDomain: MutableStateFlow<PaymentDomain> = MutableStateFlow(PaymentDomain())

  val paymentDomain: StateFlow<PaymentDomain> = _paymentDomain

  // Starts as Outcome.Idle. A StateFlow skips a value equal to the current one, so assigning the
  // same outcome twice does not notify collectors again.
  val _advanceBookingOutcome: MutableStateFlow<Outcome<NgpBookingPayload>> =
    MutableStateFlow(Outcome.Idle)
  val advanceBookingOutcome: StateFlow<Outcome<NgpBookingPayload>> = _advanceBookingOutcome

  // Because the StateFlow ignores equal values, setting false while it is already false does not
  // reach collectors.
  private val _showTripReasonSelection = MutableStateFlow(false)
  val showTripReasonSelection: StateFlow<Boolean> = _showTripReasonSelection

}
