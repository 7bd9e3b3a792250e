/*
 * Shows a GenericDialog with a fixed add-to-cart error title, a message the caller may replace,
 * and the theme's horizontal padding.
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
 * The default message is read from resources during composition, so callers pass text only to
 * replace that default.
 */
@Composable
fun AddToCartGenericErrorDialog(onDialogDismiss: () -> Unit, message: String = stringResource(Strings.addToCartErrorMessage)) {
	// Padding comes before fillMaxWidth, so the dialog fills the width left inside the theme's
	// horizontal inset.
	GenericDialog(
		modifier = Modifier.padding(horizontal = CdgTheme.spacing.horizontalPadding).fillMaxWidth(),
		title = stringResource(Strings.addToCartErrorTitle),
		description = message,
		onDismiss = onDialogDismiss
	)
}
