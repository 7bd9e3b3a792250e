/*
 * Implements local settings storage: entities are read and written through the database's settings
 * DAO, while prefs hold the time of the last save so that isSettingsExpired can judge freshness.
 */
package com.ralrivio.taxi_data.repository.setting

import com.ralrivio.core.common.AuthPrefs
import com.ralrivio.core.prefs.Prefs
import com.ralrivio.core.util.datetime.DateTimeUtils
import com.ralrivio.taxi_data.local.db.ComfortDb
import com.ralrivio.taxi_data.local.entities.SettingsEntity
import java.util.Calendar

class SettingLocalDataSource(
    private val db: ComfortDb,
    private val prefs: Prefs,
    private val authPrefs: AuthPrefs,
) : SettingRepository.LocalData {
    override fun getSettingsEntity(): SettingsEntity = db.settingsDao().getSettingsEntity()

    override suspend fun getSettingsWithSuspend(): SettingsEntity? = db.settingsDao().getSettingsWithSuspend()

    override fun isSettingsExpired(): Boolean = !DateTimeUtils.isIn24Hr(prefs.lastUpdatedSettingsTime)

    override fun saveSettingsEntity(entity: SettingsEntity) {
        // Each save is timestamped before the DAO write, so expiry is measured from the most
        // recent stored entity.
        prefs.lastUpdatedSettingsTime = Calendar.getInstance().timeInMillis
        db.settingsDao().saveSettings(entity)
    }
}
