/*
 * Event data with a typed name, plus a category and action that default to "booking" and "select".
 */
package com.ralrivio.analytics.taxi

data class PudoProcessEvent(
    val name: Name,
    val category: String = "booking",
    val action: String = "select"
) {
    @JvmInline
    value class Name(val value: String) {
        companion object {
            val PICKUP: Name = Name("confirmPickupEvent")
        }
    }
}
