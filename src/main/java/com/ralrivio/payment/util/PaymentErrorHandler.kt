/*
 * Builds, shows and returns a two-button error dialog on a CoreFragment, with a centred title and
 * message taken from string resources. The positive button runs the caller's callback, and the
 * negative button opens an email. The dialog is stored in the fragment's errorDialog, and the
 * dialog's own dismiss request closes it through that field.
 */
package com.ralrivio.payment.util

import androidx.compose.ui.text.style.TextAlign
import androidx.fragment.app.DialogFragment

import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.core.base.CoreFragment
import com.ralrivio.core.common.dialog.CdgZigDialogAction
import com.ralrivio.core.common.dialog.CdgZigDialogText
import com.ralrivio.core.extensions.sendEmail
import com.ralrivio.payment.R

object PaymentErrorHandler {
    /**
     * Because this is an extension on CoreFragment, getString, requireContext,
     * startDoubleOptionsDialog and errorDialog all resolve against the receiver fragment;
     * requireContext is only evaluated when the contact button is clicked, not when the dialog is
     * built.
     */
    fun CoreFragment.showPaymentBlacklistErrorDialog(onManagePaymentPressed: () -> Unit): DialogFragment? {
        val titleText = CdgZigDialogText(
            text = getString(R.string.I),
            textStyle = CdgZigTextStyle.headlineSmall.copy(
                textAlign = TextAlign.Center
            )
        )

        val subTitleText = CdgZigDialogText(
            text = getString(R.string.H),
            textStyle = CdgZigTextStyle.bodyLargeSemiBold.copy(
                textAlign = TextAlign.Center
            )
        )

        val managePaymentAction = CdgZigDialogAction(
            text = getString(R.string.J),
            onClick = onManagePaymentPressed
        )

        // Opens an email to the R.string.M address with no attachment.
        val contactUsAction = CdgZigDialogAction(
            text = getString(R.string.K),
            onClick = {
                requireContext().sendEmail(
                    subject = "",
                    mailTo = getString(R.string.M),
                    body = getString(R.string.L),
                    receiptPaths = null
                )
            }
        )

        // The onDismissRequest lambda reads errorDialog only when dismissal is requested, so the
        // assignment made after this call is what it dismisses.
        val dialog = this.startDoubleOptionsDialog(
            title = titleText,
            message = subTitleText,
            positiveAction = managePaymentAction,
            negativeAction = contactUsAction,
            shouldCancelable = true,
            onDismissRequest = {
                errorDialog?.dismiss()
            }
        )
        // Keep a reference on the fragment so the dialog can be dismissed later
        errorDialog = dialog
        // The result is nullable because it passes through whatever startDoubleOptionsDialog
        // returned, so callers must handle null.
        return dialog
    }
}
