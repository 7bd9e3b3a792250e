/*
 * Stand-in (stubs/): part of the project's own local backend (see BackendServer). Cabcharge registration as the
 * app's RegisterCabChargeUseCaseImpl calls it: a form post to pmtdcp/payment/v1.3/cabcharge/register (mobile,
 * deviceUDID, the cardRegRef the app made for the session, autoDetectCard) is answered with a redirect whose
 * Location is the card provider's hosted page for that reference (the app opens it in its web view). The page
 * (HTML) posts the card back; a valid one is registered in PaymentRoutes' `cards` under the reference and the page
 * redirects to itself with state=success (Cancel: state=cancel), the query the app's web view client reads.
 */
package stubs.backend

import java.time.YearMonth

class CabchargeRegistrationRoutes(private val payments: PaymentRoutes) {

    companion object {
        private const val BASE = "/pmtdcp/payment/v1\\.3/cabcharge"
        private const val PAGE = "pmtdcp/payment/v1.3/cabcharge/hpp/"
    }

    /** The mobile number each open registration (by cardRegRef) was asked for. */
    val sessions = linkedMapOf<String, String>()

    fun register(route: (String, String, (BackendServer.Request, MatchResult) -> BackendServer.Response) -> Unit) {
        route("POST", "$BASE/register") { r, _ -> start(r) }
        route("GET", "$BASE/hpp/([^/]+)") { r, m -> page(r, m.groupValues[1], null) }
        route("POST", "$BASE/hpp/([^/]+)") { r, m -> submit(r, m.groupValues[1]) }
    }

    private fun start(r: BackendServer.Request): BackendServer.Response {
        val ref = r.field("cardRegRef").orEmpty()
        if (ref.isBlank() || r.header("Authorization")?.startsWith("Bearer ") != true) return html(400, "Bad registration request")
        sessions[ref] = r.field("mobile").orEmpty()
        return BackendServer.Response(302, null, headers = mapOf("Location" to "${r.base}$PAGE$ref"))
    }

    private fun page(r: BackendServer.Request, ref: String, error: String?): BackendServer.Response {
        if (ref !in sessions) return html(404, "No registration under $ref")
        val state = r.query["state"]
        if (state != null) return html(200, "Registration $state")
        return html(200, """<form method="post" action="${r.base}$PAGE$ref">${error?.let { "<p>$it</p>" } ?: ""}
            <input name="cardNo"/><input name="expMonth"/><input name="expYear"/><input name="cardHolderName"/>
            <button>Register</button></form><a href="${r.base}$PAGE$ref?state=cancel">Cancel</a>""")
    }

    /** A 16-digit card number and an expiry not past register the card; anything else shows the page again. */
    private fun submit(r: BackendServer.Request, ref: String): BackendServer.Response {
        if (ref !in sessions) return html(404, "No registration under $ref")
        val number = r.field("cardNo").orEmpty()
        val month = r.field("expMonth")?.toIntOrNull() ?: 0
        val year = r.field("expYear")?.toIntOrNull() ?: 0
        if (number.length != 16 || !number.all(Char::isDigit)) return page(r, ref, "Invalid card number")
        if (month !in 1..12 || YearMonth.of(year, month).isBefore(YearMonth.now())) return page(r, ref, "Invalid expiry")
        val masked = number.take(4) + "*".repeat(8) + number.takeLast(4)
        payments.cards[ref] = PaymentRoutes.Card(ref, masked, month, year, r.field("cardHolderName").orEmpty(), "CABCHARGE", "2", "CABCHARGE")
        return BackendServer.Response(302, null, headers = mapOf("Location" to "${r.base}$PAGE$ref?state=success"))
    }

    private fun html(status: Int, text: String) =
        BackendServer.Response(status, null, "<html><body>$text</body></html>".toByteArray(), "text/html")
}
