/*
 * Contract supplying an AppUpdateManager, a flow of update config that may be null, snoozing of
 * optional updates and a suspending availability check.
 */
package com.ralrivio.core.delegate

import androidx.annotation.Keep
import com.ralrivio.core.config.model.InAppUpdateConfig
import com.google.android.play.core.appupdate.AppUpdateManager
import kotlinx.coroutines.flow.Flow

@Keep
interface InAppUpdateDelegate {
    fun getAppUpdateManager(): AppUpdateManager
    val inAppUpdate: Flow<InAppUpdateConfig?>

    @Keep
    fun snoozeOptionalUpdate()

    @Keep
    suspend fun checkForAppUpdateAvailability()
}
