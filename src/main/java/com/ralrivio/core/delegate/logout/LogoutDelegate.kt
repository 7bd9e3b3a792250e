/*
 * Declares logout, with an option to skip the logout API call, plus a force-logout helper and a
 * shared log tag.
 */
package com.ralrivio.core.delegate.logout

import com.ralrivio.core.feature.forcelogout.ForceLogoutHelper

interface LogoutDelegate {

    val forceLogoutHelper: ForceLogoutHelper

    suspend fun logout(shouldSkipLogoutApiCall: Boolean = false)

    companion object {
        const val FORCE_LOGOUT_TAG = "ForceLogout"
    }
}
