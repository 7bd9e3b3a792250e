/*
 * Applies one fixed color scheme value to the given map.
 */
package com.ralrivio.ngp.car_ride_ui.selectaddressfrommap

import com.google.android.gms.maps.GoogleMap

internal suspend fun GoogleMap.setLightMapColorScheme() {
    setMapColorScheme(0)
}
