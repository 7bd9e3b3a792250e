/*
 * Shows a PolicyException as a two-button dialog on a CoreFragment. The nested error's message and
 * bullet list become the centred, semibold body text, and the caller's lambdas run from the
 * view-policy and cancel buttons.
 */
package com.ralrivio.ngp.car_ride_ui.util.extensions

import androidx.compose.ui.text.style.TextAlign
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.core.base.CoreFragment
import com.ralrivio.core.common.dialog.CdgZigDialogAction
import com.ralrivio.core.common.dialog.CdgZigDialogText
import com.ralrivio.core.exceptions.PolicyException
import com.ralrivio.ngp.car_ride_ui.R

/**
 * The function only builds and shows the dialog, so what each button does comes entirely from the
 * lambdas passed in.
 */
internal fun CoreFragment.showBusinessPolicyError(
    error: PolicyException,
    positiveAction: () -> Unit,
    negativeAction: () -> Unit,
    negativeText: String? = null
) {
    // A null negativeText falls back to the localized cancel label, and every element gets a test
    // tag read from string resources.
    this.startDoubleOptionsDialog(
        message = CdgZigDialogText(
            annotatedText = error.error.error.toMessageBulletString(),
            textStyle = CdgZigTextStyle.bodyLargeSemiBold,
            textAlign = TextAlign.Center,
            testTag = this.getString(R.string.test_id_lblzigbiz_policy_error_message)
        ),
        positiveAction = CdgZigDialogAction(
            text = this.getString(R.string.btn_view_policy),
            onClick = positiveAction,
            testTag = this.getString(R.string.test_id_btn_view_policy)
        ),
        negativeAction = CdgZigDialogAction(
            text = negativeText ?: this.getString(R.string.btn_lbl_cancel),
            onClick = negativeAction,
            testTag = this.getString(R.string.test_id_btn_cancel)
        )
    )
}
