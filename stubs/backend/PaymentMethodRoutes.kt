/*
 * Stand-in (stubs/): part of the project's own local backend (see BackendServer). The rider's payment methods
 * on the NGP payment service ("base_payment_sv": pmtdcp/payment/) beyond the cards PaymentRoutes holds:
 * - payment-methods/default: a held card (by cardRegRef) or a method without a card (by its code) becomes the
 *   default, or stops being it (isDefault false); a card the rider does not hold is refused;
 * - payment-methods/device-trust: a newly trusted device sends the payments it holds; the rider's cards become
 *   those of its references that the service holds (an unknown reference is refused) and its default theirs;
 * - PayLah express checkout: ec-init opens a link under the app's reference for a wallet mobile number, which
 *   stays "Pending" until the wallet's owner approves it in the bank's app (approve, as the bank reports it);
 *   ec-status then answers "Enabled" and the wallet is held with the rider's payments (listed as added).
 */
package stubs.backend

import com.google.gson.JsonObject
import com.ralrivio.core.domain.PaymentMode

class PaymentMethodRoutes(private val payments: PaymentRoutes) {

    companion object {
        private const val BASE = "/pmtdcp/payment"
        const val REFUSED = 1
    }

    /** The device-trust syncs received, in order. */
    val syncs = mutableListOf<JsonObject>()

    /** PayLah links by the app's reference: the wallet's mobile number and whether its owner approved it. */
    class PayLahLink(val mobile: String) { var approved = false }

    val payLahLinks = linkedMapOf<String, PayLahLink>()

    fun register(route: (String, String, (BackendServer.Request, MatchResult) -> BackendServer.Response) -> Unit) {
        route("POST", "$BASE/v1\\.4/payment-methods/default") { r, _ -> setDefault(r) }
        route("POST", "$BASE/v1\\.4/payment-methods/device-trust") { r, _ -> deviceTrust(r) }
        route("POST", "$BASE/v1\\.3/paylah/ec-init") { r, _ -> payLahInit(r) }
        route("POST", "$BASE/v1\\.4/paylah/ec-status") { r, _ -> payLahStatus(r) }
    }

    /** The bank reports that the wallet's owner approved the link opened under [ref]. */
    fun approve(ref: String) {
        payLahLinks[ref]?.approved = true
    }

    private fun answer(code: Int, message: String, fill: JsonObject.() -> Unit = {}) = BackendServer.Response(200, JsonObject().apply {
        addProperty("responseCode", code)
        addProperty("message", message)
        fill()
    })

    private fun setDefault(r: BackendServer.Request): BackendServer.Response {
        val body = r.json ?: return answer(REFUSED, "A JSON body is required")
        val ref = body.get("cardRegRef")?.takeUnless { it.isJsonNull }?.asString
        val code = body.get("paymentMethodCode")?.asInt ?: return answer(REFUSED, "paymentMethodCode is required")
        val key = ref ?: code.toString()
        if (ref != null && ref !in payments.cards) return answer(REFUSED, "No card is stored under $ref")
        val isDefault = body.get("isDefault")?.asBoolean ?: true
        if (isDefault) payments.defaultRef = key
        else if (payments.defaultRef == key) payments.defaultRef = PaymentMode.PayOnboard.code.toString()
        return answer(0, "The default payment method was updated")
    }

    private fun deviceTrust(r: BackendServer.Request): BackendServer.Response {
        val body = r.json ?: return answer(REFUSED, "A JSON body is required")
        val refs = body.getAsJsonArray("cardRegRefs")?.map { it.asString } ?: return answer(REFUSED, "cardRegRefs is required")
        refs.firstOrNull { it !in payments.cards }?.let { return answer(REFUSED, "No card is stored under $it") }
        payments.cards.keys.retainAll(refs.toSet())
        val default = body.get("defaultPaymentMethod")?.takeUnless { it.isJsonNull }?.asJsonObject
        payments.defaultRef = default?.get("cardRegRef")?.asString ?: PaymentMode.PayOnboard.code.toString()
        syncs += body
        return answer(0, "The payments were synchronized")
    }

    private fun payLahInit(r: BackendServer.Request): BackendServer.Response {
        val ref = r.field("cardRegRef").orEmpty()
        val mobile = r.field("payLahMobile").orEmpty()
        if (ref.isBlank()) return answer(REFUSED, "cardRegRef is required")
        if (mobile.isBlank()) return answer(REFUSED, "A PayLah mobile number is required")
        payLahLinks[ref] = PayLahLink(mobile)
        return answer(0, "Open PayLah to approve the link")
    }

    private fun payLahStatus(r: BackendServer.Request): BackendServer.Response {
        val ref = r.field("cardRegRef").orEmpty()
        val link = payLahLinks[ref]
        val status = when {
            link == null -> "Disabled"
            link.approved -> "Enabled"
            else -> "Pending"
        }
        if (link != null && link.approved && ref !in payments.cards) {
            payments.cards[ref] = PaymentRoutes.Card(ref, link.mobile, 0, 0, "", "", "", "PayLah")
        }
        return answer(0, status) { addProperty("setupStatus", status) }
    }
}
