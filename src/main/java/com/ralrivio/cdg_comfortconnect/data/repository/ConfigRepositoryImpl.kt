/*
 * Fetches a named configuration through the API service and maps the response body to a
 * ConfigDetail.
 */
package com.ralrivio.cdg_comfortconnect.data.repository

import com.ralrivio.cdg_comfortconnect.data.service.ApiService as ConfigApi
import com.ralrivio.cdg_comfortconnect.domain.model.ConfigDetail
import com.ralrivio.cdg_comfortconnect.domain.repository.ConfigRepository
import com.ralrivio.cdg_comfortconnect.data.mapper.toConfigDetail

class ConfigRepositoryImpl(
    private val configApi: ConfigApi
) : ConfigRepository {

    override suspend fun getConfigDetails(configName: String): ConfigDetail {
        // The configuration name goes through unchanged as the API's configName parameter.
        return configApi.getConfigDetails(configName = configName)
            .response.toConfigDetail()
    }
}
