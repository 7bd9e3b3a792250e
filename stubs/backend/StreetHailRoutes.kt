/*
 * Stand-in (stubs/): part of the project's own local backend (see BackendServer). Street hail on the NGP booking
 * service (the car-ride data layer's "booking_sv" Retrofit, BookingService: pdcp/booking-trips/v1.0/ under the
 * server's base URL): a rider in a taxi hailed on the street pairs the ride with that taxi. A taxi number is checked
 * against the taxis on duty (`taxis`, filled by a test); a pairing names a taxi on duty that no other pairing holds
 * and a booking reference not used before, and a card payment needs the card's pre-authorisation under that
 * reference. Before it the app checks the card against the service's blacklist (bookings/validate-blacklist: a
 * card in `blacklisted` is refused with the NGP code 9) and pre-authorises it on the payment service
 * (pmtdcp/payment/v1.3/cof/preauth for a stored card, .../cabcharge/preauth for a cabcharge card): a hold of the
 * amount sent on a card the payment routes hold. A pairing holds a street booking under its reference (RideRoutes'
 * bookings, its driver assigned as RideTripRoutes holds it): the taxi's driver (from `drivers`), paid as paired; when
 * the taxi is on an ongoing booking (a change of that ride's payment), that booking's places and driver carry over.
 */
package stubs.backend

import com.google.gson.JsonObject
import com.google.gson.JsonParser

class StreetHailRoutes(private val payments: PaymentRoutes, private val rides: RideRoutes, private val rideTrips: RideTripRoutes) {

    companion object {
        private const val BASE = "/pdcp/booking-trips/v1\\.0"
        const val NOT_ON_DUTY = 21
        const val ALREADY_PAIRED = 22
        const val NOT_PRE_AUTHORISED = 23
        const val BLACKLISTED = 9
    }

    /** Vehicle numbers of the taxis on duty. */
    val taxis = linkedSetOf<String>()

    /** The drivers of taxis on duty, by vehicle number. */
    val drivers = LinkedHashMap<String, RideTripRoutes.Driver>()

    /** Pairings by booking reference: the pairing request as received. */
    val pairings = LinkedHashMap<String, JsonObject>()

    /** Masked numbers of the cards the service refuses. */
    val blacklisted = mutableSetOf<String>()

    /** Pre-authorisations by booking reference: the card and the amount held. */
    val holds = LinkedHashMap<String, Pair<String, Double>>()

    fun register(route: (String, String, (BackendServer.Request, MatchResult) -> BackendServer.Response) -> Unit) {
        route("POST", "$BASE/street-hail/validate-vehicle") { r, _ -> validate(r) }
        route("POST", "$BASE/street-hail/pairing") { r, _ -> pair(r) }
        route("GET", "$BASE/street-hail/pairing/([^/]+)/status") { _, m -> status(m.groupValues[1]) }
        route("POST", "$BASE/bookings/validate-blacklist") { r, _ -> validateBlacklist(r) }
        route("POST", "/pmtdcp/payment/v1\\.3/(cabcharge|cof)/preauth") { r, _ -> preAuth(r) }
    }

    private fun answer(code: Int, message: String, fill: JsonObject.() -> Unit = {}) = BackendServer.Response(200, JsonObject().apply {
        addProperty("responseCode", code)
        addProperty("message", message)
        fill()
    })

    private fun ngpError(code: Int, message: String) = BackendServer.Response(400, JsonObject().apply {
        addProperty("responseCode", code.toString())
        addProperty("message", message)
        add("error", JsonObject().apply { addProperty("code", code.toString()); addProperty("message", message) })
    })

    private fun isPaired(vehNo: String) = pairings.values.any { it.get("vehNo")?.asString == vehNo }

    /** The taxi's number as the fleet holds it, or no number with the reason it cannot be paired. */
    private fun validate(r: BackendServer.Request): BackendServer.Response {
        val vehNo = r.field("vehNo").orEmpty().trim().uppercase()
        return when {
            vehNo !in taxis -> answer(NOT_ON_DUTY, "Taxi $vehNo is not on duty")
            isPaired(vehNo) -> answer(ALREADY_PAIRED, "Taxi $vehNo is already paired with another ride")
            else -> answer(0, "") { addProperty("vehNo", vehNo) }
        }
    }

    private fun pair(r: BackendServer.Request): BackendServer.Response {
        val body = JsonParser.parseString(r.body.ifBlank { "{}" }).asJsonObject
        val ref = r.field("bookingRef").orEmpty()
        val vehNo = r.field("vehNo").orEmpty().trim().uppercase()
        val card = r.field("cardRegRef")
        return when {
            vehNo !in taxis -> ngpError(NOT_ON_DUTY, "Taxi $vehNo is not on duty")
            isPaired(vehNo) -> ngpError(ALREADY_PAIRED, "Taxi $vehNo is already paired with another ride")
            ref.isEmpty() || ref in pairings -> ngpError(RideRoutes.DOUBLE_BOOKING, "Booking $ref already exists")
            !card.isNullOrEmpty() && holds[ref]?.first != card -> ngpError(NOT_PRE_AUTHORISED, "The card is not pre-authorised for $ref")
            else -> {
                pairings[ref] = body
                val ongoing = rideTrips.trips.entries.firstOrNull { it.value.driver?.vehNo == vehNo && it.value.status !in setOf(RideTripRoutes.COMPLETED, RideTripRoutes.CANCELLED) }
                rides.bookings[ref] = JsonObject().apply {
                    addProperty("refId", ref); addProperty("jobType", "STREET")
                    for (f in listOf("paymentMode", "cardRegRef", "maskedCardNo")) body.get(f)?.let { add(f, it) }
                    for (p in listOf("pickup", "dest")) for (f in listOf("AddrRef", "AddrStr", "AddrLat", "AddrLng")) rides.bookings[ongoing?.key]?.get("$p$f")?.let { add("$p$f", it) }
                }
                rideTrips.assign(ref, ongoing?.value?.driver ?: drivers[vehNo] ?: RideTripRoutes.Driver("", "", vehNo, "", ""))
                answer(0, "Paired with $vehNo")
            }
        }
    }

    private fun status(ref: String): BackendServer.Response =
        pairings[ref]?.let { answer(0, "Paired with ${it.get("vehNo").asString}") } ?: answer(NOT_ON_DUTY, "No pairing under $ref")

    private fun validateBlacklist(r: BackendServer.Request): BackendServer.Response =
        if (r.field("maskedCardNo") in blacklisted) ngpError(BLACKLISTED, "This card cannot be used")
        else answer(0, "") { addProperty("result", 0) }

    private fun preAuth(r: BackendServer.Request): BackendServer.Response {
        val card = r.field("cardRegRef").orEmpty()
        val ref = r.field("refID").orEmpty()
        val amount = r.field("preauthAmt")?.toDoubleOrNull() ?: 0.0
        if (card !in payments.cards) return answer(PaymentRoutes.NOT_REGISTERED, "No card was registered under $card")
        holds[ref] = card to amount
        return answer(0, "")
    }
}
