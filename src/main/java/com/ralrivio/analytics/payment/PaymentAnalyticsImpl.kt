/*
 * Turns one manage-payment event into analytics calls. It builds two separate param maps from the
 * helper: one for the legacy event and one, created with true, for the AppFlyers event. It fills
 * the legacy map according to event.type and sends an AppFlyers event for types 1 to 3. It then
 * sends exactly one BaseLegacyEvent for every call, whatever the type.
 */
package com.ralrivio.analytics.payment

import com.ralrivio.analytics.AnalyticsHelper
import com.ralrivio.analytics.common.BaseAppFlyersLegacyEvent
import com.ralrivio.analytics.common.BaseLegacyEvent
import com.ralrivio.analytics.events.AnalyticsManagePaymentEvent
import com.ralrivio.core.analytics.base.RalriVioAnalytics
import timber.log.Timber

class PaymentAnalyticsImpl(
    private val tracker: RalriVioAnalytics,
    private val analyticsHelper: AnalyticsHelper
) : PaymentAnalytics {

    override fun trackManagePayment(event: AnalyticsManagePaymentEvent) {
        Timber.d("AnalyticsManagePaymentEvent")
        Timber.tag("EventTracker_Analytics_Taxi")
            .i("AnalyticsManagePaymentEvent-$event")
        // The legacy map collects category, action, label and optional card fields, and is read
        // back below.
        val appEvent = analyticsHelper.createParams()
        // The AppFlyers map is passed as it comes from the helper, and no branch adds keys to it.
        val paramsAppFlyers = analyticsHelper.createParams(true)
        // Types 1, 2 and 3 fill the map and also send an AppFlyers event. Type 4 only fills the
        // map. Any other type fills nothing.
        when (event.type) {
            // add/edit masterpass
            2 -> {
                appEvent["eventCategory"] = "managepayments"
                appEvent["eventAction"] = "click"
                appEvent["eventLabel"] = "add/edit masterpass"
                tracker.trackEvent(
                    BaseAppFlyersLegacyEvent(
                        "managepayments_click_add/edit masterpass", paramsAppFlyers
                    )
                )
            }
            // complete masterpass
            3 -> {
                appEvent["eventCategory"] = "managepayments"
                appEvent["eventAction"] = "click"
                // The status code is appended to both names, so statusCode 200 gives the label
                // "complete masterpass - 200" and the AppFlyers name
                // "managepayments_complete_masterpass - 200".
                appEvent["eventLabel"] = "complete masterpass - ${event.statusCode}"
                tracker.trackEvent(
                    BaseAppFlyersLegacyEvent(
                        "managepayments_complete_masterpass - ${event.statusCode}",
                        paramsAppFlyers
                    )
                )
            }
            // select masterpass
            1 -> {
                appEvent["eventCategory"] = "managepayments"
                appEvent["eventAction"] = "click"
                appEvent["eventLabel"] = "select masterpass"
                tracker.trackEvent(
                    BaseAppFlyersLegacyEvent(
                        "managepayments_click_select masterpass", paramsAppFlyers
                    )
                )
            }
            // add card
            4 -> {
                appEvent["eventCategory"] = "managepayments"
                appEvent["eventAction"] = "complete"
                appEvent["eventLabel"] = "add Card"
                // Each optional card field is added only when it is non-null, so a missing value
                // leaves its key out of the map rather than storing null.
                event.paymentMethod?.let {
                    appEvent["paymentMethod"] = it
                }
                event.cardAssoc?.let {
                    appEvent["cardAssoc"] = it
                }
                event.issuingBanks?.let {
                    appEvent["issuingBank"] = it
                }
            }
        }

        // This runs for every type. The three strings are read back from the map with toString(),
        // so for a type that set nothing they become "null".
        tracker.trackEvent(
            BaseLegacyEvent(
                eventName = "managePaymentEvent",
                eventCategory = appEvent["eventCategory"].toString(),
                eventAction = appEvent["eventAction"].toString(),
                eventLabel = appEvent["eventLabel"].toString(),
                params = appEvent
            )
        )
    }

}
