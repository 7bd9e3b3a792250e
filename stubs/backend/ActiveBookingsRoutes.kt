/*
 * Stand-in (stubs/): part of the project's own local backend (see BackendServer). The NGP booking service's
 * active-bookings list (pdcp/booking-trips/v1.0/bookings/active-bookings), which the searching screen polls
 * until a driver takes the booking: every booking RideRoutes holds whose trip (RideTripRoutes) is not completed,
 * with its trip status (1 pending, 2 confirmed, 8 arrived, 6 passenger on board) and, once assigned, its driver and
 * the Fleet Engine trip that follows it (the job number names it when asking for a consumer token).
 */
package stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject

class ActiveBookingsRoutes(private val rides: RideRoutes, private val trips: RideTripRoutes) {

    companion object {
        private const val BASE = "/pdcp/booking-trips/v1\\.[03]"
    }

    fun register(route: (String, String, (BackendServer.Request, MatchResult) -> BackendServer.Response) -> Unit) {
        route("GET", "$BASE/bookings/active-bookings") { _, _ -> active() }
    }

    private fun active(): BackendServer.Response {
        val list = JsonArray()
        for ((refId, booking) in rides.bookings) {
            val trip = trips.trips[refId] ?: RideTripRoutes.Trip()
            if (trip.status == RideTripRoutes.COMPLETED) continue
            fun s(name: String) = booking.get(name)?.takeIf { !it.isJsonNull }?.asString
            fun d(name: String) = booking.get(name)?.takeIf { !it.isJsonNull }?.asDouble
            list.add(JsonObject().apply {
                addProperty("refID", refId)
                addProperty("status", trip.status)
                addProperty("jobType", s("jobType"))
                addProperty("jobNo", refId)
                addProperty("odrdTripId", trip.odrdTripId)
                for (p in listOf("pickup", "dest")) {
                    addProperty("${p}AddrRef", s("${p}AddrRef"))
                    addProperty("${p}AddrStr", s("${p}AddrStr"))
                    addProperty("${p}AddrLat", d("${p}AddrLat"))
                    addProperty("${p}AddrLng", d("${p}AddrLng"))
                }
                addProperty("pdtID", s("pdtId"))
                addProperty("vehTypeId", booking.get("vehTypeId")?.takeIf { !it.isJsonNull }?.asInt)
                addProperty("paymentMode", s("paymentMode"))
                addProperty("promoCode", s("promoCode"))
                addProperty("vipFlag", false)
                trip.driver?.let { driver ->
                    addProperty("driverName", driver.name)
                    addProperty("driverMobile", driver.mobile)
                    addProperty("vehNo", driver.vehNo)
                    addProperty("vehModel", driver.vehModel)
                    addProperty("vehCompany", driver.vehCompany)
                }
            })
        }
        return BackendServer.Response(200, JsonObject().apply {
            addProperty("responseCode", 0)
            addProperty("message", "success")
            add("bookings", list)
        })
    }
}
