/*
 * Declares the settings repository contract and the local and remote source interfaces that an
 * implementation combines, with both Observable and suspend variants.
 */
package com.ralrivio.taxi_data.repository.setting

import com.ralrivio.taxi_data.local.entities.SettingsEntity
import com.ralrivio.taxi_data.local.entities.TripReasonEntity
import com.ralrivio.taxi_data.local.entities.VehicleTypeEntity
import io.reactivex.Observable

interface SettingRepository {
    /**
     * With the defaults, the shown implementation skips the remote call, because an empty device
     * id with no forced refresh falls through to local data.
     */
    fun getSettings(
        deviceUDID: String = "",
        forceRefresh: Boolean = false,
    ): Observable<SettingsEntity>

    fun getLocalSettingsEntity(): SettingsEntity

    suspend fun getStreetHailTimeout(deviceUDID: String): Int

    suspend fun getSettingsEntity(deviceUDID: String): Result<SettingsEntity>

    fun getTripReasons(): Observable<List<TripReasonEntity>>

    suspend fun getVehicleTypes(deviceUDID: String): List<VehicleTypeEntity>

    interface LocalData {
        fun getSettingsEntity(): SettingsEntity

        suspend fun getSettingsWithSuspend(): SettingsEntity?

        fun saveSettingsEntity(entity: SettingsEntity)

        // When this is true and a device id is given, getSettings refetches from the remote
        // source.
        fun isSettingsExpired(): Boolean
    }

    interface RemoteData {
        fun getSettings(deviceUDID: String): Observable<SettingsEntity>
    }
}
