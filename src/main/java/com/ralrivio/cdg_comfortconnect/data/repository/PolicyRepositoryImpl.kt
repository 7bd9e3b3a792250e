/*
 * Looks up policy text through the API service and returns the content of the first entry in the
 * response.
 */
package com.ralrivio.cdg_comfortconnect.data.repository

import com.ralrivio.cdg_comfortconnect.data.service.ApiService as ConfigApi
import com.ralrivio.cdg_comfortconnect.domain.repository.PolicyRepository

class PolicyRepositoryImpl(
    private val policyApi: ConfigApi
) : PolicyRepository {

    override suspend fun getPolicy(category: String, policyType: String): String {
        // A null response, an empty list or null content each give an empty string.
        return policyApi.getPolicy(policyType = policyType)
            .response?.firstOrNull()?.content ?: ""
    }
}
