/*
 * Stand-in (stubs/): part of the project's own local backend (see BackendServer). The marketplace API the
 * marketplace data module calls through its MP Retrofit (CdgUrlProvider.senaryApiUrl = mp/ under the
 * server's base URL): merchant lists paged by `$limit` / `$skip` into the app's PagingResponse shape
 * ({total, limit, skip, data}). The merchants are this server's own small catalogue; distances are
 * computed from the request's position, lists filtered by cuisine ids, category, region or name.
 * Food orders are held here in memory (addOrder is the part of the ordering flow that happens at the
 * outlet); `GET mp/orders` pages the signed-in user's (the bearer token's userId) newest first, active ones (not yet
 * completed, cancelled or deleted) or past ones as asked, and `GET mp/orders/{id}` one of them (by its id or its order number). `GET mp/marketplace/query` is the merchant search (by name or cuisine), `GET mp/marketplace/categories` the cuisines served here (the explore filters). `GET mp/marketplace/{id}/menu` is the outlet's catalogue held here (categories with their
 * opening days and hours, products with their categories, price and take-away/dine-in flags). `POST mp/outlets/{outlet}/orders` prices a cart (draft) or places its
 * orders, the sender's, which then show among the active ones; the promo codes sent are applied when they are promotions of the
 * stores' brands. `GET mp/promotions?brand=` lists a brand's promotions (a percentage off its take-away orders).
 */
package stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.time.Instant
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

class MarketplaceRoutes(private val state: BackendState = BackendState()) {

    class Merchant(val id: String, val name: String, val lat: Double, val lng: Double, val region: String,
                   val categoryId: Int, val cityId: Int, val cuisines: List<Pair<String, String>>, val address: String)

    val merchants = mutableListOf(
        Merchant("m-100", "Harbour Noodle House", 1.2644, 103.8222, "south", 1, 1, listOf("c-1" to "Chinese", "c-2" to "Noodles"), "1 Harbourfront Walk"),
        Merchant("m-101", "Orchard Curry Leaf", 1.3040, 103.8318, "central", 2, 1, listOf("c-3" to "Indian"), "391 Orchard Road"),
        Merchant("m-102", "Marina Bay Bistro", 1.2834, 103.8607, "central", 3, 1, listOf("c-4" to "Western"), "10 Bayfront Avenue"),
        Merchant("m-103", "Changi Kopi Corner", 1.3892, 103.9874, "east", 1, 1, listOf("c-1" to "Chinese", "c-5" to "Cafe"), "5 Changi Village Road"),
        Merchant("m-104", "Jurong Laksa Stall", 1.3329, 103.7436, "west", 1, 1, listOf("c-2" to "Noodles"), "50 Jurong Gateway Road"),
    )

    fun register(route: (String, String, (BackendServer.Request, MatchResult) -> BackendServer.Response) -> Unit) {
        route("GET", "/mp/marketplace") { r, _ -> nearby(r) }
        route("GET", "/mp/marketplace/region") { r, _ -> page(r, byIds(r, merchants.filter { it.region == r.query["nearby"] }), null) }
        route("GET", "/mp/marketplace/category") { r, _ -> page(r, byIds(r, merchants.filter { it.categoryId.toString() == r.query["cat"] }), null) }
        route("GET", "/mp/marketplace/search") { r, _ -> page(r, merchants.filter { m -> m.cityId.toString() == r.query["cityId"] && matchesName(m, r.query["name"]) }, null) }
        route("GET", "/mp/marketplace/query") { r, _ -> query(r) }
        route("GET", "/mp/marketplace/filter") { r, _ -> filtered(r) }
        route("GET", "/mp/marketplace/categories") { _, _ -> categories() }
        route("GET", "/mp/marketplace/([^/]+)/menu") { r, m -> menu(m.groupValues[1]) }
        route("GET", "/mp/orders") { r, _ -> orders(r) }
        route("GET", "/mp/orders/([^/]+)") { _, m ->
            orders.firstOrNull { m.groupValues[1] == it.id || m.groupValues[1] == it.id.removePrefix("o-").padStart(4, '0') }?.let { BackendServer.Response(200, orderJson(it)) }
                ?: BackendServer.Response(404, JsonObject().apply { addProperty("message", "No order ${m.groupValues[1]}") })
        }
        route("POST", "/mp/outlets/([^/]+)/orders") { r, m -> orderByOutlet(r, m.groupValues[1]) }
        route("GET", "/mp/promotions") { r, _ -> promotionsOf(r.query["brand"]) }
    }

    /** The restaurant (id, name) a merchant's tables are booked at, if any (MarketplaceExploreRoutes sets it). */
    var restaurantOf: (Merchant) -> Pair<String, String>? = { null }

    /** The brand code of a merchant's outlet (its details' `brandCode`). */
    fun brandCode(m: Merchant) = "brand-${m.id}"

    /** A brand's promotion: [percentage] off its take-away orders; one not shown as a banner is found by its code only. */
    class Promotion(val id: Int, val code: String, val name: String, val brand: String, val percentage: Int, val displayAsBanner: Boolean, val takeAway: Boolean = true)

    val promotions = mutableListOf(
        Promotion(1, "NOODLE10", "10% off noodles", "brand-m-100", 10, displayAsBanner = true),
        Promotion(2, "FRIENDS20", "20% off for friends", "brand-m-100", 20, displayAsBanner = false),
        Promotion(3, "CURRY15", "15% off curries", "brand-m-101", 15, displayAsBanner = true),
    )

    private fun promotionsOf(brand: String?): BackendServer.Response {
        if (brand.isNullOrBlank()) return BackendServer.Response(400, JsonObject().apply { addProperty("success", false); addProperty("message", "brand is required") })
        return BackendServer.Response(200, JsonObject().apply {
            addProperty("success", true)
            add("promotions", JsonArray().apply {
                promotions.filter { it.brand == brand }.forEach { p ->
                    add(JsonObject().apply {
                        addProperty("id", p.id.toString()); addProperty("name", p.name); addProperty("code", p.code)
                        addProperty("description", "${p.percentage}% off take-away orders")
                        addProperty("benefitType", "PERCENTAGE"); addProperty("percentageDiscount", p.percentage)
                        addProperty("periodType", "FOREVER"); addProperty("fulfillmentType", "ANY_TIME")
                        addProperty("takeAway", p.takeAway); addProperty("dineIn", false); addProperty("displayAsBanner", p.displayAsBanner)
                        add("applicableTo", JsonArray().apply { merchants.filter { brandCode(it) == brand }.forEach { add(it.id) } })
                    })
                }
            })
        })
    }

    private fun cents(x: Double) = Math.round(x * 100) / 100.0

    /** An outlet's catalogue: categories (open all days when `days` is empty, else on those weekdays within from-to) and products. */
    class MenuCategory(val id: Int, val name: String, val sortIndex: Int, val days: List<String> = emptyList(), val from: String = "00:00:00.000", val to: String = "23:59:59.999")
    class Product(val id: Int, val name: String, val price: Double, val categories: List<Int>, val sortIndex: Int,
                  val takeAway: Boolean = true, val dineIn: Boolean = true, val modifiers: List<Pair<String, Double>> = emptyList())
    class Menu(val categories: List<MenuCategory>, val products: List<Product>)

    val menus = mutableMapOf(
        "m-100" to Menu(
            listOf(MenuCategory(1, "Noodles", 2), MenuCategory(2, "Drinks", 1), MenuCategory(3, "Weekend specials", 3, days = listOf("Saturday", "Sunday"))),
            listOf(
                Product(11, "Wonton Noodles", 6.5, listOf(1), 2, modifiers = listOf("Extra wonton" to 1.5, "Chilli" to 0.0)),
                Product(12, "Dry Ban Mian", 5.8, listOf(1), 1),
                Product(13, "Dine-in Hot Pot", 18.0, listOf(1), 3, takeAway = false),
                Product(21, "Iced Lemon Tea", 2.2, listOf(2), 1),
                Product(31, "Lobster Noodles", 28.0, listOf(3), 1),
            ),
        ),
    )

    private fun menu(merchantId: String): BackendServer.Response {
        val menu = menus[merchantId] ?: return BackendServer.Response(404, JsonObject().apply { addProperty("message", "no menu for $merchantId") })
        return BackendServer.Response(200, JsonObject().apply {
            addProperty("success", true)
            add("categories", JsonArray().apply {
                menu.categories.forEach { c ->
                    add(JsonObject().apply {
                        addProperty("id", c.id); addProperty("name", c.name); addProperty("sortIndex", c.sortIndex)
                        add("availabilities", JsonArray().apply {
                            c.days.forEach { d -> add(JsonObject().apply { addProperty("dayOfWeek", d); addProperty("startTime", c.from); addProperty("endTime", c.to) }) }
                        })
                    })
                }
            })
            add("products", JsonArray().apply {
                menu.products.forEach { p ->
                    add(JsonObject().apply {
                        addProperty("id", p.id); addProperty("name", p.name); addProperty("price", p.price); addProperty("available", true)
                        addProperty("sortIndex", p.sortIndex); addProperty("takeAway", p.takeAway); addProperty("dineIn", p.dineIn)
                        add("categories", JsonArray().apply { p.categories.forEach { add(it) } })
                        if (p.modifiers.isNotEmpty()) add("modifierGroups", JsonArray().apply {
                            add(JsonObject().apply {
                                addProperty("id", p.id * 10); addProperty("name", "Add-ons"); addProperty("minModifiers", 0); addProperty("maxModifiers", p.modifiers.size)
                                add("modifiers", JsonArray().apply {
                                    p.modifiers.forEachIndexed { i, (name, price) ->
                                        add(JsonObject().apply { addProperty("id", p.id * 100 + i); addProperty("name", name); addProperty("price", price); addProperty("minQuantity", 0); addProperty("maxQuantity", 1) })
                                    }
                                })
                            })
                        })
                    })
                }
            })
        })
    }

    class Order(val id: String, val userId: String, val merchant: Merchant, var status: String, val placeTime: Long, val total: Double, val items: JsonArray = JsonArray())

    /** A checked-out cart: the orders placed under it (with their priced answers), what they came to, and its payment once paid. */
    class Cart(val id: String, val orders: List<Order>, val priced: JsonArray, val total: Double, var payment: JsonObject? = null)

    /** Placed carts by cart id. */
    val carts = mutableMapOf<String, Cart>()

    val orders = mutableListOf<Order>()
    private var nextOrder = 1

    /** Wire names of the order states that are over (the app's OrderStatus: COMPLETED, CANCELLED, DELETED). */
    private val finished = setOf("COMPLETED", "CANCELLED", "DELETED")

    fun addOrder(userId: String, merchantId: String, status: String, placeTime: Long, total: Double, items: JsonArray = JsonArray()): Order =
        Order("o-${nextOrder++}", userId, merchants.first { it.id == merchantId }, status, placeTime, total, items).also { orders += it }

    /** The app account that sent [r] (its bearer token's userId), as mp/users/profile reads it. */
    private fun userOf(r: BackendServer.Request): String? = r.header("Authorization")?.removePrefix("Bearer ")?.trim()
        ?.let { state.jwt.verify(it, Instant.now().epochSecond) }?.get("userId")?.asString

    private fun orders(r: BackendServer.Request): BackendServer.Response {
        val user = userOf(r) ?: return BackendServer.Response(401, JsonObject().apply { addProperty("message", "Invalid access token") })
        val active = r.query["active"]?.toBooleanStrictOrNull()
        val list = orders.filter { it.userId == user && (active == null || (it.status !in finished) == active) }.sortedByDescending { it.placeTime }
        val limit = r.query["\$limit"]?.toIntOrNull() ?: 20
        val skip = r.query["\$skip"]?.toIntOrNull() ?: 0
        return BackendServer.Response(200, JsonObject().apply {
            addProperty("total", list.size)
            addProperty("limit", limit)
            addProperty("skip", skip)
            add("data", JsonArray().apply { list.drop(skip).take(limit).forEach { add(orderJson(it)) } })
        })
    }

    private var nextCart = 1

    /**
     * The outlet's side of checkout: each order's store must be one of the merchants; item totals are
     * (price + its modifiers' prices) x quantity, less the promotions of the store's brand among the promo codes sent (a code that is no
     * promotion of these stores, or not for take-away, is answered as not applicable, with a message). A draft only prices the
     * cart (and opens a cart id), or, for a placed cart, answers its orders as they stand; otherwise every order
     * is placed (status PLACED, placed now) and shows among the active orders; placing an unpaid cart again
     * replaces its orders.
     */
    private fun orderByOutlet(r: BackendServer.Request, outlet: String): BackendServer.Response {
        val body = r.json ?: return BackendServer.Response(400, JsonObject().apply { addProperty("message", "A JSON body is required") })
        val cartId = body.get("cartId")?.takeUnless { it.isJsonNull }?.asString ?: "cart-${nextCart++}"
        val draft = body.get("draft")?.asBoolean ?: true
        carts[cartId]?.let { cart ->
            if (draft) return cartAnswer(cart)
            if (cart.payment != null) return BackendServer.Response(409, JsonObject().apply { addProperty("success", false); addProperty("message", "Cart $cartId is paid") })
            orders -= cart.orders.toSet()
        }
        val orderList = (body.getAsJsonArray("orders") ?: JsonArray()).map { it.asJsonObject }
        val stores = orderList.mapNotNull { o -> merchants.firstOrNull { it.id == o.get("store")?.takeUnless { s -> s.isJsonNull }?.asString } }
        val takeAway = (body.get("type")?.asString ?: "TAKE_AWAY") == "TAKE_AWAY"
        fun promotionOf(code: String, m: Merchant) = promotions.firstOrNull { it.code.equals(code, true) && it.brand == brandCode(m) && (it.takeAway || !takeAway) }
        val promoCodes = body.getAsJsonArray("promoCodes")?.map { it.asString }.orEmpty()
        val notApplicable = promoCodes.filter { c -> stores.none { promotionOf(c, it) != null } }
        if (notApplicable.isNotEmpty()) return BackendServer.Response(200, JsonObject().apply {
            addProperty("success", false)
            addProperty("cartId", cartId)
            addProperty("message", notApplicable.joinToString { "Promo code $it is not applicable" })
            add("promoCodes", JsonArray().apply { notApplicable.forEach { c -> add(JsonObject().apply { addProperty("code", c); addProperty("message", "Promo code $c is not applicable") }) } })
        })
        val now = System.currentTimeMillis()
        val priced = JsonArray()
        val placedOrders = mutableListOf<Order>()
        var total = 0.0
        var subTotal = 0.0
        for (order in orderList) {
            val store = order.get("store")?.takeUnless { it.isJsonNull }?.asString
            val merchant = merchants.firstOrNull { it.id == store }
                ?: return BackendServer.Response(400, JsonObject().apply { addProperty("success", false); addProperty("message", "Unknown store $store at outlet $outlet") })
            val items = order.getAsJsonArray("items") ?: JsonArray()
            val sum = itemsTotal(merchant.id, items)
            val applied = promoCodes.mapNotNull { promotionOf(it, merchant) }
            val discounts = applied.map { it to cents(sum * it.percentage / 100) }
            val net = cents(sum - discounts.sumOf { it.second })
            subTotal += sum
            total += net
            val placed = if (draft) null else addOrder(userOf(r).orEmpty(), merchant.id, "PLACED", now, net, items).also { placedOrders += it }
            priced.add(JsonObject().apply {
                placed?.let { addProperty("number", it.id.removePrefix("o-").padStart(4, '0')) }
                addProperty("status", if (draft) "DRAFT" else "PLACED")
                addProperty("type", order.get("type")?.asString ?: body.get("type")?.asString)
                addProperty("store", merchant.id)
                addProperty("storeName", merchant.name)
                addProperty("total", net)
                addProperty("subTotal", sum)
                add("items", items)
                add("discounts", JsonArray().apply {
                    discounts.forEach { (p, amount) -> add(JsonObject().apply { addProperty("id", p.id); addProperty("reason", p.name); addProperty("amount", amount); addProperty("percentage", p.percentage) }) }
                })
            })
        }
        if (!draft) carts[cartId] = Cart(cartId, placedOrders, priced, cents(total))
        return BackendServer.Response(200, JsonObject().apply {
            addProperty("success", true)
            addProperty("cartId", cartId)
            add("order", JsonObject().apply {
                addProperty("id", cartId)
                if (!draft) addProperty("placeTime", now)
                addProperty("total", cents(total))
                addProperty("subTotal", cents(subTotal))
                add("orders", priced)
            })
        })
    }

    /** A placed cart's orders as they stand (their status moves on once the cart is paid). */
    private fun cartAnswer(cart: Cart) = BackendServer.Response(200, JsonObject().apply {
        addProperty("success", true)
        addProperty("cartId", cart.id)
        add("order", JsonObject().apply {
            addProperty("id", cart.id)
            addProperty("placeTime", cart.orders.firstOrNull()?.placeTime)
            addProperty("total", cart.total)
            add("orders", JsonArray().apply {
                cart.priced.zip(cart.orders).forEach { (p, o) -> add(p.deepCopy().asJsonObject.apply { addProperty("status", o.status) }) }
            })
            cart.payment?.let { add("payments", JsonArray().apply { add(it) }) }
        })
    })

    /** What [items] come to: each item's price and its modifiers' (priced by the outlet's menu), times its quantity. */
    private fun itemsTotal(merchantId: String, items: JsonArray) = cents(items.sumOf {
        val i = it.asJsonObject
        val modifiers = i.getAsJsonArray("modifiers")?.sumOf { m -> modifierPrice(merchantId, m.asJsonObject.get("modifierId").asInt) * (m.asJsonObject.get("quantity")?.asInt ?: 1) } ?: 0.0
        ((i.get("currentPrice")?.asDouble ?: 0.0) + modifiers) * (i.get("quantity")?.asInt ?: 0)
    })

    /** A modifier's price by its id (product id x 100 + its place, as [menu] answers it). */
    private fun modifierPrice(merchantId: String, id: Int) =
        menus[merchantId]?.products?.firstOrNull { it.id == id / 100 }?.modifiers?.getOrNull(id % 100)?.second ?: 0.0

    private fun orderJson(o: Order) = JsonObject().apply {
        addProperty("_id", o.id)
        addProperty("merchantId", o.merchant.id)
        addProperty("upcoming", o.status !in finished)
        addProperty("userId", o.userId)
        addProperty("source", "eunoia")
        add("detail", JsonObject().apply {
            addProperty("number", o.id.removePrefix("o-").padStart(4, '0'))
            addProperty("status", o.status)
            addProperty("storeName", o.merchant.name)
            add("storeObject", JsonObject().apply { addProperty("id", o.merchant.id.removePrefix("m-").toInt()); addProperty("name", o.merchant.name) })
            addProperty("placeTime", o.placeTime)
            addProperty("total", o.total)
            addProperty("subTotal", itemsTotal(o.merchant.id, o.items))
            add("items", o.items)
        })
    }

    /**
     * The merchant search's page (a plain list, by `$limit` / `$skip`): the merchants whose name or one of whose cuisines
     * holds the text `q`; every merchant here is a food-and-drink one, the `category` the app asks for.
     */
    private fun query(r: BackendServer.Request): BackendServer.Response {
        val q = r.query["q"].orEmpty()
        val found = merchants.filter { m -> matchesName(m, q) || m.cuisines.any { it.second.contains(q, ignoreCase = true) } }
        val limit = r.query["\$limit"]?.toIntOrNull() ?: 20
        val skip = r.query["\$skip"]?.toIntOrNull() ?: 0
        return BackendServer.Response(200, JsonArray().apply { found.drop(skip).take(limit).forEach { add(merchantJson(it, null)) } })
    }

    /** The explore filters: each cuisine the merchants here serve, once, as `{_id, category}`. */
    private fun categories() = BackendServer.Response(200, JsonArray().apply {
        merchants.flatMap { it.cuisines }.distinct().forEach { (id, name) ->
            add(JsonObject().apply { addProperty("_id", id); addProperty("category", name) })
        }
    })

    private fun matchesName(m: Merchant, name: String?) = name.isNullOrBlank() || m.name.contains(name, ignoreCase = true)

    /** Keeps the merchants serving one of the comma-separated cuisine ids in `ids`, when given. */
    private fun byIds(r: BackendServer.Request, list: List<Merchant>): List<Merchant> {
        val ids = r.query["ids"]?.split(',')?.map { it.trim() }?.filter { it.isNotEmpty() }.orEmpty()
        return if (ids.isEmpty()) list else list.filter { m -> m.cuisines.any { it.first in ids } }
    }

    fun position(r: BackendServer.Request): Pair<Double, Double>? {
        val lat = r.query["lat"]?.toDoubleOrNull() ?: return null
        val lng = r.query["long"]?.toDoubleOrNull() ?: return null
        return lat to lng
    }

    /** Nearest first, each with its distance in metres from the request's position. */
    private fun nearby(r: BackendServer.Request): BackendServer.Response {
        val at = position(r) ?: return BackendServer.Response(400, JsonObject().apply { addProperty("message", "lat and long are required") })
        val list = byIds(r, merchants.filter { matchesName(it, r.query["name"]) }).sortedBy { distance(at, it) }
        return page(r, list, at)
    }

    /** The filters screen: any of the chosen cuisines (`cuisine` repeated), within maxDistance metres when given. */
    private fun filtered(r: BackendServer.Request): BackendServer.Response {
        val cuisines = r.queryAll("cuisine")
        val at = position(r)
        val maxDistance = r.query["maxDistance"]?.toDoubleOrNull()
        var list = merchants.filter { m -> matchesName(m, r.query["name"]) && (cuisines.isEmpty() || m.cuisines.any { it.first in cuisines }) }
        if (at != null) {
            list = list.sortedBy { distance(at, it) }
            if (maxDistance != null) list = list.filter { distance(at, it) <= maxDistance }
        }
        return page(r, list, at)
    }

    fun page(r: BackendServer.Request, list: List<Merchant>, at: Pair<Double, Double>?): BackendServer.Response {
        val limit = r.query["\$limit"]?.toIntOrNull() ?: 20
        val skip = r.query["\$skip"]?.toIntOrNull() ?: 0
        val data = JsonArray().apply { list.drop(skip).take(limit).forEach { add(merchantJson(it, at)) } }
        return BackendServer.Response(200, JsonObject().apply {
            addProperty("total", list.size)
            addProperty("limit", limit)
            addProperty("skip", skip)
            add("data", data)
        })
    }

    fun merchantJson(m: Merchant, at: Pair<Double, Double>?) = JsonObject().apply {
        addProperty("_id", m.id)
        addProperty("name", m.name)
        addProperty("source", "eunoia")
        addProperty("address", m.address)
        addProperty("lat", m.lat)
        addProperty("long", m.lng)
        if (at != null) addProperty("distance", Math.round(distance(at, m)).toDouble())
        add("cuisine", JsonArray().apply {
            m.cuisines.forEach { (id, name) -> add(JsonObject().apply { addProperty("_id", id); addProperty("category", name) }) }
        })
    }

    /** Great-circle distance in metres. */
    fun distance(at: Pair<Double, Double>, m: Merchant): Double {
        val (lat1, lng1) = Math.toRadians(at.first) to Math.toRadians(at.second)
        val (lat2, lng2) = Math.toRadians(m.lat) to Math.toRadians(m.lng)
        val h = sin((lat2 - lat1) / 2).pow(2) + cos(lat1) * cos(lat2) * sin((lng2 - lng1) / 2).pow(2)
        return 2 * 6_371_000.0 * asin(sqrt(h))
    }
}

/** Every value of a query parameter that is repeated (Retrofit sends a list `@Query` as `name=a&name=b`). */
fun BackendServer.Request.queryAll(name: String): List<String> =
    rawQuery.split('&').filter { it.isNotEmpty() }.mapNotNull {
        val i = it.indexOf('=')
        if (i > 0 && java.net.URLDecoder.decode(it.substring(0, i), "UTF-8") == name) java.net.URLDecoder.decode(it.substring(i + 1), "UTF-8") else null
    }
