/*
 * Supplies two composable lambdas that each draw one line of body-medium text from a string
 * resource: a title in the primary text color and an action label in the secondary one. Each
 * lambda is built once, when its object is first used, and all readers share it.
 */
package com.ralrivio.airport_transfer_ui.screen.bookingdetail

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ralrivio.airport_transfer_ui.R
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as AppColors
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as AppTypography
internal object ComposableSingletons {
    internal object BookingDetailScreenKt {
        /**
         * This is a mutable field, so assigning a new lambda changes what every later reader
         * draws.
         */
        @JvmField
        var lambda1Content: @Composable () -> Unit = {
            Text(
                text = stringResource(R.string.booking_detail_title),
                color = AppColors.textPrimary,
                style = AppTypography.bodyMedium,
            )
        }

        @JvmField
        var lambda2Content: @Composable () -> Unit = {
            Text(
                text = stringResource(R.string.booking_detail_action),
                color = AppColors.textSecondary,
                style = AppTypography.bodyMedium,
            )
        }
    }
}
