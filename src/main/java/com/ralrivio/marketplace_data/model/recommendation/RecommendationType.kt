/*
 * Lists the three recommendation kinds; toString returns each name in lowercase, for example
 * Trending gives "trending".
 */
package com.ralrivio.marketplace_data.model.recommendation

@Suppress("EnumEntryName")
enum class RecommendationType {
    All,
    Trending,
    Recommended;

    override fun toString(): String {
        return when(this) {
            All -> "all"
            Trending -> "trending"
            Recommended -> "recommended"
        }
    }

}
