package com.ralrivio.core.compose

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.ralrivio.core.R

/**
 * Content of the close [androidx.compose.material.IconButton] in the top bar of
 * [ComposeWebView]: the `cdg_ic_close` icon tinted with [colorSecondary].
 */
internal class CloseIconContent(
    private val colorSecondary: Color,
) : @Composable () -> Unit {
    /**
     * Draws the close icon with the `cd_close` content description.
     */
    @Composable
    override fun invoke() {
        // The content description gives the icon-only button a label for screen readers. The tint
        // is colorSecondary, the same colour as the title in TopBarActions.
        Icon(
            painter = painterResource(id = R.drawable.cdg_ic_close),
            contentDescription = stringResource(id = R.string.cd_close),
            tint = colorSecondary,
        )
    }
}
