package com.ralrivio.core.util.googlemap

import android.view.MotionEvent
import android.view.View
import com.google.android.gms.maps.model.Marker

/**
 * Touch listener for a view inside a map info window: the window is drawn as a picture, so
 * [GMapWrapperLayout] forwards touches to it, and a press released on the view is a click on it
 * for the marker whose window is open.
 */
abstract class GMapOnInfoWindowElemTouchListener(private val view: View) : View.OnTouchListener {
    private var marker: Marker? = null
    private var pressed = false

    fun setMarker(marker: Marker?) {
        this.marker = marker
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val inside = event.x in 0f..view.width.toFloat() && event.y in 0f..view.height.toFloat()
        when {
            !inside || event.actionMasked == MotionEvent.ACTION_CANCEL -> pressed = false
            event.actionMasked == MotionEvent.ACTION_DOWN -> pressed = true
            event.actionMasked == MotionEvent.ACTION_UP && pressed -> {
                pressed = false
                onClickConfirmed(view, marker)
                // The window is redrawn so it shows the state after the click.
                marker?.showInfoWindow()
            }
        }
        return false
    }

    protected abstract fun onClickConfirmed(v: View, marker: Marker?)
}
