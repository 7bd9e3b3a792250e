/*
 * Declares the remote, local and repository contracts for policy history, where remote and
 * repository each return an RxJava Single and local declares nothing.
 */
package com.ralrivio.taxi_data.repository.viewactivity

import com.ralrivio.taxi_data.api.response.comfortprotect.PolicyHistoryResponse
import io.reactivex.Single

interface ViewActivityDataContract {
    interface Remote {
        fun getPolicyHistory() : Single<PolicyHistoryResponse>
    }

    interface Local {}

    interface Repository {
        fun getPolicyHistory(): Single<PolicyHistoryResponse>
    }

}
