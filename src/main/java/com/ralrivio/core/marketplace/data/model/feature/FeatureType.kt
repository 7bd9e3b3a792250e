/*
 * Lists the two feature kinds. Moshi maps them from their JSON strings through @Json, and both
 * type and toString return that same string.
 */
package com.ralrivio.core.marketplace.data.model.feature

import com.squareup.moshi.Json

enum class FeatureType {
    @Json(name = "showcase")
    Showcase,

    @Json(name = "picks")
    Picks,
    ;

    val type: String
        get() =
            when (this) {
                Showcase -> "showcase"
                Picks -> "picks"
            }

    override fun toString(): String =
        when (this) {
            Showcase -> "showcase"
            Picks -> "picks"
        }
}
