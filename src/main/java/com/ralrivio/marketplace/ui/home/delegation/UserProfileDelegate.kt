/*
 * Declares access to the current user and profile as nullable state flows, filled by loadUser or
 * set directly through setUser.
 */
package com.ralrivio.marketplace.ui.home.delegation

import com.ralrivio.core.marketplace.data.model.User
import com.ralrivio.core.marketplace.data.model.UserProfile
import kotlinx.coroutines.flow.StateFlow

interface UserProfileDelegate {

    val userSharedFlow: StateFlow<User?>
    val userProfileSharedFlow: StateFlow<UserProfile?>
    fun loadUser()
    fun setUser(user: User)
}
