/*
 * Tracks a street-hail pairing for the screen and reports the booking it ends in. Results arrive
 * on two paths. In the first, startWaitToCheckPairingStatus reads a timeout and waits that long,
 * then checkPairingStatus runs, and a zero response code leads to fetchActiveBookings. In the
 * second, a StreetHailPaired push sets bookingReferenceId and goes straight to
 * fetchActiveBookings. Both paths post an Outcome to bookingOutcome. restartPairing separately
 * matches active bookings by vehicle number and hands a navigation key to the caller. Every Rx
 * subscription is added to compositeDisposable, which onCleared disposes.
 */
package com.ralrivio.taxi_ui.streethail.pairing

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralrivio.core.data.types.Outcome
import com.ralrivio.core.di.getDeviceUniqueId
import com.ralrivio.core.extensions.addTo
import com.ralrivio.core.extensions.performOnBackOutOnMain
import com.ralrivio.core.util.rx.Scheduler
import com.ralrivio.navigation.keys.ActiveBookingChangePaymentKey
import com.ralrivio.taxi_data.api.response.ActiveBookingListResponse
import com.ralrivio.taxi_data.local.entities.pushnotification.PushNotification
import com.ralrivio.taxi_data.mapper.BookingDetailsMapper
import com.ralrivio.taxi_data.repository.booking.BookingRepository
import com.ralrivio.taxi_data.repository.notification.push.PushNotificationRepository
import com.ralrivio.taxi_data.repository.search.BookingResult
import com.ralrivio.taxi_data.repository.setting.SettingRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.DisposableGroup
import unnamed.Logger
import unnamed.LiveValue

class PairingViewModel(
    pushNotificationRepository: PushNotificationRepository,
    private val bookingRepository: BookingRepository,
    private val settingRepository: SettingRepository,
    private val compositeDisposable: DisposableGroup,
    private val scheduler: Scheduler,
    private val dispatcher: CoroutineDispatcher
) : ViewModel() {

    /**
     * Single result channel for every path: success carries a BookingResult, and failure carries
     * the thrown or server error.
     */
    private val bookingOutcome = LiveValue<Outcome<BookingResult>>()
    val bookingResultLiveData: LiveValue<Outcome<BookingResult>> get() = bookingOutcome

    /**
     * Current pairing reference, empty until set by the screen or by a StreetHailPaired push; both
     * the status check and the active-booking match read it.
     */
    var bookingReferenceId = ""

    private val streetHailTimeoutFlag = LiveValue<Boolean>()
    val streetHailTimeoutLiveData : LiveValue<Boolean> get() = streetHailTimeoutFlag

    /**
     * Vehicle number for restartPairing; an empty value sends the user back to street hail with no
     * network call.
     */
    var vehicalNumber = ""
    /**
     * These trip values are only copied into ActiveBookingChangePaymentKey when a restart finds a
     * matching booking.
     */
    var bookingType: String = ""
    var passengers = 0
    var pickUpLat: String = ""
    var pickUpLng: String = ""
    var destLat: String = ""
    var destLng: String = ""

    var pickUpAddrRef: String? = null
    var intermediateAddrRef: String? = null
    var destAddrRef: String? = null

    init {
        // Push notifications are observed for the whole life of the view model; the subscription
        // ends only when onCleared disposes the group.
        pushNotificationRepository.observe()
            .performOnBackOutOnMain(scheduler)
            .subscribe(
                { notification -> handleNotification(notification) },
                { error -> logError(error) }
            )
            .addTo(compositeDisposable)
    }

    private fun handleNotification(notification: PushNotification) {
        when (notification) {
            is PushNotification.StreetHailPaired -> {
                Logger.log(
                    "StreetHailPaired = bookingReferenceId from $bookingReferenceId to ${notification.refId}"
                )
                // The new reference must be stored before fetchActiveBookings, because
                // handleActiveBookings matches bookings against it.
                notification.refId.also { bookingReferenceId = it}
                fetchActiveBookings()
            }

            is PushNotification.StreetHailUnsuccessful -> {
                // A notification with exactly this message posts nothing; any other unsuccessful
                // message becomes a success Outcome whose BookingResult has isSuccess false and no
                // booking.
                if (notification.message != "Payment mode cannot be changed as ComfortPoints/promo code has been applied.") {
                    Logger.log("StreetHailUnsuccessful = ${notification.message}")

                    val result = BookingResult(
                        isSuccess = false,
                        isVip = false,
                        message = notification.message,
                        booking = null
                    )
                    // Posted as Outcome.success, not failure, so observers must check
                    // BookingResult.isSuccess to tell a rejected pairing from a paired one.
                    bookingOutcome.postValue(Outcome.success(result))
                }
            }
        }
    }

    private fun logError(e: Throwable) {
        Logger.error(e)
    }

    private fun checkPairingStatus() {
        // Uses whatever bookingReferenceId holds at subscription time, which may still be empty if
        // no reference was set.
        bookingRepository.checkStreetHailPairingResult(bookingReferenceId)
            .performOnBackOutOnMain(scheduler)
            .subscribe(
                { response-> handlePairingStatus(response) },
                { error -> handlePairingStatusError(error) }
            )
            .addTo(compositeDisposable)
    }

    private fun handlePairingStatus(response: com.ralrivio.core.data.network.GenericResponse) {
        // Response code 0 only confirms the pairing; the booking itself comes from the
        // active-booking list fetched next.
        if (response.responseCode == 0) {
            fetchActiveBookings()
        } else {
            Logger.log("REF ID cal check pairing : ${response.message}")
            // The server message becomes the failure text, so a null or blank message yields a
            // failure with no useful text.
            bookingOutcome.postValue(Outcome.failure(Throwable(response.message)))
        }
    }

    private fun handlePairingStatusError(e: Throwable) {
        Logger.log("REF ID cal error pairing : ${e.localizedMessage}" )
        bookingOutcome.postValue(Outcome.failure(e))
    }

    private fun fetchActiveBookings() {
        bookingRepository.fetchActiveBookings()
            .performOnBackOutOnMain(scheduler)
            .subscribe(
                { response-> handleActiveBookings(response) },
                { error-> handleActiveBookingsError(error) }
            )
            .addTo(compositeDisposable)
    }

    private fun handleActiveBookingsError(e: Throwable) {
        bookingOutcome.postValue(Outcome.failure(e))
    }

    private fun handleActiveBookings(response: ActiveBookingListResponse) {
        if (response.responseCode == 0) {
            val bookings = BookingDetailsMapper.mapList(response)
            // Only the first booking whose referenceId equals the stored reference is used; for
            // example, with bookings A and B and reference B, B is reported.
            val booking = bookings.firstOrNull { it.referenceId == bookingReferenceId }
            Logger.log("REF ID cal fetch active booking pairing condition success: $bookingReferenceId and ${booking?.referenceId}")
            booking?.let {
                bookingOutcome.postValue(
                    Outcome.success(
                        BookingResult(
                            isSuccess = true,
                            isVip = it.isVip,
                            message = response.message,
                            booking = it
                        )
                    )
                )
            } ?: run {
                Logger.log("REF ID cal fetch active booking pairing condition fail : $bookingReferenceId and $booking")
                // Reached when code 0 lists no booking with the stored reference, including the
                // case of an empty reference.
                bookingOutcome.postValue(Outcome.failure(Throwable("Something went wrong.")))
            }
        } else {
            Logger.log("REF ID cal fetch active booking pairing : ${response.message}")
            bookingOutcome.postValue(Outcome.failure(Throwable(response.message)))
        }
    }

    fun restartPairing(navigateActiveBookingChangePayment:(ActiveBookingChangePaymentKey) -> Unit, navigateStreetHail:() -> Unit) {
        // An empty string is the only value that skips the fetch; whitespace still triggers a
        // network call.
        if(vehicalNumber != "") {
            Logger.log("REF ID calling restart Pairing")
            bookingRepository.fetchActiveBookings()
                .performOnBackOutOnMain(scheduler)
                .subscribe(
                    { handleRestartPairing(navigateActiveBookingChangePayment, it) },
                    { handleRestartPairingError(it) }
                )
                .addTo(compositeDisposable)
        }
        else
            navigateStreetHail()
    }

    private fun handleRestartPairing(navigateActiveBookingChangePayment:(ActiveBookingChangePaymentKey) -> Unit, response: ActiveBookingListResponse) {
        if (response.responseCode == 0) {
            val bookings = BookingDetailsMapper.mapList(response)
            // Every booking with the same vehicle number calls the navigation callback, so two
            // matches navigate twice and no match navigates nowhere and posts nothing.
            for (booking in bookings) {
                if(booking.vehicleNumber == vehicalNumber) {
                    Logger.log("REF ID cal pairing : ${booking.referenceId}")
                    val tripCategory: String
                    // The category follows from tripReason alone: null or "" gives "Personal", and
                    // any other text, such as "Client visit", gives "Business".
                    if (booking.tripReason.isNullOrEmpty())
                        tripCategory = "Personal"
                    else
                        tripCategory = "Business"

                    // The screen's stored trip inputs are mixed with the matched booking's trip
                    // and vehicle details, and the key is marked as street hail.
                    val key = ActiveBookingChangePaymentKey(
                        vehicalNo = vehicalNumber,
                        referenceId = booking.referenceId,
                        bookingType = bookingType,
                        noOfPassengers = passengers,
                        pickup_lat = pickUpLat,
                        pickup_long = pickUpLng,
                        destination_lat = destLat,
                        destination_long = destLng,
                        pickupType = pickUpAddrRef,
                        intermediateType = intermediateAddrRef,
                        destinationType = destAddrRef,
                        tripCategory = tripCategory,
                        tripCode = booking.tripCode,
                        tripReason = booking.tripReason,
                        tripDescription = booking.tripDesc,
                        isStreetHail = true,
                        odrdTripId = booking.odrdTripId,
                        vehicalCategory = booking.vehicleCategory,
                        vehicalModel = booking.vehicleModel,
                        vehicalCompany = booking.vehicleCompany
                    )
                    navigateActiveBookingChangePayment(key)
                }
            }

        } else {
            Logger.log("REF ID cal pairing : ${response.message}")
            // A non-zero code goes to the shared outcome channel instead of to either navigation
            // callback.
            bookingOutcome.postValue(Outcome.failure(Throwable(response.message)))
        }
    }

    private fun handleRestartPairingError(e: Throwable) {
        bookingOutcome.postValue(Outcome.failure(e))
    }

    /**
     * Default wait of 30 seconds; each call to startWaitToCheckPairingStatus replaces it with the
     * stored setting before waiting.
     */
    private var waitSeconds = 30

    fun startWaitToCheckPairingStatus(context: Context) {
        viewModelScope.launch(dispatcher) {

            // Runs on the injected dispatcher inside viewModelScope, so the coroutine and its
            // delay are cancelled when the view model is cleared.
            waitSeconds = settingRepository.getStreetHailTimeout(deviceUniqueId = context.getDeviceUniqueId())

            // A value of -1 means no wait: the timeout flag is set to true and no pairing check
            // runs from this path.
            if(waitSeconds != -1 ){
                streetHailTimeoutFlag.postValue(false)

                waitToCheckPairingStatus()
            }
            else{
                streetHailTimeoutFlag.postValue(true)
            }

        }
    }

    // Waits the configured number of seconds before asking for the pairing result.
    private suspend fun waitToCheckPairingStatus() {
        // Multiplying by a Long keeps the product in Long, so 45 seconds becomes 45000 ms without
        // Int overflow; a negative value other than -1 makes delay return at once.
        delay(waitSeconds * 1000L)

        checkPairingStatus()
    }

    override fun onCleared() {
        // Disposes the push, pairing and booking subscriptions before the base cleanup, so no
        // handler posts to the outcome after the screen is gone.
        compositeDisposable.dispose()
        super.onCleared()
    }

}
