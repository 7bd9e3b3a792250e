// Stand-in for the Maps Platform transportation (ODRD) consumer SDK's map style (transportation-consumer), which
// no registry serves: the style a ConsumerController draws trips with (marker and polyline options per marker or
// polyline type, and the traffic colours of a route polyline), kept as set.
package com.google.android.libraries.mapsplatform.transportation.consumer.view

import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.libraries.mapsplatform.transportation.consumer.model.TrafficStyle

class ConsumerMapStyle {
    val markerStyleOptions = HashMap<Int, MarkerOptions?>()
    val polylineStyleOptions = HashMap<Int, PolylineOptions?>()
    val polylineTrafficStyles = HashMap<Int, TrafficStyle>()

    fun setMarkerStyleOptions(markerType: Int, options: MarkerOptions?) { markerStyleOptions[markerType] = options }
    fun setPolylineStyleOptions(polylineType: Int, options: PolylineOptions?) { polylineStyleOptions[polylineType] = options }
    fun setPolylineTrafficStyle(polylineType: Int, style: TrafficStyle) { polylineTrafficStyles[polylineType] = style }
}
