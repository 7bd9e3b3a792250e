/*
 * Page-change callback: each call launches its own coroutine in coroutineScope that scrolls state
 * to the given page, returning without waiting for it.
 */
package com.ralrivio.taxi_ui.chooseprofile

import com.google.accompanist.pager.PagerState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ContentPagerPageChangeLambda(
    private val coroutineScope: CoroutineScope,
    private val state: PagerState,
) : Function1<Int, Unit> {
    override fun invoke(i: Int) {
        coroutineScope.launch { scrollPagerToPage(state, i) }
    }
}
