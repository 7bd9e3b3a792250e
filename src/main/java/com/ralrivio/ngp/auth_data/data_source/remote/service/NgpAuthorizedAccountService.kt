/*
 * Declares the account calls served through the "authorized_auth_sv" Retrofit client: PIN status,
 * setup, verify and reset; device records keyed by a device UDID; account reset; and deletion
 * requests. Every call suspends and returns its parsed body. Several calls share a type across
 * endpoints: GenericResponse for most writes, and VerifyPinRequest for both setup and verify.
 * Paths carry different version segments (v1.0, v1.1, v1.2), so changing one endpoint's version
 * does not move the others.
 */
package com.ralrivio.ngp.auth_data.data_source.remote.service

import com.ralrivio.core.data.client.ExceptionsMapper
import com.ralrivio.core.data.network.GenericResponse
import com.ralrivio.ngp.auth_data.data_source.remote.exception_mapper.DeviceVerificationExceptionMapper
import com.ralrivio.ngp.auth_data.data_source.remote.request.NgpRequestDeletionRequest
import com.ralrivio.ngp.auth_data.data_source.remote.request.ResetPinRequest
import com.ralrivio.ngp.auth_data.data_source.remote.request.UserDeviceInfoRequest
import com.ralrivio.ngp.auth_data.data_source.remote.request.VerifyPinRequest
import com.ralrivio.ngp.auth_data.data_source.remote.request.VerifyThisDeviceRequest
import com.ralrivio.ngp.auth_data.data_source.remote.response.NgpRequestDeletionResponse
import com.ralrivio.ngp.auth_data.data_source.remote.response.PinStatusAndConfigResponse
import com.ralrivio.ngp.auth_data.data_source.remote.response.ResetAccountResponse
import com.ralrivio.ngp.auth_data.data_source.remote.response.UserDeviceInfoResponse
import com.ralrivio.ngp.auth_data.data_source.remote.response.VerifyPinResponse
import com.ralrivio.ngp.core_network.client.error_handling.exception_mapper.VerifyPinExceptionMapper
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface NgpAuthorizedAccountService {
    /**
     * Only this call and getCurrentUserDeviceInfo carry an ExceptionsMapper annotation, each
     * naming its own mapper class.
     */
    @POST("accounts/v1.0/pin/verify")
    @ExceptionsMapper(VerifyPinExceptionMapper::class)
    suspend fun verifyPin(
        @Body request: VerifyPinRequest,
    ): VerifyPinResponse

    /**
     * Takes no body, so the server must know the account from the client's request context alone.
     */
    @POST("accounts/v1.1/reset")
    suspend fun resetAccount(): ResetAccountResponse

    /**
     * GET and POST share the "pin" path, and only the HTTP method tells status lookup from setup.
     */
    @GET("accounts/v1.0/pin")
    suspend fun getPinStatus(): PinStatusAndConfigResponse

    /**
     * Reuses VerifyPinRequest as its body, so a change to that class changes both setup and
     * verify.
     */
    @POST("accounts/v1.0/pin")
    suspend fun setupPin(
        @Body request: VerifyPinRequest
    ): GenericResponse

    @POST("accounts/v1.0/pin/reset")
    suspend fun resetPin(
        @Body request: ResetPinRequest
    ): GenericResponse

    /**
     * Retrofit percent-encodes the deviceUdid path value by default, so a slash in it does not add
     * a path segment.
     */
    @GET("accounts/v1.0/devices/{deviceUdid}")
    @ExceptionsMapper(DeviceVerificationExceptionMapper::class)
    suspend fun getCurrentUserDeviceInfo(
        @Path("deviceUdid") deviceUdid: String
    ): UserDeviceInfoResponse

    /**
     * Creation posts to the collection path with no UDID, while update puts to the UDID path; both
     * take the same request type.
     */
    @POST("accounts/v1.0/devices")
    suspend fun createUserDeviceInfo(
        @Body request: UserDeviceInfoRequest
    ): GenericResponse

    @PUT("accounts/v1.0/devices/{deviceUdid}")
    suspend fun updateUserDeviceInfo(
        @Path("deviceUdid") deviceUdid: String,
        @Body request: UserDeviceInfoRequest
    ): GenericResponse

    /**
     * Posts to a sub-resource of the device path, so the UDID must match one the server already
     * knows.
     */
    @POST("accounts/v1.0/devices/{deviceUdid}/verification")
    suspend fun verifyThisDevice(
        @Path("deviceUdid") deviceUdid: String,
        @Body request: VerifyThisDeviceRequest
    ): GenericResponse

    /**
     * Sits on v1.2 while most other calls here use v1.0.
     */
    @POST("accounts/v1.2/deletion-requests")
    suspend fun requestDeleteAccount(
        @Body request: NgpRequestDeletionRequest
    ): NgpRequestDeletionResponse
}
