/*
 * Request body for pairing a street hail: booking reference, vehicle number and notification token
 * are required, while card, passenger position, payment, trip and business profile fields default
 * to null.
 */
package com.ralrivio.ngp.car_ride_data.data_source.remote.request

import android.os.Build
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.JsonClass

/**
 * Moshi generates this class's adapter; under Gson the two version fields serialize as appVer and
 * osVer, and osVersion defaults to the device's Android release, read at construction.
 */
@JsonClass(generateAdapter = true)
data class NgpPairStreetHailRequest(
    val bookingRef: String,
    val isPairStreetHail: Boolean,
    val vehNo: String,
    val notificationToken: String,
    val cardExpMonth: String? = null,
    val cardExpYear: String? = null,
    val cardRegRef: String? = null,
    val maskedCardNo: String? = null,
    val paxLat: Double? = null,
    val paxLng: Double? = null,
    val paymentMode: Int? = null,
    val promoCode: String? = null,
    val tripCode: String? = null,
    val tripDesc: String? = null,
    val tripReason: String? = null,
    val businessProfile: BusinessProfileRequest? = null,
    @SerializedName("appVer")
    var appVersion: String = "8.13.0",
    @SerializedName("osVer")
    var osVersion: String = Build.VERSION.RELEASE
)
