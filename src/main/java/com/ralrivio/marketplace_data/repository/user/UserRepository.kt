package com.ralrivio.marketplace_data.repository.user

import com.ralrivio.core.marketplace.data.model.UserProfile

/** The marketplace user's profile (MP users/profile), implemented by UserRepositoryImpl. */
interface UserRepository {
    suspend fun getProfile(): UserProfile
    suspend fun syncUser(): UserProfile
}
