package com.ralrivio.taxi_ui.pickupdropoff

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as AppColors
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as AppTypography
import unnamed.StringResourceLookup
import com.ralrivio.taxi_ui.R.string as StringResources2

/**
 * ComposableSingletons holds stable lambda instances for Compose UI components.
 *
 * This object stores lambdas that do not depend on ViewModels or complex logic,
 * ensuring they remain constant across recompositions.
 */
internal object ComposableSingletons

{

    /**
     * Stable lambda composable for the label text of the pickup-at-another-location bottom sheet.
     */
    val pickupAnOtherLocationLambda: @Composable () -> Unit = {
        Text(
            text = StringResourceLookup.resolve(StringResources2.pickupAnotherLocationTitle),
            color = AppColors.labelColor(),
            style = AppTypography.labelStyle(),
        )
    }
}
