/*
 * Stand-in (stubs/): com.github.kizitonwose:CalendarView 1.x is not served. The members the reservation calendar sheet
 * calls, doing their work: a vertical list of months, each a header and its weeks of seven day cells made from the
 * layouts the view's attributes name (cv_dayViewResource, cv_monthHeaderResource) and bound by the caller's binders;
 * days of the neighbouring months fill the first and last weeks.
 */
package com.kizitonwose.calendarview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.CalendarMonth
import com.kizitonwose.calendarview.model.DayOwner
import com.kizitonwose.calendarview.ui.DayBinder
import com.kizitonwose.calendarview.ui.MonthHeaderFooterBinder
import com.kizitonwose.calendarview.ui.ViewContainer
import org.threeten.bp.DayOfWeek
import org.threeten.bp.YearMonth

open class CalendarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    var dayViewResource = 0
    var monthHeaderResource = 0
    var dayBinder: DayBinder<*>? = null
    var monthHeaderBinder: MonthHeaderFooterBinder<*>? = null

    init {
        orientation = VERTICAL
        // Only the day and month-header layouts are read from the attributes; the library also
        // reads others, such as cv_orientation and cv_monthFooterResource.
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, com.ralrivio.marketplace.R.styleable.CalendarView)
            dayViewResource = a.getResourceId(com.ralrivio.marketplace.R.styleable.CalendarView_cv_dayViewResource, 0)
            monthHeaderResource = a.getResourceId(com.ralrivio.marketplace.R.styleable.CalendarView_cv_monthHeaderResource, 0)
            a.recycle()
        }
    }

    /**
     * Every month header and day cell is inflated and bound here at once and then kept, whereas
     * the library's CalendarView is a RecyclerView that binds cells as they scroll into view and
     * reuses them.
     */
    fun setup(startMonth: YearMonth, endMonth: YearMonth, firstDayOfWeek: DayOfWeek) {
        removeAllViews()
        val inflater = LayoutInflater.from(context)
        var month = startMonth
        while (!month.isAfter(endMonth)) {
            if (monthHeaderResource != 0) {
                val header = inflater.inflate(monthHeaderResource, this, false)
                addView(header)
                @Suppress("UNCHECKED_CAST")
                (monthHeaderBinder as MonthHeaderFooterBinder<ViewContainer>?)?.let { it.bind(it.create(header), CalendarMonth(month, month.year)) }
            }
            val lead = (month.atDay(1).dayOfWeek.value - firstDayOfWeek.value + 7) % 7
            var day = month.atDay(1).minusDays(lead.toLong())
            while (!day.isAfter(month.atEndOfMonth())) {
                val week = LinearLayout(context)
                repeat(7) {
                    val owner = when {
                        day.isBefore(month.atDay(1)) -> DayOwner.PREVIOUS_MONTH
                        day.isAfter(month.atEndOfMonth()) -> DayOwner.NEXT_MONTH
                        else -> DayOwner.THIS_MONTH
                    }
                    val cell = inflater.inflate(dayViewResource, week, false)
                    week.addView(cell, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
                    @Suppress("UNCHECKED_CAST")
                    (dayBinder as DayBinder<ViewContainer>?)?.let { it.bind(it.create(cell), CalendarDay(day, owner)) }
                    day = day.plusDays(1)
                }
                addView(week)
            }
            month = month.plusMonths(1)
        }
    }
}
