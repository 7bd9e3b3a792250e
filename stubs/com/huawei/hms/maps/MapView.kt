// Stand-in for Huawei's map kit (com.huawei.hms.maps, not served): the map view, which draws nothing. HMS reports
// itself missing (api/HuaweiApiAvailability), so the screens take their Google map path and never drive it.
package com.huawei.hms.maps

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.widget.FrameLayout

class MapView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val map = HuaweiMap()

    fun onCreate(savedInstanceState: Bundle?) = Unit

    /** Hands the (empty) map to [callback]. */
    fun getMapAsync(callback: OnMapReadyCallback) = callback.onMapReady(map)
}
