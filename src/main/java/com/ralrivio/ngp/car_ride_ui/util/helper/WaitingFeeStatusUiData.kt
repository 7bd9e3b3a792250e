/*
 * Holds a waiting-fee banner's title, optional styled description and color resource ids, which
 * fall back to defaults when not passed.
 */
package com.ralrivio.ngp.car_ride_ui.util.helper

import android.text.SpannableStringBuilder
import com.ralrivio.ngp.car_ride_ui.R

data class WaitingFeeStatusUiData(
    val title: String,
    val description: SpannableStringBuilder?,
    val background: Int = R.color.background_pink_color,
    val titleColor: Int = R.color.grey_100,
    val descriptionColor: Int = R.color.grey_60
)
