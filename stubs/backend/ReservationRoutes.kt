/*
 * Stand-in (stubs/): part of the project's own local backend (see BackendServer). The restaurant table
 * bookings the marketplace data module's ChopeBookingService calls through its MP Retrofit (mp/bookings):
 * a restaurant's open days and time slots (mp/bookings/restaurants/{id}/calendar, /timeslots), creating, changing and cancelling a booking, and the user's reservations listed from them (mp/reservations). Bookings are held here in memory. Every answer has the
 * service's envelope {status: {code, msg}, result}; a refused request answers code 400 with the reason and a
 * REJECTED result.
 */
package stubs.backend

import com.google.gson.JsonObject

class ReservationRoutes {

    class Booking(val id: Int, val restaurantId: String, var dateTime: Long, var adults: Int, var children: Int,
                  val email: String, var status: String, val confirmation: String,
                  val firstName: String? = null, val lastName: String? = null, val mobile: String = "", val phoneCc: String = "",
                  var notes: String? = null)

    /** The restaurants this server books tables at, each one of the marketplace's merchants (MarketplaceRoutes). */
    class Restaurant(val id: String, val name: String, val merchantId: String, val lat: Double, val lng: Double,
                     val address: String, val phone: String, val timezone: String = "Asia/Singapore")

    val restaurants = mutableListOf(
        Restaurant("r-7", "Marina Bay Bistro", "m-102", 1.2834, 103.8607, "10 Bayfront Avenue", "61234567"),
        Restaurant("r-8", "Orchard Curry Leaf", "m-101", 1.3040, 103.8318, "391 Orchard Road", "67654321"),
    )

    val bookings = mutableListOf<Booking>()
    private var nextId = 1

    fun register(route: (String, String, (BackendServer.Request, MatchResult) -> BackendServer.Response) -> Unit) {
        route("POST", "/mp/bookings") { r, _ -> createOrUpdate(r, null) }
        route("PUT", "/mp/bookings") { r, _ -> createOrUpdate(r, r.json?.get("reservation_id")?.takeUnless { it.isJsonNull }?.asString) }
        route("POST", "/mp/bookings/cancel") { r, _ -> cancel(r) }
        route("GET", "/mp/bookings/restaurants/([^/]+)/calendar") { r, m -> calendar(r, m.groupValues[1]) }
        route("GET", "/mp/bookings/restaurants/([^/]+)/timeslots") { r, m -> timeslots(r, m.groupValues[1]) }
        route("GET", "/mp/reservations") { r, _ -> reservations(r) }
        route("GET", "/mp/reservations/([^/]+)") { _, m ->
            bookings.firstOrNull { it.id.toString() == m.groupValues[1] }?.let { BackendServer.Response(200, reservationJson(it)) }
                ?: BackendServer.Response(404, JsonObject().apply { addProperty("message", "No reservation ${m.groupValues[1]}") })
        }
    }

    private fun answer(code: Int, msg: String, result: JsonObject?) = BackendServer.Response(200, JsonObject().apply {
        add("status", JsonObject().apply { addProperty("code", code); addProperty("msg", msg) })
        add("result", result)
    })

    /** A refusal still carries a result (the app's BookingResponse requires one): status REJECTED, no booking. */
    private fun refused(msg: String, id: Int = 0) = answer(400, msg, JsonObject().apply {
        addProperty("status", "REJECTED")
        addProperty("reservation_id", id)
        addProperty("confirmation_id", "")
    })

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
            fun text(name: String) = body.get(name)?.takeUnless { it.isJsonNull }?.asString
            val b = Booking(id, restaurant, dateTime, adults, children, email, "NEW", "C-$restaurant-$id",
                text("first_name"), text("last_name"), text("mobile").orEmpty(), text("phone_cc").orEmpty(), text("notes"))
            bookings += b
            return answer(200, "OK", result(b))
        }
        val b = bookings.firstOrNull { it.id.toString() == reservationId && it.restaurantId == restaurant && it.status != "CANCELLED" }
            ?: return refused("No booking $reservationId at $restaurant")
        b.dateTime = dateTime; b.adults = adults; b.children = children; b.status = "EDITED"
        body.get("notes")?.takeUnless { it.isJsonNull }?.let { b.notes = it.asString }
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

    /**
     * The user's reservations as the order service lists them (`GET mp/reservations`, paged by `$limit` / `$skip`,
     * newest first): upcoming ones are held (not cancelled) and still ahead, past ones the rest; each with its
     * restaurant's merchant. `GET mp/reservations/{id}` is one of them.
     */
    private fun reservations(r: BackendServer.Request): BackendServer.Response {
        val active = r.query["active"]?.toBooleanStrictOrNull()
        val list = bookings.filter { active == null || upcoming(it) == active }.sortedByDescending { it.dateTime }
        val limit = r.query["\$limit"]?.toIntOrNull() ?: 20
        val skip = r.query["\$skip"]?.toIntOrNull() ?: 0
        return BackendServer.Response(200, JsonObject().apply {
            addProperty("total", list.size)
            addProperty("limit", limit)
            addProperty("skip", skip)
            add("data", com.google.gson.JsonArray().apply { list.drop(skip).take(limit).forEach { add(reservationJson(it)) } })
        })
    }

    private fun upcoming(b: Booking) = b.status != "CANCELLED" && b.dateTime * 1000 > System.currentTimeMillis()

    private fun reservationJson(b: Booking): JsonObject {
        val restaurant = restaurants.firstOrNull { it.id == b.restaurantId }
        return JsonObject().apply {
            addProperty("_id", b.id.toString())
            addProperty("upcoming", upcoming(b))
            addProperty("userId", "")
            addProperty("source", "chope")
            addProperty("merchantId", restaurant?.merchantId.orEmpty())
            add("detail", JsonObject().apply {
                addProperty("rez_status", b.status)
                addProperty("reservation_id", b.id)
                addProperty("restaurant_id", b.restaurantId)
                addProperty("restaurant_name", restaurant?.name ?: b.restaurantId)
                addProperty("confirmation_id", b.confirmation)
                addProperty("adults", b.adults)
                addProperty("children", b.children)
                addProperty("email", b.email)
                addProperty("mobile", b.mobile)
                addProperty("phone_cc", b.phoneCc)
                addProperty("date_time", b.dateTime * 1000)
                addProperty("notes", b.notes)
                addProperty("timezone", restaurant?.timezone ?: "Asia/Singapore")
                addProperty("first_name", b.firstName)
                addProperty("last_name", b.lastName)
            })
            if (restaurant != null) add("merchant", JsonObject().apply {
                addProperty("lat", restaurant.lat)
                addProperty("long", restaurant.lng)
                addProperty("address", restaurant.address)
                addProperty("phone", restaurant.phone)
                addProperty("name", restaurant.name)
            })
        }
    }

    /** The restaurant's seatings each day, local time; a seating is offered while it lies ahead. */
    val seatings = listOf(java.time.LocalTime.of(18, 0), java.time.LocalTime.of(18, 30), java.time.LocalTime.of(19, 0),
        java.time.LocalTime.of(19, 30), java.time.LocalTime.of(20, 0))

    private fun slotsOf(restaurant: Restaurant, day: java.time.LocalDate): List<Long> {
        val now = System.currentTimeMillis()
        return seatings.map { day.atTime(it).atZone(java.time.ZoneId.of(restaurant.timezone)).toInstant().toEpochMilli() }.filter { it > now }
    }

    private fun restaurantConfig(restaurant: Restaurant) = JsonObject().apply {
        addProperty("restaurant_id", restaurant.id)
        addProperty("restaurant_name", restaurant.name)
        addProperty("max_party_size", 10)
        addProperty("min_party_size", 1)
        addProperty("special_notes", "")
        add("custom_checkboxes", com.google.gson.JsonArray())
    }

    /**
     * The days from `start_date` to `end_date` (epoch seconds) in the restaurant's zone, keyed by their midnight in
     * epoch milliseconds: open while a seating of the day lies ahead, else past.
     */
    private fun calendar(r: BackendServer.Request, restaurantId: String): BackendServer.Response {
        val restaurant = restaurants.firstOrNull { it.id == restaurantId } ?: return refused("No restaurant $restaurantId")
        val zone = java.time.ZoneId.of(restaurant.timezone)
        val start = r.query["start_date"]?.toLongOrNull() ?: return refused("start_date is required")
        val end = r.query["end_date"]?.toLongOrNull() ?: return refused("end_date is required")
        val first = java.time.Instant.ofEpochSecond(start).atZone(zone).toLocalDate()
        val last = java.time.Instant.ofEpochSecond(end).atZone(zone).toLocalDate()
        val dates = JsonObject()
        generateSequence(first) { it.plusDays(1) }.takeWhile { !it.isAfter(last) }.forEach { day ->
            dates.add(day.atStartOfDay(zone).toInstant().toEpochMilli().toString(), JsonObject().apply {
                addProperty("status", if (slotsOf(restaurant, day).isEmpty()) "past" else "open")
            })
        }
        return answer(200, "OK", JsonObject().apply {
            addProperty("timezone", restaurant.timezone)
            add("restaurant_config", restaurantConfig(restaurant))
            add("dates_list", dates)
        })
    }

    /** The seatings still ahead on the day that starts at `date` (epoch seconds), in epoch milliseconds; CLOSE when none is. */
    private fun timeslots(r: BackendServer.Request, restaurantId: String): BackendServer.Response {
        val restaurant = restaurants.firstOrNull { it.id == restaurantId } ?: return refused("No restaurant $restaurantId")
        val date = r.query["date"]?.toLongOrNull() ?: return refused("date is required")
        val slots = slotsOf(restaurant, java.time.Instant.ofEpochSecond(date).atZone(java.time.ZoneId.of(restaurant.timezone)).toLocalDate())
        return answer(200, "OK", JsonObject().apply {
            addProperty("status", if (slots.isEmpty()) "CLOSE" else "OPEN")
            add("timeslots", com.google.gson.JsonArray().apply {
                slots.forEach { t -> add(JsonObject().apply { addProperty("time", t); addProperty("waitlist", false); addProperty("note", "") }) }
            })
            add("questionnaire", com.google.gson.JsonArray())
            add("selected_values", JsonObject().apply {
                addProperty("selected_adults", 2)
                addProperty("selected_children", 0)
                addProperty("selected_date_time", slots.firstOrNull() ?: date * 1000)
            })
            addProperty("timezone", restaurant.timezone)
        })
    }
}
