/*
 * Stand-in (stubs/): part of the project's own local backend (see BackendServer). The ride protection service
 * (NgpComfortProtectService on pdcp/comfort-protect/v1.0/): its menu, the rider's insurance profile and the switch that
 * turns the protection on or off for the rider's rides; a registered rider's menu lists its policy history (View activity). Turning it on needs a profile; without one the service answers
 * 404, on which the app asks the rider's details first (verify information) and sends them as the profile.
 * Per ride: the rider's insurance status for a booking to come (insurance: eligible once registered, the price
 * PRICE, free for the first FREE_RIDES covered rides), the opt-in of a booking (opt-in: the booking's policy, issued
 * when the premium sent is the price asked, or 0 for a free ride) and the policies issued (policies).
 */
package stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject

class InsuranceRoutes {

    /** The rider's insurance profile as last sent (null: not registered). */
    var profile: JsonObject? = null

    /** Whether the protection is on for the rider's rides. */
    var enabled = false

    /** Policies issued, by booking reference, in order. */
    val policies = LinkedHashMap<String, JsonObject>()

    companion object {
        const val PRICE = 0.10
        const val FREE_RIDES = 1
    }

    private fun free() = policies.size < FREE_RIDES

    fun register(route: (String, String, (BackendServer.Request, MatchResult) -> BackendServer.Response) -> Unit) {
        route("GET", "/pdcp/comfort-protect/v1\\.0/menu") { _, _ -> menu() }
        route("POST", "/pdcp/comfort-protect/v1\\.0/profile") { r, _ -> saveProfile(r) }
        route("POST", "/pdcp/comfort-protect/v1\\.0/activate") { r, _ ->
            if (profile == null) error(404, "No insurance profile for this rider", r.path) else { enabled = true; success() }
        }
        route("GET", "/pdcp/comfort-protect/v1\\.0/insurance") { r, _ ->
            if (r.query["jobType"].isNullOrBlank() || r.query["paymentModeCode"]?.toIntOrNull() == null) error(400, "jobType and paymentModeCode are required", r.path)
            else BackendServer.Response(200, JsonObject().apply {
                addProperty("insuranceEnabled", enabled)
                addProperty("isFreeInsurance", free())
                addProperty("userEligibility", profile != null)
                addProperty("insurancePrice", PRICE)
                addProperty("isComfortProtectRegistered", profile != null)
            })
        }
        route("POST", "/pdcp/comfort-protect/v1\\.0/opt-in") { r, _ -> optIn(r) }
        route("GET", "/pdcp/comfort-protect/v1\\.0/policies") { _, _ ->
            BackendServer.Response(200, JsonObject().apply {
                addProperty("responseCode", 0); addProperty("message", "success")
                add("policyHistory", JsonArray().apply { policies.values.reversed().forEach { add(it) } })
            })
        }
        route("POST", "/pdcp/comfort-protect/v1\\.0/deactivate") { _, _ -> enabled = false; success() }
    }

    private fun menu() = BackendServer.Response(200, JsonObject().apply {
        addProperty("responseCode", 0)
        addProperty("bannerTitle", "Ride protection")
        addProperty("bannerPrice", "S$0.10 per ride")
        addProperty("introText", "Cover for you on every ride you take.")
        add("items", JsonArray().apply {
            add(JsonObject().apply { addProperty("title", "Terms and conditions"); addProperty("url", "https://127.0.0.1/terms") })
            // a registered rider's policy history (the app opens it for the item titled as its view_activity_title)
            if (profile != null) add(JsonObject().apply { addProperty("title", "View activity"); addProperty("url", "") })
        })
        addProperty("comfortProtectEnabled", enabled)
        addProperty("isComfortProtectRegistered", profile != null)
        addProperty("totalUsedComfortProtect", 0)
    })

    private fun saveProfile(r: BackendServer.Request): BackendServer.Response {
        val body = r.json ?: return error(400, "A JSON body is required", r.path)
        for (name in listOf("firstName", "lastName", "dateOfBirth", "nric")) {
            if (body.get(name)?.takeIf { it.isJsonPrimitive }?.asString.isNullOrBlank()) return error(400, "$name is required", r.path)
        }
        profile = body
        return success()
    }

    private fun optIn(r: BackendServer.Request): BackendServer.Response {
        val body = r.json ?: return error(400, "A JSON body is required", r.path)
        val ref = body.get("bookingReference")?.takeIf { it.isJsonPrimitive }?.asString?.takeIf { it.isNotBlank() }
            ?: return error(400, "bookingReference is required", r.path)
        if (profile == null) return error(400, "The rider is not registered for protection", r.path)
        if (ref in policies) return error(409, "Booking $ref is already covered", r.path)
        val premium = body.get("comfortProtectPremium")?.asDouble ?: -1.0
        if (Math.abs(premium - (if (free()) 0.0 else PRICE)) > 0.001 && Math.abs(premium - PRICE) > 0.001) {
            return error(400, "The premium $premium is not the price asked", r.path)
        }
        val start = java.time.Instant.now()
        policies[ref] = JsonObject().apply {
            addProperty("policyNumber", "CP-%05d".format(policies.size + 1))
            addProperty("tripNumber", ref)
            addProperty("policyStartDate", start.toString())
            addProperty("policyEndDate", start.plusSeconds(24 * 3600).toString())
        }
        return success()
    }

    private fun success() = BackendServer.Response(200, JsonObject().apply {
        addProperty("responseCode", 0)
        addProperty("message", "success")
    })

    private fun error(status: Int, message: String, path: String) = BackendServer.Response(status, JsonObject().apply {
        addProperty("traceId", java.util.UUID.randomUUID().toString())
        addProperty("path", path)
        addProperty("responseCode", status.toString())
        addProperty("message", message)
        add("error", JsonObject().apply { addProperty("code", status.toString()); addProperty("message", message) })
    })
}
