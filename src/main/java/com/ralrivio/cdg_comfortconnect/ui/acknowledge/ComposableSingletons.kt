/*
 * Holds reusable composable lambdas for the acknowledge UI. Two of them emit nothing. The other
 * two are button labels that show localized bold text in the theme's button typography: one is
 * white and one uses the outlined-button color token.
 */
package com.ralrivio.cdg_comfortconnect.ui.acknowledge

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.ralrivio.cdg_comfortconnect.R
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens.outlinedButtonTextColor

object ComposableSingletons {
    // Empty slot content
    val lambda1: @Composable () -> Unit = {
    }
    // Empty slot content
    val lambda2: @Composable () -> Unit = {
    }
    /**
     * Row-scoped, so it can only be used as content inside a RowScope, such as a button's content
     * slot; the string is resolved during composition and follows the current locale.
     */
    val lambda3: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.acknowledge_button_text),
            color = Color.White,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.button
        )
    }
    /**
     * Same text setup as lambda3, but coloured by the design-system outlined-button token instead
     * of white.
     */
    val lambda4: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.acknowledge_outlined_button_text),
            color = outlinedButtonTextColor,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.button
        )
    }
}
