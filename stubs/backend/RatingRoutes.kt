/*
 * Stand-in (stubs/): part of the project's own local backend (see BackendServer). The trip rating
 * endpoints of FeedbackService (pdcp/feedbacks/v1.0/): a passenger rates the driver of a trip once
 * (1 to 5 stars, an optional comment and the categories picked), and the trip screens read the rating
 * back. A rating outside 1..5 or without a trip reference, and a second rating of the same trip, are
 * refused in the NGP error shape; reading a trip nobody rated answers 404.
 */
package stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject

class RatingRoutes {

    /** Ratings kept, by trip reference (the BookingRatingResponse bodies answered). */
    val ratings = LinkedHashMap<String, JsonObject>()

    fun register(route: (String, String, (BackendServer.Request, MatchResult) -> BackendServer.Response) -> Unit) {
        route("POST", "/pdcp/feedbacks/v1\\.0/ratings") { r, _ -> rate(r) }
        route("GET", "/pdcp/feedbacks/v1\\.0/ratings/([^/]+)") { r, m ->
            ratings[m.groupValues[1]]?.let { BackendServer.Response(200, it) } ?: error(404, "No rating for this trip", r.path)
        }
    }

    private fun rate(r: BackendServer.Request): BackendServer.Response {
        val body = r.json ?: return error(400, "A JSON body is required", r.path)
        val refId = body.get("refId")?.takeIf { it.isJsonPrimitive }?.asString?.takeIf { it.isNotBlank() }
            ?: return error(400, "refId is required", r.path)
        val stars = body.get("feedback")?.takeIf { it.isJsonPrimitive }?.asInt
        if (stars == null || stars !in 1..5) return error(400, "feedback must be 1 to 5", r.path)
        if (refId in ratings) return error(409, "This trip is already rated", r.path)
        val categories = body.get("categoryIdsSelected")?.takeIf { it.isJsonArray }?.asJsonArray ?: JsonArray()
        val rating = JsonObject().apply {
            addProperty("responseCode", 0)
            addProperty("message", "success")
            addProperty("id", "RT-${ratings.size + 1}")
            addProperty("feedback", stars)
            addProperty("comments", body.get("comments")?.takeIf { it.isJsonPrimitive }?.asString.orEmpty())
            addProperty("refId", refId)
            add("categoryIdsSelected", categories)
            addProperty("thankYouMsg", "Thank you for rating your driver")
            addProperty("isReportDB", stars <= 2)
        }
        ratings[refId] = rating
        return BackendServer.Response(200, rating)
    }

    private fun error(status: Int, message: String, path: String) = BackendServer.Response(status, JsonObject().apply {
        addProperty("traceId", java.util.UUID.randomUUID().toString())
        addProperty("path", path)
        addProperty("responseCode", status.toString())
        addProperty("message", message)
        add("error", JsonObject().apply { addProperty("code", status.toString()); addProperty("message", message) })
    })
}
