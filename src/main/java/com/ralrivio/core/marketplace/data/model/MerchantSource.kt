package com.ralrivio.core.marketplace.data.model

import com.squareup.moshi.Json as xf5

enum class MerchantSource {
    @Suppress("SpellCheckingInspection")
    @xf5(name = "eunoia") Eunoia,
    /**
     * The name arguments are the wire strings, so renaming a constant does not change the JSON.
     */
    @xf5(name = "chope") Chope,
    @xf5(name = "archive-chope") ArchiveChope,
    @xf5(name = "merged") Merged
}
