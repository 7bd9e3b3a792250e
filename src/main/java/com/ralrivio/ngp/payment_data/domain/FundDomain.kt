/*
 * Carries a required responseCode and message; other fields default to null or an empty list.
 */
package com.ralrivio.ngp.payment_data.domain

data class FundDomain(
    val responseCode: Int,
    val message: String,
    val fareInCents: String? = null,
    val hostRC: String? = null,
    val info: String? = null,
    val additionalFeeInCents: List<String> = listOf()
)
