/*
 * Stand-in (stubs/): part of the project's own local backend (see BackendServer). The rewards store the
 * rewards screens call through loyalty_data's RewardsCatalogueService (the ZIG Retrofit, CdgUrlProvider
 * .marketplaceBaseUrl = v2/ under the server's base URL): a small catalogue of rewards held here, each with
 * its price in points (fixed or a range) and its stock, and the rewards the user redeemed. Answers are
 * computed from the request and that state: the catalogue pages, a redemption takes one unit of stock and the
 * reward's points (its amount, or the low end of a range) from the member's points account and issues the reward
 * to the user (refused as out of stock when none is left, or when the member's points are short), "my rewards" lists the issued
 * ones by status, and marking one as used moves it to "used".
 */
package stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject

class LoyaltyRoutes {

    private class CatalogueReward(
        val id: String, val title: String, val description: String, val type: String,
        val amountType: String, val amount: Float?, val amountFrom: Int?, val amountTo: Int?, var stock: Int,
    )

    private class Issued(val id: String, val reward: CatalogueReward, val code: String) {
        var status: String = "valid"
        var usedOn: String? = null
    }

    private val catalogue = listOf(
        CatalogueReward("r1", "S$5 ride voucher", "Five dollars off your next ride", "Coupon", "fixed", 500f, null, null, 20),
        CatalogueReward("r2", "Coffee treat", "One coffee at a partner cafe", "RmReward", "fixed", 300f, null, null, 1),
        CatalogueReward("r3", "Cinema ticket", "One standard movie ticket", "RmReward", "range", null, 800, 1200, 10),
    )

    private val issued = mutableListOf<Issued>()

    /** The member's points account a redemption is paid from (set by BackendServer). */
    var points: PointsRoutes? = null

    /** Rewards the catalogue serves per page. */
    private val pageSize = 20

    fun register(route: (String, String, (BackendServer.Request, MatchResult) -> BackendServer.Response) -> Unit) {
        route("GET", "/v2/rewards/catalogue") { r, _ -> cataloguePage(r) }
        route("GET", "/v2/rewards/catalogue/detail") { r, _ -> catalogueDetail(r) }
        route("POST", "/v2/rewards/catalogue/redeem") { r, _ -> redeem(r) }
        route("GET", "/v2/rewards") { r, _ -> myRewards(r) }
        route("GET", "/v2/rewards/detail") { r, _ -> myRewardDetail(r) }
        route("POST", "/v2/rewards/markAsUsed") { r, _ -> markAsUsed(r) }
    }

    private fun ok(body: JsonObject) = BackendServer.Response(200, body)

    private fun refused(status: Int, message: String) = BackendServer.Response(status, JsonObject().apply {
        add("error", JsonObject().apply { addProperty("message", message) })
    })

    private fun rewardJson(c: CatalogueReward, id: String = c.id) = JsonObject().apply {
        addProperty("rewardId", id)
        addProperty("title", c.title)
        addProperty("description", c.description)
        addProperty("tnc", "Valid for 30 days from redemption.")
        addProperty("rewardType", c.type)
        addProperty("enableClaim", c.stock > 0)
        add("points", JsonObject().apply {
            addProperty("type", c.amountType)
            c.amount?.let { addProperty("amount", it) }
            c.amountFrom?.let { addProperty("amountFrom", it) }
            c.amountTo?.let { addProperty("amountTo", it) }
        })
    }

    private fun issuedJson(i: Issued) = rewardJson(i.reward, i.id).apply {
        addProperty("status", i.status)
        addProperty("discountCode", i.code)
        i.usedOn?.let { addProperty("usedOn", it) }
    }

    private fun page(items: List<JsonObject>, page: Int, size: Int) = ok(JsonObject().apply {
        add("data", JsonArray().apply { items.drop((page - 1) * size).take(size).forEach { add(it) } })
        addProperty("total", items.size)
    })

    private fun cataloguePage(r: BackendServer.Request): BackendServer.Response {
        val page = r.query["page"]?.toIntOrNull()?.coerceAtLeast(1) ?: 1
        return page(catalogue.map { rewardJson(it) }, page, pageSize)
    }

    private fun catalogueDetail(r: BackendServer.Request): BackendServer.Response {
        val reward = catalogue.firstOrNull { it.id == r.query["id"] } ?: return refused(404, "Reward not found")
        return ok(rewardJson(reward))
    }

    private fun redeem(r: BackendServer.Request): BackendServer.Response {
        val reward = catalogue.firstOrNull { it.id == r.field("id") } ?: return refused(404, "Reward not found")
        if (reward.stock <= 0) return refused(400, "Reward is Out of Stock")
        val cost = (reward.amount?.toInt() ?: reward.amountFrom ?: 0)
        val account = points
        if (account != null && account.balance < cost) return refused(400, "Not enough points")
        account?.history?.add(0, PointsRoutes.Entry(-cost, java.time.OffsetDateTime.now().toString(), "Redeemed ${reward.title}", "used", "reward", null))
        reward.stock--
        val n = issued.size + 1
        issued += Issued("${1000 + n}", reward, "ZIG-${reward.id.uppercase()}-$n")
        return ok(JsonObject())
    }

    private fun myRewards(r: BackendServer.Request): BackendServer.Response {
        val page = r.query["page"]?.toIntOrNull()?.coerceAtLeast(1) ?: 1
        val limit = r.query["limit"]?.toIntOrNull()?.coerceAtLeast(1) ?: pageSize
        val status = r.query["status"]
        return page(issued.filter { status == null || it.status == status }.map { issuedJson(it) }, page, limit)
    }

    private fun myRewardDetail(r: BackendServer.Request): BackendServer.Response {
        val reward = issued.firstOrNull { it.id == r.query["id"] } ?: return refused(404, "Reward not found")
        return ok(issuedJson(reward))
    }

    private fun markAsUsed(r: BackendServer.Request): BackendServer.Response {
        val id = r.json?.get("rm_issued_reward_id")?.asNumber?.toInt()?.toString()
        val reward = issued.firstOrNull { it.id == id } ?: return refused(404, "Reward not found")
        if (reward.status != "valid") return refused(400, "Reward is already ${reward.status}")
        reward.status = "used"
        reward.usedOn = java.time.LocalDate.now().toString()
        return ok(JsonObject().apply { addProperty("id", reward.id.toInt()); addProperty("status", true) })
    }
}
