/*
 * Returns a cold flow that, only when forceRefresh is set and isSettingExpired() holds, fetches
 * remote settings and saves them, then reads the stored row once and emits it as a domain Setting.
 */
package com.ralrivio.ngp.common_data.repository

import com.ralrivio.core.exceptions.RetryException
import com.ralrivio.ngp.common_data.domain.Setting
import com.ralrivio.ngp.common_data.mapper.toDomain
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import timber.log.Timber

internal fun NgpSettingRepositoryImpl.getSettingFlow(
    forceRefresh: Boolean,
    currentTime: Long
): Flow<Setting> {
    return flow<Setting> {
        if (forceRefresh) {
            if (isSettingExpired()) {
                Timber.tag("DebugSettings").d("getSettingFromRemoteThenSaveToDb fetched")
                getSettingFromRemoteThenSaveToDb(currentTime)
            }
        }
        Timber.tag("DebugSettings").d("getSettings: " + dao.getSetting().first())
        // An absent row throws RetryException instead of emitting null.
        dao.getSetting().first()?.let {
            emit(it.toDomain())
        } ?: throw RetryException("Setting Stale")
    }
}
