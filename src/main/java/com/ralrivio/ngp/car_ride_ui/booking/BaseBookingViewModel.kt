package com.ralrivio.ngp.car_ride_ui.booking

import androidx.lifecycle.MutableLiveData
import com.ralrivio.analytics.booking.BookingAnalytics
import com.ralrivio.analytics.payment.googlepay.GooglePayAnalytics
import com.ralrivio.core.base.BaseViewModel
import com.ralrivio.core.config.ConfigDataContract
import com.ralrivio.core.config.model.DispatchParams
import com.ralrivio.core.data.client.ApiErrorException
import com.ralrivio.core.data.types.Outcome
import com.ralrivio.core.delegate.AirportRestrictionDelegate
import com.ralrivio.core.delegate.config.AppConfigDelegate
import com.ralrivio.core.exceptions.FareInvalidException
import com.ralrivio.core.ngp.model.NgpAddress
import com.ralrivio.core.ngp.network.model.NGPApiError
import com.ralrivio.core.prefs.Prefs
import com.ralrivio.core.provider.CoroutineDispatcherProvider
import com.ralrivio.core.time.TimeUtils
import com.ralrivio.core.util.orEmpty
import com.ralrivio.core.util.orZero
import com.ralrivio.ngp.account_data.domain.NgpUserProfile
import com.ralrivio.ngp.account_data.repository.ProfileRepository
import com.ralrivio.ngp.car_ride_data.domain.NgpBookingFare
import com.ralrivio.ngp.car_ride_data.domain.NgpBookingPayload
import com.ralrivio.ngp.car_ride_data.domain.NgpRoutes
import com.ralrivio.ngp.car_ride_data.domain.OutstandingFees
import com.ralrivio.ngp.car_ride_data.domain.VehicleSection
import com.ralrivio.ngp.car_ride_data.use_case.GetOutstandingFeeUseCase
import com.ralrivio.ngp.car_ride_data.use_case.NgpCreateBookingUseCase
import com.ralrivio.ngp.car_ride_data.use_case.NgpGenerateBookingRefIdUseCase
import com.ralrivio.ngp.car_ride_data.use_case.NgpGetBookingFareUseCase
import com.ralrivio.ngp.car_ride_data.use_case.NgpGetRideSelectionDisplayTypeUseCase
import com.ralrivio.ngp.car_ride_data.use_case.SaveLocalBookingRequestUseCase
import com.ralrivio.ngp.car_ride_ui.delegate.GooglePayParamProvider
import com.ralrivio.ngp.car_ride_ui.util.delegates.NTADelegate
import com.ralrivio.ngp.car_ride_ui.util.delegates.ZigBizDelegate
import com.ralrivio.ngp.comfort_protect_data.domain.NgpUserInsuranceInfo
import com.ralrivio.ngp.comfort_protect_data.usecase.GetUserInsuranceInfoUseCase
import com.ralrivio.ngp.common_data.domain.FareStructure
import com.ralrivio.ngp.common_data.domain.VehicleType
import com.ralrivio.payment.domain.model.PreAuthResult
import com.ralrivio.payment.domain.usecase.PreAuthPaymentUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Members of the five delegate interfaces are forwarded to the constructor instances, so
 * overriding one here replaces the injected behaviour. GooglePayParamProvider has no delegate in
 * this list.
 */
abstract class BaseBookingViewModel<State>(
    private val dispatcherProvider: CoroutineDispatcherProvider,
    private val saveLocalBookingRequestUseCase: SaveLocalBookingRequestUseCase,
    private val timeUtils: TimeUtils,
    private val airportRestrictionDelegate: AirportRestrictionDelegate,
    private val ntaDelegate: NTADelegate,
    private val getBookingFareUseCase: NgpGetBookingFareUseCase,
    private val generateBookingRefIDUseCase: NgpGenerateBookingRefIdUseCase,
    private val preAuthPaymentUseCase: PreAuthPaymentUseCase,
    private val createBookingUseCase: NgpCreateBookingUseCase,
    private val configRepository: ConfigDataContract.Repository,
    private val profileRepository: ProfileRepository,
    private val getUserInsuranceInfoUseCase: GetUserInsuranceInfoUseCase,
    private val prefs: Prefs,
    private val rideSelectionDisplayTypeDelegate: NgpGetRideSelectionDisplayTypeUseCase,
    private val zigBizDelegate: ZigBizDelegate,
    private val appConfigDelegate: AppConfigDelegate,
    private val getOutstandingFeeUseCase: GetOutstandingFeeUseCase,
    private val googlePayAnalytics: GooglePayAnalytics,
    private val bookingAnalytics: BookingAnalytics
) : BaseViewModel<State, BookingEvent>(),
    AirportRestrictionDelegate by airportRestrictionDelegate,
    NTADelegate by ntaDelegate,
    NgpGetRideSelectionDisplayTypeUseCase by rideSelectionDisplayTypeDelegate,
    ZigBizDelegate by zigBizDelegate,
    AppConfigDelegate by appConfigDelegate,
    GooglePayParamProvider {

    // StateFlow skips a value equal to the current one, so assigning the same fare text again
    // notifies no collector.
    private val _newFlatFareValue = MutableStateFlow("")
    val newFlatFareValue = _newFlatFareValue.asStateFlow()
    private val _insuranceOutcome = MutableStateFlow<Outcome<NgpUserInsuranceInfo>>(Outcome.loading(false))
    val insuranceOutcome = _insuranceOutcome.asStateFlow()
    private val _bookingPayload = MutableStateFlow(NgpBookingPayload())
    val bookingPayload = _bookingPayload.asStateFlow()
    private val _bookingPayloadOutcome = MutableStateFlow<Outcome<String>>(Outcome.loading(false))
    val bookingPayloadOutcome = _bookingPayloadOutcome.asStateFlow()
    val confirmDoubleBookingRequestLiveData = MutableLiveData<String>()
    private val _expiredAdvanceBookingDateTime = MutableStateFlow(false)
    val expiredAdvanceBookingDateTime = _expiredAdvanceBookingDateTime.asStateFlow()
    // With no replay and no extra buffer, emit suspends until every current collector takes the
    // result. A result emitted while nothing is collecting is dropped.
    private val _preAuthResultState = MutableSharedFlow<PreAuthResult>()
    val preAuthResultState = _preAuthResultState.asSharedFlow()
    private val _submitBookingOutCome = MutableStateFlow<Outcome<NgpBookingPayload>>(Outcome.loading(false))
    val submitBookingOutCome = _submitBookingOutCome.asStateFlow()
    private var defaultPreAuthAmt: Int = 20
    val directionResultOutcome = MutableLiveData<Outcome<List<NgpRoutes>>>()
    private val _isTripReasonRequested = MutableStateFlow(false)
    val isTripReasonRequested = _isTripReasonRequested.asStateFlow()
    private val _isBookingEnableSate = MutableStateFlow(false)
    val isBookingEnableSate = _isBookingEnableSate.asStateFlow()

    private val _fareFetchOutcome = MutableStateFlow<Outcome<NgpBookingFare>>(Outcome.loading(false))
    val fareFetchOutcome = _fareFetchOutcome.asStateFlow()
    // Starts as NotLoaded, so collectors get a defined state before any fare request finishes.
    private val _fareUiState = MutableStateFlow<FareUiState>(FareUiState.NotLoaded)
    val fareUiState = _fareUiState.asStateFlow()

    // The single extra buffer slot lets tryEmit succeed for one pending event without suspending.
    // With no replay, an event sent while nothing is collecting is lost.
    private val _fareUiEvent = MutableSharedFlow<FareUiEvent>(extraBufferCapacity = 1)
    val fareUiEvent = _fareUiEvent.asSharedFlow()


    // Setting fare plans related
    private var settingFareVersion: Int = 1
    // Starts at the default and stays there until it is reassigned.
    private var fareFetchInterval: Int = DEFAULT_FARE_EXPIRED_INTERVAL
    private var vehicleTypeList: List<VehicleType> = emptyList()
    private var settingFareStructureList: List<FareStructure> = emptyList()
    private var settingFareTags: Map<String, String>? = null

    private var currentOutstandingFees = OutstandingFees()
    private var totalOutstandingFee: Double = 0.0

    protected var advanceBookingMinMinutes: Int = 0
    protected var advanceBookingMaxMinutes: Int = 0

    protected var includeFavorite: Boolean = false
    private var maximumBookingRetryCount: Int = 0
    private var deepLinkId: String? = null

    // Null means no section is selected, and getSelectedSectionCode() then returns an empty
    // string.
    private var _selectedFareSection: VehicleSection? = null
    private var defaultSelectedFareSectionCode: String? = null
    private var shouldResetFareSelection: Boolean = false
    private var aj7daysFlag: Boolean = false
    // Null until a coroutine is stored. The reference lets a running request be checked or
    // cancelled.
    private var bookingJob: Job? = null
    private var getFareJob: Job? = null
    private var getInsuranceAndFareJob: Job? = null
    private var lastSuccessGetFare: Long = 0L
    private var fallbackDispatchParams: DispatchParams? = null
    private var insuranceInfo: NgpUserInsuranceInfo? = null
    private var pickupLocation: NgpAddress? = null
    private var profileDomain: NgpUserProfile? = null

    /**
     * @return section code of the currently selected fare section, or an empty string if none is selected
     */
    fun getSelectedSectionCode(): String = _selectedFareSection?.sectionCode ?: ""

    /**
     * @return selected section code for the given sections, or an empty string if there is none
     */
    fun getSelectedSectionCode(sections: List<VehicleSection>) =
        getCurrentSelectedSectionCode(sections).orEmpty()

    // Maps any failure from a fare request to one exception type. An NGPApiError passes through
    // unchanged. An ApiErrorException keeps its status code. Any other throwable keeps only its
    // message, and a null message becomes an empty string.
    private fun Throwable.toFareInvalidException(): FareInvalidException {
        val error = when (this) {
            is NGPApiError -> this
            is ApiErrorException -> NGPApiError(
                statusCode = statusCode,
                message = message.orEmpty()
            )

            else -> NGPApiError(
                message = message.orEmpty()
            )
        }
        // The message is read from the mapped error, so the exception text and its cause always
        // agree.
        return FareInvalidException(error.message, error)
    }

    // Builds the same exception from a fare response rather than a throwable. A null responseCode
    // becomes 0 and a null message becomes an empty string.
    private fun NgpBookingFare.toFareInvalidException() = FareInvalidException(
        this.message.orEmpty(),
        NGPApiError(
            message = this.message.orEmpty(),
            statusCode = this.responseCode.orZero()
        ),
    )

    // MINIMUM_FARE_REFRESH_INTERVAL and DEFAULT_FARE_EXPIRED_INTERVAL are read in the same unit as
    // fareFetchInterval.
    companion object {
        const val MAXIMUM_BOOKING_RETRY = 3
        const val DEFAULT_FARE_EXPIRED_INTERVAL = 60
        const val MINIMUM_FARE_REFRESH_INTERVAL = 10

        const val ZIGBIZ_FARE_ERROR_CODE = 14
        const val BAD_REQUEST_STATUS_CODE = 400
        const val FARE_API_FALLBACK_RESPONSE_CODE = 1
    }
}
