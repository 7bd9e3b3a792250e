/*
 * Holds an optional logout status, null when the JSON omits it.
 */
package com.ralrivio.ngp.auth_data.data_source.remote.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NgpLogoutResponse(
    val status: String? = null
)
