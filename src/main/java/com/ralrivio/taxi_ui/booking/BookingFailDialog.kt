package com.ralrivio.taxi_ui.booking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.ralrivio.core.base.BaseDialogFragment
import com.ralrivio.core.delegate.viewBinding
import com.ralrivio.taxi_ui.R
import com.ralrivio.taxi_ui.databinding.DialogBookingFailBinding

import com.ralrivio.ngp.car_ride_ui.booking.dialog.BookingFailListener

/**
 * The listener defaults to none so the system can recreate the dialog (a rotation or process
 * restore); a recreated dialog reports to its parent fragment when that is a [BookingFailListener].
 */
class BookingFailDialog(private val listener: BookingFailListener? = null) : BaseDialogFragment() {

    /**
     * Binds to the view inflated in onCreateView, so it is usable only while that view exists.
     */
    private val binding: DialogBookingFailBinding by viewBinding(DialogBookingFailBinding::bind)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // attachToRoot is false because the fragment attaches the returned view itself.
        return inflater.inflate(R.layout.dialog_booking_fail, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listener runs before the dialog is dismissed.
        binding.btnBookWithoutPromo.setOnClickListener {
            (listener ?: parentFragment as? BookingFailListener)?.bookWithoutPromoCode()
            dismiss()
        }

    }
}
