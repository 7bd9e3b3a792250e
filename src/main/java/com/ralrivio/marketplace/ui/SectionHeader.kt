/*
 * Holds an integer title id and a padding flag that defaults to true.
 */
package com.ralrivio.marketplace.ui

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SectionHeader(
    val titleId: Int,
    val useHorizontalPadding: Boolean = true
)
