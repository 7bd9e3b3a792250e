/*
 * Stand-in (stubs/): the project's own local replacement for the app's backend, which can't be had here.
 * A small HTTP server (the JDK's com.sun.net.httpserver) on 127.0.0.1, state in memory (BackendState),
 * every answer computed from the request and that state. It serves the base URLs CdgUrlProvider /
 * BaseUrlHelper give when the COMFORT_APP_UAT pref API_HOST holds this server's URL: the NGP API at the
 * root, the CMS feed under content/. JSON follows the app's response classes.
 *
 * Start (after a build): mvn -B -q dependency:build-classpath -Dmdep.outputFile=target/classpath.txt \
 *   -Dmdep.includeScope=runtime && java -cp target/classes:$(cat target/classpath.txt) stubs.backend.BackendServer 8089
 * (port: the argument, else -Dbackend.port, else 8089; 0 picks a free one). In-process (tests, the start
 * test): BackendServer(0).start(), then LocalBackendSetting.apply(context, server.baseUrl).
 * The OTPs it issues are written to its log (stdout): "OTP for <target>: <code>".
 */
package stubs.backend

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.Instant
import java.util.UUID
import java.util.concurrent.Executors

class BackendServer(port: Int = 0, val state: BackendState = BackendState(), private val log: (String) -> Unit = ::println) {

    private val server: HttpServer = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)

    /** The port it listens on (the one asked for, or the one the system chose for 0). */
    val port: Int get() = server.address.port

    /** The base URL to put in the API_HOST pref. */
    val baseUrl: String get() = "http://127.0.0.1:$port/"

    class Request(
        val method: String,
        val path: String,
        val query: Map<String, String>,
        private val headers: Map<String, String>,
        val body: String,
        val base: String,
        val rawQuery: String = "",
    ) {
        fun header(name: String): String? = headers[name.lowercase()]
        val json: JsonObject? by lazy {
            try { JsonParser.parseString(body).takeIf { it.isJsonObject }?.asJsonObject } catch (e: Exception) { null }
        }
        /** A field from a JSON body, or from a form body (the refresh call sends a form under a JSON content type). */
        fun field(name: String): String? =
            json?.get(name)?.takeUnless { it.isJsonNull }?.asString ?: parseForm(body)[name]
    }

    class Response(val status: Int, val body: JsonElement?, val bytes: ByteArray? = null, val contentType: String? = null,
                   val headers: Map<String, String> = emptyMap())

    private class HttpError(val status: Int, val code: String, message: String) : Exception(message)

    private val routes = mutableListOf<Triple<String, Regex, (Request, MatchResult) -> Response>>()

    private fun route(method: String, pattern: String, handler: (Request, MatchResult) -> Response) {
        routes += Triple(method, Regex(pattern), handler)
    }

    /** The feature services' endpoints (shuttle, zig-around, transfer, on-demand) and their bookings. */
    val features = FeatureRoutes().also { it.register(::route) }

    /** The zig-around ticket: booking summary and booking detail. */
    val zigTickets = ZigAroundTicketRoutes(features).also { it.register(::route) }

    /** The marketplace's merchant lists (mp/). */
    val marketplace = MarketplaceRoutes(state).also { it.register(::route) }

    /** Explore, recent merchants, order problem reports, the MP user (mp/): before the merchant details' mp/marketplace/{id}. */
    val marketplaceExplore = MarketplaceExploreRoutes(marketplace, { reservations }, state, { ev.linkedAccount(it) }).also { it.register(::route) }

    /** One marketplace merchant's details and similar merchants, and the favourite merchants (mp/). */
    val marketplaceMerchants = MarketplaceMerchantRoutes(marketplace).also { it.register(::route) }

    /** The marketplace's features: explore banners and showcases (mp/features). */
    val marketplaceFeatures = MarketplaceFeatureRoutes().also { it.register(::route) }

    /** The marketplace's restaurant table bookings (mp/bookings). */
    val reservations = ReservationRoutes().also { it.register(::route) }

    /** The NGP ride booking service: fare quotes and bookings. */
    val rides = RideRoutes().also { it.register(::route) }

    /** The NGP address service: pick-up and drop-off search and suggestions (the pick-up/drop-off screen). */
    val addresses = AddressRoutes(rides).also { it.register(::route) }

    /** The booking details the active-ride and trip screens read, with the trip's progress. */
    val rideTrips = RideTripRoutes(rides).also { it.register(::route) }

    /** The active bookings the searching screen polls until a driver takes the booking. */
    val activeBookings = ActiveBookingsRoutes(rides, rideTrips).also { it.register(::route) }

    /** The payment change of a running trip and a booking's payment info. */
    val paymentModifications = PaymentModificationRoutes(rides, rideTrips).also { it.register(::route) }

    /** The outstanding fees a passenger owes, their checkout, payment and receipt. */
    val outstandingFees = OutstandingFeeRoutes().also { it.register(::route) }

    /** The NGP promo-code service: verification of codes against the payment mode. */
    val promos = PromoRoutes().also { it.register(::route) }

    /** The deals store (catalogue, carts, orders, wallet). */
    val deals = DealsRoutes().also { d -> d.register { method, pattern, handler -> route(method, pattern, d.guard(handler)) } }

    /** The EV charging partner's accounts. */
    val ev = EvRoutes(state).also { it.register(::route) }

    /** The place search (Places API paths): autocomplete and a place's position. */
    val places = PlacesRoutes().also { it.register(::route) }

    /** The rewards store (catalogue, redemption, the user's rewards). */
    val loyalty = LoyaltyRoutes().also { it.register(::route) }

    /** The member's cab rewards points (legacy and NGP). */
    val points = PointsRoutes().also { it.register(::route) }

    /** The bus-charter service (sessions, bookings, configuration) under ev/charter. */
    val charter = CharterRoutes().also { it.register(::route) }

    /** The NGP payment service: the rider's stored cards (cabcharge retrieval, removal). */
    val payments = PaymentRoutes().also { it.register(::route) }

    /** The rider's default payment method, the trusted device's payment sync and PayLah express checkout links. */
    val paymentMethods = PaymentMethodRoutes(payments).also { it.register(::route) }

    /** Card on file: the card provider's public key, card tokenization, its 3-D Secure stand-in page. */
    val cardOnFile = CardOnFileRoutes(payments).also { it.register(::route) }

    /** The marketplace's card payment of a placed cart (mp/payments/card). */
    val marketplacePayments = MarketplacePaymentRoutes(marketplace, payments).also { it.register(::route) }

    /** Cabcharge registration: the redirect to the card provider's hosted page, which registers the card. */
    val cabchargeRegistration = CabchargeRegistrationRoutes(payments).also { it.register(::route) }

    /** The account screens' endpoints: deletion requests and user feedback. */
    val accountRoutes = AccountRoutes(state).also { it.register(::route) }

    /** The legacy taxi API (comfort/): addresses at a point, favourites, push token, sign-out. */
    val comfort = ComfortRoutes().also { it.register(::route) }

    /** Trip ratings (the rate-driver screen). */
    val ratings = RatingRoutes().also { it.register(::route) }

    /** Tips for the driver of a trip (the rate-driver screen's tipping form). */
    val tips = TipRoutes().also { it.register(::route) }

    /** Ride protection: its menu, the rider's insurance profile and the switch for the rider's rides. */
    val insurance = InsuranceRoutes().also { it.register(::route) }

    /** The promo list of the promo-code screen (PromoRoutes' catalogue). */
    val promoList = PromoListRoutes(promos).also { it.register(::route) }

    /** The rider's saved places (favourites screens). */
    val favouriteRoutes = FavouriteRoutes().also { it.register(::route) }

    /** The signed-in account's security PIN: set-up and verification. */
    val pinRoutes = PinRoutes(state).also { it.register(::route) }

    /** The account hub's CMS menu, a what's-new entry and the rewards content (v2/content). */
    val accountHub = AccountHubRoutes(state).also { it.register(::route) }

    /** Street hail: the taxis on duty, pairings with them and the cabcharge pre-authorisation they rest on. */
    val streetHail = StreetHailRoutes(payments, rides, rideTrips).also { it.register(::route) }

    /** The rides' activities lists, scheduled bookings, pre-cancellation, reasons, QR codes, journeys, restorations. */
    val activities = ActivityRoutes(state, rides, rideTrips, outstandingFees, addresses, accountRoutes).also { it.register(::route) }

    /** The in-app chat's PubNub calls (publish, subscribe, history...) on this machine. */
    val pubNub = PubNubRoutes(state).also { it.register(::route) }

    init {
        server.executor = Executors.newFixedThreadPool(4)
        server.createContext("/") { exchange -> handle(exchange) }
        loyalty.points = points

        // --- settings and configuration (start, shop-front)
        route("GET", "/pdcp/pax/v1\\.[03]/settings") { r, _ -> ok(paxSettings(r)) }
        route("GET", "/common/configs/public/v1\\.0/settings") { r, _ -> ok(commonSettings(r)) }

        route("GET", "/content/feed/v1\\.0/cms") { r, _ -> ok(cmsFeed(r)) }

        // --- sign-in
        route("POST", "/auth/otp/v1\\.0/send") { r, _ -> sendOtp(r) }
        route("POST", "/auth/otp/v1\\.0/verify") { r, _ -> verifyOtp(r) }
        route("POST", "/auth/accounts/v1\\.0/login") { r, _ -> login(r) }
        route("POST", "/auth/accounts/v1\\.0/logout") { r, _ -> logout(r) }
        route("POST", "(/auth)?/tokens/v1\\.0/refresh") { r, _ -> refresh(r) }

        // --- devices (trust) and push registration
        route("POST", "/auth/accounts/v1\\.0/devices") { r, _ -> upsertDevice(r, null) }
        route("GET", "/auth/accounts/v1\\.0/devices/([^/]+)") { r, m -> getDevice(r, m.groupValues[1]) }
        route("PUT", "/auth/accounts/v1\\.0/devices/([^/]+)") { r, m -> upsertDevice(r, m.groupValues[1]) }
        route("POST", "/onecp/messaging/v1\\.0/passenger/devices") { r, _ -> registerPush(r) }
        route("DELETE", "/onecp/messaging/v1\\.0/passenger/devices/([^/]+)") { r, m -> deletePush(r, m.groupValues[1]) }
        route("POST", "/onecp/messaging/v1\\.0/passenger/tokens") { r, _ -> chatToken(r) }

        // --- profile
        route("GET", "/onecp/users/profile") { r, _ -> ok(account(r).profile) }
        route("PUT", "/onecp/profiles/v1\\.1/([^/]+)") { r, m -> updateProfile(r, m.groupValues[1]) }
        route("GET", "/onecp/profiles/availability") { r, _ -> availability(r) }
    }

    fun start(): BackendServer = apply {
        server.start()
        log("Backend listening on $baseUrl")
    }

    fun stop() {
        server.stop(0)
        (server.executor as? java.util.concurrent.ExecutorService)?.shutdownNow()
    }

    private fun handle(exchange: HttpExchange) {
        val response = try {
            val request = exchange.toRequest()
            val path = request.path.trimEnd('/').ifEmpty { "/" }
            val matching = routes.filter { it.second.matches(path) }
            val hit = matching.firstOrNull { it.first == request.method }
            when {
                hit != null -> synchronized(state) { hit.third(request, hit.second.matchEntire(path)!!) }
                matching.isNotEmpty() -> error(405, "MethodNotAllowed", "${request.method} not allowed on $path", path)
                else -> error(404, "NotFound", "No endpoint ${request.method} $path", path)
            }
        } catch (e: HttpError) {
            error(e.status, e.code, e.message ?: "", exchange.requestURI.path)
        } catch (e: Exception) {
            log("Failure on ${exchange.requestURI}: $e")
            error(500, "InternalError", e.toString(), exchange.requestURI.path)
        }
        log("${exchange.requestMethod} ${exchange.requestURI} -> ${response.status}")
        val bytes = response.bytes ?: response.body?.toString()?.toByteArray() ?: ByteArray(0)
        if (response.bytes != null) exchange.responseHeaders.add("Content-Type", response.contentType ?: "application/octet-stream")
        else if (response.body != null) exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        response.headers.forEach { (name, value) -> exchange.responseHeaders.add(name, value) }
        exchange.sendResponseHeaders(response.status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun HttpExchange.toRequest(): Request {
        val uri = requestURI
        val host = requestHeaders.getFirst("Host") ?: "127.0.0.1:$port"
        return Request(
            method = requestMethod.uppercase(),
            path = uri.path,
            query = parseForm(uri.rawQuery ?: ""),
            headers = requestHeaders.entries.associate { (k, v) -> k.lowercase() to (v.firstOrNull() ?: "") },
            body = requestBody.use { String(it.readBytes()) },
            base = "http://$host/",
            rawQuery = uri.rawQuery ?: "",
        )
    }

    private fun ok(body: JsonElement?) = Response(200, body)

    private fun error(status: Int, code: String, message: String, path: String) = Response(status, JsonObject().apply {
        addProperty("traceId", UUID.randomUUID().toString())
        addProperty("path", path)
        addProperty("responseCode", status.toString())
        addProperty("message", message)
        add("error", JsonObject().apply { addProperty("code", code); addProperty("message", message) })
    })

    private fun fail(status: Int, code: String, message: String): Nothing = throw HttpError(status, code, message)

    // ---------------------------------------------------------------- settings

    private fun paxSettings(r: Request): JsonObject {
        if (r.query["deviceType"]?.let { it != "ANDROID" && it != "IOS" } == true) {
            fail(400, "InvalidDeviceType", "Unknown deviceType ${r.query["deviceType"]}")
        }
        return absolutize(state.paxSettings.deepCopy(), r.base) as JsonObject
    }

    /** Path values of the URL fields become absolute on the base the request came in on. */
    private fun absolutize(e: JsonElement, base: String): JsonElement {
        if (e.isJsonObject) {
            val o = e.asJsonObject
            for (key in o.keySet().toList()) {
                val v = o.get(key)
                if (key in BackendState.URL_FIELDS && v.isJsonPrimitive && !v.asString.contains("://")) {
                    o.addProperty(key, base + v.asString)
                } else {
                    absolutize(v, base)
                }
            }
        } else if (e.isJsonArray) {
            e.asJsonArray.forEach { absolutize(it, base) }
        }
        return e
    }

    private fun commonSettings(r: Request): JsonObject {
        if (r.query["service"] != "mobile-paxapp") fail(400, "InvalidService", "Unknown service ${r.query["service"]}")
        val searchText = r.query["searchText"].orEmpty()
        val data = com.google.gson.JsonArray()
        state.commonSettings.filterKeys { searchText.isEmpty() || it == searchText }.forEach { (key, value) ->
            data.add(JsonObject().apply { addProperty("key", key); addProperty("value", value) })
        }
        return JsonObject().apply { add("data", data) }
    }

    /**
     * Contentful-style query over the CMS entries: tagAll (all of the comma-separated tags), contentType /
     * content_type (the __typename), fields.NAME=value, order (sys.updatedAt or -sys.updatedAt), skip, limit.
     */
    private fun cmsFeed(r: Request): JsonObject {
        val tags = r.query["tagAll"].orEmpty().split(',').map { it.trim() }.filter { it.isNotEmpty() }
        val type = r.query["content_type"] ?: r.query["contentType"]
        val fieldFilters = r.query.filterKeys { it.startsWith("fields.") }.mapKeys { it.key.removePrefix("fields.") }
        var entries = state.cmsEntries.filter { entry ->
            val entryTags = entry.getAsJsonArray("tags")?.map { it.asString }.orEmpty()
            (entryTags.isEmpty() || entryTags.containsAll(tags)) &&
                (type == null || entry.get("__typename")?.asString == type) &&
                fieldFilters.all { (k, v) -> entry.get(k)?.takeIf { it.isJsonPrimitive }?.asString == v }
        }
        entries = when (r.query["order"]) {
            "sys.updatedAt" -> entries.sortedBy { it.get("updatedAt")?.asString.orEmpty() }
            "-sys.updatedAt" -> entries.sortedByDescending { it.get("updatedAt")?.asString.orEmpty() }
            else -> entries.sortedBy { it.get("index")?.asInt ?: Int.MAX_VALUE }
        }
        val skip = r.query["skip"]?.toIntOrNull()?.coerceAtLeast(0) ?: 0
        val limit = r.query["limit"]?.toIntOrNull()?.coerceIn(0, 1000) ?: 100
        val page = com.google.gson.JsonArray()
        entries.drop(skip).take(limit).forEach { page.add(absolutize(it.deepCopy(), r.base)) }
        return JsonObject().apply {
            addProperty("total", entries.size)
            add("data", page)
            addProperty("limit", limit)
            addProperty("skip", skip)
        }
    }

    // ---------------------------------------------------------------- OTP and tokens

    private fun otpTarget(connection: String?, email: String?, countryCode: String?, mobile: String?): String =
        if (connection == "email") {
            email?.trim()?.lowercase()?.takeIf { it.contains('@') } ?: fail(400, "InvalidEmail", "A valid email is required")
        } else {
            val cc = countryCode?.trim()?.toIntOrNull() ?: fail(400, "InvalidCountryCode", "countryCode is required")
            val m = mobile?.trim()?.toLongOrNull() ?: fail(400, "InvalidMobile", "mobile is required")
            "$cc$m"
        }

    private fun sendOtp(r: Request): Response {
        val connection = r.field("connection")
        if (connection !in setOf("sms", "whatsapp", "email")) fail(400, "InvalidConnection", "Unknown connection $connection")
        val target = otpTarget(connection, r.field("email"), r.field("countryCode"), r.field("mobile"))
        val now = System.currentTimeMillis()
        val maxReq = state.paxSettings.get("otpMaxReq").asInt
        val windowMs = state.paxSettings.get("otpMaxReqTimeInMin").asLong * 60_000
        val sent = state.otpRequests.getOrPut(target) { mutableListOf() }
        sent.removeAll { it < now - windowMs }
        if (sent.size >= maxReq) {
            fail(429, "ZigLoginSendOtpHourlyLimitExceeded",
                "Too many OTP requests. Try again in ${((sent.first() + windowMs - now) / 60_000) + 1} min")
        }
        sent += now
        val timeoutSec = state.paxSettings.get("otpTimeOutInMin").asLong * 60
        val code = 1000 + state.random.nextInt(9000)
        state.otps[target] = BackendState.Otp(code, now + timeoutSec * 1000)
        log("OTP for $target ($connection): $code")
        return ok(JsonObject().apply {
            addProperty("status", "successful")
            addProperty("message", "${connection!!.uppercase()} OTP sent successfully, the OTP will expire in $timeoutSec seconds")
        })
    }

    private fun verifyOtp(r: Request): Response {
        val connection = r.field("connection")
        val email = r.field("email")
        val countryCode = r.field("countryCode")
        val mobile = r.field("mobile")
        val target = otpTarget(connection, email, countryCode, mobile)
        val code = r.field("code")?.toIntOrNull()
        val otp = state.otps[target]
        val now = System.currentTimeMillis()
        val verified = otp != null && now < otp.expiresAtMs && otp.attempts < MAX_OTP_ATTEMPTS && code == otp.code
        val token = if (verified) {
            state.otps.remove(target)
            UUID.randomUUID().toString().also {
                state.otpSessions[it] = BackendState.OtpSession(target, countryCode, mobile, email, now + 10 * 60_000)
            }
        } else {
            otp?.let { it.attempts++ }
            ""
        }
        return ok(JsonObject().apply { addProperty("verified", verified); addProperty("otpSessionToken", token) })
    }

    private fun issueTokens(account: BackendState.Account, deviceUDID: String?): JsonObject {
        val refresh = state.hex(32)
        state.refreshTokens[refresh] = account.userId
        return JsonObject().apply {
            addProperty("accessToken", state.jwt.issue(account.userId, deviceUDID, Instant.now().epochSecond, state.accessTokenTtlSec))
            addProperty("refreshToken", refresh)
        }
    }

    private fun login(r: Request): Response {
        val token = r.header("Authorization")?.removePrefix("Bearer ")?.trim().orEmpty()
        val session = state.otpSessions[token]
        if (session == null || session.used || System.currentTimeMillis() > session.expiresAtMs) {
            fail(401, "InvalidOtpSession", "The OTP session is not valid")
        }
        val countryCode = r.field("countryCode")?.toIntOrNull() ?: fail(400, "InvalidCountryCode", "countryCode is required")
        val mobile = r.field("mobile")?.toLongOrNull()?.toString() ?: fail(400, "InvalidMobile", "mobile is required")
        if (session.target != "$countryCode$mobile") fail(401, "InvalidOtpSession", "The OTP session belongs to another number")
        session.used = true
        val account = state.accountByMobile(countryCode, mobile) ?: state.createAccount(countryCode, mobile)
        val device = r.field("deviceUDID")
        account.signInDevice = device
        return ok(issueTokens(account, device))
    }

    private fun logout(r: Request): Response {
        val refresh = r.field("refreshToken") ?: fail(400, "InvalidRefreshToken", "refreshToken is required")
        state.refreshTokens.remove(refresh) ?: fail(401, "InvalidRefreshToken", "Unknown refresh token")
        return ok(JsonObject().apply { addProperty("status", "success") })
    }

    private fun refresh(r: Request): Response {
        val refresh = r.field("refreshToken") ?: fail(400, "InvalidRefreshToken", "refreshToken is required")
        val userId = state.refreshTokens.remove(refresh) ?: fail(401, "InvalidRefreshToken", "Unknown refresh token")
        val account = state.accounts[userId] ?: fail(401, "InvalidRefreshToken", "No such account")
        return ok(issueTokens(account, account.signInDevice))
    }

    /** The account of the request's bearer access token; 401 when absent, not ours or expired. */
    private fun account(r: Request): BackendState.Account {
        val token = r.header("Authorization")?.takeIf { it.startsWith("Bearer ") }?.removePrefix("Bearer ")?.trim()
            ?: fail(401, "Unauthorized", "Missing access token")
        val claims = state.jwt.verify(token, Instant.now().epochSecond) ?: fail(401, "Unauthorized", "Invalid or expired access token")
        return state.accounts[claims.get("userId").asString] ?: fail(401, "Unauthorized", "No such account")
    }

    // ---------------------------------------------------------------- devices and push

    private fun upsertDevice(r: Request, pathUdid: String?): Response {
        val account = account(r)
        val body = r.json ?: fail(400, "InvalidBody", "A JSON body is required")
        val udid = pathUdid ?: body.get("deviceUDID")?.takeUnless { it.isJsonNull }?.asString
            ?: fail(400, "InvalidDevice", "deviceUDID is required")
        val existing = account.devices[udid]
        if (pathUdid != null && existing == null) fail(404, "LoginDeviceNotFound", "Device not found")
        val now = Instant.now().toString()
        val device = existing ?: JsonObject().apply {
            addProperty("_id", state.hex(12))
            addProperty("userId", account.userId)
            addProperty("deviceUDID", udid)
            addProperty("countryCode", account.countryCode.toString())
            addProperty("mobile", account.mobile)
            addProperty("createdAt", now)
        }
        for (key in listOf("platform", "osVersion", "model", "appVersion", "appName", "pushToken")) {
            body.get(key)?.takeUnless { it.isJsonNull }?.let { device.add(key, it) }
        }
        // the phone signed in on is trusted when the account holds no other trusted device (its first phone)
        val firstPhone = udid == account.signInDevice && account.devices.none { (id, d) -> id != udid && d.get("verified")?.asBoolean == true }
        device.addProperty("verified", device.get("verified")?.asBoolean == true || firstPhone)
        device.addProperty("updatedAt", now)
        account.devices[udid] = device
        return ok(JsonObject().apply {
            addProperty("status", "success")
            addProperty("message", if (existing == null) "Device created" else "Device updated")
            addProperty("responseCode", 0)
        })
    }

    private fun getDevice(r: Request, udid: String): Response {
        val account = account(r)
        return ok(account.devices[udid] ?: fail(404, "LoginDeviceNotFound", "Device not found"))
    }

    private fun registerPush(r: Request): Response {
        val account = account(r)
        val deviceId = r.field("deviceId")?.takeIf { it.isNotBlank() } ?: fail(400, "InvalidDevice", "deviceId is required")
        val deviceToken = r.field("deviceToken")?.takeIf { it.isNotBlank() } ?: fail(400, "InvalidDeviceToken", "deviceToken is required")
        val deleteToken = state.hex(16)
        account.pushRegistrations[deviceId] = JsonObject().apply {
            addProperty("deviceToken", deviceToken)
            addProperty("pushGateway", r.field("pushGateway") ?: "gcm")
            addProperty("deleteToken", deleteToken)
        }
        val tokens = com.google.gson.JsonArray()
        account.pushRegistrations.values.forEach { tokens.add(it.get("deviceToken")) }
        account.profile.add("deviceTokens", tokens)
        return ok(JsonObject().apply { addProperty("deleteToken", deleteToken) })
    }

    private fun deletePush(r: Request, deviceId: String): Response {
        val account = state.accounts.values.firstOrNull { it.pushRegistrations.containsKey(deviceId) }
            ?: fail(404, "DeviceNotFound", "No registration for $deviceId")
        val registration = account.pushRegistrations.getValue(deviceId)
        if (registration.get("deleteToken").asString != r.header("x-delete-token")) {
            fail(403, "InvalidDeleteToken", "x-delete-token does not match")
        }
        account.pushRegistrations.remove(deviceId)
        val tokens = com.google.gson.JsonArray()
        account.pushRegistrations.values.forEach { tokens.add(it.get("deviceToken")) }
        account.profile.add("deviceTokens", tokens)
        return Response(204, null)
    }

    /**
     * The in-app chat's credentials for a job: its PubNub channel, the signed-in user's PubNub id (the account's
     * user id) and a fresh auth key.
     */
    private fun chatToken(r: Request): Response {
        val account = account(r)
        val jobNumber = r.field("jobNumber")?.takeIf { it.isNotBlank() } ?: fail(400, "InvalidJobNumber", "jobNumber is required")
        return ok(JsonObject().apply {
            addProperty("channelName", "chat-$jobNumber")
            addProperty("pubnubId", account.userId)
            addProperty("authKey", state.hex(16))
        })
    }

    // ---------------------------------------------------------------- profile

    private fun updateProfile(r: Request, userId: String): Response {
        val account = account(r)
        if (account.userId != userId) fail(403, "Forbidden", "Cannot update another user's profile")
        val body = r.json ?: fail(400, "InvalidBody", "A JSON body is required")
        val email = body.get("email")?.takeUnless { it.isJsonNull }?.asString?.trim()?.lowercase()
        if (email != null) {
            if (!email.contains('@')) fail(400, "InvalidEmail", "Invalid email")
            val owner = state.accounts.values.firstOrNull { it !== account && it.profile.get("email")?.asString == email }
            // As the app's UserProfileException reads it: a 400 whose body has responseCode 1 and error code
            // EmailAlreadyExisting.
            if (owner != null) return error(400, "EmailAlreadyExisting", "This email is used by another account", r.path)
                .also { (it.body as JsonObject).addProperty("responseCode", "1") }
        }
        // The OTP session of that e-mail (x-email-otp-session-token) verifies it ("Y", as the app reads emailVerified).
        val newEmail = email ?: account.profile.get("email")?.asString
        val emailSession = r.header("x-email-otp-session-token")?.let { state.otpSessions[it] }
        val emailVerified = emailSession != null && System.currentTimeMillis() <= emailSession.expiresAtMs && emailSession.target == newEmail
        val mobile = body.get("mobile")?.takeUnless { it.isJsonNull }?.asString
        if (mobile != null && mobile != account.mobile) {
            // A change of number needs the OTP session of the new number (x-mobile-otp-session-token), once.
            val cc = body.get("countryCode")?.takeUnless { it.isJsonNull }?.asInt ?: account.countryCode
            val session = r.header("x-mobile-otp-session-token")?.let { state.otpSessions[it] }
            if (session == null || session.used || System.currentTimeMillis() > session.expiresAtMs || session.target != "$cc$mobile") {
                fail(400, "MobileChangeNotAllowed", "The new mobile number is not verified")
            }
            if (state.accountByMobile(cc, mobile) != null) fail(400, "MobileAlreadyExisting", "This mobile number is used by another account")
            session.used = true
            account.countryCode = cc
            account.mobile = mobile
            account.profile.addProperty("mobile", mobile)
            account.profile.addProperty("countryCode", cc)
        }
        for ((key, value) in body.entrySet()) {
            if (value.isJsonNull || key in PROFILE_READ_ONLY) continue
            account.profile.add(key, if (key == "email") com.google.gson.JsonPrimitive(email) else value)
        }
        if (emailVerified) account.profile.addProperty("emailVerified", "Y")
        account.profile.addProperty("updatedAt", Instant.now().toString())
        return ok(JsonObject().apply {
            addProperty("status", "success")
            addProperty("message", "Profile updated")
            addProperty("responseCode", 0)
        })
    }

    private fun availability(r: Request): Response {
        val email = r.query["email"]?.trim()?.lowercase()
        val cc = r.query["countryCode"]?.toIntOrNull()
        val mobile = r.query["mobile"]?.toLongOrNull()?.toString()
        if (email == null && (cc == null || mobile == null)) fail(400, "InvalidQuery", "email or countryCode and mobile are required")
        val holder = state.accounts.values.firstOrNull {
            (email != null && it.profile.get("email")?.asString == email) ||
                (cc != null && mobile != null && it.countryCode == cc && it.mobile == mobile)
        }
        // "available" reports that an account holds the address or number: the app's
        // CheckUserAvailabilityUseCaseImpl reads it as existence and takes the address as free when it is false.
        return ok(JsonObject().apply {
            addProperty("available", holder != null)
            // The response's userId is a number (CheckUserAvailabilityResponse): the holder's place among the accounts, 0 for none.
            addProperty("userId", state.accounts.values.indexOf(holder) + 1)
        })
    }

    companion object {
        const val MAX_OTP_ATTEMPTS = 5
        private val PROFILE_READ_ONLY = setOf("createdAt", "updatedAt", "deviceTokens", "countryCode", "mobile", "source")

        fun parseForm(text: String): Map<String, String> =
            if (text.isBlank() || text.trimStart().startsWith("{")) emptyMap()
            else text.split('&').filter { it.isNotEmpty() }.associate {
                val i = it.indexOf('=')
                val k = if (i < 0) it else it.substring(0, i)
                val v = if (i < 0) "" else it.substring(i + 1)
                URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
            }

        @JvmStatic
        fun main(args: Array<String>) {
            val port = args.firstOrNull()?.toIntOrNull() ?: System.getProperty("backend.port")?.toIntOrNull() ?: 8089
            BackendServer(port).start()
        }
    }
}
