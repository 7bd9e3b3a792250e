/*
 * Stand-in (stubs/): part of the project's own local backend (see BackendServer). The NGP booking service's
 * outstanding fees (pdcp/booking-trips/v1.3/...): the fees a passenger still owes (a cancellation or no-show
 * fee charged on a trip), their checkout for a chosen set of fee ids, the payment of that set under a new
 * reference, and the receipt of that payment. A fee is unpaid until a payment covers it; a paid fee is no
 * longer listed nor checked out again; the receipt lists the fees the payment covered as paid, with the
 * payment mode and card it was paid with.
 */
package stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

class OutstandingFeeRoutes {

    companion object {
        private const val BASE = "/pdcp/booking-trips/v1\\.3"

        /** The payment modes' names as the service spells them, by the app's payment-mode code. */
        val MODE_NAMES = mapOf(0 to "ON BOARD", 33 to "CASH", 2 to "CABCHARGE", 3 to "CREDIT CARD", 4 to "NETS", 5 to "PAYLAH",
            32 to "GOOGLEPAY", 29 to "ZB_CORPBILL")

        /** Times as the service writes them: UTC, to the millisecond. */
        private val TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC)
    }

    /**
     * A fee owed on a trip: its type (CANCELLATION, NO_SHOW...), amount, the trip's job number, PERSONAL or BUSINESS, the
     * reason it was charged for and when it was charged.
     */
    class Fee(val feeId: String, val feeType: String, val amount: Double, val jobNo: String, val paymentType: String = "PERSONAL",
              val remarks: String? = null, val createdAt: Instant = Instant.now()) {
        var paidBy: String? = null
    }

    /** The fees held, by fee id. */
    val fees = LinkedHashMap<String, Fee>()

    /** The payments received (the request as sent), by the reference the app made for each. */
    val payments = LinkedHashMap<String, JsonObject>()

    private val paidDates = LinkedHashMap<String, String>()

    fun register(route: (String, String, (BackendServer.Request, MatchResult) -> BackendServer.Response) -> Unit) {
        // the list as OutstandingFeesResponse reads it: the fees under data, each with its amount
        route("GET", "$BASE/bookings/outstanding-fees") { _, _ ->
            ok(JsonObject().apply { add("data", items(fees.values.filter { it.paidBy == null }, null).onEach { it.asJsonObject.addProperty("amount", it.asJsonObject.get("chargeAmount").asDouble) }) })
        }
        route("GET", "$BASE/outstanding-fees/checkout") { r, _ -> checkout(r) }
        route("POST", "$BASE/outstanding-fees/pay") { r, _ -> pay(r) }
        route("GET", "$BASE/outstanding-fees/([^/]+)/receipt") { _, m -> receipt(m.groupValues[1]) }
    }

    private fun ok(body: JsonObject) = BackendServer.Response(200, body.apply {
        addProperty("responseCode", 0)
        addProperty("message", "success")
    })

    private fun error(status: Int, message: String) = BackendServer.Response(status, JsonObject().apply {
        addProperty("responseCode", status)
        addProperty("message", message)
        add("error", JsonObject().apply { addProperty("code", "$status"); addProperty("message", message) })
    })

    private fun items(list: Collection<Fee>, paidDate: String?) = JsonArray().apply {
        list.forEach { fee ->
            add(JsonObject().apply {
                addProperty("feeId", fee.feeId)
                addProperty("feeType", fee.feeType)
                addProperty("chargeAmount", fee.amount)
                addProperty("jobNo", fee.jobNo)
                addProperty("paymentType", fee.paymentType)
                addProperty("status", if (fee.paidBy == null) "UNPAID" else "PAID")
                addProperty("paymentStatus", if (fee.paidBy == null) "UNPAID" else "PAID")
                addProperty("remarks", fee.remarks)
                addProperty("createdDate", TIME.format(fee.createdAt))
                addProperty("paidDate", paidDate)
            })
        }
    }

    /** The checkout of the unpaid fees among the ids asked for (feeIds, repeated or comma-separated). */
    private fun checkout(request: BackendServer.Request): BackendServer.Response {
        val ids = request.rawQuery.split('&').filter { it.startsWith("feeIds=") }
            .flatMap { java.net.URLDecoder.decode(it.removePrefix("feeIds="), "UTF-8").split(',') }.filter { it.isNotBlank() }
        val unpaid = ids.mapNotNull { fees[it] }.filter { it.paidBy == null }
        return ok(JsonObject().apply {
            add("outstandingFees", items(unpaid, null))
            addProperty("totalAmount", unpaid.sumOf { it.amount })
        })
    }

    /** Pays the fees named: all must be held and unpaid, and the amount must be their total. */
    private fun pay(request: BackendServer.Request): BackendServer.Response {
        val body = request.json ?: return error(400, "A JSON body is required")
        val ref = body.get("bookingRef")?.takeIf { !it.isJsonNull }?.asString ?: return error(400, "bookingRef is required")
        val ids = body.getAsJsonArray("additionalFeeIds")?.map { it.asString }.orEmpty()
        val named = ids.map { fees[it] ?: return error(404, "Fee $it not found") }
        if (named.isEmpty()) return error(400, "No fee to pay")
        named.firstOrNull { it.paidBy != null }?.let { return error(400, "Fee ${it.feeId} is already paid") }
        val total = named.sumOf { it.amount }
        if (Math.abs(total - (body.get("amount")?.asDouble ?: 0.0)) > 0.005) return error(400, "The amount does not match the fees' total $total")
        named.forEach { it.paidBy = ref }
        payments[ref] = body
        val paidDate = TIME.format(Instant.now())
        paidDates[ref] = paidDate
        return ok(JsonObject().apply {
            addProperty("totalAmount", total)
            addProperty("paymentMode", MODE_NAMES[body.get("paymentMode")?.asInt])
            addProperty("paidDate", paidDate)
            addProperty("bookingRef", ref)
            add("additionalFees", items(named, paidDate))
        })
    }

    /** The receipt of a payment: the fees it covered, paid, and how they were paid. */
    private fun receipt(ref: String): BackendServer.Response {
        val payment = payments[ref] ?: return error(404, "Payment $ref not found")
        val covered = fees.values.filter { it.paidBy == ref }
        return ok(JsonObject().apply {
            add("outstandingFees", items(covered, paidDates[ref]))
            addProperty("totalAmount", covered.sumOf { it.amount })
            addProperty("paymentMode", MODE_NAMES[payment.get("paymentMode")?.asInt])
            addProperty("paidDate", paidDates[ref])
            addProperty("bookingRef", ref)
            addProperty("paymentStatus", "PAID")
        })
    }
}
