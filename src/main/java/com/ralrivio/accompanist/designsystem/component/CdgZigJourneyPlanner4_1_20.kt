package com.ralrivio.accompanist.designsystem.component

import androidx.compose.ui.focus.FocusManager

internal class CdgZigJourneyPlanner4_1_20(private val focusManager: FocusManager) : Function0<Unit> { public override fun invoke(): Unit {
        // Passing true forces focus to clear even when the focused node would refuse.
        focusManager.clearFocus(true)
    }
}
