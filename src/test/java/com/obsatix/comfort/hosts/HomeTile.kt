package com.obsatix.comfort.hosts

import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.test.click
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.text.TextLayoutResult
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.obsatix.comfort.waitUntil
import com.ralrivio.core.base.DeepLink
import org.junit.Assert.assertTrue
import stubs.backend.BackendServer

/** The app's own link to the home's entry [action] (the form the CMS tiles send), with [query] after it. */
internal fun appLink(action: String, query: String = ""): String = DeepLink.STANDARD_DEEPLINK_WITH_ACTION + action + query

/** The CMS feed gives the home one service tile titled [title] whose link is [link] (before the app starts). */
internal fun addHomeTile(backend: BackendServer, title: String, link: String) {
    backend.state.cmsEntries += JsonObject().apply {
        addProperty("__typename", "serviceTile"); addProperty("id", "tile-$title"); addProperty("key", title)
        addProperty("title", "Services"); addProperty("index", 2); addProperty("enable", true)
        addProperty("width", 4); addProperty("height", 1); addProperty("weight", 1)
        addProperty("createdAt", "2026-01-01T00:00:00.000Z"); addProperty("updatedAt", "2026-01-01T00:00:00.000Z")
        add("service", JsonArray().apply {
            add(JsonObject().apply {
                addProperty("__typename", "service"); addProperty("id", "service-$title")
                addProperty("key", title); addProperty("title", title); addProperty("enable", true)
                addProperty("link", link)
                addProperty("createdAt", "2026-01-01T00:00:00.000Z"); addProperty("updatedAt", "2026-01-01T00:00:00.000Z")
            })
        })
    }
}

/** The text [node] shows is laid out whole: sized, no line cut off or ellipsized. */
internal fun drawnWhole(node: SemanticsNode): Boolean {
    val text = mutableListOf<TextLayoutResult>().also { node.config[SemanticsActions.GetTextLayoutResult].action!!(it) }.single()
    val last = text.lineCount - 1
    return node.size.width > 0 && text.getLineEnd(last) == text.layoutInput.text.length && !text.isLineEllipsized(last)
}

/** Touches the home's tile titled [title] once the home shows it, its title drawn whole. */
internal fun tapHomeTile(compose: ComposeTestRule, title: String) {
    waitUntil { compose.onAllNodesWithText(title).fetchSemanticsNodes().isNotEmpty() }
    assertTrue("the tile's title $title is drawn whole", drawnWhole(compose.onNodeWithText(title).fetchSemanticsNode()))
    compose.onNodeWithText(title).performTouchInput { click() }
}
