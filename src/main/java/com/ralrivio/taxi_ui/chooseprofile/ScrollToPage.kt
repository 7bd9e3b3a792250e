/*
 * Suspends while the pager animates to the given page. PageChangeHandler calls it from a launched
 * coroutine.
 */
package com.ralrivio.taxi_ui.chooseprofile

import com.google.accompanist.pager.PagerState

@Suppress("UNUSED_EXPRESSION")
internal suspend fun scrollToPage(pagerState: PagerState, page: Int) {
    pagerState.animateScrollToPage(page)
}
