/*
 * Sends a header back press to the given dispatcher and does nothing when the dispatcher is null.
 */
package com.ralrivio.taxi_ui.ridelanding

import androidx.activity.OnBackPressedDispatcher

internal class HeaderBackPressedLambda(
    private val dispatcher: OnBackPressedDispatcher?,
) : Function0<Unit> {
    override fun invoke() {
        this.dispatcher?.onBackPressed()
    }
}
