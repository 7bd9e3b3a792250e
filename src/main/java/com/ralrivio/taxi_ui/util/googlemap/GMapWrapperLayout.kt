package com.ralrivio.taxi_ui.util.googlemap

import android.content.Context
import android.graphics.Point
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout
import unnamed.MarkerHandle
import com.google.android.gms.maps.GoogleMap

/**
 * Forwards each touch to the open info window, translated into that view's own coordinates, before
 * normal dispatch, so the window's child views can react to touches.
 */
class GMapWrapperLayout(context: Context, attrs: AttributeSet?) :
    RelativeLayout(context, attrs) {
    private var map: GoogleMap? = null

    // Vertical offset added to touch events forwarded to the info window
    private var markerOffsetY = 0
    private var marker: MarkerHandle? = null

    /** A view which serves as the info window. */
    private var infoWindow: View? = null

    /**
     * markerOffsetY must equal how far above the marker point the info window's bottom edge sits,
     * or forwarded touches land off target.
     */
    fun setMapAndOffsetY(map: GoogleMap?, markerOffsetY: Int) {
        this.map = map
        this.markerOffsetY = markerOffsetY
    }

    /**
     * Set the marker whose info window is open and the View that serves as that info window.
     *
     * @param marker     The marker for the info window that is open now.
     * @param infoWindow The View that receives the forwarded touch events.
     */
    fun setMarkerAndInfoWindow(marker: MarkerHandle?, infoWindow: View?) {
        this.marker = marker
        this.infoWindow = infoWindow
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        var ret = false
        // Make sure that the infoWindow is shown and we have all the needed references
        if (marker != null && marker!!.isInfoWindowShown && map != null && infoWindow != null) {
            // Get the marker position on the screen
            val point: Point? = map!!.p()?.a(marker!!.position())
            // If the marker cannot be placed on screen, the event goes only to the normal
            // dispatch.
            if (point != null) {
                // Make a copy of the MotionEvent and adjust it's location
                // so it is relative to the infoWindow left top corner
                val copyEv = MotionEvent.obtain(event)
                // Treats the window as centred on the marker with its bottom markerOffsetY above
                // it. Marker (300, 800), window 200x100, offset 20: touch (310, 700) becomes (110,
                // 20).
                copyEv.offsetLocation(
                    (
                            -point.x + infoWindow!!.width / 2).toFloat(),
                    (
                            -point.y + infoWindow!!.height + markerOffsetY).toFloat()
                )
                ret = infoWindow!!.dispatchTouchEvent(copyEv)
                copyEv.recycle()
            }
        }
        // If the infoWindow consumed the touch event, then just return true.
        // Otherwise pass this event to the super class and return it's result
        return ret || super.dispatchTouchEvent(event)
    }
}
