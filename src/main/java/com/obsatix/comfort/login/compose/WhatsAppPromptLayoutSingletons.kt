/*
 * Provides one composable lambda, stored once in an object, that draws a small close icon sized
 * and tinted through design system tokens.
 */
package com.obsatix.comfort.login.compose

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.obsatix.comfort.R
import com.ralrivio.accompanist.designsystem.theme.getSpacing
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as AppColors
import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as CdgTheme
import androidx.compose.ui.res.painterResource

internal object WhatsAppPromptLayoutSingletons {
    /**
     * Size comes from the theme spacing's iconSize token rather than a fixed dp, while the content
     * description is a literal string, not a resource.
     */
    val `lambda-1`: @Composable () -> Unit = {
        Icon(
            modifier = Modifier.size(getSpacing(CdgTheme).iconSize()),
            painter = painterResource(R.drawable.cdg_ic_close_small),
            contentDescription = "Dismiss Icon",
            tint = AppColors.iconTint(),
        )
    }
}
