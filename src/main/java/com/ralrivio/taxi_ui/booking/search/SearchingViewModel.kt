/*
 * Drives the driver-search stage of a taxi booking: it starts from a booking request and reports
 * whether the booking succeeded, failed or was cancelled. Push notifications and a repeating timer
 * both call fetchActiveBookingsForRefId. That method reads the active-booking list and posts a
 * BookingResult to bookingResultOutcome. The bookingConfirmed flag, set from outside through
 * setBookingConfirmed, stops both paths from reporting a confirmed booking again. cancelBooking
 * combines the server cancellation with a promo-code return check and posts loading, success or
 * failure as events; on success it stops the timer. Ads, nearby vehicles, insurance and the fare
 * list are loaded on demand and exposed through LiveData or StateFlow.
 */
package com.ralrivio.taxi_ui.booking.search

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ralrivio.core.base.BookingStatus
import com.ralrivio.core.config.ConfigDataContract
import com.ralrivio.core.data.types.Outcome
import com.ralrivio.core.delegate.AirportRestrictionDelegate
import com.ralrivio.core.exceptions.BookingCancelledException
import com.ralrivio.core.exceptions.NetworkException
import com.ralrivio.core.exceptions.RetryException
import com.ralrivio.core.extensions.addTo
import com.ralrivio.core.extensions.getDoubleOrZero
import com.ralrivio.core.extensions.performOnBackOutOnMain
import com.ralrivio.core.prefs.Prefs
import com.ralrivio.core.util.Event
import com.ralrivio.core.util.rx.Scheduler
import com.ralrivio.ngp.account_data.repository.ProfileRepository
import com.ralrivio.payment.domain.usecase.CabChargePaymentUseCase
import com.ralrivio.payment.domain.usecase.CreditCardPaymentUseCase
import com.ralrivio.payment.domain.usecase.NetsPaymentUseCase
import com.ralrivio.payment.domain.usecase.PaylahPaymentUseCase
import com.ralrivio.taxi_data.api.request.BookingRequest
import com.ralrivio.taxi_data.api.response.ActiveBookingListResponse
import com.ralrivio.taxi_data.api.response.AdsBannerListResponse
import com.ralrivio.taxi_data.api.response.fleetengine.VehicleMatch
import com.ralrivio.taxi_data.local.entities.BookingDetailsEntity
import com.ralrivio.taxi_data.local.entities.ads.AdsEntity
import com.ralrivio.taxi_data.local.entities.comfortprotect.InsuranceEntity
import com.ralrivio.taxi_data.local.entities.pushnotification.PushNotification
import com.ralrivio.taxi_data.mapper.AdMapper
import com.ralrivio.taxi_data.mapper.BookingDetailsMapper
import com.ralrivio.taxi_data.model.booking.VehicleTypeAndFare
import com.ralrivio.taxi_data.repository.comfortprotect.ComfortProtectDataContract
import com.ralrivio.taxi_data.repository.notification.push.PushNotificationRepository
import com.ralrivio.taxi_data.repository.promocode.PromoCodeDataContract
import com.ralrivio.taxi_data.repository.search.BookingResult
import com.ralrivio.taxi_data.repository.search.SearchingDataContract
import com.ralrivio.taxi_ui.booking.BaseBookingViewModel
import com.ralrivio.taxi_ui.booking.CurrentScreen
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import unnamed.BookingCompleteEvent
import unnamed.BookingContractRepository
import org.greenrobot.eventbus.EventBus
import unnamed.Logger
import unnamed.NtaDelegate
import unnamed.PaymentRepository
import unnamed.RideSelectionDisplayTypeDelegate
import java.util.concurrent.TimeUnit
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Most constructor properties override base members so BaseBookingViewModel can use the same
 * instances; the screen passed to the base is fixed to CurrentScreen.BOOKING_SCREEN.
 */
class SearchingViewModel(
    override val airportRestrictionDelegate: AirportRestrictionDelegate,
    private val ntaDelegate: NtaDelegate,
    override val profileRepository: ProfileRepository,
    override val configRepository: ConfigDataContract.Repository,
    override val comfortProtectRepository: ComfortProtectDataContract.Repository,
    override val paymentRepository: PaymentRepository,
    override val creditCardPaymentUseCase: CreditCardPaymentUseCase,
    override val cabChargePaymentUseCase: CabChargePaymentUseCase,
    override val paylahPaymentUseCase: PaylahPaymentUseCase,
    override val netsPaymentUseCase: NetsPaymentUseCase,
    override val scheduler: Scheduler,
    override val prefs: Prefs,
    override val compositeDisposable: CompositeDisposable,
    override val bookingContractRepository: BookingContractRepository,
    private val searchingRepository: SearchingDataContract.Repository,
    private val pushNotificationRepository: PushNotificationRepository,
    private val promoCodeRepository: PromoCodeDataContract.Repository,
    private val dispatcher: CoroutineDispatcher,
    private val rideSelectionDisplayTypeDelegate: RideSelectionDisplayTypeDelegate,
) : BaseBookingViewModel(
    airportRestrictionDelegate,
    ntaDelegate,
    bookingContractRepository,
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
) {
    // Once true, push successes and timer ticks no longer query bookings, and an ongoing booking
    // no longer posts a result or event. This class never sets it itself; only setBookingConfirmed
    // changes it.
    private var bookingConfirmed: Boolean = false

    // Receives the current request when cancelBooking starts, and loading(false) from
    // sendEventCancelBookingFinish.
    private val bookingRequestOutcome =
        MutableLiveData<Outcome<BookingRequest>>()
    // Fed by unsuccessful-booking pushes, by fetchActiveBookingsForRefId outcomes and by its
    // network errors.
    private val bookingResultOutcome = MutableLiveData<Outcome<BookingResult>>()
    private val adsOutcome = MutableLiveData<Outcome<List<AdsEntity>>>()

    // Receives loading(true), loading(false) and the final result or error of each cancelBooking
    // call.
    private val searchingOutcome = MutableLiveData<Event<Outcome<PromoCodeReturn>>>()
    private val promoCodeOutcome = MutableLiveData<Event<Outcome<String>>>()

    private var bannerAdShowTimeSeconds = 1

    // booking status refresh after x secs
    @Volatile
    private var refreshSeconds = 10

    // fare
    private var fareAmt: String = "0"

    // preAuth
    private var preAuthAmount: String = "20"

    // Read once when the view model is built; later config changes are not reflected.
    val googleOdrdEnabled = configRepository.isGoogleOdrdEnabled()
    // Holds at most five vehicle matches from the latest findNearbyDrivers emission and starts
    // empty.
    private val searchedVehicles = MutableStateFlow<List<VehicleMatch>>(emptyList())

    //live data
    private val bookingRequestLiveData = MutableLiveData<BookingRequest>()

    // Null until updateBookingRequest first runs; the base class reads the request through this
    // property.
    override val bookingRequest: BookingRequest?
        get() = bookingRequestLiveData.value

    // Empty string until setLastFare is called.
    private var lastFare: String = ""

    // Kept apart from the composite so cancelBooking can stop polling alone while the other
    // subscriptions keep running.
    private var refreshDataDisposable: Disposable

    // All three background tasks start at construction, before any request is set, so the first
    // tick or push may run while bookingRequest is still null.
    init {
        // Runs concurrently with the subscriptions below, so the timer's first period may use the
        // default 10 seconds rather than the configured value. getSettings is called once for each
        // field read.
        viewModelScope.launch(Dispatchers.IO) {
            // A null pre-auth amount falls back to "20".
            preAuthAmount = searchingRepository.getSettings().preAuthAmt?.toString() ?: "20"
            bannerAdShowTimeSeconds = searchingRepository.getSettings().bannerAdvShowTimeSeconds
            refreshSeconds = searchingRepository.getSettings().bookStatusRefreshSeconds
            val profileOutcome = profileRepository.getProfile()
            setProfileDomain(profileOutcome.data)
            setVehicleTypeList(searchingRepository.getSettings().vehicleTypeList)
        }

        // This subscription stays active until onCleared disposes the composite; cancelBooking
        // does not stop it.
        pushNotificationRepository
            .observe()
            .performOnBackOutOnMain(scheduler)
            .subscribe(
                {
                    Logger.tag("newFlatFare").info("push noti :: $it")
                    when (it) {
                        is PushNotification.SuccessfulBooking -> {
                            Logger.tag("newFlatFare").info("push noti success refId:: ${it.refId}")
                            Logger.debug("refId = ${it.refId}")

                            // The refId in the push is passed as an extra match key alongside the
                            // request's own refId.
                            if (!bookingConfirmed) {
                                fetchActiveBookingsForRefId(it.refId)
                            }
                        }

                        is PushNotification.UnsuccessfulBooking -> {
                            Logger.tag("newFlatFare").info("push noti failed refId:: ${it.refId}")
                            // Posted as a successful Outcome whose BookingResult has false as its
                            // first argument. The bookingConfirmed flag does not gate this branch.
                            bookingResultOutcome.postValue(
                                    Outcome.success(
                                            BookingResult(
                                                    false,
                                                    it.isVip,
                                                    it.message,
                                                    null
                                            )
                                    )
                            )
                        }

                        else -> {
                            // No implementation
                        }
                    }
                },
                { e -> Logger.error(e) }
            ).addTo(compositeDisposable)

        // The period is read again before each tick, and the first tick comes one full period
        // later. A value that the settings coroutine writes to refreshSeconds after this point
        // applies from the next period.
        refreshDataDisposable = Observable.defer {
                // repeat resubscribes to the deferred timer after each completion. For example, if
                // settings change the value from 10 to 15 during the first period, ticks come at
                // about 10 s, 25 s and 40 s.
                Observable.timer(refreshSeconds.toLong(), TimeUnit.SECONDS)
        }.repeat().performOnBackOutOnMain(scheduler).subscribe({
            // Polling uses the refId held by the repository, which can differ from the refId in
            // bookingRequestLiveData.
            if (!bookingConfirmed) {
                fetchActiveBookingsForRefId(searchingRepository.getBookingRefId())
            }
        }, { e -> Logger.error(e) })
        refreshDataDisposable.addTo(compositeDisposable)
    }

    // Finds "our" booking in the active list and turns its status into one posted outcome. A
    // non-zero responseCode posts nothing, so the caller gets no signal.
    private fun fetchActiveBookingsForRefId(refId: String) {
        Logger.debug("refId from Push = $refId")
        searchingRepository.getActiveBookings()
            .performOnBackOutOnMain(scheduler)
            .subscribe({ response: ActiveBookingListResponse ->
                if (response.responseCode == 0) {
                    val bookingList = BookingDetailsMapper.mapList(response)
                    // If the list entry for the current request's refId names a replacement
                    // booking, and that replacement is also in the list, the request is rewritten
                    // to the replacement's refId and odrdTripId. For example, request R1 with
                    // replacement R2 present becomes R2, and later polls match R2 directly.
                    val replacementRefId =
                            bookingList.find { it.referenceId == bookingRequestLiveData.value?.refId }?.replacementRefId
                    val replacementBooking =
                            bookingList.find { it.referenceId == replacementRefId }
                    replacementBooking?.let {
                        // updateBookingRequest sets the LiveData synchronously, so the
                        // isOurBooking check below already compares against the replacement refId.
                        bookingRequest?.let { it1 -> updateBookingRequest(it1.copy(refId = it.referenceId, odrdTripId = it.odrdTripId)) }
                    }

                    // Walks the list in order. The first matching booking with a handled status
                    // decides the outcome and ends the loop; a matching booking in any other
                    // status is skipped.
                    for (bookingDetails: BookingDetailsEntity in bookingList) {
                        // A booking counts as ours if it matches the current request, the refId
                        // argument or the replacement refId.
                        val isOurBooking =
                                (bookingDetails.referenceId == bookingRequestLiveData.value?.refId) || bookingDetails.referenceId == refId || (bookingDetails.referenceId == replacementRefId)
                        // Four statuses count as ongoing: CONFIRMED, STC, HAS_ARRIVED and
                        // PAX_ON_BOARD.
                        val isBookingOngoing =
                                bookingDetails.status == BookingStatus.CONFIRMED.status || bookingDetails.status == BookingStatus.STC.status || (bookingDetails.status == BookingStatus.HAS_ARRIVED.status) || bookingDetails.status == BookingStatus.PAX_ON_BOARD.status
                        val noDriver =
                                (bookingDetails.status == BookingStatus.FAILED_NO_DRIVER.status)
                        val cancelBooking =
                                (bookingDetails.status == BookingStatus.CANCELLED.status)

                        if (isOurBooking) {
                            if (isBookingOngoing) {
                                // If the booking is already confirmed, nothing is posted, but the
                                // break still stops the loop.
                                if (!bookingConfirmed) {
                                    // The EventBus event is posted before the LiveData result and
                                    // carries the current flat-fare surge flag from prefs.
                                    EventBus.getDefault().post(
                                            BookingCompleteEvent(
                                                    1,
                                                    bookingDetails,
                                                    prefs.getFlatFareSurgeInd()
                                            )
                                    )
                                    bookingResultOutcome.postValue(
                                            Outcome.success(
                                                    BookingResult(
                                                            true,
                                                            bookingDetails.isVip,
                                                            "",
                                                            bookingDetails
                                                    )
                                            )
                                    )
                                }
                                break
                            } else if (noDriver) {
                                // A no-driver outcome is reported as a successful Outcome with a
                                // false result and the status description. Unlike the ongoing
                                // branch, it is posted even after confirmation.
                                bookingResultOutcome.postValue(
                                        Outcome.success(
                                                BookingResult(
                                                        false,
                                                        bookingDetails.isVip,
                                                        BookingStatus.FAILED_NO_DRIVER.description,
                                                        null
                                                )
                                        )
                                )
                                break
                            } else if (cancelBooking) {
                                // Cancellation is reported as a failure Outcome carrying
                                // BookingCancelledException, unlike the no-driver case.
                                bookingResultOutcome.postValue(
                                        Outcome.failure(
                                                BookingCancelledException("Booking cancelled")
                                        )
                                )
                                break
                            }
                        }
                    }
                }
            }, { ex: Throwable ->
                bookingResultOutcome.postValue(Outcome.networkFailure(ex))
            }).addTo(compositeDisposable)
    }

    // A non-zero responseCode becomes a failure carrying the server message; a transport error
    // becomes networkFailure.
    fun fetchAdvertisements() {
        searchingRepository
            .fetchAdvertisements()
            .performOnBackOutOnMain(scheduler)
            .subscribe({ response: AdsBannerListResponse ->
                if (response.responseCode == 0) {
                    adsOutcome.postValue(Outcome.success(AdMapper.map(response)))
                } else {
                    adsOutcome.postValue(Outcome.failure(Throwable(response.message)))
                }
            }, { e ->
                adsOutcome.postValue(Outcome.networkFailure(e))
            }).addTo(compositeDisposable)
    }

    // Returns the mutable LiveData itself, so observers could also post into it.
    fun getBookingResultOutcome(): MutableLiveData<Outcome<BookingResult>> = bookingResultOutcome

    fun getBookingRequestOutcome(): MutableLiveData<Outcome<BookingRequest>> = bookingRequestOutcome

    // The local LiveData is updated before the base class sees the request. Assigning
    // LiveData.value must happen on the main thread, so callers must run there.
    override fun updateBookingRequest(bookingRequestUpdate: BookingRequest): BookingRequest {
        bookingRequestLiveData.value = bookingRequestUpdate
        return super.updateBookingRequest(bookingRequestUpdate)
    }


    fun getBookingRequestLiveData(): MutableLiveData<BookingRequest> = bookingRequestLiveData

    fun getSearchingOutcome(): MutableLiveData<Event<Outcome<PromoCodeReturn>>> = searchingOutcome

    fun getPromoCodeOutcome(): MutableLiveData<Event<Outcome<String>>> = promoCodeOutcome

    // The order matters: the fare list, fare amount, deep link and request are stored before
    // getInsurance starts a new insurance load.
    fun updateVehicleTypeAndFare(
        vehicleTypeAndFareList: List<VehicleTypeAndFare>,
        fareAmt: String,
        prefVehicleType: String?,
        bookingRequest: BookingRequest,
    ) {
        vehicleTypeAndFareOutcome.value = vehicleTypeAndFareList
        this.fareAmt = fareAmt
        setDeepLinkId(prefVehicleType)
        updateBookingRequest(bookingRequest)
        getInsurance()
    }

    // True once any value, even null, has been set on the request LiveData.
    fun isBookingRequestInitialized() = bookingRequestLiveData.isInitialized

    // Cancels the booking on the server, unless requireToCancel is false, and checks the
    // promo-code return. The combined result goes to searchingOutcome.
    fun cancelBooking(requireToCancel: Boolean = true) {
        // The current request is posted before any network work starts, so observers see it even
        // if cancellation fails.
        bookingRequestLiveData.value?.let { bookingRequestOutcome.postValue(Outcome.success(it)) }
        val cancelSingle = if (requireToCancel) {
            // With no request, an empty refId is sent.
            val refId = bookingRequestLiveData.value?.refId ?: ""
            searchingRepository
                .cancelBooking(refId).flatMap {
                    // Response codes 0 and 1 count as cancelled and clear the current booking in
                    // the contract repository. Any other code becomes an error carrying the server
                    // message.
                    if (it.responseCode == 0 || it.responseCode == 1) {
                        bookingContractRepository.setCurrentBooking(null)
                        Single.just(Unit)
                    } else
                        Single.error(Throwable(it.message))
                }
                .performOnBackOutOnMain(scheduler)
        } else {
            Single.just(Unit)
        }

        // A null or empty promo code gives Empty without a network call.
        val promoCodeSingle =
            if (((bookingRequestLiveData.value?.promoCode == null) || bookingRequestLiveData.value?.promoCode?.isEmpty() == true)) {
                Single.just<PromoCodeReturn>(PromoCodeReturn.Empty)
            } else {
                promoCodeRepository
                    .checkPromoReturn(bookingRequestLiveData.value?.refId ?: "")
                    // retry after 1s, only while the error is a RetryException
                    .retryWhen { errors ->
                        errors.delay(1000L, TimeUnit.MILLISECONDS).map { error ->
                            Logger.error(error)
                            // Each error is delayed by one second. A RetryException triggers a
                            // resubscribe, with no limit on attempts. Any other error is rethrown
                            // and ends the Single with that error.
                            if (error !is RetryException) throw error
                            error
                        }
                    }
                    .map {
                        // An empty server string is treated as no promo message.
                        if (it.isEmpty()) PromoCodeReturn.Empty else PromoCodeReturn.Message(it)
                    }
                    .performOnBackOutOnMain(scheduler)
            }
        // Waits for both Singles and keeps only the promo result. If either one fails, the whole
        // call fails.
        Single.zip(cancelSingle, promoCodeSingle) { _, result -> result }
            .doOnSubscribe {
                // Loading true is posted on subscribe; doFinally posts loading false after either
                // success or error.
                searchingOutcome.postValue(Event(Outcome.loading(true)))
            }
            .doFinally {
                searchingOutcome.postValue(Event(Outcome.loading(false)))
            }
            .subscribe({
                // Polling stops only when cancellation succeeds; after a failure the timer keeps
                // querying bookings.
                if (refreshDataDisposable.isDisposed.not()) {
                    Logger.debug("refreshDataDisposable.dispose()")
                    refreshDataDisposable.dispose()
                }
                searchingOutcome.postValue(Event(Outcome.success(it)))
            }, { e ->
                if (e is NetworkException) {
                    searchingOutcome.postValue(Event(Outcome.networkFailure(e)))
                } else {
                    searchingOutcome.postValue(Event(Outcome.failure(e)))
                }
            }).addTo(compositeDisposable)
    }

    // Cancels and clears the base class's fare job. cancelDueToLifeCycle is forwarded unchanged to
    // setFareRefreshEnabled, so a call with the default passes false.
    fun cancelReFetchFareJob(cancelDueToLifeCycle: Boolean = false) {
        fareJob?.cancel()
        fareJob = null
        setFareRefreshEnabled(cancelDueToLifeCycle)
        Logger.tag("FetchFareJob").d("GetFare Job has been slained (x_x) ")
    }

    fun setBannerAdShowTimeSeconds(seconds: Int) {
        bannerAdShowTimeSeconds = seconds
    }

    // Does nothing without a request or when the repository returns no flow. Missing coordinates
    // become 0.0. Errors are only logged and end the collection; each emission replaces the list
    // with its first five vehicles.
    fun findNearbyDrivers() {
        viewModelScope.launch {
            bookingRequestLiveData.value?.let {
                searchingRepository.searchVehicles(
                    it.pickupAddressLat.getDoubleOrZero(),
                    it.pickupAddressLng.getDoubleOrZero(),
                    it.pickupAddressReference,
                    it.vehicleTypeId
                )?.catch { exception ->
                    Logger.debug("Error searching vehicles, $exception")
                }?.collect {
                    searchedVehicles.value = it.take(5)
                }
            }
        }
    }

    fun getAdvertisementsFetchOutcome() = adsOutcome


    // Posts progress first. On success the entity is stored through setInsuranceEntity before the
    // Success outcome is posted, so observers reading it from the base find it set.
    fun getInsurance() {
        insuranceOutcome.postValue(Outcome.Progress(true))
        comfortProtectRepository.getUserInsuranceInfo().performOnBackOutOnMain(scheduler)
            .subscribe({ insurance: InsuranceEntity ->
                setInsuranceEntity(insurance)
                insuranceOutcome.postValue(Outcome.Success(insurance))
            }, { throwable: Throwable ->
                insuranceOutcome.postValue(Outcome.Failure(throwable))
            }).addTo(compositeDisposable)
    }

    fun getLastFare() = lastFare

    // Replaces the fare list with only child-enabled fares. The removed fares are not kept, so a
    // later call cannot bring them back; a null list stays null.
    fun getListFareWithChild() {
        vehicleTypeAndFareOutcome.value = vehicleTypeAndFareOutcome.value?.map {
            it.copy(fareList = it.fareList.filter { fare ->
                fare.childIconEnabled
            })
        }
    }

    fun getSearchedVehicleStateFlow(): StateFlow<List<VehicleMatch>> {
        return searchedVehicles.asStateFlow()
    }

    // Disposing the composite stops the push, polling and request subscriptions before the base
    // cleanup runs.
    override fun onCleared() {
        compositeDisposable.dispose()
        super.onCleared()
    }

    // The result of the promo-code return check made during cancelBooking.
    sealed class PromoCodeReturn {
        object Empty : PromoCodeReturn()
        class Message(val message: String) : PromoCodeReturn()
    }

    // The outcome is only logged; a failed or rejected click is not reported to observers.
    fun sendAdClick(adsId: String) {
        searchingRepository
            .sendAdClick(adsId)
            .performOnBackOutOnMain(scheduler)
            .subscribe({ response ->
                if (response.responseCode != 0) {
                    Logger.debug("Error incrementing ad click")
                }
            }, { e ->
                Logger.error(e, "Error incrementing ad click")
            }).addTo(compositeDisposable)
    }

    // Posts loading(false) on the same LiveData that cancelBooking fed with the request.
    fun sendEventCancelBookingFinish() {
        bookingRequestOutcome.postValue(Outcome.loading(false))
    }

    // Setting true stops further booking lookups from push and timer; setting false lets them
    // resume on the next push or tick.
    fun setBookingConfirmed(confirm: Boolean) {
        bookingConfirmed = confirm
    }

    fun setLastFare(fareEst: String) {
        this.lastFare = fareEst
    }

    companion object
}
