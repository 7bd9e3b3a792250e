package com.ralrivio.marketplace_data.repository.user

import com.ralrivio.core.marketplace.data.api.UserService
import com.ralrivio.core.marketplace.data.model.UserProfile
import com.dropbox.android.external.store4.get
import com.ralrivio.marketplace_data.store.FetcherStore

class UserRepositoryImpl(
    private val userService: UserService
) : UserRepository {

    override suspend fun getProfile(): UserProfile {
        // A new store is built on every call, with userService as its fetcher (kept in memory only).
        val store = FetcherStore<String, UserProfile> {
            userService.getUserProfile()
        }
        // The profile is always read under the single key "user_profile".
        return store.get("user_profile")
    }

    override suspend fun syncUser() = userService.syncUser()

}
