/*
 * Converts each PagingData of ActivityData from upstream into PagingData of ActivityListItem
 * before forwarding it downstream. The flow class in this package creates one instance per
 * collection.
 */
package com.obsatix.comfort.activities

import androidx.paging.PagingData
import androidx.paging.map
import com.ralrivio.core.shopfront.upcomingactivities.repository.entity.ActivitiesFilterType
import com.ralrivio.core.shopfront.upcomingactivities.repository.entity.ActivitiesViewType
import kotlinx.coroutines.flow.FlowCollector
import unnamed.ActivityData
import unnamed.ActivityItemMapper
import unnamed.ActivityListItem

// Maps each page of activity data to list items and passes the result through the view model's post-processing.
internal class ActivitiesViewModelFetchActivitiesCollector(
    private val collector: FlowCollector<PagingData<ActivityListItem>>,
    private val model: ActivitiesViewModel,
    private val viewType: ActivitiesViewType,
    private val filterType: ActivitiesFilterType,
) : FlowCollector<PagingData<ActivityData>> {
    override suspend fun emit(value: PagingData<ActivityData>) {
        // Downstream gets exactly one emission per upstream snapshot, and never sees raw
        // ActivityData.
        collector.emit(
            model.applyFlattenForDeals(
                value.map {
                    // Every item is mapped with the viewType and filterType fixed at construction,
                    // so a different filter needs a new collector.
                    ActivityItemMapper.mapActivityItem(
                        it,
                        viewType,
                        filterType
                    )
                }.toActivitiesPagingData()
            )
        )
    }
}
