/*
 * Stand-in (stubs/): part of the project's own local backend (see BackendServer). The security PIN of
 * the signed-in account (NgpAuthorizedAccountService, under auth/accounts/v1.0/pin): setting it up
 * (four digits, once; the profile then says hasSecurityPin), verifying it (wrong PINs count: from the third a
 * cool-down of PIN_COOLDOWNS seconds, after MAX_PIN_ATTEMPTS a forced reset), its status with that config, and
 * trusting a device with it. All need the account's bearer access token. The PIN is kept as a salted SHA-256
 * digest only. Errors use the NGP error shape.
 */
package stubs.backend

import com.google.gson.JsonObject
import java.security.MessageDigest
import java.time.Instant

class PinRoutes(private val state: BackendState) {

    /** userId to the digest of the account's PIN. */
    private val pins = HashMap<String, String>()

    fun hasPin(userId: String) = userId in pins

    /** The account's PIN is [pin] (kept as its digest); the profile then says hasSecurityPin. */
    fun setPin(userId: String, pin: String) {
        pins[userId] = digest(userId, pin)
        state.accounts[userId]?.profile?.addProperty("hasSecurityPin", true)
    }

    /** userId to the wrong PINs in a row and the end of the running cool-down (ms). */
    private val failures = HashMap<String, Int>()
    private val cooldownEnds = HashMap<String, Long>()

    private fun cooldownLeft(userId: String) =
        ((cooldownEnds[userId] ?: 0L) - System.currentTimeMillis()).coerceAtLeast(0L).let { (it + 999) / 1000 }

    /** Whether [pin] is the account's PIN; a wrong one counts towards the cool-down. */
    fun checkPin(userId: String, pin: String): Boolean {
        if (pins[userId] == digest(userId, pin)) { failures.remove(userId); cooldownEnds.remove(userId); return true }
        val n = (failures[userId] ?: 0) + 1
        failures[userId] = n
        PIN_COOLDOWNS.getOrNull(n - 1)?.takeIf { it > 0 }?.let { cooldownEnds[userId] = System.currentTimeMillis() + it * 1000L }
        return false
    }

    fun register(route: (String, String, (BackendServer.Request, MatchResult) -> BackendServer.Response) -> Unit) {
        route("POST", "/auth/accounts/v1\\.0/pin") { r, _ -> setUp(r) }
        route("POST", "/auth/accounts/v1\\.0/pin/verify") { r, _ -> verify(r) }
        route("GET", "/auth/accounts/v1\\.0/pin") { r, _ -> status(r) }
        route("POST", "/auth/accounts/v1\\.0/devices/([^/]+)/verification") { r, m -> verifyDevice(r, m.groupValues[1]) }
    }

    private fun setUp(r: BackendServer.Request): BackendServer.Response {
        val userId = userOf(r) ?: return error(401, "Unauthorized", "Missing or invalid access token", r.path)
        val pin = pinOf(r) ?: return error(400, "InvalidPin", "pinCode must be four digits", r.path)
        if (userId in pins) return error(409, "PinAlreadySet", "The account already has a PIN", r.path)
        setPin(userId, pin)
        return BackendServer.Response(200, JsonObject().apply {
            addProperty("message", "PIN set up")
            addProperty("status", "success")
            addProperty("responseCode", 0)
        })
    }

    private fun verify(r: BackendServer.Request): BackendServer.Response {
        val userId = userOf(r) ?: return error(401, "Unauthorized", "Missing or invalid access token", r.path)
        val pin = pinOf(r) ?: return error(400, "InvalidPin", "pinCode must be four digits", r.path)
        if (userId !in pins) return error(404, "PinNotSet", "The account has no PIN", r.path)
        refusal(userId, r.path)?.let { return it }
        if (!checkPin(userId, pin)) return refusal(userId, r.path) ?: error(400, "InvalidPin", "The PIN is incorrect", r.path)
        return BackendServer.Response(200, JsonObject().apply { addProperty("verified", true) })
    }

    /** The answer while the account may not try a PIN: a forced reset, or the cool-down still running. */
    private fun refusal(userId: String, path: String): BackendServer.Response? {
        val attempts = failures[userId] ?: 0
        if (attempts >= MAX_PIN_ATTEMPTS) return error(400, "SecurityPinForceResetRequired", "Too many wrong PINs: reset it", path)
        val left = cooldownLeft(userId).takeIf { it > 0 } ?: return null
        return error(400, "SecurityPinCooldown", "Try again in $left seconds", path).also {
            (it.body as JsonObject).getAsJsonObject("error").add("data", JsonObject().apply {
                addProperty("cooldown", left); addProperty("attempts", attempts)
            })
        }
    }

    /** PinStatusAndConfigResponse: whether a PIN is set, the lock-down, its seconds left, the wrong tries, the config. */
    private fun status(r: BackendServer.Request): BackendServer.Response {
        val userId = userOf(r) ?: return error(401, "Unauthorized", "Missing or invalid access token", r.path)
        val attempts = failures[userId] ?: 0
        val left = cooldownLeft(userId)
        return BackendServer.Response(200, JsonObject().apply {
            addProperty("isPinSetup", userId in pins)
            addProperty("status", if (attempts >= MAX_PIN_ATTEMPTS) "PERMANENT_LOCKDOWN" else if (left > 0) "TEMPORARY_LOCKDOWN" else "ACTIVE")
            addProperty("cooldown", left)
            addProperty("failedAttempts", attempts)
            add("config", JsonObject().apply {
                add("cooldowns", com.google.gson.JsonArray().apply { PIN_COOLDOWNS.forEach { add(it) } })
                addProperty("attemptsResetDuration", 86400)
                addProperty("maxAttempts", MAX_PIN_ATTEMPTS)
            })
        })
    }

    /** VerifyThisDeviceRequest: the account's PIN (or a verified e-mail OTP session) trusts the device. */
    private fun verifyDevice(r: BackendServer.Request, udid: String): BackendServer.Response {
        val userId = userOf(r) ?: return error(401, "Unauthorized", "Missing or invalid access token", r.path)
        val device = state.accounts.getValue(userId).devices[udid] ?: return error(404, "LoginDeviceNotFound", "Device not found", r.path)
        val payload = r.json?.getAsJsonObject("payload")
        when (r.json?.get("type")?.asString) {
            "PIN" -> {
                val pin = payload?.get("pinCode")?.asString ?: return error(400, "InvalidPin", "pinCode is required", r.path)
                refusal(userId, r.path)?.let { return it }
                if (!checkPin(userId, pin)) return refusal(userId, r.path) ?: error(400, "InvalidPin", "The PIN is incorrect", r.path)
            }
            "EMAIL_OTP" -> {
                val session = state.otpSessions[payload?.get("otpSessionToken")?.asString.orEmpty()]
                if (session == null || session.used || session.email == null) return error(401, "InvalidOtpSession", "The OTP session is not valid", r.path)
                session.used = true
            }
            else -> return error(400, "InvalidType", "type must be PIN or EMAIL_OTP", r.path)
        }
        device.addProperty("verified", true)
        device.addProperty("updatedAt", Instant.now().toString())
        return BackendServer.Response(200, JsonObject().apply {
            // "Success", as the app's VerifyThisDeviceUseCase reads the status
            addProperty("message", "Device verified"); addProperty("status", "Success"); addProperty("responseCode", 0)
        })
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

    companion object {
        /** Seconds of cool-down after the n-th wrong PIN in a row (none for the first two). */
        val PIN_COOLDOWNS = listOf(0, 0, 30, 60, 300)
        const val MAX_PIN_ATTEMPTS = 5
    }
}
