/*
 * Builds the analytics event for tapping book now on a car ride, with a fixed category, action,
 * name and label, and a payload of the booking details flattened to strings.
 */
package com.ralrivio.analytics.taxi

import com.ralrivio.core.analytics.base.BaseAnalyticsEvent
import com.ralrivio.core.extensions.toStringYesNo

data class AnalyticsBookingNowEvent(
    val vehicleTypeDesc: String?,
    val fareType: String?,
    val paymentMode: String?,
    val tripTag: String?,
    val startLocation: String?,
    val endLocation: String?,
    val tripId: String?,
    val tripTime: String?,
    val startPinCode: String?,
    val endPinCode: String?,
    val endPinCode2: String?,
    val netPriceL: String?,
    val netPriceH: String?,
    val surgeInd1: Int,
    val multipleLocation: Boolean,
    val favLocationClick: Boolean,
    val promoCode: String?
) :
    BaseAnalyticsEvent() {

    override val eventCategory get() = "booking"

    override val eventAction get() = "select"

    override val eventName get() = "carRides_bookNow"

    override val eventLabel get() = "book now"


    /**
     * Recomputed on each read from a mutable copy of the base payload, so keys set here replace
     * base keys of the same name; a null field becomes the text "null" through the template.
     */
    override val eventPayload get() = super.eventPayload.toMutableMap().apply {
        put("vehicleType", "$vehicleTypeDesc")
        put("fareType", "$fareType")
        put("paymentMode", "$paymentMode")
        put("tripTag", "$tripTag")
        put("startLocation", "$startLocation")
        put("endLocation", "$endLocation")
        put("tripId", "$tripId")
        put("tripTime", "$tripTime")
        put("startPincode", "$startPinCode")
        put("endPincode", "$endPinCode")
        put("endPincode2", "$endPinCode2")
        put("netPriceL", "$netPriceL")
        put("netPriceH", "$netPriceH")
        // The Int is written as its decimal text, so 2 becomes "2".
        put("surgeInd1", "$surgeInd1")

        // The two flags go through toStringYesNo instead of a template.
        put("multipleLocation", multipleLocation.toStringYesNo())
        put("favLocationClick", favLocationClick.toStringYesNo())
        put("promoCode", "$promoCode")

        put("channel", "ANDROID")
        put("appVersion", "8.13.0")
    }
}
