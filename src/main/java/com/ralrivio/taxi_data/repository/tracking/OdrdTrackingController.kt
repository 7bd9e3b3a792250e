/*
 * Polls booking details from the repository on a timer, turns each booking status into a LiveData
 * outcome, and also sends one-shot cancel and driver-location requests. The polling period lives
 * in refreshDataInterval: assigning it a new positive value, or assigning it anything after
 * polling was disposed, restarts the timer. So polling only begins once onGetSettingSuccess or a
 * passenger-on-board status supplies a positive period. Every request sorts its errors the same
 * way, by exception type, into network, invalid-token, invalid-refresh-token or generic failure
 * outcomes.
 */
package com.ralrivio.taxi_data.repository.tracking

import androidx.lifecycle.MutableLiveData
import com.ralrivio.core.base.BookingStatus
import com.ralrivio.core.data.network.GenericResponse
import com.ralrivio.core.data.types.Outcome
import com.ralrivio.core.exceptions.InvalidRefreshTokenException
import com.ralrivio.core.exceptions.InvalidTokenException
import com.ralrivio.core.exceptions.NetworkException
import com.ralrivio.core.extensions.addTo
import com.ralrivio.core.extensions.performOnBackOutOnMain
import com.ralrivio.core.util.datetime.DateTimeUtils
import com.ralrivio.core.util.rx.Scheduler
import com.ralrivio.taxi_data.local.entities.BookingDetailsEntity
import com.ralrivio.taxi_data.local.entities.SettingsEntity
import com.ralrivio.taxi_data.local.entities.TrackDriverEntity
import com.ralrivio.taxi_data.local.entities.comfortprotect.InsuranceEntity
import com.ralrivio.taxi_data.mapper.BookingDetailsMapper
import com.ralrivio.taxi_data.mapper.TrackDriverMapper
import com.ralrivio.taxi_data.repository.activebooking.ActiveBookingDataContract

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import kotlin.properties.Delegates

import timber.log.Timber

/**
 * The function parameters are read again on every call, so they always see the current settings,
 * insurance and reference id. The polling subscription is kept in refreshDataDisposable rather
 * than compositeDisposable, so stopTracking ends polling but leaves one-shot requests running.
 */
internal class OdrdTrackingController(
    private val repository: ActiveBookingDataContract.Repository,
    private val compositeDisposable: CompositeDisposable,
    private val scheduler: Scheduler,
    private val onBookingCompleted: () -> Unit,
    private val getRecommendations: () -> Unit,
    private val getSettingsEntity: () -> SettingsEntity,
    private val getInsuranceEntity: () -> InsuranceEntity?,
    private val getBookingReferenceId: () -> String,
    private var refreshDataDisposable: Disposable? = null
) : TrackingController {
    /**
     * Holds the booking from the last successful poll; processBooking reads this field rather than
     * taking an argument.
     */
    override var bookingDetailsEntity: BookingDetailsEntity? = null
    /**
     * Posted as success(true) when a polled status matches none of the statuses handled in
     * processBooking.
     */
    override val siaoliaoOutcome = MutableLiveData<Outcome<Boolean>>()
    override val fetchBookingDetailsOutcome = MutableLiveData<Outcome<BookingDetailsEntity>>()
    override val trackDriverOutcome = MutableLiveData<Outcome<TrackDriverEntity>>()
    override val cancelTripOutcome = MutableLiveData<Outcome<GenericResponse>>()

    // Restarts the polling when it was stopped or when a new positive interval is set
    private var refreshDataInterval: Int by Delegates.observable(0) { property, oldValue, newValue ->
        when {
            // The delegate has already stored newValue when this runs, so startRefreshingData sees
            // it. Example: 0 to 10 restarts polling, and 10 to 10 does nothing while running.
            // After stopTracking, even 10 to 10 restarts it. A null disposable never counts as
            // stopped.
            refreshDataDisposable?.isDisposed==true || (newValue > 0 && oldValue != newValue) -> {
                // Disposing first keeps two interval timers from polling at once.
                refreshDataDisposable?.dispose()
                startRefreshingData()
            }
        }
    }

    /**
     * Does nothing when no booking has been fetched yet.
     */
    private fun processBooking(onBookingCompleted: (() -> Unit)) {
        bookingDetailsEntity?.let {
            when (it.status) {
                BookingStatus.CONFIRMED.status
                -> {
                    fetchBookingDetailsOutcome.postValue(Outcome.success(it))
                }
                BookingStatus.PAX_ON_BOARD.status
                -> {
                    // Once the passenger is aboard, polling slows to trackIntervalSlowSeconds. It
                    // restarts only if this value differs from the current period.
                    refreshDataInterval = getSettingsEntity().trackIntervalSlowSeconds
                    fetchBookingDetailsOutcome.postValue(Outcome.success(it))
                }
                BookingStatus.STC.status
                -> {
                    fetchBookingDetailsOutcome.postValue(Outcome.success(it))
                }
                BookingStatus.HAS_ARRIVED.status
                -> {
                    fetchBookingDetailsOutcome.postValue(Outcome.success(it))
                }
                BookingStatus.COMPLETED.status
                -> {
                    // A completed booking posts no outcome; polling stops before the callback
                    // runs.
                    stopTracking()
                    onBookingCompleted()
                }
                BookingStatus.CANCELLED.status
                -> {
                    fetchBookingDetailsOutcome.postValue(Outcome.success(it))
                }
                else -> siaoliaoOutcome.postValue(Outcome.success(true))
            }
        }
    }

    override fun cancelBooking() {
        repository
            .cancelTrip(getBookingReferenceId())
            .performOnBackOutOnMain(scheduler)
            .subscribe ({
                when (it.responseCode) {
                    // Only response code 0 counts as success; any other code becomes a failure
                    // carrying the server message.
                    0 -> cancelTripOutcome.postValue(Outcome.success(it))
                    else -> {
                        cancelTripOutcome.postValue(Outcome.failure(Throwable(it.message)))
                    }
                }
            }, {
                // The exception type decides which outcome variant the UI receives.
                when (it) {
                    is NetworkException -> cancelTripOutcome.postValue(Outcome.networkFailure(it))
                    is InvalidTokenException -> cancelTripOutcome.postValue(Outcome.invalidToken(it))
                    is InvalidRefreshTokenException -> cancelTripOutcome.postValue(Outcome.invalidRefreshToken(it))
                    else -> cancelTripOutcome.postValue(Outcome.failure(it))
                }
            })
            .addTo(compositeDisposable)
    }

    override fun onGetSettingSuccess() {
        // A period that is already positive wins, so settings only supply the first one. Example:
        // at 0 with a setting of 15, the period becomes 15 and polling starts. At 30 it stays 30,
        // which restarts polling only if it had been stopped.
        refreshDataInterval = refreshDataInterval.takeIf { it > 0 } ?: getSettingsEntity().bookingDetailsIntervalInSec
    }

    override fun onPushNotificationDriverArrived() {
        //Not Implemented
    }

    override fun refreshData() {
        // This reference id skips the network and posts a dummy booking, then requests
        // recommendations.
        if (getBookingReferenceId() == "test-ref-id") {
            fetchBookingDetailsOutcome.postValue(Outcome.success(BookingDetailsEntity.createDummy()))
            getRecommendations()
            return
        }
        // When there is no insurance entity, each insurance flag is sent as "0".
        repository
            .fetchBookingDetails(
                bookingId = getBookingReferenceId(),
                currentMonth = DateTimeUtils.getCurrentMonth(),
                currentYear = DateTimeUtils.getCurrentYear(),
                insuranceEnabled = getInsuranceEntity()?.insuranceEnabled ?: "0",
                freeInsurance = getInsuranceEntity()?.freeInsurance ?: "0",
                userEligibility = getInsuranceEntity()?.userEligiblity ?: "0"
            )
            .map {
                // Throwing inside map sends a non-zero response code down the error path, where it
                // becomes a generic failure.
                when (it.responseCode) {
                    0 -> BookingDetailsMapper.map(it)
                    else -> throw Throwable(it.message)
                }
            }
            .performOnBackOutOnMain(scheduler)
            .subscribe({
                // Must be stored before processBooking, which reads the field.
                bookingDetailsEntity = it
                processBooking(onBookingCompleted)
            }, {
                when (it) {
                    is NetworkException -> fetchBookingDetailsOutcome.postValue(Outcome.networkFailure(it))
                    is InvalidTokenException -> fetchBookingDetailsOutcome.postValue(Outcome.invalidToken(it))
                    is InvalidRefreshTokenException -> fetchBookingDetailsOutcome.postValue(
                        Outcome.invalidRefreshToken(it)
                    )
                    else -> fetchBookingDetailsOutcome.postValue(Outcome.failure(it))
                }
            })
            .addTo(compositeDisposable)
    }

    override fun startRefreshingData() {
        if (refreshDataInterval > 0) {
            // An initial delay of 0 makes the first refresh fire at once, then every
            // refreshDataInterval seconds. A period of 0 starts nothing.
            refreshDataDisposable = Observable.interval(0, refreshDataInterval.toLong(), TimeUnit.SECONDS, scheduler.computation())
                .performOnBackOutOnMain(scheduler)
                .subscribe({ refreshData() }, { Timber.e(it) })
        }
    }

    override fun startTrackingDriver() {
        repository
            .trackDriver(getBookingReferenceId())
            .performOnBackOutOnMain(scheduler)
            .subscribe ({
                when (it.responseCode) {
                    // Code 0 is the only one mapped into a driver entity.
                    0 -> trackDriverOutcome.postValue(Outcome.success(TrackDriverMapper.map(it)))
                    // Code 4 posts nothing, so observers keep the last trackDriver outcome.
                    4 -> Timber.d("Job no longer trackable")
                    else -> {
                        trackDriverOutcome.postValue(Outcome.failure(Throwable(it.message)))
                        Timber.d("Error thrown back to UI of trackDriver")
                    }
                }
            }, {
                when (it) {
                    is NetworkException -> trackDriverOutcome.postValue(Outcome.networkFailure(it))
                    is InvalidTokenException -> trackDriverOutcome.postValue(Outcome.invalidToken(it))
                    is InvalidRefreshTokenException -> trackDriverOutcome.postValue(Outcome.invalidRefreshToken(it))
                    else -> trackDriverOutcome.postValue(Outcome.failure(it))
                }
            })
            .addTo(compositeDisposable)
    }

    override fun stopTracking() {
        // Once disposed, the next assignment to refreshDataInterval restarts polling through its
        // observer.
        refreshDataDisposable?.dispose()
    }

    override fun trackDriver() {
        //Not Implemented
    }
}
