/*
 * Turns one typed search into an analytics event whose payload holds the user id, category,
 * keyword and time.
 */
package com.ralrivio.marketplace.analytics.events

import com.ralrivio.core.analytics.base.BaseAnalyticsEvent

/** A search keyword typed by the user [id] at [timeStamp]. */
data class SearchTrackingEvent(
    val id: String,
    val searchEventCategory: SearchEventCategory,
    val keyword: String,
    val timeStamp: String,
) : BaseAnalyticsEvent() {
    /**
     * The payload sends the category by its enum constant name.
     */
    override val eventName: String = "mp_search"
    override val eventPayload: Map<String, Any?>
        get() = mapOf("id" to id, "category" to searchEventCategory.name, "keyword" to keyword, "timeStamp" to timeStamp)
}
