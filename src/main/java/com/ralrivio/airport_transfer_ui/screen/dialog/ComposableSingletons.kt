/*
 * Holds composable lambdas as fields of nested singleton objects, so each is created once and
 * reused rather than rebuilt at every call site. They are grouped per dialog: a cancel-reason
 * label, a loading box with a spinner, and two report-issue button labels. LoadingDialog passes
 * loadingLambda straight in as its dialog content.
 */
package com.ralrivio.airport_transfer_ui.screen.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.w
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.ralrivio.airport_transfer_ui.R
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as AppColors
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as AppTypography
import unnamed.e01
import unnamed.fy6
import unnamed.i01
import androidx.compose.foundation.layout.RowScope

internal object ComposableSingletons {

    internal object CancelBookingReasonDialogKt {

        /**
         * Takes no parameters, so the same label is drawn wherever it is placed; changing the text
         * means editing the string resource.
         */
        val cancelBookingReasonLambda: @Composable () -> Unit = {
            Text(text = stringResource(id = R.string.cancel_booking_reason_label), color = AppColors.cancelReasonLabel(), style = AppTypography.cancelReasonLabel())
        }
    }

    internal object LoadingDialogKt {

        /**
         * Forms the whole content of LoadingDialog, with the spinner centred inside the sized,
         * rounded, coloured box.
         */
        val loadingLambda: @Composable () -> Unit = {
            Box(modifier = Modifier.w(
                100.dp
            ).background(color = e01.b.h(), shape = fy6.d(8.dp)), contentAlignment = Alignment.e()) {
                CircularProgressIndicator(color = i01.i())
            }
        }
    }

    internal object ReportIssueDialogKt {

        /**
         * The RowScope receiver lets this fill a row-based button content slot. Both lambdas share
         * color and style and differ only in their string resource; fontWeight is set on a copy,
         * so the shared typography token stays unchanged.
         */
        val reportIssueLambda1: @Composable RowScope.() -> Unit = {
            Text(text = stringResource(id = R.string.report_issue_first_button_label), color = AppColors.textButtonLabel(), style = AppTypography.textButtonLabel().copy(
                fontWeight = FontWeight.d()))
        }

        val reportIssueLambda2: @Composable RowScope.() -> Unit = {
            Text(text = stringResource(id = R.string.report_issue_second_button_label), color = AppColors.textButtonLabel(), style = AppTypography.textButtonLabel().copy(
                fontWeight = FontWeight.d()))
        }
    }
}
