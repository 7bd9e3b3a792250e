/*
 * Maps the JSON strings all, takeAway and dineIn to these constants.
 */
package com.ralrivio.core.marketplace.data.model.feature

import com.squareup.moshi.Json

enum class FeatureFor {
    @Json(name = "all")
    All,
    @Json(name = "takeAway")
    TakeAway,
    @Json(name = "dineIn")
    DineIn
}
