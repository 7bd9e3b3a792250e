/*
 * Stand-in (stubs/): part of the project's own local backend (see BackendServer). The bus-charter service the
 * charter module calls through EV_RETROFIT (CdgUrlProvider.quaternaryApiUrl: ev/ under the server's base URL),
 * on the paths its ApiService chooses: a booking session built up step by step (trip, buses, add-ons, promo
 * code) and submitted with a card reference, which makes a booking; the bookings' list, detail and
 * cancellation; the charter configuration and policies. Answers are the Meta/Response envelope, computed from
 * the requests and the sessions and bookings held here in memory. Fleets, add-ons and promo codes are this
 * server's own small catalogue; buses taken by bookings on a day are subtracted from what a fleet can offer.
 */
package stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter

class CharterRoutes {

    private class Fleet(val id: Int, val name: String, val seats: Int, val price: Double, val buses: Int)
    private class AddOn(val id: Int, val name: String, val type: String, val price: Double)

    private val fleets = listOf(
        Fleet(1, "Mini Bus (13 seats)", 13, 180.0, 4),
        Fleet(2, "Coach (40 seats)", 40, 320.0, 3),
        Fleet(3, "Coach (49 seats)", 49, 380.0, 2),
    )
    private val addOns = listOf(
        AddOn(1, "Bottled water (carton)", "Goods", 12.0),
        AddOn(2, "Wi-Fi router", "Goods", 20.0),
        AddOn(3, "Tour guide", "Services", 150.0),
    )
    /** Promo codes and the share of the pre-tax amount they take off. */
    private val promoCodes = mapOf("CHARTER10" to 0.10, "BUS20" to 0.20)
    private val policies = mapOf(
        "Terms of Use" to "Charters are confirmed once paid. Cancellations are accepted until 24 hours before pick-up.",
        "Cancellation" to "A charter may be cancelled until 24 hours before pick-up; the payment is refunded to the card.",
    )
    private val gstPercent = 9
    private val zone: ZoneId = ZoneId.of("Asia/Singapore")
    private val dateTime: DateTimeFormatter = DateTimeFormatter.ISO_LOCAL_DATE_TIME

    /** Sessions by reference id: the start request, plus "Fleets", "Addons" (id -> count) and "Promo". */
    val sessions = LinkedHashMap<String, JsonObject>()
    /** Bookings by id, as their GetDetail answer. */
    val bookings = LinkedHashMap<Int, JsonObject>()
    private var nextSession = 1
    private var nextBooking = 7001

    fun register(route: (String, String, (BackendServer.Request, MatchResult) -> BackendServer.Response) -> Unit) {
        route("POST", "/ev/charter/sessions") { r, _ -> start(r) }
        route("POST", "/ev/charter/sessions/submit") { r, _ -> submit(r) }
        route("GET", "/ev/charter/sessions/([^/]+)") { _, m -> withSession(m) { envelope(sessionJson(it)) } }
        route("GET", "/ev/charter/sessions/([^/]+)/addons") { _, m -> withSession(m) { envelope(addOnsJson(it)) } }
        route("PUT", "/ev/charter/sessions/([^/]+)/addons") { r, m -> withSession(m) { saveAddOns(it, r) } }
        route("POST", "/ev/charter/sessions/([^/]+)/promo") { r, m -> withSession(m) { applyPromo(it, r) } }
        route("POST", "/ev/charter/sessions/([^/]+)/promo/remove") { _, m -> withSession(m) { it.remove("Promo"); envelope(null) } }
        route("GET", "/ev/charter/fleets") { r, _ -> fleetsFor(r) }
        route("PUT", "/ev/charter/fleets") { r, _ -> saveFleets(r) }
        route("GET", "/ev/charter/configs/([^/]+)") { _, m -> config(m.groupValues[1]) }
        route("GET", "/ev/charter/policies") { r, _ -> policy(r) }
        route("GET", "/ev/charter/bookings") { _, _ -> envelope(JsonArray().apply { bookings.values.reversed().forEach { add(JsonObject().apply { add("Booking", listItem(it)) }) } }) }
        route("GET", "/ev/charter/bookings/([^/]+)") { _, m -> bookings[m.groupValues[1].toIntOrNull()]?.let { envelope(it) } ?: refused(404, "No such booking") }
        route("POST", "/ev/charter/bookings/([^/]+)/cancel") { r, m -> cancel(m.groupValues[1], r) }
    }

    // ---------------------------------------------------------------- envelope

    private fun envelope(response: JsonElement?, message: String = "Success") = BackendServer.Response(200, JsonObject().apply {
        add("Meta", meta(true, 200, message, (response as? JsonArray)?.size()))
        add("Response", response ?: JsonNull.INSTANCE)
    })

    private fun refused(status: Int, message: String) = BackendServer.Response(status, JsonObject().apply {
        add("Meta", meta(false, status, message, null))
        add("Response", JsonNull.INSTANCE)
    })

    private fun meta(success: Boolean, status: Int, message: String, count: Int?) = JsonObject().apply {
        addProperty("StatusCode", status); addProperty("IsSuccess", success)
        addProperty("Message", message); addProperty("Description", message)
        if (count != null) addProperty("Count", count) else add("Count", JsonNull.INSTANCE)
    }

    private fun JsonObject.obj(name: String): JsonObject? = get(name)?.takeIf { it.isJsonObject }?.asJsonObject
    private fun JsonObject.str(name: String): String? = get(name)?.takeUnless { it.isJsonNull }?.asString
    private fun JsonObject.int(name: String): Int? = get(name)?.takeUnless { it.isJsonNull }?.asInt

    private fun withSession(m: MatchResult, block: (JsonObject) -> BackendServer.Response) =
        sessions[m.groupValues[1]]?.let(block) ?: refused(404, "No such booking session")

    // ---------------------------------------------------------------- session

    private fun start(r: BackendServer.Request): BackendServer.Response {
        val body = r.json ?: return refused(400, "Body must be a JSON object")
        val pickUp = body.obj("PickUpInfo") ?: return refused(400, "PickUpInfo is required")
        val at = pickUp.str("Datetime")?.let { runCatching { LocalDateTime.parse(it, dateTime) }.getOrNull() }
            ?: return refused(400, "PickUpInfo.Datetime must be yyyy-MM-ddTHH:mm:ss")
        if (!at.isAfter(LocalDateTime.now(zone))) return refused(400, "The pick-up time has passed")
        if (pickUp.obj("Location")?.str("Address").isNullOrBlank() || body.obj("DropOffInfo")?.obj("Location")?.str("Address").isNullOrBlank())
            return refused(400, "Pick-up and drop-off addresses are required")
        if (body.obj("Service")?.str("Type").isNullOrBlank()) return refused(400, "Service.Type is required")
        val trip = body.obj("TripInfo")
        if (trip?.str("TripType") == "Disposal" && (trip.int("DisposalServiceHours") ?: 0) <= 0) return refused(400, "A disposal hire needs its hours")
        val reference = "CC%06d".format(nextSession++)
        sessions[reference] = body.deepCopy().apply {
            addProperty("ReferenceId", reference)
            add("Fleets", JsonObject()); add("Addons", JsonObject())
            addProperty("TimeZone", r.header("TimeZone") ?: "Asia/Singapore")
        }
        return envelope(JsonObject().apply { addProperty("ReferenceId", reference) })
    }

    private fun tripType(s: JsonObject) = s.obj("TripInfo")?.str("TripType") ?: "OneWay"

    /** A fleet's price for the session's trip: doubled for a return trip, a quarter of it per hour of a hire. */
    private fun fleetPrice(s: JsonObject, f: Fleet): Double = when (tripType(s)) {
        "TwoWay" -> f.price * 2
        "Disposal" -> f.price / 4 * (s.obj("TripInfo")?.int("DisposalServiceHours") ?: 1)
        else -> f.price
    }

    private fun journeyDay(s: JsonObject) = s.obj("PickUpInfo")?.str("Datetime")?.take(10).orEmpty()

    /** Buses of [f] still free on [day]: its fleet size less those in bookings not cancelled that day. */
    private fun busesLeft(f: Fleet, day: String): Int = f.buses - bookings.values
        .filter { it.str("TripStatus") != "Cancelled" && it.str("JourneyDateTime").orEmpty().startsWith(day) }
        .sumOf { b -> b.getAsJsonArray("BusDetailList").sumOf { bus -> if (bus.asJsonObject.str("BusName") == f.name) bus.asJsonObject.int("Count") ?: 0 else 0 } }

    private fun fleetsFor(r: BackendServer.Request): BackendServer.Response {
        val s = sessions[r.header("BookingId")] ?: return refused(404, "No such booking session")
        val pax = s.obj("PickUpInfo")?.int("NoOfPax") ?: 0
        return envelope(JsonObject().apply {
            add("AdditionalDetails", JsonObject().apply { addProperty("RateCardId", if (tripType(s) == "Disposal") 2 else 1) })
            add("FleetDetails", JsonArray().apply {
                fleets.forEach { f ->
                    add(JsonObject().apply {
                        addProperty("BookingCapacity", busesLeft(f, journeyDay(s)))
                        addProperty("FleetId", f.id)
                        add("FleetImages", JsonArray().apply { add(JsonObject().apply { addProperty("ImageURL", "${r.base}ev/charter/images/fleet-${f.id}.png") }) })
                        addProperty("FleetName", f.name)
                        addProperty("FleetSeatingCapacity", f.seats)
                        add("PaymentInfo", payment(fleetPrice(s, f), 1, null))
                    })
                }
            })
            addProperty("NoOfPax", pax)
        })
    }

    private fun saveFleets(r: BackendServer.Request): BackendServer.Response {
        val s = sessions[r.header("BookingId")] ?: return refused(404, "No such booking session")
        val details = runCatching { JsonParser.parseString(r.body).asJsonArray }.getOrNull() ?: return refused(400, "Body must be a list of fleets")
        val chosen = JsonObject()
        for (e in details) {
            val o = e.asJsonObject
            val f = fleets.firstOrNull { it.id == o.int("FleetId") } ?: return refused(400, "Unknown fleet ${o.get("FleetId")}")
            val count = o.int("NoOfBuses") ?: 0
            if (count < 0) return refused(400, "NoOfBuses cannot be negative")
            if (count > busesLeft(f, journeyDay(s))) return refused(409, "Only ${busesLeft(f, journeyDay(s))} of ${f.name} left on ${journeyDay(s)}")
            if (count > 0) chosen.addProperty(f.id.toString(), count)
        }
        if (chosen.size() == 0) return refused(400, "Choose at least one bus")
        val seats = chosen.entrySet().sumOf { (id, n) -> fleets.first { it.id.toString() == id }.seats * n.asInt }
        val pax = s.obj("PickUpInfo")?.int("NoOfPax") ?: 0
        if (seats < pax) return refused(400, "$seats seats chosen for $pax passengers")
        s.add("Fleets", chosen)
        return envelope(null)
    }

    private fun addOnsJson(s: JsonObject) = JsonArray().apply {
        addOns.forEach { a ->
            add(JsonObject().apply {
                add("PaymentInfo", payment(a.price, 1, null))
                addProperty("SelectedAddonCount", s.obj("Addons")?.int(a.id.toString()) ?: 0)
                add("TripAddon", JsonObject().apply {
                    addProperty("AddonId", a.id); addProperty("AddonType", a.type); addProperty("Name", a.name); add("ImageURL", JsonNull.INSTANCE)
                })
            })
        }
    }

    private fun saveAddOns(s: JsonObject, r: BackendServer.Request): BackendServer.Response {
        val list = runCatching { JsonParser.parseString(r.body).asJsonArray }.getOrNull() ?: return refused(400, "Body must be a list of add-ons")
        val chosen = JsonObject()
        for (e in list) {
            val o = e.asJsonObject
            val id = o.int("AddonId")
            if (addOns.none { it.id == id }) return refused(400, "Unknown add-on $id")
            val count = o.int("SelectedAddonCount") ?: 0
            if (count < 0) return refused(400, "SelectedAddonCount cannot be negative")
            if (count > 0) chosen.addProperty(id.toString(), count)
        }
        s.add("Addons", chosen)
        return envelope(null)
    }

    private fun applyPromo(s: JsonObject, r: BackendServer.Request): BackendServer.Response {
        val code = r.json?.str("Promocode")?.trim()?.uppercase().orEmpty()
        if (code !in promoCodes) return refused(400, "Promo code $code is not valid")
        s.addProperty("Promo", code)
        return envelope(null)
    }

    /** The session's amount before tax: its buses and add-ons at their prices. */
    private fun subtotal(s: JsonObject): Double =
        s.obj("Fleets")!!.entrySet().sumOf { (id, n) -> fleetPrice(s, fleets.first { it.id.toString() == id }) * n.asInt } +
            s.obj("Addons")!!.entrySet().sumOf { (id, n) -> addOns.first { it.id.toString() == id }.price * n.asInt }

    /** Price × count, less the promo code's share, plus GST on what is left. */
    private fun payment(unitPrice: Double, count: Int, promo: String?): JsonObject {
        val price = unitPrice * count
        val discount = promo?.let { Math.round(price * promoCodes.getValue(it) * 100) / 100.0 } ?: 0.0
        val beforeTax = price - discount
        val tax = Math.round(beforeTax * gstPercent) / 100.0
        return JsonObject().apply {
            addProperty("Amount", beforeTax + tax)
            addProperty("AmountBeforeTax", beforeTax)
            add("Coupons", JsonArray().apply { if (promo != null) add(JsonObject().apply { addProperty("Code", promo); addProperty("Discount", discount) }) })
            addProperty("Currency", "SGD")
            addProperty("Price", price)
            add("Taxes", JsonArray().apply { add(JsonObject().apply { addProperty("Amount", tax); addProperty("Percentage", gstPercent); addProperty("Type", "GST") }) })
        }
    }

    private fun sessionJson(s: JsonObject) = JsonObject().apply {
        add("Addons", JsonArray().apply { addOnsJson(s).filter { it.asJsonObject.int("SelectedAddonCount")!! > 0 }.forEach { add(it) } })
        add("CustomerInfo", JsonObject().apply { add("UserId", JsonNull.INSTANCE) })
        add("DropoffLocation", JsonObject().apply { add("Location", s.obj("DropOffInfo")!!.obj("Location")) })
        add("PickupLocation", s.obj("PickUpInfo"))
        add("SelectedFleets", JsonArray().apply {
            s.obj("Fleets")!!.entrySet().forEach { (id, n) ->
                val f = fleets.first { it.id.toString() == id }
                add(JsonObject().apply {
                    addProperty("FleetId", f.id); addProperty("FleetName", f.name); addProperty("FleetSeatingCapacity", f.seats)
                    addProperty("NoOfBuses", n.asInt); add("PaymentInfo", payment(fleetPrice(s, f), n.asInt, null))
                })
            }
        })
        add("Service", s.obj("Service"))
        add("TotalPaymentAndTaxes", payment(subtotal(s), 1, s.str("Promo")))
        add("TripInfo", s.obj("TripInfo"))
    }

    // ---------------------------------------------------------------- submission and bookings

    private fun submit(r: BackendServer.Request): BackendServer.Response {
        val body = r.json ?: return refused(400, "Body must be a JSON object")
        val reference = body.str("ReferenceId").orEmpty()
        val s = sessions[reference] ?: return refused(404, "No such booking session")
        if (s.obj("Fleets")!!.size() == 0) return refused(400, "No bus has been chosen")
        if (body.str("CardRegRef").isNullOrBlank()) return refused(402, "A card is needed to pay for the charter")
        val id = nextBooking++
        val pickUp = s.obj("PickUpInfo")!!
        val paid = payment(subtotal(s), 1, s.str("Promo"))
        bookings[id] = JsonObject().apply {
            addProperty("BookingDateTime", LocalDateTime.now(zone).withNano(0).format(dateTime))
            addProperty("BookingId", id)
            addProperty("BookingStatus", "Confirmed")
            add("BusDetailList", JsonArray().apply {
                s.obj("Fleets")!!.entrySet().forEach { (fid, n) ->
                    val f = fleets.first { it.id.toString() == fid }
                    add(JsonObject().apply { addProperty("BusName", f.name); addProperty("Count", n.asInt); addProperty("FleetPrice", fleetPrice(s, f) * n.asInt) })
                }
            })
            add("AddOnDetailList", JsonArray().apply {
                s.obj("Addons")!!.entrySet().forEach { (aid, n) ->
                    val a = addOns.first { it.id.toString() == aid }
                    add(JsonObject().apply { addProperty("AddOnName", a.name); addProperty("Quantity", n.asInt); addProperty("AddOnPrice", a.price * n.asInt) })
                }
            })
            add("DropOffLocation", s.obj("DropOffInfo")!!.obj("Location"))
            addProperty("JourneyDateTime", pickUp.str("Datetime"))
            add("ReturnDateTime", s.obj("TripInfo")?.get("ReturnDateTime") ?: JsonNull.INSTANCE)
            add("NoOfBikes", pickUp.get("NoOfBikes") ?: JsonNull.INSTANCE)
            addProperty("NoOfPax", pickUp.int("NoOfPax") ?: 0)
            add("PaymentInfo", paid)
            add("PickUpLocation", pickUp.obj("Location"))
            addProperty("ServiceType", s.obj("Service")!!.str("Type"))
            addProperty("TripStatus", "Upcoming")
            addProperty("TripType", tripType(s))
            add("OtherInformation", body.obj("OtherInformation") ?: JsonNull.INSTANCE)
            add("PointOfContacts", body.getAsJsonArray("PointOfContacts") ?: JsonArray())
            add("DisposalServiceHours", s.obj("TripInfo")?.get("DisposalServiceHours") ?: JsonNull.INSTANCE)
            add("CardDetails", JsonObject().apply {
                addProperty("PaymentMethod", "visa"); addProperty("CardSummary", "•••• " + body.str("CardRegRef")!!.takeLast(4)); add("ExpiryDate", JsonNull.INSTANCE)
            })
            addProperty("EstimatedZigPointsEarned", paid.get("Amount").asDouble.toInt().toString())
        }
        sessions.remove(reference)
        return envelope(JsonObject().apply { addProperty("BookingId", id) })
    }

    private fun listItem(b: JsonObject) = JsonObject().apply {
        val at = b.str("JourneyDateTime").orEmpty()
        addProperty("BookingDateTime", b.str("BookingDateTime"))
        addProperty("BookingID", b.int("BookingId"))
        addProperty("BookingStatusLabel", b.str("TripStatus"))
        addProperty("DestinationAddress", b.obj("DropOffLocation")?.str("Address"))
        addProperty("JourneyDate", at.take(10))
        addProperty("JourneyTime", at.drop(11).take(5))
        add("NoOfBikes", b.get("NoOfBikes")?.takeUnless { it.isJsonNull }?.let { com.google.gson.JsonPrimitive(it.asString) } ?: JsonNull.INSTANCE)
        addProperty("NoOfPax", b.int("NoOfPax").toString())
        addProperty("PickupAddress", b.obj("PickUpLocation")?.str("Address"))
        addProperty("ServiceType", b.str("ServiceType"))
        addProperty("TotalAmount", b.obj("PaymentInfo")?.get("Amount")?.asDouble)
        addProperty("TripStatus", b.str("TripStatus"))
        addProperty("TripType", b.str("TripType"))
    }

    /** Refused when the reason is blank, the booking is not upcoming, or pick-up is less than 24 hours away. */
    private fun cancel(id: String, r: BackendServer.Request): BackendServer.Response {
        val b = bookings[id.toIntOrNull()] ?: return refused(404, "No such booking")
        if (r.json?.str("CancellationReason").isNullOrBlank()) return refused(400, "CancellationReason is required")
        if (b.str("TripStatus") != "Upcoming") return refused(409, "Booking $id is ${b.str("TripStatus")}")
        val at = LocalDateTime.parse(b.str("JourneyDateTime"), dateTime)
        if (at.isBefore(LocalDateTime.now(zone).plusHours(24))) return refused(409, "Too late to cancel: pick-up is within 24 hours")
        b.addProperty("TripStatus", "Cancelled")
        b.addProperty("BookingStatus", "Cancelled")
        b.add("OtherInformation", (b.obj("OtherInformation") ?: JsonObject()).apply { addProperty("CancellationReason", r.json!!.str("CancellationReason")) })
        return envelope(null)
    }

    // ---------------------------------------------------------------- configuration

    private fun config(name: String): BackendServer.Response {
        if (name != "Charter") return refused(404, "No configuration $name")
        return envelope(JsonObject().apply {
            add("AdvanceBookingDays", JsonObject().apply { addProperty("Unit", "Days"); addProperty("Value", "90") })
            add("LastMinBookingTime", JsonObject().apply { addProperty("Unit", "Hours"); addProperty("Value", "24") })
        })
    }

    private fun policy(r: BackendServer.Request): BackendServer.Response {
        val type = r.query["PolicyType"].orEmpty()
        val content = policies[type] ?: return refused(404, "No policy $type")
        return envelope(JsonArray().apply { add(JsonObject().apply { addProperty("Category", "Charter"); addProperty("Content", content) }) })
    }
}
