/*
 * Stand-in (stubs/): part of the project's own local backend (see BackendServer). What the app reads about the
 * rider's ride bookings besides their detail, all computed from the bookings RideRoutes holds, their trips'
 * progress (RideTripRoutes) and the fees OutstandingFeeRoutes holds:
 * - the activities lists (ActivitiesService on onecp/activity/v1.0/, CancellationActivitiesService on
 *   onecp/activity/v1.3): view=inprogress the bookings not yet ended, view=history the completed and cancelled ones of
 *   the month asked (month=1..12), type=car or none, paged by $limit/$skip; each carries its fee, if any;
 * - the scheduled (advance) bookings still to come (bookings/scheduled-bookings);
 * - the pre-cancellation check (v1.3 bookings/{refId}/pre-cancel): no fee before a driver is assigned, else
 *   CANCELLATION_FEE, waived while the rider's monthly quota (FREE_CANCELLATIONS, less the cancellations made after
 *   assignment) lasts; a trip on board, completed or cancelled can't be cancelled;
 * - the e-mailing of a completed trip's e-receipt (POST v1.3 bookings/{jobNo}/receipt);
 * - the cancellation reason (FeedbackService cancellation) of a cancelled booking, once;
 * - a "book a ride" link's fare (bookings/persist-google-fare), kept under a new deep-link id;
 * - taxi QR codes (qr/decrypt): a code this server issued (issueTaxiQr) decrypts to the taxi's content; any other
 *   code is refused;
 * - saved journeys (pdcp/pax/v1.3/favorites/journeys): two places AddressRoutes knows, by name, at most
 *   paxJourneyAddressMax;
 * - the account restoration check (onecp/profiles/{userId}/restorations?email=): restorable when the account holding
 *   the e-mail asked for has a pending deletion request; not when that account is live. The restoration itself (POST)
 *   needs that e-mail's OTP session and the account's own name (updatedProfile.paxName): it then withdraws the
 *   deletion and signs the rider in to it; another name is refused (403).
 */
package stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.time.Instant
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

class ActivityRoutes(
    private val state: BackendState,
    private val rides: RideRoutes,
    private val trips: RideTripRoutes,
    private val fees: OutstandingFeeRoutes,
    private val addresses: AddressRoutes,
    private val accounts: AccountRoutes,
) {
    companion object {
        const val CANCELLATION_FEE = 4.0
        const val FREE_CANCELLATIONS = 1
        private const val TRIPS = "/pdcp/booking-trips/v1\\.[03]"
        private val ZONE: ZoneId = ZoneId.of("Asia/Singapore")
        /** The times sent, as the app's lists read them (UTC, milliseconds). */
        private val STAMP: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC)
    }

    /** When each booking was first seen here (its booking time in the lists). */
    val bookedAt = HashMap<String, Instant>()

    /** Cancellation reasons received, by booking reference. */
    val cancellationReasons = LinkedHashMap<String, JsonObject>()

    /** The trips whose e-receipt was e-mailed, in order. */
    val receiptsSent = mutableListOf<String>()

    /** Fares persisted from "book a ride" links, by deep-link id. */
    val persistedFares = LinkedHashMap<String, JsonObject>()

    /** Taxi QR codes issued: the code to what it decrypts to. */
    val qrCodes = LinkedHashMap<String, String>()

    /** Saved journeys by id. */
    val journeys = LinkedHashMap<Int, JsonObject>()
    private var nextJourney = 1

    fun register(route: (String, String, (BackendServer.Request, MatchResult) -> BackendServer.Response) -> Unit) {
        route("GET", "/onecp/activity/v1\\.[03]") { r, _ -> activities(r) }
        route("GET", "$TRIPS/bookings/scheduled-bookings") { _, _ -> scheduled() }
        route("GET", "$TRIPS/bookings/([^/]+)/pre-cancel") { _, m -> preCancel(m.groupValues[1]) }
        route("POST", "$TRIPS/bookings/([^/]+)/receipt") { _, m -> sendReceipt(m.groupValues[1]) }
        route("POST", "/pdcp/feedbacks/v1\\.0/cancellation") { r, _ -> cancellationReason(r) }
        route("POST", "$TRIPS/bookings/persist-google-fare") { r, _ -> persistFare(r) }
        route("POST", "$TRIPS/qr/decrypt") { r, _ -> decrypt(r) }
        route("GET", "/pdcp/pax/v1\\.3/favorites/journeys") { _, _ -> ok(JsonObject().apply { add("journeys", JsonArray().apply { journeys.values.forEach { add(it) } }) }) }
        route("POST", "/pdcp/pax/v1\\.3/favorites/journeys") { r, _ -> saveJourney(r) }
        route("DELETE", "/pdcp/pax/v1\\.3/favorites/journeys/(\\d+)") { _, m ->
            if (journeys.remove(m.groupValues[1].toInt()) == null) error(404, "No journey with this id") else ok(JsonObject())
        }
        route("GET", "/onecp/profiles/([^/]+)/restorations") { r, _ -> restorations(r) }
        route("POST", "/onecp/profiles/([^/]+)/restorations") { r, _ -> restore(r) }
    }

    /** Issues a QR code for a taxi: what the scanner reads off the vehicle. */
    fun issueTaxiQr(content: String): String = "QR" + state.hex(8).uppercase().also { qrCodes["QR" + it] = content }

    private fun ok(body: JsonObject) = BackendServer.Response(200, body.apply {
        addProperty("responseCode", 0)
        addProperty("message", "success")
    })

    private fun error(status: Int, message: String) = BackendServer.Response(status, JsonObject().apply {
        addProperty("responseCode", status)
        addProperty("message", message)
        add("error", JsonObject().apply { addProperty("code", "$status"); addProperty("message", message) })
    })

    private fun JsonObject.s(name: String): String? = get(name)?.takeIf { !it.isJsonNull }?.asString

    private fun statusOf(refId: String) = trips.trips[refId]?.status ?: RideTripRoutes.PENDING

    private fun activityStatus(status: Int) = when (status) {
        RideTripRoutes.PENDING -> "Pending"
        RideTripRoutes.CONFIRMED, RideTripRoutes.HAS_ARRIVED -> "Confirmed"
        RideTripRoutes.PAX_ON_BOARD -> "OnGoing"
        RideTripRoutes.COMPLETED -> "Completed"
        RideTripRoutes.CANCELLED -> "Cancelled"
        else -> "Pending"
    }

    private fun activity(refId: String, booking: JsonObject): JsonObject {
        val status = statusOf(refId)
        val advance = booking.s("jobType") == "ADVANCE"
        val at = STAMP.format(bookedAt.getOrPut(refId) { Instant.now() })
        val pickup = booking.s("advPickUpTime") ?: at
        val quote = rides.quotes[booking.s("fareId")]?.items?.firstOrNull { it.get("pdtId").asString == booking.s("pdtId") }
        val driver = trips.trips[refId]?.driver
        val fee = fees.fees.values.lastOrNull { it.jobNo == refId }
        val data = JsonObject().apply {
            addProperty("refID", refId)
            addProperty("tripType", if (advance) "ADVANCE" else "IMMEDIATE")
            addProperty("bookingDt", at)
            addProperty("pickupTime", pickup)
            addProperty("tripFareType", quote?.get("fareType")?.asString)
            addProperty("tripEstimatedAmountMin", quote?.get("oriFareLower")?.asString)
            addProperty("tripEstimatedAmountMax", quote?.get("oriFareUpper")?.asString)
            if (status == RideTripRoutes.COMPLETED) addProperty("transactionAmount", quote?.get("oriFareUpper")?.asString)
            addProperty("transactionCurrency", "SGD")
            addProperty("paymentMethod", booking.s("paymentMode"))
            addProperty("promoCode", booking.s("promoCode"))
            addProperty("tripCarPlateNumber", driver?.vehNo)
            addProperty("tripCarModel", driver?.vehModel)
            add("tripFrom", JsonObject().apply {
                addProperty("fromAddress", booking.s("pickupAddrStr")); addProperty("fromRef", booking.s("pickupAddrRef"))
                addProperty("fromLat", booking.s("pickupAddrLat")); addProperty("fromLong", booking.s("pickupAddrLng"))
            })
            add("tripDestination", JsonArray().apply {
                if (booking.s("destAddrRef") != null) add(JsonObject().apply {
                    addProperty("destinationAddress", booking.s("destAddrStr")); addProperty("destinationRef", booking.s("destAddrRef"))
                    addProperty("destinationLat", booking.s("destAddrLat")); addProperty("destinationLong", booking.s("destAddrLng"))
                })
            })
            fee?.let {
                it.feeId.toIntOrNull()?.let { id -> addProperty("additionalFeeId", id) }
                addProperty("additionalFeeType", it.feeType)
                addProperty("additionalFeeAmount", it.amount)
                addProperty("additionalFeePaymentStatus", if (it.paidBy == null) "UNPAID" else "PAID")
                addProperty("additionalFeeUsedQuotaOrWaiveFull", false)
            }
        }
        return JsonObject().apply {
            addProperty("_id", refId)
            addProperty("type", "car")
            addProperty("status", activityStatus(status))
            add("data", data)
            addProperty("createdAt", at)
            addProperty("updatedAt", at)
        }
    }

    private fun activities(r: BackendServer.Request): BackendServer.Response {
        val view = r.query["view"] ?: return error(400, "view is required")
        if (view != "inprogress" && view != "history") return error(400, "Unknown view $view")
        val type = r.query["type"]
        val month = r.query["month"]?.toIntOrNull()
        val ended = setOf(RideTripRoutes.COMPLETED, RideTripRoutes.CANCELLED)
        val all = if (type != null && type != "car") emptyList() else rides.bookings.entries.reversed().filter { (refId, _) ->
            (statusOf(refId) in ended) == (view == "history")
        }.map { (refId, booking) -> activity(refId, booking) }.filter {
            view != "history" || month == null || Instant.parse(it.s("createdAt")).atZone(ZONE).monthValue == month
        }
        val limit = r.query["\$limit"]?.toIntOrNull() ?: 10
        val skip = r.query["\$skip"]?.toIntOrNull() ?: 0
        return BackendServer.Response(200, JsonObject().apply {
            addProperty("total", all.size)
            addProperty("limit", limit.toString())
            addProperty("skip", skip.toString())
            add("data", JsonArray().apply { all.drop(skip).take(limit).forEach { add(it) } })
        })
    }

    private fun scheduled(): BackendServer.Response {
        val list = JsonArray()
        rides.bookings.filter { (refId, b) -> b.s("jobType") == "ADVANCE" && statusOf(refId) in setOf(RideTripRoutes.PENDING, RideTripRoutes.CONFIRMED) }
            .forEach { (refId, b) ->
                list.add(JsonObject().apply {
                    addProperty("refID", refId)
                    addProperty("status", statusOf(refId))
                    addProperty("jobType", "ADVANCE")
                    for (p in listOf("pickup", "dest")) {
                        addProperty("${p}AddrRef", b.s("${p}AddrRef").orEmpty())
                        addProperty("${p}AddrStr", b.s("${p}AddrStr").orEmpty())
                        b.get("${p}AddrLat")?.takeIf { !it.isJsonNull }?.let { add("${p}AddrLat", it) }
                        b.get("${p}AddrLng")?.takeIf { !it.isJsonNull }?.let { add("${p}AddrLng", it) }
                    }
                    addProperty("date", b.s("advPickUpTime"))
                })
            }
        return ok(JsonObject().apply { add("data", list) })
    }

    /** Cancellations this month made after a driver was assigned (they used the rider's quota or paid a fee). */
    private fun chargedCancellations() = trips.trips.count { (_, t) -> t.status == RideTripRoutes.CANCELLED && t.driver != null }

    private fun preCancel(refId: String): BackendServer.Response {
        if (rides.bookings[refId] == null) return error(404, "Booking $refId not found")
        val trip = trips.trips[refId]
        val status = trip?.status ?: RideTripRoutes.PENDING
        val enabled = status !in setOf(RideTripRoutes.PAX_ON_BOARD, RideTripRoutes.COMPLETED, RideTripRoutes.CANCELLED)
        val fee = if (trip?.driver != null) CANCELLATION_FEE else 0.0
        val remain = (FREE_CANCELLATIONS - chargedCancellations()).coerceAtLeast(0)
        return ok(JsonObject().apply {
            add("data", JsonObject().apply {
                addProperty("cancellationFee", fee)
                addProperty("remainCancellationQuota", remain)
                addProperty("canUseQuota", fee > 0 && remain > 0)
                addProperty("cancellationEnabled", enabled)
            })
        })
    }

    /** E-mails a completed trip's e-receipt (to the account's address): kept in [receiptsSent]. */
    private fun sendReceipt(refId: String): BackendServer.Response {
        if (rides.bookings[refId] == null) return error(404, "Booking $refId not found")
        if (statusOf(refId) != RideTripRoutes.COMPLETED) return error(400, "Trip $refId is not completed")
        receiptsSent += refId
        return ok(JsonObject())
    }

    private fun cancellationReason(r: BackendServer.Request): BackendServer.Response {
        val body = r.json ?: return error(400, "A JSON body is required")
        val refId = body.s("refId")?.takeIf { it.isNotBlank() } ?: return error(400, "refId is required")
        if (rides.bookings[refId] == null) return error(404, "Booking $refId not found")
        if (statusOf(refId) != RideTripRoutes.CANCELLED) return error(400, "Booking $refId is not cancelled")
        if (refId in cancellationReasons) return error(409, "A reason was already given for $refId")
        cancellationReasons[refId] = body
        return ok(JsonObject().apply {
            addProperty("id", cancellationReasons.size.toString())
            addProperty("refId", refId)
            add("feedback", body.get("feedback"))
            addProperty("comments", body.s("comments").orEmpty())
            add("categoryIdsSelected", body.get("categoryIdsSelected") ?: JsonArray())
            addProperty("thankYouMsg", "Thank you for telling us why you cancelled.")
        })
    }

    private fun persistFare(r: BackendServer.Request): BackendServer.Response {
        val body = r.json ?: return error(400, "A JSON body is required")
        for (name in listOf("clientId", "productId", "pickupAddrRef", "destAddrRef")) {
            if (body.s(name).isNullOrBlank()) return error(400, "$name is required")
        }
        val low = body.get("fareLow")?.asDouble ?: return error(400, "fareLow is required")
        val high = body.get("fareHigh")?.asDouble ?: return error(400, "fareHigh is required")
        if (low < 0 || high < low) return error(400, "The fare range $low-$high is not valid")
        val id = "DL-" + state.hex(6)
        persistedFares[id] = body
        return ok(JsonObject().apply { addProperty("deepLinkId", id) })
    }

    private fun decrypt(r: BackendServer.Request): BackendServer.Response {
        val code = r.json?.s("qrCode")?.trim().orEmpty()
        val content = qrCodes[code] ?: return error(400, "Not a valid taxi QR code")
        return BackendServer.Response(200, JsonObject().apply { addProperty("decryptedContent", content) })
    }

    private fun place(ref: String) = addresses.places.firstOrNull { it.ref == ref }?.let { p ->
        JsonObject().apply {
            addProperty("name", p.name); addProperty("address", p.address); addProperty("postcode", p.postcode)
            addProperty("addrRef", p.ref); addProperty("addrLat", p.lat); addProperty("addrLng", p.lng)
            addProperty("addrType", p.type); addProperty("addrSource", "NGP"); add("childPoints", JsonArray())
        }
    }

    private fun saveJourney(r: BackendServer.Request): BackendServer.Response {
        val body = r.json ?: return error(400, "A JSON body is required")
        val name = body.s("journeyName")?.trim()?.takeIf { it.isNotEmpty() } ?: return error(400, "journeyName is required")
        val pickup = body.s("pickupAddrRef")?.let(::place) ?: return error(400, "Unknown pick-up address")
        val dropoff = body.s("dropoffAddrRef")?.let(::place) ?: return error(400, "Unknown drop-off address")
        val id = body.get("id")?.takeIf { !it.isJsonNull }?.asInt
        if (id != null && id !in journeys) return error(404, "No journey with this id")
        if (journeys.values.any { it.s("journeyName").equals(name, true) && it.get("id").asInt != id }) return error(409, "A journey named $name exists")
        val max = state.paxSettings.get("paxJourneyAddressMax")?.asInt ?: 5
        if (id == null && journeys.size >= max) return error(400, "At most $max journeys can be saved")
        val savedId = id ?: nextJourney++
        val journey = JsonObject().apply {
            addProperty("id", savedId)
            addProperty("journeyName", name)
            addProperty("order", journeys[savedId]?.get("order")?.asInt ?: (journeys.size + 1))
            add("pickup", pickup)
            add("dropoff", dropoff)
        }
        journeys[savedId] = journey
        return ok(JsonObject().apply { add("journey", journey.deepCopy()) })
    }

    private fun restorations(r: BackendServer.Request): BackendServer.Response {
        val email = r.query["email"]?.trim()?.lowercase()?.takeIf { it.contains('@') } ?: return error(400, "email is required")
        val holders = state.accounts.values.filter { it.profile.get("email")?.asString == email }
        val deleted = holders.filter { it.userId in accounts.deletionRequests }
        return BackendServer.Response(200, JsonObject().apply {
            addProperty("restorable", deleted.isNotEmpty() && deleted.size == holders.size)
            addProperty("total", deleted.size)
            add("data", JsonArray().apply {
                deleted.forEach { a -> add(JsonObject().apply { addProperty("userId", state.accounts.values.indexOf(a) + 1L) }) }
            })
        })
    }

    private fun restore(r: BackendServer.Request): BackendServer.Response {
        val session = r.header("x-email-otp-session-token")?.let { state.otpSessions[it] }
            ?.takeIf { System.currentTimeMillis() <= it.expiresAtMs } ?: return error(401, "The e-mail is not verified")
        val body = r.json ?: return error(400, "A JSON body is required")
        val index = body.get("restoreUserId")?.takeIf { !it.isJsonNull }?.asInt ?: return error(400, "restoreUserId is required")
        val restored = state.accounts.values.elementAtOrNull(index - 1)
            ?.takeIf { it.userId in accounts.deletionRequests && it.profile.s("email") == session.target }
            ?: return error(404, "No account of this e-mail awaits deletion")
        val name = body.getAsJsonObject("updatedProfile")?.s("paxName")?.trim()
        if (!name.equals(restored.profile.s("paxName")?.trim(), ignoreCase = true)) return error(403, "The name given is not the account's")
        accounts.deletionRequests.remove(restored.userId)
        val refresh = state.hex(32).also { state.refreshTokens[it] = restored.userId }
        return BackendServer.Response(200, JsonObject().apply {
            addProperty("refreshStatus", "RESTORED")
            addProperty("accessToken", state.jwt.issue(restored.userId, null, java.time.Instant.now().epochSecond, state.accessTokenTtlSec))
            addProperty("refreshToken", refresh)
        })
    }
}
