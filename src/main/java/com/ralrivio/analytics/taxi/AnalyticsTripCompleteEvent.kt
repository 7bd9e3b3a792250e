/*
 * Builds the trip completion event from an optional e-receipt and optional booking details.
 * Action, category and label are all null. The payload is a new map that does not start from the
 * base payload. Each missing value becomes an empty string, so the map's value type can stay
 * non-null.
 */
package com.ralrivio.analytics.taxi

import com.ralrivio.core.analytics.base.BaseAnalyticsEvent
import com.ralrivio.core.extensions.toStringYesNo
import com.ralrivio.ngp.car_ride_data.domain.NgpBookingDetail
import com.ralrivio.ngp.car_ride_data.domain.NgpEReceiptDetailDomain

class AnalyticsTripCompleteEvent(
    private val name: String,
    private val eReceipt: NgpEReceiptDetailDomain?,
    private val bookingDetails: NgpBookingDetail?
) : BaseAnalyticsEvent() {
    override val eventName: String get() = name

    override val eventAction: String? get() = null

    override val eventCategory: String? get() = null

    override val eventLabel: String? get() = null

    override val eventPayload: Map<String, Any?> get() {
        return mutableMapOf<String, Any>().apply {
            put("tfare", eReceipt?.totalFare ?: "")
            put("startx", bookingDetails?.pickupAddrLng ?: "")
            put("starty", bookingDetails?.pickupAddrLat ?: "")
            put("endx", bookingDetails?.destAddrLng ?: "")
            put("endy", bookingDetails?.destAddrLat ?: "")
            put("start_addr_ref", bookingDetails?.pickupAddrRef ?: "")
            put("end_addr_ref", bookingDetails?.destAddrRef ?: "")
            put("distance", eReceipt?.distanceRun ?: "")
            put("trip_no", bookingDetails?.tripCode ?: "")
            put("trip_type", bookingDetails?.jobType ?: "")
            put("fare_type", bookingDetails?.pdtId ?: "")
            // Unlike the other fields, these two use toString, so a null booking gives the text
            // "null" rather than an empty string.
            put("paymentMethod", bookingDetails?.paymentMode.toString())
            put("vehicleType", bookingDetails?.vehTypeId.toString())
            put("booking_channel", "app")
            put("vehicle_ID", bookingDetails?.vehNo ?: "")
            put("job_no", eReceipt?.jobNo ?: "")
            // A null booking or a null isPhcVehicle counts as false before the toStringYesNo
            // conversion.
            put("childOnBoard", (bookingDetails?.isPhcVehicle ?: false).toStringYesNo())
            put("promoCode", bookingDetails?.promoCode ?: "")
            put("channel", "ANDROID")
            put("appVersion", "8.13.0")
        }
    }
}
