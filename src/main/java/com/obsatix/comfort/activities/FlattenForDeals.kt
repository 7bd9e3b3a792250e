/*
 * Expands a deal item through the mapper's flattening. Any other item type yields a one-element
 * list of itself.
 */
package com.obsatix.comfort.activities

import com.ralrivio.accompanist.designsystem.component.list.CdgZigActivityItemType
import unnamed.ActivityItemMapper
import unnamed.ActivityListItem

internal fun ActivityListItem.flattenForDeals(): Iterable<ActivityListItem> {
    return when (item.type) {
        CdgZigActivityItemType.DEAL -> ActivityItemMapper.flattenDeal(this)
        else -> listOf(this)
    }
}
