/*
 * Stand-in (stubs/): part of the project's own local backend (see BackendServer). The NGP booking service's
 * booking-detail endpoint (pdcp/booking-trips/v1.0 and v1.3 /bookings/{refId}) for the active-ride and trip screens.
 * The detail is built from the booking RideRoutes holds (the create request as received) and the trip's
 * progress kept here: a new booking is pending (status 1) with no driver; the dispatch side assigns a
 * driver and vehicle (confirmed, 2) or ends the search with no driver found (3), the driver arrives (8), picks the passenger up (6) and completes the
 * trip (7); the e-receipt (bookings/{refId}/receipt) exists once the trip is completed. The passenger may
 * cancel (bookings/{refId}/cancel, status 4) until the trip is completed. A reference nobody booked answers
 * the NGP error shape with 404.
 * Live tracking: assigning a driver creates the booking's trip at Fleet Engine (its odrdTripId); the driver's
 * app reports the vehicle's position (moveDriver). The consumer token (token/consumer, by job number) is a
 * token for that trip, and Fleet Engine's replacement (v1/providers/{provider}/trips/{trip}, the consumer SDK
 * stand-in's read) answers the trip's status, from the booking's progress, and the vehicle's last location
 * to a bearer of that trip's token, with the stops still ahead (remaining waypoints) and the ETA of each: the
 * straight-line distance from the vehicle's last position through the stops, at the quotes' average speed, from
 * when the driver's app reported that position. The booking's tracking link (its detail's trackingUrl, once a
 * driver is assigned) is a page served here (track/{odrdTripId}) telling the trip's progress, driver, vehicle and
 * route; the detail's confirmationDateTime is when the driver was assigned.
 */
package stubs.backend

import com.google.gson.JsonObject

class RideTripRoutes(private val rides: RideRoutes) {

    /** The driver and vehicle the dispatch side assigned to a booking. */
    class Driver(val name: String, val mobile: String, val vehNo: String, val vehModel: String, val vehCompany: String)

    class Trip(var status: Int = PENDING, var driver: Driver? = null, var odrdTripId: String? = null, var vehicle: Pair<Double, Double>? = null) {
        /** When the passenger boarded (the trip's start time). */
        var startedAt: java.time.Instant? = null
        /** When the driver was assigned (the booking's confirmation time). */
        var assignedAt: java.time.Instant? = null
        /** When the driver's app last reported the vehicle's position. */
        var locatedAt: java.time.Instant? = null
    }

    companion object {
        const val PENDING = 1
        const val CONFIRMED = 2
        const val PAX_ON_BOARD = 6
        const val NO_DRIVER = 3
        const val CANCELLED = 4
        const val COMPLETED = 7
        const val HAS_ARRIVED = 8
        private const val BASE = "/pdcp/booking-trips/v1\\.[03]"
        /** The average pace of the trip's ETAs, as the quotes' (30 km/h): 0.5 km a minute. */
        private const val KM_A_MINUTE = 0.5

        /** The times sent, as the app reads them (UTC, milliseconds). */
        private val STAMP = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(java.time.ZoneOffset.UTC)
    }

    /** Trip progress by booking reference; a booking with no entry is still pending. */
    val trips = LinkedHashMap<String, Trip>()

    /** The cancel requests received (reason, comments, confirmation), by booking reference. */
    val cancellations = LinkedHashMap<String, JsonObject>()

    /** Signs the consumer tokens: their subject is the Fleet Engine trip they let the passenger follow. */
    private val consumerTokens = Jwt()

    fun register(route: (String, String, (BackendServer.Request, MatchResult) -> BackendServer.Response) -> Unit) {
        route("POST", "$BASE/token/consumer") { r, _ -> consumerToken(r) }
        route("GET", "/v1/providers/([^/]+)/trips/([^/]+)") { r, m -> fleetEngineTrip(m.groupValues[1], m.groupValues[2], r) }
        route("GET", "$BASE/bookings/(?!active-bookings$|scheduled-bookings$|outstanding-fees$)([^/]+)") { r, m -> detail(m.groupValues[1], r.base) }
        route("GET", "/track/([^/]+)") { _, m -> trackingPage(m.groupValues[1]) }
        route("GET", "$BASE/bookings/([^/]+)/receipt") { _, m -> receipt(m.groupValues[1]) }
        // the assigned driver's photo: none is held, so none is named (the rating screen asks it)
        route("GET", "$BASE/bookings/([^/]+)/driver-photo") { _, m ->
            if (rides.bookings[m.groupValues[1]] == null) notFound("Booking ${m.groupValues[1]} not found")
            else BackendServer.Response(200, JsonObject().apply { addProperty("responseCode", 0); addProperty("message", "success"); add("photoUrl", com.google.gson.JsonNull.INSTANCE) })
        }
        route("POST", "$BASE/bookings/([^/]+)/cancel") { r, m -> cancel(m.groupValues[1], r) }
    }

    /** The dispatch side: a driver takes the booking. */
    fun assign(refId: String, driver: Driver) {
        val trip = trips.getOrPut(refId) { Trip() }
        trip.driver = driver
        trip.status = CONFIRMED
        trip.assignedAt = java.time.Instant.now()
        trip.odrdTripId = trip.odrdTripId ?: "trip-$refId"
    }

    /** The dispatch side finds no driver for a pending booking: the search ends as "No driver found". */
    fun noDriver(refId: String) {
        val trip = trips.getOrPut(refId) { Trip() }
        check(trip.status == PENDING) { "Booking $refId is no longer pending" }
        trip.status = NO_DRIVER
    }

    /** The driver's app reports where the vehicle is. */
    fun moveDriver(refId: String, lat: Double, lng: Double) {
        val trip = trips.getValue(refId)
        check(trip.driver != null) { "No driver is assigned to $refId" }
        trip.vehicle = lat to lng
        trip.locatedAt = java.time.Instant.now()
    }

    private fun consumerToken(request: BackendServer.Request): BackendServer.Response {
        val jobNo = request.field("jobNo").orEmpty()
        val tripId = trips[jobNo]?.odrdTripId ?: return notFound("No trip is tracked for job $jobNo")
        return BackendServer.Response(200, JsonObject().apply {
            addProperty("responseCode", 0)
            addProperty("message", "success")
            addProperty("odrdCustomerToken", consumerTokens.issue(tripId, null, java.time.Instant.now().epochSecond, 3600))
        })
    }

    /** Fleet Engine's trip as its consumer reads it; only a bearer of this trip's consumer token may. */
    private fun fleetEngineTrip(provider: String, tripId: String, request: BackendServer.Request): BackendServer.Response {
        val token = request.header("Authorization")?.removePrefix("Bearer ")?.trim().orEmpty()
        val claims = consumerTokens.verify(token, java.time.Instant.now().epochSecond)
        if (claims?.get("sub")?.asString != tripId) return BackendServer.Response(403, JsonObject().apply { addProperty("message", "Not a consumer token of trip $tripId") })
        val (refId, trip) = trips.entries.firstOrNull { it.value.odrdTripId == tripId }?.toPair() ?: return BackendServer.Response(404, JsonObject().apply { addProperty("message", "Trip $tripId not found") })
        val booking = rides.bookings[refId]
        return BackendServer.Response(200, JsonObject().apply {
            addProperty("name", "providers/$provider/trips/$tripId")
            addProperty("tripStatus", when (trip.status) {
                CONFIRMED -> "ENROUTE_TO_PICKUP"
                HAS_ARRIVED -> "ARRIVED_AT_PICKUP"
                PAX_ON_BOARD -> "ENROUTE_TO_DROPOFF"
                COMPLETED -> "COMPLETE"
                CANCELLED -> "CANCELED"
                else -> "NEW"
            })
            trip.vehicle?.let { (lat, lng) ->
                add("lastLocation", JsonObject().apply {
                    add("location", JsonObject().apply { addProperty("latitude", lat); addProperty("longitude", lng) })
                    addProperty("updateTime", trip.locatedAt.toString())
                })
            }
            // the stops still ahead, each with its ETA: the straight-line way from the vehicle's last position through
            // the stops before it, at the average pace, from when that position was reported (no ETA while none is held)
            val ahead = when (trip.status) {
                CONFIRMED, HAS_ARRIVED -> listOf("PICKUP" to "pickup", "DROP_OFF" to "dest")
                PAX_ON_BOARD -> listOf("DROP_OFF" to "dest")
                else -> emptyList()
            }
            var from = trip.vehicle
            var minutes = 0.0
            add("remainingWaypoints", com.google.gson.JsonArray().apply {
                for ((type, stop) in ahead) {
                    fun held(name: String) = booking?.get("$stop$name")?.takeIf { !it.isJsonNull }?.asDouble
                    val point = (held("AddrLat") ?: continue) to (held("AddrLng") ?: continue)
                    add(JsonObject().apply {
                        addProperty("waypointType", "${type}_WAYPOINT_TYPE")
                        add("location", JsonObject().apply { add("point", JsonObject().apply { addProperty("latitude", point.first); addProperty("longitude", point.second) }) })
                        from?.let { (lat, lng) ->
                            minutes += rides.km(lat, lng, point.first, point.second) / KM_A_MINUTE
                            addProperty("eta", trip.locatedAt?.plusMillis((minutes * 60_000).toLong())?.toString())
                        }
                    })
                    if (from != null) from = point
                }
            })
        })
    }

    /** The driver's app reports the trip's next step (arrived, passenger on board, completed). */
    fun advance(refId: String, status: Int) {
        val trip = trips.getValue(refId)
        check(trip.driver != null) { "No driver is assigned to $refId" }
        trip.status = status
        if (status == PAX_ON_BOARD) trip.startedAt = java.time.Instant.now()
    }

    private fun notFound(message: String) = BackendServer.Response(404, JsonObject().apply {
        addProperty("responseCode", 404)
        addProperty("message", message)
        add("error", JsonObject().apply { addProperty("code", "404"); addProperty("message", message) })
    })

    /** The quoted product the booking was made for, if its quote is still held. */
    private fun quoted(booking: JsonObject): JsonObject? {
        val fareId = booking.get("fareId")?.takeIf { !it.isJsonNull }?.asString
        val pdtId = booking.get("pdtId")?.takeIf { !it.isJsonNull }?.asString
        return rides.quotes[fareId]?.items?.firstOrNull { it.get("pdtId").asString == pdtId }
    }

    /** The e-receipt of a completed trip: the quoted fare (the upper bound of a metered range) paid in full. */
    private fun receipt(refId: String): BackendServer.Response {
        val booking = rides.bookings[refId] ?: return notFound("Booking $refId not found")
        if (trips[refId]?.status != COMPLETED) return notFound("Trip $refId is not completed")
        val quoted = quoted(booking)
        val fare = quoted?.get("oriFareUpper")?.asDouble ?: 0.0
        val flat = quoted?.get("fareType")?.asString == "F"
        return BackendServer.Response(200, JsonObject().apply {
            addProperty("responseCode", 0)
            addProperty("message", "success")
            addProperty("jobNo", refId)
            addProperty("fareType", if (flat) "FLAT" else "METER")
            addProperty(if (flat) "flatFare" else "meterFare", fare)
            addProperty("totalFare", fare)
            addProperty("amountPaid", fare)
            addProperty("balanceDue", 0.0)
            addProperty("paymentMode", booking.get("paymentMode")?.takeIf { !it.isJsonNull }?.asString?.let { it.toIntOrNull()?.let(OutstandingFeeRoutes.MODE_NAMES::get) ?: it })
            addProperty("companyName", trips[refId]?.driver?.vehCompany)
        })
    }

    /** The passenger cancels: the trip ends as cancelled; a trip already completed or cancelled is refused. */
    private fun cancel(refId: String, request: BackendServer.Request): BackendServer.Response {
        if (rides.bookings[refId] == null) return notFound("Booking $refId not found")
        val trip = trips.getOrPut(refId) { Trip() }
        if (trip.status == COMPLETED || trip.status == CANCELLED) {
            return BackendServer.Response(400, JsonObject().apply {
                addProperty("responseCode", 400)
                addProperty("message", "Trip $refId can no longer be cancelled")
                add("error", JsonObject().apply { addProperty("code", "400"); addProperty("message", "Trip $refId can no longer be cancelled") })
            })
        }
        trip.status = CANCELLED
        cancellations[refId] = com.google.gson.JsonParser.parseString(request.body.ifBlank { "{}" }).asJsonObject
        return BackendServer.Response(200, JsonObject().apply {
            addProperty("responseCode", 0)
            addProperty("message", "success")
            addProperty("header", "Booking cancelled")
            addProperty("content", "Your booking $refId has been cancelled.")
            add("additionalFees", com.google.gson.JsonArray())
            addProperty("cancelDue", false)
        })
    }

    /** The tracking link's page: the trip's progress, its driver and vehicle, where it goes and the vehicle's last position. */
    private fun trackingPage(tripId: String): BackendServer.Response {
        val (refId, trip) = trips.entries.firstOrNull { it.value.odrdTripId == tripId }?.toPair()
            ?: return BackendServer.Response(404, null, "<html><body><p>No trip $tripId</p></body></html>".toByteArray(), "text/html; charset=utf-8")
        val booking = rides.bookings.getValue(refId)
        fun s(name: String) = booking.get(name)?.takeIf { !it.isJsonNull }?.asString.orEmpty()
        val progress = when (trip.status) {
            CONFIRMED -> "Driver on the way"
            HAS_ARRIVED -> "Driver has arrived"
            PAX_ON_BOARD -> "On the way to the destination"
            COMPLETED -> "Trip completed"
            CANCELLED -> "Trip cancelled"
            else -> "Looking for a driver"
        }
        val body = "<h1>$progress</h1><p>${trip.driver?.name.orEmpty()}, ${trip.driver?.vehModel.orEmpty()} ${trip.driver?.vehNo.orEmpty()}</p>" +
            "<p>From ${s("pickupAddrStr")} to ${s("destAddrStr")}</p>" +
            (trip.vehicle?.let { (lat, lng) -> "<p class=\"vehicle\">$lat,$lng</p>" } ?: "")
        return BackendServer.Response(200, null, "<html><head><title>Trip $refId</title></head><body>$body</body></html>".toByteArray(), "text/html; charset=utf-8")
    }

    private fun detail(refId: String, base: String): BackendServer.Response {
        val booking = rides.bookings[refId] ?: return notFound("Booking $refId not found")
        val trip = trips[refId] ?: Trip()
        val driver = trip.driver
        fun s(name: String) = booking.get(name)?.takeIf { !it.isJsonNull }?.asString.orEmpty()
        fun d(name: String) = booking.get(name)?.takeIf { !it.isJsonNull }?.asDouble ?: 0.0
        val quoted = quoted(booking)
        return BackendServer.Response(200, JsonObject().apply {
            addProperty("responseCode", 0)
            addProperty("message", "success")
            addProperty("refId", refId)
            addProperty("jobNo", refId)
            addProperty("jobType", s("jobType"))
            addProperty("status", trip.status)
            // the pick-up time the app sent (yyyy-MM-dd'T'HH:mm:ssZ), written as the service writes times: UTC, to the millisecond
            addProperty("advPickupTime", booking.get("advPickUpTime")?.takeIf { !it.isJsonNull }?.asString?.let { held ->
                runCatching { java.time.OffsetDateTime.parse(held, java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss[.SSS]XX")) }.getOrNull()
                    ?.let { java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(java.time.ZoneOffset.UTC).format(it) } ?: held
            })
            for (p in listOf("pickup", "dest")) {
                addProperty("${p}AddrRef", s("${p}AddrRef"))
                addProperty("${p}AddrStr", s("${p}AddrStr"))
                addProperty("${p}AddrLat", d("${p}AddrLat"))
                addProperty("${p}AddrLng", d("${p}AddrLng"))
            }
            addProperty("pdtId", s("pdtId"))
            addProperty("pdtDesc", quoted?.get("description")?.asString ?: s("pdtId"))
            addProperty("fareType", if (quoted?.get("fareType")?.asString == "F") "FLAT" else "METER")
            addProperty("vehTypeId", booking.get("vehTypeId")?.asInt ?: 0)
            addProperty("fareLower", quoted?.get("oriFareLower")?.asDouble)
            addProperty("fareUpper", quoted?.get("oriFareUpper")?.asDouble)
            addProperty("totalFare", quoted?.get("oriFareUpper")?.asString.orEmpty())
            // the mode by the name the service gives it (the app books it by its code)
            addProperty("paymentMode", s("paymentMode").toIntOrNull()?.let { OutstandingFeeRoutes.MODE_NAMES[it] } ?: s("paymentMode"))
            addProperty("maskedCardNo", s("maskedCardNo"))
            addProperty("cardRegRef", s("cardRegRef"))
            addProperty("promoCode", s("promoCode"))
            addProperty("promoDesc", "")
            addProperty("promoAmt", 0.0)
            addProperty("driverNote", s("driverNote"))
            addProperty("tripCode", s("tripCode"))
            addProperty("tripDesc", s("tripDesc"))
            addProperty("tripReason", s("tripReason"))
            addProperty("odrdTripId", trip.odrdTripId ?: s("odrdTripId"))
            addProperty("trackingUrl", trip.odrdTripId?.let { "${base}track/$it" }.orEmpty())
            addProperty("confirmationDateTime", trip.assignedAt?.let(STAMP::format))
            addProperty("cdgProtectDesc", "")
            addProperty("cdgProtectEnable", false)
            addProperty("isPhcVehicle", false)
            addProperty("waitingFeeFlag", false)
            addProperty("driverName", driver?.name.orEmpty())
            addProperty("driverMobile", driver?.mobile.orEmpty())
            addProperty("vehNo", driver?.vehNo.orEmpty())
            addProperty("vehModel", driver?.vehModel.orEmpty())
            addProperty("vehModelDesc", driver?.vehModel.orEmpty())
            addProperty("vehCompany", driver?.vehCompany.orEmpty())
            addProperty("isDriverAppAvailable", driver != null)
            // the tipping form's inputs: a completed trip may be tipped, within the settings' window from its start
            addProperty("tipFlag", trip.status == COMPLETED)
            addProperty("startTime", trip.startedAt?.toString())
            addProperty("serverTime", java.time.Instant.now().toString())
        })
    }
}
