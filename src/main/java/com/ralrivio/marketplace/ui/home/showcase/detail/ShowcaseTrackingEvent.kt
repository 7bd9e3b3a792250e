package com.ralrivio.marketplace.ui.home.showcase.detail

import com.ralrivio.core.analytics.base.BaseAnalyticsEvent
import com.ralrivio.marketplace.analytics.events.ShowcaseEventAction

/** A showcase seen or one of its merchants selected, with the user, position, merchant and showcase. */
data class ShowcaseTrackingEvent(
    val uid: String,
    val time: String,
    val channel: String,
    val latitude: String,
    val longitude: String,
    val merchantId: String,
    val merchantName: String,
    val outletId: String,
    val source: String,
    val showcaseTitle: String?,
    val action: ShowcaseEventAction,
    val cuisine: String,
) : BaseAnalyticsEvent() {
    override val eventName: String = "mp_showcase_${action.name}"
    override val eventPayload: Map<String, Any?>
        get() = mapOf(
            "uid" to uid, "time" to time, "channel" to channel, "latitude" to latitude, "longitude" to longitude,
            "merchantId" to merchantId, "merchantName" to merchantName, "outletId" to outletId, "source" to source,
            "showcaseTitle" to showcaseTitle, "action" to action.name, "cuisine" to cuisine,
        )
}
