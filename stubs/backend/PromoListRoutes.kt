/*
 * Stand-in (stubs/): part of the project's own local backend (see BackendServer). The promo list of the NGP
 * promo-code service (GET onecp/promo-code/v1.0/promos, PromoService.getPubliclyAvailablePromoCodes): the
 * promos of PromoRoutes' catalogue that have not expired, for the job type asked (IMMEDIATE, ADVANCE or STREET,
 * the street hail's; jobType is required). The catalogue's promos are open to every job type; one limited to some payment modes
 * is still listed (the list request names no payment; verification checks it). Each names its terms page (termsURL,
 * served by PromoRoutes).
 */
package stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

class PromoListRoutes(private val catalogue: PromoRoutes) {

    fun register(route: (String, String, (BackendServer.Request, MatchResult) -> BackendServer.Response) -> Unit) {
        route("GET", "/onecp/promo-code/v1\\.0/promos") { r, _ -> list(r) }
    }

    private fun list(r: BackendServer.Request): BackendServer.Response {
        val jobType = r.query["jobType"]
        if (jobType !in setOf("IMMEDIATE", "ADVANCE", "STREET")) {
            return BackendServer.Response(400, JsonObject().apply {
                addProperty("responseCode", "400")
                addProperty("message", "jobType must be IMMEDIATE, ADVANCE or STREET")
                add("error", JsonObject().apply { addProperty("code", "400"); addProperty("message", "jobType must be IMMEDIATE, ADVANCE or STREET") })
            })
        }
        val now = catalogue.now()
        val promos = JsonArray()
        catalogue.promos.values.filter { it.expiry.isAfter(now) }.forEach { p ->
            promos.add(JsonObject().apply {
                addProperty("promoCode", p.code)
                addProperty("promoDesc", p.desc)
                addProperty("promoAmt", p.amount)
                addProperty("expiryDate", DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(p.expiry.atOffset(ZoneOffset.UTC)))
                addProperty("displayExpiryDate", true)
                addProperty("displayCount", false)
                addProperty("suggestedPromo", false)
                addProperty("termsURL", "${r.base}onecp/promo-code/v1.0/promos/${p.code}/terms")
            })
        }
        return BackendServer.Response(200, JsonObject().apply {
            addProperty("responseCode", 0)
            addProperty("message", "success")
            add("promos", promos)
        })
    }
}
