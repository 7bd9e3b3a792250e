/*
 * Holds the status and message strings, both non-null; Moshi generates its JSON adapter.
 */
package com.ralrivio.ngp.auth_data.data_source.remote.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NgpSendOtpResponse(
    val status: String,
    val message: String,
)
