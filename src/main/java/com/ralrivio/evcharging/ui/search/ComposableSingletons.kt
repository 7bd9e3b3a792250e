/*
 * Holds three composable lambdas: a label text, a leading icon and a clear icon. Each resolves its
 * string or drawable resource and its ThemeColors tint only when it runs inside composition.
 */
package com.ralrivio.evcharging.ui.search

import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import com.ralrivio.evcharging.R.drawable as DrawableResources
import com.ralrivio.evcharging.R.string as StringResources
import unnamed.ThemeColors

/**
 * Composable lambda singletons used by SearchScreen.
 */
public object ComposableSingletons {
    /**
     * As vals of an object, each lambda is built once and every caller shares that instance.
     */
    public object SearchScreenKt {
        internal val lambda_1: @Composable () -> Unit = {
            Text(
                stringResource(StringResources.labelText),
                style = TextStyle(color = ThemeColors.labelColor()),
            )
        }

        internal val lambda_2: @Composable () -> Unit = {
            Icon(
                painter = painterResource(DrawableResources.leading_icon),
                contentDescription = stringResource(StringResources.leadingIconDescription),
                tint = ThemeColors.leadingIconTint(),
            )
        }

        /**
         * Unlike lambda_2, this icon's content description is a fixed literal rather than a
         * string-resource lookup.
         */
        internal val lambda_3: @Composable () -> Unit = {
            Icon(
                painter = painterResource(DrawableResources.clear_icon),
                contentDescription = "Clear Icon",
                tint = ThemeColors.clearIconTint(),
            )
        }
    }
}
