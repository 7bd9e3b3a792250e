/*
 * Models the states a view moves through while loading the exclusion list: in progress, loaded
 * items, or a failure.
 */
package com.ralrivio.taxi_data.repository.exclusionlist

import com.ralrivio.taxi_data.local.entities.comfortprotect.ExclusionItemEntity

sealed class ExclusionListViewState {
    object Progress : ExclusionListViewState()
    data class ExclusionListItems(val exclusionItemList: List<ExclusionItemEntity>) : ExclusionListViewState()
    data class Error(val error: Throwable) : ExclusionListViewState()
}
