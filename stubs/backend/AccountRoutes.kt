/*
 * Stand-in (stubs/): part of the project's own local backend (see BackendServer). The account screens'
 * endpoints: account deletion requests (NgpAuthorizedAccountService, under auth/) and user feedback
 * (FeedbackService, under pdcp/feedbacks/v1.0/). Deletion needs the bearer access token of the account
 * it names; a second request for an account whose deletion is already pending answers the app's
 * "AccountRecentlyDeleted" error. Feedback is kept per trip: the check submission (issueType 0) and a
 * second feedback on the same trip answer responseCode 4 ("already submitted"). Errors use the NGP
 * error shape.
 */
package stubs.backend

import com.google.gson.JsonObject
import java.time.Instant

class AccountRoutes(private val state: BackendState) {

    /** Pending deletion requests: userId to the request body. */
    val deletionRequests = LinkedHashMap<String, JsonObject>()

    /** Feedback received, in order (FeedbackRequest bodies). */
    val feedbacks = mutableListOf<JsonObject>()

    fun register(route: (String, String, (BackendServer.Request, MatchResult) -> BackendServer.Response) -> Unit) {
        route("POST", "/auth/accounts/v1\\.2/deletion-requests") { r, _ -> requestDeletion(r) }
        route("POST", "/pdcp/feedbacks/v1\\.0/feedbacks") { r, _ -> submitFeedback(r) }
    }

    private fun requestDeletion(r: BackendServer.Request): BackendServer.Response {
        val userId = userOf(r) ?: return error(401, "Unauthorized", "Missing or invalid access token", r.path)
        val body = r.json ?: return error(400, "InvalidBody", "A JSON body is required", r.path)
        val reason = r.field("reason")?.takeIf { it.isNotBlank() }
        val feedback = r.field("feedback")?.takeIf { it.isNotBlank() }
        if (reason == null || feedback == null) return error(400, "InvalidRequest", "reason and feedback are required", r.path)
        if (r.field("userId") != userId) return error(403, "Forbidden", "The request names another account", r.path)
        if (userId in deletionRequests) {
            return error(409, "AccountRecentlyDeleted", "A deletion request for this account is already pending", r.path)
        }
        deletionRequests[userId] = body
        return BackendServer.Response(200, JsonObject().apply {
            addProperty("reason", reason)
            addProperty("feedback", feedback)
        })
    }

    private fun submitFeedback(r: BackendServer.Request): BackendServer.Response {
        val body = r.json ?: return error(400, "InvalidBody", "A JSON body is required", r.path)
        val issueType = body.get("issueType")?.takeIf { it.isJsonPrimitive }?.asInt
            ?: return error(400, "InvalidRequest", "issueType is required", r.path)
        val jobNo = r.field("jobNo")?.takeIf { it.isNotBlank() }
        val alreadySubmitted = jobNo != null && feedbacks.any { it.get("jobNo")?.takeUnless { v -> v.isJsonNull }?.asString == jobNo }
        if (issueType == CHECK_SUBMISSION || alreadySubmitted) {
            return generic(if (alreadySubmitted) ALREADY_SUBMITTED else 0, if (alreadySubmitted) "Feedback already submitted" else "No feedback yet")
        }
        feedbacks += body
        return generic(0, "Feedback received")
    }

    /** The userId claim of the request's bearer access token, when it is valid and names a known account. */
    private fun userOf(r: BackendServer.Request): String? {
        val token = r.header("Authorization")?.takeIf { it.startsWith("Bearer ") }?.removePrefix("Bearer ")?.trim() ?: return null
        val claims = state.jwt.verify(token, Instant.now().epochSecond) ?: return null
        return claims.get("userId")?.asString?.takeIf { it in state.accounts }
    }

    private fun generic(code: Int, message: String) = BackendServer.Response(200, JsonObject().apply {
        addProperty("message", message)
        addProperty("status", "success")
        addProperty("responseCode", code)
    })

    private fun error(status: Int, code: String, message: String, path: String) = BackendServer.Response(status, JsonObject().apply {
        addProperty("traceId", java.util.UUID.randomUUID().toString())
        addProperty("path", path)
        addProperty("responseCode", status.toString())
        addProperty("message", message)
        add("error", JsonObject().apply { addProperty("code", code); addProperty("message", message) })
    })

    private companion object {
        const val CHECK_SUBMISSION = 0
        const val ALREADY_SUBMITTED = 4
    }
}
