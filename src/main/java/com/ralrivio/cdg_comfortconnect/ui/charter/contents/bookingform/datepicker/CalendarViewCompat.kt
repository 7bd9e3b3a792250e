/*
 * Converts between threeten dates and the calendar view's Calendar-style numbers in both
 * directions, so a decorator can test each shown CalendarDay as a LocalDate and disable days
 * outside a bookable window. Day of week: threeten counts Monday 1 to Sunday 7 and Calendar counts
 * Sunday 1 to Saturday 7, so Monday gives 1 % 7 + 1 = 2 and Sunday gives 7 % 7 + 1 = 1.
 */
package com.ralrivio.cdg_comfortconnect.ui.charter.contents.bookingform.datepicker

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import com.prolificinteractive.materialcalendarview.DayViewFacade
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDate

// The date picker in the served material-calendarview (1.4.3), whose days are java.util.Calendar fields.

fun MaterialCalendarView.StateBuilder.setFirstDayOfWeek(day: DayOfWeek): MaterialCalendarView.StateBuilder =
    setFirstDayOfWeek(day.value % 7 + 1)

fun MaterialCalendarView.setLeftArrow(@DrawableRes icon: Int) = setLeftArrowMask(ContextCompat.getDrawable(context, icon))

fun MaterialCalendarView.setRightArrow(@DrawableRes icon: Int) = setRightArrowMask(ContextCompat.getDrawable(context, icon))

/**
 * Calendar months count from 0, so March (3) becomes 2; toLocalDate adds the 1 back.
 */
fun LocalDate.toCalendarDay(): CalendarDay = CalendarDay.from(year, monthValue - 1, dayOfMonth)

fun CalendarDay.toLocalDate(): LocalDate = LocalDate.of(year, month + 1, day)

/** Disables the days before the earliest or after the latest bookable day, both given in hours from today. */
class DateRangeDecorator(minHours: Int, maxHours: Int) : DayViewDecorator {
    // Both ends are fixed from today's date when the decorator is built, not when a day is drawn.
    private val first = LocalDate.now().plusDays(minHours.hoursToDays())
    private val last = LocalDate.now().plusDays(maxHours.hoursToDays())

    // Both bounds are inclusive: the first and last days themselves stay enabled.
    override fun shouldDecorate(day: CalendarDay): Boolean = day.toLocalDate().let { it.isBefore(first) || it.isAfter(last) }

    override fun decorate(view: DayViewFacade) = view.setDaysDisabled(true)
}
