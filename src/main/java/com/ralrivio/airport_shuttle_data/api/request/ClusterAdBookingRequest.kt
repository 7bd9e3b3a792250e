package com.ralrivio.airport_shuttle_data.api.request

import com.ralrivio.airport_shuttle_data.model.CommonData
import com.ralrivio.airport_shuttle_data.model.PaymentInfo
import com.squareup.moshi.JsonClass as bg5
import com.squareup.moshi.Json as xf5

/**
 * All three fields are required and have no defaults. Parsing fails if any of them is absent or
 * null.
 */
@bg5(generateAdapter = true)
data class ClusterAdBookingRequest(
    @xf5(name = "ReferenceId") val referenceId: String,
    @xf5(name = "CardRegRef") val cardRegRef: String,
    @xf5(name = "PaymentInfo") val paymentInfo: PaymentInfo
) : CommonData()
