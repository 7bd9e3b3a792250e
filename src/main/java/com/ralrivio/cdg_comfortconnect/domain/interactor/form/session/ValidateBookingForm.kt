/*
 * Checks a form's pick-up time against the "Charter" configuration's booking window. doWork
 * fetches the configuration on every call and converts each limit's value and unit to milliseconds
 * with millis. It then tests the pick-up time against now plus the two offsets, with both bounds
 * inclusive.
 */
package com.ralrivio.cdg_comfortconnect.domain.interactor.form.session

import com.ralrivio.cdg_comfortconnect.base.interactor.InteractorParams
import com.ralrivio.cdg_comfortconnect.base.interactor.SuspendingInteractor
import com.ralrivio.cdg_comfortconnect.domain.model.AppDispatchers
import com.ralrivio.cdg_comfortconnect.domain.model.BookingForm
import com.ralrivio.cdg_comfortconnect.domain.repository.ConfigRepository
import kotlinx.coroutines.CoroutineDispatcher
import java.util.concurrent.TimeUnit

/**
 * Whether the form's pick-up time is within the charter's booking window: no sooner than the last-minute
 * limit and no further ahead than the advance-booking limit (both from the "Charter" configuration).
 */
class ValidateBookingForm(
    private val repository: ConfigRepository,
    private val dispatchers: AppDispatchers,
) : SuspendingInteractor<ValidateBookingForm.Params, Boolean>() {

    override fun getDispatcher(): CoroutineDispatcher = dispatchers.computation

    override suspend fun doWork(params: Params): Boolean {
        // A form with no pick-up time fails without fetching the configuration.
        val pickup = params.form.pickupDatetime ?: return false
        val config = repository.getConfigDetails("Charter")
        // With a 2-hour last-minute limit and a 30-day advance limit, the window runs from now +
        // 7_200_000 to now + 2_592_000_000 ms. A value of 0 puts that bound at now itself.
        val earliest = params.now + millis(config.lastMinBookingValue, config.lastMinBookingUnit)
        val latest = params.now + millis(config.advanceBookingValue, config.advanceBookingUnit)
        return pickup in earliest..latest
    }

    /**
     * The unit is lowercased and its trailing s's dropped, so "Hours" and "hour" match. Any other
     * unit, including an empty one, is read as days.
     */
    private fun millis(value: Int, unit: String): Long = when (unit.lowercase().trimEnd('s')) {
        "minute" -> TimeUnit.MINUTES.toMillis(value.toLong())
        "hour" -> TimeUnit.HOURS.toMillis(value.toLong())
        else -> TimeUnit.DAYS.toMillis(value.toLong())
    }

    /**
     * now is taken when Params is built, not when doWork runs, so a caller can pin it.
     */
    class Params(val form: BookingForm, val now: Long = System.currentTimeMillis()) : InteractorParams
}
