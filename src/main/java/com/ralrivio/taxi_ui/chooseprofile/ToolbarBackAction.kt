/*
 * Calls f() on the back-pressed dispatcher when one is present; with a null dispatcher, invoking
 * it does nothing.
 */
package com.ralrivio.taxi_ui.chooseprofile

import androidx.activity.OnBackPressedDispatcher

internal class ToolbarBackAction(
    private val dispatcher: OnBackPressedDispatcher?,
) : () -> Unit {
    override fun invoke() {
        dispatcher?.f()
    }
}
