/*
 * Login payload: numeric country code and mobile, plus an optional device identifier.
 */
package com.ralrivio.ngp.auth_data.data_source.remote.request

data class LoginRequest(
    val countryCode: Short,
    val mobile: Long,
    val deviceUDID: String?
)
