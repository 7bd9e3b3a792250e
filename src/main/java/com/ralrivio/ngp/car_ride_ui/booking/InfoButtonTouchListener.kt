/*
 * Handles confirmed taps on an image inside a map info window, choosing the action by the tapped
 * marker's title.
 */
package com.ralrivio.ngp.car_ride_ui.booking

import android.view.View

import androidx.appcompat.widget.AppCompatImageView

import com.ralrivio.core.util.googlemap.GMapOnInfoWindowElemTouchListener
import com.google.android.gms.maps.model.Marker

class InfoButtonTouchListener(view: AppCompatImageView, private val fragment: BookingFragment) : GMapOnInfoWindowElemTouchListener(view) {

    override fun onClickConfirmed(v: View, marker: Marker?) {
        // A first_destination marker triggers onAddBtnClicked and a second_destination marker
        // swaps the destinations; other titles and a null marker do nothing.
        when (marker?.title) {
            "first_destination" -> fragment.onAddBtnClicked()
            "second_destination" -> fragment.swapGMapDestinations()
        }
    }
}
