/*
 * Two flags that Moshi reads from snake_case JSON keys through @Json names; both default to false.
 */
package com.ralrivio.core.config.model

import com.squareup.moshi.Json

data class SNRConfig(
    @Json(name = "snr_in_login_screen_enabled")
    val snrLoginEnabled: Boolean = false,
    @Json(name = "snr_in_shopfront_screen_enabled")
    val snrShopfrontEnabled: Boolean = false
)
