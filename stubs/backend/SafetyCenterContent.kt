/*
 * Stand-in (stubs/): part of the project's own local backend (see BackendServer). The CMS feed's safety centre
 * entries (`__typename` "safetyCenter"), which the active ride's safety tools sheet lists in their order: the
 * emergency and support lines (tel: links), the help centre (an http link) and share trip (no link: the app
 * shares the trip itself). Their keys are the ones the sheet acts on.
 */
package stubs.backend

import com.google.gson.JsonObject

object SafetyCenterContent {

    fun entries(): List<JsonObject> = listOf(
        entry(1, "safety-center-emergency", "Call 999", "Police and ambulance", "tel:999", "#D32F2F"),
        entry(2, "safety-center-support", "Call support", "Our 24-hour line", "tel:+6565521111", ""),
        entry(3, "safety-center-share-trip", "Share trip", "Send your ride's details and tracking link", "", ""),
        entry(4, "safety-center-learn", "Safety centre", "How we keep your rides safe", "http://127.0.0.1/safety", ""),
    )

    private fun entry(order: Int, key: String, title: String, subtitle: String, link: String, color: String) = JsonObject().apply {
        addProperty("__typename", "safetyCenter"); addProperty("id", key); addProperty("key", key)
        addProperty("title", title); addProperty("subtitle", subtitle); addProperty("link", link)
        addProperty("color", color); addProperty("order", order)
        addProperty("createdAt", "2026-01-01T00:00:00.000Z"); addProperty("updatedAt", "2026-01-01T00:00:00.000Z")
    }
}
