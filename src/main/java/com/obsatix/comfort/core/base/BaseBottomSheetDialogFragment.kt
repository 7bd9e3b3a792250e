/*
 * Applies the bottom-sheet theme in onCreate and gives subclasses a one-button error popup.
 */
package com.obsatix.comfort.core.base

import android.os.Bundle
import com.afollestad.materialdialogs.MaterialDialog
import com.obsatix.comfort.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

open class BaseBottomSheetDialogFragment : BottomSheetDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogTheme)
    }

    fun showError(errorMessage: String?) {
        // A null message shows nothing, but an empty string still opens a dialog, and
        // requireContext throws if the fragment is detached.
        errorMessage?.let {
            MaterialDialog.Builder(requireContext())
                .content(it)
                .positiveText(R.string.dialog_button_ok)
                .show()
        }
    }
}
