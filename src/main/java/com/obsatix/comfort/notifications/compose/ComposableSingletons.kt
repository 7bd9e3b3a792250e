/*
 * Keeps one composable lambda in a singleton object, so every caller shares the same instance,
 * which draws the notification vector icon tinted with the primary text colour.
 */
package com.obsatix.comfort.notifications.compose

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import com.obsatix.comfort.R
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as AppColors
internal object ComposableSingletons {
    /**
     * With a null content description, accessibility services treat the icon as decorative.
     */
    val iconLambda: @Composable () -> Unit = {
        Icon(
            imageVector = ImageVector.vectorResource(id = R.drawable.ic_vector_notification),
            contentDescription = null,
            tint = AppColors.textPrimary
        )
    }
}
