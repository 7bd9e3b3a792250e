/*
 * Request body for creating a ride booking: pickup, intermediate stop and destination addresses,
 * payment card details, fare and product identifiers, insurance and business-profile options, plus
 * the app and OS versions. Only the pickup fields, fare time, job type, payment mode, product id,
 * vehicle type, repeat flag, zigbizVersion and preauthAmt must be supplied; the nullable fields
 * default to null.
 */
package com.ralrivio.ngp.car_ride_data.data_source.remote.request

import android.os.Build
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NgpCreateBookingRequest(
    val advPickUpTime: String? = null,
    val cardExpMonth: String? = null,
    val cardExpYear: String? = null,
    val cardRegRef: String? = null,
    val destAddrLat: Double? = null,
    val destAddrLng: Double? = null,
    val destAddrRef: String? = null,
    val destAddrStr: String? = null,
    val driverNote: String? = null,
    val fareCalcTime: String,
    val fareId: String? = null,
    val freeInsurance: Boolean? = null,
    val insuranceActivated: Boolean? = null,
    val intermediateAddrLat: Double? = null,
    val intermediateAddrLng: Double? = null,
    val intermediateAddrRef: String? = null,
    val intermediateAddrStr: String? = null,
    val jobType: String,
    val maskedCardNo: String? = null,
    val notificationToken: String? = null,
    val odrdTripId: String? = null,
    val paymentMode: Int,
    val pdtId: String,
    val pickupAddrLat: Double,
    val pickupAddrLng: Double,
    val pickupAddrRef: String,
    val pickupAddrStr: String,
    val pickupPt: String? = null,
    val promoCode: String? = null,
    val refId: String? = null,
    val repeating: Boolean,
    val tripCode: String? = null,
    val tripDesc: String? = null,
    val tripReason: String? = null,
    val tripTag: String? = null,
    val userEligibility: Boolean? = null,
    val vehTypeId: Int,
    val businessProfile: BusinessProfileRequest? = null,
    val zigbizVersion: String,
    val feeIds: List<String>? = null,
    val bookingAttributes: Map<String, Boolean>? = null,
    val preauthAmt: Double,
    val aj7daysFlag: Boolean = false,
    @SerializedName("appVer")
    var appVersion: String = "8.13.0",
    @SerializedName("osVer")
    var osVersion: String = Build.VERSION.RELEASE,
)
