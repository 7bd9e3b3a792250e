/*
 * Pairs an ssoId with its ssoType; Gson reads them from the ssoID and ssoType keys.
 */
package com.obsatix.comfort.data.api.response

import com.google.gson.annotations.SerializedName

data class SocialAccount(
    @SerializedName("ssoID")
    val ssoId: String,
    @SerializedName("ssoType")
    val ssoType: String
)
