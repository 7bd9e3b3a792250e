/*
 * Defines one shared composable lambda that renders the localized delete-account label as plain
 * Text.
 */
package com.obsatix.comfort.accountdeletion

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.obsatix.comfort.R

val deleteAccountLabel: @Composable () -> Unit = {
    Text(stringResource(R.string.lbl_delete_account))
}
