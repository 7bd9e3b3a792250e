/*
 * Shows a bottom sheet where the user picks a day, then an hour, a quarter-hour minute and am/pm,
 * from take-away opening ranges. Picking a day triggers renderHours, which rebuilds the hour list
 * and an hour-to-minutes map for that weekday. renderHours then calls renderMinutes and
 * renderPeriod to refill the dependent columns. The hour, minute and period listeners keep
 * selectedHour, selectedMinute and selectedPeriod in step with each other. Confirm formats the
 * combined date and time for onDateSelected and closes the sheet; cancel, back or an outside tap
 * calls onCancelled.
 */
package com.ralrivio.marketplace.ui.home

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.DialogFragment
import com.ralrivio.core.marketplace.data.model.eunoia.EunoiaHour
import com.ralrivio.marketplace.R
import com.ralrivio.marketplace.databinding.BottomSheetDayAndTimePickerReskinBinding
import com.ralrivio.marketplace.ui.base.BaseBottomSheetFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.shawnlin.numberpicker.NumberPicker
import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter
import com.ralrivio.marketplace.DateFormatter
import com.ralrivio.marketplace.analytics.ScreenName

/**
 * days and stringDays are read by the same picker index, so entry i of stringDays is the label for
 * days[i]. prepTime is in minutes and is added to the current time only when the chosen day is
 * today.
 */
class DayAndTimePickerBottomSheetReSkin(
    private val days: ArrayList<LocalDateTime>,
    private val stringDays: ArrayList<String>,
    private val takeAwayHours: List<EunoiaHour>,
    private val prepTime: Int,
    private val onDateSelected: ((String, Boolean) -> Unit)?,
    private val onCancelled: (() -> Unit)?
) : BaseBottomSheetFragment() {

    private lateinit var binding: BottomSheetDayAndTimePickerReskinBinding
    private lateinit var pickerDialog: BottomSheetDialog

    private var selectedDate: LocalDateTime? = null
    private var selectedHour: LocalDateTime? = null
    private var selectedMinute: String? = null
    /**
     * Captured once when the sheet is created, so "now" for today's earliest slot and the same-day
     * check in renderHours does not move while the sheet stays open.
     */
    private val currentDateTime = LocalDateTime.now(ZoneId.systemDefault())
    /**
     * 12-hour clock labels, so 14:00 shows as "02" and the period column tells it apart from
     * 02:00.
     */
    private val hourFormatter = DateTimeFormatter.ofPattern("hh").withZone(ZoneId.systemDefault())
    private val minuteFormatter = DateTimeFormatter.ofPattern("mm").withZone(ZoneId.systemDefault())
    private val hours = arrayListOf<LocalDateTime>()
    /**
     * Maps a 24-hour hour value to its minute labels, for example 9 to ["00","15","30","45"]. A
     * hour reached from several ranges collects all their minutes under one key.
     */
    private val hourMap = linkedMapOf<Int, MutableList<String>>()
    private val stringHours = arrayListOf<String>()
    /**
     * Kept in step with periodPicker and read by getMatchedHourIndex when the user switches
     * between am and pm.
     */
    private var selectedPeriod: String = "am"
    private val stringPeriods =  arrayOf("am", "pm")
    /**
     * Used as the only period when the first available hour is 12:00 or later, so "am" is not
     * offered.
     */
    private val stringPMPeriod =  arrayOf("pm")


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DayAndTimePickerTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        pickerDialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // The sheet is passed to setupFullHeight only once it is shown, because the dialog is not
        // yet on screen when onCreateDialog returns.
        pickerDialog.setOnShowListener {
            setupFullHeight(it as BottomSheetDialog)
        }
        return pickerDialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BottomSheetDayAndTimePickerReskinBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        trackScreen(ScreenName.DAY_AND_TIME_PICKER)
        binding.apply {
            dotPicker.apply {
                // A fixed single-entry column that only draws the ":" between the hour and minute
                // wheels.
                minValue = 0
                maxValue = 0
                displayedValues = arrayOf(":")
                wrapSelectorWheel = false
            }
            dayPicker.apply {
                minValue = 0
                // With an empty stringDays the range is forced to 0..1 instead of a negative
                // maximum.
                maxValue = if (stringDays.size - 1 < 0) 1 else stringDays.size - 1
                displayedValues = stringDays.toTypedArray()
                wrapSelectorWheel = false
            }

            // dayPicker.value is 0 right after setup, so the first day is selected and its hours
            // are built before the pickers are styled. This needs days to be non-empty.
            selectedDate = days[dayPicker.value]
            renderHours(selectedDate)

            initStyle(dayPicker)
            initStyle(hourPicker)
            initStyle(dotPicker)
            initStyle(minutePicker)
            initStyle(periodPicker)

            // Each day change rebuilds every time column. renderHours tries to keep the previously
            // chosen hour.
            dayPicker.setOnValueChangedListener { _, _, _ ->
                selectedDate = days[dayPicker.value]
                renderHours(selectedDate)
            }

            // The period column follows the chosen hour: 12:00 and later select index 1, earlier
            // hours index 0. The minutes are then refilled for the new hour.
            hourPicker.setOnValueChangedListener { _, _, _ ->
                selectedHour = hours[hourPicker.value]
                periodPicker.value = if (selectedHour!!.hour >= 12) 1 else 0
                renderMinutes()
            }

            minutePicker.setOnValueChangedListener { _, _, _ ->
                selectedHour?.let {
                    // Minute indices refer to the minute list of the currently selected hour, so
                    // the label is looked up in hourMap under that hour.
                    hourMap[it.hour]?.let { value -> selectedMinute = value[minutePicker.value] }
                }
            }

            // Switching am/pm tries the same clock hour in the other half. If it is absent and the
            // chosen half has no slots, the period snaps back; otherwise the first hour of the
            // chosen half is selected.
            periodPicker.setOnValueChangedListener { _, _, _ ->
                selectedPeriod = stringPeriods[periodPicker.value]
                // Passing true asks for the same clock hour in the newly chosen half. For example
                // 14:00 switched to am looks for hour 2, and 9:00 switched to pm looks for hour
                // 21.
                val matchedIndex = getMatchedHourIndex(true)
                if (matchedIndex == -1) {
                    if (selectedPeriod == "am") {
                        if (hours.none { it.hour < 12 }) {
                            periodPicker.value = 1
                            return@setOnValueChangedListener
                        }
                        changeHour(0)
                        return@setOnValueChangedListener
                    }
                    if (hours.none { it.hour >= 12 }) {
                        periodPicker.value = 0
                        return@setOnValueChangedListener
                    }
                    changeHour(hours.indexOfFirst { it.hour >= 12 })
                    return@setOnValueChangedListener
                }
                changeHour(matchedIndex)
            }

            confirmButton.setOnClickListener {
                var returnDate: LocalDateTime? = null
                selectedDate?.let {
                    // Only the date part of selectedDate is kept. Hour and minute come from the
                    // wheels and fall back to 0 when nothing is selected.
                    returnDate = LocalDateTime.of(it.year, it.month, it.dayOfMonth, selectedHour?.hour ?: 0, selectedMinute?.toIntOrNull() ?: 0)
                }
                onDateSelected?.let { block ->
                    val formattedDate = DateTimeFormatter.ofPattern("EEE MMM dd hh:mm:ss a z yyyy")
                        .withZone(ZoneId.systemDefault())
                        .format(returnDate)
                    // Today is detected by comparing the day of year with the current day of year.
                    // The result goes to the callback as its second argument.
                    val isSameDate = selectedDate?.let { it.dayOfYear == LocalDateTime.now(ZoneId.systemDefault()).dayOfYear } ?: false
                    block(formattedDate, isSameDate)
                }
                dismissPicker()
            }

            cancelButton.setOnClickListener {
                onCancelled?.invoke()
                dismissPicker()
            }
        }
    }

    /**
     * Runs when the dialog is cancelled by back or an outside tap. The cancel button calls
     * onCancelled itself, because dismiss() does not lead here.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onCancelled?.invoke()
    }

    private fun dismissPicker() {
        pickerDialog.setDismissWithAnimation(true)
        pickerDialog.dismiss()
    }

    private fun getAvailableHour(dayOfWeek: DayOfWeek?): Array<EunoiaHour> {
        // DayOfWeek.valueOf needs each dayOfWeek string to be an exact enum name such as "MONDAY",
        // and it throws otherwise. Every range for that weekday is returned, in list order.
        return takeAwayHours.filter { DayOfWeek.valueOf(it.dayOfWeek) == dayOfWeek }.toTypedArray()
    }

    private fun initStyle(picker: NumberPicker) {
        picker.apply {
            // Each colour, size and font is applied through both the value setter and the resource
            // setter.
            setDividerColor(ContextCompat.getColor(context, com.ralrivio.lib.ui.R.color.picker_divider))
            setDividerColorResource(com.ralrivio.lib.ui.R.color.picker_divider)
            setTextColor(ContextCompat.getColor(context, com.ralrivio.lib.ui.R.color.picker_text))
            setTextColorResource(com.ralrivio.lib.ui.R.color.picker_text)
            setSelectedTextColor(ContextCompat.getColor(context, com.ralrivio.lib.ui.R.color.picker_selected_text))
            setSelectedTextColorResource(com.ralrivio.lib.ui.R.color.picker_selected_text)
            textSize = context.resources.getDimension(com.ralrivio.lib.ui.R.dimen.picker_text_size)
            setTextSize(com.ralrivio.lib.ui.R.dimen.picker_text_size)
            selectedTextSize = context.resources.getDimension(com.ralrivio.lib.ui.R.dimen.picker_text_size)
            setSelectedTextSize(com.ralrivio.lib.ui.R.dimen.picker_text_size)

            val fontFamily = ResourcesCompat.getFont(context, com.ralrivio.lib.ui.R.font.picker_font)
            typeface = fontFamily
            setSelectedTypeface(fontFamily)
        }
    }

    /**
     * Rebuilds hours, stringHours and hourMap from scratch for the given day, then fills the hour
     * column or hides the time columns when the day has no slots. Ranges are appended in the order
     * getAvailableHour returns them.
     */
    private fun renderHours(date: LocalDateTime?) {
        stringHours.clear()
        hours.clear()
        hourMap.clear()
        val availableHours = getAvailableHour(date?.dayOfWeek)
        var startTime: LocalDateTime
        var endTime: LocalDateTime
        availableHours.forEach { availableHour ->
            startTime = copyLocalDateTime(availableHour.startDateTime)
            endTime = copyLocalDateTime(availableHour.endDateTime)
            // Today is detected by day of year against the time captured when the sheet was
            // created.
            val isSameDate = (date?.dayOfYear == currentDateTime.dayOfYear)

            startTime = if (isSameDate) {
                // On today, the earliest slot is the later of the range start and now plus
                // prepTime, passed through roundUpToInterval.
                var minSelectableTime = currentDateTime.plusMinutes(prepTime.toLong())
                if (startTime.isAfter(minSelectableTime)) {
                    if (startTime.minute > 0) DateFormatter.roundUpToInterval(startTime) else startTime
                } else if (minSelectableTime.minute != 0 || minSelectableTime.minute != 15 || minSelectableTime.minute != 30 || minSelectableTime.minute != 45) {
                    DateFormatter.roundUpToInterval(minSelectableTime)
                } else {
                    minSelectableTime
                }
            } else {
                // On other days only a start with a non-zero minute goes through
                // roundUpToInterval; a start on the hour is used as is.
                if (startTime.minute > 0) DateFormatter.roundUpToInterval(startTime) else startTime
            }

            var currentTime = startTime
            // Adds one entry per hour from the start up to the end, both included. For example
            // 09:00 to 11:00 gives "09", "10" and "11".
            while (currentTime.isAfter(endTime).not()) {
                stringHours.add(hourFormatter.format(currentTime).toString())
                hours.add(currentTime)
                currentTime = currentTime.plusHours(1)
            }

            // Walks the same range in 15-minute steps. For 09:00 to 11:00 this gives hours 9 and
            // 10 each ["00","15","30","45"], and hour 11 only ["00"].
            while (startTime.isAfter(endTime).not()) {
                hourMap.getOrPut(startTime.hour, { mutableListOf() }).add(minuteFormatter.format(startTime).toString())
                startTime = startTime.plusMinutes(15)
            }
        }

        with(binding) {
            if (stringHours.isNotEmpty()) {
                showAndHideTimePickers(View.VISIBLE)
                confirmButton.isEnabled = true
                hourPicker.apply {
                    // displayedValues is cleared before the range changes so the old labels are
                    // not checked against the new bounds. The same is done in renderMinutes and
                    // renderPeriod.
                    displayedValues = null
                    minValue = 0
                    maxValue = if (stringHours.size - 1 < 0) 1 else stringHours.size - 1
                    displayedValues = stringHours.toTypedArray()
                    wrapSelectorWheel = false
                    // The old 24-hour value is looked up in the new list. For example 14:00 stays
                    // selected when the new day also has 14:00; otherwise the first hour is used.
                    value = getMatchedHourIndex().let { if (it == -1) 0 else it }
                    selectedHour = hours[value]
                }
                renderMinutes()
                renderPeriod()
            } else {
                showAndHideTimePickers(View.GONE)
                confirmButton.isEnabled = false
            }
        }
    }

    private fun renderMinutes() {
        with(binding.minutePicker) {
            // Returns without changes while no hour is selected or the hour has no minute list.
            val minutes = selectedHour?.let { hourMap[it.hour] } ?: return
            displayedValues = null
            minValue = 0
            maxValue = if (minutes.size - 1 < 0) 1 else minutes.size - 1
            displayedValues = minutes.toTypedArray()
            wrapSelectorWheel = false
            if (selectedMinute == null) selectedMinute = minutes.firstOrNull()
            // A minute already chosen stays selected if the new hour offers it. For example "45"
            // moved to an hour with only ["00"] falls back to index 0, "00".
            val selectedIndex = minutes.indexOf(selectedMinute).let { if (it == -1) 0 else it }
            this.value = selectedIndex
            selectedMinute = minutes[this.value]
        }
    }

    /**
     * Without isPeriod this looks for selectedHour's own 24-hour value. It returns the index of
     * the first entry in hours with that hour, or -1 when there is none.
     */
    private fun getMatchedHourIndex(isPeriod: Boolean = false): Int {
        if (selectedHour == null) return -1
        val target = if (isPeriod) {
            if (selectedPeriod == "am") {
                // in am, the hour should be from 0 - 11, if selected hour is 12, convert to 0
                if (selectedHour!!.hour >= 12) {
                    selectedHour!!.hour - 12
                } else {
                    // else selected hour is between 0 - 11, use current hour
                    selectedHour!!.hour
                }
            } else { // period is pm
                // in pm, the hour should be from 12 - 11, if selected hour is 0, convert to 12
                if (selectedHour!!.hour > 12) {
                    selectedHour!!.hour
                } else {
                    selectedHour!!.hour + 12
                }
            }
        } else { // is not checking by period, use current hour
            selectedHour!!.hour
        }
        return hours.firstOrNull { it.hour == target }?.let { hours.indexOf(it) } ?: -1
    }

    private fun changeHour(index: Int) {
        // The hour is read back from the picker rather than from index, so selectedHour always
        // matches the row that is shown.
        binding.hourPicker.value = index
        selectedHour = hours[binding.hourPicker.value]
        renderMinutes()
    }

    private fun copyLocalDateTime(localDateTime: LocalDateTime): LocalDateTime {
        return with(localDateTime) {
            // Builds a LocalDateTime with the same fields, nanoseconds included.
            LocalDateTime.of(year, month, dayOfMonth, hour, minute, second, nano)
        }
    }

    private fun renderPeriod() {
        with(binding.periodPicker) {
            hours.firstOrNull()?.let {
                // Both periods are offered only when the day's first hour is before noon. If it
                // starts at 12:00 or later, only "pm" is shown.
                val periods = if (it.hour < 12) stringPeriods else stringPMPeriod
                displayedValues = null
                minValue = 0
                maxValue = if (periods.size - 1 < 0) 1 else periods.size - 1
                displayedValues = periods
                wrapSelectorWheel = false
                // Index 1 is chosen only when both periods exist and the selected hour is 12 or
                // later. selectedPeriod is then taken from the array actually displayed.
                value = if (periods.size > 1 && (selectedHour?.hour ?: 0) >= 12) 1 else 0
                selectedPeriod = periods[value]
            }
        }
    }

    /**
     * Applies one visibility to all four time columns together, so the ":" column is never shown
     * without the hour and minute wheels.
     */
    private fun showAndHideTimePickers(visibility: Int) {
        with(binding) {
            hourPicker.visibility = visibility
            dotPicker.visibility = visibility
            minutePicker.visibility = visibility
            periodPicker.visibility = visibility
        }
    }
}
