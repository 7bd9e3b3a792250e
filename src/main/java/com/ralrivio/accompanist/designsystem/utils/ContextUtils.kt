/*
 * Asks the input method to show the soft keyboard for the focused view. It does nothing unless the
 * context is a ComponentActivity that has a focused view.
 */
package com.ralrivio.accompanist.designsystem.utils

import android.content.Context
import android.view.inputmethod.InputMethodManager

import androidx.activity.ComponentActivity

/** Tries to open up the software keyboard for input. */
fun Context.showKeyboard() {
    val imm = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    val activity: ComponentActivity? = this as? ComponentActivity

    activity?.currentFocus?.let { view ->
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }
}
