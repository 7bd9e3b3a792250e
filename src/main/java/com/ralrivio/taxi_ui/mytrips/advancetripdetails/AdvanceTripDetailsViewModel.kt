/*
 * Backs the detail screen for one advance booking, identified by a reference id. It loads the
 * booking and exposes LiveData outcomes for cancelling, feedback followed by a promo check, trip
 * info for a feedback message, and route directions. init must run first: it stores refId and
 * starts a chain of settings, then insurance, then booking details, and each step moves on even
 * when the one before it fails. Later calls read what that chain stores, mainly feedbackEmail and
 * cachedBookingDetails. Every Rx call goes through performOnBackOutOnMain and is added to one
 * CompositeDisposable, which onCleared disposes.
 */
package com.ralrivio.taxi_ui.mytrips.advancetripdetails

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ralrivio.core.base.BookingStatus
import com.ralrivio.core.config.ConfigDataContract
import com.ralrivio.core.data.network.GenericResponse
import com.ralrivio.core.data.types.Outcome
import com.ralrivio.core.exceptions.InvalidRefreshTokenException
import com.ralrivio.core.exceptions.InvalidTokenException
import com.ralrivio.core.exceptions.NetworkException
import com.ralrivio.core.exceptions.RetryException
import com.ralrivio.core.extensions.formatUTCDate
import com.ralrivio.core.extensions.addTo
import com.ralrivio.core.extensions.performOnBackOutOnMain
import com.ralrivio.core.util.datetime.DateTimeUtils
import com.ralrivio.core.util.rx.Scheduler
import com.ralrivio.ngp.account_data.repository.ProfileRepository
import com.ralrivio.taxi_data.api.response.BookingDetailsResponse
import com.ralrivio.taxi_data.api.response.CN3PlusDirectionsResponse
import com.ralrivio.taxi_data.api.response.SubmitBookingRatingResponse
import com.ralrivio.taxi_data.local.entities.BookingDetailsEntity
import com.ralrivio.taxi_data.local.entities.SettingsEntity
import com.ralrivio.taxi_data.local.entities.comfortprotect.InsuranceEntity
import com.ralrivio.taxi_data.mapper.BookingDetailsMapper
import com.ralrivio.taxi_data.repository.activebooking.ActiveBookingDataContract
import com.ralrivio.taxi_data.repository.booking.BookingRepository
import com.ralrivio.taxi_data.repository.comfortprotect.ComfortProtectDataContract
import com.ralrivio.taxi_data.repository.logs.LogsRepository
import com.ralrivio.taxi_data.repository.promocode.PromoCodeDataContract
import com.ralrivio.taxi_data.repository.setting.SettingRepository
import com.google.maps.model.LatLng
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.rx2.rxSingle
import unnamed.AdvanceTripInfo
import unnamed.yub

class AdvanceTripDetailsViewModel(
    private val bookingRepository: BookingRepository,
    private val scheduler: Scheduler,
    private val settingRepository: SettingRepository,
    private val promoCodeRepository: PromoCodeDataContract.Repository,
    private val comfortProtectRepository: ComfortProtectDataContract.Repository,
    private val profileRepository: ProfileRepository,
    private val logsRepository: LogsRepository,
    private val configRepository: ConfigDataContract.Repository,
    private val activeBookingRepository: ActiveBookingDataContract.Repository
) : ViewModel() {

    /**
     * Set only by init, so any public method that sends refId before init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var refId: String
    /**
     * Stays empty when settings fail to load, and trip info then carries an empty email.
     */
    private var feedbackEmail: String = ""
    private var driverSmsEnabled: Boolean = false
    private var driverCallEnabled: Boolean = false
    /**
     * Set only when a booking details response has code 0. isBookingPending and
     * consolidateTripInfoForFeedback read it.
     */
    private var cachedBookingDetails: BookingDetailsEntity? = null
    /**
     * Stays null when the insurance call fails, so getBookingDetails then sends null for all three
     * insurance values.
     */
    private var insurance: InsuranceEntity? = null
    private val disposables = CompositeDisposable()

    /**
     * Empty until settings load, and also when the settings carry no fare terms URL.
     */
    private var _fareTermsUrl = ""
    val fareTermsUrl: String get() = _fareTermsUrl

    // Booking details outcome
    val bookingDetailsOutcome = MutableLiveData<Outcome<BookingDetailsEntity>>()

    // Cancel outcome
    val cancelBookingOutcome = MutableLiveData<Outcome<String>>()

    // Promo check outcome
    val promoCheckOutcome = MutableLiveData<Outcome<String>>()

    // Trip info outcome
    val tripInfoOutcome = MutableLiveData<Outcome<AdvanceTripInfo>>()

    // Direction result outcome
    val directionResultOutcome = MutableLiveData<Outcome<CN3PlusDirectionsResponse>>()

    /**
     * Starts the settings to insurance to booking details chain. Calling it again adds another
     * chain to the same disposables.
     */
    fun init(refId: String) {
        this.refId = refId
        settingRepository.getSettings()
            .performOnBackOutOnMain(scheduler)
            .subscribe(
                ::onSettingsLoaded,
                ::onSettingsError
            )
            .addTo(disposables)
    }

    /**
     * Treats a booking with no cached details, such as before loading or after a failed load, as
     * pending. Otherwise it compares the status string with PENDING.status.
     */
    fun isBookingPending(): Boolean {
        return cachedBookingDetails?.let { it.status == BookingStatus.PENDING.status } ?: true
    }

    private fun onSettingsLoaded(settings: SettingsEntity) {
        driverCallEnabled = settings.enableDriverCall
        driverSmsEnabled = settings.enableDriverSms
        feedbackEmail = settings.feedbackEmail
        _fareTermsUrl = settings.fareTermsUrl ?: ""
        getInsurance()
    }

    /**
     * A settings failure does not stop the chain. The settings fields keep their defaults.
     */
    private fun onSettingsError(error: Throwable) {
        getInsurance()
        error.printStackTrace()
    }

    /**
     * Public, so calling it directly reloads both insurance and booking details.
     */
    fun getInsurance() {
        comfortProtectRepository.getUserInsuranceInfo()
            .performOnBackOutOnMain(scheduler)
            .subscribe(
                ::onInsuranceLoaded,
                ::onInsuranceError
            )
            .addTo(disposables)
    }

    /**
     * The entity is stored before booking details are requested, because getBookingDetails reads
     * its fields.
     */
    private fun onInsuranceLoaded(insurance: InsuranceEntity) {
        this.insurance = insurance
        getBookingDetails()
    }

    private fun onInsuranceError(error: Throwable) {
        error.printStackTrace()
        getBookingDetails()
    }

    /**
     * The month and year are taken from the current date when the request is made.
     */
    private fun getBookingDetails() {
        bookingRepository.getBookingDetail(
            refId,
            DateTimeUtils.getCurrentMonth(),
            DateTimeUtils.getCurrentYear(),
            insurance?.insuranceEnabled,
            insurance?.freeInsurance,
            insurance?.userEligiblity
        )
            .performOnBackOutOnMain(scheduler)
            .subscribe(
                ::handleBookingDetailsResponse,
                ::handleBookingDetailsError
            )
            .addTo(disposables)
    }

    /**
     * Only responseCode 0 counts as success. Any other code posts a failure with the server
     * message and leaves the earlier cached details unchanged.
     */
    private fun handleBookingDetailsResponse(bookingDetailsResponse: BookingDetailsResponse) {
        if (bookingDetailsResponse.responseCode == 0) {
            val bookingDetails = BookingDetailsMapper.map(bookingDetailsResponse)
            cachedBookingDetails = bookingDetails
            bookingDetailsOutcome.postValue(Outcome.success(bookingDetails))
        } else {
            bookingDetailsOutcome.postValue(
                Outcome.failure(Throwable(bookingDetailsResponse.message))
            )
        }
    }

    /**
     * Splits errors so observers can tell network loss and invalid tokens apart from other
     * failures.
     */
    private fun handleBookingDetailsError(error: Throwable) {
        when (error) {
            is NetworkException -> {
                bookingDetailsOutcome.postValue(Outcome.networkFailure(error))
            }
            is InvalidTokenException -> {
                bookingDetailsOutcome.postValue(Outcome.invalidToken(error))
            }
            else -> {
                bookingDetailsOutcome.postValue(Outcome.failure(error))
            }
        }
    }

    fun isGoogleOrderEnabled(): Boolean {
        return configRepository.isGoogleOdrdEnabled()
    }

    /**
     * Posts no outcome of its own. A response with code 0 goes straight on to checkPromoReturn, so
     * promoCheckOutcome reports both feedback and promo failures.
     */
    fun submitFeedback(feedback: String, comment: String?) {
        activeBookingRepository.submitBookingFeedback(
            "2",
            feedback,
            comment,
            refId
        )
            .performOnBackOutOnMain(scheduler)
            .subscribe(
                ::onFeedbackSubmitted,
                ::onFeedbackError
            )
            .addTo(disposables)
    }

    private fun onFeedbackSubmitted(response: SubmitBookingRatingResponse) {
        if (response.responseCode == 0) {
            checkPromoReturn()
        } else {
            promoCheckOutcome.postValue(
                Outcome.failure(Throwable(response.message))
            )
        }
    }

    private fun onFeedbackError(error: Throwable) {
        when (error) {
            is NetworkException -> {
                promoCheckOutcome.postValue(Outcome.networkFailure(error))
            }
            is InvalidTokenException -> {
                promoCheckOutcome.postValue(Outcome.invalidToken(error))
            }
            else -> {
                promoCheckOutcome.postValue(Outcome.failure(error))
            }
        }
    }

    /**
     * Needs booking details to be loaded first. If cachedBookingDetails is null, the zip function
     * throws, and the observer gets only the generic failure from postTripInfoError.
     */
    fun consolidateTripInfoForFeedback() {
        // A profile with null data becomes an error, which ends the zip.
        val profileSingle = rxSingle {
            profileRepository.getProfile().data
                ?: throw Exception("Can't get profile")
        }.toObservable()
        val logsSingle = logsRepository.getLogs()

        // Emits once both the profile and the logs have emitted. An error from either source goes
        // to postTripInfoError.
        val singleForLogs = Observable.zip(
            profileSingle,
            logsSingle,
            { profile, logs ->
                AdvanceTripInfo(
                    profile,
                    feedbackEmail,
                    logs,
                    cachedBookingDetails!!.vehicleNumber ?: "",
                    formatUTCDate(
                        "dd MMM yyyy, HH:mm",
                        cachedBookingDetails!!.advancePickupTime ?: ""
                    ),
                    cachedBookingDetails!!.pickupAddress ?: ""
                )
            }
        )
            .performOnBackOutOnMain(scheduler)
            .subscribe(
                ::postTripInfo,
                ::postTripInfoError
            )

        singleForLogs.addTo(disposables)
    }

    private fun postTripInfo(jsonValue: AdvanceTripInfo) {
        tripInfoOutcome.postValue(Outcome.success(jsonValue))
    }

    /**
     * The real error is only printed. Observers always get the same fixed message.
     */
    private fun postTripInfoError(error: Throwable) {
        error.printStackTrace()
        tripInfoOutcome.postValue(
            Outcome.failure(Throwable("An unexpected error occurred, please try again"))
        )
    }

    /**
     * Called by onFeedbackSubmitted after feedback succeeds, and also public.
     */
    fun checkPromoReturn() {
        promoCodeRepository.checkPromoReturn(refId)
            // Retries after a delay only while the error is a RetryException
            .retryWhen { errorStream ->
                errorStream
                    .delay(1000, TimeUnit.MILLISECONDS)
                    .map { error ->
                        yub.a.b(error)
                        // Returning the RetryException makes retryWhen subscribe again after the
                        // one-second delay, with no limit on attempts. Throwing any other error
                        // ends the retries and sends that error to handlePromoError.
                        when (error) {
                            is RetryException -> error
                            else -> {
                                yub.a.a("Other errors")
                                throw error
                            }
                        }
                    }
            }
            .performOnBackOutOnMain(scheduler)
            .subscribe(
                ::postPromoSuccess,
                ::handlePromoError
            )
            .addTo(disposables)
    }

    private fun postPromoSuccess(message: String) {
        promoCheckOutcome.postValue(Outcome.success(message))
    }

    /**
     * Reached only by errors that are not RetryException, because retryWhen swallows
     * RetryException and retries.
     */
    private fun handlePromoError(error: Throwable) {
        when (error) {
            is NetworkException -> {
                promoCheckOutcome.postValue(Outcome.networkFailure(error))
            }
            is InvalidTokenException -> {
                promoCheckOutcome.postValue(Outcome.invalidToken(error))
            }
            else -> {
                promoCheckOutcome.postValue(Outcome.failure(error))
            }
        }
    }

    /**
     * Feedback and comments default to null, so a cancel can be sent without a reason.
     */
    fun cancelAdvanceBooking(feedback: String? = null, comments: String? = null) {
        bookingRepository.cancelBooking(refId, feedback, comments)
            .performOnBackOutOnMain(scheduler)
            .subscribe(
                ::handleCancelResponse,
                ::handleCancelError
            )
            .addTo(disposables)
    }

    private fun handleCancelResponse(response: GenericResponse) {
        // A null responseCode counts as failure, as does any code other than 0. Both cases post
        // the server message.
        if (response.responseCode != null && response.responseCode == 0) {
            cancelBookingOutcome.postValue(Outcome.success(response.message))
        } else {
            cancelBookingOutcome.postValue(Outcome.failure(Throwable(response.message)))
        }
    }

    private fun handleCancelError(error: Throwable) {
        when (error) {
            is NetworkException -> {
                cancelBookingOutcome.postValue(Outcome.networkFailure(error))
            }
            is InvalidTokenException -> {
                cancelBookingOutcome.postValue(Outcome.invalidToken(error))
            }
            else -> {
                cancelBookingOutcome.postValue(Outcome.failure(error))
            }
        }
    }

    fun fetchDirectionResult(
        pickUp: LatLng,
        firstDestination: LatLng,
        secondDestination: LatLng?
    ) {
        // With a second stop, that stop becomes the destination and the first becomes the
        // waypoint: pickup A, first B, second C gives A to C through B. Without one, it routes A
        // to B with a null waypoint.
        bookingRepository.getDirections(
            pickUp,
            secondDestination ?: firstDestination,
            if (secondDestination != null) firstDestination else null
        )
            .performOnBackOutOnMain(scheduler)
            .subscribe(
                ::postDirectionResult,
                ::handleDirectionError
            )
            .addTo(disposables)
    }

    private fun postDirectionResult(response: CN3PlusDirectionsResponse) {
        directionResultOutcome.postValue(Outcome.success(response))
    }

    /**
     * The only handler in this class that also maps InvalidRefreshTokenException to its own
     * outcome.
     */
    private fun handleDirectionError(error: Throwable) {
        when (error) {
            is NetworkException -> {
                directionResultOutcome.postValue(Outcome.networkFailure(error))
            }
            is InvalidTokenException -> {
                directionResultOutcome.postValue(Outcome.invalidToken(error))
            }
            is InvalidRefreshTokenException -> {
                directionResultOutcome.postValue(Outcome.invalidRefreshToken(error))
            }
            else -> {
                directionResultOutcome.postValue(Outcome.failure(error))
            }
        }
    }

    /**
     * Disposing first cancels pending requests, so no callback posts to LiveData after the
     * ViewModel is cleared.
     */
    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }
}
