package com.ralrivio.ngp.car_ride_ui.booking.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ralrivio.core.base.BaseDialogFragment
import com.ralrivio.core.delegate.viewBinding
import com.ralrivio.ngp.car_ride_ui.R
import com.ralrivio.ngp.car_ride_ui.booking.BookingFragment
import com.ralrivio.ngp.car_ride_ui.databinding.DialogBookingFailBinding
import com.ft.sdk.FTAutoTrack

/**
 * The listener defaults to none so the system can recreate the dialog (a rotation or process
 * restore); a recreated dialog reports to the booking screen that shows it in the same manager.
 */
class BookingFailDialog(val listener: BookingFailListener? = null) : BaseDialogFragment() {

  /**
   * Binds to the layout inflated in onCreateView, so it is usable only after that view exists.
   */
  private val binding by viewBinding(DialogBookingFailBinding::bind)
  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View? = inflater.inflate(R.layout.dialog_booking_fail, container, false)

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Records the click for tracking, notifies the listener while the dialog is still showing,
    // then closes it.
    binding.btnBookWithoutPromo.setOnClickListener {
      FTAutoTrack.trackViewOnClick(it)
      (listener ?: parentFragmentManager.fragments.filterIsInstance<BookingFragment>().firstOrNull()?.bookingFailListener)
        ?.bookWithoutPromoCode()
      dismiss()
    }
  }

}
