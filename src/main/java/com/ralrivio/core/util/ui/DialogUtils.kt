/*
 * Shows a blocking error dialog, at most one at a time per DialogUtils instance. showError checks
 * the flag and its inputs, builds a non-cancelable MaterialDialog with an OK button and an
 * optional title, then shows it and returns it; the OK handler clears the flag before running
 * onPositive.
 */
package com.ralrivio.core.util.ui

import android.content.Context
import com.afollestad.materialdialogs.MaterialDialog
import com.ralrivio.core.R

class DialogUtils {
    /**
     * Set when a dialog opens and cleared only in the OK handler; while it is set, showError
     * returns null.
     */
    private var isDialogShow = false

    fun showError(
        context: Context?,
        errorMessage: String?,
        title: String?,
        onDismiss: () -> Unit = {},
        onPositive: () -> Unit = {},
    ): MaterialDialog? {
        // A null context, a null or blank message, or an open dialog means no dialog; for example,
        // a message of only spaces returns null.
        return if (!isDialogShow && context != null && errorMessage != null && errorMessage.isNotBlank()) {
            isDialogShow = true

            context?.let {
                val dialogBuild = MaterialDialog.Builder(it)
                    .content(errorMessage)
                    .cancelable(false)
                    .positiveText(R.string.dialog_button_ok)
                    .onPositive { _, _ ->
                        isDialogShow = false
                        onPositive.invoke()
                    }
                if (title != null && !title.isBlank()) {
                    dialogBuild.title(title)
                }
                val dialog = dialogBuild.build()
                // Attached to the built dialog, so it fires on dismissal apart from onPositive.
                dialog.setOnDismissListener { onDismiss.invoke() }
                dialog.show()
                dialog
            }
        } else {
            return null
        }
    }
}
