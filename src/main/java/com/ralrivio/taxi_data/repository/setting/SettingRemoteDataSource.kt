/*
 * Fetches settings for a device from the service, always sending fixed platform and version
 * arguments, and maps each response to a SettingsEntity.
 */
package com.ralrivio.taxi_data.repository.setting

import com.ralrivio.taxi_data.api.service.SettingsService
import com.ralrivio.taxi_data.local.entities.SettingsEntity
import com.ralrivio.taxi_data.mapper.SettingsMapper
import io.reactivex.Observable
import java.io.IOException
import timber.log.Timber

class SettingRemoteDataSource(
    private val settingService: SettingsService,
) : SettingRepository.RemoteData {
    override fun getSettings(deviceUDID: String): Observable<SettingsEntity> {
        return settingService.getSettings(deviceUDID, "ANDROID", "v3")
            .toObservable()
            .map {
                Timber.d("getSettings for called :: $it")
                // Only response code 0 counts as success; any other code throws IOException with
                // the response message, which reaches subscribers as onError.
                if (it.responseCode == 0) {
                    SettingsMapper.map(it)
                } else {
                    throw IOException(it.message)
                }
            }
    }
}
