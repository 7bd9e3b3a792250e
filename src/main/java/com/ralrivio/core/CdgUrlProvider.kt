package com.ralrivio.core

import android.content.Context
import com.ralrivio.core.extensions.equalsIgnoreCase
import com.ralrivio.core.util.ApiHost

class CdgUrlProvider(context: Context) {

    companion object {
        const val HTTPS = "https"

        const val SHAREAPP_HOST_PROD = "link.example"

        const val SHAREAPP_HOST_UAT = "link-uat.example"
        const val SHAREAPP_HOST_SIT = "link-sit.example"

        const val SHAREAPP_SCHEME = HTTPS

        // Custom-scheme deep link host and scheme
        const val SHAREAPP_REDIRECT_HOST = "app"
        const val SHAREAPP_REDIRECT_SCHEME = "appscheme"
    }

    val contentBaseUrl: String
        get() = localBaseUrl?.plus("content/") ?: "https://content.example/"

    val marketplaceBaseUrl: String
        get() = localBaseUrl?.plus("v2/") ?: "https://api.example/v2/"

    val ngpApiUrl: String
        get() = localBaseUrl ?: "https://api.example/"

    /** EV charging partner pages (help, report-error form, sign-up and its thank-you page). */
    fun getFaqUrl(): String = localBaseUrl?.plus("ev/faq") ?: "https://ev.example/faq"

    fun getTermsUrl(): String = localBaseUrl?.plus("ev/terms") ?: "https://ev.example/terms"

    fun getFeedbackFormUrl(): String = localBaseUrl?.plus("ev/report-error") ?: "https://ev.example/report-error"

    val registerUrl: String
        get() = localBaseUrl?.plus("ev/register") ?: "https://ev.example/register"

    val registerThanksUrl: String
        get() = localBaseUrl?.plus("ev/register/thanks") ?: "https://ev.example/register/thanks"

    /** The legacy taxi API (taxi_data's Rx services: addresses, favourites, profile, rewards). */
    val comfortApiUrl: String
        get() = localBaseUrl?.plus("comfort/") ?: "https://api.example/comfort/"

    /** Airport shuttle (AIRPORT_RETROFIT). */
    val primaryApiUrl: String
        get() = localBaseUrl?.plus("shuttle/") ?: "https://api.example/shuttle/"

    /** Airport transfer (AIRPORT_TRANSFER_RETROFIT). */
    val secondaryApiUrl: String
        get() = localBaseUrl?.plus("transfer/") ?: "https://api.example/transfer/"

    /** Deals (DEAL_RETROFIT). */
    val tertiaryApiUrl: String
        get() = localBaseUrl?.plus("deals/") ?: "https://api.example/deals/"

    /** EV charging (EV_RETROFIT). */
    val quaternaryApiUrl: String
        get() = localBaseUrl?.plus("ev/") ?: "https://api.example/ev/"

    /** Marketplace (MP_RETROFIT). */
    val senaryApiUrl: String
        get() = localBaseUrl?.plus("mp/") ?: "https://api.example/mp/"

    /** Zig-around (ZIG_AROUND_RETROFIT). */
    val septenaryApiUrl: String
        get() = localBaseUrl?.plus("zigaround/") ?: "https://api.example/zigaround/"

    /** On-demand bookings (on_demand_data). */
    val onDemandApiUrl: String
        get() = localBaseUrl?.plus("ondemand/") ?: "https://api.example/ondemand/"

    /** Airport transfer web pages (no trailing slash: callers append "/path"). */
    val airportTransferBaseWebUrl: String
        get() = localBaseUrl?.plus("airporttransfer") ?: "https://airporttransfer.example"

    /** On-demand H5 web pages, ending with a slash. */
    fun getOnDemandH5WebUrl(): String = localBaseUrl?.plus("ondemand-web/") ?: "https://ondemand.example/"

    val avBaseWebUrl: String
        get() = localBaseUrl?.plus("av") ?: "https://av.example"

    /**
     * Read once per instance on first access, so later preference changes are not seen. A missing
     * or null value becomes an empty string.
     */
    private val apiHost: String by lazy {
        context.getSharedPreferences("COMFORT_APP_UAT", Context.MODE_PRIVATE).getString("API_HOST", "") ?: ""
    }

    /**
     * Set when API_HOST holds a base URL (the local backend, e.g. http://127.0.0.1:8089/) instead of
     * an ApiHost title: every base URL then points at it, ending with a slash.
     */
    private val localBaseUrl: String? by lazy {
        apiHost.takeIf { it.startsWith("http://") || it.startsWith("https://") }?.trimEnd('/')?.plus("/")
    }

    fun isShareAppShareIntent(
        host: String?,
        scheme: String?
    ): Boolean {
        val shareAlias = when {
            "production".equalsIgnoreCase("production") -> SHAREAPP_HOST_PROD
            apiHost == ApiHost.SIT.title -> SHAREAPP_HOST_SIT
            else -> SHAREAPP_HOST_UAT
        }

        // For each check, a null host or null scheme counts as no match.
        val isTheRightShareAppHost = host?.let {
            shareAlias.equals(it, ignoreCase = true)
        } ?: false
        val isTheRightShareAppScheme = scheme?.let {
            SHAREAPP_SCHEME.equals(it, ignoreCase = true)
        } ?: false

        val isTheRightShareAppRedirectHost = host?.let {
            SHAREAPP_REDIRECT_HOST.equals(it, ignoreCase = true)
        } ?: false
        val isTheRightShareAppRedirectSchema = scheme?.let {
            SHAREAPP_REDIRECT_SCHEME.equals(it, ignoreCase = true)
        } ?: false
        val isTheRightIntentScheme =
            scheme?.let { "intent".equals(it, ignoreCase = true) } ?: false

        return (isTheRightShareAppHost && isTheRightShareAppScheme)
                || (isTheRightShareAppRedirectHost &&
                (isTheRightShareAppRedirectSchema || isTheRightIntentScheme))
    }
}
