/*
 * Search origins, which Moshi reads and writes by each constant's @Json name rather than its
 * Kotlin name.
 */
package com.ralrivio.marketplace_data.model.params

import com.squareup.moshi.Json

enum class Origin {

    @Json(name = "default")
    Default,
    @Json(name = "ShowcaseSearch")
    Showcase,
    @Json(name = "EatDrinkSearch")
    EatDrink
}
