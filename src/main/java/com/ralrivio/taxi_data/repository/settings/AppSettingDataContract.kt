/*
 * Declares the layers the settings repository is built from: a Repository that the app calls, a
 * Local store for settings and the verified identity, and a Remote that performs logout on the
 * server.
 */
package com.ralrivio.taxi_data.repository.settings

import androidx.lifecycle.LiveData
import com.ralrivio.core.data.network.GenericResponse
import com.ralrivio.taxi_data.local.entities.SettingsEntity
import io.reactivex.Single

interface AppSettingDataContract {

    interface Repository {
        fun getSettingsLiveData(): LiveData<SettingsEntity>
        fun getSettingsEntity(): SettingsEntity
        fun logout(): Single<GenericResponse>
        fun saveSettings(settingsEntity: SettingsEntity)
        fun clearDatabase()
    }

    interface Local {
        fun getSettingsLiveData(): LiveData<SettingsEntity>
        fun getSettingsEntity(): SettingsEntity
        /**
         * Logout on Remote needs this value and getVerifiedCountryCode, and the repository reads
         * both from here rather than from its callers.
         */
        fun getVerifiedMobileNumber(): String
        fun getVerifiedCountryCode(): String
        fun saveSettings(settingsEntity: SettingsEntity)
        fun clearDatabase()
    }

    interface Remote {
        fun logout(mobileNumber: String, countryCode: String): Single<GenericResponse>
    }
}
