/*
 * Stand-in (stubs/): part of the project's own local backend (see BackendServer). The marketplace's card payment
 * (`POST mp/payments/card`, the MP Retrofit's OrderService.payWithCard): a placed cart of MarketplaceRoutes is paid
 * once, for the amount it came to, with a card the payment service holds (PaymentRoutes.cards, by its
 * registration reference); its orders then move on to QUEUED at the outlet. A card enrolled in 3-D Secure
 * (`threeDsCards`) is answered with the redirect the shopper completes (resultCode RedirectShopper, the payment's
 * trackingId) and the payment stays PENDING. Each refusal answers success false with the reason.
 */
package stubs.backend

import com.google.gson.JsonObject

class MarketplacePaymentRoutes(private val marketplace: MarketplaceRoutes, private val payments: PaymentRoutes) {

    private var nextPayment = 1

    /** The cardRegRefs of the cards that need 3-D Secure. */
    val threeDsCards = mutableSetOf<String>()

    fun register(route: (String, String, (BackendServer.Request, MatchResult) -> BackendServer.Response) -> Unit) {
        route("POST", "/mp/payments/card") { r, _ -> pay(r) }
    }

    private fun refused(status: Int, message: String) =
        BackendServer.Response(status, JsonObject().apply { addProperty("success", false); addProperty("message", message) })

    private fun pay(r: BackendServer.Request): BackendServer.Response {
        val body = r.json ?: return refused(400, "A JSON body is required")
        val cartId = body.get("cartId")?.asString.orEmpty()
        val cart = marketplace.carts[cartId] ?: return refused(404, "No placed cart $cartId")
        if (cart.payment != null) return refused(409, "Cart $cartId is already paid")
        val card = payments.cards[body.get("cardRegRef")?.asString.orEmpty()] ?: return refused(400, "No card held under that reference")
        val amount = body.get("amountToPay")?.asDouble ?: 0.0
        if (Math.abs(amount - cart.total) > 0.005) return refused(400, "Amount $amount does not match the cart's total ${cart.total}")
        val number = "MP-${nextPayment++}"
        cart.payment = JsonObject().apply {
            addProperty("number", number); addProperty("trackingId", "trk-$number"); addProperty("transactionId", "txn-$number")
            addProperty("amount", amount); addProperty("type", "CARD"); addProperty("status", "AUTHORISED")
            addProperty("paidTime", System.currentTimeMillis()); addProperty("cardType", card.cardType)
        }
        if (card.cardRegRef in threeDsCards) {
            cart.payment!!.addProperty("status", "PENDING")
            return BackendServer.Response(200, JsonObject().apply {
                addProperty("success", true); add("payment", cart.payment)
                add("adyenResponse", JsonObject().apply { addProperty("resultCode", "RedirectShopper") })
            })
        }
        cart.orders.forEach { it.status = "QUEUED" }
        return BackendServer.Response(200, JsonObject().apply { addProperty("success", true); add("payment", cart.payment) })
    }
}
