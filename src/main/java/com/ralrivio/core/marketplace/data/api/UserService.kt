/*
 * Retrofit calls that read the user profile; syncUser and getUserProfile send the same GET to
 * users/profile.
 */
package com.ralrivio.core.marketplace.data.api

import com.ralrivio.core.marketplace.data.model.UserProfile
import retrofit2.http.GET

interface UserService {

    @GET("users/profile")
    suspend fun syncUser(): UserProfile

    @GET("users/profile")
    suspend fun getUserProfile(): UserProfile
}
