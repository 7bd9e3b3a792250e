/*
 * Click callback that forwards to a back-press dispatcher, and does nothing when none is given.
 */
package com.obsatix.comfort.rewards.landingrewards.compose

import androidx.activity.OnBackPressedDispatcher

internal class OnBackClickAction(
    private val dispatcher: OnBackPressedDispatcher?,
) : Function0<Unit> {

    override fun invoke() {
        dispatcher?.onBackPressed()
    }
}
