package com.ralrivio.marketplace.ui

import unnamed.JsonModel

@JsonModel(generateAdapter = true)
data class SectionHeader(
    val titleId: Int,
    val useHorizontalPadding: Boolean = true
)
