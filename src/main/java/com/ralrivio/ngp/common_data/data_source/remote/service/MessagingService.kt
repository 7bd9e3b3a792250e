/*
 * Retrofit calls for push messaging that register a device token, request a messaging token, and
 * delete a registered device by its id.
 */
package com.ralrivio.ngp.common_data.data_source.remote.service

import com.ralrivio.ngp.common_data.data_source.remote.request.GetMessageTokenRequest
import com.ralrivio.ngp.common_data.data_source.remote.request.RegisterDeviceTokenRequest
import com.ralrivio.ngp.common_data.data_source.remote.response.MessageTokenResponse
import com.ralrivio.ngp.common_data.data_source.remote.response.RegisterDeviceTokenResponse
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface MessagingService {
    /**
     * The deviceId fills the {deviceId} path segment and deleteToken is sent in the x-delete-token
     * header; with no return type, the response body is discarded and a non-2xx status throws
     * HttpException.
     */
    @DELETE("v1.0/passenger/devices/{deviceId}")
    suspend fun deleteDeviceToken(
        @Path("deviceId") deviceId: String,
        @Header("x-delete-token") deleteToken: String,
    )

    @POST("v1.0/passenger/devices")
    suspend fun registerDeviceToken(
        @Body request: RegisterDeviceTokenRequest,
    ) : RegisterDeviceTokenResponse

    @POST("v1.0/passenger/tokens")
    suspend fun getMessagingToken(
        @Body request: GetMessageTokenRequest,
    ) : MessageTokenResponse
}
