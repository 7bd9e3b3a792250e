package com.ralrivio.taxi_data.repository.viewactivity

import com.ralrivio.taxi_data.api.response.comfortprotect.PolicyHistoryResponse
import io.reactivex.Single as jza

interface ViewActivityDataContract {
    interface Remote {
        fun getPolicyHistory() : jza<PolicyHistoryResponse>
    }

    /**
     * Local declares no members, so the repository reads only from Remote.
     */
    interface Local {}

    interface Repository {
        fun getPolicyHistory(): jza<PolicyHistoryResponse>
    }

}
