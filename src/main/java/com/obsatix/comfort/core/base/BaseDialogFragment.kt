/*
 * Base for dialog fragments that cannot be cancelled and show no title, styled with
 * ComfortSplashAdDialogTheme, with helpers for error popups. Koin injects DialogUtils and
 * ErrorHelper lazily on first use. Only the dialog from showErrorWithTitle is kept in
 * progressDialog, which onStop dismisses, so popups from showError are not tracked and stay up.
 */
package com.obsatix.comfort.core.base

import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.view.Window
import androidx.fragment.app.DialogFragment
import com.afollestad.materialdialogs.MaterialDialog
import com.obsatix.comfort.R
import com.ralrivio.core.util.helper.ErrorHelper
import com.ralrivio.core.util.ui.DialogUtils
import org.koin.android.ext.android.inject

open class BaseDialogFragment : DialogFragment() {

    val dialogUtils: DialogUtils by inject()
    protected val errorHelper: ErrorHelper by inject()
    private var progressDialog: MaterialDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.ComfortSplashAdDialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        // Both the dialog and the fragment flag are cleared, since DialogFragment reapplies its
        // own isCancelable to the dialog and would otherwise undo the dialog-level setting.
        dialog.setCancelable(false)
        isCancelable = false
        return dialog
    }

    override fun onStop() {
        super.onStop()
        progressDialog?.dismiss()
    }

    fun showError(errorMessage: String?) {
        // A null message, an empty message and a detached fragment with no context all show
        // nothing.
        if (!TextUtils.isEmpty(errorMessage)) {
            context?.let {
                MaterialDialog.Builder(it)
                    .content(errorMessage.toString())
                    .positiveText(R.string.dialog_button_ok)
                    .show()
            }
        }
    }

    fun showErrorWithTitle(errorMessage: String?, title: String?) {
        // While an error dialog is up showError returns null, and the dialog tracked earlier stays
        // tracked so onStop can still dismiss it.
        progressDialog = dialogUtils.showError(context, errorMessage, title) ?: progressDialog
    }
}
