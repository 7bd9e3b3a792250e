/*
 * Sends a ZigBiz preauth request body to a short relative path. CancellationPaymentService posts
 * the same request type to a longer, versioned path.
 */
package com.ralrivio.ngp.payment_data.data_source.remote.service

import com.ralrivio.core.data.network.GenericResponse
import com.ralrivio.ngp.payment_data.data_source.remote.request.ZigBizPreAuthRequest
import retrofit2.http.Body
import retrofit2.http.POST

interface ZigBizService {

    @POST("zigbiz/preauth")
    suspend fun preAuth(
        @Body request: ZigBizPreAuthRequest
    ): GenericResponse
}
