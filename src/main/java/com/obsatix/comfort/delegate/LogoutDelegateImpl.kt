/*
 * Logs the user out. It can call the NGP logout and unbind the Guance session, then it always
 * clears the profile database, the local databases and the auth prefs. It marks data to be wiped
 * on next re-entry, refreshes the force-logout config, deletes the stored avatar file and resets
 * the cashless-payment flag. The steps run in sequence in one suspend call.
 */
package com.obsatix.comfort.delegate

import android.content.Context

import com.obsatix.comfort.main.guance.GuanceSessionUpdater
import com.obsatix.comfort.settings.usecase.ClearDatabaseUseCase
import com.ralrivio.core.common.AuthPrefs
import com.ralrivio.core.delegate.logout.LogoutDelegate
import com.ralrivio.core.feature.forcelogout.ForceLogoutHelper
import com.ralrivio.core.prefs.Prefs
import com.ralrivio.ngp.account_data.use_case.NgpClearProfileDatabaseUseCase
import com.ralrivio.ngp.auth_data.domain.usecase.NgpLogoutUseCase

import java.io.File

import timber.log.Timber

class LogoutDelegateImpl(
    private val ngpLogoutUseCase: NgpLogoutUseCase,
    private val clearDatabaseUseCase: ClearDatabaseUseCase,
    private val ngpClearProfileDatabaseUseCase: NgpClearProfileDatabaseUseCase,
    private val authPrefs: AuthPrefs,
    private val prefs: Prefs,
    private val context: Context,
    override val forceLogoutHelper: ForceLogoutHelper,
    private val guanceSessionUpdater: GuanceSessionUpdater
) : LogoutDelegate {

    override suspend fun logout(shouldSkipLogoutApiCall: Boolean) {
        Timber.tag("ForceLogout").d("Perform Logout ***************")
        // Passing true skips both the server logout and the session unbind, but all local cleanup
        // below still runs.
        if (!shouldSkipLogoutApiCall) {
            // Log out from NGP
            val result = ngpLogoutUseCase()
            // The logout result is only logged, never checked, so local cleanup goes ahead
            // whatever it returns.
            Timber.tag("ForceLogout").d("Logout NGP: $result")
            guanceSessionUpdater.unbindSession(source = "LogoutDelegateImpl.logout")
        }

        // Clear NGP Profile
        ngpClearProfileDatabaseUseCase.invoke()

        // Clear local databases
        clearDatabaseUseCase()

        // Clear Auth Prefs and Forcelogout config
        authPrefs.clearAll()
        // This is set after clearAll, so the flag is not erased by the wipe.
        authPrefs.wipeDataOnNextReEntry = true
        forceLogoutHelper.setForceLogoutConfig()

        // Delete the stored user avatar
        val userProfileImageFile = File(context.filesDir, "user.png")
        // The existence check avoids a needless delete, and the return value of delete is ignored.
        if (userProfileImageFile.exists()) userProfileImageFile.delete()

        prefs.setHasShownCashlessPayment(false)

    }
}
