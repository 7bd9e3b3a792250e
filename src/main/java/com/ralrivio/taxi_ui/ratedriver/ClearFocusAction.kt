/*
 * Wraps a FocusManager as a keyboard-action callback, so firing the action key drops focus from
 * the field.
 */
package com.ralrivio.taxi_ui.ratedriver

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager

/** Clears focus when the keyboard action fires. */
internal class ClearFocusAction(private val focusManager: FocusManager) :
    (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        focusManager.clearFocus()
    }
}
