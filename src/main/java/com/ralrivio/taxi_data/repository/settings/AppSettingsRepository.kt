/*
 * Fronts the settings data for the app. Reads and saves go straight to the local store. Logout
 * takes the verified mobile number and country code from local and sends them through remote.
 * clearDatabase also empties PrefLocalDataSource before the local stores are cleared.
 */
package com.ralrivio.taxi_data.repository.settings

import androidx.lifecycle.LiveData
import com.ralrivio.core.data.network.GenericResponse
import com.ralrivio.taxi_data.local.entities.SettingsEntity
import com.obsatix.comfort.data.local.prefs.PrefLocalDataSource
import io.reactivex.Single

class AppSettingsRepository(private val local: AppSettingDataContract.Local,
                            private val remote: AppSettingDataContract.Remote,
                            private val prefLocalDataSource: PrefLocalDataSource
): AppSettingDataContract.Repository{

    override fun clearDatabase() {
        // This wipe runs first; if it throws, none of the local stores are cleared.
        prefLocalDataSource.clearAll()
        local.clearDatabase()
    }

    override fun getSettingsLiveData(): LiveData<SettingsEntity> {
        return local.getSettingsLiveData()
    }

    override fun getSettingsEntity(): SettingsEntity {
        return local.getSettingsEntity()
    }

    override fun logout(): Single<GenericResponse> {
        // Both values are read at call time, before the returned Single is created.
        return remote.logout(local.getVerifiedMobileNumber(), local.getVerifiedCountryCode())
    }

    override fun saveSettings(settingsEntity: SettingsEntity) {
        local.saveSettings(settingsEntity)
    }
}
