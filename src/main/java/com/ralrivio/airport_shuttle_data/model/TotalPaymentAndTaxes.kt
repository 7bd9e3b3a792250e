/*
 * Holds a payment total with its currency, price, pre-tax amount and tax list; each Json
 * annotation maps a property to its capitalised JSON key, and Parcelize lets it be put into
 * Android bundles.
 */
package com.ralrivio.airport_shuttle_data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
@Parcelize
data class TotalPaymentAndTaxes(
  @Json(name = "Amount")
  val amount: Double,
  @Json(name = "AmountBeforeTax")
  val amountBeforeTax: Double,
  @Json(name = "Currency")
  val currency: String,
  @Json(name = "Price")
  val price: Double,
  @Json(name = "Taxes")
  val taxes: List<Tax>
): CommonData(), Parcelable
