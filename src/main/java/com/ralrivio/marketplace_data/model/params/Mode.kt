/*
 * Two constants that Moshi reads and writes as the JSON strings default and favourite.
 */
package com.ralrivio.marketplace_data.model.params

import com.squareup.moshi.Json

enum class Mode {
    @Json(name = "default")
    Default,

    @Json(name = "favourite")
    Favourite,
}
