/*
 * Pairs a nullable response code and message with a nullable setup status string.
 */
package com.ralrivio.ngp.payment_data.domain

data class NgpPaylahECStatus (
    val  responseCode: Int?,
    val  message: String?,
    val  setupStatus: String?
)
