package com.ralrivio.cdg_comfortconnect.data.repository

import unnamed.ConfigApi
import unnamed.ConfigDetail
import unnamed.ConfigRepository
import unnamed.toConfigDetail

class ConfigRepositoryImpl(
    private val configApi: ConfigApi
) : ConfigRepository {

    override suspend fun getConfigDetails(configName: String): ConfigDetail {
        // The API response is mapped straight into a ConfigDetail.
        return configApi.getConfigDetails(configName = "Charter")
            .response.toConfigDetail()
    }
}
