/*
 * Shows a bottom sheet with two NumberPicker wheels, one for the day and one for a time slot,
 * built from the caller's index-aligned day values and labels plus take-away opening hours.
 * onViewCreated fills the day wheel, selects days[0] and calls renderHours, which rebuilds the
 * aligned hours and stringHours lists for that weekday and resets the time wheel; each day change
 * repeats this. Confirm builds a LocalDateTime from selectedDate and selectedHour, formats it and
 * passes it with a today flag to onDateSelected before dismissing, while the cancel button and
 * dialog cancellation call onCancelled.
 */
package com.ralrivio.marketplace.ui.home

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.NumberPicker

import com.ralrivio.core.marketplace.data.model.eunoia.EunoiaHour
import com.ralrivio.marketplace.databinding.BottomSheetDayAndTimePickerBinding
import com.ralrivio.marketplace.ui.base.BaseBottomSheetFragment
import com.google.android.material.bottomsheet.BottomSheetDialog

import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter

import timber.log.Timber
import unnamed.AppScreen
import com.ralrivio.marketplace.DateFormatter
import com.ralrivio.marketplace.R.string as StringRes
import com.ralrivio.marketplace.R.style as ThemeRes

/**
 * days and stringDays are read with the same day-wheel index, so they must have the same length
 * and order, and days must not be empty because onViewCreated reads days[0].
 */
class DayAndTimePickerBottomSheet(
    private val days: ArrayList<LocalDateTime>,
    private val stringDays: ArrayList<String>,
    private val takeAwayHours: List<EunoiaHour>,
    private val prepTime: Int,
    private val onDateSelected: ((String, Boolean) -> Unit)?,
    private val onCancelled: (() -> Unit)?
) : BaseBottomSheetFragment() {

    /**
     * Set in onCreateView; renderHours reads binding.dayPicker, so it can only run once the view
     * exists.
     */
    private lateinit var binding: BottomSheetDayAndTimePickerBinding
    /**
     * The first slot after each renderHours, then whatever the time wheel picks; null when the
     * chosen day has no slots.
     */
    var selectedHour: LocalDateTime? = null
    var selectedDate: LocalDateTime? = null
    /**
     * hours and stringHours stay index-aligned so one time-wheel index selects both the value and
     * its label.
     */
    val hours = arrayListOf<LocalDateTime>()
    val stringHours = arrayListOf<String>()
    /**
     * Assigned in onCreateDialog and used by dismissPicker, which the confirm and cancel buttons
     * share.
     */
    private lateinit var pickerDialog: BottomSheetDialog

    private fun dismissPicker() {
        pickerDialog.q(true)
        pickerDialog.dismiss()
    }

    /**
     * Clears both slot lists and refills them from every take-away entry for selectedDate's
     * weekday, in list order, so several entries for one weekday append their slots one after
     * another; the wheel is then reset to index 0 with matching label and selectedHour.
     */
    private fun renderHours() {
        stringHours.clear()
        hours.clear()
        // DayOfWeek.valueOf only accepts exact enum names such as "MONDAY" and throws
        // IllegalArgumentException otherwise; while selectedDate is null no entry matches and no
        // slots are produced.
        val currentDayHours = takeAwayHours.filter {
            DayOfWeek.valueOf(it.dayOfWeek) == selectedDate?.dayOfWeek
        }
        currentDayHours.forEach {
            // A var because the adjustments below and the slot loop keep moving it forward.
            var openingTime = LocalDateTime.of(
                it.startDateTime.f0(),
                it.startDateTime.month,
                it.startDateTime.X(),
                it.startDateTime.a0(),
                it.startDateTime.b0(),
                it.startDateTime.e0(),
                it.startDateTime.d0()
            )
            val closingTime = LocalDateTime.of(
                it.endDateTime.f0(),
                it.endDateTime.month,
                it.endDateTime.X(),
                it.endDateTime.a0(),
                it.endDateTime.b0(),
                it.endDateTime.e0(),
                it.endDateTime.d0()
            )
            // Produces labels such as "09 : 45 AM", with a 12-hour clock and spaces around the
            // colon.
            val formatter = DateTimeFormatter.ofPattern("hh : mm a").withZone(ZoneId.systemDefault());
            // For today the first slot starts at the later of opening time and the current time
            // plus prepTime. The day is read from the day picker, which onViewCreated keeps in step
            // with selectedDate.
            if (days.get(binding.dayPicker.value).Z() == LocalDateTime.now(ZoneId.systemDefault()).Z()) {
                val earliest = LocalDateTime.now().x0(prepTime.toLong())
                if (earliest.A(openingTime)) {
                    openingTime = earliest
                    if (openingTime.b0() != 0 || openingTime.b0() != 15 || openingTime.b0() != 30 || openingTime.b0() != 45) openingTime = DateFormatter.roundUpToInterval(openingTime)
                } else if (openingTime.b0() > 0) openingTime = DateFormatter.roundUpToInterval(openingTime)
            } else {
                if (openingTime.b0() > 0) openingTime = DateFormatter.roundUpToInterval(openingTime)
            }
            // Each pass stores the current value as a slot and moves it on with x0(15), stopping
            // once A(closingTime) is true.
            while (!openingTime.A(closingTime)) {
                stringHours.add(formatter.format(openingTime))
                hours.add(openingTime)
                openingTime = openingTime.x0(15)
            }
        }
        // An alias of stringHours, not a copy, so it reflects the list just filled.
        val tempArray = stringHours
        binding.timePicker.apply {
            // NumberPicker needs displayedValues to cover maxValue - minValue + 1 entries, so the
            // old array is cleared before the range changes and replaced afterwards.
            displayedValues = null
            minValue = 0
            // Five slots give maxValue 4; no slots give 0.
            maxValue = if (tempArray.size - 1 >= 0) tempArray.size - 1 else 0
            // With no slots the single position still gets a label, an empty string, while hours
            // stays empty and selectedHour becomes null.
            displayedValues = if (tempArray.isNotEmpty()) tempArray.toTypedArray() else arrayOf("")
            wrapSelectorWheel = false
            value = 0
        }
        binding.selectedTime.text = tempArray.getOrNull(0) ?: ""
        selectedHour = hours.getOrNull(0)

        Timber.d("Hour strings: $tempArray")
    }

    /**
     * Applies one fixed colour to the picker's EditText and its selector wheel paint; if the field
     * is missing or inaccessible the error is only logged and the picker keeps its default
     * colours.
     */
    private fun setSelectedTextColor(picker: NumberPicker) {
        val color: Int = Color.parseColor("#008BF8")
        for (i in 0 until picker.childCount) {
            val child = picker.getChildAt(i)
            if (child is EditText) {
                try {
                    // The selector wheel paint is private, so it is tinted through reflection
                    val paintField = picker.javaClass
                        .getDeclaredField("mSelectorWheelPaint")
                    paintField.isAccessible = true
                    (paintField[picker] as Paint).color = color
                    child.setTextColor(color)
                    picker.invalidate()
                } catch (e: NoSuchFieldException) {
                    Timber.d("setNumberPickerColor1$e")
                } catch (e: IllegalAccessException) {
                    Timber.d("setNumberPickerColor2%s", e)
                } catch (e: IllegalArgumentException) {
                    Timber.d("setNumberPickerColor3%s", e)
                }
            }
        }
    }

    /**
     * divider2 shows while the day wheel is open and divider3 at all other times, whatever the
     * time wheel's state.
     */
    private fun toggleDividers() {
        if (binding.dayPicker.visibility == View.VISIBLE) {
            binding.divider2.visibility = View.VISIBLE
            binding.divider3.visibility = View.GONE
        } else {
            binding.divider2.visibility = View.GONE
            binding.divider3.visibility = View.VISIBLE
        }
    }

    /**
     * Works out firstAvailable and last across the selected weekday's entries, then writes them
     * and six neighbouring values, each checked against that range with B and A, to the log;
     * nothing is returned or stored.
     */
    fun getMinAndMaxDateTime() {
        val localDate = LocalDateTime.now(ZoneId.systemDefault())
        var firstAvailable = localDate.x0(prepTime.toLong())
        if (firstAvailable.b0() == 0 && firstAvailable.b0() == 15 && firstAvailable.b0() == 30 && firstAvailable.b0() == 45) { } else firstAvailable = DateFormatter.roundUpToInterval(firstAvailable)
        var last = localDate.x0(prepTime.toLong())
        val currentDayHours = takeAwayHours.filter {
            DayOfWeek.valueOf(it.dayOfWeek) == selectedDate?.dayOfWeek
        }
        currentDayHours.forEach {
            var openingTime: LocalDateTime
            if (it.startDateTime.X() == localDate.X()) {
                openingTime = firstAvailable
            } else {
                openingTime = LocalDateTime.of(it.startDateTime.f0(), it.startDateTime.month, it.startDateTime.X(), it.startDateTime.a0(), it.startDateTime.b0(), it.startDateTime.e0(), it.startDateTime.d0())
                if (openingTime.b0() != 0 || openingTime.b0() != 15 || openingTime.b0() != 30 || openingTime.b0() != 45) openingTime = DateFormatter.roundUpToInterval(openingTime)
            }
            val closingTime = LocalDateTime.of(it.endDateTime.f0(), it.endDateTime.month, it.endDateTime.X(), it.endDateTime.a0(), it.endDateTime.b0(), it.endDateTime.e0(), it.endDateTime.d0())
            if (openingTime.B(firstAvailable)) firstAvailable = openingTime
            if (closingTime.A(last)) last = closingTime
        }
        val beforeStart = firstAvailable.i0(15)
        val afterStart = firstAvailable.x0(15)
        val beforeEnd = last.i0(15)
        val afterEnd = last.x0(15)
        Timber.tag("TIMEEE Start").d("${firstAvailable.f0()}-${firstAvailable.month}-${firstAvailable.X()}-${firstAvailable.a0()}-${firstAvailable.b0()}-${firstAvailable.e0()}")
        Timber.tag("TIMEEE End").d("${last.f0()}-${last.month}-${last.X()}-${last.a0()}-${last.b0()}-${last.e0()}")
        Timber.tag("TIMEEE first").d("Valid = ${!(beforeStart.B(firstAvailable) || beforeStart.A(last))}")
        Timber.tag("TIMEEE second").d("Valid = ${!(firstAvailable.B(firstAvailable) || firstAvailable.A(last))}")
        Timber.tag("TIMEEE third").d("Valid = ${!(afterStart.B(firstAvailable) || afterStart.A(last))}")
        Timber.tag("TIMEEE fourth").d("Valid = ${!(beforeEnd.B(firstAvailable) || beforeEnd.A(last))}")
        Timber.tag("TIMEEE fifth").d("Valid = ${!(last.B(firstAvailable) || last.A(last))}")
        Timber.tag("TIMEEE sixth").d("Valid = ${!(afterEnd.B(firstAvailable) || afterEnd.A(last))}")
    }

    /**
     * Runs for dialog cancellation such as back press or an outside tap, not for dismiss(), so the
     * buttons handle their own callbacks.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onCancelled?.invoke()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here, before onCreateDialog builds the dialog, to take effect.
        setStyle(STYLE_NORMAL, ThemeRes.bottomSheetTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        pickerDialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // setupFullHeight is deferred to the show listener, so it runs only once the dialog is
        // shown.
        pickerDialog.setOnShowListener { dialog -> setupFullHeight(dialog as BottomSheetDialog) }
        return pickerDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetDayAndTimePickerBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The order matters: the day wheel is configured with value 0 and selectedDate set before
     * renderHours, which filters on selectedDate and indexes days with dayPicker.value.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        trackScreen(AppScreen.PICKUP_GET_TIME)
        with(binding) {
            dayPicker.apply {
                minValue = 0
                maxValue = if (stringDays.size - 1 >= 0) stringDays.size - 1 else 1
                displayedValues = stringDays.toTypedArray()
                wrapSelectorWheel = false
            }

            // The first day is labelled with the today string when its Z() matches now's,
            // otherwise with stringDays[0].
            if (days[0].Z() == LocalDateTime.now(ZoneId.systemDefault()).Z()) selectedDate.text =
                getString(StringRes.today) else selectedDate.text = stringDays[0]
            this@DayAndTimePickerBottomSheet.selectedDate = days[0]
            renderHours()
            getMinAndMaxDateTime()
            // Opening one wheel hides the other, and tapping the same row again closes it.
            selectDateLayout.setOnClickListener {
                timePicker.visibility = View.GONE
                dayPicker.visibility =
                    if (dayPicker.visibility != View.VISIBLE) View.VISIBLE else View.GONE
                toggleDividers()
            }
            selectTimeLayout.setOnClickListener {
                dayPicker.visibility = View.GONE
                // Dividers depend only on dayPicker, which is already GONE here, so divider3 shows
                // whichever way the time wheel toggles.
                toggleDividers()
                timePicker.visibility =
                    if (timePicker.visibility != View.VISIBLE) View.VISIBLE else View.GONE
            }
            // Inside the listener dayPicker.value already equals newVal, so days and stringDays
            // are read at the same index before the slots are rebuilt.
            dayPicker.setOnValueChangedListener { _, _, newVal ->
                if (days[dayPicker.value].Z() == LocalDateTime.now(ZoneId.systemDefault()).Z()) selectedDate.text =
                    getString(StringRes.today) else selectedDate.text = stringDays[newVal]
                this@DayAndTimePickerBottomSheet.selectedDate = days[dayPicker.value]
                renderHours()
            }
            // Index-aligned lists mean the label and the stored time always change together.
            timePicker.setOnValueChangedListener { _, _, newVal ->
                selectedTime.text = stringHours[newVal]
                selectedHour = hours[timePicker.value]
            }
            confirmButton.setOnClickListener {
                // Takes the year, month and day arguments of LocalDateTime.of from selectedDate
                // and the hour and minute arguments from selectedHour, with seconds and nanos 0;
                // with no slot, selectedHour is null and the time becomes 0 and 0.
                val time = if (this@DayAndTimePickerBottomSheet.selectedDate != null) LocalDateTime.of(
                    this@DayAndTimePickerBottomSheet.selectedDate!!.f0(),
                    this@DayAndTimePickerBottomSheet.selectedDate!!.month,
                    this@DayAndTimePickerBottomSheet.selectedDate!!.X(),
                    selectedHour?.a0() ?: 0,
                    selectedHour?.b0() ?: 0,
                    0,
                    0
                ) else null
                // The pattern's z needs a zone, which withZone supplies, since a LocalDateTime has
                // none of its own; the flag is true only when selectedDate's Z() equals now's.
                onDateSelected?.invoke(
                    DateTimeFormatter.ofPattern("EEE MMM dd hh:mm:ss a z yyyy").withZone(ZoneId.systemDefault()).format(time),
                    if (this@DayAndTimePickerBottomSheet.selectedDate != null) this@DayAndTimePickerBottomSheet.selectedDate?.Z() == LocalDateTime.now(ZoneId.systemDefault()).Z()
                    else false
                )
                // dismiss() does not go through onCancel, so confirming never calls onCancelled.
                dismissPicker()
            }
            cancelButton.setOnClickListener {
                // Called directly here because dismissPicker's dismiss() would not reach onCancel.
                onCancelled?.invoke()
                dismissPicker()
            }
        }
    }
}
