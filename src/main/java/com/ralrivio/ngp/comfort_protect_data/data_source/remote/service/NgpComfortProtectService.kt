/*
 * Retrofit service declaring the insurance endpoints as suspend calls, with paths relative to the
 * client's base URL. The profile, opt-in, activate and deactivate endpoints return the shared
 * GenericResponse wrapper, while status, policy history and menu have their own response types.
 * Callers invoke them from coroutines.
 */
package com.ralrivio.ngp.comfort_protect_data.data_source.remote.service

import com.ralrivio.core.data.network.GenericResponse
import com.ralrivio.ngp.comfort_protect_data.data_source.remote.request.CreateUpdateInsuranceRequest
import com.ralrivio.ngp.comfort_protect_data.data_source.remote.request.UpdateOptInRequest
import com.ralrivio.ngp.comfort_protect_data.data_source.remote.response.GetPolicyHistoryResponse
import com.ralrivio.ngp.comfort_protect_data.data_source.remote.response.GetUserInsuranceInfoResponse
import com.ralrivio.ngp.comfort_protect_data.data_source.remote.response.InsuranceMenuResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface NgpComfortProtectService {
    @POST("profile")
    suspend fun createUpdateInsuranceProfile(@Body request: CreateUpdateInsuranceRequest): GenericResponse

    /**
     * ptdId defaults to null, and Retrofit leaves null query parameters out of the URL, so most
     * callers need only pass jobType and paymentModeCode.
     */
    @GET("insurance")
    suspend fun getInsuranceStatus(
        @Query("jobType") jobType: String,
        @Query("paymentModeCode") paymentModeCode: Int,
        @Query("ptdId") ptdId: String? = null,
    ): GetUserInsuranceInfoResponse

    @POST("opt-in")
    suspend fun updateOptIn(@Body request: UpdateOptInRequest): GenericResponse

    /**
     * Activate and deactivate send no body or parameters, so the server must identify the user
     * from the request context.
     */
    @POST("activate")
    suspend fun activateInsurance(): GenericResponse

    @POST("deactivate")
    suspend fun deactivateInsurance(): GenericResponse

    @GET("policies")
    suspend fun getPolicyHistory(): GetPolicyHistoryResponse

    @GET("menu")
    suspend fun getInsuranceMenu(): InsuranceMenuResponse
}
