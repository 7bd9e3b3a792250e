/*
 * Shows a horizontally scrolling, lazily composed row of mixed items, drawing each item with the
 * composable that itemSlots maps to that item's runtime class. The padding, alignment, arrangement
 * and scroll settings go straight to LazyRow.
 */
package com.ralrivio.ngp.car_ride_ui.base.compose.lazyrow

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ralrivio.ngp.car_ride_ui.base.compose.CompositeItems
import kotlin.reflect.KClass

@Composable
fun SectionsLazyRow(
    compositeItems: List<CompositeItems>,
    itemSlots: Map<KClass<out CompositeItems>, @Composable (LazyItemScope.(item: CompositeItems) -> Unit)>,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    userScrollEnabled: Boolean = true
) {

    LazyRow(
        modifier = modifier,
        contentPadding = contentPadding,
        verticalAlignment = verticalAlignment,
        horizontalArrangement = horizontalArrangement,
        userScrollEnabled = userScrollEnabled
    ) {
        // Each item's id is its key, so ids must be unique within the list. The content type is
        // the class's simple name, so items of one class can reuse each other's layouts. An item
        // whose exact class has no entry in itemSlots draws nothing, because the lookup does not
        // search supertypes.
        items(
            compositeItems,
            { it.id },
            contentType = { item -> item::class.simpleName }
        ) { item ->
            itemSlots[item::class]?.invoke(this, item)
        }
    }
}
