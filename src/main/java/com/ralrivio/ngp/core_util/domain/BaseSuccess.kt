/*
 * Holds a response code and a message, either of which may be null.
 */
package com.ralrivio.ngp.core_util.domain

data class BaseSuccess(
    val responseCode: Int?,
    val message: String?
)
