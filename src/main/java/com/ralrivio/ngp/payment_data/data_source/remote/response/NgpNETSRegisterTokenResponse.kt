/*
 * Holds the reply fields. Every property is nullable, so a missing or null JSON value simply
 * becomes null.
 */
package com.ralrivio.ngp.payment_data.data_source.remote.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NgpNETSRegisterTokenResponse(
    val responseCode: Int?,
    val message: String?,
    val maskedCardNo: String?,
    val bankName: String?,
    val cardExpMonth: String?,
    val cardExpYear: String?
)
