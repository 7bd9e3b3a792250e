/*
 * Wraps a paged activity-data flow as a cold flow of list items: nothing runs until collect, and
 * each collection subscribes to upstream afresh.
 */
package com.obsatix.comfort.activities

import androidx.paging.PagingData
import com.ralrivio.core.shopfront.upcomingactivities.repository.entity.ActivitiesFilterType
import com.ralrivio.core.shopfront.upcomingactivities.repository.entity.ActivitiesViewType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import unnamed.ActivityData
import unnamed.ActivityListItem

internal class ActivitiesViewModelFetchActivitiesFlow(
    private val upstream: Flow<PagingData<ActivityData>>,
    private val model: ActivitiesViewModel,
    private val viewType: ActivitiesViewType,
    private val filterType: ActivitiesFilterType,
) : Flow<PagingData<ActivityListItem>> {

    override suspend fun collect(collector: FlowCollector<PagingData<ActivityListItem>>) {
        // A new collector per call keeps concurrent collections independent.
        upstream.collect(ActivitiesViewModelFetchActivitiesCollector(collector, model, viewType, filterType))
    }
}
