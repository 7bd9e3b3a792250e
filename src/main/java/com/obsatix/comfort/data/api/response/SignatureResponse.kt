/*
 * Holds a response code and message plus an optional signature and merchantID.
 */
package com.obsatix.comfort.data.api.response

import com.google.gson.u.c

data class SignatureResponse(
    @c("responseCode")
    val responseCode: Int,
    @c("message")
    val message: String,
    @c("signature")
    val signature: String?,
    @c("merchantID")
    val merchantID: String?
)
