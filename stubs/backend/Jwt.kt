/*
 * Stand-in (stubs/): part of the project's own local backend (see BackendServer). Issues and checks the
 * access tokens it hands out: JWTs (HS256, a per-run secret) whose payload carries the `userId` claim the
 * app decodes (auth0 JWTDecode, without checking the signature), `sub`, `iat` and `exp`.
 */
package stubs.backend

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Base64
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

class Jwt(private val secret: ByteArray = ByteArray(32).also { SecureRandom().nextBytes(it) }) {

    private val enc = Base64.getUrlEncoder().withoutPadding()
    private val dec = Base64.getUrlDecoder()

    fun issue(userId: String, deviceUDID: String?, nowSec: Long, ttlSec: Long): String {
        val header = JsonObject().apply { addProperty("alg", "HS256"); addProperty("typ", "JWT") }
        val payload = JsonObject().apply {
            addProperty("userId", userId)
            addProperty("sub", userId)
            if (deviceUDID != null) addProperty("deviceUDID", deviceUDID)
            addProperty("iat", nowSec)
            addProperty("exp", nowSec + ttlSec)
            addProperty("jti", java.util.UUID.randomUUID().toString())
        }
        val body = enc.encodeToString(header.toString().toByteArray()) + "." +
            enc.encodeToString(payload.toString().toByteArray())
        return body + "." + enc.encodeToString(sign(body))
    }

    /** The payload when the token is one of ours, well formed and not expired at [nowSec]; else null. */
    fun verify(token: String, nowSec: Long): JsonObject? {
        val parts = token.split('.')
        if (parts.size != 3) return null
        val expected = sign(parts[0] + "." + parts[1])
        val given = try { dec.decode(parts[2]) } catch (e: IllegalArgumentException) { return null }
        if (!MessageDigest.isEqual(expected, given)) return null
        val payload = try {
            JsonParser.parseString(String(dec.decode(parts[1]))).asJsonObject
        } catch (e: Exception) { return null }
        val exp = payload.get("exp")?.asLong ?: return null
        return if (exp > nowSec) payload else null
    }

    private fun sign(data: String): ByteArray =
        Mac.getInstance("HmacSHA256").run {
            init(SecretKeySpec(secret, "HmacSHA256"))
            doFinal(data.toByteArray())
        }
}
