/*
 * Holds the nullable response code, message and setup status that Moshi reads.
 */
package com.ralrivio.ngp.payment_data.data_source.remote.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NgpPaylahECStatusResponse(
    val responseCode: Int?,
    val message: String?,
    val setupStatus: String?,
)
