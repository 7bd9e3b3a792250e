/*
 * Holds two reusable composable lambdas for the landing screen: a tinted landing icon and an inset
 * divider for lazy list items. Each is built once when the object initialises, and every reader
 * shares that instance.
 */
package com.ralrivio.shared.bus.ui.screens.landing

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

import com.ralrivio.accompanist.designsystem.theme.getSpacing
import com.ralrivio.shared.bus.R

import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as AppColors
import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as CdgTheme
internal object ComposableSingletons {

    /**
     * A null contentDescription means accessibility services treat the icon as decorative.
     */
    var `lambda-1`: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_landing),
            contentDescription = null,
            tint = AppColors.iconTint,
        )
    }

    /**
     * The LazyItemScope receiver makes this usable as lazy list item content. Both insets use the
     * theme's horizontalPadding, so the divider stays symmetric.
     */
    var `lambda-2`: @Composable LazyItemScope.() -> Unit = {
        Divider(
            color = AppColors.dividerColor,
            modifier = Modifier.padding(
                start = CdgTheme.getSpacing().horizontalPadding,
                end = CdgTheme.getSpacing().horizontalPadding,
            )
        )
    }
}
