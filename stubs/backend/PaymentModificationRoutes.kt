/*
 * Stand-in (stubs/): part of the project's own local backend (see BackendServer). The NGP booking service's
 * payment change of a running trip (pdcp/booking-trips/v1.3/payment-modification) and a booking's payment
 * info (pdcp/booking-trips/v1.3/bookings/{refId}/payment-info), as the active booking's change-payment
 * screen uses them. A change names the booking (bookingRef) and the new reference the app made for it
 * (newBookingRef); the booking RideRoutes holds then carries the new payment mode, card, promo and trip tag,
 * and its payment info is found under either reference. A booking nobody made answers 404; a trip already
 * completed or cancelled (RideTripRoutes) refuses the change with 400.
 */
package stubs.backend

import com.google.gson.JsonObject

class PaymentModificationRoutes(private val rides: RideRoutes, private val rideTrips: RideTripRoutes) {

    companion object {
        private const val BASE = "/pdcp/booking-trips/v1\\.3"
    }

    /** The change requests received, by the booking reference they changed. */
    val modifications = LinkedHashMap<String, JsonObject>()

    /** The booking reference each new reference stands for. */
    private val renamed = LinkedHashMap<String, String>()

    fun register(route: (String, String, (BackendServer.Request, MatchResult) -> BackendServer.Response) -> Unit) {
        route("POST", "$BASE/payment-modification") { r, _ -> modify(r) }
        route("GET", "$BASE/bookings/([^/]+)/payment-info") { _, m -> paymentInfo(m.groupValues[1]) }
    }

    private fun error(status: Int, message: String) = BackendServer.Response(status, JsonObject().apply {
        addProperty("responseCode", status)
        addProperty("message", message)
        add("error", JsonObject().apply { addProperty("code", "$status"); addProperty("message", message) })
    })

    private fun modify(request: BackendServer.Request): BackendServer.Response {
        val body = request.json ?: return error(400, "A JSON body is required")
        val refId = body.get("bookingRef")?.takeIf { !it.isJsonNull }?.asString.orEmpty()
        val booking = rides.bookings[refId] ?: return error(404, "Booking $refId not found")
        val status = rideTrips.trips[refId]?.status
        if (status == RideTripRoutes.COMPLETED || status == RideTripRoutes.CANCELLED) {
            return error(400, "The payment of trip $refId can no longer be changed")
        }
        for (field in listOf("paymentMode", "cardRegRef", "maskedCardNo", "promoCode", "tripCode", "tripDesc", "tripReason")) {
            body.get(field)?.let { booking.add(field, it) }
        }
        modifications[refId] = body
        body.get("newBookingRef")?.takeIf { !it.isJsonNull }?.asString?.let { renamed[it] = refId }
        return BackendServer.Response(200, JsonObject().apply {
            addProperty("responseCode", 0)
            addProperty("message", "success")
        })
    }

    private fun paymentInfo(refId: String): BackendServer.Response {
        val bookingRef = renamed[refId] ?: refId
        val booking = rides.bookings[bookingRef] ?: return error(404, "Booking $refId not found")
        fun s(name: String) = booking.get(name)?.takeIf { !it.isJsonNull }?.asString
        return BackendServer.Response(200, JsonObject().apply {
            addProperty("responseCode", 0)
            addProperty("message", "success")
            addProperty("bookingId", bookingRef)
            addProperty("bookingReference", refId)
            addProperty("paymentMethod", s("paymentMode"))
            addProperty("cardRegNo", s("cardRegRef"))
            addProperty("promoCode", s("promoCode"))
        })
    }
}
