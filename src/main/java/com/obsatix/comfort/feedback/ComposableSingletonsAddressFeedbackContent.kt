/*
 * Holds composable lambdas for the address feedback screen; they are built once, when the object
 * is first used, and then shared by every caller. Both lambdas draw the same adjust-pin label from
 * feedback_adjust_pin, in color10 with the labelMedium style.
 */
package com.obsatix.comfort.feedback

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.obsatix.comfort.R
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle

/**
 * This file contains the lambda implementation for Composables like Texts and Icons.
 */
object ComposableSingletonsAddressFeedbackContent {
    val adjustPinLambda: @Composable () -> Unit = {
        androidx.compose.material3.Text(
            text = stringResource(id = R.string.feedback_adjust_pin),
            color = CdgZigColor.color10,
            style = CdgZigTextStyle.labelMedium
        )
    }
    /**
     * Same body as adjustPinLambda, so callers get identical output from either one.
     */
    val adjustPinLambdaAlt: @Composable () -> Unit = {
        androidx.compose.material3.Text(
            text = stringResource(id = R.string.feedback_adjust_pin),
            color = CdgZigColor.color10,
            style = CdgZigTextStyle.labelMedium
        )
    }
}
