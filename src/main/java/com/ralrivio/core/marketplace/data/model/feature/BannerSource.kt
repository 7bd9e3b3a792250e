/*
 * Maps the lowercase JSON strings events, hqpromo and normal to these constants.
 */
package com.ralrivio.core.marketplace.data.model.feature

import com.squareup.moshi.Json

enum class BannerSource {
    @Json(name = "events")
    Events,
    @Json(name = "hqpromo")
    HQPromo,
    @Json(name = "normal")
    Normal
}
