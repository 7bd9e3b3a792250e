/*
 * Stand-in (stubs/): part of the project's own local backend (see BackendServer). The additional-fee charge endpoint
 * of CancellationBookingService (pdcp/booking-trips/v1.3/additional-fees/charge) as the rate-driver screen's tipping
 * form uses it: the passenger tips the driver of a trip once, with the payment chosen there. The charge is kept per
 * trip and answered with the payment made and the trip's fee list (the tip, paid). A request without a trip
 * reference or transaction id, with an amount that is not a positive number, or with a fee type other than TIP, and a
 * second tip for the same trip, are refused in the NGP error shape.
 */
package stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.time.OffsetDateTime
import java.time.ZoneOffset

class TipRoutes {

    /** Tips charged, by trip reference (the charge requests as received). */
    val tips = LinkedHashMap<String, JsonObject>()

    fun register(route: (String, String, (BackendServer.Request, MatchResult) -> BackendServer.Response) -> Unit) {
        route("POST", "/pdcp/booking-trips/v1\\.3/additional-fees/charge") { r, _ -> charge(r) }
    }

    private fun JsonObject.text(name: String) = get(name)?.takeIf { it.isJsonPrimitive }?.asString?.takeIf { it.isNotBlank() }

    private fun charge(r: BackendServer.Request): BackendServer.Response {
        val body = r.json ?: return error(400, "A JSON body is required", r.path)
        val refId = body.text("bookingRefId") ?: return error(400, "bookingRefId is required", r.path)
        val transactionId = body.text("transactionId") ?: return error(400, "transactionId is required", r.path)
        if (body.text("additionalFeeType") != "TIP") return error(400, "Only a TIP can be charged here", r.path)
        val amount = body.text("amount")?.toDoubleOrNull()?.takeIf { it > 0 }
            ?: return error(400, "amount must be a positive number", r.path)
        if (refId in tips) return error(409, "The driver of this trip is already tipped", r.path)
        tips[refId] = body
        val now = OffsetDateTime.now(ZoneOffset.UTC).toString()
        return BackendServer.Response(200, JsonObject().apply {
            addProperty("responseCode", 0)
            addProperty("message", "success")
            add("paymentInfo", JsonObject().apply {
                addProperty("totalAmount", amount)
                addProperty("paymentMode", body.text("paymentMode"))
                addProperty("paidDate", now)
                addProperty("bookingRef", refId)
            })
            add("additionalFees", JsonArray().apply {
                add(JsonObject().apply {
                    addProperty("feeId", transactionId)
                    addProperty("feeType", "TIP")
                    addProperty("paymentStatus", "PAID")
                    addProperty("createdDate", now)
                    addProperty("paidDate", now)
                    addProperty("chargeAmount", amount)
                    addProperty("jobNo", refId)
                })
            })
        })
    }

    private fun error(status: Int, message: String, path: String) = BackendServer.Response(status, JsonObject().apply {
        addProperty("traceId", java.util.UUID.randomUUID().toString())
        addProperty("path", path)
        addProperty("responseCode", status.toString())
        addProperty("message", message)
        add("error", JsonObject().apply { addProperty("code", status.toString()); addProperty("message", message) })
    })
}
