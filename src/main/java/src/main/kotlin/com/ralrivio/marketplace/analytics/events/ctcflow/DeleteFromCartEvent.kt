package com.ralrivio.marketplace.analytics.events.ctcflow

import unnamed.AnalyticsEvent
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeleteFromCartEvent(
    val lat: Double?,
    val lng: Double?,
    val merchantID: String?,
    val merchantName: String?,
    val menuItemName: String?,
) : AnalyticsEvent() {
    /**
     * Only eventName and params describe this event; category, action and label are null.
     */
    override fun category(): String? = null
    override fun action(): String? = null
    override fun label(): String? = null

    override fun eventName(): String {
        return "delete Event"
    }

    /**
     * Null fields are left out of the map rather than sent as null. The keys differ from the
     * property names: lng goes out as long, merchantID as merchantId and menuItemName as menuItem.
     */
    override fun params(): Map<String, Any?> {
        val params = super.params().toMutableMap()
        lat?.let {
            params["lat"] = lat
        }
        lng?.let {
            params["long"] = lng
        }
        merchantID?.let {
            params["merchantId"] = merchantID
        }
        merchantName?.let {
            params["merchantName"] = merchantName
        }
        menuItemName?.let {
            params["menuItem"] = menuItemName
        }

        return params
    }
}
