/*
 * Carries three required strings, read and written by the matching generated adapter.
 */
package com.ralrivio.ngp.payment_data.data_source.remote.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NgpInitPayLahECRequest(val cardRegRef: String, val payLahMobile: String, val cdgDeepLink: String)
