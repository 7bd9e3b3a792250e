package com.ralrivio.ngp.car_ride_ui.booking

import androidx.lifecycle.MutableLiveData
import com.ralrivio.core.base.BaseViewModel
import com.ralrivio.core.config.model.DriverTippingConfig
import com.ralrivio.core.config.model.POBRestrictionSixSeaterConfig
import com.ralrivio.core.config.model.PayOutstandingFeeConfig
import com.ralrivio.core.config.model.RideDetailAdsAnimationConfig
import com.ralrivio.core.data.types.Outcome
import com.ralrivio.core.delegate.AirportRestrictionDelegate
import com.ralrivio.core.delegate.config.AppConfigDelegate
import com.ralrivio.core.extensions.getFareType
import com.ralrivio.core.ngp.model.NgpAddress
import com.ralrivio.core.prefs.Prefs
import com.ralrivio.core.provider.CoroutineDispatcherProvider
import com.ralrivio.core.util.orEmpty
import com.ralrivio.ngp.account_data.domain.NgpUserProfile
import com.ralrivio.ngp.account_data.repository.ProfileRepository
import com.ralrivio.ngp.car_ride_data.domain.NgpBookingFare
import com.ralrivio.ngp.car_ride_data.domain.NgpFares
import com.ralrivio.ngp.car_ride_data.domain.NgpRoutes
import com.ralrivio.ngp.car_ride_data.domain.VehicleSection
import com.ralrivio.ngp.car_ride_data.use_case.GetOutstandingFeeUseCase
import com.ralrivio.ngp.car_ride_data.use_case.NgpGenerateBookingRefIdUseCase
import com.ralrivio.ngp.car_ride_data.use_case.NgpGetBookingFareUseCase
import com.ralrivio.ngp.car_ride_data.use_case.NgpGetRideSelectionDisplayTypeUseCase
import com.ralrivio.ngp.car_ride_ui.delegate.GooglePayParamProvider
import com.ralrivio.ngp.car_ride_ui.util.delegates.NTADelegate
import com.ralrivio.ngp.car_ride_ui.util.delegates.ZigBizDelegate
import com.ralrivio.ngp.comfort_protect_data.domain.NgpUserInsuranceInfo
import com.ralrivio.ngp.comfort_protect_data.usecase.GetUserInsuranceInfoUseCase
import com.ralrivio.ngp.common_data.domain.FareStructure
import com.ralrivio.payment.domain.model.PreAuthResult
import com.ralrivio.payment.domain.usecase.PreAuthPaymentUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

abstract class BaseBookingViewModel<State>(
    open val dispatcherProvider: CoroutineDispatcherProvider,
    open val ntaDelegate: NTADelegate,
    open val getBookingFareUseCase: NgpGetBookingFareUseCase,
    open val generateBookingRefIDUseCase: NgpGenerateBookingRefIdUseCase,
    open val preAuthPaymentUseCase: PreAuthPaymentUseCase,
    open val profileRepository: ProfileRepository,
    open val getUserInsuranceInfoUseCase: GetUserInsuranceInfoUseCase,
    open val prefs: Prefs,
    open val rideSelectionDisplayTypeDelegate: NgpGetRideSelectionDisplayTypeUseCase,
    private val zigBizDelegate: ZigBizDelegate,
    open val appConfigDelegate: AppConfigDelegate,
    open val getOutstandingFeeUseCase: GetOutstandingFeeUseCase,
) : BaseViewModel<State, BookingEvent>(),
    AirportRestrictionDelegate,
    NTADelegate,
    NgpGetRideSelectionDisplayTypeUseCase,
    ZigBizDelegate,
    AppConfigDelegate,
    GooglePayParamProvider {

    companion object {
        private const val DEFAULT_FLAT_FARE_EXPIRE_IN = 60
    }

    private val _expiredAdvanceBookingDateTime = MutableStateFlow(false)
    private var _selectedFareSection: VehicleSection? = null

    /**
     * Only this class and its subclasses can assign it.
     */
    open var defaultSelectedFareSectionCode: String? = null
        protected set

    /** Flat fare surge indicator new value on fetch fare*/
    private val _newFlatFareValue = MutableStateFlow("0")

    private val _insuranceOutcome = MutableStateFlow<Outcome<NgpUserInsuranceInfo>>(Outcome.empty())
    private var insuranceInfo: NgpUserInsuranceInfo? = null
    private var includeFavorite: Boolean = false
    protected open val shouldAutoApplyPromo: Boolean
        get() = false

    private var totalOutstandingFee : Double = 0.0

    val newFlatFareValue: StateFlow<String> = _newFlatFareValue
    val insuranceOutcome: StateFlow<Outcome<NgpUserInsuranceInfo>> = _insuranceOutcome

    val expiredAdvanceBookingDateTime: StateFlow<Boolean> = _expiredAdvanceBookingDateTime
    /**
     * Backed by a StateFlow, so a new collector immediately receives the latest value, starting
     * with NotStarted.
     */
    val preAuthResultState: SharedFlow<PreAuthResult> = MutableStateFlow(PreAuthResult.NotStarted)

    var defaultPreAuthAmt = 0

    var pickupLocation: NgpAddress? = null
    var profileDomain: NgpUserProfile? = null

    val directionResultOutcome = MutableLiveData<Outcome<List<NgpRoutes>>>()

    /**
     * Accessing this before it is assigned throws UninitializedPropertyAccessException. The same
     * applies to fareUiState and fareUiEvent.
     */
    lateinit var fareFetchOutcome: StateFlow<Outcome<NgpBookingFare>>
        private set
    var settingFareTags: MutableMap<String, String>? = mutableMapOf()
    lateinit var fareUiState: StateFlow<FareUiState>
        private set
    lateinit var fareUiEvent: SharedFlow<FareUiEvent>
        private set
    var settingFareStructureList: List<FareStructure> = emptyList()

    /**
     * Falls back to 60 when the server sends no value and never returns less than 60 / 6 = 10. For
     * example, null gives 60, 5 gives 10 and 90 stays 90.
     */
    fun getFareExpireIn(remoteFareExpiredIn: Int?) =
        (remoteFareExpiredIn ?: DEFAULT_FLAT_FARE_EXPIRE_IN).coerceAtLeast(
            DEFAULT_FLAT_FARE_EXPIRE_IN / 6
        )

    /**
     * Returns the surge indicator of the first flat fare ("F") found for the vehicle. It returns 0
     * when there is no match or the indicator is null.
     */
    fun getFlatFareSurgeInd(selectedVehicleID: Int): Int {
        currentVisibleVehicleTypeAndFares().forEach {
            // A fare group with vehicleId 0 also matches when the selected ID is 104. The same
            // rule is used in getPriceH and getPriceL, so keep the three in step.
            if (it.vehicleId == selectedVehicleID || it.vehicleId == 0 && selectedVehicleID == 104) {
                it.fareList.forEach { fares ->
                    if (getFareType(fares.pdtId.orEmpty()) ==
                        "F"
                    ) {
                        return fares.surgeIndicator ?: 0
                    }
                }
            }
        }
        return 0
    }

    @Suppress("LongMethod", "ComplexMethod")
    suspend fun getInsurance(forceRefresh: Boolean): Boolean {
        _insuranceOutcome.update { Outcome.loading(true) }
        val productId = getCurrentBookingPayload().productId
        val jobType = getCurrentBookingPayload().jobType
        val paymentMode = getCurrentBookingPayload().paymentMode
        val useCaseResult = getUserInsuranceInfoUseCase.invoke(
            GetUserInsuranceInfoUseCase.Param(
                jobType,
                paymentMode,
                forceRefresh,
                productId
            )
        )

        return if (useCaseResult.isSuccess) {
            // The booking payload is updated before success is emitted, so collectors reacting to
            // success already see the new insurance info in the payload.
            insuranceInfo = useCaseResult.data
            updateBookingPayload { it.copy(insuranceInfo = insuranceInfo) }
            // A successful result is expected to carry non-null data; `!!` throws otherwise.
            _insuranceOutcome.update { Outcome.success(useCaseResult.data!!) }
            true
        } else {
            _insuranceOutcome.update { Outcome.failure(useCaseResult.exceptionOrNull()!!) }
            false
        }
    }

    fun getIncludeFavorite(): Boolean {
        return includeFavorite
    }


    fun getOutstandingFeeTotal() : Double {
        return totalOutstandingFee
    }

    /**
     * Gives the upper bound of the first selected fare for the vehicle. The discounted value wins
     * over the original, and "0.00" is returned when neither exists or nothing is selected.
     */
    fun getPriceH(selectedVehicleID: Int): String {
        currentVisibleVehicleTypeAndFares().forEach {
            if (it.vehicleId == selectedVehicleID || it.vehicleId == 0 && selectedVehicleID == 104) {
                it.fareList.forEach { fares ->
                    if (fares.selected) {
                        return fares.discFareUpper?.toString() ?: fares.oriFareUpper?.toString()
                        ?: "0.00"
                    }
                }
            }
        }
        return "0.00"
    }

    /**
     * Lower-bound counterpart of getPriceH, with the same matching and fallback order.
     */
    fun getPriceL(selectedVehicleID: Int): String {
        currentVisibleVehicleTypeAndFares().forEach {
            if (it.vehicleId == selectedVehicleID || it.vehicleId == 0 && selectedVehicleID == 104) {
                it.fareList.forEach { fares ->
                    if (fares.selected) {
                        return fares.discFareLower?.toString() ?: fares.oriFareLower?.toString()
                        ?: "0.00"
                    }
                }
            }
        }
        return "0.00"
    }


    /**
     * The config and delegate overrides below only forward to the injected delegates and keep no
     * state of their own.
     */
    override suspend fun getDriverTippingConfig(): DriverTippingConfig? {
        return appConfigDelegate.getDriverTippingConfig()
    }

    override suspend fun getPOBRestrictionSixSeaterConfig(): POBRestrictionSixSeaterConfig? {
        return appConfigDelegate.getPOBRestrictionSixSeaterConfig()
    }

    override suspend fun getPayOutstandingFeeConfig(): PayOutstandingFeeConfig? {
        return appConfigDelegate.getPayOutstandingFeeConfig()
    }

    override suspend fun getRideDetailAdsConfig(): RideDetailAdsAnimationConfig? {
        return appConfigDelegate.getRideDetailAdsConfig()
    }

    override val hasConfigStale: Boolean
        get() = appConfigDelegate.hasConfigStale

    override val hasForcedEmptyUserRegisterEnabled: Boolean
        get() = appConfigDelegate.hasForcedEmptyUserRegisterEnabled

    override val loyaltyDeprecationNoticeText: String
        get() = appConfigDelegate.loyaltyDeprecationNoticeText

    override val recentPromoCode: String?
        get() = ntaDelegate.recentPromoCode

    override val rideSelectionDisplayType: Int
        get() = rideSelectionDisplayTypeDelegate.rideSelectionDisplayType

    override val shouldDisableConfirmDuringMapMove: Boolean
        get() = appConfigDelegate.shouldDisableConfirmDuringMapMove

    override val shouldEnableCreditCardOnlyForOFPayment: Boolean
        get() = appConfigDelegate.shouldEnableCreditCardOnlyForOFPayment

    override val shouldEnablePOBForAirportFlow: Boolean
        get() = appConfigDelegate.shouldEnablePOBForAirportFlow

    override val showZigBizWelcomeState: StateFlow<Boolean>
        get() = zigBizDelegate.showZigBizWelcomeState

    /**
     * Searches the currently visible fares first. The full fare content is checked only when none
     * of the visible fares is selected.
     */
    protected fun getSelectedFare(): NgpFares? {
        return findSelectedFare(currentVisibleVehicleTypeAndFares())
            ?: findSelectedFare(currentFareContent()?.vehicleTypeAndFares.orEmpty())
    }

    /**
     * Returns an empty string when no fare section has been selected.
     */
    fun getSelectedSectionName(): String = _selectedFareSection?.sectionName.orEmpty()

    fun getSelectedSectionRemark(): String = _selectedFareSection?.sectionRemark.orEmpty()

}
