package com.ralrivio.marketplace.analytics

import com.ralrivio.core.analytics.base.BaseAnalyticsEvent

/** Where in the order flow a store event was raised. */
enum class SpaceName(val value: String) {
    CancelOrder("cancel_order"),
    OrderCart("order_cart"),
}

/** A tap on a store's action in the order flow, with the user's position and the store. */
data class StoreEvent(
    val latitude: Double?,
    val longitude: Double?,
    val id: String?,
    val name: String?,
    val source: String?,
    val outletId: String?,
    val spaceName: SpaceName,
) : BaseAnalyticsEvent() {
    override val eventName: String = "store_${spaceName.value}"
    override val eventPayload: Map<String, Any?>
        get() = mapOf(
            "latitude" to latitude,
            "longitude" to longitude,
            "id" to id,
            "name" to name,
            "source" to source,
            "outletId" to outletId,
            "spaceName" to spaceName.value,
        )
}
