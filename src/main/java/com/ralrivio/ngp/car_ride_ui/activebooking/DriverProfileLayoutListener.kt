/*
 * Sizes the driver profile's vehicle tags once layout has run. On its first layout change it
 * unregisters itself. It then builds the tags from the booking detail and the fare tags in the
 * view model's settings data, which may be null. Finally it binds them into the common properties
 * layout, capped at the width of rlDriverInfo.
 */
package com.ralrivio.ngp.car_ride_ui.activebooking

import android.view.View

import com.ralrivio.ngp.car_ride_data.domain.NgpBookingDetail
import com.ralrivio.ngp.car_ride_ui.databinding.LayoutCommonDriverProfileBinding
import com.ralrivio.ngp.car_ride_ui.util.extensions.bindVehicleTags
import com.ralrivio.ngp.car_ride_ui.util.extensions.getDisplayFareTags

internal class DriverProfileLayoutListener(
    private val binding: LayoutCommonDriverProfileBinding,
    private val bookingDetails: NgpBookingDetail,
    private val fragment: ActiveBookingFragment
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Removing itself first makes the tag binding run only once, instead of on every later
        // layout pass.
        view.removeOnLayoutChangeListener(this)

        val layout = binding.layoutCommonProperties

        val displayTags =
            bookingDetails.getDisplayFareTags(fragment.viewModel.settingsData?.fareTags)

        layout.bindVehicleTags(
            vehicleTags = displayTags,
            maxWidth = binding.rlDriverInfo.width
        )
    }
}
