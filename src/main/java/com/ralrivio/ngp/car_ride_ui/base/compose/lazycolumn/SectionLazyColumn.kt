package com.ralrivio.ngp.car_ride_ui.base.compose.lazycolumn

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.ralrivio.ngp.car_ride_ui.base.compose.CompositeItems

import kotlin.reflect.KClass

/**
 * A compose UI that takes in a list of interface [CompositeItems] and renders each item in a [LazyColumn]
 * with the slot registered in [itemSlots] for the item's class.
 */
@Composable
fun SectionsLazyColumn(
    compositeItems: List<CompositeItems>,
    itemSlots: Map<KClass<out CompositeItems>, @Composable LazyItemScope.(CompositeItems) -> Unit>,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    userScrollEnabled: Boolean = true,
) {
    LazyColumn(
        modifier = modifier,
        contentPadding = contentPadding,
        verticalArrangement = verticalArrangement,
        horizontalAlignment = horizontalAlignment,
        userScrollEnabled = userScrollEnabled
    ) {
        // Ids must be unique across the list, because LazyColumn throws on a duplicate key. Items
        // of the same class share a content type, so their compositions can be reused.
        items(
            count = compositeItems.size,
            key = { index ->
                val item = compositeItems[index]
                // The item's id serves as its unique key in the list.
                item.id
            },
            contentType = { index ->
                val item = compositeItems[index]
                item::class.simpleName
            }
        ) { index ->
            val item = compositeItems[index]
            // The lookup matches the item's exact runtime class, so a subclass of a registered
            // class gets no slot. An item with no registered slot renders nothing and takes no
            // space.
            itemSlots[item::class]?.invoke(this, item)
        }
    }
}
