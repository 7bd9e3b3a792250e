/*
 * Maps each shop-front tile to a fixed label and a factory for its click analytics event. Callers
 * pick a constant and call createEvent with the current screen name. Every constant builds a
 * ShopFrontBaseEvent whose action is the capitalized CLICK name. The constants differ only in
 * category, event name and which optional fields they set.
 */
package com.obsatix.comfort.analytics.events

import com.ralrivio.analytics.shopfront.ShopFrontBaseEvent
import com.ralrivio.analytics.shopfront.ShopFrontEventAction
import com.ralrivio.core.analytics.base.BaseAnalyticsEvent

enum class EventType {
    TAXI {
        override val label: String
            get() = "taxi"

        // Only this constant passes screenName into the event. It returns the narrower
        // ShopFrontBaseEvent type, which still meets the abstract signature.
        override fun createEvent(screenName: String): ShopFrontBaseEvent {
            return ShopFrontBaseEvent(
                category = "ShopfrontTracking",
                name = "CarRidesClick",
                screenName = screenName,
                action = ShopFrontEventAction.CLICK.capitalizedName
            )
        }
    },

    PROMO_CODES {
        override val label: String
            get() = "promoCodes"

        // label is set to null explicitly.
        override fun createEvent(screenName: String): BaseAnalyticsEvent {
            // The screenName argument is dropped here, as it is for STREET_HAIL and
            // AIRPORT_SHUTTLE, so these events carry no screen name from the caller.
            return ShopFrontBaseEvent(
                category = "ShopfrontTracking",
                name = "ShopfrontPromoClick",
                label = null,
                action = ShopFrontEventAction.CLICK.capitalizedName
            )
        }
    },

    STREET_HAIL {
        override val label: String
            get() = "streethail"

        // Unlike the others, this uses its own category.
        override fun createEvent(screenName: String): BaseAnalyticsEvent {
            return ShopFrontBaseEvent(
                category = "car ride booking",
                name = "shopFront_clickStreethailPair",
                action = ShopFrontEventAction.CLICK.capitalizedName
            )
        }
    },

    AIRPORT_SHUTTLE {
        override val label: String
            get() = "airportShuttle"

        override fun createEvent(screenName: String): BaseAnalyticsEvent {
            return ShopFrontBaseEvent(
                category = "ShopfrontTracking",
                name = "AirportShuttleClick",
                action = ShopFrontEventAction.CLICK.capitalizedName
            )
        }
    };

    abstract fun createEvent(screenName: String): BaseAnalyticsEvent
    /**
     * The label is a fixed string per constant and does not follow the enum name's spelling; for
     * example, STREET_HAIL gives "streethail".
     */
    abstract val label: String
}
