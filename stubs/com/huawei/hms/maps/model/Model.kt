// Stand-in for Huawei's map kit (com.huawei.hms.maps, not served): the map's values (positions, bounds, markers).
package com.huawei.hms.maps.model

import android.graphics.Bitmap

data class LatLng(val latitude: Double, val longitude: Double)

class LatLngBounds(val southwest: LatLng, val northeast: LatLng) {
    class Builder {
        private val points = mutableListOf<LatLng>()
        fun include(point: LatLng) = apply { points += point }
        fun build() = LatLngBounds(
            LatLng(points.minOf { it.latitude }, points.minOf { it.longitude }),
            LatLng(points.maxOf { it.latitude }, points.maxOf { it.longitude }),
        )
    }
}

class BitmapDescriptor(val bitmap: Bitmap?)

object BitmapDescriptorFactory {
    @JvmStatic fun fromBitmap(bitmap: Bitmap?) = BitmapDescriptor(bitmap)
}

class MarkerOptions {
    var position: LatLng? = null; private set
    var title: String? = null; private set
    var icon: BitmapDescriptor? = null; private set
    fun position(latLng: LatLng) = apply { position = latLng }
    fun title(text: String?) = apply { title = text }
    /**
     * The u and v values are ignored and not kept, whereas the map kit's anchorMarker sets which
     * point of the icon sits at the marker's position.
     */
    fun anchorMarker(u: Float, v: Float) = this
    fun icon(descriptor: BitmapDescriptor?) = apply { icon = descriptor }
}

class Marker(val options: MarkerOptions)
