/*
 * Stand-in (stubs/): part of the project's own local backend (see BackendServer). More of the marketplace API on the
 * MP Retrofit (mp/ under the server's base URL), over MarketplaceRoutes' catalogue and ReservationRoutes'
 * restaurants: `GET mp/marketplace/explore?for=` every restaurant of a kind (takeAway: those with a menu here,
 * dineIn: those with a restaurant to book, all), nearest first from the request's position;
 * `GET mp/marketplace/recent` the merchants the user ordered from, most recent first; `GET mp/zendesk/categories`
 * the categories an order problem is reported under and `POST mp/zendesk/tickets` a report (kept here, refused
 * without a user, subject, body or a known category among its tags, by value or name); `GET mp/users/profile` the marketplace user of the
 * bearer's account, with the charging account it linked (EvRoutes) as its `virta` part. Registered before MarketplaceMerchantRoutes, whose `mp/marketplace/{id}` would take these paths.
 */
package stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.time.Instant

class MarketplaceExploreRoutes(
    private val catalogue: MarketplaceRoutes,
    private val reservations: () -> ReservationRoutes,
    private val state: BackendState,
    private val linked: (String) -> JsonObject? = { null },
) {

    /** The problem categories: (value sent back as the ticket's tag, name shown). */
    val categories = mutableListOf("onecp_order_issue" to "Order issue", "onecp_promo_code_issue" to "Promo code issue", "onecp_other_issue" to "Something else")

    /** The reports filed, as sent. */
    val tickets = mutableListOf<JsonObject>()

    init {
        catalogue.restaurantOf = { m -> reservations().restaurants.firstOrNull { it.merchantId == m.id }?.let { it.id to it.name } }
    }

    fun register(route: (String, String, (BackendServer.Request, MatchResult) -> BackendServer.Response) -> Unit) {
        route("GET", "/mp/marketplace/explore") { r, _ -> explore(r) }
        route("GET", "/mp/marketplace/recent") { r, _ -> catalogue.page(r, recent(), catalogue.position(r)) }
        route("GET", "/mp/zendesk/categories") { _, _ -> zendeskCategories() }
        route("POST", "/mp/zendesk/tickets") { r, _ -> zendeskTicket(r) }
        route("GET", "/mp/users/profile") { r, _ -> profile(r) }
    }

    private fun bad(status: Int, message: String) = BackendServer.Response(status, JsonObject().apply { addProperty("message", message) })

    private fun explore(r: BackendServer.Request): BackendServer.Response {
        val kind = r.query["for"] ?: return bad(400, "for is required")
        val booked = reservations().restaurants.map { it.merchantId }.toSet()
        val list = catalogue.merchants.filter {
            when (kind) {
                "takeAway" -> it.id in catalogue.menus
                "dineIn" -> it.id in booked
                "all" -> true
                else -> return bad(400, "Unknown for $kind")
            }
        }
        val at = catalogue.position(r)?.takeIf { it.first != 0.0 || it.second != 0.0 }
        return catalogue.page(r, if (at == null) list else list.sortedBy { catalogue.distance(at, it) }, at)
    }

    private fun recent() = catalogue.orders.sortedByDescending { it.placeTime }.map { it.merchant }.distinct()

    private fun zendeskCategories() = BackendServer.Response(200, JsonObject().apply {
        addProperty("total", categories.size)
        add("data", JsonArray().apply {
            categories.forEachIndexed { i, (value, name) ->
                add(JsonObject().apply {
                    addProperty("id", "zc-${i + 1}"); addProperty("name", name); addProperty("raw_name", name)
                    addProperty("value", value); addProperty("default", i == 0)
                })
            }
        })
    })

    private fun zendeskTicket(r: BackendServer.Request): BackendServer.Response {
        val body = r.json ?: return bad(400, "A JSON body is required")
        val ticket = body.getAsJsonObject("ticket") ?: return bad(400, "ticket is required")
        val tags = ticket.getAsJsonArray("tags")?.map { it.asString }.orEmpty()
        if (body.get("userId")?.asString.isNullOrBlank()) return bad(400, "userId is required")
        if (ticket.get("subject")?.asString.isNullOrBlank()) return bad(400, "subject is required")
        if (ticket.getAsJsonObject("comment")?.get("body")?.asString.isNullOrBlank()) return bad(400, "comment.body is required")
        if (tags.none { t -> categories.any { it.first == t || it.second == t } }) return bad(400, "No known category among $tags")
        tickets += body
        return BackendServer.Response(201, JsonObject().apply {
            add("ticket", JsonObject().apply {
                addProperty("id", tickets.size); addProperty("subject", ticket.get("subject").asString)
                addProperty("status", "new"); add("tags", JsonArray().apply { tags.forEach { add(it) } })
            })
        })
    }

    private fun profile(r: BackendServer.Request): BackendServer.Response {
        val token = r.header("Authorization")?.removePrefix("Bearer ")?.trim() ?: return bad(401, "Missing access token")
        val userId = state.jwt.verify(token, Instant.now().epochSecond)?.get("userId")?.asString ?: return bad(401, "Invalid access token")
        val account = state.accounts[userId] ?: return bad(401, "No such account")
        return BackendServer.Response(200, JsonObject().apply {
            addProperty("_id", "mp-${account.userId}")
            add("taxi", JsonObject().apply { addProperty("userId", account.userId) })
            linked(account.userId)?.let { add("virta", it) }
        })
    }
}
