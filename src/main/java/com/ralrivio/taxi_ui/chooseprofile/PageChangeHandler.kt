/*
 * Tab click callback that launches a coroutine in the given scope to animate the pager to the
 * clicked index, so the click handler itself never suspends.
 */
package com.ralrivio.taxi_ui.chooseprofile

import com.google.accompanist.pager.PagerState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Suppress("UNUSED_EXPRESSION")
internal class PageChangeHandler(
    private val scope: CoroutineScope,
    private val pagerState: PagerState
) : Function1<Int, Unit> {
    override fun invoke(page: Int) {
        scope.launch { scrollToPage(pagerState, page) }
    }
}
