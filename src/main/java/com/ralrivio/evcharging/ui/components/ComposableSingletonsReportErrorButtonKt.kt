/*
 * Holds one shared composable lambda for the report-error button label, drawn in the theme's error
 * color and button text style.
 */
package com.ralrivio.evcharging.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ralrivio.evcharging.R.string as StringResources

@Suppress("ktlint")
internal object `ComposableSingletons$ReportErrorButtonKt` {
    /**
     * Typed as a RowScope extension so it fits Row-based content slots such as a Button's.
     */
    internal val lambda_1: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(StringResources.reportError),
            color = MaterialTheme.colors.error,
            style = MaterialTheme.typography.button,
        )
    }
}
