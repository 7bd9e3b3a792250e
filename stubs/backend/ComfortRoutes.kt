/*
 * Stand-in (stubs/): part of the project's own local backend (see BackendServer). The legacy taxi API that
 * taxi_data's Rx services call through the "ComfortRetrofit" (CdgUrlProvider.comfortApiUrl: comfort/ under
 * the server's base URL), form-encoded as those services send it: the address at a point (the nearest of the
 * places the server knows, with its distance), the rider's saved favourites, the device's push token and
 * sign-out. Answers carry the legacy envelope (responseCode 0 on success, else a message).
 */
package stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

class ComfortRoutes {

    companion object {
        private const val BASE = "/comfort"
        /** Farther than this (metres) from every known place, a point has no address. */
        const val MAX_DISTANCE_M = 500.0
    }

    /** A place the server can name: reference, coordinates and address parts. */
    class Place(val ref: String, val lat: Double, val lng: Double, val tradeName: String, val buildingName: String,
                val block: String, val street: String, val postcode: String)

    val places = mutableListOf(
        Place("P-ION", 1.3040, 103.8318, "ION Orchard", "ION Orchard", "2", "Orchard Turn", "238801"),
        Place("P-CHANGI-T3", 1.3554, 103.9864, "Changi Airport Terminal 3", "Terminal 3", "65", "Airport Boulevard", "819663"),
        Place("P-RAFFLES", 1.2840, 103.8515, "Raffles Place MRT", "", "5", "Raffles Place", "048618"),
    )

    /** The rider's favourites, as FavouriteResponse's wire fields. */
    val favourites = mutableListOf<JsonObject>()

    /** Push tokens received, with the phone type sent alongside. */
    val pushTokens = mutableListOf<Pair<String, String?>>()

    /** Sign-outs received (country code, mobile number). */
    val logouts = mutableListOf<Pair<String, String>>()

    fun register(route: (String, String, (BackendServer.Request, MatchResult) -> BackendServer.Response) -> Unit) {
        route("POST", "$BASE/v5/addresses/coordinates") { r, _ -> addressAt(r) }
        route("POST", "$BASE/v4/getFavourites") { _, _ -> ok(JsonObject().apply { add("favourites", JsonArray().apply { favourites.forEach { add(it) } }) }) }
        route("POST", "$BASE/v4/profile/pushToken") { r, _ -> pushToken(r) }
        route("POST", "$BASE/v4/logout") { r, _ -> logout(r) }
    }

    private fun ok(body: JsonObject) = BackendServer.Response(200, body.apply {
        addProperty("responseCode", 0)
        addProperty("message", "")
    })

    private fun refused(code: Int, message: String) = BackendServer.Response(200, JsonObject().apply {
        addProperty("responseCode", code)
        addProperty("message", message)
    })

    private fun form(r: BackendServer.Request) = BackendServer.parseForm(r.body)

    private fun distanceM(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
        val dLat = Math.toRadians(lat2 - lat1)
        val dLng = Math.toRadians(lng2 - lng1)
        val a = sin(dLat / 2) * sin(dLat / 2) +
            cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) * sin(dLng / 2) * sin(dLng / 2)
        return 6_371_000.0 * 2 * atan2(sqrt(a), sqrt(1 - a))
    }

    private fun addressAt(r: BackendServer.Request): BackendServer.Response {
        val f = form(r)
        val lat = f["lat"]?.toDoubleOrNull()
        val lng = f["lng"]?.toDoubleOrNull()
        if (lat == null || lng == null) return refused(1, "lat and lng are required")
        val nearest = places.minByOrNull { distanceM(lat, lng, it.lat, it.lng) }
        val distance = nearest?.let { distanceM(lat, lng, it.lat, it.lng) }
        if (nearest == null || distance == null || distance > MAX_DISTANCE_M) return refused(2, "No address found at this location")
        return ok(JsonObject().apply {
            add("address", JsonObject().apply {
                addProperty("addrRef", nearest.ref)
                addProperty("addrLat", nearest.lat.toString())
                addProperty("addrLng", nearest.lng.toString())
                addProperty("geoDist", "%.1f".format(java.util.Locale.ROOT, distance))
                addProperty("tradeName", nearest.tradeName)
                addProperty("buildingName", nearest.buildingName)
                addProperty("block", nearest.block)
                addProperty("street", nearest.street)
                addProperty("postcode", nearest.postcode)
                add("PICKUP_POINT", JsonArray())
            })
        })
    }

    private fun pushToken(r: BackendServer.Request): BackendServer.Response {
        val f = form(r)
        val token = f["token"]?.takeIf { it.isNotBlank() } ?: return refused(1, "token is required")
        pushTokens += token to f["phoneType"]
        return ok(JsonObject())
    }

    private fun logout(r: BackendServer.Request): BackendServer.Response {
        val f = form(r)
        logouts += f["countryCode"].orEmpty() to f["mobileNumber"].orEmpty()
        return ok(JsonObject())
    }
}
