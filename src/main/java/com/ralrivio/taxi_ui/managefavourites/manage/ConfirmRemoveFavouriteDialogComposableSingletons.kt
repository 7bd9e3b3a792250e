/*
 * Keeps the confirm and cancel button labels of a remove-favourite dialog as shared composable
 * fields, so callers reuse one lambda instance each. Both draw one text with 6 dp vertical padding
 * in button typography and differ only in string and colour.
 */
package com.ralrivio.taxi_ui.managefavourites.manage

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as AppColors
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as AppTypography
import com.ralrivio.taxi_ui.R.string as StringResources2

internal object ConfirmRemoveFavouriteDialogComposableSingletons {
    /**
     * Confirm label in the button-text colour; the RowScope receiver lets it be passed as row
     * content, such as a button's content slot.
     */
    @JvmField
    var lambda1: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(StringResources2.confirmRemoveFavourite),
            Modifier.padding(vertical = 6.dp),
            AppColors.buttonText,
            style = AppTypography.button
        )
    }
    /**
     * Cancel label: same padding and style as lambda1, but tinted with the accent colour.
     */
    @JvmField
    var lambda2: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(StringResources2.cancelRemoveFavourite),
            Modifier.padding(vertical = 6.dp),
            AppColors.accent,
            style = AppTypography.button
        )
    }
}
