/*
 * Stand-in (stubs/): part of the project's own local backend (see BackendServer). The zig-around ticket's
 * service calls after the shift search (FeatureRoutes): the booking summary for a shift and a number of
 * passengers, the promo code applied to (or removed from) that summary's fare, and the booking detail the
 * ticket, boarding-pass and receipt screens read. All are computed from what this server holds under the
 * booking reference: the shift search, the summary, the booking (its card, payment and trip status). The fare
 * and the promo codes (a percentage off the fare before tax) are this server's own catalogue, like its timetables.
 */
package stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class ZigAroundTicketRoutes(private val features: FeatureRoutes) {

    private companion object {
        const val FARE_PER_SEAT = 2.5
        const val GST_PERCENT = 9
        val PROMOS = mapOf("ZIGRIDE20" to 20)
        val DROP_OFF_FORMAT: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'")
    }

    /** Summaries by booking reference: the shift, passengers and fare the booking is made for. */
    val summaries = HashMap<String, JsonObject>()

    fun register(route: (String, String, (BackendServer.Request, MatchResult) -> BackendServer.Response) -> Unit) {
        route("POST", "/zigaround/bookings/summary") { r, _ -> summary(r) }
        route("GET", "/zigaround/bookings/([^/]+)") { _, m -> detail(m.groupValues[1]) }
        route("POST", "/zigaround/promo-codes/apply") { r, _ -> promo(r, apply = true) }
        route("POST", "/zigaround/promo-codes/remove") { r, _ -> promo(r, apply = false) }
    }

    private fun meta(success: Boolean, status: Int, message: String) = JsonObject().apply {
        addProperty("StatusCode", status); addProperty("IsSuccess", success)
        addProperty("Message", message); addProperty("Description", message); add("Count", JsonNull.INSTANCE)
    }

    private fun answer(status: Int, message: String, response: JsonObject?) = BackendServer.Response(status, JsonObject().apply {
        add("Meta", meta(status == 200, status, message))
        add("Response", response ?: JsonNull.INSTANCE)
    })

    private fun JsonObject.str(name: String): String? = get(name)?.takeUnless { it.isJsonNull }?.asString

    private fun location(stopId: String?) = JsonObject().apply {
        addProperty("Address", features.zigStops.values.flatten().firstOrNull { it.first == stopId }?.second ?: "")
        addProperty("Latitude", ""); addProperty("Longitude", "")
    }

    private fun summary(r: BackendServer.Request): BackendServer.Response {
        val d = r.json?.getAsJsonObject("Data") ?: return answer(400, "Data is required", null)
        val ref = d.str("BookingReference") ?: return answer(400, "BookingReference is required", null)
        val search = features.zigSearches[ref] ?: return answer(404, "No shift search under reference $ref", null)
        val shiftId = d.str("SelectedShiftId")?.toIntOrNull() ?: return answer(400, "SelectedShiftId is required", null)
        val time = features.shiftTimes.getOrNull(shiftId - 1) ?: return answer(404, "Unknown shift $shiftId", null)
        val pax = d.str("NoOfPax")?.toIntOrNull()?.takeIf { it > 0 } ?: return answer(400, "NoOfPax must be at least 1", null)
        val date = search.str("DateOfJourney") ?: ""
        val free = features.seatsPerShift - (features.seatsTaken[date to shiftId] ?: 0)
        if (pax > free) return answer(409, "Only $free seats are left on this shift", null)
        val day = LocalDate.parse(date)
        val summary = JsonObject().apply {
            add("CustomerInfo", JsonObject().apply { addProperty("UserId", 0) }) // the request names no rider
            add("PickupLocation", location(search.str("PickupLocationId")))
            add("DropOffLocation", location(search.str("DropOffLocationId")))
            addProperty("PickupDateTime", LocalDateTime.of(day, time).toString())
            // In the form the ticket's countdown parses (yyyy-MM-dd'T'HH:mm:ss'Z').
            addProperty("EstimatedDropOffTime", LocalDateTime.of(day, time.plusMinutes(45)).format(DROP_OFF_FORMAT))
            addProperty("TicketDate", date)
            addProperty("NumberOfPax", pax)
            addProperty("IsPaymentDisabled", false)
            add("TotalPaymentAndTaxes", payment(FARE_PER_SEAT * pax, null))
        }
        summaries[ref] = summary.deepCopy().apply { addProperty("ShiftId", shiftId) }
        return answer(200, "Success", summary)
    }

    /** The fare of [price] before tax, less the coupon's discount when one is given, with GST on what is left. */
    private fun payment(price: Double, coupon: JsonObject?) = JsonObject().apply {
        val beforeTax = price - (coupon?.get("Discount")?.asDouble ?: 0.0)
        val tax = Math.round(beforeTax * GST_PERCENT) / 100.0
        addProperty("Currency", "SGD"); addProperty("Price", price); addProperty("AmountBeforeTax", beforeTax)
        addProperty("Amount", beforeTax + tax)
        add("Taxes", JsonArray().apply {
            add(JsonObject().apply {
                addProperty("Type", "GST"); addProperty("Percentage", GST_PERCENT); addProperty("Amount", tax)
                addProperty("TaxMasterId", 1); addProperty("TaxValueTypeId", 1)
            })
        })
        coupon?.let { add("Coupon", it) }
    }

    /** Applies a catalogue code to the summary under the reference (or takes it off), answering the fare to pay. */
    private fun promo(r: BackendServer.Request, apply: Boolean): BackendServer.Response {
        val d = r.json?.getAsJsonObject("Data") ?: return answer(400, "Data is required", null)
        val ref = d.str("ReferenceId") ?: return answer(400, "ReferenceId is required", null)
        val summary = summaries[ref] ?: return answer(404, "No booking summary under reference $ref", null)
        val price = summary.getAsJsonObject("TotalPaymentAndTaxes").get("Price").asDouble
        val coupon = if (apply) {
            val code = d.str("Promocode")?.trim()?.uppercase()
            val percent = PROMOS[code] ?: return answer(422, "Promo code ${d.str("Promocode")} is not valid", null)
            JsonObject().apply {
                addProperty("Code", code); addProperty("Title", "$percent% off")
                addProperty("Discount", Math.round(price * percent) / 100.0)
            }
        } else null
        summary.add("TotalPaymentAndTaxes", payment(price, coupon))
        return answer(200, "Success", JsonObject().apply { add("PaymentInfo", summary.get("TotalPaymentAndTaxes")) })
    }

    private fun detail(id: String): BackendServer.Response {
        val booking = features.zigBookings[id] ?: return answer(404, "Booking $id not found", null)
        val summary = summaries[id] ?: return answer(409, "Booking $id has no summary", null)
        val status = booking.str("TripStatus") ?: "BOOKED"
        val paid = booking.getAsJsonObject("PaymentInfo")
        val card = booking.str("CardRegRef") ?: ""
        return answer(200, "Success", JsonObject().apply {
            addProperty("BookingID", id)
            addProperty("BookingDateTime", booking.str("BookedAt"))
            addProperty("NoOfPax", summary.get("NumberOfPax").asInt)
            add("PickUpLocation", summary.get("PickupLocation"))
            add("DropOffLocation", summary.get("DropOffLocation"))
            addProperty("PickupDateTime", summary.str("PickupDateTime"))
            addProperty("EstimatedDropOffTime", summary.str("EstimatedDropOffTime"))
            addProperty("TicketDate", summary.str("TicketDate"))
            addProperty("BookingStatus", if (status == "CANCELLED") "CANCELLED" else "CONFIRMED")
            addProperty("TripStatus", status)
            add("BusDetailList", JsonObject().apply {
                addProperty("BusNumber", "ZA-${summary.get("ShiftId").asInt}")
                addProperty("EstimatedPickupTime", summary.str("PickupDateTime"))
                addProperty("EstimatedDropOffTime", summary.str("EstimatedDropOffTime"))
            })
            add("PaymentInfo", paid ?: JsonNull.INSTANCE)
            add("PaymentInfoWithoutCoupon", paid?.let {
                JsonObject().apply {
                    val amount = it.get("Amount").asDouble
                    val beforeTax = it.get("AmountBeforeTax").asDouble
                    addProperty("Amount", amount); addProperty("AmountBeforeTax", beforeTax); addProperty("Tax", amount - beforeTax)
                }
            } ?: JsonNull.INSTANCE)
            add("CardDetails", JsonObject().apply {
                addProperty("PaymentMethod", "CARD")
                addProperty("CardSummary", "•••• ${card.takeLast(4)}")
                addProperty("ExpiryDate", "")
                // A point for each whole dollar paid.
                addProperty("EstimatedZigPointsEarned", (paid?.get("Amount")?.asDouble ?: 0.0).toInt().toString())
            })
        })
    }
}
