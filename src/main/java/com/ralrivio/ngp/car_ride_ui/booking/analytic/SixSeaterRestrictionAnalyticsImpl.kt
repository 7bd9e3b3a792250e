/*
 * Sends six-seater and cashless dialog events to the shared analytics tracker as FullStory custom
 * events, using the fixed names and property keys in the companion object. The two ride-type
 * events share a one-entry ride_type map. The switch and ignore events carry no properties. The
 * after-switch event carries the booking id, ride type, payment type and fare amount together. No
 * method keeps state, so each call sends exactly one event in any order.
 */
package com.ralrivio.ngp.car_ride_ui.booking.analytic

import com.ralrivio.core.analytics.base.RalriVioAnalytics
import com.ralrivio.core.analytics.base.FullStoryCustomEvent

class SixSeaterRestrictionAnalyticsImpl(
    private val tracker: RalriVioAnalytics
) : SixSeaterRestrictionAnalytics {

    companion object {
        const val EVENT_TAXIORCAR6_POB_SELECTED = "TaxiOrCar(6)_POB_selected"
        const val EVENT_CASHLESS_DIALOG_SHOWN = "cashless_nudge_shown"
        const val EVENT_CASHLESS_SWITCHED = "cashless_nudge_switched"
        const val EVENT_CASHLESS_IGNORED = "cashless_nudge_ignored"
        const val EVENT_RIDE_BOOKED_AFTER_SWITCH = "ride_booked_after_switch"
        
        const val PROPERTY_RIDE_TYPE = "ride_type"
        const val PROPERTY_PAYMENT_TYPE = "payment_type"
        const val PROPERTY_FARE_AMOUNT = "fare_amount"
        const val PROPERTY_BOOKING_ID = "booking_id"
    }

    /**
     * Builds a new single-key map on each call, so both ride-type events use the same property
     * key.
     */
    private fun getRideTypeMap(rideType: String) = mapOf(PROPERTY_RIDE_TYPE to rideType)

    override fun trackSixSeaterBookedWithPOB(rideType: String) {
        tracker.trackEvent(
            FullStoryCustomEvent(
                EVENT_TAXIORCAR6_POB_SELECTED,
                getRideTypeMap(rideType)
            )
        )
    }

    override fun trackCashlessDialogShown(rideType: String) {
        tracker.trackEvent(
            FullStoryCustomEvent(
                EVENT_CASHLESS_DIALOG_SHOWN,
                getRideTypeMap(rideType)
            )
        )
    }

    override fun trackSwitchToCashless() {
        tracker.trackEvent(FullStoryCustomEvent(EVENT_CASHLESS_SWITCHED))
    }

    override fun trackIgnoreCashlessDialog() {
        tracker.trackEvent(FullStoryCustomEvent(EVENT_CASHLESS_IGNORED))
    }

    override fun trackRideBookedAfterSwitch(
        bookingId: String,
        rideType: String,
        paymentType: Int,
        fareAmount: Double
    ) {
        // paymentType and fareAmount stay numeric in the map, while the booking id and ride type
        // are strings.
        tracker.trackEvent(
            FullStoryCustomEvent(
                EVENT_RIDE_BOOKED_AFTER_SWITCH,
                mapOf(
                    PROPERTY_BOOKING_ID to bookingId,
                    PROPERTY_RIDE_TYPE to rideType,
                    PROPERTY_PAYMENT_TYPE to paymentType,
                    PROPERTY_FARE_AMOUNT to fareAmount
                )
            )
        )
    }
}
