/*
 * Holds one add-on entry: its payment info, a selected count and the trip add-on, each nullable
 * and read from capitalised JSON keys.
 */
package com.ralrivio.cdg_comfortconnect.data.api.response.addon

import com.ralrivio.cdg_comfortconnect.data.model.misc.tax.PaymentInfo
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Addon(
  @Json(name = "PaymentInfo")
  val paymentInfo: PaymentInfo?,
  @Json(name = "SelectedAddonCount")
  val selectedAddonCount: Int?,
  @Json(name = "TripAddon")
  val tripAddon: TripAddon?
)
