/*
 * Stand-in (stubs/): part of the project's own local backend (see BackendServer). The NGP promo-code service the
 * promo data layer calls through its "promo_sv" Retrofit (NgpUrlProvider: onecp/promo-code/v1.0/ under the
 * server's base URL): verification of a code typed or passed in by the rider. The server holds its own promo
 * catalogue; each promo may be limited to some payment modes (the app's PaymentMode codes) and has an expiry.
 * A code that is unknown or expired is refused as invalid (4, "InvalidPromoCode"); a known code with a payment
 * mode it does not take is refused as "InvalidPaymentAppCode" (5), the NGP error codes the app reads
 * (PromoInvalidType). Each promo holds its terms, a page served at promos/{code}/terms (the promo list's termsURL).
 */
package stubs.backend

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.time.Instant
import java.time.temporal.ChronoUnit

class PromoRoutes {

    companion object {
        const val INVALID_PROMO = 4
        const val INVALID_PAYMENT = 5
        private const val BASE = "/onecp/promo-code/v1\\.0"
    }

    /** One promo of the catalogue; paymentModes null means any payment mode; [terms] its terms and conditions. */
    class Promo(val code: String, val desc: String, val amount: Double, val paymentModes: Set<Int>?, val expiry: Instant,
                val terms: String = "$desc. One use per ride; valid until $expiry.")

    var now: () -> Instant = { Instant.now() }

    val promos = linkedMapOf(
        "RIDE5" to Promo("RIDE5", "\$5 off your ride", 5.0, null, Instant.now().plus(30, ChronoUnit.DAYS),
            "\$5 off one ride of any fare, whatever the payment. One use per rider."),
        "CARD3" to Promo("CARD3", "\$3 off with a card", 3.0, setOf(3), Instant.now().plus(30, ChronoUnit.DAYS),
            "\$3 off one ride paid by credit or debit card. Not valid with cash or other payments."),
    )

    /** Verification requests as received, in order. */
    val verified = ArrayList<JsonObject>()

    fun register(route: (String, String, (BackendServer.Request, MatchResult) -> BackendServer.Response) -> Unit) {
        route("POST", "$BASE/promos/verify") { r, _ -> verify(r) }
        route("GET", "$BASE/promos/([^/]+)/terms") { _, m -> terms(m.groupValues[1]) }
    }

    private fun ngpError(responseCode: Int, code: String, message: String) = BackendServer.Response(400, JsonObject().apply {
        addProperty("responseCode", responseCode.toString())
        addProperty("message", message)
        add("error", JsonObject().apply { addProperty("code", code); addProperty("message", message) })
    })

    /** A promo's terms page. */
    private fun terms(code: String): BackendServer.Response {
        val promo = promos[code] ?: return BackendServer.Response(404, null, "<html><body><p>No promo $code</p></body></html>".toByteArray(), "text/html; charset=utf-8")
        return BackendServer.Response(200, null, "<html><head><title>${promo.code}</title></head><body><h1>${promo.desc}</h1><p>${promo.terms}</p></body></html>".toByteArray(), "text/html; charset=utf-8")
    }

    private fun verify(r: BackendServer.Request): BackendServer.Response {
        val req = JsonParser.parseString(r.body.ifBlank { "{}" }).asJsonObject
        verified += req
        val code = req.get("promoCode")?.takeIf { !it.isJsonNull }?.asString?.trim()?.uppercase()
        val promo = promos[code]
        if (promo == null || !promo.expiry.isAfter(now())) {
            return ngpError(INVALID_PROMO, "InvalidPromoCode", "The promo code is not valid")
        }
        val payment = req.get("paymentAppCode")?.takeIf { !it.isJsonNull }?.asString?.toIntOrNull()
        if (promo.paymentModes != null && payment !in promo.paymentModes) {
            return ngpError(INVALID_PAYMENT, "InvalidPaymentAppCode", "This promo code can't be used with the selected payment method")
        }
        return BackendServer.Response(200, JsonObject().apply {
            addProperty("responseCode", 0)
            addProperty("message", "")
            add("promo", JsonObject().apply {
                addProperty("promoCode", promo.code)
                addProperty("promoDesc", promo.desc)
                addProperty("promoAmt", promo.amount)
                addProperty("expiryDate", promo.expiry.toString())
                addProperty("maskedCardNo", req.get("maskedCardNo")?.takeIf { !it.isJsonNull }?.asString)
            })
        })
    }
}
