/*
 * Shows a bottom-sheet calendar for choosing a reservation date, covering the current month and
 * the two months after it. It reads the booking calendar and the current booking date from a view
 * model shared with the hosting activity. It re-keys the calendar's per-date info from epoch
 * milliseconds to local dates, and uses that map both to colour each day and to decide whether a
 * tap is accepted. Tapping an open day of the displayed month stores that date, clears the stored
 * booking time and closes the sheet.
 */
package com.ralrivio.marketplace.ui.home.reservations

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.children

import com.ralrivio.marketplace.R
import com.ralrivio.marketplace.databinding.BottomSheetReservationDatePickerBinding
import com.ralrivio.marketplace.databinding.CalendarDayBinding
import com.ralrivio.marketplace_data.model.reservation.BookingCalendar
import com.ralrivio.marketplace_data.model.reservation.DateInfo
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.CalendarMonth
import com.kizitonwose.calendarview.model.DayOwner
import com.kizitonwose.calendarview.ui.DayBinder
import com.kizitonwose.calendarview.ui.MonthHeaderFooterBinder
import com.kizitonwose.calendarview.ui.ViewContainer

import java.util.Locale

import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.threeten.bp.DayOfWeek
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.YearMonth
import org.threeten.bp.ZoneId
import org.threeten.bp.format.TextStyle
import org.threeten.bp.temporal.WeekFields

class ReservationDatePickerBottomSheet : BottomSheetDialogFragment() {

    private val viewModel by sharedViewModel<BookTableViewModel>()

    /**
     * Resolved on first use in onViewCreated, so the shared state flow must already hold calendar
     * data by then, or the non-null assertion throws.
     */
    private val bookingCalendar: BookingCalendar by lazy {
        viewModel.bookingCalendarStateFlow.value.data!!
    }
    /**
     * Read again on every access, so each bind uses the view model's current date; it falls back
     * to today when no date is set.
     */
    private val selectedDate: LocalDate
        get() = viewModel.bookingDateStateFlow.value ?: LocalDate.now()
    /**
     * Fixed when the fragment is constructed and not refreshed afterwards.
     */
    private val today: LocalDate = LocalDate.now()
    private val daysOfWeek = daysOfWeekFromLocale()

    private var _binding: BottomSheetReservationDatePickerBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    inner class DayViewContainer(view: View) : ViewContainer(view) {
        val textView: TextView = CalendarDayBinding.bind(view).dayText
    }

    inner class MonthViewContainer(view: View): ViewContainer(view) {
        val textView = view.findViewById<TextView>(R.id.month_title)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is inflated with attachToRoot set to false, because the fragment framework
        // attaches the returned root itself.
        _binding = BottomSheetReservationDatePickerBinding.inflate(inflater, container, false)
        return _binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Keys are epoch milliseconds; convert them to dates in the calendar's timezone
        val datesByDate = bookingCalendar.dates.mapKeys { (key, _) ->
            LocalDateTime.ofInstant(
                Instant.ofEpochMilli(key.toLong()),
                ZoneId.of(bookingCalendar.timezone)
            ).toLocalDate()
        }

        binding.closeButton.setOnClickListener {
            dialog?.dismiss()
        }

        // Legend cells are matched to weekdays by position, so the legend must have no more
        // children than the array has days. Letters come from the English enum names, so TUESDAY
        // and THURSDAY both show "T".
        binding.legendLayout.root.children.forEachIndexed { index, view ->
            (view as TextView).text = daysOfWeek[index].name.first().toString()
        }

        val calendarView = binding.calendarView
        calendarView.dayBinder = object : DayBinder<DayViewContainer> {
            // Called only when a new container is needed.
            override fun create(view: View) = DayViewContainer(view)

            // Called every time we need to reuse a container.
            override fun bind(container: DayViewContainer, day: CalendarDay) {
                // The listener is set again on every bind because containers are reused, so it
                // must capture the day currently bound.
                container.textView.setOnClickListener {
                    val dateInfo = datesByDate[day.date]
                    val isOpen = dateInfo?.status == DateInfo.Status.OPEN
                    // Taps on days from neighbouring months are ignored. Taps on dates missing
                    // from the map, or whose status is not OPEN, are ignored too.
                    if (day.owner == DayOwner.THIS_MONTH && isOpen) {
                        viewModel.setBookingDate(day.date)
                        // The stored booking time is cleared together with setting the new date.
                        viewModel.setBookingDateTime(null)
                        dialog?.dismiss()
                    }
                }

                val textView = container.textView
                textView.text = day.date.dayOfMonth.toString()
                if (day.owner == DayOwner.THIS_MONTH) {
                    textView.visibility = View.VISIBLE
                    // Branch order matters here. If the selected date is today, the first branch
                    // wins, so the day gets blue_active text on the filled circle rather than the
                    // plain today style.
                    when (day.date) {
                        selectedDate -> {
                            textView.setTextColor(
                                ContextCompat.getColor(
                                    textView.context,
                                    if (selectedDate == today) {
                                        R.color.blue_active
                                    } else {
                                        R.color.primary
                                    }
                                )
                            )
                            textView.background = ContextCompat.getDrawable(
                                textView.context,
                                R.drawable.fill_primary_circle
                            )
                        }
                        today -> {
                            textView.setTextColor(ContextCompat.getColor(textView.context, R.color.blue_active))
                            textView.background = null
                        }
                        else -> {
                            // Dates with no entry in the map count as not open and are drawn grey.
                            val dateInfo = datesByDate[day.date]
                            val isOpen = dateInfo?.status == DateInfo.Status.OPEN

                            textView.setTextColor(
                                ContextCompat.getColor(
                                    textView.context,
                                    if (isOpen) {
                                        R.color.grey_dark
                                    } else {
                                        R.color.grey
                                    }
                                )
                            )
                            textView.background = null
                        }
                    }
                } else {
                    // INVISIBLE rather than GONE keeps the cell's space, so the seven-column grid
                    // stays aligned.
                    textView.visibility = View.INVISIBLE
                }
            }
        }

        calendarView.monthHeaderBinder = object : MonthHeaderFooterBinder<MonthViewContainer> {
            override fun create(view: View) = MonthViewContainer(view)
            @SuppressLint("SetTextI18n")
            override fun bind(container: MonthViewContainer, month: CalendarMonth) {
                // The month name is always the short English form, whatever the device locale,
                // followed by the year.
                container.textView.text = "${month.yearMonth.month.getDisplayName(TextStyle.SHORT, Locale.ENGLISH)} ${month.year}"
            }
        }

        val currentMonth = YearMonth.now()
        // The range is inclusive, so starting at month m the calendar shows m, m+1 and m+2.
        val nextMonth = currentMonth.plusMonths(2)
        // Uses the same locale rule as daysOfWeekFromLocale, so the legend letters line up with
        // the grid columns.
        val firstDayOfWeek = WeekFields.of(Locale.getDefault()).firstDayOfWeek
        calendarView.setup(currentMonth, nextMonth, firstDayOfWeek)
    }

    /**
     * Rotates the Monday-first enum order to start at the locale's first day. For example, SUNDAY
     * has ordinal 6, so rhs is [SUNDAY] and lhs is MONDAY through SATURDAY, giving SUNDAY through
     * SATURDAY.
     */
    fun daysOfWeekFromLocale(): Array<DayOfWeek> {
        val firstDayOfWeek = WeekFields.of(Locale.getDefault()).firstDayOfWeek
        val days = DayOfWeek.values()
        // Rotate the week so that it starts at the locale's first day
        return if (firstDayOfWeek != DayOfWeek.MONDAY) {
            val rhs = days.sliceArray(firstDayOfWeek.ordinal..days.indices.last)
            val lhs = days.sliceArray(0 until firstDayOfWeek.ordinal)
            rhs + lhs
        } else {
            days
        }
    }
}
