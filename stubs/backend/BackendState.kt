/*
 * Stand-in (stubs/): part of the project's own local backend (see BackendServer). The server's whole
 * state, in memory: accounts and their profiles, issued OTPs, OTP sessions, refresh tokens, devices,
 * push registrations, and the settings the app loads at start. Nothing is persisted; a new run starts empty
 * apart from the settings below.
 */
package stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.security.SecureRandom
import java.time.Instant

class BackendState {

    class Account(val userId: String, var countryCode: Int, var mobile: String) {
        /** Wire fields of NgpUserProfileResponse, as last written. */
        val profile = JsonObject()
        val devices = LinkedHashMap<String, JsonObject>()
        /** The device the account last signed in on: trusted without further verification when no other device is. */
        var signInDevice: String? = null
        val pushRegistrations = LinkedHashMap<String, JsonObject>()
    }

    class Otp(val code: Int, val expiresAtMs: Long) {
        var attempts = 0
    }

    class OtpSession(val target: String, val countryCode: String?, val mobile: String?, val email: String?,
                     val expiresAtMs: Long) {
        var used = false
    }

    val random = SecureRandom()
    val jwt = Jwt()
    val accessTokenTtlSec: Long = System.getProperty("backend.accessTokenTtlSec")?.toLongOrNull() ?: 3600L

    val accounts = LinkedHashMap<String, Account>() // by userId
    val otps = HashMap<String, Otp>() // by target ("6591234567" or an email)
    val otpRequests = HashMap<String, MutableList<Long>>() // target -> send times (ms)
    val otpSessions = HashMap<String, OtpSession>() // by otpSessionToken
    val refreshTokens = HashMap<String, String>() // refresh token -> userId

    /** The app settings (PaxSettingResponse); URL fields are paths here, made absolute per request. */
    val paxSettings: JsonObject = defaultPaxSettings()

    /** The public common settings by searchText: each value is a JSON text, as CommonSettingItemResponse holds it. */
    val commonSettings = LinkedHashMap<String, String>().apply {
        put("sfGrid", """{"SG":{"width":"4","height":"2"},"MY":{"width":"4","height":"2"},"default":{"width":"4","height":"2"}}""")
        put("accountSecurityPrompts", """[{"code":"SET_UP_PIN","enabled":true,"remindIntervalDays":30}]""")
        put("accountSafetyLabelDuration", "604800000")
        put("WACountryList", """[{"countryCode":"65","countryName":"Singapore","countryId":1,"countryFlag":"","primaryOtpChannel":"sms","secondaryOtpChannels":["whatsapp"]}]""")
        put("accountSupportLink", "{}")
        put("feedbackConfig", "{}")
    }

    /**
     * The CMS feed (content/feed/v1.0/cms): Contentful-style entries as ShopFrontContentfulResponse.data
     * holds them, plus `tags`; an entry without tags is published for every tag set.
     */
    val cmsEntries = mutableListOf(
        JsonObject().apply {
            addProperty("__typename", "serviceTile")
            addProperty("id", "tile-rides")
            addProperty("key", "rides")
            addProperty("title", "Rides")
            addProperty("index", 1); addProperty("width", 4); addProperty("height", 1); addProperty("weight", 1)
            addProperty("enable", true)
            addProperty("publishedDate", "2026-01-01T00:00:00.000Z")
            addProperty("createdAt", "2026-01-01T00:00:00.000Z")
            addProperty("updatedAt", "2026-01-01T00:00:00.000Z")
            add("service", JsonArray().apply {
                add(JsonObject().apply {
                    addProperty("__typename", "service"); addProperty("id", "service-taxi")
                    addProperty("key", "taxi"); addProperty("title", "Taxi"); addProperty("enable", true)
                    addProperty("comingSoon", false)
                    addProperty("createdAt", "2026-01-01T00:00:00.000Z")
                    addProperty("updatedAt", "2026-01-01T00:00:00.000Z")
                })
            })
        }
    )

    init { cmsEntries += SafetyCenterContent.entries() }

    fun accountByMobile(countryCode: Int, mobile: String): Account? =
        accounts.values.firstOrNull { it.countryCode == countryCode && it.mobile == mobile }

    fun createAccount(countryCode: Int, mobile: String): Account {
        val id = hex(12)
        val now = Instant.now().toString()
        return Account(id, countryCode, mobile).also {
            it.profile.addProperty("mobile", mobile)
            it.profile.addProperty("countryCode", countryCode)
            it.profile.addProperty("createdAt", now)
            it.profile.addProperty("updatedAt", now)
            accounts[id] = it
        }
    }

    fun hex(bytes: Int): String = ByteArray(bytes).also { random.nextBytes(it) }.joinToString("") { "%02x".format(it) }

    private fun defaultPaxSettings() = JsonObject().apply {
        addProperty("responseCode", 0)
        addProperty("message", "")
        addProperty("appVerMin", 1)
        addProperty("appVerUpdate", false)
        addProperty("enableDeleteAccount", true)
        addProperty("emailVerificationEnabled", 1)
        addProperty("otpTimeOutInMin", 2)
        addProperty("otpMaxReq", 5)
        addProperty("otpMaxReqTimeInMin", 60)
        addProperty("streetHailTimeout", 120)
        addProperty("addrDelayInSec", 1)
        addProperty("advanceBookMinInMin", 30)
        addProperty("advanceBookMaxInMin", 10080)
        addProperty("advanceBookTrackStartInMin", 15)
        addProperty("bookStatusRefreshInSec", 10)
        addProperty("bookHistoryMaxCount", 50)
        addProperty("bookHistoryMaxDays", 90)
        addProperty("enableSmsDriver", true)
        addProperty("enableCallDriver", true)
        addProperty("feedbackEmail", "feedback@127.0.0.1")
        addProperty("maxNumberOfCategoriesSelection", 3)
        addProperty("maxRatingForCategoryMandatory", 3)
        addProperty("maxRatingForRemarksMandatory", 2)
        addProperty("advanceJobArrivalSnackbarThresholdMinute", 10)
        addProperty("bannerAdvShowTime", 5)
        addProperty("fareTermsUrl", "pages/fare-terms.html")
        addProperty("maxFavCnt", 20)
        addProperty("paxJourneyAddressMax", 5)
        addProperty("faqUrl", "pages/faq.html")
        addProperty("preAuthAmt", 0)
        addProperty("bookingDetailsIntervalInSec", 10)
        add("tripReasons", JsonArray().apply {
            add(JsonObject().apply { addProperty("id", 1); addProperty("name", "Business") })
            add(JsonObject().apply { addProperty("id", 2); addProperty("name", "Personal") })
        })
        add("vehicleTypes", JsonArray().apply {
            // the vehicle types the ride routes' tariff prices (RideRoutes), the metered one first: the booking screen asks fares for these
            listOf(3 to "Standard Taxi", 0 to "Taxi", 106 to "Flat Fare 6-seater").forEach { (id, name) ->
                add(JsonObject().apply {
                    addProperty("id", id); addProperty("name", name); addProperty("imageType", 0)
                    addProperty("bookFeeCJ", "0.00"); addProperty("bookFeeAJ", "0.00")
                    addProperty("cjEnable", true); addProperty("ajEnable", true)
                })
            }
        })
        add("surveyCategories", JsonArray())
        add("surveyAnswers", JsonArray())
        add("fareStructure", JsonArray().apply {
            add(JsonObject().apply {
                addProperty("sectionCode", "TAXI"); addProperty("sectionName", "Taxi")
                addProperty("sectionInfo", ""); addProperty("isFilterable", false)
                add("groups", JsonArray().apply {
                    add(JsonObject().apply {
                        addProperty("groupName", "Taxi"); addProperty("groupInfo", "")
                        addProperty("groupIcon", "images/taxi.png")
                        add("items", JsonArray().apply {
                            add(JsonObject().apply {
                                addProperty("id", "0"); addProperty("fareType", "METERED")
                                addProperty("showRemarks", false); addProperty("pdtId", "STD001")
                                addProperty("description", "Standard taxi"); addProperty("vehTypeId", 3)
                                addProperty("featureIcon", "images/taxi.png")
                            })
                        })
                    })
                })
            })
        })
        addProperty("privacyPolicyUrl", "pages/privacy.html")
        addProperty("termsOfServiceUrl", "pages/terms.html")
        addProperty("zigbizPolicyUrl", "pages/business-policy.html")
        addProperty("rideInfoBaseUrl", "rideinfo/")
        add("phcCancellationReasons", JsonArray())
        add("taxiCancellationReasons", JsonArray())
        add("ajPHCCancellationReasons", JsonArray())
        add("ajTaxiCancellationReasons", JsonArray())
        add("waitingFeeConfigList", JsonArray())
        addProperty("fareVersion", 1)
        // the driver tips the rate-driver screen offers (TippingAvailabilityDelegateImpl reads the window and minimum rating)
        add("tipsConfigList", JsonObject().apply {
            addProperty("currency", "SGD"); addProperty("minAmount", 1.0); addProperty("maxAmount", 20.0)
            add("presetTips", JsonArray().apply { listOf("1", "2", "5").forEach { a -> add(JsonObject().apply { addProperty("amount", a); addProperty("emoji", "") }) } })
            addProperty("minimumRatingForTipping", 4); addProperty("tippingWindowLowerBoundInMin", 0); addProperty("tippingWindowUpperBoundInMin", 1440)
        })
    }

    companion object {
        /** Fields of paxSettings that hold a server path, answered as absolute URLs. */
        val URL_FIELDS = setOf("fareTermsUrl", "faqUrl", "privacyPolicyUrl", "termsOfServiceUrl",
            "zigbizPolicyUrl", "rideInfoBaseUrl", "groupIcon", "featureIcon")
    }
}
