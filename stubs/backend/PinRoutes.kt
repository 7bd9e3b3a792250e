/*
 * Stand-in (stubs/): part of the project's own local backend (see BackendServer). The security PIN of
 * the signed-in account (NgpAuthorizedAccountService, under auth/accounts/v1.0/pin): setting it up
 * (four digits, once; the profile then says hasSecurityPin) and verifying it. Both need the account's
 * bearer access token. The PIN is kept as a salted SHA-256 digest only. Errors use the NGP error shape.
 */
package stubs.backend

import com.google.gson.JsonObject
import java.security.MessageDigest
import java.time.Instant

class PinRoutes(private val state: BackendState) {

    /** userId to the digest of the account's PIN. */
    private val pins = HashMap<String, String>()

    fun hasPin(userId: String) = userId in pins

    fun register(route: (String, String, (BackendServer.Request, MatchResult) -> BackendServer.Response) -> Unit) {
        route("POST", "/auth/accounts/v1\\.0/pin") { r, _ -> setUp(r) }
        route("POST", "/auth/accounts/v1\\.0/pin/verify") { r, _ -> verify(r) }
    }

    private fun setUp(r: BackendServer.Request): BackendServer.Response {
        val userId = userOf(r) ?: return error(401, "Unauthorized", "Missing or invalid access token", r.path)
        val pin = pinOf(r) ?: return error(400, "InvalidPin", "pinCode must be four digits", r.path)
        if (userId in pins) return error(409, "PinAlreadySet", "The account already has a PIN", r.path)
        pins[userId] = digest(userId, pin)
        state.accounts[userId]?.profile?.addProperty("hasSecurityPin", true)
        return BackendServer.Response(200, JsonObject().apply {
            addProperty("message", "PIN set up")
            addProperty("status", "success")
            addProperty("responseCode", 0)
        })
    }

    private fun verify(r: BackendServer.Request): BackendServer.Response {
        val userId = userOf(r) ?: return error(401, "Unauthorized", "Missing or invalid access token", r.path)
        val pin = pinOf(r) ?: return error(400, "InvalidPin", "pinCode must be four digits", r.path)
        val stored = pins[userId] ?: return error(404, "PinNotSet", "The account has no PIN", r.path)
        if (stored != digest(userId, pin)) return error(400, "IncorrectPin", "The PIN is incorrect", r.path)
        return BackendServer.Response(200, JsonObject().apply { addProperty("verified", true) })
    }

    private fun pinOf(r: BackendServer.Request): String? =
        r.json?.get("pinCode")?.takeIf { it.isJsonPrimitive }?.asString?.takeIf { it.length == 4 && it.all(Char::isDigit) }

    private fun digest(userId: String, pin: String): String =
        MessageDigest.getInstance("SHA-256").digest("$userId:$pin".toByteArray()).joinToString("") { "%02x".format(it) }

    /** The userId claim of the request's bearer access token, when it is valid and names a known account. */
    private fun userOf(r: BackendServer.Request): String? {
        val token = r.header("Authorization")?.takeIf { it.startsWith("Bearer ") }?.removePrefix("Bearer ")?.trim() ?: return null
        val claims = state.jwt.verify(token, Instant.now().epochSecond) ?: return null
        return claims.get("userId")?.asString?.takeIf { it in state.accounts }
    }

    private fun error(status: Int, code: String, message: String, path: String) = BackendServer.Response(status, JsonObject().apply {
        addProperty("traceId", java.util.UUID.randomUUID().toString())
        addProperty("path", path)
        addProperty("responseCode", status.toString())
        addProperty("message", message)
        add("error", JsonObject().apply { addProperty("code", code); addProperty("message", message) })
    })
}
