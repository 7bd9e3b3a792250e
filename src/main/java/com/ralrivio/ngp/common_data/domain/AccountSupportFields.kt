/*
 * Groups seven string values, each defaulting to empty, which AccountSupportLinkConfig carries
 * beside its base URL.
 */
package com.ralrivio.ngp.common_data.domain

data class AccountSupportFields(
    val tripNumber: String = "",
    val email: String = "",
    val contactNumber: String = "",
    val name: String = "",
    val subject: String = "",
    val feedbackCategory: String = "",
    val environment: String = "",
)
