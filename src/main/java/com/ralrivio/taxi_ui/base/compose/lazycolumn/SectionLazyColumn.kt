/*
 * Renders a list of CompositeItem values in a LazyColumn, drawing each row with the composable
 * that itemSlots maps to the item's runtime class; the layout and scroll parameters pass straight
 * to LazyColumn.
 */
package com.ralrivio.taxi_ui.base.compose.lazycolumn

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import kotlin.reflect.KClass

import unnamed.CompositeItem

/**
 * Lookup uses the exact runtime class, so a subclass needs its own entry in itemSlots; an item
 * with no matching slot still takes a list position but draws nothing.
 */
@Composable
fun SectionsLazyColumn(
	compositeItems: List<CompositeItem>,
	itemSlots: Map<KClass<out CompositeItem>, @Composable LazyItemScope.(CompositeItem) -> Unit>,
	modifier: Modifier = Modifier,
	contentPadding: PaddingValues = PaddingValues(0.dp),
	verticalArrangement: Arrangement.Vertical = Arrangement.Top,
	horizontalAlignment: Alignment.Horizontal = Alignment.Start,
	userScrollEnabled: Boolean = true
) {
	// Item ids serve as row keys and must be unique within compositeItems, as LazyColumn rejects
	// duplicate keys.
	LazyColumn(
		modifier = modifier,
		contentPadding = contentPadding,
		verticalArrangement = verticalArrangement,
		horizontalAlignment = horizontalAlignment,
		userScrollEnabled = userScrollEnabled,
		content = {
			items(
				items = compositeItems,
				key = { it.id },
				contentType = { it::class.simpleName },
				itemContent = { item ->
					// Each item is drawn by the slot registered for its class, if any
					val itemClass = item::class
					val itemSlot = itemSlots[itemClass]
					itemSlot?.invoke(this, item)
				}
			)
		}
	)
}
