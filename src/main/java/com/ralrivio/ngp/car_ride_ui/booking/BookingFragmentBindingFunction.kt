/*
 * Binding factory that turns an inflated fragment view into its FragmentBookingBinding through the
 * generated bind call.
 */
package com.ralrivio.ngp.car_ride_ui.booking

import android.view.View
import com.ralrivio.ngp.car_ride_ui.databinding.FragmentBookingBinding

object BookingFragmentBindingFunction: (View) -> FragmentBookingBinding {
    override fun invoke(view: View): FragmentBookingBinding  = FragmentBookingBinding.bind(view)
}
