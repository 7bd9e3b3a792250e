/*
 * Appends to the backend state's CMS entries one service-tile object holding a single service,
 * whose title is the given title and whose keys, ids and link all come from action. With action
 * "x", the tile id is "tile-x" and the service id is "service-x". Nothing checks for an existing
 * entry, so repeating an action adds a second tile with the same ids.
 */
package com.obsatix.comfort

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.ralrivio.core.base.DeepLink
import stubs.backend.BackendServer

/** Puts one home service tile titled [title] whose CMS link is the app's deep link with [action] into [backend]'s feed. */
internal fun addHomeTile(backend: BackendServer, title: String, action: String) {
    backend.state.cmsEntries += JsonObject().apply {
        addProperty("__typename", "serviceTile"); addProperty("id", "tile-$action"); addProperty("key", action)
        addProperty("title", "Services"); addProperty("index", 2); addProperty("enable", true)
        addProperty("width", 4); addProperty("height", 1); addProperty("weight", 1)
        addProperty("createdAt", "2026-01-01T00:00:00.000Z"); addProperty("updatedAt", "2026-01-01T00:00:00.000Z")
        add("service", JsonArray().apply {
            add(JsonObject().apply {
                addProperty("__typename", "service"); addProperty("id", "service-$action")
                addProperty("key", action); addProperty("title", title); addProperty("enable", true)
                // The link is plain concatenation: action is appended to the deep-link prefix as
                // given, with no encoding.
                addProperty("link", DeepLink.STANDARD_DEEPLINK_WITH_ACTION + action)
                addProperty("createdAt", "2026-01-01T00:00:00.000Z"); addProperty("updatedAt", "2026-01-01T00:00:00.000Z")
            })
        })
    }
}
