package com.ralrivio.marketplace_data.model.params

import com.squareup.moshi.Json as JsonName

/**
 * The annotated JSON names are lowercase, unlike the Kotlin constant names.
 */
enum class Mode {
    @JsonName(name = "default")
    Default,

    @JsonName(name = "favourite")
    Favourite,
}
