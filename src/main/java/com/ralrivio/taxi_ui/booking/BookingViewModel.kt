/*
 * Keeps the state of a taxi booking screen as one BookingRequest in an observable holder.
 * initializeBooking builds that request from the confirmed addresses, the chosen payment, the trip
 * tag and profile data. Later calls change vehicle, payment, promo, trip tag, cab rewards, notes
 * and advance time by copying the current value and replacing it. Many of these calls then
 * schedule the base class's getInsurance and fetchFare, often after a 100 ms delay. Settings and
 * vehicle types come from the setting repository, and airport pickups are filtered through a
 * vehicle-type lookup. Rx subscriptions share one CompositeDisposable that onCleared disposes, and
 * coroutines run in viewModelScope.
 */
package com.ralrivio.taxi_ui.booking

import android.content.Context
import android.os.Build
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import androidx.preference.PreferenceManager
import com.ralrivio.core.common.AuthPrefs
import com.ralrivio.core.config.ConfigDataContract
import com.ralrivio.core.data.types.Outcome
import com.ralrivio.core.delegate.AirportRestrictionDelegate
import com.ralrivio.core.delegate.CacheAddressSource
import com.ralrivio.core.delegate.FeatureType
import com.ralrivio.core.delegate.LocationCacheDelegate
import com.ralrivio.core.exceptions.InvalidRefreshTokenException
import com.ralrivio.core.exceptions.InvalidTokenException
import com.ralrivio.core.exceptions.NetworkException
import com.ralrivio.core.extensions.addTo
import com.ralrivio.core.extensions.getFareType
import com.ralrivio.core.extensions.performOnBackOutOnMain
import com.ralrivio.core.extensions.removeNullFields
import com.ralrivio.core.extensions.roundOff
import com.ralrivio.core.extensions.roundOffToInt
import com.ralrivio.core.model.taxi.AddressDomain
import com.ralrivio.core.model.taxi.chooseprofile.TripTag
import com.ralrivio.core.model.taxi.payment.CabchargeDomain
import com.ralrivio.core.model.taxi.payment.CashDomain
import com.ralrivio.core.model.taxi.payment.CreditCardDomain
import com.ralrivio.core.model.taxi.payment.NetsDomain
import com.ralrivio.core.model.taxi.payment.PayLahDomain
import com.ralrivio.core.model.taxi.payment.PaymentDomain
import com.ralrivio.core.model.taxi.postcodeCompat
import com.ralrivio.core.model.taxi.rootAddressLat
import com.ralrivio.core.model.taxi.rootAddressLng
import com.ralrivio.core.model.taxi.rootAddressRef
import com.ralrivio.core.nof.NOFContext
import com.ralrivio.core.prefs.Prefs
import com.ralrivio.core.util.isComfortProtectForByMeterEnabled
import com.ralrivio.core.util.rx.Scheduler
import com.ralrivio.ngp.account_data.domain.NgpUserProfile
import com.ralrivio.ngp.account_data.repository.ProfileRepository
import com.ralrivio.payment.domain.usecase.CabChargePaymentUseCase
import com.ralrivio.payment.domain.usecase.CreditCardPaymentUseCase
import com.ralrivio.payment.domain.usecase.NetsPaymentUseCase
import com.ralrivio.payment.domain.usecase.PaylahPaymentUseCase
import com.ralrivio.taxi_data.api.request.BookingRequest
import com.ralrivio.taxi_data.api.request.VehicleTypeIdRequest
import com.ralrivio.taxi_data.api.response.CN3PlusDirectionsResponse
import com.ralrivio.taxi_data.local.entities.PromoEntity
import com.ralrivio.taxi_data.local.entities.mappingVehicleTypeID
import com.ralrivio.taxi_data.model.booking.VehicleTypeAndFareMapper
import com.ralrivio.taxi_data.repository.booking.BookingRepository
import com.ralrivio.taxi_data.repository.cabrewards.CabRewardsDataContract
import com.ralrivio.taxi_data.repository.comfortprotect.ComfortProtectDataContract
import com.ralrivio.taxi_data.repository.promocode.PromoCodeDataContract
import com.ralrivio.taxi_data.repository.setting.SettingRepository
import com.ralrivio.taxi_ui.promo.ManagePromoBottomSheetFragment
import com.ralrivio.taxi_ui.promo.helper.PromoStatus
import com.google.maps.model.LatLng
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import unnamed.AnalyticsEventBus
import unnamed.BookingFailureEvent
import unnamed.BookingFunnelEvent
import unnamed.BookingSuccessEvent
import unnamed.LocalRepository
import unnamed.Logger
import unnamed.NtaDelegate
import unnamed.ObservableLiveData
import unnamed.PaymentRepository
import unnamed.PromoApplyResult
import com.ralrivio.ngp.car_ride_ui.ridelanding.PromoShareDelegate
import unnamed.RideSelectionDisplayTypeDelegate
import kotlin.coroutines.resume
import kotlin.math.abs
import kotlin.math.ceil

/**
 * Passes CurrentScreen.BOOKING_SCREEN and the shared dependencies to BaseBookingViewModel, and
 * implements PromoShareDelegate and LocationCacheDelegate by delegating to the injected objects.
 * The explicit overrides further down forward to those same delegate objects. Because the base
 * class receives the same CompositeDisposable, Rx work started here and in the base class is torn
 * down together in onCleared.
 */
class BookingViewModel(
    private val airportRestrictionDelegate: AirportRestrictionDelegate,
    private val ntaDelegate: NtaDelegate,
    private val repository: LocalRepository,
    private val configRepository: ConfigDataContract.Repository,
    private val comfortProtectRepository: ComfortProtectDataContract.Repository,
    private val profileRepository: ProfileRepository,
    private val paymentRepository: PaymentRepository,
    private val prefs: Prefs,
    private val scheduler: Scheduler,
    private val compositeDisposable: CompositeDisposable,
    private val creditCardPaymentUseCase: CreditCardPaymentUseCase,
    private val cabChargePaymentUseCase: CabChargePaymentUseCase,
    private val paylahPaymentUseCase: PaylahPaymentUseCase,
    private val netsPaymentUseCase: NetsPaymentUseCase,
    private val authPrefs: AuthPrefs,
    private val bookingRepository: BookingRepository,
    private val promoCodeRepository: PromoCodeDataContract.Repository,
    private val cabRewardsRepository: CabRewardsDataContract.Repository,
    private val settingRepository: SettingRepository,
    private val dispatcher: CoroutineDispatcher,
    private val promoShareDelegate: PromoShareDelegate,
    private val locationCacheDelegate: LocationCacheDelegate,
    private val deviceID: String,
    private val rideSelectionDisplayTypeDelegate: RideSelectionDisplayTypeDelegate
) : BaseBookingViewModel(
    airportRestrictionDelegate,
    ntaDelegate,
    repository,
    configRepository,
    comfortProtectRepository,
    profileRepository,
    paymentRepository,
    creditCardPaymentUseCase,
    cabChargePaymentUseCase,
    paylahPaymentUseCase,
    netsPaymentUseCase,
    prefs,
    scheduler,
    compositeDisposable,
    dispatcher,
    CurrentScreen.BOOKING_SCREEN,
    rideSelectionDisplayTypeDelegate
),
    PromoShareDelegate by promoShareDelegate,
    LocationCacheDelegate by locationCacheDelegate {
    // These getters hand the constructor dependencies back to the base class, so both layers use
    // the same instances. For example, getScheduler() feeds performOnBackOutOnMain in the Rx
    // chains below.
    override fun getCabChargePaymentUseCase(): CabChargePaymentUseCase = cabChargePaymentUseCase
    override fun getComfortProtectRepository(): ComfortProtectDataContract.Repository = comfortProtectRepository
    override fun getConfigRepository(): ConfigDataContract.Repository = configRepository
    override fun getCreditCardPaymentUseCase(): CreditCardPaymentUseCase = creditCardPaymentUseCase
    override fun getDispatcher(): CoroutineDispatcher = dispatcher
    override fun getPaylahPaymentUseCase(): PaylahPaymentUseCase = paylahPaymentUseCase
    override fun getNetsPaymentUseCase(): NetsPaymentUseCase = netsPaymentUseCase
    override fun getPaymentRepository(): PaymentRepository = paymentRepository
    override fun getProfileRepository(): ProfileRepository = profileRepository
    override fun getPrefs(): Prefs = prefs
    override fun getScheduler(): Scheduler = scheduler
    override fun getCompositeDisposable(): CompositeDisposable = compositeDisposable
    override fun getAirportRestrictionDelegate(): AirportRestrictionDelegate {
        return airportRestrictionDelegate
    }

    // Holds the result of verifyPromoCode. On success it carries a PromoApplyResult only when the
    // code was rejected, on error it carries the mapped failure type, and removeAppliedPromoCode
    // resets it to null.
    private val promoOutcome = ObservableLiveData<Outcome<PromoApplyResult>?>()

    // enableOptIn posts this value before it schedules the insurance and fare refresh, and
    // fetchDataOptIn decides the value from the user profile.
    val optInEnabled = ObservableLiveData<Boolean>()
    val optInPending = ObservableLiveData<Boolean>()

    // Only fetchDirectionResult fills this holder; the property below returns the same object.
    private val directionResult = ObservableLiveData<Outcome<CN3PlusDirectionsResponse>>()
    val directionResultOutcome: ObservableLiveData<Outcome<CN3PlusDirectionsResponse>>
        get() = directionResult

    // Set to true when the settings entity fails to load. Otherwise it is posted with the
    // emptiness of the unfiltered vehicle-type list. Writes come from IO and dispatcher coroutines
    // as well as from Rx callbacks, which is why the reference is volatile.
    @Volatile
    private var vehicleTypesEmpty: ObservableLiveData<Boolean> = ObservableLiveData()

    // Tracks loading, success or failure of loadSettings; getPromoOutcome returns this same
    // holder.
    private var settingsLoadOutcome = ObservableLiveData<Outcome<Unit>>()

    // Holds the currently chosen payment. initBooking posts into it only while it is still empty,
    // and awaitPaxInfo prefers it over stored defaults, so a choice made before initialization
    // survives a rebuild.
    private var selectedPayment = ObservableLiveData<PaymentDomain>()
    // Set by redeemPromo and applyPromo and cleared by removeAppliedPromoCode. Values are posted,
    // so observers receive them asynchronously.
    private var promoSelection = ObservableLiveData<PromoEntity?>()
    private val loadingVisible = ObservableLiveData<Boolean>()

    // Driver note options from the settings entity, or empty when the entity has none. An empty
    // list makes checkAndReloadSettingEntity fetch the entity again.
    var driverNotesList: List<String> = emptyList()

    // redeemPromo and a successful verifyPromoCode set this to APPLY_SUCCESS, a rejected code sets
    // APPLY_FAIL, and removeAppliedPromoCode sets NOT_APPLY. applyPromo on its own leaves it
    // unchanged; withPromoStatus reads it.
    private var promoStatus: PromoStatus = PromoStatus.NOT_APPLY
    // The booking being edited. It stays empty until initBooking sets it, and every setter below
    // copies the current value and replaces it. Their ?.apply and ?.let guards therefore skip the
    // request update when they run before initialization.
    private var bookingRequestLiveData = ObservableLiveData<BookingRequest>()

    // False until the first initBooking run has published its request. After that, initBooking
    // stops taking trip fields from its TripTag argument.
    private var bookingInitialized: Boolean = false
    // Set by setPickupAddress, setDestinationAddress and swapDestinations, and compared in
    // shouldReloadFares. They are separate from the pickup and destination fields stored in the
    // booking request.
    private var pickup: AddressDomain? = null
    private var destination: AddressDomain? = null
    private var promoAmt: String? = null
    // The pair recorded by setLastAddresses, against which shouldReloadFares compares the current
    // pickup and destination.
    private var lastFirstAddress: AddressDomain? = null
    private var lastSecondAddress: AddressDomain? = null

    // Only setCabRewards writes this flag; outside callers can read it but not set it.
    var enableZigPoints: Boolean = false
        private set
    // The raw argument of setCabRewards. getAnalyticsBookingSuccessEvent rounds this field, not
    // the request's copy, whenever the request holds a cab points value.
    private var cabPointsValue: String? = null
    private var redeemableAmountCabReward: String? = null
    private var totalAmountCabReward: String? = null
    // Copied into driverNotes only when initBooking builds the request. setDriverNotes edits the
    // request directly and leaves this field unchanged.
    var notes: String? = null
    // The pending delayed analytics post; postAnalytics cancels it before starting a new one.
    private var analyticsJob: Job? = null

    private var promoParams: ManagePromoBottomSheetFragment.Params? = null

    // Set by setTripTag and never reset in this class. Once it is true, a later initBooking keeps
    // the trip type, code, reason and description already in the request.
    private var tripTagSet: Boolean = false

    init {
        checkPubliclyAvailablePromoCodes()
        // Loads the settings entity on the injected dispatcher as soon as the ViewModel is built.
        // On success it fills the advance-booking window, the driver note options and the default
        // pre-auth amount, using "20" when the entity has no amount. On failure only
        // vehicleTypesEmpty is set.
        viewModelScope.launch(dispatcher) {
            settingRepository.getSettingsEntity(deviceID)
                .onSuccess { entity ->
                    setAdvanceBookingMinMinutes(entity.advanceBookingMinutesMin)
                    setAdvanceBookingMaxMinutes(entity.advanceBookingMinutesMax)
                    driverNotesList = entity.driverNotesDescription ?: emptyList()
                    setDefaultPreAuthAmt(entity.preAuthAmt?.toString() ?: "20")
                }
                .onFailure {
                    vehicleTypesEmpty.postValue(true)
                }
        }
    }

    // Builds the booking request, either for the first time or as a rebuild. Inside one
    // viewModelScope coroutine the steps run in a fixed order: vehicle types are loaded and
    // filtered, pax info is awaited, the request is assembled and set, selectedPayment is filled
    // if it is empty, and only then are insurance and fare fetched. The second address becomes the
    // request's destination and the first becomes the intermediate stop; initializeBooking decides
    // which caller address goes where.
    private fun initBooking(
        context: Context,
        pickupConfirmed: AddressDomain,
        destinationReferenceConfirmed: AddressDomain?,
        secondDestinationReferenceConfirmed: AddressDomain?,
        promoCode: PromoEntity?,
        defaultPayment: PaymentDomain?,
        deepLinkId: String?,
        tripTag: TripTag?
    ) {
        // Runs synchronously, before the coroutine starts, so the deep link id is stored even if
        // the coroutine is cancelled.
        setDeepLinkId(deepLinkId)
        viewModelScope.launch {
            // Suspends until the vehicle list is stored, so getVehicleTypeList() below already
            // holds the airport-filtered or non-airport list.
            fetchVehicleTypeList(
                VehicleTypeIdRequest(
                    pickupConfirmed.rootAddressRef,
                    pickupConfirmed.rootAddressLat,
                    pickupConfirmed.rootAddressLng
                )
            )

            Logger.tag("BookingAddendum").verbose("init got called alreadySetTripTag ? : $tripTagSet")
            // Switches to the injected dispatcher and returns here once the profile, the payment
            // to show and the cab rewards membership are all known.
            val userInfo = awaitPaxInfo(defaultPayment)
            val userProfile = userInfo.profile
            val paymentMethod = userInfo.domain
            val cabRewardsMember = userInfo.cabRewardsMember
            // Cab points, trip fields and the fallback promo code come from the previous request,
            // so a rebuild keeps them. On the first call the holder is empty and these read null.
            // A promoCode argument takes priority over the previous request's code.
            val cabPointsValue = bookingRequestLiveData.value?.cabPointsValue
            val configPointsValue = bookingRequestLiveData.value?.numCabPoints
            val promoCodeBookingCreated = promoCode?.promoCode ?: bookingRequestLiveData.value?.promoCode
            val paxName = "${userProfile?.salutation} ${userProfile?.paxName}"
            val osVersion = Build.VERSION.RELEASE
            val pushToken = repository.getPushToken()
            // Defaults to the first entry of the filtered vehicle list, or 0 when the list is
            // empty. setCurrentBooking and setAdvanceBooking apply the same rule.
            val vehicleTypeIdBookingCreated =
                if (getVehicleTypeList().isNotEmpty()) getVehicleTypeList().first().vehicleId else 0
            // Booking uses the bookingCreation* fields of each address, while the vehicle-type
            // lookup above uses the root address reference and coordinates of the pickup.
            val pickupRef = pickupConfirmed.bookingCreationAddressRef
            val pickupLat = pickupConfirmed.bookingCreationAddressLat
            val pickupLng = pickupConfirmed.bookingCreationAddressLng
            val pickupAddress = pickupConfirmed.bookingCreationAddressString
            val pickupPostcode = pickupConfirmed.pickupPoint
            val firstDestinationRef = destinationReferenceConfirmed?.bookingCreationAddressRef
            val firstDestinationLat = destinationReferenceConfirmed?.bookingCreationAddressLat
            val firstDestinationLng = destinationReferenceConfirmed?.bookingCreationAddressLng
            val firstDestinationAddress = destinationReferenceConfirmed?.bookingCreationAddressString
            val secondDestinationRef = secondDestinationReferenceConfirmed?.bookingCreationAddressRef
            val secondDestinationLat = secondDestinationReferenceConfirmed?.bookingCreationAddressLat
            val secondDestinationLng = secondDestinationReferenceConfirmed?.bookingCreationAddressLng
            // A missing final destination is sent with the string "NA" as its address, while its
            // reference and coordinates stay null.
            val secondDestinationAddress = secondDestinationReferenceConfirmed?.bookingCreationAddressString ?: "NA"
            // Numeric payment mode, also used by sendEventUpdatePaymentMethod: PayLahDomain gives
            // 5, CabchargeDomain 2, CreditCardDomain 3 and NetsDomain 4. Anything else, such as
            // CashDomain, gives 0.
            val paymentMode: Int = when (paymentMethod) {
                is PayLahDomain -> 5
                is CabchargeDomain -> 2
                is CreditCardDomain -> 3
                is NetsDomain -> 4
                else -> 0
            }

            // First build with a tag gives "Business". First build without a tag, or any rebuild,
            // keeps the request's trip type if setTripTag has run. Otherwise a CabchargeDomain
            // with cardTypeId "1" or "2" gives "Business", and every other case gives "Personal".
            // Example: a rebuild with cardTypeId "3" and no trip tag set gives "Personal".
            val tripType: String? = when {
                bookingInitialized || tripTag == null -> {
                    if (tripTagSet) {
                        bookingRequestLiveData.value?.tripType
                    } else {
                        if (paymentMethod is CabchargeDomain) {
                            if (paymentMethod.cardTypeId == "1" || paymentMethod.cardTypeId == "2")
                                "Business"
                            else
                                "Personal"
                        } else {
                            "Personal"
                        }
                    }
                }
                else -> "Business"
            }

            // On the first build, tripCode, tripReason and tripDescription all take tripTag.code,
            // or null without a tag. On rebuilds they keep the request's values only after
            // setTripTag has run; otherwise they are cleared to null.
            val tripCode = if (!bookingInitialized) {
                tripTag?.code
            } else if (tripTagSet) {
                bookingRequestLiveData.value?.tripCode
            } else {
                null
            }

            val tripReason = if (!bookingInitialized) {
                tripTag?.code
            } else if (tripTagSet) {
                bookingRequestLiveData.value?.tripReason
            } else {
                null
            }

            val tripDescription = if (!bookingInitialized) {
                tripTag?.code
            } else if (tripTagSet) {
                bookingRequestLiveData.value?.tripDesc
            } else {
                null
            }

            // Sent as payLahUnitId for every payment type: the PayLah unit id from prefs, the card
            // registration reference for Cabcharge and credit card, or the NETS muid.
            val uniqueId: String? = when (paymentMethod) {
                is PayLahDomain -> getPrefs().getPayLahUnitId()
                is CabchargeDomain -> paymentMethod.cardRegRef
                is CreditCardDomain -> paymentMethod.cardRegRef
                is NetsDomain -> {
                    // An empty muid from NOFContext falls back to the MUID stored in prefs.
                    val muid = NOFContext.getInstance().muid
                    if (muid.isEmpty()) getPrefs().getMUID() else muid
                }
                else -> null
            }

            val expYear: String? = when (paymentMethod) {
                is PayLahDomain -> null
                is CabchargeDomain -> paymentMethod.expYear
                is CreditCardDomain -> paymentMethod.expYear
                else -> null
            }

            val expMonth: String? = when (paymentMethod) {
                is PayLahDomain -> null
                is CabchargeDomain -> paymentMethod.expMonth
                is CreditCardDomain -> paymentMethod.expMonth
                else -> null
            }

            // For NETS the masked number is read from the default SharedPreferences under
            // KEY_MASKED_CARD_NO, with "" when that key is absent. sendEventUpdatePaymentMethod
            // reads it from Prefs instead.
            val maskedCardNo: String? = when (paymentMethod) {
                is PayLahDomain -> null
                is CabchargeDomain -> paymentMethod.maskCardNo
                is CreditCardDomain -> paymentMethod.maskedCardNo
                is NetsDomain -> PreferenceManager
                    .getDefaultSharedPreferences(context)
                    .getString("KEY_MASKED_CARD_NO", "")
                else -> null
            }

            // The coroutine runs on viewModelScope's main dispatcher again after awaitPaxInfo
            // returns. setValue therefore replaces the request synchronously, before the insurance
            // and fare calls below read it.
            bookingRequestLiveData.setValue(
                BookingRequest(
                    jobType = "IMMEDIATE",
                    paxName = paxName,
                    pushToken = pushToken,
                    appVersion = "7.0.8",
                    osVersion = osVersion,
                    vehicleTypeId = vehicleTypeIdBookingCreated,
                    pickupAddressReference = pickupRef,
                    pickupLatitude = pickupLat,
                    pickupLongitude = pickupLng,
                    pickupAddressString = pickupAddress,
                    pickupPoint = pickupPostcode,
                    destinationAddressReference = secondDestinationRef,
                    destinationLatitude = secondDestinationLat,
                    destinationLongitude = secondDestinationLng,
                    destinationAddressString = secondDestinationAddress,
                    driverNotes = notes,
                    promoCode = promoCodeBookingCreated,
                    isCabRewardsMember = cabRewardsMember,
                    numCabPoints = configPointsValue,
                    cabPointsValue = cabPointsValue,
                    tripType = tripType,
                    tripCode = tripCode,
                    tripReason = tripReason,
                    tripDesc = tripDescription,
                    paymentMode = paymentMode,
                    maskedCardNo = maskedCardNo,
                    expMonth = expMonth,
                    expYear = expYear,
                    payLahUnitId = uniqueId,
                    intermediateReferenceId = firstDestinationRef,
                    intermediateLatitude = firstDestinationLat,
                    intermediateLongitude = firstDestinationLng,
                    intermediateAddressString = firstDestinationAddress
                )
            )

            // Posts only when nothing is selected yet, so a payment the user picked earlier is not
            // overwritten by the default.
            if (selectedPayment.value == null) {
                selectedPayment.postValue(paymentMethod)
            }

            // Marked as built before the fare fetch, so every later initBooking call takes the
            // rebuild branches for the trip fields. The 100 ms delay only postpones the insurance
            // call.
            bookingInitialized = true
            delay(100)

            Logger.tag("GetInsurance").debug("getInsurance got called at init")
            // getInsurance receives fetchFare(false, true) as its callback; reloadBookingIfIdle
            // uses the same arguments.
            getInsurance {
                fetchFare(false, true)
            }
        }
    }

    // Requests a route to the last stop, using the first destination as a waypoint only when there
    // is a second one. Subscription runs through the shared scheduler and ends up in
    // directionResult either way.
    fun fetchDirectionResult(pickUp: LatLng, firstDestination: LatLng, secondDestination: LatLng?) {
        // Example: with A, B and C the call is (A, C, B); with A, B and null it is (A, B, null).
        // The let returns firstDestination only when secondDestination is non-null.
        bookingRepository.getDirections(pickUp, secondDestination ?: firstDestination, secondDestination?.let { firstDestination })
            .performOnBackOutOnMain(getScheduler())
            .subscribe({
                directionResult.postValue(Outcome.success(it))
            },
                {
                    // Each known exception type becomes its own Outcome kind, and any other error
                    // is wrapped as a plain failure.
                    when (it) {
                        is NetworkException -> directionResult.postValue(Outcome.networkFailure(it))
                        is InvalidTokenException -> directionResult.postValue(Outcome.invalidToken(it))
                        is InvalidRefreshTokenException -> directionResult.postValue(Outcome.invalidRefreshToken(it))
                        else -> directionResult.postValue(Outcome.failure(it))
                    }
                })
            .addTo(compositeDisposable)
    }

    private fun checkPubliclyAvailablePromoCodes() {
        viewModelScope.launch {
            bookingRequestLiveData.asFlow()
                .collectLatest {

                }
        }
    }

    // Records the addresses that fares were last loaded for; shouldReloadFares compares against
    // them.
    fun setLastAddresses(first: AddressDomain?, second: AddressDomain?) {
        lastFirstAddress = first
        lastSecondAddress = second
    }

    fun shouldReloadFares(): Boolean {
        val firstNullAndSecondNull = lastFirstAddress == null && lastSecondAddress == null
        // Fares reload when no addresses were recorded or when either address differs from the
        // recorded one.
        val firstOrSecondChanged = lastFirstAddress != pickup || lastSecondAddress != destination
        return firstNullAndSecondNull || firstOrSecondChanged
    }

    // The also block runs with the old pickup as its receiver value: pickup is assigned the old
    // destination, then destination receives the old pickup. Example: pickup P and destination D
    // become pickup D and destination P.
    fun swapDestinations() {
        destination = pickup.also {
            pickup = destination
        }
    }

    // Records cab reward choices, writes them into the request when one exists, and fetches fares
    // again 100 ms later on the injected dispatcher.
    fun setCabRewards(
        enable: Boolean,
        cabPoints: Int?,
        redeemableAmount: String?,
        cabPointsValue: String?
    ) {
        enableZigPoints = enable
        this.cabPointsValue = cabPointsValue
        // Only the stored redeemable amount is rounded. The request receives the raw
        // redeemableAmount as its cabPointsValue, and the cabPointsValue argument is kept only in
        // the field.
        this.redeemableAmountCabReward = redeemableAmount.roundOff()

        Logger.tag("BookingAddendum").debug("Setting setCabRewards: checked $enable")

        if (enable) {
            // The analytics event is posted only when rewards are switched on.
            AnalyticsEventBus.getInstance().post(BookingFunnelEvent(flowType = 10, zigPointsEqToDollar = redeemableAmount))

            bookingRequestLiveData.value?.apply {
                bookingRequestLiveData.setValue(
                    copy(
                        numCabPoints = cabPoints,
                        cabPointsValue = redeemableAmount
                    )
                )
            }
        } else {
            // Switching off clears both the points count and their value, so the next fare fetch
            // is made without rewards.
            bookingRequestLiveData.value?.apply {
                bookingRequestLiveData.setValue(
                    copy(
                        numCabPoints = null,
                        cabPointsValue = null
                    )
                )
            }
        }

        // The fare fetch is scheduled even when no request exists yet.
        viewModelScope.launch(dispatcher) {
            delay(100)
            fetchFare(false)
        }
    }

    // Stores the trip fields in the request. Blank code, purpose or description become null,
    // tripType is stored as given, and tripPurpose goes into tripReason. The flag and the
    // analytics event are set even when no request exists.
    fun setTripTag(
        tripType: String,
        tripCode: String,
        tripPurpose: String,
        tripDesc: String,
        isBooked: Boolean = false
    ) {
        Logger.tag("BookingAddendum").debug("Setting trip tag: $tripType $tripCode $tripPurpose")
        AnalyticsEventBus.getInstance().post(BookingFunnelEvent(flowType = 6, tripType = tripType))
        tripTagSet = true

        Logger.tag("BookingAddendum").debug("alreadySetTripTag ? $tripTagSet")
        bookingRequestLiveData.value?.apply {
            bookingRequestLiveData.setValue(
                copy(
                    tripType = tripType,
                    tripCode = tripCode.ifBlank { null },
                    tripReason = tripPurpose.ifBlank { null },
                    tripDesc = tripDesc.ifBlank { null }
                )
            )

            if (isBooked) {
                // Runs after setValue, so createBooking sees the new trip fields. It is reached
                // only when a request exists.
                createBooking(false)
            }
        }
    }

    fun setPaymentMode(paymentDomain: PaymentDomain, isFromPickupDrop: Boolean = false) {
        // Serializes payment changes with redeemPromo and applyPromo, which lock the same object.
        synchronized(this) {
            // Runs before selectedPayment is posted, so sendEventUpdatePaymentMethod still sees
            // the previous choice when it picks the trip type.
            sendEventUpdatePaymentMethod(paymentDomain)
            selectedPayment.postValue(paymentDomain)

            Logger.tag("GetInsurance").debug("getInsurance got called at setPaymentMode")

            // A call from the pickup/drop flow refreshes insurance only. Any other call also
            // refetches the fare through getInsurance's callback.
            if (isFromPickupDrop) {
                getInsurance()
            } else {
                getInsurance(true) {
                    fetchFare(false)
                }
            }
        }
    }

    // Switches the request to an ADVANCE job with product STD001 and the given pickup time, or the
    // earliest allowed slot when no time is given. Fares are fetched again 100 ms later.
    fun setAdvanceBookingDateTime(selectedDateTime: String? = null) {
        bookingRequestLiveData.value?.apply {
            val time = if (selectedDateTime.isNullOrEmpty()) {
                // Earliest allowed pickup, rounded up to the next 5 minutes
                val earliest = LocalDateTime.now().withSecond(0).withNano(0)
                    .plusMinutes(getAdvanceBookingMinMinutes().toLong())
                // Example: at 10:02:45 with a 30 minute minimum, earliest is 10:32;
                // getRoundUpRequireMinute(32) returns 3, so the pickup is 10:35:00. It is
                // formatted with the device zone's offset, such as 2024-05-01T10:35:00+0800.
                val rounded = earliest.plusMinutes(getRoundUpRequireMinute(earliest.minute.toDouble()).toLong())
                ZonedDateTime
                    .of(rounded, ZoneId.systemDefault())
                    .format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ"))
            } else {
                selectedDateTime
            }
            // The copy is posted, not set, so the request changes asynchronously on the main
            // thread.
            bookingRequestLiveData.postValue(
                copy(
                    jobType = "ADVANCE",
                    advancePickupTime = time,
                    productId = "STD001"
                )
            )
        }

        viewModelScope.launch(dispatcher) {
            delay(100)
            fetchFare(false)
        }
    }

    // Gives the minutes needed to reach the next multiple of 5. Examples: 32 gives 35 - 32 = 3, 30
    // gives 0, and 58 gives 2, so plusMinutes rolls into the next hour. For minutes 0 to 59, abs
    // has no effect.
    private fun getRoundUpRequireMinute(requireMinute: Double): Int {
        return (5.0 * ceil(abs(requireMinute / 5.0))).toInt() - requireMinute.toInt()
    }

    // Debounces the funnel event: each call cancels the pending job, so only the last call within
    // 300 ms posts. The event uses the request as it is when the delay ends.
    private fun postAnalytics() {
        analyticsJob?.cancel()
        analyticsJob = viewModelScope.launch {
            delay(300)
            bookingRequestLiveData.value?.apply {
                AnalyticsEventBus.getInstance().post(
                    BookingFunnelEvent(
                        flowType = 16,
                        vehTypeId = this.vehicleTypeId,
                        prodId = this.productId,
                        promoCode = this.promoCode,
                        paymentMode = this.paymentMode.toString(),
                        tripType = this.tripType,
                        bookingAddressString = this.pickupAddressString,
                        destAddressString = this.destinationAddressString,
                        refId = this.refId,
                        advancePickupTime = if (this.jobType == "IMMEDIATE") LocalDateTime.now().format(
                            DateTimeFormatter.ofPattern("ddMMyyyyHHmmss")
                        ) else this.advancePickupTime,
                        bookingAddressRef = this.pickupAddressReference,
                        destAddressRef = this.destinationAddressReference,
                        priceL = getPriceL(this.vehicleTypeId),
                        priceH = getPriceH(this.vehicleTypeId),
                        surgeInd = getFlatFareSurgeInd(this.vehicleTypeId)
                    )
                )
            }
        }
    }

    // Stores the chosen vehicle and product in the request, rebuilds the vehicle/fare list shown
    // to the user, refreshes insurance 100 ms later on IO, and posts an analytics event.
    fun setVehicleTypeAndFare(
        chosenVehicleTypeId: Int,
        chosenProductId: String,
        chosenProductDesc: String
    ) {
        bookingRequestLiveData.value?.apply {
            bookingRequestLiveData.postValue(
                copy(
                    vehicleTypeId = chosenVehicleTypeId,
                    productId = chosenProductId,
                    ptdDesc = chosenProductDesc
                )
            )
        }
        // Without fare responses, the list is built from the vehicle-type settings alone.
        // Otherwise the fares are matched to the vehicle types for the chosen product and vehicle,
        // with the advance flag taken from the request's jobType and the current ride selection
        // display type.
        if (getFareObjectResponseList().isEmpty()) {
            vehicleTypeAndFareOutcome.postValue(
                VehicleTypeAndFareMapper.mapFaresFromSettings(
                    getVehicleTypeList(),
                    false,
                    chosenVehicleTypeId
                )
            )
        } else {
            vehicleTypeAndFareOutcome.postValue(
                VehicleTypeAndFareMapper.map(
                    getVehicleTypeList(),
                    getFareObjectResponseList(),
                    chosenProductId,
                    chosenVehicleTypeId,
                    bookingRequestLiveData.value?.jobType == "ADVANCE",
                    getRideSelectionDisplayType()
                )
            )
        }

        Logger.debug("setVehicleTypeAndFare got called : " + bookingRequestLiveData.value?.productId + " x " + bookingRequestLiveData.value?.ptdDesc + " x " + bookingRequestLiveData.value?.vehicleTypeId)

        // Only insurance is refreshed here; no fareFetch callback is passed.
        viewModelScope.launch(Dispatchers.IO) {
            delay(100)
            Logger.tag("GetInsurance").debug("getInsurance got called at setVehicleTypeAndFare")
            getInsurance()
        }

        AnalyticsEventBus.getInstance().post(BookingFunnelEvent(flowType = 3, vehTypeId = chosenVehicleTypeId, prodId = chosenProductId))
    }

    // Builds a success event only for IMMEDIATE jobs and returns null for advance jobs or when no
    // request exists. The pickup time is the current local time in ddMMyyyyHHmmss. Zig points are
    // rounded only when the request carries a cab points value.
    fun getAnalyticsBookingSuccessEvent(): BookingSuccessEvent? {
        if (bookingRequestLiveData.value?.jobType == "IMMEDIATE") {
            bookingRequestLiveData.value?.let { value ->
                return BookingSuccessEvent(
                    getVehicleTypeDescription(),
                    value.productId,
                    value.paymentMode.toString(),
                    value.tripType,
                    value.pickupAddressString,
                    value.destinationAddressString,
                    value.refId,
                    if (value.jobType == "IMMEDIATE") LocalDateTime.now().format(
                        DateTimeFormatter.ofPattern("ddMMyyyyHHmmss")
                    ) else value.advancePickupTime,
                    value.pickupAddressReference,
                    value.destinationAddressReference,
                    priceL = getPriceL(value.vehicleTypeId),
                    priceH = getPriceH(value.vehicleTypeId),
                    surgeInd = getFlatFareSurgeInd(value.vehicleTypeId),
                    hasIntermediateStop = value.intermediateReferenceId != null,
                    includeFavorite = getIncludeFavorite(),
                    promoCode = value.promoCode,
                    roundOffZigPoints = if (value.cabPointsValue != null) cabPointsValue.roundOffToInt() else null
                )
            }
        }
        return null
    }

    // The failure counterpart of the success event. It is also limited to IMMEDIATE jobs and
    // rounds the request's own cab points value.
    fun getAnalyticsBookingFailureEvent(): BookingFailureEvent? {
        if (bookingRequestLiveData.value?.jobType == "IMMEDIATE") {
            bookingRequestLiveData.value?.let { value ->
                return BookingFailureEvent(
                    getVehicleTypeDescription(),
                    value.paymentMode.toString(),
                    value.tripType,
                    value.pickupAddressString,
                    value.destinationAddressString,
                    value.refId,
                    value.promoCode,
                    value.cabPointsValue.roundOffToInt()
                )
            }
        }
        return null
    }

    // Read from the repository on each access; nothing is cached here.
    val analyticsUserId: String
        get() = repository.getAnalyticsUserId()

    // Posts the opt-in flag, waits one second, then refreshes insurance with the fare fetch as its
    // callback. Calls made close together each run their own refresh.
    fun enableOptIn(enabled: Boolean) {
        viewModelScope.launch {
            optInEnabled.postValue(enabled)
            delay(1000)
            Logger.tag("GetInsurance").debug("getInsurance got called at enableOptIn")
            getInsurance(true) {
                fetchFare(false)
            }
        }
    }

    fun isGoogleOdrdEnabled(): Boolean {
        return getConfigRepository().isGoogleOdrdEnabled()
    }

    fun setOptInPending(value: Boolean) {
        optInPending.postValue(value)
    }

    // Opt-in is on only when the profile exists and ComfortProtect is both enabled and registered,
    // and it is not blocked by the STD001 rule below. Example: an enabled and registered profile
    // booking STD001 while the by-meter switch is off gives false. Every path ends in enableOptIn.
    fun fetchDataOptIn() {
        viewModelScope.launch {
            val data = getProfileRepository().getProfile(true).data
            if (data != null) {
                if (data.isComFortProtectEnabled && data.isComFortProtectRegistered) {
                    var isOptInEnabled = true
                    // ComfortProtect on metered rides only when enabled for them
                    if (!isComfortProtectForByMeterEnabled() && bookingRequestLiveData.value?.productId == "STD001") {
                        isOptInEnabled = false
                    }
                    enableOptIn(isOptInEnabled)
                } else {
                    enableOptIn(false)
                }
            } else {
                enableOptIn(false)
            }
        }
    }

    // Location cache calls are forwarded explicitly to the same locationCacheDelegate that the
    // class delegation uses.
    override fun changeMainPickupAddress(selectedAddress: AddressDomain?, source: CacheAddressSource) {
        locationCacheDelegate.changeMainPickupAddress(selectedAddress, source)
    }

    // Null until initBooking has set the first request.
    override fun getBookingRequest(): BookingRequest? {
        return bookingRequestLiveData.value
    }

    fun getBookingRequestLiveData(): ObservableLiveData<BookingRequest> {
        return bookingRequestLiveData
    }

    override fun getSelectedLocationAddress(): StateFlow<AddressDomain?> {
        return locationCacheDelegate.getSelectedLocationAddress()
    }

    // Sets the holder synchronously, so the base class implementation and any reader after this
    // call see the update. The value returned is the one from the base class.
    override fun updateBookingRequest(bookingRequestUpdate: BookingRequest): BookingRequest {
        Logger.debug(removeNullFields("BookingRequestUpdate got called : $bookingRequestUpdate"))
        bookingRequestLiveData.value = bookingRequestUpdate
        Logger.debug(removeNullFields("BookingRequestUpdate got published : ${bookingRequestLiveData.value?.toString()}"))
        Logger.info("BookingRequestUpdate got published? : ${bookingRequestLiveData.value?.equals(bookingRequestUpdate)}")
        return super.updateBookingRequest(bookingRequestUpdate)
    }

    // Updates only the request; the notes field that initBooking reads stays as it was.
    fun setDriverNotes(notes: String?) {
        Logger.tag("BookingAddendum").debug("Setting setDriverNotes: $notes")
        bookingRequestLiveData.value?.apply {
            bookingRequestLiveData.setValue(
                copy(driverNotes = notes)
            )
        }
    }

    // Applies a promo already known to be valid: it marks the status APPLY_SUCCESS and fetches the
    // fare directly, without the insurance step that applyPromo goes through.
    fun redeemPromo(promoCode: PromoEntity?) {
        Logger.tag("BookingAddendum").debug("Setting setPromoCodeRedemption: $promoCode")
        AnalyticsEventBus.getInstance().post(BookingFunnelEvent(flowType = 4, promoCode = promoCode?.promoCode))
        promoStatus = PromoStatus.APPLY_SUCCESS
        promoSelection.postValue(promoCode)
        synchronized(this) {
            bookingRequestLiveData.value?.let { value ->
                setPromoCode(promoCode?.promoCode.orEmpty())
                bookingRequestLiveData.setValue(value.copy(promoCode = promoCode?.promoCode))
            }
            // Runs even when no request exists, because it sits outside the let.
            fetchFare(false)
        }
    }

    // Stores the promo in the selection and in the request, then refreshes insurance and the fare.
    // It does not touch promoStatus; verifyPromoCode and removeAppliedPromoCode set the status
    // before calling it.
    fun applyPromo(promoCode: PromoEntity?) {
        Logger.tag("BookingAddendum").debug("Setting setPromoCode: $promoCode")
        AnalyticsEventBus.getInstance().post(BookingFunnelEvent(flowType = 4, promoCode = promoCode?.promoCode))
        promoSelection.postValue(promoCode)
        synchronized(this) {
            bookingRequestLiveData.value?.let { value ->
                setPromoCode(promoCode?.promoCode.orEmpty())
                bookingRequestLiveData.setValue(value.copy(promoCode = promoCode?.promoCode))
            }
            getInsurance(true) {
                fetchFare(false)
            }
        }
    }

    fun setPickupAddress(selectedAddress: AddressDomain?) {
        this.pickup = selectedAddress
    }

    fun setPromoAmt(promoAmt: String?) {
        this.promoAmt = promoAmt
    }

    fun setDestinationAddress(selectedAddress: AddressDomain?) {
        this.destination = selectedAddress
    }

    fun getSelectedPaymentLiveData(): ObservableLiveData<PaymentDomain> {
        return selectedPayment
    }

    fun getPromoAmt(): String? {
        return promoAmt
    }

    fun getRedeemableAmountCabReward(): String? {
        return redeemableAmountCabReward
    }

    fun getTotalAmountCabReward(): String? {
        return totalAmountCabReward
    }

    fun setTotalAmountCabReward(totalAmount: String?) {
        this.totalAmountCabReward = totalAmount
    }

    override fun getSelectedPromo(): StateFlow<PromoEntity?> {
        return promoShareDelegate.getSelectedPromo()
    }

    fun getPickupAddress(): AddressDomain? {
        return pickup
    }

    fun getDestinationAddress(): AddressDomain? {
        return destination
    }

    override fun changePickupAddressForDeals(selectedAddress: AddressDomain?) {
        locationCacheDelegate.changePickupAddressForDeals(selectedAddress)
    }

    override fun changePickupAddressForMarketplace(selectedAddress: AddressDomain?) {
        locationCacheDelegate.changePickupAddressForMarketplace(selectedAddress)
    }

    override fun changePickupAddressForTaxi(selectedAddress: AddressDomain?) {
        locationCacheDelegate.changePickupAddressForTaxi(selectedAddress)
    }

    override fun getMainPickupAddress(): AddressDomain? {
        return locationCacheDelegate.getMainPickupAddress()
    }

    override fun getPickupAddressForDeals(): AddressDomain? {
        return locationCacheDelegate.getPickupAddressForDeals()
    }

    override fun getPickupAddressForMarketplace(): AddressDomain? {
        return locationCacheDelegate.getPickupAddressForMarketplace()
    }

    override fun getPickupAddressForTaxi(): AddressDomain? {
        return locationCacheDelegate.getPickupAddressForTaxi()
    }

    override fun clearLocationCache() {
        locationCacheDelegate.clearLocationCache()
    }

    override fun getCurrentLocationSource(): CacheAddressSource {
        return locationCacheDelegate.getCurrentLocationSource()
    }

    override fun setCurrentFeatureMode(featureType: FeatureType) {
        locationCacheDelegate.setCurrentFeatureMode(featureType)
    }

    // Returns the request to an immediate job: it takes the first vehicle type or 0, clears the
    // advance fields, and empties the product id and description. Insurance and then the fare are
    // refreshed 100 ms later on the injected dispatcher.
    fun setCurrentBooking() {
        bookingRequestLiveData.value?.apply {
            bookingRequestLiveData.postValue(
                copy(
                    jobType = "IMMEDIATE",
                    vehicleTypeId = getVehicleTypeList().firstOrNull()?.vehicleId ?: 0,
                    advancePickupTime = null,
                    advanceBookingId = null,
                    productId = "",
                    ptdDesc = "",
                    advanceBookingRemark = null
                )
            )
        }

        viewModelScope.launch(dispatcher) {
            delay(100)
            Logger.tag("GetInsurance").debug("getInsurance got called at setCurrentBooking")
            getInsurance {
                fetchFare(false)
            }
        }
    }

    // setValue applies the vehicle synchronously, so the copy made inside
    // setAdvanceBookingDateTime already carries it before the earliest slot is added.
    fun setAdvanceBooking() {
        bookingRequestLiveData.value?.apply {
            bookingRequestLiveData.setValue(
                copy(
                    vehicleTypeId = getVehicleTypeList().firstOrNull()?.vehicleId ?: 0
                )
            )
        }
        setAdvanceBookingDateTime()
    }

    // Entry point for building the booking. It records the confirmed pickup, starts initBooking
    // and sets the include-favourite flag.
    fun initializeBooking(
        context: Context,
        pickupConfirmed: AddressDomain,
        pointA: AddressDomain?,
        pointB: AddressDomain?,
        promoCode: PromoEntity?,
        defaultPayment: PaymentDomain?,
        tripTag: TripTag?,
        deepLinkId: String?
    ) {
        // Must come before initBooking: fetchVehicleTypeList reads getConfirmedPickup() for its
        // airport check.
        setConfirmedPickup(pickupConfirmed)
        // With only pointA, pointA becomes the final destination and there is no intermediate
        // stop. With both points, pointA is the intermediate stop and pointB the final
        // destination.
        when (pointB) {
            null -> initBooking(
                context,
                pickupConfirmed,
                null,
                pointA,
                promoCode,
                defaultPayment,
                deepLinkId,
                tripTag
            )
            else -> initBooking(
                context,
                pickupConfirmed,
                pointA,
                pointB,
                promoCode,
                defaultPayment,
                deepLinkId,
                tripTag
            )
        }
        // True when any of the given addresses has a non-empty favouriteId. It is set as soon as
        // initBooking returns, before its coroutine has built the request.
        setIncludeFavorite(pickupConfirmed.favouriteId.isNotEmpty() ||
                pointA?.favouriteId?.isNotEmpty() == true ||
                pointB?.favouriteId?.isNotEmpty() == true)
    }

    // Publishes the loading state and records the request's promo code as recent before booking.
    // createBooking runs only when a request exists.
    fun bookNow() {
        Logger.debug("bookNow")
        paymentRefIdOutcome.value = Outcome.loading(true)
        setRecentPromoCode(bookingRequestLiveData.value?.promoCode)
        if (bookingRequestLiveData.value != null) {
            createBooking(false)
        }
    }

    // Refetches the fare only when no fare job is recorded and a request exists.
    fun reloadBookingIfIdle() {
        Logger.debug("BookingRequest value: ${bookingRequestLiveData.value}")
        if (fareJob == null && bookingRequestLiveData.value != null) {
            fetchFare(false, true)
        }
    }

    // Cancels the recorded fare job and clears it, which lets reloadBookingIfIdle fetch again.
    fun resetAnalyticsJob() {
        fareJob?.cancel()
        fareJob = null
    }

    // Returns settingsLoadOutcome, the holder that loadSettings updates.
    fun getPromoOutcome(): ObservableLiveData<Outcome<Unit>> {
        return settingsLoadOutcome
    }

    fun getPromoVerifyOutcome(): ObservableLiveData<Outcome<PromoApplyResult>?> {
        return promoOutcome
    }

    fun getVehicleTypesEmpty(): ObservableLiveData<Boolean> {
        return vehicleTypesEmpty
    }

    fun getLoadingVisible(): ObservableLiveData<Boolean> {
        return loadingVisible
    }

    fun isPrimeTaxiVfEnabled(): Boolean {
        return configRepository.isPrimeTaxiVfEnabled()
    }

    fun getPromoSelection(): ObservableLiveData<PromoEntity?> {
        return promoSelection
    }

    // Reads the token from authPrefs; initBooking takes the token for the request from the
    // repository instead.
    fun getPushToken(): String {
        return authPrefs.getPushToken()
    }

    // Emits only non-null profiles from the repository's profile flow.
    fun fetchProfile(): Flow<NgpUserProfile> {
        return getProfileRepository().getProfileFlow().filterNotNull()
    }

    // Rewrites the payment fields of the request for the new method, saves it as the latest
    // payment, and posts a funnel event. The request update and the prefs save happen only when a
    // request exists. The event is always posted, with type "0" when there is no request or the
    // method is not one of the listed types.
    private fun sendEventUpdatePaymentMethod(paymentDomain: PaymentDomain) {
        var paymentType = "0"
        bookingRequestLiveData.value?.apply {
            val paymentGot = selectedPayment.value
            // Based on the previously selected payment. A previous CabchargeDomain gives
            // "Personal"; another previous method keeps the request's trip type, or "Personal"
            // when that is null; no previous choice also gives "Personal".
            val tripType2 = paymentGot?.let {
                if (it is CabchargeDomain) "Personal"
                else this.tripType ?: "Personal"
            } ?: "Personal"

            Logger.tag("BookingAddendum").info("tripType decision :: $tripType2")
            getPrefs().setLatestPayment(paymentDomain)
            when (paymentDomain) {
                is PayLahDomain -> {
                    bookingRequestLiveData.setValue(
                        copy(
                            tripType = tripType2,
                            paymentMode = 5,
                            maskedCardNo = null,
                            expMonth = null,
                            expYear = null,
                            payLahUnitId = getPrefs().getPayLahUnitId(),
                            cardHolderName = null,
                            cardType = null,
                            cardToken = null,
                            cardIssuer = null,
                            cardBrand = null
                        )
                    )
                    paymentType = "5"
                }
                is CreditCardDomain -> {
                    // The credit card and Cabcharge branches leave cardHolderName, cardType,
                    // cardToken, cardIssuer and cardBrand as the request already has them. The
                    // PayLah, NETS and fallback branches clear those fields.
                    bookingRequestLiveData.setValue(
                        copy(
                            tripType = tripType2,
                            paymentMode = 3,
                            maskedCardNo = paymentDomain.maskedCardNo,
                            expMonth = paymentDomain.expMonth,
                            expYear = paymentDomain.expYear,
                            payLahUnitId = paymentDomain.cardRegRef
                        )
                    )
                    paymentType = "3"
                }
                is CabchargeDomain -> {
                    // Cabcharge sets its own trip type regardless of the previous choice. Example:
                    // cardTypeId "2" gives "Business", and "5" gives "Personal".
                    val cabchargeTripType =
                        if (paymentDomain.cardTypeId != "1" && paymentDomain.cardTypeId != "2") "Personal" else "Business"
                    bookingRequestLiveData.setValue(
                        copy(
                            tripType = cabchargeTripType,
                            paymentMode = 2,
                            maskedCardNo = paymentDomain.maskCardNo,
                            expMonth = paymentDomain.expMonth,
                            expYear = paymentDomain.expYear,
                            payLahUnitId = paymentDomain.cardRegRef
                        )
                    )
                    paymentType = "2"
                }
                is NetsDomain -> {
                    // NETS expiry and masked number come from Prefs. The unit id is the NOFContext
                    // muid as is, with no fallback to the stored MUID that initBooking applies.
                    val netsExpiryYear = getPrefs().getNETSExpiryYear()
                    val netsExpiryMonth = getPrefs().getNETSExpiryMonth()
                    bookingRequestLiveData.setValue(
                        copy(
                            tripType = tripType2,
                            paymentMode = 4,
                            maskedCardNo = getPrefs().getNETSMaskedCard(),
                            expMonth = netsExpiryMonth,
                            expYear = netsExpiryYear,
                            payLahUnitId = NOFContext.getInstance().muid,
                            cardHolderName = null,
                            cardType = null,
                            cardToken = null,
                            cardIssuer = null,
                            cardBrand = null
                        )
                    )
                    paymentType = "4"
                }
                else -> bookingRequestLiveData.setValue(
                    copy(
                        tripType = tripType2,
                        paymentMode = 0,
                        maskedCardNo = null,
                        expMonth = null,
                        expYear = null,
                        payLahUnitId = null,
                        cardHolderName = null,
                        cardType = null,
                        cardToken = null,
                        cardIssuer = null,
                        cardBrand = null
                    )
                )
            }
        }

        AnalyticsEventBus.getInstance().post(BookingFunnelEvent(flowType = 5, paymentMode = paymentType))
    }

    // Checks a promo against the current request, using IMMEDIATE and an empty product id when
    // those are missing. An accepted code goes through applyPromo; a rejected one is published in
    // promoOutcome.
    fun verifyPromoCode(value: PromoEntity?) {
        promoCodeRepository.verifyPromoCode(
            bookingRequestLiveData.value?.jobType ?: "IMMEDIATE",
            getFareType(bookingRequestLiveData.value?.productId ?: ""),
            bookingRequestLiveData.value?.advancePickupTime,
            value?.promoCode.orEmpty(),
            bookingRequestLiveData.value?.pickupAddressReference,
            bookingRequestLiveData.value?.destinationAddressReference,
            bookingRequestLiveData.value?.paymentMode.toString(),
            bookingRequestLiveData.value?.intermediateReferenceId
        ).toObservable()
            .performOnBackOutOnMain(getScheduler())
            .subscribe({ response ->
                if (response.responseCode == 0 && response.promoCode != null) {
                    promoStatus = PromoStatus.APPLY_SUCCESS
                    applyPromo(value)
                } else {
                    promoStatus = PromoStatus.APPLY_FAIL
                    // A rejection is published as a successful Outcome that carries the response
                    // code, the message and the promo, so observers tell it apart from transport
                    // errors.
                    promoOutcome.value =
                        Outcome.success(
                            PromoApplyResult(
                                true,
                                response.responseCode,
                                response.message,
                                value
                            )
                        )
                }
            },
                {
                    when (it) {
                        is NetworkException -> promoOutcome.postValue(Outcome.networkFailure(it))
                        is InvalidRefreshTokenException -> promoOutcome.postValue(Outcome.invalidRefreshToken(it))
                        is InvalidTokenException -> promoOutcome.postValue(Outcome.invalidToken(it))
                        else -> promoOutcome.postValue(Outcome.failure(it))
                    }
                }
            )
            .addTo(compositeDisposable)
    }

    // Delivers results on the main thread. A null list becomes an empty list, and an error without
    // a localized message calls neither callback.
    fun fetchPubliclyAvailablePromoCodes(
        params: ManagePromoBottomSheetFragment.Params,
        success: (List<PromoEntity>) -> Unit,
        fail: (String) -> Unit
    ) {
        Logger.debug("Your calling promocode")
        getPubliclyAvailablePromoCodes(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ list ->
                success(list ?: emptyList())
            }, { error ->
                error.localizedMessage?.let { fail(it) }
            })
            .addTo(compositeDisposable)
    }

    private fun getPubliclyAvailablePromoCodes(params: ManagePromoBottomSheetFragment.Params): Observable<List<PromoEntity>> {
        // The route-specific query, which also takes the payment mode, is used only when both
        // references are non-blank. Otherwise only the product and job type are sent.
        if (!params.pickupReference.isNullOrBlank() && !params.destinationReference.isNullOrBlank()) {
            return promoCodeRepository.getPubliclyAvailablePromoCodes(
                params.productId,
                params.pickupReference ?: "",
                params.destinationReference ?: "",
                params.jobType,
                params.paymentMode
            )
        }
        return promoCodeRepository.getPubliclyAvailablePromoCodes(params.productId, params.jobType)
    }

    // Clears the verify result, the selection and the status, then calls applyPromo(null). That
    // call removes the code from the request, sets the shared promo code to "" and refreshes
    // insurance and the fare.
    fun removeAppliedPromoCode() {
        promoOutcome.value = null
        promoSelection.postValue(null)
        promoStatus = PromoStatus.NOT_APPLY
        applyPromo(null)
    }

    // The analytics post is debounced by 300 ms, so it reads the request after the childOnBoard
    // update below has been set.
    fun postChildOnBoardEvent(checked: Boolean) {
        if (checked) {
            postAnalytics()
        }
        bookingRequestLiveData.value?.apply {
            bookingRequestLiveData.setValue(copy(childOnBoard = checked))
        }
    }

    // Posts a price-check funnel event from the current request. For IMMEDIATE jobs the pickup
    // time is the current local time; for others it is the advance pickup time.
    fun postCheckPriceEvent() {
        bookingRequestLiveData.value?.apply {
            AnalyticsEventBus.getInstance().post(BookingFunnelEvent(
                flowType = 17,
                vehTypeId = this.vehicleTypeId,
                prodId = this.productId,
                promoCode = this.promoCode,
                paymentMode = this.paymentMode.toString(),
                tripType = this.tripType,
                bookingAddressString = this.pickupAddressString,
                destAddressString = this.destinationAddressString,
                refId = this.refId,
                advancePickupTime = if (this.jobType == "IMMEDIATE") LocalDateTime.now().format(
                    DateTimeFormatter.ofPattern("ddMMyyyyHHmmss")
                ) else this.advancePickupTime,
                bookingAddressRef = this.pickupAddressReference,
                destAddressRef = this.destinationAddressReference,
                priceL = getPriceL(this.vehicleTypeId),
                priceH = getPriceH(this.vehicleTypeId),
                surgeInd = getFlatFareSurgeInd(this.vehicleTypeId)
            ))
        }
    }

    // Disposing, rather than clearing, leaves the injected CompositeDisposable unusable. RxJava
    // disposes anything added to it afterwards at once.
    override fun onCleared() {
        compositeDisposable.dispose()
        super.onCleared()
    }

    // Starts the settings-entity check as its own coroutine and, in parallel, reloads the vehicle
    // types on IO. This path stores the full list, without the airport filtering done in
    // fetchVehicleTypeList. An empty list stops before the insurance refresh.
    fun reloadSettingsEntity() {
        checkAndReloadSettingEntity()
        viewModelScope.launch(Dispatchers.IO) {
            val vehicleTypes = settingRepository.getVehicleTypes(deviceID)
            vehicleTypesEmpty.postValue(vehicleTypes.isEmpty())
            setVehicleTypeList(vehicleTypes)
            if (vehicleTypes.isEmpty()) {
                return@launch
            }
            withContext(Dispatchers.Main) {
            }
            delay(100)
            Logger.tag("GetInsurance").debug("getInsurance got called at reloadSettingsEntity")
            getInsurance()
        }
    }

    private fun checkAndReloadSettingEntity() {
        // The entity is fetched only when one of the checks below fails. A pre-auth amount of
        // "20", which is also the fallback when the entity has none, therefore counts as not
        // loaded and triggers a reload each time.
        viewModelScope.launch(Dispatchers.IO) {
            // Settings already loaded
            if (getAdvanceBookingMaxMinutes() != 0 &&
                getAdvanceBookingMinMinutes() != 0 &&
                driverNotesList.isNotEmpty() &&
                getDefaultPreAuthAmt() != "20"
            ) {
                return@launch
            }
            settingRepository.getSettingsEntity(deviceID)
                .onSuccess { entity ->
                    setAdvanceBookingMinMinutes(entity.advanceBookingMinutesMin)
                    setAdvanceBookingMaxMinutes(entity.advanceBookingMinutesMax)
                    driverNotesList = entity.driverNotesDescription ?: emptyList()
                    setDefaultPreAuthAmt(entity.preAuthAmt?.toString() ?: "20")
                }
                .onFailure {
                    vehicleTypesEmpty.postValue(true)
                }
        }
    }

    // Fallback order: the repository's default payment, then the prefs defaults, then the saved
    // payment, and finally CashDomain(true).
    private fun getInitialPaymentMethodToShow(): PaymentDomain {
        val defaultPaymentGot = repository.getDefaultPayment()
        return defaultPaymentGot ?: defaultPaymentFromPrefs() ?: repository.getSavedPayment() ?: CashDomain(true)
    }

    private fun defaultPaymentFromPrefs(): PaymentDomain? {
        // PayLah is checked before NETS, so with both defaults set PayLahDomain wins. The NETS
        // branch is reached only when getNETSDefault() is true.
        if (getPrefs().getPayLahDefault()) return PayLahDomain(true)
        return if (getPrefs().getNETSDefault()) NetsDomain(
            getPrefs().getNETSDefault(),
            getPrefs().getNETSSelected()
        ) else null
    }

    // Runs on the injected dispatcher. The payment priority is the caller's preferred payment,
    // then the current selection, then getInitialPaymentMethodToShow.
    private suspend fun awaitPaxInfo(preferredPayment: PaymentDomain?): PaxInfo {
        return withContext(getDispatcher()) {
            val profile = awaitProfile()
            val paymentMethodToShow = preferredPayment ?: selectedPayment.value ?: getInitialPaymentMethodToShow()
            val isCabRewardsMember = cabRewardsRepository.isCabRewardsMember()
            PaxInfo(profile, paymentMethodToShow, isCabRewardsMember)
        }
    }

    // Loads all vehicle types, then filters them by pickup. An airport-terminal pickup suspends
    // until the vehicle-type-id lookup answers. Other pickups drop vehicle id 105.
    private suspend fun fetchVehicleTypeList(request: VehicleTypeIdRequest) {
        val vehicleTypes = withContext(getDispatcher()) {
            settingRepository.getVehicleTypes(deviceID)
        }
        if (isAtAirportTerminal(getConfirmedPickup()?.postcodeCompat)) {
            // Bridges the Rx lookup into the coroutine. Both callbacks resume it, so initBooking
            // continues only after a list has been stored.
            suspendCancellableCoroutine<Unit> { cont ->
            bookingRepository.getVehicleTypeId(request)
                .performOnBackOutOnMain(getScheduler())
                .subscribe(
                    { response ->
                        if (response.responseCode == 0) {
                            Logger.info("getVehicleTypeId :: ${response.vehTypeIDs}")
                            Logger.info("getVehicleType :: $vehicleTypes")
                            // Response code 0 keeps only the ids the lookup returned. This branch
                            // does not post vehicleTypesEmpty.
                            val filterVehicleTypes = vehicleTypes.mappingVehicleTypeID(response.vehTypeIDs)
                            Logger.info("getVehicleType filter :: $filterVehicleTypes")
                            setVehicleTypeList(filterVehicleTypes)
                        } else {
                            // A non-zero response code and a request error both narrow the list to
                            // id 105. vehicleTypesEmpty reflects the unfiltered list.
                            Logger.info("getVehicleTypeId -> error :: ${response.message}")
                            vehicleTypesEmpty.postValue(vehicleTypes.isEmpty())
                            setVehicleTypeList(
                                vehicleTypes.mappingVehicleTypeID(
                                    listOf(105)
                                )
                            )
                        }
                        cont.resume(Unit)
                    },
                    { error ->
                        Logger.info("getVehicleTypeId -> error :: ${error.message}")
                        vehicleTypesEmpty.postValue(vehicleTypes.isEmpty())
                        setVehicleTypeList(
                            vehicleTypes.mappingVehicleTypeID(
                                listOf(105)
                            )
                        )
                        cont.resume(Unit)
                    },
                )
                .addTo(compositeDisposable)
            }
        } else {
            vehicleTypesEmpty.postValue(vehicleTypes.isEmpty())
            setVehicleTypeList(vehicleTypes.filter { it.vehicleId != 105 })
        }
    }

    /**
     * Passes the current promo status to [callback].
     */
    fun withPromoStatus(callback: (PromoStatus) -> Unit) {
        // Invoked synchronously on the caller's thread with the value at the time of the call.
        callback(promoStatus)
    }

    /**
     * Loads the settings in the background.
     */
    fun loadSettings() {
        // Loading is posted before subscribing. Success and failure are then posted from the
        // observe side of performOnBackOutOnMain.
        settingsLoadOutcome.postValue(Outcome.loading(true))
        settingRepository.getSettings(deviceID, true)
            .performOnBackOutOnMain(getScheduler())
            .subscribe(
                {
                    settingsLoadOutcome.postValue(Outcome.success(Unit))
                },
                {
                    settingsLoadOutcome.postValue(Outcome.failure(it))
                }
            ).addTo(compositeDisposable)
    }
}
