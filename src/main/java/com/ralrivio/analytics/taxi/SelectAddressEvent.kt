/*
 * Address selection event; its helpers derive a name from isPickUp and a location type from
 * childPosition.
 */
package com.ralrivio.analytics.taxi

data class SelectAddressEvent(
    val isPickUp: Boolean,
    val childPosition: Int,
    val category: String = "address",
    val action: String = "select",
) {
    fun getSelectName(): String {
        return if (isPickUp) "pickup_addr_select" else "dest_addr_select"
    }

    fun getLocationType(): String {
        // A childPosition of -1 gives "parent" whatever isPickUp is; any other value, for example
        // 0 with isPickUp true, gives "pickuppt".
        return if (childPosition != -1) {
            if (isPickUp) "pickuppt" else "dropoffpt"
        } else {
            "parent"
        }
    }
}
