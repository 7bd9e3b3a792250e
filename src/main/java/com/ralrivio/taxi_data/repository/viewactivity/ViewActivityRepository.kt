/*
 * Answers the repository contract's policy-history request by returning the remote source's Single
 * as is, without transforming, caching or combining it.
 */
package com.ralrivio.taxi_data.repository.viewactivity

import com.ralrivio.taxi_data.api.response.comfortprotect.PolicyHistoryResponse
import io.reactivex.Single

class ViewActivityRepository(private val remote: ViewActivityDataContract.Remote, private val local: ViewActivityDataContract.Local) : ViewActivityDataContract.Repository {
    override fun getPolicyHistory(): Single<PolicyHistoryResponse> {
        return remote.getPolicyHistory()
    }
}
