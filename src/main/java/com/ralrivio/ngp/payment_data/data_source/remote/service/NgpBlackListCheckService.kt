/*
 * Makes one POST that sends a serialized blacklist validation request and parses the reply. An
 * HTTP error status surfaces as an exception from the suspend call.
 */
package com.ralrivio.ngp.payment_data.data_source.remote.service

import com.ralrivio.ngp.payment_data.data_source.remote.request.NgpValidateBlacklistRequest
import com.ralrivio.ngp.payment_data.data_source.remote.response.NgpValidateBlacklistResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface NgpBlackListCheckService {
    @POST("bookings/validate-blacklist")
    suspend fun validateBlacklist(
        @Body request: NgpValidateBlacklistRequest
    ): NgpValidateBlacklistResponse
}
