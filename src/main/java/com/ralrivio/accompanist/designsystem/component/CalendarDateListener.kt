/*
 * Adapts a plain Kotlin callback to CalendarView's date-change listener. It passes year, month and
 * dayOfMonth through unchanged and drops the view argument.
 */
package com.ralrivio.accompanist.designsystem.component

// Internal helper class to hold the onDateChange callback
internal class CalendarDateListener(
    private val onClick: (year: Int, month: Int, dayOfMonth: Int) -> Unit
) : android.widget.CalendarView.OnDateChangeListener {
    override fun onSelectedDayChange(
        view: android.widget.CalendarView,
        year: Int,
        month: Int,
        dayOfMonth: Int
    ) {
        onClick(year, month, dayOfMonth)
    }
}
