/*
 * Logout payload holding a single non-null refresh token string.
 */
package com.ralrivio.ngp.auth_data.data_source.remote.request

data class NgpLogoutRequest(
  val refreshToken: String,
)
