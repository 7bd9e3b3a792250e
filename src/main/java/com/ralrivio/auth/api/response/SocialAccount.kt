/*
 * Pairs a linked account's ssoID and ssoType, as listed in ProfileResponse.
 */
package com.ralrivio.auth.api.response

import com.google.gson.annotations.SerializedName

data class SocialAccount(
    @SerializedName("ssoID")
    val ssoId: String,
    @SerializedName("ssoType")
    val ssoType: String
)
