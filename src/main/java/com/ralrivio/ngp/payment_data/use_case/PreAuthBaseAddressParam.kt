/*
 * Supplies optional pickup and destination fields, each a reference, latitude and longitude. A
 * default method turns the ones that are set into a request map.
 */
package com.ralrivio.ngp.payment_data.use_case

interface PreAuthBaseAddressParam {
    val pickupAddrRef: String?
    val pickupAddrLat: Double?
    val pickupAddrLng: Double?
    val destAddrRef: String?
    val destAddrLat: Double?
    val destAddrLng: Double?

    fun buildBaseAddressMap(parseLatLngAsString: Boolean = false): Map<String, Any> {
        // Null entries are removed, so only the fields that are set appear as keys. requireNotNull
        // cannot fail after the filter and only narrows the type to Any. With the flag, a latitude
        // of -33.8 is stored as "-33.8".
        return mapOf(
            "pickupAddrRef" to pickupAddrRef,
            "pickupAddrLat" to if (parseLatLngAsString) pickupAddrLat?.toString() else pickupAddrLat,
            "pickupAddrLng" to if (parseLatLngAsString) pickupAddrLng?.toString() else pickupAddrLng,
            "destAddrRef" to destAddrRef,
            "destAddrLat" to if (parseLatLngAsString) destAddrLat?.toString() else destAddrLat,
            "destAddrLng" to if (parseLatLngAsString) destAddrLng?.toString() else destAddrLng,
        ).filterValues { it != null }.mapValues { requireNotNull(it.value) }
    }
}
