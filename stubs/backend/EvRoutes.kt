/*
 * Stand-in (stubs/): part of the project's own local backend (see BackendServer). The EV charging partner's
 * account endpoints the EV part calls through VirtaPartnerService (CdgUrlProvider.quaternaryApiUrl = ev/
 * under the server's base URL): sign-in checks the e-mail and password ("code") against the accounts held
 * here and issues a token; password recovery answers for a known account only. Errors use the app's
 * generic error shape (GenericApiErrorResponse). Charging: a START on a charging point (EVSE) that is free opens
 * a session there, a STOP ends the running one; the latest session is what charging/latest answers.
 */
package stubs.backend

import com.google.gson.JsonObject
import java.time.Instant
import java.util.UUID

class EvRoutes {

    /** Charging accounts: e-mail to password. */
    val accounts = linkedMapOf("driver@example.com" to "charge-1234")

    /** Access tokens issued, to the account's e-mail. */
    val tokens = LinkedHashMap<String, String>()

    /** Recovery mails sent, in order. */
    val recoveryMails = mutableListOf<String>()

    /** A charging session on one charging point (EVSE) and connector. */
    class Session(val evseId: Int, val connectorId: Int?, val startTime: Instant) {
        var stopTime: Instant? = null
        val inProgress get() = stopTime == null
    }

    /** Charging sessions, oldest first. */
    val sessions = mutableListOf<Session>()

    fun register(route: (String, String, (BackendServer.Request, MatchResult) -> BackendServer.Response) -> Unit) {
        route("POST", "/ev/virta/login") { r, _ -> login(r) }
        route("POST", "/ev/virta/password/recover") { r, _ -> recover(r) }
        route("POST", "/ev/virta/charging") { r, _ -> charging(r) }
        route("GET", "/ev/virta/charging/latest") { r, _ -> latest(r) }
    }

    private fun charging(r: BackendServer.Request): BackendServer.Response {
        val evseId = r.field("evseId")?.toIntOrNull() ?: return error(400, "400", "evseId is missing", r.path)
        val running = sessions.lastOrNull { it.evseId == evseId && it.inProgress }
        when (r.field("action")) {
            "START" -> {
                if (running != null) return error(409, "409", "Charging point $evseId is in use", r.path)
                sessions += Session(evseId, r.field("connectorId")?.toIntOrNull(), Instant.now())
            }
            "STOP" -> {
                if (running == null) return error(404, "404", "No charging session on $evseId", r.path)
                running.stopTime = Instant.now()
            }
            else -> return error(400, "400", "Unknown action", r.path)
        }
        return BackendServer.Response(200, JsonObject().apply {
            addProperty("status", "ok")
            addProperty("deviceId", evseId.toString())
            addProperty("message", r.field("action"))
        })
    }

    private fun latest(r: BackendServer.Request): BackendServer.Response {
        val session = sessions.lastOrNull() ?: return error(404, "404", "No charging session", r.path)
        return BackendServer.Response(200, JsonObject().apply {
            addProperty("inProgress", session.inProgress)
            addProperty("evseId", session.evseId)
            session.connectorId?.let { addProperty("connectorId", it) }
            addProperty("startTime", session.startTime.toString())
            session.stopTime?.let { addProperty("stopTime", it.toString()) }
            addProperty("durationSeconds", ((session.stopTime ?: Instant.now()).epochSecond - session.startTime.epochSecond).toInt())
        })
    }

    private fun login(r: BackendServer.Request): BackendServer.Response {
        val email = r.field("email")?.trim()?.lowercase()
        if (email == null || accounts[email] == null || accounts[email] != r.field("code")) {
            return error(401, "401", "Wrong e-mail or password", r.path)
        }
        val token = UUID.randomUUID().toString()
        tokens[token] = email
        return BackendServer.Response(200, JsonObject().apply {
            addProperty("access_token", token)
            addProperty("expires_in", 3600)
            addProperty("token", token)
            addProperty("token_type", "Bearer")
        })
    }

    private fun recover(r: BackendServer.Request): BackendServer.Response {
        val email = r.field("email")?.trim()?.lowercase()
        if (email == null || email !in accounts) return error(404, "404", "No account for this e-mail", r.path)
        recoveryMails += email
        return BackendServer.Response(200, JsonObject().apply {
            addProperty("message", "A link to reset the password was sent to $email")
            addProperty("status", "success")
        })
    }

    private fun error(status: Int, code: String, message: String, path: String) = BackendServer.Response(status, JsonObject().apply {
        addProperty("timestamp", Instant.now().toString())
        addProperty("path", path)
        add("error", JsonObject().apply { addProperty("code", code); addProperty("message", message) })
    })
}
