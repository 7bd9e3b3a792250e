/*
 * Immutable value carrying a single non-null status string, with equality by content.
 */
package com.ralrivio.ngp.auth_data.domain.model

data class NgpLogout(
    val status: String
)
