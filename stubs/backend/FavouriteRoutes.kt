/*
 * Stand-in (stubs/): part of the project's own local backend (see BackendServer). The rider's saved
 * places of NgpFavoriteService (pdcp/pax/v1.x/favorites): list them, save one (a new place, or an
 * update of the one whose id is sent; a home or work place replaces the rider's earlier home or work),
 * remove one by id. A save without name, address reference or type is refused, as is a name another
 * saved place already has unless `force=true` is sent (NGP response code 6, which the app reads as a
 * duplicate name); removing an id nobody saved answers 404.
 */
package stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject

class FavouriteRoutes {

    /** Saved places by id, as NgpFavoriteResponse's wire fields. */
    val favourites = LinkedHashMap<Int, JsonObject>()
    private var nextId = 1

    fun register(route: (String, String, (BackendServer.Request, MatchResult) -> BackendServer.Response) -> Unit) {
        route("GET", "/pdcp/pax/v1\\.[03]/favorites") { _, _ ->
            ok(JsonObject().apply { add("favorites", JsonArray().apply { favourites.values.forEach { add(it) } }) })
        }
        route("POST", "/pdcp/pax/v1\\.[03]/favorites") { r, _ -> save(r) }
        route("DELETE", "/pdcp/pax/v1\\.[03]/favorites/(\\d+)") { r, m ->
            if (favourites.remove(m.groupValues[1].toInt()) == null) error(404, "No saved place with this id", r.path)
            else ok(JsonObject())
        }
    }

    private fun save(r: BackendServer.Request): BackendServer.Response {
        val body = r.json ?: return error(400, "A JSON body is required", r.path)
        fun str(name: String) = body.get(name)?.takeIf { it.isJsonPrimitive }?.asString?.takeIf { it.isNotBlank() }
        val name = str("name") ?: return error(400, "name is required", r.path)
        val addrRef = str("addrRef") ?: return error(400, "addrRef is required", r.path)
        val favType = str("favType")?.uppercase() ?: return error(400, "favType is required", r.path)
        val dispName = str("dispName") ?: name
        val id = body.get("id")?.takeIf { it.isJsonPrimitive }?.asInt
        if (id != null && id !in favourites) return error(404, "No saved place with this id", r.path)
        val force = r.query["force"] == "true"
        val sameName = favourites.values.firstOrNull { it.get("dispName").asString.equals(dispName, true) && it.get("id").asInt != id }
        if (sameName != null && !force) return error(409, "A saved place with this name exists", r.path, code = 6)
        sameName?.let { favourites.remove(it.get("id").asInt) }
        if (favType == "HOME" || favType == "WORK") {
            favourites.values.filter { it.get("favType").asString == favType && it.get("id").asInt != id }
                .forEach { favourites.remove(it.get("id").asInt) }
        }
        val savedId = id ?: nextId++
        val place = JsonObject().apply {
            addProperty("id", savedId)
            addProperty("dispName", dispName)
            addProperty("name", name)
            addProperty("address", name)
            addProperty("addrRef", addrRef)
            str("parentAddrRef")?.let { addProperty("parentAddrRef", it) }
            addProperty("order", favourites[savedId]?.get("order")?.asInt ?: (favourites.size + 1))
            addProperty("favType", favType)
            add("childPoints", JsonArray())
        }
        favourites[savedId] = place
        return ok(place.deepCopy())
    }

    private fun ok(body: JsonObject) = BackendServer.Response(200, body.apply {
        addProperty("responseCode", 0)
        addProperty("message", "success")
    })

    private fun error(status: Int, message: String, path: String, code: Int = status) = BackendServer.Response(status, JsonObject().apply {
        addProperty("traceId", java.util.UUID.randomUUID().toString())
        addProperty("path", path)
        addProperty("responseCode", code.toString())
        addProperty("message", message)
        add("error", JsonObject().apply { addProperty("code", status.toString()); addProperty("message", message) })
    })
}
