/*
 * Card display data: a string-resource name plus an optional icon drawable and masked number.
 */
package com.ralrivio.ngp.car_ride_ui.base.compose

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class CardUiData(
    @StringRes val cardNameRes: Int,
    @DrawableRes val iconRes: Int? = null,
    val maskedCardNo: String? = null,
)
