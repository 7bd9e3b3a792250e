/*
 * Meets the Remote country contract with one suspending call on WhatsAppService, returning its
 * reply as is.
 */
package com.ralrivio.taxi_data.repository.selectcountry

import com.ralrivio.taxi_data.api.response.WACountryResponse
import com.ralrivio.taxi_data.api.service.WhatsAppService

/**
 * @param service Communicates with the server.
 */

class SelectCountryDataRemote(val service: WhatsAppService) : SelectCountryDataContract.Remote {
    override suspend fun getCountryList(): WACountryResponse {
        return service.getWACountryList()
    }
}
