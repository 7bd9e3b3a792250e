package com.obsatix.comfort.shopfront.changecurrentlocation.bottomsheet

import com.ralrivio.core.analytics.base.BaseAnalyticsEvent

/** Analytics events of the change-location sheet. */
sealed class ComfortMobileAnalyticsEvent : BaseAnalyticsEvent() {
    sealed class GuestCheckoutEvent : ComfortMobileAnalyticsEvent() {
        /** A place was chosen (or "view all" tapped) in the sheet; the payload carries the address. */
        class ChangeCurrentLocationSearchLocationEvent(private val properties: Map<String, Any?>) : GuestCheckoutEvent() {
            override val eventName: String = "change_current_location_search_location"
            override val eventPayload: Map<String, Any?> get() = super.eventPayload + properties
        }
    }
}
