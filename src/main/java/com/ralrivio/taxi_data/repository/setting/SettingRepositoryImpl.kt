/*
 * Combines the local and remote settings sources and caches remote results locally. getSettings
 * chooses remote when a refresh is forced or the cache has expired. The suspend methods read the
 * cache first and call the remote source only when nothing usable is stored. Only getSettings also
 * records a settings_version analytics property.
 */
package com.ralrivio.taxi_data.repository.setting

import com.ralrivio.core.util.datetime.DateUtils
import com.ralrivio.taxi_data.local.entities.SettingsEntity
import com.ralrivio.taxi_data.local.entities.TripReasonEntity
import com.ralrivio.taxi_data.local.entities.VehicleTypeEntity
import com.google.firebase.analytics.FirebaseAnalytics
import io.reactivex.Observable
import kotlinx.coroutines.rx2.b

class SettingRepositoryImpl(
    private val local: SettingRepository.LocalData,
    private val remote: SettingRepository.RemoteData,
    private val firebaseAnalytics: FirebaseAnalytics,
) : SettingRepository {
    /**
     * Analytics is set before the local write, so the property is updated even if the save throws.
     */
    private fun save(entity: SettingsEntity) {
        sendAnalytics()
        local.saveSettingsEntity(entity)
    }

    private fun sendAnalytics() {
        val dateString = DateUtils.getCurrentSGTTimestampString("yyyyMMddHHmm")
        firebaseAnalytics.setUserProperty("settings_version", dateString)
    }

    override fun getLocalSettingsEntity(): SettingsEntity = local.getSettingsEntity()

    override fun getSettings(
        deviceUDID: String,
        forceRefresh: Boolean,
    ): Observable<SettingsEntity> =
        when {
            forceRefresh ->
                remote.getSettings(deviceUDID).doOnNext { save(it) }
            // Without a device id the cache is used even after it expires.
            deviceUDID.isNotEmpty() && local.isSettingsExpired() ->
                remote.getSettings(deviceUDID).doOnNext { save(it) }
            else -> Observable.fromCallable { local.getSettingsEntity() }
        }

    /**
     * A stored entity is returned whatever its age, because expiry is not checked here. Exceptions
     * from the remote call or the save become Result.failure.
     */
    override suspend fun getSettingsEntity(deviceUDID: String): Result<SettingsEntity> {
        val local = local.getSettingsWithSuspend()
        if (local != null) return Result.success(local)
        return try {
            val data = remote.getSettings(deviceUDID).b()
            this.local.saveSettingsEntity(data)
            Result.success(data)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    override suspend fun getStreetHailTimeout(deviceUDID: String): Int {
        val local = local.getSettingsWithSuspend()
        // If the cache is empty and the remote call or the save fails, the caller gets -1.
        if (local != null) return local.streetHailTimeoutSeconds
        return try {
            val data = remote.getSettings(deviceUDID).b()
            this.local.saveSettingsEntity(data)
            data.streetHailTimeoutSeconds
        } catch (e: Exception) {
            -1
        }
    }

    override fun getTripReasons(): Observable<List<TripReasonEntity>> =
        Observable.fromCallable {
            local.getSettingsEntity().tripReasons
        }

    override suspend fun getVehicleTypes(deviceUDID: String): List<VehicleTypeEntity> {
        val local = local.getSettingsWithSuspend()
        // A stored entity whose vehicle types are null is refetched from remote; any error yields
        // an empty list.
        if (local?.vehiclesTypes != null) return local.vehiclesTypes

        return try {
            val data = remote.getSettings(deviceUDID).b()
            this.local.saveSettingsEntity(data)
            data.vehiclesTypes
        } catch (e: Exception) {
            e.printStackTrace()
            listOf()
        }
    }
}
