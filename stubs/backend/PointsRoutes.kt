/*
 * Stand-in (stubs/): part of the project's own local backend (see BackendServer). The member's cab rewards
 * points account, as the rewards screens read it through taxi_data's CabRewardsRepositoryImpl: the legacy
 * API's CabRewardsService (the "ComfortRetrofit", comfort/ under the server's base URL, legacy envelope) or,
 * in NGP mode, loyalty_data's LoyaltyService (the "points_sv" Retrofit, the NGP API at the root). The account
 * holds its transactions; the balance, its value and the history pages are computed from them. The legacy account
 * also answers the member's referral link (the invite-friends screen), made from the member's referral code.
 */
package stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject

class PointsRoutes {

    /** One entry of the points history: points (negative when used), the legacy type/sub-type and store. */
    class Entry(val points: Int, val dateTime: String, val desc: String, val type: String, val subType: String?, val store: String?)

    /** The account's history, newest first; a member starts with the welcome points. */
    val history = mutableListOf(Entry(1000, "2026-01-05T09:00:00+08:00", "Welcome Points", "earned", "initial_points", null))

    /** What one point is worth in dollars when used. */
    var pointValue = 0.01

    val balance: Int get() = history.sumOf { it.points }

    /** The member's referral code, drawn once for the account. */
    val referralCode = "ZIG" + (100000..999999).random()

    fun register(route: (String, String, (BackendServer.Request, MatchResult) -> BackendServer.Response) -> Unit) {
        route("GET", "/comfort/v4/cabRewards") { r, _ -> legacyInfo(r) }
        route("GET", "/comfort/v4/cabRewards/transactions") { r, _ -> legacyTransactions(r) }
        route("GET", "/v2/points/info") { _, _ -> ngpInfo() }
        route("GET", "/v2/points/transaction") { r, _ -> ngpTransactions(r) }
    }

    private fun ok(body: JsonObject) = BackendServer.Response(200, body)

    private fun value(points: Int) = "%.2f".format(java.util.Locale.ROOT, points * pointValue)

    private fun pageOf(r: BackendServer.Request, limit: Int): List<Entry> {
        val page = r.query["page"]?.toIntOrNull()?.coerceAtLeast(1) ?: 1
        return history.drop((page - 1) * limit).take(limit)
    }

    private fun legacyInfo(r: BackendServer.Request) = ok(JsonObject().apply {
        addProperty("responseCode", 0)
        addProperty("message", "")
        addProperty("cabPoints", balance)
        addProperty("redeemableAmt", value(balance))
        addProperty("cabPointsValue", value(balance))
        addProperty("referralLink", "${r.base}invite/$referralCode")
        addProperty("tierProgress", 0)
    })

    private fun legacyTransactions(r: BackendServer.Request) = ok(JsonObject().apply {
        addProperty("responseCode", 0)
        addProperty("message", "")
        addProperty("cabPoints", balance)
        addProperty("expiryCabPoints", 0)
        add("transactions", JsonArray().apply {
            pageOf(r, 10).forEach { e ->
                add(JsonObject().apply {
                    addProperty("cabPoints", e.points)
                    addProperty("dateTime", e.dateTime)
                    addProperty("desc", e.desc)
                    addProperty("cabPointsValue", value(e.points))
                    addProperty("store", e.store)
                    addProperty("type", e.type)
                    addProperty("subType", e.subType)
                })
            }
        })
        addProperty("total", history.size)
    })

    private fun ngpInfo() = ok(JsonObject().apply {
        addProperty("responseCode", 0)
        addProperty("points", balance)
        addProperty("tierProgress", 0.0)
        addProperty("redeemableAmt", balance * pointValue)
        addProperty("pointsAmt", balance * pointValue)
    })

    private fun ngpTransactions(r: BackendServer.Request): BackendServer.Response {
        val limit = r.query["limit"]?.toIntOrNull()?.coerceAtLeast(1) ?: 10
        return ok(JsonObject().apply {
            add("data", JsonArray().apply {
                pageOf(r, limit).forEach { e ->
                    add(JsonObject().apply {
                        addProperty("dateTime", e.dateTime)
                        addProperty("desc", e.desc)
                        addProperty("points", e.points)
                        addProperty("pointsAmt", e.points * pointValue)
                        addProperty("store", e.store)
                        addProperty("subType", e.subType)
                        addProperty("type", e.type)
                        addProperty("total", history.size)
                    })
                }
            })
            addProperty("limit", limit.toString())
            addProperty("total", history.size)
        })
    }
}
