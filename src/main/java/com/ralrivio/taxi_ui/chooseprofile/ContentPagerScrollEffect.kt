package com.ralrivio.taxi_ui.chooseprofile

import com.google.accompanist.pager.PagerState

/**
 * Suspends for as long as state.scrollToPage does; one call runs per launched tab-tap coroutine.
 */
internal suspend fun scrollPagerToPage(state: PagerState, page: Int) {
    state.scrollToPage(page)
}
