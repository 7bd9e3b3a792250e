package com.ralrivio.deals_ui.ui.dealdetail

import androidx.compose.ui.graphics.Color

/** The texts and colours of a deal's discount badge and the title under it. */
data class BadgeDiscountConfig(
    val title: String,
    val discountText: String,
    val backgroundColor: Color,
    val iconTint: Color,
    val textColor: Color,
)
