/*
 * Turns booking-flow UI events and booking results into analytics calls on the tracker. Most
 * handlers send one BaseLegacyEvent, and some also send a BaseAppFlyersLegacyEvent right after it.
 * The simple handlers build params with analyticsHelper.createParams and send one legacy event.
 * trackBookingComplete and trackBookingFunnel branch on an integer event.type to choose names,
 * categories, actions, labels and payloads. The funnel cases share sendTrackingEvents, which
 * merges the helper-filled params with a per-case payload built inline or by buildLegacyPayload
 * and buildAppsFlyerPayload. trackFareExpired passes its prebuilt event straight through and
 * mirrors it to logToGuance; nothing is kept between calls beyond the two injected collaborators.
 */
package com.ralrivio.analytics.booking

import com.ralrivio.analytics.AnalyticsHelper
import com.ralrivio.analytics.common.BaseAppFlyersLegacyEvent
import com.ralrivio.analytics.common.BaseLegacyEvent
import com.ralrivio.analytics.events.CaptureSearchQueryEvent
import com.ralrivio.analytics.events.DropOffEvent
import com.ralrivio.analytics.taxi.AnalyticsBookingCompleteEvent
import com.ralrivio.analytics.taxi.AnalyticsBookingFunnelEvent
import com.ralrivio.analytics.taxi.ClickEvent
import com.ralrivio.analytics.taxi.PudoProcessEvent
import com.ralrivio.analytics.taxi.SelectAddressEvent
import com.ralrivio.core.analytics.base.RalriVioAnalytics
import com.ralrivio.core.extensions.logToGuance
import com.ralrivio.ngp.car_ride_data.domain.extractCreditCardMaskedCardNo
import timber.log.Timber

/**
 * The tracker receives every event, and analyticsHelper supplies the base parameters that each
 * legacy event starts from.
 */
class BookingAnalyticsImpl(
    private val tracker: RalriVioAnalytics,
    private val analyticsHelper: AnalyticsHelper
) : BookingAnalytics {

    /**
     * Maps a funnel event onto af_ keys for funnel cases 7, 8 and 9. The values are the same ones
     * buildLegacyPayload reads, but the surge, multi-location, favourite-location and card fields
     * are not included, and linkedMapOf keeps entries in the written order.
     */
    private fun buildAppsFlyerPayload(event: AnalyticsBookingFunnelEvent): Map<String, String> {
        return linkedMapOf(
            "af_param_1" to event.vehicleTypeDesc,
            "af_param_2" to event.fareType.toString(),
            "af_param_3" to event.promoCode.toString(),
            "af_param_4" to event.paymentMode.toString(),
            "af_description" to event.tripTag.toString(),
            "af_destination_a" to event.startLocation.toString(),
            "af_destination_b" to event.endLocation.toString(),
            "af_receipt_id" to event.tripId.toString(),
            "af_event_start" to event.tripTime.toString(),
            "af_param_5" to event.startPinCode.toString(),
            "af_param_6" to event.endPinCode.toString(),
            "af_param_8" to event.netPriceL.toString(),
            "af_param_9" to event.netPriceH.toString()
        )
    }

    /**
     * Builds the legacy payload shared by funnel cases 7, 8, 9 and 17. vehicleType carries
     * vehicleTypeDesc, the two booleans become "Yes" or "No", and a null masked card number
     * becomes an empty string rather than dropping the key.
     */
    private fun buildLegacyPayload(event: AnalyticsBookingFunnelEvent): Map<String, String> {
        return linkedMapOf(
            "vehicleType" to event.vehicleTypeDesc,
            "fareType" to event.fareType.toString(),
            "promoCode" to event.promoCode.toString(),
            "paymentMode" to event.paymentMode.toString(),
            "tripTag" to event.tripTag.toString(),
            "startLocation" to event.startLocation.toString(),
            "endLocation" to event.endLocation.toString(),
            "tripId" to event.tripId.toString(),
            "tripTime" to event.tripTime.toString(),
            "startPincode" to event.startPinCode.toString(),
            "endPincode" to event.endPinCode.toString(),
            "netPriceL" to event.netPriceL.toString(),
            "netPriceH" to event.netPriceH.toString(),
            "surgeInd1" to event.surgeInd1.toString(),
            "surgeInd2" to event.surgeInd2.toString(),
            "multipleLocation" to event.multipleLocation.toYesNo(),
            "favLocationClick" to event.favLocationClick.toYesNo(),
            "maskedCardNo" to (event.creditCardMaskedCardNo ?: "")
        )
    }

    /**
     * For example, true gives "Yes" and false gives "No".
     */
    private fun Boolean.toYesNo(): String = if (this) "Yes" else "No"

    /**
     * Common send path for trackBookingFunnel, which emits the legacy event on every call. It then
     * sends the AppsFlyer event only when appsFlyerEventName is non-null; cases 11, 12, 14, 15,
     * 16, 17 and 18 pass null. The AppsFlyer event gets appsFlyerPayload alone, without the
     * helper-filled params.
     */
    private fun sendTrackingEvents(
        eventName: String,
        category: String,
        action: String,
        label: String,
        payload: Map<String, String>,
        appsFlyerEventName: String?,
        appsFlyerPayload: Map<String, String>
    ) {
        // Typed as Any so the helper values and the String payload can share one map.
        val params: MutableMap<String, Any> = mutableMapOf()
        // Helper values go in first so that a payload key with the same name overwrites them;
        // reversing these two lines would let the helper values win instead.
        analyticsHelper.fillParams(params)
        params.putAll(payload)
        tracker.trackEvent(BaseLegacyEvent(eventName, category, action, label, params))
        if (appsFlyerEventName != null) {
            tracker.trackEvent(BaseAppFlyersLegacyEvent(appsFlyerEventName, appsFlyerPayload))
        }
    }

    /**
     * Name and label come from the event's getSelectName and getLocationType, unlike the other
     * simple handlers, which use fixed names or empty labels.
     */
    override fun trackSelectAddress(event: SelectAddressEvent) {
        Timber.tag("EventTracker_Analytics_Taxi").d("SelectAddressEvent-${event}")
        val params = analyticsHelper.createParams()
        tracker.trackEvent(
            BaseLegacyEvent(
                event.getSelectName(),
                event.category,
                event.action,
                event.getLocationType(),
                params
            )
        )
    }

    /**
     * Sends the name's value with an empty label, and adds no event fields to params.
     */
    override fun trackPudoProcess(event: PudoProcessEvent) {
        Timber.tag("EventTracker_Analytics_Taxi").d("PudoProcessEvent-${event}")
        val params = analyticsHelper.createParams()
        tracker.trackEvent(
            BaseLegacyEvent(
                event.name.value,
                event.category,
                event.action,
                "",
                params
            )
        )
    }

    /**
     * Every click shares the fixed name clickEvent, so only the category and action from the event
     * tell clicks apart.
     */
    override fun trackClick(event: ClickEvent) {
        Timber.tag("EventTracker_Analytics_Taxi").d("ClickEvent-${event}")
        val params = analyticsHelper.createParams()
        tracker.trackEvent(
            BaseLegacyEvent(
                eventName = "clickEvent",
                eventCategory = event.category,
                eventAction = event.action,
                eventLabel = "",
                params = params
            )
        )
    }

    override fun trackDropOff(event: DropOffEvent) {
        Timber.tag("EventTracker_Analytics_Taxi").d("DropOffEvent-${event}")
        val params = analyticsHelper.createParams()
        // screenName is the only event field added to params; the category, action and label are
        // fixed.
        params["screenName"] = event.screenName
        
        tracker.trackEvent(
            BaseLegacyEvent(
                eventName = "dropOffEvent",
                eventCategory = "dropoff",
                eventAction = "swipe",
                eventLabel = "dropoff",
                params = params
            )
        )
    }

    /**
     * Fills a legacy params map and a parallel appsFlyerParams map, adding each key only when its
     * source value is present. It then sends one legacy event and one AppsFlyer event chosen by
     * event.type 1 to 5. Any other type builds both maps but sends nothing.
     */
    override fun trackBookingComplete(event: AnalyticsBookingCompleteEvent) {
        Timber.d("AnalyticsBookingCompleteEvent")
        Timber.tag("BookingAnalytics").d("AnalyticsBookingCompleteEvent-${event}")
        val params = mutableMapOf<String, Any>()
        val appsFlyerParams = mutableMapOf<String, String>()
        // Only params receives the helper values; appsFlyerParams holds just the booking fields.
        analyticsHelper.fillParams(params)

        val bookingDetail = event.bookingDetail
        // vehTypeId passes through toInt before being turned into a string, so both maps hold the
        // integer form.
        bookingDetail.vehTypeId?.toInt()?.let { vehicleType ->
            params["vehicleType"] = vehicleType.toString()
            appsFlyerParams["af_param_1"] = vehicleType.toString()
        }
        bookingDetail.pdtId?.let {
            params["fareType"] = it
            appsFlyerParams["af_param_2"] = it
        }
        bookingDetail.promoCode?.let {
            params["promoCode"] = it
            appsFlyerParams["af_param_3"] = it
        }
        // paymentMode is written on every call, unlike the null-checked fields around it.
        bookingDetail.paymentMode.let {
            params["paymentMode"] = it.toString()
            appsFlyerParams["af_param_4"] = it.toString()
        }
        
        // Combines trip code and reason: code "B12" with reason "Meeting" gives "B12 - Meeting". A
        // blank code gives just the reason, and a blank result leaves the key out of both maps.
        val tripCode = bookingDetail.tripCode.orEmpty()
        val tripReason = bookingDetail.tripReason.orEmpty()
        val tripTag = if (tripCode.isBlank()) tripReason else "$tripCode - $tripReason"
        if (tripTag.isNotBlank()) {
            params["tripTag"] = tripTag
            appsFlyerParams["af_description"] = tripTag
        }

        bookingDetail.pickupAddrStr?.let {
            params["startLocation"] = it
            appsFlyerParams["af_destination_a"] = it
        }
        bookingDetail.destAddrStr?.let {
            params["endLocation"] = it
            appsFlyerParams["af_destination_b"] = it
        }

        // The address reference fields are stored under the pincode keys, the same names the
        // funnel payload uses for start and end pin codes.
        bookingDetail.pickupAddrRef?.let {
            params["startPincode"] = it
            appsFlyerParams["af_param_5"] = it
        }

        bookingDetail.destAddrRef?.let {
            params["endPincode"] = it
            appsFlyerParams["af_param_6"] = it
        }

        // A missing bound counts as 0.0 before averaging. For example, fareLower 10 with fareUpper
        // 14 gives 12.0, while fareUpper 14 alone gives 7.0; the same string goes to netPrice and
        // af_revenue.
        val priceUp = bookingDetail.fareUpper?.toDouble() ?: 0.0
        val priceLow = bookingDetail.fareLower?.toDouble() ?: 0.0

        val price = (priceLow + priceUp) / 2
        params["netPrice"] = price.toString()
        appsFlyerParams["af_revenue"] = price.toString()
        // Surge indicators go only into the legacy params, not into the AppsFlyer map.
        params["surgeInd1"] = event.surgeInd1.toString()
        params["surgeInd2"] = event.surgeInd2.toString()

        // Each branch also copies category, action and label into params, so the legacy event
        // carries them both as fields and inside its parameter map. A null refId becomes an empty
        // string in params but passes through toString for eventLabel.
        when (event.type) {
            1 -> {
                // A non-empty intermediateAddrRef marks a multi-stop booking and switches the
                // category. Only this branch adds the coordinates and the masked card number.
                params["eventCategory"] = if (!bookingDetail.intermediateAddrRef.isNullOrEmpty()) "booking - multistop" else "booking - complete"
                params["eventAction"] = "confirm"
                params["eventLabel"] = bookingDetail.refId ?: ""
                params["pickup_latitude"] = bookingDetail.pickupAddrLat.toString()
                params["pickup_longitude"] = bookingDetail.pickupAddrLng.toString()
                params["intermediate_latitude"] = bookingDetail.intermediateAddrLat.toString()
                params["intermediate_longitude"] = bookingDetail.intermediateAddrLng.toString()
                params["dropoff_latitude"] = bookingDetail.destAddrLat.toString()
                params["dropoff_longitude"] = bookingDetail.destAddrLng.toString()
                // A null masked card number is stored as an empty string, so type 1 always carries
                // this key.
                params["maskedCardNo"] = bookingDetail.extractCreditCardMaskedCardNo() ?: ""
                
                // The cast reads back the String stored under eventCategory earlier in this
                // branch.
                tracker.trackEvent(
                    BaseLegacyEvent(
                        eventName = "bookingConfirmEvent",
                        eventCategory = params["eventCategory"] as String,
                        eventAction = "confirm",
                        eventLabel = bookingDetail.refId.toString(),
                        params = params
                    )
                )
                tracker.trackEvent(
                    BaseAppFlyersLegacyEvent(
                        eventName = "booking - complete_confirm",
                        payload = appsFlyerParams
                    )
                )
            }

            // Types 2, 3 and 4 all use postBookingEvent and the "booking - complete" category;
            // they differ only in the action (call, share, cancel) and the matching AppsFlyer name
            // suffix.
            2 -> {
                params["eventCategory"] = "booking - complete"
                params["eventAction"] = "call"
                params["eventLabel"] = bookingDetail.refId ?: ""
                tracker.trackEvent(
                    BaseLegacyEvent(
                        eventName = "postBookingEvent",
                        eventCategory = "booking - complete",
                        eventAction = "call",
                        eventLabel = bookingDetail.refId.toString(),
                        params = params
                    )
                )
                tracker.trackEvent(
                    BaseAppFlyersLegacyEvent(
                        eventName = "booking - complete_call",
                        payload = appsFlyerParams
                    )
                )
            }

            3 -> {
                params["eventCategory"] = "booking - complete"
                params["eventAction"] = "share"
                params["eventLabel"] = bookingDetail.refId ?: ""

                tracker.trackEvent(
                    BaseLegacyEvent(
                        eventName = "postBookingEvent",
                        eventCategory = "booking - complete",
                        eventAction = "share",
                        eventLabel = bookingDetail.refId.toString(),
                        params = params
                    )
                )
                tracker.trackEvent(
                    BaseAppFlyersLegacyEvent(
                        eventName = "booking - complete_share",
                        payload = appsFlyerParams
                    )
                )
            }

            4 -> {
                params["eventCategory"] = "booking - complete"
                params["eventAction"] = "cancel"
                params["eventLabel"] = bookingDetail.refId ?: ""

                tracker.trackEvent(
                    BaseLegacyEvent(
                        eventName = "postBookingEvent",
                        eventCategory = "booking - complete",
                        eventAction = "cancel",
                        eventLabel = bookingDetail.refId.toString(),
                        params = params
                    )
                )
                tracker.trackEvent(
                    BaseAppFlyersLegacyEvent(
                        eventName = "booking - complete_cancel",
                        payload = appsFlyerParams
                    )
                )
            }

            // Type 5 uses its own googlemap category and the action complete.
            5 -> {
                params["eventCategory"] = "booking - complete - googlemap"
                params["eventAction"] = "complete"
                params["eventLabel"] = bookingDetail.refId ?: ""
                tracker.trackEvent(
                    BaseLegacyEvent(
                        eventName = "postBookingEvent",
                        eventCategory = "booking - complete - googlemap",
                        eventAction = "complete",
                        eventLabel = bookingDetail.refId.toString(),
                        params = params
                    )
                )
                tracker.trackEvent(
                    BaseAppFlyersLegacyEvent(
                        eventName = "booking - complete_complete",
                        payload = appsFlyerParams
                    )
                )
            }

        }
    }

    /**
     * Dispatches on event.type for values 1 to 18 except 10; any other value, including 10, only
     * logs. Each handled case goes through sendTrackingEvents and differs in name, category,
     * action, label and which payloads are built.
     */
    override fun trackBookingFunnel(event: AnalyticsBookingFunnelEvent) {
        Timber.d("AnalyticsBookingFunnelEvent")
        Timber.tag("BookingAnalytics").d("AnalyticsBookingFunnelEvent-${event}")
        when (event.type) {
            1 -> {
                // Pick-up and drop-off selections put the pin code in the label, so startPinCode
                // "018956" gives "pick up - 018956". Both trackers get empty payloads.
                sendTrackingEvents(
                    eventName = "clickEvent",
                    category = "booking",
                    action = "select",
                    label = "pick up - ${event.startPinCode}",
                    payload = emptyMap(),
                    appsFlyerEventName = "booking_select_pick up",
                    appsFlyerPayload = emptyMap()
                )
            }

            2 -> {
                sendTrackingEvents(
                    eventName = "clickEvent",
                    category = "booking",
                    action = "select",
                    label = "drop-off - ${event.endPinCode}",
                    payload = emptyMap(),
                    appsFlyerEventName = "booking_select_drop-off",
                    appsFlyerPayload = emptyMap()
                )
            }

            // The label combines both values, so vehicleType 3 with fareType "FLAT" gives "other
            // vehicles - 3 - FLAT". The same two values also go into the legacy payload.
            3 -> {
                val payload = linkedMapOf(
                    "vehicleType" to event.vehicleType.toString(),
                    "fareType" to event.fareType.toString()
                )
                val label = "other vehicles - ${event.vehicleType} - ${event.fareType}"
                sendTrackingEvents(
                    eventName = "clickEvent",
                    category = "booking",
                    action = "select",
                    label = label,
                    payload = payload,
                    appsFlyerEventName = "booking_select_other vehicles",
                    appsFlyerPayload = emptyMap()
                )
            }

            4 -> {
                val label = "promo code - ${event.promoCode}"
                sendTrackingEvents(
                    eventName = "clickEvent",
                    category = "booking",
                    action = "apply",
                    label = label,
                    payload = emptyMap(),
                    appsFlyerEventName = "booking_apply_promo code",
                    appsFlyerPayload = emptyMap()
                )
            }

            // The payment mode appears in the label, in the legacy payload and in the AppsFlyer
            // event name, so each mode yields its own AppsFlyer event name.
            5 -> {
                val label = "payment mode - ${event.paymentMode}"
                sendTrackingEvents(
                    eventName = "clickEvent",
                    category = "booking",
                    action = "select",
                    label = label,
                    payload = linkedMapOf("paymentMode" to event.paymentMode.toString()),
                    appsFlyerEventName = "booking_select_payment mode - ${event.paymentMode}",
                    appsFlyerPayload = emptyMap()
                )
            }

            6 -> {
                val label = "trip type - ${event.tripTag}"
                sendTrackingEvents(
                    eventName = "clickEvent",
                    category = "booking",
                    action = "select",
                    label = label,
                    payload = emptyMap(),
                    appsFlyerEventName = "booking_select_trip type",
                    appsFlyerPayload = emptyMap()
                )
            }

            // Cases 7, 8 and 9 are the only funnel cases that send full payloads to both trackers;
            // they differ in event name, action and label.
            7 -> {
                sendTrackingEvents(
                    eventName = "bookingEvent",
                    category = "booking",
                    action = "select",
                    label = "book now",
                    payload = buildLegacyPayload(event),
                    appsFlyerEventName = "booking_select_book now",
                    appsFlyerPayload = buildAppsFlyerPayload(event)
                )
            }

            8 -> {
                sendTrackingEvents(
                    eventName = "bookingEvent",
                    category = "booking",
                    action = "select",
                    label = "schedule the booking",
                    payload = buildLegacyPayload(event),
                    appsFlyerEventName = "booking_select_schedule the booking",
                    appsFlyerPayload = buildAppsFlyerPayload(event)
                )
            }

            9 -> {
                sendTrackingEvents(
                    eventName = "cancelEvent",
                    category = "booking",
                    action = "cancel",
                    label = "search cancelled",
                    payload = buildLegacyPayload(event),
                    appsFlyerEventName = "booking_cancel_search cancelled",
                    appsFlyerPayload = buildAppsFlyerPayload(event)
                )
            }

            // Category, action and label are repeated as payload keys, so they reach the legacy
            // params map as well as the event fields.
            11 -> {
                val params = mutableMapOf<String, String>()
                params["eventCategory"] = "booking"
                params["eventAction"] = "select"
                params["eventLabel"] = "pair now"
                
                sendTrackingEvents(
                    eventName = "streethailpairEvent",
                    category = "booking",
                    action = "select",
                    label = "pair now",
                    payload = params,
                    appsFlyerEventName = null,
                    appsFlyerPayload = emptyMap()
                )
            }

            // The optional vehicle id, timestamp and payment method are added only when non-null.
            // tripId serves as both the label and the eventLabel entry.
            12 -> {
                val params = mutableMapOf<String, String>()
                params["eventCategory"] = "booking-complete"
                params["eventAction"] = "successful"
                params["eventLabel"] = event.tripId.toString()
                
                event.vehicleId?.let {
                    params["vehicleId"] = it
                }

                event.timestamp?.let {
                    params["date_timestamp"] = it
                }

                event.paymentMethod?.let {
                    params["paymentMethod"] = it
                }
                
                sendTrackingEvents(
                    eventName = "streethailpairingConfirm",
                    category = "booking-complete",
                    action = "successful",
                    label = event.tripId.toString(),
                    payload = params,
                    appsFlyerEventName = null,
                    appsFlyerPayload = emptyMap()
                )
            }

            // Uses the start pin code as the referral label, with empty payloads for both
            // trackers.
            13 -> {
                sendTrackingEvents(
                    eventName = "referralEvent",
                    category = "referral",
                    action = "share",
                    label = event.startPinCode.toString(),
                    payload = emptyMap(),
                    appsFlyerEventName = "booking_select_drop-off",
                    appsFlyerPayload = emptyMap()
                )
            }

            // Like case 12, but params gets no eventLabel entry and no payment method.
            14 -> {
                val params = mutableMapOf<String, String>()
                params["eventCategory"] = "booking-complete"
                params["eventAction"] = "apply"

                event.vehicleId?.let {
                    params["vehicleId"] = it
                }

                event.timestamp?.let {
                    params["date_timestamp"] = it
                }
                
                sendTrackingEvents(
                    eventName = "streethailpairingPayOnboard",
                    category = "booking-complete",
                    action = "apply",
                    label = event.tripId.toString(),
                    payload = params,
                    appsFlyerEventName = null,
                    appsFlyerPayload = emptyMap()
                )
            }

            // Like case 11 but with the action apply, plus the optional vehicle id and timestamp.
            15 -> {
                val params = mutableMapOf<String, String>()
                params["eventCategory"] = "booking"
                params["eventAction"] = "apply"
                params["eventLabel"] = "pair now"

                event.vehicleId?.let {
                    params["vehicleId"] = it
                }

                event.timestamp?.let {
                    params["date_timestamp"] = it
                }
                
                sendTrackingEvents(
                    eventName = "streethailpairPairnow",
                    category = "booking",
                    action = "apply",
                    label = "pair now",
                    payload = params,
                    appsFlyerEventName = null,
                    appsFlyerPayload = emptyMap()
                )
            }

            // Builds the booking fields inline rather than through buildLegacyPayload. It uses
            // vehicleType instead of vehicleTypeDesc and leaves out multipleLocation,
            // favLocationClick and maskedCardNo.
            16 -> {
                val params = mutableMapOf<String, String>()
                params["eventCategory"] = "booking"
                params["eventAction"] = "on"
                params["eventLabel"] = "child-on-board"

                params["vehicleType"] = event.vehicleType.toString()
                params["fareType"] = event.fareType.toString()
                params["promoCode"] = event.promoCode.toString()
                params["paymentMode"] = event.paymentMode.toString()
                params["tripTag"] = event.tripTag.toString()
                params["startLocation"] = event.startLocation.toString()
                params["endLocation"] = event.endLocation.toString()
                params["tripId"] = event.tripId.toString()
                params["tripTime"] = event.tripTime.toString()
                params["startPincode"] = event.startPinCode.toString()
                params["endPincode"] = event.endPinCode.toString()
                params["netPriceL"] = event.netPriceL.toString()
                params["netPriceH"] = event.netPriceH.toString()
                params["surgeInd1"] = event.surgeInd1.toString()
                params["surgeInd2"] = event.surgeInd2.toString()
                
                sendTrackingEvents(
                    eventName = "child-on-board >1.35m",
                    category = "booking",
                    action = "on",
                    label = "child-on-board",
                    payload = params,
                    appsFlyerEventName = null,
                    appsFlyerPayload = emptyMap()
                )
            }

            // Reuses the full legacy payload but sends no AppsFlyer event.
            17 -> {
                sendTrackingEvents(
                    eventName = "Check Price Taxi",
                    category = "booking",
                    action = "check price",
                    label = "check price taxi",
                    payload = buildLegacyPayload(event),
                    appsFlyerEventName = null,
                    appsFlyerPayload = emptyMap()
                )
            }

            // Shares the streethailpairEvent name with case 11; only the label "change
            // payment/promo" and the matching eventLabel tell them apart.
            18 -> {
                val params = mutableMapOf<String, String>()
                params["eventCategory"] = "booking"
                params["eventAction"] = "select"
                params["eventLabel"] = "change payment/promo"
                
                sendTrackingEvents(
                    eventName = "streethailpairEvent",
                    category = "booking",
                    action = "select",
                    label = "change payment/promo",
                    payload = params,
                    appsFlyerEventName = null,
                    appsFlyerPayload = emptyMap()
                )
            }
        }
    }

    /**
     * The event already carries its own name and payload, so it goes to the tracker unchanged. The
     * same name and payload are then mirrored to logToGuance.
     */
    override fun trackFareExpired(event: FareExpiredAnalyticsEvent) {
        tracker.trackEvent(event)
        logToGuance(
            eventName = event.eventName,
            payload = event.eventPayload,
        )
    }

    /**
     * Records how many characters were typed, so label "orch" gives 4, alongside the source. The
     * label text itself is also sent as eventLabel.
     */
    override fun trackCaptureSearchQuery(event: CaptureSearchQueryEvent) {
        Timber.tag("EventTracker_Analytics_Taxi").d("CaptureSearchQueryEvent-${event}")
        val params = analyticsHelper.createParams()
        params["source"] = event.source
        params["noOfCharactersTyped"] = event.label.length

        tracker.trackEvent(
            BaseLegacyEvent(
                eventName = "captureSearchQuery",
                eventCategory = "search",
                eventAction = "typequery",
                eventLabel = event.label,
                params = params
            )
        )
    }
}
