// Stand-in for Huawei's map kit (com.huawei.hms.maps, not served): the map of a MapView, keeping what it is given
// (settings, zoom range, camera bounds, padding, markers) and drawing nothing.
package com.huawei.hms.maps

import com.huawei.hms.maps.model.LatLngBounds
import com.huawei.hms.maps.model.Marker
import com.huawei.hms.maps.model.MarkerOptions

fun interface OnMapReadyCallback {
    fun onMapReady(map: HuaweiMap?)
}

class UiSettings {
    var isMapToolbarEnabled = true
    var isCompassEnabled = true
    var isTiltGesturesEnabled = true
}

class CameraUpdate internal constructor(val bounds: LatLngBounds, val width: Int, val height: Int, val padding: Int)

object CameraUpdateFactory {
    @JvmStatic fun newLatLngBounds(bounds: LatLngBounds, width: Int, height: Int, padding: Int) = CameraUpdate(bounds, width, height, padding)
}

class HuaweiMap internal constructor() {
    val uiSettings = UiSettings()
    var isBuildingsEnabled = true
    var isMyLocationEnabled = false
    val markers = mutableListOf<Marker>()
    var camera: CameraUpdate? = null
        private set
    private var minZoom = 3f
    private var maxZoom = 20f
    private var targetBounds: LatLngBounds? = null

    fun setMinZoomPreference(zoom: Float) { minZoom = zoom }
    fun setMaxZoomPreference(zoom: Float) { maxZoom = zoom }
    fun setLatLngBoundsForCameraTarget(bounds: LatLngBounds?) { targetBounds = bounds }
    /**
     * All four padding values are dropped here, whereas the map kit's HuaweiMap applies them as
     * map padding that shifts the camera's centre and bounds fits.
     */
    fun setPadding(left: Int, top: Int, right: Int, bottom: Int) = Unit
    fun addMarker(options: MarkerOptions): Marker = Marker(options).also { markers += it }
    fun moveCamera(update: CameraUpdate) { camera = update }
}
