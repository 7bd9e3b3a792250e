package com.ralrivio.analytics.taxi

import com.ralrivio.core.analytics.base.BaseAnalyticsEvent

/**
 * Pairing confirmation event: the action and label depend only on whether the taxi number came
 * from a QR code scan or was typed in.
 */
data class AnalyticsStreetHailParingConfirmationEvent(
    val isFromQRCode: Boolean,
    val paymentMode: Int?,
    val tripTag: String?,
    val promoCode: String?
) : BaseAnalyticsEvent() {
    override fun getEventName(): String = "carRides_streethailpairingConfirm"

    override fun getEventAction(): String = if (isFromQRCode) "scan" else "enter"
    override fun getEventCategory(): String = "car ride booking"
    override fun getEventLabel(): String = if (isFromQRCode) "QR code" else "Type taxi number"

    override fun getEventPayload(): MutableMap<String, Any> {
        val base = super.getEventPayload().toMutableMap()
        base["eventAction"] = getEventAction()
        base["eventLabel"] = getEventLabel()

        // A null value is sent as the text "null", not left out and not sent as an empty string.
        base["paymentMode"] = paymentMode.toString()
        base["tripTag"] = tripTag.toString()
        base["promoCode"] = promoCode.toString()

        // These entries are set after the base payload is copied, so they replace any base values
        // with the same keys.
        base["channel"] = "ANDROID"
        base["appVersion"] = "8.13.0"
        return base
    }
}
