/*
 * A bottom-sheet dialog fragment base that applies BottomSheetTheme when it is created and can pop
 * up an error dialog with only an OK button.
 */
package com.ralrivio.core.base

import android.content.Context
import android.os.Bundle
import com.afollestad.materialdialogs.MaterialDialog
import com.ralrivio.core.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

open class BaseBottomSheetDialogFragment: BottomSheetDialogFragment() {
    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set before the dialog is built, which is why this is done in
        // onCreate and not later.
        setStyle(STYLE_NORMAL, R.style.BottomSheetTheme)
    }

    /**
     * Shows the message with an OK button, as BaseDialogFragment does; a null or empty one shows nothing.
     */
    fun showError(errorMessage: String?) {
        if (!errorMessage.isNullOrEmpty()) {
            // A detached fragment has no context, so the error is dropped and not shown.
            context?.let {
                MaterialDialog.Builder(it).content(errorMessage).positiveText(R.string.dialog_button_ok).show()
            }
        }
    }
}
