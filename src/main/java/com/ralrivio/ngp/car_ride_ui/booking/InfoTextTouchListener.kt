/*
 * Forwards a confirmed tap on a view in a map info window to the fragment's onMarkerClick with the
 * marker's title.
 */
package com.ralrivio.ngp.car_ride_ui.booking

import android.view.View

import com.ralrivio.core.util.googlemap.GMapOnInfoWindowElemTouchListener
import com.google.android.gms.maps.model.Marker

class InfoTextTouchListener(view: View, private val fragment: BookingFragment) : GMapOnInfoWindowElemTouchListener(view) {

    override fun onClickConfirmed(v: View, marker: Marker?) {
        // Nothing happens when the marker or its title is null.
        marker?.title?.let {fragment.onMarkerClick(it) }
    }
}
