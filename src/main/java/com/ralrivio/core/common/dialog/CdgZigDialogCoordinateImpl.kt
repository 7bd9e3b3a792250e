/*
 * Shows a CdgZigCommonConfirmDialog in the Fragment's child fragment manager for one-button or
 * two-button prompts. Both methods follow the same order: check for an attached dialog under the
 * class-name tag, stop unless forced, build the dialog, then show it through
 * showAllowingStateLoss. Because both methods use one tag, a dialog opened by either method blocks
 * the other.
 */
package com.ralrivio.core.common.dialog

import androidx.compose.ui.graphics.Color
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.ralrivio.core.utils.showAllowingStateLoss

internal class CdgZigDialogCoordinateImpl : CdgZigDialogCoordinate {
    override fun Fragment.startDoubleOptionsDialog(
        title: CdgZigDialogText?,
        message: CdgZigDialogText?,
        messageColor: Color,
        positiveAction: CdgZigDialogAction,
        negativeAction: CdgZigDialogAction,
        shouldCancelable: Boolean,
        isForceShow: Boolean,
        showCloseButton: Boolean,
        isLoading: Boolean,
        onDismissRequest: () -> Unit
    ): DialogFragment? {
        // The lookup uses the class simple name, which is the same tag both methods pass when
        // showing. It only finds dialogs added by this class or by anything else using that tag.
        val isDialogVisible = childFragmentManager.findFragmentByTag(
            CdgZigCommonConfirmDialog::class.java.simpleName
        ) != null

        // If a dialog is attached and isForceShow is false, the result is null and nothing is
        // shown. If isForceShow is true, a second dialog is added under the same tag.
        if (isDialogVisible && isForceShow.not()) return null

        return CdgZigCommonConfirmDialog(
            title = title,
            message = message,
            messageColor = messageColor,
            positiveAction = positiveAction,
            negativeAction = negativeAction,
            shouldCancelable = shouldCancelable,
            showCloseButton = showCloseButton,
            isLoading = isLoading,
            onDismissRequest = onDismissRequest
        ).also {
            // Shown through the shared helper, which allows state loss.
            with(childFragmentManager) {
                it.showAllowingStateLoss(CdgZigCommonConfirmDialog::class.java.simpleName)
            }
        }
    }

    override fun Fragment.startSingleOptionDialog(
        title: CdgZigDialogText?,
        message: CdgZigDialogText?,
        messageColor: Color,
        positiveAction: CdgZigDialogAction,
        shouldCancelable: Boolean,
        isForceShow: Boolean,
        isLoading: Boolean,
        onDismissRequest: () -> Unit
    ): DialogFragment? {
        val isDialogVisible = childFragmentManager.findFragmentByTag(
            CdgZigCommonConfirmDialog::class.java.simpleName
        ) != null

        if (isDialogVisible && isForceShow.not()) return null

        // negativeAction and showCloseButton are left out, so the constructor must supply defaults
        // for them.
        val dialog = CdgZigCommonConfirmDialog(
            title = title,
            message = message,
            messageColor = messageColor,
            positiveAction = positiveAction,
            shouldCancelable = shouldCancelable,
            isLoading = isLoading,
            onDismissRequest = onDismissRequest
        )
        // Shown through the shared helper instead of show(), like the double-option path.
        with(childFragmentManager) {
            dialog.showAllowingStateLoss(CdgZigCommonConfirmDialog::class.java.simpleName)
        }
        // The dialog is returned after the show call, so the caller gets an instance that has
        // already been handed to the fragment manager.
        return dialog
    }
}
