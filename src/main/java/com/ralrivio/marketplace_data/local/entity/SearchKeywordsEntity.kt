package com.ralrivio.marketplace_data.local.entity

/**
 * Equality includes timeStamp, so the same keyword saved at different times compares unequal.
 */
data class SearchKeywordsEntity(
    val keyword: String,
    val timeStamp: Long
)
