/*
 * Suspending helper whose only step clears focus on focusController.
 */
package com.ralrivio.taxi_ui.chooseprofile

import unnamed.FocusController

internal suspend fun contentDrawerEffect(focusController: FocusController) {
    focusController.clearFocus()
}
