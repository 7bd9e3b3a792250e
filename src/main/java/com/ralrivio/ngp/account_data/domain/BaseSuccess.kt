/*
 * Holds a response code and message, either of which may be null.
 */
package com.ralrivio.ngp.account_data.domain

data class BaseSuccess(
    val responseCode: Int?,
    val message: String?,
)
