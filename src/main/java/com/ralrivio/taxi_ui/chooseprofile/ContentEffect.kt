/*
 * Suspending effect on a coroutine scope whose only work is clearing the given focus handler.
 */
package com.ralrivio.taxi_ui.chooseprofile

import kotlinx.coroutines.CoroutineScope

import unnamed.FocusHandler

@Suppress("UNUSED_EXPRESSION")
internal suspend fun CoroutineScope.contentEffect(
    focusHandler: FocusHandler) {
    focusHandler.clear()
}
