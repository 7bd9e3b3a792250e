/*
 * Returns true while the lazy list's first visible item index is 5 or less.
 */
package com.ralrivio.zigkit.iam.ui.feature.chat

import androidx.compose.foundation.lazy.LazyListState

class IsAtBottomCheck(private val state: LazyListState) : () -> Boolean {
    override fun invoke(): Boolean {
        return state.firstVisibleItemIndex <= 5
    }
}
