/*
 * Holds the body of a street hail pairing request, which Gson turns into JSON under the keys given
 * by each SerializedName rather than the Kotlin property names. Every property is a var with a
 * default, so callers can build an empty instance and fill it in step by step before sending.
 * Non-null strings default to "", so they are always sent, for example as "refID":"". With Gson's
 * default settings, nullable fields left null, such as promoCode, are left out of the JSON.
 */
package com.ralrivio.taxi_data.api.request

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor. Renaming a
 * property is harmless, but editing a SerializedName string changes the JSON key. Because tripType
 * is marked Transient, Gson skips it both when writing and when reading JSON.
 */
data class PairStreetHailRequest(

    @SerializedName("refID")
    var referenceId: String = "",

    @SerializedName("notificationToken")
    var notificationToken: String = "",

    @SerializedName("appVer")
    var appVersion: String = "",

    @SerializedName("osVer")
    var osVersion: String = "",

    @SerializedName("paxName")
    var paxName: String = "",

    @SerializedName("promoCode")
    var promoCode: String? = null,

    @SerializedName("isCabRewardsMember")
    var isMember: Boolean = false,

    @SerializedName("cabPoints")
    var numCabPoints: Int? = null,

    @SerializedName("cabPointsValue")
    var cabPointsValue: String? = null,

    // Kept locally only; not serialized into the request
    @Transient
    var tripType: String? = "Personal",

    @SerializedName("tripCode")
    var tripCode: String? = null,

    @SerializedName("tripReason")
    var tripReason: String? = null,

    @SerializedName("tripDesc")
    var tripDesc: String? = null,

    @SerializedName("paxLat")
    var paxLat: String? = null,

    @SerializedName("paxLng")
    var paxLng: String? = null,

    @SerializedName("paymentMode")
    var paymentMode: Int = 0,

    @SerializedName("jobType")
    var jobType: String = "",

    @SerializedName("cardRegRef")
    var cardRegRef: String? = null,

    @SerializedName("maskedCardNo")
    var maskedCardNumber: String? = null,

    @SerializedName("cardExpMonth")
    var cardExpiryMonth: String? = null,

    @SerializedName("cardExpYear")
    var cardExpiryYear: String? = null,

    @SerializedName("mpTxnID")
    var masterpassTransactionId: String? = null,

    @SerializedName("mpTokenID")
    var masterpassTokenId: String? = null,

    @SerializedName("mpProviderRef")
    var masterpassProviderReference: String? = null,

    @SerializedName("mpProviderID")
    var masterpassProviderId: String? = null,

    @SerializedName("mpPreauthID")
    var masterpassPreAuthId: String? = null,

    @SerializedName("vehNo")
    var vehicleNumber: String = "",

    )
