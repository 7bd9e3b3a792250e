// Stand-in for the Maps Platform transportation (ODRD) consumer SDK's traffic style (transportation-consumer), which
// no registry serves: whether a route polyline shows traffic, and its colour per traffic speed type.
package com.google.android.libraries.mapsplatform.transportation.consumer.model

class TrafficStyle private constructor(val trafficVisibility: Boolean, val trafficColors: Map<Int, Int>) {
    class Builder {
        private var visible = false
        private val colors = HashMap<Int, Int>()
        fun setTrafficVisibility(visible: Boolean) = apply { this.visible = visible }
        fun setTrafficColor(speedType: Int, color: Int) = apply { colors[speedType] = color }
        fun build() = TrafficStyle(visible, colors.toMap())
    }

    companion object {
        @JvmStatic fun builder() = Builder()
    }
}
