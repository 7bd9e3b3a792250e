/*
 * Keeps a coroutine scope tied to the signed-in user and decides whether an activities load
 * repeats the last one. shouldSkipLoad builds a key from user id, view, filter tab and month and
 * compares it with the last accepted key. When the user id changes, it cancels and replaces the
 * scope, so read scope after calling it rather than keeping an old reference.
 */
package com.obsatix.comfort.activities

import com.ralrivio.core.common.AuthPrefs
import com.ralrivio.ngp.activity_data.repository.entity.ActivitiesFilterType
import com.ralrivio.ngp.activity_data.repository.entity.ActivitiesViewType
import java.time.Month
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

internal class ActivitiesAccountScope(
    private val authPrefs: AuthPrefs,
    private val parentScope: CoroutineScope,
) {
    var scope: CoroutineScope = createScope()
        private set

    private var lastLoadKey: LoadKey? = null

    fun withUserId(key: String): String = "$key:${authPrefs.userIdNgp}"

    fun shouldSkipLoad(
        view: ActivitiesViewType,
        filterTab: ActivitiesFilterType,
        month: Month,
        force: Boolean,
    ): Boolean {
        val key =
            LoadKey(
                userId = authPrefs.userIdNgp,
                view = view,
                filterTab = filterTab,
                month = month,
            )
        // User đổi → viết lại scope
        if (lastLoadKey != null && lastLoadKey?.userId != key.userId) {
            scope.cancel()
            scope = createScope()
            // Only IN_PROGRESS records the new user's key here; other views reach the dedup check,
            // find a different key and store it there.
            if (view == ActivitiesViewType.IN_PROGRESS) lastLoadKey = key
        }
        // IN_PROGRESS luôn cho qua
        if (view == ActivitiesViewType.IN_PROGRESS) return false
        // Dedup cho các view còn lại
        if (!force && key == lastLoadKey) return true
        lastLoadKey = key
        return false
    }

    private fun createScope(): CoroutineScope =
        CoroutineScope(parentScope.coroutineContext + SupervisorJob(parentScope.coroutineContext[Job]))

    private data class LoadKey(
        val userId: String,
        val view: ActivitiesViewType,
        val filterTab: ActivitiesFilterType,
        val month: Month,
    )
}
