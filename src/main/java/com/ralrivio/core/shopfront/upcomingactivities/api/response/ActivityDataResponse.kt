package com.ralrivio.core.shopfront.upcomingactivities.api.response

import java.io.Serializable
import com.google.gson.annotations.SerializedName as JsonAlias
import com.squareup.moshi.JsonClass as JsonModel
import com.squareup.moshi.Json as JsonName

/**
 * One response shape covers ride, food order, reservation and shuttle or bus entries, so every
 * field has a default and a key absent from the payload falls back to it. Several JSON keys map to
 * Kotlin names that differ from them, such as "userId" to userID, "value" to busTotalPrice and
 * "bookingId" to busBookingId, so renaming a property alone does not change the key it reads. The
 * shuttle fields origin, destination, vehicle, bookingCode and serviceDateTime default to non-null
 * values. Because the class is java.io.Serializable, every nested type it holds must also be
 * serializable, or writing an instance fails.
 */
@JsonModel(generateAdapter = true)
data class ActivityDataResponse(
    val tripEstimatedFixedAmount: String? = null,
    val transactionAmount: String? = null,
    val transactionCurrency: String? = null,
    val tripFrom: TripFrom? = null,
    val tripCarPlateNumber: String? = null,
    @JsonAlias("userId")
    @JsonName(name = "userId")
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
    @JsonName(name = "bookingId")       val busBookingId: String? = null,
    @JsonName(name = "bookingDateTime") val busBookingDateTime: String? = null,
    @JsonName(name = "serviceType")     val busServiceType: String? = null,
    @JsonName(name = "pickupDateTime")  val busPickupDateTime: String? = null,
    @JsonName(name = "pickUpLocation")  val busPickupLocation: String? = null,
    @JsonName(name = "pickUpLat")       val busPickupLat: String? = null,
    @JsonName(name = "pickUpLong")      val busPickupLong: String? = null,
    @JsonName(name = "dropOffDateTime") val busDropOffDateTime: String? = null,
    @JsonName(name = "dropOffAddress")  val busDropOffLocation: String? = null,
    @JsonName(name = "dropOffLat")      val busDropOffLat: String? = null,
    @JsonName(name = "dropOffLong")     val busDropOffLong: String? = null,
    @JsonName(name = "value")           val busTotalPrice: String? = "0",
    @JsonName(name = "totalPax")        val asTotalPax: Int = 0,
    @JsonName(name = "totalLuggage")    val asTotalLuggage: Int = 0,
    // Shuttle fields
    @JsonName(name = "shuttleType")     val shuttleType: String? = null,
    @JsonName(name = "routeName")       val routeName: String? = null,
    @JsonName(name = "bookingCode")     val bookingCode: String = "",
    @JsonName(name = "serviceDateTime") val serviceDateTime: String = "",
    @JsonName(name = "origin")          val origin: TripLocation = TripLocation(),
    @JsonName(name = "destination")     val destination: TripLocation = TripLocation(),
    @JsonName(name = "noOfLuggages")    val noOfLuggages: Int = 0,
    @JsonName(name = "currencyCode")    val currencyCode: String = "",
    @JsonName(name = "amount")          val amount: Double = 0.0,
    @JsonName(name = "vehicle")         val vehicle: TripVehicle = TripVehicle()
) : Serializable
