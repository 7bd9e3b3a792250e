package com.ralrivio.airport_shuttle_data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import com.squareup.moshi.JsonClass as JsonModel
import com.squareup.moshi.Json as JsonName

/**
 * All five properties are non-null, so the adapter rejects an absent or null key.
 */
@JsonModel(generateAdapter = true)
@Parcelize
data class TotalPaymentAndTaxes(
  @JsonName(name = "Amount")
  val amount: Double,
  @JsonName(name = "AmountBeforeTax")
  val amountBeforeTax: Double,
  @JsonName(name = "Currency")
  val currency: String,
  @JsonName(name = "Price")
  val price: Double,
  @JsonName(name = "Taxes")
  val taxes: List<Tax>
): CommonData(), Parcelable
