/*
 * Contract for reading the setting once, optionally forcing a refresh, or observing it.
 */
package com.ralrivio.ngp.car_ride_ui.delegate

import com.ralrivio.ngp.common_data.domain.Setting
import kotlinx.coroutines.flow.Flow

interface SettingDelegate {
    suspend fun getSetting(forceRefresh: Boolean = false): Setting?
    fun observeSetting(): Flow<Setting?>
}
