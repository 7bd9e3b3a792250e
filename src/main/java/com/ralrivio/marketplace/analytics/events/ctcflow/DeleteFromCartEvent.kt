/*
 * Describes a removal from the cart as an analytics event: the eventName and eventPayload
 * overrides feed the base event from eventName() and params(), which copies the base payload into
 * a new map and adds each non-null field under its own key.
 */
package com.ralrivio.marketplace.analytics.events.ctcflow

import com.ralrivio.core.analytics.base.BaseAnalyticsEvent
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeleteFromCartEvent(
    val lat: Double?,
    val lng: Double?,
    val merchantID: String?,
    val merchantName: String?,
    val menuItemName: String?,
) : BaseAnalyticsEvent() {
    override val eventName: String get() = eventName()
    override val eventPayload: Map<String, Any?> get() = params()

    fun category(): String? = null
    fun action(): String? = null
    fun label(): String? = null

    fun eventName(): String {
        return "delete Event"
    }

    fun params(): Map<String, Any?> {
        val params = super.eventPayload.toMutableMap()
        lat?.let {
            params["lat"] = lat
        }
        // lng goes out under the key long, and merchantID and menuItemName are renamed to
        // merchantId and menuItem below, so payload keys differ from property names.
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
