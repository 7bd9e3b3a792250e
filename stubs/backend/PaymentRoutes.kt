/*
 * Stand-in (stubs/): part of the project's own local backend (see BackendServer). The NGP payment service the
 * payment data layer calls through its "payment_sv" / "base_payment_sv" Retrofits (NgpUrlProvider:
 * pmtdcp/payment/v1.3/ and pmtdcp/payment/ under the server's base URL): the stored cards of the rider.
 * A cabcharge card is registered on the card provider's hosted page under the cardRegRef the app made for that
 * session (`cards`, filled by the hosted page or by a test); the app then retrieves it by that reference,
 * sending the references it already holds, and may remove a card by its reference. The payment methods the
 * service offers the rider (`methods`) are listed as offered, and the rider's added payments are the cards held.
 */
package stubs.backend

import com.google.gson.JsonObject
import com.ralrivio.core.domain.PaymentMode
import com.google.gson.JsonParser

class PaymentRoutes {

    companion object {
        private const val BASE = "/pmtdcp/payment/v1\\.3"
        const val NOT_REGISTERED = 1
        const val ALREADY_ADDED = 2
    }

    /** A card held by the provider, as the app's NgpCabchargeCardResponse names its fields. */
    class Card(
        val cardRegRef: String, val maskCardNo: String, val expMonth: Int, val expYear: Int,
        val cardHolderName: String, val cardType: String, val cardTypeId: String, val paymentMode: String,
    )

    /** Registered cards by cardRegRef. */
    val cards = linkedMapOf<String, Card>()

    /** A payment method the service offers, as the app's NgpMethodItemResponse names its fields. */
    class Method(val paymentMethodCode: Int, val paymentMethod: String, val paymentMethodDescription: String)

    /**
     * The rider's default, once the app has set one (PaymentMethodRoutes): a card's reference, or for a method
     * without a card its code; until then the first card held is the default.
     */
    var defaultRef: String? = null

    /** The methods offered, in the order they are listed. */
    val methods = mutableListOf<Method>()

    fun register(route: (String, String, (BackendServer.Request, MatchResult) -> BackendServer.Response) -> Unit) {
        route("POST", "$BASE/cabcharge/card") { r, _ -> retrieveCard(r) }
        route("DELETE", "$BASE/payment-methods/card/([^/]+)") { _, m -> removeCard(m.groupValues[1]) }
        route("GET", "/pmtdcp/payment/v1\\.[56]/payment-methods/available") { _, _ -> availableMethods() }
        route("GET", "/pmtdcp/payment/v1\\.[56]/payment-methods/added") { _, _ -> addedPayments() }
    }

    private fun availableMethods() = answer(0, "") {
        addProperty("Announcements", "")
        addProperty("AnnouncementsFlag", 0)
        addProperty("Instructions", "")
        addProperty("InstructionsFlag", 0)
        add("paymentMethodList", com.google.gson.JsonArray().apply {
            methods.forEach { m ->
                add(JsonObject().apply {
                    addProperty("PaymentMethodFlag", 1)
                    addProperty("paymentMethod", m.paymentMethod)
                    addProperty("paymentMethodCode", m.paymentMethodCode)
                    addProperty("paymentMethodDescription", m.paymentMethodDescription)
                })
            }
        })
    }

    /** The held cards as the app's PaymentResponse names its fields; the first one held is the default. */
    private fun addedPayments() = BackendServer.Response(200, com.google.gson.JsonArray().apply {
        cards.values.forEachIndexed { i, card ->
            add(JsonObject().apply {
                addProperty("paymentMethod", card.paymentMode)
                addProperty("paymentMethodCode", PaymentMode.fromString(card.paymentMode).code)
                addProperty("cardRegNo", card.cardRegRef)
                addProperty("firstName", card.cardHolderName)
                addProperty("lastName", "")
                addProperty("expirationMonth", card.expMonth)
                addProperty("expirationYear", card.expYear)
                addProperty("cardType", card.cardType)
                addProperty("cardTypeId", card.cardTypeId)
                addProperty("default", defaultRef?.let { it == card.cardRegRef } ?: (i == 0))
                addProperty("maskedAccount", card.maskCardNo)
            })
        }
    })

    private fun answer(code: Int, message: String, fill: JsonObject.() -> Unit = {}) = BackendServer.Response(200, JsonObject().apply {
        addProperty("responseCode", code)
        addProperty("message", message)
        fill()
    })

    /** The card registered under cardRegRef, unless it is one of the references the app already holds. */
    private fun retrieveCard(r: BackendServer.Request): BackendServer.Response {
        val ref = r.field("cardRegRef").orEmpty()
        val card = cards[ref] ?: return answer(NOT_REGISTERED, "No card was registered under $ref")
        val held = r.field("existingCardRegRef")?.takeIf { it.isNotBlank() }?.let { JsonParser.parseString(it).asJsonArray }
            ?.mapNotNull { it.asJsonObject.get("cardRegRef")?.asString }.orEmpty()
        if (card.cardRegRef in held) return answer(ALREADY_ADDED, "This card is already added")
        return answer(0, "") {
            addProperty("cardRegRef", card.cardRegRef)
            addProperty("maskCardNo", card.maskCardNo)
            addProperty("expMonth", card.expMonth)
            addProperty("expYear", card.expYear)
            addProperty("cardHolderName", card.cardHolderName)
            addProperty("cardType", card.cardType)
            addProperty("cardTypeId", card.cardTypeId)
            addProperty("paymentMode", card.paymentMode)
        }
    }

    private fun removeCard(ref: String): BackendServer.Response =
        if (cards.remove(ref) != null) answer(0, "The card was removed") else answer(NOT_REGISTERED, "No card is stored under $ref")
}
