/*
 * Holds one shared composable with no receiver that draws a vector icon from a drawable resource.
 * It sets a fixed content description for accessibility and takes its tint from the theme color
 * tokens.
 */
package com.ralrivio.cdg_comfortconnect.ui.charter.booking_detail.components.segments

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import com.ralrivio.cdg_comfortconnect.R
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as ColorFilterHolder

@Suppress("unused")
object `ComposableSingletons$PointOfContactKt` {
    val `lambda-1`: @Composable () -> Unit = {
        Icon(
            imageVector = ImageVector.vectorResource(id = R.drawable.ic_why_cancel),
            contentDescription = "Why Cancel",
            tint = ColorFilterHolder.iconTint
        )
    }
}
