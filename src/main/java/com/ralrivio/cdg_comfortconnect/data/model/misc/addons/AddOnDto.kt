package com.ralrivio.cdg_comfortconnect.data.model.misc.addons

import com.ralrivio.cdg_comfortconnect.data.model.misc.tax.PaymentInfo
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** An add-on on offer, with its price. */
@JsonClass(generateAdapter = true)
data class AddOnDto(
    @Json(name = "PaymentInfo")
    val paymentInfo: PaymentInfo,
    @Json(name = "TripAddon")
    val tripAddon: TripAddon,
)
