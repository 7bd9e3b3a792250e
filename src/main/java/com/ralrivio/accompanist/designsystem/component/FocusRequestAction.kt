/*
 * Function object requesting focus through the wrapped FocusRequester on each call.
 */
package com.ralrivio.accompanist.designsystem.component

import androidx.compose.ui.focus.FocusRequester

private class FocusRequestAction(private val requester: FocusRequester) : () -> Unit {
    override fun invoke() = requester.requestFocus()
}
