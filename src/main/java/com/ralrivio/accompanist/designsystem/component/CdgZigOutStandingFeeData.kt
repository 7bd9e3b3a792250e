package com.ralrivio.accompanist.designsystem.component

import androidx.annotation.StringRes
import androidx.compose.ui.graphics.Color
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor

/**
 * @property title the title string may be set as a String or a resource.
 * @property description the description string may be set as a String or a resource.
 * @property amount the amount string.
 * @property isPayButtonCenterVertically Whether the pay button is centered vertically.
 */
data class CdgZigOutStandingFeeData(
    val title: String? = null,
    @get:StringRes val titleRes: Int? = null,
    val description: String? = null,
    @get:StringRes val descriptionRes: Int? = null,
    val amount: String,
    val titleColor: Color = CdgZigColor.color15,
    val descriptionColor: Color = CdgZigColor.color15,
    val isPayButtonCenterVertically: Boolean = true,
)
