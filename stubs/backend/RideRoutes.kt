/*
 * Stand-in (stubs/): part of the project's own local backend (see BackendServer). The NGP ride booking
 * service the car-ride data layer calls through its "booking_sv" Retrofit (NgpUrlProvider: pdcp/booking-trips/v1.0/
 * under the server's base URL): fare quotes and booking creation. Fares are computed from the straight-line
 * distance between pick-up and destination with this server's own small tariff; each quote has an id and
 * expires after FARE_TTL_SECONDS. A booking must name a live quote and one of its products; a reference
 * already booked is refused as a double booking. The operator side sets each product's demand level (demand),
 * which the quotes carry as its surge indicator. Error bodies carry the NGP error codes the app reads
 * (BookingErrorCode: 4 double booking, 11 fare expired).
 */
package stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlin.math.sqrt

class RideRoutes {

    companion object {
        const val FARE_TTL_SECONDS = 60L
        const val DOUBLE_BOOKING = 4
        const val FARE_EXPIRED = 11
        private const val BASE = "/pdcp/booking-trips/v1\\.0"
        private val STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC)
    }

    /** One product of the tariff: metered products quote a range, flat ones a single price. */
    private class Product(
        val vehTypeId: Int, val pdtId: String, val name: String, val seater: String,
        val flagDown: Double, val perKm: Double, val flat: Boolean,
    )

    private val tariff = listOf(
        Product(3, "STD001", "Standard Taxi", "4", 4.10, 0.70, flat = false),
        Product(0, "FLAT-001", "Flat Fare 4-seater", "4", 4.50, 0.80, flat = true),
        Product(106, "FLAT-006", "Flat Fare 6-seater", "6", 6.00, 1.00, flat = true),
    )

    class Quote(val fareId: String, val issuedAt: Instant, val items: List<JsonObject>)

    val quotes = LinkedHashMap<String, Quote>()

    /** The operator side's demand level by product id (1 high, -1 low, 0 normal), sent as the fares' surgeIndicator. */
    val demand = HashMap<String, Int>()

    /** Bookings by their reference id: the create request as received. */
    val bookings = LinkedHashMap<String, JsonObject>()
    private var nextFare = 1
    var now: () -> Instant = { Instant.now() }

    fun register(route: (String, String, (BackendServer.Request, MatchResult) -> BackendServer.Response) -> Unit) {
        route("POST", "$BASE/bookings/fare") { r, _ -> fare(r) }
        route("POST", "$BASE/bookings") { r, _ -> create(r) }
    }

    private fun body(r: BackendServer.Request): JsonObject = JsonParser.parseString(r.body.ifBlank { "{}" }).asJsonObject

    private fun JsonObject.double(name: String): Double? = get(name)?.takeIf { !it.isJsonNull }?.asDouble
    private fun JsonObject.string(name: String): String? = get(name)?.takeIf { !it.isJsonNull }?.asString

    private fun ngpError(code: Int, message: String) = BackendServer.Response(400, JsonObject().apply {
        addProperty("responseCode", code.toString())
        addProperty("message", message)
        add("error", JsonObject().apply { addProperty("code", code.toString()); addProperty("message", message) })
    })

    /** Great-circle distance in km. */
    internal fun km(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
        val r = Math.toRadians(1.0)
        val a = sin((lat2 - lat1) * r / 2).pow(2) + cos(lat1 * r) * cos(lat2 * r) * sin((lng2 - lng1) * r / 2).pow(2)
        return 2 * 6371.0 * asin(sqrt(a))
    }

    private fun cents(v: Double) = (v * 10).roundToInt() / 10.0

    private fun fare(r: BackendServer.Request): BackendServer.Response {
        val req = body(r)
        val pickupLat = req.double("pickupAddrLat") ?: return ngpError(400, "pickupAddrLat is required")
        val pickupLng = req.double("pickupAddrLng") ?: return ngpError(400, "pickupAddrLng is required")
        val destLat = req.double("destAddrLat")
        val destLng = req.double("destAddrLng")
        val distance = if (destLat != null && destLng != null) km(pickupLat, pickupLng, destLat, destLng) else 0.0
        val wanted = req.getAsJsonArray("vehTypeIDs")?.map { it.asString }?.toSet().orEmpty()
        val offered = tariff.filter { wanted.isEmpty() || it.vehTypeId.toString() in wanted }
            // a flat fare needs a destination to price the trip
            .filter { !it.flat || destLat != null }
        val fareId = "FARE-${nextFare++}"
        val items = offered.map { p ->
            val price = cents(p.flagDown + p.perKm * distance)
            JsonObject().apply {
                addProperty("id", "${p.pdtId}-${p.vehTypeId}")
                addProperty("description", p.name)
                addProperty("seater", p.seater)
                addProperty("fareType", if (p.flat) "F" else "M")
                addProperty("vehTypeId", p.vehTypeId)
                addProperty("pdtId", p.pdtId)
                addProperty("surgeIndicator", demand[p.pdtId] ?: 0)
                addProperty("showFasterLabel", p.vehTypeId == 0 && p.flat && demand[p.pdtId] == 1) // the 4-seater flat fare in high demand comes faster
                addProperty("oriFareLower", price)
                addProperty("oriFareUpper", if (p.flat) price else cents(price * 1.25))
                add("vehicleTags", JsonObject())
            }
        }
        quotes[fareId] = Quote(fareId, now(), items)
        val minutes = (distance / 0.5).roundToInt().coerceAtLeast(1) // 30 km/h
        return BackendServer.Response(200, JsonObject().apply {
            addProperty("responseCode", 0)
            addProperty("message", "success")
            addProperty("fareID", fareId)
            addProperty("fareCalcTime", now().toString())
            addProperty("fareExpiredIn", FARE_TTL_SECONDS)
            add("estimatedTripTimeRange", JsonObject().apply {
                // The arrival window as the app parses it: UTC stamps of the quote plus the trip, and five minutes on.
                val arrival = quotes.getValue(fareId).issuedAt.plusSeconds(minutes * 60L)
                addProperty("lowerTimeRange", STAMP.format(arrival)); addProperty("upperTimeRange", STAMP.format(arrival.plusSeconds(300)))
            })
            add("structuredFares", JsonArray().apply {
                add(JsonObject().apply {
                    addProperty("sectionCode", "ALL")
                    addProperty("sectionName", "All rides")
                    addProperty("sectionInfo", "")
                    addProperty("isFilterable", false)
                    add("groups", JsonArray().apply {
                        items.forEach { item ->
                            add(JsonObject().apply {
                                addProperty("groupName", item.get("description").asString)
                                addProperty("groupInfo", "${item.get("seater").asString} seats")
                                add("items", JsonArray().apply { add(item) })
                            })
                        }
                    })
                })
            })
        })
    }

    private fun create(r: BackendServer.Request): BackendServer.Response {
        val req = body(r)
        val refId = req.string("refId") ?: return ngpError(400, "refId is required")
        if (refId in bookings) return ngpError(DOUBLE_BOOKING, "Booking $refId already exists")
        val quote = quotes[req.string("fareId")] ?: return ngpError(FARE_EXPIRED, "Unknown fare")
        if (now().isAfter(quote.issuedAt.plusSeconds(FARE_TTL_SECONDS))) return ngpError(FARE_EXPIRED, "Fare expired")
        val pdtId = req.string("pdtId")
        val vehTypeId = req.get("vehTypeId")?.asInt
        if (quote.items.none { it.get("pdtId").asString == pdtId && it.get("vehTypeId").asInt == vehTypeId }) {
            return ngpError(400, "Product $pdtId/$vehTypeId is not in fare ${quote.fareId}")
        }
        bookings[refId] = req
        return BackendServer.Response(200, JsonObject().apply {
            addProperty("status", "success")
            addProperty("responseCode", 0)
            addProperty("message", "Booking $refId created")
        })
    }
}
