package com.ralrivio.core.util.googlemap

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker

/**
 * The map's wrapper in the booking layout: forwards each touch to the open info window, translated
 * into that view's own coordinates, before normal dispatch, so the window's child views can react.
 */
class GMapWrapperLayout(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {
    private var map: GoogleMap? = null

    // How far above the marker point the info window's bottom edge sits
    private var markerOffsetY = 0
    private var marker: Marker? = null
    private var infoWindow: View? = null

    fun init(map: GoogleMap?, markerOffsetY: Int) {
        this.map = map
        this.markerOffsetY = markerOffsetY
    }

    fun setMarkerWithInfoWindow(marker: Marker?, infoWindow: View?) {
        this.marker = marker
        this.infoWindow = infoWindow
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        var ret = false
        val marker = marker
        val map = map
        val infoWindow = infoWindow
        if (marker != null && marker.isInfoWindowShown && map != null && infoWindow != null) {
            val point = map.projection.toScreenLocation(marker.position)
            val copyEv = MotionEvent.obtain(event)
            copyEv.offsetLocation(
                (-point.x + infoWindow.width / 2).toFloat(),
                (-point.y + infoWindow.height + markerOffsetY).toFloat(),
            )
            ret = infoWindow.dispatchTouchEvent(copyEv)
            copyEv.recycle()
        }
        return ret || super.dispatchTouchEvent(event)
    }
}
