/*
 * Stand-in (stubs/): part of the project's own local backend (see BackendServer). What the home's own ways in
 * read from the CMS and the rewards content: the account hub's menu (a navigationMenuContainer for page
 * "settings", whose items link to actions DeepLinkHandlerImpl handles, built on the app's DeepLink constant),
 * a what's-new entry for the app version the home asks about (CMS feed, content type whatsNew), and the
 * rewards content (v2/content, LoyaltyService / RewardsCatalogueService): the entries it holds of the asked
 * contentType (a loyaltyTierContainer with the member tiers and their benefits; adLoyaltyContainer entries
 * when any are held), as a Contentful page.
 */
package stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.ralrivio.core.base.DeepLink

class AccountHubRoutes(state: BackendState) {

    /** The rewards content entries, each with its `__typename` (the contentType it answers). */
    val loyaltyContent = mutableListOf(
        entry("loyaltyTierContainer", "tiers", "Member tiers").apply {
            add("loyaltyTier", JsonArray().apply {
                add(tier("Member", "<p>1 point for every dollar spent on rides</p>"))
                add(tier("Gold", "<p>1.5 points for every dollar and priority booking</p>"))
                add(tier("Platinum", "<p>2 points for every dollar and free cancellations</p>"))
            })
        },
    )

    init {
        state.cmsEntries += entry("navigationMenuContainer", "settings-account", "Account").apply {
            addProperty("page", "settings"); addProperty("order", 1)
            add("item", JsonArray().apply {
                add(menuItem("accountSafety", "Account safety", 1))
                add(menuItem("managePayment", "Payment methods", 2))
                add(menuItem("manageFavourites", "Saved places", 3))
                add(menuItem(DeepLink.ACTION_ACCOUNT, "Rewards", 4))
            })
        }
        state.cmsEntries += entry("whatsNew", "whats-new-8-13", "What's new in 8.13").apply {
            addProperty("subtitle", "Fresh ways to get around")
            addProperty("targetAppVersion", "8.13.0")
            addProperty("enable", true)
            addProperty("ctaButtonLabel", "Got it")
            addProperty("ctaActionType", "dismiss")
            add("items", JsonArray().apply {
                add(entry("whatsNewItem", "whats-new-pin", "Security PIN").apply {
                    addProperty("description", "Protect your account with a four-digit PIN")
                    addProperty("deeplink", DeepLink.STANDARD_DEEPLINK_WITH_ACTION + DeepLink.ACTION_ACCOUNT_SAFETY)
                    addProperty("displayIndex", 1)
                })
            })
        }
    }

    fun register(route: (String, String, (BackendServer.Request, MatchResult) -> BackendServer.Response) -> Unit) {
        route("GET", "/v2/content") { r, _ -> content(r) }
    }

    private fun content(r: BackendServer.Request): BackendServer.Response {
        val type = r.query["contentType"] ?: return BackendServer.Response(400, JsonObject().apply {
            add("error", JsonObject().apply { addProperty("message", "contentType is required") })
        })
        val data = JsonArray().apply { loyaltyContent.filter { it.get("__typename").asString == type }.forEach { add(it.deepCopy()) } }
        return BackendServer.Response(200, JsonObject().apply {
            addProperty("total", data.size()); add("data", data); addProperty("limit", 100); addProperty("skip", 0)
        })
    }

    private fun entry(type: String, id: String, title: String) = JsonObject().apply {
        addProperty("__typename", type); addProperty("id", id); addProperty("key", id); addProperty("title", title)
        addProperty("createdAt", "2026-01-01T00:00:00.000Z"); addProperty("updatedAt", "2026-01-01T00:00:00.000Z")
    }

    private fun menuItem(action: String, title: String, order: Int) = entry("simpleNavigationMenu", "menu-$action", title).apply {
        addProperty("enabled", true); addProperty("order", order)
        addProperty("link", DeepLink.STANDARD_DEEPLINK_WITH_ACTION + action)
    }

    private fun tier(name: String, content: String) = JsonObject().apply {
        addProperty("name", name); addProperty("content", content)
        add("cardImage", JsonArray().apply {
            add(JsonObject().apply {
                addProperty("title", name)
                add("file", JsonArray().apply { add(JsonObject().apply { addProperty("url", "//127.0.0.1/tiers/${name.lowercase()}.png") }) })
            })
        })
    }
}
