/*
 * Declares Fragment extension functions that open a confirm dialog with one or two buttons. Each
 * returns the dialog it showed, or null when none was shown. By default there is no title or
 * message, and the dialog cannot be cancelled, is not forced and is not loading. In
 * CdgZigDialogCoordinateImpl, null comes back when a dialog with the same tag is already attached
 * and isForceShow is false.
 */
package com.ralrivio.core.common.dialog

import androidx.compose.ui.graphics.Color
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor

interface CdgZigDialogCoordinate {
    /**
     * Only this two-button variant takes showCloseButton and negativeAction.
     */
    fun Fragment.startDoubleOptionsDialog(
        title: CdgZigDialogText? = null,
        message: CdgZigDialogText? = null,
        messageColor: Color = CdgZigColor.color10,
        positiveAction: CdgZigDialogAction,
        negativeAction: CdgZigDialogAction,
        shouldCancelable: Boolean = false,
        isForceShow: Boolean = false,
        showCloseButton: Boolean = false,
        isLoading: Boolean = false,
        onDismissRequest: () -> Unit = {}
    ): DialogFragment?

    fun Fragment.startSingleOptionDialog(
        title: CdgZigDialogText? = null,
        message: CdgZigDialogText? = null,
        messageColor: Color = CdgZigColor.color10,
        positiveAction: CdgZigDialogAction,
        shouldCancelable: Boolean = false,
        isForceShow: Boolean = false,
        isLoading: Boolean = false,
        onDismissRequest: () -> Unit = {}
    ): DialogFragment?
}
