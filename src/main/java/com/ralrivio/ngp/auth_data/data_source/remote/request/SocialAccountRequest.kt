/*
 * Holds one linked account as two required strings, ssoID and ssoType.
 */
package com.ralrivio.ngp.auth_data.data_source.remote.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SocialAccountRequest(
  val ssoID: String,
  val ssoType: String,
)
