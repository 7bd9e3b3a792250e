package com.ralrivio.shared.bus.ui.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as AppColors
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as AppTypography
import com.ralrivio.shared.bus.R.string as Strings

/**
 * Each val is built once, when its object initialises, and the same lambda instance is returned on
 * every read.
 */
object ComposableSingletons {

    object NoTimeSlotAvailableDialogKt {
        // This calls the material Text, not the material3 one that the date dialog lambdas use.
        val lambda1: @Composable () -> Unit = {
            androidx.compose.material.Text(
                text = stringResource(Strings.noTimeSlotAvailableText),
                color = AppColors.textColor,
                textAlign = TextAlign.Center,
                style = AppTypography.textStyle,
            )
        }
    }

    object LoadingDialogKt {
        // A 100dp rounded box with the progress indicator in its centre.
        val lambda1: @Composable () -> Unit = {
            Box(
                modifier = Modifier
                    .size(100.dp)
                    .background(AppColors.backgroundColor, RoundedCornerShape(8.dp)),
                contentAlignment = Alignment.Center,
            ) {
                CircularProgressIndicator(color = AppColors.cdgProgress)
            }
        }
    }

    object DateSelectionDialogKt {
        // The text colour goes into the style here; lambda2 passes its colour as an argument.
        val lambda1: @Composable () -> Unit = {
            Text(
                text = stringResource(Strings.dateSelectionPrimaryText),
                style = AppTypography.textStyle.copy(color = AppColors.textColor),
            )
        }

        val lambda2: @Composable () -> Unit = {
            Text(
                text = stringResource(Strings.dateSelectionSecondaryText),
                color = AppColors.secondaryTextColor,
                style = AppTypography.textStyle,
            )
        }
    }
}
