/*
 * Declares the v1.1 nearest-address endpoint, which takes its own request type and returns its own
 * response type.
 */
package com.ralrivio.ngp.address_data.data_source.remote.service

import com.ralrivio.ngp.address_data.data_source.remote.request.NgpNearestAddressV11Request
import com.ralrivio.ngp.address_data.data_source.remote.response.NearestAddressV11Response
import retrofit2.http.Body
import retrofit2.http.POST

interface NgpAddressServiceV11 {
    /**
     * Has the same relative path as the older service, but resolves against a different Retrofit
     * base URL.
     */
    @POST("nearest")
    suspend fun getNearestAddressV11(@Body request: NgpNearestAddressV11Request): NearestAddressV11Response
}
