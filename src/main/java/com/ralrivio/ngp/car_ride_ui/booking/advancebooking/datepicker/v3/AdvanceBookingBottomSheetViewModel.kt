/*
 * Keeps the pickup date-time the user has chosen, together with the window it must fall in, and
 * exposes whether scheduling is allowed. init builds the window from the current time plus the
 * minimum and maximum lead minutes. It takes a preset pickup time, or else the minimum, and clamps
 * it so it is not earlier than the minimum. updateSelectedDate and updateSelectedTime each replace
 * one part of the stored selection. Both then recheck it against the window saved by init, so init
 * is meant to run first.
 */
package com.ralrivio.ngp.car_ride_ui.booking.advancebooking.datepicker.v3

import com.ralrivio.core.base.BaseViewModel
import com.ralrivio.core.time.TimeUtils
import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId

class AdvanceBookingBottomSheetViewModel(
    private val timeUtils: TimeUtils,
) : BaseViewModel<AdvanceBookingUiState, Unit>() {
    /**
     * Lets init run once per instance; later calls return early and keep the window and any
     * changes the user has made since.
     */
    private var isInitialized = false
    override fun initState(): AdvanceBookingUiState {
        return AdvanceBookingUiState()
    }

    /**
     * The window is half-open: a time equal to min is valid and a time equal to max is not. With
     * min 10:15 and max 11:00, 10:15 passes and 11:00 fails.
     */
    private fun isDateTimeValid(dateTime: LocalDateTime, min: LocalDateTime, max: LocalDateTime): Boolean {
        return !dateTime.isBefore(min) && dateTime.isBefore(max)
    }

    fun init(
        advanceBookingMinMinutes: Int,
        advanceBookingMaxMinutes: Int,
        advancePickupTime: String?,
    ) {
        if (isInitialized) return
        isInitialized = true
        // Only the minimum bound is built with roundUpTimeInMinutes set to true; the maximum bound
        // does not pass that flag.
        val minSelectableDateTime = timeUtils.getCurrentLocalDateTimeWithSecondsToZero(
            minutesToAdd = advanceBookingMinMinutes.toLong(),
            roundUpTimeInMinutes = true,
        )
        val maxSelectableDateTime = timeUtils.getCurrentLocalDateTimeWithSecondsToZero(
            minutesToAdd = advanceBookingMaxMinutes.toLong(),
        )
        // A null, empty or unparsable pickup string falls back to the minimum, because runCatching
        // turns parse failures into null.
        val advancePickupDateTime = advancePickupTime
            ?.takeIf { it.isNotEmpty() }
            ?.let { date ->
                runCatching {
                    timeUtils.parse(date, "yyyy-MM-dd'T'HH:mm:ssZ")
                }.getOrNull()
            }
            ?: minSelectableDateTime
        
        // Selected time never earlier than the minimum
        val validSelectedTime = if (advancePickupDateTime.isBefore(minSelectableDateTime)) minSelectableDateTime else advancePickupDateTime
        
        // After clamping, only the upper bound can fail here: a preset pickup beyond max stays
        // selected but leaves scheduling disabled.
        val isDateTimeSelectedValid = isDateTimeValid(validSelectedTime, minSelectableDateTime, maxSelectableDateTime)

        updateState {
            copy(
                isScheduleEnabled = isDateTimeSelectedValid,
                minBookingWindowLabel = "$advanceBookingMinMinutes min",
                maxBookingWindowLabel = timeUtils.formatMinutes(advanceBookingMaxMinutes, "min"),
                advancePickupTimeSelected = validSelectedTime,
                minSelectableDateTime = minSelectableDateTime,
                maxSelectableDateTime = maxSelectableDateTime
            )
        }
    }

    fun updateSelectedDate(dateMillis: Long) {
        val instant = Instant.ofEpochMilli(dateMillis)
        val zone = ZoneId.systemDefault()
        // Only the calendar date is read from the millis; the hour and minute of the current
        // selection are kept, so picking a date leaves the chosen time unchanged.
        val localDate = instant.atZone(zone).toLocalDate()

        updateState { val state = this
            val currentTime = state.advancePickupTimeSelected
            val newDateTime = currentTime
                .withYear(localDate.year)
                .withMonth(localDate.monthValue)
                .withDayOfMonth(localDate.dayOfMonth)
            
            // A date change is not clamped. Moving to the first allowed day while keeping an hour
            // earlier than the minimum's hour disables scheduling instead of shifting the time.
            val isValid = isDateTimeValid(newDateTime, state.minSelectableDateTime, state.maxSelectableDateTime)
            state.copy(
                advancePickupTimeSelected = newDateTime,
                isScheduleEnabled = isValid
            )
        }
    }

    fun updateSelectedTime(hour: Int, minute: Int) {
        updateState { val state = this
            val currentTime = state.advancePickupTimeSelected
            // The date part is kept and seconds are reset to 0 to line up with the zero-second
            // bounds; the minute is used exactly as given.
            val newDateTime = currentTime.withHour(hour).withMinute(minute).withSecond(0)
            
            val isValid = isDateTimeValid(newDateTime, state.minSelectableDateTime, state.maxSelectableDateTime)
             state.copy(
                advancePickupTimeSelected = newDateTime,
                isScheduleEnabled = isValid
            )
        }
    }
}
