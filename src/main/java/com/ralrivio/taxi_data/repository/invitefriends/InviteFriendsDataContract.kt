/*
 * Declares the invite-friends data layers: Local reads cab rewards, settings and verified phone
 * details from storage, while Repository exposes cab rewards and settings as Observables.
 */
package com.ralrivio.taxi_data.repository.invitefriends

import com.ralrivio.taxi_data.local.entities.CabRewardsEntity
import com.ralrivio.taxi_data.local.entities.SettingsEntity
import io.reactivex.Observable

internal interface InviteFriendsDataContract {
    interface Local {
        /**
         * Nullable, unlike getSettings, so callers must handle a missing rewards row.
         */
        fun getCabRewardsInfo(): CabRewardsEntity?
        fun getSettings(): SettingsEntity

        fun getVerifiedMobileNumber(): String
        fun getVerifiedCountryCode(): String
    }

    interface Repository {
        fun getCabRewardsInfo(): Observable<CabRewardsEntity>
        fun getSettings(deviceId: String, deviceType: String): Observable<SettingsEntity>
    }
}
