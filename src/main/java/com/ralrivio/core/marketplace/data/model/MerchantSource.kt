/*
 * Lists merchant sources; each constant's @Json name is the string Moshi reads and writes for it.
 */
package com.ralrivio.core.marketplace.data.model

import com.squareup.moshi.Json

enum class MerchantSource {
    @Suppress("SpellCheckingInspection")
    @Json(name = "eunoia") Eunoia,
    @Json(name = "chope") Chope,
    @Json(name = "archive-chope") ArchiveChope,
    @Json(name = "merged") Merged
}
