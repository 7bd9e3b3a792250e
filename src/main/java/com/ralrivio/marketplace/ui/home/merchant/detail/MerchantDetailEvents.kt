/*
 * Defines the merchant detail screen's analytics events. Each data class extends
 * BaseAnalyticsEvent with a fixed event name and a getter that builds a fresh payload map from its
 * properties on each read. ContactType carries the contact kind and the screen it came from into
 * MerchantContactEvent, whose payload splits it into two entries.
 */
package com.ralrivio.marketplace.ui.home.merchant.detail

import com.ralrivio.core.analytics.base.BaseAnalyticsEvent

/** How the merchant was contacted, and from which screen. */
sealed class ContactType(val type: String, val screen: String) {
    /**
     * The kind string is fixed per subclass (call or email); only the screen comes from the
     * caller.
     */
    class Call(screen: String) : ContactType("call", screen)
    class Email(screen: String) : ContactType("email", screen)
}

/** A call or e-mail to the merchant from [location_name]'s screen. */
data class MerchantContactEvent(
    val latitude: Double?,
    val longitude: Double?,
    val id: String,
    val merchantName: String?,
    val source: String,
    val categories: String,
    val location_name: ContactType,
) : BaseAnalyticsEvent() {
    /**
     * Calls and e-mails share this name; only the payload's type entry tells them apart.
     */
    override val eventName: String = "mp_merchant_contact"
    /**
     * Unpacks location_name into the type and screen keys; a null latitude, longitude or
     * merchantName is sent as a null value.
     */
    override val eventPayload: Map<String, Any?>
        get() = mapOf(
            "latitude" to latitude, "longitude" to longitude, "id" to id, "merchantName" to merchantName,
            "source" to source, "categories" to categories, "type" to location_name.type, "screen" to location_name.screen,
        )
}

/** A ride booked to the merchant. */
data class BookRideEvent(val latitude: Double, val longitude: Double, val id: String, val merchantName: String?) : BaseAnalyticsEvent() {
    /**
     * Unlike MerchantContactEvent, this event takes its coordinates as non-null Doubles.
     */
    override val eventName: String = "mp_book_ride"
    override val eventPayload: Map<String, Any?>
        get() = mapOf("latitude" to latitude, "longitude" to longitude, "id" to id, "merchantName" to merchantName)
}

/** The merchant favourited ([userFavouritedMerchantStatus] true) or no longer. */
data class FavouriteMerchantEvent(
    val userId: String,
    val merchantId: String,
    val merchantName: String,
    val merchantCategory: String,
    val userFavouritedMerchantStatus: Boolean,
    val merchantCuisine: String,
) : BaseAnalyticsEvent() {
    override val eventName: String = "mp_favourite_merchant"
    /**
     * The favourite flag goes out as a Boolean under the key favourited, not under its property
     * name.
     */
    override val eventPayload: Map<String, Any?>
        get() = mapOf(
            "userId" to userId, "merchantId" to merchantId, "merchantName" to merchantName,
            "merchantCategory" to merchantCategory, "favourited" to userFavouritedMerchantStatus, "merchantCuisine" to merchantCuisine,
        )
}

/** A tap on the merchant's order button. */
data class OrderClickEvent(val merchantId: String, val merchantName: String, val merchantSource: String, val merchantCategory: String) :
    BaseAnalyticsEvent() {
    /**
     * Keys match the property names one for one.
     */
    override val eventName: String = "mp_order_click"
    override val eventPayload: Map<String, Any?>
        get() = mapOf("merchantId" to merchantId, "merchantName" to merchantName, "merchantSource" to merchantSource, "merchantCategory" to merchantCategory)
}

/** A tap on the merchant's reserve button. */
data class ReserveClickEvent(val userId: String, val merchantId: String, val merchantName: String, val merchantSource: String, val merchantCuisine: String) :
    BaseAnalyticsEvent() {
    override val eventName: String = "mp_reserve_click"
    override val eventPayload: Map<String, Any?>
        get() = mapOf(
            "userId" to userId, "merchantId" to merchantId, "merchantName" to merchantName,
            "merchantSource" to merchantSource, "merchantCuisine" to merchantCuisine,
        )
}

/** What the user did on a recommended merchant (opened from the row [rowTitle] at [position]) and when. */
data class RecommendationEvent(
    val userId: String,
    val rowTitle: String,
    val channel: String,
    val merchantId: String,
    val merchantName: String,
    val outletId: String,
    val merchantSource: String,
    val position: String,
    val startTime: String,
    val endTime: String,
    val latitude: String,
    val longitude: String,
    val action: String,
    val cuisines: String,
) : BaseAnalyticsEvent() {
    /**
     * Every action shares this name; what the user did travels in the payload's action entry.
     */
    override val eventName: String = "mp_recommendation"
    /**
     * position, the times and the coordinates are already Strings, so they go out as the caller
     * formatted them, in the order written here, because mapOf keeps insertion order.
     */
    override val eventPayload: Map<String, Any?>
        get() = mapOf(
            "userId" to userId, "rowTitle" to rowTitle, "channel" to channel, "merchantId" to merchantId,
            "merchantName" to merchantName, "outletId" to outletId, "merchantSource" to merchantSource, "position" to position,
            "startTime" to startTime, "endTime" to endTime, "latitude" to latitude, "longitude" to longitude,
            "action" to action, "cuisines" to cuisines,
        )
}
