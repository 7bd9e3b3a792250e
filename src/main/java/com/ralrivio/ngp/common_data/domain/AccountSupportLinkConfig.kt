/*
 * Pairs a base URL with an AccountSupportFields, both defaulting to empty.
 */
package com.ralrivio.ngp.common_data.domain

data class AccountSupportLinkConfig(
    val baseUrl: String = "",
    val fields: AccountSupportFields = AccountSupportFields(),
)
