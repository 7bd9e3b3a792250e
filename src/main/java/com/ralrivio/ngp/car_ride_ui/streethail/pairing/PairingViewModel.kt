/*
 * Tracks whether a street-hail ride has been paired with a booking, and publishes the result in
 * bookingOutcome for the screen to observe. A StreetHailPaired push notification, or a status
 * check run after a timeout, leads to fetchBookingDetails, which loads the booking detail and the
 * driver photo together. The screen sets the public booking fields (reference id, vehicle number,
 * payment data) before calling restartPairing or startWaitToCheckPairingStatus. bookingReferenceId
 * is shared by the notification handler, the detail fetch and the status check.
 * startWaitToCheckPairingStatus reads the timeout setting, waits that many seconds, then checks
 * the status once.
 */
package com.ralrivio.ngp.car_ride_ui.streethail.pairing

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.ralrivio.core.config.ConfigDataContract
import com.ralrivio.core.config.model.StreetHailErrorMessageConfig
import com.ralrivio.core.data.types.Outcome
import com.ralrivio.core.domain.PaymentMode
import com.ralrivio.core.exceptions.OnATripException
import com.ralrivio.core.util.isNotNullOrEmpty
import com.ralrivio.core.util.orEmpty
import com.ralrivio.core.util.result.Result
import com.ralrivio.navigation.keys.ActiveBookingChangePaymentArgs
import com.ralrivio.navigation.keys.EditPaymentType
import com.ralrivio.ngp.car_ride_data.domain.NgpBookingResult
import com.ralrivio.ngp.car_ride_data.use_case.NgpBookingDetailUseCase
import com.ralrivio.ngp.car_ride_data.use_case.NgpCheckPairStreetHailStatusUseCase
import com.ralrivio.ngp.car_ride_data.use_case.NgpGetActiveBookingsUseCase
import com.ralrivio.ngp.car_ride_data.use_case.NgpGetDriverPhotoUseCase
import com.ralrivio.ngp.common_data.use_case.GetSettingUseCase
import com.ralrivio.taxi_data.local.entities.pushnotification.PushNotification
import com.ralrivio.taxi_data.repository.notification.PushNotificationRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import timber.log.Timber

class PairingViewModel(
    pushNotificationRepository: PushNotificationRepository,
    private val getActiveBookingsUseCase: NgpGetActiveBookingsUseCase,
    private val getBookingDetailUseCase: NgpBookingDetailUseCase,
    private val getSettingUseCase: GetSettingUseCase,
    private val driverPhotoUseCase: NgpGetDriverPhotoUseCase,
    private val checkPairStreetHailStatusUseCase: NgpCheckPairStreetHailStatusUseCase,
    private val configRepository: ConfigDataContract.Repository,
) : ViewModel() {

    /**
     * These address refs are only passed through to ActiveBookingChangePaymentArgs in
     * restartPairing and may still be null at that point.
     */
    var pickUpAddrRef: String? = null
    var destAddrRef: String? = null
    var intermediateAddrRef: String? = null
    /**
     * Set asynchronously from init, so it stays null until the settings read finishes, or for good
     * if the settings have no data.
     */
    var settingFareTags: Map<String, String>? = null

    /**
     * Starts as loading(false) and is then replaced by the last writer among the notification
     * handler, fetchBookingDetails, checkPairingStatus and restartPairing errors.
     */
    private val _bookingOutcome = MutableStateFlow<Outcome<NgpBookingResult>>(Outcome.loading(false))
    val bookingOutcome: StateFlow<Outcome<NgpBookingResult>> = _bookingOutcome.asStateFlow()

    /**
     * Becomes true only when the settings give no streetHailTimeout, which means no status check
     * is scheduled.
     */
    private val _streetHailTimeOutFailure = MutableStateFlow(false)
    val streetHailTimeOutFailure: StateFlow<Boolean> = _streetHailTimeOutFailure.asStateFlow()

    /**
     * Stays empty until the caller sets it or the first StreetHailPaired notification carries a
     * non-empty refId; the detail fetch and the status check both send this value.
     */
    var bookingReferenceId = ""
    var vehicalNumber = ""
    var bookingType = ""
    var paymentMode = PaymentMode.defaultMode
    var cardNumber = ""
    var fareAmt = ""
    var productId = ""
    var productDesc = ""
    /**
     * Default value, replaced by startWaitToCheckPairingStatus before it is used for the delay.
     */
    private var streetHailTimeOutSeconds = 30

    init {
        // collectLatest cancels handling of a notification if another one arrives; each handler
        // here only launches work or updates state, so little is lost.
        viewModelScope.launch(Dispatchers.IO) {
            pushNotificationRepository.flow
                .catch {
                    Timber.tag("StreetHailPaired").e(it)
                }
                .collectLatest {
                    when (it) {
                        is PushNotification.StreetHailPaired -> {
                            Timber.d("StreetHailPaired = bookingReferenceId from $bookingReferenceId to ${it.refId}")

                            // Only the first non-empty refId is adopted; later paired
                            // notifications keep the current id but still trigger a new fetch.
                            if (it.refId.isNotNullOrEmpty() && bookingReferenceId.isEmpty()) {
                                bookingReferenceId = it.refId
                            }
                            fetchBookingDetails()
                        }
                        is PushNotification.StreetHailUnsuccessful -> {
                            // A notification with exactly this text is ignored, so bookingOutcome
                            // keeps its previous value; any other text is shown.
                            val message = "Payment mode cannot be changed as ComfortPoints/promo code has been applied."
                            if (it.message != message) {
                                Timber.d("StreetHailUnsuccessful = ${it.message}")
                                // A failed pairing is sent as a success Outcome with
                                // successful=false, so observers must check that flag as well as
                                // the Outcome state.
                                _bookingOutcome.update { _ ->
                                    Outcome.success(NgpBookingResult(false, false, it.message, null, null))
                                }
                            }
                        }
                        else -> Unit
                    }
                }
        }

        viewModelScope.launch {
            // Reads one emission of the settings, passing the current time in milliseconds.
            settingFareTags = getSettingUseCase(false, System.currentTimeMillis()).first()?.data?.fareTags
        }
    }

    fun restartPairing(
        navigateActiveBookingChangePayment: (args: ActiveBookingChangePaymentArgs) -> Unit,
        navigateStreetHail: () -> Unit
    ) {

        // With no vehicle number there is nothing to match against active bookings, so the user
        // goes straight back to the street-hail screen.
        if (vehicalNumber.isBlank()) {
            navigateStreetHail()
            return
        }

        viewModelScope.launch {
            val result = getActiveBookingsUseCase()
            // On failure the error is published and neither navigation callback runs.
            result.exceptionOrNull()?.let { error ->
                _bookingOutcome.update { Outcome.failure(error) }
            }
            if (result is Result.Success) {
                // Navigation is called once for each active booking whose vehNo equals
                // vehicalNumber; if none match, nothing happens.
                result.data.forEach {
                    if (it.vehNo == vehicalNumber) {
                        Timber.d("REF ID cal pairing : "+it.refID)
                        // The trip type comes from tripReason: null or "" gives "Personal", and
                        // any text, e.g. "Meeting", gives "Business".
                        navigateActiveBookingChangePayment(
                            ActiveBookingChangePaymentArgs(
                                it.refID.orEmpty(),
                                vehicalNumber,
                                bookingType,
                                paymentMode,
                                cardNumber,
                                it.cardRegRef.orEmpty(),
                                fareAmt,
                                "STREET",
                                "M",
                                EditPaymentType.EDIT_CURRENT_BOOKING_TYPE,
                                productId,
                                null,
                                productDesc,
                                pickUpAddrRef,
                                intermediateAddrRef,
                                destAddrRef,
                                if (it.tripReason.isNullOrEmpty()) "Personal" else "Business",
                                it.tripCode,
                                it.tripReason,
                                it.tripDesc,
                                true,
                            )
                        )
                    }
                }
            }
        }
    }

    internal fun fetchBookingDetails() {
        viewModelScope.launch {
            // A non-success result is dropped without changing bookingOutcome.
            val result = getBookingDetailUseCase(NgpBookingDetailUseCase.NgpBookingDetailParam(bookingReferenceId))
            if (result is Result.Success) {
                // The photo request starts while the booking data is still in hand and is awaited
                // inside the update, so both are published in one Outcome.
                val driverPhotoResult = async {
                    driverPhotoUseCase(bookingReferenceId)
                }
                _bookingOutcome.update {
                    Outcome.success(NgpBookingResult(
                        successful = true,
                        vip = result.data.isVip,
                        bookingDetail = result.data,
                        driverPhoto = driverPhotoResult.await().data)
                    )
                }
            }
        }
    }

    /**
     * Runs a single check with no retry; scheduling is handled by waitToCheckPairingStatus.
     */
    private fun checkPairingStatus() {
        viewModelScope.launch {

            getStreetHailErrorMsgConfig().let { config ->
                val result = checkPairStreetHailStatusUseCase(bookingReferenceId)
                if (result is Result.Success) {
                    // responseCode 0 means paired and leads to a detail fetch. Any other code
                    // becomes a failure, using the configured title and message when the config is
                    // enabled, or the server message otherwise.
                    if (result.data.responseCode == 0) {
                        fetchBookingDetails()
                    } else {
                        val error = if (config.isEnabled) {
                            OnATripException(config.title, config.message)
                        } else {
                            Throwable(result.data.message)
                        }
                        _bookingOutcome.update { Outcome.failure(error) }
                    }
                }
                // A use-case error is published as a failure too, replacing any earlier outcome.
                result.exceptionOrNull()?.let { error ->
                    Timber.d("REF ID cal error pairing : " + error.localizedMessage)
                    _bookingOutcome.update { Outcome.failure(error) }
                }
            }
        }
    }

    private suspend fun getStreetHailErrorMsgConfig(): StreetHailErrorMessageConfig {
        // Falls back to a default-constructed config when the repository has none, so the enabled
        // check always has an object to read.
        return configRepository.getStreetHailErrorMessageConfig() ?: StreetHailErrorMessageConfig()
    }

    /**
     *  We have to wait some time before calling the API again to check the status. The waiting time
     *  is set in the settings ("streetHailTimeout").
     */
    private suspend fun waitToCheckPairingStatus() {
        // The value is in seconds; for example 30 becomes a delay of 30000 ms.
        delay(streetHailTimeOutSeconds * 1000L)
        checkPairingStatus()
    }

    /**
     *  If "streetHailTimeout" is available (not -1), set "_streetHailTimeOutFailure" to false and
     *  continue to check the pairing status, else set "_streetHailTimeOutFailure" to true.
     */
    fun startWaitToCheckPairingStatus() {
        viewModelScope.launch {
            // A missing setting or missing data turns into -1, the value that marks "no timeout".
            streetHailTimeOutSeconds =
                getSettingUseCase(false, System.currentTimeMillis()).first()?.data?.streetHailTimeout ?: -1
            // Each call launches its own wait, so calling this again before the delay ends leads
            // to more than one status check.
            if (streetHailTimeOutSeconds != -1) {
                _streetHailTimeOutFailure.update { false }
                waitToCheckPairingStatus()
            } else {
                _streetHailTimeOutFailure.update { true }
            }
        }
    }
}
