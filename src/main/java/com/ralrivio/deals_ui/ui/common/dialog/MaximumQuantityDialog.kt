/*
 * Shows a GenericDialog built only from the maximum-quantity title and message resources, padded
 * by the theme's horizontal spacing.
 */
package com.ralrivio.deals_ui.ui.common.dialog

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.deals_ui.ui.common.GenericDialog
import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as CdgTheme
import com.ralrivio.deals_ui.R.string as Strings

/**
 * Unlike AddToCartGenericErrorDialog, the text here cannot be overridden, so only the dismiss
 * callback varies.
 */
@Composable
fun MaximumQuantityDialog(onDialogDismiss: () -> Unit) {
	// Padding precedes fillMaxWidth, so the dialog spans the width left after the horizontal
	// inset.
	GenericDialog(
		modifier = Modifier.padding(horizontal = CdgTheme.spacing.horizontalPadding).fillMaxWidth(),
		title = stringResource(Strings.maximumQuantityTitle),
		description = stringResource(Strings.maximumQuantityMessage),
		onDismiss = onDialogDismiss
	)
}
