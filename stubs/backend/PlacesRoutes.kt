/*
 * Stand-in (stubs/): part of the project's own local backend (see BackendServer). The place search the app's
 * LocationSearchService asks (the Places API's paths, maps/api/place/..., on the local backend when the environment
 * setting points at one): autocomplete answers the places held here whose name or address holds the input, as
 * predictions (place_id, description, structured_formatting), none for an input nothing holds (ZERO_RESULTS); details
 * answers one held place's position (result.geometry.location), none for an unknown place_id (NOT_FOUND).
 */
package stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject

class PlacesRoutes {

    /** A place: its id, name, address and position. */
    class Place(val id: String, val name: String, val address: String, val lat: Double, val lng: Double)

    /** The places held, in the order they were added. */
    val places = mutableListOf(
        Place("place-vivocity", "VivoCity", "1 HarbourFront Walk, Singapore", 1.2644, 103.8223),
        Place("place-ion", "ION Orchard", "2 Orchard Turn, Singapore", 1.3040, 103.8318),
    )

    fun register(route: (String, String, (BackendServer.Request, MatchResult) -> BackendServer.Response) -> Unit) {
        route("GET", "/maps/api/place/autocomplete/json") { r, _ -> autocomplete(r.query["input"].orEmpty().trim()) }
        route("GET", "/maps/api/place/details/json") { r, _ -> details(r.query["place_id"].orEmpty()) }
    }

    private fun autocomplete(input: String): BackendServer.Response {
        val found = if (input.isEmpty()) emptyList() else
            places.filter { it.name.contains(input, ignoreCase = true) || it.address.contains(input, ignoreCase = true) }
        return BackendServer.Response(200, JsonObject().apply {
            add("predictions", JsonArray().apply {
                found.forEach { place ->
                    add(JsonObject().apply {
                        addProperty("place_id", place.id)
                        addProperty("description", "${place.name}, ${place.address}")
                        add("structured_formatting", JsonObject().apply {
                            addProperty("main_text", place.name); addProperty("secondary_text", place.address)
                        })
                    })
                }
            })
            addProperty("status", if (found.isEmpty()) "ZERO_RESULTS" else "OK")
        })
    }

    private fun details(placeId: String): BackendServer.Response {
        val place = places.firstOrNull { it.id == placeId }
            ?: return BackendServer.Response(200, JsonObject().apply { addProperty("status", "NOT_FOUND") })
        return BackendServer.Response(200, JsonObject().apply {
            add("result", JsonObject().apply {
                addProperty("place_id", place.id)
                addProperty("name", place.name)
                addProperty("formatted_address", place.address)
                add("geometry", JsonObject().apply {
                    add("location", JsonObject().apply { addProperty("lat", place.lat); addProperty("lng", place.lng) })
                })
            })
            addProperty("status", "OK")
        })
    }
}
