package com.ralrivio.evcharging_data.model

/** A food merchant near a charging station, as its list tile shows it. */
data class MerchantUiModel(
    val id: String,
    val title: String,
    val coverImageUrl: String?,
    val cuisines: String,
    val totalPrepDuration: Int,
    val distance: Double?,
)
