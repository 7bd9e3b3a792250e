/*
 * Calls onScroll when the first visible row changes, ignoring pixel moves within the same row.
 */
package com.ralrivio.zigkit.iam.ui.util

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

@Composable
internal fun OnScrollMessageDetector(
    lazyListState: LazyListState,
    onScroll: () -> Unit,
) {
    val previousIndex: MutableState<Int> = remember { mutableStateOf(0) }
    // derivedStateOf lets reads of the index and offset update only when those values change.
    val firstVisibleItemIndex: State<Int> = remember { derivedStateOf { lazyListState.firstVisibleItemIndex } }
    val firstVisibleItemScrollOffset: State<Int> = remember { derivedStateOf { lazyListState.firstVisibleItemScrollOffset } }

    // Keyed on both values, the effect reruns on any scroll; for example, moving from row 3 to row
    // 4 fires once, and later moves within row 4 do not.
    LaunchedEffect(firstVisibleItemIndex.value, firstVisibleItemScrollOffset.value) {
        val currentIndex = firstVisibleItemIndex.value
        if (currentIndex != previousIndex.value) {
            onScroll.invoke()
        }
        previousIndex.value = currentIndex
    }
}
