/*
 * Draws a 16dp right-arrow icon tinted with the design system's color14; the null content
 * description leaves it out of accessibility announcements.
 */
package com.obsatix.comfort.shopfront.home.compose

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.obsatix.comfort.R
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor

internal object ArrowIconLambda {
    @Composable
    internal fun drawArrowIcon() {
        Icon(
            painter = painterResource(R.drawable.ic_arrow_right_grey),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = CdgZigColor.color14,
        )
    }
}
