/*
 * Describes the street-hail pairing confirmation event. Both the action and the label switch on
 * isFromQRCode. The payload copies the base payload, then adds those two values, the three
 * optional booking fields as text, and fixed channel and version entries.
 */
package com.ralrivio.analytics.taxi

import com.ralrivio.core.analytics.base.BaseAnalyticsEvent

data class AnalyticsStreetHailParingConfirmationEvent(
    val isFromQRCode: Boolean,
    val paymentMode: Int?,
    val tripTag: String?,
    val promoCode: String?
) : BaseAnalyticsEvent() {
    override val eventName: String get() = "carRides_streethailpairingConfirm"

    override val eventAction: String get() = if (isFromQRCode) "scan" else "enter"
    override val eventCategory: String get() = "car ride booking"
    override val eventLabel: String get() = if (isFromQRCode) "QR code" else "Type taxi number"

    override val eventPayload: MutableMap<String, Any?> get() {
        val base = super.eventPayload.toMutableMap()
        base["eventAction"] = eventAction
        base["eventLabel"] = eventLabel

        // Calling toString on a null value gives the text "null", so none of these three entries
        // is ever null in the map.
        base["paymentMode"] = paymentMode.toString()
        base["tripTag"] = tripTag.toString()
        base["promoCode"] = promoCode.toString()

        base["channel"] = "ANDROID"
        base["appVersion"] = "8.13.0"
        return base
    }
}
