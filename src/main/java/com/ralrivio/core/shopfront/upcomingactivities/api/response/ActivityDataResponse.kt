/*
 * Holds one upcoming-activity record as a single flat object. It covers rides, store orders,
 * restaurant reservations, and bus or shuttle bookings, so each record fills only the fields for
 * its own kind and leaves the rest at their defaults. Moshi reads the record through a generated
 * adapter, and the class is Serializable so an instance can go through Java serialization. That
 * serialization works only if every nested value it holds (TripFrom, TripDestination, Items,
 * TripLocation, TripVehicle) is serializable too.
 */
package com.ralrivio.core.shopfront.upcomingactivities.api.response

import java.io.Serializable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class ActivityDataResponse(
    val tripEstimatedFixedAmount: String? = null,
    val transactionAmount: String? = null,
    val transactionCurrency: String? = null,
    val tripFrom: TripFrom? = null,
    val tripCarPlateNumber: String? = null,
    @SerializedName("userId")
    @Json(name = "userId")
    val userID: String? = null,
    val pointsRedeemedAmount: String? = null,
    val tripCarModel: String? = null,
    val tripType: String? = null,
    val bookingDt: String? = null,
    val tripFareType: String? = null,
    val promoCode: String? = null,
    val tripStartTime: String? = null,
    val pickupTime: String? = null,
    val refID: String? = null,
    val tripDestination: List<TripDestination>? = null,
    val tripNumber: String? = null,
    val tripEstimatedAmountMin: String? = null,
    val tripEstimatedAmountMax: String? = null,
    val source: String? = null,
    val id: String? = null,
    val total: Double? = 0.0,
    val currencySymbol: String? = "SGD",
    val orderNumber: String? = null,
    val status: String? = null,
    val fulfillmentTime: String? = null,
    val orderPlaceTime: String? = null,
    val storeId: String? = null,
    val storeName: String? = "",
    val restaurantName: String? = "",
    val restaurantId: String? = "",
    val dateTime: String? = "",
    val confirmationId: String? = "",
    val reservationId: String? = "",
    val adults: String? = "",
    val children: String? = "",
    val orderNo: String? = null,
    val createdAt: String? = null,
    val updatedAt: String? = null,
    val taxiId: String? = null,
    val items: List<Items>? = null,
    // Shuttle/bus booking fields
    @Json(name = "bookingId")       val busBookingId: String? = null,
    @Json(name = "bookingDateTime") val busBookingDateTime: String? = null,
    @Json(name = "serviceType")     val busServiceType: String? = null,
    @Json(name = "pickupDateTime")  val busPickupDateTime: String? = null,
    @Json(name = "pickUpLocation")  val busPickupLocation: String? = null,
    @Json(name = "pickUpLat")       val busPickupLat: String? = null,
    @Json(name = "pickUpLong")      val busPickupLong: String? = null,
    @Json(name = "dropOffDateTime") val busDropOffDateTime: String? = null,
    @Json(name = "dropOffAddress")  val busDropOffLocation: String? = null,
    @Json(name = "dropOffLat")      val busDropOffLat: String? = null,
    @Json(name = "dropOffLong")     val busDropOffLong: String? = null,
    @Json(name = "value")           val busTotalPrice: String? = "0",
    @Json(name = "totalPax")        val asTotalPax: Int = 0,
    @Json(name = "totalLuggage")    val asTotalLuggage: Int = 0,
    // Shuttle fields
    @Json(name = "shuttleType")     val shuttleType: String? = null,
    @Json(name = "routeName")       val routeName: String? = null,
    @Json(name = "bookingCode")     val bookingCode: String = "",
    @Json(name = "serviceDateTime") val serviceDateTime: String = "",
    @Json(name = "origin")          val origin: TripLocation = TripLocation(),
    @Json(name = "destination")     val destination: TripLocation = TripLocation(),
    @Json(name = "noOfLuggages")    val noOfLuggages: Int = 0,
    @Json(name = "currencyCode")    val currencyCode: String = "",
    @Json(name = "amount")          val amount: Double = 0.0,
    @Json(name = "vehicle")         val vehicle: TripVehicle = TripVehicle()
) : Serializable
