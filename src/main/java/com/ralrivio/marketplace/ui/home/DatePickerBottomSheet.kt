/*
 * Shows a themed bottom-sheet date picker whose earliest selectable moment is now plus prepTime
 * minutes. Confirm passes the picker's date as text to onDateSelected. Cancel, back or an outside
 * tap reports through onCancelled. onCreateDialog keeps the BottomSheetDialog so dismissPicker can
 * close it with animation.
 */
package com.ralrivio.marketplace.ui.home

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ralrivio.marketplace.R
import com.ralrivio.marketplace.databinding.BottomSheetDatePickerBinding
import com.ralrivio.marketplace.ui.base.BaseBottomSheetFragment
import timber.log.Timber
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.util.Calendar
import java.util.TimeZone

class DatePickerBottomSheet(
    private val prepTime: Int,
    private val closingTime: Int,
    private val onDateSelected: ((date: String) -> Unit)?,
    private val onCancelled: (() -> Unit)?
) : BaseBottomSheetFragment() {
    /**
     * Set in onCreateView and never cleared; any access before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: BottomSheetDatePickerBinding
    private lateinit var datePickerDialog : BottomSheetDialog

    private fun dismissPicker(){
        datePickerDialog.dismissWithAnimation = true
        datePickerDialog.dismiss()
    }

    /**
     * Fires on cancellation such as back or an outside tap; dismissPicker's dismiss() does not
     * reach it.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onCancelled?.invoke()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        datePickerDialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        datePickerDialog.setOnShowListener {  }
        return datePickerDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = BottomSheetDatePickerBinding.inflate(inflater, container, false)
        return  binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Adds prepTime minutes to the current time in the default time zone. For example,
        // prepTime 45 at 13:30 gives a minimum of 14:15. Calendar.add rolls over hours and days,
        // so 23:40 plus 30 becomes 00:10 the next day.
        val currentTime = Calendar.getInstance()
        currentTime.timeZone = TimeZone.getDefault()
        currentTime.add(Calendar.MINUTE, prepTime)
        // HOUR is the 12-hour field, so a minimum of 14:15 logs Hour: 2, Minutes: 15.
        Timber.d("Date Picker: Hour: ${currentTime.get(Calendar.HOUR)}, Minutes: ${currentTime.get(
            Calendar.MINUTE)}")
        binding.picker.minDate = currentTime.time

        binding.btnConfirm.setOnClickListener {
            // The caller receives the date's toString() text, not a date object.
            onDateSelected?.invoke(binding.picker.date.toString())
            dismissPicker()
        }

        // Calls onCancelled directly, because dismissPicker's dismiss() does not trigger onCancel;
        // onCancelled therefore runs once per close.
        binding.btnCancel.setOnClickListener {
            onCancelled?.invoke()
           dismissPicker()
        }
    }
}
