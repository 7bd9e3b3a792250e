/*
 * Holds one shared composable that draws the choose-profile label in the design system's label
 * colour and type style.
 */
package com.ralrivio.taxi_ui.chooseprofile

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as AppColors
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as AppTypography
import com.ralrivio.taxi_ui.R

object ComposableSingletonsChooseProfileFragmentKt {

	/**
	 * Declared as a var, so code in this module can replace it; stringResource looks up the label
	 * each time it composes.
	 */
	internal var `lambda-1`: @Composable () -> Unit = {
		Text(
			text = stringResource(R.string.ui_chooseprofile_label),
			color = AppColors.labelColor,
			style = AppTypography.labelStyle
		)
	}
}
