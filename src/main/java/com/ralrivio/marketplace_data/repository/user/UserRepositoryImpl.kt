package com.ralrivio.marketplace_data.repository.user

import com.ralrivio.core.marketplace.data.api.UserService
import com.ralrivio.core.marketplace.data.model.UserProfile
import com.dropbox.android.external.store4.Fetcher
import com.dropbox.android.external.store4.a

import unnamed.UserRepository
import unnamed.at7
import unnamed.u22
import unnamed.yn4

class UserRepositoryImpl(
    private val userService: UserService
) : UserRepository {

    override suspend fun getProfile(): UserProfile {
        // A new store is built on every call, with userService as its fetcher.
        val store = at7.a.a(
            Fetcher.b {
                userService.getUserProfile()
            }
        ).a(
            yn4.k.a().d(1L).b(u22.a.a(1)).a()
        ).build()
        // The profile is always read under the single key "user_profile".
        return store.a("user_profile")
    }

    override suspend fun syncUser() = userService.syncUser()

}
