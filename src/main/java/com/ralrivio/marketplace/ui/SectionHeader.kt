package com.ralrivio.marketplace.ui

import com.squareup.moshi.JsonClass as JsonModel

@JsonModel(generateAdapter = true)
data class SectionHeader(
    val titleId: Int,
    val useHorizontalPadding: Boolean = true
)
