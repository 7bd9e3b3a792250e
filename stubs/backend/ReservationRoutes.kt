/*
 * Stand-in (stubs/): part of the project's own local backend (see BackendServer). The restaurant table
 * bookings the marketplace data module's ChopeBookingService calls through its MP Retrofit (mp/bookings):
 * creating, changing and cancelling a booking. Bookings are held here in memory. Every answer has the
 * service's envelope {status: {code, msg}, result}; a refused request answers code 400 with the reason.
 */
package stubs.backend

import com.google.gson.JsonObject

class ReservationRoutes {

    class Booking(val id: Int, val restaurantId: String, var dateTime: Long, var adults: Int, var children: Int,
                  val email: String, var status: String, val confirmation: String)

    val bookings = mutableListOf<Booking>()
    private var nextId = 1

    fun register(route: (String, String, (BackendServer.Request, MatchResult) -> BackendServer.Response) -> Unit) {
        route("POST", "/mp/bookings") { r, _ -> createOrUpdate(r, null) }
        route("PUT", "/mp/bookings") { r, _ -> createOrUpdate(r, r.json?.get("reservation_id")?.takeUnless { it.isJsonNull }?.asString) }
        route("POST", "/mp/bookings/cancel") { r, _ -> cancel(r) }
    }

    private fun answer(code: Int, msg: String, result: JsonObject?) = BackendServer.Response(200, JsonObject().apply {
        add("status", JsonObject().apply { addProperty("code", code); addProperty("msg", msg) })
        add("result", result)
    })

    private fun refused(msg: String) = answer(400, msg, null)

    private fun result(b: Booking) = JsonObject().apply {
        addProperty("status", b.status)
        addProperty("reservation_id", b.id)
        addProperty("confirmation_id", b.confirmation)
    }

    /** A new booking (no reservation id) or a change to one that is still held; the time must lie ahead. */
    private fun createOrUpdate(r: BackendServer.Request, reservationId: String?): BackendServer.Response {
        val body = r.json ?: return refused("A JSON body is required")
        val restaurant = body.get("restaurant_id")?.takeUnless { it.isJsonNull }?.asString ?: return refused("restaurant_id is required")
        val dateTime = body.get("date_time")?.asLong ?: return refused("date_time is required")
        val adults = body.get("adults")?.asInt ?: 0
        val children = body.get("children")?.takeUnless { it.isJsonNull }?.asInt ?: 0
        val email = body.get("email")?.takeUnless { it.isJsonNull }?.asString.orEmpty()
        if (adults < 1) return refused("A booking needs at least one adult")
        if (dateTime * 1000 <= System.currentTimeMillis()) return refused("The chosen time has passed")
        if (email.isBlank()) return refused("An email address is required")
        if (reservationId == null) {
            val id = nextId++
            val b = Booking(id, restaurant, dateTime, adults, children, email, "NEW", "C-$restaurant-$id")
            bookings += b
            return answer(200, "OK", result(b))
        }
        val b = bookings.firstOrNull { it.id.toString() == reservationId && it.restaurantId == restaurant && it.status != "CANCELLED" }
            ?: return refused("No booking $reservationId at $restaurant")
        b.dateTime = dateTime; b.adults = adults; b.children = children; b.status = "EDITED"
        return answer(200, "OK", result(b))
    }

    private fun cancel(r: BackendServer.Request): BackendServer.Response {
        val body = r.json ?: return refused("A JSON body is required")
        val restaurant = body.get("restaurant_id")?.takeUnless { it.isJsonNull }?.asString
        val id = body.get("reservation_id")?.takeUnless { it.isJsonNull }?.asString
        val b = bookings.firstOrNull { it.id.toString() == id && it.restaurantId == restaurant && it.status != "CANCELLED" }
            ?: return refused("No booking $id at $restaurant")
        b.status = "CANCELLED"
        return answer(200, "OK", result(b))
    }
}
