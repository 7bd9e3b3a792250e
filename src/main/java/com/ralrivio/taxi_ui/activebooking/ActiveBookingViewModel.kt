/*
 * Drives the screen for a taxi booking in progress: it follows the driver, cancels or rates the
 * trip, checks promo-code returns, and loads addresses, ads, insurance, recommended deals and the
 * e-receipt. Live trip polling is handed to a TrackingController that is chosen once, on first
 * use, between an ODRD and a Cn3 implementation. setOdrdEnabled must therefore run before any
 * tracking outcome or bookingDetailsEntity is read, otherwise the Cn3 controller is picked. The
 * usual order is setOdrdEnabled, then initialize, which stores the booking reference and loads
 * settings; settings success in turn starts the controller, ads and push-notification handling.
 * Results reach the UI as LiveData Outcome values and recommended deals as a StateFlow, while Rx
 * subscriptions share compositeDisposable, which onCleared disposes.
 */
package com.ralrivio.taxi_ui.activebooking

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralrivio.core.base.BookingStatus
import com.ralrivio.core.common.AuthPrefs
import com.ralrivio.core.config.ConfigDataContract
import com.ralrivio.core.data.network.GenericResponse
import com.ralrivio.core.data.types.Outcome
import com.ralrivio.core.delegate.LocationCacheDelegate
import com.ralrivio.core.di.getDeviceUniqueId
import com.ralrivio.core.exceptions.InvalidRefreshTokenException
import com.ralrivio.core.exceptions.InvalidTokenException
import com.ralrivio.core.exceptions.NetworkException
import com.ralrivio.core.exceptions.RetryException
import com.ralrivio.core.extensions.addTo
import com.ralrivio.core.extensions.performOnBackOutOnMain
import com.ralrivio.core.model.taxi.AddressDomain
import com.ralrivio.core.model.taxi.rootAddressRef
import com.ralrivio.core.state.UiState
import com.ralrivio.core.util.Event
import com.ralrivio.core.util.datetime.DateTimeUtils
import com.ralrivio.core.util.rx.Scheduler
import com.ralrivio.deals_data.model.Deal
import com.ralrivio.deals_data.usecases.landing.GetRecommendedDealsUseCase
import com.ralrivio.ngp.account_data.domain.NgpUserProfile
import com.ralrivio.ngp.account_data.repository.ProfileRepository
import com.ralrivio.taxi_data.api.response.AdsBannerListResponse
import com.ralrivio.taxi_data.api.response.BookingDetailsResponse
import com.ralrivio.taxi_data.api.response.ReceiptResponse
import com.ralrivio.taxi_data.local.entities.BookingDetailsEntity
import com.ralrivio.taxi_data.local.entities.CabRewardsEntity
import com.ralrivio.taxi_data.local.entities.SettingsEntity
import com.ralrivio.taxi_data.local.entities.TrackDriverEntity
import com.ralrivio.taxi_data.local.entities.ads.AdsEntity
import com.ralrivio.taxi_data.local.entities.comfortprotect.InsuranceEntity
import com.ralrivio.taxi_data.local.entities.pushnotification.PushNotification
import com.ralrivio.taxi_data.mapper.AdMapper
import com.ralrivio.taxi_data.mapper.BookingDetailsMapper
import com.ralrivio.taxi_data.mapper.EReceiptMapper
import com.ralrivio.taxi_data.repository.activebooking.ActiveBookingDataContract
import com.ralrivio.taxi_data.repository.comfortprotect.ComfortProtectDataContract
import com.ralrivio.taxi_data.repository.home.HomeDataContract
import com.ralrivio.taxi_data.repository.notification.push.PushNotificationRepository
import com.ralrivio.taxi_data.repository.promocode.PromoCodeDataContract
import com.ralrivio.taxi_data.repository.setting.SettingRepository
import com.ralrivio.taxi_data.repository.tracking.Cn3TrackingController
import com.ralrivio.taxi_data.repository.tracking.OdrdTrackingController
import com.ralrivio.taxi_data.repository.tracking.TrackingController
import com.google.android.libraries.mapsplatform.transportation.consumer.managers.TripModelCallback
import unnamed.EReceiptBookingDetails
import unnamed.NtaDelegate
import unnamed.TripStateValue
import unnamed.kl3
import io.reactivex.disposables.CompositeDisposable
import androidx.lifecycle.MutableLiveData
import unnamed.yub
import java.util.concurrent.TimeUnit
import kotlin.Triple
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.rxSingle

/**
 * Implements LocationCacheDelegate and NtaDelegate by forwarding to the injected delegates, so
 * their members can be called directly on this view model.
 */
class ActiveBookingViewModel(
    private val profileRepository: ProfileRepository,
    private val repository: ActiveBookingDataContract.Repository,
    private val pushNotificationRepository: PushNotificationRepository,
    private val comfortProtectRepository: ComfortProtectDataContract.Repository,
    private val settingRepository: SettingRepository,
    private val compositeDisposable: CompositeDisposable,
    private val prefs: AuthPrefs,
    private val scheduler: Scheduler,
    private val promoCodeRepository: PromoCodeDataContract.Repository,
    private val ioDispatcher: CoroutineDispatcher,
    private val configRepository: ConfigDataContract.Repository,
    private val getRecommendedDealsUseCase: GetRecommendedDealsUseCase,
    private val locationCacheDelegate: LocationCacheDelegate,
    private val ntaDelegate: NtaDelegate,
    private val homeRepository: HomeDataContract.Repository,
) : ViewModel(), LocationCacheDelegate by locationCacheDelegate, NtaDelegate by ntaDelegate {

    /**
     * Set by initialize. The tracking controllers read it lazily through a lambda, and the
     * feedback, promo and e-receipt calls also use it, so none of them may run before initialize
     * or the lateinit access throws.
     */
    lateinit var bookingReferenceId: String
    /**
     * Picks the controller type. Only its value at the controller's first access counts, because
     * the lazy controller is never rebuilt.
     */
    private var odrdEnabled = false

    // Create tracking controller using lazy initialization
    private val trackingController by lazy {
        createTrackingController()
    }

    /**
     * Both controllers get the same repository, disposables, scheduler and callbacks. They read
     * settings, insurance and booking reference through lambdas, so they always see current values
     * rather than those at creation time. The two constructors take these lambdas in different
     * orders.
     */
    private fun createTrackingController(): TrackingController {
        return if (odrdEnabled) {
            OdrdTrackingController(
                repository,
                compositeDisposable,
                scheduler,
                ::onBookingCompleted,
                ::checkTripCancelledPromoReturn,
                { settingsEntity },
                { insuranceEntity },
                { bookingReferenceId }
            )
        } else {
            Cn3TrackingController(
                repository,
                compositeDisposable,
                scheduler,
                ::onBookingCompleted,
                ::checkTripCancelledPromoReturn,
                { insuranceEntity },
                { bookingReferenceId },
                { settingsEntity }
            )
        }
    }

    /**
     * Assigned in getSettingEntity on success. Reading it earlier, including through a controller
     * lambda, throws because it is lateinit.
     */
    lateinit var settingsEntity: SettingsEntity

    /**
     * Null until getInsurance succeeds; in that case the e-receipt and booking-details requests
     * fall back to zero flags.
     */
    var insuranceEntity: InsuranceEntity? = null
        private set

    private val cabRewards: LiveData<CabRewardsEntity?> = repository.getCabRewards()

    /**
     * Forwarded from the controller. The first read of this or any sibling lazy outcome creates
     * the controller and fixes the ODRD choice.
     */
    val siaoliaoOutcome: MutableLiveData<Outcome<Boolean>> by lazy {
        trackingController.siaoliaoOutcome
    }

    val fetchBookingDetailsOutcome: MutableLiveData<Outcome<BookingDetailsEntity>> by lazy {
        trackingController.fetchBookingDetailsOutcome
    }

    /**
     * Filled by fetchEReceiptAndBookingDetails after a completed trip.
     */
    val fetchEReceiptAndBookingDetailsOutcome = MutableLiveData<Outcome<EReceiptBookingDetails>>()

    /**
     * Exposed through getAdvertisementsFetchOutcome.
     */
    private val advertisementsOutcome = MutableLiveData<Outcome<List<AdsEntity>>>()
    private val checkPromoReturnOutcome = MutableLiveData<Outcome<String>>()
    val settingsLoaded = MutableLiveData<Boolean>()

    val trackDriverOutcome: MutableLiveData<Outcome<TrackDriverEntity>> by lazy {
        trackingController.trackDriverOutcome
    }
    val cancelTripOutcome: MutableLiveData<Outcome<GenericResponse>> by lazy {
        trackingController.cancelTripOutcome
    }
    /**
     * Each promo-return check posts to its own LiveData, so the screen can tell which trigger
     * produced the result.
     */
    val checkUserCancelledPromoReturnOutcome = MutableLiveData<Event<Outcome<String>>>()
    val checkTripCancelledPromoReturnOutcome = MutableLiveData<Event<Outcome<String>>>()
    val checkInvalidTripPromoReturnOutcome = MutableLiveData<Event<Outcome<String>>>()
    /**
     * Exposed through getInsuranceOutcome. It goes from Progress to Success, including when the
     * request fails.
     */
    private var insuranceOutcome = MutableLiveData<Outcome<InsuranceEntity>>()

    val viewState = MutableLiveData<ViewState>()
    /**
     * True only when more than one booking counts as active; see checkOtherBookings.
     */
    val hasOtherBookings = MutableLiveData<Boolean>(false)
    /**
     * Receives the feedback text after submitFeedback gets a zero responseCode.
     */
    val cancelTripReason = MutableLiveData<String>("")

    /**
     * Starts as NotLoading; getRecommendations moves it to Loading and then to each emitted state.
     */
    private val _recommendedDealsFlow = MutableStateFlow<UiState<Deal>>(UiState.NotLoading)
    val recommendedDealsStateFlow = _recommendedDealsFlow.asStateFlow()

    /**
     * Null until loadAddresses finishes. It then holds pickup, second and third slots, each null
     * when that address has an empty rootAddressRef, or all three null on error.
     */
    val pickupAddresses = MutableLiveData<Triple<AddressDomain?, AddressDomain?, AddressDomain?>?>(null)

    /**
     * Kept private so only this class writes trip state; screens read tripStateLiveData.
     */
    private val tripState = MutableLiveData<TripStateValue>(TripStateValue())
    val tripStateLiveData: LiveData<TripStateValue> = tripState

    /**
     * Built once on first access and given this view model.
     */
    val tripModelCallback: TripModelCallback by lazy {
        TripUpdateCallback(this)
    }

    /**
     * Read from the controller on every access and may be null; loadAddresses then falls back to
     * empty addresses.
     */
    val bookingDetailsEntity: BookingDetailsEntity?
        get() = trackingController.bookingDetailsEntity

    /**
     * Loading is set when collection starts. Any error resets the state to NotLoading instead of
     * exposing the failure, and collectLatest drops work on an older state when a newer one
     * arrives.
     */
    fun getRecommendations() {
        viewModelScope.launch(kl3.b()) {
            getRecommendedDealsUseCase(10)
                .onStart { _recommendedDealsFlow.value = UiState.Loading }
                .catch { _recommendedDealsFlow.value = UiState.NotLoading }
                .collectLatest { uiState ->
                    _recommendedDealsFlow.value = uiState
                }
        }
    }

    /**
     * Only non-null profiles pass through, so collectors see nothing until a profile exists.
     */
    fun fetchProfile() = profileRepository.getProfileFlow().filterNotNull()

    fun fetchDriverPhotoUrl(refId: String): String = repository.getDriverPhotoUrl(refId)

    /**
     * The three lookups are combined, and the triple is posted only once all three have produced a
     * value. An error in any one replaces the whole result with nulls. Call this after booking
     * details are loaded, otherwise every source falls back to an empty address.
     */
    fun loadAddresses() {
        val pickUpAddressSource = createPickupAddress()
        val intermediateAddressSource = createIntermediateAddress()
        val destinationAddressSource = createDestinationAddress()

        io.reactivex.a.zip(
            pickUpAddressSource, intermediateAddressSource, destinationAddressSource
        ) { pickupAddress: AddressDomain, intermediateAddress: AddressDomain, destinationAddress: AddressDomain ->
            buildAddressTriple(pickupAddress, intermediateAddress, destinationAddress)
        }.performOnBackOutOnMain(scheduler).subscribe(
            { storeAddressTriple(it) },
            { handleAddressError(it) }).addTo(compositeDisposable)
    }

    /**
     * Creates the pickup address source using coordinates from bookingDetailsEntity.
     */
    private fun createPickupAddress(): io.reactivex.a<AddressDomain> {
        val entity = bookingDetailsEntity
        // Coordinates arrive as strings, and a missing or unparsable value skips the network
        // lookup. For example, "1.35" and "abc" give lat 1.35 and lng null, so an empty
        // AddressDomain is used instead.
        val lat = entity?.pickupLat?.toDoubleOrNull()
        val lng = entity?.pickupLong?.toDoubleOrNull()
        return if (lat != null && lng != null) {
            homeRepository.fetchAddressByLatLng(lat, lng)
        } else {
            io.reactivex.a.just(AddressDomain())
        }
    }

    /**
     * Returns the intermediate address when the booking has an intermediate reference ID,
     * otherwise the destination address.
     */
    private fun createIntermediateAddress(): io.reactivex.a<AddressDomain> {
        val entity = bookingDetailsEntity

        // Example: with intermediateReferenceId set, this slot looks up the stop's coordinates.
        // Without it, the destination fills this slot, so a two-point trip shows pickup and
        // destination in the first two slots.
        return if (entity?.intermediateReferenceId != null) {
            val lat = entity.intermediateLat?.toDoubleOrNull()
            val lng = entity.intermediateLong?.toDoubleOrNull()
            if (lat != null && lng != null) {
                homeRepository.fetchAddressByLatLng(lat, lng)
            } else {
                io.reactivex.a.just(AddressDomain())
            }
        } else {
            val lat = entity?.destinationLat?.toDoubleOrNull()
            val lng = entity?.destinationLong?.toDoubleOrNull()
            if (lat != null && lng != null) {
                homeRepository.fetchAddressByLatLng(lat, lng)
            } else {
                io.reactivex.a.just(AddressDomain())
            }
        }
    }

    /**
     * Returns the destination address only when the booking has an intermediate stop,
     * otherwise an empty address.
     */
    private fun createDestinationAddress(): io.reactivex.a<AddressDomain> {
        val entity = bookingDetailsEntity

        // Pairs with createIntermediateAddress: the destination is looked up here only when the
        // second slot holds the stop, so it is never fetched twice.
        return if (entity?.intermediateReferenceId != null) {
            val lat = entity.destinationLat?.toDoubleOrNull()
            val lng = entity.destinationLong?.toDoubleOrNull()
            if (lat != null && lng != null) {
                homeRepository.fetchAddressByLatLng(lat, lng)
            } else {
                io.reactivex.a.just(AddressDomain())
            }
        } else {
            io.reactivex.a.just(AddressDomain())
        }
    }

    /**
     * Combines individual addresses into the target tuple format.
     * Only includes addresses that have a non-empty rootAddressRef.
     */
    private fun buildAddressTriple(
        pickupAddress: AddressDomain, intermediateAddress: AddressDomain, destinationAddress: AddressDomain,
    ): Triple<AddressDomain?, AddressDomain?, AddressDomain?> {
        return Triple(
            pickupAddress.rootAddressRef.takeIf { pickupAddress.rootAddressRef.isNotEmpty() }?.let { pickupAddress },
            intermediateAddress.rootAddressRef.takeIf { intermediateAddress.rootAddressRef.isNotEmpty() }?.let { intermediateAddress },
            destinationAddress.rootAddressRef.takeIf { destinationAddress.rootAddressRef.isNotEmpty() }?.let { destinationAddress }
        )
    }

    private fun storeAddressTriple(tripple: Triple<AddressDomain?, AddressDomain?, AddressDomain?>) {
        pickupAddresses.setValue(tripple)
    }

    /**
     * The error itself is dropped. Observers only see a triple of nulls, which differs from the
     * initial null value.
     */
    private fun handleAddressError(throwable: Throwable) {
        pickupAddresses.value = Triple(null, null, null)
    }

    /**
     * Example: config enables ODRD but a Cn3 booking is ongoing, so odrdEnabled becomes false and
     * the Cn3 controller is built. This takes effect only if called before the controller is first
     * created.
     */
    fun setOdrdEnabled(isCn3BookingOnGoing: Boolean) {
        odrdEnabled = configRepository.isGoogleOdrdEnabled() && !isCn3BookingOnGoing
    }

    fun isOdrdEnabled(): Boolean = odrdEnabled

    /**
     * A responseCode of 0 counts as success. Any other code posts a failure with the server
     * message to checkUserCancelledPromoReturnOutcome, the same LiveData the follow-up promo check
     * uses, and request errors are sorted into network, token, refresh-token or general failures.
     */
    fun submitFeedback(feedback: String, rating: String?) {
        repository.submitBookingFeedback(
            "2", feedback, rating, bookingReferenceId
        ).performOnBackOutOnMain(scheduler).u({ response ->
            if (response.responseCode == 0) {
                // The promo-return check runs only after the server has accepted the feedback.
                checkUserCancelledPromoReturn(bookingReferenceId)
                cancelTripReason.postValue(feedback)
            } else {
                checkUserCancelledPromoReturnOutcome.postValue(Event(Outcome.failure(Throwable(response.message))))
            }
        }, { throwable ->
            checkUserCancelledPromoReturnOutcome.postValue(
                Event(
                    when (throwable) {
                        is NetworkException -> Outcome.networkFailure(throwable)
                        is InvalidTokenException -> Outcome.invalidToken(throwable)
                        is InvalidRefreshTokenException -> Outcome.invalidRefreshToken(throwable)
                        else -> Outcome.failure(throwable)
                    }
                )
            )
        }).addTo(compositeDisposable)
    }

    /**
     * Runs on ioDispatcher and posts the final result, success or classified failure, to
     * checkUserCancelledPromoReturnOutcome.
     */
    private fun checkUserCancelledPromoReturn(bookingReferenceId: String) {
        viewModelScope.launch(ioDispatcher) {
            promoCodeRepository.checkPromoReturn(bookingReferenceId)
                // Retry one second later, but only for RetryException
                .t { errors ->
                    errors.f(1000L, TimeUnit.MILLISECONDS).k { throwable: Throwable ->
                        yub.a.b(throwable)
                        // Any other error is rethrown, so it ends the retrying and reaches the
                        // error handler below. That handler maps network, token and refresh-token
                        // errors to their own Outcome kinds.
                        if (throwable !is RetryException) {
                            yub.a.a("Other errors")
                            throw throwable
                        }
                        throwable
                    }
                }
                .performOnBackOutOnMain(scheduler).u({
                    checkUserCancelledPromoReturnOutcome.postValue(Event(Outcome.success(it)))
                }, {
                    yub.a.b(it)
                    checkUserCancelledPromoReturnOutcome.postValue(
                        Event(
                            when (it) {
                                is NetworkException -> Outcome.networkFailure(it)
                                is InvalidTokenException -> Outcome.invalidToken(it)
                                is InvalidRefreshTokenException -> Outcome.invalidRefreshToken(it)
                                else -> Outcome.failure(it)
                            }
                        )
                    )
                })
                .addTo(compositeDisposable)
        }
    }

    /**
     * A null profile, an empty email or any exception during the fetch all post EmailNotVerified;
     * only a non-empty email posts EmailVerified.
     */
    fun checkEmailVerification() {
        viewModelScope.launch {
            try {
                val profile = profileRepository.getProfile(true).data
                if (profile?.email.isNullOrEmpty()) {
                    viewState.postValue(ViewState.EmailNotVerified)
                } else {
                    viewState.postValue(ViewState.EmailVerified)
                }
            } catch (e: Exception) {
                viewState.postValue(ViewState.EmailNotVerified)
            }
        }
    }

    /**
     * Each of these three calls creates the tracking controller if it does not exist yet.
     */
    fun startDriverTracking() = trackingController.startTrackingDriver()

    fun cancelBooking() = trackingController.cancelBooking()

    /**
     * Also called from onCleared, so tracking stops along with the view model.
     */
    fun cancelIntervalCalls() = trackingController.stopTracking()

    /**
     * Waits one second before checking. A RetryException ends the error handler without posting,
     * so the outcome keeps its previous value.
     */
    fun checkInvalidTripPromoReturn() {
        viewModelScope.launch(ioDispatcher) {
            delay(1000)
            promoCodeRepository.checkPromoReturn(bookingReferenceId)
                .performOnBackOutOnMain(scheduler).u({
                    checkInvalidTripPromoReturnOutcome.postValue(Event(Outcome.success(it)))
                }, {
                    yub.a.b(it)
                    checkInvalidTripPromoReturnOutcome.postValue(
                        Event(
                            when (it) {
                                is NetworkException -> Outcome.networkFailure(it)
                                is InvalidTokenException -> Outcome.invalidToken(it)
                                is InvalidRefreshTokenException -> Outcome.invalidRefreshToken(it)
                                is RetryException -> {
                                    yub.a.a("Ignore as the timer is already retrying")
                                    return@u
                                }
                                else -> Outcome.failure(it)
                            }
                        )
                    )
                })
                .addTo(compositeDisposable)
        }
    }

    /**
     * The 300 ms delay runs on ioDispatcher before the request. Errors post nothing, leaving
     * hasOtherBookings unchanged.
     */
    fun checkOtherBookings() {
        viewModelScope.launch(ioDispatcher) {
            delay(300)
            repository.getNumActiveBookings().performOnBackOutOnMain(scheduler).u({ response ->
                var actualActiveBookings = 0
                // Counts bookings not in NO_SHOW, CANCELLED, PENDING, FAILED_NO_DRIVER or
                // COMPLETED. Example: three bookings, one COMPLETED and two in other states, give
                // 2, so hasOtherBookings is true. A non-zero responseCode leaves the count at 0
                // and posts false.
                if (response.responseCode == 0) {
                    BookingDetailsMapper.mapList(response).forEach { entity ->
                        if (entity.status != BookingStatus.NO_SHOW.status && entity.status != BookingStatus.CANCELLED.status && entity.status != BookingStatus.PENDING.status && entity.status != BookingStatus.FAILED_NO_DRIVER.status && entity.status != BookingStatus.COMPLETED.status) {
                            actualActiveBookings++
                        }
                    }
                }
                // The threshold is strictly above one, so a single active booking posts false.
                hasOtherBookings.postValue(actualActiveBookings > 1)
            }, {
                yub.a.e(it)
            }).addTo(compositeDisposable)
        }
    }

    /**
     * Passed to both controllers as a callback, so it takes the reference as a parameter instead
     * of reading bookingReferenceId. It has the same one-second delay and RetryException handling
     * as checkInvalidTripPromoReturn, but results go to checkTripCancelledPromoReturnOutcome.
     */
    fun checkTripCancelledPromoReturn(bookingReferenceId: String) {
        viewModelScope.launch(ioDispatcher) {
            delay(1000)
            promoCodeRepository.checkPromoReturn(bookingReferenceId)
                .performOnBackOutOnMain(scheduler).u({
                    checkTripCancelledPromoReturnOutcome.postValue(Event(Outcome.success(it)))
                }, {
                    yub.a.b(it)
                    checkTripCancelledPromoReturnOutcome.postValue(
                        Event(
                            when (it) {
                                is NetworkException -> Outcome.networkFailure(it)
                                is InvalidTokenException -> Outcome.invalidToken(it)
                                is InvalidRefreshTokenException -> Outcome.invalidRefreshToken(it)
                                is RetryException -> {
                                    yub.a.a("Ignore as the timer is already retrying")
                                    return@u
                                }
                                else -> Outcome.failure(it)
                            }
                        )
                    )
                })
                .addTo(compositeDisposable)
        }
    }

    /**
     * On success the order matters: settingsEntity is assigned before settingsLoaded is posted and
     * before onGetSettingSuccess, because the controller reads settings through its lambda. Ads
     * and push-notification handling start only after settings load; a failure just posts false.
     */
    fun getSettingEntity(context: Context) {
        viewModelScope.launch(ioDispatcher) {
            settingRepository.getSettingsEntity(context.getDeviceUniqueId())
                .onSuccess {
                    settingsEntity = it
                    settingsLoaded.postValue(true)
                    yub.a.v("ActiveBookingFragment").d("ACVM init got called : " + bookingReferenceId)
                    trackingController.onGetSettingSuccess()

                    emitAdvertisements()
                    observePushNotifications()
                }
                .onFailure {
                    settingsLoaded.postValue(false)
                }
        }
    }

    /**
     * A non-zero responseCode still reaches acceptAds and becomes a failure Outcome there.
     * Transport errors are only printed and post nothing.
     */
    private fun emitAdvertisements() {
        repository.fetchAdvertisements().performOnBackOutOnMain(scheduler).u({ response ->
            acceptAds(response)
        }, { throwable ->
            throwable.printStackTrace()
        }).addTo(compositeDisposable)
    }

    private fun acceptAds(response: AdsBannerListResponse) {
        if (response.responseCode == 0) {
            advertisementsOutcome.postValue(
                Outcome.success(
                    AdMapper.map(response)
                )
            )
        } else {
            advertisementsOutcome.postValue(
                Outcome.failure(Throwable(response.message))
            )
        }
    }

    /**
     * Only DriverArrived notifications are forwarded to the controller; every other type is
     * ignored. The subscription lasts until compositeDisposable is disposed.
     */
    private fun observePushNotifications() {
        pushNotificationRepository.observe().performOnBackOutOnMain(scheduler)
            .subscribe({ notification ->
                if (notification is PushNotification.DriverArrived) {
                    trackingController.onPushNotificationDriverArrived()
                }
            }, { throwable ->
                yub.a.a(throwable.localizedMessage)
            }).addTo(compositeDisposable)
    }

    /**
     * Insurance flags go to the e-receipt call as parsed integers, with null or unparsable values
     * giving 0. They go to the booking-details call as raw strings defaulting to "0". Example:
     * insuranceEnabled "1" sends 1 and "1"; with no insuranceEntity the calls send 0 and "0".
     */
    private fun fetchEReceiptAndBookingDetails() {
        val eReceiptSource = repository.fetchEReceipt(
            bookingReferenceId,
            DateTimeUtils.getCurrentMonth(),
            DateTimeUtils.getCurrentYear(),
            insuranceEntity?.insuranceEnabled?.toIntOrNull() ?: 0,
            insuranceEntity?.freeInsurance?.toIntOrNull() ?: 0,
            insuranceEntity?.userEligiblity?.toIntOrNull() ?: 0
        ).y()
        val bookingDetailsSource = repository.fetchBookingDetails(
            bookingReferenceId,
            DateTimeUtils.getCurrentMonth(),
            DateTimeUtils.getCurrentYear(),
            insuranceEntity?.insuranceEnabled ?: "0",
            insuranceEntity?.freeInsurance ?: "0",
            insuranceEntity?.userEligiblity ?: "0"
        ).y()
        // A missing profile becomes an error, so the combined request fails instead of emitting
        // partial data.
        val profileSource = rxSingle {
            profileRepository.getProfile().data ?: throw Exception("Can't get profile!")
        }.y()

        io.reactivex.a.zip(
            eReceiptSource, bookingDetailsSource, profileSource
        ) { eReceiptResponse: ReceiptResponse, bookingDetailsResponse: BookingDetailsResponse, profileEntity: NgpUserProfile ->
            if (bookingDetailsResponse.responseCode == 0 && eReceiptResponse.responseCode == 0) {
                EReceiptBookingDetails(
                    EReceiptMapper.map(eReceiptResponse),
                    BookingDetailsMapper.map(bookingDetailsResponse),
                    profileEntity
                )
            } else if (bookingDetailsResponse.responseCode != 0) {
                throw Exception(bookingDetailsResponse.message)
            } else if (eReceiptResponse.responseCode != 0) {
                throw Exception(eReceiptResponse.message)
            } else {
                throw Exception("An unexpected error has occurred")
            }
        }.retry(3L)
            .delay(3000L, TimeUnit.MILLISECONDS)
            .performOnBackOutOnMain(scheduler)
            .subscribe({
                fetchEReceiptAndBookingDetailsOutcome.postValue(Outcome.success(it))
            }, { throwable ->
                fetchEReceiptAndBookingDetailsOutcome.postValue(
                    when (throwable) {
                        is NetworkException -> Outcome.networkFailure(throwable)
                        is InvalidTokenException -> Outcome.invalidToken(throwable)
                        is InvalidRefreshTokenException -> Outcome.invalidRefreshToken(throwable)
                        else -> Outcome.failure(throwable)
                    }
                )
            }).addTo(compositeDisposable)
    }

    /**
     * Invoked by the controller when a trip completes; it waits five seconds before the e-receipt
     * and booking-details fetch.
     */
    fun onBookingCompleted() {
        viewModelScope.launch(ioDispatcher) {
            delay(5000)
            fetchEReceiptAndBookingDetails()
        }
    }

    /**
     * Progress is posted first, so the screen can show loading before the request answers.
     */
    fun getInsurance() {
        insuranceOutcome.postValue(Outcome.Progress(true))
        comfortProtectRepository.getUserInsuranceInfo().performOnBackOutOnMain(scheduler)
            .u({ storeInsurance(it) }, { postInsuranceFallback(it) }).addTo(compositeDisposable)
    }

    private fun storeInsurance(it: InsuranceEntity) {
        insuranceEntity = it
        insuranceOutcome.postValue(Outcome.Success(it))
    }

    /**
     * A failure still posts Success with an empty InsuranceEntity, so observers never receive an
     * error here, and insuranceEntity keeps its previous value.
     */
    private fun postInsuranceFallback(it: Throwable) {
        insuranceOutcome.postValue(
            Outcome.Success(InsuranceEntity())
        )
    }

    /**
     * Must come before settings-dependent work. The booking reference is stored before
     * getSettingEntity, whose success path starts the controller, which reads the reference
     * through its lambda.
     */
    fun initialize(bookingReferenceId: String, context: Context) {
        compositeDisposable.d()
        this.bookingReferenceId = bookingReferenceId
        getSettingEntity(context)
    }

    fun getAdvertisementsFetchOutcome() = advertisementsOutcome

    /**
     * Delegates to NtaDelegate: the reminder shows whenever NTA mode is active.
     */
    fun shouldShowReApplyPromoCodeReminder() = ntaDelegate.isInNTAMode()

    fun getInsuranceOutcome() = insuranceOutcome

    fun getFlatFareSurgeInd(): Int = repository.getFlatFareSurgeInd()

    fun getPushToken(): String = prefs.getPushToken()

    /**
     * Neither a non-zero responseCode nor an error is surfaced to the UI; no LiveData is posted
     * either way.
     */
    fun sendAdClick(adsId: String) {
        repository.sendAdClick(adsId).performOnBackOutOnMain(scheduler).u({
            if (it.responseCode != 0) yub.a.a("Error incrementing ad click")
        }, {
            yub.a.c(it, "Error incrementing ad click")
        }).addTo(compositeDisposable)
    }

    fun hasZigPointFeatureEnabled(): Boolean = configRepository.isZigPointEnabled()

    /**
     * Subscriptions are disposed before tracking stops. cancelIntervalCalls goes through the lazy
     * property, so the controller is created here if it had never been used.
     */
    override fun onCleared() {
        compositeDisposable.dispose()
        this.cancelIntervalCalls()
        super.onCleared()
    }

    companion object
}
