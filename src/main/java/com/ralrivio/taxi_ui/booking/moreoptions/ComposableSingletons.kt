/*
 * Keeps label content as composable lambda values, with one nested object per bottom sheet, and
 * each lambda renders a single Text from a string resource in the shared label style. Every lambda
 * is a val on an object, so it is built once and every read returns the same instance.
 */
package com.ralrivio.taxi_ui.booking.moreoptions

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as AppTypography
import com.ralrivio.taxi_ui.R.string as StringResources2

object ComposableSingletons {
    object DriverNotesBottomSheetKt {
        /**
         * The driver-notes sheet has two labels, and only this one reads driverNotesLabel.
         */
        val driverNotesLabel1: @Composable () -> Unit = {
            Text(
                text = stringResource(StringResources2.driverNotesLabel),
                style = AppTypography.labelStyle()
            )
        }
        /**
         * This label shows the same bottomSheetLabel string as the labels of the other two sheets.
         */
        val driverNotesLabel2: @Composable () -> Unit = {
            Text(
                text = stringResource(StringResources2.bottomSheetLabel),
                style = AppTypography.labelStyle()
            )
        }

    }

    object MoreOptionsBottomSheetKt {
        val moreOptionsLabel: @Composable () -> Unit = {
            Text(
                text = stringResource(StringResources2.bottomSheetLabel),
                style = AppTypography.labelStyle()
            )
        }
    }

    object ProfileSelectionBottomSheetKt {
        val profileSelectionLabel: @Composable () -> Unit = {
            Text(
                text = stringResource(StringResources2.bottomSheetLabel),
                style = AppTypography.labelStyle()
            )
        }
    }
}
