/*
 * Describes an optional left icon: drawable, tint, inner padding and size, given as plain dp
 * integers.
 */
package com.ralrivio.payment.ui.common

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color

data class LeftIconUiData(
    @DrawableRes val leftImageResource: Int? = null,
    val leftIconInnerPaddingInDp: Int = 0,
    val leftImageTint: Color? = null,
    val leftIconSizeInDp: Int = 28,
)
