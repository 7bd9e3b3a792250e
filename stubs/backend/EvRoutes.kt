/*
 * Stand-in (stubs/): part of the project's own local backend (see BackendServer). The EV charging partner's
 * account endpoints the EV part calls through VirtaPartnerService (CdgUrlProvider.quaternaryApiUrl = ev/
 * under the server's base URL): sign-in checks the e-mail and password ("code") against the accounts held
 * here and issues a token (a wrong one is the partner's "Invalid login", 400: the app's token authenticator takes
 * any 401 for its own expired token); password recovery answers for a known account only. Errors use the app's
 * generic error shape (GenericApiErrorResponse). Charging: a START on a charging point (EVSE) that is free opens
 * a session there, a STOP ends the running one; the latest session is what charging/latest answers.
 * The latest session also tells its billing: started minutes, energy at the point's full power and its price.
 * Stations: the charging stations held here, listed nearest first from the position sent (in held order
 * without one), a page of `delta` from `skip`; a station's charging points are free unless a session runs on
 * them.
 * Pages (the partner's web app, which the EV screens show in a web view): the sign-up form (ev/register, with the
 * fields the sign-up screen fills in), which posts to its thank-you page (ev/register/thanks) and so opens a
 * charging account (refused for an e-mail already held or a password under 8 characters); the charging history
 * (ev/history), the sessions held, newest first; the FAQ and terms pages (ev/faq, ev/terms) and the report form
 * (ev/report-error), which posts to ev/report-error/thanks and so files a report (refused without a message).
 * The charging account a sign-in from an app account linked (the `virta` part of the user MarketplaceExploreRoutes'
 * mp/users/profile answers; none before).
 */
package stubs.backend

import com.google.gson.JsonObject
import java.time.Instant
import java.util.UUID

class EvRoutes(private val state: BackendState = BackendState()) {

    /** The app's accounts (their userId) to the charging account they signed in to: its access token. */
    val links = LinkedHashMap<String, String>()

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

    /** A charging point (EVSE) of a station: its connector and price per kWh in cents. */
    class ChargingPoint(val evseId: Int, val connectorType: String, val maxKw: Double, val priceCentsPerKwh: Int)

    /** A charging station. */
    class Station(val id: String, val name: String, val address: String, val lat: Double, val lng: Double, val points: List<ChargingPoint>)

    /** Charging stations, in the order they were added. */
    val stations = mutableListOf(
        Station("st-1", "Harbourfront Car Park", "1 Maritime Square", 1.2644, 103.8222,
            listOf(ChargingPoint(101, "TYPE_2", 22.0, 45), ChargingPoint(102, "CCS", 50.0, 60))),
        Station("st-2", "Orchard Central", "181 Orchard Road", 1.3008, 103.8398,
            listOf(ChargingPoint(201, "TYPE_2", 7.4, 40))),
    )

    fun register(route: (String, String, (BackendServer.Request, MatchResult) -> BackendServer.Response) -> Unit) {
        route("GET", "/ev/virta/stations") { r, _ -> listStations(r) }
        route("GET", "/ev/virta/stations/([^/]+)") { r, m -> stationDetail(r, m.groupValues[1]) }
        route("POST", "/ev/virta/login") { r, _ -> login(r) }
        route("POST", "/ev/virta/password/recover") { r, _ -> recover(r) }
        route("POST", "/ev/virta/charging") { r, _ -> charging(r) }
        route("GET", "/ev/virta/charging/latest") { r, _ -> latest(r) }
        route("GET", "/ev/register") { _, _ -> page("Sign up", "<form method=\"post\" action=\"register/thanks\"><div class=\"input-field\"><input id=\"email\" name=\"email\"></div><div class=\"input-field\"><span class=\"selected-flag\">+65</span><input id=\"mobile\" name=\"mobile\"></div><div class=\"input-field\"><input id=\"password\" name=\"password\" type=\"password\"></div><button type=\"submit\">Sign up</button></form>") }
        route("POST", "/ev/register/thanks") { r, _ -> signUp(r) }
        route("GET", "/ev/history") { _, _ -> history() }
        route("GET", "/ev/faq") { _, _ -> page("FAQ", "<h1>Frequently asked questions</h1><p>How do I start charging? Pick a free charging point and slide to charge.</p>") }
        route("GET", "/ev/terms") { _, _ -> page("Terms", "<h1>Terms and conditions</h1><p>Charging is billed per kWh at the price the charging point shows.</p>") }
        route("GET", "/ev/report-error") { _, _ -> page("Report an error", "<form method=\"post\" action=\"report-error/thanks\"><input id=\"station\" name=\"station\"><textarea id=\"message\" name=\"message\"></textarea><button type=\"submit\">Send</button></form>") }
        route("POST", "/ev/report-error/thanks") { r, _ -> report(r) }
    }

    private fun listStations(r: BackendServer.Request): BackendServer.Response {
        val lat = r.query["latitude"]?.toDoubleOrNull()
        val lng = r.query["longitude"]?.toDoubleOrNull()
        val skip = r.query["skip"]?.toIntOrNull() ?: 0
        val delta = r.query["delta"]?.toIntOrNull() ?: 20
        val ordered = if (lat != null && lng != null) stations.sortedBy { (it.lat - lat) * (it.lat - lat) + (it.lng - lng) * (it.lng - lng) } else stations
        return BackendServer.Response(200, JsonObject().apply {
            add("data", com.google.gson.JsonArray().apply { ordered.drop(skip).take(delta).forEach { add(stationJson(it)) } })
            addProperty("limit", delta)
            addProperty("skip", skip)
            addProperty("total", stations.size)
        })
    }

    private fun stationDetail(r: BackendServer.Request, id: String): BackendServer.Response {
        val station = stations.firstOrNull { it.id == id || (stations.indexOf(it) + 1).toString() == id } ?: return error(404, "404", "No station $id", r.path)
        return BackendServer.Response(200, stationJson(station))
    }

    /** A station as the partner sends it; a point is available (status 1) unless a session runs on it. */
    private fun stationJson(station: Station) = JsonObject().apply {
        addProperty("_id", station.id)
        addProperty("id", stations.indexOf(station) + 1)
        addProperty("stationId", stations.indexOf(station) + 1)
        addProperty("name", station.name)
        addProperty("address", station.address)
        addProperty("lat", station.lat)
        addProperty("long", station.lng)
        addProperty("latitude", station.lat)
        addProperty("longitude", station.lng)
        addProperty("provider", "Virta")
        val busy = sessions.filter { it.inProgress }.map { it.evseId }.toSet()
        addProperty("status", if (station.points.any { it.evseId !in busy }) 1 else 0)
        add("evses", com.google.gson.JsonArray().apply {
            station.points.forEach { point ->
                add(JsonObject().apply {
                    addProperty("id", point.evseId)
                    addProperty("evseId", point.evseId.toString())
                    addProperty("status", if (point.evseId in busy) 2 else 1)
                    addProperty("available", point.evseId !in busy)
                    addProperty("occupied", point.evseId in busy)
                    add("connectors", com.google.gson.JsonArray().apply {
                        add(JsonObject().apply {
                            addProperty("connectorID", 1)
                            addProperty("type", point.connectorType)
                            addProperty("maxKw", point.maxKw)
                        })
                    })
                    add("pricing", com.google.gson.JsonArray().apply {
                        add(JsonObject().apply {
                            addProperty("name", "price_per_kwh")
                            addProperty("priceCents", point.priceCentsPerKwh)
                        })
                    })
                })
            }
        })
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
            val seconds = ((session.stopTime ?: Instant.now()).epochSecond - session.startTime.epochSecond).toInt()
            addProperty("durationSeconds", seconds)
            // billed by the started minute; the energy at the point's full power, at its price per kWh
            addProperty("billingMinutes", (seconds + 59) / 60)
            val station = stations.firstOrNull { s -> s.points.any { it.evseId == session.evseId } }
            val point = station?.points?.first { it.evseId == session.evseId }
            val wattHour = ((point?.maxKw ?: 0.0) * seconds / 3.6).toInt()
            addProperty("wattHour", wattHour)
            addProperty("priceCents", Math.round(wattHour / 1000.0 * (point?.priceCentsPerKwh ?: 0)).toInt())
            station?.let { addProperty("stationName", it.name); addProperty("stationId", stations.indexOf(it) + 1) }
        })
    }

    private fun login(r: BackendServer.Request): BackendServer.Response {
        val email = r.field("email")?.trim()?.lowercase()
        if (email == null || accounts[email] == null || accounts[email] != r.field("code")) {
            return error(400, "WebserviceVirtaThrows", "Invalid login", r.path)
        }
        val token = UUID.randomUUID().toString()
        tokens[token] = email
        appUserId(r)?.let { links[it] = token }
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

    /** The app's account that sent [r] (its bearer token's userId), if the token is valid. */
    private fun appUserId(r: BackendServer.Request): String? =
        r.header("Authorization")?.removePrefix("Bearer ")?.trim()?.let { state.jwt.verify(it, Instant.now().epochSecond) }
            ?.get("userId")?.asString?.takeIf { it in state.accounts }

    /** The charging account [userId] linked by a sign-in (its access token, customer and e-mail), none before. */
    fun linkedAccount(userId: String): JsonObject? = links[userId]?.let { token ->
        JsonObject().apply {
            addProperty("accessToken", token)
            addProperty("customerId", "virta-" + userId)
            addProperty("email", tokens[token])
        }
    }

    /** A sign-up from the form: a new e-mail and a password of 8 characters or more open an account. */
    private fun signUp(r: BackendServer.Request): BackendServer.Response {
        val email = r.field("email")?.trim()?.lowercase().orEmpty()
        val password = r.field("password").orEmpty()
        return when {
            !email.contains('@') || email in accounts -> page("Sign up", "<p class=\"error\">This e-mail cannot be used: $email</p>", 409)
            password.length < 8 -> page("Sign up", "<p class=\"error\">The password needs 8 characters or more</p>", 400)
            else -> {
                accounts[email] = password
                page("Thank you", "<p>Your charging account for $email is open: check your e-mail.</p>")
            }
        }
    }

    /** Error reports sent from the report form: station and message, in order. */
    val reports = mutableListOf<Pair<String, String>>()

    /** A report from the form: one without a message is refused. */
    private fun report(r: BackendServer.Request): BackendServer.Response {
        val message = r.field("message")?.trim().orEmpty()
        if (message.isEmpty()) return page("Report an error", "<p class=\"error\">Please describe the error</p>", 400)
        reports += r.field("station").orEmpty() to message
        return page("Thank you", "<p>Thank you: your report was sent.</p>")
    }

    /** The charging sessions held, newest first: charging point, start, end (or "charging"), duration in minutes. */
    private fun history() = page("History", sessions.reversed().joinToString("", "<ul>", "</ul>") { s ->
        val end = s.stopTime ?: Instant.now()
        "<li class=\"session\">EVSE ${s.evseId}: ${s.startTime} - ${s.stopTime ?: "charging"} (${(end.epochSecond - s.startTime.epochSecond) / 60} min)</li>"
    })

    private fun page(title: String, body: String, status: Int = 200) = BackendServer.Response(
        status, null, "<html><head><title>$title</title></head><body>$body</body></html>".toByteArray(), "text/html; charset=utf-8",
    )

    private fun error(status: Int, code: String, message: String, path: String) = BackendServer.Response(status, JsonObject().apply {
        addProperty("timestamp", Instant.now().toString())
        addProperty("path", path)
        add("error", JsonObject().apply { addProperty("code", code); addProperty("message", message) })
    })
}
