/*
 * Stand-in (stubs/): part of the project's own local backend (see BackendServer). The deals store the
 * deals part calls through DealsService (CdgUrlProvider.tertiaryApiUrl = deals/ under the server's base
 * URL): a small catalogue of deals and categories held here, carts, orders and the vouchers bought, all in
 * memory. Answers are computed from the request and that state: search filters the catalogue, carts keep
 * each deal's per-person limit, paying an order with a saved card completes it and puts one voucher per
 * unit into the wallet, a voucher's receipt is a QR code image of its code.
 */
package stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.time.Instant
import java.time.temporal.ChronoUnit
import javax.imageio.ImageIO

/**
 * Serves every request as one rider: carts, orders and vouchers all carry the fixed userId "user",
 * no request is checked for who sends it, and all carts, orders, vouchers and recent searches live
 * only in this object's fields, so they are gone when the server stops.
 */
class DealsRoutes {

    private class Category(val id: String, val name: String, val pinned: Boolean, val weight: Int)

    private class Deal(
        val id: String, val name: String, val description: String, val price: Double, val originalPrice: Double,
        val limitPerPax: Int, val categoryId: String, val store: String, val recommendationIndex: Int, val createdDaysAgo: Long,
        val stock: Int = 50,
    )

    private class Line(val dealId: String, var quantity: Int, val metadata: String?)

    private class Cart(val id: String, val lines: MutableList<Line> = mutableListOf(), var status: String = "active")

    private class Order(val id: String, val orderNo: String, val cartId: String, val lines: List<Line>, var status: String, val createdAt: String) {
        var card: String? = null
        var paymentMethod: String? = null
    }

    private class Voucher(val id: String, val code: String, val dealId: String, val orderId: String, val orderNo: String, val assignedAt: String) {
        var redeemedAt: String? = null
    }

    private val categories = listOf(
        Category("c1", "Food & Drinks", true, 30),
        Category("c2", "Wellness", true, 20),
        Category("c3", "Travel", false, 10),
    )

    private val deals = listOf(
        Deal("d1", "Kopi and Kaya Toast Set", "Breakfast set for one", 4.5, 6.0, 3, "c1", "Kopi Corner", 3, 2),
        Deal("d2", "Chicken Rice Meal", "Chicken rice with soup and drink", 6.0, 8.0, 2, "c1", "Hainan House", 1, 10),
        Deal("d3", "60-min Foot Massage", "Reflexology session", 28.0, 40.0, 1, "c2", "Calm Feet Spa", 2, 1),
        Deal("d4", "Airport Lounge Pass", "Three hours in the transit lounge", 35.0, 48.0, 2, "c3", "Sky Lounge", 4, 30),
    )

    private val recentSearches = ArrayDeque<String>()
    private val carts = LinkedHashMap<String, Cart>()
    private val orders = LinkedHashMap<String, Order>()
    private val vouchers = LinkedHashMap<String, Voucher>()
    private var nextId = 1

    fun register(route: (String, String, (BackendServer.Request, MatchResult) -> BackendServer.Response) -> Unit) {
        route("GET", "/deals/deals") { r, _ -> ok(page(deals.sortedBy { it.createdDaysAgo }, r, pageParam = true)) }
        route("GET", "/deals/deals/featured") { r, _ -> ok(page(deals.sortedBy { it.recommendationIndex }, r, pageParam = true)) }
        route("GET", "/deals/deals/search") { r, _ -> ok(search(r)) }
        route("GET", "/deals/deals/([^/]+)") { _, m -> ok(dealJson(deal(m.groupValues[1]))) }
        route("GET", "/deals/categories") { _, _ -> ok(categoriesJson()) }
        route("GET", "/deals/search/suggestions") { r, _ -> ok(suggestions(r.query["q"].orEmpty())) }
        route("GET", "/deals/search/recent") { _, _ -> ok(JsonObject().apply { add("data", strings(recentSearches)) }) }
        route("DELETE", "/deals/search/recent") { _, _ -> recentSearches.clear(); ok(JsonObject().apply { addProperty("success", true) }) }

        route("POST", "/deals/carts") { _, _ -> ok(cartJson(Cart("cart${nextId++}").also { carts[it.id] = it })) }
        route("GET", "/deals/carts/([^/]+)") { _, m -> ok(cartJson(cart(m.groupValues[1]))) }
        route("POST", "/deals/carts/([^/]+)/items") { r, m -> addItem(cart(m.groupValues[1]), r, add = true) }
        route("PUT", "/deals/carts/([^/]+)/items") { r, m -> addItem(cart(m.groupValues[1]), r, add = false) }
        route("DELETE", "/deals/carts/([^/]+)/items") { r, m ->
            val cart = cart(m.groupValues[1])
            cart.lines.removeAll { it.dealId == r.field("dealId") }
            ok(cartJson(cart))
        }
        route("POST", "/deals/carts/([^/]+)/checkout") { _, m -> checkout(cart(m.groupValues[1])) }
        route("POST", "/deals/orders/([^/]+)/pay") { r, m -> pay(m.groupValues[1], r) }
        route("GET", "/deals/orders/([^/]+)") { _, m -> ok(orderJson(order(m.groupValues[1]), full = true)) }

        route("GET", "/deals/wallet") { r, _ -> ok(wallet(r)) }
        route("GET", "/deals/wallet/([^/]+)") { _, m -> ok(voucherJson(voucher(m.groupValues[1]))) }
        route("GET", "/deals/wallet/([^/]+)/receipt") { _, m -> BackendServer.Response(200, null, qrPng(voucher(m.groupValues[1]).code), "image/png") }
        // A merchant scanning the voucher's code (the redemption page the wallet item links to).
        route("POST", "/deals/wallet/([^/]+)/redeem") { _, m ->
            if (redeem(m.groupValues[1])) ok(voucherJson(voucher(m.groupValues[1])))
            else error(409, "ZigstoreVoucherRedeemed", "Voucher already redeemed")
        }
    }

    /** The vouchers bought, oldest first. */
    fun walletIds(): List<String> = vouchers.keys.toList()

    /** A merchant scans the voucher: it is used from now on. False when it was already used. */
    fun redeem(voucherId: String): Boolean {
        val v = voucher(voucherId)
        if (v.redeemedAt != null) return false
        v.redeemedAt = now()
        return true
    }

    // ---------------------------------------------------------------- catalogue

    private fun deal(id: String) = deals.firstOrNull { it.id == id } ?: throw NotFound("deal $id")

    private fun page(list: List<Deal>, r: BackendServer.Request, pageParam: Boolean): JsonObject {
        val limit = r.query["limit"]?.toIntOrNull()?.takeIf { it > 0 } ?: 10
        // getDeals/getFeaturedDeals send a page size (the landing asks for 11, the lists for 20); search sends skip/limit.
        val size = if (pageParam) r.query["page"]?.toIntOrNull()?.takeIf { it > 0 } ?: 10 else limit
        val skip = if (pageParam) 0 else r.query["skip"]?.toIntOrNull() ?: 0
        return JsonObject().apply {
            addProperty("total", list.size)
            addProperty("skip", skip)
            addProperty("limit", size)
            add("data", JsonArray().apply { list.drop(skip).take(size).forEach { add(dealJson(it)) } })
        }
    }

    private fun search(r: BackendServer.Request): JsonObject {
        val q = r.query["q"].orEmpty().trim()
        if (q.isNotEmpty()) {
            recentSearches.remove(q)
            recentSearches.addFirst(q)
            while (recentSearches.size > 5) recentSearches.removeLast()
        }
        val category = r.query["category"]
        val hits = deals.filter { d -> category == null || d.categoryId == category }.filter { d ->
            q.isEmpty() || listOf(d.name, d.description, d.store, categories.first { it.id == d.categoryId }.name)
                .any { it.contains(q, ignoreCase = true) }
        }
        val sorted = when (r.query["sort"]) {
            "price" -> hits.sortedBy { it.price }
            "newest" -> hits.sortedBy { it.createdDaysAgo }
            else -> hits.sortedBy { it.recommendationIndex }
        }
        return page(sorted, r, pageParam = false)
    }

    private fun suggestions(q: String) = JsonObject().apply {
        val words = deals.flatMap { it.name.split(' ') + it.store }.filter { it.length > 2 && it.startsWith(q, ignoreCase = true) }
        add("data", JsonArray().apply {
            words.groupingBy { it }.eachCount().entries.sortedByDescending { it.value }.forEach { (w, n) ->
                add(JsonObject().apply { addProperty("query", w); addProperty("popularity", n) })
            }
        })
    }

    private fun categoryJson(c: Category) = JsonObject().apply {
        addProperty("_id", c.id); addProperty("name", c.name); addProperty("pinned", c.pinned); addProperty("weight", c.weight)
        add("icon", JsonObject().apply { addProperty("alt", c.name); addProperty("url", "categories/${c.id}.png") })
    }

    private fun categoriesJson() = JsonObject().apply {
        addProperty("total", categories.size); addProperty("skip", 0); addProperty("limit", categories.size)
        add("data", JsonArray().apply { categories.forEach { add(categoryJson(it)) } })
    }

    private fun dealJson(d: Deal) = JsonObject().apply {
        addProperty("_id", d.id); addProperty("active", true); addProperty("name", d.name)
        addProperty("description", d.description); addProperty("type", "voucher")
        addProperty("price", d.price); addProperty("originalPrice", d.originalPrice); addProperty("limitPerPax", d.limitPerPax)
        add("images", JsonArray().apply { add(JsonObject().apply { addProperty("alt", d.name); addProperty("url", "deals/${d.id}.png") }) })
        add("thumbnail", JsonObject().apply { addProperty("alt", d.name); addProperty("url", "deals/${d.id}-thumb.png") })
        add("meta", JsonObject().apply {
            add("content", JsonArray().apply { add(JsonObject().apply { addProperty("name", "Terms"); addProperty("value", "One voucher per visit.") }) })
            addProperty("reservation", false)
        })
        addProperty("salesStart", Instant.now().minus(d.createdDaysAgo, ChronoUnit.DAYS).toString())
        addProperty("expiresAt", Instant.now().plus(90, ChronoUnit.DAYS).truncatedTo(ChronoUnit.DAYS).toString())
        addProperty("recommendationIndex", d.recommendationIndex)
        addProperty("quantity", d.stock - sold(d.id))
        add("store", JsonObject().apply {
            addProperty("_id", "s-${d.id}"); addProperty("active", true); addProperty("name", d.store)
            add("merchants", JsonArray().apply {
                add(JsonObject().apply {
                    // Every store gets this same fixed merchant address and these same
                    // coordinates, whatever the deal.
                    addProperty("name", d.store); addProperty("address", "1 Example Road"); addProperty("lat", 1.30); addProperty("lng", 103.85)
                    addProperty("mainOutlet", true); addProperty("active", true)
                })
            })
        })
        add("categories", JsonArray().apply { add(categoryJson(categories.first { it.id == d.categoryId })) })
        add("tags", JsonArray())
    }

    // ---------------------------------------------------------------- carts and orders

    private fun cart(id: String) = carts[id]?.takeIf { it.status == "active" } ?: throw Failure(404, "ZigstoreCartNotAvailable", "Cart $id not available")

    private fun order(id: String) = orders[id] ?: throw Failure(404, "ZigstoreOrderNotAvailable", "Order $id not available")

    private fun addItem(cart: Cart, r: BackendServer.Request, add: Boolean): BackendServer.Response {
        val dealId = r.field("dealId") ?: return error(400, "BadRequest", "dealId missing")
        val d = deal(dealId)
        val quantity = r.field("quantity")?.toIntOrNull() ?: 1
        val line = cart.lines.firstOrNull { it.dealId == dealId }
        val newQuantity = if (add) (line?.quantity ?: 0) + quantity else quantity
        val bought = orders.values.filter { it.status == "completed" }.flatMap { it.lines }.filter { it.dealId == dealId }.sumOf { it.quantity }
        if (newQuantity + bought > d.limitPerPax) return error(400, "ZigstoreCartExceedQuota", "At most ${d.limitPerPax} per person")
        when {
            newQuantity <= 0 -> cart.lines.remove(line)
            line == null -> cart.lines += Line(dealId, newQuantity, r.field("metadata"))
            else -> line.quantity = newQuantity
        }
        return ok(cartJson(cart))
    }

    private fun lineJson(l: Line) = JsonObject().apply {
        val d = deal(l.dealId)
        addProperty("dealId", l.dealId); addProperty("quantity", l.quantity); add("deal", dealJson(d))
        add("remarks", JsonArray()); addProperty("total", d.price * l.quantity); addProperty("active", true)
        l.metadata?.let { addProperty("metadata", it) }
    }

    private fun cartJson(c: Cart) = JsonObject().apply {
        addProperty("userId", "user"); addProperty("status", c.status); addProperty("_id", c.id)
        add("items", JsonArray().apply { c.lines.forEach { add(lineJson(it)) } })
        addProperty("createdAt", now()); addProperty("updatedAt", now())
    }

    private fun checkout(cart: Cart): BackendServer.Response {
        if (cart.lines.isEmpty()) return error(400, "ZigstoreCartNotAvailable", "Cart is empty")
        val order = orders.values.firstOrNull { it.cartId == cart.id && it.status == "awaiting-payment" }
            ?: Order("order${nextId++}", "DL%06d".format(nextId), cart.id, cart.lines.map { Line(it.dealId, it.quantity, it.metadata) }, "awaiting-payment", now())
                .also { orders[it.id] = it }
        return ok(orderJson(order, full = false))
    }

    /** Units of a deal in paid orders. */
    private fun sold(dealId: String) = orders.values.filter { it.status == "completed" }.flatMap { it.lines }.filter { it.dealId == dealId }.sumOf { it.quantity }

    private fun total(o: Order) = o.lines.sumOf { deal(it.dealId).price * it.quantity }

    private fun orderJson(o: Order, full: Boolean) = JsonObject().apply {
        addProperty("_id", o.id); addProperty("userId", "user"); addProperty("status", o.status)
        add("items", JsonArray().apply { o.lines.forEach { add(lineJson(it)) } })
        addProperty("subTotal", total(o)); addProperty("total", total(o))
        if (full) {
            addProperty("orderNo", o.orderNo); addProperty("createdAt", o.createdAt); addProperty("platformFee", 0.0)
            addProperty("earnPoints", total(o).toInt())
            add("payment", JsonObject().apply { add("card", cardJson(o)) })
        }
    }

    private fun cardJson(o: Order): JsonElement = JsonObject().apply {
        addProperty("cardSummary", o.card); addProperty("paymentMethod", o.paymentMethod)
    }

    private fun pay(orderId: String, r: BackendServer.Request): BackendServer.Response {
        val order = order(orderId)
        val card = r.field("cardRegRef")
        if (card.isNullOrBlank()) return error(400, "ZigstorePaymentFailed", "No card to charge")
        if (order.status != "awaiting-payment") return error(409, "ZigstoreOrderNotAvailable", "Order is ${order.status}")
        // Nothing is charged here: any non-blank cardRegRef completes the order at once, keeps
        // only its last four characters as the card summary and issues the vouchers, so a payment
        // can never be declined or left pending.
        order.status = "completed"
        order.card = card.takeLast(4)
        order.paymentMethod = "scheme"
        carts[order.cartId]?.status = "completed"
        order.lines.forEach { l ->
            repeat(l.quantity) {
                val v = Voucher("v${nextId++}", "ZV%08d".format(nextId * 7919L % 100_000_000), l.dealId, order.id, order.orderNo, now())
                vouchers[v.id] = v
            }
        }
        return ok(JsonObject().apply {
            add("order", JsonObject().apply {
                addProperty("_id", order.id); addProperty("userId", "user"); addProperty("orderNo", order.orderNo)
                add("items", JsonArray().apply { order.lines.forEach { l -> add(JsonObject().apply { addProperty("quantity", l.quantity); add("deal", dealJson(deal(l.dealId))) }) } })
                addProperty("status", order.status); addProperty("subTotal", total(order)); addProperty("total", total(order))
                addProperty("earnPoints", total(order).toInt()); addProperty("createdAt", order.createdAt); addProperty("updatedAt", now())
                add("payment", JsonObject().apply {
                    addProperty("status", "transacted"); addProperty("pspReference", "PSP${order.orderNo}")
                    addProperty("lastPaymentAt", now()); add("card", cardJson(order))
                })
            })
            add("transaction", JsonObject().apply {
                addProperty("_id", "t-${order.id}"); addProperty("status", "transacted"); addProperty("pspReference", "PSP${order.orderNo}")
                add("amount", JsonObject().apply { addProperty("currency", "SGD"); addProperty("value", total(order)) })
                // The transaction always reports an Authorised result, with the order total in SGD
                // as its amount, and no payment service is contacted to produce it.
                add("adyenResponses", JsonArray().apply { add(JsonObject().apply { addProperty("resultCode", "Authorised") }) })
            })
        })
    }

    // ---------------------------------------------------------------- wallet

    private fun voucher(id: String) = vouchers[id] ?: throw NotFound("voucher $id")

    private fun wallet(r: BackendServer.Request): JsonObject {
        val past = r.query["status"] == "past"
        val list = vouchers.values.filter { (it.redeemedAt != null) == past }.reversed()
        val skip = r.query["skip"]?.toIntOrNull() ?: 0
        val limit = r.query["limit"]?.toIntOrNull()?.takeIf { it > 0 } ?: list.size
        return JsonObject().apply {
            addProperty("total", list.size); addProperty("skip", skip); addProperty("limit", limit)
            add("data", JsonArray().apply { list.drop(skip).take(limit).forEach { add(voucherJson(it)) } })
        }
    }

    private fun voucherJson(v: Voucher) = JsonObject().apply {
        addProperty("_id", v.id); addProperty("userId", "user"); addProperty("transactionId", "t-${v.orderId}")
        addProperty("storeId", "s-${v.dealId}"); addProperty("type", "code"); addProperty("source", "purchase")
        add("metadata", JsonObject().apply { addProperty("orderId", v.orderId); addProperty("orderNo", v.orderNo) })
        addProperty("expiresAt", Instant.now().plus(90, ChronoUnit.DAYS).truncatedTo(ChronoUnit.DAYS).toString())
        addProperty("assignedAt", v.assignedAt); addProperty("createdAt", v.assignedAt); addProperty("updatedAt", v.redeemedAt ?: v.assignedAt)
        v.redeemedAt?.let { addProperty("redeemedAt", it) }
        addProperty("code", v.code)
        add("voucherDetail", JsonObject().apply {
            addProperty("_id", "vd-${v.id}"); addProperty("dealId", v.dealId); addProperty("acquiredAt", v.assignedAt)
            add("deal", dealJson(deal(v.dealId)))
        })
        addProperty("redeemptionUrl", "deals/wallet/${v.id}/redeem")
    }

    private fun qrPng(text: String): ByteArray {
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200)
        val image = BufferedImage(matrix.width, matrix.height, BufferedImage.TYPE_INT_RGB)
        for (x in 0 until matrix.width) for (y in 0 until matrix.height) image.setRGB(x, y, if (matrix[x, y]) 0 else 0xFFFFFF)
        return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }

    // ---------------------------------------------------------------- answers

    private class NotFound(what: String) : Failure(404, "NotFound", "No $what")

    private open class Failure(val status: Int, val code: String, message: String) : RuntimeException(message)

    private fun now() = Instant.now().truncatedTo(ChronoUnit.SECONDS).toString()

    private fun ok(body: JsonElement) = BackendServer.Response(200, body)

    /** The store's error shape (CheckoutErrorResponse / CartPaymentErrorResponse). */
    private fun error(status: Int, code: String, message: String) = BackendServer.Response(status, JsonObject().apply {
        addProperty("timestamp", now())
        add("error", JsonObject().apply { addProperty("code", code); addProperty("message", message) })
    })

    /** Runs a handler, turning a missing cart, order, deal or voucher into the store's error answer. */
    fun guard(handler: (BackendServer.Request, MatchResult) -> BackendServer.Response): (BackendServer.Request, MatchResult) -> BackendServer.Response =
        { r, m -> try { handler(r, m) } catch (f: Failure) { error(f.status, f.code, f.message ?: "") } }

    private fun strings(list: Collection<String>) = JsonArray().apply { list.forEach { add(it) } }
}
