/*
 * Models the policy-history screen states: loading, a failure carrying its throwable, or a loaded
 * list of entities to show.
 */
package com.ralrivio.taxi_data.repository.viewactivity

import com.ralrivio.taxi_data.local.entities.comfortprotect.PolicyHistoryEntity

sealed class ViewActivityViewState {
    data class Error(val error : Throwable) : ViewActivityViewState()
    data class PolicyHistoryItems(val policyHistoryItems : List<PolicyHistoryEntity>) : ViewActivityViewState()
    object Progress : ViewActivityViewState()
}
