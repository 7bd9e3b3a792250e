/*
 * Holds a nullable phone number, unit id and registration flag as a PaymentInfo.
 */
package com.ralrivio.ngp.payment_data.domain

import com.squareup.moshi.JsonClass

/**
 * Moshi's code generation creates a JSON adapter for this class.
 */
@JsonClass(generateAdapter = true)
data class PayLahInfo (
    val phoneNumber: String?,
    val unitId: String?,
    val isRegistered: Boolean?
): PaymentInfo
