/*
 * Stand-in (stubs/): part of the project's own local backend (see BackendServer). The NGP address service the
 * pick-up/drop-off screen calls through its "address_sv" Retrofit (NgpUrlProvider: pdcp/address/v1.0/ under the
 * server's base URL): searching pick-ups and drop-offs among the places this server knows (name, address or
 * postcode containing the text, nearest to the rider first when the rider's position is sent), the pick-up
 * suggestions near the rider, the drop-off suggestions (the destinations of the rider's bookings, latest first)
 * and the airport addresses, and the address at a point (the map screen's reverse geocoding: the nearest known place
 * within NEARBY_KM, else a 404). Answers carry NgpAddressResponse's envelope (data, message, responseCode 0).
 */
package stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

class AddressRoutes(private val rides: RideRoutes) {

    companion object {
        private const val BASE = "/pdcp/address/v1\\.0"
        /** Pick-up suggestions lie within this distance (km) of the rider. */
        const val NEARBY_KM = 2.0
    }

    /** A place the server can name. */
    class Place(
        val ref: String, val name: String, val address: String, val postcode: String,
        val lat: Double, val lng: Double, val type: String = "POI",
    )

    val places = mutableListOf(
        Place("NGP-ION", "ION Orchard", "2 Orchard Turn, Singapore 238801", "238801", 1.3040, 103.8318),
        Place("NGP-NGEE-ANN", "Ngee Ann City", "391 Orchard Road, Singapore 238872", "238872", 1.3025, 103.8344),
        Place("NGP-RAFFLES", "Raffles Place MRT", "5 Raffles Place, Singapore 048618", "048618", 1.2840, 103.8515),
        Place("NGP-MBS", "Marina Bay Sands", "10 Bayfront Avenue, Singapore 018956", "018956", 1.2834, 103.8607),
        Place("NGP-CHANGI-T3", "Changi Airport Terminal 3", "65 Airport Boulevard, Singapore 819663", "819663", 1.3554, 103.9864, "AIRPORT"),
        Place("NGP-CHANGI-T1", "Changi Airport Terminal 1", "80 Airport Boulevard, Singapore 819642", "819642", 1.3612, 103.9894, "AIRPORT"),
    )

    fun register(route: (String, String, (BackendServer.Request, MatchResult) -> BackendServer.Response) -> Unit) {
        route("POST", "$BASE/search-destination") { r, _ -> search(r) }
        route("POST", "$BASE/search-pickup") { r, _ -> search(r) }
        route("POST", "$BASE/suggestions-pickup") { r, _ -> nearby(r) }
        route("POST", "$BASE/suggestions-destination") { _, _ -> ok(recentDestinations()) }
        route("POST", "$BASE/nearest") { r, _ -> nearest(r) }
        route("GET", "$BASE/airport-addresses") { _, _ -> ok(places.filter { it.type == "AIRPORT" }.map { it.json() }) }
    }

    private fun ok(items: List<JsonObject>) = BackendServer.Response(200, JsonObject().apply {
        add("data", JsonArray().apply { items.forEach { add(it) } })
        addProperty("message", "")
        addProperty("responseCode", 0)
    })

    private fun Place.json(distanceKm: Double? = null) = JsonObject().apply {
        addProperty("name", name)
        addProperty("address", address)
        addProperty("postcode", postcode)
        distanceKm?.let { addProperty("geoDistance", it * 1000) }
        addProperty("addrRef", ref)
        addProperty("addrLat", lat)
        addProperty("addrLng", lng)
        addProperty("addrType", type)
        addProperty("addrSource", "NGP")
        add("childPoints", JsonArray())
    }

    private fun JsonObject.string(name: String): String? = get(name)?.takeIf { !it.isJsonNull }?.asString
    private fun JsonObject.double(name: String): Double? = get(name)?.takeIf { !it.isJsonNull }?.asDouble

    private fun search(r: BackendServer.Request): BackendServer.Response {
        val body = r.json ?: JsonObject()
        val text = body.string("searchStr")?.trim().orEmpty()
        if (text.isEmpty()) return ok(emptyList())
        val lat = body.double("lat")
        val lng = body.double("lng")
        val found = places.filter {
            it.name.contains(text, ignoreCase = true) || it.address.contains(text, ignoreCase = true) || it.postcode.startsWith(text)
        }
        val sorted = if (lat != null && lng != null) found.sortedBy { km(lat, lng, it.lat, it.lng) } else found
        return ok(sorted.map { p -> p.json(if (lat != null && lng != null) km(lat, lng, p.lat, p.lng) else null) })
    }

    private fun nearby(r: BackendServer.Request): BackendServer.Response {
        val body = r.json ?: JsonObject()
        val lat = body.double("lat") ?: return ok(emptyList())
        val lng = body.double("lng") ?: return ok(emptyList())
        return ok(places.map { it to km(lat, lng, it.lat, it.lng) }.filter { it.second <= NEARBY_KM }
            .sortedBy { it.second }.map { (p, d) -> p.json(d) })
    }

    /** The one place nearest the point sent, as NgpAddressItemResponse (the address with the envelope's fields). */
    private fun nearest(r: BackendServer.Request): BackendServer.Response {
        val body = r.json ?: JsonObject()
        val lat = body.double("lat")
        val lng = body.double("lng")
        val found = if (lat == null || lng == null) null
        else places.map { it to km(lat, lng, it.lat, it.lng) }.filter { it.second <= NEARBY_KM }.minByOrNull { it.second }
        return if (found == null) BackendServer.Response(404, JsonObject().apply {
            addProperty("message", "No address near this point")
            addProperty("responseCode", 404)
        }) else BackendServer.Response(200, found.first.json(found.second).apply {
            addProperty("message", "")
            addProperty("responseCode", 0)
        })
    }

    /** The destinations of the rider's bookings, latest first, each once. */
    private fun recentDestinations(): List<JsonObject> =
        rides.bookings.values.reversed().mapNotNull { b ->
            val ref = b.string("destAddrRef") ?: return@mapNotNull null
            val lat = b.double("destAddrLat") ?: return@mapNotNull null
            val lng = b.double("destAddrLng") ?: return@mapNotNull null
            val known = places.firstOrNull { it.ref == ref }
            known ?: Place(ref, b.string("destAddrStr") ?: ref, b.string("destAddrStr") ?: "", "", lat, lng)
        }.distinctBy { it.ref }.map { it.json() }

    /** Great-circle distance in km. */
    private fun km(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
        val r = Math.toRadians(1.0)
        val a = sin((lat2 - lat1) * r / 2).pow(2) + cos(lat1 * r) * cos(lat2 * r) * sin((lng2 - lng1) * r / 2).pow(2)
        return 2 * 6371.0 * asin(sqrt(a))
    }
}
