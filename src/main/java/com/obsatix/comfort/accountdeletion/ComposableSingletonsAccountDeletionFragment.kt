/*
 * Holds three shared composable lambdas, each rendering one Text with a localized dialog button
 * label (yes, cancel or ok) for use as button content.
 */
package com.obsatix.comfort.accountdeletion

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.obsatix.comfort.R

internal val yesButtonLabel: @Composable () -> Unit = {
    Text(stringResource(R.string.dialog_button_yes))
}

internal val cancelButtonLabel: @Composable () -> Unit = {
    Text(stringResource(R.string.dialog_button_cancel))
}

internal val okButtonLabel: @Composable () -> Unit = {
    Text(stringResource(R.string.dialog_button_ok))
}
