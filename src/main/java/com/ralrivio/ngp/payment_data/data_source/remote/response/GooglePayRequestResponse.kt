/*
 * Holds an optional charge amount that defaults to null when absent.
 */
package com.ralrivio.ngp.payment_data.data_source.remote.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GooglePayRequestResponse(
  val chargeAmount: Double? = null
)
