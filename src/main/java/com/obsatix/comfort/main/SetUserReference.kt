/*
 * Suspends while the given user is set on the main view model.
 */
package com.obsatix.comfort.main

import com.ralrivio.core.marketplace.data.model.User

internal suspend fun setUserOnViewModel(viewModel: MainViewModel, user: User) {
    viewModel.setUser(user)
}
