/*
 * Forwards logout to ProfileService with the arguments reversed, so the country code goes first
 * and the mobile number second.
 */
package com.ralrivio.taxi_data.repository.settings

import com.ralrivio.core.data.network.GenericResponse
import com.ralrivio.taxi_data.api.service.ProfileService
import io.reactivex.Single

class AppSettingsRemoteData(private val profileService: ProfileService) : AppSettingDataContract.Remote{

    override fun logout(mobileNumber: String, countryCode: String): Single<GenericResponse> {
        return profileService.logout(countryCode, mobileNumber)
    }
}
