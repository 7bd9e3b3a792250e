/*
 * Stand-in (stubs/): part of the project's own local backend (see BackendServer). The ride protection service
 * (NgpComfortProtectService on pdcp/comfort-protect/v1.0/): its menu, the rider's insurance profile and the switch that
 * turns the protection on or off for the rider's rides. Turning it on needs a profile; without one the service answers
 * 404, on which the app asks the rider's details first (verify information) and sends them as the profile.
 */
package stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject

class InsuranceRoutes {

    /** The rider's insurance profile as last sent (null: not registered). */
    var profile: JsonObject? = null

    /** Whether the protection is on for the rider's rides. */
    var enabled = false

    fun register(route: (String, String, (BackendServer.Request, MatchResult) -> BackendServer.Response) -> Unit) {
        route("GET", "/pdcp/comfort-protect/v1\\.0/menu") { _, _ -> menu() }
        route("POST", "/pdcp/comfort-protect/v1\\.0/profile") { r, _ -> saveProfile(r) }
        route("POST", "/pdcp/comfort-protect/v1\\.0/activate") { r, _ ->
            if (profile == null) error(404, "No insurance profile for this rider", r.path) else { enabled = true; success() }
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
