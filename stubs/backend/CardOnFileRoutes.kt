/*
 * Stand-in (stubs/): part of the project's own local backend (see BackendServer). The card-on-file side of the
 * NGP payment service ("base_payment_sv": pmtdcp/payment/) that the add-credit-card screen calls through
 * NgpCreditCardService, and the card provider's pieces it rests on:
 * - the provider's client-key lookup (checkoutshopper/v1/clientKeys/KEY), answering the RSA public key
 *   ("exponent|modulus" in hex) that the card form encrypts the card fields with;
 * - the payment methods offered for card on file (one "scheme" method);
 * - tokenization: the encrypted fields are decrypted with the private key (the provider's client-side
 *   encryption: RSA for the AES key, AES-CCM for the fields), checked (Luhn, expiry, security code), and
 *   the registration under the app's cardRegRef waits for 3-D Secure: the answer carries a redirect action
 *   to the stand-in 3-D Secure page below;
 * - the 3-D Secure stand-in page (cof/3ds/REF): a page whose link goes back to the app's return address with
 *   MD (the registration) and PaRes (the authentication result the page issued);
 * - tokenization/response: with the registration's paymentData and the PaRes the page issued, the card is
 *   stored with the rider's cards (PaymentRoutes.cards, listed as added payments) and answered.
 */
package stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.security.KeyPairGenerator
import java.security.interfaces.RSAPublicKey
import java.time.YearMonth
import java.util.Base64
import java.util.UUID
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class CardOnFileRoutes(private val payments: PaymentRoutes) {

    companion object {
        private const val BASE = "/pmtdcp/payment/v1\\.[34]/cof"
        /** The return address the provider's redirect component listens on: adyencheckout:// + the application id. */
        const val RETURN_URL = "adyencheckout://com.obsatix.comfort"
        const val INVALID = 1
        const val NOT_AUTHENTICATED = 2
    }

    private val keyPair = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.genKeyPair()

    /** The public key as the provider hands it to the card form: exponent and modulus in hex. */
    val publicKey: String = (keyPair.public as RSAPublicKey).let { "${it.publicExponent.toString(16).uppercase()}|${it.modulus.toString(16).uppercase()}" }

    /** A card waiting for 3-D Secure, under its cardRegRef. */
    class Pending(val card: PaymentRoutes.Card, val paymentData: String, var paRes: String? = null)

    val pending = linkedMapOf<String, Pending>()

    fun register(route: (String, String, (BackendServer.Request, MatchResult) -> BackendServer.Response) -> Unit) {
        route("GET", "/checkoutshopper/v1/clientKeys/([^/]+)") { _, _ -> BackendServer.Response(200, JsonObject().apply { addProperty("publicKey", publicKey) }) }
        route("GET", "$BASE/payment-methods-available") { _, _ -> methods() }
        route("POST", "$BASE/tokenization") { r, _ -> tokenize(r) }
        route("POST", "$BASE/tokenization/response") { r, _ -> complete(r) }
        route("GET", "/cof/3ds/([^/]+)") { r, m -> threeDSecurePage(r, m.groupValues[1]) }
    }

    private fun answer(code: Int, message: String, fill: JsonObject.() -> Unit = {}) = BackendServer.Response(200, JsonObject().apply {
        addProperty("responseCode", code)
        addProperty("message", message)
        fill()
    })

    private fun methods() = answer(0, "") {
        add("data", JsonObject().apply {
            add("paymentMethods", JsonArray().apply {
                add(JsonObject().apply {
                    addProperty("type", "scheme")
                    addProperty("name", "Credit Card")
                    add("brands", JsonArray().apply { listOf("visa", "mc", "amex").forEach { add(it) } })
                })
            })
        })
    }

    /** A field encrypted as "adyenan0_1_1$<RSA(aes key)>$<nonce + AES-CCM(json)>", read back to its JSON. */
    private fun decrypt(value: String): JsonObject {
        val parts = value.split("$")
        require(parts.size == 3 && parts[0].startsWith("adyenan")) { "Not an encrypted field" }
        val rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding").apply { init(Cipher.DECRYPT_MODE, keyPair.private) }
        val aesKey = rsa.doFinal(Base64.getDecoder().decode(parts[1]))
        val data = Base64.getDecoder().decode(parts[2])
        val nonce = data.copyOfRange(0, 12)
        // CCM encrypts with AES-CTR from counter block 1 (flags L-1 = 2, the nonce, counter 1); an 8-byte tag follows.
        val counter = byteArrayOf(2) + nonce + byteArrayOf(0, 0, 1)
        val ctr = Cipher.getInstance("AES/CTR/NoPadding").apply { init(Cipher.DECRYPT_MODE, SecretKeySpec(aesKey, "AES"), IvParameterSpec(counter)) }
        val plain = ctr.doFinal(data.copyOfRange(12, data.size - 8))
        return com.google.gson.JsonParser.parseString(String(plain, Charsets.UTF_8)).asJsonObject
    }

    private fun luhn(number: String) = number.reversed().mapIndexed { i, c ->
        val d = c - '0'
        if (i % 2 == 1) (d * 2).let { if (it > 9) it - 9 else it } else d
    }.sum() % 10 == 0

    private fun brand(number: String): Pair<String, String> = when {
        number.startsWith("4") -> "VISA" to "1"
        number.take(2).toInt() in 51..55 || number.take(4).toInt() in 2221..2720 -> "MASTERCARD" to "2"
        number.take(2) in listOf("34", "37") -> "AMEX" to "3"
        else -> "" to ""
    }

    private fun tokenize(r: BackendServer.Request): BackendServer.Response {
        val ref = r.field("cardRegRef").orEmpty()
        if (ref.isBlank()) return answer(INVALID, "cardRegRef is required")
        val fields = try {
            listOf("encryptedCardNumber", "encryptedMonth", "encryptedYear", "encryptedSecurityCode").associateWith { decrypt(r.field(it).orEmpty()) }
        } catch (e: Exception) {
            return answer(INVALID, "The card details could not be read")
        }
        val number = fields.getValue("encryptedCardNumber").get("number")?.asString.orEmpty()
        val month = fields.getValue("encryptedMonth").get("expiryMonth")?.asString?.toIntOrNull() ?: 0
        val year = fields.getValue("encryptedYear").get("expiryYear")?.asString?.toIntOrNull() ?: 0
        val cvc = fields.getValue("encryptedSecurityCode").get("cvc")?.asString.orEmpty()
        val (type, typeId) = if (number.length in 12..19 && number.all(Char::isDigit)) brand(number) else "" to ""
        when {
            type.isEmpty() || !luhn(number) -> return answer(INVALID, "Invalid card number")
            month !in 1..12 || YearMonth.of(year, month).isBefore(YearMonth.now()) -> return answer(INVALID, "Invalid card expiry")
            cvc.length !in 3..4 -> return answer(INVALID, "Invalid CVC")
        }
        val masked = number.take(4) + "*".repeat(number.length - 8) + number.takeLast(4)
        val card = PaymentRoutes.Card(ref, masked, month, year, r.field("holderName").orEmpty(), type, typeId, "CREDIT CARD")
        val paymentData = UUID.randomUUID().toString()
        pending[ref] = Pending(card, paymentData)
        return answer(0, "") {
            addProperty("cardRegRef", ref)
            add("action", JsonObject().apply {
                addProperty("type", "redirect")
                addProperty("paymentMethodType", "scheme")
                addProperty("method", "GET")
                addProperty("url", "${r.base}cof/3ds/$ref")
                addProperty("paymentData", paymentData)
            })
        }
    }

    /** The 3-D Secure stand-in: it issues the authentication result and links back to the app with it. */
    private fun threeDSecurePage(r: BackendServer.Request, ref: String): BackendServer.Response {
        val p = pending[ref] ?: return BackendServer.Response(404, null, "No card waits for 3-D Secure".toByteArray(), "text/plain")
        val paRes = p.paRes ?: UUID.randomUUID().toString().also { p.paRes = it }
        val back = "$RETURN_URL?MD=$ref&PaRes=$paRes"
        val html = "<html><body><h3>3-D Secure</h3><p>Card ${p.card.maskCardNo}</p><a id=\"authorise\" href=\"$back\">Authorise</a></body></html>"
        return BackendServer.Response(200, null, html.toByteArray(), "text/html")
    }

    private fun complete(r: BackendServer.Request): BackendServer.Response {
        val ref = r.field("cardRegRef").orEmpty()
        val p = pending[ref] ?: return answer(INVALID, "No card waits under $ref")
        if (r.field("paymentData") != p.paymentData) return answer(INVALID, "Unknown payment data")
        if (r.field("redirectMD") != ref || p.paRes == null || r.field("redirectPaRes") != p.paRes) return answer(NOT_AUTHENTICATED, "3-D Secure authentication failed")
        pending.remove(ref)
        payments.cards[ref] = p.card
        return answer(0, "") {
            addProperty("cardRegRef", ref)
            addProperty("maskCardNo", p.card.maskCardNo)
            addProperty("expMonth", p.card.expMonth.toString().padStart(2, '0'))
            addProperty("expYear", p.card.expYear.toString())
            addProperty("cardHolderName", p.card.cardHolderName)
            addProperty("cardType", p.card.cardType)
        }
    }
}
