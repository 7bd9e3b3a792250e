/*
 * Declares the Retrofit suspend calls for the user account: reading profiles, updating a profile,
 * restoring an account and checking whether an email or mobile number is available. The
 * restoration calls share one path, so the HTTP method alone tells the check from the restore.
 */
package com.ralrivio.ngp.account_data.data_source.remote.service

import com.ralrivio.core.data.client.ExceptionsMapper
import com.ralrivio.core.data.network.GenericResponse
import com.ralrivio.ngp.account_data.data_source.remote.request.NgpUserProfileRequest
import com.ralrivio.ngp.account_data.data_source.remote.request.ReclaimAccountRequest
import com.ralrivio.ngp.account_data.data_source.remote.response.CheckUserAvailabilityResponse
import com.ralrivio.ngp.account_data.data_source.remote.response.NgpUserProfileResponse
import com.ralrivio.ngp.account_data.data_source.remote.response.ProfileRestorableResponse
import com.ralrivio.ngp.account_data.data_source.remote.response.ReclaimAccountResponse
import com.ralrivio.ngp.account_data.domain.UsersOwnProfile
import com.ralrivio.ngp.core_network.client.error_handling.exception_mapper.UserProfileException

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface NgpUserService {
    /**
     * Asks any HTTP cache not to store this response, so each call should go to the server for the
     * current profile.
     */
    @Headers("Cache-Control: no-store")
    @GET("users/profile")
    suspend fun getProfile(): NgpUserProfileResponse

    /**
     * Only this call in the interface names an exceptions mapper, so errors from the other calls
     * get no mapping here.
     */
    @ExceptionsMapper(UserProfileException::class)
    @PUT("profiles/v1.1/{userId}")
    suspend fun updateProfile(
        @Path("userId") userId: String,
        @Body profile: NgpUserProfileRequest,
        @Header("x-mobile-otp-session-token") mobileOtpSessionToken: String? = null,
        @Header("x-email-otp-session-token") emailOtpSessionToken: String? = null
    ): GenericResponse

    @GET("profiles/{userId}/restorations")
    suspend fun checkCanRestoreAccountByEmail(
        @Path("userId") userId: String,
        @Query("email") email: String
    ): ProfileRestorableResponse

    /**
     * Unlike the profile update, the email OTP token here is required and cannot be null.
     */
    @POST("profiles/{userId}/restorations")
    suspend fun restoreAccount(
        @Header(value = "x-email-otp-session-token") emailOtpSessionToken: String,
        @Path("userId") currentUserId: String,
        @Body body: ReclaimAccountRequest
    ): ReclaimAccountResponse

    /**
     * Retrofit drops query parameters that are null, so a caller can check any subset of country
     * code, email and mobile.
     */
    @GET("profiles/availability")
    suspend fun checkUserAvailability(
        @Query("countryCode") countryCode: String?,
        @Query("email") email: String?,
        @Query("mobile") mobile: String?,
    ): CheckUserAvailabilityResponse

    /**
     * Unlike the other calls, this one returns a domain type directly instead of a response
     * wrapper.
     */
    @GET("users/me")
    suspend fun getUserOwnProfile(): UsersOwnProfile
}
