/*
 * Stand-in (stubs/): part of the project's own local backend (see BackendServer). One marketplace merchant and the
 * favourites, on the MP Retrofit (mp/ under the server's base URL), over MarketplaceRoutes' catalogue:
 * `GET mp/marketplace/{id}` is the merchant's details (its outlet for take-away, open every day, and whether it is a
 * favourite), `GET mp/marketplace/{id}/similar` the merchants sharing one of its cuisines, nearest first from the
 * request's position. `GET mp/favourites` pages the favourite merchants (nearest first, named like `name` when
 * given), `POST mp/favourites` adds the body's merchantId, `DELETE mp/favourites/{merchantId}` removes it. The
 * favourites are held here in memory, one list for the server. A merchant whose tables a restaurant of
 * ReservationRoutes books is answered as that restaurant's (source chope, its restaurant id and name).
 */
package stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject

class MarketplaceMerchantRoutes(private val catalogue: MarketplaceRoutes) {

    /** The favourite merchants' ids, in the order they were added. */
    val favourites = linkedSetOf<String>()

    fun register(route: (String, String, (BackendServer.Request, MatchResult) -> BackendServer.Response) -> Unit) {
        route("GET", "/mp/marketplace/([^/]+)") { r, m -> details(r, m.groupValues[1]) }
        route("GET", "/mp/marketplace/([^/]+)/similar") { r, m -> similar(r, m.groupValues[1]) }
        route("GET", "/mp/favourites") { r, _ -> favouriteList(r) }
        route("POST", "/mp/favourites") { r, _ -> addFavourite(r) }
        route("DELETE", "/mp/favourites/([^/]+)") { _, m -> removeFavourite(m.groupValues[1]) }
    }

    private fun merchant(id: String) = catalogue.merchants.firstOrNull { it.id == id }

    private fun notFound(id: String) = BackendServer.Response(404, JsonObject().apply { addProperty("message", "no merchant $id") })

    private fun details(r: BackendServer.Request, id: String): BackendServer.Response {
        val m = merchant(id) ?: return notFound(id)
        return BackendServer.Response(200, catalogue.merchantJson(m, catalogue.position(r)).apply {
            addProperty("description", "${m.name} serves ${m.cuisines.joinToString(" and ") { it.second }} at ${m.address}.")
            addProperty("phone", "+65 6${m.id.filter { it.isDigit() }.padStart(7, '0')}")
            addProperty("isFavourite", m.id in favourites)
            catalogue.restaurantOf(m)?.let { addProperty("source", "chope") }
            add("detail", JsonObject().apply {
                addProperty("id", m.id)
                catalogue.restaurantOf(m)?.let { (id, name) -> addProperty("restaurant_id", id); addProperty("restaurant_name", name) }
                addProperty("name", m.name)
                addProperty("brandCode", catalogue.brandCode(m))
                addProperty("apiCode", "outlet-${m.id}")
                addProperty("kitchenPrepTime", 10)
                addProperty("bufferTime", 5)
                addProperty("openingHoursString", "Daily 00:00 - 23:59")
                addProperty("takeAwayHoursString", "Daily 00:00 - 23:59")
                add("takeAwayHours", JsonArray().apply {
                    java.time.DayOfWeek.values().forEach { d ->
                        add(JsonObject().apply { addProperty("dayOfWeek", d.name); addProperty("startTime", "00:00:00"); addProperty("endTime", "23:59:59") })
                    }
                })
            })
        })
    }

    private fun similar(r: BackendServer.Request, id: String): BackendServer.Response {
        val m = merchant(id) ?: return notFound(id)
        val cuisines = m.cuisines.map { it.first }.toSet()
        val at = catalogue.position(r)?.takeIf { it.first != 0.0 || it.second != 0.0 }
        var list = catalogue.merchants.filter { o -> o.id != id && o.cuisines.any { it.first in cuisines } }
        if (at != null) list = list.sortedBy { catalogue.distance(at, it) }
        return catalogue.page(r, list, at)
    }

    private fun favouriteList(r: BackendServer.Request): BackendServer.Response {
        val name = r.query["name"]
        val at = catalogue.position(r)
        var list = favourites.mapNotNull { merchant(it) }.filter { name.isNullOrBlank() || it.name.contains(name, ignoreCase = true) }
        if (at != null) list = list.sortedBy { catalogue.distance(at, it) }
        return catalogue.page(r, list, at)
    }

    private fun addFavourite(r: BackendServer.Request): BackendServer.Response {
        val id = r.field("merchantId") ?: return BackendServer.Response(400, JsonObject().apply { addProperty("message", "merchantId is required") })
        merchant(id) ?: return notFound(id)
        favourites += id
        return BackendServer.Response(200, JsonObject().apply { addProperty("_id", "fav-$id"); addProperty("merchantId", id) })
    }

    private fun removeFavourite(id: String): BackendServer.Response {
        if (!favourites.remove(id)) return notFound(id)
        return BackendServer.Response(200, JsonObject().apply { addProperty("success", true) })
    }
}
