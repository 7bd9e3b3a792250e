/*
 * Holds the booking-details reply from the taxi API as one immutable Kotlin value that Gson builds
 * from JSON. Each property carries the JSON key it is read from, so the Kotlin names can differ
 * from the wire names, as with refID becoming referenceId. Coordinates, fares, promo and reward
 * amounts and times all arrive as strings and stay that way, so any caller that needs numbers must
 * parse them. Pickup, destination and intermediate stops each use the same four keys: reference,
 * latitude, longitude and address text.
 */
package com.ralrivio.taxi_data.api.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The class and every property are marked with Keep so that shrinking does not rename or strip the
 * fields Gson fills by reflection; if a marker is removed, that field can stop being read from
 * JSON. The class has no no-argument constructor, so Gson fills the fields directly rather than
 * calling the constructor. As a result, the null default on tripDesc is not applied, and a missing
 * key leaves Int at 0, Boolean at false and even non-null String fields at null. tripDesc is the
 * only var, so it is the one field that can be changed after parsing.
 */
@Keep
data class BookingDetailsResponse(
    @Keep
    @SerializedName("responseCode") val responseCode: Int,
    @Keep
    @SerializedName("message") val message: String,
    @Keep
    @SerializedName("refID") val referenceId: String,
    @Keep
    @SerializedName("status") val status: Int,
    @Keep
    @SerializedName("jobType") val jobType: String,
    @Keep
    @SerializedName("pickupAddrRef") val pickupReferenceId: String?,
    @Keep
    @SerializedName("pickupAddrLat") val pickupLat: String?,
    @Keep
    @SerializedName("pickupAddrLng") val pickupLong: String?,
    @Keep
    @SerializedName("pickupAddrStr") val pickupAddress: String?,
    @Keep
    @SerializedName("pickupPt") val pickupPoint: String?,
    @Keep
    @SerializedName("destAddrRef") val destinationReferenceId: String?,
    @Keep
    @SerializedName("destAddrLat") val destinationLat: String?,
    @Keep
    @SerializedName("destAddrLng") val destinationLong: String?,
    @Keep
    @SerializedName("destAddrStr") val destinationAddress: String?,
    @Keep
    @SerializedName("intermediateAddrRef") val intermediateReferenceId: String?,
    @Keep
    @SerializedName("intermediateAddrLat") val intermediateLat: String?,
    @Keep
    @SerializedName("intermediateAddrLng") val intermediateLong: String?,
    @Keep
    @SerializedName("intermediateAddrStr") val intermediateAddress: String?,
    @Keep
    @SerializedName("advPickupTime") val advancePickupTime: String?,
    @Keep
    @SerializedName("vehTypeID") val vehicleTypeId: Int,
    @Keep
    @SerializedName("vehModel") val vehicleModel: String?,
    @Keep
    @SerializedName("vehModelDesc") val vehicleModelDescription: String?,
    @Keep
    @SerializedName("driverNote") val driverNote: String?,
    @Keep
    @SerializedName("fareLower") val fareLower: String?,
    @Keep
    @SerializedName("fareUpper") val fareUpper: String?,
    @Keep
    @SerializedName("promoCode") val promoCode: String?,
    @Keep
    @SerializedName("promoDesc") val promoDescription: String?,
    @Keep
    @SerializedName("promoAmt") val promoAmount: String?,
    @Keep
    @SerializedName("cabRewardsAmt") val cabRewardsAmount: String?,
    @Keep
    @SerializedName("totalFare") val totalFare: String?,
    @Keep
    @SerializedName("tripCode") val tripCode: String?,
    @Keep
    @SerializedName("tripReason") val tripReason: String?,
    @Keep
    @SerializedName("tripDesc") var tripDesc: String? = null,
    @Keep
    @SerializedName("pdtID") val productId: String,
    @Keep
    @SerializedName("pdtDesc") val productDescription: String?,
    @Keep
    @SerializedName("paymentMode") val paymentMode: Int,
    @Keep
    @SerializedName("maskedCardNo") val cardNumber: String?,
    @Keep
    @SerializedName("cardExpMonth") val cardExpiryMonth: String?,
    @Keep
    @SerializedName("cardExpYear") val cardExpiryYear: String?,
    @Keep
    @SerializedName("cardRegRef") val cardRegRef: String?,
    @Keep
    @SerializedName("trackingUrl") val trackingUrl: String?,
    @Keep
    @SerializedName("vehCompany") val vehicleCompany: String?,
    @Keep
    @SerializedName("vehNo") val vehicleNumber: String?,
    @Keep
    @SerializedName("driverName") val driverName: String?,
    @Keep
    @SerializedName("driverMobile") val driverMobile: String?,
    @Keep
    @SerializedName("confirmationTime") val confirmationDateTime: String?,
    @Keep
    @SerializedName("etaInMin") val etaMins: Int?,
    @Keep
    @SerializedName("etaRange") val etaRange: String?,
    @Keep
    @SerializedName("vipFlag") val vipFlag: Boolean,
    @Keep
    @SerializedName("bookingDt") val bookingDateTime: String?,
    @Keep
    @SerializedName("vehCategory") val vehicleCategory: Int?,
    @Keep
    @SerializedName("vehColor") val vehicleColour: String?,
    @Keep
    @SerializedName("isReportDB") val isReportDB: Boolean,
    @Keep
    @SerializedName("cdgProtectDesc") val cdgProtectDesc: String?,
    @Keep
    @SerializedName("odrdTripId") val odrdTripId: String?,
)
