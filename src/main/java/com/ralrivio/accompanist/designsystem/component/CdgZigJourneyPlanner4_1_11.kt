/*
 * When invoked, runs one focus action: it calls g() on the focus requester when tabChanges is
 * true, and otherwise clears focus through the focus manager with force set to true.
 */
package com.ralrivio.accompanist.designsystem.component

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester

internal class CdgZigJourneyPlanner4_1_11(private val tabChanges: Boolean, private val focusRequester: FocusRequester, private val focusManager: FocusManager) : Function0<Unit> { public override fun invoke(): Unit {
        if (tabChanges) focusRequester.g() else focusManager.clearFocus(true)
    }
}
