package com.ralrivio.marketplace.ui.home.order

import com.ralrivio.core.analytics.base.BaseAnalyticsEvent

/** The screen an event was sent from. */
enum class AnalyticsSource(val value: String) { OrderMenu("order_menu") }

/** A tap on a menu item of the outlet's menu. */
data class MenuItemClickEvent(
    val merchantId: String,
    val merchantName: String,
    val foodType: String,
    val eventContext: String,
    val itemName: String,
) : BaseAnalyticsEvent() {
    override val eventName: String = "mp_menu_item_click"
    override val eventPayload: Map<String, Any?>
        get() = mapOf("merchantId" to merchantId, "merchantName" to merchantName, "foodType" to foodType,
            "eventContext" to eventContext, "itemName" to itemName)
}

/** A tap on the menu's "view cart" button. */
data class ViewCartClickEvent(
    val latitude: Double?,
    val longitude: Double?,
    val merchantId: String?,
    val merchantName: String?,
    val merchantSource: String,
    val cuisine: String?,
    val source: AnalyticsSource,
) : BaseAnalyticsEvent() {
    override val eventName: String = "mp_view_cart_click"
    override val eventPayload: Map<String, Any?>
        get() = mapOf("latitude" to latitude, "longitude" to longitude, "merchantId" to merchantId, "merchantName" to merchantName,
            "merchantSource" to merchantSource, "cuisine" to cuisine, "source" to source.value)
}

/** A menu item added to the cart from its details sheet. */
data class AddToCartEvent(
    val merchantId: String,
    val location: String,
    val atmosphere: String,
    val merchantTags: String,
    val itemName: String,
    val menuSelected: String?,
    val colSize: Int,
) : BaseAnalyticsEvent() {
    override val eventName: String = "mp_add_to_cart"
    override val eventPayload: Map<String, Any?>
        get() = mapOf("merchantId" to merchantId, "location" to location, "atmosphere" to atmosphere, "merchantTags" to merchantTags,
            "itemName" to itemName, "menuSelected" to menuSelected, "count" to colSize)
}

/** The cart of another merchant replaced by this merchant's item. */
data class ReplaceCartEvent(
    val latitude: Double?,
    val longitude: Double?,
    val merchantId: String?,
    val merchantName: String?,
) : BaseAnalyticsEvent() {
    override val eventName: String = "mp_replace_cart"
    override val eventPayload: Map<String, Any?>
        get() = mapOf("latitude" to latitude, "longitude" to longitude, "merchantId" to merchantId, "merchantName" to merchantName)
}
