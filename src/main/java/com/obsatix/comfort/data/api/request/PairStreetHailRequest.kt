/*
 * Holds the data for a request that pairs a passenger with a street-hail trip: device and
 * passenger details, reward points, trip purpose, location, payment card fields and the vehicle
 * number. Mutable properties with defaults let callers build an empty instance and fill it step by
 * step.
 */
package com.obsatix.comfort.data.api.request

import com.google.gson.u.c

data class PairStreetHailRequest(
        @c("refID") var referenceId: String = "",
        @c("notificationToken") var notificationToken: String = "",
        @c("appVer") var appVersion: String = "",
        @c("osVer") var osVersion: String = "",
        @c("paxName") var paxName: String = "",
        @c("promoCode") var promoCode: String? = null,
        @c("isCabRewardsMember") var isMember: Boolean = false,
        @c("cabPoints") var numCabPoints: Int? = null,
        @c("cabPointsValue") var cabPointsValue: String? = null,
        @Transient var tripType: String? = "Personal",
        @c("tripCode") var tripCode: String? = null,
        @c("tripReason") var tripReason: String? = null,
        @c("tripDesc") var tripDesc: String? = null,
        @c("paxLat") var paxLat: String? = null,
        @c("paxLng") var paxLng: String? = null,
        @c("paymentMode") var paymentMode: Int = 0,
        @c("jobType") var jobType: String = "",
        @c("cardRegRef") var cardRegRef: String? = null,
        @c("maskedCardNo") var maskedCardNumber: String? = null,
        @c("cardExpMonth") var cardExpiryMonth: String? = null,
        @c("cardExpYear") var cardExpiryYear: String? = null,
        @c("mpTxnID") var masterpassTransactionId: String? = null,
        @c("mpTokenID") var masterpassTokenId: String? = null,
        @c("mpProviderRef") var masterpassProviderReference: String? = null,
        @c("mpProviderID") var masterpassProviderId: String? = null,
        @c("mpPreauthID") var masterpassPreAuthId: String? = null,
        @c("vehNo") var vehicleNumber: String = ""
)
