/*
 * Holds the map address lookup state: the resolved address, loading and error flags, all candidate
 * addresses and combined child points, plus a validity check.
 */
package com.ralrivio.ngp.car_ride_ui.selectaddressfrommap

import com.ralrivio.core.ngp.model.NgpAddress
import com.ralrivio.core.ngp.model.NgpAddressChildPoint
import com.ralrivio.core.ngp.model.getSelectedAddressRef

data class AddressByLatLngState(
    val address: NgpAddress? = null,
    val loading: Boolean = false,
    val error: Throwable? = null,
    val allAddresses: List<NgpAddress> = emptyList(),
    val combinedChildPoints: List<NgpAddressChildPoint> = emptyList(),
) {
    /**
     * Check if selected address is valid.
     */
    fun isSelectedAddressValid(): Boolean {
        // Returns false while no address is resolved.
        val address = address ?: return false
        // Valid only when getSelectedAddressRef yields a non-null reference.
        return address.getSelectedAddressRef() != null
    }
}
