package com.obsatix.comfort.data.api.response

import com.google.gson.annotations.SerializedName as c

/**
 * ssoType is a plain string rather than an enum, so any type value the server sends is accepted.
 */
data class SocialAccount(
    @c("ssoID")
    val ssoId: String,
    @c("ssoType")
    val ssoType: String
)
