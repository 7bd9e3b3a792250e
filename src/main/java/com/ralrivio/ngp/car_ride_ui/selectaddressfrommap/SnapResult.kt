/*
 * Nearest-child search result: the parent address, the child's index within it, the child point
 * and its distance in meters.
 */
package com.ralrivio.ngp.car_ride_ui.selectaddressfrommap

import com.ralrivio.core.ngp.model.NgpAddress
import com.ralrivio.core.ngp.model.NgpAddressChildPoint

data class SnapResult(
    val parentAddress: NgpAddress,
    val localChildIndex: Int,
    val childPoint: NgpAddressChildPoint,
    val distance: Double,
)
