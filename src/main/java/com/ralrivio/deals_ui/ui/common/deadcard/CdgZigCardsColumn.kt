/*
 * Shows the items in a lazily composed, vertically scrolling column padded 16 dp on each side,
 * with the scroll position held in the caller's LazyListState.
 */
package com.ralrivio.deals_ui.ui.common.deadcard

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun <T : KeyedItem> CdgZigCardsColumn(
	modifier: Modifier = Modifier,
	stateLazyList: LazyListState,
	list: List<T> = emptyList(),
	itemContent: @Composable LazyItemScope.(index: Int) -> Unit
) {
	// An empty list composes nothing at all, so the modifier and state go unused until items
	// arrive.
	if (list.isNotEmpty()) {
		LazyColumn(
			modifier = modifier.fillMaxHeight(),
			state = stateLazyList,
			contentPadding = PaddingValues(horizontal = 16.dp)
		) {
			// Content receives only the index, so callers read list[index] themselves; key()
			// values must be unique, since LazyColumn rejects duplicate keys.
			items(list.size, key = { list[it].key() }, itemContent = itemContent)
		}
	}
}
