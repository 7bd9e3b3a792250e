/*
 * Polls a booking's driver location and booking details on two separate RxJava interval timers and
 * publishes each result as an Outcome through LiveData. The timer periods live in two observable
 * properties whose setters restart the timers. Settings callbacks, a driver-arrived push and the
 * statuses returned by refreshData therefore all change polling by assigning a new period. Each
 * successful refreshData stores the details and hands them to processBooking, which picks the next
 * periods by status and, for a completed booking, stops both timers before calling
 * onBookingCompleted. The timer subscriptions are held in their own fields and ended by
 * stopTracking, while each single request is added to compositeDisposable.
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
import com.ralrivio.core.util.logger.Logger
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

/**
 * The lambdas are invoked on every use, so each request and each interval change reads the current
 * booking reference and settings rather than values captured at construction.
 */
class Cn3TrackingController(
	private val repository: ActiveBookingDataContract.Repository,
	private val compositeDisposable: CompositeDisposable,
	private val scheduler: Scheduler,
	private val onBookingCompleted: () -> Unit,
	private val getRecommendations: () -> Unit,
	private val getInsuranceEntity: () -> InsuranceEntity?,
	private val getBookingReferenceId: () -> String,
	private val getSettingsEntity: () -> SettingsEntity,
	private var trackDriverDisposable: Disposable? = null,
	private var refreshDataDisposable: Disposable? = null
) : TrackingController {

	override val cancelTripOutcome = MutableLiveData<Outcome<GenericResponse>>()

	/**
	 * Posted only as success(true), from the fallback branch of processBooking for a status it
	 * does not list.
	 */
	override val siaoliaoOutcome = MutableLiveData<Outcome<Boolean>>()

	/**
	 * Receives the details for every listed status except completed, plus every fetch failure.
	 */
	override val fetchBookingDetailsOutcome = MutableLiveData<Outcome<BookingDetailsEntity>>()

	override val trackDriverOutcome = MutableLiveData<Outcome<TrackDriverEntity>>()

	/**
	 * Any positive change restarts the timer with the new period, and so does any assignment other
	 * than -1 once the timer is disposed. For example, 0 → 10 polls at 0s, 10s and 20s, and a later
	 * 10 → 5 restarts it at 5s. Assigning the same positive value to a live timer does nothing.
	 */
	private var trackDriverInterval by Delegates.observable(0) { _, oldValue, newValue ->
		if (newValue != -1 && ((trackDriverDisposable?.isDisposed == true) || (newValue > 0 && oldValue != newValue))) {
			trackDriverDisposable?.dispose()
			startTrackingDriver()
		}

	}
	/**
	 * Unlike the driver interval, this has no -1 case, and a non-positive value that reaches
	 * startRefreshingData starts nothing. The setter runs even for an unchanged value, so
	 * reassigning the current period after cancelBooking has disposed the timer restarts it.
	 */
	private var refreshDataInterval by Delegates.observable(0) { _, oldValue, newValue ->
		if ((refreshDataDisposable?.isDisposed == true) || (newValue > 0 && oldValue != newValue)) {
			refreshDataDisposable?.dispose()
			startRefreshingData()
		}
	}

	/**
	 * Overwritten by each successful refreshData before processBooking reads it, and null until
	 * the first success.
	 */
	override var bookingDetailsEntity: BookingDetailsEntity? = null


	override fun cancelBooking() {
		repository.cancelTrip(getBookingReferenceId()).performOnBackOutOnMain(scheduler)
			.subscribe(
				{
					// response code 0 means success
					if (it.responseCode == 0) {
						// Only the refresh timer stops here; the driver timer keeps running until
						// stopTracking or a status that ends it.
						refreshDataDisposable?.dispose()
						cancelTripOutcome.postValue(Outcome.success(it))
					} else {
						cancelTripOutcome.postValue(Outcome.failure(Throwable(it.message)))
					}
				},
				{

					when (it) {
						is NetworkException -> {
							cancelTripOutcome.postValue(Outcome.networkFailure(it))
						}
						is InvalidTokenException -> {
							cancelTripOutcome.postValue(Outcome.invalidToken(it))
						}
						is InvalidRefreshTokenException -> {
							cancelTripOutcome.postValue(Outcome.invalidRefreshToken(it))
						}
						else -> {
							cancelTripOutcome.postValue(Outcome.failure(it))
						}
					}
				}
			).addTo(compositeDisposable)
	}

	override fun onGetSettingSuccess() {
		// An interval that is already positive, or -1, is kept. A repeated settings callback therefore
		// does not overwrite the fast rate set by onPushNotificationDriverArrived. The settings
		// value is only used while the interval is still 0.
		trackDriverInterval = trackDriverInterval.takeIf { it != 0 }
			?: getSettingsEntity().trackIntervalSlowSeconds

		// Unlike the driver interval, only a positive refresh period is kept; 0 or any negative
		// value is replaced by the settings value.
		refreshDataInterval = refreshDataInterval.takeIf { it > 0 }
			?: getSettingsEntity().bookingDetailsIntervalInSec
	}

	override fun onPushNotificationDriverArrived() {
		// When the fast period is positive and differs from the current one, the setter restarts
		// the driver timer, and its zero initial delay gives an immediate poll.
		trackDriverInterval = getSettingsEntity().trackIntervalFastSeconds
	}

	override fun refreshData() {
		// the test booking reference gets dummy details instead of a request
		if (getBookingReferenceId() == "test-ref-id") {
			fetchBookingDetailsOutcome.postValue(Outcome.success(BookingDetailsEntity.createDummy()))
			getRecommendations()
			return
		}

		// When there is no insurance data, "0" is sent for each of the three flags.
		repository.fetchBookingDetails(
			getBookingReferenceId(),
			DateTimeUtils.getCurrentMonth(),
			DateTimeUtils.getCurrentYear(),
			getInsuranceEntity()?.insuranceEnabled ?: "0",
			getInsuranceEntity()?.freeInsurance ?: "0",
			getInsuranceEntity()?.userEligiblity ?: "0"
		).map {
			if (it.responseCode == 0) {
				return@map BookingDetailsMapper.map(it)
			} else {
				// Throwing inside map routes a nonzero response code to the error handler below,
				// where it falls to the plain failure branch.
				throw Throwable(it.message)
			}
		}
			.performOnBackOutOnMain(scheduler)
			.subscribe(
				{
					bookingDetailsEntity = it
					processBooking(onBookingCompleted)
				},
				{
					// Each listed exception type maps to its own Outcome kind; anything else
					// becomes a plain failure.
					when (it) {
						is NetworkException -> {
							fetchBookingDetailsOutcome.postValue(Outcome.networkFailure(it))
						}
						is InvalidTokenException -> {
							fetchBookingDetailsOutcome.postValue(Outcome.invalidToken(it))
						}
						is InvalidRefreshTokenException -> {
							fetchBookingDetailsOutcome.postValue(Outcome.invalidRefreshToken(it))
						}
						else -> {
							fetchBookingDetailsOutcome.postValue(Outcome.failure(it))
						}
					}
				}
			).addTo(compositeDisposable)
	}

	override fun startRefreshingData() {
		if (refreshDataInterval > 0) {
			// An initial delay of 0 makes the first refresh fire at once; a period of 30 refreshes
			// at 0s, 30s, 60s and so on. The subscription is kept in its own field rather than in
			// compositeDisposable, so the setter and stopTracking can end it.
			refreshDataDisposable = Observable.interval(
				0,
				refreshDataInterval.toLong(),
				TimeUnit.SECONDS,
				scheduler.computation()
			).performOnBackOutOnMain(scheduler).subscribe(
				{
					refreshData()
				},
				{
					Logger.logThrowable(it)
				}
			)
		}
	}

	override fun startTrackingDriver() {
		// Each tick calls trackDriver, which returns at once while the interval is -1.
		trackDriverDisposable = Observable.interval(
			0,
			trackDriverInterval.toLong(),
			TimeUnit.SECONDS,
			scheduler.computation()
		).performOnBackOutOnMain(scheduler).subscribe(
			{
				trackDriver()
			},
			{
				Logger.log("error ${it.message}")

				it.printStackTrace()
			}
		)
	}

	override fun stopTracking() {
		trackDriverDisposable?.dispose()
		refreshDataDisposable?.dispose()
	}

	override fun trackDriver() {

		// A tick delivered after the interval became -1 sends no request.
		if (trackDriverInterval == -1) {
			return
		}
		repository.trackDriver(getBookingReferenceId())
			.performOnBackOutOnMain(scheduler)
			.subscribe(
				{

					// 0: success, 4: booking can no longer be tracked
					when(it.responseCode) {
						0 -> {
							trackDriverOutcome.postValue(Outcome.success(TrackDriverMapper.map(it)))
						}
						// Code 4 posts nothing, so the LiveData keeps its last value and the timer
						// keeps polling.
						4 -> {
							Logger.log("Job no longer trackable")
						}
						else -> {
							trackDriverOutcome.postValue(Outcome.failure(Throwable(it.message)))
							Logger.log("Error thrown back to UI of trackDriver")
						}
					}
				},
				{
					when (it) {
						is NetworkException -> {
							trackDriverOutcome.postValue(Outcome.networkFailure(it))
						}
						is InvalidTokenException -> {
							trackDriverOutcome.postValue(Outcome.invalidToken(it))
						}
						is InvalidRefreshTokenException -> {
							trackDriverOutcome.postValue(Outcome.invalidRefreshToken(it))
						}
						else -> {
							trackDriverOutcome.postValue(Outcome.failure(it))
						}

					}

				}
			).addTo(compositeDisposable)
	}

	/**
	 * Each branch matches the fetched status against the status field of a BookingStatus constant.
	 */
	private fun processBooking(onBookingCompleted: () -> Unit) {
		bookingDetailsEntity?.let {
			when (it.status) {
				BookingStatus.CONFIRMED.status -> {
					fetchBookingDetailsOutcome.postValue(Outcome.success(it))
				}
				BookingStatus.PAX_ON_BOARD.status -> {
					// Both periods take the track slow value here. Later polls with this status
					// reassign the same numbers, which leaves the live timers running untouched.
					trackDriverInterval = getSettingsEntity().trackIntervalSlowSeconds
					refreshDataInterval = getSettingsEntity().trackIntervalSlowSeconds
					fetchBookingDetailsOutcome.postValue(Outcome.success(it))
				}
				BookingStatus.STC.status -> {
					fetchBookingDetailsOutcome.postValue(Outcome.success(it))
				}
				BookingStatus.HAS_ARRIVED.status -> {
					// Has the same effect as onPushNotificationDriverArrived, but reached through
					// polling.
					trackDriverInterval = getSettingsEntity().trackIntervalFastSeconds
					fetchBookingDetailsOutcome.postValue(Outcome.success(it))
				}
				BookingStatus.COMPLETED.status -> {
					// -1 marks the booking untracked; the setter never restarts the timer for it.
					trackDriverInterval = -1
					// Both timers are disposed and no outcome is posted, so completion is
					// signalled only through the callback.
					stopTracking()
					onBookingCompleted()
				}
				BookingStatus.CANCELLED.status -> {
					fetchBookingDetailsOutcome.postValue(Outcome.success(it))
				}
				else -> {
					// As in the completed case, -1 marks the booking untracked.
					trackDriverInterval = -1
					// Only the driver timer is disposed, so refreshData keeps polling and may
					// reach this branch again.
					trackDriverDisposable?.dispose()
					siaoliaoOutcome.postValue(Outcome.success(true))
				}
			}
		}
	}
}
