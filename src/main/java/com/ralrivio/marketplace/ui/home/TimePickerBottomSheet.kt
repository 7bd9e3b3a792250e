/*
 * A bottom-sheet time picker with hour (1–12), quarter-hour minute and AM/PM wheels that keeps
 * today's chosen time within startTime..endTime and returns the confirmed time as a formatted
 * string. Each wheel's change listener stores its value in one of three fields and then calls
 * validateSelectedTime. That method rebuilds a time for today and snaps the wheels to startTime or
 * endTime when the time falls outside that window. onViewCreated must set up binding and the wheel
 * ranges before any selection method runs. Confirm hands the fields to DateFormatter.withTime and
 * the callback, and cancel calls onCancelled.
 */
package com.ralrivio.marketplace.ui.home

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ralrivio.marketplace.databinding.BottomSheetTimePickerBinding
import com.ralrivio.marketplace.ui.base.BaseBottomSheetFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.text.SimpleDateFormat
import java.util.Locale
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter
import com.ralrivio.marketplace.DateFormatter
import com.ralrivio.marketplace.analytics.ScreenName
import com.ralrivio.marketplace.R.style as ThemeStyles
import timber.log.Timber

class TimePickerBottomSheet(
    private val startTime: LocalDateTime,
    private val endTime: LocalDateTime,
    private val onDateSelected: ((date: String) -> Unit)?,
    private val onCancelled: (() -> Unit)?
) : BaseBottomSheetFragment() {

    private lateinit var binding: BottomSheetTimePickerBinding
    private lateinit var datePickerDialog: BottomSheetDialog

    /**
     * selectedHour holds the 12-hour value shown on the wheel, while selectedAmPm and
     * selectedMinute are indices into amPm and minutes.
     */
    private var selectedAmPm = 0
    private var selectedHour = 0
    private var selectedMinute = 0

    private val minutes = arrayOf("00", "15", "30", "45")
    private val amPm = arrayOf("AM", "PM")

    @SuppressLint("SimpleDateFormat")
    private fun getHourIn24(hour: Int, amPm: String): Int {
        // Converts a 12-hour value to 24-hour by parsing with the "hh a" pattern and reformatting
        // as "HH". For example, 12 AM gives 0 and 3 PM gives 15. Locale.US makes the parser accept
        // the literal "AM"/"PM" strings.
        val inputFormat = SimpleDateFormat("hh a", Locale.US)
        val outputFormat = SimpleDateFormat("HH", Locale.US)
        val date = inputFormat.parse("$hour $amPm")
        return outputFormat.format(date).toInt()
    }

    @SuppressLint("SimpleDateFormat")
    private fun setSelectionTo(time: LocalDateTime) {
        val hour = time.hour

        // Goes the other way: hour 15 is formatted as "03 PM", which puts 3 on the hour wheel and
        // index 1 on the AM/PM wheel. The fields are assigned alongside the wheels so both stay in
        // step.
        val inputFormat = SimpleDateFormat("HH", Locale.US)
        val outputFormat = SimpleDateFormat("hh a", Locale.US)
        val date = inputFormat.parse(hour.toString())

        val hourAmPm = outputFormat.format(date)
        binding.hourPicker.value = hourAmPm.split(" ")[0].toInt()
        selectedHour = binding.hourPicker.value
        binding.amPmPicker.value = if (hourAmPm.split(" ")[1].contains("AM", true)) 0 else 1
        selectedAmPm = if (hourAmPm.split(" ")[1].contains("AM", true)) 0 else 1
        setMinuteTo(time)
    }

    private fun setMinuteTo(time: LocalDateTime) {
        // Only minutes 0, 15, 30 and 45 have a wheel index. For any other minute, such as 9:10,
        // the minute wheel and selectedMinute keep their previous values.
        when (time.minute) {
            0 -> {
                selectedMinute = 0
                binding.minutePicker.value = 0
            }

            15 -> {
                selectedMinute = 1
                binding.minutePicker.value = 1
            }

            30 -> {
                selectedMinute = 2
                binding.minutePicker.value = 2
            }

            45 -> {
                selectedMinute = minutes.size - 1
                binding.minutePicker.value = minutes.size - 1
            }
        }
    }

    // Keeps the picked time of today within startTime..endTime
    private fun validateSelectedTime() {
        val currentDateTime = LocalDateTime.now()
        // Uses today's date and the current second, so the check against startTime and endTime
        // compares full date-times, not just clock times.
        val time = LocalDateTime.of(
            currentDateTime.year,
            currentDateTime.monthValue,
            currentDateTime.dayOfMonth,
            getHourIn24(selectedHour, amPm[selectedAmPm]),
            minutes[selectedMinute].toInt(),
            currentDateTime.second
        )
        when {
            // If endTime is 17:00 today and 6 PM is picked, the time is after endTime and the
            // wheels snap to 5 PM. setSelectionTo does not call validation again.
            time.isBefore(startTime) -> setSelectionTo(startTime)
            time.isAfter(endTime) -> setSelectionTo(endTime)
        }
        Timber.d("Hour: $selectedHour, ${minutes[selectedMinute]}, ${amPm[selectedAmPm]}")
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onCancelled?.invoke()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, ThemeStyles.BottomSheetDialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The dialog is kept so dismissPicker can dismiss it later.
        datePickerDialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        datePickerDialog.setOnShowListener {
            setupFullHeight(it as BottomSheetDialog)
        }
        return datePickerDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetTimePickerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        trackScreen(ScreenName.TIME_PICKER)

        // The hour wheel holds real 12-hour values, while the minute and AM/PM wheels hold indices
        // whose labels come from displayedValues.
        binding.hourPicker.minValue = 1
        binding.hourPicker.maxValue = 12

        binding.minutePicker.displayedValues = minutes
        binding.minutePicker.minValue = 0
        binding.minutePicker.maxValue = minutes.size - 1

        binding.amPmPicker.displayedValues = amPm
        binding.amPmPicker.minValue = 0
        binding.amPmPicker.maxValue = amPm.size - 1
        // Turns off wrapping on the AM/PM wheel so scrolling past PM does not jump back to AM.
        binding.amPmPicker.wrapSelectorWheel = false

        binding.hourPicker.setOnValueChangedListener { _, _, newValue ->
            selectedHour = newValue
            Timber.d("Selected hour: $selectedHour")
            validateSelectedTime()
        }

        binding.minutePicker.setOnValueChangedListener { _, _, newValue ->
            selectedMinute = newValue
            Timber.d("Selected minute: $selectedMinute")
            validateSelectedTime()
        }

        binding.amPmPicker.setOnValueChangedListener { _, _, newValue ->
            selectedAmPm = newValue
            Timber.d("Selected ampm: $selectedAmPm")
            validateSelectedTime()
        }

        // Sets the initial selection. It has to come after the wheel ranges are set, so the values
        // fall within minValue..maxValue.
        setSelectionTo(startTime)

        binding.confirmButton.setOnClickListener {
            // Passes today, the 12-hour hour, the minute from the selected index, and true when AM
            // is selected.
            val currentDateTime = DateFormatter.withTime(
                LocalDateTime.now(),
                selectedHour,
                minutes[selectedMinute].toInt(),
                selectedAmPm == 0
            )

            // Formats the result in the system default time zone, with a 12-hour clock, an AM/PM
            // marker and the zone name.
            onDateSelected?.invoke(
                DateTimeFormatter.ofPattern("EEE MMM dd hh:mm:ss a z yyyy")
                    .withZone(ZoneId.systemDefault())
                    .format(currentDateTime)
            )

            dismissPicker()
        }

        binding.cancelButton.setOnClickListener {
            onCancelled?.invoke()
            dismissPicker()
        }
    }

    private fun dismissPicker() {
        // dismissWithAnimation is set before dismiss so the sheet animates closed instead of
        // disappearing at once.
        datePickerDialog.dismissWithAnimation = true
        datePickerDialog.dismiss()
    }

}
