/*
 * Fulfils the remote contract by passing the policy-history request to the injected service and
 * returning that service's Single unchanged.
 */
package com.ralrivio.taxi_data.repository.viewactivity

import com.ralrivio.taxi_data.api.response.comfortprotect.PolicyHistoryResponse
import com.ralrivio.taxi_data.api.service.PostBookingService
import io.reactivex.Single

class ViewActivityRemoteData(private val postBookingService: PostBookingService) : ViewActivityDataContract.Remote {
    override fun getPolicyHistory(): Single<PolicyHistoryResponse> {
        return postBookingService.getPolicyHistory()
    }
}
