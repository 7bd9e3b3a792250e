/*
 * Stand-in (stubs/): part of the project's own local backend (see BackendServer). The marketplace's features
 * on its MP Retrofit (mp/ under the server's base URL): `GET mp/features` pages the features of a type
 * (`showcase` for the explore banners, `picks` for the showcases) by `$limit` / `$skip` into the app's
 * PagingResponse shape, those for the asked tab (`for`) together with those for every tab; `GET mp/features/{id}`
 * is one feature. The features are this server's own small list; they carry no images; one has its terms.
 */
package stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject

class MarketplaceFeatureRoutes {

    class Feature(val id: String, val type: String, val title: String, val excerpt: String, val forTab: String, val terms: String? = null)

    val features = mutableListOf(
        Feature("f-1", "showcase", "Lunch deals near you", "Set lunches from 6 dollars", "all", terms = "One set lunch per order, weekdays only"),
        Feature("f-2", "showcase", "Reserve a table tonight", "Dinner tables in the city", "dineIn"),
        Feature("f-3", "picks", "Noodle week", "Our picks of noodle houses", "takeAway"),
        Feature("f-4", "picks", "Kopi and cake", "Cafes worth the stop", "all"),
    )

    fun register(route: (String, String, (BackendServer.Request, MatchResult) -> BackendServer.Response) -> Unit) {
        route("GET", "/mp/features") { r, _ -> page(r) }
        route("GET", "/mp/features/([^/]+)") { _, m -> one(m.groupValues[1]) }
    }

    private fun page(r: BackendServer.Request): BackendServer.Response {
        val limit = r.query["\$limit"]?.toIntOrNull() ?: 20
        val skip = r.query["\$skip"]?.toIntOrNull() ?: 0
        val tab = r.query["for"]
        val list = features.filter { f ->
            f.type == r.query["type"] && (tab == null || tab == "all" || f.forTab == "all" || f.forTab == tab)
        }
        return BackendServer.Response(200, JsonObject().apply {
            addProperty("total", list.size)
            addProperty("limit", limit)
            addProperty("skip", skip)
            add("data", JsonArray().apply { list.drop(skip).take(limit).forEach { add(json(it)) } })
        })
    }

    private fun one(id: String): BackendServer.Response {
        val f = features.firstOrNull { it.id == id }
            ?: return BackendServer.Response(404, JsonObject().apply { addProperty("message", "no feature $id") })
        return BackendServer.Response(200, json(f))
    }

    private fun json(f: Feature) = JsonObject().apply {
        addProperty("id", f.id)
        addProperty("type", f.type)
        addProperty("title", f.title)
        addProperty("excerpt", f.excerpt)
        addProperty("for", f.forTab)
        add("description", document(f.excerpt))
        f.terms?.let { add("termsAndConditions", document(it)) }
        add("participatingMerchants", JsonArray())
        add("deals", JsonArray())
    }

    /** A rich-text document of one paragraph holding the text. */
    private fun document(text: String) = JsonObject().apply {
        addProperty("nodeType", "document")
        add("data", JsonObject())
        add("content", JsonArray().apply {
            add(JsonObject().apply {
                addProperty("nodeType", "paragraph")
                add("data", JsonObject())
                add("content", JsonArray().apply {
                    add(JsonObject().apply {
                        addProperty("nodeType", "text"); addProperty("value", text)
                        add("marks", JsonArray()); add("data", JsonObject())
                    })
                })
            })
        })
    }
}
