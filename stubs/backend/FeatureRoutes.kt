/*
 * Stand-in (stubs/): part of the project's own local backend (see BackendServer). The feature services
 * the data modules call through their own Retrofits (CdgUrlProvider: shuttle/, zigaround/, transfer/,
 * ondemand/ under the server's base URL), on the paths their service interfaces choose. Every answer is
 * the services' Meta/Response envelope, computed from the request and the bookings held here in memory.
 * Timetables (stops, routes, shifts) are this server's own small catalogue; seats taken by bookings are
 * subtracted from a shift's capacity. Airport-transfer and on-demand bookings are made in hosted web
 * pages, not through these APIs: the web page's part is addTransferBooking / addOnDemandBooking.
 */
package stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

/**
 * Serves the airport-shuttle, zig-around, airport-transfer and on-demand routes from in-memory
 * maps, and the calls must come in order. For the shuttle, a shift search stores its request under
 * a new reference; a summary prices one shift for that reference and keeps a copy with the
 * ShiftId; promo codes rewrite that copy's payment; a booking reads the copy, takes its seats from
 * seatsTaken, and is refused a second time for the same reference. Zig-around routes and shuttle
 * searches draw references from the shared nextReference counter, and zig bookings move only
 * forward through their trip statuses. Transfer and on-demand bookings enter only through
 * addTransferBooking and addOnDemandBooking, and their routes only read or cancel them.
 */
class FeatureRoutes {

    private companion object {
        const val PICKUP = "Pickup Points"
        const val DROPOFF = "Dropoff Points"
    }

    private class Stop(val id: Int, val name: String, val lat: Double, val lng: Double, val postalCode: Long, val airport: Boolean)

    private val shuttleStops = listOf(
        Stop(1, "Airport Terminal 1", 1.3614, 103.9915, 819642, true),
        Stop(2, "Airport Terminal 3", 1.3566, 103.9867, 819663, true),
        Stop(3, "City Hall", 1.2931, 103.8520, 179103, false),
        Stop(4, "Orchard", 1.3040, 103.8318, 238859, false),
    )

    /** Zig-around routes and, per route, its stops (a stop's type says whether it is for pick-up or drop-off). */
    private val zigRoutes = linkedMapOf(101L to "Downtown Loop", 102L to "Coastal Line")
    val zigStops = mapOf(
        101L to listOf(Triple("11", "Marina Bay", PICKUP), Triple("12", "Raffles Place", PICKUP), Triple("13", "Chinatown", DROPOFF)),
        102L to listOf(Triple("21", "East Coast Park", PICKUP), Triple("22", "Changi Village", DROPOFF)),
    )

    val shiftTimes = listOf(LocalTime.of(7, 0), LocalTime.of(9, 30), LocalTime.of(12, 0), LocalTime.of(17, 30))
    val seatsPerShift = 12
    private val baggagePerShift = 16

    /** Seats booked per (date, shift id). */
    val seatsTaken = HashMap<Pair<String, Int>, Int>()

    /** Zig-around bookings by their reference id: trip status and the raw create request. */
    val zigBookings = LinkedHashMap<String, JsonObject>()

    /** Zig-around shift searches by the booking reference they were made under (stops and date). */
    val zigSearches = HashMap<String, JsonObject>()

    /** Airport-shuttle searches by their booking reference (stops and date), their priced summaries, and the bookings by id. */
    val shuttleSearches = HashMap<String, JsonObject>()
    val shuttleSummaries = HashMap<String, JsonObject>()
    val shuttleBookings = LinkedHashMap<String, JsonObject>()
    private var nextShuttleBookingId = 7001

    /** This server's shuttle tariff: a seat's fare, the tax on it, and the promo codes it takes (code to discount). */
    private val shuttleFare = 12.0
    private val shuttleTaxPercent = 9
    private val shuttlePromoCodes = mapOf("AIRPORT5" to 5.0)

    val transferBookings = LinkedHashMap<String, JsonObject>()
    val onDemandBookings = LinkedHashMap<String, JsonObject>()
    private var nextOnDemandId = 5001
    private var nextReference = 900001L

    fun register(route: (String, String, (BackendServer.Request, MatchResult) -> BackendServer.Response) -> Unit) {
        // --- airport shuttle
        route("GET", "/shuttle/locations") { _, _ -> envelope(JsonArray().apply { shuttleStops.forEach { add(stopJson(it)) } }) }
        route("POST", "/shuttle/shifts") { r, _ -> shuttleShifts(r) }
        route("POST", "/shuttle/bookings/summary") { r, _ -> shuttleSummary(r) }
        route("POST", "/shuttle/bookings") { r, _ -> shuttleCreateBooking(r) }
        route("GET", "/shuttle/bookings/([^/]+)") { _, m -> shuttleBookings[m.groupValues[1]]?.let { envelope(it) } ?: refused(404, "Booking not found") }
        route("POST", "/shuttle/trips/status") { r, _ -> shuttleTripStatus(r) }
        route("POST", "/shuttle/promo-codes/apply") { r, _ -> shuttlePromo(r, apply = true) }
        route("POST", "/shuttle/promo-codes/remove") { r, _ -> shuttlePromo(r, apply = false) }

        // --- zig-around
        route("GET", "/zigaround/routes") { _, _ -> envelope(zigRoutesJson()) }
        route("GET", "/zigaround/locations") { r, _ -> zigLocations(r) }
        route("POST", "/zigaround/shifts") { r, _ -> zigShifts(r) }
        route("POST", "/zigaround/bookings") { r, _ -> zigCreateBooking(r) }
        route("POST", "/zigaround/trips/status") { r, _ -> zigTripStatus(r) }

        // --- airport transfer
        route("GET", "/transfer/bookings/([^/]+)") { _, m -> transferDetail(m.groupValues[1]) }
        route("POST", "/transfer/bookings/cancel") { r, _ -> transferCancel(r) }

        // --- on-demand
        route("GET", "/ondemand/bookings/detail") { r, _ -> onDemandDetail(r) }
        route("POST", "/ondemand/bookings/cancel") { r, _ -> onDemandCancel(r) }
    }

    // ---------------------------------------------------------------- envelope

    private fun meta(success: Boolean, status: Int, message: String, count: Int? = null) = JsonObject().apply {
        addProperty("StatusCode", status)
        addProperty("IsSuccess", success)
        addProperty("Message", message)
        addProperty("Description", message)
        if (count != null) addProperty("Count", count) else add("Count", JsonNull.INSTANCE)
    }

    private fun envelope(response: JsonElement?, message: String = "Success") = BackendServer.Response(200, JsonObject().apply {
        add("Meta", meta(true, 200, message, (response as? JsonArray)?.size()))
        add("Response", response ?: JsonNull.INSTANCE)
    })

    /** A refusal: the HTTP status, with the envelope (IsSuccess false, the reason) as its body. */
    private fun refused(status: Int, message: String) = BackendServer.Response(status, JsonObject().apply {
        add("Meta", meta(false, status, message))
        add("Response", JsonNull.INSTANCE)
    })

    private fun JsonObject.str(name: String): String? = get(name)?.takeUnless { it.isJsonNull }?.asString

    private fun data(r: BackendServer.Request): JsonObject? = r.json?.getAsJsonObject("Data")

    // ---------------------------------------------------------------- shuttle

    private fun stopJson(s: Stop) = JsonObject().apply {
        addProperty("LocationId", s.id); addProperty("Name", s.name); addProperty("Latitude", s.lat)
        addProperty("Longitude", s.lng); addProperty("PostalCode", s.postalCode); addProperty("IsAirportLocation", s.airport)
    }

    /** The day's shifts between two stops; a date in the past, an unknown stop or the same stop twice is refused. */
    private fun shiftsFor(date: String, from: String?, to: String?, known: (String) -> Boolean): Any {
        val day = try { LocalDate.parse(date) } catch (e: Exception) { return refused(400, "DateOfJourney must be yyyy-MM-dd") }
        if (day.isBefore(LocalDate.now(ZoneOffset.UTC))) return refused(400, "DateOfJourney is in the past")
        if (from == null || to == null || !known(from) || !known(to)) return refused(404, "Unknown location")
        if (from == to) return refused(400, "Pick-up and drop-off are the same")
        return JsonArray().apply {
            shiftTimes.forEachIndexed { i, t ->
                val id = i + 1
                val free = seatsPerShift - (seatsTaken[date to id] ?: 0)
                add(JsonObject().apply {
                    addProperty("ShiftId", id)
                    addProperty("ShiftTime", LocalDateTime.of(day, t).toString())
                    addProperty("EstimatedDropOffTime", LocalDateTime.of(day, t.plusMinutes(45)).toString())
                    addProperty("ConfiguredSeatingCapacity", seatsPerShift)
                    addProperty("ConfiguredBaggageCapacity", baggagePerShift)
                    addProperty("AvailableSeatingCapacity", free)
                    addProperty("AvailableBaggageCapacity", baggagePerShift - (seatsTaken[date to id] ?: 0))
                    addProperty("WaitTimePax", 5)
                })
            }
        }
    }

    private fun shuttleShifts(r: BackendServer.Request): BackendServer.Response {
        val d = data(r) ?: return refused(400, "Data is required")
        val shifts = shiftsFor(d.str("DateOfJourney") ?: "", d.str("PickupLocationId"), d.str("DropOffLocationId")) { id ->
            shuttleStops.any { it.id.toString() == id }
        }
        if (shifts is BackendServer.Response) return shifts
        val reference = nextReference++
        shuttleSearches[reference.toString()] = d
        return envelope(JsonObject().apply {
            addProperty("BookingReference", reference)
            add("ShiftDetails", shifts as JsonArray)
        })
    }

    private fun shuttleLocation(id: String?) = shuttleStops.first { it.id.toString() == id }.let { s ->
        JsonObject().apply { addProperty("Address", s.name); addProperty("Latitude", s.lat.toString()); addProperty("Longitude", s.lng.toString()) }
    }

    /** The fare of [pax] seats less [discount], with its tax, as the shuttle's payment info. */
    private fun shuttlePayment(pax: Int, discount: Double, coupon: String?) = JsonObject().apply {
        val beforeTax = Math.round((pax * shuttleFare - discount).coerceAtLeast(0.0) * 100) / 100.0
        val tax = Math.round(beforeTax * shuttleTaxPercent) / 100.0
        addProperty("Currency", "SGD"); addProperty("Price", pax * shuttleFare)
        add("Taxes", JsonArray().apply {
            add(JsonObject().apply {
                addProperty("Amount", tax); addProperty("Percentage", shuttleTaxPercent); addProperty("TaxMasterId", 1)
                addProperty("TaxValueTypeId", 1); addProperty("Type", "GST")
            })
        })
        addProperty("AmountBeforeTax", beforeTax); addProperty("Amount", beforeTax + tax)
        if (coupon != null) add("Coupon", JsonObject().apply { addProperty("Code", coupon); addProperty("Title", coupon); addProperty("Discount", discount) })
    }

    /** Prices a shift of a search for the passengers and bags; they must fit what the shift has left, a bag a passenger at most. */
    private fun shuttleSummary(r: BackendServer.Request): BackendServer.Response {
        val d = data(r) ?: return refused(400, "Data is required")
        val ref = d.str("BookingReference") ?: ""
        val search = shuttleSearches[ref] ?: return refused(404, "Unknown booking reference")
        val shiftId = d.get("SelectedShiftId")?.asInt ?: 0
        val time = shiftTimes.getOrNull(shiftId - 1) ?: return refused(404, "Unknown shift")
        val date = search.str("DateOfJourney")!!
        val pax = d.get("NoOfPax")?.asInt ?: 0
        val bags = d.get("NumberOfBaggages")?.asInt ?: 0
        if (pax < 1 || pax > seatsPerShift - (seatsTaken[date to shiftId] ?: 0)) return refused(409, "Not enough seats on this shift")
        if (bags < 0 || bags > pax) return refused(400, "At most one bag a passenger")
        val summary = JsonObject().apply {
            add("CustomerInfo", JsonObject().apply { addProperty("UserId", 0) })
            add("PickupLocation", shuttleLocation(search.str("PickupLocationId")))
            add("DropOffLocation", shuttleLocation(search.str("DropOffLocationId")))
            addProperty("TicketDate", date)
            addProperty("PickupDateTime", "${date}T$time:00Z")
            addProperty("EstimatedDropOffTime", "${time.plusMinutes(45)}:00")
            addProperty("IsPaymentDisabled", false)
            addProperty("NumberOfPax", pax); addProperty("NumberOfBaggages", bags)
            add("TotalPaymentAndTaxes", shuttlePayment(pax, 0.0, null))
        }
        shuttleSummaries[ref] = summary.deepCopy().apply { addProperty("ShiftId", shiftId) }
        return envelope(summary)
    }

    /** A promo code of this server's list takes its discount off the summary's fare; removing it restores the fare. */
    private fun shuttlePromo(r: BackendServer.Request, apply: Boolean): BackendServer.Response {
        val d = data(r) ?: return refused(400, "Data is required")
        val summary = shuttleSummaries[d.str("ReferenceId") ?: ""] ?: return refused(404, "Unknown booking reference")
        val code = d.str("Promocode")?.trim()?.uppercase()
        val discount = if (apply) shuttlePromoCodes[code] ?: return refused(404, "Promo code $code is not valid") else 0.0
        val payment = shuttlePayment(summary.get("NumberOfPax").asInt, discount, code.takeIf { apply })
        summary.add("TotalPaymentAndTaxes", payment)
        return envelope(JsonObject().apply { add("PaymentInfo", payment) })
    }

    /** Books a priced summary with a card: its seats are taken from the shift, and the payment is recorded as sent. */
    private fun shuttleCreateBooking(r: BackendServer.Request): BackendServer.Response {
        val d = data(r) ?: return refused(400, "Data is required")
        val ref = d.str("ReferenceId") ?: ""
        val summary = shuttleSummaries[ref] ?: return refused(404, "Unknown booking reference")
        val card = d.str("CardRegRef")?.takeIf { it.isNotBlank() } ?: return refused(402, "A card is required")
        if (shuttleBookings.values.any { it.str("Reference") == ref }) return refused(409, "Booking $ref already exists")
        val date = summary.str("TicketDate")!!
        val shiftId = summary.get("ShiftId").asInt
        val pax = summary.get("NumberOfPax").asInt
        if (pax > seatsPerShift - (seatsTaken[date to shiftId] ?: 0)) return refused(409, "Not enough seats on this shift")
        seatsTaken[date to shiftId] = (seatsTaken[date to shiftId] ?: 0) + pax
        val id = (nextShuttleBookingId++).toString()
        val payment = d.getAsJsonObject("PaymentInfo") ?: summary.getAsJsonObject("TotalPaymentAndTaxes")
        shuttleBookings[id] = JsonObject().apply {
            addProperty("BookingID", id); addProperty("Reference", ref); addProperty("CardRegRef", card)
            addProperty("BookingDateTime", LocalDateTime.now().toString())
            addProperty("NoOfPax", pax); addProperty("NoOfBaggages", summary.get("NumberOfBaggages").asInt)
            add("PickUpLocation", summary.get("PickupLocation")); add("DropOffLocation", summary.get("DropOffLocation"))
            addProperty("PickupDateTime", summary.str("PickupDateTime")); addProperty("EstimatedDropOffTime", summary.str("EstimatedDropOffTime"))
            addProperty("TicketDate", date); addProperty("BookingStatus", "Confirmed"); addProperty("TripStatus", "Confirmed")
            add("BusDetailList", JsonObject().apply {
                addProperty("BusNumber", ""); addProperty("EstimatedPickupTime", ""); addProperty("EstimatedDropOffTime", "")
            })
            add("PaymentInfo", payment)
            add("CardDetails", JsonObject().apply {
                addProperty("PaymentMethod", "visa"); addProperty("CardSummary", card.takeLast(4)); addProperty("ExpiryDate", "")
                addProperty("EstimatedZigPointsEarned", (payment.get("Amount").asDouble).toInt().toString())
            })
        }
        return envelope(JsonObject().apply {
            add("AdyenResponse", adyenRecord(ref, card, payment.get("Amount").asDouble))
            add("BookingInfo", JsonObject().apply { addProperty("Reference", ref); addProperty("Remark", ""); addProperty("Status", "Confirmed") })
            add("OtherDetails", JsonObject().apply { addProperty("BookingId", id.toInt()); addProperty("IsConfirmed", true) })
        }, "Booking created")
    }

    /** The payment as the booking records it, in the card processor's record shape: the amount, the card and the reference. */
    private fun adyenRecord(ref: String, card: String, amount: Double) = JsonObject().apply {
        val additional = JsonObject()
        listOf("acquirerAccountCode", "acquirerCode", "acquirerReference", "authCode", "authorisationMid", "avsResult", "avsResultRaw",
            "cardBin", "cardHolderName", "cardIssuingCountry", "cavv", "cavvAlgorithm", "cvcResult", "cvcResultRaw", "eci",
            "expiryDate", "fraudManualReview", "fraudResultType", "isCardCommercial", "issuerBin", "issuerCountry", "liabilityShift",
            "networkTxReference", "PaymentAccountReference", "paymentMethodVariant", "recurring.contractTypes", "recurringProcessingModel",
            "refusalReasonRaw", "retry.attempt1.acquirer", "retry.attempt1.acquirerAccount", "retry.attempt1.avsResultRaw",
            "retry.attempt1.rawResponse", "retry.attempt1.responseCode", "retry.attempt1.shopperInteraction", "threeDAuthenticated",
            "threeDAuthenticatedResponse", "threeDOffered", "threeDOfferedResponse", "xid").forEach { additional.addProperty(it, "") }
        additional.addProperty("authorisedAmountCurrency", "SGD"); additional.addProperty("authorisedAmountValue", Math.round(amount * 100).toString())
        additional.addProperty("cardPaymentMethod", "visa"); additional.addProperty("cardSummary", card.takeLast(4))
        additional.addProperty("merchantReference", ref); additional.addProperty("paymentMethod", "visa")
        add("additionalData", additional)
        add("amount", JsonObject().apply { addProperty("currency", "SGD"); addProperty("value", amount) })
        add("fraudResult", JsonObject().apply { addProperty("accountScore", 0); add("results", JsonArray()) })
        addProperty("merchantReference", ref)
        add("paymentMethod", JsonObject().apply { addProperty("brand", "visa"); addProperty("type", "scheme") })
        addProperty("pspReference", "PSP$ref"); addProperty("resultCode", "Authorised")
    }

    /** A confirmed trip may be marked completed (boarded); nothing else changes a shuttle trip. */
    private fun shuttleTripStatus(r: BackendServer.Request): BackendServer.Response {
        val d = data(r) ?: return refused(400, "Data is required")
        val booking = shuttleBookings[d.str("BookingId") ?: ""] ?: return refused(404, "Booking not found")
        if (d.str("Status") != "Completed" || booking.str("TripStatus") != "Confirmed")
            return refused(409, "Trip status cannot go from ${booking.str("TripStatus")} to ${d.str("Status")}")
        booking.addProperty("TripStatus", "Completed")
        return envelope(null, "Trip status updated")
    }

    // ---------------------------------------------------------------- zig-around

    private fun zigRoutesJson() = JsonObject().apply {
        addProperty("BookingReference", nextReference++)
        add("RouteDetails", JsonArray().apply {
            zigRoutes.forEach { (id, name) -> add(JsonObject().apply { addProperty("Name", name); addProperty("RouteId", id) }) }
        })
    }

    private fun zigLocations(r: BackendServer.Request): BackendServer.Response {
        val routeId = r.query["RouteId"]?.toLongOrNull() ?: return refused(400, "RouteId is required")
        val stops = zigStops[routeId] ?: return refused(404, "Unknown route $routeId")
        return envelope(JsonArray().apply {
            stops.forEach { (id, name, type) ->
                add(JsonObject().apply { addProperty("LocationId", id); addProperty("Name", name); addProperty("LocationType", type) })
            }
        })
    }

    private fun zigShifts(r: BackendServer.Request): BackendServer.Response {
        val d = data(r) ?: return refused(400, "Data is required")
        val shifts = shiftsFor(d.str("DateOfJourney") ?: "", d.str("PickupLocationId"), d.str("DropOffLocationId")) { id ->
            zigStops.values.flatten().any { it.first == id }
        }
        if (shifts !is BackendServer.Response) d.str("BookingReference")?.let { zigSearches[it] = d }
        return shifts as? BackendServer.Response ?: envelope(shifts as JsonArray)
    }

    private fun zigCreateBooking(r: BackendServer.Request): BackendServer.Response {
        val d = data(r) ?: return refused(400, "Data is required")
        val ref = d.str("ReferenceId")?.takeIf { it.isNotBlank() } ?: return refused(400, "ReferenceId is required")
        if (d.str("CardRegRef").isNullOrBlank()) return refused(402, "A card is required")
        if (ref in zigBookings) return refused(409, "Booking $ref already exists")
        zigBookings[ref] = JsonObject().apply {
            addProperty("ReferenceId", ref)
            addProperty("TripStatus", "BOOKED")
            addProperty("CardRegRef", d.str("CardRegRef"))
            addProperty("BookedAt", LocalDateTime.now().toString())
            add("PaymentInfo", d.get("PaymentInfo"))
        }
        return envelope(null, "Booking created")
    }

    /** A trip moves forward only: BOOKED, then BOARDED, then COMPLETED (or CANCELLED before boarding). */
    private fun zigTripStatus(r: BackendServer.Request): BackendServer.Response {
        val d = data(r) ?: return refused(400, "Data is required")
        val booking = zigBookings[d.str("BookingId") ?: ""] ?: return refused(404, "Booking not found")
        val order = listOf("BOOKED", "BOARDED", "COMPLETED")
        val current = booking.str("TripStatus") ?: "BOOKED"
        val next = d.str("Status")?.uppercase() ?: return refused(400, "Status is required")
        val allowed = when (next) {
            "CANCELLED" -> current == "BOOKED"
            in order -> current in order && order.indexOf(next) > order.indexOf(current)
            else -> false
        }
        if (!allowed) return refused(409, "Trip status cannot go from $current to $next")
        booking.addProperty("TripStatus", next)
        return envelope(null, "Trip status updated")
    }

    // ---------------------------------------------------------------- airport transfer

    /** The booking the hosted transfer page made: what the detail screen reads, keyed by its code. */
    fun addTransferBooking(bookingCode: String, serviceDateTime: Instant, origin: String, destination: String,
                           passengers: Int, luggages: Int, amount: Double): JsonObject {
        fun place(name: String) = JsonObject().apply {
            addProperty("name", name); addProperty("latitude", 1.35); addProperty("longitude", 103.9)
            if (name.contains("Airport")) addProperty("airportCode", "SIN")
        }
        val booking = JsonObject().apply {
            addProperty("bookingCode", bookingCode)
            addProperty("status", "CONFIRMED")
            addProperty("bookingDateTime", Instant.now().toString())
            addProperty("serviceDateTime", serviceDateTime.toString())
            add("origin", place(origin))
            add("destination", place(destination))
            add("passengers", JsonObject().apply {
                addProperty("noOfPassengers", passengers)
                add("leadPassengerDetails", JsonObject().apply { addProperty("name", "Lead passenger") })
            })
            addProperty("noOfLuggages", luggages)
            addProperty("specialRequest", "")
            add("vehicle", JsonObject().apply {
                addProperty("vehicleClass", if (passengers > 4) "VAN" else "SEDAN")
                addProperty("vehicleType", if (passengers > 4) "MPV" else "Standard")
                addProperty("passengerCapacity", if (passengers > 4) 7 else 4)
                addProperty("luggageCapacity", if (passengers > 4) 6 else 3)
            })
            add("price", JsonObject().apply { addProperty("currencyCode", "SGD"); addProperty("amount", amount) })
        }
        transferBookings[bookingCode] = booking
        return booking
    }

    private fun transferDetail(code: String): BackendServer.Response {
        val booking = transferBookings[code] ?: return refused(404, "Booking $code not found")
        return envelope(JsonObject().apply { add("oneTrip", booking) })
    }

    /** Cancelling is refunded when the service is more than 24 hours away; a cancelled booking stays cancelled. */
    private fun transferCancel(r: BackendServer.Request): BackendServer.Response {
        val code = r.json?.str("bookingCode") ?: return refused(400, "bookingCode is required")
        val booking = transferBookings[code] ?: return refused(404, "Booking $code not found")
        if (booking.str("status") == "CANCELLED") return refused(409, "Booking $code is already cancelled")
        if (r.json?.str("reason").isNullOrBlank()) return refused(400, "A reason is required")
        val service = Instant.parse(booking.str("serviceDateTime"))
        booking.addProperty("status", "CANCELLED")
        booking.addProperty("cancelReason", r.json?.str("reason"))
        return envelope(JsonObject().apply { addProperty("isRefundable", service.isAfter(Instant.now().plusSeconds(24 * 3600))) })
    }

    // ---------------------------------------------------------------- on-demand

    /** The booking the hosted on-demand checkout made; its reference id is returned in it. */
    fun addOnDemandBooking(pickUp: String, dropOff: String, pickupAt: LocalDateTime, pax: Int, price: Double): JsonObject {
        val id = nextOnDemandId++
        val tax = Math.round(price * 0.09 * 100) / 100.0
        val fmt = DateTimeFormatter.ISO_LOCAL_DATE_TIME
        fun place(name: String) = JsonObject().apply { addProperty("Address", name); addProperty("Latitude", 1.3); addProperty("Longitude", 103.8) }
        val booking = JsonObject().apply {
            addProperty("BookingID", id)
            addProperty("BookingDateTime", LocalDateTime.now(ZoneOffset.UTC).format(fmt))
            addProperty("NoOfPax", pax)
            addProperty("NoOfBaggages", 0)
            add("PickUpLocation", place(pickUp))
            add("DropOffLocation", place(dropOff))
            addProperty("PickupDateTime", pickupAt.format(fmt))
            addProperty("EstimatedDropOffTime", pickupAt.plusMinutes(30).format(fmt))
            addProperty("PickupDateTimeEnd", pickupAt.plusMinutes(15).format(fmt))
            addProperty("EstimatedDropOffTimeEnd", pickupAt.plusMinutes(45).format(fmt))
            addProperty("TicketDate", pickupAt.toLocalDate().toString())
            addProperty("BookingStatus", "Confirmed")
            addProperty("TripStatus", "BOOKED")
            add("BusDetailList", JsonObject().apply {
                addProperty("BusNumber", "OD$id"); addProperty("EstimatedPickupTime", pickupAt.format(fmt))
                addProperty("EstimatedDropOffTime", pickupAt.plusMinutes(30).format(fmt)); addProperty("Status", "ASSIGNED")
            })
            add("PaymentInfo", JsonObject().apply {
                addProperty("Currency", "SGD"); addProperty("Price", price)
                add("Taxes", JsonArray().apply {
                    add(JsonObject().apply {
                        addProperty("Amount", tax); addProperty("Percentage", 9); addProperty("Type", "GST")
                    })
                })
                addProperty("AmountBeforeTax", price); addProperty("Amount", price + tax)
            })
            add("PaymentInfoWithoutCoupon", JsonObject().apply {
                addProperty("Amount", price + tax); addProperty("Tax", tax); addProperty("AmountBeforeTax", price)
            })
            addProperty("ReferenceId", "ODR$id")
        }
        onDemandBookings["ODR$id"] = booking
        return booking
    }

    private fun onDemandBooking(id: String?): JsonObject? =
        onDemandBookings[id] ?: onDemandBookings.values.firstOrNull { it.get("BookingID").asString == id }

    private fun onDemandDetail(r: BackendServer.Request): BackendServer.Response {
        val booking = onDemandBooking(r.query["BookingId"]) ?: return refused(404, "Booking not found")
        return envelope(booking)
    }

    /** Only a booking whose trip has not started can be cancelled. */
    private fun onDemandCancel(r: BackendServer.Request): BackendServer.Response {
        val booking = onDemandBooking(data(r)?.str("ReferenceId")) ?: return refused(404, "Booking not found")
        if (booking.str("BookingStatus") == "Cancelled") return refused(409, "Booking is already cancelled")
        if (booking.str("TripStatus") != "BOOKED") return refused(409, "The trip has started")
        booking.addProperty("BookingStatus", "Cancelled")
        return BackendServer.Response(200, JsonObject().apply { add("Meta", meta(true, 200, "Booking cancelled")) })
    }
}
