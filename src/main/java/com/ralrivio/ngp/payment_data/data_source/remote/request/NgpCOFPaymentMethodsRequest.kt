package com.ralrivio.ngp.payment_data.data_source.remote.request

import com.squareup.moshi.JsonClass

/**
 * COF payment methods request
 */
@JsonClass(generateAdapter = true)
data class NgpCOFPaymentMethodsRequest(
    /**
     * Country code
     */
    val countryCode: String,
    /**
     * Mobile number
     */
    val mobile: String,
    /**
     * Device UDID
     */
    val deviceUDID: String,
    /**
     * Device Type
     */
    val deviceType: String
)
