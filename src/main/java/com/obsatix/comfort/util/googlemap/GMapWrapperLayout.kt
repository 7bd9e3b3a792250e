/*
 * Forwards each touch to a separately held info-window View before normal dispatch, shifting the
 * event's coordinates relative to the point obtained for the marker. Both setters must have
 * supplied non-null values for any forwarding to happen. Until then, every touch goes straight to
 * the usual RelativeLayout dispatch.
 */
package com.obsatix.comfort.util.googlemap

import android.content.Context
import android.graphics.Point
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout

import com.google.android.gms.maps.f_2

class GMapWrapperLayout(context: Context?, attrs: AttributeSet?) : RelativeLayout(context, attrs) {

    /** The map this is attached to, if any  */
    private var map: com.google.android.gms.maps.c? = null
    /** The marker the info window is anchored to  */
    private var marker: com.google.android.gms.maps.model.c? = null
    private var infoWindow: View? = null
    /**
     * Extra vertical shift added to the event's y when it is translated into the info window's
     * coordinates.
     */
    private var offsetY = 0

    /** Provide the map and information window offset  */
    fun setMapAndOffset(map: com.google.android.gms.maps.c?, offsetY: Int) {
        this.map = map
        this.offsetY = offsetY
    }
    fun setMarkerAndInfoWindow(marker: com.google.android.gms.maps.model.c?, infoWindow: View?) {
        this.marker = marker
        this.infoWindow = infoWindow
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {

        var ret = false
        val marker = marker
        // Forwarding is attempted only when marker.d() returns true; otherwise the event skips
        // straight to the normal dispatch.
        if (marker != null && marker.d()) {
            val map = map
            val infoWindow = infoWindow
            // Make sure everything is ready
            if (map != null && infoWindow != null) {
                val projection: f_2? = map.f()
                var markerScreenPosition: Point? = null
                if (projection != null) {
                    markerScreenPosition = projection.a(this.marker?.a())
                }
                if (markerScreenPosition != null) {
                    var evTranslated = MotionEvent.obtain(ev)
                    // Worked example: markerScreenPosition (300, 500), window 200x100, offsetY 20:
                    // a touch at (310, 420) becomes (110, 40). The width/2 uses integer division.
                    evTranslated.offsetLocation(
                        -markerScreenPosition.x.toFloat() + infoWindow.width / 2,
                        -markerScreenPosition.y.toFloat() + infoWindow.height + offsetY
                    )
                    ret = infoWindow.dispatchTouchEvent(evTranslated)
                    // Only the copy from obtain() is recycled, so the original ev stays valid for
                    // the super call below.
                    evTranslated.recycle()
                }
            }
        }
        // If the info window consumed the event, the short-circuit skips super, so the layout's
        // own children never see it.
        return ret || super.dispatchTouchEvent(ev)
    }

}
